/*
 * Drives an enquiry dashboard screen. A single click handler compares the clicked view's id
 * against each bound widget and routes the tap to one of several actions: an enquiry-list request,
 * a period switch, a product-category or branch picker, a hierarchy picker, or a graph loader. The
 * period tag, the product category held on aController, the as-on date text and req_usr are all
 * read when a refresh runs, so each selector updates that state first and then calls BtnAsonClick.
 * The hierarchy widgets are locked while the hierarchy popup is open and unlocked by its select
 * button. Graph loaders disable their trigger and show a wait text before requesting data through
 * controllers.
 */
package com.lorvatix.ems;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;
import java.util.List;

public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    /**
     * Static, so the selected level and the logged-in level are shared by every instance of this
     * fragment; the select-hierarchy branch compares them to decide which dashboard refreshes run.
     */
    public static DashboardHierarchy currentHierarchy;
    public static DashboardHierarchy loggedInHierarchy;
    /**
     * Root layout that the graph loaders search for their views, so it must be set before any of
     * them runs.
     */
    View rootView;
    public gApps aController;
    PieChart m_mostPopularModelChart;
    /**
     * Tracks whether the most-popular-models table is expanded; both toggle handlers flip it and
     * show or hide the two table layouts to match.
     */
    boolean MostPopModelVisible = false;
    public TextView tv_mostPopmodelsHeader, gnrlStatiscticsHeader, lostRsnHeader, lostComptHeader,
            dlvryBySrcHeader, tv_Rept_Cust_DistriHeader, mostpopModelHeader;
    TextView mostPopModelNoData, tv_Rept_Cust_ContriHeader, tv_Enq_By_SrcHeader, tv_Enq_Actv_wiseHeader;
    ImageView img_gnrlStat, img_lostRsn, iv_lostCompt, iv_dlrySrcImg, iv_mstpopmodel, img_mostPopmodelscHeader,
            iv_Rept_Cust_Contri, iv_Rept_Cust_Distri, iv_Enq_By_Src, iv_Enq_Actv_wise;


    LinearLayout ll_mostPopmodelsTableHeader;
    LinearLayout ll_mostPopmodelsDtlTable;
    TextView tv_FollowUp_enq, tv_FollowUp_cnt, tv_hot, tv_warm, tv_cold, tv_ar, tv_lost, tv_UnAssigned_enq, tv_hot_cnt, tv_warm_cnt, tv_cold_cnt, tv_ar_cnt, tv_lost_cnt, tv_UnAssigned_cnt,
            tv_digital_enq, tv_digital_cnt, tv_mtd, tv_qtd, tv_ytd, tv_deliverd_cnt, tv_deliverd;

    /**
     * Period tag sent with graph requests: 1 for MTD, 2 for QTD, 3 for YTD, set by the three
     * period buttons; the default of 1 matches MTD.
     */
    int pdtag = 1;
    EditText txtin_ason;
    LinearLayout ll_select_dt;
    /**
     * Passed unchanged into the dashboard and graph requests made here; starts at 1.
     */
    int req_usr = 1;
    TextView tv_hierarchy, tv_prod_cat, tv_branch;
    ImageView iv_hierarchy, iv_prod_cat, iv_branch;
    /**
     * Kept so the select-hierarchy button can dismiss the popup; that branch checks it for null
     * before dismissing.
     */
    AlertDialog alertHierarchy;
    Button btn_ason_go;
    Button btn_select_hierarchy;
    /**
     * Branch rows read from the local database each time the branch picker opens.
     */
    ArrayList<BranchList_Data> arraylists2;

    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    MastersController mastersController;
    String req_usr_nm;
    /**
     * Dealer code used for the dealer-level statistics call and the branch lookup; 0 until set.
     */
    public int DlrCd = 0;
    String DlrNm;

    /**
     * Levels a user or a selection can sit at; the code here compares them only by identity, and
     * dbDnm labels DBM with a ZBM prefix.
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

    @Override
    public void onClick(View v) {
        // The first matching id wins, so a view whose id equals an earlier widget's id never
        // reaches later branches; any exception, including one from a missing widget, is only
        // logged by the catch at the end.
        try {
            // Each status label and its count view open the same list; the codes are hot 1, warm
            // 2, cold 3, AR 4, delivered 5, lost 6, unassigned 7, follow-up 8, digital 9.
            if (tv_hot.getId() == v.getId() || tv_hot_cnt.getId() == v.getId())
                callapi(1);
            else if (tv_warm.getId() == v.getId() || tv_warm_cnt.getId() == v.getId())
                callapi(2);
            else if (tv_cold.getId() == v.getId() || tv_cold_cnt.getId() == v.getId())
                callapi(3);
            else if (tv_ar.getId() == v.getId() || tv_ar_cnt.getId() == v.getId())
                callapi(4);
            else if (tv_deliverd.getId() == v.getId() || tv_deliverd_cnt.getId() == v.getId())
                callapi(5);
            else if (tv_lost.getId() == v.getId() || tv_lost_cnt.getId() == v.getId())
                callapi(6);
            else if (tv_UnAssigned_enq.getId() == v.getId() || tv_UnAssigned_cnt.getId() == v.getId())
                callapi(7);
            else if (tv_FollowUp_enq.getId() == v.getId() || tv_FollowUp_cnt.getId() == v.getId())
                callapi(8);
            else if (tv_digital_enq.getId() == v.getId() || tv_digital_cnt.getId() == v.getId())
                callapi(9);
            else if (txtin_ason.getId() == v.getId() || ll_select_dt.getId() == v.getId()) {

                // The date picker writes into txtin_ason, whose text later goes into the graph
                // requests as the as-on date.
                getDateDialog(getActivity(), txtin_ason);
            } else if (tv_mtd.getId() == v.getId()) {
                // Choosing a period restyles the three buttons so only the chosen one shows white
                // text on the selected background, then refreshes with the new tag.
                pdtag = 1;
                tv_mtd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_qtd.setTextColor(Color.parseColor("#000000"));
                tv_ytd.setTextColor(Color.parseColor("#000000"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);
                // The refresh runs after the tag changes so BtnAsonClick sees the new period.
                BtnAsonClick();
            } else if (tv_qtd.getId() == v.getId()) {
                pdtag = 2;
                tv_mtd.setTextColor(Color.parseColor("#000000"));
                tv_qtd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_ytd.setTextColor(Color.parseColor("#000000"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);
                BtnAsonClick();
            } else if (tv_ytd.getId() == v.getId()) {
                pdtag = 3;
                tv_mtd.setTextColor(Color.parseColor("#000000"));
                tv_qtd.setTextColor(Color.parseColor("#000000"));
                tv_ytd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                BtnAsonClick();

            } else if (tv_prod_cat.getId() == v.getId() || iv_prod_cat.getId() == v.getId()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Product Category");
                MastersDBMethods mstMthds1 = new MastersDBMethods(aController.m_context);
                // Categories come from the local masters table; listItems and listItemsId are
                // parallel, so the dialog's index which maps to both a name and its ref code.
                ArrayList<MastersEntity> result = mstMthds1.SelectRecords_ProdCat();
                List listItems = new ArrayList();
                List listItemsId = new ArrayList();
                for (int r = 0; r < result.size(); r++) {
                    listItems.add(result.get(r).display_name);
                    listItemsId.add(String.valueOf(result.get(r).ref_code));
                }
                String[] Prod = GetStringArray(listItems);
                // Selections are kept in the order the user ticks them, not list order; unticking
                // removes the first equal value from each list.
                ArrayList itemsSelected = new ArrayList();
                ArrayList itemsSelectedId = new ArrayList();
                builder.setMultiChoiceItems(Prod, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                        if (isChecked) {
                            itemsSelected.add(listItems.get(which));
                            itemsSelectedId.add(listItemsId.get(which));
                        } else {
                            itemsSelected.remove(listItems.get(which));
                            itemsSelectedId.remove(listItemsId.get(which));
                        }
                    }
                });

                builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Joins names with a comma and space and ids with a bare comma; ticking A
                        // (ref 10) then B (ref 20) gives the label A, B and productCat 10,20.
                        String selectedItemString = "";
                        String selectedItemStringId = "";
                        for (int i = 0; i < itemsSelected.size(); i++) {
                            if (selectedItemString.equalsIgnoreCase("")) {
                                selectedItemString = itemsSelected.get(i).toString();
                                selectedItemStringId = itemsSelectedId.get(i).toString();
                            } else {
                                selectedItemString = selectedItemString + itemsSelected.get(i).toString();
                                selectedItemStringId = selectedItemStringId + itemsSelectedId.get(i).toString();
                            }

                            if (i < itemsSelected.size() - 1) {
                                selectedItemString = selectedItemString + ", ";
                                selectedItemStringId = selectedItemStringId + ",";
                            }
                        }
                        // With no selection, the label shows All Category and -1 is stored as the
                        // category filter.
                        if (selectedItemString.equalsIgnoreCase("") || selectedItemString.equalsIgnoreCase("null")) {
                            tv_prod_cat.setText("All Category");
                            aController.productCat = "-1";
                        } else {
                            tv_prod_cat.setText(selectedItemString);
                            aController.productCat = selectedItemStringId;
                        }

                        dialog.dismiss();
                        // The refresh runs after the filter is stored so it reads the new
                        // productCat.
                        BtnAsonClick();

                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();
            } else if (btn_ason_go.getId() == v.getId()) {
                BtnAsonClick();
            } else if (tv_hierarchy.getId() == v.getId() || iv_hierarchy.getId() == v.getId()) {
                // Both hierarchy triggers stay disabled while the popup is open, so repeated taps
                // cannot open a second popup; the select button below re-enables them.
                tv_hierarchy.setClickable(false);
                iv_hierarchy.setClickable(false);
                showhierarchypopup();
            } else if (tv_branch.getId() == v.getId() || iv_branch.getId() == v.getId()) {
                // The branch list is reread from the database on every open, replacing arraylists2
                // before the picker shows it.
                MastersDBMethods mstMthds = new MastersDBMethods(getContext());
                arraylists2 = mstMthds.SelectRecords_BranchName();
                getAlertForViewData(getActivity(), arraylists2);
            } else if (img_gnrlStat.getId() == v.getId()) {
                // Each graph trigger is disabled and its header shows a wait text before the
                // request starts, which blocks duplicate requests for the same graph.
                img_gnrlStat.setClickable(false);
                gnrlStatiscticsHeader.setText("Please wait...");
                getGnrlStat();
            } else if (img_lostRsn.getId() == v.getId()) {
                img_lostRsn.setClickable(false);
                lostRsnHeader.setText("Please wait...");
                getLostReasonhr_graph();
            } else if (iv_lostCompt.getId() == v.getId()) {
                iv_lostCompt.setClickable(false);
                lostComptHeader.setText("Please wait...");
                getLostCompetitior_graph();
            } else if (iv_dlrySrcImg.getId() == v.getId()) {
                iv_dlrySrcImg.setClickable(false);
                dlvryBySrcHeader.setText("Please wait...");
                getDlvryBySrc_graph();
            } else if (iv_mstpopmodel.getId() == v.getId()) {
                iv_mstpopmodel.setClickable(false);
                mostpopModelHeader.setText("Please wait...");
                getMostPopModels_graph();
            } else if (iv_Rept_Cust_Contri.getId() == v.getId()) {
                iv_Rept_Cust_Contri.setClickable(false);
                tv_Rept_Cust_ContriHeader.setText("Please wait...");
                getRepeatCustomerContribution_graph();
            } else if (iv_Rept_Cust_Distri.getId() == v.getId()) {
                iv_Rept_Cust_Distri.setClickable(false);
                tv_Rept_Cust_DistriHeader.setText("Please wait...");
                getRepeatCustomerDistribution_graph();
            } else if (iv_Enq_By_Src.getId() == v.getId()) {
                iv_Enq_By_Src.setClickable(false);
                tv_Enq_By_SrcHeader.setText("Please wait...");
                getEnquiryBySources_graph();
            } else if (iv_Enq_Actv_wise.getId() == v.getId()) {
                iv_Enq_Actv_wise.setClickable(false);
                tv_Enq_Actv_wiseHeader.setText("Please wait...");
                getEnquiriesActivityWise_graph();
            } else if (btn_select_hierarchy.getId() == v.getId()) {
                // Closes the hierarchy popup if one was shown and restores the triggers that were
                // locked when it opened.
                if(alertHierarchy!=null)
                    alertHierarchy.dismiss();
                tv_hierarchy.setClickable(true);
                iv_hierarchy.setClickable(true);

                tv_hierarchy.setText(req_usr_nm);
                Log.i("Clicked",String.valueOf(currentHierarchy));
                // A dealer selection runs a follow-up refresh for the logged-in user and a
                // statistics refresh keyed by DlrCd, then asks for that dealer's branch names. The
                // host activity must implement IHttpAsyncTask_JSON, or the cast throws and the
                // catch below only logs it.
                if(currentHierarchy == DashboardHierarchy.DEALER) {
                    DashboardMachanismForRefCode(false, 2, "Follow-Up", req_usr, aController.loggedInUser.ref_code, 0, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, req_usr,"Dealer - "+DlrNm,"");
                    DashboardMachanismForRefCode(true, 2, "Statistics", -1, 0, DlrCd, -1, DlrCd, -1, -1, -1,"Dealer - "+DlrNm,"");

                    iHttpAsyncTask_JSON = (IHttpAsyncTask_JSON) getActivity();
                    mastersController = new MastersController(aController.m_context, aController, iHttpAsyncTask_JSON);
                    mastersController.GetBranchName1(DlrCd);
                }
                // This check is independent of the dealer check, so when the logged-in level is
                // itself DEALER both blocks run; this one labels the view with dbDnm.
                if(currentHierarchy == loggedInHierarchy){
                    DashboardMachanismForRefCode(false, 0, "Follow-Up", req_usr, aController.loggedInUser.ref_code, 0, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, req_usr,dbDnm(),"");
                }
                // The final refresh runs for every hierarchy selection, whichever of the blocks
                // above ran.
                BtnAsonClick();
            }
        } catch (Exception e) {
            Log.i("ContentValues", "onClick: " + e);
        }
    }

    /**
     * Copies the list into an array in the same order for the dialog's choice items; an empty list
     * yields a zero-length array.
     */
    public static String[] GetStringArray(List<String> list) {
        String[] arr = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            arr[j] = list.get(j);
        }
        return arr;
    }

    // Display name of the logged-in user, prefixed with the hierarchy level
    private String dbDnm() {
        String prefix;
        if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP)
            prefix = "Leadership - ";
        else if (loggedInHierarchy == DashboardHierarchy.DBM)
            prefix = "ZBM - ";
        else if (loggedInHierarchy == DashboardHierarchy.AM)
            prefix = "AM - ";
        else if (loggedInHierarchy == DashboardHierarchy.TM)
            prefix = "TM - ";
        else
            prefix = "";
        // For example, a DBM user with display name N gets ZBM - N; any level other than the four
        // listed gets the bare name.
        return prefix + aController.loggedInUser.display_name;
    }

    private void getMostPopModels_graph() {
        // Looks up and styles the chart views on every call, so repeated calls reconfigure the
        // same chart in rootView.
        mostPopModelNoData = (TextView) rootView.findViewById(R.id.mostPopularModelNodata);
        staticUtilsMethods.ApplyCustomFont_textView(mostPopModelNoData, aController.m_context);
        m_mostPopularModelChart = (PieChart) rootView.findViewById(R.id.mostPopularModelChart);
        m_mostPopularModelChart.setOnChartValueSelectedListener(this);
        m_mostPopularModelChart.setDescription("Models (Most popular)");
        m_mostPopularModelChart.setCenterText("");

        m_mostPopularModelChart.setDrawHoleEnabled(true);
        m_mostPopularModelChart.setTransparentCircleRadius(30f);
        m_mostPopularModelChart.setHoleRadius(30f);
        m_mostPopularModelChart.setDrawSliceText(false);
        m_mostPopularModelChart.setDrawMarkerViews(true);
        m_mostPopularModelChart.setHighlightEnabled(true);
        // Selecting a slice shows that slice's x label as a toast and logs its value and indexes;
        // a null entry is ignored.
        m_mostPopularModelChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                if (e == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " +
                                e.getXIndex());
                Log.i("selected Value", m_mostPopularModelChart.getXValue(e.getXIndex()));

                Toast.makeText(aController.m_context, m_mostPopularModelChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        tv_mostPopmodelsHeader = (TextView) rootView.findViewById(R.id.tv_mostPopmodelsHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_mostPopmodelsHeader, aController.m_context);
        img_mostPopmodelscHeader = (ImageView) rootView.findViewById(R.id.img_mostPopmodelscHeader);
        tv_mostPopmodelsHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The header text and the arrow image carry identical toggles, so either one
                // collapses the table when it is expanded and expands it otherwise, updating the
                // arrow to match.
                if (MostPopModelVisible) {
                    MostPopModelVisible = false;
                    ll_mostPopmodelsTableHeader.setVisibility(View.GONE);
                    ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(View.GONE, true);
                } else {
                    MostPopModelVisible = true;

                    if (MostPopModelVisible) {
                        ll_mostPopmodelsTableHeader.setVisibility(View.VISIBLE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.VISIBLE);
                    } else
                        mostPopModelNoData.setVisibility(View.VISIBLE);

                    Animate_HeaderUpDownArrow(View.GONE, false);
                }
            }

        });

        img_mostPopmodelscHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (MostPopModelVisible) {
                    MostPopModelVisible = false;
                    ll_mostPopmodelsTableHeader.setVisibility(View.GONE);
                    ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(View.GONE, true);
                } else {
                    MostPopModelVisible = true;

                    if (MostPopModelVisible) {
                        ll_mostPopmodelsTableHeader.setVisibility(View.VISIBLE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.VISIBLE);
                    } else
                        mostPopModelNoData.setVisibility(View.VISIBLE);

                    Animate_HeaderUpDownArrow(View.GONE, false);
                }
            }

        });

        // An ActivityController is created only when aController.dashboardController is null;
        // otherwise the existing activitycontroller is reused, so it must already be set.
        if (aController.dashboardController == null) {
            //API SDK version 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                aController.activitycontroller = new ActivityController(this.getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(this.getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // The fragment is handed to the controller before the request so the controller can reach
        // this dashboard when the result arrives.
        aController.activitycontroller.SetDashboardInstance(this);
        // The request carries the logged-in user's ref code, the current period tag, the as-on
        // date text as typed or picked, and req_usr.
        aController.activitycontroller.setMostPopModelsGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(),  req_usr);

    }
}
