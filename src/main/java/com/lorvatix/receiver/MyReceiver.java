/*
 * Receiver whose onReceive ignores every broadcast it gets.
 */
package com.lorvatix.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
