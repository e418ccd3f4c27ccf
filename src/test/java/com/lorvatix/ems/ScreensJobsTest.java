/*
 * Robolectric tests cover the remaining drawer screens: support (7), profile (8), DSE performance
 * (10), guide download (11) and change password (12). Each is reached through
 * FollowUpJobsTest.open, and IncentivesActivityFragment is placed in the container directly. Small
 * helpers fill inputs and click: go sets a date range, password fills the three password fields
 * and yes accepts the latest dialog. text and months read results back, months as one text list
 * per row of R.id.ll_allstateviews1. Refusals are read with AppHost.message and toasts with
 * ShadowToast.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.sql.LoginDBMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.lorvatix.AppHost.day;
import static com.lorvatix.AppHost.message;
import static com.lorvatix.ems.FollowUpJobsTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Support, profile, DSE performance, guides, change password and incentives. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    static String text(Fragment f, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void yes() {
        // Same as LoginJobsTest.confirm: accepts the latest dialog and runs the main looper so the
        // action it confirms is recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void supportCallsMailsOpensTheSiteAndShowsTheVersion() throws Exception {
        Activity home = AppHost.login("dse01");
        Fragment f = open(home, 7);
        assertEquals("DealerDost Version 3.6.0", text(f, R.id.txtVersion));
        f.getView().findViewById(R.id.layoutCallSupport).performClick();
        // Each support action asks for confirmation first; the call or mail intent is started only
        // after yes.
        yes();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+915550100100", call.getDataString());
        f.getView().findViewById(R.id.layoutEmailSupport).performClick();
        yes();
        // The mail travels as EXTRA_INTENT of the started activity. Its body must carry the user's
        // name, id and designation.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("User name: Jaspreet Dhillon") && body.contains("User id: 3001") && body.contains("Designation: DSE"));
        f.getView().findViewById(R.id.imgMindspace).performClick();
        assertEquals("http://www.vendor.example/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void profileShowsTheDsesDetails() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 8);
        // The profile fills in after the screen opens, so the wait is on the name field having
        // text.
        AppHost.waitFor(() -> text(f, R.id.tv_dse_name).length() > 0);
        assertEquals("Jaspreet Dhillon", text(f, R.id.tv_dse_name));
        assertEquals("RD3001", text(f, R.id.tv_racf_id));
        assertEquals("Green Field Tractors", text(f, R.id.tv_del_name));
        assertEquals("V3001", text(f, R.id.tv_vend_cd));
        assertEquals("ABCPD3001K", text(f, R.id.tv_pan_no));
        assertEquals("SBIN0001234", text(f, R.id.tv_ifsc_cd));
        assertEquals(day(-700), text(f, R.id.tv_join_dt));
    }

    @Test
    public void profileAndPerformanceAreRefusedToOtherRoles() throws Exception {
        Activity home = AppHost.login("am01");
        Fragment dash = ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
        // The dashboard stays for both positions: 8 is refused as DSE-only, and 10 as Dealer and
        // DSE only.
        assertTrue(open(home, 8) == dash);
        assertEquals("This Module is only for DSE Users.", message());
        ShadowAlertDialog.reset();
        assertTrue(open(home, 10) == dash);
        assertEquals("This Module is only for Dealer and DSE Users.", message());
    }

    static List<List<String>> months(Fragment f) {
        // One entry per child row. Within a row, index 0 is the month label and index 1 the count
        // the tests compare.
        LinearLayout rows = f.getView().findViewById(R.id.ll_allstateviews1);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(AppHost.texts(rows.getChildAt(i)));
        return out;
    }

    static String month(LocalDate d) {
        // A three-letter English month, a hyphen and a four-digit year, the form of the row
        // labels.
        return d.format(DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH));
    }

    /**
     * Refusals are read straight after the click, so the range check runs on the click itself.
     */
    static void go(Fragment f, String from, String to) {
        ((EditText) f.getView().findViewById(R.id.txtin_fromdate)).setText(from);
        ((EditText) f.getView().findViewById(R.id.txtin_todate)).setText(to);
        f.getView().findViewById(R.id.btn_go).performClick();
    }

    @Test
    public void performanceShowsPlanAndActualPerMonthOfTheChosenRange() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 10);
        assertTrue(f instanceof DSE_Performance);
        AppHost.waitFor(() -> months(f).size() > 0);
        // From the first day of last month up to today always spans exactly two months, so two
        // rows are expected: last month, then this month.
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(1);
        go(f, first.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)), day(0));
        AppHost.waitFor(() -> months(f).size() == 2 && months(f).get(0).get(0).equals(month(first)));
        assertEquals(month(LocalDate.now()), months(f).get(1).get(0));
        assertEquals("4", months(f).get(0).get(1)); // planned shooting, enquiries
        ((Spinner) f.getView().findViewById(R.id.sp_data)).setSelection(2); // Sales Lost
        // Switching the spinner reloads the rows, and the first month's count becomes 1.
        AppHost.waitFor(() -> months(f).size() == 2 && months(f).get(0).get(1).equals("1"));
    }

    @Test
    public void wrongDateRangesAreRefused() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 10);
        // The cases are a to date before the from date, a to date after today, a 400-day span
        // (over one year) and an empty from date. Each message is read right after its click.
        go(f, day(0), day(-1));
        assertEquals("To date cannot be greater than From date.", message());
        go(f, day(-1), day(1));
        assertEquals("To date cannot be greater than current date.", message());
        go(f, day(-400), day(0));
        assertEquals("Date should be in between one year. ", message());
        go(f, "", day(0));
        assertEquals("Please enter from date.", message());
    }

    @Test
    public void dealerOpensADsesPerformanceAndBackReturnsToTheDseList() throws Exception {
        Activity home = AppHost.login("dealer01");
        AppHost.waitFor(() -> new DashBoardDBMethods(home).SelectStatisticsRecords().size() > 0);
        Fragment f = open(home, 10);
        ArrayList<View> found = new ArrayList<>();
        // The DSE's row is found by name and climbed to the nearest ancestor with a click
        // listener. Without one, the climb reaches a parent that is not a View and the cast fails.
        f.getView().findViewById(R.id.statisticsList).findViewsWithText(found, "Rohit Bansal", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        assertEquals("DSE - Rohit Bansal", text(f, R.id.dashBoardHeader));
        AppHost.waitFor(() -> months(f).size() > 0);
        AppHost.settle();
        // Counting distinct rows against all rows shows that no month row appears twice after
        // settling.
        assertEquals(months(f).stream().distinct().count(), months(f).size());
        // Back returns to the dealer's view in the same fragment instance. The logged-in user is
        // still the dealer (role_cd 1, ref_code 2001), so viewing a DSE did not replace it.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.container) == f);
        assertEquals("Dealer- Green Field Tractors", text(f, R.id.dashBoardHeader));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_Dealer_to_DSEPR).getVisibility());
        gApps app = (gApps) home.getApplication();
        assertEquals(1, app.loggedInUser.role_cd);
        assertEquals(2001, app.loggedInUser.ref_code);
    }

    @Test
    public void guideDownloadIsSavedInTheDownloadFolder() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 11);
        f.getView().findViewById(R.id.iv_vsgd_epub).performClick();
        String name = "Value_Selling_Guide_WS_HI.epub";
        // The toast names the saved path, and the saved file must match, byte for byte, the file
        // of that name read from the local docs folder.
        AppHost.waitFor(() -> ("Download/" + name + ".\nSaved successfully").equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/emsstub/docs", name)), Files.readAllBytes(saved.toPath()));
    }

    static void password(Fragment f, String current, String next, String confirm) {
        ((EditText) f.getView().findViewById(R.id.etCurrentpass)).setText(current);
        ((EditText) f.getView().findViewById(R.id.etNewpass)).setText(next);
        ((EditText) f.getView().findViewById(R.id.etConfirmpass)).setText(confirm);
        f.getView().findViewById(R.id.btnChangePass).performClick();
    }

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 12);
        // A successful change logs out: the next activity is LoginActivity and the login record is
        // gone. The new password then logs in to MainActivity.
        password(f, "Demo@1234", "Kisan#2024", "Kisan#2024");
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);
        assertEquals("Password changed successfully. Please login again.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LoginDBMethods.CheckRecordCount());
        ((EditText) login.findViewById(R.id.txtUserID)).setText("dse01");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("Kisan#2024");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    @Test
    public void passwordRulesAndAWrongCurrentPasswordAreRefused() throws Exception {
        Fragment f = open(AppHost.login("dse01"), 12);
        // Each row holds the current, new and confirm inputs and the expected toast. Each of the
        // last four new passwords lacks one thing the accepted one has: its length, the #, a digit
        // or letters.
        String[][] cases = {{"", "Kisan#2024", "Kisan#2024", "Please enter current password."},
                {"Demo@1234", "Demo@1234", "Demo@1234", "Current and New password should not same."},
                {"Demo@1234", "", "", "Please enter new password."},
                {"Demo@1234", "Kisan#2024", "", "Please enter confirm password."},
                {"Demo@1234", "Kisan#2024", "Kisan#2025", "New and confirm password should be same."},
                {"Demo@1234", "Kisan#1", "Kisan#1", "Please enter valid password"},
                {"Demo@1234", "Kisan2024", "Kisan2024", "Please enter valid password"},
                {"Demo@1234", "Kisan#abc", "Kisan#abc", "Please enter valid password"},
                {"Demo@1234", "1234#5678", "1234#5678", "Please enter valid password"}};
        for (String[] c : cases) {
            password(f, c[0], c[1], c[2]);
            // Arrays.toString(c) names the failing case in the assertion message.
            assertEquals(Arrays.toString(c), c[3], ShadowToast.getTextOfLatestToast());
        }
        password(f, "Wrong@1234", "Kisan#2024", "Kisan#2024");
        // A wrong current password passes the local checks and its refusal arrives later, hence
        // the wait; the login record stays.
        AppHost.waitFor(() -> "Current password is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, LoginDBMethods.CheckRecordCount());
    }

    @Test
    public void incentivesScreenShowsTheDaysOfTheRange() throws Exception {
        Activity home = AppHost.login("dse01");
        IncentivesActivityFragment f = IncentivesActivityFragment.newInstance(); // nothing in the app starts it
        ((MainActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.container, f).commitNow();
        ((EditText) f.getView().findViewById(R.id.txtin_fromdate)).setText(day(-30));
        ((EditText) f.getView().findViewById(R.id.txtin_todate)).setText(day(0));
        f.getView().findViewById(R.id.btn_go).performClick();
        LinearLayout rows = f.getView().findViewById(R.id.ll_alldata);
        // Over the last 30 days, the rows must include the days 12 and 20 back and at least one
        // non-zero "Rs." amount.
        AppHost.waitFor(() -> rows.getChildCount() > 0);
        List<String> all = AppHost.texts(rows);
        assertTrue(all.contains(day(-12)) && all.contains(day(-20)));
        assertTrue(all.stream().anyMatch(t -> t.startsWith("Rs.") && !t.equals("Rs.0")));
    }
}
