/*
 * Builds three dashboard panels from lists of entities: a pie chart of losses to competitors, a
 * horizontal bar chart of lost reasons, and a general statistics table. getLostReasonhr_graph and
 * getGnrlStat set up views, give this fragment to aController.activitycontroller, and send a
 * request. Each request carries the user's ref_code, pdtag, the text of txtin_ason and req_usr.
 * The public prepare methods take entity lists and rebuild the matching chart and table rows. Each
 * prepare method clears its own table container before filling it, so repeated calls replace rows
 * rather than append them. The headers, no-data labels, containers and charts they touch must
 * already be bound from rootView, because the prepare methods look up only their table containers.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * All view lookups go through rootView. The three listener interfaces let the fragment itself be
 * passed as a chart, list or click listener.
 */
public class DashBoardFragment extends Fragment implements
        OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Static, so it is shared by every instance. getGnrlStat reads it to pick req_usr_roll while
     * that is still unset.
     */
    public static DashboardHierarchy loggedInHierarchy;
    View rootView;

    /**
     * Only TM, AM and DBM are mapped to a role number in this code; the other values leave
     * req_usr_roll at -1.
     */
    public enum DashboardHierarchy {
        DSE, DEALER, TM, AM, DBM, LEADERSHIP, LEADERSHIP1, DEALER1, TL, GM, BM;
    }

    LinearLayout ll_gnrlStat, ll_lstComptDtlTable, ll_lstRsnTbleHdr, ll_lstRsnDtlTable, ll_dashStatGenrlView, ll_lstComptDropDown, lostreasonGraph, ll_gnrlStatCnt, ll_lstRsnDropDown,ll_lostComptGraph;
    ImageView img_lostRsn, iv_lostCompt, img_gnrlStat, imgLostReasonsHeader;
    public TextView lostRsnHeader, lostComptHeader, LostReasonsHeader, LostComptHeader, gnrlStatiscticsHeader;
    TextView tv_gnrlStatCnt_enqCnt, tv_gnrlStatCnt_name, lostRsnNoData, lostCompNoData;
    EditText txtin_ason;
    /**
     * Shared by the header text and its arrow image, so both toggle the same state. It starts
     * false, so the first tap shows the lost-reason table.
     */
    boolean LostRsnTableVisible = false;
    /**
     * pdtag and req_usr are sent unchanged with both the lost-reason request and the general
     * statistics request.
     */
    int pdtag = 1;
    int req_usr = 1;
    /**
     * -1 marks the role as not yet resolved; getGnrlStat fills it in once and never recomputes it.
     */
    int req_usr_roll = -1;
    public gApps aController;
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    PieChart mLostCompetitorsChart;
    HorizontalBarChart mLostReasonChart;

    /**
     * Turns competitor loss shares into pie slices and table rows. It runs the loop once and
     * builds the entries, labels and colors as parallel lists indexed by i. Any exception is
     * swallowed, so a failure leaves the chart as it was.
     */
    public void prepareLeadershipLoastCompt(ArrayList<LeaderDashLostComptEntity> PieLostCompetitors_arrData) {
        try {
            lostComptHeader.setText("Lost To Competitors");
            ArrayList<Entry> maLostCompetitors_share_Entry = new ArrayList<Entry>();
            ArrayList<String> maLostCompetitors_share_label = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Looked up on every call, then emptied, so rows from an earlier response are not
            // kept.
            ll_lstComptDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDtlTable);
            ll_lstComptDtlTable.removeAllViews();

            // On an empty list only the table is cleared; visibility is not touched and the chart
            // keeps its previous data.
            if (PieLostCompetitors_arrData.size() > 0) {
                lostCompNoData.setVisibility(View.GONE);
                iv_lostCompt.setVisibility(View.GONE);
                ll_lostComptGraph.setVisibility(View.VISIBLE);
                LostComptHeader.setVisibility(View.VISIBLE);
                ll_lstComptDropDown.setVisibility(View.VISIBLE);
                // The detail table starts hidden even though rows are added to it below.
                ll_lstComptDtlTable.setVisibility(View.GONE);

                for (int i = 0; i < PieLostCompetitors_arrData.size(); i++) {

                    // A non-numeric share throws a NumberFormatException into the empty catch,
                    // leaving the rows added so far and an unchanged chart. The x index i pairs
                    // each entry with label i: shares "40" and "60" give Entry(40,0) and
                    // Entry(60,1), with titles in the same order.
                    maLostCompetitors_share_Entry.add(new Entry((Float.parseFloat(PieLostCompetitors_arrData.get(i).share)), i));
                    maLostCompetitors_share_label.add(PieLostCompetitors_arrData.get(i).title);

                    // Titles are matched without regard to case against a fixed list of color
                    // resources. Unmatched titles fall through to the same color as the last named
                    // case. Each pass adds exactly one color, so colors stays the same length as
                    // the slice entries.
                    if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("JOHN DEERE (I) PVT LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("MAHINDRA & MAHINDRA"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAMAHINDRA));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SONALIKA INTERNATIONAL TRACTOR LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SONALIKAINTERNATIONALTRACTORLTD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("EICHER"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.EICHER));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("KUBOTA"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.KUBOTA));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SWARAJ"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SWARAJ));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("NEW HOLLAND"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.NEWHOLLAND));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("Massey Ferguson or Tafe"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MasseyFergusonorTafe));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("ESCORT"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ESCORT));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("ACE"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ACE));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("HMT"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.HMT));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("OTHERS"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.OTHERS));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SAME DUETZ"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SAMEDUETZ));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("POWERTRAC"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.POWERTRAC));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("FARMTRAC"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FARMTRAC));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("STANDARD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.STANDARD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("INDOFARM"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("PREET"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.PREET));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("MAHINDRA GUJARAT TRACTORS LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAGUJARATTRACTORSLTD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("FORD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));
                    else
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));

                    // Each row is inflated without a parent and then added to the table, so the
                    // row root's layout params from its XML are not applied.
                    LayoutInflater inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = inflater.inflate(R.layout.dash_lstcompttbl, null);

                    TextView readMessage = (TextView) addView.findViewById(R.id.tv_lstCompt_title);
                    TextView sender = (TextView) addView.findViewById(R.id.tv_lstCompt_share);
                    readMessage.setText(PieLostCompetitors_arrData.get(i).title);
                    // The share is shown as the raw string received, not the parsed float, so
                    // formatting in the table follows the server.
                    sender.setText("" + PieLostCompetitors_arrData.get(i).share);
                    ll_lstComptDtlTable.addView(addView);
                    ll_lstComptDtlTable.invalidate();
                }
                PieDataSet dataSetForLostCompetitors = new PieDataSet(
                        maLostCompetitors_share_Entry, "Lost To Competitors");
                // Colors are applied by position, so slice i takes colors.get(i).
                dataSetForLostCompetitors.setColors(colors);
                dataSetForLostCompetitors.setSliceSpace(3f);
                dataSetForLostCompetitors.setDrawValues(true);
                dataSetForLostCompetitors.setHighlightEnabled(true);
                // The legend is off because the detail table already lists every title with its
                // share.
                mLostCompetitorsChart.getLegend().setEnabled(false);
                PieData LostCompetitors_dat = new PieData(
                        maLostCompetitors_share_label, dataSetForLostCompetitors);
                // Slice values are drawn through PercentFormatter in white at 14 text size.
                LostCompetitors_dat.setValueFormatter(new PercentFormatter());
                LostCompetitors_dat.setValueTextColor(Color.WHITE);
                LostCompetitors_dat.setValueTextSize(14f);
                mLostCompetitorsChart.setData(LostCompetitors_dat);
                // Animating both axes also triggers a redraw; the invalidate after it forces one
                // straight away.
                mLostCompetitorsChart.animateXY(1000, 1000);
                mLostCompetitorsChart.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the lost-reason chart, its no-data label and header, then sends the lost-reason
     * request. It must run before prepareLeadershipLoastRsn, which uses mLostReasonChart,
     * lostRsnNoData and LostReasonsHeader without looking them up.
     */
    private void getLostReasonhr_graph() {
        lostRsnNoData = (TextView) rootView.findViewById(R.id.lostRsn);
        staticUtilsMethods.ApplyCustomFont_textView(lostRsnNoData, aController.m_context);
        mLostReasonChart = (HorizontalBarChart) rootView.findViewById(R.id.lostRsnChart);
        // The chart holds a single value-selected listener, so the anonymous one set below
        // replaces this fragment as the listener.
        mLostReasonChart.setOnChartValueSelectedListener(this);
        mLostReasonChart.setDrawValueAboveBar(true);
        mLostReasonChart.setDescription("");
        mLostReasonChart.setDoubleTapToZoomEnabled(false);
        mLostReasonChart.setDrawGridBackground(false);
        mLostReasonChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A null entry has no x index to look up, so the handler returns early.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());
                // getXValue maps the entry's x index back to the reason label passed to BarData,
                // and that label is then shown in a toast.
                Log.i("selected Value", mLostReasonChart.getXValue(e.getXIndex()));
                Toast.makeText(aController.m_context, mLostReasonChart.getXValue(e.getXIndex()),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });
        // X labels sit at the bottom with thin grid lines; the right axis draws its line but no
        // grid, so only one set of horizontal grid lines appears.
        XAxis xAxis  = mLostReasonChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.3f);
        YAxis leftaxis = mLostReasonChart.getAxisLeft();
        leftaxis.setDrawAxisLine(true);
        leftaxis.setDrawGridLines(true);
        leftaxis.setGridLineWidth(0.3f);
        YAxis rightaxis = mLostReasonChart.getAxisRight();
        rightaxis.setDrawAxisLine(true);
        rightaxis.setDrawGridLines(false);
        LostReasonsHeader = (TextView) rootView.findViewById(R.id.LostReasonsHeader);
        staticUtilsMethods.ApplyCustomFont_textView(LostReasonsHeader, aController.m_context);
        imgLostReasonsHeader = (ImageView) rootView.findViewById(R.id.imgLostReasonsHeader);
        // Tapping the header flips LostRsnTableVisible, shows or hides the column header and
        // detail rows together, and passes 5 with true when collapsing or false when expanding to
        // Animate_HeaderUpDownArrow.
        LostReasonsHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LostRsnTableVisible) {
                    LostRsnTableVisible = false;
                    ll_lstRsnTbleHdr.setVisibility(View.GONE);
                    ll_lstRsnDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(5, true);
                } else {
                    LostRsnTableVisible = true;
                    if (LostRsnTableVisible) {
                        ll_lstRsnTbleHdr.setVisibility(View.VISIBLE);
                        ll_lstRsnDtlTable.setVisibility(View.VISIBLE);
                    } else
                        lostRsnNoData.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(5, false);
                }
            }
        });
        // Same toggle as the header text, so tapping either view gives the same result and the
        // shared flag keeps them in step.
        imgLostReasonsHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LostRsnTableVisible) {
                    LostRsnTableVisible = false;
                    ll_lstRsnTbleHdr.setVisibility(View.GONE);
                    ll_lstRsnDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(5, true);
                } else {
                    LostRsnTableVisible = true;
                    if (LostRsnTableVisible) {
                        ll_lstRsnTbleHdr.setVisibility(View.VISIBLE);
                        ll_lstRsnDtlTable.setVisibility(View.VISIBLE);
                    } else
                        lostRsnNoData.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(5, false);
                }
            }
        });
        // Both branches build the ActivityController with the same arguments, using mainActivity's
        // HTTP task.
        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // The fragment is handed to the controller before the request is sent, on every call.
        aController.activitycontroller.SetDashboardInstance(this);
        // txtin_ason must already be bound, or reading its text throws here.
        aController.activitycontroller.setLostRsnBar(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(),req_usr);
    }

    /**
     * Turns lost-reason shares into horizontal bars and table rows. Exceptions are logged with
     * their stack trace rather than silently dropped.
     */
    public void prepareLeadershipLoastRsn(ArrayList<LeaderDashLostRsnEntity> LostReasons_arrData) {
        try {
            lostRsnHeader.setText("Lost Reasons");
            ArrayList<BarEntry>LostReasons_dayshare_Entry = new ArrayList<BarEntry>();
            ArrayList<String>  LostReasons_dazshare_label = new ArrayList<String>();
            ll_lstRsnDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDtlTable);
            ll_lstRsnDtlTable.removeAllViews();
            // An empty list only clears the table; the previous bars and visibility states remain.
            if (LostReasons_arrData.size() > 0) {
                lostRsnNoData.setVisibility(View.GONE);
                img_lostRsn.setVisibility(View.GONE);
                lostreasonGraph.setVisibility(View.VISIBLE);
                LostReasonsHeader.setVisibility(View.VISIBLE);
                ll_lstRsnDropDown.setVisibility(View.VISIBLE);
                // Rows are built hidden. They become visible only through the header or arrow
                // toggle.
                ll_lstRsnDtlTable.setVisibility(View.GONE);
                for (int i = 0; i < LostReasons_arrData.size(); i++) {
                    // Share strings are parsed here. A bad value jumps to the catch after some
                    // rows have been added.
                    LostReasons_dayshare_Entry.add(new BarEntry((Float.parseFloat(LostReasons_arrData.get(i).share)), i));
                    LostReasons_dazshare_label.add(LostReasons_arrData.get(i).title);
                    LayoutInflater inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = inflater.inflate(R.layout.dash_lstdsndtldata, null);
                    TextView title = (TextView) addView.findViewById(R.id.tv_lstRsn_title);
                    TextView share = (TextView) addView.findViewById(R.id.tv_lstRsn_share);
                    // The table row shows title11 while the chart label list uses title, so the
                    // two can differ.
                    title.setText(LostReasons_arrData.get(i).title11);
                    share.setText("" + LostReasons_arrData.get(i).share);
                    ll_lstRsnDtlTable.addView(addView);
                    ll_lstRsnDtlTable.invalidate();
                }
                // horizontal bars are drawn bottom-up, so the entries go in reverse order
				 final ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                // Each BarEntry keeps its original x index, so reversing the list does not change
                // which label a bar gets. With three reasons, the list holds indexes 2, 1, 0, and
                // each still matches labels 2, 1, 0.
                for (int i = LostReasons_dayshare_Entry.size() - 1; i >= 0; i--) {
                    entries.add(LostReasons_dayshare_Entry.get(i));
                }
                BarDataSet dataSet = new BarDataSet(entries, "Lost (By Reasons)");
                // Every bar takes the single red color in the list; bars take up 90 percent of
                // their slot.
                dataSet.setBarSpacePercent(10f);
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(255, 0, 0));
                dataSet.setColors(colors);
                ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                dataSets.add(dataSet);
                // Labels stay in the original order, which is the order the x indexes refer to.
                BarData data = new BarData(LostReasons_dazshare_label, dataSets);
                data.setValueTextSize(10f);
                mLostReasonChart.setData(data);
                mLostReasonChart.animateY(1000);
            }
        }catch (Exception e){
            staticUtilsMethods.LogIt("DashBoardFragment-mLostReasonChart() "+staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Resolves the role number when it is still unset, makes sure a controller exists, and sends
     * the general statistics request with the role number added.
     */
    private void getGnrlStat() {
        // The mapping is TM to 3, AM to 2 and DBM to 1. Any other hierarchy keeps -1, and -1 is
        // sent as is.
        if (req_usr_roll == -1) {
            if (loggedInHierarchy == DashboardHierarchy.TM) {
                req_usr_roll = 3;
            } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                req_usr_roll = 2;
            } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                req_usr_roll = 1;
            }
        }
        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // As with the lost-reason request, the fragment is registered with the controller before
        // the request goes out.
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.setGenearlStat(aController.loggedInUser.ref_code, pdtag,txtin_ason.getText().toString(),
                req_usr, req_usr_roll);
    }

    /**
     * Fills the statistics table and totals the enquiries. Unlike the chart methods it has no
     * try/catch, so a parse failure or an unbound view throws to the caller.
     */
    public void prepareLeadershipGnrlStatData(ArrayList<LeaderDashGnrlStatEntity> GnrlStatData) {
        gnrlStatiscticsHeader.setText("General Statistics");
        ll_dashStatGenrlView = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatTable);
        ll_dashStatGenrlView.removeAllViews();
        // An empty list clears the rows but leaves the count and total labels at their old values.
        if (GnrlStatData.size() > 0) {
            img_gnrlStat.setVisibility(View.GONE);
            ll_gnrlStat.setVisibility(View.VISIBLE);
            ll_gnrlStatCnt.setVisibility(View.VISIBLE);
            int enq_cnt = 0;
            int total_enqCnt = 0;
            for (int i = 0; i < GnrlStatData.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = inflater.inflate(R.layout.gnrl_stat_data, null);
                TextView readMessage = (TextView) addView.findViewById(R.id.tv_gnrlstat_name);
                TextView sender = (TextView) addView.findViewById(R.id.tv_gnrlstat_val);
                readMessage.setText(GnrlStatData.get(i).name);
                sender.setText("" + GnrlStatData.get(i).enquiries);
                // Integer.parseInt needs a whole-number string, and a failure stops the loop after
                // the rows already added.
                enq_cnt = Integer.parseInt(GnrlStatData.get(i).enquiries);
                // An int sum: rows "12" and "8" give a total of 20.
                total_enqCnt = total_enqCnt + enq_cnt;
                ll_dashStatGenrlView.addView(addView);
                ll_dashStatGenrlView.invalidate();
            }
            // The count is the number of rows, not the enquiry total. For those two rows it shows
            // "Count : 2", while the total label shows 20.
            tv_gnrlStatCnt_name.setText("Count : " + GnrlStatData.size());
            tv_gnrlStatCnt_enqCnt.setText("" + total_enqCnt);
        }
    }
}
