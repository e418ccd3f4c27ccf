package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.lorvatix.AppHost;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static com.lorvatix.AppHost.day;
import static com.lorvatix.AppHost.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard of each role: its counts, lists, charts and pickers. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * The screen login returns, set by open. Every helper reads it, so calling a helper before
     * open throws a NullPointerException.
     */
    Activity home;

    @Before
    public void setUp() throws Exception {
        // Runs first so a follow-up or MIS entry saved by an earlier test cannot change this
        // test's counts.
        AppHost.start();
        // Spinners report a selection on layout, as on a device, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() throws Exception {
        // System properties are JVM-wide, so the spinner mode is cleared to keep it out of other
        // test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    void open(String user) throws Exception {
        home = AppHost.login(user);
    }

    String text(int id) {
        // Casts to TextView, so id must name a TextView or a subclass such as EditText or Button.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows want; fails with what it shows otherwise. */
    void await(int id, String want) throws Exception {
        // On timeout, waitFor only says "timed out waiting". Catching that and asserting again
        // turns it into a failure that shows the wanted and the shown text.
        try {
            AppHost.waitFor(() -> want.equals(text(id)));
        } catch (AssertionError e) {
            assertEquals(want, text(id));
        }
    }

    List<String> texts(int id) {
        // Returns an empty list when the view is not VISIBLE, because AppHost.texts skips hidden
        // views.
        return AppHost.texts(home.findViewById(id));
    }

    void click(int id) {
        home.findViewById(id).performClick();
    }

    List<String> counts() {
        // Order is hot, warm, cold, then tv_ar_cnt; every expected list in this class uses the
        // same order.
        return Arrays.asList(text(R.id.tv_hot_cnt), text(R.id.tv_warm_cnt), text(R.id.tv_cold_cnt), text(R.id.tv_ar_cnt));
    }

    @Test
    public void dseCountsAreTheServersAndFollowASavedFollowUp() throws Exception {
        open("dse01");
        // The hot tile is awaited as the sign that counts have loaded; counts() then reads all
        // four tiles without waiting.
        await(R.id.tv_hot_cnt, "1");
        assertEquals(Arrays.asList("1", "1", "1", "1"), counts());
        assertEquals("Not For This User", text(R.id.tv_UnAssigned_cnt));
        ((gApps) home.getApplication()).folloUpController.SetFollowUpDetCust("100002", "Ready now", day(3), day(5), 2);
        // Waits for the toast confirming the follow-up save before refreshing, so the refresh
        // cannot read the counts from before the save. String.valueOf turns a missing toast into
        // "null", so startsWith cannot throw.
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Follow-up saved"));
        pullToRefresh();
        await(R.id.tv_hot_cnt, "2");
        // The saved follow-up is expected to turn 1,1,1,1 into 2,0,1,1, one enquiry moving from
        // warm to hot.
        assertEquals(Arrays.asList("2", "0", "1", "1"), counts());
    }

    @Test
    public void dseSeesItsOwnParticipationAndRepeatSale() throws Exception {
        open("dse02");
        await(R.id.tv_participation_cnt, "0");
        await(R.id.tv_repeat_sale_contribution_cnt, "0");
    }

    void pullToRefresh() throws Exception {
        // Takes the refresh listener from SwipeRefreshLayout's private mListener field by
        // reflection and calls onRefresh, the call a finished swipe makes, without sending touch
        // events.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.findViewById(R.id.swipe_container))).onRefresh();
    }

    @Test
    public void dealerCountsIncludeUnassignedEnquiries() throws Exception {
        open("dealer01");
        // Unlike a DSE, who sees "Not For This User", a dealer gets a number in the unassigned
        // tile, and its totals 2,2,1,1 exceed dse01's.
        await(R.id.tv_UnAssigned_cnt, "1");
        await(R.id.tv_hot_cnt, "2");
        assertEquals(Arrays.asList("2", "2", "1", "1"), counts());
        assertEquals("Dealer - Green Field Tractors", text(R.id.dashBoardHeader));
    }

    @Test
    public void leadershipRowsComeFromTheWholeNetwork() throws Exception {
        open("lead0");
        await(R.id.tv_avgage_cnt, "9");
        assertEquals(Arrays.asList("3", "3", "1", "2"), counts());
        assertEquals("1", text(R.id.tv_UnAssigned_cnt));
        // Only the "/ 4" ending is fixed; the figure before it is left free. The text is passed as
        // the failure message.
        assertTrue(text(R.id.tv_dse_actv_cnt), text(R.id.tv_dse_actv_cnt).endsWith("/ 4"));
        assertEquals("Leadership - Ravi Kumar", text(R.id.dashBoardHeader));
    }

    @Test
    public void asOnDateAndProductCategoryReloadTheCounts() throws Exception {
        open("dse01");
        await(R.id.tv_hot_cnt, "1");
        ((TextView) home.findViewById(R.id.txtin_ason)).setText(day(-30));
        click(R.id.btn_ason_go);
        await(R.id.tv_hot_cnt, "0");
        assertEquals(Arrays.asList("0", "0", "0", "0"), counts());
        ((TextView) home.findViewById(R.id.txtin_ason)).setText(day(0));
        // The date is put back to today, and the reload is triggered through the YTD tile rather
        // than Go.
        click(R.id.tv_ytd);
        await(R.id.tv_hot_cnt, "1");
        click(R.id.tv_prod_cat);
        // tv_prod_cat opens a single-choice dialog. Item 1 is picked, the positive button
        // confirms, and the looper idles so the label update runs before the check.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(1);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Implements", text(R.id.tv_prod_cat));
        await(R.id.tv_hot_cnt, "0");
    }

    @Test
    public void futureOrEmptyAsOnDateIsRefused() throws Exception {
        open("dse01");
        await(R.id.tv_hot_cnt, "1");
        ((TextView) home.findViewById(R.id.txtin_ason)).setText(day(1));
        click(R.id.btn_ason_go);
        // message() reads the latest alert dialog; after both refusals the hot count must still be
        // the earlier 1.
        assertEquals("As on date cannot be greater than current date.", message());
        ((TextView) home.findViewById(R.id.txtin_ason)).setText("");
        click(R.id.btn_ason_go);
        assertEquals("Please Enter As on date.", message());
        assertEquals("1", text(R.id.tv_hot_cnt));
    }

    @Test
    public void statisticsListFilterDrillDownAndBack() throws Exception {
        open("dealer01");
        await(R.id.statisticHeader, "Statistics (5)");
        assertTrue(texts(R.id.statisticsList).contains("Jaspreet Dhillon (DSE)"));
        ((TextView) home.findViewById(R.id.searchView)).setText("rohit");
        // Typing lower-case "rohit" is expected to keep "Rohit Bansal (DSE)", so the filter
        // ignores case, and to drop the other names. The search is cleared before rowNamed so the
        // wanted row is shown again.
        assertTrue(texts(R.id.statisticsList).contains("Rohit Bansal (DSE)"));
        assertFalse(texts(R.id.statisticsList).contains("Jaspreet Dhillon (DSE)"));
        ((TextView) home.findViewById(R.id.searchView)).setText("");
        rowNamed("Jaspreet Dhillon (DSE)").performClick();
        await(R.id.dashBoardHeader, "DSE - Jaspreet Dhillon");
        await(R.id.tv_hot_cnt, "1");
        // Back stays in the same activity: the drill-down goes back to the dealer header and the
        // 5-row list.
        home.onBackPressed();
        await(R.id.dashBoardHeader, "Dealer - Green Field Tractors");
        await(R.id.statisticHeader, "Statistics (5)");
    }

    View rowNamed(String name) {
        // Scans only the list's current child views and matches a row when any of its texts equals
        // name exactly. When no row matches it throws, listing every text in the list.
        ViewGroup list = home.findViewById(R.id.statisticsList);
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppHost.texts(list.getChildAt(i)).contains(name))
                return list.getChildAt(i);
        throw new AssertionError("no row " + name + " in " + AppHost.texts(list));
    }

    @Test
    public void dseFollowUpListShowsPastAndTodaysFollowUps() throws Exception {
        open("dse01");
        // Only today's list is awaited; yesterday's list is then read directly.
        AppHost.waitFor(() -> !texts(R.id.listFollowupTodayDetails).isEmpty());
        assertTrue(texts(R.id.listFollowupYesterdayDetails).contains("Balwinder Sandhu (9876500001)"));
        assertTrue(texts(R.id.listFollowupTodayDetails).contains("Harjit Grewal (9876500002)"));
    }

    @Test
    public void countTileListsItsEnquiriesAndOpensOneForEditing() throws Exception {
        open("dse01");
        await(R.id.tv_hot_cnt, "1");
        click(R.id.tv_hot_cnt);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ApplicationConstant.EnquriesText + "(1)", ((TextView) d.findViewById(R.id.txt_headertext)).getText().toString());
        RecyclerView recy = d.findViewById(R.id.recy_open_enqlist);
        // A measure and layout in a 480 by 800 box create the dialog's row views, so getChildAt(0)
        // and texts have something to read.
        recy.measure(0, 0);
        recy.layout(0, 0, 480, 800);
        assertTrue(AppHost.texts(recy).toString(), AppHost.texts(recy).toString().contains("Balwinder"));
        recy.getChildAt(0).findViewById(R.id.ll_rowitem).performClick();
        // Reads the intent from home's shadow instead of AppHost.next, so the editor is never
        // brought up; only its class and the enquiry id 100001 are checked.
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditSingleEnquiryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("100001", edit.getStringExtra(ApplicationConstant.Bundle_Enquiry_id));
    }

    /** Leadership dashboard for the financial year so far. */
    void openLeadershipYtd() throws Exception {
        open("lead0");
        await(R.id.tv_avgage_cnt, "9");
        // Switches the leadership dashboard to the financial year so far.
        click(R.id.tv_ytd);
        await(R.id.tv_avgage_cnt, "9");
    }

    @Test
    public void tileWithoutEnquiriesSaysSo() throws Exception {
        open("dse01");
        await(R.id.tv_hot_cnt, "1");
        click(R.id.tv_UnAssigned_cnt);
        // A tile with nothing behind it shows a toast and opens no dialog.
        AppHost.waitFor(() -> "No data available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    ChartData<?> chart(int icon, int chartId) throws Exception {
        // The icon click starts the chart's load. getData stays null until the chart is filled,
        // and that is what the wait checks.
        click(icon);
        Chart<?> c = home.findViewById(chartId);
        AppHost.waitFor(() -> c.getData() != null);
        return c.getData();
    }

    /** Sum of the slices of a pie: the shares in % the server gave. */
    static float share(ChartData<?> pie) {
        // Adds the value at each x index of data set 0. For example, two slices of 60 and 40 give
        // 100, which is what the tests expect of percentage pies.
        float sum = 0;
        for (int x = 0; x < pie.getXValCount(); x++)
            sum += pie.getDataSetByIndex(0).getEntryForXIndex(x).getVal();
        return sum;
    }

    @Test
    public void leadershipChartsShowTheServersFigures() throws Exception {
        openLeadershipYtd();
        ChartData<?> lost = chart(R.id.iv_lostCompt, R.id.lostCompetitorsChart);
        assertEquals(2, lost.getXValCount());
        ChartData<?> reasons = chart(R.id.iv_lostReason, R.id.lostRsnChart);
        assertEquals(2, reasons.getXValCount());
        ChartData<?> models = chart(R.id.iv_mstpopmodel, R.id.mostPopularModelChart);
        assertTrue(models.getXVals().toString(), models.getXVals().contains("DX 4042"));
        ChartData<?> delivered = chart(R.id.iv_dlrySrcImg, R.id.dlvryBySrcChart);
        assertEquals(2, delivered.getXValCount());
        click(R.id.iv_clk_gnrlStat);
        await(R.id.tv_gnrlStatCnt_name, "Count : 6");
        List<String> table = texts(R.id.ll_gnrlStatTable);
        // The table's texts come out flat, each figure right after its label, so indexOf("Open") +
        // 1 gives the Open figure, expected to be 7.
        assertEquals("7", table.get(table.indexOf("Open") + 1));
    }

    @Test
    public void repeatCustomerSourceAndActivityCharts() throws Exception {
        openLeadershipYtd();
        ChartData<?> contri = chart(R.id.iv_Rept_Cust_Contri, R.id.Rept_Cust_ContriChart);
        assertEquals(Arrays.asList("Acme Tractor Owner Enquiries", "Acme First Time Enquiries"), contri.getXVals());
        // The second slice, First Time Enquiries, is expected to hold the full 100.
        assertEquals(100f, contri.getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0.01f);
        assertEquals(100f, share(chart(R.id.iv_Rept_Cust_Distri, R.id.Rept_Cust_DistriChart)), 0.1f);
        assertEquals(100f, share(chart(R.id.iv_Enq_By_Src, R.id.Enq_By_SrcChart)), 0.1f);
        assertEquals(100f, share(chart(R.id.iv_Enq_Actv_wise, R.id.Enq_Actv_wiseChart)), 0.1f);
    }

    /** Opens the hierarchy popup, picks the entry named name in the spinner spinnerId and confirms. */
    void pickInHierarchy(int spinnerId, String name) throws Exception {
        click(R.id.tv_hierarchy);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = d.findViewById(spinnerId);
        // Waits until the spinner holds more than one entry before searching it.
        AppHost.waitFor(() -> spinner.getCount() > 1);
        int pos = 0;
        // Builds each entry's view through the adapter. If name never appears, pos runs past the
        // adapter's end and the lookup fails there.
        while (!AppHost.texts(spinner.getAdapter().getView(pos, null, spinner)).contains(name))
            pos++;
        // With the real-selection property from setUp, the selection listener fires on layout, not
        // inside setSelection; the idle that follows lets it fire before confirming.
        spinner.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.btn_select_hierarchy).performClick();
    }

    @Test
    public void hierarchyPickerLoadsTheChosenDealer() throws Exception {
        open("tm01");
        await(R.id.tv_avgage_cnt, "10");
        pickInHierarchy(R.id.spnDealer, "Harvest Motors");
        await(R.id.dashBoardHeader, "Dealer - Harvest Motors");
        // One statistics row, and the header reads "Statistic" in the singular.
        await(R.id.statisticHeader, "Statistic (1)");
        assertEquals("Pawan Saini (DSE)", texts(R.id.statisticsList).get(0));
        await(R.id.tv_hot_cnt, "1");
        assertEquals(Arrays.asList("1", "0", "0", "1"), counts());
        // The branch picker lists "All Branches" before the dealer's own branch.
        assertEquals(Arrays.asList("All Branches", "Karnal Main"), names(openBranches("Karnal Main")));
    }

    @Test
    public void pickingATerritoryManagerShowsOnlyHisDealers() throws Exception {
        open("lead0");
        await(R.id.tv_avgage_cnt, "9");
        pickInHierarchy(R.id.spnTM, "Rahul Pawar");
        assertEquals("Rahul Pawar", text(R.id.tv_hierarchy));
        await(R.id.tv_warm_cnt, "1");
        assertEquals(Arrays.asList("0", "1", "0", "0"), counts());
    }

    /** Opens the branch picker once the branch named name is stored; returns its list. */
    ListView openBranches(String name) throws Exception {
        // Waits until the branch master read by MastersDBMethods holds name, then opens the
        // picker.
        AppHost.waitFor(() -> MastersDBMethods.SelectRecords_BranchName().stream().anyMatch(b -> name.equals(b.branch_nm)));
        click(R.id.tv_branch);
        // The dialog's custom view holds one container whose child at index 1 is the ListView; a
        // layout change there breaks this lookup.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
        return (ListView) box.getChildAt(1);
    }

    static List<String> names(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        // Entries are built through the adapter instead of read from laid-out children, so rows
        // not yet drawn are included.
        for (int i = 0; i < list.getCount(); i++)
            out.addAll(AppHost.texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    @Test
    public void branchPickerLimitsTheDealerCounts() throws Exception {
        open("dealer01");
        await(R.id.tv_hot_cnt, "2");
        ListView branches = openBranches("Khanna");
        // Clicks the position of "Khanna" in names' order; the tile and the counts are expected to
        // narrow to that branch, 1,0,0,0.
        shadowOf(branches).performItemClick(names(branches).indexOf("Khanna"));
        assertEquals("Khanna", text(R.id.tv_branch));
        await(R.id.tv_hot_cnt, "1");
        assertEquals(Arrays.asList("1", "0", "0", "0"), counts());
    }
}
