/*
 * Stand-in for the GCM client library: keeps the registration id and the registered-on-server
 * flag in SharedPreferences. register() issues a local id and hands it to the app's
 * <package>.GCMIntentService (a GCMBaseIntentService) as a registration intent, as the push
 * service would.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFS_NAME = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** Nothing to check for the stand-in; the real one throws on unsupported devices. */
    public static void checkDevice(Context context) {
    }

    /** Nothing to check for the stand-in; the real one throws on a misdeclared manifest. */
    public static void checkManifest(Context context) {
    }

    /** The stored registration id, or "" when not registered. */
    public static String getRegistrationId(Context context) {
        return getPrefs(context).getString(PROPERTY_REG_ID, "");
    }

    /**
     * Issues a local registration id and starts <package>.GCMIntentService with it; that service
     * stores it and calls onRegistered.
     */
    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "local-" + UUID.randomUUID());
        context.startService(intent);
    }

    public static boolean isRegisteredOnServer(Context context) {
        return getPrefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        getPrefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
    }

    static void setRegistrationId(Context context, String regId) {
        getPrefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
