/*
 * Drives an enquiry dashboard screen. It validates an as-on date, puts placeholder text in the
 * count labels and collapses every report section. It then picks which dashboard loaders to call
 * from the user's role code and from the current and logged-in hierarchy levels. Both hierarchy
 * levels are static, so every instance of the fragment shares them, and they must be set before a
 * refresh runs. setDashMainData writes the counts from the first row of a list over the
 * placeholders, callapi passes the fragment and its current codes to the activity controller, and
 * FillDialogData1 opens the single-enquiry editor for one entry of a list.
 */
package com.lorvatix.ems;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.Enquiry_RecyListAdapter;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * The chart, child-click and click listener interfaces make the fragment its own callback target.
 * The refresh, callapi and FillDialogData1 all read shared controller state through aController.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    /**
     * Static, so the value survives fragment re-creation and is shared by all instances. Until it
     * is assigned it is null, every == test against a level is false, and the refresh falls into
     * the default branches.
     */
    public static DashboardHierarchy currentHierarchy;
    /**
     * Paired with currentHierarchy: when the two are equal the user is viewing their own level,
     * and when they differ the refresh uses aController.selectedDlrUsr instead of the logged-in
     * reference code.
     */
    public static DashboardHierarchy loggedInHierarchy;

    View rootView;
    public gApps aController;

    EditText txtin_ason;

    TextView tv_hot_cnt,tv_warm_cnt,tv_cold_cnt,tv_ar_cnt,tv_UnAssigned_cnt;

    TextView tv_lost_cnt,tv_deliverd_cnt, tv_FollowUp_cnt, tv_enqentered_cnt,tv_actvdlr_cnt,tv_dse_actv_cnt
            ,tv_exchange_cnt,tv_exchangeVal_cnt,tv_liquidation_cnt,tv_liquidationval_cnt,tv_avgage_cnt,
            tv_participation_cnt,tv_repeat_sale_contribution_cnt,tv_digital_cnt;

    ImageView iv_lostCompt, iv_mstpopmodel,iv_dlrySrcImg,img_gnrlStat,img_lostRsn,iv_Rept_Cust_Contri,iv_Rept_Cust_Distri,iv_Enq_By_Src,iv_Enq_Actv_wise;

    LinearLayout ll_dashStatGenrlView,ll_gnrlStat,ll_gnrlStatCnt,ll_lstRsnDropDown,ll_lstRsnDtlTable,ll_lstComptTableHeader,lostreasonGraph,ll_lstComptDtlTable,ll_lstComptDropDown ,ll_lstRsnTbleHdr,ll_mostPopmodelsTableHeader,ll_mostPopmodelsDtlTable,ll_mostPopmodelsDropDown,ll_mostPopModelGraph,ll_dlvryBySrcTableHeader,ll_dlvryBySrcDtlTable,ll_dlvryBySrcDropDown,ll_dlvrybySrcGraph, ll_lostComptGraph,ll_Rept_Cust_ContriGraph,ll_Rept_cust_contriTable,ll_Rept_cust_contriDropdown,ll_Rept_Cust_ContriTableHeader,ll_Rept_Cust_DistriGraph,ll_Rept_Cust_DisrDropdown,ll_Rept_Cust_DisrTableHeader,ll_Rept_Cust_DisrTable,ll_Enq_By_SrcGraph,ll_Enq_By_SrcTableHeader,ll_Enq_By_SrcDropdown,ll_Enq_By_SrcTable,ll_Enq_Actv_wiseGraph,ll_Enq_Actv_wiseDropdown,ll_Enq_Actv_wiseTableHeader,ll_Enq_Actv_wiseTable;


    AlertDialog alertDialog_openenq;

    Enquiry_RecyListAdapter adapter;

    /**
     * -1 marks "no DSE chosen". For role 13 it decides whether the refresh takes the own-level
     * branch (-1) or the DSE branch (any other value), and callapi passes it unchanged.
     */
    int dseCd=-1;
    int dlrCd=-1;
    /**
     * Both start at 1 and are passed straight through to every loader call, so changing them
     * changes every request the refresh makes.
     */
    int pdtag = 1;
    int req_usr = 1;


    /**
     * Order matters here: validate the date, set every label to placeholder text, collapse and
     * re-enable the report sections, and only then issue the loader calls. The loaders may
     * overwrite the placeholders, but nothing here restores them.
     */
    private void BtnAsonClick() {
        try {
            // An empty date stops the refresh before any label changes and puts focus back on the
            // field.
            if (txtin_ason.getText().toString().equalsIgnoreCase("")) {
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", "Please Enter As on date.");
                txtin_ason.requestFocus();
            } else if (staticUtilsMethods.CompareDates(txtin_ason.getText().toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"))) {
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "As on date cannot be greater than current date.");
                txtin_ason.requestFocus();
            } else {
                tv_hot_cnt.setText("Please wait...");
                tv_warm_cnt.setText("Please wait...");
                tv_cold_cnt.setText("Please wait...");
                tv_ar_cnt.setText("Please wait...");
                tv_deliverd_cnt.setText("Please wait...");
                tv_lost_cnt.setText("Please wait...");
                // Any of DEALER, GM, BM, TL or DSE on either side, current or logged-in, hides the
                // entered-enquiry count. For example, current TM with logged-in BM still shows
                // "Not For This User", because one side matching is enough.
                if(currentHierarchy==DashboardHierarchy.DEALER || loggedInHierarchy==DashboardHierarchy.DEALER || currentHierarchy==DashboardHierarchy.GM
                        || loggedInHierarchy==DashboardHierarchy.GM || currentHierarchy==DashboardHierarchy.BM
                        || loggedInHierarchy==DashboardHierarchy.BM || currentHierarchy==DashboardHierarchy.TL || loggedInHierarchy==DashboardHierarchy.TL || currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy==DashboardHierarchy.DSE){
                    tv_enqentered_cnt.setText("Not For This User");
                }else {
                    tv_enqentered_cnt.setText("Please wait...");
                }

                // Only DSE on either side hides the unassigned count. setDashMainData repeats the
                // same test so the result stays hidden after data arrives.
                if(currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy== DashboardHierarchy.DSE){
                    tv_UnAssigned_cnt.setText("Not For This User");
                }else {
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

                // These four sections are collapsed to their header image on every refresh,
                // whatever the role. Without this, tables from the previous date would stay open
                // over the new data.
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

                // Re-enables the section images so each can be expanded again after the reload.
                img_gnrlStat.setClickable(true);
                img_lostRsn.setClickable(true);
                iv_lostCompt.setClickable(true);
                iv_dlrySrcImg.setClickable(true);
                iv_mstpopmodel.setClickable(true);
                iv_Enq_By_Src.setClickable(true);
                iv_Rept_Cust_Contri.setClickable(true);
                iv_Rept_Cust_Distri.setClickable(true);
                iv_Enq_Actv_wise.setClickable(true);
                // Role 8 uses its own ref_code as both of the first two codes and loads the list
                // through PrepareListData, not through GetStatisticData.
                if (aController.loggedInUser.role_cd == 8) {
                    getNewEMSDash(aController.loggedInUser.ref_code,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                    PrepareListData(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                    getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);

                } else if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 11 && aController.loggedInUser.role_cd != 12 && (aController.loggedInUser.role_cd != 13 || dseCd == -1) ) {

                    // Inside the outer branch this test is true exactly when the role is not 13. A
                    // role-13 user reaching here always has dseCd == -1, which fails the second
                    // part, so role 13 never enters this block and always goes to the own-level or
                    // selected-user cases below.
                    if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 11 && aController.loggedInUser.role_cd != 12 && (aController.loggedInUser.role_cd != 13 || dseCd != -1) ) {
                        iv_mstpopmodel.setVisibility(View.VISIBLE);
                        ll_mostPopModelGraph.setVisibility(View.GONE);
                        ll_mostPopmodelsDropDown.setVisibility(View.GONE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                        ll_mostPopmodelsTableHeader.setVisibility(View.GONE);

                        iv_dlrySrcImg.setVisibility(View.VISIBLE);
                        ll_dlvrybySrcGraph.setVisibility(View.GONE);
                        ll_dlvryBySrcDropDown.setVisibility(View.GONE);
                        ll_dlvryBySrcDtlTable.setVisibility(View.GONE);
                        ll_dlvryBySrcTableHeader.setVisibility(View.GONE);

                        iv_lostCompt.setVisibility(View.VISIBLE);
                        ll_lostComptGraph.setVisibility(View.GONE);
                        ll_lstComptDtlTable.setVisibility(View.GONE);
                        ll_lstComptDropDown.setVisibility(View.GONE);
                        lostreasonGraph.setVisibility(View.GONE);
                        ll_lstComptTableHeader.setVisibility(View.GONE);

                        img_gnrlStat.setVisibility(View.VISIBLE);
                        ll_gnrlStat.setVisibility(View.GONE);
                        ll_gnrlStatCnt.setVisibility(View.GONE);
                        // The table container is looked up again from rootView and emptied, so
                        // general-statistic rows from the last load are dropped before new ones
                        // are added. rootView must already be inflated.
                        ll_dashStatGenrlView = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatTable);
                        ll_dashStatGenrlView.removeAllViews();

                        img_lostRsn.setVisibility(View.VISIBLE);
                        ll_lstRsnDropDown.setVisibility(View.GONE);
                        ll_lstRsnDtlTable.setVisibility(View.GONE);
                        ll_lstRsnTbleHdr.setVisibility(View.GONE);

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
                        // Sets the same header's visibility again and has no further effect.
                        ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);

                        iv_Enq_Actv_wise.setVisibility(View.VISIBLE);
                        ll_Enq_Actv_wiseGraph.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseDropdown.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);




                        // A DEALER view passes -1 for both codes together with req_usr, and also
                        // asks GetStatisticData for the "Statistic" data with 5.
                        if(currentHierarchy==DashboardHierarchy.DEALER){
                            getNewEMSDash(-1, -1,req_usr,pdtag, txtin_ason.getText().toString());
                            getDashdata(req_usr,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                            GetStatisticData(pdtag,req_usr,"Statistic", 5);

                        }else if(currentHierarchy==DashboardHierarchy.DSE){
                            getNewEMSDash(aController.dse_cd, aController.usr_cd,aController.dlr_cd,pdtag, txtin_ason.getText().toString());
                            getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.dlr_cd,req_usr,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.dse_cd);
                            PrepareListData(aController.dlr_cd,aController.dse_cd,aController.usr_cd);
                        }else{
                            getLeadershipDashboard(pdtag, txtin_ason.getText().toString(),aController.loggedInUser.ref_code,req_usr);
                            getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        }
                    } else if(currentHierarchy==loggedInHierarchy){
                        getNewEMSDash(-1, -1,aController.loggedInUser.DLR_CD,pdtag, txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                        GetStatisticData(pdtag,aController.loggedInUser.ref_code,"Statistic", 5);
                    }else{
                        getNewEMSDash(aController.selectedDlrUsr,-1,aController.loggedInUser.DLR_CD,pdtag, txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.selectedDlrUsr,aController.selectedDlrUsr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        GetStatisticData(pdtag,aController.loggedInUser.ref_code,"Statistic", 5);
                    }

                } else {

                    // Roles 1, 11, 12, and role 13 with a chosen DSE, end up here. At their own
                    // level the chosen dseCd is sent twice, otherwise selectedDlrUsr is.
                    if (currentHierarchy == loggedInHierarchy){
                        getNewEMSDash(dseCd, dseCd,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                        PrepareListData(aController.loggedInUser.DLR_CD,aController.dse_cd,aController.usr_cd);
                    }else{
                        getNewEMSDash(aController.selectedDlrUsr, aController.selectedDlrUsr,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.selectedDlrUsr,aController.selectedDlrUsr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        PrepareListData(aController.loggedInUser.DLR_CD,aController.dse_cd,aController.usr_cd);
                    }

                    System.out.println("dealer login to dse dashboard" + dseCd);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onMTD_YTDQ_TDClick() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    /**
     * Nothing happens unless the current level is DSE, DEALER, GM, BM or TL. The fragment is
     * handed to the controller before the request, then dseCd, dlrCd, the given reqdse, pdtag and
     * the as-on text are passed along.
     */
    private void callapi(int reqdse)
    {
        if(currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.DEALER  || currentHierarchy == DashboardHierarchy.GM
                || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL )
        {
            aController.activitycontroller.SetDashboardInstance(this);
            aController.activitycontroller.SetDashDataDetail( dseCd, dlrCd,reqdse, pdtag,txtin_ason.getText().toString());
        }
    }



    /**
     * Roles 8, 1, 11, 12 and 13 get the editor, and every other role does nothing here. enqNo
     * indexes ListenqStatEnti. An index past the end throws and is only logged, for example enqNo
     * 3 with a list of 3 entries.
     */
    public void FillDialogData1(int enqNo,ArrayList<DashMainDetailEntity> ListenqStatEnti) {

        try {
            if (aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                // The open dialog is dismissed before the activity starts, so it does not stay on
                // screen behind the editor.
                if (alertDialog_openenq != null)
                    alertDialog_openenq.dismiss();
                DashMainDetailEntity enquiryObj = ListenqStatEnti.get(enqNo);
                // A global flag that switches the enquiry screens into edit mode. It is set before
                // the activity starts and is not cleared in this method.
                ApplicationConstant.isEnquiryEditMode = true;
                Intent edit_enquiry_intent = new Intent(aController.m_context, EditSingleEnquiryActivity.class);
                edit_enquiry_intent.putExtra(ApplicationConstant.Bundle_Enquiry_id, enquiryObj.enq_no);
                // CLEAR_TOP means that if the editor is already in the back stack, the activities
                // above it are finished, not stacked on again.
                edit_enquiry_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(edit_enquiry_intent);
            }

        } catch(Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemClick() " + staticUtilsMethods.getStackTrace(e));
        } finally{
            // Runs on every path, including the role check failing and exceptions, so the adapter
            // reference is always dropped after this call.
            adapter=null;
        }
    }

    /**
     * The levels a dashboard can be viewed at. The code compares them only by identity with ==, so
     * the declaration order does not matter here.
     */
    public enum DashboardHierarchy{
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

    /**
     * Reads only list.get(0). An empty list throws IndexOutOfBoundsException, and a null field
     * throws on equalsIgnoreCase. Neither is caught here, so the caller must supply at least one
     * fully populated row.
     */
    public void setDashMainData(ArrayList<DashMainEntity> list) {
        String hot, warm, cold, ar, followup_cnt, unassigned,deliver,lost;
        hot = list.get(0).HOT;
        warm = list.get(0).WARM;
        cold = list.get(0).COLD;
        ar = list.get(0).AR;
        followup_cnt = list.get(0).followup_cnt;
        unassigned = list.get(0).UNASSIGNED;
        deliver=list.get(0).DELIVERED;
        lost=list.get(0).LOST;

        // Empty strings become "0" so no count label is left blank. For example, HOT "" and WARM
        // "12" display as 0 and 12.
        if (hot.equalsIgnoreCase(""))
            hot = "0";
        if (warm.equalsIgnoreCase(""))
            warm = "0";
        if (cold.equalsIgnoreCase(""))
            cold = "0";
        if (ar.equalsIgnoreCase(""))
            ar = "0";
        if (followup_cnt.equalsIgnoreCase(""))
            followup_cnt = "0";
        if (unassigned.equalsIgnoreCase(""))
            unassigned = "0";
        if(deliver.equalsIgnoreCase(""))
            deliver="0";
        if(lost.equalsIgnoreCase(""))
            lost="0";

        tv_deliverd_cnt.setText(deliver);
        tv_lost_cnt.setText(lost);
        tv_hot_cnt.setText(hot);
        tv_warm_cnt.setText(warm);
        tv_cold_cnt.setText(cold);
        tv_ar_cnt.setText(ar);
        tv_FollowUp_cnt.setText(followup_cnt);

        // This repeats the DSE check from the refresh, so the unassigned count stays hidden once
        // the real data arrives.
        if(currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy== DashboardHierarchy.DSE){
            tv_UnAssigned_cnt.setText("Not For This User");
        }else {
            tv_UnAssigned_cnt.setText(unassigned);
        }
    }
}
