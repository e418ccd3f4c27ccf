/*
 * Startup screen that gates the app on two runtime permissions and then routes the user. onCreate
 * first honours a close request from ApplicationConstant.TriggeredClosed, then stores the
 * application context on gApps and opens the login database helper. Storage permission is
 * requested first and phone-state permission second, and CallTimer runs only once both are
 * granted. A denial at either step finishes the activity. After a three-second wait the timer
 * creates the database tables, and AutoLoginUser picks the next screen from the stored login
 * records.
 */
package com.lorvatix.ems;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.core.app.ActivityCompat;

import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

public class SplashScreen extends Activity {

    gApps apps;
    LoginDBMethods loginDBMethods;

    Intent intent = null;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        // The flag is reset before the close. The process is killed there, so the setup below
        // normally does not run in that case.
        if (ApplicationConstant.TriggeredClosed) {
            ApplicationConstant.TriggeredClosed = false;
            CloseDealerDost();
        }

        this.apps = ((gApps) getApplication());
        // m_context is set here, before LoginDBMethods and the fragments that read
        // aController.m_context use it.
        this.apps.m_context = getApplication().getApplicationContext();
        this.loginDBMethods = new LoginDBMethods(this.apps.m_context);

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult, which then asks for
                // phone state under code 2. Either path therefore reaches CallTimer only after
                // both grants.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // otherwise read phone state.
                if (ActivityCompat.checkSelfPermission(this, Manifest
                        .permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                } else {
                    CallTimer();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void CallTimer() {
        try {

            // Total time and interval are both 3000 ms and onTick is empty, so the timer acts as a
            // single three-second delay before onFinish.
            new CountDownTimer(3000, 3000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // Tables are checked and created before AutoLoginUser reads the login record
                    // count from them.
                    SplashScreen.this.loginDBMethods.CheckAndCreateTables();
                    SplashScreen.this.AutoLoginUser();
                }
            }.start();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SplashActivity-onCreate() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    public void onRequestPermissionsResult(final int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults array, which a cancelled request produces, counts as a denial
            // and finishes the activity.
            case 1: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                    } else {
                        //permission denied
                        finish();
                    }
                    // Because of this return inside the try, the break below is reached only when
                    // the body throws.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        CallTimer();
                    } else {
                        //permission denied
                        finish();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * finish() alone would only close this activity. Killing the current pid ends the whole
     * process as well.
     */
    private void CloseDealerDost() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void AutoLoginUser() {
        try {
            // Exactly one stored login record means a remembered user. A count of 0, or of 2 or
            // more, leads to LoginActivity instead.
            int count = LoginDBMethods.CheckRecordCount();
            if (count == 1) {
                this.apps.loggedInUser = LoginDBMethods.SelectLoginRecords();
                // role_cd 9 opens MainActivity_Demonstrator and any other role opens MainActivity.
                // CLEAR_TASK together with NEW_TASK clears the current task, splash included, so
                // finish() is not called on this branch.
                if (this.apps.loggedInUser.role_cd == 9) {
                    intent =
                            new Intent(getApplicationContext(), MainActivity_Demonstrator.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
                } else {
                    intent =
                            new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                intent =
                        new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in, androidx.appcompat.R.anim.abc_fade_out);
                // Only this branch keeps the existing task, so the splash is finished explicitly
                // to keep Back from returning to it.
                finish();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SplashScreen-AutoLoginUser() " + staticUtilsMethods.getStackTrace(e));
        }
    }
}
