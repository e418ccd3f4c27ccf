/*
 * Builds a role-specific dashboard: given a role code, it records the user's level in two static
 * fields, sets a panel mode and header text, and starts the data loads, follow-up list, history
 * trace and refresh state for that level. Every branch reads aController.loggedInUser, and most
 * read dashBoardHeader and txtin_ason, so all three must be set before DashboardManagerAsPerRoles
 * runs. Branches that call setHasOptionsMenu(true) lead the framework to call onCreateOptionsMenu,
 * which reloads master lists from the local database into aController. Menu item handling goes to
 * menuOptionSelected_AsPerRole, and any exception there is logged rather than thrown.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * Fragment that also registers as the chart value-selection, expandable-list child-click and
 * view-click listener through the three implemented interfaces.
 */
public class DashBoardFragment extends Fragment implements
        OnChartValueSelectedListener, ExpandableListView.OnChildClickListener,
        View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this fragment and outlives any single one.
     * Every non-default branch of DashboardManagerAsPerRoles sets it to the same value as
     * loggedInHierarchy. It stays null until such a branch has run at least once.
     */
    public static DashboardHierarchy currentHierarchy;
    /**
     * The level of the signed-in user. The default branch leaves this field and currentHierarchy
     * as they were.
     */
    public static DashboardHierarchy loggedInHierarchy;

    /**
     * Shared controller that supplies loggedInUser, m_context and the master lists. Nearly every
     * method here dereferences it, so it must be non-null first.
     */
    public gApps aController;
    /**
     * Receives text of the form "<prefix> - <name>", for example "TM - " followed by display_name.
     */
    public TextView dashBoardHeader;
    /**
     * Its current text is passed as a string argument to getDashdata and getNewEMSDash. Every
     * branch except 7 and default reads it, so it must be assigned before those branches run.
     */
    EditText txtin_ason;
    /**
     * Starts at 1 and is passed unchanged to every getDashdata and getNewEMSDash call in this
     * method.
     */
    int pdtag = 1;

    /**
     * Maps a role code to a hierarchy level and runs that level's setup sequence. Codes 0 to 8 and
     * 11 to 13 are handled; 9, 10, negative values and anything else reach the default dialog.
     * Example: roleCode 12 sets BM, passes 2 to ShowHideStaticAndFollowup, sets the header to
     * "Dealer - " plus DEALERSHIP_NAME, and passes 3 as the last GetStatisticData argument.
     */
    public void DashboardManagerAsPerRoles(int roleCode) {
        switch (roleCode) {
            case 0: // Leadership
                // This logs LEADERSHIP, then the value currentHierarchy held before this branch
                // reassigns it; that value is null on the first call.
                Log.i("LoggedHierarchy", String.valueOf(DashboardHierarchy.LEADERSHIP));
                Log.i("LoggedHierarchy", String.valueOf(currentHierarchy));
                loggedInHierarchy = DashboardHierarchy.LEADERSHIP;
                currentHierarchy = DashboardHierarchy.LEADERSHIP;
                // Management branches pass mode 0. Dealer-level branches 1, 11, 12 and 13 pass 2,
                // the DSE branch passes 1, and branch 7 passes 0.
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Leadership - " +
                        this.aController.loggedInUser.display_name);
                // Enables the framework's onCreateOptionsMenu callback for this fragment. The DSE
                // branch never makes this call.
                this.setHasOptionsMenu(true);
                // Management branches pass -1 for the first two arguments; the DSE branch passes
                // DLR_CD and ref_code instead.
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                // Management branches pass ref_code as the third argument and 0 for the last two.
                // Dealer-level branches pass ref_code for the last two, and case 1 passes DLR_CD
                // as the third.
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // In every branch that records a trace, InitHistoryTrace runs before
                // SetHistoryTrace, so the level-0 entry is written after initialisation.
                this.InitHistoryTrace();
                // The integer just before the last argument follows the label: "ZBM Statistics"
                // gives 4, "AM Statistics" 3, "TM Statistics" 2, "Dealer Statistics" 1 and
                // "Statistics" 0. SetRefreshData below receives the same number.
                this.SetHistoryTrace(0, false, 0, "ZBM Statistics",
                        "Leadership - " +
                                this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 4,
                        -1);
                // refresh data
                this.SetRefreshData(false, 0, "ZBM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "Leadership - " +
                        this.aController.loggedInUser.display_name);
                break;
            // Unlike case 7, this branch also calls getNewEMSDash and GetStatisticData, and passes
            // true with mode 2 to both the trace and the refresh state.
            case 1: // Dealer
                loggedInHierarchy = DashboardHierarchy.DEALER;
                currentHierarchy = DashboardHierarchy.DEALER;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                // The first argument is always -1 in this method. The second is ref_code here,
                // while cases 11, 12 and 13 pass -1.
                this.getNewEMSDash(-1,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD, pdtag,
                        txtin_ason.getText().toString());
                // The last argument differs by role: 1 for Dealer, 2 for TL, 3 for BM and 4 for
                // GM.
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code, "Statistics",
                        1);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        -1);
                // The true flag and mode 2 match the values given to SetHistoryTrace just above,
                // so the refresh state mirrors the first trace entry.
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                // CheckPendingEnquries is the last call in branches 1, 7, 11, 12 and 13; the DSE
                // branch calls it before SetRefreshData.
                this.CheckPendingEnquries();
                break;
            // Same calls as the Leadership branch at level 2. Here InitFollowUpList comes before
            // InitHistoryTrace, and getDashdata runs after SetHistoryTrace.
            case 2: // TM
                loggedInHierarchy = DashboardHierarchy.TM;
                currentHierarchy = DashboardHierarchy.TM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("TM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "Dealer Statistics",
                        "TM - " + this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 1,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "Dealer Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,1,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "TM - " + this.aController.loggedInUser.display_name);
                break;
            // Same pattern as TM, one level up: the label is "TM Statistics" and the level number
            // is 2.
            case 3: // AM
                loggedInHierarchy = DashboardHierarchy.AM;
                currentHierarchy = DashboardHierarchy.AM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("AM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "TM Statistics",
                        "AM - " + this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 2,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "TM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,2,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "AM - " + this.aController.loggedInUser.display_name);

                break;
            // Sets hierarchy DBM, but the header prefix is "ZBM - ". The trace is labelled "AM
            // Statistics" at level 3.
            case 4: //DBM
                loggedInHierarchy = DashboardHierarchy.DBM;
                currentHierarchy = DashboardHierarchy.DBM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("ZBM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "AM Statistics",
                        "ZBM - " + this.aController.loggedInUser
                                .display_name, -1, -1,
                        this.aController.loggedInUser.ref_code, 3,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "AM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,3,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "ZBM - " +
                                this.aController.loggedInUser.display_name);
                break;
            // Runs the same statements as case 4, so role codes 4 and 5 produce identical
            // dashboards.
            case 5: //DBM
                loggedInHierarchy = DashboardHierarchy.DBM;
                currentHierarchy = DashboardHierarchy.DBM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("ZBM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "AM Statistics",
                        "ZBM - " + this.aController.loggedInUser
                                .display_name, -1, -1,
                        this.aController.loggedInUser.ref_code, 3,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(),0,0);
                // refresh data
                this.SetRefreshData(false, 0, "AM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,3,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "ZBM - " +
                                this.aController.loggedInUser.display_name);
                break;
            // Matches case 0 with three differences: no logging, InitHistoryTrace runs before
            // InitFollowUpList, and SetHistoryTrace's last argument is ref_code instead of -1.
            case 6: // Leadership
                loggedInHierarchy = DashboardHierarchy.LEADERSHIP;
                currentHierarchy = DashboardHierarchy.LEADERSHIP;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Leadership - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "ZBM Statistics",
                        "Leadership - " +
                                this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "ZBM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "Leadership - " +
                        this.aController.loggedInUser.display_name);
                break;
            // This dealer variant only records the trace and refresh state and checks pending
            // enquiries. It never calls getDashdata, getNewEMSDash, GetStatisticData or
            // InitFollowUpList, and passes false with mode 0.
            case 7: // Dealer
                loggedInHierarchy = DashboardHierarchy.DEALER;
                currentHierarchy = DashboardHierarchy.DEALER;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                // refresh data
                this.SetRefreshData(false, 0, "Statistics",
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // The DSE branch skips setHasOptionsMenu and the history trace. Its follow-up list and
            // refresh state are scoped with DLR_CD and ref_code rather than -1.
            case 8: // DSE
                loggedInHierarchy = DashboardHierarchy.DSE;
                currentHierarchy = DashboardHierarchy.DSE;
                ShowHideStaticAndFollowup(1);
                // This runs before the header is set, which is the reverse of the order in the
                // other branches.
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0, pdtag,
                        txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                InitFollowUpList(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                CheckPendingEnquries();
                // Mode 1 with an empty label. The three zeroes used by other branches are replaced
                // by ref_code, ref_code and DLR_CD.
                SetRefreshData(true, 1, "",
                        this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,0,0,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                break;
            // Like case 1, except getNewEMSDash gets -1 as its second argument, GetStatisticData
            // gets 2, and SetHistoryTrace ends with ref_code.
            case 11: // TL
                loggedInHierarchy = DashboardHierarchy.TL;
                currentHierarchy = DashboardHierarchy.TL;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1,
                        this.aController.loggedInUser.DLR_CD, pdtag,
                        txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 2);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // Same sequence as the TL branch, with 3 as the GetStatisticData level.
            case 12: // BM
                loggedInHierarchy = DashboardHierarchy.BM;
                currentHierarchy = DashboardHierarchy.BM;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1, this.aController.loggedInUser.DLR_CD,
                        pdtag, txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 3);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // The header uses "GM - " with display_name, while the trace and refresh labels still
            // use "Dealer - " with DEALERSHIP_NAME.
            case 13: // GM
                loggedInHierarchy = DashboardHierarchy.GM;
                currentHierarchy = DashboardHierarchy.GM;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("GM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1, this.aController.loggedInUser.DLR_CD,
                        pdtag, txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 4);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            default:
                // Unhandled roles get only an informational dialog built on aController.m_context.
                // The hierarchy fields, header and data are left untouched.
                android.app.AlertDialog.Builder alertDialogBuilder = new android
                        .app.AlertDialog.Builder(this.aController.m_context);
                alertDialogBuilder.setTitle("DealerDost: Dashboard Access");
                alertDialogBuilder.setMessage("Dashboard is not " +
                        "implemented for your role.");
                alertDialogBuilder.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {

                            // Only closes the dialog; no other state changes on OK.
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                                dialog.dismiss();
                            }
                        });
                // Builds the dialog and shows it in one step, so nothing blocks here; the switch
                // simply breaks afterwards.
                alertDialogBuilder.show();
                break;
        }
    }

    /**
     * Uses the Activity overload of onAttach. The cast throws ClassCastException if the host is
     * not a MainActivity. Section 1 is reported through the object returned by
     * MainActivity.newInstance(), not through the attached activity.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        MainActivity mainActivity = ((MainActivity) activity);
        MainActivity.newInstance().onSectionAttached(1);
    }

    /**
     * Called by the framework once setHasOptionsMenu(true) has been set. It clears the menu and
     * reloads the TM, dealer and DSE master lists on each call. Any exception is logged and
     * swallowed, so menu creation never propagates a failure.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // Clearing first removes items added earlier by the host or by a previous call.
            menu.clear();//Cleanup current menu
            MastersDBMethods mdMethods = new MastersDBMethods(
                    this.aController.m_context);

            // Each result replaces the list stored on the shared controller, so every holder of
            // aController sees the reloaded data.
            this.aController.jdUserMasters = mdMethods
                    .SelectRecords_TM();
            this.aController.dealerMasters = mdMethods
                    .SelectRecords_Dealer();
            this.aController.dseMasters = mdMethods
                    .SelectRecords_DSE();

            if (this.aController.loggedInUser.role_cd == 1 &&
                    this.aController.dseMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 2 &&
                    this.aController.dealerMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 3 &&
                    this.aController.jdUserMasters == null) {
            } else if ((this.aController.loggedInUser.role_cd == 4 ||
                    this.aController.loggedInUser.role_cd ==5) &&
                    this.aController.jdUserMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 0 ||
                    this.aController.loggedInUser.role_cd == 6) {
                if (this.aController.jdUserMasters == null) {
                }
            }
        } catch (Exception e) {
            // The log entry is prefixed with the class and method name, followed by the full stack
            // trace.
            staticUtilsMethods.LogIt("DashBoardFragment-" +
                    "onCreateOptionsMenu() " + staticUtilsMethods
                    .getStackTrace(e));
        }
    }

    /**
     * Hands the item to menuOptionSelected_AsPerRole and logs any exception it throws. It always
     * returns the base Fragment result, whether or not the item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            menuOptionSelected_AsPerRole(item);

        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("DashBoardFragment-onOptionsItemSelected() " +
                            staticUtilsMethods.getStackTrace(e));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Levels stored in the two static fields. The role-code switch sets every value except
     * LEADERSHIP1 and DEALER1. Declaration order gives ordinals (DSE 0, DEALER 1, TM 2 ...) that
     * do not match role codes, so convert between the two only through the switch.
     */
    public enum DashboardHierarchy {
        DSE,
        DEALER,
        TM,
        AM,
        DBM,
        LEADERSHIP,
        LEADERSHIP1,
        DEALER1,
        TL,
        GM,
        BM
    }
}
