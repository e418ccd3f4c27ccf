/*
 * Collects a new sales enquiry across four tabbed child fragments held in a ViewPager, checks it,
 * and hands it to EnquiryController for saving. SaveEnquiryDetails pulls each tab's data through
 * GetEnquiryData into one EnquiryEntity. ValidateEnquiry then runs a fixed sequence of rules and
 * moves the pager to the tab behind the first failure, and a Yes on the confirm dialog passes the
 * entity on. The fragment registers itself as aController.newEnquiryFragment and hands that
 * reference to the controllers it builds, while its public methods take back a save response, a
 * failed-enquiry list, or quick enquiries that can prefill the form. mQuickEntity ties a prefilled
 * form to its quick enquiry until ClearForm or GetQuickEnquiries resets it.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorvatix.adaptor.EnquiryFragmentAdaptor;
import com.lorvatix.adaptor.EnquiryListErrorAdapter;
import com.lorvatix.adaptor.ProductEnquiredAdaptor;
import com.lorvatix.adaptor.QuickEnquiryAdapter;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.QuickEnquiryController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Tab positions are fixed throughout: 0 customer details, 1 old tractor details, 2 enquiry
 * details, 3 enquiry status. Every getItem cast and setCurrentItem call in this class relies on
 * that order.
 */
public class NewEnquiryFragment extends Fragment{
    /**
     * Holds the last instance made by newInstance; each call overwrites it with a fresh fragment.
     */
    static NewEnquiryFragment fragment;
    /**
     * Looked up once from rootView in InitFragments and kept across view recreation, since
     * rootView itself is cached.
     */
    public ViewPager myPager;
    View rootView;
    /**
     * The Application object cast to gApps, set in onCreateView. It holds the controllers,
     * logged-in user, context, main activity and fragment references that this class reads and
     * writes.
     */
    public gApps aController;
    EnquiryFragmentAdaptor adapter;
    MastersController mastersController;
    /**
     * Built fresh by each SaveEnquiryDetails call; ValidateEnquiry reads it, and the Yes handler
     * of the confirm dialog saves this same object.
     */
    EnquiryEntity mEntity;
    /**
     * Non-null only while the form is prefilled from a quick enquiry; SaveEnquiryDetails copies
     * its ids into the new enquiry.
     */
    QuickEnquiryEntity mQuickEntity;
    gApps apps;
    /**
     * Holds the quick enquiry list dialog so that SetQuickEnquiryToNew can dismiss it when the
     * form is prefilled.
     */
    AlertDialog alertDialog;
    /**
     * Matches any string containing at least one digit, so "AB12CD" matches and "ABCDEF" does not;
     * SerialNoDigit uses it.
     */
    String numRegex=".*[0-9].*";
    /**
     * alphaRegex and alphaRegex_s match strings containing an uppercase or a lowercase ASCII
     * letter respectively; FirstTwoDigit applies both to single characters.
     */
    String alphaRegex=".*[A-Z].*";
    String alphaRegex_s=".*[a-z].*";

    /**
     * Stores the new fragment in the static field as well as returning it.
     */
    public static NewEnquiryFragment newInstance(){
        fragment = new NewEnquiryFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Runs on every view creation, so aController and mastersController are refreshed each
        // time even though the view itself is reused. Registering this instance as
        // newEnquiryFragment gives the controllers created later their fragment argument.
        aController = (gApps) getActivity().getApplication();
        mastersController=MainActivity.newInstance().mastersController;
        aController.newEnquiryFragment=this;


        // The view is inflated only on the first call and returned as-is afterwards, so the same
        // view tree, pager included, is reused.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_enquiry, container,
                    false);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // InitFragments must run first, because ClearForm reaches the tabs through adapter, which
        // InitFragments creates.
        InitFragments();
        ClearForm();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException here. Section number 3 is then passed to onSectionAttached on
        // MainActivity.newInstance(), not on the attached activity.
        MainActivity mainActivity = (MainActivity) activity;
        MainActivity.newInstance().onSectionAttached(3);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the pager adapter only once, so the same adapter instance is reattached after the
     * view is recreated. A failure is logged and leaves the pager without an adapter.
     */
    private void InitFragments() {
        try{
            if(myPager==null)
                myPager = (ViewPager) rootView.findViewById(R.id.pager);


            // getChildFragmentManager ties the tab fragments to this fragment's lifecycle rather
            // than to the activity's.
            if(adapter==null)
                adapter = new EnquiryFragmentAdaptor(getChildFragmentManager());


            myPager.setAdapter(adapter);
            // With four tabs, a limit of 4 keeps every tab's view from being destroyed as the user
            // swipes. This keeps available the widgets read by SaveEnquiryDetails, ValidateEnquiry
            // and SetQuickEnquiryToNew.
            myPager.setOffscreenPageLimit(4);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-InitFragments() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Drops any quick-enquiry link first, then asks each tab in order to reset. Any exception
     * stops the remaining resets and is only logged.
     */
    public void ClearForm(){
        try{
            mQuickEntity=null;

            ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).ResetFields();
            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).ResetFields();
            ((EnquiryFragment_EnquiryDetails)adapter.getItem(2)).ResetFields();
            ((EnquiryFragment_EnquiryStatus)adapter.getItem(3)).ResetFields();
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-ClearForm() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Acts only on status 200; any other status shows nothing here. On OK, the form is cleared and
     * the dashboard replaces this screen.
     */
    public void SaveEnquiryResponse(final MasterAPIData entity){
        try{
            if(entity.status==200){
                AlertDialog alrt = new AlertDialog.Builder(getActivity()).create();
                alrt.setTitle("DealerDost: Enquiry");
                alrt.setMessage(entity.msg);
                alrt.setButton("OK",new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // When the response carries an enquiry, a QuickEnquiryEntity with
                        // convertToEnquiry 1 and that enquiry's quickEnquiryUniqueID is passed to
                        // ConvertQuickEnquiryToNewEnquiry.
                        if (entity.enquiryEntity!=null){
                            QuickEnquiryEntity qEntity=new QuickEnquiryEntity();
                            qEntity.convertToEnquiry=1;
                            qEntity.Unique_id=entity.enquiryEntity.quickEnquiryUniqueID ;
                            // A new controller is created on each confirmation and stored on
                            // aController, replacing any earlier one.
                            aController.quickEnquiryController=new QuickEnquiryController(aController.newEnquiryFragment,getActivity(),aController);
                            aController.quickEnquiryController.ConvertQuickEnquiryToNewEnquiry(qEntity);
                        }
                        // The form is reset before the screen is swapped, so no field or
                        // quick-enquiry link carries over into the next enquiry made with this
                        // instance.
                        ClearForm();
                        getDashboard();
                    }
                });
                alrt.show();
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-SaveEnquiryResponse() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Swaps whatever is in R.id.container for a fresh DashBoardFragment and keeps that instance on
     * aController. commit schedules the transaction rather than running it immediately.
     */
    public void getDashboard() {
        FragmentManager fragmentManager = getFragmentManager();
        aController.dashBoardFragment = DashBoardFragment
                .newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.container, aController.dashBoardFragment)
                .commit();
    }
    /**
     * A null list shows nothing. An empty list still opens the dialog, showing the no-data text
     * instead of the list.
     */
    public void ShowErrorEnquiryList(ArrayList<EnquiryEntity> list){
        if(list!=null){
            try{
                Activity context =aController.mainActivity;
                AlertDialog.Builder ab = new  AlertDialog.Builder(aController.mainActivity);
                LayoutInflater inflater = context.getLayoutInflater();
                // Inflated with a null parent because the view goes into a dialog rather than an
                // existing layout.
                View convertView = (View) inflater.inflate(R.layout.lay_alert_error_enq_list, null);
                ab.setView(convertView);
                ListView lstEnquiryCategoryWise = (ListView) convertView.findViewById(R.id.lstEnquiryCategoryWise);
                TextView txtNoData = (TextView) convertView.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
                if(list.size()>0){
                    lstEnquiryCategoryWise.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    // Rows use enquiry_list_error_rows. This local adapter shadows the pager
                    // adapter field only inside this block.
                    EnquiryListErrorAdapter adapter = new EnquiryListErrorAdapter(aController.m_context, R.layout.enquiry_list_error_rows, list);
                    lstEnquiryCategoryWise.setAdapter(adapter);
                }else{
                    lstEnquiryCategoryWise.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
                final AlertDialog alertdialog = ab.create();
                alertdialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertdialog.dismiss();
                    }
                });
                // setButton2 sets the dialog's second, negative button. Clear log reuses
                // aController.enquiryController when one exists and creates one only when it is
                // null, whereas the save path always builds a new controller.
                alertdialog.setButton2("Clear log", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(aController.enquiryController==null)
                            aController.enquiryController=new EnquiryController(aController.newEnquiryFragment,getActivity(),aController);
                        aController.enquiryController.ClearErrorLog();
                        alertdialog.dismiss();
                    }
                });
                alertdialog.setTitle("Failed enquiry details");
                alertdialog.show();
            }catch(Exception ex){
                staticUtilsMethods.LogIt("NewEnquiryFragment-ShowErrorEnquiryList() " + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }
    /**
     * Builds the enquiry in tab order 0 to 3, copying each tab's GetEnquiryData result field by
     * field into mEntity, then validates and asks for confirmation. Nothing is saved unless
     * validation passes and the user picks Yes. Any exception along the way, such as a null
     * logged-in user, is logged and the save is abandoned without a message.
     */
    public void SaveEnquiryDetails(){
        try{
            mEntity=new EnquiryEntity();

            // Fixed starting values for a locally created enquiry: enq_id and subenq_cd are "0",
            // sentToServer is false, and f_enq_cat is 1 for every enquiry built here.
            mEntity.enq_id="0";
            mEntity.sentToServer=false;
            Random rand = new Random();
            // nextInt(10000) yields 0 to 9999; this becomes the local Unique_id, while enq_id
            // stays "0".
            mEntity.Unique_id=rand.nextInt(10000);
            mEntity.subenq_cd="0";
            mEntity.f_enq_cat=1;
            // Links the enquiry to the quick enquiry it was prefilled from, using both that quick
            // enquiry's local Unique_id and its server id.
            if(mQuickEntity!=null){
                mEntity.quickEnquiryUniqueID=mQuickEntity.Unique_id;
                mEntity.quickEnquiryServerID=mQuickEntity.quickEnquiryServerID;
            }
            mEntity.f_sys_cd_dlr=aController.loggedInUser.DLR_CD;

            // ent is reused for each tab's data. Each block copies only the fields that its own
            // tab supplies.
            EnquiryFragment_CustomerDetails custDet=((EnquiryFragment_CustomerDetails)adapter.getItem(0));

            EnquiryEntity ent=custDet.GetEnquiryData();

            mEntity.cust_cd=ent.cust_cd;
            mEntity.cust_name=ent.cust_name;
            mEntity.m_fathername=ent.m_fathername;
            mEntity.m_lastname=ent.m_lastname;
            mEntity.cust_mobno=ent.cust_mobno;
            mEntity.cust_contactno=ent.cust_contactno;
            mEntity.m_email=ent.m_email;
            mEntity.cust_address=ent.cust_address;
            mEntity.cust_pincode=ent.cust_pincode;
            mEntity.cust_village=ent.cust_village;
            mEntity.cust_state_cd=ent.cust_state_cd;
            mEntity.cust_dist_cd=ent.cust_dist_cd;
            mEntity.cust_block_cd=ent.cust_block_cd;

            // The JD tractor answer and its model, year, registration and serial number come from
            // the customer tab, not from the old tractor tab.
            mEntity.p_JD_tractor=ent.p_JD_tractor;
            mEntity.m_jd_model_cd=ent.m_jd_model_cd;
            mEntity.m_jd_model_year=ent.m_jd_model_year;
            mEntity.m_jd_rc_no=ent.m_jd_rc_no;
            mEntity.m_jd_sr_no=ent.m_jd_sr_no;

            EnquiryFragment_OldTractorDetails oldTrxDet=((EnquiryFragment_OldTractorDetails)adapter.getItem(1));

            ent= oldTrxDet.GetEnquiryData();

            mEntity.m_Model=ent.m_Model;
            mEntity.m_ExpectedPrice=ent.m_ExpectedPrice;
            mEntity.f_Company_cd=ent.f_Company_cd;
            mEntity.m_MfgYear=ent.m_MfgYear;
            mEntity.m_reg_no=ent.m_reg_no;
            mEntity.serial_no=ent.serial_no;
            mEntity.m_man_prod=ent.m_man_prod;

            EnquiryFragment_EnquiryDetails enquiryDet=((EnquiryFragment_EnquiryDetails)adapter.getItem(2));

            ent= enquiryDet.GetEnquiryData();

            mEntity.qty=ent.qty;
            mEntity.item_offer_price=ent.item_offer_price;
            // OfferedPrice duplicates item_offer_price. model_sys_cd is the string form of
            // modelenq, so 57 becomes "57".
            mEntity.OfferedPrice=ent.item_offer_price;
            mEntity.m_CustExpected_Price=ent.m_CustExpected_Price;
            mEntity.modelenq=ent.modelenq;
            mEntity.model_sys_cd=String.valueOf(ent.modelenq);
            mEntity.enqsrc_cd=ent.enqsrc_cd;
            mEntity.actv_cd=ent.actv_cd;
            mEntity.actv_dt=ent.actv_dt;
            mEntity.f_sys_cd_cgenerator1=ent.f_sys_cd_cgenerator1;
            mEntity.f_sys_cd_cgenerator2=ent.f_sys_cd_cgenerator2;
            mEntity.p_f_sys_Cd_prodappln=ent.p_f_sys_Cd_prodappln;
            // For role_cd 8, the DSE is the logged-in user's own ref_code and the tab's DSE choice
            // is ignored. Other roles use the DSE picked on the enquiry details tab, which
            // ValidateEnquiry rejects when it is -1.
            if(aController.loggedInUser.role_cd==8){
                mEntity.f_sys_cd_dse=aController.loggedInUser.ref_code;
            }else{
                mEntity.f_sys_cd_dse=ent.f_sys_cd_dse;
            }


            // The status tab supplies the enquiry, follow-up and planned-buying dates that
            // ValidateEnquiry compares. It also supplies booking, delivery, lost and deferral
            // fields, which are copied here but not checked by ValidateEnquiry.
            EnquiryFragment_EnquiryStatus enquiryStat=((EnquiryFragment_EnquiryStatus)adapter.getItem(3));

            ent= enquiryStat.GetEnquiryData();

            mEntity.enq_status=ent.enq_status;
            mEntity.m_enq_dt=ent.m_enq_dt;
            mEntity.gm_remark=ent.gm_remark;
            mEntity.bm_remark=ent.bm_remark;
            mEntity.tl_remark=ent.tl_remark;

            mEntity.m_NextFollowUpOn=ent.m_NextFollowUpOn;
            mEntity.m_planned_BuyingOn=ent.m_planned_BuyingOn;
            mEntity.m_Open_reason=ent.m_Open_reason;
            mEntity.m_callremark=ent.m_callremark;


            mEntity.m_BuyingOn=ent.m_BuyingOn;
            mEntity.m_PaymentMode=ent.m_PaymentMode;
            mEntity.m_FinalPrice=ent.m_FinalPrice;
            mEntity.m_Booking_Reason=ent.m_Booking_Reason;
            mEntity.m_BookingAmount=ent.m_BookingAmount;
            mEntity.m_ProposedDeliveryOn=ent.m_ProposedDeliveryOn;
            mEntity.f_sys_cd_model_purchased=ent.f_sys_cd_model_purchased;
            mEntity.m_serialNo=ent.m_serialNo;
            mEntity.m_Delivery_price=ent.m_Delivery_price;
            mEntity.m_Delivery_Reason=ent.m_Delivery_Reason;
            mEntity.m_DeliveryOn=ent.m_DeliveryOn;
            mEntity.m_ModelPurchased=ent.m_ModelPurchased;
            mEntity.m_LostModelPrice=ent.m_LostModelPrice;
            mEntity.m_LostReasonCd=ent.m_LostReasonCd;
            mEntity.m_LostToCompanyCd=ent.m_LostToCompanyCd;
            mEntity.m_Deffer_reason=ent.m_Deffer_reason;
            mEntity.m_Deffer_till=ent.m_Deffer_till;
            // ValidateEnquiry shows its own message and switches the tab on failure, so a false
            // result simply ends the save here.
            if(ValidateEnquiry()){
                AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());
                alert.setTitle("DealerDost: Save Enquiry");
                alert.setMessage("Save Enquiry?");
                alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // aController.newEnquiryFragment is this fragment, set in onCreateView, so
                        // the controller receives a reference back to this screen.
                        aController.enquiryController = new EnquiryController(aController.newEnquiryFragment,getActivity(),aController);
                        aController.enquiryController.SaveEnquiry(mEntity);
                    }
                });
                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-SaveEnquiryDetails() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Checks mEntity in a fixed order and stops at the first failure, showing a message, moving
     * the pager to the responsible tab and, for text fields, focusing that field. Any exception is
     * logged and makes it return false with no message shown. It returns true only when every
     * check passes.
     */
    private boolean ValidateEnquiry() {
        try{
            // Customer checks run only for a new customer, whose cust_cd is "0"; an existing
            // customer skips straight to the John Deere and location checks below. cust_cd must
            // not be null or this throws and the catch fails validation.
            if(mEntity.cust_cd.equalsIgnoreCase("0")){
                // A new customer needs a name and a mobile number. A null or empty name fails, and
                // the mobile number must be exactly 10 characters, so "98765" fails on length.
                if(mEntity.cust_name==null){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter customer name.");
                    myPager.setCurrentItem(0);
                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtCustomerName.requestFocus();
                    return false;
                }
                if(!(mEntity.cust_name.length() > 0)){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter customer name.");
                    myPager.setCurrentItem(0);
                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtCustomerName.requestFocus();
                    return false;
                }

                if(mEntity.cust_mobno==null){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter 10 digit mobile number.");
                    myPager.setCurrentItem(0);
                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtMobileNumber.requestFocus();
                    return false;
                }

                if(mEntity.cust_mobno.length()!=10){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter 10 digit mobile number.");
                    myPager.setCurrentItem(0);
                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtMobileNumber.requestFocus();
                    return false;
                }
                // A null contact number is skipped. Otherwise it passes only when it is exactly 10
                // characters or equals "0", so "12345" fails. The message reuses the mobile-number
                // wording but focuses txtLandlineNumber.
                if(mEntity.cust_contactno != null) {
                    if(!(mEntity.cust_contactno.length()==10) && !(mEntity.cust_contactno.equalsIgnoreCase("0"))){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter 10 digit mobile number.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtLandlineNumber.requestFocus();
                        return false;
                    }
                }

                // p_JD_tractor -1 is rejected as unanswered. A value of 1 makes year and model
                // mandatory (neither may be "0") and applies the registration and serial number
                // rules; any other value skips them.
                if(mEntity.p_JD_tractor==-1){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please answer, \n\"Do you have John Deere tractor in your house?'");
                    myPager.setCurrentItem(0);
                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtEmailAddress.requestFocus();
                    return false;
                }else if(mEntity.p_JD_tractor==1) {

                    if(mEntity.m_jd_model_year.equalsIgnoreCase("0")){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select Year of mfg of John Deere tractor.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                        return false;
                    }

                    if(mEntity.m_jd_model_cd.equalsIgnoreCase("0")){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select model of John Deere tractor.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                        return false;
                    }

                    // A null or empty rc_no is allowed. A non-empty one needs at least 6
                    // characters, only ASCII letters and digits, and letters in the first two
                    // places: "AB1234" passes, "AB12" fails on length, "AB-123" fails as
                    // non-alphanumeric and "1B2345" fails FirstTwoDigit. The serial number is
                    // checked after a non-empty rc_no passes, or in the else branch when rc_no is
                    // null; it is not checked when rc_no is empty.
                    if(mEntity.m_jd_rc_no != null){
                        if(mEntity.m_jd_rc_no.length()>0){
                            if(mEntity.m_jd_rc_no.length()<=5){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be minimum 6 digit.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                            if(!mEntity.m_jd_rc_no.matches("[A-Za-z0-9]+")){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be alphanumeric.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                            if(FirstTwoDigit(mEntity.m_jd_rc_no)){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "First 2 digit should be character in Registration no.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                            // A non-empty serial number needs at least 6 characters and at least
                            // one digit: "AB1234" passes, "ABCDEF" fails SerialNoDigit and "A12"
                            // fails on length.
                            if (mEntity.m_jd_sr_no != null) {
                                if(mEntity.m_jd_sr_no.length()>0){
                                    if(mEntity.m_jd_sr_no.length()<=5){
                                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no should be minimum 6 digit.");
                                        myPager.setCurrentItem(0);
                                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                        return false;
                                    }
                                    if(SerialNoDigit(mEntity.m_jd_sr_no.toString())){
                                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no must contain number.");
                                        myPager.setCurrentItem(0);
                                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                        return false;
                                    }
                                }
                            }
                        }
                    }else{
                        if (mEntity.m_jd_sr_no != null) {
                            if(mEntity.m_jd_sr_no.length()>0){
                                if(mEntity.m_jd_sr_no.length()<=5){
                                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no should be minimum 6 digit.");
                                    myPager.setCurrentItem(0);
                                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                    return false;
                                }
                                if(SerialNoDigit(mEntity.m_jd_sr_no.toString())){
                                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no must contain number.");
                                    myPager.setCurrentItem(0);
                                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                    return false;
                                }
                            }
                        }
                    }
                }

                // Location codes of 0 or -1 count as not selected. These same location checks run
                // again after this block for every customer, existing ones included.
                if(mEntity.cust_state_cd==0 || mEntity.cust_state_cd==-1){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select state.");
                    myPager.setCurrentItem(0);
                    return false;
                }
                if(mEntity.cust_dist_cd==0 || mEntity.cust_dist_cd==-1){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select district.");
                    myPager.setCurrentItem(0);
                    return false;
                }
                if(mEntity.cust_block_cd==0 || mEntity.cust_block_cd==-1){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select block.");
                    myPager.setCurrentItem(0);
                    return false;
                }
                // cust_village is a string code compared as text with "0" and "-1". A null village
                // throws here and fails validation through the catch.
                if(mEntity.cust_village.equalsIgnoreCase("0") || mEntity.cust_village.equalsIgnoreCase("-1")){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select customer village.");
                    myPager.setCurrentItem(0);
                    return false;
                }
                // Only a null pincode is skipped; any other value, empty included, must be exactly
                // 6 characters. Email is checked only when non-empty, through
                // staticUtilsMethods.ValidateEmailPattern.
                if(mEntity.cust_pincode != null ){
                    if(mEntity.cust_pincode.length() != 6){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter valid pincode.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtPinCode.requestFocus();
                        return false;
                    }
                }
                if(mEntity.m_email != null && mEntity.m_email.length()>0){
                    if(!staticUtilsMethods.ValidateEmailPattern(mEntity.m_email)){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enter valid email ID.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txtEmailAddress.requestFocus();
                        return false;
                    }
                }
                if(mEntity.cust_village.equalsIgnoreCase("0") || mEntity.cust_village.equalsIgnoreCase("-1")){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select customer village.");
                    myPager.setCurrentItem(0);
                    return false;
                }



            }

            // Runs for new and existing customers alike when aController.origenal_jd_value is -1,
            // repeating the year, model and registration rules for p_JD_tractor 1. In this block
            // the serial number is checked only when rc_no is null.
            if(aController.origenal_jd_value == -1){
                if(mEntity.p_JD_tractor==1){
                    if(mEntity.m_jd_model_year.equalsIgnoreCase("0")){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select Year of mfg of John Deere tractor.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                        return false;
                    }

                    if(mEntity.m_jd_model_cd.equalsIgnoreCase("0")){
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select model of John Deere tractor.");
                        myPager.setCurrentItem(0);
                        ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                        return false;
                    }

                    if(mEntity.m_jd_rc_no != null){
                        if(mEntity.m_jd_rc_no.length()>0){
                            if(mEntity.m_jd_rc_no.length()<=5){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be minimum 6 digit.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                            if(!mEntity.m_jd_rc_no.matches("[A-Za-z0-9]+")){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be alphanumeric.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                            if(FirstTwoDigit(mEntity.m_jd_rc_no)){
                                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "First 2 digit should be character in Registration no.");
                                myPager.setCurrentItem(0);
                                ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_registration_no.requestFocus();
                                return false;
                            }
                        }
                    }else{
                        if (mEntity.m_jd_sr_no != null) {
                            if(mEntity.m_jd_sr_no.length()>0){
                                if(mEntity.m_jd_sr_no.length()<=5){
                                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no should be minimum 6 digit.");
                                    myPager.setCurrentItem(0);
                                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                    return false;
                                }
                                if(SerialNoDigit(mEntity.m_jd_sr_no.toString())){
                                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no must contain number.");
                                    myPager.setCurrentItem(0);
                                    ((EnquiryFragment_CustomerDetails)adapter.getItem(0)).txt_tractor_serial_no.requestFocus();
                                    return false;
                                }
                            }
                        }
                    }
                }

            }
            // Applies to every customer, so an existing customer with an unselected state,
            // district, block or village is also rejected.
            if(mEntity.cust_state_cd==0 || mEntity.cust_state_cd==-1){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select state.");
                myPager.setCurrentItem(0);
                return false;
            }
            if(mEntity.cust_dist_cd==0 || mEntity.cust_dist_cd==-1){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select district.");
                myPager.setCurrentItem(0);
                return false;
            }
            if(mEntity.cust_block_cd==0 || mEntity.cust_block_cd==-1){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select block.");
                myPager.setCurrentItem(0);
                return false;
            }
            if(mEntity.cust_village.equalsIgnoreCase("0") || mEntity.cust_village.equalsIgnoreCase("-1")){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select customer village.");
                myPager.setCurrentItem(0);
                return false;
            }
            // Once the old tractor data counts as filled in, manufacturer, year of manufacture,
            // model and an expected price other than "0" all become required. Registration and
            // serial numbers then follow the same format rules as on the customer tab, with
            // failures sent to tab 1.
            if(mEntity.serial_no != null || mEntity.m_reg_no !=null || mEntity.m_ExpectedPrice != "0" || mEntity.f_Company_cd !=0 || mEntity.m_MfgYear !=0 || mEntity.m_man_prod !=0){
                if(mEntity.f_Company_cd==0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select Manufacturer Name.");
                    myPager.setCurrentItem(1);
                    return false;
                }
                if(mEntity.m_MfgYear == 0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select Year of Mfg.");
                    myPager.setCurrentItem(1);
                    return false;
                }
                if(mEntity.m_man_prod == 0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select Model.");
                    myPager.setCurrentItem(1);
                    return false;
                }
                if("0".equals(mEntity.m_ExpectedPrice)){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please Enter Expected Price.");
                    myPager.setCurrentItem(1);
                    return false;
                }
                if(mEntity.m_reg_no != null){
                    if(mEntity.m_reg_no.length()>0){
                        if(mEntity.m_reg_no.length()<=5){
                            staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be minimum 6 digit.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        }
                        if(!mEntity.m_reg_no.matches("[A-Za-z0-9]+")){
                            staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Registration no should be alphanumeric.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        }
                        if(FirstTwoDigit(mEntity.m_reg_no)){
                            staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "First 2 digit should be character in Registration no.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        }
                    }
                }
                if(mEntity.serial_no != null){
                    if(mEntity.serial_no.length()>0){
                        if(mEntity.serial_no.length()<=5){
                            staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no should be minimum 6 digit.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).txt_tractor_serial_no.requestFocus();
                            return false;
                        }
                        if(SerialNoDigit(mEntity.serial_no.toString())){
                            staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Tractor Serial no must contain number.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails)adapter.getItem(1)).txt_tractor_serial_no.requestFocus();
                            return false;
                        }
                    }
                }
            }
            // The enquiry details tab checks start here: a DSE of -1 counts as unselected, and an
            // enqsrc_cd of 0 means no source was chosen.
            if(mEntity.f_sys_cd_dse == -1){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please Select DSE.");
                myPager.setCurrentItem(2);
                return false;
            }
            if(mEntity.enqsrc_cd == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Source of enquiry.");
                myPager.setCurrentItem(2);
                return false;
            }
            // Source 3 needs an activity and an activity date, and a true result from
            // staticUtilsMethods.CompareDates1 for the enquiry and activity dates gives the
            // activity-date message. Source codes other than 3 and 4 need neither an activity nor
            // a date.
            if(mEntity.enqsrc_cd == 3){
                if(mEntity.actv_cd == 0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select activity.");
                    myPager.setCurrentItem(2);
                    return false;
                }

                if(staticUtilsMethods.CompareDates1(mEntity.m_enq_dt,mEntity.actv_dt)){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Activity date should be smaller than enquiry date ");
                    myPager.setCurrentItem(2);
                    return false;
                }

                if(mEntity.actv_dt==null){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select activity date.");
                    myPager.setCurrentItem(2);
                    return false;
                }
                if(!(mEntity.actv_dt.length()>0)){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select activity date.");
                    myPager.setCurrentItem(2);
                    return false;
                }

            }
            else if(mEntity.enqsrc_cd == 4){
                // Source 4 uses the same actv_cd and actv_dt fields for its digital marketing
                // choice and its date.
                if(mEntity.actv_cd == 0){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select from digital marketing list.");
                    myPager.setCurrentItem(2);
                    return false;
                }

                if(mEntity.actv_dt==null){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Digital marketing date.");
                    myPager.setCurrentItem(2);
                    return false;
                }
                if(staticUtilsMethods.CompareDates1(mEntity.m_enq_dt,mEntity.actv_dt)){
                    staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Digital marketing  date should be smaller than enquiry date ");
                    myPager.setCurrentItem(2);
                    return false;
                }

            }

            // A p_f_sys_Cd_prodappln of 0 means no application was chosen.
            if(mEntity.p_f_sys_Cd_prodappln == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Please select application.");
                myPager.setCurrentItem(2);
                return false;
            }
            // A new enquiry must carry enq_status 1; any other status from the status tab is
            // rejected.
            if(mEntity.enq_status != 1){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "New enquiry should be open.");
                myPager.setCurrentItem(3);
                return false;
            }
            if(mEntity.m_enq_dt==null){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select enquiry date.");
                myPager.setCurrentItem(3);
                return false;
            }
            if(!(mEntity.m_enq_dt.length()>0)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select enquiry date.");
                myPager.setCurrentItem(3);
                return false;
            }
            // CompareEnquiryDates returns true both when the enquiry date is more than 6 calendar
            // months back and when the date cannot be parsed. An unparseable enquiry date is
            // therefore rejected with the same message.
            if(CompareEnquiryDates(mEntity.m_enq_dt)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Enquiry date cannot be less than 6 months.");
                myPager.setCurrentItem(3);
                return false;
            }
            // This check sends the user back to tab 2 even though it runs after the status-tab
            // checks. An enquiry missing both a model and a valid enquiry date therefore sees the
            // date message first.
            if(mEntity.modelenq == 0){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select model interested.");
                myPager.setCurrentItem(2);
                return false;
            }
            if(mEntity.m_NextFollowUpOn==null){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Next follow up date.");
                myPager.setCurrentItem(3);
                return false;
            }
            if(!(mEntity.m_NextFollowUpOn.length()>0)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Next follow up date.");
                myPager.setCurrentItem(3);
                return false;
            }
            // Follow-up and plan-to-buy dates form a chain: each is compared with
            // staticUtilsMethods.CompareDates against the date before it (enquiry date, then
            // follow-up date). A true result fails with a message that the later date cannot be
            // less than the earlier one.
            if(staticUtilsMethods.CompareDates(mEntity.m_enq_dt,mEntity.m_NextFollowUpOn)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Next follow up date cannot be less than Enquiry date.");
                myPager.setCurrentItem(3);
                return false;
            }
            if(mEntity.m_planned_BuyingOn==null){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Plan to buy on date.");
                myPager.setCurrentItem(3);
                return false;
            }
            if(!(mEntity.m_planned_BuyingOn.length()>0)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Select Plan to buy on date.");
                myPager.setCurrentItem(3);
                return false;
            }

            if(staticUtilsMethods.CompareDates(mEntity.m_NextFollowUpOn, mEntity.m_planned_BuyingOn)){
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "Plan to buy date cannot be less than FollowUp date.");
                myPager.setCurrentItem(3);
                return false;
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-ValidateEnquiry() " + staticUtilsMethods.getStackTrace(ex));
            return false;
        }
        // Reached only when no check above returned false and nothing threw.
        return true;
    }



    // Returns true when either of the first two characters is not a letter
    public boolean FirstTwoDigit(String string){

        // Every caller here first rejects registration numbers of 5 characters or fewer, so
        // charAt(1) always exists. Each character is tested against both letter patterns: "AB12CD"
        // returns false, while "A112CD" returns true because '1' is neither uppercase nor
        // lowercase.
        String strOne= String.valueOf(string.charAt(0));
        String strTwo= String.valueOf(string.charAt(1));

        if (!strOne.matches(alphaRegex) && !strOne.matches(alphaRegex_s)) {
            return true;
        }

        return !strTwo.matches(alphaRegex) && !strTwo.matches(alphaRegex_s);
    }

    public boolean checkchar(String string) {

        if(string.matches(alphaRegex)) {
            if(string.matches(alphaRegex_s)){
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true when the string holds no digit at all, which is the failing case for a serial
     * number: "ABCDEF" gives true and "AB1CDE" gives false.
     */
    public boolean SerialNoDigit(String string) {

        if(!string.matches(numRegex)){
            return true;
        }

        return false;
    }
    /**
     * Counts whole calendar months between the enquiry date and today by turning each into
     * year*12+month and subtracting, ignoring the day. The result is true when the gap exceeds 6,
     * and also when either date fails to parse, because isMaxReached starts as true.
     */
    public boolean CompareEnquiryDates(String strStartDate){
        boolean isMaxReached=true;
        try{
            // Both dates go through the same dd-MMM-yyyy pattern, and the current date is
            // formatted and parsed back into that form. SimpleDateFormat uses the default locale
            // here, so MMM month names have to match that locale.
            SimpleDateFormat dfDate  = new SimpleDateFormat("dd-MMM-yyyy");
            java.util.Date enquiry = dfDate.parse(strStartDate);
            java.util.Date nextDate = dfDate.parse(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
            Calendar enquiryDate = Calendar.getInstance();
            Calendar nextFollowupDate = Calendar.getInstance();

            enquiryDate.setTime(enquiry);
            nextFollowupDate.setTime(nextDate);

            // An enquiry in January checked in August of the same year gives 7 - 0 = 7 and fails.
            // November checked in February of the next year gives 3. A future enquiry date gives a
            // negative gap and passes.
            int endDate = nextFollowupDate.get(Calendar.YEAR) * 12 + nextFollowupDate.get(Calendar.MONTH);
            int startDate = enquiryDate.get(Calendar.YEAR) * 12 + enquiryDate.get(Calendar.MONTH);
            int monthDifference =  endDate- startDate ;

            staticUtilsMethods.SysOutPrint("Enquiry month Difference: " +monthDifference);

            if(monthDifference <= 6){
                isMaxReached=false;
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-CompareDates() " + staticUtilsMethods.getStackTrace(ex));
        }
        return isMaxReached;
    }

    /**
     * rootView is not cleared here, which is what lets onCreateView hand back the same view next
     * time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                // Removes the cached rootView from its parent so it can be re-added on the
                // next onCreateView.
                parentViewGroup.removeView(rootView);
            }
        }
    }

    /**
     * Clears any earlier quick-enquiry link before fetching, so a previously prefilled form is no
     * longer tied to that quick enquiry. A new QuickEnquiryController replaces the one on
     * aController on each call.
     */
    public void GetQuickEnquiries() {
        try{
            mQuickEntity=null;
            aController.quickEnquiryController=new QuickEnquiryController(aController.newEnquiryFragment,getActivity(),aController);
            aController.quickEnquiryController.FetchQuickEnquiryDetails();
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-GetQuickEnquiries() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * A null list shows nothing, and an empty one shows the no-data text. The dialog is stored in
     * the alertDialog field, replacing any earlier reference, and QuickEnquiryAdapter receives
     * aController.newEnquiryFragment along with the list.
     */
    public void SetQuickEnquiry(ArrayList<QuickEnquiryEntity> list) {
        if(list!=null){
            try{
                final Activity context =getActivity();
                AlertDialog.Builder ab = new  AlertDialog.Builder(getActivity());
                LayoutInflater inflater = context.getLayoutInflater();
                View convertView = (View) inflater.inflate(R.layout.lay_alert_quick_enquiry, null);
                ab.setView(convertView);
                ListView lstQuickEnquiry = (ListView) convertView.findViewById(R.id.lstQuickEnquiry);
                TextView txtNoData = (TextView) convertView.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
                if(list.size()>0){
                    lstQuickEnquiry.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    QuickEnquiryAdapter adapter = new QuickEnquiryAdapter(getActivity(),aController.newEnquiryFragment,R.layout.lay_alert_quick_enquiry_row, list);
                    lstQuickEnquiry.setAdapter(adapter);
                }else{
                    lstQuickEnquiry.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                }
                alertDialog = ab.create();
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setTitle("Quick Enquiries");
                alertDialog.show();
            }catch(Exception ex){
                staticUtilsMethods.LogIt("NewEnquiryFragment-SetQuickEnquiry() " + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Fills the four tabs from a quick enquiry in tab order. Texts and codes are set directly, and
     * each spinner moves to its matching position only when its adaptor already exists. Any
     * exception stops the rest, so a non-numeric m_exchange_manufac, for instance, leaves the
     * customer tab filled and later tabs untouched.
     */
    public void SetQuickEnquiryToNew(QuickEnquiryEntity entity) {
        try{
            if(alertDialog!=null)
                alertDialog.dismiss();
            // Setting mQuickEntity here is what makes the next SaveEnquiryDetails carry this quick
            // enquiry's Unique_id and server id.
            mQuickEntity=entity;

            //customer details
            EnquiryFragment_CustomerDetails custDet=((EnquiryFragment_CustomerDetails)adapter.getItem(0));
            custDet.txtCustomerName.setText(entity.cust_name);

            custDet.txtmname.setText(entity.middle_name);
            custDet.txtlname.setText(entity.last_name);

            custDet.txtMobileNumber.setText(entity.cust_mobile);
            custDet.txtEmailAddress.setText(entity.cust_email);

            // The codes are stored on the tab whether or not its spinner adaptors exist yet; the
            // spinner selections below are skipped for any null adaptor.
            custDet.state_cd=entity.state_cd;
            custDet.district_cd=entity.district_cd;
            custDet.tehsil_cd=entity.tehsil_cd;
            custDet.village_cd=entity.village_cd;

            if(custDet.spnStateAdaptor!=null)
                custDet.spnState.setSelection(custDet.spnStateAdaptor.GetSelectedPositionByID(custDet.state_cd));

            if(custDet.spnDistrictAdaptor!=null)
                custDet.spnDistrict.setSelection(custDet.spnDistrictAdaptor.GetSelectedPositionByID(custDet.district_cd));

            if(custDet.spnTehsilAdaptor!=null)
                custDet.spnTehsil.setSelection(custDet.spnTehsilAdaptor.GetSelectedPositionByID(custDet.tehsil_cd));

            if(custDet.spnVillageAdaptor!=null)
                custDet.spnVillage.setSelection(custDet.spnVillageAdaptor.GetSelectedPositionByID(custDet.village_cd));

            //exchange tractor details
            EnquiryFragment_OldTractorDetails oldMFC=((EnquiryFragment_OldTractorDetails)adapter.getItem(1));

            // Integer.parseInt throws NumberFormatException for a null or non-numeric value, which
            // ends the prefill here through the catch.
            oldMFC.manufacturer_cd=Integer.parseInt(entity.m_exchange_manufac);
            oldMFC.manuProduct_cd=Integer.parseInt(entity.m_exchange_model);

            System.out.println("devx set qe manufacturer_cd --> "+oldMFC.manufacturer_cd);
            System.out.println("devx set qe manuProduct_cd --> "+oldMFC.manuProduct_cd);

            if(oldMFC.spnManufacturerAdaptor!=null)
                oldMFC.spnManufacturer.setSelection(oldMFC.spnManufacturerAdaptor.GetSelectedPositionByID(oldMFC.manufacturer_cd));

            if(oldMFC.spnManufacturerProductAdopter!=null)
                oldMFC.spnManufacturerProduct.setSelection(oldMFC.spnManufacturerProductAdopter.GetSelectedPositionByID(oldMFC.manuProduct_cd));


            //enquiry details
            EnquiryFragment_EnquiryDetails enqDetails=((EnquiryFragment_EnquiryDetails)adapter.getItem(2));

            // As on the customer tab, the codes are stored on the tab before the DSE spinner is
            // moved.
            enqDetails.model_id=entity.f_sys_cd_model_enquired;
            enqDetails.selectedDSE_cd = entity.m_dse_cd;

            if(enqDetails.spnDSEAdaptor!=null)
                enqDetails.spnDSE.setSelection(enqDetails.spnDSEAdaptor.GetSelectedPositionByID(enqDetails.selectedDSE_cd));

            ArrayList<ProductEnquiredEntity> products=new ArrayList<ProductEnquiredEntity>();

            // The new instance is not kept, so this line matters only through whatever its
            // constructor does before the static queries below.
            new MastersDBMethods(aController.m_context);

            // The full model list and the sub-variants of the enquired model feed the product row
            // built below.
            ArrayList<MastersEntity> modelList = MastersDBMethods.SelectRecords_Model();
            ArrayList<SubVariant_Data> subVariantList = MastersDBMethods.SelectRecords_SubVariant(entity.f_sys_cd_model_enquired);


            // The shared ProductEnquiredAdaptor in ApplicationConstant is replaced outright by a
            // new one bound to the current activity.
            if(ApplicationConstant.productEnquiredAdaptor!=null)
                ApplicationConstant.productEnquiredAdaptor=null;

            ApplicationConstant.productEnquiredAdaptor=new ProductEnquiredAdaptor(getActivity().getApplicationContext(),getActivity());

            // A single product row is built from the quick enquiry's DSE, model and sub-variant,
            // with offeredPrice and customerExpectedPrice both set to "1". SubVar_cd is parsed to
            // int, so a non-numeric value ends the prefill at that point.
            ProductEnquiredEntity pe=new ProductEnquiredEntity();

            pe.f_sys_cd_DSE=entity.m_dse_cd;
            pe.modelInterested = entity.f_sys_cd_model_enquired;

            pe.subModelInterested = Integer.parseInt(entity.SubVar_cd);
            pe.offeredPrice = "1";
            pe.customerExpectedPrice = "1";
            products.add(pe);

            // The product layout is looked up in this fragment's rootView, not inside the enquiry
            // details tab.
            LinearLayout prodLayout=(LinearLayout)rootView.findViewById(R.id.layoutProductEnquiry);
            ApplicationConstant.productEnquiredAdaptor.SetData(prodLayout,products,modelList,subVariantList);


            //enquiry status
            EnquiryFragment_EnquiryStatus enqStatus=((EnquiryFragment_EnquiryStatus)adapter.getItem(3));

            // The three dates are reformatted through staticUtilsMethods before being written into
            // the date pickers' text views. SetCategoryLogic receives the same reformatted
            // plan-to-buy date.
            enqStatus.dtEnquiry.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(entity.qkenq_dt));
            enqStatus.dtNextFollowUp.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(entity.m_next_followup_on));
            enqStatus.dtPlanToBuy.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(entity.m_plan_buying_on));
            enqStatus.SetCategoryLogic(staticUtilsMethods.dateFormatAsPerDealerDost(entity.m_plan_buying_on));
        }catch(Exception ex){
            staticUtilsMethods.LogIt("NewEnquiryFragment-SetQuickEnquiryToNew() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

}
