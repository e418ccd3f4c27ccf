/*
 * Handles back navigation for a dashboard fragment that drills down through the user levels named
 * by DashboardHierarchy. Two static fields hold the signed-in level and the level on screen, and
 * BackButtonPress compares them to decide what to do. It can rebuild the signed-in user's own
 * dashboard, restore a saved level from the fixed historyTraceClasses array, or pop the newest
 * HistoryTraceClass from the temp list through DealershipHierarchyBackButton. Every restore goes
 * through DashboardMachanismForRefCode with the saved header, codes, title and last-login values.
 * ResetTextvalue puts placeholder text on the counters and re-enables the chart icons before a
 * level reloads.
 */
package com.lorvatix.ems;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * Implements the chart value selection, expandable list child click and view click listener
 * interfaces, so one fragment instance can be registered as the handler for all three kinds of
 * event.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener,
		ExpandableListView.OnChildClickListener, View.OnClickListener

{

    /**
     * Supplies loggedInUser (ref_code, display_name, DLR_CD) and selectedDSE, which are read
     * whenever the user returns to their own dashboard or leaves a DSE level.
     */
    public gApps aController;
    /**
     * Counter labels that ResetTextvalue overwrites with placeholders; tv_hierarchy shows the name
     * of the level on screen.
     */
    TextView tv_hot_cnt, tv_warm_cnt, tv_cold_cnt, tv_ar_cnt, tv_deliverd_cnt, tv_lost_cnt, tv_enqentered_cnt,
            tv_UnAssigned_cnt, tv_FollowUp_cnt, tv_actvdlr_cnt, tv_dse_actv_cnt, tv_exchange_cnt, tv_exchangeVal_cnt,
            tv_liquidation_cnt, tv_liquidationval_cnt, tv_avgage_cnt, tv_participation_cnt, tv_hierarchy, tv_digital_cnt;
    /**
     * Static, so every instance of this fragment shares it. BackButtonPress branches on this value
     * first, and the shown code never changes it.
     */
    public static DashboardHierarchy loggedInHierarchy;
    /**
     * Every navigating branch rewrites this value, so after a back press it tells which level is
     * on screen.
     */
    public static DashboardHierarchy currentHierarchy;
    ImageView img_gnrlStat, img_lostRsn, iv_lostCompt, iv_dlrySrcImg, iv_mstpopmodel, iv_Rept_Cust_Contri, iv_Enq_By_Src,
            iv_Rept_Cust_Distri, iv_Enq_Actv_wise, iv_hierarchy;
    public TextView dashBoardHeader;
    TextView tv_repeat_sale_contribution_cnt;
    /**
     * When this equals DSE, DealershipHierarchyBackButton restores the newest temp entry but
     * leaves it in the list.
     */
    public static DashboardHierarchy tocheck;
    /**
     * Its current text is passed unchanged as the date string argument of getLeadershipDashboard
     * and getDashdata.
     */
    EditText txtin_ason;
    /**
     * Indexed by depth below the signed-in level. For a LEADERSHIP login, [2] is restored to reach
     * AM, [1] to reach DBM and [0] to reach LEADERSHIP. For a DBM login, [1] reaches AM and [0]
     * reaches DBM.
     */
    HistoryTraceClass[] historyTraceClasses;
    /**
     * Starts at 1 and is passed unchanged as the first argument of getLeadershipDashboard and the
     * fifth of getDashdata.
     */
    int pdtag = 1;
    /**
     * Set to the signed-in user's ref_code whenever back navigation returns to that user's own
     * dashboard.
     */
    int req_usr = 1;

    /**
     * The branches in this file use DSE, DEALER, TM, AM, DBM, LEADERSHIP, GM, BM and TL. A login
     * at LEADERSHIP1 or DEALER1 falls to the outer else and gets true.
     */
    public enum DashboardHierarchy {DSE, DEALER, TM, AM, DBM, LEADERSHIP, LEADERSHIP1, DEALER1, TL, GM, BM}

    // Returns true when there is no earlier dashboard level to go back to.
    public boolean BackButtonPress() {
        // Starts false, so a branch that restores a level without touching it reports the press as
        // handled.
        boolean retvalue = false;
        try {

            // Tapping the hierarchy label and icon is allowed again on every press, before any
            // branch runs.
            tv_hierarchy.setClickable(true);
            iv_hierarchy.setClickable(true);

            // For a LEADERSHIP login, GM, BM, TL and DSE levels go back through the temp list,
            // DEALER rebuilds the user's own dashboard, and TM, AM and DBM step up one level
            // through historyTraceClasses.
            if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP) {
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    // The view is set up before the newest temp entry is restored. The helper
                    // returns false after a restore, so the press counts as handled.
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.GM)) {

                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {

                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    // Going back from a dealer returns straight to the user's own LEADERSHIP
                    // dashboard, rebuilt from loggedInUser rather than from saved history. It sets
                    // the header, applies toggle 0, reloads with the current date text, then calls
                    // getDashdata with DLR_CD and ref_code twice.
                    req_usr = aController.loggedInUser.ref_code;


                    dashBoardHeader.setText("Leadership- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    currentHierarchy = DashboardHierarchy.LEADERSHIP;
                    getDashdata(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                            aController.loggedInUser.ref_code, 0, pdtag, txtin_ason.getText().toString(), 0, 0);

                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    // Restores entry [2] with false as the first argument and leaves the screen at
                    // AM.
                    DashboardMachanismForRefCode(false, historyTraceClasses[2].showFollowupOrStatistics, historyTraceClasses[2].headerName, historyTraceClasses[2].Dash_dealer_cd, historyTraceClasses[2].Dash_ref_cd, historyTraceClasses[2].Dash_user_cd
                            , historyTraceClasses[2].Stat_tag, historyTraceClasses[2].Stat_user_cd, historyTraceClasses[2].FollowUp_dse_cd, historyTraceClasses[2].FollowUp_user_cd, historyTraceClasses[2].FollowUp_dealer_cd
                            , historyTraceClasses[2].titleName, historyTraceClasses[4].lastlogin);
                    // For a LEADERSHIP login drilled down to TM, the first press restores [2] and
                    // sets AM. The second restores [1] and sets DBM, the third restores [0] and
                    // sets LEADERSHIP, and the fourth reaches the else and returns true.
                    currentHierarchy = DashboardHierarchy.AM;

                } else if ((currentHierarchy == DashboardHierarchy.AM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[1].showFollowupOrStatistics, historyTraceClasses[1].headerName, historyTraceClasses[1].Dash_dealer_cd, historyTraceClasses[1].Dash_ref_cd, historyTraceClasses[1].Dash_user_cd
                            , historyTraceClasses[1].Stat_tag, historyTraceClasses[1].Stat_user_cd, historyTraceClasses[1].FollowUp_dse_cd, historyTraceClasses[1].FollowUp_user_cd, historyTraceClasses[1].FollowUp_dealer_cd
                            , historyTraceClasses[1].titleName, historyTraceClasses[4].lastlogin);
                    currentHierarchy = DashboardHierarchy.DBM;
                } else if ((currentHierarchy == DashboardHierarchy.DBM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.LEADERSHIP;
                } else {
                    // At LEADERSHIP itself, or any level not listed, nothing sits above, so the
                    // caller is told there is nothing to go back to.
                    retvalue = true;
                }


            } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                // For a DBM login the pattern shifts up by one: TM restores [1] and lands on AM,
                // AM restores [0] and lands on DBM, and DBM is the top.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    // Runs before the pop, while currentHierarchy is still DSE, so both the
                    // enquiries-entered and the unassigned counters show "Not For This User" until
                    // data arrives.
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    // The header prefix names the signed-in level, so each login branch uses its
                    // own prefix.
                    dashBoardHeader.setText("DBM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    // The user's own level is restored, so the next press from here falls to the
                    // else and returns true.
                    currentHierarchy = DashboardHierarchy.DBM;


                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[1].showFollowupOrStatistics, historyTraceClasses[1].headerName, historyTraceClasses[1].Dash_dealer_cd, historyTraceClasses[1].Dash_ref_cd, historyTraceClasses[1].Dash_user_cd
                            , historyTraceClasses[1].Stat_tag, historyTraceClasses[1].Stat_user_cd, historyTraceClasses[1].FollowUp_dse_cd, historyTraceClasses[1].FollowUp_user_cd, historyTraceClasses[1].FollowUp_dealer_cd
                            , historyTraceClasses[1].titleName, historyTraceClasses[1].lastlogin);
                    currentHierarchy = DashboardHierarchy.AM;

                } else if ((currentHierarchy == DashboardHierarchy.AM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.DBM;
                } else {
                    // DBM, and any level not listed, has nothing above it for this login.
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                // For an AM login only one array step exists: TM restores [0] and lands on AM.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    dashBoardHeader.setText("AM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    currentHierarchy = DashboardHierarchy.AM;


                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.AM;
                } else {
                    // AM is the top level for this login, so the press reports there is nothing
                    // left.
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.TM) {
                // A TM login uses no historyTraceClasses entries, only the temp list and the
                // rebuild of its own dashboard.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    dashBoardHeader.setText("TM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    // Back on the user's own TM dashboard, where a further press returns true.
                    currentHierarchy = DashboardHierarchy.TM;


                } else {
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.DEALER) {
                // For DEALER, GM, BM and TL logins, every press goes through the temp list
                // whatever level is on screen.
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.GM) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.BM) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.TL) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else {
                // A DSE, LEADERSHIP1 or DEALER1 login has no level to go back to.
                retvalue = true;

            }

        } catch (Exception ex) {
            // Any exception counts as having nothing left to go back to, so the caller gets true.
            // The stack trace is logged through LogIt.
            retvalue = true;
            staticUtilsMethods.LogIt("DashBoardFragment-BackButtonPress() " + staticUtilsMethods.getStackTrace(ex));
        }
        return retvalue;
    }

    /**
     * Saved levels for back navigation; the newest is the last element, and
     * DealershipHierarchyBackButton removes from the end.
     */
    ArrayList<HistoryTraceClass> temp = new ArrayList<>();

    /**
     * Restores the newest temp entry and sets currentHierarchy from its title; returns false once
     * an entry has been restored.
     */
    private boolean DealershipHierarchyBackButton() {
        boolean flag = true;

        int x = 0;
        // With an empty list x is -1 and the first get throws; when called from BackButtonPress
        // that exception is caught and the press returns true.
        x = (temp.size() - 1);


        System.out.println("swappy cnt" + (x + 1));
        // The level is chosen by the first prefix that the saved title contains, checked in this
        // order. For example "Dealer - X" gives DEALER, and a title with none of the prefixes
        // gives DSE.
        if (temp.get(x).titleName.contains("Dealer - ")) {
            currentHierarchy = DashboardHierarchy.DEALER;
        } else if (temp.get(x).titleName.contains("GM - ")) {
            currentHierarchy = DashboardHierarchy.BM;
        } else if (temp.get(x).titleName.contains("BM - ")) {
            currentHierarchy = DashboardHierarchy.GM;
        } else if (temp.get(x).titleName.contains("TL - ")) {
            currentHierarchy = DashboardHierarchy.TL;
        } else {
            currentHierarchy = DashboardHierarchy.DSE;
        }
        // The selected DSE is cleared whenever the restored level is not a DSE level.
        if (currentHierarchy != DashboardHierarchy.DSE) {
            aController.selectedDSE = 0;
        }
        // Debug output to standard output only; it changes no state.
        System.out.println("Swappy temp arraylist SIZE --> " + temp.size());
        System.out.println("Swappy temp arraylist Count --> " + x);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_dealer_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).showFollowupOrStatistics);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).headerName);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_ref_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Stat_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_dse_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_dealer_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).titleName);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).lastlogin);

        if (temp.size() < 1) {
            flag = true;
        } else {

            // Passes the saved fields in the order DashboardMachanismForRefCode takes them, with
            // false as the first argument as in the array-based restores.
            DashboardMachanismForRefCode(false, temp.get(x).showFollowupOrStatistics, temp.get(x).headerName, temp.get(x).Dash_dealer_cd,
                    temp.get(x).Dash_ref_cd, temp.get(x).Dash_user_cd, temp.get(x).Stat_tag, temp.get(x).Stat_user_cd,
                    temp.get(x).FollowUp_dse_cd, temp.get(x).FollowUp_user_cd, temp.get(x).FollowUp_dealer_cd, temp.get(x).titleName,
                    temp.get(x).lastlogin);
            flag = false;
            // Unless tocheck is DSE the entry is popped, so the next press restores the one saved
            // before it. Otherwise the same entry is restored again.
            if (tocheck != DashboardHierarchy.DSE) {
                temp.remove(x);
            }


        }
        return flag;
    }

    /**
     * Shows placeholders on every counter while a level reloads, and re-enables the chart icons.
     */
    private void ResetTextvalue() {

        tv_hot_cnt.setText("Please wait...");
        tv_warm_cnt.setText("Please wait...");
        tv_cold_cnt.setText("Please wait...");
        tv_ar_cnt.setText("Please wait...");
        tv_deliverd_cnt.setText("Please wait...");
        tv_lost_cnt.setText("Please wait...");

        // Enquiries entered do not apply when either the level on screen or the signed-in level is
        // DEALER or DSE.
        if (currentHierarchy == DashboardHierarchy.DEALER || loggedInHierarchy == DashboardHierarchy.DEALER ||
                currentHierarchy == DashboardHierarchy.DSE || loggedInHierarchy == DashboardHierarchy.DSE) {

            tv_enqentered_cnt.setText("Not For This User");
        } else {
            tv_enqentered_cnt.setText("Please wait...");
        }

        // Unassigned counts do not apply only when either level is DSE; a dealer still gets the
        // placeholder.
        if (currentHierarchy == DashboardHierarchy.DSE || loggedInHierarchy == DashboardHierarchy.DSE) {

            tv_UnAssigned_cnt.setText("Not For This User");
        } else {
            tv_UnAssigned_cnt.setText("Please wait...");
        }
        tv_FollowUp_cnt.setText("Please wait...");
        tv_actvdlr_cnt.setText("Please wait...");
        tv_dse_actv_cnt.setText("Please wait...");
        tv_exchange_cnt.setText("Please wait...");
        tv_exchangeVal_cnt.setText("Please wait...");
        tv_liquidation_cnt.setText("Please wait...");
        tv_liquidationval_cnt.setText("Please wait...");
        tv_avgage_cnt.setText("Please wait...");
        tv_participation_cnt.setText("Please wait..");
        tv_repeat_sale_contribution_cnt.setText("Please wait..");
        tv_digital_cnt.setText("Please wait...");

        // The chart icons become tappable again for the level being loaded.
        img_gnrlStat.setClickable(true);
        img_lostRsn.setClickable(true);
        iv_lostCompt.setClickable(true);
        iv_dlrySrcImg.setClickable(true);
        iv_mstpopmodel.setClickable(true);
        iv_Rept_Cust_Contri.setClickable(true);
        iv_Rept_Cust_Distri.setClickable(true);
        iv_Enq_Actv_wise.setClickable(true);
        iv_Enq_By_Src.setClickable(true);
    }


}
