/*
 * Loads the logged-in user's profile details, either from the server or from the local profile
 * table, and hands them to the profile fragment. `mSaveEntity` acts as a guard: while it is
 * non-null, a request only tells the fragment that data is available. `ResetProfileEntity` clears
 * it. There are two request paths: a SOAP call using the main activity's callback, and a JSON call
 * using `mAsyncTask`. A JSON reply parsed by `parseProfileDetails1` leads to the insert task,
 * which replaces the table and then starts the select task that passes the stored rows to the
 * fragment. Offline, both paths show a toast and load the cached rows.
 */
package com.lorvatix.controllers;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.apientities.ProfileEntity1;
import com.lorvatix.ems.ProfileFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.ProfileEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.sql.ProfileDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileController {

    Context mContext;
    gApps aController;
    ProfileFragment mFragment;
    ProfileDBMethods dbMethod;
    /**
     * `mSaveEntity` is used only as a guard here; this class only ever sets it to null.
     */
    ProfileEntity mSaveEntity;
    /**
     * This callback is used only by the JSON path in `GetProfileDetails1`.
     */
    IHttpAsyncTask_JSON mAsyncTask;

    public ProfileController(ProfileFragment mFragment, Context mContext,
                             gApps aController, IHttpAsyncTask_JSON mAsyncTaskI) {
        this.mContext = mContext;
        this.aController = aController;
        this.mFragment = mFragment;
        this.mAsyncTask = mAsyncTaskI;
    }

    public void GetProfileDetails() {
        try {
            if (mSaveEntity == null) {
                staticUtilsMethods.SysOutPrint("Master from Internet");
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    // The SOAP map starts from the entries returned by `GetPreInitRequest`, and
                    // the user code and tag are added on top.
                    HashMap<Object, Object> hashMap = SoapAPICommonMethods
                            .GetPreInitRequest();
                    hashMap.put("p_usr_cd", aController.loggedInUser.ref_code);
                    hashMap.put("p_rpt_tag", 1);
                    // The SOAP reply goes to `aController.mainActivity.iHttpAsyncTask`, not to
                    // `mAsyncTask`.
                    new HttpAsyncTask(mContext,
                            aController.mainActivity.iHttpAsyncTask,
                            "getHTMLData", "http://tempuri.org/getHTMLData",
                            false, "Loading...", hashMap,
                            23);
                } else {
                    staticUtilsMethods.ToastNetNotAvailable(mContext);
                    // Offline still fills the fragment from whatever the table last stored.
                    new DB_Select_AsyncTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                }
            } else {
                staticUtilsMethods.SysOutPrint("return data previously fetched");
                // No fetch and no `SetProfileData` call happen here; the fragment keeps the data
                // it already has.
                mFragment.SetDataAvailable(true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ProfileController-GetProfileDetails() "
                    + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Get Profile Info
     */
    public void GetProfileDetails1() {
        try {
            if (mSaveEntity == null) {
                staticUtilsMethods.SysOutPrint("Master from Internet");
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> map = new HashMap<>();
                    // These are the same parameters as the SOAP path, without the pre-init
                    // entries.
                    map.put("p_usr_cd", aController.loggedInUser.ref_code);
                    map.put("p_rpt_tag", 1);
                    new HttpAsyncTask_JSON(aController.m_context,
                            mAsyncTask,
                            "https://ems.example/EMSAPI/getHTMLData?token=YOUR_API_TOKEN",
                            false, "",
                            map, 122);
                } else {
                    staticUtilsMethods.ToastNetNotAvailable(mContext);
                    new DB_Select_AsyncTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
                }
            } else {
                staticUtilsMethods.SysOutPrint("return data previously fetched");
                mFragment.SetDataAvailable(true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ProfileController-GetProfileDetails() "
                    + staticUtilsMethods.getStackTrace(e));
        }
    }

    public void parseProfileDetails1(Object responseString, int mRequestType) {
        try {
            System.out.println("Daily Dashboard");

            if (responseString != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData dailyDashboard_op = gson.fromJson(responseString.toString(), MasterAPIData.class);
                System.out.println("Daily Dashboard 1");
                System.out.println("Daily Dashboard 2");
                // Outcomes: a null parse does nothing; ErrorCode not 200 gives the internet toast
                // without `SetDataAvailable`; status not 200 gives false plus the DSE toast; with
                // 200/200, empty rows does nothing and `trows` 0 gives false plus the DSE toast.
                if (dailyDashboard_op != null) {
                    if (dailyDashboard_op.ErrorCode == 200) {
                        if (dailyDashboard_op.status == 200) {
                            if (dailyDashboard_op.rows.length() != 0) {

                                if (dailyDashboard_op.trows != 0) {
                                    ProfileEntity1[] fData = gson.fromJson(dailyDashboard_op.rows.toString(), ProfileEntity1[].class);
                                    if (fData.length != 0) {
                                        // Availability is set before the insert, but the rows
                                        // reach the fragment only after the select task finishes.
                                        mFragment.SetDataAvailable(true);
                                        new DB_Insert_AsyncTask().executeOnExecutor(
                                                AsyncTask.THREAD_POOL_EXECUTOR, fData);
                                    }
                                } else {
                                    mFragment.SetDataAvailable(false);
                                    staticUtilsMethods.ToastShow(aController.m_context, "Module is only for DSE users.", false);
                                }

                            }
                        } else {
                            mFragment.SetDataAvailable(false);
                            staticUtilsMethods.ToastShow(aController.m_context, "Module is only for DSE users.", false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                // A null reply produces only a toast; the fragment is not told anything.
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    private class DB_Insert_AsyncTask extends
            AsyncTask<ProfileEntity1[], Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(ProfileEntity1[]... params) {

            // Insert and table setup use this instance, while the later select uses a static
            // method.
            dbMethod = new ProfileDBMethods(mContext);
            // Dropping and recreating the table keeps only the profile rows from this reply.
            dbMethod.DropTable();
            dbMethod.CheckAndCreateTables();

            ProfileEntity1[] profileEntity = params[0];

            if (profileEntity != null) {
                for (int i = 0; i < profileEntity.length; i++) {

                    // Eleven fields are copied into a fresh entity for each row before it is
                    // inserted.
                    ProfileEntity1 mEntity = new ProfileEntity1();
                    mEntity.dse_name = profileEntity[i].dse_name;
                    mEntity.racf_id = profileEntity[i].racf_id;
                    mEntity.dlr_nm = profileEntity[i].dlr_nm;
                    mEntity.dlr_location = profileEntity[i].dlr_location;
                    mEntity.state_name = profileEntity[i].state_name;
                    mEntity.vendor_cd = profileEntity[i].vendor_cd;
                    mEntity.account_no = profileEntity[i].account_no;
                    mEntity.IFSC = profileEntity[i].IFSC;
                    mEntity.PAN_NO = profileEntity[i].PAN_NO;
                    mEntity.joining_dt = profileEntity[i].joining_dt;
                    mEntity.sap_cd = profileEntity[i].sap_cd;

                    dbMethod.InsertRecords(mEntity);

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Reading back from the table means the fragment shows exactly what was stored;
            // `execute()` uses the serial executor.
            new DB_Select_AsyncTask().execute();
        }

    }

    public void ResetProfileEntity() {
        // Clearing the guard makes the next `GetProfileDetails` or `GetProfileDetails1` call fetch
        // again.
        mSaveEntity = null;
    }

    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... params) {
            return ProfileDBMethods.SelectUnsentRecords1();
        }

        @Override
        protected void onPostExecute(Object dList) {
            try {
                // If the select returns something other than an `ArrayList`, the cast throws and
                // the catch logs it, leaving the fragment untouched. A null result is passed on as
                // null.
                ArrayList<ProfileEntity1> data = (ArrayList<ProfileEntity1>) dList;
                mFragment.SetDataAvailable(true);
                mFragment.SetProfileData(data);
            } catch (Exception e) {
                staticUtilsMethods
                        .LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() "
                                + staticUtilsMethods.getStackTrace(e));
            }

        }

    }
}
