/*
 * Drives the demonstrator home screen under Robolectric. Each test starts AppHost, logs in as a
 * demonstrator and calls pie() first, so every later step starts after the dashboard chart has its
 * data. Helpers switch the drawer to daily activity, pick a dealer, type achieved values into rows
 * and press save. Results are checked in toasts, in the unsent count from DailyActivityDBMethods
 * and in the pie chart's labels. Clearing the active network through the ConnectivityManager
 * shadow keeps a save on the device until the menu sync sends it.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.PieChart;
import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.DailyActivityDBMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Target dashboard, daily actuals and sync of pending actuals (demonstrator, role 9). */
@RunWith(RobolectricTestRunner.class)
public class DemonstratorJobsTest {
    /**
     * Reassigned after recreate in the rotation test, so helpers must read this field rather than
     * keep their own copy of the activity.
     */
    MainActivity_Demonstrator home;

    /**
     * Runs before each test, so every test gets a fresh login; the cast throws ClassCastException
     * if the login does not land on MainActivity_Demonstrator.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.start();
        home = (MainActivity_Demonstrator) AppHost.login("demo01");
    }


    /**
     * Looks the chart up again on each call, so it also finds the chart of a dashboard shown again
     * after a drawer switch; it returns only once getData is non-null, so label checks never read
     * an empty chart.
     */
    PieChart pie() throws InterruptedException {
        PieChart pie = home.findViewById(R.id.pieChart1);
        AppHost.waitFor(() -> pie.getData() != null);
        return pie;
    }

    /** Drawer row 1, the dealer picked in the spinner; returns the activity rows. */
    LinearLayout dailyActivity(int dealer) throws InterruptedException {
        // Row 1 swaps the container to daily activity; the idle gives that fragment change a
        // chance to run before its spinner is touched.
        home.mNavigationDrawerFragment.selectFragmentItem(1);
        AppHost.idleFor(1);
        ((Spinner) home.findViewById(R.id.spnDealerShip)).setSelection(dealer, false);
        // The selection passes false for animate; this idle lets the selection listener rebuild
        // listActivities before the rows are returned.
        AppHost.idleFor(1);
        return home.findViewById(R.id.listActivities);
    }

    /**
     * Indexes the children of listActivities, each holding its own edtTodyAchvd field, so
     * enter(rows, 1, "1") writes the second activity's achieved value.
     */
    void enter(LinearLayout rows, int row, String value) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.edtTodyAchvd)).setText(value);
    }

    void save() throws InterruptedException {
        // Resetting first makes the wait below see only a toast raised by this click, not one left
        // from an earlier save.
        ShadowToast.reset();
        home.findViewById(R.id.btnDailyActivitySave).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        AppHost.idleFor(1);
    }

    /** Waits for the background saves until the number of unsent actuals is n. */
    void pending(int n) throws InterruptedException {
        AppHost.waitFor(() -> new DailyActivityDBMethods(home).GetPendingRecords().size() == n);
    }

    @Test
    public void monthlyTargetsFillThePieChart() throws Exception {
        PieChart pie = pie();
        assertEquals("Till date no targets achieved. \nYou need to achieve 20 activity targets.", pie.getCenterText());
        // With 20 targets and nothing achieved, the three slices read 0 till yesterday, 0 today
        // and 20 pending.
        assertEquals(Arrays.asList("Till Yesterday (0)", "Today's (0)", "Pending (20)"), pie.getData().getXVals());
        assertEquals(4, DailyActivityDBMethods.CheckRecordCount());
    }

    @Test
    public void dailyActualsAreSavedSentAndShownOnTheDashboard() throws Exception {
        pie();
        LinearLayout rows = dailyActivity(1);
        // Texts come out row by row: an activity name followed by three numbers for each of the
        // two rows.
        assertEquals(Arrays.asList("Field demonstration", "8", "0", "0", "Village meeting", "4", "0", "0"), AppHost.texts(rows));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutYesData).getVisibility());
        assertTrue(rows.isShown());
        enter(rows, 0, "3");
        enter(rows, 1, "1");
        save();
        assertEquals("Activity saved.", ShadowToast.getTextOfLatestToast());
        // Zero unsent actuals shows the save was also sent, not only stored.
        pending(0);

        home.mNavigationDrawerFragment.selectFragmentItem(0);
        AppHost.idleFor(1);
        // Entering 3 and 1 adds 4 for today, so pending drops from 20 to 16.
        assertEquals(Arrays.asList("Till Yesterday (0)", "Today's (4)", "Pending (16)"), pie().getData().getXVals());
    }

    @Test
    public void aRotatedScreenStillFollowsTheDrawer() throws Exception {
        pie();
        // recreate returns a new activity instance; home is rebound so the drawer helpers act on
        // the live screen.
        home = (MainActivity_Demonstrator) AppHost.controller(home).recreate().get();
        dailyActivity(1);
        assertEquals("DealerDost Daily Activity", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void pendingActualsAreSyncedFromTheMenu() throws Exception {
        pie();
        LinearLayout rows = dailyActivity(2);
        // Menu item 0 is the sync; with nothing unsent it only reports that there are no pending
        // records.
        shadowOf(home).clickMenuItem(0);
        assertEquals("No pending records", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // The original NetworkInfo is kept before clearing it; without a network the save stays on
        // the device, giving one pending actual.
        shadowOf(cm).setActiveNetworkInfo(null);
        enter(rows, 1, "2");
        home.findViewById(R.id.btnDailyActivitySave).performClick();
        pending(1);

        // Restoring the saved network lets the second menu sync send the pending actual, bringing
        // the count back to zero.
        shadowOf(cm).setActiveNetworkInfo(net);
        ShadowToast.reset();
        shadowOf(home).clickMenuItem(0);
        AppHost.waitFor(() -> "Activity saved.".equals(ShadowToast.getTextOfLatestToast()));
        pending(0);
    }

    @Test
    public void saveNeedsAnEntryAndThePlaceholderDealerShowsNoRows() throws Exception {
        pie();
        // Dealer position 0 is the placeholder with no activity rows, and save with no rows is
        // refused.
        LinearLayout rows = dailyActivity(0);
        assertEquals(0, rows.getChildCount());
        save();
        assertEquals("Enter atleast one daily activity to save", ShadowToast.getTextOfLatestToast());
        // Dealer 2 does have rows, but with none filled in save is still refused with the same
        // message.
        rows = dailyActivity(2);
        assertTrue(AppHost.texts(rows).contains("Service camp"));
        save();
        assertEquals("Enter atleast one daily activity to save", ShadowToast.getTextOfLatestToast());
    }
}
