/*
 * Receiver that, for each broadcast it gets, starts MyTestService with a fixed "foo" extra; any
 * exception is logged with its stack trace and shown as a long toast.
 */
package com.lorvatix.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorvatix.ems.MainActivity;
import com.lorvatix.ems.MyTestService;
import com.lorvatix.ems.gApps;
import com.lorvatix.utils.staticUtilsMethods;

public class AlarmReceiver extends BroadcastReceiver {

	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;
	static MainActivity mActivity;
	gApps g_apps;
	 @Override
	    public void onReceive(Context context, Intent intent) {
		 try{
			
		        // Runs on every delivery; if the service is already running, Android hands the new
		        // intent to its onStartCommand instead of creating a second instance.
		        Intent service1 = new Intent(context, MyTestService.class);
	            service1.putExtra("foo", "bar");
	            context.startService(service1);
	            System.out.println(" Swappy AlarmReceiver 1st call");
			 
		 }catch (Exception e) {
	  			
	        	 staticUtilsMethods.LogIt(" MainActivity Create Alaram ---> "+ staticUtilsMethods.getStackTrace(e));
					Toast.makeText(context, " MainActivity Create Alaram ---> "+ e,
							Toast.LENGTH_LONG).show();
	  }	

  }
	}
