package com.lorvatix;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import emsstub.EmsStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android would do it, for the tests and the start class: the backend stand-in
 * with the ems.server setting pointed at it, granted permissions, started activities brought up,
 * the main looper run while the app's requests come back, and the app's static state put back to
 * its start values before each test (Robolectric keeps one class loader for all tests).
 */
public final class AppHost {
    static EmsStubServer server;
    static Map<Field, Object> startValues;
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private AppHost() {
    }

    /** Fresh app state and a fresh server store; returns the application. */
    public static Application start() throws Exception {
        settle();
        resetStatics();
        controllers.clear();
        if (server != null)
            server.stop();
        server = EmsStubServer.start(0);
        System.setProperty("ems.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        return app;
    }

    /**
     * Lets the app's background requests and database tasks (AsyncTask's serial queue and pool) and
     * their results on the main looper run out. start() calls it first, so that what a previous test
     * left running finishes while that test's statics and server still stand and none reaches this
     * test (e.g. a database helper made with a reset, null context).
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 60000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; ) {
            long before = pool.getCompletedTaskCount();
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            while ((!done.await(10, TimeUnit.MILLISECONDS) || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
                    && System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            // Quiet: nothing was due on the looper, only our own marker task ran, and nothing new
            // was started; twice in a row.
            boolean still = idle && pool.getCompletedTaskCount() == before + 1 && pool.getActiveCount() == 0
                    && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = still ? quiet + 1 : 0;
        }
    }

    static void resetStatics() throws Exception {
        if (startValues == null) {
            startValues = new HashMap<>();
            Path root = Paths.get("target/classes");
            List<Path> classes;
            try (Stream<Path> s = Files.walk(root.resolve("com/lorvatix"))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(java.util.stream.Collectors.toList());
            }
            for (Path p : classes) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, true, AppHost.class.getClassLoader());
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                        f.setAccessible(true);
                        startValues.put(f, f.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : startValues.entrySet())
            e.getKey().set(null, e.getValue());
    }

    /** Runs the main looper until cond holds, letting background requests finish. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets timers of the given length fire, then what they started run out. */
    public static void idleFor(int seconds) throws InterruptedException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        settle();
    }

    /** Waits for the app to start an activity and brings it up as Android would. */
    public static Activity next() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return bringUp(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity bringUp(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, intent).setup();
            controllers.put(ac.get(), ac);
            return ac.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lifecycle controller of an activity brought up here (e.g. pause().resume() as after a phone call). */
    public static ActivityController<? extends Activity> controller(Activity a) {
        return controllers.get(a);
    }

    /** Runs an activity brought up here through to onDestroy, as Android does when its task is cleared. */
    public static void destroy(Activity activity) {
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Logs in through the login form (password Demo@1234) and returns the home screen opened. */
    public static Activity login(String user) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserID)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText("Demo@1234");
        login.findViewById(R.id.btnLogin).performClick();
        return next();
    }

    /** The date offset days from today, as the app's date fields hold it ("dd-MMM-yyyy"). */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    /** The message of the latest alert dialog; "" when there is none. */
    public static String message() {
        return message(ShadowAlertDialog.getLatestAlertDialog());
    }

    public static String message(Dialog d) {
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** The texts a screen shows, top to bottom. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
