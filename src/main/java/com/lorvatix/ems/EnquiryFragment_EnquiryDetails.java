/*
 * Shows the enquiry-details step of an enquiry form in one of two layouts, picked by the global
 * ApplicationConstant.isEnquiryEditMode flag. The edit layout has quantity, price, model and
 * sub-variant inputs; the new-enquiry layout adds products through a shared ProductEnquiredAdaptor
 * instead. After inflation, onActivityCreated runs font setup, view lookup, spinner wiring and
 * data filling in that order, because each step uses views or adapters the step before it set.
 * Spinner listeners write the chosen codes into int fields, and GetEnquiryData copies those fields
 * and the text inputs into a new EnquiryEntity. In edit mode FillDataToUI loads the saved entity
 * from the application's enquiry controller into those fields and spinners and locks some of them.
 */
package com.lorvatix.ems;

import android.os.Bundle;
import android.util.Log;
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

import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.adaptor.MasterDropDownAdapterSubVar;
import com.lorvatix.adaptor.ProductEnquiredAdaptor;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implements OnItemSelectedListener, but every spinner gets its own anonymous listener,
 * so the class-level methods near the end take no part in selection.
 */
public class EnquiryFragment_EnquiryDetails extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * newInstance assigns this only while it is null, so every later call returns the same
     * fragment object and its int fields keep their last values between uses.
     */
    static EnquiryFragment_EnquiryDetails fragment;

    /**
     * Application object cast in onCreateView; supplies the database context, the logged-in user,
     * the reference name and the enquiry controller holding the entity being edited.
     */
    gApps aController;

    /**
     * Taken from MainActivity's instance; InitSpinners stores this fragment on it before any
     * spinner is wired.
     */
    MastersController mastersController;
    View rootView;
    EditText txtQuantity, txtOfferedPrice, txtCustExpectedPrice;
    Spinner spnModelInterested,spnSubModelIntererest, spnSourceOfEnquiry, spnCogenerator_Coowner
            , spnCogenerator_Coowner1, spnApplication, spnActivityList, spnDigitalList;
    MasterDropDownAdapter1 spnActivityListAdaptor, spnDigitalListAdaptor, spnDSEAdaptor;
    MasterDropDownAdapterSubVar spnSubModelIntererestAdaptor;
    MasterDropDownAdapter1 spnModelInterestedAdaptor,  spnSourceOfEnquiryAdaptor,
            spnCogenerator_CoownerAdaptor,spnCogenerator_CoownerAdaptor1,
            spnApplicationAdaptor;
    /**
     * Codes of the current choices, where 0 means nothing chosen and ResetFields sets them all
     * back to 0. Source, model and activity take an entry's ref_code, while both cogenerator lists
     * and the application list take its sub_code. Imstag is copied from the saved entity's
     * ims_enq_tag, and a value of 1 locks the first cogenerator spinner.
     */
    public int source_id = 0, model_id = 0, activity_id = 0,digital_id=0, Cogenerator_id = 0,Cogenerator_id1=0, application_id = 0,Imstag=0;

    TextView ref_name_id,txt_cogen1name,txt_cogen1name_dis;

    TextView txtEquiryNo;
    LinearLayout layoutProductEnquiry;
    LinearLayout layoutEnquiryNo;
    List<String> listDataHeader;
    FollowUpAdaptor expandListAdaptor;
    Spinner spnDSE;
    jDateTimeCtrl dtActivity,dtDigital;
    Button btnAddProduct;
    /**
     * Starts at -1, but ResetFields replaces that with either 0 or the logged-in DSE user's own
     * ref_code. FillDataToUI replaces it with the saved entity's f_sys_cd_dse.
     */
    public int selectedDSE_cd = -1;
    LinearLayout listDealerDetails;
    String digidate;
    /**
     * Sub-variant sys_cd kept as a string, where "0" means none chosen. It is passed to
     * Integer.parseInt when a spinner entry is selected, so it has to hold digits whenever it is
     * not "0".
     */
    String sub_var="0";

    // Set to 1 when the edit layout is in use
    int flag=0;

    //region Static Instance

    public static EnquiryFragment_EnquiryDetails newInstance() {
        // Lazy single instance: the first call creates the fragment and each later call returns
        // that same object.
        if (fragment == null) {
            fragment = new EnquiryFragment_EnquiryDetails();
        }
        return fragment;
    }

    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get the application instance
        aController = (gApps) getActivity().getApplication();
        // The masters controller is read from MainActivity's instance, not created here.
        mastersController = MainActivity.newInstance().mastersController;

        // The same global flag is read again by every later setup step and by GetEnquiryData. It
        // has to stay unchanged from inflation onward, because each branch looks up views by ids
        // that exist only in its own layout.
        if (ApplicationConstant.isEnquiryEditMode){
            rootView = inflater.inflate(R.layout.fragment_enquiry_enquiry_details_edit, container,
                    false);
            // flag stays 1 until a later inflate in new-enquiry mode sets it back to 0, so the
            // edit-mode locking in the activity and digital lists runs only in edit mode.
            flag=1;
        }
        else {
            rootView = inflater.inflate(R.layout.fragment_enquiry_enquiry_details, container,
                    false);
            // Resets the lock flag that a reused instance may still hold from an earlier edit-mode
            // inflation.
            flag=0;
        }

        // A new view is inflated on every call; onDestroyView detaches the previous one from its
        // parent.
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: InitUIParams fills the view fields that InitSpinners attaches adapters
        // to, and FillDataToUI then selects entries in those adapters.
        InItUI();

        InitUIParams();

        InitSpinners();

        FillDataToUI();

    }

    /**
     * Applies fonts to the static labels. The set of labels differs by layout, because each layout
     * has only its own label ids.
     */
    private void InItUI() {

        if (ApplicationConstant.isEnquiryEditMode){
            TextView txt_custexppri = (TextView)rootView.findViewById(R.id.txt_custexppri);
            TextView txt_offprc = (TextView)rootView.findViewById(R.id.txt_offprc);
            TextView txt_qnt = (TextView)rootView.findViewById(R.id.txt_qnt);
            TextView txt_mdlint = (TextView)rootView.findViewById(R.id.txt_mdlint);
            TextView txt_srcenq = (TextView)rootView.findViewById(R.id.txt_srcenq);

            staticUtilsMethods.ApplyCustomFont_textView(txt_custexppri,getContext());
            staticUtilsMethods.ApplyCustomFont_textView(txt_offprc,getContext());
            staticUtilsMethods.ApplyCustomFont_textView(txt_qnt,getContext());
            staticUtilsMethods.ApplyCustomFont_textView(txt_mdlint,getContext());
            staticUtilsMethods.ApplyCustomFont_textView(txt_srcenq,getContext());
        }else{
            TextView txt_pdenq = (TextView)rootView.findViewById(R.id.txt_pdenq);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_pdenq,getContext());

            TextView txt_srcenqn = (TextView)rootView.findViewById(R.id.txt_srcenqn);
            staticUtilsMethods.ApplyCustomFont_textView(txt_srcenqn,getContext());
        }


    }

    /**
     * Looks up the input views for the current layout and stores them in fields. In new-enquiry
     * mode it also replaces the global product adaptor with a fresh one, so that adaptor holds
     * only this screen's product rows.
     */
    private void InitUIParams() {
        try {
            Log.i("valuecheckmref", "sdsdfsdfs");
            Log.i("valuecheckmref", aController.m_ref_name);
            layoutEnquiryNo = (LinearLayout)rootView.findViewById(R.id.layoutEnquiryNo);
            // Hidden for now; FillDataToUI shows it only when a saved entity is present in edit
            // mode.
            layoutEnquiryNo.setVisibility(View.GONE);
             if (ApplicationConstant.isEnquiryEditMode){
                 // The assignment inside the argument stores the view in txtQuantity before the
                 // font is applied. Quantity is never editable: ResetFields and FillDataToUI
                 // disable it again after setting its text.
                 staticUtilsMethods.ApplyCustomFont_EdittextView(txtQuantity =(EditText) rootView.findViewById(R.id.txtQuantity),getContext());
                 txtQuantity.setEnabled(false);


                 staticUtilsMethods.ApplyCustomFont_EdittextView(txtOfferedPrice =(EditText) rootView.findViewById(R.id.txtOfferedPrice),getContext());

                 staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustExpectedPrice =(EditText) rootView.findViewById(R.id.txtCustExpectedPrice),getContext());

                 spnModelInterested = (Spinner) rootView.findViewById(R.id.spnModelIntererest);
                 spnSubModelIntererest = (Spinner) rootView.findViewById(R.id.spnSubModelIntererest);

             }else {
                 layoutProductEnquiry =(LinearLayout)rootView.findViewById(R.id.layoutProductEnquiry);
               if(ApplicationConstant.productEnquiredAdaptor!=null){
                   ApplicationConstant.productEnquiredAdaptor=null;
               }

               // The new adaptor is kept in a static field so that other code can reach the
               // product rows; ResetFields and GetEnquiryData depend on it through
               // ApplicationConstant.
               ApplicationConstant.productEnquiredAdaptor = new ProductEnquiredAdaptor(getActivity().getApplicationContext(),getActivity());

               btnAddProduct =(Button)rootView.findViewById(R.id.btnAddProduct);
               staticUtilsMethods.ApplyCustomFont_Button(btnAddProduct,getContext());
               // Opens the product entry popup and hides the add button. No code in this class
               // makes the button visible again.
               btnAddProduct.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       ApplicationConstant.productEnquiredAdaptor.NewProductEnquiryPopup1();
                       btnAddProduct.setVisibility(View.GONE);
                   }
               });
             }

            // These spinners and labels exist in both layouts, so they are looked up outside the
            // mode branch.
            spnSourceOfEnquiry = (Spinner)rootView.findViewById(R.id.spnSourceOfEnquiry);


            spnCogenerator_Coowner = (Spinner)rootView.findViewById(R.id.spnCogenerator_Coowner);
            spnCogenerator_Coowner1 = (Spinner)rootView.findViewById(R.id.spnCogenerator_Coowner1);
            spnApplication = (Spinner)rootView.findViewById(R.id.spnApplication);

            txt_cogen1name_dis=(TextView)rootView.findViewById(R.id.txt_cogen1name_dis);
            txt_cogen1name=(TextView)rootView.findViewById(R.id.txt_cogen1name);

        }
        catch (Exception ex) {
            // A failure anywhere above is only logged. Fields not yet assigned stay null, and
            // later steps that use them throw exceptions of their own.
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-InitUIParams() " + staticUtilsMethods.getStackTrace(ex));
        }

    }
    /**
     * For each master list, loads the rows from the local database through MastersDBMethods and
     * wraps them in an adapter. It then attaches a listener that copies the chosen entry's code
     * into a field, and finally selects the entry that matches the field's current value. Any
     * exception stops the remaining spinners from being wired and is only logged.
     */
    private void InitSpinners() {
        try {

            // Register this fragment with the masters controller.
            mastersController.enquiryFragment_enquiryDetails = this;

            // DSE Spinner Region
            spnDSE = (Spinner) rootView.findViewById(R.id.spnDSE);
            // The DSE list is loaded with the application's stored context, while the other lists
            // use the fragment's context.
            MastersDBMethods m = new MastersDBMethods(aController.m_context);
            ArrayList<MastersEntity> masterDSE = m.SelectRecords_DSE();
            spnDSEAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, masterDSE);
            spnDSEAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDSE.setAdapter(spnDSEAdaptor);

            // Role code 8 is the DSE role, per the inline note. The list's first entry is removed
            // after the list is handed to the adapter. The spinner is then fixed on the user's own
            // ref_code and disabled, and it gets no listener, so selectedDSE_cd keeps that code.
            if (aController.loggedInUser.role_cd == 8) {// DSE
                masterDSE.remove(0);
                selectedDSE_cd = aController.loggedInUser.ref_code;
                if (spnDSEAdaptor != null) {
                    spnDSE.setSelection(spnDSEAdaptor.GetSelectedPositionByID(selectedDSE_cd));
                    spnDSE.setEnabled(false);
                }
            } else {
                // For other roles the chosen DSE's ref_code is stored. Any dealer-details list
                // shown earlier is cleared and hidden, because it belonged to the previous choice.
                spnDSE.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        MastersEntity selectedEntity = spnDSEAdaptor.GetValueAtIndex(position);
                        selectedDSE_cd = selectedEntity.ref_code;
                        if (listDealerDetails != null) {
                            if (expandListAdaptor != null)
                                expandListAdaptor.ClearAdaptor();
                            listDealerDetails.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }

            //Source of Enquiry Spinner

            MastersDBMethods data= new MastersDBMethods(getContext());
            ArrayList<MastersEntity> source_of_enquiry=data.SelectRecords_EnquirySource();
            spnSourceOfEnquiryAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, source_of_enquiry);


            spnSourceOfEnquiryAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnSourceOfEnquiry.setAdapter(spnSourceOfEnquiryAdaptor);

            // Only source codes 3 and 4 reveal an extra section. Traced: code 3 shows the activity
            // section and hides the digital one, and code 4 hides the activity section and shows
            // the digital one. Any other code, such as 2, hides both. Each show call reloads that
            // section's list from the database.
            spnSourceOfEnquiry.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                    MastersEntity selectedEntity = spnSourceOfEnquiryAdaptor.GetValueAtIndex(position);
                    source_id = selectedEntity.ref_code;
                    // The first if/else handles code 3 and the second handles code 4. As a result
                    // code 3 hides the digital section twice and code 4 hides the activity section
                    // twice, which has no extra effect.
                    if (source_id == 3) {
                        // 3 = Activity
                        ShowHideActivityList(true);
                        ShowHideDigiAddList(false);
                    }
                    else
                    {
                        ShowHideActivityList(false);
                    }
                    if (source_id == 4) {
                        // 4= DigitalAd
                        ShowHideDigiAddList(true);
                        ShowHideActivityList( false);
                    }
                    else
                    {
                        ShowHideDigiAddList(false);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            //Model Interested Spinner

            data= new MastersDBMethods(getContext());
            ArrayList<MastersEntity> model=data.SelectRecords_Model();

            // The model and sub-variant spinners exist only in the edit layout; the new-enquiry
            // layout picks models inside the product rows.
            if (ApplicationConstant.isEnquiryEditMode){
                spnModelInterestedAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                        R.layout.spinner_rows, model);


                spnModelInterestedAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnModelInterested.setAdapter(spnModelInterestedAdaptor);


                // Each model choice reloads that model's sub-variants and replaces the sub-variant
                // adapter. Because sub_var is not cleared when the model changes, a stored non-"0"
                // sub_var is looked up again in the new list. This is what restores the saved
                // sub-variant once FillDataToUI has selected the saved model.
                spnModelInterested.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        MastersEntity selectedEntity = spnModelInterestedAdaptor.GetValueAtIndex(position);
                        model_id = selectedEntity.ref_code;
                        MastersDBMethods m = new MastersDBMethods(aController.m_context);
                        ArrayList<SubVariant_Data> list_subvar = m.SelectRecords_SubVariant(model_id);
                        spnSubModelIntererestAdaptor = new MasterDropDownAdapterSubVar(getActivity().getApplicationContext(),
                                R.layout.spinner_rows, list_subvar);

                        spnSubModelIntererestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnSubModelIntererest.setAdapter(spnSubModelIntererestAdaptor);

                        if (spnSubModelIntererestAdaptor != null) {
                            if (!sub_var.equalsIgnoreCase("0")) {
                                spnSubModelIntererest.setSelection(spnSubModelIntererestAdaptor.GetSelectedPositionByID(Integer.parseInt(sub_var)));

                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });



                //Sub_model_Intererest

                spnSubModelIntererest.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        SubVariant_Data selectedEntity = spnSubModelIntererestAdaptor.GetValueAtIndex(position);
                        sub_var= selectedEntity.sys_cd;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });





            }else{
               //Init Dropdown Data for Product Enquiry
                ArrayList<ProductEnquiredEntity> list=new ArrayList<>();
                // Builds the product rows into layoutProductEnquiry, starting from an empty
                // product list. The sub-variant list is loaded for the current model_id, which is
                // 0 on a fresh instance.
                ArrayList<SubVariant_Data> listsubvar=data.SelectRecords_SubVariant(model_id);

                ApplicationConstant.productEnquiredAdaptor.SetData(layoutProductEnquiry,list,model,listsubvar);
            }



            //Cogenerator_Coowner Spinner

            data= new MastersDBMethods(getContext());
            // Argument 1 loads the list for the first cogenerator spinner, and argument 2 (further
            // down) loads the list for the second one.
            ArrayList<MastersEntity> Cogenerator_Coowner=data.SelectRecords_Cogenrator(1);
            spnCogenerator_CoownerAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, Cogenerator_Coowner);


            spnCogenerator_CoownerAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCogenerator_Coowner.setAdapter(spnCogenerator_CoownerAdaptor);


            spnCogenerator_Coowner.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                    MastersEntity selectedEntity = spnCogenerator_CoownerAdaptor.GetValueAtIndex(position);
                    Cogenerator_id = selectedEntity.sub_code;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Selects the entry for the current Cogenerator_id. This is 0 on a fresh instance, or
            // a leftover value on the reused instance until FillDataToUI resets it and selects
            // again.
            spnCogenerator_Coowner.setSelection(spnCogenerator_CoownerAdaptor.GetSelectedPositionByID(Cogenerator_id));


            //Cogenerator_Coowner1 Spinner (Third)
            data= new MastersDBMethods(getContext());
            ArrayList<MastersEntity> Cogenerator_Coowner1=data.SelectRecords_Cogenrator(2);
            spnCogenerator_CoownerAdaptor1 = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, Cogenerator_Coowner1);


            spnCogenerator_CoownerAdaptor1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCogenerator_Coowner1.setAdapter(spnCogenerator_CoownerAdaptor1);

            spnCogenerator_Coowner1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                    MastersEntity selectedEntity = spnCogenerator_CoownerAdaptor1.GetValueAtIndex(position);
                    Cogenerator_id1 = selectedEntity.sub_code;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Same pattern as the first cogenerator spinner, using Cogenerator_id1.
            spnCogenerator_Coowner1.setSelection(spnCogenerator_CoownerAdaptor1.GetSelectedPositionByID(Cogenerator_id1));


            //Application Spinner

            data= new MastersDBMethods(getContext());
            ArrayList<MastersEntity> applications=data.SelectRecords_Application();
            spnApplicationAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                    R.layout.spinner_rows, applications);


            spnApplicationAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnApplication.setAdapter(spnApplicationAdaptor);

            spnApplication.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {
                    MastersEntity selectedEntity = spnApplicationAdaptor.GetValueAtIndex(position);
                    application_id = selectedEntity.sub_code;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Application code comes from sub_code, like the cogenerator lists, and not from
            // ref_code.
            spnApplication.setSelection(spnApplicationAdaptor.GetSelectedPositionByID(application_id));



        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-InitSpinners() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Always clears the form first and shows the application's reference name. In edit mode with a
     * saved entity it then copies the entity into the inputs and code fields, selects the matching
     * spinner entries and locks the source and DSE spinners. With no enquiry controller it clears
     * the form again.
     */
    public void FillDataToUI() {
        try {

            // Clearing first means a new enquiry starts from defaults and no value is left over
            // from an earlier enquiry on the reused instance.
            ResetFields();
            ref_name_id =(TextView)rootView.findViewById(R.id.ref_name_id);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(ref_name_id,getContext());
            // In edit mode this text is replaced below with the saved entity's m_ref_name.
            ref_name_id.setText(aController.m_ref_name);


            if(ApplicationConstant.isEnquiryEditMode){

                if (aController.enquiryController != null) {

                    if (aController.enquiryController.mEntity != null) {
                        layoutEnquiryNo.setVisibility(View.VISIBLE);
                        // The enquiry number row exists only when editing a saved enquiry.
                        txtEquiryNo = (TextView)rootView.findViewById(R.id.txtEquiryNo);
                        staticUtilsMethods.ApplyCustomFont_textView_Bold(txtEquiryNo,getContext());
                        txtEquiryNo.setText(aController.enquiryController.mEntity.MainEnquiryID);
                        txtQuantity.setText(String.valueOf(aController.enquiryController.mEntity.qty));
                        txtQuantity.setEnabled(false);



                        // These are the same label views InitUIParams found, looked up again so
                        // their fonts can be applied here.
                        txt_cogen1name=(TextView)rootView.findViewById(R.id.txt_cogen1name);
                        txt_cogen1name_dis=(TextView)rootView.findViewById(R.id.txt_cogen1name_dis);

                        staticUtilsMethods.ApplyCustomFont_textView(txt_cogen1name,getContext());
                        staticUtilsMethods.ApplyCustomFont_textView(txt_cogen1name_dis,getContext());


                        ref_name_id.setText(aController.enquiryController.mEntity.m_ref_name);
                        txtOfferedPrice.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.item_offer_price));
                        txtCustExpectedPrice.setText(staticUtilsMethods.RemoveNullAndBlank(aController.enquiryController.mEntity.m_CustExpected_Price));

                        // The codes are copied before any setSelection call below, because each
                        // selection looks up its entry by these fields.
                        model_id=aController.enquiryController.mEntity.modelenq;
                        // The saved int is turned into the string form kept in sub_var, so a saved
                        // 0 becomes "0", meaning no sub-variant.
                        sub_var=String.valueOf(aController.enquiryController.mEntity.mv_int);


                        source_id=aController.enquiryController.mEntity.enqsrc_cd;
                        activity_id=aController.enquiryController.mEntity.actv_cd;
                        Cogenerator_id=aController.enquiryController.mEntity.f_sys_cd_cgenerator1;
                        Cogenerator_id1=aController.enquiryController.mEntity.f_sys_cd_cgenerator2;
                        application_id=aController.enquiryController.mEntity.p_f_sys_Cd_prodappln;

                        Imstag=aController.enquiryController.mEntity.ims_enq_tag;
                        selectedDSE_cd=aController.enquiryController.mEntity.f_sys_cd_dse;





                        // Builds the sub-variant adapter for the saved model right away so the
                        // saved sub-variant can be selected in the same pass. When the model
                        // spinner's listener later fires, it rebuilds this adapter and reselects
                        // sub_var again.
                        MastersDBMethods data= new MastersDBMethods(aController.m_context);
                        ArrayList<SubVariant_Data> list_subvar=data.SelectRecords_SubVariant(model_id);

                        spnSubModelIntererestAdaptor = new MasterDropDownAdapterSubVar(getActivity().getApplicationContext(),
                                R.layout.spinner_rows, list_subvar);

                        spnSubModelIntererestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnSubModelIntererest.setAdapter(spnSubModelIntererestAdaptor);

                        if (spnModelInterestedAdaptor != null ){
                           spnModelInterested.setSelection(spnModelInterestedAdaptor.GetSelectedPositionByID(model_id));
                        }

                        if (spnSubModelIntererestAdaptor != null ){
                            // Safe to parse here because sub_var was just built from an int.
                            spnSubModelIntererest.setSelection(spnSubModelIntererestAdaptor.GetSelectedPositionByID(Integer.parseInt(sub_var)));
                        }

                        if (spnCogenerator_CoownerAdaptor != null ){
                            spnCogenerator_Coowner.setSelection(spnCogenerator_CoownerAdaptor.GetSelectedPositionByID1(Cogenerator_id));
                            // An ims_enq_tag of 1 fixes the first cogenerator; any other value
                            // lets it be changed.
                            if(Imstag==1){
                                spnCogenerator_Coowner.setEnabled(false);
                            }
                            else{

                                spnCogenerator_Coowner.setEnabled(true);

                            }

                        }

                        if (spnCogenerator_CoownerAdaptor1 != null ){
                            spnCogenerator_Coowner1.setSelection(spnCogenerator_CoownerAdaptor1.GetSelectedPositionByID1(Cogenerator_id1));
                        }

                        // With no second cogenerator (code 0), both name labels are hidden.
                        // Otherwise, when the saved code resolves to position 0 of the second
                        // list, the labels show the saved cogen1Name as text. Any other position
                        // hides them again.
                        if (Cogenerator_id1 == 0) {
                            txt_cogen1name.setVisibility(View.GONE);
                            txt_cogen1name_dis.setVisibility(View.GONE);
                        } else {
                            if (spnCogenerator_CoownerAdaptor1.GetSelectedPositionByID1(Cogenerator_id1) == 0) {
                                txt_cogen1name.setVisibility(View.VISIBLE);
                                txt_cogen1name_dis.setVisibility(View.VISIBLE);
                                txt_cogen1name_dis.setText(aController.enquiryController.mEntity.cogen1Name);

                            } else {

                                txt_cogen1name.setVisibility(View.GONE);
                                txt_cogen1name_dis.setVisibility(View.GONE);
                            }
                        }


                        if (spnApplicationAdaptor != null ){
                            spnApplication.setSelection(spnApplicationAdaptor.GetSelectedPositionByID1(application_id));

                        }

                        // Selecting the saved source makes its listener show the activity or
                        // digital section for codes 3 and 4. Disabling the spinner keeps the
                        // source fixed while editing.
                        if (spnSourceOfEnquiryAdaptor != null ){
                            spnSourceOfEnquiry.setSelection(spnSourceOfEnquiryAdaptor.GetSelectedPositionByID(source_id));
                            spnSourceOfEnquiry.setEnabled(false);


                        }

                        // The DSE of a saved enquiry cannot be changed in edit mode, whatever the
                        // user's role.
                        if (spnDSEAdaptor != null ){
                            spnDSE.setSelection(spnDSEAdaptor.GetSelectedPositionByID(selectedDSE_cd));
                            spnDSE.setEnabled(false);

                        }

                    }
                } else {
                    // Without an enquiry controller the form is cleared a second time, leaving
                    // defaults.
                    ResetFields();
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-FillDataToUI() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Sets quantity to 1, clears both prices, sets every code to 0 and empties the product rows.
     * It then moves each spinner to the entry matching 0, or to the DSE user's own code. Every
     * view and adapter is checked for null, so the call works even before InitUIParams and
     * InitSpinners have assigned them.
     */
    public void ResetFields() {

        try {
            if (txtQuantity != null) {
                txtQuantity.setText("1");
                txtQuantity.setEnabled(false);
            }
            if (txtOfferedPrice != null) {
                txtOfferedPrice.setText("");
            }
            if (txtCustExpectedPrice != null) {
                txtCustExpectedPrice.setText("");
            }


            model_id=0;
            source_id=0;
            activity_id=0;
            Cogenerator_id=0;
            Cogenerator_id1=0;
            application_id=0;
            source_id=0;
            Imstag=0;
            // 0 is used here, while the field's declared start value is -1. A DSE user keeps
            // their own code, since their spinner has no listener to set it again.
            if (aController != null && aController.loggedInUser.role_cd == 8) {
                selectedDSE_cd = aController.loggedInUser.ref_code;
            } else {
                selectedDSE_cd=0;
            }

           // Empties the shared product rows so a new enquiry starts with no products.
           if(ApplicationConstant.productEnquiredAdaptor!=null){
               ApplicationConstant.productEnquiredAdaptor.RemoveAllAdapterData();
           }



            // Moves each spinner to the entry for the just-reset code. The selection listeners
            // then store whatever code that entry carries.
            if (spnModelInterestedAdaptor != null ){
                spnModelInterested.setSelection(spnModelInterestedAdaptor.GetSelectedPositionByID(model_id));
            }


            if (spnCogenerator_CoownerAdaptor != null ){
                spnCogenerator_Coowner.setSelection(spnCogenerator_CoownerAdaptor.GetSelectedPositionByID(Cogenerator_id));
                }

            if (spnCogenerator_CoownerAdaptor1 != null ){
                spnCogenerator_Coowner1.setSelection(spnCogenerator_CoownerAdaptor1.GetSelectedPositionByID(Cogenerator_id1));

            }

            if (spnApplicationAdaptor != null ){
                spnApplication.setSelection(spnApplicationAdaptor.GetSelectedPositionByID(application_id));

            }

            if (spnSourceOfEnquiryAdaptor != null ){
                spnSourceOfEnquiry.setSelection(spnSourceOfEnquiryAdaptor.GetSelectedPositionByID(source_id));

            }

            if (spnDSEAdaptor != null ){
                spnDSE.setSelection(spnDSEAdaptor.GetSelectedPositionByID(selectedDSE_cd));

            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-ResetFields() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Showing the section reloads the activity list from the database and rebuilds its adapter and
     * listener, then selects activity_id. It also sets up the date control from the saved entity's
     * actv_dt. Hiding only sets the layout to GONE.
     */
    public void ShowHideActivityList (boolean isactivityList)
    {
        try {

            LinearLayout layoutActivity =(LinearLayout)rootView.findViewById(R.id.layoutActivity) ;

            if (isactivityList) {
                layoutActivity.setVisibility(View.VISIBLE);
                spnActivityList = (Spinner) rootView.findViewById(R.id.spnActivityList);

                MastersDBMethods data= new MastersDBMethods(getContext());
                ArrayList<MastersEntity> activity_list=data.SelectRecords_ActivityList();
                spnActivityListAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                        R.layout.spinner_rows, activity_list);


                spnActivityListAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnActivityList.setAdapter(spnActivityListAdaptor);



                spnActivityList.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        MastersEntity selectedEntity = spnActivityListAdaptor.GetValueAtIndex(position);
                        // The activity choice is stored in activity_id, which GetEnquiryData sends
                        // as actv_cd.
                        activity_id = selectedEntity.ref_code;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                // Restores the saved activity in edit mode, or the entry for 0 after a reset.
                spnActivityList.setSelection(spnActivityListAdaptor.GetSelectedPositionByID(activity_id));




                dtActivity = (jDateTimeCtrl) rootView.findViewById(R.id.dtActivity);
                dtActivity.getTextView().setGravity(Gravity.CENTER_VERTICAL);
                // Makes the date button as wide as the control is tall; requestLayout applies the
                // changed layout params.
                dtActivity.getButton().getLayoutParams().width = dtActivity.getLayoutParams().height;
                dtActivity.getButton().requestLayout();
                // Reads aController.enquiryController.mEntity. If the controller or entity is
                // null, the exception ends the method in its catch block, so the edit lock below
                // is not applied.
                dtActivity.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.enquiryController.mEntity.actv_dt));

                // In edit mode, lock an already chosen activity
                if(flag==1) {
                    // Codes -1 and 0 both count as no choice. Any other code in edit mode locks
                    // the list and the date, so a saved activity cannot be changed; the
                    // new-enquiry layout never locks.
                    if (activity_id != -1 && activity_id != 0) {
                        spnActivityList.setEnabled(false);
                        dtActivity.SetIsReadOnly(true);
                    } else {
                        spnActivityList.setEnabled(true);
                        dtActivity.SetIsReadOnly(false);
                    }
                }




            }
            else
            {
                layoutActivity.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-ShowHideActivityList() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Mirrors ShowHideActivityList for the digital-ad section, using its own layout, list, adapter
     * and date control.
     */
    public void ShowHideDigiAddList (boolean isDigitaladd)
    {
        try {

            LinearLayout layoutDigital =(LinearLayout)rootView.findViewById(R.id.layoutDigital) ;

            if (isDigitaladd) {
                layoutDigital.setVisibility(View.VISIBLE);
                spnDigitalList = (Spinner) rootView.findViewById(R.id.spnDigitalList);

                MastersDBMethods data= new MastersDBMethods(getContext());
                ArrayList<MastersEntity> digital_list=data.SelectRecords_DigitalList();
                spnDigitalListAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(),
                        R.layout.spinner_rows, digital_list);


                spnDigitalListAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnDigitalList.setAdapter(spnDigitalListAdaptor);



                spnDigitalList.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        MastersEntity selectedEntity = spnDigitalListAdaptor.GetValueAtIndex(position);
                        // The digital-ad choice is also stored in activity_id, so both sections
                        // share one code. GetEnquiryData sends that shared value as actv_cd for
                        // either source.
                        activity_id = selectedEntity.ref_code;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
                spnDigitalList.setSelection(spnDigitalListAdaptor.GetSelectedPositionByID(activity_id));




                dtDigital = (jDateTimeCtrl) rootView.findViewById(R.id.dtDigital);
                dtDigital.getTextView().setGravity(Gravity.CENTER_VERTICAL);
                dtDigital.getButton().getLayoutParams().width = dtDigital.getLayoutParams().height;
                dtDigital.getButton().requestLayout();
                // Fills the digital date from the same saved actv_dt field as the activity date.
                dtDigital.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.enquiryController.mEntity.actv_dt));

                // In edit mode, lock an already chosen digital ad
                if(flag==1) {
                    if (activity_id != -1 && activity_id != 0) {
                        spnDigitalList.setEnabled(false);
                        dtDigital.SetIsReadOnly(true);
                    } else {
                        spnDigitalList.setEnabled(true);
                        dtDigital.SetIsReadOnly(false);
                    }
                }

            }
            else
            {
                layoutDigital.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_EnquiryDetails-ShowHideActivityList() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Builds a new EnquiryEntity from the current fields and inputs; nothing already stored is
     * changed. Edit mode also copies quantity, prices, model and sub-variant. New-enquiry mode
     * takes the model from the product list instead. On an exception the entity is returned with
     * only the fields set before the failure.
     */
    public EnquiryEntity GetEnquiryData() {

        EnquiryEntity tmpEnquiryEntity = new EnquiryEntity();

        try {

            if(ApplicationConstant.isEnquiryEditMode) {
                // An empty quantity gives 0 and "3" gives 3. Text that is not a number throws
                // NumberFormatException, which the catch below logs.
                tmpEnquiryEntity.qty = (txtQuantity.getText().toString().length() == 0 ? 0 : Integer.parseInt(txtQuantity.getText().toString()));
                // Empty price text becomes null instead of an empty string; any other text is kept
                // as typed.
                tmpEnquiryEntity.item_offer_price = (txtOfferedPrice.getText().toString().length() == 0 ? null : txtOfferedPrice.getText().toString());
                tmpEnquiryEntity.m_CustExpected_Price = (txtCustExpectedPrice.getText().toString().length() == 0 ? null : txtCustExpectedPrice.getText().toString());


                tmpEnquiryEntity.modelenq = model_id;
                tmpEnquiryEntity.enqsrc_cd = source_id;
                tmpEnquiryEntity.actv_cd = activity_id;

                // The date is read only for source 3 (activity) or 4 (digital), from the control
                // of the visible section. Other sources leave actv_dt unassigned, and empty date
                // text gives null.
                if (source_id == 3) {// Activity
                    tmpEnquiryEntity.actv_dt = (source_id == 3 && (dtActivity.getTextView().getText().toString().length() != 0) ? dtActivity.getTextView().getText().toString() : null);
                }
                else if (source_id == 4) {// digital
                    tmpEnquiryEntity.actv_dt = (source_id == 4 && (dtDigital.getTextView().getText().toString().length() != 0) ? dtDigital.getTextView().getText().toString() : null);
                }

                tmpEnquiryEntity.f_sys_cd_cgenerator1 = Cogenerator_id;
                tmpEnquiryEntity.f_sys_cd_cgenerator2 = Cogenerator_id1;

                tmpEnquiryEntity.p_f_sys_Cd_prodappln = application_id;
                tmpEnquiryEntity.f_sys_cd_dse = selectedDSE_cd;


             // Sends the sub-variant code as the string sub_var holds it, so "0" is sent when none
             // was chosen.
             tmpEnquiryEntity.p_sub_product=sub_var;

                System.out.println(tmpEnquiryEntity.actv_dt);
                System.out.println(tmpEnquiryEntity.actv_cd);

            }else {
                tmpEnquiryEntity.enqsrc_cd = source_id;
                tmpEnquiryEntity.actv_cd = activity_id;


                if (source_id == 3) {// Activity
                    tmpEnquiryEntity.actv_dt = (source_id == 3 && (dtActivity.getTextView().getText().toString().length() != 0) ? dtActivity.getTextView().getText().toString() : null);
                }
                else if (source_id == 4) {// digital
                    tmpEnquiryEntity.actv_dt = (source_id == 4 && (dtDigital.getTextView().getText().toString().length() != 0) ? dtDigital.getTextView().getText().toString() : null);
                }
                System.out.println(tmpEnquiryEntity.actv_dt);
                System.out.println(tmpEnquiryEntity.actv_cd);

                tmpEnquiryEntity.f_sys_cd_cgenerator1 = Cogenerator_id;
                tmpEnquiryEntity.f_sys_cd_cgenerator2 = Cogenerator_id1;

                tmpEnquiryEntity.p_f_sys_Cd_prodappln = application_id;
                tmpEnquiryEntity.f_sys_cd_dse = selectedDSE_cd;

                // This layout has no model spinner, so the model is taken from the first entry of
                // ApplicationConstant.mlists and not from model_id.
                tmpEnquiryEntity.modelenq=ApplicationConstant.mlists.get(0).modelInterested;


            }



        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-GetEnquiryData() " + staticUtilsMethods.getStackTrace(ex));
        }

        return tmpEnquiryEntity;
    }




    /**
     * Does nothing; selection is handled by the per-spinner listeners wired in InitSpinners and
     * the ShowHide methods.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Detaches rootView from the parent view so the kept rootView is not left attached to an old
     * container.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if ((rootView != null)) {
            // The parent is null when the view is already detached, and in that case nothing is
            // removed.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if ((parent != null))
                parent.removeView(rootView);
        }
    }
}
