/*
 * Stand-in for the GCM client library: an IntentService that turns registration and message
 * intents into the subclass callbacks, passing the application context.
 *   ACTION_REGISTRATION with EXTRA_REGISTRATION_ID: id stored, onRegistered;
 *     with EXTRA_UNREGISTERED: id cleared, onUnregistered; with EXTRA_ERROR: onError.
 *   ACTION_MESSAGE: onMessage(context, intent) with the intent's extras as the message, or
 *     onDeletedMessages when EXTRA_MESSAGE_TYPE is MESSAGE_TYPE_DELETED (count in EXTRA_TOTAL_DELETED).
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.gcm.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.google.android.gcm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_TOTAL_DELETED = "total_deleted";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Returns true: the error may be retried. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String regId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            String unregistered = intent.getStringExtra(EXTRA_UNREGISTERED);
            String error = intent.getStringExtra(EXTRA_ERROR);
            if (regId != null) {
                GCMRegistrar.setRegistrationId(context, regId);
                onRegistered(context, regId);
            } else if (unregistered != null) {
                GCMRegistrar.setRegistrationId(context, "");
                onUnregistered(context, unregistered);
            } else if (error != null) {
                onError(context, error);
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            if (MESSAGE_TYPE_DELETED.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
                onDeletedMessages(context, intent.getIntExtra(EXTRA_TOTAL_DELETED, 0));
            } else {
                onMessage(context, intent);
            }
        }
    }
}
