/*
 * Downloads collection figures for one user and system code and mirrors them into a local table
 * for the dashboard fragment. Setgetcollectiongdata builds a request map with the current date and
 * passes it to an HttpAsyncTask_JSON, with the activity's HTTP callback and request code 105.
 * parseGetCollectionData decodes a reply and passes its rows to DB_Insert_AsyncTask. That task
 * recreates the table in the background, then asks the fragment to reload through
 * GetOfflinecollectonData.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_Collection;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DBP_GetCollectionData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class Collection_Controller {
    DBPDashBoardFragment mctivity;
    gApps aController;
    DBP_Actual_NextDay  entity_DBP_Actual_NextDay = null;
    DBP_Collection Collection_data = null;
    String dte_;

    public Collection_Controller(DBPDashBoardFragment mctivity,gApps controler) {
        this.aController = controler;
        this.mctivity = mctivity;
    }

    public void Setgetcollectiongdata(String dte_, int usr_cd, int sys_cd) {
        staticUtilsMethods.SysOutPrint("Check from Internet");
        // When offline the method returns without building a request.
        if (staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
           HashMap<Object,Object> map = new HashMap<>();
            map.put("p_usr_cd", usr_cd);
            map.put("p_date",staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            map.put("f_sys_Cd_rd",sys_cd);
            HttpAsyncTask_JSON mHttpAsyncTask = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://dbp.salesapp.example/dbpm/getcollectiondata?token=YOUR_API_TOKEN", true, "", map,105);
        }
    }

    /**
     * Rows are stored only when ErrorCode and status are both 200 and rows is non-empty. An
     * exception while parsing, including one from a null rows field, is caught and only its
     * message is logged.
     */
    public void parseGetCollectionData(Object mObject, int iError) {
        try {
            if (mObject != null) {
                Gson gson = new GsonBuilder().create();
                getDelaerData_OP mBillingDataOP = gson.fromJson(mObject.toString(), getDelaerData_OP.class);
                if (mBillingDataOP != null) {
                    if (mBillingDataOP.ErrorCode == 200) {
                        if (mBillingDataOP.status == 200) {
                            if (mBillingDataOP.rows.length() != 0) {
                                DBP_Collection[] mColData = gson.fromJson(mBillingDataOP.rows.toString(), DBP_Collection[].class);
                                if (mColData.length != 0) {
                                    // THREAD_POOL_EXECUTOR lets this task run alongside other
                                    // AsyncTasks instead of waiting in the default serial queue.
                                    new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mColData);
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
     * Rebuilds the collection table from the downloaded rows, behind a progress dialog that
     * outside touches cannot dismiss.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<DBP_Collection[], Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(aController.m_context);
            pd.setMessage("Loading..");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(DBP_Collection[]... mBillingData) {
            DBP_GetCollectionData db = new DBP_GetCollectionData(aController.m_context);
            // DeleteAllRecords
            db.DropTable();
            // Dropping before recreating means only rows from this reply remain, so a state absent
            // from it disappears locally.
            db.CheckAndCreateTables();
            int iCallLength = 0;
            // A null array leaves the count at zero, so the table is recreated empty.
            DBP_Collection[] mBillingData_ = mBillingData[0];
            if (mBillingData_ != null)
                iCallLength = mBillingData_.length;
            for (int i = 0; i < iCallLength; i++) {
                // Only state_nm and the three collection values are copied into each fresh row
                // object before it is inserted.
                DBP_Collection collection = new DBP_Collection();
                collection.state_nm = mBillingData_[i].state_nm;
                collection.cplan_collection = mBillingData_[i].cplan_collection;
                collection.cmtd_collection = mBillingData_[i].cmtd_collection;
                collection.cachiv_collection = mBillingData_[i].cachiv_collection;
                db.InsertRecords_(collection);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pd != null)
                pd.dismiss();

             // Called on the UI thread after every insert has finished, so the fragment reloads
             // complete data.
             mctivity.GetOfflinecollectonData();
        }
    }

}
