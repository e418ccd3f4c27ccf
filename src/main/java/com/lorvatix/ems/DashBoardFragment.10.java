/*
 * Shows or hides the dealer dashboard's panels according to the logged-in user's role code and a
 * mode number. ShowHideStaticAndFollowup first resolves the panel views from rootView into fields.
 * It then runs a role-based visibility pass, followed by a mode-based pass that overrides any view
 * both passes touch. Views that neither pass sets keep the visibility they had before the call.
 * rootView and aController must already be set, and any exception is logged, not rethrown.
 */
package com.lorvatix.ems;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.StatisticsListAdapter;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * Views are kept in fields rather than locals, so every call and every member of the fragment
 * works on the same instances; the public header fields are also reachable from outside the class.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Root of the inflated layout; every lookup in the visibility method goes through it, so if it
     * is null the first findViewById throws and the whole call ends in the catch block.
     */
    View rootView;
    /**
     * Supplies loggedInUser.role_cd, which chooses the role branch, and m_context, which the font
     * helper receives; a null controller or user likewise ends the call in the catch block.
     */
    public gApps aController;
    public TextView lostComptHeader, lostRsnHeader, mostpopModelHeader, followupsHeader;
    public TextView gnrlStatiscticsHeader, dlvryBySrcHeader;
    /**
     * Containers switched between VISIBLE and GONE. Most are reassigned from rootView on every
     * call, so whatever they held before does not matter. Several, such as the graph, table and
     * dropdown containers, are only resolved in this method and never toggled by it.
     */
    LinearLayout ll_date, lostreasonGraph, ll_last_login, ll_MTDYTD, ll_enq_cat_row4, ll_enq_cat_row1, ll_branch,
            ll_enq_cat_row2, ll_enq_cat_row3, ll_enq_cat_row5, ll_enq_cat_row6, ll_enq_cat_row7, ll_enq_cat_row8,
            ll_enq_cat_row9, ll_enq_cat_row10, ll_stat_header, ll_hierarchy, ll_all_new_graphs,
            ll_dlvryBySrcDtlTable, ll_dlvrybySrcGraph, ll_dlvryBySrcTableHeader, ll_dlvryBySrcDropDown,
            ll_lstRsnDtlTable, ll_lostComptGraph, ll_mostPopModelGraph,
            ll_lstComptDropDown, ll_lstComptDtlTable, ll_lstComptTableHeader, ll_lstRsnTbleHdr,
            ll_mostPopmodelsDropDown, ll_mostPopmodelsDtlTable, ll_mostPopmodelsTableHeader,
            ll_lstRsnDropDown, ll_webview, ll_Rept_Cust_ContriGraph, ll_Rept_Cust_ContriTableHeader, ll_Rept_cust_contriDropdown, ll_Rept_cust_contriTable,
            ll_Rept_Cust_DistriGraph, ll_Rept_Cust_DisrTableHeader, ll_Rept_Cust_DisrDropdown, ll_Rept_Cust_DisrTable,
            ll_Enq_By_SrcGraph, ll_Enq_By_SrcTableHeader, ll_Enq_By_SrcDropdown, ll_Enq_By_SrcTable, ll_Enq_Actv_wiseGraph,
            ll_Enq_Actv_wiseTableHeader, ll_Enq_Actv_wiseDropdown, ll_Enq_Actv_wiseTable, ll_ps_enq_uk, ll_gnrlStat,
            ll_gnrlStatCnt;
    /**
     * Follow-up tile label and count texts. The mode pass writes their text and background: mode 0
     * shows "Book" on book_bg, mode 2 shows "FollowUP" on followup_bg, and mode 1 leaves the label
     * and background alone.
     */
    TextView tv_FollowUp_enq, tv_FollowUp_cnt, tv_enqentered_cnt, tv_UnAssigned_cnt;

    /**
     * Dealer detail containers, made VISIBLE only in mode 1 and GONE in modes 0 and 2; only
     * listDealerDetails is looked up by the method, and only when it is still null.
     */
    LinearLayout listDealerDetails1, listDealerDetails;
    /**
     * Dealer panel scroll view that every role branch makes VISIBLE; no mode branch changes it.
     */
    ScrollView ll_dlrpnl;
    //Statics section
    public TextView statisticHeader;
    /**
     * Looked up only once, on the first call that finds it null, and later calls reuse that
     * instance.
     */
    LinearLayout statisticsList;
    /**
     * Used only by mode 2, which asks it to remove its statistics; it is null-checked because it
     * may not exist yet when the method runs.
     */
    StatisticsListAdapter statisticAdaptor;

    /**
     * Runs two passes in a fixed order, role first and mode second, so for any view both touch,
     * the mode wins. Known modes are 0, 1 and 2; any other value leaves only the role pass in
     * effect. Because the passes do not cover the same views, the final state can also depend on
     * the previous call.
     */
    private void ShowHideStaticAndFollowup(int mode) {
        try {

            //Initialize Statistics components
            if (statisticHeader == null) {
                // Lazy lookup: the header is fetched only when the field is still null, so a
                // repeated call does not search the hierarchy again here.
                statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            }
            //Apply Common Font
            staticUtilsMethods.ApplyCustomFont_textView(statisticHeader, aController.m_context);

            if (statisticsList == null) {
                statisticsList = (LinearLayout) rootView.findViewById(R.id.statisticsList);
            }
            //Initialize top date and last login
            ll_date = (LinearLayout) rootView.findViewById(R.id.ll_date);
            ll_last_login = (LinearLayout) rootView.findViewById(R.id.ll_last_login);
            ll_webview = (LinearLayout) rootView.findViewById(R.id.ll_webview);
            ll_enq_cat_row1 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row1);
            ll_enq_cat_row2 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row2);
            ll_enq_cat_row3 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row3);

            ll_enq_cat_row4 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row4);
            ll_enq_cat_row5 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row5);
            ll_enq_cat_row6 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row6);
            ll_enq_cat_row7 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row7);
            ll_enq_cat_row8 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row8);
            ll_enq_cat_row9 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row9);
            ll_enq_cat_row10 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row10);
            ll_gnrlStat = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStat);
            ll_gnrlStatCnt = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatCnt);

            ll_branch = (LinearLayout) rootView.findViewById(R.id.ll_branch);
            lostreasonGraph = (LinearLayout) rootView.findViewById(R.id.lostreasonGraph);
            ll_lstRsnDropDown = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDropDown);
            ll_lstRsnTbleHdr = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnTableHeader);
            ll_lstRsnDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDtlTable);
            ll_lostComptGraph = (LinearLayout) rootView.findViewById(R.id.ll_lostComptGraph);
            ll_lstComptDropDown = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDropDown);
            ll_lstComptDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDtlTable);
            ll_lstComptTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_lstComptTableHeader);
            ll_dlvrybySrcGraph = (LinearLayout) rootView.findViewById(R.id.ll_dlvrybySrcGraph);
            ll_dlvryBySrcDropDown = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDropDown);
            ll_dlvryBySrcDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDtlTable);
            ll_dlvryBySrcTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcTableHeader);
            ll_mostPopModelGraph = (LinearLayout) rootView.findViewById(R.id.ll_mostPopModelGraph);
            ll_mostPopmodelsDropDown = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDropDown);
            ll_mostPopmodelsDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDtlTable);
            ll_mostPopmodelsTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsTableHeader);
            ll_hierarchy = (LinearLayout) rootView.findViewById(R.id.ll_hierarchy);

            ll_Rept_Cust_ContriGraph = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriGraph);
            ll_Rept_Cust_ContriTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriTableHeader);
            // The layout ids here do not always match the field names (for example
            // ll_RptcustcontriTable), so search by id, not by field name, when tracing a view.
            ll_Rept_cust_contriDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriDropDown);
            ll_Rept_cust_contriTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustcontriTable);
            ll_Rept_Cust_DistriGraph = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriGraph);
            ll_Rept_Cust_DisrTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriTableHeader);
            ll_Rept_Cust_DisrDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriDropDown);
            ll_Rept_Cust_DisrTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustDistrTable);
            //Enquiry By Source
            ll_Enq_By_SrcGraph = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcGraph);
            ll_Enq_By_SrcTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcTableHeader);
            ll_Enq_By_SrcDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcDropDown);
            ll_Enq_By_SrcTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqBySrcTable);

            //Enquiry Activity wise Report
            ll_Enq_Actv_wiseGraph = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseGraph);
            ll_Enq_Actv_wiseTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseTableHeader);
            ll_Enq_Actv_wiseDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseDropDown);
            ll_Enq_Actv_wiseTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqByActvTable);

            ll_ps_enq_uk = (LinearLayout) rootView.findViewById(R.id.ll_ps_enq_uk);

            ll_all_new_graphs = (LinearLayout) rootView.findViewById(R.id.ll_all_new_graphs);

            //Most Popular Models
            mostpopModelHeader = (TextView) rootView.findViewById(R.id.mostpopModelHeader);
            //Delivery By Source
            dlvryBySrcHeader = (TextView) rootView.findViewById(R.id.dlvryBySrcHeader);
            //List Of competitor
            lostComptHeader = (TextView) rootView.findViewById(R.id.lostComptHeader);
            //List Of Reason For Lost
            lostRsnHeader = (TextView) rootView.findViewById(R.id.lostRsnHeader);

            gnrlStatiscticsHeader = (TextView) rootView.findViewById(R.id.gnrlStatiscticsHeader);

            ll_MTDYTD = (LinearLayout) rootView.findViewById(R.id.ll_MTDYTD);
            ll_stat_header = (LinearLayout) rootView.findViewById(R.id.ll_stat_header);
            ll_dlrpnl = (ScrollView) rootView.findViewById(R.id.ll_dlrpnl);
            statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            tv_FollowUp_enq = (TextView) rootView.findViewById(R.id.tv_FollowUp_enq);
            tv_FollowUp_cnt = (TextView) rootView.findViewById(R.id.tv_FollowUp_cnt);

            //Panel visibility depends on the logged in user's role
            if (aController.loggedInUser.role_cd == 8) {
                ll_last_login.setVisibility(View.GONE);
                ll_webview.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_enq_cat_row4.setVisibility(View.GONE);
                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);

                ll_enq_cat_row5.setVisibility(View.GONE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_dlrpnl.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_hierarchy.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.GONE);
                ll_branch.setVisibility(View.VISIBLE);
            } else if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                ll_last_login.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_webview.setVisibility(View.GONE);
                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);

                ll_enq_cat_row5.setVisibility(View.GONE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);

                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_branch.setVisibility(View.VISIBLE);
                ll_hierarchy.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_dlrpnl.setVisibility(View.VISIBLE);
            } else {
                ll_last_login.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.VISIBLE);
                ll_enq_cat_row7.setVisibility(View.VISIBLE);
                ll_enq_cat_row8.setVisibility(View.VISIBLE);
                ll_enq_cat_row9.setVisibility(View.VISIBLE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);

                ll_branch.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.VISIBLE);
                ll_hierarchy.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                // Looks the scroll panel up by id instead of using ll_dlrpnl, which was resolved
                // from the same id just above, so the effect is identical.
                rootView.findViewById(R.id.ll_dlrpnl).setVisibility(View.VISIBLE);


                ll_webview.setVisibility(View.GONE);
                // These two views are also reached by id, the same ids the statisticHeader and
                // ll_stat_header fields were assigned from, so the fields refer to the views being
                // hidden.
                rootView.findViewById(R.id.statisticHeader).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_stat_header).setVisibility(View.GONE);
            }

            //Followups section
            if (followupsHeader == null) {
                followupsHeader = (TextView) rootView.findViewById(R.id.followupsHeader);
            }
            //Apply Common Font
            staticUtilsMethods.ApplyCustomFont_textView(followupsHeader, aController.m_context);
            //Initialize Followups Components
            if (listDealerDetails == null) {
                listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            }

            // The mode pass starts here and overrides the role pass. Example: role 8 with mode 1
            // first hides row 4 in the role branch, then this branch makes it VISIBLE, and row 9,
            // which role 8 never set, becomes GONE.
            if (mode == 1) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.VISIBLE);
                // The dealer details are shown only in this mode. Setting its rows is followed by
                // hiding both statistics views, so mode 1 never shows statistics whatever the role
                // branch chose.
                listDealerDetails1.setVisibility(View.VISIBLE);
                ll_date.setVisibility(View.GONE);
                ll_last_login.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                statisticHeader.setVisibility(View.GONE);
                statisticsList.setVisibility(View.GONE);

                ll_branch.setVisibility(View.VISIBLE);
                // Both counts get the same fixed message in mode 1, while modes 0 and 2 put a
                // waiting message in at least one of them.
                tv_enqentered_cnt.setText("Not For This User");
                tv_UnAssigned_cnt.setText("Not For This User");
                ll_all_new_graphs.setVisibility(View.GONE);
            } else if (mode == 2) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.GONE);
                listDealerDetails1.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.VISIBLE);

                statisticHeader.setVisibility(View.VISIBLE);
                statisticsList.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_branch.setVisibility(View.VISIBLE);

                if (statisticAdaptor != null) {
                    // Removes whatever statistics the adapter holds before the counts are reset
                    // below, so entries from an earlier load do not remain.
                    statisticAdaptor.RemoveStatistics();
                }
                tv_FollowUp_enq.setText("FollowUP");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.followup_bg);
                tv_enqentered_cnt.setText("Not For This User");
                // Only the unassigned count waits here; the entered count keeps the fixed message,
                // as in mode 1.
                tv_UnAssigned_cnt.setText("Please wait...");
                ll_all_new_graphs.setVisibility(View.GONE);
            } else if (mode == 0) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.GONE);
                listDealerDetails1.setVisibility(View.GONE);

                statisticHeader.setVisibility(View.GONE);
                statisticsList.setVisibility(View.GONE);
                followupsHeader.setVisibility(View.GONE);
                // followupsHeader is hidden twice in this branch; the second call has no further
                // effect.
                ll_stat_header.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.VISIBLE);
                ll_enq_cat_row7.setVisibility(View.VISIBLE);
                ll_enq_cat_row8.setVisibility(View.VISIBLE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                // The branch panel is hidden only in mode 0 among the modes, which overrides the
                // role branches that show it.
                ll_branch.setVisibility(View.GONE);

                tv_FollowUp_enq.setText("Book");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.book_bg);
                tv_enqentered_cnt.setText("Please wait...");
                tv_UnAssigned_cnt.setText("Please wait...");
                // Only mode 0 makes the general statistics header VISIBLE; the other modes leave
                // it as the layout or an earlier call set it.
                gnrlStatiscticsHeader.setVisibility(View.VISIBLE);
                ll_all_new_graphs.setVisibility(View.VISIBLE);
            }

        } catch (Exception err) {
            // Any failure partway through stops the method at that step. Visibility already set
            // stays applied and later steps are skipped, with only the log entry recording it.
            staticUtilsMethods.LogIt("DashBoardFragment-ShowHideStaticAndFollowup() " + staticUtilsMethods.getStackTrace(err));
        }
    }
}
