/*
 * Shows follow-up records in an expandable list grouped under four headings (Past, Today,
 * Tomorrow, Next7Days), loading them through the application's shared FollowUpController. That
 * controller is handed this fragment. The public methods prepareFollowupListData, SetFollowUpTrail
 * and closeDialog are the ones that take loaded data or finish a save. Users with role 8 get their
 * own records at once. Roles 1, 11, 12 and 13 instead get a spinner of DSE records from the local
 * masters database, plus a button that loads the chosen entry. onResume can open a dialog for a
 * next follow-up date, remark and plan-to-buy date. Both a save and pull-to-refresh reload with
 * the dealer and codes remembered from the last load.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.adaptor.FollowUpTrailAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.List;

public class PTBFragment extends Fragment implements ExpandableListView.OnChildClickListener {
    /**
     * Shared instance handed out by newInstance, so repeated calls return the same fragment
     * object.
     */
    static PTBFragment fragment = null;
    public gApps aController;
    Button btnGetFollowUp;
    FollowUpAdaptor expandListAdaptor;
    LinearLayout layoutDSESelector, listDealerDetails;
    Spinner spnDSE;
    MasterDropDownAdapter1 spnDSEAdaptor;
    View rootView;
    SwipeRefreshLayout swipeLayout;
    MastersController mastersController;
    int flagHome = 0;
    /**
     * -1 means "not set". selectedDSE_cd comes from the spinner. The other three hold the
     * arguments of the last PrepareListData call, which closeDialog and pull-to-refresh reuse.
     */
    int selectedDSE_cd = -1, dseCd = -1, userCd = -1, dlrCd = -1;
    /**
     * Holds whichever dialog was shown last, either the follow-up entry dialog or the trail
     * dialog, so dismissing through this field closes only the most recent one.
     */
    AlertDialog alertDialog;
    List<String> listDataHeader;
    /**
     * Last non-empty result passed to prepareFollowupListData; an empty result leaves it
     * unchanged.
     */
    FollowUpEntity[] listDataChild;

    public PTBFragment() {
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static PTBFragment newInstance() {
        if (fragment == null)
            fragment = new PTBFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and grabs controllers here; view lookups wait for onActivityCreated, which
        // needs rootView to exist.
        rootView = inflater.inflate(R.layout.fragment_ptb, container, false);
        aController = (gApps) getActivity().getApplication();
        mastersController = MainActivity.newInstance().mastersController;
        return rootView;
    }

    /**
     * The header list is rebuilt each time the view is set up, so repeated setup never duplicates
     * headings.
     */
    private void InitListUI() {
        try {
            layoutDSESelector = (LinearLayout) rootView.findViewById(R.id.layoutDSESelector);
            listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            listDataHeader = new ArrayList<String>();
            listDataHeader.add("Past");
            listDataHeader.add("Today");
            listDataHeader.add("Tomorrow");
            listDataHeader.add("Next7Days");
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-InitListUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitDseSelectorUI() {
        try {
            layoutDSESelector = (LinearLayout) rootView.findViewById(R.id.layoutDSESelector);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-InitDseSelectorUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Views are looked up before the role check because ShowHideDSESelector does nothing while
     * layoutDSESelector is null. Other role codes get neither a selector change nor a load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitDseSelectorUI();
        InitListUI();
        InitPullToRefresh();
        if (aController.loggedInUser.role_cd == 8) {
            ShowHideDSESelector(false);
            // The user's ref_code serves as both the DSE code and the user code, matching how the
            // spinner path passes one selected code twice.
            PrepareListData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        } else if ((aController.loggedInUser.role_cd == 1) || (aController.loggedInUser.role_cd == 11) || (aController.loggedInUser.role_cd == 12) || (aController.loggedInUser.role_cd == 13)) {
            ShowHideDSESelector(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Both static flags are cleared before the dialog opens, so a single set of the flags
            // opens the dialog only once, even across later resumes.
            if ((ApplicationConstant.receiverFlag) && (ApplicationConstant.mCalledFromFragment == 1)) {
                ApplicationConstant.receiverFlag = false;
                ApplicationConstant.mCalledFromFragment = 0;
                getAlertBox(this.getActivity());
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-onResume() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Stores the three codes before calling the controller so a later reload repeats exactly this
     * request. An existing controller is reused, but it is pointed at this fragment each time.
     */
    private void PrepareListData(int iDLR_CD, int iDse_cd, int iUserCd) {
        try {
            dseCd = iDse_cd;
            userCd = iUserCd;
            dlrCd = iDLR_CD;

            if (aController.folloUpController == null)
                aController.folloUpController = new FollowUpController(aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
            aController.folloUpController.SetPTBInstance1(this);
            aController.folloUpController.SetUIPTB(iDLR_CD, iDse_cd, iUserCd, 1);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-prepareListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    public void prepareFollowupListData(FollowUpEntity[] data) {
        try {
            // A null array throws here and is only logged. An empty array shows a toast and keeps
            // whatever list was already displayed.
            if (data.length > 0) {
                listDataChild = data;

                // The old adaptor is cleared before a new one is built on the same container, so
                // rows from the previous load do not stay in listDealerDetails.
                if ((expandListAdaptor != null)) {
                    expandListAdaptor.ClearAdaptor();
                }
                // FollowUpAdaptor receives the LinearLayout itself as its container rather than a
                // ListView, together with the heading labels and the data.
                expandListAdaptor = new FollowUpAdaptor(this.getActivity(), listDealerDetails, listDataHeader, data);
                expandListAdaptor.setAdapter();
                listDealerDetails.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this.getActivity(), "No Date.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-prepareFollowupListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The host must be a MainActivity; section number 12 is reported to it on attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(12);
    }

    /**
     * Builds and shows the follow-up entry dialog, pre-filling the plan-to-buy date from
     * aController.mFollowUpEntity, which must already be set. A null entity makes the builder
     * throw, which is logged, and no dialog appears.
     */
    public void getAlertBox(Activity activity) {
        try {
            // Makes sure the application object holds a fragment reference, using the shared
            // instance from newInstance.
            if (aController.mPTBFragment == null) {
                aController.mPTBFragment = newInstance();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Get the layout inflater
            LayoutInflater inflater = activity.getLayoutInflater();

            View dialogView = inflater.inflate(R.layout.lay_alert_followup, null);

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout

            builder.setView(dialogView);

            final jDateTimeCtrl dtNextFollowUp;
            dtNextFollowUp = (jDateTimeCtrl) dialogView.findViewById(R.id.dtFollowupAlert);
            dtNextFollowUp.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            // Gives the picker button a width equal to the control's height; requestLayout is
            // called so the changed layout params take effect.
            dtNextFollowUp.getButton().getLayoutParams().width = dtNextFollowUp.getLayoutParams().height;
            dtNextFollowUp.getButton().requestLayout();

            final EditText txtRemark = (EditText) dialogView.findViewById(R.id.txtRemark);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtRemark, aController.m_context);

            final jDateTimeCtrl dtNextPlanToBuyAlert;
            dtNextPlanToBuyAlert = (jDateTimeCtrl) dialogView.findViewById(R.id.dtNextPlanToBuyAlert);
            dtNextPlanToBuyAlert.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            dtNextPlanToBuyAlert.getButton().getLayoutParams().width = dtNextPlanToBuyAlert.getLayoutParams().height;
            dtNextPlanToBuyAlert.getButton().requestLayout();
            // The stored plan_to_buy value is reformatted for display; the follow-up date and
            // remark start empty.
            dtNextPlanToBuyAlert.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.mFollowUpEntity.plan_to_buy));

            Button btnset = (Button) dialogView.findViewById(R.id.btnset);
            staticUtilsMethods.ApplyCustomFont_Button(btnset, aController.m_context);
            btnset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving runs only when a controller already exists, and each save then
                    // replaces it with a fresh FollowUpController. The result goes to this
                    // instance, so closeDialog runs on the fragment that opened the dialog.
                    if ((ValidateTrail(dtNextFollowUp.getTextView().getText().toString(), txtRemark.getText().toString(), dtNextPlanToBuyAlert.getTextView().getText().toString())) && (aController.folloUpController != null)) {
                        aController.folloUpController = new FollowUpController(aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
                        aController.folloUpController.SetPTBInstance1(PTBFragment.this);
                        aController.folloUpController.SetFollowUpDetCust(aController.mFollowUpEntity.enq_id, txtRemark.getText().toString(), dtNextFollowUp.getTextView().getText().toString(), dtNextPlanToBuyAlert.getTextView().getText().toString(), 1);
                    }
                }
            });
            // Close only dismisses the dialog, unlike closeDialog, which also reloads the list.
            Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
            staticUtilsMethods.ApplyCustomFont_Button(btnClose, aController.m_context);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
            });

            // The field is set before show, so the Close listener, which reads alertDialog at
            // click time, dismisses this dialog.
            alertDialog = builder.create();
            alertDialog.setTitle("Followup Details");
            alertDialog.show();

        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Dismisses the last shown dialog, then reloads with the remembered codes. If nothing was
     * loaded yet, all three are -1 and are still passed on.
     */
    public void closeDialog() {
        try {
            if (alertDialog != null)
                alertDialog.dismiss();
            PrepareListData(dlrCd, dseCd, userCd);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-closeDialog() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Returns false so the child click is not consumed and default handling still applies.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes rootView from its parent container, so nothing from this view is left behind
        // when the view is destroyed.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    /**
     * Does nothing while layoutDSESelector is null. Each call that shows the selector re-reads the
     * DSE records, builds a new adaptor and replaces both listeners.
     */
    public void ShowHideDSESelector(boolean showHide) {
        try {
            if (layoutDSESelector != null) {
                if (showHide) {
                    layoutDSESelector.setVisibility(View.VISIBLE);
                    spnDSE = (Spinner) rootView.findViewById(R.id.spnDSE);
                    // The new instance is not kept; only its construction with the context happens
                    // before the static query that follows.
                    new MastersDBMethods(aController.m_context);
                    ArrayList<MastersEntity> listDse = MastersDBMethods.SelectRecords_DSE();
                    spnDSEAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listDse);
                    spnDSEAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnDSE.setAdapter(spnDSEAdaptor);
                    spnDSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Picking an entry records its ref_code and hides the current list, so
                            // records from the earlier choice are not shown under the new one.
                            // Android normally reports the initial selection too, so the first
                            // entry is usually recorded without user action.
                            MastersEntity mobj1 = spnDSEAdaptor.GetValueAtIndex(position);
                            selectedDSE_cd = mobj1.ref_code;
                            if (listDealerDetails != null) {
                                if (expandListAdaptor != null) {
                                    expandListAdaptor.ClearAdaptor();
                                }
                                listDealerDetails.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    btnGetFollowUp = (Button) rootView.findViewById(R.id.btnGetFollowUp);
                    staticUtilsMethods.ApplyCustomFont_Button(btnGetFollowUp, aController.m_context);
                    btnGetFollowUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The -1 check prompts the user when no entry has been recorded yet.
                            if (selectedDSE_cd == -1) {
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost: ", "", "Please Select DSE.");
                            } else {
                                // The selected code is passed as both the DSE code and the user
                                // code; the dealer always comes from the logged-in user.
                                PrepareListData(aController.loggedInUser.DLR_CD, selectedDSE_cd, selectedDSE_cd);
                            }
                        }
                    });
                } else {
                    layoutDSESelector.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-ShowHideDSESelector() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Checks the fields in a fixed order. The first failure shows its message and returns false.
     * Any exception is logged and also gives false, so a save is never sent after an error.
     */
    private boolean ValidateTrail(String dateFollowup, String remark, String planToBuyOn) {
        try {
            if (dateFollowup == null) {
                staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Select next follow-up date.");
                return false;
            } else if (dateFollowup.length() <= 0) {
                staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Select next follow-up date.");
                return false;
            } else {
                // Today's date is formatted as dd-MMM-yyyy and passed first; a true result from
                // CompareDates rejects the follow-up date as earlier than today.
                boolean dateValid = staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"), dateFollowup);
                if (dateValid) {
                    staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Next follow-up date cannot be less than current date.");
                    return false;
                } else if (remark == null) {
                    staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Enter remark.");
                    return false;
                } else if (remark.length() <= 0) {
                    staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Enter remark.");
                    return false;
                } else if (planToBuyOn == null) {
                    staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Enter plan to buy on date.");
                    return false;
                } else if (planToBuyOn.length() <= 0) {
                    staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Enter plan to buy on date.");
                    return false;
                } else {
                    // The plan-to-buy date goes through the same comparison against today as the
                    // follow-up date.
                    boolean planToByDateValid = staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"), planToBuyOn);
                    if (planToByDateValid) {
                        staticUtilsMethods.showMsg(this.getActivity(), "DealerDost: ", "", "Plan to buy on date cannot be less than current date.");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-ValidateTrail() " + staticUtilsMethods.getStackTrace(e));
            return false;
        }
        return true;
    }

    /**
     * Shows trail rows in a list dialog. A null array shows nothing, and an empty array shows the
     * no-data text instead of the list. The new dialog replaces alertDialog, so a later
     * closeDialog dismisses this one rather than an entry dialog that may still be open.
     */
    public void SetFollowUpTrail(FollowupRowEntity[] trailEntity) {
        if (trailEntity != null) {
            try {
                LayoutInflater inflater;
                Activity activity = this.getActivity();

                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                // Get the layout inflater
                inflater = activity.getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.lay_alert_dashboard_enq_category_wise, null);
                builder.setView(dialogView);
                ListView lstEnquiryCategoryWise = (ListView) dialogView.findViewById(R.id.lstEnquiryCategoryWise);

                TextView txtNoData = (TextView) dialogView.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);

                if (trailEntity.length > 0) {
                    lstEnquiryCategoryWise.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    lstEnquiryCategoryWise.setAdapter(new FollowUpTrailAdapter(this.getActivity(), R.layout.lay_alert_followup_trail_row, trailEntity));
                } else {
                    lstEnquiryCategoryWise.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
                alertDialog = builder.create();

                // The OK handler dismisses through the field, which at that moment refers to this
                // dialog unless another dialog has been shown since.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setTitle("Followup Details");
                alertDialog.show();
            } catch (Exception e) {
                staticUtilsMethods.LogIt("PTBFragment-SetFollowUpTrail() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Pull-to-refresh repeats the last load only after one has happened. PrepareListData sets all
     * three codes together, so the -1 checks fail until the first call.
     */
    private void InitPullToRefresh() {
        try {
            swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

            // Setup refresh listener which triggers new data loading
            swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh indicator is stopped at once, so it never reflects whether the
                    // reload is still running.
                    swipeLayout.setRefreshing(false);
                    if ((dseCd != -1) && (userCd != -1) && (dlrCd != -1))
                        PrepareListData(dlrCd, dseCd, userCd);
                }
            });

        } catch (Exception e) {
            staticUtilsMethods.LogIt("PTBFragment-InitPullToRefresh() " + staticUtilsMethods.getStackTrace(e));
        }
    }
}
