/*
 * Fragment that shows a dealer or DSE performance dashboard whose layout depends on the logged-in
 * user's role code. onActivityCreated first wires the date fields and Go button, then
 * DashboardManagerAsPerRoles picks a panel: role code 1 lists statistics records from the local DB
 * through DSEListAdaptor, and role code 8 asks the shared ActivityController to load activity data
 * for the date range and the selected tag. StatisticsOnClicked switches a role 1 view into role 8
 * by overwriting role_cd and ref_code on aController.loggedInUser, and backpress reads that same
 * state. getsetDailyData draws a list of ActivityEntity records as rows in ll_allstateviews1.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.lorvatix.adaptor.DSEListAdaptor;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Handles clicks on its own date fields, calendar icons and Go button, and declines child clicks
 * from an expandable list.
 */
public class DSE_Performance extends Fragment implements ExpandableListView.OnChildClickListener, View.OnClickListener {

    Context mContext;

    gApps aController;
    MastersController mastersController;
    /**
     * Cached by newInstance, so every caller after the first gets this same object, and with it
     * the same rootView and field state.
     */
    static DSE_Performance fragment;
    TextView dashBoardHeader, followupsHeader;
    LinearLayout listDealerDetails, listDealerDetails1, statisticsList, ll_DSEPR,
            ll_last_login, ll_Dealer_to_DSEPR, ll_allstateviews1;
    private ProgressDialog progress;
    private ProgressDialog pDialog;
    Button btn_go;
    ImageView imagecal1, imagecal2, iv_arrow;
    EditText txtin_fromdate, txtin_todate;
    String m_from_date;
    String m_to_date;
    DSEListAdaptor dseListAdaptor;
    ArrayList<StatisticsEntity> statisticArray;
    File dir;
    File sdCard;
    File file;
    private static String file_url = "";
    String filename;
    /**
     * Data category passed to SetActivityData: 0 by default and for "Enquiries", 1 for
     * "Deliveries", 2 for "Sales Lost".
     */
    int id = 1;
    TextView tv_last_time;
    View rootView = null;
    NotificationCompat.Builder mBuilder;
    NotificationManager mNotifyManager;
    CountDownTimer cdt;
    /**
     * Whole days from the from-date to the to-date, set in BtnClick before the 365-day limit is
     * checked.
     */
    float daysBetween;
    int tag = 0;
    /**
     * Stay -1 until PrepareListData records the codes it was asked to load.
     */
    int dseCd = -1;
    int userCd = -1;
    int dlrCd = -1;

    /**
     * Creates the fragment only when the static cache is empty, so repeated calls do not reset its
     * state.
     */
    public static DSE_Performance newInstance() {
        if (fragment == null) {
            fragment = new DSE_Performance();
        }
        return fragment;
    }

    public DSE_Performance() {
        // Empty constructor required for fragment subclasses
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application object supplies the logged-in user, the context used for fonts and DB
        // access, and the shared activity controller.
        aController = (gApps) getActivity().getApplication();
        mastersController = MainActivity.newInstance().mastersController;

        // Inflated only on the first call; later calls return the same view tree, so views found
        // from rootView stay valid across calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dse_performance, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // InitUI must run before the role dispatch, because the role 8 path reads the date
            // fields in PrepareListData. Any exception skips the remaining steps and is only
            // logged, so the header may then keep its layout text.
            InitUI();
            InitListUI();
            DashboardManagerAsPerRoles(aController.loggedInUser.role_cd);

            dashBoardHeader = (TextView) rootView.findViewById(R.id.dashBoardHeader);
            staticUtilsMethods.ApplyCustomFont_textView(dashBoardHeader, aController.m_context);
            // BtnClick and getdashboard later strip this "Dealer- " prefix from the header to look
            // up the dealer code.
            dashBoardHeader.setText("Dealer- " + aController.loggedInUser.DEALERSHIP_NAME);

        } catch (Exception e) {
            String methodName = "DSEPerformanceFragment-onActivityCreated()";
            staticUtilsMethods.LogIt(methodName + " " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Shows exactly one of the two panels for role codes 1 and 8. Any other code matches neither
     * case and leaves both panels' visibility unchanged.
     */
    public void DashboardManagerAsPerRoles(int roleCd) {

        ll_Dealer_to_DSEPR = (LinearLayout) rootView
                .findViewById(R.id.ll_Dealer_to_DSEPR);
        ll_DSEPR = (LinearLayout) rootView.findViewById(R.id.ll_DSEPR);

        switch (roleCd) {
            case 1:
                ll_Dealer_to_DSEPR.setVisibility(View.VISIBLE);
                ll_DSEPR.setVisibility(View.GONE);
                statisticsList = (LinearLayout) rootView
                        .findViewById(R.id.statisticsList);
                // Clears earlier rows so that calling this again, for example after a back press,
                // does not duplicate the list.
                statisticsList.removeAllViews();

                DashBoardDBMethods dbMethods = new DashBoardDBMethods(aController.m_context);
                statisticArray = dbMethods.SelectStatisticsRecords();// Get the record from DB

                dseListAdaptor = new DSEListAdaptor(this, getActivity(),
                        R.layout.dsepr_statistics_row, statisticArray,
                        statisticsList);
                dseListAdaptor.SetStatisticsAdaptor();

                break;
            case 8:
                ll_Dealer_to_DSEPR.setVisibility(View.GONE);
                ll_DSEPR.setVisibility(View.VISIBLE);
                // The user's ref_code is passed as both the DSE code and the user code.
                InitFollowUpList(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
                break;
        }
    }

    /**
     * Finds the list views again before loading, so the load works even if InitListUI failed
     * earlier.
     */
    private void InitFollowUpList(int dlrCd, int dseCd, int userCd) {

        InitListUI();
        PrepareListData(dlrCd, dseCd, userCd);

    }

    private void InitUI() {
        try {
            txtin_fromdate = (EditText) rootView.findViewById(R.id.txtin_fromdate);
            txtin_todate = (EditText) rootView.findViewById(R.id.txtin_todate);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_fromdate, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_todate, aController.m_context);

            btn_go = (Button) rootView.findViewById(R.id.btn_go);
            imagecal1 = (ImageView) rootView.findViewById(R.id.imagecal1);
            imagecal2 = (ImageView) rootView.findViewById(R.id.imagecal2);
            staticUtilsMethods.ApplyCustomFont_Button(btn_go, aController.m_context);

            tv_last_time = (TextView) rootView.findViewById(R.id.tv_last_time);
            tv_last_time.setText(aController.loggedInUser.last_login);

            // Default from-date is the most recent 1st of November
            int year = Calendar.getInstance().get(Calendar.YEAR);
            int month = Calendar.getInstance().get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, so month >= 10 means November or December. For
            // example, at month index 2 of year Y the from-date becomes 1-Nov-(Y-1).
            if ((month - 10) >= 0) {
                String fromDate = "1-Nov-" + (year);
                txtin_fromdate.setText(fromDate);
            } else {
                String fromDate = "1-Nov-" + (year - 1);
                txtin_fromdate.setText(fromDate);
            }
            // Uses the same dd-MMM-yyyy pattern that BtnClick parses when it counts days.
            txtin_todate.setText(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));


            btn_go.setOnClickListener(this);
            txtin_fromdate.setOnClickListener(this);
            txtin_todate.setOnClickListener(this);
            imagecal1.setOnClickListener(this);
            imagecal2.setOnClickListener(this);
        } catch (Exception e) {
            String methodName = "DSEPerformanceFragment-InitUI()";
            staticUtilsMethods.LogIt(methodName + " " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitListUI() {
        try {
            followupsHeader = (TextView) rootView.findViewById(R.id.followupsHeader);
            staticUtilsMethods.ApplyCustomFont_textView(followupsHeader, aController.m_context);
            followupsHeader.setVisibility(View.VISIBLE);
            listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            listDealerDetails1 = (LinearLayout) rootView.findViewById(R.id.listDealerDetails1);
            ll_last_login = (LinearLayout) rootView.findViewById(R.id.ll_last_login);
            statisticsList = (LinearLayout) rootView.findViewById(R.id.statisticsList);
        } catch (Exception e) {
            String methodName = "DSEPerformanceFragment-InitListUI()";
            staticUtilsMethods.LogIt(methodName + " " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Matches on view ids, so a text field and its calendar icon both open the picker for the same
     * field.
     */
    @Override
    public void onClick(View view) {

        if (btn_go.getId() == view.getId()) {
            BtnClick();
        } else if (txtin_fromdate.getId() == view.getId()) {
            getDateDialog(getActivity(), txtin_fromdate);
        } else if (txtin_todate.getId() == view.getId()) {
            getDateDialog(getActivity(), txtin_todate);
        } else if (imagecal1.getId() == view.getId()) {
            getDateDialog(getActivity(), txtin_fromdate);
        } else if (imagecal2.getId() == view.getId()) {
            getDateDialog(getActivity(), txtin_todate);
        }
    }

    /**
     * Opens a picker that starts on today. The chosen date is built as a zero-padded dd-MM-yyyy
     * string and reformatted by ChangeDateString. For example, day 5 and month index 2 give
     * "05-03-Y", which becomes "05-Mar-Y" when the default locale uses English month names.
     */
    public static void getDateDialog(Context mConext, final TextView textviewname) {
        // To show current date in the datepicker
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(mConext,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker,
                                          int selectedyear, int selectedmonth, int selectedday) {

                        String day = "";
                        String month = "";
                        String year = String.valueOf(selectedyear);

                        day = String.valueOf(selectedday);
                        // DatePicker months are zero-based, so 1 is added to get the calendar
                        // month number.
                        month = String.valueOf((selectedmonth + 1));

                        // Zero padding keeps the built string in the two-digit form of the
                        // dd-MM-yyyy pattern that ChangeDateString parses.
                        if (selectedday < 10) {
                            day = "0" + day;
                        }
                        if ((selectedmonth + 1) < 10) {
                            month = "0" + month;
                        }

                        String datetime = day + "-" + month + "-" + year;
                        datetime = ChangeDateString(datetime, "dd-MMM-yyyy");
                        textviewname.setText(datetime);
                    }
                }, mYear, mMonth, mDay);

        mDatePicker.show();
    }

    /**
     * Parses with the fixed dd-MM-yyyy pattern and reformats with the given pattern in the default
     * locale. An empty string, or any parse or format failure (the exception is swallowed),
     * returns the input unchanged.
     */
    public static String ChangeDateString(String DateInString, String Format) {
        try {
            if (DateInString.length() > 0) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                Date date1 = sdf1.parse(DateInString);
                SimpleDateFormat sdf = new SimpleDateFormat(Format);
                String dtStart = sdf.format(date1);
                DateInString = dtStart;
            }
        } catch (Exception e) {

        }
        return DateInString;
    }

    /**
     * First tries the caller's format in its own locale. If that fails, it retries the same
     * pattern with Locale.ENGLISH, so English month abbreviations such as "Nov" still parse on
     * devices with another default locale. A failure of the second attempt reaches the caller.
     */
    private static Date parseDate(SimpleDateFormat format, String text) throws ParseException {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return new SimpleDateFormat(format.toPattern(), Locale.ENGLISH).parse(text);
        }
    }

    /**
     * Runs checks in order and stops at the first failure, showing a message and focusing the
     * field. The third and fourth checks reject the input whenever staticUtilsMethods.CompareDates
     * returns true. Only input that passes every check reaches the day count and the request.
     */
    private void BtnClick() {

        if (txtin_fromdate.getText().toString()
                .equalsIgnoreCase("")) {
            staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", getResources().getString(R.string.please_enter_FromDate));
            txtin_fromdate.requestFocus();
        } else if (txtin_todate.getText()
                .toString().equalsIgnoreCase("")) {
            staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", getResources().getString(R.string.please_enter_ToDate));
            txtin_todate.requestFocus();
        } else if (staticUtilsMethods.CompareDates(txtin_fromdate.getText()
                .toString(), txtin_todate.getText().toString())) {
            staticUtilsMethods
                    .showMsg(
                            getActivity(),
                            "DealerDost ",
                            "",
                            "To date cannot be greater than From date.");
            txtin_todate.requestFocus();
        } else if (staticUtilsMethods.CompareDates(txtin_todate.getText()
                .toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"))) {
            staticUtilsMethods
                    .showMsg(
                            getActivity(),
                            "DealerDost ",
                            "",
                            "To date cannot be greater than current date.");
            txtin_todate.requestFocus();
        } else {
            m_from_date = txtin_fromdate.getText().toString().trim();
            m_to_date = txtin_todate.getText().toString().trim();
            System.out.println(m_from_date + "\n" + m_to_date);


            //For Finding number of days between two dates

            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");

            try {
                Date date1 = parseDate(myFormat, m_from_date);
                Date date2 = parseDate(myFormat, m_to_date);
                long diff = date2.getTime() - date1.getTime();
                // Long division truncates partial days before the result is widened to float. For
                // example, 2,592,000,000 ms / 86,400,000 gives 30. If parsing fails, a message is
                // shown and no request is sent.
                daysBetween = (diff / (1000 * 60 * 60 * 24));
            } catch (ParseException e) {
                e.printStackTrace();
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", "Please enter valid dates.");
                return;
            }
            System.out.println("Number of Days between dates: " + daysBetween);

            // Rejects only spans above 365 days, so a span of exactly 365 days is still requested.
            if (daysBetween > 365) {
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", "Date should be in between one year. ");
            } else {

                // A role 8 user requests data for its own dealer code. Other roles resolve the
                // dealer code from the header text through the DB.
                if (aController.loggedInUser.role_cd == 8) {
                    aController.activitycontroller.SetActivityData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, txtin_fromdate.getText().toString(), txtin_todate.getText().toString(), tag);
                } else {
                    // For other roles, the dealer code is resolved through the DB, using the
                    // header text with its "Dealer- " prefix stripped.
                    String dseName = dashBoardHeader.getText().toString().replace("Dealer- ", "");
                    DashBoardDBMethods dbMethods = new DashBoardDBMethods(aController.m_context);
                    int dlrcd = dbMethods.selectdlrcd(dseName);
                    aController.activitycontroller.SetActivityData(dlrcd, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, txtin_fromdate.getText().toString(), txtin_todate.getText().toString(), tag);
                }

            }

        }
    }


    /**
     * Rebuilds the container from scratch, inflating one data_layout row per record; an empty list
     * leaves it empty. Each row shows the record's name, then four field pairs, each field
     * followed by its act-prefixed counterpart.
     */
    public void getsetDailyData(ArrayList<ActivityEntity> selectRecords) {

        ll_allstateviews1 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews1);
        ll_allstateviews1.removeAllViews();
        for (int i = 0; i < selectRecords.size(); i++) {
            LayoutInflater li = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating without a parent drops the layout_* attributes of the row's root, so
            // addView gives the row default layout params.
            View v = li.inflate(R.layout.data_layout, null);

            TextView tv_month = (TextView) v.findViewById(R.id.tv_month);

            TextView tv_p = (TextView) v.findViewById(R.id.tv_p);
            TextView tv_p1 = (TextView) v.findViewById(R.id.tv_p1);
            TextView tv_p2 = (TextView) v.findViewById(R.id.tv_p2);

            TextView tv_p3 = (TextView) v.findViewById(R.id.tv_p3);
            TextView tv_p4 = (TextView) v.findViewById(R.id.tv_p4);
            TextView tv_p5 = (TextView) v.findViewById(R.id.tv_p5);
            TextView tv_p6 = (TextView) v.findViewById(R.id.tv_p6);
            TextView tv_p7 = (TextView) v.findViewById(R.id.tv_p7);

            tv_month.setText(selectRecords.get(i).name);
            tv_p.setText("" + selectRecords.get(i).plSchooting);
            tv_p1.setText("" + selectRecords.get(i).actSchooting);
            tv_p2.setText("" + selectRecords.get(i).NewsPaper);
            tv_p3.setText("" + selectRecords.get(i).actNewsPaper);
            tv_p4.setText("" + selectRecords.get(i).DigitalMarketing);
            tv_p5.setText("" + selectRecords.get(i).actDigitalMarketing);
            tv_p6.setText("" + selectRecords.get(i).Activity);
            tv_p7.setText("" + selectRecords.get(i).actActivity);

            ll_allstateviews1.addView(v);
            ll_allstateviews1.invalidate();
        }
    }

    // ----------------------------------------------------------------------------------------------

    public void PrepareListData(int dlrCd, int dseCd, int userCd) {
        try {
            if (aController.activitycontroller == null) {
                // Created once and kept on the application object, so later fragments reuse the
                // same controller.
                aController.activitycontroller = new ActivityController(aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
            }
            this.dseCd = dseCd;
            this.userCd = userCd;
            this.dlrCd = dlrCd;
            // Registered before the request is issued, so the controller already holds this
            // fragment when the request starts.
            aController.activitycontroller.SetDSEPerformanceInstance(this);//set instance of DSEPR fragment
            aController.activitycontroller.SetActivityData(dlrCd, dseCd, userCd, txtin_fromdate.getText().toString(), txtin_todate.getText().toString(), tag);

            Spinner sp_data = (Spinner) rootView.findViewById(R.id.sp_data);
            iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);

            //Creating the ArrayAdapter instance having the data list
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(aController.m_context, R.array.activity_arrays,
                    R.layout.spinner_item);

            adapter.setDropDownViewResource(R.layout.spinner_item);
            //Setting the ArrayAdapter data on the Spinner
            sp_data.setAdapter(adapter);

            sp_data.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapter1, View arg1, int i, long arg3) {

                    // Compares the selected label case-insensitively against fixed strings, so
                    // renamed entries in R.array.activity_arrays would match no branch.
                    String item = adapter1.getItemAtPosition(i).toString();
                    if (item.equalsIgnoreCase("Enquiries")) {
                        tag = 0;
                        getdashboard(tag);
                    } else if (item.equalsIgnoreCase("Activities")) {
                        // "Activities" only shows a toast, and tag keeps its previous value.
                        Toast.makeText(aController.m_context, "Comming soon...", Toast.LENGTH_LONG).show();

                    } else if (item.equalsIgnoreCase("Deliveries")) {
                        tag = 1;
                        getdashboard(tag);
                    } else if (item.equalsIgnoreCase("Sales Lost")) {
                        tag = 2;
                        getdashboard(tag);
                    }

                }

                // Resolves the dealer code the same way BtnClick does, but sends the date fields
                // without the BtnClick checks. The tag parameter hides the field of the same name.
                private void getdashboard(int tag) {
                    if (aController.loggedInUser.role_cd == 8) {
                        aController.activitycontroller.SetActivityData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, txtin_fromdate.getText().toString(), txtin_todate.getText().toString(), tag);
                    } else {
                        String dseName = dashBoardHeader.getText().toString().replace("Dealer- ", "");
                        DashBoardDBMethods dbMethods = new DashBoardDBMethods(aController.m_context);
                        int dlrcd = dbMethods.selectdlrcd(dseName);

                        aController.activitycontroller.SetActivityData(dlrcd, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, txtin_fromdate.getText().toString(), txtin_todate.getText().toString(), tag);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Tapping the arrow gives the spinner a new adapter and a listener that only shows the
            // selected label as a toast. After that, choosing an item no longer changes tag or
            // requests data.
            iv_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Spinner sp_data = (Spinner) rootView.findViewById(R.id.sp_data);
                    iv_arrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
                    //Creating the ArrayAdapter instance having the data list
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(aController.m_context, R.array.activity_arrays,
                            R.layout.spinner_item);

                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    //Setting the ArrayAdapter data on the Spinner
                    sp_data.setAdapter(adapter);

                    sp_data.setOnItemSelectedListener(
                            new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> adapter, View arg1, int i, long arg3) {
                                    String item = adapter.getItemAtPosition(i).toString();

                                    Toast toast = Toast.makeText(aController.m_context, item, Toast.LENGTH_SHORT);
                                    // Places the toast near the bottom-left corner, offset 20
                                    // pixels across and 150 pixels up.
                                    toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 20, 150);
                                    toast.show();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                }
            });

        } catch (Exception e) {
            String methodName = "DashBoardController-PrepareListData()";
            staticUtilsMethods.LogIt(methodName + " " + staticUtilsMethods.getStackTrace(e));
        }
    }


    // ----------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        // After attaching, reports section 12 to MainActivity through its static newInstance
        // accessor.
        super.onAttach(activity);
        ((MainActivity) activity).newInstance().onSectionAttached(12);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {
        // Returning false leaves the child click unconsumed.
        return false;
    }

    // Dealer to DSE Statistics
    public void StatisticsOnClicked(StatisticsEntity statisticsentity) {

        // Overwrites the shared logged-in user's role_cd and ref_code, so every later request and
        // back press treats the session as role 8 for the chosen DSE. Integer.parseInt throws
        // NumberFormatException on a non-numeric dsc_cd, and nothing here catches it.
        aController.loggedInUser.role_cd = 8;
        dashBoardHeader.setText("DSE - " + statisticsentity.dse_name);
        aController.loggedInUser.ref_code = Integer.parseInt(statisticsentity.dsc_cd);
        // Re-dispatching with role 8 hides the statistics panel, shows the DSE panel and loads
        // that DSE's data.
        DashboardManagerAsPerRoles(aController.loggedInUser.role_cd);

    }

    /**
     * Returns false only when the current role_cd is 8 while loggedInUser1.role_cd is not 8, which
     * is the state StatisticsOnClicked produces from another role. Every other combination returns
     * true.
     */
    public boolean backpress() {
        boolean v = true;
        if (aController.loggedInUser.role_cd == 8) {
            if (aController.loggedInUser1.role_cd == 8) {
                v = true;
            } else {
                v = false;
            }
        } else {
            v = true;
        }

        return v;
    }

}
