/*
 * Receives FCM token refreshes and stores the new token in GCMConstants.REGID, the same static
 * field the demonstrator activity's SetGCM writes, then logs it. Any exception is logged instead
 * of being propagated.
 */
package com.lorvatix.ems;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lorvatix.dealerdost.GCMConstants;
import com.lorvatix.utils.staticUtilsMethods;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static gApps g_apps;

    /**
     * Called if the FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the FCM registration token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {

        try {
            super.onTokenRefresh();
            //Getting registration token from Firebase Instance API
            g_apps = (gApps) getApplication();
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            // Log.d throws on a null message, so a null token ends in the catch before REGID is
            // updated.
            Log.d("Swappy", refreshedToken);

            GCMConstants.REGID = refreshedToken;
            System.out.println("swappy -->  " + refreshedToken);

        } catch (Exception ex) {
            Log.d("MyFirebase", staticUtilsMethods.getStackTrace(ex));
            staticUtilsMethods.LogIt("MyFirebase-NextUi"
                    + staticUtilsMethods.getStackTrace(ex));
        }


    }

}
