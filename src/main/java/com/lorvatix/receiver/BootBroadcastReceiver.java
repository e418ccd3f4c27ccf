/*
 * Starts MyTestService whenever this receiver gets a broadcast, with no check of the intent's
 * action, so any broadcast routed here starts it.
 */
package com.lorvatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvatix.ems.MyTestService;

public class BootBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
	    Intent startServiceIntent = new Intent(context, MyTestService.class);
	    context.startService(startServiceIntent);
	}

}
