/*
 * Ends the whole app process by launching an activity whose onCreate calls System.exit(0).
 * doRestart builds the intent on the application context and launches it from the caller's
 * activity.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MagicAppRestart extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.exit(0);

    }

    public static void doRestart(Activity currentActivity) {
        final Context appContext = currentActivity.getApplicationContext();
        final Intent intent = new Intent(appContext, MagicAppRestart.class);
        currentActivity.startActivity(intent);
    }
}
