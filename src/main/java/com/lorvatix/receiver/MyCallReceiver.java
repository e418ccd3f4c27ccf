/*
 * Tracks phone state broadcasts in static fields shared by all instances: ringing sets isRinging
 * and records the incoming number, and off-hook sets isReceived.
 */
package com.lorvatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class MyCallReceiver extends BroadcastReceiver {

	static boolean isRinging;
	static boolean isReceived;
	static String callerPhoneNumber;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
	    String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
	    
	    // Broadcasts without a state extra are ignored.
	    if(stateStr == null)
	    {
	       	return;
	    }

		if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING))
		{
			isRinging = true;
			Bundle extras = intent.getExtras();
			// getExtras is non-null here because the state extra was read from the same intent;
			// the number itself may be null when the platform withholds it.
			callerPhoneNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
		}
	     
	    if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
	    {
	        isReceived = true;
	        // Answered
	    }

	   if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE))
	   {

	   }
	}
}
