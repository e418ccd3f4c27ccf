/*
 * Robolectric tests feed the app's push and background entry points and read back their effects.
 * GCM intents go to a GCMIntentService created in setUp and started once per push, while FCM
 * messages go straight to MyFirebaseMessagingService.onMessageReceived. Alarms, the boot broadcast
 * and phone-state broadcasts go through the shadow Application. Results are read from the login
 * and notification records, from the shadow NotificationManager and from the activity and service
 * intents the app starts. The helpers remove those intents from the queue as they read them.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.GCMConstants;
import com.lorvatix.dealerdost.GCMIntentService;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.sql.NotificationDBMethods;
import com.lorvatix.utils.ApplicationConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GCM commands and registration, FCM notification and deep link, token refresh, alarms and boot,
 * end of a call. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Application returned by AppHost.start; its shadow records the activities and services the
     * app starts.
     */
    Application app;
    /**
     * Created but not started in setUp; each push starts one command on it.
     */
    ServiceController<GCMIntentService> gcm;
    /**
     * Raised before each push, so the first command gets id 1.
     */
    int startId;

    @Before
    public void setUp() throws Exception {
        app = AppHost.start();
        gcm = Robolectric.buildService(GCMIntentService.class).create();
    }

    /** Hands a GCM message to the app's service as the push service would (it runs on the service's thread). */
    void push(String... kv) {
        // kv alternates keys and values, e.g. push("notify_id", "1", "lvl_cd", "7") adds two
        // extras. An odd count makes the last key read past the end of the array.
        Intent i = new Intent(GCMBaseIntentService.ACTION_MESSAGE);
        for (int k = 0; k < kv.length; k += 2)
            i.putExtra(kv[k], kv[k + 1]);
        gcm.withIntent(i).startCommand(0, ++startId);
    }

    static LoginEntity user() {
        return LoginDBMethods.SelectLoginRecords();
    }

    List<String> startedServices() {
        List<String> out = new ArrayList<>();
        // Drains every queued service intent and keeps only the simple class name, since the regex
        // drops everything up to the last dot (com.lorvatix.ems.MyTestService becomes
        // MyTestService). Intents the caller ignores are discarded too, which the alarm test uses
        // to clear the queue.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            out.add(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        return out;
    }

    @Test
    public void gcmRegistrationSendsTheIdWhichTheNextLoginReturns() throws Exception {
        registrationIsSent("dse01");
    }

    @Test
    public void demonstratorsGcmRegistrationIsSentToo() throws Exception {
        registrationIsSent("demo01");
    }

    void registrationIsSent(String user) throws Exception {
        AppHost.login(user);
        AppHost.settle();
        // The first service intent after login and settle is taken as the registration request,
        // and that same intent is then handed to GCMIntentService.
        Intent reg = shadowOf(app).getNextStartedService();
        String id = reg.getStringExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID);
        gcm.withIntent(reg).startCommand(0, 1);
        // The id first appears as an unsent notification record. After settling it must be in
        // GCMConstants.REGID and no longer unsent, and the next login must return it as gcm_reg.
        AppHost.waitFor(() -> id.equals(NotificationDBMethods.SelectUnsentRecords().regID));
        AppHost.settle();
        assertEquals(id, GCMConstants.REGID);
        assertNull(NotificationDBMethods.SelectUnsentRecords().regID);
        AppHost.login(user);
        assertEquals(id, user().gcm_reg);
    }

    @Test
    public void gcmForcedLogoutDropsTheLoginAndReturnsToTheSplash() throws Exception {
        AppHost.login("dse01");
        AppHost.settle();
        push("notify_id", "100");
        // The notify_id 100 command must start SplashScreen and clear the login and notification
        // records. It must also clear the logged-in user and set
        // ApplicationConstant.TriggeredClosed.
        Intent splash = waitForStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals(0, LoginDBMethods.CheckRecordCount());
        assertEquals(0, NotificationDBMethods.CheckRecordCount());
        assertNull(((gApps) app).loggedInUser);
        assertTrue(ApplicationConstant.TriggeredClosed);
    }

    Intent waitForStartedActivity() throws InterruptedException {
        // A one-element array lets the lambda keep the intent, because getNextStartedActivity
        // removes it from the queue and it must be saved the moment it is non-null.
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void gcmCommandsUpdateTheLoginRecordAndAPartialProfileChangesNothing() throws Exception {
        AppHost.login("dse01");
        AppHost.settle();
        push("notify_id", "1", "lvl_cd", "7");
        push("notify_id", "2", "ref_code", "3999");
        push("notify_id", "4", "ref_code", "1", "lvl_cd", "1", "role_cd", "1");
        push("notify_id", "3", "display_name", "Ravi K");
        // Only the last push's display name is awaited; the checks after it expect the three
        // earlier pushes to have been applied by then.
        AppHost.waitFor(() -> "Ravi K".equals(user().display_name));
        assertEquals(7, user().lvl_cd);
        assertEquals(3999, user().ref_code);
        // The notify_id 4 push carrying only ref_code, lvl_cd and role_cd changes nothing. role_cd
        // stays 8 and no activity starts, while ref_code and lvl_cd keep the values of the earlier
        // pushes.
        assertEquals(8, user().role_cd);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the full set of profile keys, the same command replaces the login record and opens
        // SplashScreen.
        push("notify_id", "4", "ref_code", "2001", "lvl_cd", "2", "role_cd", "1",
                "app_right", "1", "rpt_right", "1", "DLR_CD", "502", "DEALERSHIP_NAME", "Harvest Motors",
                "display_name", "Dealer Two", "State_cd", "9");
        Intent splash = waitForStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        LoginEntity u = user();
        assertEquals(2001, u.ref_code);
        assertEquals(1, u.role_cd);
        assertEquals(502, u.DLR_CD);
        assertEquals("Harvest Motors", u.DEALERSHIP_NAME);
        assertEquals("Dealer Two", u.display_name);
    }

    @Test
    public void gcmShowNotificationOpensTheSplashOrTheMainScreen() throws Exception {
        push("message", "Targets updated", "show_notification", "1");
        // Notification 1 opens SplashScreen while nobody is logged in, and MainActivity once
        // someone is.
        assertEquals(SplashScreen.class.getName(), tapTarget(waitForNotification(1, "Targets updated")));

        AppHost.login("dse01");
        AppHost.settle();
        push("message", "Meeting at 5", "show_notification", "1");
        assertEquals(MainActivity.class.getName(), tapTarget(waitForNotification(1, "Meeting at 5")));

        // Without show_notification nothing new is posted, so notification 1 keeps the earlier
        // text.
        push("notify_id", "3", "display_name", "Ravi K", "message", "Quiet");
        AppHost.waitFor(() -> "Ravi K".equals(user().display_name));
        assertEquals("Meeting at 5", text(posted(1)));
    }

    Notification posted(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    Notification waitForNotification(int id, String text) throws InterruptedException {
        AppHost.waitFor(() -> posted(id) != null && text.equals(text(posted(id))));
        return posted(id);
    }

    static String text(Notification n) {
        // String.valueOf turns a missing text into the string "null" instead of throwing, so
        // waitForNotification keeps waiting.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static String tapTarget(Notification n) {
        // The component of the intent saved in the notification's PendingIntent is the screen a
        // tap would open.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /**
     * Builds an FCM message from a data payload. Its not_id is also the id the checks below look
     * the notification up by.
     */
    static RemoteMessage fcm(String title, String message, String notId) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        data.put("not_id", notId);
        return new RemoteMessage(data);
    }

    @Test
    public void fcmMessageNotifiesAndDeepLinksToFollowUpsOrPlanToBuy() throws Exception {
        AppHost.login("dse01");
        AppHost.settle();
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(fcm("Silent", "not shown", "1"));
        fcm.onMessageReceived(fcm("Follow-ups due", "3 customers to call today", "101"));
        fcm.onMessageReceived(fcm("Plan to buy", "2 customers plan to buy", "102"));
        // The message with not_id 1 posts nothing under id 1.
        assertNull(posted(1));

        Notification n = posted(101);
        assertEquals("Follow-ups due", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("3 customers to call today", text(n));
        assertEquals(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_ID, n.getChannelId());
        // The intents saved in notifications 101 and 102 are handed to AppHost.bringUp. After the
        // looper runs, the first shows FollowUpFragment and the second PTBFragment.
        MainActivity a = (MainActivity) AppHost.bringUp(shadowOf(n.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FollowUpFragment);

        MainActivity b = (MainActivity) AppHost.bringUp(shadowOf(posted(102).contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PTBFragment);
    }

    @Test
    public void tokenRefreshStoresTheFirebaseToken() {
        // REGID is emptied first, so the assertion passes only if onTokenRefresh wrote the token.
        GCMConstants.REGID = "";
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), GCMConstants.REGID);
    }

    @Test
    public void hourlyAlarmAndBootStartMyTestService() throws Exception {
        Activity home = AppHost.login("dse01");
        AppHost.settle();
        // Drains the service intents queued by login, so later lists hold only what the alarms
        // start.
        startedServices();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm hourly = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, hourly.getType());
        // The hourly alarm is RTC with an interval of 60 * 60 * 1000 = 3,600,000 ms. Firing it
        // must start MyTestService with the extra foo = bar.
        assertEquals(60 * 60 * 1000, hourly.getIntervalMs());
        alarms.fireAlarm(hourly);
        shadowOf(Looper.getMainLooper()).idle();
        Intent svc = shadowOf(app).getNextStartedService();
        assertEquals(MyTestService.class.getName(), svc.getComponent().getClassName());
        assertEquals("bar", svc.getStringExtra("foo"));

        ((MainActivity) home).scheduleAlarm();
        // After scheduleAlarm, every alarm with a 30 * 1000 = 30,000 ms interval is fired, and
        // exactly one MyTestService start must follow.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (a.getIntervalMs() == 30 * 1000)
                alarms.fireAlarm(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("MyTestService"), startedServices());

        // Boot completion must start both MyTestService and GCMIntentService; the started list is
        // the failure message.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = startedServices();
        assertTrue(started.toString(), started.contains("MyTestService") && started.contains("GCMIntentService"));
    }

    @Test
    public void endOfACallFromTheFollowUpListOpensTheFollowUpDialogOnReturn() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dse01");
        home.onNavigationDrawerItemSelected(4);
        AppHost.settle();
        View list = home.findViewById(R.id.container);
        // The list counts as ready once a call icon exists in it, and the first icon found is
        // clicked.
        AppHost.waitFor(() -> list.findViewById(R.id.imgCall) != null);
        list.findViewById(R.id.imgCall).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());

        // Unlike callAndReturn in FollowUpJobsTest, no flag is set by hand; only the phone-state
        // broadcast sent between pause and resume differs. OFFHOOK leaves no dialog, while IDLE
        // brings up the follow-up dialog.
        ActivityController<? extends Activity> screen = AppHost.controller(home);
        screen.pause();
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        screen.resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        screen.pause();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.dtFollowupAlert));
    }

    void phoneState(String state) {
        // Runs the main looper after sending, so registered receivers handle the broadcast before
        // the next step.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
