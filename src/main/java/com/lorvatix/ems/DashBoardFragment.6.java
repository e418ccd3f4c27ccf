/*
 * Shows the dashboard's follow-up and statistics screens and sends their data requests through
 * controllers kept on the shared gApps object. Graph and statistics requests go through one
 * DashBoardController, created on first use and then reused. Results come back through public
 * methods such as prepareStatisticsListData and SetFollowUpTrail, which build the list rows or a
 * dialog. Follow-up edits are entered in a dialog, checked by ValidateTrail, then passed to a
 * FollowUpController; closeDialog dismisses that dialog and reloads the list with the stored
 * codes. Every method catches its own exceptions and logs them under its name, so none reaches the
 * caller.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.FollowUpTrailAdapter;
import com.lorvatix.adaptor.StatisticsListAdapter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.controllers.DashBoardController;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * Acts as its own listener for chart value selection, expandable-list child clicks and plain view
 * clicks, through the interfaces it declares.
 */
public class DashBoardFragment extends Fragment implements

        OnChartValueSelectedListener, ExpandableListView.OnChildClickListener,
        View.OnClickListener {
    /**
     * Handed to StatisticsListAdapter and FollowUpController as the dashboard instance; being
     * static, every instance of the class sees the same value.
     */
    static DashBoardFragment fragment;



    /**
     * Root of the inflated layout; InitStatisticsList looks up the header and list container in
     * it, so it must be set before that method runs.
     */
    View rootView;


    /**
     * Holds whichever dialog was opened last, either the follow-up edit or the trail; the close
     * button, the OK button and closeDialog all dismiss through this one field.
     */
    AlertDialog alertDialog;
    /**
     * Last statistics list received; the adapter is built from this field.
     */
    ArrayList<StatisticsEntity> statisticArray;
    StatisticsListAdapter statisticAdaptor;
    LinearLayout statisticsList;
    /**
     * Codes passed to PrepareListData when closeDialog reloads; they stay at -1 until something
     * sets them.
     */
    int dseCd=-1;
    int userCd=-1;
    int dlrCd=-1;
    public TextView statisticHeader;
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    /**
     * Shared application object carrying the context, main activity, current follow-up entity and
     * controllers; methods use it without a null check, so it must be assigned before any of them
     * runs.
     */
    public gApps aController;


    /*
    Method to get alert text box where follow-up will be updated
     */
    public void getAlertBox(Activity mainActivity){
        // Builds the follow-up edit dialog from lay_alert_followup with two date pickers, a remark
        // box and set and close buttons, then shows it; it needs aController.mFollowUpEntity to be
        // present for the pre-fill and the submit.
        try{
            AlertDialog.Builder alterBox = new AlertDialog.Builder(mainActivity);

            LayoutInflater layoutInflater  =mainActivity.getLayoutInflater();
            View viewAlertLayout =  layoutInflater.inflate(R.layout.lay_alert_followup,null);
            alterBox.setView(viewAlertLayout);

            final jDateTimeCtrl dtNextFollowUp = (jDateTimeCtrl) viewAlertLayout.findViewById(R.id.dtFollowupAlert);
            dtNextFollowUp.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            // Gives the picker button a width equal to the control's layout height, so the button
            // is square; requestLayout makes the new width take effect.
            dtNextFollowUp.getButton().getLayoutParams().width = dtNextFollowUp.getLayoutParams().height;
            dtNextFollowUp.getButton().requestLayout();

            final EditText txtRemark = (EditText) viewAlertLayout.findViewById(R.id.txtRemark);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtRemark,aController.m_context);
            final jDateTimeCtrl dtNextPlanToBuyAlert = (jDateTimeCtrl) viewAlertLayout.findViewById(R.id.dtNextPlanToBuyAlert);
            dtNextPlanToBuyAlert.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            dtNextPlanToBuyAlert.getButton().getLayoutParams().width = dtNextPlanToBuyAlert.getLayoutParams().height;
            dtNextPlanToBuyAlert.getButton().requestLayout();
            // Pre-fills the plan-to-buy date from the current follow-up entity, in the form
            // dateFormatAsPerDealerDost returns, so the user starts from the stored value.
            dtNextPlanToBuyAlert.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.mFollowUpEntity.plan_to_buy));


            Button btnset = (Button)viewAlertLayout.findViewById(R.id.btnset);
            staticUtilsMethods.ApplyCustomFont_Button(btnset,aController.m_context);
            btnset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three values are read when the button is clicked, not when the dialog
                    // was built, so later edits are the ones checked; nothing is sent when
                    // ValidateTrail returns false.
                    if (ValidateTrail(dtNextFollowUp.getTextView().getText().toString(), txtRemark.getText().toString(), dtNextPlanToBuyAlert.getTextView().getText().toString())) {
                        // The inner block runs only when aController already holds a follow-up
                        // controller, which is then replaced by a new instance bound to the main
                        // activity's HTTP task.
                        if (aController.folloUpController != null) {
                            aController.folloUpController = new FollowUpController(aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
                            aController.folloUpController.SetDashboardInstance(fragment);
                            // Sends the enquiry id from mFollowUpEntity with the remark and both
                            // dates as typed, plus the constant 2; this handler does not dismiss
                            // the dialog itself.
                            aController.folloUpController.SetFollowUpDetCust(aController.mFollowUpEntity.enq_id
                                    , txtRemark.getText().toString()
                                    , dtNextFollowUp.getTextView().getText().toString()
                                    , dtNextPlanToBuyAlert.getTextView().getText().toString(), 2);
                        }
                    }
                }
            });

            Button btnClose = (Button)viewAlertLayout.findViewById(R.id.btnClose);
            staticUtilsMethods.ApplyCustomFont_Button(btnClose,aController.m_context);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });




            // The dialog is created only after every view and listener is set; storing it in
            // alertDialog is what lets btnClose and closeDialog dismiss it.
            alertDialog = alterBox.create();
            alertDialog.setTitle("Followup Details");
            alertDialog.show();
        }  catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to close dialog
     */
    public void closeDialog(){
        // The reload after the dismiss runs even when no dialog is open, using whatever dlrCd,
        // dseCd and userCd hold at the time.
        try {
            if(alertDialog!=null){
                alertDialog.dismiss();
            }
            PrepareListData(dlrCd, dseCd, userCd);
        }   catch (Exception Ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-closeDialog() " + staticUtilsMethods.getStackTrace(Ex));
        }
    }
    /*
    Method to validate follow-up before updation
     */
    private boolean ValidateTrail(String sNextFollowUp,String sRemark,String sNextPlanToBuy){
        // Checks run in a fixed order and the first failure shows its message and returns false:
        // follow-up date, its comparison with today, remark, plan-to-buy date, then its comparison
        // with the follow-up date. Each null test comes before its length test, so length() is
        // never called on null.
        boolean isLoadFollowUp=true;
        try{
            if (sNextFollowUp==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Select next follow-up date.");
                return false;
            }
            if (sNextFollowUp.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Select next follow-up date.");
                return false;
            }
            // Today is formatted as dd-MMM-yyyy before it goes to CompareDates with the picker
            // text; a true result rejects the follow-up date.
            if (staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"),sNextFollowUp)){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Next follow-up date cannot be less than current date.");
                return false;
            }
            if (sRemark==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter remark.");
                return false;
            }
            if (sRemark.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter remark.");
                return false;
            }
            if (sNextPlanToBuy==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter plan to buy on date.");
                return false;
            }
            if (sNextPlanToBuy.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter plan to buy on date.");
                return false;
            }
            // Same rule as the check against today, but the follow-up date is now the first
            // argument and the plan-to-buy date the second.
            if (staticUtilsMethods.CompareDates(sNextFollowUp,sNextPlanToBuy)){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Plan to buy on date cannot be less than next follow-up date.");
                return false;
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-ValidateTrail() " + staticUtilsMethods.getStackTrace(ex));
        }
        return isLoadFollowUp;
    }
    /*
    Method to set follow-up details
     */
    public void SetFollowUpTrail(FollowupRowEntity[] followUpTrailsObj) {
        // A null array shows nothing at all; an empty array opens the dialog with only the no-data
        // text; otherwise each FollowupRowEntity becomes a row through FollowUpTrailAdapter and
        // lay_alert_followup_trail_row.
        try {
            if (followUpTrailsObj != null) {
                Activity mainActivity = this.getActivity();

                AlertDialog.Builder alterBox    = new AlertDialog.Builder(getActivity());

                LayoutInflater layoutInflater   = mainActivity.getLayoutInflater();
                View viewAlertLayout            = layoutInflater.inflate(R.layout.lay_alert_dashboard_enq_category_wise, null);
                alterBox.setView(viewAlertLayout);
                ListView listDet = (ListView) viewAlertLayout.findViewById(R.id.lstEnquiryCategoryWise);
                TextView noData = (TextView) viewAlertLayout.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(noData,aController.m_context);


                if(followUpTrailsObj.length > 0){
                    listDet.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    FollowUpTrailAdapter _adpt = new FollowUpTrailAdapter(getActivity(), R.layout.lay_alert_followup_trail_row, followUpTrailsObj);
                    listDet.setAdapter(_adpt);
                }else {
                    listDet.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Overwrites alertDialog, so from here on closeDialog and the close button act on
                // this trail dialog, not on an earlier follow-up dialog.
                alertDialog = alterBox.create();
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.dismiss();
                    }
                });
                alertDialog.setTitle("Followup Details");
                alertDialog.show();
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetFollowUpTrail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /*
    Method to create instance of DashBoardController class to get data for dashboard
     */
    private void GetDashboardData(int dealer_cd,int user_cd,int graph_type,String m_stringHeaderName,String m_callingArea) {
        try {
            // The controller is created only on first use and stored on aController, so later
            // calls from any method here reuse the same instance bound to this fragment.
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Two requests go out for the same dealer, user and graph type: the overall graph and
            // the month graph.
            aController.dashboardController.SetUIDashboardGraph(dealer_cd,user_cd,graph_type);
            aController.dashboardController.SetUIDashboardGraphMonth(dealer_cd,user_cd,graph_type);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    private void GetDashboardDataForMenuSelected(int dealer_cd,int user_cd,int graph_type) {
        try {
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Menu-selected variant: a single request through the ref-code graph call, with no
            // month graph.
            aController.dashboardController.SetUIDashboardGraphForRefCode(dealer_cd,user_cd,graph_type);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardDataForMenuSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to init statistics list
     */
    private void InitStatisticsList() {
        try {

            // Both lookups need rootView; the header is made visible here, before any statistics
            // arrive.
            statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            staticUtilsMethods.ApplyCustomFont_textView(statisticHeader, aController.m_context);
            statisticHeader.setVisibility(View.VISIBLE);
            statisticsList = (LinearLayout) rootView.findViewById(R.id.statisticsList);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-InitStatisticsList() " +  staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to create instance of DashBoardController class to get statistics data
     */
    private void GetStatisticData(int graph_type,int user_cd,String m_stringHeaderName,int statisticStatus) {
        try {
            System.out.println("Call to GetStatisticData header from "+m_stringHeaderName+statisticStatus);
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Stores the graph type, user code and header on the shared gApps object before the
            // request, so the latest statistics request's parameters can be read there.
            aController.Stat_tag1=graph_type;
            aController.Stat_user_cd1=user_cd;
            aController.headerName1=m_stringHeaderName;
            aController.dashboardController.SetUIStatistics(graph_type,user_cd,m_stringHeaderName);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetStatisticData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    private void GetStatisticDataForMenuSelection(int graph_type,int user_cd,String m_stringHeaderName) {
        try {
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            aController.Stat_tag1=graph_type;
            aController.Stat_user_cd1=user_cd;
            aController.headerName1=m_stringHeaderName;
            // Records the same three values as GetStatisticData, but the request goes through the
            // ref-code statistics call.
            aController.dashboardController.SetUIStatisticsForRefCode(graph_type,user_cd,m_stringHeaderName);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetStatisticDataForMenuSelection() " + staticUtilsMethods.getStackTrace(ex));
        }

    }
    /*
    Method to set statistics data into list
     */
    public void prepareStatisticsListData(final ArrayList<StatisticsEntity> arStatisticData, String mStringHeaderName) {
        try {
            // The count in brackets appears only when the list has items: a header "Open" with 3
            // entries becomes "Open (3)", while a null or empty list leaves just "Open".
            // statisticHeader must already be set by InitStatisticsList.
            if(arStatisticData != null) {
                if(arStatisticData.size() > 0)
                    statisticHeader.setText(mStringHeaderName + " ("+arStatisticData.size()+")");
                else
                    statisticHeader.setText(mStringHeaderName);
            }
            else
                statisticHeader.setText(mStringHeaderName);

            // Stored before the adapter is built, since both branches construct it from this
            // field.
            statisticArray = arStatisticData;

            // An existing adapter first has RemoveStatistics called on it before being replaced;
            // both branches then build a new adapter on statisticsList and call
            // SetStatisticsAdaptor.
            if (statisticAdaptor != null) {

                statisticAdaptor.RemoveStatistics();
                statisticAdaptor = new StatisticsListAdapter(fragment, getActivity(), R.layout.dashboard_statistics_row, statisticArray, (LinearLayout) statisticsList);
                statisticAdaptor.SetStatisticsAdaptor();
            } else {
                statisticAdaptor = new StatisticsListAdapter(fragment, getActivity(), R.layout.dashboard_statistics_row, statisticArray, (LinearLayout) statisticsList);
                statisticAdaptor.SetStatisticsAdaptor();

            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-prepareStatisticsListData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


}
