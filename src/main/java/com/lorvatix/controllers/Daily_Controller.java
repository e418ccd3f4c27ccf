/*
 * Fetches today's dashboard figures for one user and code from a JSON endpoint, replaces the local
 * day-data table with them, then has the DBP dashboard fragment reload. SetgetDailydata sends the
 * request only when the network is up, tagged with request code 107 for the listener on
 * aController.mDBPActivity. parseGetDailyData decodes a reply and starts DB_Insert_AsyncTask,
 * whose onPostExecute calls GetDailyData on the fragment.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_Daily;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.sql.DBP_GetDayData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class Daily_Controller {

    // Controller objects
    gApps aController;
    DBPDashBoardFragment mctivity;

    public Daily_Controller(DBPDashBoardFragment activity, gApps app) {
        aController = app;
        mctivity = activity;
    }

    /**
     * Offline, this does nothing: there is no toast and no local fallback. p_date is the current
     * date formatted as dd-MMM-yyyy.
     */
    public void SetgetDailydata(String token, int userCode, int rdcode) {

        staticUtilsMethods.SysOutPrint("Check from Internet");

        if (staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
            HashMap<Object, Object> request = new HashMap<>();
            request.put("p_usr_cd", userCode);
            request.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            request.put("f_sys_Cd_rd", rdcode);


            new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://api.salesdash.example/dbpm/getdailydata?token=" + token, true, "", request, 107);

        }
    }

    /**
     * Rows are stored only when ErrorCode and status are both 200 and rows is non-empty. Any other
     * reply is ignored without notice. Exceptions are logged with their message only. callFrom is
     * not read.
     */
    public void parseGetDailyData(Object result, int callFrom) {

        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                getDelaerData_OP list = gson.fromJson(result.toString(), getDelaerData_OP.class);
                if (list != null) {
                    if (list.ErrorCode == 200 && list.status == 200 && list.rows.length() != 0) {
                        // rows is decoded a second time, from its string form, into typed
                        // DBP_Daily objects.
                        DBP_Daily arr[] = gson.fromJson(list.rows.toString(), DBP_Daily[].class);
                        if (arr.length != 0) {
                            new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arr);
                        }

                    }

                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
            }
        } catch (Exception e) {

            staticUtilsMethods.LogIt("Error " + e.getMessage());

        }
    }


    /**
     * Runs on the thread pool. It drops and recreates the table through static calls, then inserts
     * a fresh object per row carrying only the seven fields copied below.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<DBP_Daily[], Void, Void> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(aController.m_context);
            pd.setMessage("Loading..");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(DBP_Daily[]... params) {

            DBP_GetDayData dbMethod = new DBP_GetDayData(aController.m_context);

            DBP_GetDayData.DropTable();
            DBP_GetDayData.CheckAndCreateTables();

            DBP_Daily list[] = params[0];
            if (list != null) {

                for (int i = 0; i < list.length; i++) {

                    DBP_Daily newlist = new DBP_Daily();

                    newlist.state_nm = list[i].state_nm;
                    newlist.tplan_billing = list[i].tplan_billing;
                    newlist.tactual_billing = list[i].tactual_billing;
                    newlist.tplan_delivery = list[i].tplan_delivery;
                    newlist.tactual_delivery = list[i].tactual_delivery;
                    newlist.tplan_collect = list[i].tplan_collect;
                    newlist.tactual_collect = list[i].tactual_collect;

                    dbMethod.InsertRecords_(newlist);

                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void notificationResult) {

            if (pd != null)
                pd.dismiss();

            // Runs once the store has finished, so the fragment reads the newly inserted rows.
            mctivity.GetDailyData();


        }


    }


}
