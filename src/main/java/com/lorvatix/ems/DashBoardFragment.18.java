/*
 * Builds two dashboard pie charts from server rows: enquiries grouped by source, and enquiry
 * status for repeat tractor owners. getEnquiryBySources_graph wires up the source chart and its
 * header toggles, registers the fragment with the shared ActivityController, and issues one
 * setEnqBySrcGraph request whose arguments depend on the user's role and the static
 * currentHierarchy. The prepare methods take already-parsed entity lists and fill each chart and
 * its collapsible table. They need rootView, aController and the other view fields to be set
 * first. Rows are added in list order, so chart slices, labels and colors stay aligned by index.
 */
package com.lorvatix.ems;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment that owns both pie charts and their tables. Its data and controllers come from the
 * gApps instance in aController. It handles chart selection, child clicks in an expandable list
 * and view clicks, and the controller calls back into it through SetDashboardInstance(this).
 */
public class DashBoardFragment extends Fragment implements
        OnChartValueSelectedListener
        , ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Shared application object; these methods read m_context, loggedInUser, mainActivity and
     * activitycontroller from it, so it must be assigned before any of them run.
     */
    public gApps aController;
    View rootView;
    /**
     * Two-decimal pattern used to round the running percentage totals after each row is added, for
     * example 33.333 becomes "33.33".
     */
    public DecimalFormat df = new DecimalFormat("0.00");

    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;

    /**
     * Static, so every instance of this fragment sees the same value; it picks which argument set
     * getEnquiryBySources_graph sends for users whose role_cd is neither 1 nor 8.
     */
    public static DashboardHierarchy currentHierarchy;
    /* Enquiry by Source*/
    PieChart mEnq_By_SrcChart;
    public TextView Enq_By_SrcHeader;
    TextView tv_Enq_By_SrcHeader;
    TextView Enq_By_SrcNoData;
    ImageView iv_Enq_By_Src;
    ImageView Enq_By_Src_Header;
    /**
     * Tracks whether the enquiry-by-source table is expanded; it starts false, so the first tap on
     * either header shows the table.
     */
    boolean EnqBySrcTableVisible = false;
    LinearLayout ll_Enq_By_SrcDropdown;
    LinearLayout ll_Enq_By_SrcTable;
    LinearLayout ll_Enq_By_SrcGraph;
    LinearLayout ll_Enq_By_SrcTableHeader;
/* Repeat Customer Distribution*/
    PieChart mRept_Cust_DistriChart;
    public TextView tv_Rept_Cust_DistriHeader;
    TextView Rept_Cust_DistriNoData;
    ImageView iv_Rept_Cust_Distri;
    EditText txtin_ason;
    LinearLayout ll_Rept_Cust_DistriGraph;
    LinearLayout ll_Rept_Cust_DisrTable;
    LinearLayout ll_Rept_Cust_DisrDropdown;
    /**
     * Stays at -1 unless set elsewhere; for role_cd 1, -1 sends 0 as the fourth request argument,
     * and any other value is passed in its place.
     */
    int dseCd = -1;

    /**
     * Supplies Dash_ref_cd for the role 8 request and for the DSE, GM, BM and TL hierarchy
     * requests; it must be non-null before those branches run.
     */
    HistoryTraceClass currentCalledAPIData;
    int pdtag = 1;
    int req_usr = 1;

    /**
     * Dashboard levels used for branching. Only DEALER, DSE, GM, BM and TL get their own argument
     * sets in getEnquiryBySources_graph; every other value takes the default set.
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

    /**
     * Fills the repeat-customer chart and table from one row per enquiry status. Each row becomes
     * a slice whose value is its percentage and a table line showing status, count and percentage,
     * followed by a bold Total line. Any parse or view failure is caught and logged, so rows
     * already added stay on screen.
     */
    public void prepareRepeatCustomerDistribution(ArrayList<DashReCustStatusEntity> dashget_data) {
        try {

            tv_Rept_Cust_DistriHeader.setText("JD Tractor Owner Enquiries Status (Distribution)");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xData = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();

            // Looked up on every call and emptied first, so refreshing with new data replaces the
            // old rows instead of appending to them.
            ll_Rept_Cust_DisrTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustDistrTable);
            ll_Rept_Cust_DisrTable.removeAllViews();
            float Percentage_Total = 0;
            int Value_Total = 0;
            // On an empty list the table is already cleared but the chart keeps its previous data
            // and the visibility of the sections is left unchanged; only a toast appears.
            if (dashget_data.size() > 0) {
                Rept_Cust_DistriNoData.setVisibility(View.GONE);
                iv_Rept_Cust_Distri.setVisibility(View.GONE);
                ll_Rept_Cust_DistriGraph.setVisibility(View.VISIBLE);
                ll_Rept_Cust_DisrDropdown.setVisibility(View.VISIBLE);
                // The table is collapsed after every refresh and only the graph and dropdown stay
                // visible.
                ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                for (int i = 0; i < dashget_data.size(); i++) {

                    // The x index is the row position, so row 0 with percentage "42.5" becomes
                    // Entry(42.5f, 0) and is labelled by xData.get(0).
                    yVals1.add(new Entry(Float.parseFloat(dashget_data.get(i).percentage), i));
                    xData.add(dashget_data.get(i).enq_status);
                    // Exactly one color is added per row, falling back to red for any unmatched
                    // status, so colors stays the same length as yVals1. The match ignores case,
                    // so "delivered" and "DELIVERED" get the same color.
                    if (dashget_data.get(i).enq_status.equalsIgnoreCase("Delivered")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    } else if (dashget_data.get(i).enq_status.equalsIgnoreCase("Open")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    } else if (dashget_data.get(i).enq_status.equalsIgnoreCase("Lost")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.black));
                    } else {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.red));
                    }


                    // Each row is inflated with no parent and then appended, so the rows appear in
                    // the same order as the list.
                    LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = layout_inflater
                            .inflate(R.layout.dash_rptcustdistribution, null);

                    TextView tx_Title = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_title);
                    TextView tx_Enq = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_enq);
                    TextView tx_Cases = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_percentage);


                    tx_Title.setText(dashget_data.get(i).enq_status);
                    tx_Enq.setText("" + dashget_data.get(i).val);
                    tx_Cases.setText(dashget_data.get(i).percentage);
                    // val is parsed as an int, so counts "12" and "8" give Value_Total 20; a
                    // non-numeric value throws and ends the loop at that row.
                    Value_Total = Value_Total + Integer.parseInt(dashget_data.get(i).val);
                    Percentage_Total = Percentage_Total + Float.parseFloat(dashget_data.get(i).percentage);
                    // Rounding after each addition keeps the running sum at two decimals, for
                    // example 33.33 + 33.33 gives 66.66.
                    Percentage_Total = Float.parseFloat((df.format(Percentage_Total)));

                    ll_Rept_Cust_DisrTable.addView(child);
                    ll_Rept_Cust_DisrTable.invalidate();
                }

                // The summary line is built from the same layout after the loop so it always comes
                // last.
                LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = layout_inflater
                        .inflate(R.layout.dash_rptcustdistribution, null);

                TextView tx_Title = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_title);
                TextView tx_Enq = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_enq);
                TextView tx_Cases = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_percentage);


                tx_Title.setText("Total");
                tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                tx_Enq.setText("" + Value_Total);
                // The Total percentage is a fixed text and is not taken from Percentage_Total.
                tx_Cases.setText("100.00");


                ll_Rept_Cust_DisrTable.addView(child);
                ll_Rept_Cust_DisrTable.invalidate();
                // All slices share one data set; the 3f slice space separates adjacent slices, and
                // the legend is hidden because the table already names each status.
                PieDataSet dataSet = new PieDataSet(yVals1, "JD Tractor Owner Enquiries Status");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(3f);

                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mRept_Cust_DistriChart.getLegend().setEnabled(false);

                // xData supplies the slice labels by index, matching the x index given to each
                // Entry above.
                PieData data = new PieData(xData, dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);

                PieData pieData = data;
                PieChart chart = mRept_Cust_DistriChart;

                chart.setData(pieData);
                // Animates both axes over 1000 ms, then redraws with the new data.
                chart.animateXY(1000, 1000);
                chart.invalidate();
            } else {
                // Uses getActivity(), which is null if the fragment is detached; any exception
                // from this is caught below.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            // Failures here come from parsing percentage or val, or from a view field that was
            // never bound; the error is only logged.
            Log.d("ContentValues", "prepareRepeatCustomerDistribution: " + e);
        }
    }

    /**
     * Binds the enquiry-by-source views, sets up the chart appearance and header toggles, then
     * requests the chart data once for the current user. rootView, txtin_ason and
     * aController.loggedInUser must already be set. The data is shown later through
     * prepareEnquiryBySources.
     */
    private void getEnquiryBySources_graph() {

/************************************************** Enquiry By Source *****************************************************/
        Enq_By_SrcNoData = (TextView) rootView.findViewById(R.id.Enq_By_SrcNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Enq_By_SrcNoData, aController.m_context);


        mEnq_By_SrcChart = (PieChart) rootView.findViewById(R.id.Enq_By_SrcChart);
        mEnq_By_SrcChart.setOnChartValueSelectedListener(this);

        mEnq_By_SrcChart.setDescription("Enquiry By Sources");
        mEnq_By_SrcChart.setCenterText("");

        mEnq_By_SrcChart.setDrawHoleEnabled(true);

        mEnq_By_SrcChart.setTransparentCircleRadius(30f);

        mEnq_By_SrcChart.setHoleRadius(30f);

        // Slice labels are not drawn on the chart; the names are shown only through the table and
        // the selection toast.
        mEnq_By_SrcChart.setDrawSliceText(false);


        mEnq_By_SrcChart.setDrawMarkerViews(true);

        mEnq_By_SrcChart.setHighlightEnabled(true);

        // On a tap this listener shows the name of the tapped slice in a toast.
        mEnq_By_SrcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A null entry means no slice was hit, so there is nothing to show.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());
                // getXIndex returns the row position given in prepareEnquiryBySources, so tapping
                // the slice made from row 2 shows xData.get(2), that row's enq_src.
                Log.i("selected Value", mEnq_By_SrcChart.getXValue(e.getXIndex()));
                Toast.makeText(aController.m_context, mEnq_By_SrcChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });


        tv_Enq_By_SrcHeader = (TextView) rootView.findViewById(R.id.tv_Enq_By_SrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_By_SrcHeader, aController.m_context);

        Enq_By_SrcHeader = (TextView) rootView.findViewById(R.id.Enq_By_SrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(Enq_By_SrcHeader, aController.m_context);

        Enq_By_Src_Header = (ImageView) rootView.findViewById(R.id.Enq_By_Src_Header);
        // Tapping the header text toggles the table and its header row between GONE and VISIBLE
        // and flips EnqBySrcTableVisible. Animate_HeaderUpDownArrow gets 11 with true when
        // collapsing and false when expanding.
        Enq_By_SrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnqBySrcTableVisible) {
                    EnqBySrcTableVisible = false;
                    ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);
                    ll_Enq_By_SrcTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(11, true);
                } else {
                    EnqBySrcTableVisible = true;
                    if (EnqBySrcTableVisible)
                    {
                        ll_Enq_By_SrcTableHeader.setVisibility(View.VISIBLE);
                        ll_Enq_By_SrcTable.setVisibility(View.VISIBLE);
                    }
                    else {
                        Enq_By_SrcNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(11, false);
                }
            }
        });

        // The header image repeats the text header's toggle and shares the same flag, so taps on
        // either one stay in step.
        Enq_By_Src_Header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnqBySrcTableVisible) {
                    EnqBySrcTableVisible = false;
                    ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);

                    ll_Enq_By_SrcTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(11, true);
                } else {
                    EnqBySrcTableVisible = true;
                    if (EnqBySrcTableVisible)
                    {
                        ll_Enq_By_SrcTableHeader.setVisibility(View.VISIBLE);
                        ll_Enq_By_SrcTable.setVisibility(View.VISIBLE);
                    }
                    else {
                        Enq_By_SrcNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(11, false);
                }

            }
        });


/************************************************** Enquiry By Source *****************************************************/


        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                aController.activitycontroller = new ActivityController(getContext(), aController,aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Done before any setEnqBySrcGraph call so the controller holds this fragment when the
        // request is made. activitycontroller must be non-null here even when the block above is
        // skipped.
        aController.activitycontroller.SetDashboardInstance(this);

        // role_cd values other than 1 and 8 are routed by currentHierarchy. Roles 1 and 8 are
        // routed by role alone, and dseCd is consulted only for role 1.
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                // DEALER sends req_usr as both the first and third arguments, 0 as the fourth, and
                // the user's ref_code as the last.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code, req_usr,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            } else
            if(currentHierarchy == DashboardHierarchy.DSE||currentHierarchy == DashboardHierarchy.GM|| currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL){
                // These hierarchy levels send the selected Dash_ref_cd as both the third and
                // fourth arguments and 0 as the last.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code,
                        currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag,
                        txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
            else {
                // Any other hierarchy, including a null currentHierarchy, sends the user's DLR_CD
                // first.
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
        }
        else {
            if (aController.loggedInUser.role_cd == 8){
                // Role 8 uses the selected Dash_ref_cd like the hierarchy branch above, but sends
                // DLR_CD instead of req_usr as the first argument.
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                        currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag,
                        txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
            else if (aController.loggedInUser.role_cd == 1&&dseCd!=-1) {
                // Role 1 with a chosen dseCd sends that code as the fourth argument; with dseCd at
                // -1 the next branch sends DLR_CD in the first and third places and 0 instead.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code, req_usr,
                        dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            }
            else if (aController.loggedInUser.role_cd == 1 && dseCd==-1) {
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                        aController.loggedInUser.DLR_CD,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            }

        }


    }

    /**
     * Fills the enquiry-by-source chart and table from one row per source, in the same way as the
     * repeat-customer method: slices from percentages, table lines from name, count and
     * percentage, then a bold Total line. Failures are caught and logged.
     */
    public void prepareEnquiryBySources(ArrayList<DashEnqBySrcEntity> dashget_data) {
        try {
            tv_Enq_By_SrcHeader.setText("Enquiry By Sources");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xData = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Cleared before the empty check, so an empty response empties the table but leaves
            // the old chart in place.
            ll_Enq_By_SrcTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqBySrcTable);
            ll_Enq_By_SrcTable.removeAllViews();
            float Percentage_Total = 0;
            int Value_Total = 0;
            // Any data resets the section to graph-visible and table-collapsed.
            // EnqBySrcTableVisible is not reset here, so the next header tap acts on its old
            // value.
            if (dashget_data.size() > 0) {
                Enq_By_SrcNoData.setVisibility(View.GONE);
                iv_Enq_By_Src.setVisibility(View.GONE);
                ll_Enq_By_SrcGraph.setVisibility(View.VISIBLE);
                ll_Enq_By_SrcDropdown.setVisibility(View.VISIBLE);
                ll_Enq_By_SrcTable.setVisibility(View.GONE);
                for (int i = 0; i < dashget_data.size(); i++) {

                    yVals1.add(new Entry(Float.parseFloat(dashget_data.get(i).percentage), i));
                    xData.add(dashget_data.get(i).enq_src);

                    // Source names are matched ignoring case against a fixed set, and any other
                    // source gets the fallback color. Each row adds one color, keeping colors
                    // parallel to the entries.
                    if (dashget_data.get(i).enq_src.equalsIgnoreCase("Activity")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAMAHINDRA));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Newspaper Ad")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SONALIKAINTERNATIONALTRACTORLTD));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Local Mechanic")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.EICHER));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Digital Marketing")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.KUBOTA));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Walk-In")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SWARAJ));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("HPCL Outlet")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ACE));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Referral")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.HMT));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("OTHERS")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.OTHERS));

                    }
                    else {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));
                    }



                    // One table line per source, appended in list order beneath the table header
                    // row.
                    LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = layout_inflater
                            .inflate(R.layout.dash_enqbysrc, null);

                    TextView tx_Title = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_name);
                    TextView tx_Enq = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_enq);
                    TextView tx_Cases = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_percentage);


                    tx_Title.setText(dashget_data.get(i).enq_src);
                    tx_Enq.setText("" + dashget_data.get(i).val);
                    tx_Cases.setText("" + dashget_data.get(i).percentage);
                    // Rounded to two decimals after each addition, for example 12.345 + 10 becomes
                    // 22.35 or 22.34 depending on the half-even rounding of the float value.
                    Percentage_Total = Percentage_Total + Float.parseFloat(dashget_data.get(i).percentage);
                    Percentage_Total = Float.parseFloat((df.format(Percentage_Total)));
                    // Counts are parsed as ints, so sources with "5", "7" and "3" enquiries give a
                    // Total of 15.
                    Value_Total = Value_Total + Integer.parseInt(dashget_data.get(i).val);
                    if (i == dashget_data.size()) {
                        tx_Title.setText("Total");
                        tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                        tx_Enq.setText("" + Value_Total);
                        tx_Cases.setText("100.00");
                    }

                    ll_Enq_By_SrcTable.addView(child);
                    ll_Enq_By_SrcTable.invalidate();
                }
                // The bold Total line always follows the source rows, showing the summed count and
                // a fixed "100.00".
                LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = layout_inflater
                        .inflate(R.layout.dash_enqbysrc, null);

                TextView tx_Title = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_name);
                TextView tx_Enq = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_enq);
                TextView tx_Cases = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_percentage);


                tx_Title.setText("Total");
                tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                tx_Enq.setText("" + Value_Total);
                tx_Cases.setText("100.00");


                ll_Enq_By_SrcTable.addView(child);
                ll_Enq_By_SrcTable.invalidate();


                // One data set for all sources, with the legend hidden because the table lists
                // each source with its share.
                PieDataSet dataSet = new PieDataSet(yVals1, "Enquiry By Sources");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(3f);

                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mEnq_By_SrcChart.getLegend().setEnabled(false);

                PieData data = new PieData(xData, dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);


                // Setting data, animating for 1000 ms on each axis and invalidating makes the new
                // slices replace the previous ones.
                mEnq_By_SrcChart.setData(data);
                mEnq_By_SrcChart.animateXY(1000, 1000);
                mEnq_By_SrcChart.invalidate();


            } else {
                // Shown when the server returned no source rows.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Parse or view errors end up here; rows added before the failure stay in the table.
            Log.e("Enquiry By Source", e.getMessage());
        }
    }
}
