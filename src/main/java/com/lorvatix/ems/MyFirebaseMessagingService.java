/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived logs the payload
 * and, unless not_id equals 1 ignoring case, passes the message to generateNotification, which
 * copies message, title and a parsed not_id into a CustomNotificationEntity. CreateNotification
 * then makes sure the notification channel exists on Android O and later, and posts a notification
 * whose tap opens MainActivity with the id as an extra.
 */
package com.lorvatix.ems;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.CustomNotificationEntity;
import com.lorvatix.utils.Notif_Extra_Constants;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The channel id is shared by channel creation and the notification builder; on Android O and
     * later both must match for the notification to be shown.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private static gApps g_apps;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data map is read, so the title and body of a notification payload are not used
        // here.
        Map<String,String> payload = remoteMessage.getData();
        Log.d("Swappy", "Swappy: " + payload.get("message"));
        Log.d("Swappy 1", "Swappy 1 : " + payload.get("not_id"));

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.dealerdost_256)
                        .setContentTitle("" + payload.get("title"))
                        .setContentText(payload.get("message"))
                        .setVibrate(new long[]{200, 1000, 1000, 1000, 1000})
                        .setAutoCancel(false);


        String idNotif = payload.get("not_id");
        Log.d("Swappy", "Swappy: " + idNotif);

        //create intent
        Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra(Notif_Extra_Constants.Notification_id, idNotif);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A not_id of 1 suppresses the notification; a missing not_id gives null, which is not
        // equal to 1, so that message still notifies.
        if (!"1".equalsIgnoreCase(idNotif)){
            generateNotification(remoteMessage);
        }


    }

    private void generateNotification(RemoteMessage remoteMessage) {
        Map<String,String> payload = remoteMessage.getData();

        CustomNotificationEntity mCustomNotificationEntity = new CustomNotificationEntity();

        if (payload.get("message") != null) {
            mCustomNotificationEntity.message = payload.get("message");
        }

        // not_id must parse as an int: a non-numeric value throws NumberFormatException here,
        // outside CreateNotification's catch. A missing id leaves notifyId as the entity sets it.
        if (payload.get("not_id") != null) {
            mCustomNotificationEntity.notifyId = Integer.parseInt(payload.get("not_id"));
        }

        if (payload.get("title") != null) {
            mCustomNotificationEntity.title = payload.get("title");
        }

        CreateNotification(getApplicationContext(), mCustomNotificationEntity);
    }


    /**
     * The same notifyId serves as the PendingIntent request code and as the notification id. A
     * message whose id is already shown therefore replaces that notification, and
     * FLAG_UPDATE_CURRENT updates the extras of the existing intent.
     */
    private static void CreateNotification(Context context, CustomNotificationEntity customNotificationEntity) {
        try {

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.putExtra(Notif_Extra_Constants.Notification_id, customNotificationEntity.notifyId);

            PendingIntent intent = PendingIntent.getActivity(context, customNotificationEntity.notifyId,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26; creating one again with the same id on each message
            // does not add a duplicate channel.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {

                NotificationChannel mChannel;

                int importance = NotificationManager.IMPORTANCE_HIGH;

                mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);

                mChannel.enableLights(true);

                mChannel.setLightColor(Color.RED);

                mChannel.enableVibration(true);

                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                notificationManager.createNotificationChannel(mChannel);

            }
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context,NOTIFICATION_CHANNEL_ID);

            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.dealerdost_256);
            if (customNotificationEntity.title != null)
                builder.setContentTitle(customNotificationEntity.title);

            if (customNotificationEntity.message != null)
                builder.setContentText(customNotificationEntity.message);

            if (customNotificationEntity.bigText != null)
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(customNotificationEntity.bigText));

            builder.setVibrate(new long[]{200, 1000, 1000, 1000, 1000});
            // autoCancel and onGoing come from the entity as generateNotification left them, and
            // it sets neither.
            builder.setAutoCancel(customNotificationEntity.autoCancel);
            builder.setOngoing(customNotificationEntity.onGoing);
            builder.setContentIntent(intent);
            notificationManager.notify(customNotificationEntity.notifyId, builder.build());
        } catch (Exception ex) {
            // Failures while posting are printed, not rethrown, so they do not reach
            // onMessageReceived.
            System.out.println("nitification --> " + ex);
        }
    }

}
