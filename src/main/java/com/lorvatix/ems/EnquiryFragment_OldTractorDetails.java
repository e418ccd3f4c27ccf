/*
 * Collects details of a customer's existing tractor for an enquiry: model, expected price,
 * registration and serial numbers, plus manufacturer, manufacture year and manufacturer product
 * chosen from spinners. onActivityCreated finds the views, builds the three spinners from master
 * tables and a generated year list, then, in edit mode, fills the form from the entity held by the
 * application's shared enquiry controller. Spinner selections are kept as integer codes in
 * manufacturer_cd, year_cd and manuProduct_cd, and GetEnquiryData copies these codes and the text
 * fields into a new EnquiryEntity. The Get Details button passes a customer code to
 * EnquiryController.GetTractorDetails. SetDetail lists TractorEntity rows in a dialog, and
 * FillDialogData copies a chosen row back into the form.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.adaptor.EnquiryListWiseAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.apientities.TractorEntity;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.EnquiryListDBMethods;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One listener instance serves all three spinners; onItemSelected tells them apart by comparing
 * the adapter view's hashCode with each spinner's.
 */
public class EnquiryFragment_OldTractorDetails extends Fragment implements AdapterView.OnItemSelectedListener {

    View rootView;
    gApps aController;
    MasterDropDownAdapter1 spnManufacturerAdaptor, spnYearsOfMfgAdaptor, spnManufacturerProductAdopter;
    Spinner spnManufacturer, spnYearsOfMfg, spnManufacturerProduct;
    LinearLayout GetDetails, layoutEnquiryNo;
    Button bt_GetDetails, btn_addtractor;
    /**
     * Each holds the ref_code of the current selection in its spinner. ResetFields sets them to 0,
     * and GetEnquiryData copies them unchanged, so for the year a 0 means the placeholder is
     * chosen.
     */
    int manufacturer_cd = 0, year_cd = 0, manuProduct_cd = 0;
    String manufacturer_name;
    EditText txtModel, txtExpectedPrice, txt_registration_no, txt_tractor_serial_no;
    TextView txtEquiryNo;
    MastersController mastersController;
    /**
     * Once it has been created, newInstance returns this same object on every call, so field
     * values carry over between uses until ResetFields or FillDataToUI overwrites them.
     */
    static EnquiryFragment_OldTractorDetails fragment;
    EnquiryListWiseAdapter adapter;
    AlertDialog alertDialog;
    ListView lv_tractordetails;
    private TractorEntity _listDataTractor;

    /**
     * Creates the instance lazily on the first call and hands back the cached one after that.
     */
    public static EnquiryFragment_OldTractorDetails newInstance() {
        if (fragment == null) {
            fragment = new EnquiryFragment_OldTractorDetails();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The application object supplies m_context, mainActivity, Cust_cd and the shared
        // enquiryController that the rest of the fragment reads and replaces.
        aController = (gApps) getActivity().getApplication();
        mastersController = MainActivity.newInstance().mastersController;

        // Passing false keeps the view from being attached here. The fragment host attaches it,
        // and onDestroyView removes it from its parent again.
        rootView = inflater.inflate(
                R.layout.fragment_enquiry_old_tractor_details,
                container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: the first two calls look up the views, InitSpinners attaches adapters
        // to those views, and FillDataToUI sets selections through the adapters. If the order
        // changes, fields are still null, and each method's catch only logs the resulting
        // exception.
        InItUI();
        InitUIParams();
        InitSpinners();
        FillDataToUI();
    }

    /**
     * Applies the custom font to the static labels only. The label views are local and are not
     * kept afterwards.
     */
    private void InItUI() {
        TextView txt_ftractr_ser_no = (TextView) rootView.findViewById(R.id.txt_ftractr_ser_no);
        TextView txt_fregno = (TextView) rootView.findViewById(R.id.txt_fregno);
        TextView txt_fexpectedprice = (TextView) rootView.findViewById(R.id.txt_fexpectedprice);
        TextView txt_fmodl = (TextView) rootView.findViewById(R.id.txt_fmodl);
        TextView txt_fyearmfg = (TextView) rootView.findViewById(R.id.txt_fyearmfg);
        TextView txt_fmanname = (TextView) rootView.findViewById(R.id.txt_fmanname);

        staticUtilsMethods.ApplyCustomFont_textView(txt_ftractr_ser_no, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fregno, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fexpectedprice, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmodl, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fyearmfg, aController.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_fmanname, aController.m_context);

    }

    /**
     * Looks up every input the other methods use and hides the enquiry-number row by default. If a
     * lookup throws, the exception is logged and later fields stay null.
     */
    private void InitUIParams() {
        try {
            layoutEnquiryNo = (LinearLayout) rootView.findViewById(R.id.layoutEnquiryNo);
            layoutEnquiryNo.setVisibility(View.GONE);
            GetDetails = (LinearLayout) rootView.findViewById(R.id.GetDetails);
            bt_GetDetails = (Button) rootView.findViewById(R.id.bt_GetDetails);
            btn_addtractor = (Button) rootView.findViewById(R.id.btn_addtractor);
            lv_tractordetails = (ListView) rootView.findViewById(R.id.lv_tractordetails);

            txtModel = (EditText) rootView.findViewById(R.id.txtModel);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtModel, aController.m_context);

            txtExpectedPrice = (EditText) rootView.findViewById(R.id.txtExpectedPrice);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtExpectedPrice, aController.m_context);

            txt_registration_no = (EditText) rootView.findViewById(R.id.txt_registration_no);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txt_registration_no, aController.m_context);

            txt_tractor_serial_no = (EditText) rootView.findViewById(R.id.txt_tractor_serial_no);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txt_tractor_serial_no, aController.m_context);

            spnManufacturer = (Spinner) rootView.findViewById(R.id.spnManufacturerName);
            spnManufacturerProduct = (Spinner) rootView.findViewById(R.id.spnManufacturerProduct);
            spnYearsOfMfg = (Spinner) rootView.findViewById(R.id.spnYearOfMfg);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-InitUIParams() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitSpinners() {
        try {

            // This instance is used below for the product list, while the manufacturer list comes
            // from a static call.
            MastersDBMethods mastersDBMethods = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> list = MastersDBMethods.SelectRecords_Competitor();
            spnManufacturerAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, list);
            spnManufacturerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturer.setAdapter(spnManufacturerAdaptor);
            spnManufacturer.setOnItemSelectedListener(this);

            // Year list: a "select" placeholder followed by 1999 up to the current year
            ArrayList<MastersEntity> yearList = new ArrayList<MastersEntity>();
            MastersEntity _listDataMastersEntitySelect = new MastersEntity();
            _listDataMastersEntitySelect.ref_code = 0;
            _listDataMastersEntitySelect.display_name = "Select Manufacturer Year";
            yearList.add(_listDataMastersEntitySelect);

            int toatlyear = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 1999; i <= toatlyear; i++) {
                MastersEntity _listDataMastersEntity = new MastersEntity();
                _listDataMastersEntity.ref_code = i;
                _listDataMastersEntity.display_name = String.valueOf(i);
                yearList.add(_listDataMastersEntity);
            }
            // Example: position 0 is the placeholder with code 0 and 1999 is at position 1, so any
            // year Y sits at position Y - 1998.
            spnYearsOfMfgAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, yearList);
            spnYearsOfMfgAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnYearsOfMfg.setAdapter(spnYearsOfMfgAdaptor);
            spnYearsOfMfg.setOnItemSelectedListener(this);


            // The initial product list is for manufacturer code 0. It is replaced whenever the
            // manufacturer spinner reports a selection.
            ArrayList<MastersEntity> man_prod = mastersDBMethods.SelectRecords_CompeProd(0);
            spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, man_prod);
            spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
            spnManufacturerProduct.setOnItemSelectedListener(this);

            bt_GetDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A customer code already set on the application is used directly. Otherwise
                    // the code is looked up from the enquiry number shown in txtEquiryNo, and "0"
                    // is treated as no customer found.
                    if (aController.Cust_cd == null || aController.Cust_cd.isEmpty()) {
                        EnquiryListDBMethods enquiryListDBMethods = new EnquiryListDBMethods(aController.m_context);
                        // The looked-up code is turned into a String so that it can be compared
                        // with "0" and passed on as text.
                        String cust_cd = txtEquiryNo == null ? "0" : String.valueOf(enquiryListDBMethods.select_custcd(txtEquiryNo.getText().toString()));
                        if (cust_cd.equalsIgnoreCase("0")) {
                            staticUtilsMethods.showMsg(aController.mainActivity, ApplicationConstant.App_name, "", "Please Enter Valid Customer");
                        } else {
                            CallApiForTractorDetails(cust_cd);
                        }
                    } else {
                        CallApiForTractorDetails(aController.Cust_cd);
                    }
                }
            });

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-InitSpinners() " + staticUtilsMethods.getStackTrace(e));
        }

    }

    private void CallApiForTractorDetails(String cust_cd) {
        // Replaces the shared controller on every call. FillDataToUI reads mEntity from whichever
        // controller is stored there when it runs.
        aController.enquiryController = new EnquiryController(this, aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
        aController.enquiryController.GetTractorDetails(cust_cd);
    }

    /**
     * Always clears the form first. It fills the form only when edit mode is on and an entity is
     * available, so otherwise the form stays blank with placeholders selected.
     */
    public void FillDataToUI() {
        try {
            ResetFields();

            if (ApplicationConstant.isEnquiryEditMode && aController.enquiryController != null && aController.enquiryController.mEntity != null) {

                // In edit mode the Get Details button is hidden and the enquiry number row shown
                // by InitUIParams is made visible.
                bt_GetDetails.setVisibility(View.GONE);
                layoutEnquiryNo.setVisibility(View.VISIBLE);
                // txtEquiryNo is only looked up here, in edit mode; outside edit mode it stays
                // null, and the Get Details click then treats the customer as not found.
                txtEquiryNo = (TextView) rootView.findViewById(R.id.txtEquiryNo);
                staticUtilsMethods.ApplyCustomFont_textView_Bold(txtEquiryNo, getContext());
                txtEquiryNo.setText(aController.enquiryController.mEntity.MainEnquiryID);

                txtModel.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_Model));
                txtModel.setEnabled(true);

                txtExpectedPrice.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_ExpectedPrice));
                txtExpectedPrice.setEnabled(true);

                // toUpperCase is only called on a non-null value, because calling it on null would
                // throw. Stored values are upper-cased just as GetEnquiryData upper-cases them on
                // the way out.
                if (aController.enquiryController.mEntity.m_reg_no != null) {
                    txt_registration_no.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_reg_no.toUpperCase()));
                } else {
                    txt_registration_no.setText("");
                }
                txt_registration_no.setEnabled(true);

                if (aController.enquiryController.mEntity.serial_no != null) {
                    txt_tractor_serial_no.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.serial_no.toUpperCase()));
                } else {
                    txt_tractor_serial_no.setText("");
                }
                txt_tractor_serial_no.setEnabled(true);

                // manuProduct_cd is set before the spinner selections. When the manufacturer
                // selection is handled, the rebuilt product list is then positioned on this code.
                manufacturer_cd = aController.enquiryController.mEntity.f_Company_cd;
                year_cd = aController.enquiryController.mEntity.m_MfgYear;
                manuProduct_cd = aController.enquiryController.mEntity.m_man_prod;

                // The adapters are null-checked because InitSpinners logs and carries on if it
                // fails partway, which can leave them unset.
                if (spnManufacturerAdaptor != null) {
                    spnManufacturer.setSelection(spnManufacturerAdaptor.GetSelectedPositionByID(manufacturer_cd));
                }
                if (spnYearsOfMfgAdaptor != null) {
                    spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));
                }
                if (spnManufacturerProductAdopter != null) {
                    spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manuProduct_cd));
                }

                // The inputs are enabled again, because FillDialogData disables the model,
                // manufacturer and year inputs.
                spnManufacturerProduct.setEnabled(true);
                spnManufacturer.setEnabled(true);
                spnYearsOfMfg.setEnabled(true);

            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-FillDataToUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Clears the text inputs and codes and moves the manufacturer and year spinners to the entry
     * whose code is 0. Each view is null-checked, so this can run before InitUIParams has found
     * the views.
     */
    public void ResetFields() {
        try {

            if (txtModel != null) {
                txtModel.setText("");
            }

            if (txtExpectedPrice != null) {
                txtExpectedPrice.setText("");
            }

            if (txt_registration_no != null) {
                txt_registration_no.setText("");
            }

            if (txt_tractor_serial_no != null) {
                txt_tractor_serial_no.setText("");
            }

            // manuProduct_cd is reset too, so no product code from an earlier enquiry is
            // re-selected when the manufacturer spinner next rebuilds the product list.
            manufacturer_cd = 0;
            year_cd = 0;
            manuProduct_cd = 0;

            // GetSelectedPositionByID(0) finds the entry with code 0. For the year list that is
            // the placeholder at position 0.
            if (spnManufacturerAdaptor != null) {
                spnManufacturer.setSelection(spnManufacturerAdaptor.GetSelectedPositionByID(0));
            }

            if (spnYearsOfMfgAdaptor != null) {
                spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));
            }

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-ResetFields() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * For each spinner, position 0 and other positions are handled the same way: the ref_code at
     * the chosen position is stored. Choosing a placeholder therefore stores the placeholder's
     * code, which is 0 for the year list.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
        try {
            if (adapter.hashCode() == spnManufacturer.hashCode()) {
                if (position != 0) {
                    MastersEntity _listDataMastersEntity = spnManufacturerAdaptor.GetValueAtIndex(position);
                    manufacturer_cd = _listDataMastersEntity.ref_code;
                    manufacturer_name = _listDataMastersEntity.display_name;

                    MastersDBMethods mastersDBMethods = new MastersDBMethods(aController.m_context);
                    // Selecting a manufacturer rebuilds the product adapter for that
                    // manufacturer's code and reattaches the listener. It then tries to re-select
                    // the remembered manuProduct_cd in the new list.
                    ArrayList<MastersEntity> man_prod = mastersDBMethods.SelectRecords_CompeProd(manufacturer_cd);
                    spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, man_prod);
                    spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
                    spnManufacturerProduct.setOnItemSelectedListener(this);

                    if (spnManufacturerProductAdopter != null) {
                        spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manuProduct_cd));
                    }

                } else {
                    MastersEntity _listDataMastersEntity = spnManufacturerAdaptor.GetValueAtIndex(position);
                    manufacturer_cd = _listDataMastersEntity.ref_code;
                    manufacturer_name = _listDataMastersEntity.display_name;

                    MastersDBMethods mastersDBMethods = new MastersDBMethods(aController.m_context);
                    ArrayList<MastersEntity> man_prod = mastersDBMethods.SelectRecords_CompeProd(manufacturer_cd);
                    spnManufacturerProductAdopter = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, man_prod);
                    spnManufacturerProductAdopter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnManufacturerProduct.setAdapter(spnManufacturerProductAdopter);
                    spnManufacturerProduct.setOnItemSelectedListener(this);

                    if (spnManufacturerProductAdopter != null) {
                        spnManufacturerProduct.setSelection(spnManufacturerProductAdopter.GetSelectedPositionByID(manuProduct_cd));
                    }
                }
            }

            // Example: position 3 is 2001 (1999 at 1, 2000 at 2, 2001 at 3), so year_cd becomes
            // 2001.
            if (adapter.hashCode() == spnYearsOfMfg.hashCode()) {
                if (position != 0) {

                    MastersEntity _listDataMastersEntity = spnYearsOfMfgAdaptor.GetValueAtIndex(position);
                    year_cd = _listDataMastersEntity.ref_code;

                } else {

                    MastersEntity _listDataMastersEntity = spnYearsOfMfgAdaptor.GetValueAtIndex(position);
                    year_cd = _listDataMastersEntity.ref_code;
                }
            }

            // The product spinner's adapter is swapped on every manufacturer change, so
            // GetValueAtIndex always reads from the current product list.
            if (adapter.hashCode() == spnManufacturerProduct.hashCode()) {
                if (position != 0) {
                    MastersEntity _listDataMastersEntity = spnManufacturerProductAdopter.GetValueAtIndex(position);
                    manuProduct_cd = _listDataMastersEntity.ref_code;

                } else {
                    MastersEntity _listDataMastersEntity = spnManufacturerProductAdopter.GetValueAtIndex(position);
                    manuProduct_cd = _listDataMastersEntity.ref_code;
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-onItemSelectedonItemSelectedonItemSelectedonItemSelected() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds a new entity on each call from the current inputs and codes. Any exception is logged,
     * and the partly filled entity is still returned.
     */
    public EnquiryEntity GetEnquiryData() {
        EnquiryEntity leadEntity = new EnquiryEntity();

        try {
            // Empty text becomes null. Text made only of spaces is kept as it is, because the
            // model is not trimmed.
            leadEntity.m_Model = txtModel.getText().toString().length() == 0 ? null : txtModel.getText().toString();
            leadEntity.m_ExpectedPrice = txtExpectedPrice.getText().toString().length() == 0 ? null : txtExpectedPrice.getText().toString();

            // This overrides the assignment above. The price is trimmed, and empty input becomes
            // "0": for example, "  " gives "0" and " 5000 " gives "5000".
            if (txtExpectedPrice.getText().toString().trim().equals("")) {
                leadEntity.m_ExpectedPrice = "0";
            } else {
                leadEntity.m_ExpectedPrice = txtExpectedPrice.getText().toString().trim();
            }

            // Registration and serial numbers are upper-cased, and an empty field is stored as
            // null.
            leadEntity.m_reg_no = txt_registration_no.getText().toString().length() == 0 ? null : txt_registration_no.getText().toString().toUpperCase();
            leadEntity.serial_no = txt_tractor_serial_no.getText().toString().length() == 0 ? null : txt_tractor_serial_no.getText().toString().toUpperCase();
            // The codes come from spinner state, not from the views, so they hold whatever the
            // last selection, FillDataToUI or FillDialogData set.
            leadEntity.f_Company_cd = manufacturer_cd;
            leadEntity.m_MfgYear = year_cd;
            leadEntity.m_man_prod = manuProduct_cd;

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryFragment_OldTractorDetails-GetEnquiryData() " + staticUtilsMethods.getStackTrace(e));
        }

        return leadEntity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Removes the current root view from its parent container when the fragment's view is
     * destroyed.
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
     * Shows the given tractor rows in a RecyclerView inside a dialog. The adapter is given this
     * fragment along with the list. The context is cast to Activity to get an inflater; if that
     * cast fails, the exception is caught and logged and no dialog appears.
     */
    public void SetDetail(ArrayList<TractorEntity> listDataEnquiry) {
        try {

            Activity activity = (Activity) aController.m_context;
            AlertDialog.Builder alertDialogBuilderFilter = new AlertDialog.Builder(aController.m_context);

            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.alert_openenqurieslist, null);
            alertDialogBuilderFilter.setView(dialogView);

            TextView txt_headertext = (TextView) dialogView.findViewById(R.id.txt_headertext);
            staticUtilsMethods.ApplyCustomFont_textView(txt_headertext, aController.m_context);
            txt_headertext.setText("Tractor Details");

            // The cancel button dismisses whichever dialog is currently stored in alertDialog.
            dialogView.findViewById(R.id.cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
            RecyclerView recy_open_enqlist = (RecyclerView) dialogView.findViewById(R.id.recy_open_enqlist);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(aController.m_context);
            recy_open_enqlist.setLayoutManager(mLayoutManager);
            recy_open_enqlist.setItemAnimator(new DefaultItemAnimator());

            if (adapter != null) {
                adapter = null;
            }
            // A new adapter is built for each call, so the dialog always shows the list that was
            // just passed in.
            adapter = new EnquiryListWiseAdapter(this, aController.m_context, R.layout.enquiry_list_rows1, listDataEnquiry);
            recy_open_enqlist.setAdapter(adapter);

            // The dialog is kept in a field so that the cancel button and FillDialogData can
            // dismiss it later.
            alertDialog = alertDialogBuilderFilter.create();
            alertDialog.show();

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetEnquiryListCategoryWise() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Closes the dialog and copies row i into the form. Index i must be within the list, or get
     * throws.
     */
    public void FillDialogData(int i, ArrayList<TractorEntity> listDataEnquiry) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        txtModel.setText(listDataEnquiry.get(i).m_Model);
        txtModel.setEnabled(false);
        txtExpectedPrice.setText(listDataEnquiry.get(i).m_ExpectedPrice);
        txt_registration_no.setText(listDataEnquiry.get(i).m_reg_no);
        txt_tractor_serial_no.setText(listDataEnquiry.get(i).serial_no);
        // The row stores these codes as strings. Integer.parseInt throws NumberFormatException on
        // null or non-numeric text, and nothing catches it here, so text fields set above stay
        // filled while the spinners are not updated. manuProduct_cd is not taken from the row.
        manufacturer_cd = Integer.parseInt(listDataEnquiry.get(i).f_Company_cd);
        year_cd = Integer.parseInt(listDataEnquiry.get(i).m_MfgYear);
        if (spnManufacturerAdaptor != null) {
            spnManufacturer.setSelection(spnManufacturerAdaptor.GetSelectedPositionByID(manufacturer_cd));
        }
        if (spnYearsOfMfgAdaptor != null) {
            spnYearsOfMfg.setSelection(spnYearsOfMfgAdaptor.GetSelectedPositionByID(year_cd));
        }
        // The model, manufacturer and year are locked after a row is chosen, while price,
        // registration and serial stay editable. FillDataToUI enables them again in edit mode.
        spnManufacturer.setEnabled(false);
        spnYearsOfMfg.setEnabled(false);

    }
}
