/*
 * Exercises the dealer-side enquiry screens of MainActivity under Robolectric: quick enquiry, the
 * four-page new enquiry, and edit enquiry through its search dialog. Each test starts AppHost;
 * login then waits until the state, model and application masters hold more than one entry.
 * Helpers open a drawer row and take the fragment in R.id.container, keep the four enquiry pages
 * in fields, pick spinner entries by code and answer dialogs through the Robolectric shadows.
 * Results are read from dialog messages and toasts, from the pending tables of EnquiryDBMethods
 * and QuickEnquiryDBMethods, and from the rows of a later edit search. Offline cases clear the
 * active network so a save falls back to the device.
 */
package com.lorvatix.ems;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.AppHost;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.adaptor.MasterDropDownAdapterSubVar;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.sql.EnquiryDBMethods;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.sql.QuickEnquiryDBMethods;
import com.lorvatix.utils.ApplicationConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorvatix.AppHost.day;
import static com.lorvatix.AppHost.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick, new and edited enquiries and the location lists, from MainActivity's drawer rows 1 (quick
 * enquiry), 2 (new enquiry) and 3 (edit enquiry), logged in as a DSE, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnquiryJobsTest {
    /**
     * Set by login, or directly in the dealer-row test; every helper reads it, so a test must log
     * in before opening any row.
     */
    MainActivity home;
    /**
     * The page fields are filled by pages() from whichever adapter was passed last; after
     * openFromSearch they point at the edit activity's pages, not the new enquiry's.
     */
    EnquiryFragment_CustomerDetails cust;
    EnquiryFragment_OldTractorDetails old;
    EnquiryFragment_EnquiryDetails det;
    EnquiryFragment_EnquiryStatus stat;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    /**
     * The waits ask for sizes above 1 because position 0 of each list is treated as a placeholder,
     * as names() shows by starting at index 1.
     */
    void login(String user) throws Exception {
        home = (MainActivity) AppHost.login(user);
        AppHost.waitFor(() -> MastersDBMethods.SelectRecords_State().size() > 1 && MastersDBMethods.SelectRecords_Model().size() > 1
                && new MastersDBMethods(home).SelectRecords_Application().size() > 1);
    }

    /**
     * The unchecked cast takes T from the caller's variable, so a wrong expected type throws
     * ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    <T> T open(int row) {
        // Calls the drawer callback directly, then idles the main looper so the fragment
        // transaction has committed before findFragmentById runs.
        home.onNavigationDrawerItemSelected(row);
        idle();
        return (T) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    NewEnquiryFragment openNew() {
        // Refreshing the page fields on every call means a second openNew rebinds them to what the
        // latest fragment's adapter returns.
        NewEnquiryFragment n = open(2);
        pages(n.adapter);
        return n;
    }

    /**
     * Positions 0 to 3 are cast to customer, old tractor, enquiry details and status pages; an
     * adapter with another order fails on these casts.
     */
    void pages(com.lorvatix.adaptor.EnquiryFragmentAdaptor a) {
        cust = (EnquiryFragment_CustomerDetails) a.getItem(0);
        old = (EnquiryFragment_OldTractorDetails) a.getItem(1);
        det = (EnquiryFragment_EnquiryDetails) a.getItem(2);
        stat = (EnquiryFragment_EnquiryStatus) a.getItem(3);
    }

    static void idle() {
        // Runs the tasks queued on the main looper, so work posted by clicks and selections
        // happens before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the entry with the given code, as a tap on that row would. */
    static void pick(Spinner s, int code) {
        SpinnerAdapter a = s.getAdapter();
        // Turns a code into a position through whichever of the two adapter types the spinner
        // holds; any other adapter type throws ClassCastException. For example,
        // pick(spnSubVariant, 122) selects the row whose ID is 122.
        s.setSelection(a instanceof MasterDropDownAdapter1 ? ((MasterDropDownAdapter1) a).GetSelectedPositionByID(code)
                : ((MasterDropDownAdapterSubVar) a).GetSelectedPositionByID(code));
        idle();
    }

    /** Punjab, Ludhiana, Ludhiana East, Bhattian: each list is filled from the server once the level above is picked. */
    static void place(Spinner... levels) throws Exception {
        // Codes are applied by index from the top level down, so passing three spinners uses only
        // the first three codes and leaves the last level unpicked.
        int[] codes = {1, 11, 111, 1112};
        for (int i = 0; i < levels.length; i++) {
            Spinner s = levels[i];
            // The wait comes before each pick, because a level's list holds more than its
            // placeholder only after the level above has been picked.
            AppHost.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > 1);
            pick(s, codes[i]);
        }
    }


    /** The showing dialog with this message; late replies of other screens may show theirs above it. */
    static android.app.Dialog dialog(String text) {
        // Walks every dialog shown so far rather than only the latest, and returns null when no
        // matching dialog is still showing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && message(d).equals(text))
                return d;
        return null;
    }

    static void press(int button) {
        // Acts only on the latest alert dialog, so it must directly follow the click that raised
        // the intended one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static List<String> rows(AlertDialog d) {
        RecyclerView list = d.findViewById(R.id.recy_open_enqlist);
        // Idling lets the RecyclerView lay out its rows before texts reads them.
        idle();
        return AppHost.texts(list);
    }

    void offline() {
        // Stays in effect for the rest of the test unless a saved NetworkInfo is put back, as the
        // repeated offline test does.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // ------------------------------------------------------------------ quick enquiry, location lists

    QuickEnquiryFragment fillQuick(String name, String mobile) throws Exception {
        QuickEnquiryFragment q = open(1);
        q.txtCustomerName.setText(name);
        q.txtMobileNo.setText(mobile);
        place(q.spnState, q.spnDistrict, q.spnTehsil, q.spnVillage);
        // The model is picked before the sub-variant, since 122 is looked up in the sub-variant
        // spinner's current adapter.
        pick(q.spnModelInterest, 12);
        pick(q.spnSubVariant, 122);
        q.dtFollowup.getTextView().setText(day(1));
        q.dtExpectedPurchase.getTextView().setText(day(20));
        return q;
    }

    void saveQuick(QuickEnquiryFragment q) throws Exception {
        // The first dialog only confirms; nothing is saved until the positive button is pressed,
        // and the wait is for the success message that follows.
        q.btnSave.performClick();
        assertEquals("Do you want to save quick enquiry?", message());
        press(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> message().equals("Quick enquiry saved successfully."));
    }

    @Test
    public void quickEnquiryIsSavedToTheDeviceAndTheFormResets() throws Exception {
        login("dse01");
        QuickEnquiryFragment q = fillQuick("Gurpreet", "9876511111");
        // Tapping the village text opens a list dialog; choosing position 1 there gives village
        // code 1111 instead of the 1112 that place() picked in the spinner.
        q.txt_village.performClick();
        ((ListView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1)).performItemClick(null, 1, 1);
        saveQuick(q);
        ArrayList<QuickEnquiryEntity> saved = QuickEnquiryDBMethods.SelectPendingEnquiryRecords();
        assertEquals(1, saved.size());
        assertEquals("Gurpreet", saved.get(0).cust_name);
        assertEquals(1111, saved.get(0).village_cd);
        assertEquals("Jassowal", saved.get(0).cust_village);
        assertEquals("122", saved.get(0).SubVar_cd);
        // A successful save clears the form, including village_cd back to 0.
        assertEquals("", q.txtCustomerName.getText().toString());
        assertEquals(0, q.village_cd);
    }

    @Test
    public void quickEnquiryRefusesAnEmptyNameAShortMobileAndAMissingVillage() throws Exception {
        login("dse01");
        // Checks run in order name, mobile, village; each fix uncovers the next message.
        QuickEnquiryFragment q = fillQuick("", "9876511111");
        q.btnSave.performClick();
        assertEquals("Enter customer name.", message());
        q.txtCustomerName.setText("Gurpreet");
        // Nine digits are refused as a mobile number, while the ten-digit number passes.
        q.txtMobileNo.setText("987651111");
        q.btnSave.performClick();
        assertEquals("Enter valid mobile number.", message());
        q.txtMobileNo.setText("9876511111");
        // Writing village_cd directly reaches the village check even though the spinner still
        // shows a selection.
        q.village_cd = 0;
        q.btnSave.performClick();
        assertEquals("Select village.", message());
        assertEquals(0, QuickEnquiryDBMethods.SelectPendingEnquiryRecords().size());
    }

    @Test
    public void enquiryRowsAreOnlyForDealerSideUsers() throws Exception {
        home = (MainActivity) AppHost.login("tm01");
        for (int row = 1; row <= 3; row++) {
            // Each of rows 1 to 3 falls back to the dashboard with the dealer-only message for
            // this non-dealer login.
            assertTrue(open(row) instanceof DashBoardFragment);
            assertTrue(message().startsWith("This Module is only for Dealer"));
        }
    }

    @Test
    public void locationListsCascadeInBothForms() throws Exception {
        login("dse01");
        QuickEnquiryFragment q = open(1);
        // Only three levels are picked; the village list is then awaited on its own so its entries
        // can be read without choosing one.
        place(q.spnState, q.spnDistrict, q.spnTehsil);
        AppHost.waitFor(() -> q.spnVillage.getAdapter() != null && q.spnVillage.getAdapter().getCount() > 1);
        assertEquals("Ludhiana, Patiala", names(q.spnDistrict));
        assertEquals("Ludhiana East, Khanna", names(q.spnTehsil));
        assertEquals("Jassowal, Bhattian", names(q.spnVillage));
        assertTrue(q.txt_village.isEnabled());

        // The same cascade on the new-enquiry customer page; picking the village there also sets
        // village_cd to 1112 and later fills m_ref_name.
        openNew();
        place(cust.spnState, cust.spnDistrict, cust.spnTehsil, cust.spnVillage);
        assertEquals("Jassowal, Bhattian", names(cust.spnVillage));
        assertEquals(1112, cust.village_cd);
        AppHost.waitFor(() -> "Ludhiana Main - Green Field Tractors".equals(cust.aController.m_ref_name));
    }

    /**
     * Skips placeholder index 0 and joins display names with ", ", so a list with two real entries
     * yields "first, second"; it assumes a MasterDropDownAdapter1.
     */
    static String names(Spinner s) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < s.getAdapter().getCount(); i++)
            b.append(i > 1 ? ", " : "").append(((MasterDropDownAdapter1) s.getAdapter()).GetValueAtIndex(i).display_name);
        return b.toString();
    }

    // ------------------------------------------------------------------ new enquiry

    void newCustomer(String name, String mobile) throws Exception {
        // An unknown mobile number leads to the new-customer prompt, and the name is typed only
        // after that prompt is accepted.
        cust.txtMobileNumber.setText(mobile);
        cust.search_button.performClick();
        AppHost.waitFor(() -> message().equals("Do you want to add new customer?"));
        press(AlertDialog.BUTTON_POSITIVE);
        cust.txtCustomerName.setText(name);
        place(cust.spnState, cust.spnDistrict, cust.spnTehsil, cust.spnVillage);
        // Every new-enquiry save path in these tests checks this radio before saving.
        cust.RB_JD_Tractor_No.setChecked(true);
    }

    void existingCustomer(String mobile) throws Exception {
        cust.txtMobileNumber.setText(mobile);
        cust.search_button.performClick();
        // The lookup counts as done once village_cd is set and the village text is non-empty and
        // no longer starts with the "Select" prompt.
        AppHost.waitFor(() -> cust.village_cd > 0 && cust.txt_village.getText().length() > 0 && !cust.txt_village.getText().toString().startsWith("Select"));
    }

    void product(int model, int variant, String offered, String expected) {
        // Each click appends a product row, so the last child is the new one; its add button then
        // commits the entry to ApplicationConstant.mlists.
        det.btnAddProduct.performClick();
        View row = det.layoutProductEnquiry.getChildAt(det.layoutProductEnquiry.getChildCount() - 1);
        pick(row.findViewById(R.id.spnModelIntererest), model);
        pick(row.findViewById(R.id.spnSubModelIntererest), variant);
        ((EditText) row.findViewById(R.id.txtOfferedPrice)).setText(offered);
        ((EditText) row.findViewById(R.id.txtCustExpectedPrice)).setText(expected);
        row.findViewById(androidx.appcompat.R.id.add).performClick();
        idle();
    }

    void detailsAndStatus() {
        pick(det.spnSourceOfEnquiry, 1);
        pick(det.spnApplication, 1);
        // The three dates rise in the order the validation demands: enquiry on day(0), next
        // follow-up on day(2), plan to buy on day(20).
        stat.dtEnquiry.getTextView().setText(day(0));
        stat.dtNextFollowUp.getTextView().setText(day(2));
        stat.dtPlanToBuy.getTextView().setText(day(20));
    }

    void saveEnquiry() {
        stat.btnSaveEnquiry.performClick();
        // The confirmation must appear before the positive press; callers then wait for the
        // success or offline message themselves.
        assertEquals("Save Enquiry?", message());
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Edit Enquiry's search by mobile number, oldest first; returns the result dialog's rows. */
    List<String> search(String mobile) throws Exception {
        EditEnquiryFragment e = open(3);
        e.txtEnquiryMobileNumber.setText(mobile);
        ((RadioButton) e.getView().findViewById(R.id.rgFilterOrderAsc)).setChecked(true);
        // Ascending order makes row 0 of the result dialog the oldest enquiry, which is the row
        // openFromSearch clicks.
        e.getView().findViewById(R.id.btnGetData).performClick();
        AppHost.waitFor(() -> e.alertDialog != null && e.alertDialog.isShowing());
        return rows(e.alertDialog);
    }

    @Test
    public void newEnquiryIsStoredOnTheServer() throws Exception {
        login("dse01");
        openNew();
        // The second openNew rebinds the page fields, and the view check confirms those pages are
        // attached.
        openNew();
        assertNotNull(cust.getView());
        newCustomer("Amrik", "9876522222");
        product(13, 131, "860000", "830000");
        detailsAndStatus();
        saveEnquiry();
        AppHost.waitFor(() -> message().startsWith("Enquiry saved successfully. Enquiry No: "));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashBoardFragment);
        // An online save leaves nothing pending on the device; the edit search then finds the
        // enquiry by mobile number.
        assertEquals(0, EnquiryDBMethods.SelectPendingEnquiryRecords().size());
        List<String> found = search("9876522222");
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Amrik, Bhattian", day(0), "DX 5050", "Warm", "Open")));
    }

    @Test
    public void newEnquiryWithoutNetworkIsKeptOnTheDeviceForTheSync() throws Exception {
        login("dse01");
        openNew();
        existingCustomer("9876500001");
        product(15, 151, "1000000", "990000");
        detailsAndStatus();
        // The network is dropped only after the form is filled, so only the save itself finds no
        // connection.
        offline();
        saveEnquiry();
        assertTrue(dialog("No Internet Connection. \nRecord has been saved offline.") != null);
        AppHost.waitFor(() -> EnquiryDBMethods.SelectPendingEnquiryRecords().size() == 1);
        EnquiryEntity kept = EnquiryDBMethods.SelectPendingEnquiryRecords().get(0);
        assertEquals("9876500001", kept.cust_mobno);
        assertEquals(15, kept.modelenq);
        // Even an offline save returns to the dashboard.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashBoardFragment);
    }

    @Test
    public void newEnquiryValidationRefusesIncompleteOrClosedEnquiries() throws Exception {
        login("dse01");
        openNew();
        stat.btnSaveEnquiry.performClick();
        assertEquals("Enter customer name.", message());
        newCustomer("Amrik", "9876522222");
        // A four-digit pincode is refused; clearing it lets the later checks run, so an empty
        // pincode passes.
        cust.txtPinCode.setText("1410");
        stat.btnSaveEnquiry.performClick();
        assertEquals("Enter valid pincode.", message());
        cust.txtPinCode.setText("");
        product(13, 131, "860000", "830000");
        // Adding the same model and variant twice still leaves one entry in mlists.
        product(13, 131, "860000", "830000");
        assertEquals(1, ApplicationConstant.mlists.size());
        detailsAndStatus();
        // Status code 2 is refused for a new enquiry; code 1 passes that check.
        pick(stat.spnEnquiryStatus, 2);
        stat.btnSaveEnquiry.performClick();
        assertEquals("New enquiry should be open.", message());
        pick(stat.spnEnquiryStatus, 1);
        // day(-1) falls before the enquiry date day(0), which triggers the follow-up rule.
        stat.dtNextFollowUp.getTextView().setText(day(-1));
        stat.btnSaveEnquiry.performClick();
        assertEquals("Next follow up date cannot be less than Enquiry date.", message());
        // day(25) falls after plan-to-buy day(20), which triggers the next rule; none of these
        // refusals stores a record.
        stat.dtNextFollowUp.getTextView().setText(day(25));
        stat.btnSaveEnquiry.performClick();
        assertEquals("Plan to buy date cannot be less than FollowUp date.", message());
        assertEquals(0, EnquiryDBMethods.SelectPendingEnquiryRecords().size());
    }

    @Test
    public void customerLookupFillsTheFormOrOffersANewCustomer() throws Exception {
        login("dse01");
        openNew();
        existingCustomer("9876500002");
        assertEquals("Harjit", cust.txtCustomerName.getText().toString());
        assertEquals("Mohan", cust.txtmname.getText().toString());
        assertEquals("harjit@mail.example", cust.txtEmailAddress.getText().toString());
        assertEquals("Bhattian", cust.txt_village.getText().toString());
        // A found customer locks the name field and carries customer code 7002 into
        // GetEnquiryData.
        assertFalse(cust.txtCustomerName.isEnabled());
        assertEquals("7002", cust.GetEnquiryData().cust_cd);

        // btn_new clears the form for a fresh search; the new number then gets the new-customer
        // prompt, keeps the typed mobile, and leaves the name empty and editable.
        cust.btn_new.performClick();
        cust.txtMobileNumber.setText("9876533333");
        cust.search_button.performClick();
        AppHost.waitFor(() -> message().equals("Do you want to add new customer?"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("9876533333", cust.txtMobileNumber.getText().toString());
        assertEquals("", cust.txtCustomerName.getText().toString());
        assertTrue(cust.txtCustomerName.isEnabled());
    }

    @Test
    public void pendingQuickEnquiryPrefillsTheNewEnquiryAndIsConvertedOnSave() throws Exception {
        login("dse01");
        saveQuick(fillQuick("Gurpreet", "9876511111"));
        NewEnquiryFragment n = openNew();
        // Pressing the btnSaveEnquiry found in the customer page's view leads to n.alertDialog,
        // which lists the pending quick enquiries.
        cust.getView().findViewById(R.id.btnSaveEnquiry).performClick();
        AppHost.waitFor(() -> n.alertDialog != null && n.alertDialog.isShowing());
        android.widget.ListView list = n.alertDialog.findViewById(R.id.lstQuickEnquiry);
        idle();
        assertTrue(AppHost.texts(list).contains("Gurpreet"));
        // Choosing the first row copies the name, the mobile, village 1112, model 12 and
        // plan-to-buy day(20) from the quick enquiry saved above.
        list.getChildAt(0).performClick();
        AppHost.waitFor(() -> cust.village_cd == 1112 && cust.spnVillage.getSelectedItemPosition() > 0);
        assertEquals("Gurpreet", cust.txtCustomerName.getText().toString());
        assertEquals("9876511111", cust.txtMobileNumber.getText().toString());
        assertEquals(12, ApplicationConstant.mlists.get(0).modelInterested);
        assertEquals(day(20), stat.dtPlanToBuy.getTextView().getText().toString());
        cust.RB_JD_Tractor_No.setChecked(true);
        pick(det.spnSourceOfEnquiry, 1);
        pick(det.spnApplication, 1);
        saveEnquiry();
        AppHost.waitFor(() -> message().startsWith("Enquiry saved successfully"));
        press(AlertDialog.BUTTON_POSITIVE);
        // Saving online converts the quick enquiry, so it leaves the pending quick table and the
        // edit search shows the enquiry.
        AppHost.waitFor(() -> QuickEnquiryDBMethods.SelectPendingEnquiryRecords().isEmpty());
        assertTrue(search("9876511111").contains("Gurpreet, Bhattian"));
    }

    /** New enquiry filled from the first pending quick enquiry, with one more product, saved offline. */
    void fromQuickOffline(int model, int variant) throws Exception {
        NewEnquiryFragment n = openNew();
        cust.getView().findViewById(R.id.btnSaveEnquiry).performClick();
        AppHost.waitFor(() -> n.alertDialog != null && n.alertDialog.isShowing());
        idle();
        ((android.widget.ListView) n.alertDialog.findViewById(R.id.lstQuickEnquiry)).getChildAt(0).performClick();
        AppHost.waitFor(() -> cust.village_cd == 1112 && cust.spnVillage.getSelectedItemPosition() > 0);
        cust.RB_JD_Tractor_No.setChecked(true);
        product(model, variant, "860000", "830000");
        pick(det.spnSourceOfEnquiry, 1);
        pick(det.spnApplication, 1);
        offline();
        saveEnquiry();
        AppHost.waitFor(() -> dialog("No Internet Connection. \nRecord has been saved offline.") != null);
        // The positive press dismisses the offline notice.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void quickEnquirySavedAgainOfflineKeepsOnlyItsNewProducts() throws Exception {
        login("dse01");
        saveQuick(fillQuick("Gurpreet", "9876511111"));
        // The network is saved first so the second run can restore it; fromQuickOffline clears it
        // again before its own save.
        android.net.NetworkInfo net = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        fromQuickOffline(13, 131);
        // The first offline save keeps one pending enquiry with model 12 from the quick enquiry
        // plus 13. Saving the same quick enquiry again with 15 still leaves one pending record,
        // whose products are 12 and 15 only.
        AppHost.waitFor(() -> EnquiryDBMethods.SelectPendingEnquiryRecords().size() == 1);
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
        fromQuickOffline(15, 151);
        AppHost.settle();
        EnquiryEntity kept = EnquiryDBMethods.SelectPendingEnquiryRecords().get(0);
        List<Integer> models = new ArrayList<>();
        for (ProductEnquiredEntity p : new EnquiryDBMethods(home).GetMultipleEnqData(kept.Unique_id))
            models.add(p.modelInterested);
        assertEquals(Arrays.asList(12, 15), models);
    }

    @Test
    public void customersTractorsFillTheOldTractorPage() throws Exception {
        login("dse01");
        openNew();
        // Without a chosen customer, Get Details is refused.
        old.bt_GetDetails.performClick();
        assertEquals("Please Enter Valid Customer", message());
        existingCustomer("9876500002");
        old.bt_GetDetails.performClick();
        AppHost.waitFor(() -> old.alertDialog != null && old.alertDialog.isShowing());
        List<String> tractors = rows(old.alertDialog);
        assertTrue(tractors.toString(), tractors.containsAll(Arrays.asList("Kheti Tractors", "KT 475", "PB10AB1234")));
        RecyclerView list = old.alertDialog.findViewById(R.id.recy_open_enqlist);
        // Tapping the first tractor row fills model and registration and sets company code 1 and
        // manufacture year 2012.
        list.getChildAt(0).performClick();
        assertEquals("KT 475", old.txtModel.getText().toString());
        assertEquals("PB10AB1234", old.txt_registration_no.getText().toString());
        assertEquals(1, old.GetEnquiryData().f_Company_cd);
        assertEquals(2012, old.GetEnquiryData().m_MfgYear);
    }

    // ------------------------------------------------------------------ edit enquiry

    EditSingleEnquiryActivity openFromSearch(String mobile, String enquiry, String name) throws Exception {
        // search leaves EditEnquiryFragment in the container with its result dialog open, and
        // clicking row 0's ll_rowitem starts EditSingleEnquiryActivity. The enquiry id extra is
        // checked before AppHost.next() hands back that activity.
        search(mobile);
        EditEnquiryFragment e = (EditEnquiryFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        ((RecyclerView) e.alertDialog.findViewById(R.id.recy_open_enqlist)).getChildAt(0).findViewById(R.id.ll_rowitem).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(enquiry, started.getStringExtra(ApplicationConstant.Bundle_Enquiry_id));
        EditSingleEnquiryActivity ed = (EditSingleEnquiryActivity) AppHost.next();
        // From here the page fields point at the edit activity's pages.
        pages(ed.adapter);
        // Waiting for mEntity and the expected name ensures the loaded enquiry has filled the form
        // before any field is changed.
        AppHost.waitFor(() -> ed.mEntity != null && name.contentEquals(cust.txtCustomerName.getText()));
        return ed;
    }

    @Test
    public void editSearchListsTheCustomersEnquiriesAndOpensOne() throws Exception {
        login("dse01");
        assertTrue(search("9876500001").containsAll(Arrays.asList("Balwinder, Jassowal", "100001", "DX 4042", "Open")));
        EditSingleEnquiryActivity ed = openFromSearch("9876500001", "100001", "Balwinder");
        assertEquals("100001", ed.mEntity.MainEnquiryID);
        assertEquals("Comparing finance options", stat.txtOpenReason.getText().toString());
        assertEquals(day(-2), stat.dtNextFollowUp.getTextView().getText().toString());
    }

    @Test
    public void enquiryWithoutASubVariantOpensForEditing() throws Exception {
        login("dse03");
        openFromSearch("9876500009", "100009", "Ramesh");
        AppHost.settle();
        // An enquiry without a sub-variant still opens, with sub_var holding the string "0".
        assertEquals("0", det.sub_var);
    }

    @Test
    public void editSearchNeedsAFullMobileOrAnotherFilter() throws Exception {
        login("dse01");
        EditEnquiryFragment e = open(3);
        View get = e.getView().findViewById(R.id.btnGetData);
        // Five digits count as an incomplete mobile number.
        e.txtEnquiryMobileNumber.setText("98765");
        get.performClick();
        assertEquals("Please Enter Mobile Number.", message());
        // With every filter empty the search asks for one; an enquiry number alone is accepted,
        // and 999999 matches nothing, which shows as a toast.
        e.txtEnquiryMobileNumber.setText("");
        get.performClick();
        assertEquals("Please Enter Customer Name,Mobile Number,Enquiry Number or Village.", message());
        e.txtEnquiryNumber.setText("999999");
        get.performClick();
        AppHost.waitFor(() -> "No Data Available.".equals(ShadowToast.getTextOfLatestToast()));
    }

    void deliver(String serial) {
        // Status 3 needs delivery date, model, sub-variant, serial, price and person; the serial
        // is then checked against the dealer's stock before the update goes through.
        pick(stat.spnEnquiryStatus, 3);
        stat.dtDelivery.getTextView().setText(day(0));
        pick(stat.spnModelDelivered, 12);
        pick(stat.spnSubModelDelivered, 121);
        stat.txtSerialNo.setText(serial);
        stat.txtDeliveryPrice.setText("715000");
        stat.txtDeliveryPerson.setText("Jaspreet Dhillon");
        saveEnquiry();
    }

    @Test
    public void deliveredEnquiryIsCheckedBySerialAndUpdatedOnTheServer() throws Exception {
        login("dse01");
        EditSingleEnquiryActivity ed = openFromSearch("9876500001", "100001", "Balwinder");
        deliver("SR501001");
        AppHost.waitFor(() -> message().equals("Enquiry 100001 updated successfully."));
        press(AlertDialog.BUTTON_POSITIVE);
        // Accepting the success message finishes the edit activity.
        assertTrue(ed.isFinishing());
        assertTrue(search("9876500001").containsAll(Arrays.asList("100001", "-NA-", "Delivered")));
    }

    @Test
    public void editRefusesASerialOutsideTheStockAndABadBooking() throws Exception {
        login("dse01");
        openFromSearch("9876500001", "100001", "Balwinder");
        // An unknown serial is refused with a toast and the form stays open, so a booking dated a
        // day ahead can be tried next. Neither change reaches the server, since the search still
        // shows Open.
        deliver("SR999999");
        AppHost.waitFor(() -> "Serial number SR999999 is not in the dealer's stock.".equals(ShadowToast.getTextOfLatestToast()));
        pick(stat.spnEnquiryStatus, 2);
        stat.dtBooking.getTextView().setText(day(1));
        stat.btnSaveEnquiry.performClick();
        assertEquals("Booking date cannot be greater than current date.", message());
        assertTrue(search("9876500001").contains("Open"));
    }

    @Test
    public void enquiryEditedOfflineIsKeptAndReloadedFromTheDevice() throws Exception {
        login("dse01");
        EditSingleEnquiryActivity ed = openFromSearch("9876500001", "100001", "Balwinder");
        stat.dtNextFollowUp.getTextView().setText(day(3));
        offline();
        saveEnquiry();
        assertTrue(dialog("No Internet Connection. \nRecord has been saved offline.") != null);
        AppHost.waitFor(() -> EnquiryDBMethods.SelectPendingEnquiryRecords().size() == 1);
        // Reloading the same id finds the device copy and asks where to load from; the positive
        // button loads the device copy, as the day(3) follow-up shows.
        ed.GetEnquiryDetail("100001");
        AppHost.waitFor(() -> dialog("Load Enquiry from mobile or server?") != null);
        ((AlertDialog) dialog("Load Enquiry from mobile or server?")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(day(3), stat.dtNextFollowUp.getTextView().getText().toString());
        assertEquals("Balwinder", cust.txtCustomerName.getText().toString());
    }
}
