/*
 * Logs a user in by posting the stored user id, password and a device id to the login endpoint,
 * then saves the returned user rows in the local login table. The reply reaches `parseLoginUser`,
 * which checks ErrorCode, then status, then rows before it decodes the rows into `EMS_Login`
 * records. On success a background task drops and recreates the login table, inserts each record,
 * and only then calls `goToActivity` on the activity. Any other outcome calls `enablebtn` with a
 * numeric code and the last parsed response kept in `lists`.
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
import com.lorvatix.apientities.EMS_Login;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.LoginActivity;
import com.lorvatix.ems.gApps;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

/**
 * `lists` is shared between the request and parse paths and is handed to `enablebtn` in every
 * failure case; it stays null until a reply has been parsed.
 */
public class LoginRequest_Controller {
    gApps g_apps;
    IHttpAsyncTask_JSON mAsyncTask;
    MasterAPIData lists;
    LoginActivity login_Activity;
    Context mContext;
    public LoginRequest_Controller(LoginActivity login_Activity,
                                   gApps g_apps, IHttpAsyncTask_JSON mAsyncTask, Context mContext) {
        this.g_apps = g_apps;
        this.mAsyncTask = mAsyncTask;
        this.login_Activity = login_Activity;
     this.mContext=mContext;
    }

    public void SetLoginRequest() {
        staticUtilsMethods.SysOutPrint("Check from Internet");
        // The toast is shown before the network check, so it also appears when the device is
        // offline.
        Toast.makeText(mContext, "Login please wait...", Toast.LENGTH_SHORT).show();
        if (staticUtilsMethods.IsNetworkConnected(mContext)) {
            HashMap<Object, Object> map = new HashMap<>();
            // The credentials come from `g_apps.loginRequestEntity`, which has to be filled in
            // before this method is called.
            map.put("m_usr_id", g_apps.loginRequestEntity.user_id);
            map.put("m_pwd", g_apps.loginRequestEntity.password);
            map.put("IMEINo", staticUtilsMethods.DeviceUniqueID(g_apps.m_context));
            // The task object is created and not stored; `mAsyncTask` is passed as its callback
            // for the reply.
            new HttpAsyncTask_JSON(g_apps.m_context,
                    mAsyncTask,
                    "https://ems.example/EMSAPI/GetLogindetail?token=YOUR_API_TOKEN",
                    false, "",
                    map, 100);
        } else {
            // With no network the code is 4, and `lists` is either null or the reply from an
            // earlier attempt.
            login_Activity.enablebtn(lists, 4);
        }
    }

    /**
     * The codes passed to enablebtn are 1 for a non-200 status, 2 for a non-200 ErrorCode and 3
     * for a null response. A null `lists`, an empty rows array or a parse exception also gets 3,
     * so the button is re-enabled. The exception is logged as well.
     */
    public void parseLoginUser(Object responseString, int mRequestType) {
        try {
            if (responseString != null) {

                Gson gson = new GsonBuilder().create();

                // `lists` is overwritten here, so each later `enablebtn` call in this method
                // receives this reply.
                lists = gson.fromJson(
                        responseString.toString(),
                        MasterAPIData.class);

                if (lists != null) {
                    // ErrorCode is checked before status: ErrorCode 200 with status 500 gives code
                    // 1, while ErrorCode 401 gives code 2 whatever the status is.
                    if (lists.ErrorCode == 200) {
                        if (lists.status == 200) {
                            if (lists.rows.length() != 0) {
                                // `rows` is serialised back to a string and decoded a second time
                                // as an `EMS_Login` array.
                                EMS_Login[] fData = gson.fromJson(
                                        lists.rows.toString(),
                                        EMS_Login[].class);
                                if (fData.length != 0) {

                                    // The table rewrite runs on the thread pool so the database
                                    // work stays off the main thread.
                                    new DB_Insert_AsyncTask().executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR, fData);
                                } else {
                                    login_Activity.enablebtn(lists, 3);
                                }
                            } else {
                                login_Activity.enablebtn(lists, 3);
                            }
                        } else {
                            login_Activity.enablebtn(lists, 1);
                        }
                    } else {
                        login_Activity.enablebtn(lists, 2);
                    }
                } else {
                    login_Activity.enablebtn(lists, 3);
                }
            } else {
                login_Activity.enablebtn(lists, 3);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
            login_Activity.enablebtn(lists, 3);
        }
    }

    private class DB_Insert_AsyncTask extends
            AsyncTask<EMS_Login[], Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(EMS_Login[]... params) {
            // The helper is built with the application context before the static table calls
            // below; keep that order.
            new LoginDBMethods(g_apps.m_context);
            // Dropping and recreating the table first means it holds only the users from this
            // reply.
            LoginDBMethods.DropTable();
            LoginDBMethods
                    .CheckAndCreateTables();
            EMS_Login fData[] = params[0];
            if (fData != null) {
                for (int i = 0; i < fData.length; i++) {
                    // Each record is copied field by field into a fresh entity, so only the fields
                    // listed here reach the database.
                    EMS_Login entity = new EMS_Login();
                    entity.ref_code = fData[i].ref_code;
                    entity.display_name = fData[i].display_name;
                    entity.lvl_cd = fData[i].lvl_cd;
                    entity.role_cd = fData[i].role_cd;
                    entity.last_login = fData[i].last_login;
                    entity.app_right = fData[i].app_right;
                    entity.rpt_right = fData[i].rpt_right;
                    entity.DLR_CD = fData[i].DLR_CD;
                    entity.DEALERSHIP_NAME = fData[i].DEALERSHIP_NAME;
                    entity.State_cd = fData[i].State_cd;
                    entity.gcm_reg = fData[i].gcm_reg;
                    entity.org_last_login = fData[i].org_last_login;
                    entity.usrhash = fData[i].usrhash;
                    entity.lastactv_dt = fData[i].lastactv_dt;
                    entity.loginlevel = fData[i].loginlevel;
                    LoginDBMethods.InsertLoginRecords(entity);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread after every insert has finished, so the next screen
            // sees the complete table.
            login_Activity.goToActivity();
        }

    }


}
