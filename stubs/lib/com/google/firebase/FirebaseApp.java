/*
 * Stand-in for Firebase: initializeApp only remembers the application context, which
 * FirebaseInstanceId uses to keep its token.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sInstance;
    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sInstance == null)
            sInstance = new FirebaseApp(context.getApplicationContext());
        return sInstance;
    }

    /** The initialized app, or null before initializeApp. */
    public static synchronized FirebaseApp getInstance() {
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
