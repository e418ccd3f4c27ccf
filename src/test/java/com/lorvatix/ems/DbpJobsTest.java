/*
 * Tests the DBP module: login, moving from the EMS home to DBPActivity through drawer row 9, the
 * dashboard's state tables, drill-down by subordinate, the daily MIS form, and switching back to
 * EMS. The dbp field holds the activity every helper reads. Sections fill in asynchronously, so
 * waitRows polls a section's texts until they begin with the wanted values, then lets one-second
 * timers run. Form helpers address the six MIS fields by their index in the MIS array.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.DBP_Dealer_DATA;
import com.lorvatix.sql.DB_GetDelaerlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DBP dashboard, drill-down, daily MIS entry and switching between EMS and DBP (managers). */
@RunWith(RobolectricTestRunner.class)
public class DbpJobsTest {
    /**
     * Index 0 is the field the "Today's Actual Shipment" check refuses at 101, and index 5 the one
     * the "NextDay Actual Collection" check refuses when empty; fill takes values in this order.
     */
    static final int[] MIS = {R.id.edt_shipment_t, R.id.edt_deliveries_t, R.id.edt_collection_t,
            R.id.edt_shipment_n, R.id.edt_deleveries_n, R.id.edt_collection_n};
    DBPActivity dbp;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }


    /** Logs in, opens DBP from MainActivity's drawer row 9 (the cleared task's MainActivity ends). */
    DBPActivity open(String user) throws Exception {
        // Row 9 of MainActivity's drawer starts DBPActivity; AppHost.next waits for that start and
        // brings the activity up.
        MainActivity home = (MainActivity) AppHost.login(user);
        home.onNavigationDrawerItemSelected(9);
        dbp = (DBPActivity) AppHost.next();
        AppHost.destroy(home);
        // A lone empty string makes waitRows wait for any text at all in the section.
        waitRows(R.id.ll_allstateviews3, "");
        return dbp;
    }

    List<String> rows(int id) {
        View v = dbp.findViewById(id);
        return v == null ? Arrays.asList() : AppHost.texts(v);
    }

    /** Waits until the section's texts start with the given ones. */
    void waitRows(int id, String... first) throws InterruptedException {
        AppHost.waitFor(() -> {
            List<String> t = rows(id);
            // Needs at least one value. A lone "" waits for any text; otherwise the leading texts
            // must equal first, so "Haryana", "40" matches ["Haryana", "40", "Punjab", ...]. The
            // size check keeps subList in range.
            return t.size() >= first.length && (first[0].isEmpty() ? t.size() > 0 : t.subList(0, first.length).equals(Arrays.asList(first)));
        });
        // Lets one-second timers fire, then waits until the background work they started has run
        // out.
        AppHost.idleFor(1);
    }

    /** Waits for the spinner entry showing the name (and the list's first layout), then picks it. */
    void pick(int spinner, String name) throws InterruptedException {
        Spinner sp = dbp.findViewById(spinner);
        // One-element array so the lambda can write the index. The loop does not stop early, so
        // the last matching entry wins.
        int[] at = {-1};
        AppHost.waitFor(() -> {
            for (int i = 0; i < sp.getCount(); i++)
                if (AppHost.texts(sp.getAdapter().getView(i, null, sp)).contains(name))
                    at[0] = i;
            return at[0] >= 0;
        });
        AppHost.idleFor(1);
        // Passing false selects without animation; the idle after it lets the reload this
        // selection starts run.
        sp.setSelection(at[0], false);
        AppHost.idleFor(1);
    }

    String header() {
        return ((TextView) dbp.findViewById(R.id.dashBoardHeader)).getText().toString();
    }

    void misForm() throws InterruptedException {
        // Drawer item 1 opens the MIS form. The wait needs the dealer spinner to exist and to hold
        // exactly 3 entries, its list loaded.
        dbp.mNavigationDrawerFragment.selectFragmentItem(1);
        AppHost.waitFor(() -> dbp.findViewById(R.id.spndelaerlist) != null
                && ((Spinner) dbp.findViewById(R.id.spndelaerlist)).getCount() == 3);
        AppHost.idleFor(1);
    }

    void fill(String... values) {
        for (int i = 0; i < MIS.length; i++)
            ((EditText) dbp.findViewById(MIS[i])).setText(values[i]);
    }

    String field(int i) {
        return ((EditText) dbp.findViewById(MIS[i])).getText().toString();
    }

    void submit() {
        // Clearing toasts keeps one from an earlier submit from passing the next check; validation
        // toasts are read right after the click.
        ShadowToast.reset();
        dbp.findViewById(R.id._report_sub).performClick();
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    static String text(Calendar c) {
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(c.getTime());
    }

    /** Picks a day relative to today with the form's date picker. */
    void pickDay(int offset) {
        Calendar c = day(offset);
        // Opens the form's date picker. updateDate takes the 0-based month Calendar.MONTH gives,
        // so the values pass through unchanged, and the positive button confirms.
        dbp.findViewById(R.id.image_date).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dashboardShowsTheTablesOfTheManagersDealers() throws Exception {
        open("tm01");
        assertEquals("TM - Manoj Yadav", header());
        // Daily: state, then plan (yesterday's next-day entries) and today's actual for billing, delivery, collection.
        waitRows(R.id.ll_alldivstateviews, "Haryana", "2", "0", "2", "0", "3", "0", "Punjab", "4", "0", "3", "0", "6", "0");
        // 14 texts is two states of 7, a name and six figures, so only Haryana and Punjab are
        // listed.
        assertEquals(14, rows(R.id.ll_alldivstateviews).size());
        waitRows(R.id.ll_allstateviews, "Haryana", "40");
        waitRows(R.id.ll_allstateviews1, "Haryana", "38");
        waitRows(R.id.ll_allstateviews2, "Haryana", "70");
        // Nine figures in three groups of three; the next test's saved MIS fills the second and
        // third of each group.
        assertEquals(Arrays.asList("6", "0", "0", "9", "0", "0", "5", "0", "0"), rows(R.id.ll_allstateviews3));
    }

    @Test
    public void offlineTheMisFormAndTheDashboardUseTheStoredTables() throws Exception {
        open("tm01");
        misForm();
        dbp.mNavigationDrawerFragment.selectFragmentItem(0);
        waitRows(R.id.ll_allstateviews2, "Haryana", "70");
        ConnectivityManager cm = (ConnectivityManager) dbp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app must read stored tables. The form and dashboard were
        // opened online just before, so the same figures are expected offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        misForm();
        dbp.mNavigationDrawerFragment.selectFragmentItem(0);
        waitRows(R.id.ll_alldivstateviews, "Haryana", "2", "0", "2", "0", "3", "0", "Punjab", "4", "0", "3", "0", "6", "0");
        waitRows(R.id.ll_allstateviews, "Haryana", "40");
        waitRows(R.id.ll_allstateviews1, "Haryana", "38");
        waitRows(R.id.ll_allstateviews2, "Haryana", "70");
        waitRows(R.id.ll_allstateviews3, "6", "0", "0", "9", "0", "0", "5", "0", "0");
        pick(R.id.spinner_division, "Harvest Motors");
        assertEquals("Dealer - Harvest Motors", header());
    }

    @Test
    public void drillDownBySubordinateReloadsTheDashboard() throws Exception {
        open("lead0");
        assertEquals("LeaderShip - Ravi Kumar", header());
        waitRows(R.id.ll_allstateviews, "Haryana", "40");
        // containsAll checks the other states only by presence, not by position.
        assertTrue(rows(R.id.ll_allstateviews).containsAll(Arrays.asList("Maharashtra", "45", "Punjab", "60")));
        pick(R.id.spinner_division, "Vikas Patil");
        assertEquals("DBM - Vikas Patil", header());
        waitRows(R.id.ll_alldivstateviews, "Maharashtra", "2", "0", "1", "0", "2", "0");
        // Seven texts is a single state row: under this manager only Maharashtra.
        assertEquals(7, rows(R.id.ll_alldivstateviews).size());
        pick(R.id.spinner_division, "Sanjay Jadhav");
        assertEquals("AM - Sanjay Jadhav", header());
        pick(R.id.spinner_division, "Rahul Pawar");
        assertEquals("TM - Rahul Pawar", header());
        pick(R.id.spinner_division, "Kisan Agro Sales");
        assertEquals("Dealer - Kisan Agro Sales", header());
        waitRows(R.id.ll_allstateviews, "Maharashtra", "45");

        // The back icon returns straight to the leadership top level, whatever depth was reached.
        dbp.findViewById(R.id.iv_back_state1).performClick();
        AppHost.idleFor(1);
        assertEquals("LeaderShip - Ravi Kumar", header());
        waitRows(R.id.ll_allstateviews, "Haryana", "40");
    }

    @Test
    public void dailyMisIsSavedAndTheDashboardFollows() throws Exception {
        open("tm01");
        misForm();
        // The dealer-list store must hold a token once the form has loaded.
        assertTrue(new DB_GetDelaerlist(dbp).getToken().startsWith("TK1301"));
        pick(R.id.spndelaerlist, "Green Field Tractors");
        assertEquals("Location : Ludhiana", ((TextView) dbp.findViewById(R.id.txt_location)).getText().toString());
        assertEquals("", field(0));
        fill("5", "4", "3", "2", "1", "8");
        submit();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Data saved successfully.", ShadowToast.getTextOfLatestToast());
        // After a save the form is reset: the dealer spinner is back at 0 and the fields are
        // empty.
        assertEquals(0, ((Spinner) dbp.findViewById(R.id.spndelaerlist)).getSelectedItemPosition());
        assertEquals("", field(0));

        dbp.mNavigationDrawerFragment.selectFragmentItem(0);
        // Saving 5,4,3,2,1,8 for the Punjab dealer turns Punjab's 4,0,3,0,6,0 into 4,5,3,4,6,3:
        // each second figure takes today's shipment 5, deliveries 4 and collection 3.
        waitRows(R.id.ll_alldivstateviews, "Haryana", "2", "0", "2", "0", "3", "0", "Punjab", "4", "5", "3", "4", "6", "3");
        // Each group takes a today value, then a next-day one: shipment 5 and 2 give 6,5,2,
        // collection 3 and 8 give 9,3,8, deliveries 4 and 1 give 5,4,1.
        waitRows(R.id.ll_allstateviews3, "6", "5", "2", "9", "3", "8", "5", "4", "1");
    }

    @Test
    public void misEntryRefusesMissingDealerAndValuesOver100AndLoadsASavedDay() throws Exception {
        open("am01");
        misForm();
        // Checks run in this order: dealer chosen, then the 0 to 100 range (101 refused, 100
        // passes), then an empty field.
        submit();
        assertEquals("Please Select Dealer.", ShadowToast.getTextOfLatestToast());
        pick(R.id.spndelaerlist, "Harvest Motors");
        fill("101", "1", "1", "1", "1", "1");
        submit();
        assertEquals("Please Enter Today's Actual Shipment Between 0 to 100. ", ShadowToast.getTextOfLatestToast());
        fill("100", "1", "1", "1", "1", "");
        submit();
        assertEquals("Please Enter NextDay Actual Collection Between 0 to 100.", ShadowToast.getTextOfLatestToast());
        // No record may exist for today after the refused submits.
        assertNull(new DBP_Dealer_DATA(dbp).SelectRecords_(502, text(day(0))));

        pickDay(-1);
        // Picking yesterday loads the day stored on the server into the fields. The labels then
        // show yesterday for the actual figures and today for the next-day plan.
        AppHost.waitFor(() -> "1".equals(field(0)));
        assertEquals(Arrays.asList("1", "1", "2", "2", "2", "3"), Arrays.asList(field(0), field(1), field(2), field(3), field(4), field(5)));
        assertEquals("Today Actual (" + text(day(-1)) + ")", ((TextView) dbp.findViewById(R.id.lbl_todayactual)).getText().toString());
        assertEquals("Next day Plan (" + text(day(0)) + ")", ((TextView) dbp.findViewById(R.id.lbl_nextdayplan)).getText().toString());
    }

    @Test
    public void switchingBetweenEmsAndDbp() throws Exception {
        open("dbm01");
        // Drawer item 2 of DBP starts the EMS MainActivity; dbp is destroyed before row 9 starts a
        // new DBPActivity.
        dbp.mNavigationDrawerFragment.selectFragmentItem(2);
        Activity ems = AppHost.next();
        assertTrue(ems instanceof MainActivity);
        AppHost.destroy(dbp);
        ((MainActivity) ems).onNavigationDrawerItemSelected(9);
        dbp = (DBPActivity) AppHost.next();
        waitRows(R.id.ll_allstateviews, "Haryana", "40");
        assertEquals("DBM - Anil Sharma", header());
    }

    @Test
    public void dbpIsRefusedToDealerSideUsers() throws Exception {
        MainActivity home = (MainActivity) AppHost.login("dealer01");
        home.onNavigationDrawerItemSelected(9);
        AppHost.idleFor(1);
        assertEquals("You are not authorized to view this module", AppHost.message());
        // The refusal is an alert only: no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
