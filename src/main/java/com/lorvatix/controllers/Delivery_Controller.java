/*
 * Fetches today's delivery figures for one user and code from a JSON endpoint, replaces the local
 * delivery table with them, then has the DBP dashboard fragment reload its offline data.
 * Setgetdeliverydata sends the request only when the network is up, tagged with request code 106
 * for the listener on aController.mDBPActivity. parseGetDeliveryData decodes a reply and starts
 * DB_Insert_AsyncTask, whose onPostExecute calls GetDeliveryofflinedata on the fragment.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_Delivery;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DBP_GetDeliveryData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class Delivery_Controller {

    // Controller objects
    gApps aController;
    DBPDashBoardFragment mctivity;


    String dte_;


    DBP_Actual_NextDay entity_DBP_Actual_NextDay = null;
    DBP_Delivery Delivery_data = null;


    public Delivery_Controller(DBPDashBoardFragment activity, gApps app) {
        aController = app;
        mctivity = activity;
    }

    /**
     * Offline, this does nothing. p_date is the current date formatted as dd-MMM-yyyy.
     */
    public void Setgetdeliverydata(String _token, int _userID, int _setrdcode) {

        staticUtilsMethods.SysOutPrint("Check from Internet");

        if (staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
            HashMap<Object, Object> request = new HashMap<>();

            request.put("p_usr_cd", _userID);
            request.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            request.put("f_sys_Cd_rd", _setrdcode);

            new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://api.salesdash.example/dbpm/getdeliverydata?token=YOUR_API_TOKEN", true, "", request, 106);

        }
    }

    /**
     * A null result does nothing. The "Please Wait..." toast appears only when Gson yields null
     * for a non-null result. Exceptions are logged with their message only, and callFrom is not
     * read.
     */
    public void parseGetDeliveryData(Object result, int callFrom) {

        if (result != null) {
            try {
                Gson gson = new GsonBuilder().create();
                getDelaerData_OP list = gson.fromJson(result.toString(), getDelaerData_OP.class);
                if (list != null) {
                    // Same acceptance rule as the daily feed: both codes must be 200 and rows must
                    // be non-empty.
                    if (list.ErrorCode == 200 && list.status == 200 && list.rows.length() != 0) {
                        // rows is decoded a second time, from its string form, into typed
                        // DBP_Delivery objects.
                        DBP_Delivery arr[] = gson.fromJson(list.rows.toString(), DBP_Delivery[].class);
                        if (arr.length != 0) {
                            new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arr);
                        }

                    }

                } else {
                    staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
                }
            } catch (Exception e) {

                staticUtilsMethods.LogIt("Error " + e.getMessage());

            }
        }
    }


    /**
     * Runs on the thread pool. It drops and recreates the delivery table through static calls,
     * then inserts a fresh object per row carrying only the six fields copied below.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<DBP_Delivery[], Void, Void> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(aController.m_context);
            pd.setMessage("Loading..");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(DBP_Delivery[]... params) {

            DBP_GetDeliveryData dbMethod = new DBP_GetDeliveryData(aController.m_context);

            DBP_GetDeliveryData.DropTable();
            DBP_GetDeliveryData.CheckAndCreateTables();

            DBP_Delivery list[] = params[0];
            if (list != null) {

                for (int i = 0; i < list.length; i++) {

                    DBP_Delivery newlist = new DBP_Delivery();
                    newlist.state_nm = list[i].state_nm;
                    newlist.dplan_delivery = list[i].dplan_delivery;
                    newlist.dmtd_delivery = list[i].dmtd_delivery;
                    newlist.dachiv_delivery = list[i].dachiv_delivery;
                    newlist.hot_Deliveries = list[i].hot_Deliveries;
                    newlist.booking_Delivery = list[i].booking_Delivery;

                    dbMethod.InsertRecords_(newlist);

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void notificationResult) {

            if (pd != null)
                pd.dismiss();

            // Runs once the store has finished, so the fragment reloads from the rewritten table.
            mctivity.GetDeliveryofflinedata();


        }


    }


}
