/*
 * Runs the status page of an enquiry form: it binds the layout's date controls, text boxes and
 * spinners, keeps the chosen master codes in int and String fields, and moves data between those
 * widgets and an EnquiryEntity. When the activity is created, the views are bound, the spinners
 * get adapters and listeners, and FillDataToUI either clears the page or, in edit mode, loads the
 * controller's enquiry and positions every spinner through SelectSpinners. Spinner listeners
 * update the code fields, rebuild the dependent variant and competitor-product lists, and switch
 * which status block is visible. GetEnquiryData reads the widgets and code fields into a fresh
 * entity, while SetCategoryLogic turns the plan-to-buy date into a day count matched against the
 * category rules held by the application object. One static instance serves every use, so state
 * left by one enquiry stays until ResetFields or FillDataToUI runs.
 */
package com.lorvatix.ems;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.adaptor.MasterDropDownAdapterSubVar;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryCategoryLogicEntity;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Page 4 of the enquiry pager: status (1 open, 2 booked, 3 delivered, 4 lost, 5 deferred), enquiry,
 * follow-up and plan-to-buy dates with the category they give, the fields of the chosen status,
 * the TL/BM/GM remarks and the save button. Dates are "dd-MMM-yyyy" text; blank fields are
 * returned as null and unchosen codes as 0 ("0" for the variants).
 */
public class EnquiryFragment_EnquiryStatus extends Fragment {

    /**
     * Backing field of newInstance; it lives as long as the process, so the codes, category and
     * text kept on the instance carry over from one enquiry screen to the next until ResetFields
     * or FillDataToUI clears them.
     */
    static EnquiryFragment_EnquiryStatus fragment;

    /**
     * Application object, cast in onCreateView; the save button, the master-data lookups and
     * SetCategoryLogic all reach shared state through it.
     */
    gApps aController;
    /**
     * Kept after inflation because InitUIParams and InitSpinners look up every view through it in
     * onActivityCreated.
     */
    View rootView;

    public jDateTimeCtrl dtEnquiry, dtNextFollowUp, dtPlanToBuy;
    jDateTimeCtrl dtBooking, dtProposedDelivery, dtDelivery, dtLost, dtDeferTill;
    /**
     * Each spinner pairs with the adapter of the same name below; the listeners map a position
     * back to an entry through that adapter, not through the spinner.
     */
    Spinner spnEnquiryStatus, spnModelPurchased, spnSubModelPurchased, spnPaymentMode,
            spnModelDelivered, spnSubModelDelivered, spnLostReason, spnLostToCompany, spnLostProduct;
    MasterDropDownAdapter1 spnEnquiryStatusAdaptor, spnModelPurchasedAdaptor, spnPaymentModeAdaptor,
            spnModelDeliveredAdaptor, spnLostReasonAdaptor, spnLostToCompanyAdaptor, spnLostProductAdaptor;
    /**
     * Variant spinners use a separate adapter type whose entries carry a string sys_cd rather than
     * an int ref_code.
     */
    MasterDropDownAdapterSubVar spnSubModelPurchasedAdaptor, spnSubModelDeliveredAdaptor;
    /**
     * InitText gives each of these the custom font, and GetText trims them and turns blank into
     * null.
     */
    EditText txtOpenReason, txtCallRemark, txtFinalPrice, txtBookingAmount, txtBookingReason,
            txtSerialNo, txtDeliveryPrice, txtDeliveryPerson, txtDeliveryReason,
            txtLostModelPrice, txtLostRemark, txtDeferReason, txtTLRemark, txtBMRemark, txtGMRemark;
    TextView txtEnquiryCategory, txtEquiryNo;
    /**
     * layoutEnquiryNo appears only in edit mode; the other five are the per-status blocks switched
     * by ShowStatusLayout.
     */
    LinearLayout layoutEnquiryNo, layoutOpen, layoutBooking, layoutDelivery, layoutLost, layoutDefer;
    Button btnSaveEnquiry;

    // Codes of the current selections, read by GetEnquiryData.
    int status_cd = 1, modelPurchased_cd = 0, paymentMode_cd = 0, modelDelivered_cd = 0,
            lostReason_cd = 0, lostCompany_cd = 0, lostProduct_cd = 0;
    /**
     * Kept as digit strings because SetSubVariantSpinner passes them to Integer.parseInt to find
     * the entry to select; "0" is the none value.
     */
    String subModelPurchased = "0", subModelDelivered = "0";
    /**
     * Name of the chosen competitor product, null while product code 0 is selected; GetEnquiryData
     * saves it as m_ModelPurchased.
     */
    String lostProductName;
    /**
     * Category of the plan-to-buy date (from M_EnquiryCategoryLogic), set by SetCategoryLogic.
     */
    String enquiryCategory = "";

    //region Static Instance

    public static EnquiryFragment_EnquiryStatus newInstance() {
        // One shared instance, like the other enquiry pages: the pager adapter hands it out and
        // the host screens reach it through the adapter.
        if (fragment == null) {
            // Created on first request and reused afterwards; nothing in this class clears the
            // static field.
            fragment = new EnquiryFragment_EnquiryStatus();
        }
        return fragment;
    }

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast gives access to the controllers and shared lists of the app's Application
        // subclass used throughout this page.
        aController = (gApps) getActivity().getApplication();
        // One layout for both modes; edit mode only shows the enquiry number and locks the
        // enquiry date.
        rootView = inflater.inflate(R.layout.fragment_enquiry_status, container, false);
        // A fresh view is inflated on every call, so the widget fields are rebound each time
        // onActivityCreated runs.
        return rootView;
    }

    /**
     * Views first, then the spinner adapters, then the values (FillDataToUI needs the adapters).
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so rootView is ready for the view lookups.
        InitUIParams();

        // Depends on the views bound just above.
        InitSpinners();

        // Because the instance is shared, this runs again whenever the page's view is recreated,
        // clearing or reloading the page each time.
        FillDataToUI();
    }

    /**
     * Binds every view of the page and wires the save button. If a lookup throws, the exception is
     * only logged and the views after it stay null, which ResetFields tolerates.
     */
    private void InitUIParams() {
        try {
            layoutEnquiryNo = (LinearLayout) rootView.findViewById(R.id.layoutEnquiryNo);
            // Hidden by default so a new enquiry shows no number; FillDataToUI makes it visible in
            // edit mode and ResetFields hides it again.
            layoutEnquiryNo.setVisibility(View.GONE);
            txtEquiryNo = (TextView) rootView.findViewById(R.id.txtEquiryNo);
            layoutOpen = (LinearLayout) rootView.findViewById(R.id.layoutOpen);
            layoutBooking = (LinearLayout) rootView.findViewById(R.id.layoutBooking);
            layoutDelivery = (LinearLayout) rootView.findViewById(R.id.layoutDelivery);
            layoutLost = (LinearLayout) rootView.findViewById(R.id.layoutLost);
            layoutDefer = (LinearLayout) rootView.findViewById(R.id.layoutDefer);
            txtEnquiryCategory = (TextView) rootView.findViewById(R.id.txtEnquiryCategory);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtEnquiryCategory, getContext());

            dtEnquiry = InitDate(R.id.dtEnquiry);
            dtNextFollowUp = InitDate(R.id.dtNextFollowUp);
            dtPlanToBuy = InitDate(R.id.dtPlanToBuy);
            // Every date set on the plan-to-buy control comes back to SetCategoryLogic.
            dtPlanToBuy.SetPlanToByeInstance(this);
            dtBooking = InitDate(R.id.dtBooking);
            dtProposedDelivery = InitDate(R.id.dtProposedDelivery);
            dtDelivery = InitDate(R.id.dtDelivery);
            dtLost = InitDate(R.id.dtLost);
            dtDeferTill = InitDate(R.id.dtDeferTill);

            txtOpenReason = InitText(R.id.txtOpenReason);
            txtCallRemark = InitText(R.id.txtCallRemark);
            txtFinalPrice = InitText(R.id.txtFinalPrice);
            txtBookingAmount = InitText(R.id.txtBookingAmount);
            txtBookingReason = InitText(R.id.txtBookingReason);
            txtSerialNo = InitText(R.id.txtSerialNo);
            txtDeliveryPrice = InitText(R.id.txtDeliveryPrice);
            txtDeliveryPerson = InitText(R.id.txtDeliveryPerson);
            txtDeliveryReason = InitText(R.id.txtDeliveryReason);
            txtLostModelPrice = InitText(R.id.txtLostModelPrice);
            txtLostRemark = InitText(R.id.txtLostRemark);
            txtDeferReason = InitText(R.id.txtDeferReason);
            txtTLRemark = InitText(R.id.txtTLRemark);
            txtBMRemark = InitText(R.id.txtBMRemark);
            txtGMRemark = InitText(R.id.txtGMRemark);

            btnSaveEnquiry = (Button) rootView.findViewById(R.id.btnSaveEnquiry);
            staticUtilsMethods.ApplyCustomFont_Button(btnSaveEnquiry, getContext());
            btnSaveEnquiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host screen collects all four pages, validates and saves.
                    if (ApplicationConstant.isEnquiryEditMode) {
                        aController.editSingleEnquiryActivity.SaveEnquiryDetails();
                    } else {
                        aController.newEnquiryFragment.SaveEnquiryDetails();
                    }
                }
            });
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-InitUIParams() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Prepares a date control: its text is vertically centred and the picker button's width is set
     * to the control's layout-param height, then requestLayout applies the changed size.
     */
    private jDateTimeCtrl InitDate(int id) {
        jDateTimeCtrl dt = (jDateTimeCtrl) rootView.findViewById(id);
        dt.getTextView().setGravity(Gravity.CENTER_VERTICAL);
        dt.getButton().getLayoutParams().width = dt.getLayoutParams().height;
        dt.getButton().requestLayout();
        return dt;
    }

    /**
     * Finds an edit box and gives it the app's custom font.
     */
    private EditText InitText(int id) {
        EditText txt = (EditText) rootView.findViewById(id);
        staticUtilsMethods.ApplyCustomFont_EdittextView(txt, getContext());
        return txt;
    }

    /**
     * Each listener copies the chosen entry's code into its field. Model and competitor choices
     * rebuild the dependent variant / product lists.
     */
    private void InitSpinners() {
        try {
            // Status Spinner: fixed list, code = enq_status
            String[] statusNames = {"Open", "Booked", "Delivered", "Lost", "Deferred"};
            ArrayList<MastersEntity> statusList = new ArrayList<MastersEntity>();
            for (int i = 0; i < statusNames.length; i++) {
                MastersEntity status = new MastersEntity();
                // Codes run 1 to 5 in list order, matching ShowStatusLayout: index 3, "Lost", gets
                // code 4 and shows layoutLost.
                status.ref_code = i + 1;
                status.display_name = statusNames[i];
                statusList.add(status);
            }
            spnEnquiryStatus = (Spinner) rootView.findViewById(R.id.spnEnquiryStatus);
            spnEnquiryStatusAdaptor = SetSpinner(spnEnquiryStatus, statusList);
            spnEnquiryStatus.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Fires on user picks and also when setSelection changes the position, so
                    // status_cd and the visible block follow SelectSpinners as well.
                    status_cd = spnEnquiryStatusAdaptor.GetValueAtIndex(position).ref_code;
                    ShowStatusLayout(status_cd);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Instance kept for SelectRecords_CompeProd, which is called on an instance; the other
            // master lists come from static methods.
            MastersDBMethods data = new MastersDBMethods(aController.m_context);

            // Model purchased (booking) and its variant
            spnModelPurchased = (Spinner) rootView.findViewById(R.id.spnModelPurchased);
            spnSubModelPurchased = (Spinner) rootView.findViewById(R.id.spnSubModelPurchased);
            spnModelPurchasedAdaptor = SetSpinner(spnModelPurchased, MastersDBMethods.SelectRecords_Model());
            spnModelPurchased.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    modelPurchased_cd = spnModelPurchasedAdaptor.GetValueAtIndex(position).ref_code;
                    // The variant list depends on the model, so it is rebuilt for the new code,
                    // passing the current variant so an earlier choice is reselected where
                    // GetSelectedPositionByID finds it.
                    spnSubModelPurchasedAdaptor = SetSubVariantSpinner(spnSubModelPurchased, modelPurchased_cd, subModelPurchased);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Initial variant list for the current model code, 0 on a fresh page, so the variant
            // spinner has an adapter before any model is picked.
            spnSubModelPurchasedAdaptor = SetSubVariantSpinner(spnSubModelPurchased, modelPurchased_cd, subModelPurchased);
            spnSubModelPurchased.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Variant entries carry a string code, so this stays a String; it must be
                    // digits for the next SetSubVariantSpinner call.
                    subModelPurchased = spnSubModelPurchasedAdaptor.GetValueAtIndex(position).sys_cd;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Payment mode: no master table holds it, so the codes are fixed here
            ArrayList<MastersEntity> paymentList = new ArrayList<MastersEntity>();
            String[] paymentNames = {"Select Payment Mode", "Cash", "Finance"};
            for (int i = 0; i < paymentNames.length; i++) {
                MastersEntity payment = new MastersEntity();
                // Codes equal list positions: 0 is the prompt entry and matches the unchosen
                // default, 1 is Cash and 2 is Finance.
                payment.ref_code = i;
                payment.display_name = paymentNames[i];
                paymentList.add(payment);
            }
            spnPaymentMode = (Spinner) rootView.findViewById(R.id.spnPaymentMode);
            spnPaymentModeAdaptor = SetSpinner(spnPaymentMode, paymentList);
            spnPaymentMode.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    paymentMode_cd = spnPaymentModeAdaptor.GetValueAtIndex(position).ref_code;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Model delivered and its variant
            spnModelDelivered = (Spinner) rootView.findViewById(R.id.spnModelDelivered);
            spnSubModelDelivered = (Spinner) rootView.findViewById(R.id.spnSubModelDelivered);
            // Same model master list as for booking, held in its own adapter so the two selections
            // stay independent.
            spnModelDeliveredAdaptor = SetSpinner(spnModelDelivered, MastersDBMethods.SelectRecords_Model());
            spnModelDelivered.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    modelDelivered_cd = spnModelDeliveredAdaptor.GetValueAtIndex(position).ref_code;
                    // Same rebuild as for the booked model, keeping subModelDelivered selected
                    // where the new list holds it.
                    spnSubModelDeliveredAdaptor = SetSubVariantSpinner(spnSubModelDelivered, modelDelivered_cd, subModelDelivered);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            spnSubModelDeliveredAdaptor = SetSubVariantSpinner(spnSubModelDelivered, modelDelivered_cd, subModelDelivered);
            spnSubModelDelivered.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    subModelDelivered = spnSubModelDeliveredAdaptor.GetValueAtIndex(position).sys_cd;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Lost reason
            spnLostReason = (Spinner) rootView.findViewById(R.id.spnLostReason);
            spnLostReasonAdaptor = SetSpinner(spnLostReason, MastersDBMethods.SelectRecords_LostReason());
            spnLostReason.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    lostReason_cd = spnLostReasonAdaptor.GetValueAtIndex(position).ref_code;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Competitor the enquiry was lost to, and that competitor's product
            spnLostToCompany = (Spinner) rootView.findViewById(R.id.spnLostToCompany);
            spnLostProduct = (Spinner) rootView.findViewById(R.id.spnLostProduct);
            spnLostToCompanyAdaptor = SetSpinner(spnLostToCompany, MastersDBMethods.SelectRecords_Competitor1());
            spnLostToCompany.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    lostCompany_cd = spnLostToCompanyAdaptor.GetValueAtIndex(position).ref_code;
                    // Products depend on the competitor, so SetLostProductSpinner reloads them and
                    // tries to reselect lostProduct_cd.
                    SetLostProductSpinner();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Initial product list for company code 0, so the product spinner has an adapter
            // before any competitor is picked.
            spnLostProductAdaptor = SetSpinner(spnLostProduct, data.SelectRecords_CompeProd(lostCompany_cd));
            spnLostProduct.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    MastersEntity selectedEntity = spnLostProductAdaptor.GetValueAtIndex(position);
                    lostProduct_cd = selectedEntity.ref_code;
                    // Code 0 is the placeholder entry, so its display text is not kept as a
                    // product name.
                    lostProductName = (lostProduct_cd == 0 ? null : selectedEntity.display_name);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-InitSpinners() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Wraps a master list in a MasterDropDownAdapter1 built on the application context with the
     * spinner_rows row layout and the platform dropdown row, attaches it, and returns it so
     * listeners can map positions back to entries.
     */
    private MasterDropDownAdapter1 SetSpinner(Spinner spinner, ArrayList<MastersEntity> list) {
        MasterDropDownAdapter1 spnAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                R.layout.spinner_rows, list);
        spnAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spnAdaptor);
        return spnAdaptor;
    }

    /**
     * Loads the variants of model_cd into the spinner and selects sub_cd ("0" = none).
     */
    private MasterDropDownAdapterSubVar SetSubVariantSpinner(Spinner spinner, int model_cd, String sub_cd) {
        new MastersDBMethods(aController.m_context);
        // Variants are queried for the given model code through the static master method.
        ArrayList<SubVariant_Data> list_subvar = MastersDBMethods.SelectRecords_SubVariant(model_cd);
        MasterDropDownAdapterSubVar subAdaptor = new MasterDropDownAdapterSubVar(getActivity().getApplicationContext(),
                R.layout.spinner_rows, list_subvar);
        subAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(subAdaptor);
        // Converts sub_cd to int to find the entry: "12" selects the variant with id 12; a
        // non-digit string would make parseInt throw NumberFormatException, which is why loaded
        // values pass through CodeOrZero.
        spinner.setSelection(subAdaptor.GetSelectedPositionByID(Integer.parseInt(sub_cd)));
        return subAdaptor;
    }

    /**
     * Reloads the competitor products for lostCompany_cd and reselects lostProduct_cd, so both
     * codes must be set before it runs; FillDataToUI sets them before SelectSpinners calls it.
     */
    private void SetLostProductSpinner() {
        MastersDBMethods data = new MastersDBMethods(aController.m_context);
        spnLostProductAdaptor = SetSpinner(spnLostProduct, data.SelectRecords_CompeProd(lostCompany_cd));
        spnLostProduct.setSelection(spnLostProductAdaptor.GetSelectedPositionByID(lostProduct_cd));
    }

    /**
     * Shows only the block of fields that belongs to the status.
     */
    private void ShowStatusLayout(int status) {
        // Status 3 leaves only layoutDelivery visible; a code outside 1 to 5 hides all five
        // blocks.
        layoutOpen.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        layoutBooking.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        layoutDelivery.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        layoutLost.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
        layoutDefer.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * Always resets first; in edit mode the loaded enquiry (aController.enquiryController.mEntity)
     * is then shown.
     */
    public void FillDataToUI() {
        try {
            // Clearing first means a new enquiry starts without values left in the shared instance
            // by the previous one.
            ResetFields();

            // If any of the three checks fails, the page stays in its reset state.
            if (ApplicationConstant.isEnquiryEditMode && aController.enquiryController != null && aController.enquiryController.mEntity != null) {
                EnquiryEntity mEntity = aController.enquiryController.mEntity;

                layoutEnquiryNo.setVisibility(View.VISIBLE);
                txtEquiryNo.setText(mEntity.MainEnquiryID);

                // The enquiry date is not saved back in edit mode, so it is shown read-only.
                SetDate(dtEnquiry, mEntity.m_enq_dt);
                dtEnquiry.SetIsReadOnly(true);
                SetDate(dtNextFollowUp, mEntity.m_NextFollowUpOn);
                SetDate(dtPlanToBuy, mEntity.m_planned_BuyingOn);
                // The category is computed from the text just displayed, after
                // dateFormatAsPerDealerDost has reformatted it, so it is parsed exactly as the
                // user sees it.
                SetCategoryLogic(dtPlanToBuy.getTextView().getText().toString());

                txtOpenReason.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Open_reason));
                txtCallRemark.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_callremark));
                txtTLRemark.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.tl_remark));
                txtBMRemark.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.bm_remark));
                txtGMRemark.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.gm_remark));

                // Booking
                SetDate(dtBooking, mEntity.m_BuyingOn);
                SetDate(dtProposedDelivery, mEntity.m_ProposedDeliveryOn);
                txtFinalPrice.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_FinalPrice));
                txtBookingAmount.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_BookingAmount));
                txtBookingReason.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Booking_Reason));
                // Codes go into the fields only; the spinners are moved to them at the end by
                // SelectSpinners.
                modelPurchased_cd = mEntity.f_sys_cd_model_purchased;
                // mv_bk / mv_dlv hold the booked / delivered variants, as mv_int does for the
                // model interested on the enquiry details page.
                subModelPurchased = CodeOrZero(mEntity.p_sub_product_MP != null ? mEntity.p_sub_product_MP : mEntity.mv_bk);
                paymentMode_cd = mEntity.m_PaymentMode;

                // Delivery
                SetDate(dtDelivery, mEntity.m_DeliveryOn);
                txtSerialNo.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_serialNo));
                txtDeliveryPrice.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Delivery_price));
                txtDeliveryPerson.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Delivery_Person_Name));
                txtDeliveryReason.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Delivery_Reason));
                modelDelivered_cd = mEntity.model_delv_cd;
                // Same choice as for the booked variant, using the delivered fields.
                subModelDelivered = CodeOrZero(mEntity.p_sub_product_MD != null ? mEntity.p_sub_product_MD : mEntity.mv_dlv);

                // Lost
                lostReason_cd = mEntity.m_LostReasonCd;
                lostCompany_cd = mEntity.m_LostToCompanyCd;
                // Set before SelectSpinners so SetLostProductSpinner can reselect this product
                // after loading the competitor's list.
                lostProduct_cd = mEntity.m_lost_prod;
                txtLostModelPrice.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_LostModelPrice));
                SetDate(dtLost, mEntity.m_lostDate);
                txtLostRemark.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_lostReason));

                // Deferred
                txtDeferReason.setText(staticUtilsMethods.RemoveNullAndBlank(mEntity.m_Deffer_reason));
                SetDate(dtDeferTill, mEntity.m_Deffer_till);

                // Set last; SelectSpinners then selects the status entry and shows its block.
                status_cd = mEntity.enq_status;

                // Must follow all the code assignments above, because it reads them to select
                // entries and rebuild the dependent lists.
                SelectSpinners();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-FillDataToUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Status back to open, every other code to 0 and every text and date cleared. The null checks
     * let it run before the views exist.
     */
    public void ResetFields() {
        try {
            // Open is the default status, matching the field's initial value.
            status_cd = 1;
            modelPurchased_cd = 0;
            paymentMode_cd = 0;
            modelDelivered_cd = 0;
            lostReason_cd = 0;
            lostCompany_cd = 0;
            lostProduct_cd = 0;
            subModelPurchased = "0";
            subModelDelivered = "0";
            lostProductName = null;
            enquiryCategory = "";

            // The array is built from the current fields, so controls not yet bound are null and
            // skipped.
            jDateTimeCtrl[] dates = {dtEnquiry, dtNextFollowUp, dtPlanToBuy, dtBooking, dtProposedDelivery,
                    dtDelivery, dtLost, dtDeferTill};
            for (jDateTimeCtrl dt : dates) {
                if (dt != null)
                    dt.getTextView().setText("");
            }
            // Lifts the read-only lock that edit mode puts on the enquiry date.
            if (dtEnquiry != null)
                dtEnquiry.SetIsReadOnly(false);

            EditText[] texts = {txtOpenReason, txtCallRemark, txtFinalPrice, txtBookingAmount, txtBookingReason,
                    txtSerialNo, txtDeliveryPrice, txtDeliveryPerson, txtDeliveryReason,
                    txtLostModelPrice, txtLostRemark, txtDeferReason, txtTLRemark, txtBMRemark, txtGMRemark};
            for (EditText txt : texts) {
                if (txt != null)
                    txt.setText("");
            }

            if (txtEnquiryCategory != null)
                txtEnquiryCategory.setText("");
            if (layoutEnquiryNo != null)
                layoutEnquiryNo.setVisibility(View.GONE);

            // Moves the spinners back to the entries of the reset codes (Open for status, 0
            // elsewhere) and rebuilds the variant and product lists for model and competitor 0.
            SelectSpinners();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-ResetFields() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Moves every spinner that has an adapter to the entry of its current code and rebuilds the
     * dependent lists for it.
     */
    private void SelectSpinners() {
        // Each adapter check skips spinners not yet set up, so ResetFields can call this before
        // InitSpinners has run.
        if (spnEnquiryStatusAdaptor != null) {
            spnEnquiryStatus.setSelection(spnEnquiryStatusAdaptor.GetSelectedPositionByID(status_cd));
            // Called directly so the right block shows even when the spinner position does not
            // change and no listener fires.
            ShowStatusLayout(status_cd);
        }
        if (spnModelPurchasedAdaptor != null) {
            spnModelPurchased.setSelection(spnModelPurchasedAdaptor.GetSelectedPositionByID(modelPurchased_cd));
            // Rebuilt here as well, because the model listener only runs when the selected
            // position actually changes.
            spnSubModelPurchasedAdaptor = SetSubVariantSpinner(spnSubModelPurchased, modelPurchased_cd, subModelPurchased);
        }
        if (spnPaymentModeAdaptor != null) {
            spnPaymentMode.setSelection(spnPaymentModeAdaptor.GetSelectedPositionByID(paymentMode_cd));
        }
        if (spnModelDeliveredAdaptor != null) {
            spnModelDelivered.setSelection(spnModelDeliveredAdaptor.GetSelectedPositionByID(modelDelivered_cd));
            spnSubModelDeliveredAdaptor = SetSubVariantSpinner(spnSubModelDelivered, modelDelivered_cd, subModelDelivered);
        }
        if (spnLostReasonAdaptor != null) {
            spnLostReason.setSelection(spnLostReasonAdaptor.GetSelectedPositionByID(lostReason_cd));
        }
        if (spnLostToCompanyAdaptor != null) {
            spnLostToCompany.setSelection(spnLostToCompanyAdaptor.GetSelectedPositionByID(lostCompany_cd));
            // The product list is reloaded for the same reason, since the competitor listener may
            // not fire.
            SetLostProductSpinner();
        }
    }

    private void SetDate(jDateTimeCtrl dt, String date) {
        // Stored dates are reformatted by dateFormatAsPerDealerDost before they are displayed.
        dt.getTextView().setText(staticUtilsMethods.RemoveNullAndBlank(staticUtilsMethods.dateFormatAsPerDealerDost(date)));
    }

    // Blank date becomes null
    private String GetDate(jDateTimeCtrl dt) {
        String date = dt.getTextView().getText().toString();
        // Unlike GetText the date text is not trimmed; only an empty field maps to null.
        return date.length() == 0 ? null : date;
    }

    // Blank text becomes null
    private String GetText(EditText txt) {
        // Trimmed first, so "  " becomes null and " 5000 " becomes "5000".
        String text = txt.getText().toString().trim();
        return text.length() == 0 ? null : text;
    }

    // Variant code as the variant spinners need it: digits, "0" for none
    private String CodeOrZero(String code) {
        String value = staticUtilsMethods.RemoveNullAndBlank(code);
        // Whole-string digit match: "15" stays "15", while "15a" or "-3" give "0".
        return value.matches("\\d+") ? value : "0";
    }

    /**
     * Builds a new entity from the page. On an exception it returns the entity as far as it was
     * filled.
     */
    public EnquiryEntity GetEnquiryData() {
        // A fresh entity per call; anything not set below keeps the entity's own defaults.
        EnquiryEntity tmpEnquiryEntity = new EnquiryEntity();

        try {
            // Codes come from the fields the spinner listeners maintain, not from reading the
            // spinners.
            tmpEnquiryEntity.enq_status = status_cd;
            tmpEnquiryEntity.m_enq_dt = GetDate(dtEnquiry);
            tmpEnquiryEntity.m_NextFollowUpOn = GetDate(dtNextFollowUp);
            tmpEnquiryEntity.m_planned_BuyingOn = GetDate(dtPlanToBuy);
            tmpEnquiryEntity.m_Open_reason = GetText(txtOpenReason);
            tmpEnquiryEntity.m_callremark = GetText(txtCallRemark);
            tmpEnquiryEntity.tl_remark = GetText(txtTLRemark);
            tmpEnquiryEntity.bm_remark = GetText(txtBMRemark);
            tmpEnquiryEntity.gm_remark = GetText(txtGMRemark);

            // Booking
            tmpEnquiryEntity.m_BuyingOn = GetDate(dtBooking);
            tmpEnquiryEntity.m_PaymentMode = paymentMode_cd;
            tmpEnquiryEntity.m_FinalPrice = GetText(txtFinalPrice);
            tmpEnquiryEntity.m_Booking_Reason = GetText(txtBookingReason);
            tmpEnquiryEntity.m_BookingAmount = GetText(txtBookingAmount);
            tmpEnquiryEntity.m_ProposedDeliveryOn = GetDate(dtProposedDelivery);
            tmpEnquiryEntity.f_sys_cd_model_purchased = modelPurchased_cd;
            // "0" when no variant is chosen.
            tmpEnquiryEntity.p_sub_product_MP = subModelPurchased;

            // Delivery
            tmpEnquiryEntity.m_DeliveryOn = GetDate(dtDelivery);
            tmpEnquiryEntity.m_serialNo = GetText(txtSerialNo);
            tmpEnquiryEntity.m_Delivery_price = GetText(txtDeliveryPrice);
            tmpEnquiryEntity.m_Delivery_Person_Name = GetText(txtDeliveryPerson);
            tmpEnquiryEntity.m_Delivery_Reason = GetText(txtDeliveryReason);
            tmpEnquiryEntity.model_delv_cd = modelDelivered_cd;
            tmpEnquiryEntity.p_sub_product_MD = subModelDelivered;

            // Lost: m_ModelPurchased is the name of the competitor's product bought instead
            tmpEnquiryEntity.m_LostReasonCd = lostReason_cd;
            tmpEnquiryEntity.m_LostToCompanyCd = lostCompany_cd;
            tmpEnquiryEntity.m_lost_prod = lostProduct_cd;
            tmpEnquiryEntity.m_ModelPurchased = lostProductName;
            tmpEnquiryEntity.m_LostModelPrice = GetText(txtLostModelPrice);
            tmpEnquiryEntity.m_lostDate = GetDate(dtLost);
            tmpEnquiryEntity.m_lostReason = GetText(txtLostRemark);

            // Deferred
            tmpEnquiryEntity.m_Deffer_reason = GetText(txtDeferReason);
            tmpEnquiryEntity.m_Deffer_till = GetDate(dtDeferTill);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-GetEnquiryData() " + staticUtilsMethods.getStackTrace(ex));
        }

        return tmpEnquiryEntity;
    }

    /**
     * Picks the category whose [minday, maxday] range in aController.enquiryCategoryLogic holds
     * the number of days from today to the plan-to-buy date ("dd-MMM-yyyy"), and shows it. No
     * match, a blank date or no rules leave it empty.
     */
    public void SetCategoryLogic(String planToBuyDate) {
        try {
            // Cleared first, so a blank date or missing rules leave enquiryCategory empty rather
            // than holding the previous category.
            enquiryCategory = "";
            if (planToBuyDate != null && planToBuyDate.length() > 0 && aController.enquiryCategoryLogic != null) {
                // SimpleDateFormat parses the month abbreviation in the default locale.
                SimpleDateFormat dfDate = new SimpleDateFormat("dd-MMM-yyyy");
                Date planToBuy = dfDate.parse(planToBuyDate);
                // Today goes through the same format so its time of day is dropped and both dates
                // sit at midnight.
                Date today = dfDate.parse(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
                // Whole days; rounding absorbs a daylight-saving hour.
                long days = Math.round((planToBuy.getTime() - today.getTime()) / (24 * 60 * 60 * 1000.0));
                for (EnquiryCategoryLogicEntity logic : aController.enquiryCategoryLogic) {
                    // Both bounds are inclusive and the first matching rule in list order wins:
                    // with rules 0-30 and 30-60, a count of 30 takes the first.
                    if (days >= logic.minday && days <= logic.maxday) {
                        enquiryCategory = logic.category;
                        break;
                    }
                }
            }
            // The null check lets this run before the views are bound; the category string is kept
            // either way.
            if (txtEnquiryCategory != null)
                txtEnquiryCategory.setText(enquiryCategory);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryStatus-SetCategoryLogic() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Detaches the kept rootView from its old container, like the other enquiry pages.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
    }
}
