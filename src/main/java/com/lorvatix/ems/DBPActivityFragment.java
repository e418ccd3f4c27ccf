/*
 * Collects one dealer's daily figures for shipment, deliveries and collection: actual values for a
 * chosen date and a plan for the day after. On start it binds the views and sends the locally
 * stored token to a DBP_Actual_nextdayPlanController. It then asks that controller for a dealer
 * list chosen by the user's role, or, when offline, fills the spinner from the local dealer table.
 * Choosing a dealer or a date runs SetdataForAPI, which fills the six fields from the local
 * DBP_Dealer_DATA table or asks the controller, whose data arrives through getsetDealerData. Each
 * request first replaces the shared controller held on the gApps object, and the selected
 * dealer_cd, delaer_name and _Token are shared by every method.
 */
package com.lorvatix.ems;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvatix.adaptor.DealerlistDropDownAdapter;
import com.lorvatix.apientities.DBP_DealerData;
import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.SetDealerData_Output;
import com.lorvatix.controllers.DBP_Actual_nextdayPlanController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DBP_Dealer_DATA;
import com.lorvatix.sql.DB_GetDelaerlist;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DBPActivityFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * One instance kept for the whole process and handed out by newInstance. Every controller here
     * is built with this static reference rather than with this, so callbacks reach whichever
     * instance newInstance created.
     */
    static DBPActivityFragment fragment;
    public static FragmentManager fragmentManager;
    View rootView;
    gApps g_apps;
    /**
     * Zero means no dealer is chosen: BtnClick refuses to submit and SetdataForAPI skips the
     * lookup. Spinner position 0, the "Select Dealer" row, sets it back to zero.
     */
    int dealer_cd = 0;
    ImageView image_date;
    ArrayList<DelaerList> arrayList;
    DealerlistDropDownAdapter mDealerlistDropDownAdapter;
    /**
     * _Token stays "" unless Checktoken finds a non-empty token in the local store. It is sent
     * with every dealer, data and submit request.
     */
    String delaer_name = "" ,_Token = "";

    EditText edt_shipment_t;
    EditText edt_deliveries_t;
    EditText edt_collection_t;
    EditText edt_shipment_n;
    EditText edt_deleveries_n;
    EditText edt_collection_n;
    TextView txt_location;
    Button _report_sub;
    EditText txt_date;
    TextView lbl_delaername;
    TextView lbl_todayactual;
    TextView lbl_nextdayplan;
    TextView lbl_shipment_t;
    TextView lbl_deliveries_t;
    TextView lbl_colle_t;
    TextView lbl_collection_t;
    TextView lbl_shipment_n;
    TextView lbl_deleveries_n;
    TextView lbl_colle_n;
    TextView lbl_collection_n;

    Spinner spndelaerlist;
    DecimalFormat df = new DecimalFormat("#.##");

    /**
     * Lazily creates the shared instance on first call and returns that same object on every later
     * call.
     */
    public static DBPActivityFragment newInstance() {
        if (fragment == null) {
            fragment = new DBPActivityFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the application to gApps, so the app must run with that Application class. The
        // fragment then registers itself there so other code can reach it.
        g_apps = (gApps) getActivity().getApplication();
        g_apps.mDBPActivityFragment = this;
        rootView = inflater.inflate(R.layout.layout_dbp_entry, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitUI();
        InItUISpinner();
        Checktoken();
        NameInitializeUserWise();
    }

    /**
     * Maps the logged-in role_cd to the code sent for the dealer list. Roles 2→3, 3→4, 4 or 5→5,
     * and 0 or 6→6; for example role_cd 4 requests with 5. Any other role sends no request, so the
     * spinner never gets an adapter.
     */
    private void NameInitializeUserWise() {
        if (g_apps.loggedInUser.role_cd == 2)   {
            CallApiForGetDealer(3);
        }else if (g_apps.loggedInUser.role_cd == 3) {
            CallApiForGetDealer(4);
        }else if (g_apps.loggedInUser.role_cd == 4 || g_apps.loggedInUser.role_cd == 5)  {
            CallApiForGetDealer(5);
        }else if (g_apps.loggedInUser.role_cd == 0 || g_apps.loggedInUser.role_cd == 6) {
            CallApiForGetDealer(6);
        }
    }

    /**
     * Makes sure the token table exists and then reads it. An empty stored token is sent as "0"
     * and leaves _Token empty. Otherwise the stored value is both kept in _Token and sent.
     */
    public void Checktoken() {
        try {
            DB_GetDelaerlist mCompetOffTaskDB = new DB_GetDelaerlist(g_apps.m_context);
            //@ CHECK AND CREATE TABLE
            mCompetOffTaskDB.CheckAndCreateTables_token();
            String Token;
            if (mCompetOffTaskDB.getToken().equals("")) {
                Token = "0";
                CallApiForToken(Token);
            } else {
                _Token = mCompetOffTaskDB.getToken();
                CallApiForToken(mCompetOffTaskDB.getToken());
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment Checktoken - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Drops any previous controller and builds a new one bound to the shared fragment and the
     * application, then starts the token call. Exceptions are only logged.
     */
    public void CallApiForToken(String token) {
        try {
            if (g_apps.mDBP_Actual_nextdayPlanController != null) {
                g_apps.mDBP_Actual_nextdayPlanController = null;
            }
            g_apps.mDBP_Actual_nextdayPlanController = new DBP_Actual_nextdayPlanController(fragment, g_apps);
            g_apps.mDBP_Actual_nextdayPlanController.getToken(token);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment CallApiForToken - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Only looks up the dealer spinner; its adapter and listener are attached later in
     * GetDealerlist.
     */
    public void InItUISpinner() {
        try {
            spndelaerlist = (Spinner) rootView.findViewById(R.id.spndelaerlist);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * With a network connection, the request goes through a fresh controller with the current
     * _Token and the role-derived code. Without one, the cached list from the local dealer table
     * is shown through GetDealerlist instead.
     */
    public void CallApiForGetDealer(int user_cd)    {
        try {
            if (staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {
                if (g_apps.mDBP_Actual_nextdayPlanController != null) {
                    g_apps.mDBP_Actual_nextdayPlanController = null;
                }
                g_apps.mDBP_Actual_nextdayPlanController = new DBP_Actual_nextdayPlanController(fragment, g_apps);
                g_apps.mDBP_Actual_nextdayPlanController.SetgetDealerdata(_Token,user_cd);
            } else {
                GetDealerlist();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Binds every input and label and applies the custom fonts. txt_date starts at today's date in
     * dd-MMM-yyyy, the same pattern that SetdataForAPI and CheckDateandSet read back. The location
     * label stays hidden until a dealer is picked.
     */
    private void InitUI() {
        try {
            txt_date = (EditText) rootView.findViewById(R.id.txt_date);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txt_date,g_apps.m_context);
            txt_date.setText(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            txt_date.setOnClickListener(this);
            edt_shipment_t = (EditText) rootView.findViewById(R.id.edt_shipment_t);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_shipment_t,g_apps.m_context);
            edt_deliveries_t = (EditText) rootView.findViewById(R.id.edt_deliveries_t);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_deliveries_t,g_apps.m_context);
            edt_collection_t = (EditText) rootView.findViewById(R.id.edt_collection_t);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_collection_t,g_apps.m_context);
            edt_shipment_n = (EditText) rootView.findViewById(R.id.edt_shipment_n);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_shipment_n,g_apps.m_context);
            edt_deleveries_n = (EditText) rootView.findViewById(R.id.edt_deleveries_n);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_deleveries_n,g_apps.m_context);
            edt_collection_n = (EditText) rootView.findViewById(R.id.edt_collection_n);
            staticUtilsMethods.ApplyCustomFont_EdittextView(edt_collection_n,g_apps.m_context);
            lbl_delaername = (TextView) rootView.findViewById(R.id.lbl_delaername);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_delaername,g_apps.m_context);

            txt_location = (TextView) rootView.findViewById(R.id.txt_location);
            staticUtilsMethods.ApplyCustomFont_textView(txt_location,g_apps.m_context);
            // INVISIBLE rather than GONE keeps the label's space in the layout, so showing it
            // later does not shift the form.
            txt_location.setVisibility(View.INVISIBLE);
            lbl_todayactual = (TextView) rootView.findViewById(R.id.lbl_todayactual);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_todayactual,g_apps.m_context);
            lbl_nextdayplan = (TextView) rootView.findViewById(R.id.lbl_nextdayplan);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_nextdayplan,g_apps.m_context);
            lbl_shipment_t = (TextView) rootView.findViewById(R.id.lbl_shipment_t);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_shipment_t,g_apps.m_context);
            lbl_deliveries_t = (TextView) rootView.findViewById(R.id.lbl_deliveries_t);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_deliveries_t,g_apps.m_context);
            lbl_colle_t = (TextView) rootView.findViewById(R.id.lbl_colle_t);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_colle_t,g_apps.m_context);
            lbl_collection_t = (TextView) rootView.findViewById(R.id.lbl_collection_t);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_collection_t,g_apps.m_context);
            lbl_shipment_n = (TextView) rootView.findViewById(R.id.lbl_shipment_n);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_shipment_n,g_apps.m_context);
            lbl_deleveries_n = (TextView) rootView.findViewById(R.id.lbl_deleveries_n);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_deleveries_n,g_apps.m_context);
            lbl_colle_n = (TextView) rootView.findViewById(R.id.lbl_colle_n);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_colle_n,g_apps.m_context);
            lbl_collection_n = (TextView) rootView.findViewById(R.id.lbl_collection_n);
            staticUtilsMethods.ApplyCustomFont_textView(lbl_collection_n,g_apps.m_context);

            image_date = (ImageView) rootView.findViewById(R.id.image_date);
            image_date.setOnClickListener(this);

            _report_sub = (Button) rootView.findViewById(R.id._report_sub);
            staticUtilsMethods.ApplyCustomFont_Button(_report_sub,g_apps.m_context);
            _report_sub.setOnClickListener(this);



        } catch (Exception e) {
            staticUtilsMethods.LogIt("DBPActivityFragment-InitUI() "+staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (txt_date.getId() == view.getId()) {
                getDateDialog(g_apps.m_context,txt_date);

            } else if (image_date.getId() == view.getId()) {
                getDateDialog(g_apps.m_context,txt_date);

            }else if (_report_sub.getId() == view.getId()){
                BtnClick();
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment onClick - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Checks the dealer first, then each of the six fields in on-screen order: today's shipment,
     * deliveries and collection, then the next day's. The first failing field gets a toast and
     * focus, so only one message appears per tap. For example, "150" in today's shipment stops at
     * that field.
     */
    private void BtnClick() {
        try {
            if (dealer_cd == 0) {
                staticUtilsMethods.ToastShow(g_apps.m_context,"Please Select Dealer.",true);

            } else if (!edt_shipment_t.getText().toString().equals("") && !(Float.parseFloat(edt_shipment_t.getText().toString()) > 100)) {
                if (!edt_deliveries_t.getText().toString().equals("") && !(Float.parseFloat(edt_deliveries_t.getText().toString()) > 100)) {
                    if (!edt_collection_t.getText().toString().equals("") && !(Float.parseFloat(edt_collection_t.getText().toString()) > 100)) {
                        if (!edt_shipment_n.getText().toString().equals("") && !(Float.parseFloat(edt_shipment_n.getText().toString()) > 100)) {
                            if (!edt_deleveries_n.getText().toString().equals("") && !(Float.parseFloat(edt_deleveries_n.getText().toString()) > 100)) {
                                if (!edt_collection_n.getText().toString().equals("") && !(Float.parseFloat(edt_collection_n.getText().toString()) > 100)) {
                                   // Hides the keyboard before sending so the result toast is not
                                   // covered.
                                   HidekeyBoard();
                                    SubmitData();
                                } else  {
                                    staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter NextDay Actual Collection Between 0 to 100.",true);
                                    edt_collection_n.requestFocus();
                                }

                            } else {
                                staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter NextDay Actual Deliveries Between 0 to 100.",true);
                                edt_deleveries_n.requestFocus();
                            }
                        } else {
                            staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter NextDay Actual Shipment Between 0 to 100.",true);
                            edt_shipment_n.requestFocus();
                        }
                    } else {
                        staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter Today's Actual Collection Between 0 to 100.",true);
                        edt_collection_t.requestFocus();
                    }
                } else {
                    staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter Today's Actual Deliveries Between 0 to 100.",true);
                    edt_deliveries_t.requestFocus();
                }

            } else {
                staticUtilsMethods.ToastShow(g_apps.m_context,"Please Enter Today's Actual Shipment Between 0 to 100. ",true);
                edt_shipment_t.requestFocus();
            }
        }catch (Exception ex)   {
            staticUtilsMethods.LogIt("DBPActivityFragment BtnClick - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Copies the raw field text without conversion, and the date in the dd-MMM-yyyy form shown on
     * screen. It then hands the record and token to a fresh controller. It has no catch of its own
     * and relies on BtnClick's try block.
     */
    private void SubmitData() {
        DBP_Actual_NextDay data = new DBP_Actual_NextDay();
        data.dealer_cd = dealer_cd;
        data.dealer_nm = delaer_name;
        data.date_ = txt_date.getText().toString();
        data.shipment_t = edt_shipment_t.getText().toString();
        data.deleveries_t  = edt_deliveries_t.getText().toString();
        data.collection_t  = edt_collection_t.getText().toString();
        data.shipment_n = edt_shipment_n.getText().toString();
        data.deleveries_n = edt_deleveries_n.getText().toString();
        data.collection_n = edt_collection_n.getText().toString();
        System.out.println("Tester" + data);
        if (g_apps.mDBP_Actual_nextdayPlanController != null) {
            g_apps.mDBP_Actual_nextdayPlanController = null;
        }
        g_apps.mDBP_Actual_nextdayPlanController = new DBP_Actual_nextdayPlanController(fragment, g_apps);
        g_apps.mDBP_Actual_nextdayPlanController.SetDBPdata(data,_Token);
    }

    /**
     * Asks a fresh controller for one dealer's saved figures on a dd-MMM-yyyy date. It is used
     * when the local table has no row for that dealer and date.
     */
    public void CallApiForGetDealerData(int dealer, String date)    {
        try {
            if (g_apps.mDBP_Actual_nextdayPlanController != null) {
                    g_apps.mDBP_Actual_nextdayPlanController = null;
            }
            g_apps.mDBP_Actual_nextdayPlanController = new DBP_Actual_nextdayPlanController(fragment, g_apps);
            g_apps.mDBP_Actual_nextdayPlanController.SetGetDealerData(dealer,date,_Token);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DBPActivityFragment CallApiForGetDealerData - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Full reset: it moves the spinner back to the "Select Dealer" placeholder and empties all six
     * fields. When onItemSelected runs for position 0, dealer_cd and delaer_name are cleared too.
     */
    public void ClearData() {
        spndelaerlist.setSelection(0);
        edt_shipment_t.setText("");
        edt_deliveries_t.setText("");
        edt_collection_t.setText("");
        edt_shipment_n.setText("");
        edt_deleveries_n.setText("");
        edt_collection_n.setText("");
    }

    /**
     * Empties only the six figures and keeps the selected dealer. SetdataForAPI uses it before a
     * remote fetch so numbers from the previous dealer or date are not left showing.
     */
    public void ClearData1() {
        edt_shipment_t.setText("");
        edt_deliveries_t.setText("");
        edt_collection_t.setText("");
        edt_shipment_n.setText("");
        edt_deleveries_n.setText("");
        edt_collection_n.setText("");
    }
    public void SetToken() {

    }

    /**
     * Runs after every dealer or date change. An empty date only shows a toast. A date that
     * staticUtilsMethods.CompareDatesFuture flags against today, reported to the user as a future
     * date, shows a dialog and clears the whole form. With a dealer chosen, the local table is
     * tried first and the server only on a miss.
     */
    public void SetdataForAPI() {
        try {
            if (txt_date.getText().toString().equals(""))   {
                staticUtilsMethods.ToastShow(g_apps.m_context,"Please Select date.",true);
            }else if (staticUtilsMethods.CompareDatesFuture(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"),txt_date.getText().toString())) {
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ","Validation","Date cannot be future date.");
                ClearData();
            }else {
                if (dealer_cd != 0) {
                    DBP_Dealer_DATA mDBP_Dealer_DATA = new DBP_Dealer_DATA(g_apps.m_context);
                    //@ CHECK AND CREATE TABLE
                    mDBP_Dealer_DATA.CheckAndCreateTables();

                    // A hit fills the fields straight from the cached row and updates the labels
                    // with no network call. A null result falls through to the remote request.
                    DBP_DealerData data = mDBP_Dealer_DATA.SelectRecords_(dealer_cd,txt_date.getText().toString());
                    if (data != null) {
                        edt_shipment_t.setText("" + data.shipment);
                        edt_deliveries_t.setText("" + data.deliveries);
                        edt_collection_t.setText("" + data.collection_amt);
                        edt_shipment_n.setText("" + data.nd_shipment);
                        edt_deleveries_n.setText("" + data.nd_deliveries);
                        edt_collection_n.setText("" + data.nd_collection);
                        CheckDateandSet();

                    } else {
                        ClearData1();
                        CallApiForGetDealerData(dealer_cd, txt_date.getText().toString());
                    }


                }
            }
        }catch (Exception exception) {
            staticUtilsMethods.LogIt("DBPActivityFragment SetdataForAPI - " + staticUtilsMethods.getStackTrace(exception));
        }
    }

    /**
     * The picker always opens on today's date, not on the date already in the field. The chosen
     * date is written into v and then SetdataForAPI reloads the figures.
     */
    public void getDateDialog(Context context, final TextView v) {
        try {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, hence the +1. Day and month are padded to two
                    // digits, so day 5 with monthOfYear 2 becomes "05-03-" plus the year, which
                    // ChangeDateString parses as dd-MM-yyyy.
                    String tempDay = String.valueOf(dayOfMonth);
                    String tempMonth = String.valueOf(monthOfYear + 1);
                    String setDay = dayOfMonth < 10 ? "0" + tempDay : tempDay;
                    String setMonth = (monthOfYear + 1) < 10 ? "0" + tempMonth : tempMonth;

                    v.setText(ChangeDateString(setDay + "-" + setMonth + "-" + year, "dd-MMM-yyyy"));
                    SetdataForAPI();

                }

            }, mYear, mMonth, mDay);
            datePickerDialog.show();

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment getDateDialog - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Parses Date as dd-MM-yyyy and reformats it with the given pattern; with "dd-MMM-yyyy" the
     * month becomes its short name in the default locale. An empty string is returned unchanged,
     * and a parse failure is logged and the input returned as it was.
     */
    public static String ChangeDateString(String Date, String DateFormat) {
        try {
            SimpleDateFormat Dateformat = new SimpleDateFormat("dd-MM-yyyy");
            String CurrentDate = Date;

            if (CurrentDate.length() > 0) {
                Date d1 = Dateformat.parse(CurrentDate);
                String neededDateFormat = DateFormat;
                SimpleDateFormat ConvertTodateformate = new SimpleDateFormat(neededDateFormat);
                CurrentDate = ConvertTodateformate.format(d1);
            }
            return CurrentDate;

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DBPActivityFragment ChangeDateString - " + staticUtilsMethods.getStackTrace(e));
            return Date;
        }
    }
    /**
     * Ensures the local dealer table exists and loads every cached dealer. A null or empty result
     * leaves the spinner untouched, with no adapter and no listener.
     */
    public  void GetDealerlist()    {
        try {
            DB_GetDelaerlist mDB_GetDelaerlist = new DB_GetDelaerlist(g_apps.m_context);
            //@ CHECK AND CREATE TABLE
            mDB_GetDelaerlist.CheckAndCreateTables();
            arrayList = mDB_GetDelaerlist.SelectRecords_();
            if (arrayList != null && arrayList.size() != 0) {
                ArrayList<DelaerList> arrayLists1 = new ArrayList<DelaerList>();
                // Placeholder row with m_sys_cd 0 at position 0. It shifts every real dealer one
                // place down, so spinner position n shows cached entry n-1, and selecting the
                // placeholder maps to dealer_cd 0.
                DelaerList mGetSetSpnActionPlans = new DelaerList();
                mGetSetSpnActionPlans.m_sys_cd = 0;
                mGetSetSpnActionPlans.m_dlr_location_nm = "";
                mGetSetSpnActionPlans.m_dlr_nm = "Select Dealer";
                mGetSetSpnActionPlans.f_sap_cd = "";

                arrayLists1.add(mGetSetSpnActionPlans);
                // Each cached dealer is copied field by field into a new DelaerList, so the
                // adapter's list holds separate objects from arrayList.
                for (int i = 0; i < arrayList.size(); i++) {
                    DelaerList mGetSetSpnActionPlans2 = new DelaerList();
                    mGetSetSpnActionPlans2.m_sys_cd = arrayList.get(i).m_sys_cd;
                    mGetSetSpnActionPlans2.m_dlr_location_nm = arrayList.get(i).m_dlr_location_nm;
                    mGetSetSpnActionPlans2.m_dlr_nm = arrayList.get(i).m_dlr_nm;
                    mGetSetSpnActionPlans2.f_sap_cd = arrayList.get(i).f_sap_cd;
                    arrayLists1.add(mGetSetSpnActionPlans2);
                }
                mDealerlistDropDownAdapter = new DealerlistDropDownAdapter(getActivity().getApplicationContext(), R.layout.spinner_rows,arrayLists1);
                mDealerlistDropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spndelaerlist.setAdapter(mDealerlistDropDownAdapter);

                // The listener is attached after the adapter. The spinner's first selection then
                // arrives as position 0, which resets the dealer fields.
                spndelaerlist.setOnItemSelectedListener(this);
            }
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            //@ SPINNER DEALER NAME
            if (spndelaerlist != null && parent.hashCode() == spndelaerlist.hashCode()) {
                if (mDealerlistDropDownAdapter != null) {
                    if (position == 0) {
                        txt_location.setVisibility(View.INVISIBLE);
                        dealer_cd = 0;
                        delaer_name = "";
                        SetdataForAPI();
                    } else {
                        // The index goes to the adapter, whose list includes the placeholder, so
                        // position maps straight to the chosen row.
                        DelaerList mGetSetSpnActionPlans = mDealerlistDropDownAdapter.GetValueAtIndex(position);
                        dealer_cd =  mGetSetSpnActionPlans.m_sys_cd;
                        delaer_name = mGetSetSpnActionPlans.m_dlr_nm;
                        txt_location.setVisibility(View.VISIBLE);
                        txt_location.setText("Location : "+mGetSetSpnActionPlans.m_dlr_location_nm);
                        SetdataForAPI();
                    }
                }
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DBPActivityFragment onItemSelected - " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Ignores a null output. Otherwise it shows output.msg and runs the full ClearData reset,
     * dealer included.
     */
    public void setDealerData(SetDealerData_Output output) {
        if (output != null) {
            try {
                    staticUtilsMethods.ToastShow(g_apps.m_context, output.msg, true);
                    ClearData();
            }catch (Exception e) {
                staticUtilsMethods.LogIt("DBPActivityFragment setDealerData - "+staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Only the first element is used. An empty array throws inside the try and is only logged. The
     * six fields are filled from its values, then the labels and keyboard are updated as for a
     * cached row.
     */
    public void getsetDealerData(DBP_DealerData[] data) {
        if (data != null) {
            try {
                edt_shipment_t.setText("" + data[0].shipment);
                edt_deliveries_t.setText("" + data[0].deliveries);
                edt_collection_t.setText("" + data[0].collection_amt);
                edt_shipment_n.setText("" + data[0].nd_shipment);
                edt_deleveries_n.setText("" + data[0].nd_deliveries);
                edt_collection_n.setText("" + data[0].nd_collection);
                CheckDateandSet();
                HidekeyBoard();

            }catch (Exception e) {
                staticUtilsMethods.LogIt("DBPActivityFragment getsetDealerData - "+staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Compares today and the chosen date, both as dd-MM-yyyy, through
     * staticUtilsMethods.CompareDates. When that returns true, the labels show the chosen date and
     * the day after; otherwise they show plain captions.
     */
    private void CheckDateandSet() {
        try {
            String txtCurrentDate = staticUtilsMethods.getCurrentDateFormated("dd-MM-yyyy");
            String srtTxt_date = staticUtilsMethods.ChangeDateStringFormat(txt_date.getText().toString(), "dd-MMM-yyyy", "dd-MM-yyyy");
            boolean aFlagOfCompareDates = staticUtilsMethods.CompareDates(txtCurrentDate, srtTxt_date);
            if (aFlagOfCompareDates) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String strCurrent_date = txt_date.getText().toString();
                java.util.Date d_date = null;
                try {
                    d_date = sdf.parse(strCurrent_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar.add carries over, so a chosen last day of a month gives the first day
                // of the next month, and 31 December gives 1 January of the next year.
                Calendar c = Calendar.getInstance();
                c.setTime(d_date);
                c.add(Calendar.DATE, 1);
                String str_tomo_date = sdf.format(c.getTime());

                lbl_todayactual.setText("Today Actual (" + txt_date.getText().toString() + ")");
                lbl_nextdayplan.setText("Next day Plan (" + str_tomo_date + ")");
            } else {
                lbl_todayactual.setText("Today Actual");
                lbl_nextdayplan.setText("Next day Plan");
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DBPActivityFragment CheckDateandSet - "+staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Hides the soft keyboard from whatever view has focus in the main activity. When nothing has
     * focus, getCurrentFocus returns null; the resulting exception is only logged.
     */
    public void HidekeyBoard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) g_apps.mainActivity.getSystemService(Context.
                    INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(g_apps.mainActivity.getCurrentFocus().
                    getWindowToken(), 0);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DBPActivityFragment HidekeyBoard - "+staticUtilsMethods.getStackTrace(e));
        }
    }
}
