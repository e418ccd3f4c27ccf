/*
 * Fetches the next-day plan dashboard for a user, caches the rows in a local table, and then has
 * the dashboard fragment reload from that table. The request is sent with the callback held by
 * `aController.mDBPActivity`, and the reply is passed to `parseGetNextdayPlanData`. Only a reply
 * that passes every check (ErrorCode 200, status 200, non-empty rows) starts the insert task. That
 * task shows a progress dialog if the fragment is attached, replaces the table, and then calls
 * `GetNextDayOfflineData`.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_NextDay;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DBP_GetNextDayData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class NextDayPlan_Controller {
    DBP_Actual_NextDay entity_DBP_Actual_NextDay = null;
    DBPDashBoardFragment mctivity;
    gApps aController;
    DBP_NextDay Nextday_data = null;

    public NextDayPlan_Controller(DBPDashBoardFragment mctivity,
                                  gApps aController) {
        this.aController = aController;
        this.mctivity = mctivity;
    }

    public void SetgetNextdaydata(String date, int usrcd, int f_sys_Cd_rd) {


        staticUtilsMethods.SysOutPrint("Check from Internet");
        if (staticUtilsMethods.IsNetworkConnected(aController.m_context)) {

            HashMap<Object, Object> map = new HashMap<>();
            map.put("p_usr_cd", usrcd);
            // The `p_date` value is built from the current date in dd-MMM-yyyy form at the moment
            // of the call.
            map.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            map.put("f_sys_Cd_rd", f_sys_Cd_rd);
            // The reply goes to the listener held by `mDBPActivity`, not to this controller.
            new HttpAsyncTask_JSON(aController.m_context,
                    aController.mDBPActivity.iHttpAsyncTask_JSON,
                    "https://dbp.ems.example/dbpm/getNexDayPlanDashboard?token=YOUR_API_TOKEN",
                    true, "",
                    map, 108);
        } else {
            // Offline, only a toast is shown; the cached table is not reloaded here.
            staticUtilsMethods.ToastNetNotAvailable(aController.m_context);
        }
    }

    public void parseGetNextdayPlanData(Object responseString, int mRequestType) {
        try {
            if (responseString != null) {

                Gson gson = new GsonBuilder().create();
                getDelaerData_OP dealerlist_op = gson.fromJson(responseString.toString(), getDelaerData_OP.class);


                // If any of these checks fails, the method ends with no message and no reload, so
                // the fragment keeps whatever it showed before.
                if (dealerlist_op != null) {
                    if (dealerlist_op.ErrorCode == 200) {
                        if (dealerlist_op.status == 200) {
                            if (dealerlist_op.rows.length() != 0) {
                                // `rows` is serialised and decoded again as a `DBP_NextDay` array.
                                DBP_NextDay[] fData = gson.fromJson(dealerlist_op.rows.toString(), DBP_NextDay[].class);
                                if (fData.length != 0) {
                                    new DB_Insert_AsyncTask().executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR, fData);
                                }
                            }
                        }
                    }
                }
            } else {
                // A null reply produces only a toast.
                staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }


    private class DB_Insert_AsyncTask extends
            AsyncTask<DBP_NextDay[], Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

            // The dialog is built from the fragment's host activity. It is dismissed in
            // onPostExecute.
            if (mctivity.getActivity() == null) {
                // With no host activity `pd` stays null while the insert still runs;
                // `onPostExecute` checks for null before dismissing.
                return;
            }
            pd = new ProgressDialog(mctivity.getActivity());
            pd.setMessage("Loading..");
            // Touches outside the dialog do not close it, so it stays up until the insert
            // finishes.
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(DBP_NextDay[]... params) {
            new DBP_GetNextDayData(aController.m_context);

            // Dropping and recreating the table leaves only the rows from this reply.
            DBP_GetNextDayData.DropTable();
            DBP_GetNextDayData.CheckAndCreateTables();

            DBP_NextDay fData[] = params[0];
            if (fData != null) {
                for (int i = 0; i < fData.length; i++) {

                    // Nine values, in three groups of three, are copied into a fresh object for
                    // each row.
                    DBP_NextDay day = new DBP_NextDay();
                    day.pt_b = fData[i].pt_b;
                    day.pt_c = fData[i].pt_c;
                    day.pt_d = fData[i].pt_d;

                    day.at_b = fData[i].at_b;
                    day.at_c = fData[i].at_c;
                    day.at_d = fData[i].at_d;

                    day.nd_b = fData[i].nd_b;
                    day.nd_c = fData[i].nd_c;
                    day.nd_d = fData[i].nd_d;

                    DBP_GetNextDayData.InsertRecords_(day);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pd != null) {
                pd.dismiss();
            }
            // The reload happens after the inserts, so the fragment reads the new rows.
            mctivity.GetNextDayOfflineData();
        }

    }


}
