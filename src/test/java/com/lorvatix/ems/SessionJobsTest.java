/*
 * Robolectric tests that run the app through AppHost and check what a user's session leaves
 * behind. setUp starts a fresh host for each test, and most tests then log in a user. They wait on
 * background work with AppHost.waitFor and check the outcome in three ways: row counts read
 * straight from the SQLite tables, alert dialogs found by their text through ShadowDialog, and
 * activities taken from the shadow application's started list. Some state is static and shared
 * across the app, such as ApplicationConstant flags, the sync count and the gApps version entity,
 * and the tests assert on it directly. Pressing a dialog button always idles the main looper, so
 * the click's posted work has run before the next assertion.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;

import com.lorvatix.AppHost;
import com.lorvatix.apientities.VersionList;
import com.lorvatix.dealerdost.GCMConstants;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.sql.DatabaseHelper;
import com.lorvatix.sql.EnquiryDBMethods;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.sql.NotificationDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session start and masters, update check, device id, exit, logout, sync and the failed-enquiry log. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.start();
    }

    /** Rows in a table, -1 when it does not exist. */
    static int rows(String table) {
        // The table name is concatenated into the SQL, so it must be one of the test's own
        // constants. A null cursor from getSQL is turned into -1, and the logout and manager tests
        // read -1 as the table being gone.
        Cursor c = DatabaseHelper.getDatabaseHelperInstance(RuntimeEnvironment.getApplication()).getSQL("SELECT count(*) FROM " + table);
        if (c == null)
            return -1;
        // A count(*) query gives exactly one row, but the cursor starts before it, so moveToFirst
        // must come before getInt.
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** The latest shown dialog whose title or message is the text. */
    static AlertDialog shown(String text) {
        // The shadow keeps every dialog ever shown, including dismissed ones, so the scan runs
        // from the end and checks isShowing to get the latest live match.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof AlertDialog && all.get(i).isShowing()) {
                AlertDialog d = (AlertDialog) all.get(i);
                // Prefixing with "" turns a null title or message into the text "null" rather than
                // throwing, and contentEquals compares the text whatever CharSequence type the
                // dialog holds.
                if (text.contentEquals("" + shadowOf(d).getTitle()) || text.contentEquals("" + shadowOf(d).getMessage()))
                    return d;
            }
        return null;
    }

    static AlertDialog await(String text) throws InterruptedException {
        // Polls until a matching dialog is showing, then looks it up again to return it.
        AppHost.waitFor(() -> shown(text) != null);
        return shown(text);
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling runs whatever the click posted, such as a dismissal, an activity start or a
        // fragment transaction, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void offline() {
        // With no active network info the app sees no connection, which the offline sync and
        // version tests depend on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Whether the app has started an activity of the class (the started list is drained). */
    boolean started(Class<?> c) {
        boolean found = false;
        // Each call pops one intent, so the loop drains the whole list even after a match; later
        // checks then see only newer starts.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(c.getName());
        return found;
    }

    Activity mainAgain() {
        // Launching a fresh MainActivity re-runs its start-up checks (login date, stored version)
        // without logging in again.
        return AppHost.bringUp(new Intent(app, MainActivity.class));
    }

    @Test
    public void sessionStartFetchesTheMastersIntoTheirTables() throws Exception {
        AppHost.login("dse01");
        String[] masters = {"M_Crops", "M_Designation", "M_State", "M_District", "M_Model", "M_Category",
                "M_Competitor", "M_LostReason", "M_EnquirySource", "M_ProductApplicationList", "M_DivisionList",
                "M_ActivityList", "M_DigitalList", "M_DSEList", "M_EnquiryCategoryLogic", "M_Version",
                "M_Application", "M_CompiProd", "M_Cogenerator", "M_Prodcat", "M_Branch_name", "M_Sub_Vairiant",
                "M_HIERARCHY"};
        // The check rows(t) > 0 also rejects -1, so the wait ends only when all 23 tables exist
        // and hold data.
        AppHost.waitFor(() -> Arrays.stream(masters).allMatch(t -> rows(t) > 0));
        // The exact counts pin down what the dse01 login delivers: 2 DSEs, 2 branches and 1
        // hierarchy row.
        assertEquals(2, rows("M_DSEList"));
        assertEquals(2, rows("M_Branch_name"));
        assertEquals(1, rows("M_HIERARCHY"));
    }

    @Test
    public void managersGetTheirListsAndALoginOfAnotherDaySendsBackToLogin() throws Exception {
        AppHost.login("am01");
        AppHost.waitFor(() -> rows("M_TMList") == 1);
        AppHost.login("tm01");
        AppHost.waitFor(() -> rows("M_DealerList") == 2);
        // A territory login leaves no M_DSEList table at all, so the count is -1 rather than 0.
        assertEquals(-1, rows("M_DSEList"));

        // Moving last_login_dt back one day makes the stored login belong to another day. The
        // re-opened MainActivity must then send the user to LoginActivity and drop T_Login.
        DatabaseHelper.getDatabaseHelperInstance(app).getWritableDatabase().execSQL("UPDATE T_Login SET last_login_dt=?", new Object[] {AppHost.day(-1)});
        mainAgain();
        assertTrue(AppHost.next() instanceof LoginActivity);
        assertEquals(-1, rows("T_Login"));
    }

    @Test
    public void updateCheckFindsTheAppsVersionCurrent() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dse01");
        gApps g = (gApps) app;
        AppHost.waitFor(() -> g.mVersionEntity != null);
        // The served current version equals the build version, so no update dialog may appear and
        // drawer item 7 must open SupportFragment, unlike the forced case below.
        assertEquals(staticUtilsMethods.getBuildVersion(app), g.mVersionEntity.current_version);
        assertNull(shown("DealerDost: New Update"));
        home.onNavigationDrawerItemSelected(7);
        AppHost.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupportFragment);
    }

    void storeVersion(String version, int forced) {
        // Drops and recreates M_Version so it holds exactly one row: the given current version,
        // allowed version 3.6.0 and the forced flag.
        new MastersDBMethods(app);
        MastersDBMethods.DropVersionMasterTable();
        MastersDBMethods.CheckAndCreateVersionMasterTables();
        VersionList v = new VersionList();
        v.m_current_version = version;
        v.m_allowed_version = "3.6.0";
        v.m_forced_upgrade = forced;
        MastersDBMethods.InsertRecords_Version(v);
    }

    @Test
    public void anotherVersionOffersTheUpdateAndAForcedOneBlocksTheDrawer() throws Exception {
        AppHost.login("dse01");
        // Waiting for the login's own version fetch, then going offline, means the re-opened
        // activity compares against the row stored next.
        AppHost.waitFor(() -> ((gApps) app).mVersionEntity != null);
        offline();
        storeVersion("3.7.0", 0);
        mainAgain();
        AlertDialog d = await("DealerDost: New Update");
        assertEquals("New Version 3.7.0 is available. \nUpdate Application?", "" + shadowOf(d).getMessage());
        // Declining a non-forced update sets TriggeredClosed and restarts at SplashScreen.
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ApplicationConstant.TriggeredClosed);
        assertTrue(started(SplashScreen.class));

        // With forced set to 1 the warning dialog appears instead, and drawer item 7 must not
        // replace the container with SupportFragment.
        storeVersion("3.7.0", 1);
        MainActivity again = (MainActivity) mainAgain();
        await("DealerDost: Version Warning!");
        again.onNavigationDrawerItemSelected(7);
        // Idle so any fragment transaction item 7 might post has run before asserting it did not.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupportFragment);
    }

    @Test
    public void deviceIdIsSentAndMarkedSent() throws Exception {
        AppHost.login("dse01");
        new NotificationDBMethods(app);
        // A null regID from SelectUnsentRecords while T_Notification has its one row means the
        // device id was stored and marked sent.
        AppHost.waitFor(() -> rows("T_Notification") == 1 && NotificationDBMethods.SelectUnsentRecords().regID == null);
        String token = GCMConstants.REGID;
        assertTrue(token.length() > 0);
        // A second login must copy the same token into T_Login's gcm_reg.
        AppHost.login("dse01");
        assertEquals(token, LoginDBMethods.SelectLoginRecords().gcm_reg);
    }

    @Test
    public void exitFromTheDrawerClosesTheApp() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dse01");
        // Drawer item 13 is Exit. Confirming it ends at a finishing SplashScreen and a killed
        // process, as recorded by ShadowProcess.
        home.onNavigationDrawerItemSelected(13);
        press(await("Exit Application?"), AlertDialog.BUTTON_POSITIVE);
        Activity splash = AppHost.next();
        assertTrue(splash instanceof SplashScreen);
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backOnTheDashboardTopAsksBeforeExitingAndNoStays() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dse01");
        // Idle first so the dashboard is on top when back is pressed; otherwise back would not
        // reach the exit prompt.
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        press(await("Exit Application?"), AlertDialog.BUTTON_NEGATIVE);
        // Choosing No must start nothing and leave TriggeredClosed false.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ApplicationConstant.TriggeredClosed);
    }

    @Test
    public void logoutDropsTheTablesAndOpensLogin() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dse01");
        // Waiting until these tables hold rows gives the logout something to drop. settle lets
        // pending jobs finish, so the -1 checks reflect the logout's drops alone.
        AppHost.waitFor(() -> rows("M_Crops") > 0 && rows("M_Version") > 0 && rows("T_Notification") > 0);
        AppHost.settle();
        // Drawer item 14 is Logout.
        home.onNavigationDrawerItemSelected(14);
        press(await("Logout Application?"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppHost.next() instanceof LoginActivity);
        for (String t : new String[]{"T_Login", "M_Crops", "M_Version", "T_Notification", "T_Enquiry"})
            assertEquals(t, -1, rows(t));
    }

    /** An enquiry saved offline (an edit when enqId is set), as EnquiryController's offline save stores it. */
    void savedOffline(int id, String enqId, String name, String mobile) {
        // A null enqId stores a new enquiry, and a set enqId stores an edit of that server
        // enquiry, since enq_id and MainEnquiryID are both set from it. Each enquiry has one
        // product, model 12, at 650000 offered and 640000 expected.
        EnquiryEntity e = new EnquiryEntity();
        e.Unique_id = id;
        e.enq_id = e.MainEnquiryID = enqId;
        e.cust_name = name;
        e.cust_mobno = mobile;
        e.item_offer_price = "650000";
        e.m_CustExpected_Price = "640000";
        e.enq_status = 1;
        e.f_sys_cd_dse = 3001;
        e.f_sys_cd_dlr = 501;
        e.m_enq_dt = staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
        ProductEnquiredEntity p = new ProductEnquiredEntity();
        p.modelInterested = 12;
        p.offeredPrice = "650000";
        p.customerExpectedPrice = "640000";
        EnquiryDBMethods db = new EnquiryDBMethods(app);
        // No login has run yet when the tests call this, so both enquiry tables are created before
        // the insert.
        db.CheckAndCreateTables();
        db.CheckAndCreateTables_Mul();
        EnquiryDBMethods.InsertUpdateEnquiry(e, new ArrayList<>(Arrays.asList(p)));
    }

    /** The drawer's sync row once the dashboard has counted the pending enquiries. */
    static String syncRow(MainActivity home, int count) throws InterruptedException {
        // syncCount is the static count the dashboard sets after counting pending enquiries. Row 7
        // of the drawer adapter is read only after that, so its label carries the count.
        AppHost.waitFor(() -> ApplicationConstant.syncCount == count);
        ListView drawer = (ListView) home.mNavigationDrawerFragment.getView();
        return AppHost.texts(drawer.getAdapter().getView(7, null, drawer)).get(0);
    }

    @Test
    public void syncSendsTheOfflineEnquiries() throws Exception {
        // One edited enquiry and one new one make "Sync (2)". After a successful sync, drawer item
        // 6 must report that nothing is pending.
        savedOffline(1, "100001", "Balwinder Sandhu", "9876500001");
        savedOffline(2, null, "Kuldeep Brar", "9876522222");
        MainActivity home = (MainActivity) AppHost.login("dse01");
        assertEquals("Sync (2)", syncRow(home, 2));
        home.onNavigationDrawerItemSelected(6);
        press(await("Enquiries Synced Successfully."), AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> EnquiryDBMethods.SelectPendingEnquiryRecords().isEmpty());
        home.onNavigationDrawerItemSelected(6);
        assertNotNull(await("Enquiries Already Synced"));
    }

    @Test
    public void syncUpdatesEachEditedEnquiryOfTheBatchInPlace() throws Exception {
        savedOffline(1, "100001", "Balwinder Sandhu", "9876500001");
        savedOffline(2, "100002", "Harjit Singh", "9876500002");
        MainActivity home = (MainActivity) AppHost.login("dse01");
        syncRow(home, 2);
        home.onNavigationDrawerItemSelected(6);
        press(await("Enquiries Synced Successfully."), AlertDialog.BUTTON_POSITIVE);
        // After the sync, the edit search by mobile 9876500002 must find enquiry 100002 with the
        // offline expected price of 640000. That shows the batch updated the server record in
        // place.
        home.onNavigationDrawerItemSelected(3);
        shadowOf(Looper.getMainLooper()).idle();
        EditEnquiryFragment e = (EditEnquiryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        e.txtEnquiryMobileNumber.setText("9876500002");
        e.getView().findViewById(R.id.btnGetData).performClick();
        AppHost.waitFor(() -> e.alertDialog != null && e.alertDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.recyclerview.widget.RecyclerView) e.alertDialog.findViewById(R.id.recy_open_enqlist)).getChildAt(0).findViewById(R.id.ll_rowitem).performClick();
        EditSingleEnquiryActivity ed = (EditSingleEnquiryActivity) AppHost.next();
        AppHost.waitFor(() -> ed.mEntity != null && "100002".equals(ed.mEntity.MainEnquiryID));
        assertEquals("640000", ed.mEntity.m_CustExpected_Price);
    }

    @Test
    public void syncOfflineKeepsTheEnquiriesPending() throws Exception {
        savedOffline(1, null, "Gurpreet Sidhu", "9876511111");
        MainActivity home = (MainActivity) AppHost.login("dse01");
        syncRow(home, 1);
        offline();
        home.onNavigationDrawerItemSelected(6);
        // Offline sync stops at the no-internet dialog and leaves the one enquiry pending.
        await("No Internet Connection. \nEnable internet and try again later.");
        assertEquals(1, EnquiryDBMethods.SelectPendingEnquiryRecords().size());
    }

    @Test
    public void aFailedSyncListsTheFailureAndClearLogEmptiesTheLog() throws Exception {
        savedOffline(1, null, "Gurpreet Sidhu", "9876511111");
        // The empty customer name makes this record fail, so the log lists just that one enquiry
        // with its reason.
        savedOffline(2, null, "", "9876522222");
        MainActivity home = (MainActivity) AppHost.login("dse01");
        syncRow(home, 2);
        home.onNavigationDrawerItemSelected(6);
        press(await("Enquiries Sync failed. Check Log."), AlertDialog.BUTTON_POSITIVE);
        AlertDialog log = await("Failed enquiry details");
        ListView list = log.findViewById(R.id.lstEnquiryCategoryWise);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.texts(list.getAdapter().getView(0, null, list)).contains("Customer name and mobile number are required."));
        // The log dialog's negative button clears the log. After that no error records remain, and
        // nothing is left pending either.
        press(log, AlertDialog.BUTTON_NEGATIVE);
        AppHost.waitFor(() -> EnquiryDBMethods.SelectEnquiryRecordHavingError().isEmpty());
        assertTrue(EnquiryDBMethods.SelectPendingEnquiryRecords().isEmpty());
    }
}
