/*
 * Starts GCMIntentService for any broadcast it receives, after printing a trace line; the intent's
 * action is not checked.
 */
package com.lorvatix.dealerdost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvatix.utils.staticUtilsMethods;

public class StartServiceAtBootReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		staticUtilsMethods.SysOutPrint("In StartServiceAtBootReceiver");
		
		context.startService(new Intent(context, GCMIntentService.class));
	}
}
