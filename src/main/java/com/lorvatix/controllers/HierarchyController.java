/*
 * Loads the logged-in user's sales hierarchy from a JSON endpoint and mirrors it into a local
 * table. SetHierarchy sends the request, and parseHierarchy decodes the reply and starts
 * DB_Insert__AsyncTaskHierarchy. That task rebuilds the table and, when done, chains
 * DB_Select_AsyncTaskHierarchy on the UI thread. A reply with a non-200 status also leaves the
 * table empty, so no older rows stay after it.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DSE_Performance;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.HierarchyEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class HierarchyController {
    public Context mContext;
    public gApps aController;
    public IHttpAsyncTask_JSON mAsyncTask;
    public DashBoardFragment mBoardFragment;
    public DSE_Performance dse_Performance;

    /**
     * Shared by parseHierarchy and each insert task. Every use creates a new ActivityDBMethods and
     * stores it here.
     */
    public ActivityDBMethods dbMethods;

    public int mdlr_cd;
    public int mdse_cd;
    public int muser_cd;
    public String mdate;
    public int mp_dtag;

    public ProgressDialog pd;

    public HierarchyController(Context mContext, gApps aController, IHttpAsyncTask_JSON mAsyncTask) {
        this.mContext = mContext;
        this.aController = aController;
        this.mAsyncTask = mAsyncTask;
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a short toast instead of the progress dialog, then sends the user's ref_code tagged
     * 138. When offline, nothing happens.
     */
    public void SetHierarchy() {
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Toast.makeText(mContext, "Please wait...", Toast.LENGTH_SHORT).show();

                HashMap<Object, Object> map = new HashMap<Object, Object>();
                map.put("p_usr_cd", aController.loggedInUser.ref_code);

                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://ems.example/EMSAPI/getDashboardHierarchy?token=YOUR_API_TOKEN", false, "", map, 138);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("HierarchyController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    /**
     * A 200 status caches whatever the rows decode to, even none: an empty array still drops and
     * recreates the table. A null reply gives a long "No response." toast, and an ErrorCode other
     * than 200 gives a network toast.
     */
    public void parseHierarchy(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData data = gson.fromJson(requestData.toString(), MasterAPIData.class);
                if (data != null) {
                    if (data.ErrorCode == 200) {
                        if(data.status == 200){
                            HierarchyEntity[] entity = gson.fromJson(data.rows.toString(), HierarchyEntity[].class);
                            // Runs on the thread pool rather than the serial executor used by the
                            // follow-up cache.
                            new DB_Insert__AsyncTaskHierarchy().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entity);

                        }else {
                            // Drops the table here, then runs the insert task with no arguments.
                            // That task recreates the table without inserting any rows and then
                            // chains the select task.
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableHierarchy();
                            new DB_Insert__AsyncTaskHierarchy().execute();

                            staticUtilsMethods.ToastShow(mContext, data.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    //============================= dbMethods ============================

    private class DB_Insert__AsyncTaskHierarchy extends AsyncTask<HierarchyEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(HierarchyEntity[]... params) {
            try {
                dbMethods = new ActivityDBMethods(mContext);
                //for clear all the data at once time
                dbMethods.DropTableHierarchy();
                dbMethods.CheckAndCreateHierarchy();

                HierarchyEntity[] entity = params[0];
                if (entity != null) {
                    for (int i = 0; i < entity.length; i++) {
                        // Copies the code, name and role of each of five levels (dlr, tm, am, dbm
                        // and salehead) into a fresh entity before InsertRecordsHierarchy.
                        HierarchyEntity mEntity = new HierarchyEntity();
                        mEntity.dlr_cd = entity[i].dlr_cd;
                        mEntity.dlr_nm = entity[i].dlr_nm;
                        mEntity.dlr_role = entity[i].dlr_role;
                        mEntity.tm_cd = entity[i].tm_cd;
                        mEntity.tm_nm = entity[i].tm_nm;
                        mEntity.tm_role = entity[i].tm_role;
                        mEntity.am_cd = entity[i].am_cd;
                        mEntity.am_nm = entity[i].am_nm;
                        mEntity.am_role = entity[i].am_role;
                        mEntity.dbm_cd = entity[i].dbm_cd;
                        mEntity.dbm_nm = entity[i].dbm_nm;
                        mEntity.dbm_role = entity[i].dbm_role;
                        mEntity.salehead_Cd = entity[i].salehead_Cd;
                        mEntity.saleheadname = entity[i].saleheadname;
                        mEntity.saleshead_role = entity[i].saleshead_role;

                        dbMethods.InsertRecordsHierarchy(mEntity);
                    }
                }
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after every insert task, including one whose body threw,
            // because doInBackground catches all exceptions.
            new DB_Select_AsyncTaskHierarchy().execute();
        }
    }

    private class DB_Select_AsyncTaskHierarchy extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Object mObject) {
            try {
                ArrayList mEntity = (ArrayList) mObject;
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

}
