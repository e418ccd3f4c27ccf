/*
 * Loads one stored enquiry into a four-page pager screen, lets the user edit it, and sends it back
 * through the application's EnquiryController. onCreate reads the enquiry id from the intent,
 * builds the pager, and asks a new controller to load that enquiry; SetEnquiryDetail then stores
 * the entity and asks each page to fill its views. On save, SaveEnquiryDetails copies every page's
 * values into that one stored entity, ValidateEnquiry checks them in a fixed order, and a
 * confirmation dialog hands the entity to the controller. SaveEnquiryResponse shows the result,
 * closes the screen and refreshes the dashboard based on the user's role. State is shared through
 * the gApps application object, which holds the controller, the main activity, the dashboard
 * fragment and the logged-in user.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorvatix.adaptor.EnquiryFragmentAdaptor;
import com.lorvatix.adaptor.EnquiryListErrorAdapter;
import com.lorvatix.apientities.CustomerEntity;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EditSingleEnquiryActivity extends FragmentActivity {
    /**
     * Pager holding the four enquiry pages: index 0 customer details, 1 old tractor, 2 enquiry
     * details, 3 status. ValidateEnquiry moves it to the page that holds the first failing field.
     */
    ViewPager myPager;
    /**
     * Its getItem indices 0 to 3 are cast to the four page fragment types in SetEnquiryDetail,
     * SaveEnquiryDetails, ClearForm and ValidateEnquiry, so the page order must stay the same in
     * all of them.
     */
    EnquiryFragmentAdaptor adapter;
    /**
     * The enquiry being edited, set by SetEnquiryDetail and then overwritten field by field in
     * SaveEnquiryDetails. Until it is set, SaveEnquiryDetails throws on its first line, and that
     * exception is only logged.
     */
    EnquiryEntity mEntity;

    CustomerEntity[] mCuEntity;
    /**
     * Application object cast to gApps. It stores the controller, the main activity, the dashboard
     * fragment, the refresh flag and the logged-in user that this screen reads and writes.
     */
    public gApps aController;
    /**
     * Same object as this. It is kept so that the anonymous dialog listeners, where this means the
     * listener, can finish the activity or pass it to a new controller.
     */
    EditSingleEnquiryActivity currentActivity;
    /**
     * Recomputed in ValidateEnquiry for statuses 2 and 3. It is true when the chosen model code
     * appears in the product list, and then a variant of "0" is rejected.
     */
    boolean hasVariant = false;
    DashBoardFragment dashBoard;
    /**
     * Matches any string with at least one digit. SerialNoDigit uses it on the whole serial
     * number.
     */
    String numRegex = ".*[0-9].*";
    /**
     * Match strings with at least one ASCII upper-case or lower-case letter. FirstTwoDigit applies
     * them to single characters, so together they test whether a character is a letter.
     */
    String alphaRegex = ".*[A-Z].*";
    String alphaRegex_s = ".*[a-z].*";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_enquiry);
        // The cast works only if the manifest's application class is gApps; otherwise onCreate
        // throws here, outside the try block.
        aController = (gApps) getApplication();
        // Registers this screen on the application so other components holding the application can
        // reach it.
        aController.editSingleEnquiryActivity = this;
        currentActivity = this;
        // edit : get selected enquiry from bundle.
        try {
            // If the intent has no extras, this throws, the exception is logged, and neither the
            // pager nor the enquiry is set up.
            String strEnId = getIntent().getExtras().getString(ApplicationConstant.Bundle_Enquiry_id);
            // Pages are created before the load is requested so that the adapter is already set
            // when SetEnquiryDetail casts its items.
            InitFragments();
            GetEnquiryDetail(strEnId);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-onCreate() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Prepare & add enquiry fragments to view pager
     */
    private void InitFragments() {
        try {
            // The view is looked up only once; later calls reuse it but still attach a new
            // adapter.
            if (myPager == null) {
                myPager = (ViewPager) findViewById(R.id.pager);
            }
            adapter = new EnquiryFragmentAdaptor(getSupportFragmentManager());
            myPager.setAdapter(adapter);
            // With four pages, a limit of 4 keeps every page retained while off screen. This lets
            // later code call getItem on any index and touch its text fields regardless of the
            // current page.
            myPager.setOffscreenPageLimit(4);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-InitFragments() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    /**
     * Replaces any controller already stored on the application with one bound to this activity,
     * then asks it to load the enquiry with this id. The 1 is passed through unchanged.
     */
    public void GetEnquiryDetail(String strEnId) {
        try {
            aController.enquiryController = new EnquiryController(this, this, aController);
            aController.enquiryController.SetUIEnquiryDetail(strEnId, 1);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-GetEnquiryDetail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    public void SetEnquiryDetail(EnquiryEntity mEn) {
        try {
            // Stored before the pages fill their views. If one page throws, the pages after it are
            // not filled, and the error is only logged.
            mEntity = mEn;
            ((EnquiryFragment_CustomerDetails) adapter.getItem(0)).FillDataToUI();

            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).FillDataToUI();

            ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).FillDataToUI();

            ((EnquiryFragment_EnquiryStatus) adapter.getItem(3)).FillDataToUI();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-SetEnquiryDetail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    public void SaveEnquiryResponse(MasterAPIData mAPIDt) {
        // Reports the controller's save result using its msg text. All follow-up work happens only
        // when the user presses OK.
        final AlertDialog SaveEnquiry = new AlertDialog.Builder(this).create();
        SaveEnquiry.setTitle("DealerDost: ");
        SaveEnquiry.setMessage(mAPIDt.msg);
        SaveEnquiry.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each reference is checked for null because the main activity or its edit
                // fragment may not exist while this screen is open.
                if (aController.mainActivity != null) {
                    if (aController.mainActivity.editEnquiryFragment != null) {
                        aController.mainActivity.editEnquiryFragment.UpdateEnquiry();
                    }
                }
                // Leaves a refresh flag of 1 on the application for other screens to act on after
                // this one closes.
                aController.toRefresh = 1;
                // finish only schedules the close, so the dashboard refresh below still runs in
                // this listener.
                currentActivity.finish();
                // Role 1 refreshes with the stored DSE and user codes if either one is set,
                // otherwise with -1 for both. For example, dse_cd -1 and usr_cd 7 passes (DLR_CD,
                // -1, 7). Role 8 passes its own ref_code for both filters. Any other role skips
                // the refresh.
                if (aController.loggedInUser.role_cd == 1) {
                    // Creates the dashboard fragment on demand so PrepareListData can run even if
                    // it was never shown.
                    if (aController.dashBoardFragment == null) {
                        aController.dashBoardFragment = DashBoardFragment.newInstance();
                    }
                    if ((aController.dse_cd != -1) || (aController.usr_cd != -1)) {
                        aController.dashBoardFragment.PrepareListData(aController.loggedInUser.DLR_CD, aController.dse_cd, aController.usr_cd);
                    } else {
                        aController.dashBoardFragment.PrepareListData(aController.loggedInUser.DLR_CD, -1, -1);
                    }
                } else if (aController.loggedInUser.role_cd == 8) {
                    if (aController.dashBoardFragment == null) {
                        aController.dashBoardFragment = DashBoardFragment.newInstance();
                    }
                    aController.dashBoardFragment.PrepareListData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
                }
                dialog.dismiss();
            }
        });
        SaveEnquiry.show();
    }

    public void getDashboard() {
        // Switches the main activity's navigation drawer to item 0. There is no try block, so the
        // caller receives any exception.
        aController.mainActivity.onNavigationDrawerItemSelected(0);
    }

    public void SaveEnquiryDetails() {
        try {
            // Marks the entity as not yet sent and resets Unique_id to 0 before reading the pages.
            // This happens even if validation later fails.
            mEntity.sentToServer = false;
            mEntity.Unique_id = 0;
            // The customer page's values are copied into the stored entity rather than replacing
            // it, so fields no page provides, such as cust_cd and m_enq_dt, keep their loaded
            // values.
            EnquiryEntity enquiry = ((EnquiryFragment_CustomerDetails) adapter.getItem(0)).GetEnquiryData();
            mEntity.cust_name = enquiry.cust_name;
            mEntity.m_fathername = enquiry.m_fathername;
            mEntity.cust_mobno = enquiry.cust_mobno;
            mEntity.cust_contactno = enquiry.cust_contactno;
            mEntity.m_email = enquiry.m_email;
            mEntity.cust_address = enquiry.cust_address;
            mEntity.cust_pincode = enquiry.cust_pincode;
            mEntity.cust_village = enquiry.cust_village;
            mEntity.cust_state_cd = enquiry.cust_state_cd;
            mEntity.cust_dist_cd = enquiry.cust_dist_cd;
            mEntity.cust_block_cd = enquiry.cust_block_cd;
            mEntity.p_JD_tractor = enquiry.p_JD_tractor;
            mEntity.ims_enq_tag = enquiry.ims_enq_tag;
            mEntity.cust_village_nm = enquiry.cust_village_nm;
            EnquiryEntity oldtractoren = ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).GetEnquiryData();
            // A null model becomes an empty string. A null registration or serial number becomes
            // "0", the value ValidateEnquiry treats as not entered.
            if (oldtractoren.m_Model == null) {
                mEntity.m_Model = "";
            } else {
                mEntity.m_Model = oldtractoren.m_Model;
            }
            mEntity.m_ExpectedPrice = oldtractoren.m_ExpectedPrice;
            mEntity.f_Company_cd = oldtractoren.f_Company_cd;
            mEntity.m_MfgYear = oldtractoren.m_MfgYear;
            if (oldtractoren.m_reg_no == null) {
                mEntity.m_reg_no = "0";
            } else {
                mEntity.m_reg_no = oldtractoren.m_reg_no;
            }
            if (oldtractoren.serial_no == null) {
                mEntity.serial_no = "0";
            } else {
                mEntity.serial_no = oldtractoren.serial_no;
            }
            mEntity.m_man_prod = oldtractoren.m_man_prod;
            // Enquiry-details page values: quantity, prices, model, source, activity and
            // application codes.
            EnquiryEntity enquirydetails = ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).GetEnquiryData();
            mEntity.qty = enquirydetails.qty;
            mEntity.item_offer_price = enquirydetails.item_offer_price;
            mEntity.m_CustExpected_Price = enquirydetails.m_CustExpected_Price;
            mEntity.modelenq = enquirydetails.modelenq;
            mEntity.enqsrc_cd = enquirydetails.enqsrc_cd;
            mEntity.actv_cd = enquirydetails.actv_cd;
            mEntity.actv_dt = enquirydetails.actv_dt;
            mEntity.f_sys_cd_cgenerator1 = enquirydetails.f_sys_cd_cgenerator1;
            mEntity.f_sys_cd_cgenerator2 = enquirydetails.f_sys_cd_cgenerator2;
            mEntity.p_f_sys_Cd_prodappln = enquirydetails.p_f_sys_Cd_prodappln;
            mEntity.f_sys_cd_dse = enquirydetails.f_sys_cd_dse;
            mEntity.p_sub_product = enquirydetails.p_sub_product;
            // Status page values. Which of them ValidateEnquiry checks depends on enq_status.
            EnquiryEntity enquirysts = ((EnquiryFragment_EnquiryStatus) adapter.getItem(3)).GetEnquiryData();
            mEntity.enq_status = enquirysts.enq_status;
            mEntity.gm_remark = enquirysts.gm_remark;
            mEntity.bm_remark = enquirysts.bm_remark;
            mEntity.tl_remark = enquirysts.tl_remark;
            mEntity.m_NextFollowUpOn = enquirysts.m_NextFollowUpOn;
            mEntity.m_planned_BuyingOn = enquirysts.m_planned_BuyingOn;
            mEntity.m_Open_reason = enquirysts.m_Open_reason;
            mEntity.m_callremark = enquirysts.m_callremark;
            mEntity.m_BuyingOn = enquirysts.m_BuyingOn;
            mEntity.m_PaymentMode = enquirysts.m_PaymentMode;
            mEntity.m_FinalPrice = enquirysts.m_FinalPrice;
            mEntity.m_Booking_Reason = enquirysts.m_Booking_Reason;
            mEntity.m_BookingAmount = enquirysts.m_BookingAmount;
            mEntity.m_ProposedDeliveryOn = enquirysts.m_ProposedDeliveryOn;
            mEntity.f_sys_cd_model_purchased = enquirysts.f_sys_cd_model_purchased;
            mEntity.p_sub_product_MP = enquirysts.p_sub_product_MP;
            mEntity.m_serialNo = enquirysts.m_serialNo;
            mEntity.m_Delivery_price = enquirysts.m_Delivery_price;
            mEntity.m_Delivery_Reason = enquirysts.m_Delivery_Reason;
            mEntity.m_DeliveryOn = enquirysts.m_DeliveryOn;
            mEntity.m_Delivery_Person_Name = enquirysts.m_Delivery_Person_Name;
            mEntity.model_delv_cd = enquirysts.model_delv_cd;
            mEntity.p_sub_product_MD = enquirysts.p_sub_product_MD;
            mEntity.m_ModelPurchased = enquirysts.m_ModelPurchased;
            mEntity.m_LostModelPrice = enquirysts.m_LostModelPrice;
            mEntity.m_LostReasonCd = enquirysts.m_LostReasonCd;
            mEntity.m_LostToCompanyCd = enquirysts.m_LostToCompanyCd;
            mEntity.m_lostDate = enquirysts.m_lostDate;
            mEntity.m_lostReason = enquirysts.m_lostReason;
            mEntity.m_lost_prod = enquirysts.m_lost_prod;
            mEntity.m_Deffer_reason = enquirysts.m_Deffer_reason;
            // The archive date is always set to today in day, three-letter month, four-digit year
            // form, whatever the status page holds. As a result, the status 5 checks compare the
            // enquiry date with today.
            mEntity.m_Deffer_till = staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
            // The confirmation dialog appears only when every check passes. A failing check has
            // already shown its own message.
            if (ValidateEnquiry()) {
                SaveEnquiryAlert();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("SaveEnquiryDetails-ShowErrorEnquiryList() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    public void callaftercheck() {
        // Saves the stored entity directly, without ValidateEnquiry or the confirmation dialog.
        aController.enquiryController.SaveEnquiry(mEntity);
    }

    public void ClearForm() {
        // Resets pages 0 to 3 in order. An exception in one page stops the rest and is only
        // logged.
        try {
            ((EnquiryFragment_CustomerDetails) adapter.getItem(0)).ResetFields();
            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).ResetFields();
            ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).ResetFields();
            ((EnquiryFragment_EnquiryStatus) adapter.getItem(3)).ResetFields();
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("NewEnquiryFragment-ClearForm() " +
                    staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Runs the checks in a fixed order and returns false at the first failure after showing a
     * message. Most checks also move the pager to the page with that field. Any exception is
     * logged and gives false with no message. It returns true only when no check fails.
     */
    private boolean ValidateEnquiry() {
        try {
            new MastersDBMethods(aController.m_context);
            // Collects the model codes from the product table. A model is treated as having
            // variants when its code appears in this list.
            ArrayList<SubVariant_Data> subVariant_Data = MastersDBMethods.SelectRecords_Prod();
            ArrayList<String> models = new ArrayList<>();
            for (int i = 0; i < subVariant_Data.size(); i++) {
                models.add(subVariant_Data.get(i).model_cd);
            }
            // Name, mobile, email and pincode are checked only when cust_cd equals "0", ignoring
            // case. A null cust_cd throws and fails validation through the catch block.
            if (mEntity.cust_cd.equalsIgnoreCase("0") == true) {
                if (mEntity.cust_name == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter customer name.");
                    myPager.setCurrentItem(0);
                    return false;
                } else if (mEntity.cust_name.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter customer name.");
                    myPager.setCurrentItem(0);
                    return false;
                } else if (mEntity.cust_mobno != null) {
                    if (mEntity.cust_mobno.length() != 10) {
                        staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter 10 digit mobile number.");
                        myPager.setCurrentItem(0);
                        return false;
                    }
                }

                // Email is optional: null, "0" or empty passes, and anything else must match the
                // email pattern.
                if ((mEntity.m_email != null) && (mEntity.m_email.equalsIgnoreCase("0") == false) && (mEntity.m_email.length() > 0)) {
                    if (staticUtilsMethods.ValidateEmailPattern(mEntity.m_email) == false) {
                        staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter valid email ID.");
                        ((EnquiryFragment_CustomerDetails) adapter.getItem(0)).txtEmailAddress.requestFocus();
                        return false;
                    }
                }

                if (mEntity.cust_pincode != null) {
                    // Pincode "0" means not entered. Any other non-null value must be exactly 6
                    // characters long.
                    if ((mEntity.cust_pincode.equalsIgnoreCase("0") == false) && (mEntity.cust_pincode.length() != 6)) {
                        staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter valid pincode.");
                        myPager.setCurrentItem(0);
                        return false;
                    }
                }

            }

            // Location is required for every customer: 0 or -1 in state, district or block, and
            // "0" or "-1" in village, count as not selected.
            if (mEntity.cust_state_cd == 0 || mEntity.cust_state_cd == -1) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select state.");
                myPager.setCurrentItem(0);
                return false;
            } else if (mEntity.cust_dist_cd == 0 || mEntity.cust_dist_cd == -1) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select district.");
                myPager.setCurrentItem(0);
                return false;
            } else if (mEntity.cust_block_cd == 0 || mEntity.cust_block_cd == -1) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select block.");
                myPager.setCurrentItem(0);
                return false;
            }
            else if (mEntity.cust_village.equalsIgnoreCase("0") || mEntity.cust_village.equalsIgnoreCase("-1")) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select customer village.");
                myPager.setCurrentItem(0);
                return false;
            }


            // The old-tractor page is checked only if at least one of its six fields differs from
            // its default of "0" or 0. For example, entering only a manufacturing year then fails
            // with the manufacturer message because f_Company_cd is still 0.
            if (mEntity.serial_no.equalsIgnoreCase("0") == false || mEntity.m_reg_no.equalsIgnoreCase("0") == false || mEntity.m_ExpectedPrice.equalsIgnoreCase("0") == false || mEntity.f_Company_cd != 0 || mEntity.m_MfgYear != 0 || mEntity.m_man_prod != 0) {
                if (mEntity.f_Company_cd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select Manufacturer Name.");
                    myPager.setCurrentItem(1);
                    return false;

                } else if (mEntity.m_MfgYear == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select Year of Mfg.");
                    myPager.setCurrentItem(1);
                    return false;

                } else if (mEntity.m_man_prod == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select Model.");
                    myPager.setCurrentItem(1);
                    return false;
                } else if ("0".equals(mEntity.m_ExpectedPrice)) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please Enter Expected Price.");
                    myPager.setCurrentItem(1);
                    return false;
                } else if (mEntity.m_reg_no != null && mEntity.m_reg_no != "0") {
                    if (mEntity.m_reg_no.length() > 0) {
                        if (mEntity.m_reg_no.length() <= 4) {
                            staticUtilsMethods.showMsg(this, "DealerDost ", "", "Registration no should be minimum 5 digit.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        } else if (mEntity.m_reg_no.matches("[A-Za-z0-9]+") == false) {
                            staticUtilsMethods.showMsg(this, "DealerDost ", "", "Registration no should be alphanumeric.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        } else if (FirstTwoDigit(mEntity.m_reg_no) == true) {
                            staticUtilsMethods.showMsg(this, "DealerDost ", "", "First 2 digit should be character in Registration no.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).txt_registration_no.requestFocus();
                            return false;
                        }
                    }
                }

                // A serial number must be at least 5 characters and contain a digit. For example,
                // "ABCDE" fails and "AB12C" passes.
                if (mEntity.serial_no != null && mEntity.serial_no != "0") {
                    if (mEntity.serial_no.length() > 0) {

                        if (mEntity.serial_no.length() <= 4) {
                            staticUtilsMethods.showMsg(this, "DealerDost ", "", "Tractor Serial no should be minimum 5 digit.");
                            myPager.setCurrentItem(1);
                            ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).txt_tractor_serial_no.requestFocus();
                            return false;
                        } else {
                            if (SerialNoDigit(mEntity.serial_no.toString()) == true) {
                                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Tractor Serial no must contain number.");
                                myPager.setCurrentItem(1);
                                ((EnquiryFragment_OldTractorDetails) adapter.getItem(1)).txt_tractor_serial_no.requestFocus();
                                return false;
                            }
                        }

                    }
                }

            }

            // Source code 0 means no source was chosen. Sources 3 and 10 also need an activity
            // code and an activity date, and the date is checked against the enquiry date through
            // CompareDates1.
            if (mEntity.enqsrc_cd == 0) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Source of enquiry.");
                myPager.setCurrentItem(2);
                return false;
            } else if (mEntity.enqsrc_cd == 3) {
                if (mEntity.actv_cd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select activity.");
                    myPager.setCurrentItem(2);
                    return false;
                } else if (mEntity.actv_dt == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select activity date.");
                    myPager.setCurrentItem(2);
                    return false;
                } else if (mEntity.actv_dt.length() == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select activity date.");
                    myPager.setCurrentItem(2);
                    return false;

                } else if (staticUtilsMethods.CompareDates1(mEntity.m_enq_dt, mEntity.actv_dt) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Activity date should be smaller than enquiry date.");
                    myPager.setCurrentItem(2);
                    return false;
                } else if (staticUtilsMethods.CompareDates1(mEntity.m_enq_dt, mEntity.actv_dt) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Activity date should be smaller than enquiry date.");
                    myPager.setCurrentItem(2);
                    return false;
                }

            } else if (mEntity.enqsrc_cd == 10) {
                if (mEntity.actv_cd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select from digital marketing list.");
                    myPager.setCurrentItem(2);
                    return false;
                } else if (mEntity.actv_dt == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Digital marketing date.");
                    myPager.setCurrentItem(2);
                    return false;
                } else if (staticUtilsMethods.CompareDates1(mEntity.m_enq_dt, mEntity.actv_dt) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Digital marketing  date should be smaller than enquiry date ");
                    myPager.setCurrentItem(2);
                    return false;
                }
            }

            // Application, offered price and customer expected price are required for every
            // status.
            if (mEntity.p_f_sys_Cd_prodappln == 0) {
                staticUtilsMethods.showMsg(this, "DealerDost ", "", "Please select application.");
                myPager.setCurrentItem(2);
                return false;

            } else if (mEntity.item_offer_price == null) {
                staticUtilsMethods.showMsg(this, "DealerDost: ", "", "Enter offered price.");
                ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).txtOfferedPrice.requestFocus();
                myPager.setCurrentItem(2);
                return false;
            } else if (mEntity.m_CustExpected_Price == null) {
                staticUtilsMethods.showMsg(this, "DealerDost: ", "", "Enter customer expected price.");
                ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).txtCustExpectedPrice.requestFocus();
                myPager.setCurrentItem(2);
                return false;
            } else if (Integer.parseInt(mEntity.item_offer_price) < Integer.parseInt(mEntity.m_CustExpected_Price)) {
                staticUtilsMethods.showMsg(this, "DealerDost: ", "", "Please enter customer expected price less than offered price.");
                ((EnquiryFragment_EnquiryDetails) adapter.getItem(2)).txtCustExpectedPrice.requestFocus();
                myPager.setCurrentItem(2);
                return false;
            }


            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
            String currentDate = format.format(new Date());


            // Status 1 requires a model and a positive quantity. It then checks that the follow-up
            // date is not before the enquiry date and that the planned buying date is not before
            // the follow-up date.
            if (mEntity.enq_status == 1) {
                if (mEntity.modelenq == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select model interested.");
                    myPager.setCurrentItem(2);
                    return false;

                } else if (mEntity.qty <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter Quantity.");
                    myPager.setCurrentItem(2);
                    return false;

                } else if (mEntity.m_NextFollowUpOn == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Next follow up date.");
                    myPager.setCurrentItem(3);
                    return false;

                } else if (mEntity.m_NextFollowUpOn.length() == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Next follow up date.");
                    myPager.setCurrentItem(3);
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_NextFollowUpOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Next follow up date cannot be less than Enquiry date.");
                    myPager.setCurrentItem(3);
                    return false;

                } else if (mEntity.m_planned_BuyingOn == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Plan to buy on date.");
                    myPager.setCurrentItem(3);
                    return false;

                } else if (mEntity.m_planned_BuyingOn.length() == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Plan to buy on date.");
                    myPager.setCurrentItem(3);
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_NextFollowUpOn, mEntity.m_planned_BuyingOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Plan to buy date cannot be less than FollowUp date.");
                    myPager.setCurrentItem(3);
                    return false;

                }

            } else if (mEntity.enq_status == 2) {
                // The purchased model code is turned into a string to match the product list. For
                // example, code 42 is looked up as "42", and a match makes variant "0" invalid
                // below.
                if (models.contains(String.valueOf(mEntity.f_sys_cd_model_purchased))) {
                    hasVariant = true;
                } else {
                    hasVariant = false;
                }
                // Booking date order: not before the enquiry date, not after the planned buying
                // date, and not after today. Then model, variant, payment mode, booking amount and
                // proposed delivery date are checked.
                if (mEntity.m_BuyingOn == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Booking date.");
                    return false;
                } else if (mEntity.m_BuyingOn.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Booking date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_BuyingOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Booking date cannot be less than Enquiry date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_BuyingOn, mEntity.m_planned_BuyingOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Booking date cannot be greater than Plan to buy date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_BuyingOn, staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Booking date cannot be greater than current date.");
                    return false;

                } else if (mEntity.f_sys_cd_model_purchased == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select model interested.");
                    return false;
                } else if (hasVariant && mEntity.p_sub_product_MP.equalsIgnoreCase("0")) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select variant.");
                    return false;
                } else if (mEntity.m_PaymentMode == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select payment mode.");
                    return false;
                } else if (mEntity.m_BookingAmount == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter booking amount.");
                    return false;

                } else if (mEntity.m_BookingAmount.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter booking amount.");
                    return false;

                } else if (mEntity.m_ProposedDeliveryOn == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select proposed delivery date.");
                    return false;

                } else if (mEntity.m_ProposedDeliveryOn.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select proposed delivery date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_ProposedDeliveryOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Proposed delivery date cannot be less than Enquiry date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_ProposedDeliveryOn, mEntity.m_planned_BuyingOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Proposed delivery date cannot be greater than PTB date.");
                    return false;

                }

            } else if (mEntity.enq_status == 3) {
                // Same variant lookup as for status 2, but it uses the delivered model code.
                if (models.contains(String.valueOf(mEntity.model_delv_cd))) {
                    hasVariant = true;
                } else {
                    hasVariant = false;
                }

                // Delivery requires a date, a model and a variant if the model has variants. The
                // date must fall between the enquiry date and both the planned buying date and
                // today. Serial number and delivery price are required.
                if (mEntity.m_DeliveryOn == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Delivery date.");
                    return false;
                } else if (mEntity.m_DeliveryOn.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select Delivery date.");
                    return false;

                } else if (mEntity.model_delv_cd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select model delivered.");
                    return false;
                } else if (hasVariant && mEntity.p_sub_product_MD.equalsIgnoreCase("0")) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select variant.");
                    return false;
                } else if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_DeliveryOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Delivery date cannot be less than Enquiry date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_DeliveryOn, mEntity.m_planned_BuyingOn) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Delivery date cannot be greater than Plan to buy date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_DeliveryOn, staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Delivery date cannot be greater than current date.");
                    return false;

                } else if (mEntity.m_serialNo == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter serial number.");
                    return false;
                } else if (mEntity.m_serialNo.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter serial number.");
                    return false;

                } else if (mEntity.m_Delivery_price == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter delivery price.");
                    return false;

                } else if (mEntity.m_Delivery_price.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter delivery price.");
                    return false;

                }
            } else if (mEntity.enq_status == 4) {
                // A lost enquiry needs a reason, a competitor, a model, a price and a date. The
                // date comparisons below run only when none of these checks has returned.
                if (mEntity.m_LostReasonCd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select reason of lost.");
                    return false;

                } else if (mEntity.m_LostToCompanyCd == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Select competitor.");
                    return false;

                } else if (mEntity.m_lost_prod == 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter model purchased.");
                    return false;

                } else if (mEntity.m_LostModelPrice == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter purchase price.");
                    return false;

                } else if (mEntity.m_LostModelPrice.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter purchase price.");
                    return false;

                } else if (mEntity.m_lostDate == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter lost date.");
                    return false;
                }

                // The lost date may not be before the enquiry date or after today.
                if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_lostDate) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "lost date cannot be less than enquiry date.");
                    return false;
                } else if (staticUtilsMethods.CompareDates(mEntity.m_lostDate, staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Lost date cannot be greater than current date.");
                    return false;

                }
            } else if (mEntity.enq_status == 5) {

                // m_Deffer_till was set to today in SaveEnquiryDetails, so here the only real
                // check is that the enquiry date is not after today.
                if (mEntity.m_Deffer_till == null) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter archive date.");
                    return false;

                } else if (mEntity.m_Deffer_till.length() <= 0) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Enter archive date.");
                    return false;

                } else if (staticUtilsMethods.CompareDates(mEntity.m_enq_dt, mEntity.m_Deffer_till) == true) {
                    staticUtilsMethods.showMsg(this, "DealerDost ", "", "Archive date cannot be less than Enquiry date.");
                    return false;

                }
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EditSingleEnquiryActivity-ValidateEnquiry() " + staticUtilsMethods.getStackTrace(ex));
            return false;
        }
        // Also reached for any enq_status other than 1 to 5, which has no status-specific checks.
        return true;
    }

    private void SaveEnquiryAlert() {
        AlertDialog.Builder saveAlert = new AlertDialog.Builder(this);
        saveAlert.setTitle("DealerDost: Save Enquiry");
        saveAlert.setMessage("Save Enquiry?");
        saveAlert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Delivered enquiries are sent to the controller's serial-number check instead of
                // being saved directly; every other status is saved at once.
                if (mEntity.enq_status == 3) {
                    aController.enquiryController.check_serial_no(mEntity.m_serialNo);
                } else {
                    aController.enquiryController.SaveEnquiry(mEntity);
                }
            }
        });
        saveAlert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        saveAlert.show();
    }

    /**
     * Returns true when either of the first two characters is not an ASCII letter. For example,
     * "MH12AB" gives false and "M12345" gives true. The input needs at least two characters;
     * ValidateEnquiry calls it only after confirming a length of 5 or more.
     */
    public boolean FirstTwoDigit(String privateserial_no) {
        String char1 = String.valueOf(privateserial_no.charAt(0));
        String char2 = String.valueOf(privateserial_no.charAt(1));
        boolean xyz1 = false;
        boolean xyz2 = false;
        if ((char1.matches(alphaRegex)) || (char1.matches(alphaRegex_s))) {
            xyz1 = true;
        }
        if ((char2.matches(alphaRegex)) || (char2.matches(alphaRegex_s))) {
            xyz2 = true;
        }
        if (xyz1 && xyz2) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns true when mEntity.serial_no contains no digit 0-9. For example, "ABCDE" gives true
     * and "AB12C" gives false.
     */
    public boolean SerialNoDigit(String privateserial_no) {
        if (mEntity.serial_no.matches(numRegex)) {
            return false;
        } else {
            return true;
        }
    }


    public void ShowErrorEnquiryList(ArrayList<EnquiryEntity> mEntityList) {
        // A null list shows nothing. An empty list shows the dialog with only the no-data label.
        if (mEntityList != null) {
            try {
                Activity mainAct = aController.mainActivity;
                // The dialog and its inflater use the main activity, not this screen, so the main
                // activity must be set; otherwise the exception is caught and logged.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aController.mainActivity);
                LayoutInflater layoutInflater = mainAct.getLayoutInflater();
                final View dialogView = layoutInflater.inflate(R.layout.lay_alert_error_enq_list, null);
                alertDialogBuilder.setView(dialogView);

                ListView lvCategoryWise = (ListView) dialogView.findViewById(R.id.lstEnquiryCategoryWise);

                TextView lblNoData = (TextView) dialogView.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(lblNoData, aController.m_context);

                if (mEntityList.size() > 0) {
                    lvCategoryWise.setVisibility(View.VISIBLE);
                    lblNoData.setVisibility(View.GONE);
                    // Each row is drawn by EnquiryListErrorAdapter using the application context
                    // and the error-row layout.
                    lvCategoryWise.setAdapter(new EnquiryListErrorAdapter(aController.m_context, R.layout.enquiry_list_error_rows, mEntityList));
                } else {
                    lvCategoryWise.setVisibility(View.GONE);
                    lblNoData.setVisibility(View.VISIBLE);
                }

                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setButton2("Clear log", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Creates a controller bound to this screen if the application has none,
                        // so clearing the error log works even before any enquiry was loaded.
                        if (aController.enquiryController == null) {
                            aController.enquiryController = new EnquiryController(currentActivity, currentActivity, aController);
                        }
                        aController.enquiryController.ClearErrorLog();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setTitle("Failed Enquiry Details");
                alertDialog.show();
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("EditSingleEnquiryActivity-ShowErrorEnquiryList() " + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }
}
