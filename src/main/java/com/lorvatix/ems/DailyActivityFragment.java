/*
 * Shows daily activity entries for a chosen dealership and date, and lets the user save them or
 * sync pending records. onCreateView inflates the layout and registers the fragment on the
 * application object. onActivityCreated then sets up the views, asks a fresh
 * DailyActivityController for details of the date shown, and enables the options menu. Once
 * FillDataToUI binds the dealer list, choosing a dealer starts DB_Select_AsyncTask. That task
 * filters the shared activity list by dealer, looks each entry up in the local database and hands
 * the rows to a DailyActivityListAdapter. Save and Sync pass work to a new controller stored on
 * the application object, which also holds the data shared with it.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvatix.adaptor.DailyActivityListAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter;
import com.lorvatix.controllers.DailyActivityController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.sql.DailyActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * The fragment is its own listener for the dealership spinner; FillDataToUI attaches it once the
 * dealer list is bound.
 */
public class DailyActivityFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Holds the one instance handed out by newInstance, so every call after the first returns the
     * same fragment object.
     */
    static DailyActivityFragment fragment;
    /**
     * Application object cast from getActivity().getApplication(); it carries the dealer list, the
     * activity list, the current controller and the main activity used as a context.
     */
    gApps aController;
    View rootView;
    /**
     * Its text, in dd-MMM-yyyy form, is the date sent to the controller, stamped on each loaded
     * activity and passed to the list adapter.
     */
    jDateTimeCtrl dtActivity;
    Spinner spnDealerShip;
    MasterDropDownAdapter spnDealerShipAdaptor;
    LinearLayout listActivities, layoutYesData;
    /**
     * Selected dealership id, matched against each activity's dlr_cd; it stays 0 until the spinner
     * reports a selection.
     */
    int spnDealerShip_Id;
    DailyActivityListAdapter dailyActivityListAdapter;
    TextView txtNoData, ActivityTargetHeader;
    ImageView imgActivityTargetHeader;
    /**
     * True while layoutYesData is expanded; it starts true to match the up arrow that InitUI
     * animates at start.
     */
    boolean isFilterVisible = true;
    Button btnDailyActivitySave;
    SwipeRefreshLayout swipeLayout;


    public static DailyActivityFragment newInstance() {
        if (fragment == null) {
            fragment = new DailyActivityFragment();
        }
        return fragment;
    }

    public DailyActivityFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Needs the fragment to be attached and the application to be a gApps, or the cast throws.
        // Storing this on the application lets code holding that object reach the fragment.
        aController = (gApps) getActivity().getApplication();
        aController.dailyActivityFragment = this;
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_daily_activity,
                container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // InitUI must run first, because GetDailyActivity reads the date text that InitUI fills;
        // if the views are missing, the resulting exception is caught and logged.
        InitUI();
        GetDailyActivity();
        // Enables onCreateOptionsMenu, which adds the Sync item handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }


    /**
     * Replaces the controller on the application object with one bound to this fragment, then asks
     * it to send pending records; only the Sync menu item calls this.
     */
    private void GetPendingRecords() {
        try {
            aController.dailyActivityController = new DailyActivityController(this, aController.m_context, aController);
            aController.dailyActivityController.SentPendingRecords();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-onOptionsItemSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Builds a new controller bound to this fragment and requests details for the date currently
     * shown in dtActivity.
     */
    private void GetDailyActivity() {
        try {
            aController.dailyActivityController = new DailyActivityController(this, aController.m_context, aController);
            aController.dailyActivityController.GetDailyActivityDetails(dtActivity.getTextView().getText().toString());
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-InitUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    private void InitUI() {
        try {
            imgActivityTargetHeader = (ImageView) rootView.findViewById(R.id.imgActivityTargetHeader);
            // Rotates the arrow to its up position from the start, in step with isFilterVisible
            // being true.
            Animate_HeaderUpDownArrow(true);
            staticUtilsMethods.ApplyCustomFont_textView_Bold((TextView) rootView.findViewById(R.id.txt_act), aController.m_context);
            ActivityTargetHeader = (TextView) rootView.findViewById(R.id.ActivityTargetHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(ActivityTargetHeader, aController.m_context);
            // Tapping the header collapses or expands the data area through ShowHideResult.
            ActivityTargetHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowHideResult();
                }
            });
            ActivityTargetHeader.setText("Target activities for " + staticUtilsMethods.getCurrentDateFormated("MMM yyyy"));
            txtNoData = (TextView) rootView.findViewById(R.id.txtNoData);
            staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
            layoutYesData = (LinearLayout) rootView.findViewById(R.id.layoutYesData);

            dtActivity = (jDateTimeCtrl) rootView.findViewById(R.id.dtActivity);
            dtActivity.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            // Sets the button width to the control's layout height so the button keeps the
            // control's height as its width; requestLayout makes the new size take effect.
            dtActivity.getButton().getLayoutParams().width = dtActivity.getLayoutParams().height;
            dtActivity.getButton().requestLayout();
            dtActivity.getTextView().setText(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            SetDateToOne();
            dtActivity.SetDailyActivityInstance(this);

            spnDealerShip = (Spinner) rootView.findViewById(R.id.spnDealerShip);

            listActivities = (LinearLayout) rootView.findViewById(R.id.listActivities);
            btnDailyActivitySave = (Button) rootView.findViewById(R.id.btnDailyActivitySave);
            staticUtilsMethods.ApplyCustomFont_Button(btnDailyActivitySave, aController.m_context);
            btnDailyActivitySave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveDailyActivity();
                }
            });

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-InitUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    private String SetDateToOne() {
        String date = staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
        try {
            if (!(date == null))
                if (date.length() == 10)
                    date = date.subSequence(0, date.length() - 2) + "01";
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-SetDateToOne() " + staticUtilsMethods.getStackTrace(ex));
        }
        return date;

    }

    /**
     * Does nothing while the dealer list is null. Setting a non-empty adapter normally makes the
     * spinner report its first item, which runs onItemSelected and the first FetchData.
     */
    public void FillDataToUI() {
        try {
            if (aController.dailyActivityDealers != null) {
                spnDealerShipAdaptor = new MasterDropDownAdapter(getActivity().getApplicationContext(), R.layout.spinner_rows, aController.dailyActivityDealers);
                spnDealerShipAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnDealerShip.setAdapter(spnDealerShipAdaptor);
                spnDealerShip.setOnItemSelectedListener(this);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MainActivity_Demonstrator.newInstance().onSectionAttached(2);
    }

    @Override
    public void onDestroyView() {
        // Detaches the kept rootView from its current parent, so the view has no parent the next
        // time it is returned.
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    /**
     * Shows exactly one of the no-data message and the data layout; isFilterVisible is left
     * untouched.
     */
    public void SetDataAvailable(boolean IsDataAvailable) {
        if (IsDataAvailable) {
            txtNoData.setVisibility(View.GONE);
            layoutYesData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            layoutYesData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        try {
            // View does not override hashCode, so this comparison acts as an identity check that
            // the event came from the dealership spinner.
            if (spnDealerShip != null && parent.hashCode() == spnDealerShip.hashCode()) {
                if (spnDealerShipAdaptor != null) {
                    // Takes the id of the dealer at the picked position, which doInBackground
                    // later compares with each activity's dlr_cd.
                    spnDealerShip_Id = spnDealerShipAdaptor.GetValueAtIndex(position).id;
                    FetchData();
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-onItemSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void FetchData() {
        // Creates a new task on every call, because an AsyncTask instance can be executed only
        // once.
        new DB_Select_AsyncTask().execute();
    }

    /**
     * Flips isFilterVisible and, with it, the arrow direction and the visibility of layoutYesData,
     * so the three stay in step.
     */
    private void ShowHideResult() {
        try {
            if (isFilterVisible == true) {
                isFilterVisible = false;
                Animate_HeaderUpDownArrow(false);
                layoutYesData.setVisibility(View.GONE);
            } else {
                isFilterVisible = true;
                Animate_HeaderUpDownArrow(true);
                layoutYesData.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-ShowHideResult() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Both branches run a 300 ms linear rotation about the image centre; fillAfter keeps the end
     * angle. Up turns 0 to 180 degrees, and down turns 180 back to 0.
     */
    private void Animate_HeaderUpDownArrow(boolean Up) {
        try {
            if (Up) {
                final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 180.0f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(300);
                rotateAnim.setFillEnabled(true);
                rotateAnim.setFillAfter(true);
                imgActivityTargetHeader.startAnimation(rotateAnim);

            } else {
                final RotateAnimation rotateAnim = new RotateAnimation(180.0f, 0.0f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(300);
                rotateAnim.setFillEnabled(true);
                rotateAnim.setFillAfter(true);
                imgActivityTargetHeader.startAnimation(rotateAnim);
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-Animate_HeaderUpDownArrow() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * onPreExecute shows a blocking dialog on the UI thread. doInBackground filters and queries
     * the database off that thread, and onPostExecute dismisses the dialog and renders the rows.
     */
    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, ArrayList<DailyActivityEntity>> {

        ProgressDialog pd;


        @Override
        protected void onPreExecute() {
            // Uses the main activity kept on the application object as the dialog context; touches
            // outside do not dismiss it, so the user waits for the load.
            pd = new ProgressDialog(aController.mainActivity_Demon);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("Loading...");
            pd.show();
        }

        @Override
        protected ArrayList<DailyActivityEntity> doInBackground(Void... params) {
            // The list starts empty and is never null, so on an exception the rows gathered before
            // it are still returned.
            ArrayList<DailyActivityEntity> activities = new ArrayList<DailyActivityEntity>();
            try {
                if (aController.dailyActivity != null) {
                    DailyActivityDBMethods dbActivity = new DailyActivityDBMethods(aController.mainActivity_Demon);
                    for (DailyActivityEntity activity : aController.dailyActivity) {
                        // Keeps only the selected dealer's entries: with spnDealerShip_Id 7, an
                        // activity with dlr_cd 7 is kept and one with dlr_cd 8 is skipped.
                        if (spnDealerShip_Id == activity.dlr_cd) {
                            // Writes the shown date onto the entity held in
                            // aController.dailyActivity, then adds whatever SelectDailyActivity
                            // returns for it.
                            activity.todays_date = dtActivity.getTextView().getText().toString();
                            activities.add(dbActivity.SelectDailyActivity(activity));
                        }
                    }
                }
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("DailyActivityFragment-doInBackground() " + staticUtilsMethods.getStackTrace(ex));

            }
            return activities;
        }

        @Override
        protected void onPostExecute(ArrayList<DailyActivityEntity> activities) {
            try {
                if (pd != null)
                    pd.dismiss();
                if (activities != null) {
                    // A non-empty result shows the data layout, expanding it if it was collapsed;
                    // an empty result shows the no-data message.
                    if (activities.size() > 0) {
                        SetDataAvailable(true);
                        // A collapsed area has isFilterVisible false; SetDataAvailable already
                        // made the layout visible, and ShowHideResult sets the flag and the arrow
                        // to match.
                        if (!isFilterVisible)
                            ShowHideResult();
                    } else
                        SetDataAvailable(false);
                    // A new adapter replaces the previous one after each load, so
                    // SaveDailyActivity always reads selections from the latest list.
                    dailyActivityListAdapter = new DailyActivityListAdapter(aController.mainActivity_Demon, listActivities, String.valueOf(dtActivity.getTextView().getText().toString()));
                    dailyActivityListAdapter.SetAdaptor(activities);
                } else {
                    SetDataAvailable(false);
                }
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("DailyActivityFragment-onPostExecute() " + staticUtilsMethods.getStackTrace(ex));
            }
        }

    }
    /**
     * Saves only after a load has produced an adapter and at least one activity is selected;
     * otherwise a toast explains why nothing was sent.
     */
    private void SaveDailyActivity() {
        try {
            if (dailyActivityListAdapter != null) {
                if (dailyActivityListAdapter.GetSelectedActivity().size() > 0) {
                    aController.dailyActivityController = new DailyActivityController(this, aController.m_context, aController);
                    aController.dailyActivityController.SaveDailyActivityDetails(dailyActivityListAdapter.GetSelectedActivity());
                } else {
                    Toast.makeText(getActivity(), "Enter atleast one daily activity to save", Toast.LENGTH_LONG).show();
                }
            } else
                Toast.makeText(getActivity(), "Cannot save details.Try again later", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-SaveDailyActivity() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // Clearing first leaves Sync, with id 0, as the only item in the menu.
            menu.clear();
            menu.add(Menu.NONE, 0, Menu.NONE, "Sync");
            getActivity().supportInvalidateOptionsMenu();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-onCreateOptionsMenu() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Id 0 is the Sync item added in onCreateOptionsMenu; the base class result is still
            // returned afterwards.
            if (item.getItemId() == 0) {
                GetPendingRecords();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityFragment-onOptionsItemSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
        return super.onOptionsItemSelected(item);
    }
}
