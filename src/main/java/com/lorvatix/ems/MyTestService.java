package com.lorvatix.ems;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorvatix.utils.staticUtilsMethods;

/**
 * Background service started by AlarmReceiver (hourly alarm from MainActivity.createAlarm, extra
 * foo=bar), by MyAlarmReceiver and by BootBroadcastReceiver at boot. None of these callers, nor
 * their comments, say what work it should do (the extra is a placeholder), so it does no sync or
 * server call: it logs the start and stops itself.
 */
public class MyTestService extends Service {

    public MyTestService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String foo = intent != null ? intent.getStringExtra("foo") : null;
            staticUtilsMethods.SysOutPrint("MyTestService started, foo=" + foo);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("MyTestService-onStartCommand() " + staticUtilsMethods.getStackTrace(e));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
