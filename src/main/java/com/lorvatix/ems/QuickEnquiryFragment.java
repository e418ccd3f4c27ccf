/*
 * Collects a quick sales enquiry on a single form: customer name, mobile and email, a state to
 * district to tehsil to village location, the model and sub-variant of interest, any existing
 * manufacturer and product, a DSE, and follow-up and expected-purchase dates. onActivityCreated
 * looks up the views, then fills the spinners from the local masters database. After that it sets
 * up the date controls, buttons and name filters. Choosing a state or district asks
 * mastersController for the next level; SetDistrict, SetTehsil and SetVillage are the public
 * methods that refill the following spinner. The chosen codes live in int fields where 0 means
 * nothing chosen. On save, Validate checks those fields and builds mEntity,
 * QuickEnquiryController.SaveEnquiry sends it, and ShowSuccessMsg clears the form after a
 * successful save.
 */
package com.lorvatix.ems;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.adaptor.MasterDropDownAdapterSubVar;
import com.lorvatix.adaptor.VillageAlertAdapter;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.QuickEnquiryController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Acts as the shared selection listener for the location, model, sub-variant, manufacturer and
 * product spinners. onItemSelected tells them apart by comparing the parent's hashCode with each
 * spinner's. The DSE spinner has its own anonymous listener.
 */
public class QuickEnquiryFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Holds the instance that newInstance creates on its first call and returns on every later
     * call.
     */
    static QuickEnquiryFragment fragment;
    Button btnSave;
    EditText txtCustomerName,txtMiddleName,txtLastName, txtMobileNo, txtEmailID, txtExistModelNo;
    Spinner spnState, spnDistrict, spnTehsil,spnVillage, spnModelInterest, spnSubVariant, spnManufacturer,spnManufacturerProduct, spnDSE;

    TextView txt_village;

    View rootView;
    MainActivity mainActivity;

    gApps aController;
    MastersController mastersController;

    MasterDropDownAdapter1 spnStateAdaptor,spnModelInterestAdaptor, spnManufacturerAdaptor,spnManufacturerProductAdopter,spnDSEAdaptor,spnDistrictAdaptor,spnTehsilAdaptor,spnVillageAdaptor;
    MasterDropDownAdapterSubVar spnSubVariantAdopter;
    LinearLayout listDealerDetails;
    FollowUpAdaptor expandListAdaptor;
    QuickEnquiryEntity mEntity;

    ImageView iv_quick_call;
    TextView txt_cstate,txt_cname,txt_mblno, txt_emailid, txt_cdist,txt_tehsil, txt_cmodelint,
                txt_cexstexc,txt_cexppur,txt_cfollowup;
    jDateTimeCtrl dtExpectedPurchase;
    jDateTimeCtrl dtFollowup;
    /**
     * Master codes picked on the form, with 0 meaning not chosen. Validate rejects 0 for state,
     * district, tehsil, village and model, and needs manuProduct_cd only when manufacturer_cd is
     * not 0. ResetForm sets all of them back to 0.
     */
    int state_cd=0,district_cd=0,tehsil_cd=0, f_sys_cd_model_enquired=0,manufacturer_cd=0, manuProduct_cd=0,  village_cd=0;
    /**
     * SubVariant_cd is a string because it comes from SubVariant_Data.sys_cd. The string "0" means
     * no variant; a model change sets it back to "0", and Validate compares against "0" ignoring
     * case.
     */
    String state_name = null, district_name = null,tehsil_name = null, village_name = null,model_enquired_name = null, SubVariant_cd = "0";
    /**
     * Villages loaded for the current tehsil by SetVillage. The same list feeds the village
     * spinner and the village search dialog, and ResetForm clears it.
     */
    ArrayList<MastersEntity> arraylists2;
    /**
     * Set by Validate on each call, depending on whether the chosen model has entries in the
     * product/sub-variant table; when true, a variant must be chosen.
     */
    boolean hasVariant = false;

    String manufacturer_name;
    /**
     * Starts at -1 and is then set by the DSE spinner listener or by setDSEbyVillage. ResetForm
     * sets it to 0, not back to -1.
     */
    int selectedDSE_cd = -1;
    List<String> listDataHeader;

    /**
     * Array copy of arraylists2 made each time the village dialog opens. Row clicks read from it
     * when no filtered list is held on aController.
     */
    MastersEntity[] mStringArray;

    VillageAlertAdapter villageAdapter;
    /**
     * Kept in a field so the row-click listener inside getAlertForViewData can dismiss the dialog
     * that contains it.
     */
    private AlertDialog villageAlertDialog=null;

    public static QuickEnquiryFragment newInstance() {
        // A single shared instance is kept in a static field and handed out on every call. The
        // call button and InitSpinners use the instance they belong to, not this field.
        if (fragment == null)
            fragment = new QuickEnquiryFragment();
        return fragment;
    }

    public QuickEnquiryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the application object as gApps, gets mastersController through
        // MainActivity.newInstance(), and registers this fragment as aController.quickFragment.
        // The save dialog later passes aController.quickFragment to QuickEnquiryController.
        aController = (gApps) getActivity().getApplication();
        mastersController = MainActivity.newInstance().mastersController;
        aController.quickFragment = QuickEnquiryFragment.this;
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.fragment_quick_enquiry, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // InitUI must run first because it assigns the EditText fields that SetEditTextInputTypes
        // filters and the click handlers read. Each Init step catches its own exceptions and only
        // logs them, so one failing step does not stop the next.
        InitUI();
        InitSpinners();
        InitDatePicker();
        InitButton();
        SetEditTextInputTypes();
    }

    /**
     * Copies aController.DSE_By_Village into selectedDSE_cd and moves the DSE spinner to the
     * matching row. The null check covers a call made before InitSpinners has built the DSE
     * adapter.
     */
    public void setDSEbyVillage(){
        selectedDSE_cd = aController.DSE_By_Village;
        if (spnDSEAdaptor != null)
            spnDSE.setSelection(spnDSEAdaptor.GetSelectedPositionByID(selectedDSE_cd));
    }
    private void InitButton(){
        try{
            iv_quick_call = (ImageView) rootView.findViewById(R.id.iv_quick_call);
            iv_quick_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Needs at least 10 characters before a call is tried; for example "98765" (5
                    // characters) only shows the toast. Validate separately requires exactly 10
                    // characters.
                    if(txtMobileNo.getText().toString().length()>9) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Ask for the call permission; the user has to tap again once it is granted
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Permission code 1 is used for the request. Below API 23 no
                                // request is made and the tap simply returns.
                                getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                            return;
                        }
                        if (txtMobileNo != null) {
                            if (txtMobileNo.getText().toString().length() > 0) {
                                boolean checkForSim;
                                // A call intent is sent only when staticUtilsMethods.checkSim
                                // reports true; otherwise the network-problem message is shown
                                // instead of dialing.
                                checkForSim = staticUtilsMethods.checkSim(getContext());
                                if (checkForSim == true) {
                                    String CALL_NO = txtMobileNo.getText().toString();
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    // Builds a "tel:" URI from the raw field text; ACTION_CALL
                                    // dials straight away rather than opening the dialer.
                                    callIntent.setData(Uri.parse("tel:" + CALL_NO));
                                    getContext().startActivity(callIntent);
                                } else {
                                    staticUtilsMethods.showMsg((Activity) getContext(), "", "", "Network Problem . Please try again later.");
                                }
                            }
                        }
                    }else{
                        Toast.makeText(getContext(),"Please Enter Valid Mobile Number",Toast.LENGTH_SHORT).show();
                    }
                }
            });


            btnSave = (Button)rootView.findViewById(R.id.btnSave);
            staticUtilsMethods.ApplyCustomFont_Button(btnSave, aController.m_context);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only role codes 8, 1, 11, 12 and 13 may save. Any other role gets the
                    // read-only message and Validate is never run.
                    if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11
                            || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                        // Validate both checks the form and fills mEntity. The Yes button sends
                        // that mEntity as it stood when the dialog opened.
                        if(Validate()) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle("DealerDost: Save Quick Enquiry");
                            alert.setMessage("Do you want to save quick enquiry?");
                            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // A new controller is built for every confirmed save, using
                                    // the fragment stored as aController.quickFragment in
                                    // onCreateView.
                                    aController.quickEnquiryController = new QuickEnquiryController(aController.quickFragment, getActivity(), aController);
                                    aController.quickEnquiryController.SaveEnquiry(mEntity);
                                }
                            });

                            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                            alert.show();
                        }
                    }else{
                        staticUtilsMethods.showMsg(getActivity(),"DealerDost","Read Only","This Module is only for Dealer and DSE Users.");
                    }
                }
            });

            txt_village = (TextView) rootView.findViewById(R.id.txt_village);
            // Tapping the village text opens the searchable village dialog over arraylists2.
            // SetVillage enables this text once a tehsil's villages are loaded, and ResetForm
            // disables it again.
            txt_village.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    getAlertForViewData(getActivity(),arraylists2);
                }
            });
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryActivity-InitButton() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Finds the labels and input fields and applies the app's custom fonts. txt_village is also
     * looked up in InitButton, so both steps point at the same view.
     */
    private void InitUI(){
        try{
            TextView txt_custd = (TextView) rootView.findViewById(R.id.txt_custd);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_custd, aController.m_context);
            txt_cname = (TextView) rootView.findViewById(R.id.txt_cname);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cname, aController.m_context);
            txt_mblno = (TextView) rootView.findViewById(R.id.txt_mblno);
            staticUtilsMethods.ApplyCustomFont_textView(txt_mblno, aController.m_context);
            txt_emailid = (TextView) rootView.findViewById(R.id.txt_emailid);
            staticUtilsMethods.ApplyCustomFont_textView(txt_emailid, aController.m_context);
            txt_cstate = (TextView) rootView.findViewById(R.id.txt_cstate);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cstate, aController.m_context);
            txt_cdist = (TextView) rootView.findViewById(R.id.txt_cdist);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cdist, aController.m_context);
            txt_tehsil = (TextView) rootView.findViewById(R.id.txt_tehsil);
            staticUtilsMethods.ApplyCustomFont_textView(txt_tehsil, aController.m_context);
            txt_cmodelint = (TextView) rootView.findViewById(R.id.txt_cmodelint);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cmodelint, aController.m_context);
            txt_cexstexc = (TextView) rootView.findViewById(R.id.txt_cexstexc);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cexstexc, aController.m_context);
            txt_cexppur = (TextView) rootView.findViewById(R.id.txt_cexppur);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cexppur, aController.m_context);
            txt_cfollowup = (TextView) rootView.findViewById(R.id.txt_cfollowup);
            staticUtilsMethods.ApplyCustomFont_textView(txt_cfollowup, aController.m_context);
            txtCustomerName = (EditText) rootView.findViewById(R.id.txtCustomerName);
            txtMiddleName = (EditText) rootView.findViewById(R.id.txtMiddleName);
            txtLastName = (EditText) rootView.findViewById(R.id.txtLastName);
            txtMobileNo = (EditText) rootView.findViewById(R.id.txtMobileNo);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustomerName, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtMiddleName, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtLastName, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtMobileNo, aController.m_context);
            txtEmailID = (EditText) rootView.findViewById(R.id.txtEmailID);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtEmailID, aController.m_context);
            txtExistModelNo = (EditText) rootView.findViewById(R.id.txtExistModelNo);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtExistModelNo, aController.m_context);

            txt_village = (TextView) rootView.findViewById(R.id.txt_village);
            staticUtilsMethods.ApplyCustomFont_textView(txt_village, aController.m_context);

        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryActivity-InitUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Gives the first, middle and last name fields the same filter, which allows only ASCII
     * letters and spaces.
     */
    private void SetEditTextInputTypes() {
        try {
            txtCustomerName.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("")) { // for backspace
                        return source;
                    }
                    // Each inserted chunk is checked as a whole. Typing "a" or pasting "Ravi
                    // Kumar" passes, but pasting "Ravi2" returns "" and inserts nothing, not even
                    // the letters.
                    if (source.toString().matches("[a-zA-Z ]+")) {
                        return source;
                    }
                    return "";
                }
            }});

            // Same letters-and-spaces rule as the first name field.
            txtMiddleName.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("")) { // for backspace
                        return source;
                    }
                    if (source.toString().matches("[a-zA-Z ]+")) {
                        return source;
                    }
                    return "";
                }
            }});

            // Same letters-and-spaces rule again, for the last name.
            txtLastName.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    if (source.equals("")) { // for backspace
                        return source;
                    }
                    if (source.toString().matches("[a-zA-Z ]+")) {
                        return source;
                    }
                    return "";
                }
            }});
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryActivity-SetEditTextInputTypes() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

        // The cast requires the host activity to be a MainActivity and throws otherwise. Section 2
        // is reported through MainActivity.newInstance() rather than through the attached
        // activity.
        MainActivity attachedActivity = (MainActivity) activity;
        MainActivity.newInstance().onSectionAttached(2);

    }

    /**
     * State, model and manufacturer spinners are filled from the local masters tables. Product and
     * sub-variant start with the lists for code 0. District, tehsil and village get no adapter or
     * listener here; SetDistrict, SetTehsil and SetVillage create them later.
     */
    private void InitSpinners(){
        try {
            spnState = (Spinner) rootView.findViewById(R.id.spnStateQuick);
            spnDistrict = (Spinner) rootView.findViewById(R.id.spnDistrictQuick);
            spnTehsil = (Spinner) rootView.findViewById(R.id.spnTehsilQuick);
            spnVillage = (Spinner) rootView.findViewById(R.id.spnVillageQuick);
            spnModelInterest = (Spinner) rootView.findViewById(R.id.spnModelIntererest);

            spnManufacturer = (Spinner) rootView.findViewById(R.id.spnManufacturerName);
            spnManufacturerProduct = (Spinner) rootView.findViewById(R.id.spnManufacturerProduct);
            spnSubVariant = (Spinner) rootView.findViewById(R.id.spnSubVariant);

            // The controller gets this instance so it can reach this form.
            mastersController.quickEnquiryFragment = this;

            MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listStateItems = MastersDBMethods.SelectRecords_State();
            spnStateAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listStateItems);
            spnStateAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnState.setAdapter(spnStateAdaptor);
            spnState.setOnItemSelectedListener(this);

            ArrayList<MastersEntity> listModel= MastersDBMethods.SelectRecords_Model();
            spnModelInterestAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listModel);
            spnModelInterestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnModelInterest.setAdapter(spnModelInterestAdaptor);
            spnModelInterest.setOnItemSelectedListener(this);

            dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listCompetitors = dbMethods.SelectRecords_Competitor();
            spnManufacturerAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listCompetitors);
            spnManufacturerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturer.setAdapter(spnManufacturerAdaptor);
            spnManufacturer.setOnItemSelectedListener(this);

            // Product list for manufacturer code 0, shown until a manufacturer is chosen and the
            // list is reloaded in onItemSelected.
            ArrayList<MastersEntity> listCompePro = dbMethods.SelectRecords_CompeProd1(0);
            spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listCompePro);
            spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
            spnManufacturerProduct.setOnItemSelectedListener(this);

            // Sub-variant list for model code 0, replaced when a model is chosen.
            ArrayList<SubVariant_Data> listSubVariant = MastersDBMethods.SelectRecords_SubVariant(0);
            spnSubVariantAdopter = new MasterDropDownAdapterSubVar(getActivity().getApplicationContext(), R.layout.spinner_rows, listSubVariant);
            spnSubVariantAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnSubVariant.setAdapter(spnSubVariantAdopter);
            spnSubVariant.setOnItemSelectedListener(this);


            spnDSE = (Spinner) rootView.findViewById(R.id.spnDSE);

            MastersDBMethods dbMethods2 = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listDSE = dbMethods2.SelectRecords_DSE();
            spnDSEAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listDSE);
            spnDSEAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDSE.setAdapter(spnDSEAdaptor);

            // Unlike the shared listener, this one also handles position 0, so selectedDSE_cd
            // takes the ref_code of whatever row is shown. If a dealer-details list is present, it
            // is cleared and hidden on every DSE change.
            spnDSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MastersEntity entity = spnDSEAdaptor.GetValueAtIndex(position);
                    selectedDSE_cd = entity.ref_code;
                    if (listDealerDetails != null) {
                        if (expandListAdaptor != null)
                            expandListAdaptor.ClearAdaptor();

                        listDealerDetails.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryFragment-InitSpinners() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * The parameter hides the state_cd field, so the query uses the code passed in. A fresh
     * adapter replaces the old list on every call, and the shared listener is attached only after
     * it.
     */
    public void SetDistrict(int state_cd) {

        try{
            MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listDistrictitems = dbMethods.SelectRecords_District(state_cd);
            spnDistrictAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listDistrictitems);
            spnDistrictAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDistrict.setAdapter(spnDistrictAdaptor);
            spnDistrictAdaptor.notifyDataSetChanged();
            spnDistrict.setOnItemSelectedListener(this);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryFragment-SetDistrict() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Same pattern as SetDistrict, one level down: a new tehsil adapter for the given district,
     * then the shared listener.
     */
    public void SetTehsil(int dist_cd) {
        try{
            MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listTehsilitems = dbMethods.SelectRecords_Tehsil(dist_cd);
            spnTehsilAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listTehsilitems);
            spnTehsilAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTehsil.setAdapter(spnTehsilAdaptor);
            spnTehsilAdaptor.notifyDataSetChanged();
            spnTehsil.setOnItemSelectedListener(this);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryFragment-SetTehsil() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Loads the tehsil's villages into arraylists2, which the search dialog also reads. It enables
     * txt_village with a "Select Village" prompt and rebuilds the village spinner adapter.
     */
    public void SetVillage(int tehsil_cd) {
        try{
            MastersDBMethods dbMethods = new MastersDBMethods(getContext());
             arraylists2= MastersDBMethods.SelectRecords_Village(tehsil_cd);
            txt_village.setEnabled(true);
            txt_village.setText("Select Village");
            spnVillageAdaptor= new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, arraylists2);
            spnVillageAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnVillage.setAdapter(spnVillageAdaptor);
            spnVillageAdaptor.notifyDataSetChanged();
            spnVillage.setOnItemSelectedListener(this);
            spnVillage.setSelection(spnVillageAdaptor.GetSelectedPositionByID(this.tehsil_cd));

        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-SetTehsil() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Each date control's button width is set to the control's layout height. A fixed pixel height
     * therefore gives a square button, while MATCH_PARENT or WRAP_CONTENT copies that same
     * constant into the width.
     */
    private void InitDatePicker(){
        try {
            dtExpectedPurchase = (jDateTimeCtrl) rootView.findViewById(R.id.dtExpectPurchase);
            dtExpectedPurchase.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            dtExpectedPurchase.getButton().getLayoutParams().width = dtExpectedPurchase.getLayoutParams().height;
            dtExpectedPurchase.getButton().requestLayout();

            dtFollowup = (jDateTimeCtrl) rootView.findViewById(R.id.dtFollowup);
            dtFollowup.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            dtFollowup.getButton().getLayoutParams().width = dtFollowup.getLayoutParams().height;
            dtFollowup.getButton().requestLayout();
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryFragment-InitDatePicker() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Row 0 is skipped on every spinner handled here, so choosing it again leaves the earlier code
     * and name in place. Any exception is logged and the selection is simply not applied.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try{
            // Stores the state's code and name, then asks mastersController for districts with
            // flag 1. District, tehsil and village codes already chosen are not cleared here.
            if(parent.hashCode() == spnState.hashCode()){
                if(position != 0){
                    MastersEntity entity = spnStateAdaptor.GetValueAtIndex(position);
                    state_cd = entity.ref_code;
                    state_name = entity.display_name;
                    mastersController.GetDistrictMaster(entity.ref_code, 1);
                }
            }else if(parent.hashCode() == spnDistrict.hashCode()){
                // Stores the district, then requests its tehsils the same way.
                if(position != 0){
                    MastersEntity entity = spnDistrictAdaptor.GetValueAtIndex(position);
                    district_cd = entity.ref_code;
                    district_name = entity.display_name;
                    mastersController.GetTehsilMaster(entity.ref_code, 1);
                }
            }
            else if(parent.hashCode() == spnTehsil.hashCode()){
                // Stores the tehsil, then requests its villages.
                if(position != 0){
                    MastersEntity entity = spnTehsilAdaptor.GetValueAtIndex(position);
                    tehsil_cd = entity.ref_code;
                    tehsil_name = entity.display_name;
                    mastersController.GetVillageMaster(entity.ref_code, 1);
                }
            }
            else if(parent.hashCode() == spnVillage.hashCode()){
                if(position != 0){
                    MastersEntity entity = spnVillageAdaptor.GetValueAtIndex(position);
                    village_cd = entity.ref_code;
                    village_name = entity.display_name;
                }
            }
            else if(parent.hashCode() == spnModelInterest.hashCode()){
                // A new model sets SubVariant_cd back to "0" before the sub-variant list is
                // reloaded for that model. The spinner is then positioned by
                // GetSelectedPositionByID with the model code, not a sub-variant code.
                if(position != 0){
                    MastersEntity entity = spnModelInterestAdaptor.GetValueAtIndex(position);
                    f_sys_cd_model_enquired = entity.ref_code;
                    model_enquired_name = entity.display_name;
                    MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
                    SubVariant_cd = "0";
                    ArrayList<SubVariant_Data> listSubVariant = MastersDBMethods.SelectRecords_SubVariant(f_sys_cd_model_enquired);
                    spnSubVariantAdopter = new MasterDropDownAdapterSubVar(getActivity().getApplicationContext(), R.layout.spinner_rows, listSubVariant);
                    spnSubVariantAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnSubVariant.setAdapter(spnSubVariantAdopter);
                    spnSubVariant.setOnItemSelectedListener(this);
                    if (spnSubVariantAdopter != null)
                        spnSubVariant.setSelection(spnSubVariantAdopter.GetSelectedPositionByID(f_sys_cd_model_enquired));

                }
            }
            else if(parent.hashCode() == spnSubVariant.hashCode()){
                // Only a real row (not position 0) replaces SubVariant_cd, so the "0" set on a
                // model change stays until the user picks a variant.
                if(position != 0){
                    SubVariant_cd =  spnSubVariantAdopter.GetValueAtIndex(position).sys_cd;
                }
            }
            else if(parent.hashCode() == spnManufacturer.hashCode()){
                // Remembers the previous product, sets manuProduct_cd to 0 and reloads products
                // for the new manufacturer, then tries to reselect the old product. For example,
                // with product 42 chosen and a new manufacturer picked, manuProduct_cd is 0 until
                // the product spinner reports a non-zero row, possibly 42 again.
                if(position != 0){
                    MastersEntity entity = spnManufacturerAdaptor.GetValueAtIndex(position);
                    manufacturer_cd = entity.ref_code;
                    manufacturer_name = entity.display_name;
                    MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
                    int prevProduct_cd = manuProduct_cd;
                    manuProduct_cd = 0;
                    ArrayList<MastersEntity> listCompePro = dbMethods.SelectRecords_CompeProd1(manufacturer_cd);
                    spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listCompePro);
                    spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
                    spnManufacturerProduct.setOnItemSelectedListener(this);
                    if(spnManufacturerProductAdopter!=null)
                        spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(prevProduct_cd));
                }
            }
            else if(parent.hashCode() == spnManufacturerProduct.hashCode()){
                // Product code used by Validate's existing-model check and stored as
                // m_exchange_model.
                if(position != 0){
                    MastersEntity entity = spnManufacturerProductAdopter.GetValueAtIndex(position);
                    manuProduct_cd = entity.ref_code;
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryFragment-onItemSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // rootView is removed from the container holding it when the view is destroyed.
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null)
                parentViewGroup.removeView(rootView);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Runs the checks in on-screen order. The first failure shows its message and returns false.
     * Only when every check passes is mEntity built and true returned. An exception, such as a
     * date string that does not parse, is logged and returns false with no message shown.
     */
    private boolean Validate() {
        try {
            // m_plan_buying_on holds the follow-up date text and m_plan_buying_on_OR holds the
            // expected-purchase (PTB) date text, despite their names.
            String m_plan_buying_on = dtFollowup.getTextView().getText().toString();
            String m_plan_buying_on_OR = dtExpectedPurchase.getTextView().getText().toString();
            String currentdate = staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
            // The format uses the default locale, with a two-digit day, an abbreviated month name
            // and a four-digit year. Today's date is formatted and parsed the same way, so the
            // comparisons below are at day level.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<SubVariant_Data> listSubVariants = MastersDBMethods.SelectRecords_Prod();
            List<String> SubVariant = new ArrayList<String>();
            // Gathers every model_cd from the product table as strings. The chosen model code is
            // turned into a string and matched against them; for example, model 17 sets hasVariant
            // only if "17" appears.
            for (int i = 0; i < listSubVariants.size(); i++) {
                SubVariant.add(listSubVariants.get(i).model_cd);
            }
            if(SubVariant.contains(String.valueOf(f_sys_cd_model_enquired)))
            {
                hasVariant = true;
            } else {
                hasVariant = false;
            }

            if(txtMobileNo.getText().toString().length() <= 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter mobile number.");
                txtMobileNo.requestFocus();
                return false;
            }
            // A number must be exactly 10 characters; both 9 and 11 fail.
            if(txtMobileNo.getText().toString().length() != 10){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter valid mobile number.");
                txtMobileNo.requestFocus();
                return false;
            }
            if(txtCustomerName.getText().toString().length() <= 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter customer name.");
                txtCustomerName.requestFocus();
                return false;
            }
            // Email is optional and is checked only when something has been typed.
            if(txtEmailID.getText().toString().length() > 0) {
                if (!staticUtilsMethods.ValidateEmailPattern(txtEmailID.getText().toString())) {
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter valid email ID.");
                    txtEmailID.requestFocus();
                    return false;
                }
            }

            if(state_cd == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select state.");
                return false;
            }
            if(district_cd == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select district.");
                return false;
            }
            if(tehsil_cd == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select tehsil.");
                return false;
            }
            if(village_cd == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select village.");
                return false;
            }
            if(f_sys_cd_model_enquired == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select model interested.");
                return false;
            }
            // A variant is required only for models that have variants in the product table.
            if(hasVariant == true && SubVariant_cd.equalsIgnoreCase("0")) {
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select variant.");
                return false;
            }

            if (dtFollowup.getTextView().getText().toString().length() <= 0) {
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select followup date.");
                return false;
            }
            if (dtExpectedPurchase.getTextView().getText().toString().length() <= 0) {
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select PTB date.");
                return false;
            }
            // before() is strict, so a follow-up date equal to today passes and only earlier dates
            // fail.
            if (dateFormat.parse(m_plan_buying_on).before(dateFormat.parse(currentdate))) {

                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Followup date should be greater than current date.");
                return false;
            }
            // The PTB date may equal the follow-up date but may not be earlier.
            if(dateFormat.parse(m_plan_buying_on_OR).before(dateFormat.parse(m_plan_buying_on))){

                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "PTB date should be greater than follow-up date.");
                return false;
            }
            // The existing model is required only after an existing manufacturer has been chosen.
            if( manufacturer_cd != 0){
                if( manuProduct_cd == 0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Existing model.");
                    return false;
                }
            }

            // Fills a new entity from the checked fields. It starts unconverted, with customer
            // code "0" and today's date as the enquiry date.
            mEntity = new QuickEnquiryEntity();
            mEntity.convertToEnquiry = 0;
            Random rand = new Random();
            // nextInt(100000) gives a value from 0 to 99999.
            mEntity.Unique_id = rand.nextInt(100000);
            mEntity.qkenq_dt = staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
            mEntity.cust_cd = "0";
            mEntity.cust_name = txtCustomerName.getText().toString();
            mEntity.middle_name = txtMiddleName.getText().toString();
            mEntity.last_name = txtLastName.getText().toString();
            mEntity.cust_mobile = txtMobileNo.getText().toString();
            mEntity.cust_email = txtEmailID.getText().toString();
            mEntity.tehsil_cd = tehsil_cd;
            mEntity.cust_tehsil = tehsil_name;
            mEntity.district_cd= district_cd;
            mEntity.cust_district= district_name;
            mEntity.village_cd= village_cd;
            mEntity.cust_village= village_name;
            mEntity.state_cd = state_cd;
            mEntity.cust_state = state_name;
            mEntity.f_sys_cd_model_enquired = f_sys_cd_model_enquired;
            mEntity.model_name = model_enquired_name;
            mEntity.SubVar_cd = SubVariant_cd;
            // Takes whatever selectedDSE_cd holds; no check above looks at it.
            mEntity.m_dse_cd = selectedDSE_cd;
            // Exchange manufacturer and model are stored as strings, "0" when none was chosen.
            mEntity.m_exchange_manufac = String.valueOf(manufacturer_cd);
            mEntity.m_exchange_model = String.valueOf(manuProduct_cd);

            // The empty-to-null fallback does not apply here in practice, because both date texts
            // were already required to be non-empty above.
            mEntity.m_plan_buying_on = (dtExpectedPurchase.getTextView().getText().toString().length() > 0 ? dtExpectedPurchase.getTextView().getText().toString() : null);
            mEntity.m_next_followup_on = (dtFollowup.getTextView().getText().toString().length() > 0 ? dtFollowup.getTextView().getText().toString() : null);

            mEntity.sentToServer = false;

        }catch(Exception ex){
            staticUtilsMethods.LogIt("QuickEnquiryActivity-Validate() " + staticUtilsMethods.getStackTrace(ex));
            return false;
        }

        return true;
    }

    /**
     * Clears the text fields, sets every location, model, manufacturer and product code to 0 and
     * selectedDSE_cd to 0, and empties the village list. Spinners are moved to the row for code 0,
     * and the product spinner is rebuilt with SelectRecords_CompeProd(0). SubVariant_cd and the
     * stored names are left unchanged.
     */
    public void ResetForm(){
        txtCustomerName.setText("");
        txtMiddleName.setText("");
        txtLastName.setText("");
        txtMobileNo.setText("");
        txtEmailID.setText("");
        txtExistModelNo.setText("");
        txt_village.setText("");
        state_cd=0;
        district_cd=0;
        tehsil_cd=0;
        village_cd=0;
        manufacturer_cd=0;
        manuProduct_cd=0;
        selectedDSE_cd=0;
        f_sys_cd_model_enquired=0;
        arraylists2.clear();
        txt_village.setEnabled(false);

        if (spnDSEAdaptor != null)
            spnDSE.setSelection(spnDSEAdaptor.GetSelectedPositionByID(selectedDSE_cd));
        if (spnVillageAdaptor != null)
            spnVillage.setSelection(spnVillageAdaptor.GetSelectedPositionByID(village_cd));
        if (spnStateAdaptor != null)
            spnState.setSelection(spnStateAdaptor.GetSelectedPositionByID(state_cd));
        // The district and tehsil adapters are emptied rather than reloaded, so they stay empty
        // until a state is chosen again.
        if (spnDistrictAdaptor != null)
            spnDistrictAdaptor.clear();
        if (spnTehsilAdaptor != null)
            spnTehsilAdaptor.clear();
        if (spnModelInterestAdaptor != null)
            spnModelInterest.setSelection(spnModelInterestAdaptor.GetSelectedPositionByID(f_sys_cd_model_enquired));
        if (spnManufacturerAdaptor != null)
            spnManufacturer.setSelection(spnManufacturerAdaptor.GetSelectedPositionByID(manufacturer_cd));
        if (spnSubVariantAdopter != null)
            spnSubVariant.setSelection(spnSubVariantAdopter.GetSelectedPositionByID(f_sys_cd_model_enquired));
        if(spnManufacturerProductAdopter!=null) {
            MastersDBMethods dbMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> listCompeProd = dbMethods.SelectRecords_CompeProd(0);
            spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, listCompeProd);
            spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
        }

        dtExpectedPurchase.getTextView().setText("");
        dtFollowup.getTextView().setText("");
    }

    /**
     * On success it shows a confirmation, resets the form and returns focus to the mobile field.
     * On failure only an error message is shown, and the entered data stays on the form for
     * another try.
     */
    public void ShowSuccessMsg(boolean success){
        if (success) {
            staticUtilsMethods.showMsg(getActivity(), "DealerDost: ", "Quick Enquiry", "Quick enquiry saved successfully.");
            ResetForm();
            txtMobileNo.requestFocus();
        } else
            staticUtilsMethods.showMsg(getActivity(), "DealerDost: ", "Quick Enquiry", "Error saving Quick Enquiry.\nTry again later.");
    }
    /**
     * Builds a dialog with a search box above a list of the villages in arraylists2. Tapping a row
     * sets the village code and name on both this fragment and aController.
     */
    public void getAlertForViewData(final Activity activity,ArrayList<MastersEntity> arrayList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final EditText editSearchSeName = new EditText(activity);
            final ListView villageList = new ListView(activity);

            editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            LinearLayout parent = new LinearLayout(activity);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.addView(editSearchSeName);
            parent.addView(villageList);
            builder.setView(parent);

            // Copy the loaded village list into an array for the adapter
            mStringArray = new MastersEntity[arraylists2.size()];
            mStringArray = arraylists2.toArray(mStringArray);

            // The adapter receives aController and this fragment as well as the array; its
            // filterSENameList is what the search box calls.
            villageAdapter = new VillageAlertAdapter(mStringArray, aController, aController.m_context, this);

            villageList.setAdapter(villageAdapter);
            villageList
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                            try {
                                // Hides the keyboard using the main activity's focused view. Any
                                // failure, such as no focused view, is ignored so the selection
                                // still goes ahead.
                                InputMethodManager imm = (InputMethodManager) (aController.m_context).getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow((aController.mainActivity.getCurrentFocus())
                                        .getWindowToken(), 0);
                            } catch (Exception ex) {
                                // Keyboard not opened
                            }

                            villageAlertDialog.dismiss();
                            try {
                                MastersEntity[] displayArray = null;
                                // When aController.filteredVillageList is non-null, the clicked
                                // position indexes that array; otherwise it indexes mStringArray.
                                // For example, after a search shows three villages, tapping the
                                // second row reads filteredVillageList[1].
                                if(aController.filteredVillageList != null)
                                    displayArray = aController.filteredVillageList;
                                else
                                    displayArray = mStringArray;

                                village_cd = displayArray[position].ref_code;
                                aController.village_usr_cd = displayArray[position].ref_code;
                                // The village name is written to both the fragment and aController
                                // in one assignment, then shown in txt_village.
                                village_name = aController.village_name = displayArray[position].display_name;
                                Log.i("Secode12", String.valueOf(aController.village_name));
                                txt_village.setText(aController.village_name);
                            }
                            catch(Exception ex){
                                staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-listReassignSeNames.setOnItemClickListener" + staticUtilsMethods.getStackTrace(ex));
                            }
                        }
                    });

            editSearchSeName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The search text is lowercased in the default locale before filtering.
                    // Filtering runs only once spnDistrictAdaptor exists, which means SetDistrict
                    // has run at least once.
                    editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    String text = editSearchSeName.getText().toString().toLowerCase(Locale.getDefault());
                    if(spnDistrictAdaptor != null)
                        villageAdapter.filterSENameList(text);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            // The dialog is stored before it is shown, so the row-click listener can dismiss it.
            villageAlertDialog = builder.create();
            villageAlertDialog.show();
        }
        catch(Exception ex){
            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-getAlertForReassign() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
}
