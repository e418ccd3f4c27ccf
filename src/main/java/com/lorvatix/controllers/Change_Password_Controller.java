/*
 * Sends a password change for the logged-in user and reacts to the server's answer. When the
 * device is online, SetNewPassword passes the user's ref_code, the old and new passwords, request
 * code 127 and the callback given to the constructor to an HttpAsyncTask_JSON. parseNewPassword
 * decodes a reply into MasterAPIData. On success it drops the T_Login table and restarts at
 * LoginActivity; on failure it only shows a toast.
 */
package com.lorvatix.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.LoginActivity;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.NewPasswordEntity;
import com.lorvatix.sql.DatabaseHelper;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class Change_Password_Controller extends AppCompatActivity {
    Context mContext;
    gApps aController;
    IHttpAsyncTask_JSON mAsyncTask;

    public Change_Password_Controller(Context mContext, gApps Controler,IHttpAsyncTask_JSON mActivity) {
        this.mContext = mContext;
        this.aController = Controler;
        mAsyncTask =mActivity;
    }

    /**
     * Reads aController.loggedInUser, so a call with no logged-in user throws. That exception is
     * caught here and logged with its stack trace rather than reaching the caller.
     */
    public void SetNewPassword(String oldPass, String newPass) {
        try {

            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {

                HashMap<Object,Object> map = new HashMap<>();
                map.put("p_usr_cd", aController.loggedInUser.ref_code);
                map.put("p_oldpassword", oldPass);
                map.put("p_newpassword", newPass);

                HttpAsyncTask_JSON mHttpAsyncTask = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://salesapp.example/EMSAPI/ChnagePassword?token=YOUR_API_TOKEN", false, "", map, 127);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Three outcomes end in a toast alone: an ErrorCode other than 200 gives the fixed internet
     * message, ErrorCode 200 with any other status shows the server's msg, and a null reply shows
     * "No response". Exceptions from decoding are caught and only their message is logged.
     */
    public void parseNewPassword(Object mObject, int iError) {
        try {
            if (mObject != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mNewPassOp = gson.fromJson(mObject.toString(), MasterAPIData.class);
                if (mNewPassOp != null) {
                    if (mNewPassOp.ErrorCode == 200) {
                        if (mNewPassOp.status == 200) {
                                staticUtilsMethods.ToastShow(aController.m_context, mNewPassOp.msg, true);
                            // On success the server's message is shown first, then the T_Login
                            // table is dropped before LoginActivity is opened.
                            DatabaseHelper db = DatabaseHelper.getDatabaseHelperInstance(aController.m_context);
                            db.DropTables("T_Login");
                            Intent intent = new Intent(aController.m_context, LoginActivity.class);
                            // NEW_TASK lets startActivity work from a non-activity context, and
                            // together with CLEAR_TASK it empties the current task so Back cannot
                            // return to the screens that were open before the change.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            aController.m_context.startActivity(intent);
                        }  else {
                            staticUtilsMethods.ToastShow(aController.m_context, mNewPassOp.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    private class DB_Insert__AsyncTask extends AsyncTask<NewPasswordEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(NewPasswordEntity[]... mWorkOrder) {
            try {
                NewPasswordEntity[] mWorkOrderEntity = mWorkOrder[0];
                int iWorkOrderLength = 0;
                if (mWorkOrderEntity != null) {
                    iWorkOrderLength = mWorkOrderEntity.length;
                    ActivityEntity mWorkOrderEntityObj;
                    for (int i = 0; i < iWorkOrderLength; i++) {
                        mWorkOrderEntityObj = new ActivityEntity();

                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }
}
