/*
 * Drives three dashboard pie charts (most popular models, deliveries by source, and losses to
 * competitors), each paired with a collapsible detail table. The get*_graph methods bind a chart
 * and its header views from rootView, style the chart and wire its tap listeners. They then
 * register this fragment with aController.activitycontroller and request data using the logged-in
 * user's ref_code, pdtag, the as-on text and req_usr. The public prepare* methods take a result
 * list, rebuild the detail rows, and load a PieData built from parallel entry and label lists into
 * the matching chart. Visibility flags are shared between each section's header text and arrow
 * image listeners, so either tap keeps the section's state in step.
 */
package com.lorvatix.ems;

import android.content.Context;
import android.graphics.Color;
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
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * Implements chart selection, expandable-list child click and view click callbacks. The two charts
 * set up below register it as their selection listener only briefly, before an inline listener
 * replaces it.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    /**
     * Inflated layout root. Every findViewById here goes through it, so it must be set before any
     * graph or prepare method runs.
     */
    View rootView;
    /**
     * Shared application state: it supplies m_context for resources, inflation and toasts, the
     * logged-in user, and the activity controller that requests chart data.
     */
    public gApps aController;

    /**
     * Containers for each section's chart, drop-down header and detail table. The prepare methods
     * show the graph and header but keep the table hidden until a header is tapped.
     */
    LinearLayout ll_mostPopModelGraph, ll_mostPopmodelsDropDown, ll_mostPopmodelsDtlTable, ll_dlvryBySrcTableHeader, ll_dlvryBySrcDtlTable,
            ll_dlvrybySrcGraph, ll_dlvryBySrcDropDown, ll_lstComptTableHeader, ll_lstComptDtlTable;
    public TextView tv_mostPopmodelsHeader,tv_dlvryBySrcHeader,dlvryBySrcHeader;
    public TextView mostpopModelHeader, LostComptHeader;
    /**
     * No-data labels for each chart; the prepare methods hide them once a non-empty list arrives.
     */
    TextView dlvryBySrcNoData, lostCompNoData, mostPopModelNoData;
    ImageView iv_mstpopmodel, iv_dlrySrcImg, imgLostComptHeader, imgdlvryBySrcHeader;
    /**
     * The as-on field's current text is read and sent with each data request at the moment
     * get*_graph runs.
     */
    EditText txtin_ason;
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    /**
     * Expanded state of each detail table. Both the header text and the arrow image flip it, so
     * tapping either one toggles the same state.
     */
    boolean LostComptTableVisible = false, DlvrybySrcTableVisible = false;
    PieChart m_mostPopularModelChart, mLostCompetitorsChart;
    PieChart mdlvryBySrcChart;
    /**
     * Both are fixed at 1 and passed unchanged with every graph request.
     */
    int pdtag = 1, req_usr = 1;

    /**
     * Renders the most-popular-models result as one inflated row per item in the detail table and
     * one pie slice per item, both in list order.
     */
    public void prepareLeadershipMostPopModels(ArrayList<LeaderDashMostPopModels> mostPopModelsArrayList) {

        try {

            mostpopModelHeader.setText("Most Popular Models");

            ArrayList<Entry> hh = new ArrayList<>();
            ArrayList<String> hh1 = new ArrayList<>();

            // Looked up again and emptied on every call, so a repeated result replaces the old
            // rows instead of appending. With an empty list the table stays empty, while the chart
            // and no-data views keep their previous state.
            ll_mostPopmodelsDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDtlTable);
            ll_mostPopmodelsDtlTable.removeAllViews();

            if (mostPopModelsArrayList.size() > 0) {

                mostPopModelNoData.setVisibility(View.GONE);
                iv_mstpopmodel.setVisibility(View.GONE);

                // The graph and drop-down header become visible, but the detail table starts
                // collapsed until a header tap expands it.
                ll_mostPopModelGraph.setVisibility(View.VISIBLE);
                tv_mostPopmodelsHeader.setVisibility(View.VISIBLE);
                ll_mostPopmodelsDropDown.setVisibility(View.VISIBLE);
                ll_mostPopmodelsDtlTable.setVisibility(View.GONE);

                // Slice colors come from a resource array; the data set cycles through them when
                // there are more items than colors.
                final int[] MY_COLORS = aController.m_context.getResources().getIntArray(R.array.colorList);

                for (int i = 0; i < mostPopModelsArrayList.size(); i++) {
                    // Each entry takes its x index from the loop counter, matching the label added
                    // to hh1 at the same position. For example, shares "40" and "60" give entries
                    // (40,0) and (60,1), labelled by items 0 and 1. A share that is not a number
                    // throws and jumps to the catch, ending the loop.
                    hh.add(new Entry(Float.parseFloat(mostPopModelsArrayList.get(i).share), i));
                    hh1.add(mostPopModelsArrayList.get(i).title);

                    LayoutInflater vi = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the row gets its layout params only when addView
                    // attaches it.
                    View v = vi.inflate(R.layout.dash_mostpopmodles, null);
                    TextView tv_mostpopmodel_title = (TextView) v.findViewById(R.id.tv_mostpopmodel_title);
                    TextView tv_mostpopmodel_share = (TextView) v.findViewById(R.id.tv_mostpopmodel_share);

                    tv_mostpopmodel_title.setText(mostPopModelsArrayList.get(i).title);
                    tv_mostpopmodel_share.setText(mostPopModelsArrayList.get(i).share + "");

                    ll_mostPopmodelsDtlTable.addView(v);

                    ll_mostPopmodelsDtlTable.invalidate();
                }

                PieDataSet dataSet = new PieDataSet(hh, "Most Popular Models");
                dataSet.setColors(MY_COLORS);
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);

                // The legend is off, so slice names are not listed beside this chart.
                m_mostPopularModelChart.getLegend().setEnabled(false);

                // Pairs the label list with the data set by x index. Both lists were filled in the
                // same loop, so their sizes match.
                PieData data = new PieData(hh1, dataSet);

                // Appends a percent sign to each slice's drawn value, which is the share as
                // parsed, in white 14sp text.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(14f);

                m_mostPopularModelChart.setData(data);

                // Animates both axes over one second each, then the redraw picks up the new data.
                m_mostPopularModelChart.animateXY(1000, 1000);
                m_mostPopularModelChart.invalidate();

            }

        } catch (Exception ex) {
            // If the failure comes partway through the loop, the rows added so far stay in the
            // table and the chart keeps its old data.
            Log.d("Most Popular Error", ex.getMessage());
        }
    }

    /**
     * Binds and styles the deliveries-by-source chart, wires its tap and toggle listeners, then
     * requests its data. The chart is only filled when prepareLeadershipDlvryBySrc receives the
     * result.
     */
    private void getDlvryBySrc_graph() {
        dlvryBySrcNoData = (TextView) rootView.findViewById(R.id.dlvryBySrcNoData);
        staticUtilsMethods.ApplyCustomFont_textView(dlvryBySrcNoData, aController.m_context);

        mdlvryBySrcChart = (PieChart) rootView.findViewById(R.id.dlvryBySrcChart);
        mdlvryBySrcChart.setOnChartValueSelectedListener(this);

        mdlvryBySrcChart.setDescription("Deliveries (By Source)");
        mdlvryBySrcChart.setCenterText("");

        mdlvryBySrcChart.setDrawHoleEnabled(true);

        // The hole and the transparent circle use the same radius of 30 percent, so no translucent
        // ring shows around the hole.
        mdlvryBySrcChart.setTransparentCircleRadius(30);
        mdlvryBySrcChart.setHoleRadius(30);

        // Slice labels are hidden here and the legend is turned off in
        // prepareLeadershipDlvryBySrc, so a slice's title is shown only by the toast when it is
        // tapped.
        mdlvryBySrcChart.setDrawSliceText(false);

        mdlvryBySrcChart.setDrawMarkerViews(true);

        mdlvryBySrcChart.setHighlightEnabled(true);
        // replaces the fragment listener set above
        mdlvryBySrcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // A tap that resolves to no entry is ignored before any index lookup.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex() + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());

                Log.i("selected Value", mdlvryBySrcChart.getXValue(e.getXIndex()));
                // Toasts the x label at the entry's index, which is the title of the list item
                // that built that slice. Tapping slice 2, for example, shows item 2's title.
                Toast.makeText(aController.m_context, mdlvryBySrcChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        tv_dlvryBySrcHeader = (TextView) rootView.findViewById(R.id.tv_dlvryBySrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_dlvryBySrcHeader,aController.m_context);
        imgdlvryBySrcHeader = (ImageView)rootView. findViewById(R.id.imgdlvryBySrcHeader);


        // The first tap expands the section, showing the table header and rows and calling the
        // arrow animation with false. The next tap collapses it and passes true.
        tv_dlvryBySrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DlvrybySrcTableVisible) {
                    DlvrybySrcTableVisible = false;
                    ll_dlvryBySrcTableHeader.setVisibility(v.GONE);
                    ll_dlvryBySrcDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(7, true);
                } else {
                    DlvrybySrcTableVisible = true;

                    if (DlvrybySrcTableVisible) {
                        ll_dlvryBySrcTableHeader.setVisibility(v.VISIBLE);
                        ll_dlvryBySrcDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        dlvryBySrcNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(7, false);
                }
            }
        });
        // Same toggle on the arrow image; it shares DlvrybySrcTableVisible, so the header text and
        // the image always act on one state.
        imgdlvryBySrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DlvrybySrcTableVisible) {
                    DlvrybySrcTableVisible = false;
                    ll_dlvryBySrcTableHeader.setVisibility(v.GONE);
                    ll_dlvryBySrcDtlTable.setVisibility(v.GONE);
                    Animate_HeaderUpDownArrow(7, true);
                } else {
                    DlvrybySrcTableVisible = true;

                    if (DlvrybySrcTableVisible) {
                        ll_dlvryBySrcTableHeader.setVisibility(v.VISIBLE);
                        ll_dlvryBySrcDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        dlvryBySrcNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(7, false);
                }
            }
        });

        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Registers this fragment with the controller before the request below is sent.
        aController.activitycontroller.SetDashboardInstance(this);
        // Requests the deliveries-by-source data for the logged-in user's ref_code, pdtag, the
        // as-on text and req_usr.
        aController.activitycontroller.setDlvryBySrcGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(), req_usr);

    }

    /**
     * Renders the deliveries-by-source result the same way as prepareLeadershipMostPopModels, but
     * each row also gets a count column filled from enqcount.
     */
    public void prepareLeadershipDlvryBySrc(ArrayList<LeaderDashDlvryBysrcEntity> leaderdashArrayList) {

        try {

            dlvryBySrcHeader.setText("Deliveries By Source");

            ArrayList<Entry> hh = new ArrayList<>();
            ArrayList<String> hh1 = new ArrayList<>();

            // Cleared on every call so each result fully replaces the previous rows.
            ll_dlvryBySrcDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDtlTable);
            ll_dlvryBySrcDtlTable.removeAllViews();

            if (leaderdashArrayList.size() > 0) {

                dlvryBySrcNoData.setVisibility(View.GONE);
                iv_dlrySrcImg.setVisibility(View.GONE);

                ll_dlvrybySrcGraph.setVisibility(View.VISIBLE);
                tv_dlvryBySrcHeader.setVisibility(View.VISIBLE);
                ll_dlvryBySrcDropDown.setVisibility(View.VISIBLE);
                ll_dlvryBySrcDtlTable.setVisibility(View.GONE);

                final int[] MY_COLORS = aController.m_context.getResources().getIntArray(R.array.colorList);

                for (int i = 0; i < leaderdashArrayList.size(); i++) {
                    // The share sets the slice size; enqcount appears only in the table row.
                    hh.add(new Entry(Float.parseFloat(leaderdashArrayList.get(i).share), i));
                    hh1.add(leaderdashArrayList.get(i).title);

                    LayoutInflater vi = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = vi.inflate(R.layout.dash_dlvrybysrc, null);
                    TextView tv_dlvryBySrc_title = (TextView) v.findViewById(R.id.tv_dlvryBySrc_title);
                    TextView tv_dlvryBySrc_share = (TextView) v.findViewById(R.id.tv_dlvryBySrc_share);
                    TextView tv_dlvryBySrc_cnt = (TextView) v.findViewById(R.id.tv_dlvryBySrc_cnt);

                    tv_dlvryBySrc_title.setText(leaderdashArrayList.get(i).title);
                    tv_dlvryBySrc_share.setText(leaderdashArrayList.get(i).share + "");
                    tv_dlvryBySrc_cnt.setText(leaderdashArrayList.get(i).enqcount + "");

                    ll_dlvryBySrcDtlTable.addView(v);

                    ll_dlvryBySrcDtlTable.invalidate();
                }

                // The label is empty and the legend is disabled, so no data-set name is drawn for
                // this chart.
                PieDataSet dataSet = new PieDataSet(hh, "");

                dataSet.setColors(MY_COLORS);
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);

                Legend mLegend = mdlvryBySrcChart.getLegend();

                mLegend.setEnabled(false);

                PieData data = new PieData(hh1, dataSet);

                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(14f);

                // Replaces any earlier data on the chart; the animation then replays from scratch.
                mdlvryBySrcChart.setData(data);

                mdlvryBySrcChart.animateXY(1000, 1000);
                mdlvryBySrcChart.invalidate();
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Mirrors getDlvryBySrc_graph for the lost-to-competitors chart, using toggle index 4 and
     * LostComptTableVisible, and requests its data through setLostComptGraph.
     */
    private void getLostCompetitior_graph() {
        lostCompNoData = (TextView) rootView.findViewById(R.id.lostCompetitorsNoData);
        staticUtilsMethods.ApplyCustomFont_textView(lostCompNoData, aController.m_context);

        mLostCompetitorsChart = (PieChart) rootView.findViewById(R.id.lostCompetitorsChart);
        mLostCompetitorsChart.setOnChartValueSelectedListener(this);

        mLostCompetitorsChart.setDescription("Lost (To Competitors)");
        mLostCompetitorsChart.setCenterText("");

        mLostCompetitorsChart.setDrawHoleEnabled(true);

        mLostCompetitorsChart.setTransparentCircleRadius(30);
        mLostCompetitorsChart.setHoleRadius(30);

        // Slice labels are hidden, so the toast on tap is what names the selected competitor
        // slice.
        mLostCompetitorsChart.setDrawSliceText(false);

        mLostCompetitorsChart.setDrawMarkerViews(true);

        mLostCompetitorsChart.setHighlightEnabled(true);
        // replaces the fragment listener set above
        mLostCompetitorsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex() + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());

                Log.i("selected Value", mLostCompetitorsChart.getXValue(e.getXIndex()));
                // Shows the x label of the tapped slice, taken from the label list this chart was
                // given at that index.
                Toast.makeText(aController.m_context, mLostCompetitorsChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        LostComptHeader = (TextView) rootView.findViewById(R.id.LostComptHeader);
        staticUtilsMethods.ApplyCustomFont_textView(LostComptHeader,aController.m_context);
        imgLostComptHeader = (ImageView)rootView. findViewById(R.id.imgLostComptHeader);

        // Tapping the header text toggles the lost-competitors table; expanding passes false to
        // the arrow animation and collapsing passes true.
        LostComptHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LostComptTableVisible) {
                    LostComptTableVisible = false;
                    ll_lstComptTableHeader.setVisibility(v.GONE);
                    ll_lstComptDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(4, true);
                } else {
                    LostComptTableVisible = true;

                    if (LostComptTableVisible) {
                        ll_lstComptTableHeader.setVisibility(v.VISIBLE);
                        ll_lstComptDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        lostCompNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(4, false);
                }
            }
        });

        // The arrow image runs the same toggle on the shared LostComptTableVisible flag.
        imgLostComptHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LostComptTableVisible) {
                    LostComptTableVisible = false;

                    ll_lstComptTableHeader.setVisibility(v.GONE);
                    ll_lstComptDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(4, true);
                } else {
                    LostComptTableVisible = true;

                    if (LostComptTableVisible) {
                        ll_lstComptTableHeader.setVisibility(v.VISIBLE);
                        ll_lstComptDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        lostCompNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(4, false);
                }
            }
        });

        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Registers this fragment with the controller again before the lost-competitors request is
        // sent.
        aController.activitycontroller.SetDashboardInstance(this);
        // Sends the same ref_code, pdtag, as-on text and req_usr as the deliveries request, so
        // both charts cover the same user and date.
        aController.activitycontroller.setLostComptGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(), req_usr);

    }

}
