/*
 * Stand-in for Firebase instance id: issues a local token on first use and keeps it (in
 * SharedPreferences once FirebaseApp.initializeApp has run, in memory otherwise).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS_NAME = "com.google.firebase.iid";
    private static final String PROPERTY_TOKEN = "token";
    private static FirebaseInstanceId sInstance;
    private String mToken;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null)
            sInstance = new FirebaseInstanceId();
        return sInstance;
    }

    /**
     * Never returns null here, unlike the real getToken, which returns null until a token has been
     * fetched.
     */
    public synchronized String getToken() {
        if (mToken != null)
            return mToken;
        FirebaseApp app = FirebaseApp.getInstance();
        SharedPreferences prefs = app == null ? null
                : app.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null)
            mToken = prefs.getString(PROPERTY_TOKEN, null);
        if (mToken == null) {
            mToken = "local-" + UUID.randomUUID();
            if (prefs != null)
                prefs.edit().putString(PROPERTY_TOKEN, mToken).apply();
        }
        return mToken;
    }
}
