package com.lorvatix.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvatix.utils.staticUtilsMethods;

public class ReceiverCall extends BroadcastReceiver {

    public static final String ONE_TIME = "onetime";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Boolean isOneTimeOnly = extras.getBoolean(ONE_TIME, Boolean.FALSE);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ReceiverCall-onReceive" + staticUtilsMethods.getStackTrace(e));
            // Any failure while reading the extras cancels the repeating alarm.
            this.CancelAlarm(context);
        }
    }

    /**
     * Setting the alarm
     *
     * @param context
     */
    public void SetAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ReceiverCall.class);
        i.putExtra(ONE_TIME, Boolean.FALSE);
        // SetAlarm and CancelAlarm use request code 0 and the same target, so they share one
        // PendingIntent; setOnetimeTimer sets its own action, so it gets a separate PendingIntent
        // and does not replace the repeating alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // Fires at once, then every 120000 ms, which is 2 minutes, and wakes the device.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120000, pi);
    }

    /**
     * Cancels the alarm
     *
     * @param context
     */
    public void CancelAlarm(Context context) {
        Intent intent = new Intent(context, ReceiverCall.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * Setting a one time timer
     */
    public void setOnetimeTimer(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, ReceiverCall.class);
        i.setAction(ONE_TIME);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // Fires once right away and wakes the device.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pi);
    }
}
