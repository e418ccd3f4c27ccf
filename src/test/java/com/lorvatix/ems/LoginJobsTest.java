/*
 * Robolectric tests cover SplashScreen routing, login through LoginActivity and the support links
 * on the login screen. splash builds the splash activity, lets AppHost.idleFor(4) pass and returns
 * the activity AppHost.next reports. The screen that follows therefore depends on the login stored
 * by an earlier AppHost.login.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.LoginDBMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.lorvatix.AppHost.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and auto-login, login, and support from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    Activity splash() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        AppHost.idleFor(4);
        return AppHost.next();
    }

    @Test
    public void splashOpensLoginThenTheHomeOfTheStoredRole() throws Exception {
        // Called three times. With nothing stored the login screen follows, after a DSE login the
        // main screen, and after a demonstrator login the demonstrator's own main screen.
        assertTrue(splash() instanceof LoginActivity);
        AppHost.login("dse01");
        assertTrue(splash() instanceof MainActivity);
        AppHost.login("demo01");
        assertTrue(splash() instanceof MainActivity_Demonstrator);
    }

    @Test
    public void loginStoresTheUserAndOpensTheHomeScreen() throws Exception {
        Activity home = AppHost.login("dealer01");
        assertTrue(home instanceof MainActivity);
        // A dealer login leaves exactly one stored login record, holding the dealer's ref_code and
        // role_cd.
        assertEquals(1, LoginDBMethods.CheckRecordCount());
        assertEquals(2001, LoginDBMethods.SelectLoginRecords().ref_code);
        assertEquals(1, LoginDBMethods.SelectLoginRecords().role_cd);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsAreRefused() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button btn = login.findViewById(R.id.btnLogin);
        // Empty fields are refused at once, before any request is made.
        btn.performClick();
        assertEquals("Enter UserID and Password.", message());
        ((EditText) login.findViewById(R.id.txtUserID)).setText("dse01");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("wrong");
        btn.performClick();
        // The label turning back to Login is taken as the end of the request; the failed login
        // then leaves no stored record.
        AppHost.waitFor(() -> "Login".contentEquals(btn.getText()));
        assertTrue(message().toLowerCase().contains("password"));
        assertEquals(0, LoginDBMethods.CheckRecordCount());
        // With no active network, the click is expected to leave the label at Login.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        btn.performClick();
        assertEquals("Login", btn.getText().toString());
    }

    @Test
    public void supportCallAndMailFromTheLoginScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtSupportContact).performClick();
        confirm();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+910000000000", call.getDataString());

        login.findViewById(R.id.txtSupportEmail).performClick();
        confirm();
        // The started activity carries the ACTION_SEND intent as its EXTRA_INTENT extra, as a
        // chooser does, so the mail fields are read from the inner intent.
        Intent mail = shadowOf(login).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("DealerDost:MobileApp -Login Query", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Accepts the latest dialog, which each support action shows before it starts anything. It
     * then runs the main looper so the activity start that follows is recorded.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
