/*
 * Builds and runs the customer page of an enquiry form: name and contact inputs, a state,
 * district, tehsil and village cascade, and details of an existing tractor. A mobile number search
 * resets the cascade, reloads the states and asks a new EnquiryController for the customer.
 * SetCustDetail fills and locks the form from that lookup, and FillDataToUI does the same from the
 * enquiry being edited. The selection codes state_cd to manprod_cd are shared by the spinner
 * listener, the public SetDistrict, SetTehsil and SetVillage loaders and GetEnquiryData, which
 * packs the form into an EnquiryEntity. Views must be looked up first, so onActivityCreated runs
 * InitUI, InitUIParams, InitSpinners and FillDataToUI in that order.
 */
package com.lorvatix.ems;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.adaptor.EnquiryFragmentAdaptor;
import com.lorvatix.adaptor.Enquiry_RecyListAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.adaptor.VillageAlertAdapter;
import com.lorvatix.apientities.CustomerEntity;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Fragment holding the customer part of an enquiry: mobile lookup, name and contact fields, the
 * state, district, tehsil and village cascade, and the existing tractor details. A single instance
 * is shared through the static field; the listeners below reach the activity of the instance
 * they belong to.
 */
public class EnquiryFragment_CustomerDetails
        extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Inflated in onCreateView. Every findViewById in this class goes through it, and
     * onDestroyView detaches it from its parent container.
     */
    View rootView = null;
    /**
     * Created on the first newInstance call and never cleared, so later calls return the same
     * object even after its view has been destroyed.
     */
    static EnquiryFragment_CustomerDetails fragment = null;
    /**
     * Kept as a field so the item click listener inside the village picker can dismiss the dialog
     * it belongs to. Each call to getAlertForViewData replaces it.
     */
    private AlertDialog villageAlertDialog = null;
    /**
     * Returns the shared instance and creates it only when the static field is still null. No
     * arguments bundle is attached.
     */
    public static EnquiryFragment_CustomerDetails newInstance() {
        if (fragment == null) {
            fragment = new EnquiryFragment_CustomerDetails();
        }
        return fragment;
    }

    /**
     * The application object, cast in onCreateView. It carries values between this page and
     * others, such as Cust_cd, Cust_MobNo, p_is_village_update and the selected village code and
     * name.
     */
    gApps aController;
    /**
     * Taken from MainActivity.newInstance() in onCreateView. onItemSelected asks it for the
     * district, tehsil and village masters of the parent code just chosen.
     */
    MastersController mastersController;

    /**
     * Each adapter is rebuilt when its list loads and stays null until then. This is why
     * ResetDropDown, ResetFields and the setters check for null before use.
     */
    MasterDropDownAdapter1 spnStateAdaptor;
    MasterDropDownAdapter1 spnDistrictAdaptor;
    MasterDropDownAdapter1 spnTehsilAdaptor;
    MasterDropDownAdapter1 spnVillageAdaptor;
    MasterDropDownAdapter1 spnYearsOfMfgAdaptor;
    MasterDropDownAdapter1 spnManufacturerProductAdopter;
    /**
     * Codes of the current choices, where 0 means none. onItemSelected sets them from the chosen
     * entry's ref_code, and FillDataToUI and SetCustDetail set them from stored data. SetDistrict,
     * SetTehsil and SetVillage read them to reselect a stored value after a list reloads, and
     * GetEnquiryData sends them. year_cd holds the year itself, because the year entries use the
     * year as ref_code.
     */
    int state_cd = 0, district_cd = 0, tehsil_cd = 0, village_cd = 0, year_cd = 0, manprod_cd = 0;

    /**
     * Empty for a new or not yet found customer. GetEnquiryData sends "0" in that case, and the
     * value is mirrored into aController.Cust_cd whenever it is set or cleared.
     */
    String cust_code = "";
    EnquiryEntity mEntity;
    /**
     * Looked up only in InitQuickEnquirySelection, which FillDataToUI calls. btn_new, GetDilaoge
     * and SetCustDetail use it later, so they depend on FillDataToUI having run first.
     */
    LinearLayout layoutQuickEnquiryPick;
    EnquiryFragmentAdaptor adapter1;
    LinearLayout layoutEnquiryNo;
    /**
     * Kept so the close icon inside the open enquiries dialog can dismiss it.
     */
    AlertDialog alertDialog_openenq;
    Enquiry_RecyListAdapter adapter;
    Button search_button, btn_cd_open, btn_cd_close, btn_new;
    TextView txt_village;
    /**
     * Looked up only in edit mode, when FillDataToUI shows the enquiry number.
     */
    TextView txtEquiryNo;

    RadioGroup RG_JD_Tractor;
    RadioButton RB_JD_Tractor_Yes, RB_JD_Tractor_No;
    LinearLayout ll_JDyes, ll_view;
    Switch switch_JD_tractor;
    /**
     * Village list loaded by SetVillage, from which the village picker dialog is built. It stays
     * null until SetVillage has run. SetTehsil uses a local variable of the same name, so loading
     * tehsils leaves this list alone.
     */
    ArrayList<MastersEntity> arraylists2;

    /**
     * Set by the radio group listener: 1 for the Yes button, 0 for No, and -1 when neither is
     * checked. GetEnquiryData sends it as p_JD_tractor.
     */
    public int JD_tractor = -1;
    /**
     * Location names of the loaded enquiry or customer. SetDistrict, SetTehsil and SetVillage show
     * them in the read-only old fields when the stored code resolves to the first list position.
     * ResetFields1 empties them.
     */
    String cust_district = "", cust_tehsil = "", cust_village = "";
    ImageView iv_cust_call;
    TextView tv_sold;

    /**
     * 0 while the form holds a looked-up or edited customer. GetDilaoge sets it to 1 once the user
     * agrees to add a new customer, and the loaders then always hide the old-name rows. btn_new
     * sets it back to 0.
     */
    public int new_usr = 0;

    /**
     * Result of the mobile lookup. SetCustDetail reads only element 0.
     */
    private CustomerEntity[] _listDataCustomer;
    TextView et_old_dist, et_old_Tehsil, et_old_Village;
    TextView txt_old_dist, txt_old_Tehsil, txt_old_Village;

    /**
     * Looks up the labels and applies the custom fonts. The three old-location labels start hidden
     * and appear only when SetDistrict, SetTehsil or SetVillage cannot match a stored code.
     */
    private void InitUI() {
        txt_ftehsil = (TextView) rootView.findViewById(R.id.txt_ftehsil);
        txt_districtname = (TextView) rootView.findViewById(R.id.txt_districtname);
        txt_fstatename = (TextView) rootView.findViewById(R.id.txt_fstatename);
        txt_floct = (TextView) rootView.findViewById(R.id.txt_floct);
        txt_fvillage = (TextView) rootView.findViewById(R.id.txt_fvillage);
        txt_fpincd = (TextView) rootView.findViewById(R.id.txt_fpincd);
        txt_faddress = (TextView) rootView.findViewById(R.id.txt_faddress);
        txt_faddr = (TextView) rootView.findViewById(R.id.txt_faddr);
        txt_femid = (TextView) rootView.findViewById(R.id.txt_femid);
        txt_faltmbl = (TextView) rootView.findViewById(R.id.txt_faltmbl);
        txt_fmblno = (TextView) rootView.findViewById(R.id.txt_fmblno);
        txt_fcname = (TextView) rootView.findViewById(R.id.txt_fcname);
        txt_presdetails = (TextView) rootView.findViewById(R.id.txt_presdetails);
        txt_fmname = (TextView) rootView.findViewById(R.id.txt_fmname);
        txt_JD_tractor = (TextView) rootView.findViewById(R.id.txt_JD_tractor);

        txt_old_dist = (TextView) rootView.findViewById(R.id.txt_old_dist);
        txt_old_Tehsil = (TextView) rootView.findViewById(R.id.txt_old_Tehsil);
        txt_old_Village = (TextView) rootView.findViewById(R.id.txt_old_Village);

        txt_village = (TextView) rootView.findViewById(R.id.txt_village);
        txt_ftractr_ser_no = (TextView) rootView.findViewById(R.id.txt_ftractr_ser_no);
        txt_fregno = (TextView) rootView.findViewById(R.id.txt_fregno);
        txt_fmodl = (TextView) rootView.findViewById(R.id.txt_fmodl);
        txt_fyearmfg = (TextView) rootView.findViewById(R.id.txt_fyearmfg);
        txt_fmanname = (TextView) rootView.findViewById(R.id.txt_fmanname);
        tv_sold = (TextView) rootView.findViewById(R.id.tv_sold);
        staticUtilsMethods.ApplyCustomFont_textView(tv_sold, aController.m_context);

        staticUtilsMethods.ApplyCustomFont_textView(txt_ftractr_ser_no, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fregno, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmodl, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fyearmfg, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmanname, aController.m_context);

        staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_presdetails, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fcname, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmblno, getContext());

        staticUtilsMethods.ApplyCustomFont_textView(txt_faltmbl, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_femid, getContext());
        staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_faddr, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_faddress, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fpincd, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fvillage, getContext());
        staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_floct, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fstatename, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_districtname, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_ftehsil, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmname, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_JD_tractor, getContext());

        staticUtilsMethods.ApplyCustomFont_textView(txt_old_dist, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_old_Tehsil, getContext());
        staticUtilsMethods.ApplyCustomFont_textView(txt_old_Village, getContext());

        staticUtilsMethods.ApplyCustomFont_textView(txt_village, getContext());

        // Hidden at start so a blank form shows no old-value rows. The matching et_old fields are
        // hidden in InitUIParams.
        txt_old_dist.setVisibility(View.GONE);
        txt_old_Tehsil.setVisibility(View.GONE);
        txt_old_Village.setVisibility(View.GONE);

    }

    TextView txt_ftehsil, txt_districtname, txt_fstatename, txt_floct, txt_fvillage, txt_fpincd, txt_faddress, txt_faddr,
            txt_femid, txt_faltmbl, txt_fmblno, txt_fcname, txt_presdetails, txt_fmname, txt_JD_tractor,
            txt_ftractr_ser_no, txt_fregno, txt_fmodl, txt_fyearmfg, txt_fmanname;

    /**
     * Looks up the inputs, spinners and buttons and attaches the click, search, village,
     * new-customer and radio listeners. The whole body is one try block, so an exception stops
     * every later lookup and listener from being set, and it is only logged.
     */
    private void InitUIParams() {
        try {

            layoutEnquiryNo = (LinearLayout) rootView.findViewById(R.id.layoutEnquiryNo);
            layoutEnquiryNo.setVisibility(View.GONE);
            ll_view = (LinearLayout) rootView.findViewById(R.id.ll_view);
            ll_JDyes = (LinearLayout) rootView.findViewById(R.id.ll_JDyes);

            txtCustomerName = (EditText) rootView.findViewById(R.id.txtCustomerName);
            txtlname = (EditText) rootView.findViewById(R.id.txtlname);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustomerName, getContext());
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtlname, getContext());

            txtMobileNumber = (EditText) rootView.findViewById(R.id.txtMobileNumber);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtMobileNumber, getContext());

            txtLandlineNumber = (EditText) rootView.findViewById(R.id.txtLandlineNumber);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtLandlineNumber, getContext());

            txtEmailAddress = (EditText) rootView.findViewById(R.id.txtEmailAddress);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtEmailAddress, getContext());

            txtAddress = (EditText) rootView.findViewById(R.id.txtAddress);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtAddress, getContext());
            txtPinCode = (EditText) rootView.findViewById(R.id.txtPinCode);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtPinCode, getContext());
            txtVillage = (EditText) rootView.findViewById(R.id.txtVillage);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtVillage, getContext());
            txt_registration_no = (EditText) rootView.findViewById(R.id.txt_registration_no);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txt_registration_no, getContext());
            txt_tractor_serial_no = (EditText) rootView.findViewById(R.id.txt_tractor_serial_no);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txt_tractor_serial_no, getContext());
            txtmname = (EditText) rootView.findViewById(R.id.txtmname);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtmname, getContext());

            et_old_dist = (TextView) rootView.findViewById(R.id.et_old_dist);
            et_old_Tehsil = (TextView) rootView.findViewById(R.id.et_old_Tehsil);
            et_old_Village = (TextView) rootView.findViewById(R.id.et_old_Village);
            staticUtilsMethods.ApplyCustomFont_textView(et_old_dist, getContext());
            staticUtilsMethods.ApplyCustomFont_textView(et_old_Tehsil, getContext());
            staticUtilsMethods.ApplyCustomFont_textView(et_old_Village, getContext());
            et_old_dist.setVisibility(View.GONE);
            et_old_Tehsil.setVisibility(View.GONE);
            et_old_Village.setVisibility(View.GONE);

            spnState = (Spinner) rootView.findViewById(R.id.spnState);
            spnDistrict = (Spinner) rootView.findViewById(R.id.spnDistrict);
            spnTehsil = (Spinner) rootView.findViewById(R.id.spnTehsil);
            spnVillage = (Spinner) rootView.findViewById(R.id.spnVillage);

            txt_village = (TextView) rootView.findViewById(R.id.txt_village);
            staticUtilsMethods.ApplyCustomFont_textView(txt_village, aController.m_context);
            search_button = (Button) rootView.findViewById(com.google.android.material.R.id.search_button);
            btn_cd_open = (Button) rootView.findViewById(R.id.btn_cd_open);
            btn_cd_close = (Button) rootView.findViewById(R.id.btn_cd_close);
            btn_new = (Button) rootView.findViewById(R.id.btn_new);
            // Both start enabled. btn_new disables them when the form goes back to search mode,
            // and SetCustDetail enables them again once a customer is found.
            btn_cd_open.setEnabled(true);
            btn_cd_close.setEnabled(true);

            spnManufacturerProduct = (Spinner) rootView.findViewById(R.id.spnManufacturerProduct);
            spnYearsOfMfg = (Spinner) rootView.findViewById(R.id.spnYearOfMfg);

            /**********Set on click listener to call ***************/
            iv_cust_call = (ImageView) rootView.findViewById(R.id.iv_cust_call);
            // Places a direct call to the typed number. The number needs more than 9 characters: a
            // 10-digit number passes, while "98765" only shows the toast.
            iv_cust_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (txtMobileNumber.getText().toString().length() > 9) {
                        // Runtime permissions exist only from API 23, so below that the check
                        // succeeds whenever the permission is declared. From 23 the request goes
                        // to the activity with request code 1, and its result is handled there,
                        // not here.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Ask for the call permission and stop here; the user has to tap again
                            if (Build.VERSION.SDK_INT >= 23) {
                                getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                            }
                            return;
                        }
                        if (txtMobileNumber != null && txtMobileNumber.getText().toString().length() > 0) {
                            // The call is placed only when staticUtilsMethods.checkSim reports
                            // true. Otherwise a message dialog is shown and nothing is dialed.
                            boolean simFlag = staticUtilsMethods.checkSim(getContext());
                            if (simFlag) {
                                String number = txtMobileNumber.getText().toString();
                                // ACTION_CALL dials at once and needs CALL_PHONE, which is why the
                                // check above comes first. call() below uses ACTION_DIAL, which
                                // only opens the dialer.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + number));
                                getContext().startActivity(intent);
                            } else {
                                staticUtilsMethods.showMsg((Activity) getContext(), "", "", "Network Problem . Please try again later.");
                            }

                        }

                    } else {
                        Toast.makeText(getContext(), "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            /**************Set on click Listeners to button********************/
            search_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the lookup for the typed mobile number, again requiring more than 9
                    // characters. The location codes are cleared first, so codes from a previous
                    // customer cannot be reselected when the new customer's lists load.
                    if (txtMobileNumber.getText().toString().length() > 9) {

                        String mobileNo = txtMobileNumber.getText().toString();
                        // Stored in the application object so other parts can read the searched
                        // number.
                        aController.Cust_MobNo = mobileNo;
                        state_cd = 0;
                        district_cd = 0;
                        tehsil_cd = 0;
                        village_cd = 0;
                        ResetDropDown(0);


                        new MastersDBMethods(getContext());
                        // The state adapter is rebuilt so the state spinner shows a fresh list
                        // before the lookup result selects a state in it.
                        final ArrayList<MastersEntity> arraylists1 = MastersDBMethods.SelectRecords_State();
                        spnStateAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                                R.layout.spinner_rows, arraylists1);
                        spnStateAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnState.setAdapter(spnStateAdaptor);

                        CallApiForCustomer(mobileNo);
                        // Blocks repeated lookups while the request is pending. btn_new and the No
                        // button of GetDilaoge make it clickable again.
                        search_button.setClickable(false);
                        RB_JD_Tractor_No.setChecked(false);
                        RB_JD_Tractor_Yes.setChecked(false);


                    } else {
                        Toast.makeText(getContext(), "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // Opens the searchable village picker built from the list SetVillage loaded last.
            txt_village.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAlertForViewData(getActivity(), arraylists2);
                }
            });
            // Takes the form back to search mode for another customer. It shows the search button
            // again, clears and re-enables every field, clears new_usr and cust_code, and hides
            // the old-location rows and texts.
            btn_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_new.setVisibility(View.GONE);
                    search_button.setVisibility(View.VISIBLE);
                    search_button.setClickable(true);

                    ResetFields();
                    EnableField();
                    new_usr = 0;
                    cust_code = "";

                    // These stay disabled until SetCustDetail loads a customer.
                    btn_cd_open.setEnabled(false);
                    btn_cd_close.setEnabled(false);
                    txtMobileNumber.setEnabled(true);
                    layoutQuickEnquiryPick.setVisibility(View.VISIBLE);
                    RB_JD_Tractor_No.setChecked(false);
                    RB_JD_Tractor_Yes.setChecked(false);
                    et_old_dist.setText("");
                    et_old_Tehsil.setText("");
                    et_old_Village.setText("");

                    txt_old_dist.setVisibility(View.GONE);
                    et_old_dist.setVisibility(View.GONE);
                    txt_old_Tehsil.setVisibility(View.GONE);
                    et_old_Tehsil.setVisibility(View.GONE);
                    txt_old_Village.setVisibility(View.GONE);
                    et_old_Village.setVisibility(View.GONE);
                    txt_village.setText("");


                }
            });
            RG_JD_Tractor = (RadioGroup) rootView.findViewById(R.id.RG_JD_Tractor);
            RB_JD_Tractor_No = (RadioButton) rootView.findViewById(R.id.RB_JD_Tractor_No);
            RB_JD_Tractor_Yes = (RadioButton) rootView.findViewById(R.id.RB_JD_Tractor_Yes);

            // Reads the checked id from the group rather than the listener argument. When
            // ResetFields calls clearCheck, the id is -1, so the last branch runs: JD_tractor
            // becomes -1 and the tractor details section is hidden.
            RG_JD_Tractor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    try {
                        int selectedId = RG_JD_Tractor.getCheckedRadioButtonId();
                        final View radioButton = RG_JD_Tractor.findViewById(selectedId);
                        if (selectedId == R.id.RB_JD_Tractor_No) {
                            JD_tractor = 0;
                            ll_JDyes.setVisibility(View.GONE);
                        } else if (selectedId == R.id.RB_JD_Tractor_Yes) {
                            // Yes shows the section holding the model, year, registration and
                            // serial inputs. No and no choice both hide it.
                            JD_tractor = 1;
                            ll_JDyes.setVisibility(View.VISIBLE);
                        } else {
                            JD_tractor = -1;
                            ll_JDyes.setVisibility(View.GONE);
                        }

                    } catch (Exception ex) {
                        staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-InitUIParams() " + staticUtilsMethods.getStackTrace(ex));
                    }

                }
            });

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-InitUIParams() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    EditText txtCustomerName, txtMobileNumber, txtLandlineNumber, txtEmailAddress,
            txtAddress, txtPinCode, txtVillage, txtmname, txtlname, txt_registration_no, txt_tractor_serial_no;
    Spinner spnState, spnDistrict, spnTehsil, spnVillage, spnYearsOfMfg, spnManufacturerProduct;

    /**
     * Creates a new EnquiryController for each lookup and replaces the shared one in aController.
     * In edit mode FillDataToUI reads its mEntity, so this replacement changes what a later
     * FillDataToUI would load.
     */
    private void CallApiForCustomer(String mobileNo) {
        aController.enquiryController = new EnquiryController(this, getContext(),
                aController, aController.mainActivity.iHttpAsyncTask_JSON);
        aController.enquiryController.GetCustomerDetails(mobileNo);
    }

    /**
     * Registers this fragment with the masters controller, then fills the state, year and model
     * spinners and makes this fragment their selection listener. It depends on InitUIParams having
     * found the spinners.
     */
    private void InitSpinners() {
        try {
            mastersController.enquiryFragment_CustomerDetails = this;
            new MastersDBMethods(getContext());
            final ArrayList<MastersEntity> arraylists1 = MastersDBMethods.SelectRecords_State();
            spnStateAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylists1);
            spnStateAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnState.setAdapter(spnStateAdaptor);
            spnState.setOnItemSelectedListener(this);


            // Position 0 is a placeholder with ref_code 0, so onItemSelected turns position 0 into
            // year_cd 0. 1999 sits at position 1, and each later year is one position further, up
            // to the current year.
            ArrayList<MastersEntity> arraylists = new ArrayList<>();
            MastersEntity a = new MastersEntity();
            a.ref_code = 0;
            a.display_name = "Select Manufacturer Year";
            arraylists.add(a);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            MastersEntity v = null;
            for (int i = 1999; i <= currentYear; i++) {
                v = new MastersEntity();
                v.ref_code = i;
                v.display_name = String.valueOf(i);
                arraylists.add(v);
            }
            spnYearsOfMfgAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylists);
            spnYearsOfMfgAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnYearsOfMfg.setAdapter(spnYearsOfMfgAdaptor);
            spnYearsOfMfg.setOnItemSelectedListener(this);

            // The model list comes from the local masters database, and its selected entry's
            // ref_code becomes manprod_cd.
            final ArrayList<MastersEntity> arraylist = MastersDBMethods.SelectRecords_Model();
            spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylist);
            spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
            spnManufacturerProduct.setOnItemSelectedListener(this);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-InitSpinners() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Allows only ASCII letters and spaces. Any insertion with another character is dropped whole:
     * pasting "Ram1" inserts nothing, while deletions pass because their source is empty.
     * setFilters replaces any filters already on the field, such as a length limit.
     */
    private void SetEditTextInputTypes(EditText editTextInputTypes) {
        if (editTextInputTypes != null) {
            try {
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) {
                            return source;
                        } else if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        } else {
                            return "";
                        }
                    }
                };
                editTextInputTypes.setFilters(new InputFilter[]{filter});
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-SetEditTextInputTypes() " + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Casts the application to gApps and takes the masters controller from the MainActivity
     * instance before inflating the layout without attaching it. aController must be set here
     * because every Init method reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        aController = (gApps) getActivity().getApplication();
        rootView = inflater.inflate(R.layout.fragment_enquiry_customer_details1, container, false);

        mastersController = MainActivity.newInstance().mastersController;

        return rootView;
    }

    /**
     * The order matters: InitUI and InitUIParams find the views, InitSpinners gives the spinners
     * their adapters, and FillDataToUI then selects values in those adapters.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitUI();
        InitUIParams();
        InitSpinners();
        FillDataToUI();
    }

    /**
     * Always clears the form first. In edit mode it fills the fields from
     * aController.enquiryController.mEntity and locks most of them. In edit mode without a
     * controller it only resets. Outside edit mode it shows the quick enquiry section. An
     * exception anywhere stops the fill part way, and it is only logged.
     */
    public void FillDataToUI() {
        try {
            ResetFields();
            if (ApplicationConstant.isEnquiryEditMode) {
                if (aController.enquiryController != null) {
                    // Get results from enquiry controller after click on edit enquiry
                    if (aController.enquiryController.mEntity != null) {
                        aController.m_ref_name = "";
                        InitQuickEnquirySelection(false);
                        // The enquiry number row appears only in edit mode.
                        layoutEnquiryNo.setVisibility(View.VISIBLE);
                        txtEquiryNo = (TextView) rootView.findViewById(R.id.txtEquiryNo);
                        staticUtilsMethods.ApplyCustomFont_textView_Bold(txtEquiryNo, getContext());
                        txtEquiryNo.setText(aController.enquiryController.mEntity.MainEnquiryID);
                        // Search and new are disabled so the edited enquiry's customer cannot be
                        // swapped for another.
                        search_button.setEnabled(false);
                        btn_new.setEnabled(false);

                        txtMobileNumber.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_mobno));
                        // The mobile field is not focusable, so it cannot be edited, but it stays
                        // enabled so it still receives touches. The touch listener below turns a
                        // tap into opening the dialer.
                        txtMobileNumber.setFocusable(false);
                        txtMobileNumber.setEnabled(true);

                        // Fires only on ACTION_UP, so a tap opens the dialer once. Returning false
                        // lets the view go on handling the touch as usual.
                        txtMobileNumber.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    String number = txtMobileNumber.getText().toString();
                                    if (number.length() > 9) {
                                        call(number);
                                    } else {
                                        Toast.makeText(getContext(), "Please Enter Valid Mobile Number", Toast.LENGTH_LONG).show();
                                    }
                                }
                                return false;
                            }
                        });


                        txtCustomerName.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_name));
                        txtCustomerName.setEnabled(false);
                        cust_code = aController.enquiryController.mEntity.cust_cd;
                        aController.Cust_cd = aController.enquiryController.mEntity.cust_cd;
                        txtmname.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_fathername));
                        txtmname.setEnabled(false);
                        txtlname.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_lastname));
                        txtlname.setEnabled(false);
                        txtLandlineNumber.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_contactno));
                        txtLandlineNumber.setEnabled(false);

                        // Values other than 0 and 1 leave both buttons unchecked, because
                        // ResetFields has already cleared the group.
                        if (aController.enquiryController.mEntity.p_JD_tractor == 1) {
                            RB_JD_Tractor_Yes.setChecked(true);
                            RB_JD_Tractor_No.setChecked(false);
                        } else if (aController.enquiryController.mEntity.p_JD_tractor == 0) {
                            RB_JD_Tractor_Yes.setChecked(false);
                            RB_JD_Tractor_No.setChecked(true);
                        }

                        txt_registration_no.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_jd_rc_no));
                        txt_registration_no.setEnabled(false);
                        txt_tractor_serial_no.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_jd_sr_no));
                        txt_tractor_serial_no.setEnabled(false);
                        txtEmailAddress.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_email));
                        txtAddress.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_address));
                        txtPinCode.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_pincode));
                        txtVillage.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.cust_village));
                        // An empty string becomes 0; otherwise the text is parsed, so "2015"
                        // becomes year_cd 2015. Non-numeric or null text throws into the outer
                        // catch, which leaves the location codes below unset and the spinners
                        // unselected.
                        if(aController.enquiryController.mEntity.m_jd_model_year.equalsIgnoreCase(""))
                            year_cd=0;
                        else
                            year_cd = Integer.parseInt(aController.enquiryController.mEntity.m_jd_model_year);
                        if(aController.enquiryController.mEntity.m_jd_model_cd.equalsIgnoreCase(""))
                            manprod_cd=0;
                        else
                            manprod_cd = Integer.parseInt(aController.enquiryController.mEntity.m_jd_model_cd);
                        // The codes are stored before the state is selected. When the state
                        // listener runs, the matching ref_code keeps district_cd, tehsil_cd and
                        // village_cd, so the lists loaded next can reselect them.
                        state_cd = aController.enquiryController.mEntity.cust_state_cd;
                        district_cd = aController.enquiryController.mEntity.cust_dist_cd;
                        tehsil_cd = aController.enquiryController.mEntity.cust_block_cd;
                        village_cd = aController.enquiryController.mEntity.village_cd;
                        System.out.println("swappy --> village by enq - "+aController.enquiryController.mEntity.village_cd);
                        cust_district = aController.enquiryController.mEntity.district_nm;
                        cust_tehsil = aController.enquiryController.mEntity.tehsil_nm;
                        cust_village = aController.enquiryController.mEntity.cust_village;

                        txtEmailAddress.setEnabled(false);
                        txtAddress.setEnabled(false);
                        txtPinCode.setEnabled(false);
                        // The village choice stays open only when the enquiry has no village code.
                        // For example, village_cd 0 lets the user pick one, while any other code
                        // locks both village controls.
                        if (village_cd == 0) {
                            spnVillage.setEnabled(true);
                            txt_village.setEnabled(true);
                        } else {
                            spnVillage.setEnabled(false);
                            txt_village.setEnabled(false);
                        }
                        // State, district and tehsil are locked. SetDistrict, SetTehsil and
                        // SetVillage unlock some of them again when a stored code resolves to
                        // position 0.
                        spnState.setEnabled(false);
                        spnTehsil.setEnabled(false);
                        spnDistrict.setEnabled(false);
                        RB_JD_Tractor_No.setClickable(false);
                        RB_JD_Tractor_Yes.setClickable(false);

                        // Selecting the stored state starts the cascade through onItemSelected.
                        // The year and model selections use the codes parsed above.
                        if (spnStateAdaptor != null) {
                            spnState.setSelection(spnStateAdaptor.GetSelectedPositionByID(state_cd));
                        }
                        if (spnYearsOfMfgAdaptor != null) {
                            spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));
                        }
                        if (spnManufacturerProductAdopter != null) {
                            spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manprod_cd));
                        }

                    }
                } else {
                    ResetFields();
                }
            } else {
                InitQuickEnquirySelection(true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-FillDataToUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and needs no permission. When no
     * app can handle it, the exception is ignored and nothing happens.
     */
    public void call(String number) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
        }
    }

    /**
     * Keeps the entity and refreshes all four pages of the hosting pager in order. Pages 0 to 3
     * must be the four fragment types cast below; otherwise the ClassCastException is logged and
     * the later pages are not refreshed. This page's FillDataToUI reads
     * aController.enquiryController.mEntity, not the argument.
     */
    public void SetEnquiryDetail(EnquiryEntity mEntity) {
        try {
            this.mEntity = mEntity;
            // The pager adapter of the screen hosting these pages.
            adapter1 = ApplicationConstant.isEnquiryEditMode ? aController.editSingleEnquiryActivity.adapter : aController.newEnquiryFragment.adapter;
            // Customer Details Fragment
            EnquiryFragment_CustomerDetails enquiryFragment_customerDetails = (EnquiryFragment_CustomerDetails) adapter1.getItem(0);
            enquiryFragment_customerDetails.FillDataToUI();

            // Old Tractor Details Fragment
            EnquiryFragment_OldTractorDetails enquiryFragment_oldDetails = (EnquiryFragment_OldTractorDetails) adapter1.getItem(1);
            enquiryFragment_oldDetails.FillDataToUI();

            // Enquiry Details Fragment
            EnquiryFragment_EnquiryDetails enquiryFragment_enquiryDetails = (EnquiryFragment_EnquiryDetails) adapter1.getItem(2);
            enquiryFragment_enquiryDetails.FillDataToUI();

            // Enquiry Status Fragment
            EnquiryFragment_EnquiryStatus enquiryFragment_enquiryStatus = (EnquiryFragment_EnquiryStatus) adapter1.getItem(3);
            enquiryFragment_enquiryStatus.FillDataToUI();

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-SetEnquiryDetail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Clears every input and selection code and empties the dependent dropdowns. village_cd is
     * reset here as well, and ResetFields1 and btn_new also clear the village name.
     */
    public void ResetFields() {
        try {
            if (txtMobileNumber != null)
                txtMobileNumber.setText("");

            // The focus goes back to the mobile number, where a new search starts.
            txtMobileNumber.requestFocus();

            if (txtLandlineNumber != null)
                txtLandlineNumber.setText("");

            if (txtEmailAddress != null)
                txtEmailAddress.setText("");

            if (txtAddress != null)
                txtAddress.setText("");

            if (txtPinCode != null)
                txtPinCode.setText("");

            if (txtVillage != null)
                txtVillage.setText("");

            if (txtmname != null)
                txtmname.setText("");
            if (txtlname != null)
                txtlname.setText("");
            if (txt_registration_no != null)
                txt_registration_no.setText("");
            if (txt_tractor_serial_no != null)
                txt_tractor_serial_no.setText("");

            state_cd = 0;
            district_cd = 0;
            tehsil_cd = 0;
            village_cd = 0;
            year_cd = 0;
            manprod_cd = 0;

            // Moves the state spinner to the entry that code 0 maps to. The dependent lists are
            // emptied by ResetDropDown at the end.
            if (spnStateAdaptor != null)
                spnState.setSelection(spnStateAdaptor.GetSelectedPositionByID(0));

            if (spnYearsOfMfgAdaptor != null)
                spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));

            if (spnManufacturerProductAdopter != null)
                spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manprod_cd));

            if (txtCustomerName != null)
                txtCustomerName.setText("");

            if (txt_tractor_serial_no != null)
                txt_tractor_serial_no.setText("");

            if (txt_registration_no != null)
                txt_registration_no.setText("");
            // clearCheck makes the radio listener set JD_tractor to -1 and hide the tractor
            // section. The explicit assignment below gives the same value even if the listener did
            // not run.
            RG_JD_Tractor.clearCheck();
            RB_JD_Tractor_Yes.setChecked(false);
            RB_JD_Tractor_No.setChecked(false);
            JD_tractor = -1;
            cust_code = "";
            // Clearing the application copy keeps other pages from seeing the previous customer's
            // code.
            aController.Cust_cd = cust_code;

            ResetDropDown(0);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-ResetFields() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Loads the districts of parentId from the local masters database into a new adapter and
     * reselects district_cd. For an existing customer, a code that resolves to position 0 shows
     * the stored district, tehsil and village names in the old fields, raises p_is_village_update
     * and unlocks the district spinner so a valid district can be picked. For a new customer the
     * old rows are always hidden.
     */
    public void SetDistrict(int parentId) {
        try {
            new MastersDBMethods(getContext());
            final ArrayList<MastersEntity> arraylists1 = MastersDBMethods.SelectRecords_District(parentId);
            spnDistrictAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylists1);
            spnDistrictAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDistrict.setAdapter(spnDistrictAdaptor);
            spnDistrictAdaptor.notifyDataSetChanged();
            spnDistrict.setOnItemSelectedListener(this);
            System.out.println("swappy set district --> "+district_cd);
            spnDistrict.setSelection(spnDistrictAdaptor.GetSelectedPositionByID(district_cd));

            if (new_usr == 0) {
                if (spnDistrictAdaptor.GetSelectedPositionByID(district_cd) == 0) {
                    txt_old_dist.setVisibility(View.VISIBLE);
                    et_old_dist.setVisibility(View.VISIBLE);
                    et_old_dist.setText(cust_district);

                    txt_old_Tehsil.setVisibility(View.VISIBLE);
                    et_old_Tehsil.setVisibility(View.VISIBLE);
                    et_old_Tehsil.setText(cust_tehsil);

                    txt_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setText(cust_village);
                    // Raised to 1 whenever a stored location cannot be matched. SetCustDetail also
                    // raises it for a village code of 0, and GetDilaoge raises it for a new
                    // customer.
                    aController.p_is_village_update =1;
                    et_old_dist.setEnabled(false);
                    spnDistrict.setEnabled(true);
                } else {
                    txt_old_dist.setVisibility(View.GONE);
                    et_old_dist.setVisibility(View.GONE);

                    txt_old_Tehsil.setVisibility(View.GONE);
                    et_old_Tehsil.setVisibility(View.GONE);

                    txt_old_Village.setVisibility(View.GONE);
                    et_old_Village.setVisibility(View.GONE);
                }
            } else {
                txt_old_dist.setVisibility(View.GONE);
                et_old_dist.setVisibility(View.GONE);

                txt_old_Tehsil.setVisibility(View.GONE);
                et_old_Tehsil.setVisibility(View.GONE);

                txt_old_Village.setVisibility(View.GONE);
                et_old_Village.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("ExchangeEnquiryFragment_CustomerDetails-SetDistrict() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Loads the tehsils of parentId and reselects tehsil_cd. For an existing customer, an
     * unmatched tehsil shows the old tehsil and village names, raises p_is_village_update and
     * unlocks the tehsil and district spinners. The list is held in a local variable, so the
     * village picker's list is unchanged.
     */
    public void SetTehsil(int parentId) {
        try {
            new MastersDBMethods(getContext());
            final ArrayList<MastersEntity> arraylists2 = MastersDBMethods.SelectRecords_Tehsil(parentId);
            spnTehsilAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylists2);
            spnTehsilAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTehsil.setAdapter(spnTehsilAdaptor);
            spnTehsilAdaptor.notifyDataSetChanged();
            spnTehsil.setOnItemSelectedListener(this);
            System.out.println("swappy set tehsil --> "+tehsil_cd+" -- "+spnTehsilAdaptor.GetSelectedPositionByID(tehsil_cd));
            spnTehsil.setSelection(spnTehsilAdaptor.GetSelectedPositionByID(tehsil_cd));

            if (new_usr == 0) {
                if (spnTehsilAdaptor.GetSelectedPositionByID(tehsil_cd) == 0) {
                    txt_old_Tehsil.setVisibility(View.VISIBLE);
                    et_old_Tehsil.setVisibility(View.VISIBLE);
                    et_old_Tehsil.setText(cust_tehsil);

                    txt_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setText(cust_village);
                    aController.p_is_village_update =1;

                    et_old_Tehsil.setEnabled(false);

                    spnTehsil.setEnabled(true);
                    spnDistrict.setEnabled(true);
                } else {
                    txt_old_Tehsil.setVisibility(View.GONE);
                    et_old_Tehsil.setVisibility(View.GONE);
                    txt_old_Village.setVisibility(View.GONE);
                    et_old_Village.setVisibility(View.GONE);
                }
            } else {
                txt_old_Tehsil.setVisibility(View.GONE);
                et_old_Tehsil.setVisibility(View.GONE);
                txt_old_Village.setVisibility(View.GONE);
                et_old_Village.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-SetTehsil() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Loads the villages of parentId into the field the village picker reads, then reselects
     * village_cd. For an existing customer, an unmatched code shows the old village name, asks for
     * a selection and unlocks the tehsil and district spinners; a matched code shows the village
     * name looked up by its code. New customers always see the selection prompt.
     */
    public void SetVillage(int parentId) {
        try {
            MastersDBMethods mastersDBMethods = new MastersDBMethods(getContext());
            arraylists2 = MastersDBMethods.SelectRecords_Village(parentId);
            spnVillageAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, arraylists2);
            spnVillageAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnVillage.setAdapter(spnVillageAdaptor);
            spnVillageAdaptor.notifyDataSetChanged();
            spnVillage.setOnItemSelectedListener(this);
            System.out.println("swappy set village --> "+village_cd+" -- "+spnVillageAdaptor.GetSelectedPositionByID(village_cd));
            spnVillage.setSelection(spnVillageAdaptor.GetSelectedPositionByID(village_cd));

            if (new_usr == 0) {
                if (spnVillageAdaptor.GetSelectedPositionByID(village_cd) == 0) {
                    txt_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setVisibility(View.VISIBLE);
                    et_old_Village.setText(cust_village);
                    aController.p_is_village_update =1;
                    et_old_Village.setEnabled(false);
                    spnVillage.setEnabled(true);
                    txt_village.setText("Select Village");
                    spnTehsil.setEnabled(true);
                    spnDistrict.setEnabled(true);

                } else {
                    txt_old_Village.setVisibility(View.GONE);
                    et_old_Village.setVisibility(View.GONE);
                    // The name comes from the masters database by code, not from the adapter, so
                    // it shows even though the village choice is made through the picker dialog.
                    String newVillageName=mastersDBMethods.SelectRecords_Village_nm(village_cd);
                    txt_village.setText(newVillageName);

                }
            } else {
                txt_old_Village.setVisibility(View.GONE);
                et_old_Village.setVisibility(View.GONE);
                txt_village.setText("Select Village");
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-SetVillage() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * One listener serves all six spinners and finds the source by comparing hash codes with each
     * spinner. On the state, district, tehsil and village spinners, position 0 is ignored. On the
     * year and model spinners, position 0 resets the code to 0.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {


            if (adapterView.hashCode() == spnState.hashCode()) {
                if (i != 0) {
                    MastersEntity v = spnStateAdaptor.GetValueAtIndex(i);
                    // The lower codes are kept only when the same state is selected again. A
                    // programmatic reselect of the loaded customer's state keeps them for the
                    // lists that follow, while a user switching to another state clears them.
                    if (v.ref_code != state_cd) {
                        district_cd = 0;
                        tehsil_cd = 0;
                        village_cd = 0;
                    }
                    state_cd = v.ref_code;
                    // Empties the district, tehsil and village lists before the masters controller
                    // is asked for the districts of the new state.
                    ResetDropDown(0);
                    mastersController.GetDistrictMaster(v.ref_code, 2);
                }
            } else if (adapterView.hashCode() == spnDistrict.hashCode()) {
                if (i != 0) {
                    MastersEntity v = spnDistrictAdaptor.GetValueAtIndex(i);
                    // tehsil_cd and village_cd are not cleared here, so the tehsil list loaded
                    // next reselects the previous tehsil code if it belongs to this district.
                    district_cd = v.ref_code;
                    ResetDropDown(1);
                    mastersController.GetTehsilMaster(v.ref_code, 2);
                }
            } else if (adapterView.hashCode() == spnTehsil.hashCode()) {
                if (i != 0) {
                    MastersEntity v = spnTehsilAdaptor.GetValueAtIndex(i);
                    tehsil_cd = v.ref_code;
                    ResetDropDown(2);
                    // Choosing a tehsil requests both its villages and GET_BranchState for the
                    // same code.
                    mastersController.GetVillageMaster(v.ref_code, 2);
                    mastersController.GET_BranchState(v.ref_code, 2);
                }
            } else if (adapterView.hashCode() == spnVillage.hashCode()) {
                Log.i("VilageCheck13", String.valueOf(village_cd));
                if (i != 0) {
                    System.out.println("swappy set spnVillage --> "+i);
                    MastersEntity v = spnVillageAdaptor.GetValueAtIndex(i);
                    // The code changes only for a real entry, so position 0 leaves the previous
                    // village_cd in place. The picker dialog also sets village_cd directly.
                    village_cd = v.ref_code;
                }
            } else if (adapterView.hashCode() == spnYearsOfMfg.hashCode()) {
                if (i != 0) {
                    MastersEntity v = spnYearsOfMfgAdaptor.GetValueAtIndex(i);
                    year_cd = v.ref_code;
                    System.out.println("Tractor CD - " + year_cd);
                } else {
                    year_cd = 0;
                }
            } else if (adapterView.hashCode() == spnManufacturerProduct.hashCode()) {
                if (i != 0) {
                    MastersEntity v = spnManufacturerProductAdopter.GetValueAtIndex(i);
                    manprod_cd = v.ref_code;
                } else {
                    manprod_cd = 0;
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-onItemSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * groupid 0 empties the district, tehsil and village lists, 1 empties tehsil and village, and
     * 2 empties village only; other values do nothing. Only the adapters' items are removed, so
     * each spinner keeps its adapter until the next load replaces it. The null checks cover lists
     * that have not loaded yet.
     */
    public void ResetDropDown(int groupid) {
        try {
            if (groupid == 0) {
                if (spnDistrictAdaptor != null) {
                    spnDistrictAdaptor.clear();
                }
                if (spnTehsilAdaptor != null) {
                    spnTehsilAdaptor.clear();
                }
                if (spnVillageAdaptor != null) {
                    spnVillageAdaptor.clear();
                }
            } else if (groupid == 1) {
                if (spnTehsilAdaptor != null) {
                    spnTehsilAdaptor.clear();
                }
                if (spnVillageAdaptor != null) {
                    spnVillageAdaptor.clear();
                }
            } else if (groupid == 2) {
                if (spnVillageAdaptor != null) {
                    spnVillageAdaptor.clear();
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-ResetDropDown() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Builds a new EnquiryEntity from the form. Empty text becomes null, and the codes are copied
     * as they are. The village code is sent as text, so no village gives "0". The registration and
     * serial numbers are upper-cased. If an exception is thrown part way, the partly filled entity
     * is still returned.
     */
    public EnquiryEntity GetEnquiryData() {
        EnquiryEntity mEntity = new EnquiryEntity();
        try {
            mEntity.cust_name = txtCustomerName.getText().toString().length() == 0 ? null : txtCustomerName.getText().toString();
            mEntity.m_fathername = txtmname.getText().toString().length() == 0 ? null : txtmname.getText().toString();
            mEntity.m_lastname = txtlname.getText().toString().length() == 0 ? null : txtlname.getText().toString();
            mEntity.cust_mobno = txtMobileNumber.getText().toString().length() == 0 ? null : txtMobileNumber.getText().toString();
            mEntity.cust_contactno = txtLandlineNumber.getText().toString().length() == 0 ? null : txtLandlineNumber.getText().toString();
            mEntity.m_email = txtEmailAddress.getText().toString().length() == 0 ? null : txtEmailAddress.getText().toString();
            mEntity.cust_address = txtAddress.getText().toString().length() == 0 ? null : txtAddress.getText().toString();
            mEntity.cust_pincode = txtPinCode.getText().toString().length() == 0 ? null : txtPinCode.getText().toString();

            mEntity.cust_state_cd = state_cd;
            mEntity.cust_dist_cd = district_cd;
            mEntity.cust_block_cd = tehsil_cd;

            // cust_village carries the village code, not the name. The name lives in txt_village
            // and aController.village_name.
            mEntity.cust_village = String.valueOf(village_cd);
            mEntity.p_JD_tractor = JD_tractor;
            mEntity.m_jd_model_cd = String.valueOf(manprod_cd);
            mEntity.m_jd_model_year = String.valueOf(year_cd);

            mEntity.m_jd_rc_no = txt_registration_no.getText().toString().length() == 0 ? null : txt_registration_no.getText().toString().toUpperCase();
            mEntity.m_jd_sr_no = txt_tractor_serial_no.getText().toString().length() == 0 ? null : txt_tractor_serial_no.getText().toString().toUpperCase();
            if (cust_code.equalsIgnoreCase(""))
                mEntity.cust_cd = "0";
            else
                mEntity.cust_cd = cust_code;

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-GetEnquiryData() " + staticUtilsMethods.getStackTrace(ex));
        }
        return mEntity;
    }

    /**
     * Detaches the inflated view from its container when the view is destroyed.
     */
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

    /**
     * For a new enquiry it shows the quick enquiry section and wires its save button to
     * newEnquiryFragment.GetQuickEnquiries(). For an edit it hides the section. In both cases it
     * sets the layoutQuickEnquiryPick field that other methods use.
     */
    private void InitQuickEnquirySelection(boolean isNewEnquiry) {
        layoutQuickEnquiryPick = (LinearLayout) rootView.findViewById(R.id.layoutQuickEnquiryPick);
        if (isNewEnquiry) {
            layoutQuickEnquiryPick.setVisibility(View.VISIBLE);

            Button btnSaveEnquiry = (Button) rootView.findViewById(R.id.btnSaveEnquiry);
            staticUtilsMethods.ApplyCustomFont_Button(btnSaveEnquiry, getContext());

            btnSaveEnquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((gApps) aController).newEnquiryFragment.GetQuickEnquiries();
                }
            });
        } else {
            layoutQuickEnquiryPick.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from the first lookup result and locks the customer fields. A null array does
     * nothing, and an empty array throws on element 0 into the catch, leaving the form as it was.
     * Selecting the stored state starts the cascade, and the stored district, tehsil and village
     * codes are then reselected as each list loads.
     */
    public void SetCustDetail(CustomerEntity[] _listData) {
        try {
            _listDataCustomer = _listData;
            if (_listData != null) {
                cust_code = _listDataCustomer[0].cust_cd;
                aController.Cust_cd = cust_code;
                txtCustomerName.setText(_listDataCustomer[0].cust_name);
                txtCustomerName.setEnabled(false);
                txtMobileNumber.setEnabled(false);
                layoutQuickEnquiryPick.setVisibility(View.GONE);


                txtmname.setText(_listDataCustomer[0].m_FatherName);
                txtmname.setEnabled(false);

                txtlname.setText(_listDataCustomer[0].m_LastName);
                txtlname.setEnabled(false);

                txtLandlineNumber.setText(_listDataCustomer[0].cust_contactno);
                txtLandlineNumber.setEnabled(false);

                txtEmailAddress.setText(_listDataCustomer[0].m_email);
                txtEmailAddress.setEnabled(false);

                txtAddress.setText(_listDataCustomer[0].cust_address);
                txtAddress.setEnabled(false);

                txtPinCode.setText(_listDataCustomer[0].cust_pincode);
                txtPinCode.setEnabled(false);
                txtVillage.setEnabled(false);

                cust_district = _listDataCustomer[0].district;
                cust_tehsil = _listDataCustomer[0].Tehsil;
                cust_village = _listDataCustomer[0].m_village;
                state_cd = _listDataCustomer[0].cust_state_cd;
                if (spnStateAdaptor != null)
                    spnState.setSelection(spnStateAdaptor.GetSelectedPositionByID(state_cd));
                district_cd = _listDataCustomer[0].cust_dist_cd;
                tehsil_cd = _listDataCustomer[0].cust_block_cd;
                // "" and "0" both give village_cd 0; any other text is parsed, so "1234" gives
                // 1234. A village code of 0 also raises p_is_village_update.
                if (!_listDataCustomer[0].cust_village.equalsIgnoreCase("") &&
                        !_listDataCustomer[0].cust_village.equalsIgnoreCase("0"))
                    village_cd = Integer.parseInt(_listDataCustomer[0].cust_village);
                else
                    village_cd = 0;
                if (village_cd == 0) {
                    aController.p_is_village_update=1;
                }

                if (village_cd == 0) {
                    spnVillage.setEnabled(true);
                    txt_village.setEnabled(true);
                } else {
                    spnVillage.setEnabled(false);
                    txt_village.setEnabled(false);
                }

                // Keeps the looked-up value in the application object before the radio buttons are
                // set from it.
                aController.origenal_jd_value =_listDataCustomer[0].p_JD_tractor;
                if (_listDataCustomer[0].p_JD_tractor == 1){
                    Log.d("_listDataCustomer",""+_listDataCustomer[0].p_JD_tractor);
                    RB_JD_Tractor_Yes.setChecked(true);
                    RB_JD_Tractor_No.setChecked(false);
                } else if (_listDataCustomer[0].p_JD_tractor == 0){
                    Log.d("p_JD_tractor",""+ _listDataCustomer[0].p_JD_tractor);
                    RB_JD_Tractor_Yes.setChecked(false);
                    RB_JD_Tractor_No.setChecked(true);
                }

                // Any known answer, 0 or 1, locks both buttons, while -1 leaves them open for the
                // user.
                if (_listDataCustomer[0].p_JD_tractor != -1){
                    Log.d("p_JD_tractor-1",""+_listDataCustomer[0].p_JD_tractor);
                    RB_JD_Tractor_Yes.setClickable(false);
                    RB_JD_Tractor_No.setClickable(false);
                }
                // Empty text gives 0; otherwise the text is parsed. A non-numeric value throws
                // into the catch and skips every later step, including the button swap.
                if (!_listDataCustomer[0].m_jd_model_year.equalsIgnoreCase(""))
                    year_cd = Integer.parseInt(_listDataCustomer[0].m_jd_model_year);
                else
                    year_cd = 0;
                if (spnYearsOfMfgAdaptor != null)
                    spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));

                if (_listDataCustomer[0].m_jd_model_cd.equalsIgnoreCase(""))
                    manprod_cd = 0;
                else
                    manprod_cd = Integer.parseInt(_listDataCustomer[0].m_jd_model_cd);
                if (spnManufacturerProductAdopter != null)
                    spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manprod_cd));

                // The sold notice appears only when the lookup returns non-empty text for it.
                if (_listDataCustomer[0].m_sold_text.equalsIgnoreCase("")) {
                    tv_sold.setVisibility(View.GONE);
                } else {
                    tv_sold.setVisibility(View.VISIBLE);
                    tv_sold.setText(_listDataCustomer[0].m_sold_text);
                }

                txt_registration_no.setText(_listDataCustomer[0].m_jd_rc_no);
                txt_tractor_serial_no.setText(_listDataCustomer[0].m_jd_sr_no);

                // The tractor fields are locked only when both the model code and the year are
                // present. If either is empty, all four stay editable so the user can complete
                // them.
                if (!_listDataCustomer[0].m_jd_model_cd.equalsIgnoreCase("") &&
                        !_listDataCustomer[0].m_jd_model_year.equalsIgnoreCase("")) {
                    spnYearsOfMfg.setEnabled(false);
                    spnManufacturerProduct.setEnabled(false);
                    txt_tractor_serial_no.setEnabled(false);
                    txt_registration_no.setEnabled(false);
                } else {
                    spnYearsOfMfg.setEnabled(true);
                    spnManufacturerProduct.setEnabled(true);
                    txt_tractor_serial_no.setEnabled(true);
                    txt_registration_no.setEnabled(true);
                }

                spnState.setEnabled(false);
                spnTehsil.setEnabled(false);
                spnDistrict.setEnabled(false);

                if (village_cd == 0) {
                    spnVillage.setEnabled(true);
                    txt_village.setEnabled(true);
                } else {
                    spnVillage.setEnabled(false);
                    txt_village.setEnabled(false);
                }

                // The search button is swapped for the new button, which is the way back to an
                // empty search form.
                btn_new.setVisibility(View.VISIBLE);
                search_button.setVisibility(View.GONE);

                btn_cd_open.setEnabled(true);
                btn_cd_close.setEnabled(true);


            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-FillDataToUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Re-enables the customer and location inputs and the radio buttons. It leaves
     * txtMobileNumber, txtmname, txtlname, txtVillage and the tractor inputs as they are, so
     * callers set those themselves.
     */
    private void EnableField() {
        txtCustomerName.setEnabled(true);
        txtLandlineNumber.setEnabled(true);
        txtEmailAddress.setEnabled(true);
        txtAddress.setEnabled(true);
        txtPinCode.setEnabled(true);
        txt_village.setEnabled(true);
        txt_village.setClickable(true);
        spnState.setEnabled(true);
        spnTehsil.setEnabled(true);
        spnDistrict.setEnabled(true);
        spnVillage.setEnabled(true);
        RB_JD_Tractor_Yes.setClickable(true);
        RB_JD_Tractor_No.setClickable(true);
    }

    /**
     * Asks whether to add a new customer. The dialog cannot be cancelled, so one of the two
     * buttons must be pressed. Yes keeps the typed mobile number, unlocks the other fields, locks
     * the number, marks new_usr and raises p_is_village_update. No clears the whole form and
     * re-enables the search button.
     */
    public void GetDilaoge() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        // Setting Dialog Title
        alertDialog.setTitle("DealerDost");
        // Setting Dialog Message
        alertDialog.setMessage("Do you want to add new customer?");
        alertDialog.setCancelable(false);
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // ResetFields1 is used rather than ResetFields so the searched mobile
                        // number survives for the new customer.
                        ResetFields1();
                        EnableField();
                        txtMobileNumber.setEnabled(false);
                        layoutQuickEnquiryPick.setVisibility(View.VISIBLE);
                        new_usr = 1;
                        aController.p_is_village_update=1;


                        et_old_dist.setVisibility(View.GONE);
                        et_old_Tehsil.setVisibility(View.GONE);
                        et_old_Village.setVisibility(View.GONE);

                        txt_old_dist.setVisibility(View.GONE);
                        txt_old_Tehsil.setVisibility(View.GONE);
                        txt_old_Village.setVisibility(View.GONE);

                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ResetFields();
                        dialog.dismiss();
                        search_button.setClickable(true);
                    }
                });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Works like ResetFields but keeps the mobile number text. It also swaps the search button for
     * the new button, clears the village text and the cached location names, and unchecks the
     * radio buttons without clearCheck. cust_code is not changed here.
     */
    public void ResetFields1() {
        try {
            btn_new.setVisibility(View.VISIBLE);
            search_button.setVisibility(View.GONE);
            txtMobileNumber.requestFocus();

            if (txtLandlineNumber != null)
                txtLandlineNumber.setText("");

            if (txtEmailAddress != null)
                txtEmailAddress.setText("");

            if (txtAddress != null)
                txtAddress.setText("");

            if (txtPinCode != null)
                txtPinCode.setText("");

            if (txtVillage != null)
                txtVillage.setText("");

            if (txtmname != null)
                txtmname.setText("");
            if (txtlname != null)
                txtlname.setText("");

            state_cd = 0;
            district_cd = 0;
            tehsil_cd = 0;
            village_cd = 0;
            txt_village.setText("");

            // Emptying the cached names keeps the previous customer's district, tehsil and village
            // from appearing in the old-value rows.
            if (cust_district != null)
                cust_district = "";
            if (cust_tehsil != null)
                cust_tehsil = "";
            if (cust_village != null)
                cust_village = "";

            year_cd = 0;
            manprod_cd = 0;
            if (txt_tractor_serial_no != null)
                txt_tractor_serial_no.setText("");

            if (txt_registration_no != null)
                txt_registration_no.setText("");

            RB_JD_Tractor_Yes.setChecked(false);
            RB_JD_Tractor_No.setChecked(false);
            JD_tractor = -1;

            if (spnStateAdaptor != null)
                spnState.setSelection(spnStateAdaptor.GetSelectedPositionByID(state_cd));

            if (txtCustomerName != null)
                txtCustomerName.setText("");

            if (spnYearsOfMfgAdaptor != null)
                spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));

            if (spnManufacturerProductAdopter != null)
                spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manprod_cd));

            ResetDropDown(0);


        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-ResetFields() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * A null or empty list only shows a toast. Otherwise it opens a dialog whose header adds the
     * count, so three enquiries show EnquriesText followed by " (3)". The rows use an
     * Enquiry_RecyListAdapter that receives this fragment.
     */
    public void SetEnquiryList(final ArrayList<EnquiryListEntity> openEnquiriesEntity) {
        try {
            if (openEnquiriesEntity == null) {
                Toast.makeText(getContext(), "No data available", Toast.LENGTH_SHORT).show();
            } else if (openEnquiriesEntity.size() < 1) {
                Toast.makeText(getContext(), "No data available", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The context is cast to Activity to get its layout inflater, so this fragment
                    // has to be attached to an activity.
                    Activity activity = (Activity) getContext();

                    AlertDialog.Builder alert_closedenq = new AlertDialog.Builder(getContext());
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View view = inflater.inflate(R.layout.alert_openenqurieslist, null);
                    alert_closedenq.setView(view);

                    TextView txt_headertext = (TextView) view.findViewById(R.id.txt_headertext);
                    staticUtilsMethods.ApplyCustomFont_textView(txt_headertext, getContext());
                    txt_headertext.setText(ApplicationConstant.EnquriesText + " (" + openEnquiriesEntity.size() + ")");

                    ImageView cancel_dialog = (ImageView) view.findViewById(R.id.cancel_dialog);
                    cancel_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog_openenq != null)
                                alertDialog_openenq.dismiss();


                        }
                    });

                    RecyclerView RecyOpenEnqlist = (RecyclerView) view.findViewById(R.id.recy_open_enqlist);
                    RecyOpenEnqlist.setLayoutManager(new LinearLayoutManager(getContext()));
                    RecyOpenEnqlist.setItemAnimator(new DefaultItemAnimator());
                    if (adapter != null) {
                        adapter = null;
                    }
                    adapter = new Enquiry_RecyListAdapter(this, getContext(), R.layout.enquiry_list_rows, openEnquiriesEntity);
                    RecyOpenEnqlist.setAdapter(adapter);

                    // Stored in the field before show so the close icon can dismiss this dialog.
                    alertDialog_openenq = alert_closedenq.create();
                    alertDialog_openenq.show();
                } catch (Exception ex) {
                    staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(ex));
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetOpenEnquryList() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Adapter of the open village picker. Its text field calls filterSENameList on it.
     */
    VillageAlertAdapter villageAdapter;
    /**
     * Snapshot of the village list the picker was opened with. It is used for item lookup when the
     * application holds no filtered list.
     */
    MastersEntity[] mStringArray;
    // The village list shown is always the one loaded by SetVillage
    public void getAlertForViewData(Activity activity, ArrayList<MastersEntity> list) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final EditText editSearchSeName = new EditText(activity);
            ListView listReassignSeNames = new ListView(activity);
            editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Use a Linear Layout to create 2 rows, one for the EditText and another for the ListView
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(editSearchSeName);
            layout.addView(listReassignSeNames);

            // set the layout for the dialog
            builder.setView(layout);
            mStringArray = new MastersEntity[arraylists2.size()];
            mStringArray = arraylists2.toArray(mStringArray);

            villageAdapter = new VillageAlertAdapter(mStringArray, aController,
                    ((gApps)aController).m_context, this);
            listReassignSeNames.setAdapter(villageAdapter);
            listReassignSeNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Hides the soft keyboard left open by the search field. Any failure, such as
                    // no focused view, is ignored so the selection still goes ahead.
                    try {
                        ((InputMethodManager) ((gApps) aController).m_context
                                .getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(((gApps) aController).mainActivity
                                        .getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception ex) {
                    }
                    // Dismissed before the lookup, so the dialog closes even if reading the entry
                    // fails.
                    villageAlertDialog.dismiss();
                    try {
                        final MastersEntity[] _listVillageData;
                        if(aController.filteredVillageList != null)
                            _listVillageData = aController.filteredVillageList;
                        else
                            _listVillageData = mStringArray;

                        // The same code goes to village_cd, which GetEnquiryData sends, and to
                        // aController.village_usr_cd for other parts of the app.
                        village_cd = _listVillageData[position].ref_code;
                        aController.village_usr_cd = _listVillageData[position].ref_code;
                        aController.village_name =  _listVillageData[position].display_name;
                        Log.i("Secode12", String.valueOf(aController.village_name));
                        txt_village.setText(aController.village_name);

                    } catch (Exception ex) {
                        staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-listReassignSeNames" +
                                ".setOnItemClickListener" + staticUtilsMethods.getStackTrace(ex));
                    }
                }
            });
            editSearchSeName.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0,
                                              int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0,
                                          int arg1, int arg2, int arg3) {
                    // The search text is lowercased with the default locale before filtering.
                    // Filtering runs only once a district list has been loaded.
                    editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    String text = editSearchSeName.getText().toString()
                            .toLowerCase(Locale.getDefault());
                    if (spnDistrictAdaptor != null) {
                        villageAdapter.filterSENameList(text);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }
            });
            // Created and stored in the field before show, because the item click listener
            // dismisses it through that field.
            villageAlertDialog = builder.create();
            villageAlertDialog.show();

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-getAlertForReassign() " +
                    staticUtilsMethods.getStackTrace(ex));
        }
    }
}
