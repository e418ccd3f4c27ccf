/*
 * Login screen that takes a user id and password, sends them through a LoginRequest_Controller,
 * and routes a logged-in user to one of two main screens. Pressing Login first checks write access
 * to external storage. If access is missing, the tap only asks for it and goes no further.
 * Otherwise it stores the lowercased id and the password in the shared loginRequestEntity, locks
 * the button and starts the request. JSON results reach APIResult_JSON, which hands task 100 to
 * the controller's parseLoginUser; enablebtn unlocks the button and reports the outcome, and
 * goToActivity opens the next screen. Two labels open dialogs for dialing or emailing support.
 */
package com.lorvatix.ems;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.controllers.LoginRequest_Controller;
import com.lorvatix.dealerdost.R;
import com.lorvatix.soapApi.IHttpAsyncTask;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import org.ksoap2.serialization.SoapObject;

public class LoginActivity extends Activity implements IHttpAsyncTask, IHttpAsyncTask_JSON {
    public gApps aController;
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    Activity activity;
    Context mContext;
    LoginDBMethods loginDBMethods;
    IHttpAsyncTask iHttpAsyncTask;
    /**
     * Static handle to the live activity, passed to LoginRequest_Controller as the screen it
     * reports back to.
     */
    static LoginActivity m_LoginActivity;


    EditText txtUserName, txtPassword;
    Button btnLogin;

    /**
     * Task id that the SOAP callback APIResult reacts to; the JSON login path uses the literal 100
     * instead.
     */
    public final int TASK_LOGIN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        activity = this;
        // The activity acts as its own callback for both the SOAP and JSON interfaces, and these
        // fields hold that self-reference.
        iHttpAsyncTask = this;
        aController = (gApps) this.getApplication();
        mContext = this;
        m_LoginActivity = this;
        iHttpAsyncTask_JSON = this;


        TextView txtLoginHere = (TextView) findViewById(R.id.txtLoginHere);
        staticUtilsMethods.ApplyCustomFont_textView(txtLoginHere, mContext);

        txtUserName = (EditText) findViewById(R.id.txtUserID);
        staticUtilsMethods.ApplyCustomFont_EdittextView(txtUserName, mContext);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        staticUtilsMethods.ApplyCustomFont_EdittextView(txtPassword, mContext);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        staticUtilsMethods.ApplyCustomFont_Button(btnLogin, mContext);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int permissionCheck = ActivityCompat.checkSelfPermission(LoginActivity.this.
                                getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // Without the permission, this tap requests it with request code 1 and stops, so
                // the user presses Login again once it is granted.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                    // Activity.requestPermissions exists from API level 23 onward.
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                } else {
                    if ((txtUserName.getText().length() > 0) && (txtPassword.getText().length() > 0)) {
                        // The user id is lowercased, so its letter case does not matter; the
                        // password is sent exactly as typed.
                        aController.loginRequestEntity.user_id = txtUserName.getText().toString().toLowerCase();
                        aController.loginRequestEntity.password = txtPassword.getText().toString();
                        // Disabling the button and changing its label blocks repeat submissions
                        // until enablebtn restores both.
                        btnLogin.setClickable(false);
                        btnLogin.setText("Please wait...");
                        aController.login_Controller = new LoginRequest_Controller(m_LoginActivity,
                                aController, iHttpAsyncTask_JSON, mContext);
                        aController.login_Controller.SetLoginRequest();
                    } else {
                        staticUtilsMethods.showMsg(activity, "DealerDost : ", "",
                                "Enter UserID and Password.");
                    }
                }
            }//onclick
        });//btnLogin
        InitSupportCall();
        InitSupportMail();
    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // LoginActivity that has replaced it keeps its own.
        if (m_LoginActivity == this) {
            m_LoginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void APIResult(Object object, int jobTask) {
        // SOAP path: the response's first property goes to SoapParsers.LoginParser. A null object
        // shows a toast, and any exception, including a failed cast, is logged.
        if (jobTask == TASK_LOGIN) {
            try {
                if (object != null) {
                    SoapObject response = (SoapObject) object;
                    SoapParsers.LoginParser((SoapObject) response.getProperty(0));
                } else {
                    // If there is an error.
                    Toast.makeText(LoginActivity.this, "No response.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("LoginActivity-APIResult() " + staticUtilsMethods.getStackTrace(ex));
            }//catch
        }
    }

    /**
     * Proceeds only when the login table holds exactly one record; with zero or several, nothing
     * happens. That record becomes aController.loggedInUser, and a role code of 9 opens
     * MainActivity_Demonstrator while any other opens MainActivity.
     */
    public void goToActivity() {
        try {
            if (LoginDBMethods.CheckRecordCount() == 1) {
                aController.loggedInUser = LoginDBMethods.SelectLoginRecords();

                if (aController.loggedInUser.role_cd == 9) {
                    Intent intent = new Intent(this, MainActivity_Demonstrator.class);
                    // Together these flags start the target as the root of a fresh task, clearing
                    // this login screen and everything beneath it from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                // Must follow startActivity to take effect; it swaps the default transition for a
                // fade.
                overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("LoginActivity-ProcessLoginData() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Makes the support contact label open a confirmation dialog; Yes opens the dialer with the
     * support number, and NO dismisses the dialog.
     */
    private void InitSupportCall() {
        try {
            TextView txtSupportContact = (TextView) findViewById(R.id.txtSupportContact);
            staticUtilsMethods.ApplyCustomFont_textView(txtSupportContact, aController.m_context);
            txtSupportContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("DealerDost: Call Support");
                    builder.setMessage("Do you want to call support for assistance?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // call permission.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+910000000000"));
                            LoginActivity.this.startActivity(callIntent);

                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("LoginActivity-InitSupportCall() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Makes the support email label open a confirmation dialog. Yes builds a send intent with the
     * support address, a fixed subject and a body stamped with the app's build version.
     */
    private void InitSupportMail() {
        try {
            TextView txtSupportEmail = (TextView) findViewById(R.id.txtSupportEmail);
            staticUtilsMethods.ApplyCustomFont_textView(txtSupportEmail, aController.m_context);
            txtSupportEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("DealerDost: Mail To Support");
                    builder.setMessage("Do You want to send email to support?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, "DealerDost:MobileApp -Login Query");
                            intent.putExtra(Intent.EXTRA_TEXT, "Dear Support Team,\n" + "---------------------------------------------------------" + "\nVersion: " + staticUtilsMethods.getBuildVersion(LoginActivity.this.getApplicationContext()) + "\n---------------------------------------------------------" + "\n\n");
                            // The chooser lets the user pick the sending app instead of going
                            // straight to a default.
                            startActivity(Intent.createChooser(intent, "Send mail..."));
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("LoginActivity-InitSupportMail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void APIResult_JSON(Object result, final int taskId) {
        // Only task 100 is treated as a login result and forwarded to the controller; other ids
        // are just logged.
        if (taskId == 100) {
            Log.d("taskID", "" + taskId + "100");
            // login_Controller is assigned in the Login click handler before the request starts,
            // so the controller that sent the request is the one that parses its result.
            aController.login_Controller.parseLoginUser(result, taskId);


        } else {
            Log.d("taskID0000000", "" + taskId + "100");
        }
    }

    @Override
    public void APIResultWithObject_JSON(Object result, int TASK_ID, Object objData) {

    }

    /**
     * Unlocks the Login button, then reports by status: 1 shows object's message in a dialog, 2 a
     * toast about internet trouble, 3 a no-response toast, and 4 the no-network toast. Any other
     * value only restores the button, and object is read only for status 1.
     */
    public void enablebtn(MasterAPIData object, int enablebtnStatus) {
        btnLogin.setClickable(true);
        btnLogin.setText("Login");

        if (enablebtnStatus == 1) {
            staticUtilsMethods.showMsg(LoginActivity.this, ApplicationConstant.App_name,
                    "", object.msg);

        } else if (enablebtnStatus == 2) {

            staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);

        } else if (enablebtnStatus == 3) {
            staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);

        } else if (enablebtnStatus == 4) {
            staticUtilsMethods.ToastNetNotAvailable(aController.m_context);

        }
    }
}
