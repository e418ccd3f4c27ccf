/*
 * Fills a dashboard screen with counts delivered as entity lists, and lets the user pick a branch
 * or open an enquiry list in a dialog. Callers pass result lists to public setters, and each
 * setter reads the first element (or, for the extra metrics, every element) and writes the strings
 * into TextView fields. Empty strings become "0" in most setters. Choosing a branch stores its
 * code and name on the shared aController and then calls GetStatisticData and BtnAsonClick. The
 * static currentHierarchy decides whether the entered-enquiry count is shown.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.BranchAlertAdapter;
import com.lorvatix.adaptor.DashMainEnqListAdapter;
import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.LeadershipDashDseEntity;
import com.lorvatix.entities.LeadershipDashExtraEntity;
import com.lorvatix.entities.LeadershipDashFirstData;
import com.lorvatix.entities.PScntEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The setters write directly into the TextView and layout fields, so those fields must be assigned
 * before any setter runs; nothing here checks them for null.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener,View.OnClickListener {

    /**
     * Static, so every instance and caller shares one value; prepareLeadershipData compares it
     * against DEALER.
     */
    public static DashboardHierarchy currentHierarchy;


    public gApps aController;


    TextView tv_branch ,tv_ps_cnt;
    TextView tv_hot_cnt, tv_warm_cnt, tv_cold_cnt, tv_ar_cnt, tv_lost_cnt, tv_FollowUp_cnt,tv_deliverd_cnt,tv_enqentered_cnt,tv_UnAssigned_cnt;

    DashMainEnqListAdapter dashAdapter;


    /**
     * Static reference handed to DashMainEnqListAdapter in setDashMainDataDetail instead of this.
     */
    static DashBoardFragment fragment;

    /**
     * Kept in a field so the cancel image's listener can dismiss the dialog it was built with.
     */
    AlertDialog alertDialog_openenq;



    /**
     * Array snapshot of arraylists2 given to the branch adapter; item clicks index into it when
     * aController.filteredBranchList is null.
     */
    BranchList_Data[] mStringArray;
    LinearLayout ll_ps_enq_uk;


    TextView tv_actvdlr_cnt,tv_exchange_cnt,tv_exchangeVal_cnt,tv_liquidation_cnt,tv_liquidationval_cnt,tv_avgage_cnt;
    TextView tv_participation_cnt,tv_digital_cnt;

    TextView tv_repeat_sale_contribution_cnt;

    TextView tv_dse_actv_cnt;


    /**
     * Held so the item-click listener can close the branch picker once a row is chosen.
     */
    private AlertDialog branchAlertDialog = null;
    BranchAlertAdapter branchAdapter;
    ArrayList<BranchList_Data> arraylists2;


    /**
     * Code of the last chosen branch, copied from sys_cd and also written to aController.br_cd.
     */
    int branch_cd = 0;



    /**
     * A null or empty list only shows a "No data available" toast; otherwise it builds a dialog
     * that lists the rows.
     */
    public void setDashMainDataDetail(ArrayList<DashMainDetailEntity> dsh_drilldown) {

        try {

            if (dsh_drilldown == null) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else if (dsh_drilldown.size() < 1) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            }

            else {
                try {
                    Activity action = (Activity) aController.m_context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = action.getLayoutInflater();
                    View view = inflater.inflate(R.layout.alert_openenqurieslist, null);
                    builder.setView(view);

                    TextView txtheader = (TextView) view.findViewById(R.id.txt_headertext);
                    staticUtilsMethods.ApplyCustomFont_textView(txtheader, aController.m_context);
                    // Header reads EnquriesText followed by the row count, e.g. five rows give
                    // EnquriesText + "(5)".
                    txtheader.setText(ApplicationConstant.EnquriesText + "(" + dsh_drilldown.size() + ")");

                    ImageView btncancel = (ImageView) view.findViewById(R.id.cancel_dialog);
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DashBoardFragment.this.alertDialog_openenq != null) {
                                alertDialog_openenq.dismiss();
                            }

                        }
                    });

                    RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy_open_enqlist);
                    recy.setLayoutManager(new LinearLayoutManager(getContext()));
                    recy.setItemAnimator(new DefaultItemAnimator());
                    if (dashAdapter != null) {
                        dashAdapter = null;
                    }
                    // A new adapter is built on every call, so the dialog always shows the list
                    // passed in, not an earlier one.
                    dashAdapter = new DashMainEnqListAdapter(fragment, aController.m_context, R.layout.dash_enq_list_row, dsh_drilldown);
                    recy.setAdapter(dashAdapter);

                    // The dialog is created after the adapter is attached, and the field is
                    // overwritten on each call, so cancel dismisses the newest dialog.
                    alertDialog_openenq = builder.create();
                    alertDialog_openenq.show();

                }catch (Exception e){
                    staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " +staticUtilsMethods.getStackTrace(e));
                }

            }

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetOpenEnquryList() " +staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Only element 0 is read, and there is no null or empty check, so the caller must pass at
     * least one row. Empty strings are shown as "0".
     */
    public void setDashMainDeliverdLost(ArrayList<DashDeliverdLostEntity> dsh_drilldown) {
        String delivered_cnt = dsh_drilldown.get(0).delivered_cnt;
        String lost_cnt = dsh_drilldown.get(0).lost_cnt;


        if (delivered_cnt.equalsIgnoreCase(""))delivered_cnt="0";
        if (lost_cnt.equalsIgnoreCase(""))lost_cnt="0";

          tv_deliverd_cnt.setText(delivered_cnt);
        tv_lost_cnt.setText(lost_cnt);

    }

     /**
      * Copies the first row's status counts into the counters and ignores any further rows. A null
      * or empty list changes nothing, and exceptions are logged rather than thrown.
      */
     public void prepareLeadershipData(ArrayList<LeadershipDashFirstData> leadershipFirstDatalist) {
        try {
            if (leadershipFirstDatalist != null) {
                if (leadershipFirstDatalist.size()>0){
                    String hot, ar, warm, cold, delivered, lost, booked,unassigned, enq_ent;
                     hot = leadershipFirstDatalist.get(0).HOT;
                     ar = leadershipFirstDatalist.get(0).AR;
                     warm = leadershipFirstDatalist.get(0).WARM;
                     cold = leadershipFirstDatalist.get(0).COLD;
                     booked = leadershipFirstDatalist.get(0).BOOKED;
                     delivered = leadershipFirstDatalist.get(0).DELIVERED;
                     lost = leadershipFirstDatalist.get(0).LOST;
                      unassigned = leadershipFirstDatalist.get(0).UNASSIGNED;
                     enq_ent = leadershipFirstDatalist.get(0).ENQENT;


                    tv_hot_cnt.setText(hot);
                    tv_warm_cnt.setText(warm);
                    tv_cold_cnt.setText(cold);
                    tv_ar_cnt.setText(ar);

                    // The BOOKED value is shown in the follow-up counter.
                    tv_FollowUp_cnt.setText(booked);
                    tv_UnAssigned_cnt.setText(unassigned);


                    // DEALER users see a fixed message instead of the ENQENT count; every other
                    // hierarchy sees the number.
                    if (currentHierarchy == DashboardHierarchy.DEALER) {
                        tv_enqentered_cnt.setText("Not For This User");
                    }else {
                        tv_enqentered_cnt.setText(enq_ent);
                    }

                    tv_deliverd_cnt.setText(delivered);
                    tv_lost_cnt.setText(lost);
                }

            }

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-prepareStatisticsListData() " + staticUtilsMethods.getStackTrace(e));
        }

    }

    /**
     * Shows the first row as "value / value2", e.g. value "3" and value2 "10" display "3 / 10".
     * Column1 is read but not displayed.
     */
    public void prepareLeadershipDataofDse(ArrayList<LeadershipDashDseEntity> dsh_drilldown) {
        if (dsh_drilldown != null) {
            if (dsh_drilldown.size()>0){

                String name = dsh_drilldown.get(0).Column1;
                String id = dsh_drilldown.get(0).value;
                String value = dsh_drilldown.get(0).value2;

                tv_dse_actv_cnt.setText(id+" / "+value);
            }
        }
    }

    /**
     * Routes each row to a counter by its id string: "1" through "6" each select one TextView, and
     * any other id is skipped. If two rows share an id, the later row's value wins. For example, a
     * row with id "2" and value "14" sets tv_exchange_cnt to "14".
     */
    public void prepareLeadershipDataofExtra(ArrayList<LeadershipDashExtraEntity> dsh_drilldown) {
        if (dsh_drilldown != null) {
            if (dsh_drilldown.size()>0){
                String name , id , value ;

                for (int no = 0;no<dsh_drilldown.size();no++){
                     name = dsh_drilldown.get(no).name;
                     id = dsh_drilldown.get(no).id;
                     value = dsh_drilldown.get(no).value;

                    if (id.equalsIgnoreCase("1") ) tv_actvdlr_cnt.setText(value);
                    else if (id.equalsIgnoreCase("2") ) tv_exchange_cnt.setText(value);
                    else if (id.equalsIgnoreCase("3") )tv_exchangeVal_cnt.setText(value);
                    else if (id.equalsIgnoreCase("4") )  tv_liquidation_cnt.setText(value);
                    else if (id.equalsIgnoreCase("5") )  tv_liquidationval_cnt.setText(value);
                    else if (id.equalsIgnoreCase("6") )  tv_avgage_cnt.setText(value);


                }
            }
        }
    }

    /**
     * Needs at least one row. Only val reaches the screen, with an empty value shown as "0"; delv,
     * lost and tot are defaulted but not displayed.
     */
    public void setDashParticipation(ArrayList<DashParticipationEntity> dsh_drilldown) {
        String delv = dsh_drilldown.get(0).delv;
        String lost = dsh_drilldown.get(0).lost;
        String tot = dsh_drilldown.get(0).tot;
        String val = dsh_drilldown.get(0).val;

        if (delv.equalsIgnoreCase(""))delv="0";
        if (lost.equalsIgnoreCase(""))lost="0";
        if (tot.equalsIgnoreCase(""))tot="0";
        if (val.equalsIgnoreCase(""))val="0";

        tv_participation_cnt.setText(val);


    }

    /**
     * Needs at least one row. Besides the empty string, the literal text "null" (in any case) is
     * also shown as "0".
     */
    public void setDashReSaleContri(ArrayList<DashReSaleContriEntity> dsh_drilldown) {
        String rdelv = dsh_drilldown.get(0).rdelv;
        String tot = dsh_drilldown.get(0).tot;
        String val = dsh_drilldown.get(0).val;

        if (rdelv.equalsIgnoreCase(""))rdelv="0";
        if (tot.equalsIgnoreCase(""))tot="0";
        if (val.equalsIgnoreCase("") || val.equalsIgnoreCase("null") )val="0";

        tv_repeat_sale_contribution_cnt.setText(val);


    }

    /**
     * Needs at least one row; an empty DigiCnt is shown as "0".
     */
    public void setDigitalEnquiry(ArrayList<DigitalEnquiryEntity> dsh_drilldown) {
        String digicnt = dsh_drilldown.get(0).DigiCnt;

        if (digicnt.equalsIgnoreCase(""))digicnt="0";


        tv_digital_cnt.setText(digicnt);


    }

    /**
     * Reads value2 from the first row. An empty value becomes "0", which keeps the row visible and
     * shows 0.
     */
    public void setVacantEnquiry(ArrayList<PScntEntity> dsh_drilldown) {
        String ps_cnt = dsh_drilldown.get(0).value2;

        if (ps_cnt.equalsIgnoreCase(""))ps_cnt="0";


        // A negative count hides the PS enquiry row
        if (Integer.parseInt(ps_cnt) < 0) {
            ll_ps_enq_uk.setVisibility(View.GONE);
        } else {
            ll_ps_enq_uk.setVisibility(View.VISIBLE);
            tv_ps_cnt.setText(ps_cnt);
        }



    }

    /**
     * Builds the branch picker in code: a search box stacked above a list inside a vertical
     * LinearLayout. The list contents come from arraylists2, not from the BrList argument.
     */
    public void getAlertForViewData(final Activity action, ArrayList<BranchList_Data> BrList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(action);

            final EditText editSearchSeName = new EditText(action);
            final ListView listReassignSeNames = new ListView(action);
            editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            LinearLayout container = new LinearLayout(action);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(editSearchSeName);
            container.addView(listReassignSeNames);
            builder.setView(container);

                // The array is sized to the list first, so toArray fills this same array rather
                // than allocating another.
                mStringArray = new BranchList_Data[arraylists2.size()];
                mStringArray = (BranchList_Data[]) arraylists2.toArray(mStringArray);

            branchAdapter = new BranchAlertAdapter(this.mStringArray, aController, aController.m_context, DashBoardFragment.this);
                listReassignSeNames.setAdapter(this.branchAdapter);

            listReassignSeNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        ((InputMethodManager) aController.m_context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(aController.mainActivity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        ;
                    }

                    // The dialog is closed before the data lookup, so it closes even if the lookup
                    // below fails.
                    branchAlertDialog.dismiss();

                   BranchList_Data dealerDataEntity = null;

                    try {
                        // Positions refer to the filtered list while a search is active
                        BranchList_Data[] Data = aController.filteredBranchList != null ? aController.filteredBranchList : mStringArray;

                        // While a search is active, the position refers to the filtered array. For
                        // example, position 0 after typing a filter selects the first match, not
                        // the first branch overall.
                        dealerDataEntity = Data[position];

                        branch_cd = dealerDataEntity.sys_cd;
                        // The chosen branch is stored both locally and on aController, where it
                        // stays for later calls.
                        aController.br_cd = branch_cd;

                        aController.branch_name = dealerDataEntity.branch_nm;

                        tv_branch.setText(aController.branch_name);

                        // Runs only after br_cd and branch_name are updated, passing the Stat
                        // values and header name held on aController.
                        GetStatisticData(aController.Stat_tag1, aController.Stat_user_cd1,aController.headerName1, aController.Stat_id);

                        BtnAsonClick();

                    } catch (Exception e) {
                            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-listReassignSeNames.setOnItemClickListener" + staticUtilsMethods.getStackTrace(e));
                    }




                }
            });
            editSearchSeName.addTextChangedListener(new TextWatcher() {
                // Filters again on every keystroke with the lower-cased text in the default
                // locale; the icon reset repeats the one done at setup.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    String text = editSearchSeName.getText().toString().toLowerCase(Locale.getDefault());
                    branchAdapter.filterSENameList(text);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });


            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The dialog is stored in branchAlertDialog before it is shown, so the item listener
            // always has a dialog to dismiss.
            branchAlertDialog = builder.create();
            branchAlertDialog.show();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-getAlertForReassign() " + staticUtilsMethods.getStackTrace(e));
        }

    }

     @Override
    public void onNothingSelected() {
    }
    /**
     * Hierarchy levels of the dashboard user; DEALER is the only value these methods check.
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

    @Override
    public boolean onChildClick(
            ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // Returning false reports the child click as not handled, so the ExpandableListView
        // carries out its default handling.
        return false;
    }

    /**
     * Field-only holder with no behavior, grouping title, header, last-login text, a default flag
     * and several follow-up, dashboard and statistics codes.
     */
    class HistoryTraceClass {

        public String titleName;
        public String headerName;
        public String lastlogin;
        public boolean isDefault;

        public int FollowUp_dealer_cd;
        public int FollowUp_dse_cd;

        public int Dash_dealer_cd;
        public int Dash_user_cd;
        public int Dash_ref_cd;

        public int FollowUp_user_cd;

        public int Stat_tag;
        public int Stat_user_cd;
        public int showFollowupOrStatistics;

    }
    /**
     * Holds the same set of fields as HistoryTraceClass, declared in a different order, and
     * likewise has no methods.
     */
    class AddedIndex{

        public String titleName;
        public String headerName;
        public String lastlogin;
        public boolean isDefault;

        public int FollowUp_dealer_cd;
        public int FollowUp_dse_cd;

        public int Dash_user_cd;
        public int Dash_ref_cd;
        public int Dash_dealer_cd;

        public int FollowUp_user_cd;

        public int Stat_user_cd;
        public int Stat_tag;
        public int showFollowupOrStatistics;

    }

}
