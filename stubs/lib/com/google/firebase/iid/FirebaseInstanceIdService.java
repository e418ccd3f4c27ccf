/*
 * Stand-in for Firebase instance id: a Service whose onTokenRefresh callback the caller (a test)
 * invokes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public FirebaseInstanceIdService() {
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
