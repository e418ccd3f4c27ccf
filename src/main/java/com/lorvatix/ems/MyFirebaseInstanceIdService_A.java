/*
 * Listens for a broadcast carrying a registration_id extra and prints the id only when it is
 * present and non-empty; nothing else is done with it.
 */
package com.lorvatix.ems;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyFirebaseInstanceIdService_A extends BroadcastReceiver {
		@Override
	    public void onReceive(Context context, Intent intent) {
	        String id = intent.getExtras().getString("registration_id");
	        if(id!=null && !id.equals("")) {
	            System.out.println("swappy id >> "+id);
	        }
    }
}
