package com.lorvatix.receiver;

/**
 * Target of MainActivity.scheduleAlarm's repeating alarm. It does what AlarmReceiver does:
 * each broadcast starts MyTestService.
 */
public class MyAlarmReceiver extends AlarmReceiver {
}
