/*
 * Shows two donut pie charts on a dashboard screen, each with a collapsible breakdown table
 * beneath it. Each graph method binds its chart and header views, styles the chart, and wires tap
 * handlers that expand or collapse the table. It then makes sure aController.activitycontroller is
 * set and holds this fragment, and issues a request whose arguments are chosen from the user's
 * role_cd, the static currentHierarchy and dseCd. Rows for the first chart come back through
 * prepareRepeatCustomerContribution, which fills both the pie slices and the table. The steps
 * share state through fields: the bound views, the two visibility flags, and the request inputs
 * pdtag, req_usr, dseCd and the as-on date field.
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
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * Acts as its own chart-selection and click listener. Its view fields are filled by the
 * graph-setup methods rather than all at once, so each method relies on rootView already holding
 * the inflated layout.
 */
public class DashBoardFragment extends Fragment implements
        OnChartValueSelectedListener,
        ExpandableListView.OnChildClickListener,
        View.OnClickListener {
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    /**
     * Static, so one level is shared by every instance of this fragment. Comparisons use ==, so a
     * null value falls through to the final else branch of the role checks.
     */
    public static DashboardHierarchy currentHierarchy;
    /**
     * Supplies Dash_ref_cd for the DSE/GM/BM/TL branches and for role_cd 8. It must be non-null
     * before a graph method runs on those paths, or a NullPointerException leaves the method
     * before any request is sent.
     */
    HistoryTraceClass currentCalledAPIData;
    /**
     * Application-wide holder that provides the context, the logged-in user, the main activity and
     * the shared activitycontroller; every method here reads through it.
     */
    public gApps aController;
    /**
     * The trailing numbers record each constant's ordinal, so inserting or reordering constants
     * shifts the ordinals of those that follow.
     */
    public enum DashboardHierarchy {
        DSE,//0
        DEALER,//1
        TM,//2
        AM,//3
        DBM,//4
        LEADERSHIP,//5
        LEADERSHIP1,//6
        DEALER1,//7
        TL,//8
        GM,//9
        BM //10
    }

    public TextView Rept_Cust_ContriHeader, Rept_Cust_DistriHeader;
    TextView Rept_Cust_ContriNoData, Rept_Cust_DistriNoData;
    PieChart mRept_Cust_ContriChart, mRept_Cust_DistriChart;
    LinearLayout ll_Rept_Cust_ContriTableHeader, ll_Rept_cust_contriTable, ll_Rept_cust_contriDropdown, ll_Rept_Cust_DisrTable;
    View rootView;
    ImageView Rept_Cust_Contri_Header, Rept_Cust_Distri_Header, iv_Rept_Cust_Contri;
    /**
     * Sent unchanged as the fifth argument of every graph request.
     */
    int pdtag = 1;
    /**
     * -1 means no DSE is picked. For role_cd 1 it selects between the request keyed on DLR_CD and
     * the request narrowed to this code.
     */
    int dseCd = -1;
    /**
     * Sent in place of a dealer or reference code in several request branches, for example as the
     * first and third argument at DEALER level.
     */
    int req_usr = 1;
    /**
     * Its text is read at request time as the as-on date argument, so it must be bound before
     * either graph method runs.
     */
    EditText txtin_ason;
    /**
     * Flipped by both the header text and its arrow image, so the two controls stay in step.
     */
    boolean RptCustContriTableVisible = false;
    boolean RptCustDistriTableVisible = false;
    LinearLayout ll_Rept_Cust_ContriGraph, ll_Rept_Cust_DisrTableHeader;
    TextView tv_Rept_Cust_ContriHeader;

    /**
     * Binds the first chart's views, configures the chart and requests its data.
     * prepareRepeatCustomerContribution later relies on the chart and the no-data label bound
     * here.
     */
    private void getRepeatCustomerContribution_graph() {
        Rept_Cust_ContriNoData = (TextView) rootView.findViewById(R.id.Rept_Cust_ContriNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_ContriNoData, aController.m_context);

        mRept_Cust_ContriChart = (PieChart) rootView.findViewById(R.id.Rept_Cust_ContriChart);
        // The chart keeps a single value-selected listener, so the anonymous listener set a few
        // lines below replaces this registration and handles taps.
        mRept_Cust_ContriChart.setOnChartValueSelectedListener(this);

        mRept_Cust_ContriChart.setDescription("Open Enquiries Status");
        mRept_Cust_ContriChart.setCenterText("");
        mRept_Cust_ContriChart.setDrawHoleEnabled(true);
        // The hole and the transparent circle share radius 30, so no translucent ring shows around
        // the hole.
        mRept_Cust_ContriChart.setTransparentCircleRadius(30);
        mRept_Cust_ContriChart.setHoleRadius(30);

        // Slice labels are suppressed and the legend is switched off when data is set, so category
        // names appear only in the table or on a tapped slice.
        mRept_Cust_ContriChart.setDrawSliceText(false);
        mRept_Cust_ContriChart.setDrawMarkerViews(true);

        // Enable "touch / highlight" interaction inside the chart
        mRept_Cust_ContriChart.setHighlightEnabled(true);
        mRept_Cust_ContriChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                // Returns early on a null entry because its x-index is needed to look up the
                // label.
                if (entry == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + entry.getVal() + ", xIndex: "
                                + highlight.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex
                                + " data " + entry.getXIndex());

                // getXValue maps the entry's x-index back to the name stored in xVals1, and that
                // name is shown in a short toast.
                Log.i("selected Value", mRept_Cust_ContriChart.getXValue(entry.getXIndex()));
                Toast.makeText(aController.m_context, mRept_Cust_ContriChart.getXValue(entry.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }

        });

        // Assigns the header field inside the call, so the font is applied and the field is set in
        // one step. The click listener below depends on this field being non-null.
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_ContriHeader = (TextView) rootView.findViewById(R.id.Rept_Cust_ContriHeader), aController.m_context);
        Rept_Cust_Contri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Contri_Header);
        Rept_Cust_ContriHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Collapsing hides the column header and the rows and passes true to the arrow
                // animation. Expanding shows both and passes false. 9 is this section's first
                // argument; the second chart passes 10.
                if (RptCustContriTableVisible) {
                    RptCustContriTableVisible = false;
                    ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
                    ll_Rept_cust_contriTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(9, true);
                } else {
                    RptCustContriTableVisible = true;
                    if (RptCustContriTableVisible) {

                        ll_Rept_Cust_ContriTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_cust_contriTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_ContriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(9, false);
                }

            }
        });
        // The arrow image toggles the same flag and views as the header text, so tapping either
        // one gives the same result.
        Rept_Cust_Contri_Header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (RptCustContriTableVisible) {
                    RptCustContriTableVisible = false;
                    ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
                    ll_Rept_cust_contriTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(9, true);
                } else {
                    RptCustContriTableVisible = true;
                    if (RptCustContriTableVisible) {

                        ll_Rept_Cust_ContriTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_cust_contriTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_ContriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(9, false);
                }

            }
        });

        // Ensures aController.activitycontroller is assigned before use. It is built from this
        // fragment's context, the application holder and the main activity's async task.
        if (aController.dashboardController == null) {

            if (Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // Registers this fragment with the controller before the request call, so the controller
        // already holds the current dashboard instance when the request starts.
        aController.activitycontroller.SetDashboardInstance(this);

        // request parameters depend on the user's role and the current hierarchy level
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            // DEALER level uses req_usr for the first and third arguments and the user's ref_code
            // as both the seventh and the eighth.
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            } else if (currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL) {
                aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            } else {
                aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
        } else if (aController.loggedInUser.role_cd == 8) {
            // role_cd 8 ignores currentHierarchy and always uses DLR_CD together with the
            // Dash_ref_cd of currentCalledAPIData.
            aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd != -1) {
            aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd == -1) {
            aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.DLR_CD, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        }

    }

    /**
     * Fills the first chart and its table from the returned rows. Each row's percentage becomes a
     * slice and its name becomes the slice label; name, rdelv and percentage also fill one table
     * row. A non-numeric percentage or rdelv, or an unbound view, throws and is caught. In that
     * case the rows added so far stay in the table and the chart keeps its old data.
     */
    public void prepareRepeatCustomerContribution(ArrayList<DashReSaleContriEntity> list) {
        try {
            tv_Rept_Cust_ContriHeader.setText("Open Enquiries Status");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xVals1 = new ArrayList<>();
            ArrayList<Integer> color = new ArrayList<Integer>();
            // The table is cleared before the size check, so an empty list still removes the
            // previous rows.
            ll_Rept_cust_contriTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustcontriTable);
            ll_Rept_cust_contriTable.removeAllViews();
            if (list.size() > 0) {

                Rept_Cust_ContriNoData.setVisibility(View.GONE);
                iv_Rept_Cust_Contri.setVisibility(View.GONE);
                ll_Rept_Cust_ContriGraph.setVisibility(View.VISIBLE);
                ll_Rept_cust_contriDropdown.setVisibility(View.VISIBLE);
                // Rows are rebuilt hidden and appear only after a header tap sets the table
                // visible.
                ll_Rept_cust_contriTable.setVisibility(View.GONE);
                int total = 0;
                for (int i = 0; i < list.size(); i++) {
                    // The x-index i ties slice, label and color together, so yVals1, xVals1 and
                    // color must keep the same length and order.
                    yVals1.add(new Entry(Float.parseFloat(list.get(i).percentage), i));
                    xVals1.add(list.get(i).name);
                    // Only the two named categories are matched, ignoring case. Every other name
                    // gets the same color as the second category.
                    if (list.get(i).name.equalsIgnoreCase("JD Tractor Owner Enquiries")) {
                        color.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    } else if (list.get(i).name.equalsIgnoreCase("JD First Time Enquiries"))
                        color.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    else {
                        color.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    }

                    LayoutInflater inflater = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.dash_rptcustcontri, null);
                    TextView tv_title = (TextView) v.findViewById(R.id.tv_rptcustcontri_title);
                    TextView tv_cnt = (TextView) v.findViewById(R.id.tv_rptcustcontri_cnt);
                    TextView tv_perc = (TextView) v.findViewById(R.id.tv_rptcustcontri_perc);
                    tv_title.setText(list.get(i).name);
                    tv_cnt.setText(list.get(i).rdelv);
                    tv_perc.setText(list.get(i).percentage + "");
                    // rdelv must parse as an integer. For example, rows with rdelv "3" and "5"
                    // give a total of 8.
                    total = total + Integer.parseInt(list.get(i).rdelv);
                    Float.parseFloat(list.get(i).percentage);
                    ll_Rept_cust_contriTable.addView(v);
                    ll_Rept_cust_contriTable.invalidate();
                }

                // total row
                LayoutInflater inflater1 = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The total row is appended after the data rows. Its percentage is not summed from
                // the rows but fixed: "100.00" for any non-zero total and "0.00" when the total is
                // 0. With rows of 37.5 and 62.5 percent, it shows 8 and 100.00.
                View v1 = inflater1.inflate(R.layout.dash_rptcustcontri, null);
                TextView tv_title1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_title);
                TextView tv_cnt1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_cnt);
                TextView tv_perc1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_perc);
                tv_title1.setText("Total");
                tv_title1.setTypeface(tv_title1.getTypeface(), Typeface.BOLD);
                tv_cnt1.setText(total + "");
                if (total == 0) {
                    tv_perc1.setText("0.00");
                } else {
                    tv_perc1.setText("100.00");
                }
                ll_Rept_cust_contriTable.addView(v1);
                ll_Rept_cust_contriTable.invalidate();
                PieDataSet dataSet = new PieDataSet(yVals1, "Open Enquiries Status");

                dataSet.setColors(color);

                // Adds a small gap between slices. Values stay drawn on the slices even though
                // slice text and the legend are off.
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mRept_Cust_ContriChart.getLegend().setEnabled(false);
                // instantiate pie data object now
                PieData data = new PieData(xVals1, dataSet);
                // PercentFormatter only formats each value with a percent sign, so slices show the
                // server's percentage figures as they arrived.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);
                mRept_Cust_ContriChart.setData(data);

                // Animates both axes over 1000 ms, and invalidate triggers a redraw with the new
                // data.
                mRept_Cust_ContriChart.animateXY(1000, 1000);
                mRept_Cust_ContriChart.invalidate();
            } else {
                // An empty list only shows a toast: the chart keeps its previous data and no
                // visibility changes are made.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("Customer Contribution ", ex.getMessage());
        }
    }

    /**
     * Mirrors the first chart's setup for the second chart, with its own views, its own visibility
     * flag and 10 as the arrow argument. The request goes through setReptCustDistriGraph with the
     * same argument choices per role and level.
     */
    private void getRepeatCustomerDistribution_graph() {
        Rept_Cust_DistriNoData = (TextView) rootView.findViewById(R.id.Rept_Cust_DistriNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_DistriNoData, aController.m_context);

        mRept_Cust_DistriChart = (PieChart) rootView.findViewById(R.id.Rept_Cust_DistriChart);
        // As with the first chart, the anonymous listener set below replaces this registration.
        mRept_Cust_DistriChart.setOnChartValueSelectedListener(this);

        mRept_Cust_DistriChart.setDescription("JD Tractor Owner Enquiries Status");
        mRept_Cust_DistriChart.setCenterText("");
        mRept_Cust_DistriChart.setDrawHoleEnabled(true);
        mRept_Cust_DistriChart.setTransparentCircleRadius(30);
        mRept_Cust_DistriChart.setHoleRadius(30);

        mRept_Cust_DistriChart.setDrawSliceText(false);
        mRept_Cust_DistriChart.setDrawMarkerViews(true);

        // Enable "touch / highlight" interaction inside the chart
        mRept_Cust_DistriChart.setHighlightEnabled(true);
        mRept_Cust_DistriChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                // Needs a non-null entry because its x-index is used to look up the tapped
                // category name.
                if (entry == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + entry.getVal() + ", xIndex: "
                                + highlight.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex
                                + " data " + entry.getXIndex());

                Log.i("selected Value", mRept_Cust_DistriChart.getXValue(entry.getXIndex()));
                Toast.makeText(aController.m_context, mRept_Cust_DistriChart.getXValue(entry.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }

        });

        // The arrow image is bound before the header text here, the reverse of the first chart.
        // Both are bound before any listener is attached, so the order has no effect.
        Rept_Cust_Distri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Distri_Header);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_DistriHeader = (TextView) rootView.findViewById(R.id.Rept_Cust_DistriHeader), aController.m_context);
        Rept_Cust_DistriHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same toggle as the first chart, driven by RptCustDistriTableVisible and arrow
                // argument 10; the header text and the image share the flag.
                if (RptCustDistriTableVisible) {
                    RptCustDistriTableVisible = false;
                    ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
                    ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(10, true);
                } else {
                    RptCustDistriTableVisible = true;
                    if (RptCustDistriTableVisible) {

                        ll_Rept_Cust_DisrTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_Cust_DisrTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_DistriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(10, false);
                }

            }
        });
        Rept_Cust_Distri_Header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (RptCustDistriTableVisible) {
                    RptCustDistriTableVisible = false;
                    ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
                    ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(10, true);
                } else {
                    RptCustDistriTableVisible = true;
                    if (RptCustDistriTableVisible) {

                        ll_Rept_Cust_DisrTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_Cust_DisrTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_DistriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(10, false);
                }

            }
        });
        // Makes sure the shared controller is assigned before this chart's request, just as for
        // the first chart.
        if (aController.dashboardController == null) {

            if (Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // Registers this fragment with the controller before the request, as in the first chart's
        // setup.
        aController.activitycontroller.SetDashboardInstance(this);

        // request parameters depend on the user's role and the current hierarchy level
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);

            } else if (currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL) {
                aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            } else {

                aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);

            }
        } else if (aController.loggedInUser.role_cd == 8) {
            // role_cd 8 sends DLR_CD first and Dash_ref_cd in both the third and fourth slots, so
            // currentCalledAPIData must be set.
            aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd != -1) {
            aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);

        } else if (aController.loggedInUser.role_cd == 1 && dseCd == -1) {
            // role_cd 1 with no DSE picked keys the request on DLR_CD in the first and third
            // slots.
            aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.DLR_CD, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        }
    }

}
