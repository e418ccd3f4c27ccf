/*
 * Downloads billing figures for one user and system code and mirrors them into a local table that
 * the dashboard fragment reads. SetgetBillingdata puts the request into a map and passes it to an
 * HttpAsyncTask_JSON, with the activity's HTTP callback and request code 104. parseGetBillingData
 * decodes a JSON reply into DBP_Billing rows and hands them to DB_Insert_AsyncTask. That task
 * rebuilds the table off the UI thread, then calls GetofflineBillingData on the fragment.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_Billing;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DB_GetBillingdata;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class Billing_Controller {
    DBPDashBoardFragment mctivity;
    gApps aController;
    DBP_Actual_NextDay  entity_DBP_Actual_NextDay = null;
    DBP_Billing Billing_data = null;

    public Billing_Controller(DBPDashBoardFragment mctivity,gApps controler) {
        this.aController = controler;
        this.mctivity = mctivity;
    }


    public void SetgetBillingdata(String dte_, int usr_cd, int sys_cd) {
        staticUtilsMethods.SysOutPrint("Check from Internet");
        if (staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
            HashMap<Object,Object> map = new HashMap<>();
            map.put("p_usr_cd", usr_cd);
            map.put("p_date",staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            map.put("f_sys_Cd_rd",sys_cd);
            // Request code 104 tags this call, while Collection_Controller sends its own request
            // through the same callback with code 105.
            HttpAsyncTask_JSON mHttpAsyncTask = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://dbp.salesapp.example/dbpm/getbillingdata?token=YOUR_API_TOKEN", true, "", map, 104);
        }
    }
    /**
     * Rows are stored only when ErrorCode and status are both 200 and rows is non-empty; in every
     * other case the existing table stays as it is. Only a null reply shows a toast, and an
     * exception while parsing, such as one from a null rows field, is caught and its message
     * logged.
     */
    public void parseGetBillingData(Object mObject, int iError) {
        try {
            if (mObject != null) {
                Gson gson = new GsonBuilder().create();
                getDelaerData_OP mBillingDataOP = gson.fromJson(mObject.toString(), getDelaerData_OP.class);
                if (mBillingDataOP != null) {
                    if (mBillingDataOP.ErrorCode == 200) {
                        if (mBillingDataOP.status == 200) {
                            if (mBillingDataOP.rows.length() != 0) {
                                // rows is turned back into text and parsed a second time so Gson
                                // can map each element onto DBP_Billing.
                                DBP_Billing[] mData = gson.fromJson(mBillingDataOP.rows.toString(), DBP_Billing[].class);
                                if (mData.length != 0) {
                                    // Runs on the serial executor so two inserts never drop and
                                    // fill the table at the same time.
                                    new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mData);
                                }
                            }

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
     * Replaces the whole billing table with the downloaded rows, behind a progress dialog that
     * outside touches cannot dismiss.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<DBP_Billing[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(aController.m_context);
            pd.setMessage("Loading..");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }
        @Override
        protected Void doInBackground(DBP_Billing[]... mBillingData) {
            DB_GetBillingdata db = new DB_GetBillingdata(aController.m_context);
            // DeleteAllRecords
            db.DropTable();
            // Dropping before recreating means rows from earlier downloads are gone before the new
            // ones are written, so a state missing from the latest reply disappears locally.
            db.CheckAndCreateTables();
            int iCallLength = 0;
            // Only the first varargs element is read; a null array leaves the count at zero, so
            // the table ends up recreated but empty.
            DBP_Billing[] mBillingData_ = mBillingData[0];
            if (mBillingData_ != null)
                iCallLength = mBillingData_.length;
            for (int i = 0; i < iCallLength; i++) {
                // Each row is copied field by field into a fresh object, so only state_nm and the
                // three billing values reach the database.
                DBP_Billing billing = new DBP_Billing();
                billing.state_nm = mBillingData_[i].state_nm;
                billing.bplan_billing = mBillingData_[i].bplan_billing;
                billing.bmtd_billing = mBillingData_[i].bmtd_billing;
                billing.bachiv_billing = mBillingData_[i].bachiv_billing;
                db.InsertRecords_(billing);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pd != null) {
                pd.dismiss();
            }
            // Runs on the UI thread after every insert has finished, so the fragment reloads from
            // a complete table.
            mctivity.GetofflineBillingData();
        }
    }
}
