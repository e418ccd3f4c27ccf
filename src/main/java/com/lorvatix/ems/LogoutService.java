/*
 * Service whose one-minute timer, once started, logs the user out by dropping the T_Login table,
 * opening LoginActivity as a fresh task and stopping itself. onCreate builds the timer but does
 * not start it, and keeps it in a public static field where other code can reach it; onBind
 * returns null, so clients cannot bind.
 */
package com.lorvatix.ems;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.lorvatix.sql.DatabaseHelper;

public class LogoutService extends Service {
    public static CountDownTimer timer;
    gApps aController;


    @Override
    public void onCreate() {
        super.onCreate();
        aController = (gApps) getApplication();
        // Runs 60000 ms with a tick every 1000 ms, so onTick logs about sixty times before
        // onFinish.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d("ContentValues", "Service Started");

            }

            public void onFinish() {
                Log.d("ContentValues", "Call Logout by Service");
                DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Login");
                Intent intent = new Intent(aController.m_context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                stopSelf();

            }
        };

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
