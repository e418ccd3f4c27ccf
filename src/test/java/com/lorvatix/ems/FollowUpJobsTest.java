/*
 * Robolectric tests drive the follow-up and plan-to-buy (PTB) screens of MainActivity. Each test
 * logs in through AppHost, selects a navigation drawer position and checks the texts shown in the
 * fragment that sits in R.id.container. The helpers build on one another: open selects the
 * position and runs the main looper, and loaded also waits for the list to show. row climbs from a
 * customer's name to its row, trail taps that row and reads the dialog it opens, and callAndReturn
 * places a call and brings the screen back. Dialog checks use ShadowAlertDialog's latest dialog,
 * and the return from a call rests on the static ApplicationConstant.receiverFlag.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.AppHost;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lorvatix.AppHost.day;
import static com.lorvatix.AppHost.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-up list, PTB list, follow-up trail, and a call with its outcome recorded. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpJobsTest {
    /**
     * Customers as their rows show them, a name followed by a number in brackets. For dse01 each
     * one is expected in the follow-up section its constant names, while the PTB screen sorts them
     * by planned buying date instead.
     */
    static final String PAST = "Balwinder Sandhu (9876500001)", TODAY = "Harjit Grewal (9876500002)",
            TOMORROW = "Sarabjit Mann (9876500003)";

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /**
     * Returns whatever fragment sits in the container after the selection, which need not be a new
     * one. For a refused role the old fragment stays, and the refusal test detects this by
     * identity. The cast requires home to be a MainActivity.
     */
    static Fragment open(Activity home, int pos) {
        ((MainActivity) home).mNavigationDrawerFragment.selectFragmentItem(pos);
        // Runs the tasks the selection queued on the main looper, so the container lookup below
        // sees their result.
        shadowOf(Looper.getMainLooper()).idle();
        return ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> section(Fragment f, int id) {
        return AppHost.texts(f.getView().findViewById(id));
    }

    /**
     * Only fits screens whose list turns visible on its own, as for a DSE. For a dealer the list
     * starts GONE until a DSE is chosen, so the dealer test uses open and waits after its button
     * click instead.
     */
    static Fragment loaded(Activity home, int pos) throws Exception {
        Fragment f = open(home, pos);
        AppHost.waitFor(() -> f.getView().findViewById(R.id.listDealerDetails).getVisibility() == View.VISIBLE);
        return f;
    }

    /** The list row of a customer, by the name shown. */
    static View row(Fragment f, String name) {
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the name, ignoring case.
        // The first match is used, and no match ends in an IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        f.getView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        // Climbs to the enclosing rl1 view, which trail clicks and inside which callAndReturn
        // finds the call icon. If no ancestor has that id, the climb reaches a parent that is not
        // a View and the cast fails.
        while (v.getId() != R.id.rl1)
            v = (View) v.getParent();
        return v;
    }

    static List<String> trail(Fragment f, String name) throws Exception {
        // The dialog from before the tap is kept so the wait can spot a new one by identity; a
        // dialog left by an earlier trail call would otherwise already count as the latest.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row(f, name).performClick();
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ListView lv = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lstEnquiryCategoryWise);
        List<String> out = new ArrayList<>();
        // Each adapter row is built with a null convertView, so rows not laid out on screen are
        // read too. Texts are appended in adapter order, which the save tests rely on when they
        // expect the just-saved remark at index 0.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            out.addAll(AppHost.texts(lv.getAdapter().getView(i, null, lv)));
        return out;
    }

    @Test
    public void followUpListShowsTheDsesOpenEnquiriesInPastTodayAndNextSevenDays() throws Exception {
        Fragment f = loaded(AppHost.login("dse01"), 4);
        assertTrue(f instanceof FollowUpFragment);
        assertTrue(section(f, R.id.listFollowupYesterdayDetails).contains(PAST));
        assertTrue(section(f, R.id.listFollowupTodayDetails).contains(TODAY));
        assertTrue(section(f, R.id.listFollowupNext7DaysDetails).contains(TOMORROW));
        assertFalse(section(f, R.id.listDealerDetails).contains("Gurnam Dhaliwal (9876500004)")); // delivered
    }

    @Test
    public void dealerChoosesADseAndSeesThatDsesList() throws Exception {
        Activity home = AppHost.login("dealer01");
        // The DSE master list must hold more than one record before position 4 opens, so the DSE
        // spinner has entries when the fragment builds it.
        AppHost.waitFor(() -> MastersDBMethods.SelectRecords_DSE().size() > 1);
        Fragment f = open(home, 4);
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.layoutDSESelector).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.listDealerDetails).getVisibility());
        Spinner spn = f.getView().findViewById(R.id.spnDSE);
        MasterDropDownAdapter1 a = (MasterDropDownAdapter1) spn.getAdapter();
        int pos = 0;
        // Walks the adapter from index 0 to the entry whose ref_code is 3002.
        while (a.GetValueAtIndex(pos).ref_code != 3002)
            pos++;
        spn.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        f.getView().findViewById(R.id.btnGetFollowUp).performClick();
        AppHost.waitFor(() -> f.getView().findViewById(R.id.listDealerDetails).getVisibility() == View.VISIBLE);
        List<String> all = section(f, R.id.listDealerDetails);
        assertTrue(all.contains("Manpreet Sekhon (9876500006)"));
        // A customer of dse01 must not appear in the chosen DSE's list.
        assertFalse(all.contains(TODAY));
    }

    @Test
    public void followUpAndPtbAreRefusedToOtherRoles() throws Exception {
        Activity am = AppHost.login("am01");
        Fragment dash = ((MainActivity) am).getSupportFragmentManager().findFragmentById(R.id.container);
        // The dashboard fragment staying in the container shows that the screen was not replaced
        // for this role.
        assertTrue(open(am, 4) == dash);
        assertEquals("This Module is only for Dealer and DSE Users.", message());
        // Forgets the first refusal's dialog before position 5 (PTB) is tried, so the second check
        // reads a fresh refusal.
        ShadowAlertDialog.reset();
        assertTrue(open(am, 5) == dash);
        assertEquals("This Module is only for Dealer and DSE Users.", message());
    }

    @Test
    public void ptbListShowsEnquiriesByPlannedBuyingDate() throws Exception {
        Activity home = AppHost.login("dse01");
        loaded(home, 4);
        Fragment f = loaded(home, 5);
        assertTrue(f instanceof PTBFragment);
        assertTrue(section(f, R.id.listFollowupNext7DaysDetails).contains(PAST)); // buys in 5 days
        assertFalse(section(f, R.id.listDealerDetails).contains(TODAY)); // buys in 25 days
        assertTrue(trail(f, PAST).contains("Customer asked for a field demo"));
    }

    @Test
    public void tappingARowShowsTheFollowUpTrail() throws Exception {
        Fragment f = loaded(AppHost.login("dse01"), 4);
        assertTrue(trail(f, PAST).contains("Customer asked for a field demo"));
        assertEquals("Followup Details", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** Calls the customer, comes back from the call (the receiver's flag) and records the outcome. */
    static AlertDialog callAndReturn(Activity home, Fragment f, String name, String tel) {
        // The icon is taken from inside the customer's row, so the call goes to that customer. The
        // started intent must be ACTION_CALL with that number as a tel: URI.
        row(f, name).findViewById(R.id.imgCall).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getDataString());
        ApplicationConstant.receiverFlag = true; // set by OutgoingCallReceiver when the call ends
        // Pausing and resuming through the activity's controller lets the resume see the flag set
        // above. The latest dialog afterwards is taken as the outcome dialog.
        AppHost.controller(home).pause().resume();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void afterTheCallTheOutcomeIsSavedAndTheListAndTrailShowIt() throws Exception {
        Activity home = AppHost.login("dse01");
        Fragment f = loaded(home, 4);
        AlertDialog d = callAndReturn(home, f, TODAY, "9876500002");
        // The plan-to-buy date comes preset to 25 days ahead, the buying date the PTB test notes
        // for this customer.
        assertEquals(day(25), ((jDateTimeCtrl) d.findViewById(R.id.dtNextPlanToBuyAlert)).getTextView().getText().toString());
        ((jDateTimeCtrl) d.findViewById(R.id.dtFollowupAlert)).getTextView().setText(day(3));
        ((EditText) d.findViewById(R.id.txtRemark)).setText("Wants a second demo");
        // With the next follow-up 3 days ahead and a remark, the save must close the dialog and
        // move the customer from the today section into the next-seven-days section.
        d.findViewById(R.id.btnset).performClick();
        AppHost.waitFor(() -> !d.isShowing() && section(f, R.id.listFollowupNext7DaysDetails).contains(TODAY));
        assertEquals("Follow-up saved for enquiry 100002.", ShadowToast.getTextOfLatestToast());
        assertFalse(section(f, R.id.listFollowupTodayDetails).contains(TODAY));
        assertEquals("Wants a second demo", trail(f, TODAY).get(0));
    }

    @Test
    public void fromThePtbListTheSaveClosesItsDialogAndItsTrailShowsTheOutcome() throws Exception {
        Activity home = AppHost.login("dse01");
        Fragment f = loaded(home, 5);
        AlertDialog d = callAndReturn(home, f, PAST, "9876500001");
        ((jDateTimeCtrl) d.findViewById(R.id.dtFollowupAlert)).getTextView().setText(day(2));
        ((EditText) d.findViewById(R.id.txtRemark)).setText("Demo fixed");
        d.findViewById(R.id.btnset).performClick();
        // Only the dialog closing is awaited here; the trail read afterwards must already start
        // with the new remark.
        AppHost.waitFor(() -> !d.isShowing());
        assertEquals("Demo fixed", trail(f, PAST).get(0));
    }

    @Test
    public void outcomeWithoutDateOrRemarkOrWithAPastDateIsRefused() throws Exception {
        Activity home = AppHost.login("dse01");
        Fragment f = loaded(home, 4);
        // Each click is refused by one check in turn: first an empty next date, then a date before
        // today, then an empty remark.
        AlertDialog d = callAndReturn(home, f, PAST, "9876500001");
        TextView next = ((jDateTimeCtrl) d.findViewById(R.id.dtFollowupAlert)).getTextView();
        d.findViewById(R.id.btnset).performClick();
        assertEquals("Select next follow-up date.", message());
        next.setText(day(-1));
        d.findViewById(R.id.btnset).performClick();
        assertEquals("Next follow-up date cannot be less than current date.", message());
        next.setText(day(1));
        d.findViewById(R.id.btnset).performClick();
        assertEquals("Enter remark.", message());
        // After the refusals the dialog is still open and the customer is still in the past
        // section, so nothing was saved.
        AppHost.idleFor(1);
        assertTrue(d.isShowing());
        assertTrue(section(f, R.id.listFollowupYesterdayDetails).contains(PAST));
    }
}
