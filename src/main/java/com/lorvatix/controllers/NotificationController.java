/*
 * Saves the logged-in user's push registration id in a local table and sends any unsent record to
 * the server, marking it sent once the server confirms. The chain runs `SendNotificationID`, then
 * the insert/update task, then `SentPendingNotificationID`. If the network is up, the select task
 * reads the unsent record and posts it with this controller as the callback. On a 200/200 reply,
 * `APIResult_JSON` sets `sendToServer` to 1 and the update task stores that. `mSaveEntity` is
 * shared by all of these steps and is replaced by the record read back before sending.
 * `parseNotificatioResult` marks the record the same way for a SOAP reply.
 */
package com.lorvatix.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.NotificationEntity;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.NotificationDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class NotificationController implements IHttpAsyncTask_JSON {

    Context mContext;
    gApps aController;
    /**
     * This field is reassigned by each task, but the database calls themselves are static.
     */
    NotificationDBMethods dbMethod;
    /**
     * `mSaveEntity` holds the record currently being saved or sent; the tasks read it on
     * background threads.
     */
    NotificationEntity mSaveEntity;

    public NotificationController(Context mContext, gApps aController) {
        this.mContext = mContext;
        this.aController = aController;
    }

    public void SendNotificationID() {

        try {
            // With no logged-in user nothing is saved and nothing is sent.
            if (aController.loggedInUser != null) {
                mSaveEntity = new NotificationEntity();
                mSaveEntity.userid = 0;
                mSaveEntity.ref_code = String
                        .valueOf(aController.loggedInUser.ref_code);
                mSaveEntity.regID = aController.loggedInUser.gcm_reg;
                // `sendToServer` starts at 0 and is set to 1 only after the server confirms.
                mSaveEntity.sendToServer = 0;
                new DB_Insert_Update_AsyncTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
            }
        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("NotificationController-SendNotificationID() "
                            + staticUtilsMethods.getStackTrace(e));
        }
    }

    public void SentPendingNotificationID() {

        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                // `execute()` runs on AsyncTask's serial executor, unlike the pool used for the
                // save.
                new DB_Select_Notification_AsyncTask().execute();
            }
        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("NotificationController-SentPendingNotificationID() "
                            + staticUtilsMethods.getStackTrace(e));
        }
    }

    private class DB_Insert_Update_AsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                dbMethod = new NotificationDBMethods(mContext);
                NotificationDBMethods.CheckAndCreateTables();

                if (mSaveEntity != null) {

                    // Once a row exists it is updated rather than a new one added; only the first
                    // save inserts.
                    if (NotificationDBMethods.CheckRecordCount() > 0) {
                        NotificationDBMethods.UpdateRecords(mSaveEntity);
                    } else {
                        NotificationDBMethods.InsertRecords(mSaveEntity);
                    }
                }

            } catch (Exception e) {
                staticUtilsMethods
                        .LogIt("NotificationController-DB_Insert_Update_AsyncTask-doInBackground() "
                                + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The send attempt follows every save, including one whose database step threw and was
            // logged.
            SentPendingNotificationID();
        }

    }

    private class DB_Select_Notification_AsyncTask extends
            AsyncTask<Void, Void, NotificationEntity> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected NotificationEntity doInBackground(Void... params) {

            // This fresh entity is returned if the select below throws.
            NotificationEntity mEntity = new NotificationEntity();

            try {

                dbMethod = new NotificationDBMethods(mContext);

                NotificationDBMethods.CheckAndCreateTables();

                // A null result makes the field check in `onPostExecute` throw; the catch logs it
                // and nothing is sent.
                mEntity = NotificationDBMethods.SelectUnsentRecords();

            } catch (Exception e) {
                staticUtilsMethods
                        .LogIt("NotificationController-DB_Select_Notification_AsyncTask-doInBackground() "
                                + staticUtilsMethods.getStackTrace(e));
            }
            return mEntity;
        }

        @Override
        protected void onPostExecute(NotificationEntity mEntity) {
            try {
                // The record is sent only when both values are set, and it becomes `mSaveEntity`
                // so that a success marks this exact record.
                if (mEntity.regID != null && mEntity.ref_code != null) {
                    mSaveEntity = mEntity;

                    HashMap<Object, Object> map = new HashMap<>();
                    map.put("p_dev_id", mEntity.regID);
                    map.put("p_usr_cd", mEntity.ref_code);
                    // This controller is the callback, so the reply arrives in `APIResult_JSON`.
                    new HttpAsyncTask_JSON(aController.m_context,
                            NotificationController.this,
                            "https://ems.example/EMSAPI/saveDeviceNID?token=YOUR_API_TOKEN",
                            false, "",
                            map, 117);
                }
            } catch (Exception e) {
                staticUtilsMethods
                        .LogIt("NotificationController-DB_Select_Notification_AsyncTask-onPostExecute() "
                                + staticUtilsMethods.getStackTrace(e));
            }

        }

    }

    private class DB_Update_Server_sent_Record_AsyncTask extends
            AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // With no current record there is nothing to mark, and the database is not
                // touched.
                if (mSaveEntity != null) {
                    dbMethod = new NotificationDBMethods(mContext);
                    NotificationDBMethods.CheckAndCreateTables();
                    NotificationDBMethods.UpdateSentToServer(mSaveEntity);
                }

            } catch (Exception e) {
                staticUtilsMethods
                        .LogIt("NotificationController-DB_Update_Server_sent_Record_AsyncTask-doInBackground() "
                                + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }

    public void parseNotificatioResult(Object responseString, int mRequestType) {
        try {

            // The cast comes before the null check, so a reply of another type throws and is only
            // logged.
            SoapObject MainSoapObject = (SoapObject) responseString;
            if (responseString != null) {
                SoapObject chiledSoapObject = (SoapObject) MainSoapObject
                        .getProperty(0);

                // Only a status of 1 from the first child object marks the record as sent.
                if (SoapParsers.SaveDeviceIDParser(chiledSoapObject).status == 1) {
                    mSaveEntity.sendToServer = 1;
                    new DB_Update_Server_sent_Record_AsyncTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
                }
            } else {
                Toast.makeText(aController.m_context, "Please Wait...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("NotificationController-parseNotificatioResult() "
                            + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The saveDeviceNID reply (task 117), which comes back here whichever home screen is open:
     * ErrorCode and status 200 mark the record as sent.
     */
    @Override
    public void APIResult_JSON(Object responseString, int mRequestType) {
        try {
            // A null reply throws here and is only logged; the record keeps `sendToServer` 0 for a
            // later `SentPendingNotificationID`.
            MasterAPIData oData = new GsonBuilder().create().fromJson(responseString.toString(), MasterAPIData.class);
            if (oData != null && oData.ErrorCode == 200 && oData.status == 200) {
                // The flag is changed in memory first, and the task then writes that object to the
                // database.
                mSaveEntity.sendToServer = 1;
                new DB_Update_Server_sent_Record_AsyncTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
            }
        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("NotificationController-APIResult_JSON() "
                            + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void APIResultWithObject_JSON(Object result, int task_id, Object object) {
    }
}
