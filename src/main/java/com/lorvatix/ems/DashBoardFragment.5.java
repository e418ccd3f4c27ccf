/*
 * Shows a sales dashboard: two horizontal bar charts of closed enquiries (overall and for the
 * month), a follow-up list, rows of planned against actual activity counts, and a dialog listing
 * open enquiries. Data requests go through controllers kept on the shared gApps object
 * (aController). Those controllers are created lazily and handed this fragment through
 * SetDashboardInstance, and the public setters here accept the data to display. Choosing a chart
 * bar turns its x-index into a status and stores a dialog title in
 * ApplicationConstant.EnquriesText, which SetOpenEnquryList later reads. InitListUI must run
 * before the list setters, and PrepareListData must run before prepareStatisticsListData so the
 * views and listDataHeader exist.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.lorvatix.adaptor.DashboardFollowUpCustomAdaptor;
import com.lorvatix.adaptor.Enquiry_RecyListAdapter;
import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.controllers.DashBoardController;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;
import java.util.List;

public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener,
        ExpandableListView.OnChildClickListener, View.OnClickListener {

    /**
     * Shared application object holding the logged-in user, the context, the main activity and the
     * lazily created controllers that every request method here reuses.
     */
    public gApps aController;
    /**
     * Root of the inflated dashboard layout; InitListUI and getsetDailyData look their views up
     * from it, so it must be set before either runs.
     */
    View rootView;
    public TextView followupsHeader;

    LinearLayout linearViewDashboard, listDealerDetails, listDealerDetails1, ll_allstateviews1, ll_last_login;
    /**
     * Static reference that is handed to Enquiry_RecyListAdapter instead of this.
     */
    static DashBoardFragment fragment;
    DashboardFollowUpCustomAdaptor expandListAdaptor;
    FollowUpAdaptor expandListAdaptor1;
    FollowUpEntity[] listDataChild;
    Enquiry_RecyListAdapter adapter;
    List<String> listDataHeader;
    EditText txtin_ason;
    /**
     * A value of -1 marks a code that is not yet known; PrepareListData skips the follow-up
     * request when dseCd is -1. pdtag and req_usr both default to 1 and are passed unchanged to
     * the dashboard requests.
     */
    int dseCd = -1, userCd = -1, dlrCd = -1, pdtag = 1, req_usr = 1;
    /**
     * Separate from dlrCd; when it is non-zero, users outside the listed roles still get the EMS
     * dashboard rather than the leadership one.
     */
    public int DlrCd = 0;
    /**
     * Kept as a field so the dialog's close icon and FillDialogData can both dismiss the same
     * dialog after it is shown.
     */
    AlertDialog alertDialog_openenq;
    HorizontalBarChart mClosedEnquriesChart, closedEnquiriesChartMonth;
    /**
     * Track whether each chart or its no-data text is showing; each setter rewrites its own flag
     * on every call.
     */
    boolean isClosedGraphVisible = true, isClosedGraphMonthVisible = true;
    TextView closedEnquiriesChartNoData, closedEnquiriesChartNoDataforthismonth;

    /*SET CLOSED ENQURIES GRAPH
     */
    public void SetClosedEnquiriesChartData(int defered, int lost, int booked, int delivered, int others) {
        // Any exception, such as a chart view not yet bound, is logged, and the chart is left as
        // it was.
        try {
            /*If data is not present then we show the no-data text
             */
            if (defered == 0 && lost == 0 && booked == 0 && delivered == 0 && others == 0) {
                closedEnquiriesChartNoData.setVisibility(View.VISIBLE);
                mClosedEnquriesChart.setVisibility(View.GONE);
                isClosedGraphVisible = false;
            } else {
                closedEnquiriesChartNoData.setVisibility(View.GONE);
                mClosedEnquriesChart.setVisibility(View.VISIBLE);
                isClosedGraphVisible = true;

                // Entries are added in x-index order 0 to 3, and each index is shown with the
                // label at the same position in xVals and the colour at the same position in
                // colors. Changing the order of one list changes what every bar shows.
                ArrayList<BarEntry> valsComp1 = new ArrayList<>();
                valsComp1.add(new BarEntry(others, 0));
                valsComp1.add(new BarEntry(delivered, 1));
                valsComp1.add(new BarEntry(booked, 2));
                valsComp1.add(new BarEntry(lost, 3));

                ArrayList<String> xVals = new ArrayList<>();
                xVals.add("DEFERRED");
                xVals.add("LOST");
                xVals.add("DELIVERED");
                xVals.add("BOOKED");

                // Leaves 10 percent of each bar slot empty as spacing between the bars.
                BarDataSet set1 = new BarDataSet(valsComp1, "Closed Enquiries");
                set1.setBarSpacePercent(10f);
                List<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(255, 192, 0));//DEFERRED//
                colors.add(Color.rgb(255, 51, 0));//LOST//
                colors.add(Color.rgb(216, 86, 207));//DELIVERED//
                colors.add(Color.rgb(80, 156, 50));//BOOKED//

                set1.setColors(colors);

                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(xVals, dataSets);
                data.setValueTextSize(10f);

                mClosedEnquriesChart.setData(data);
                // Animates the bars upward over 1000 ms each time new data is set.
                mClosedEnquriesChart.animateY(1000);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetClosedEnquiriesChartData() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /*SET CLOSED ENQURIES MONTH WISE GRAPH
     */
    public void SetClosedEnquiriesChartMonthData(int defered, int lost, int booked, int delivered, int others) {

        // Same steps as SetClosedEnquiriesChartData, but applied to the monthly chart, its own
        // no-data text and its own visibility flag.
        try {
            //if data is not present then we show the no-data text
            if (defered == 0 && lost == 0 && booked == 0 && delivered == 0 && others == 0) {
                closedEnquiriesChartNoDataforthismonth.setVisibility(View.VISIBLE);
                closedEnquiriesChartMonth.setVisibility(View.GONE);
                isClosedGraphMonthVisible = false;
            } else {
                closedEnquiriesChartNoDataforthismonth.setVisibility(View.GONE);
                closedEnquiriesChartMonth.setVisibility(View.VISIBLE);
                isClosedGraphMonthVisible = true;

                // The index-to-label-to-colour pairing must match the overall chart so the two
                // graphs read the same way.
                ArrayList<BarEntry> valsComp1 = new ArrayList<>();
                valsComp1.add(new BarEntry(others, 0));
                valsComp1.add(new BarEntry(delivered, 1));
                valsComp1.add(new BarEntry(booked, 2));
                valsComp1.add(new BarEntry(lost, 3));

                ArrayList<String> xVals = new ArrayList<>();
                xVals.add("DEFERRED");
                xVals.add("LOST");
                xVals.add("DELIVERED");
                xVals.add("BOOKED");

                BarDataSet set1 = new BarDataSet(valsComp1, "Closed Enquiries");
                set1.setBarSpacePercent(10f);
                List<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(255, 192, 0));
                colors.add(Color.rgb(255, 51, 0));
                colors.add(Color.rgb(216, 86, 207));
                colors.add(Color.rgb(80, 156, 50));
                set1.setColors(colors);

                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(xVals, dataSets);
                data.setValueTextSize(10f);

                closedEnquiriesChartMonth.setData(data);
                closedEnquiriesChartMonth.animateY(1000);
            }
        } catch (Exception e) {
            // The log tag names the overall-chart method, so monthly-chart failures show up under
            // that name in the log.
            staticUtilsMethods.LogIt("DashBoardFragment-SetClosedEnquiriesChartData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // The chart library passes a null entry when a selection is cleared, so there is nothing
        // to drill into.
        if (e == null) {
            return;
        }
        // Only users with role_cd 8 or 1 can open the enquiry list from a bar; every other role
        // gets only the log line.
        if (aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1) {
            GraphClickValue(h.getXIndex());
        }
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }
    /**
     * Maps the chosen bar's x-index f to a status code and a dialog title: 0 gives status 4 and
     * "ACTION Enquiries", 1 gives 3 and COLD, 2 gives 2 and WARM, 3 gives 1 and HOT. Any other
     * index keeps status 0 and leaves the previous title in place. For example, choosing the bar
     * at index 2 requests status 2 under the title "WARM Enquiries".
     */
    private void GraphClickValue(int f) {
        int status = 0;
        try {
            if (f == 0) {
                status = 4;
                ApplicationConstant.EnquriesText = "ACTION Enquiries";

            } else if (f == 1) {
                ApplicationConstant.EnquriesText = "COLD Enquiries";
                status = 3;
            } else if (f == 2) {
                ApplicationConstant.EnquriesText = "WARM Enquiries";
                status = 2;
            } else if (f == 3) {
                ApplicationConstant.EnquriesText = "HOT Enquiries";
                status = 1;
            }
            // The user's ref_code is passed both as the reference code and as the user code.
            GetDashboardGraphClickData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, status);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-GraphClickValue() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    private void GetDashboardGraphClickData(int dlrCd, int ref_code, int usrCd, int status) {
        try {
            // The dashboard controller is built once and reused; it gets this fragment, the
            // context and the main activity's JSON HTTP task.
            if (aController.dashboardController == null)
                aController.dashboardController = new DashBoardController(this, aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
            aController.dashboardController.SetUIDashboardGraphClick(dlrCd, ref_code, usrCd, status);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardGraphClickData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /*this method is used to set list of open enqury data into adaptor and show in custom alert dialog.
     **/
    public void SetOpenEnquryList(ArrayList<EnquiryListEntity> list) {
        try {
            // A null list and an empty list both end with the same short toast, and no dialog is
            // shown.
            if (list == null) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else if (list.size() < 1) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // Casting the context to Activity requires that aController.m_context is an
                    // Activity; otherwise the inner catch logs the failure and no dialog appears.
                    Activity activity = ((Activity) aController.m_context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(aController.m_context);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_openenqurieslist, null);
                    builder.setView(dialogView);

                    TextView headerText = (TextView) dialogView.findViewById(R.id.txt_headertext);
                    staticUtilsMethods.ApplyCustomFont_textView(headerText, aController.m_context);
                    // The title comes from the text GraphClickValue stored before the request, so
                    // the dialog shows the bucket the user chose.
                    headerText.setText(ApplicationConstant.EnquriesText);

                    ImageView cancelDialog_Image = (ImageView) dialogView.findViewById(R.id.cancel_dialog);
                    cancelDialog_Image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog field is assigned only after create, so the null check
                            // guards a tap that comes before the dialog exists.
                            if (alertDialog_openenq != null)
                                alertDialog_openenq.dismiss();
                        }
                    });

                    RecyclerView recy_openenqlist = (RecyclerView) dialogView.findViewById(R.id.recy_open_enqlist);
                    recy_openenqlist.setLayoutManager(new LinearLayoutManager(aController.m_context));
                    recy_openenqlist.setItemAnimator(new DefaultItemAnimator());

                    if (adapter != null)
                        adapter = null;
                    // A new adapter is built from the given list on every call, so a reopened
                    // dialog never shows rows from an earlier request.
                    adapter = new Enquiry_RecyListAdapter(fragment, aController.m_context, R.layout.enquiry_list_rows, list);
                    recy_openenqlist.setAdapter(adapter);

                    // The created dialog is stored in the field before it is shown so later
                    // dismiss calls reach this instance.
                    alertDialog_openenq = builder.create();
                    alertDialog_openenq.show();
                } catch (Exception e) {
                    staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(e));
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetOpenEnquryList() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /*
    *This call dismisses the open enquiry dialog and opens the selected enquiry details
    */
    public void FillDialogData(int pos, ArrayList<EnquiryListEntity> list) {
        try {
            if (alertDialog_openenq != null)
                alertDialog_openenq.dismiss();
            EnquiryListEntity tempEntity = list.get(pos);
            // Sets the global edit-mode flag before the detail request so the enquiry screen opens
            // the record for editing.
            ApplicationConstant.isEnquiryEditMode = true;
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.enquiryController = new EnquiryController(this, getContext(), aController);
            else
                aController.enquiryController = new EnquiryController(this, getContext(), aController);
            // A fresh EnquiryController is built on every selection, replacing any earlier one on
            // aController, and it asks for the selected enquiry's details by enq_id.
            aController.enquiryController.SetUIEnquiryDetail(tempEntity.enq_id, 1);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemClick() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            adapter = null;
        }
    }

    /**
     * Views are bound before data is requested so the setters that fill them find non-null fields.
     */
    private void InitFollowUpList(int dlrCd, int dseCd, int userCd) {
        InitListUI();
        PrepareListData(dlrCd, dseCd, userCd);
    }

    private void InitListUI() {
        try {
            // Makes the follow-up header visible as soon as the views are bound, even before any
            // data arrives.
            followupsHeader = (TextView) rootView.findViewById(R.id.followupsHeader);
            staticUtilsMethods.ApplyCustomFont_textView(followupsHeader, aController.m_context);
            followupsHeader.setVisibility(View.VISIBLE);

            listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            listDealerDetails1 = (LinearLayout) rootView.findViewById(R.id.listDealerDetails1);
            linearViewDashboard = (LinearLayout) rootView.findViewById(R.id.content_rel_layout);
            ll_last_login = (LinearLayout) rootView.findViewById(R.id.ll_last_login);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-InitListUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Needs listDataHeader from PrepareListData and the containers bound by InitListUI. A null
     * array throws, and the exception is caught and logged.
     */
    public void prepareStatisticsListData(FollowUpEntity[] olist) {
        try {
            if (olist.length > 0) {
                listDataChild = olist;
                // The previous adaptor is cleared before it is replaced so its rows are not left
                // in listDealerDetails1.
                if (expandListAdaptor1 != null) {
                    expandListAdaptor1.ClearAdaptor();
                }
                expandListAdaptor1 = new FollowUpAdaptor(getActivity(), listDealerDetails1, listDataHeader, listDataChild);
                expandListAdaptor1.setAdapter();

                listDealerDetails.setVisibility(View.VISIBLE);
                listDealerDetails1.setVisibility(View.VISIBLE);
                followupsHeader.setVisibility(View.VISIBLE);
            } else {
                // An empty array leaves the current list on screen and only shows a toast.
                Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpFragment-prepareFollowupListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    /**
     * Builds one data_layout row per ActivityEntity, showing its name followed by pairs of planned
     * and actual counts. This method has no try block, so a null list or a missing rootView throws
     * to the caller.
     */
    public void getsetDailyData(ArrayList<ActivityEntity> child) {

        TextView tv_month, tv_plschooting, tv_act_schooting, tv_newspaper, tv_act_newspaper, tv_dijitalmarketing, tv_act_dijitalmarketing,
                tv_activity, tv_act_activity;
        ll_allstateviews1 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews1);
        // Clearing the container first means each call replaces the rows rather than adding to
        // them.
        ll_allstateviews1.removeAllViews();
        for (int j = 0; j < child.size(); j++) {
            LayoutInflater layoutInflater = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView1 = layoutInflater.inflate(R.layout.data_layout, null);
            tv_month = (TextView) customView1.findViewById(R.id.tv_month);
            tv_plschooting = (TextView) customView1.findViewById(R.id.tv_p);
            tv_act_schooting = (TextView) customView1.findViewById(R.id.tv_p1);
            tv_newspaper = (TextView) customView1.findViewById(R.id.tv_p2);
            tv_act_newspaper = (TextView) customView1.findViewById(R.id.tv_p3);
            tv_dijitalmarketing = (TextView) customView1.findViewById(R.id.tv_p4);
            tv_act_dijitalmarketing = (TextView) customView1.findViewById(R.id.tv_p5);
            tv_activity = (TextView) customView1.findViewById(R.id.tv_p6);
            tv_act_activity = (TextView) customView1.findViewById(R.id.tv_p7);

            tv_month.setText(child.get(j).name);
            // Concatenating with an empty string turns each numeric count into text, so setText is
            // never given an int, which it would treat as a resource id.
            tv_plschooting.setText(child.get(j).plSchooting + "");
            tv_act_schooting.setText(child.get(j).actSchooting + "");
            tv_newspaper.setText(child.get(j).NewsPaper + "");
            tv_act_newspaper.setText(child.get(j).actNewsPaper + "");
            tv_dijitalmarketing.setText(child.get(j).DigitalMarketing + "");
            tv_act_dijitalmarketing.setText(child.get(j).actDigitalMarketing + "");
            tv_activity.setText(child.get(j).Activity + "");
            tv_act_activity.setText(child.get(j).actActivity + "");

            ll_allstateviews1.addView(customView1);
            ll_allstateviews1.invalidate();
        }
    }

    /**
     * Requests follow-ups only when dseCd is known, then chooses which dashboard to load from the
     * user's role. Every path reads txtin_ason, so a null field throws, and the exception is
     * logged.
     */
    public void PrepareListData(int dlrCd, int dseCd, int usr_Cd) {
        try {
            if (dseCd != -1) {
                if (expandListAdaptor != null) {
                    expandListAdaptor.ClearAdaptor();
                }
                // The four headers are rebuilt on each call in this fixed order, which is the
                // order the follow-up adaptor groups are shown in.
                listDataHeader = new ArrayList<String>();
                // Adding header data
                listDataHeader.add("Past");
                listDataHeader.add("Today");
                listDataHeader.add("Tomorrow");
                listDataHeader.add("Next7Days");
                if (aController.folloUpController == null) {
                    aController.folloUpController = new FollowUpController(aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
                }
                // The codes are saved before the request so later calls in this fragment reuse the
                // same selection.
                this.dseCd = dseCd;
                userCd = usr_Cd;
                this.dlrCd = dlrCd;
                aController.folloUpController.SetDashboardInstance(this);
                // The trailing 2 is passed as the request mode for the follow-up list.
                aController.folloUpController.SetUIFollowUp(dlrCd, dseCd, usr_Cd, 2);
            }
            Log.d("aController.follr", "" + aController.folloUpController);
            /*GET  EMS DASHBOARD*/
            if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8
                    || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12
                    || aController.loggedInUser.role_cd == 13) {
                getNewEMSDash(dseCd, usr_Cd, dlrCd, pdtag, txtin_ason.getText().toString());
            } else if (aController.loggedInUser.role_cd == 1 && aController.loggedInUser.role_cd == 8 || DlrCd != 0) {
                getNewEMSDash(dseCd, usr_Cd, dlrCd, pdtag, txtin_ason.getText().toString());
            } else {
                // The leadership dashboard is keyed by the user's ref_code and req_usr instead of
                // the dealer and user codes.
                getLeadershipDashboard(pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, req_usr);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardController-PrepareListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void getLeadershipDashboard(int pdtag, String toString, int ref_code, int req_usr) {
        if (aController.dashboardController == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // The fragment is registered with the controller before the request so the controller
        // holds a reference to it when data is set.
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.setLeadershipDash(ref_code, pdtag, toString, req_usr);
    }

    /*CALL  THIS METHOD FOR SET EMS DASH
     */
    private void getNewEMSDash(int dseCd, int usr_Cd, int dlrCd, int pdtag, String toString) {
        this.dseCd = dseCd;
        userCd = usr_Cd;
        this.dlrCd = dlrCd;
        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.SetDashData(dlrCd, dseCd, usr_Cd, pdtag, toString);
        // Repeats the controller setup and registration only; no extra request is made from here.
        getNewDashDeliveredlost(dlrCd, dseCd, usr_Cd, pdtag, toString);
    }

    /*set dash participation, resale, digital enquiry and PS count (EMS) Module Summary
    */
    public void getDashdata(int dlrCd, int dseCD, int usrCD, int mode, int type, String AsOn, int page_no, int rowNo) {

        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.SetDashParticipation(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//participation
        aController.activitycontroller.SetDashReSaleContri(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//Resales
        aController.activitycontroller.SetDigitalEnquiry(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//digital enquiries
        aController.activitycontroller.SetPScnt(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//PS count
    }

    /**
     * Only makes sure the activity controller exists and holds this fragment; it sends no request
     * of its own.
     */
    private void getNewDashDeliveredlost(int dlrCd, int dseCD, int usrCD, int mode, String AsOn) {
        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The pending-alert flags are cleared before the alert is shown, so the alert appears
            // only once per flag set, even if it throws.
            if (ApplicationConstant.receiverFlag && ApplicationConstant.mCalledFromFragment == 1) {
                ApplicationConstant.receiverFlag = false;
                ApplicationConstant.mCalledFromFragment = 0;
                getAlertBox(getActivity());
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-onResume() " + staticUtilsMethods.getStackTrace(e));
        }
    }
}
