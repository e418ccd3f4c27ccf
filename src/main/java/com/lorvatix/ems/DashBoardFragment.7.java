/*
 * Backs the dashboard screen and moves it one level down an organisation hierarchy when a
 * statistics row is tapped. StatisticsOnClicked first resets every count label to a waiting text
 * and collapses the four report sections to their header images. It then picks a branch from the
 * static pair loggedInHierarchy and currentHierarchy. Each branch passes the tapped entity's name
 * and ref_cd to SetHistoryTrace and DashboardMachanismForRefCode and then steps currentHierarchy
 * down one level. The dealer-type levels hand the entity to DealershipHierarchy instead. Any
 * exception on that path is logged rather than thrown.
 */
package com.lorvatix.ems;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * The fragment declares itself as the listener for chart value selection, expandable-list child
 * clicks and plain view clicks.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * StatisticsOnClicked reads aController.mainActivity to decide whether the drill-down runs at
     * all. A null value ends in the catch block.
     */
    public gApps aController;
    /**
     * Static, so every instance of the fragment shares it. It names the level currently displayed,
     * and StatisticsOnClicked changes it only after both of its calls for a level have returned.
     */
    public static DashboardHierarchy currentHierarchy;
    /**
     * Static level of the signed-in user, only read here. It chooses which chain of steps applies,
     * so a TM user can never drill to AM statistics through this method.
     */
    public static DashboardHierarchy loggedInHierarchy;
    /**
     * The trailing "= null" applies only to tv_participation_cnt, but fields default to null
     * anyway. All of these must be bound before StatisticsOnClicked runs, or its first setText
     * throws and the click is only logged.
     */
    TextView tv_enqentered_cnt, tv_actvdlr_cnt, tv_exchange_cnt, tv_exchangeVal_cnt, tv_avgage_cnt,
            tv_ar_cnt, tv_deliverd_cnt, tv_lost_cnt, tv_liquidation_cnt, tv_liquidationval_cnt, tv_participation_cnt = null;

    TextView tv_FollowUp_cnt, tv_UnAssigned_cnt, tv_dse_actv_cnt,
            tv_hot_cnt, tv_warm_cnt, tv_cold_cnt, tv_digital_cnt, tv_repeat_sale_contribution_cnt;

    /**
     * Each of the four report sections has a graph, a table header, a table, a dropdown and an
     * image. StatisticsOnClicked hides the four layouts and shows the image, so no section keeps
     * data from the previous entity.
     */
    LinearLayout ll_Rept_Cust_DistriGraph;
    LinearLayout ll_Rept_Cust_DisrTableHeader;
    LinearLayout ll_Rept_Cust_DisrTable;
    LinearLayout ll_Rept_Cust_DisrDropdown;
    ImageView iv_Rept_Cust_Distri;

    LinearLayout ll_Rept_Cust_ContriGraph;
    LinearLayout ll_Rept_Cust_ContriTableHeader;
    LinearLayout ll_Rept_cust_contriTable;
    LinearLayout ll_Rept_cust_contriDropdown;
    ImageView iv_Rept_Cust_Contri;

    LinearLayout ll_Enq_By_SrcGraph;
    LinearLayout ll_Enq_By_SrcTableHeader;
    LinearLayout ll_Enq_By_SrcTable;
    LinearLayout ll_Enq_By_SrcDropdown;
    ImageView iv_Enq_By_Src;

    LinearLayout ll_Enq_Actv_wiseGraph;
    LinearLayout ll_Enq_Actv_wiseTableHeader;
    LinearLayout ll_Enq_Actv_wiseTable;
    LinearLayout ll_Enq_Actv_wiseDropdown;
    ImageView iv_Enq_Actv_wise;

    /**
     * StatisticsOnClicked drills only along the chain LEADERSHIP, DBM, AM, TM, DEALER. DEALER, GM,
     * BM and TL are routed to DealershipHierarchy, and a DSE login matches no drill branch.
     */
    public enum DashboardHierarchy {DSE, DEALER, TM, AM, DBM, LEADERSHIP, LEADERSHIP1, DEALER1, TL, GM, BM;}

    /**
     * Entry point for a tap on a statistics entity. The entity supplies name, ref_cd and
     * last_login, and the method expects the current level to be one above the entity's level.
     */
    public void StatisticsOnClicked(StatisticsEntity entity) {
        try {
            // Placeholders go in before any drill call, so the user sees waiting text until new
            // figures are written.
            tv_hot_cnt.setText("Please wait...");
            tv_warm_cnt.setText("Please wait...");
            tv_cold_cnt.setText("Please wait...");
            tv_ar_cnt.setText("Please wait...");
            tv_deliverd_cnt.setText("Please wait...");
            tv_lost_cnt.setText("Please wait...");
            tv_FollowUp_cnt.setText("Please wait...");

            // Entered-enquiry counts are withheld when either the viewed level or the user's own
            // level is DEALER or DSE. A dealer viewed by a leadership user therefore also shows
            // "Not For This User".
            if ((currentHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.DEALER)
                    || (currentHierarchy == DashboardHierarchy.DSE) || (loggedInHierarchy == DashboardHierarchy.DSE))
                tv_enqentered_cnt.setText("Not For This User");
            else
                tv_enqentered_cnt.setText("Please wait...");

            // The unassigned count is withheld only for DSE, so dealers still get a waiting
            // placeholder here.
            if ((currentHierarchy == DashboardHierarchy.DSE) || (loggedInHierarchy == DashboardHierarchy.DSE))
                tv_UnAssigned_cnt.setText("Not For This User");
            else
                tv_UnAssigned_cnt.setText("Please wait...");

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


            // Collapsing every section on each tap keeps the expanded state consistent with the
            // newly selected entity.
            iv_Rept_Cust_Contri.setVisibility(View.VISIBLE);
            ll_Rept_cust_contriDropdown.setVisibility(View.GONE);
            ll_Rept_cust_contriTable.setVisibility(View.GONE);
            ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
            ll_Rept_Cust_ContriGraph.setVisibility(View.GONE);

            iv_Rept_Cust_Distri.setVisibility(View.VISIBLE);
            ll_Rept_Cust_DisrDropdown.setVisibility(View.GONE);
            ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
            ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
            ll_Rept_Cust_DistriGraph.setVisibility(View.GONE);

            iv_Enq_By_Src.setVisibility(View.VISIBLE);
            ll_Enq_By_SrcGraph.setVisibility(View.GONE);
            ll_Enq_By_SrcTable.setVisibility(View.GONE);
            ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);
            ll_Enq_By_SrcDropdown.setVisibility(View.GONE);

            iv_Enq_Actv_wise.setVisibility(View.VISIBLE);
            ll_Enq_Actv_wiseGraph.setVisibility(View.GONE);
            ll_Enq_Actv_wiseDropdown.setVisibility(View.GONE);
            ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
            ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);
            ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);


            // The drill-down runs only when ShowVersionMessage returns true. Otherwise the labels
            // keep the waiting text set above and currentHierarchy is unchanged.
            if (aController.mainActivity.ShowVersionMessage()) {
                // In each login branch, the first argument to SetHistoryTrace is the depth below
                // the user's own level: 1 for the first step, rising by one per level. A
                // leadership user tapping from TM therefore passes 4.
                if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP) {
                    if (currentHierarchy == DashboardHierarchy.LEADERSHIP) {
                        // The heading names the level being opened ("AM Statistics"), while the
                        // prefix names the tapped entity's own level ("ZBM - "). ref_cd goes in
                        // two positions, with 3 as the level code; the level codes are 3, 2 and 1
                        // for the AM, TM and dealer screens.
                        SetHistoryTrace(1, false, 2, "AM Statistics", "ZBM - " + entity.name, -1, -1, entity.ref_cd, 3, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "AM Statistics", -1, -1, entity.ref_cd, 3, entity.ref_cd, -1, -1, -1, "ZBM - " + entity.name, entity.last_login);
                        // Assigned after both calls, so an exception inside them leaves the level
                        // where it was and the next tap retries the same step.
                        currentHierarchy = DashboardHierarchy.DBM;
                    } else if (currentHierarchy == DashboardHierarchy.DBM) {
                        SetHistoryTrace(2, false, 2, "TM Statistics", "AM - " + entity.name, -1, -1, entity.ref_cd, 2, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "TM Statistics", -1, -1, entity.ref_cd, 2, entity.ref_cd, -1, -1, -1, "AM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.AM;
                    } else if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(3, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        // The dealer step differs from the others: ref_cd moves to the first code
                        // slot, the third slot becomes 0 and the level code is 9, instead of -1,
                        // -1, ref_cd with codes 3, 2 or 1.
                        SetHistoryTrace(4, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                    if (currentHierarchy == DashboardHierarchy.DBM) {
                        SetHistoryTrace(1, false, 2, "TM Statistics", "AM - " + entity.name, -1, -1, entity.ref_cd, 2, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "TM Statistics", -1, -1, entity.ref_cd, 2, entity.ref_cd, -1, -1, -1, "AM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.AM;
                    } else if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(2, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(3, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                    if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(1, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(2, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.TM) {
                    if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(1, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.DEALER)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.GM)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.BM)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.TL)
                    DealershipHierarchy(entity);
            }
        } catch (Exception ex) {
            // The catch covers everything above, including null views or a null entity. The screen
            // keeps whatever placeholders and visibilities were already applied before the
            // failure.
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

}
