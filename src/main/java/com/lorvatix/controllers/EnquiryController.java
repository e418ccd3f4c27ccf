/*
 * Drives the app's enquiry work: it saves new and edited enquiries to the server, keeps them in
 * the local database when offline or rejected, and syncs stored pending enquiries one at a time.
 * Each request method builds a parameter map and starts an HTTP task with a numeric tag, and the
 * matching parse method then reads the enquiry concerned from the shared mSaveEntity field,
 * because replies do not carry it. The pending sync is a loop: SendPendingEnquiries1 or
 * IteratePendingEnquirySend takes the head of mEnquiryEntities, a parse method records the outcome
 * through DB_Update_Pending_AsyncTask, and RemoveSuccessEnquiry sends the next item or reports the
 * batch once the list is empty. The class also looks up customers, their tractors, serial checks
 * and one enquiry's detail, and hands each result to whichever screen its constructor received.
 * Database work runs in private AsyncTask classes off the UI thread, while their onPostExecute
 * steps run on the UI thread and touch the screens.
 */
package com.lorvatix.controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.CustomerEntity;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.apientities.TractorEntity;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.EditSingleEnquiryActivity;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.EnquiryFragment_EnquiryDetails;
import com.lorvatix.ems.EnquiryFragment_OldTractorDetails;
import com.lorvatix.ems.MainActivity;
import com.lorvatix.ems.NewEnquiryFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.entities.SaveEnquiryEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.EnquiryDBMethods;
import com.lorvatix.sql.TractorDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class EnquiryController {
    /**
     * Context used for network checks, database helpers and HTTP tasks; every constructor sets it.
     */
    Context mContext;
    /**
     * Enquiry id stored by SetUIEnquiryDetail. FetchEnquiryDetails runs later, from a dialog
     * button or from the local lookup's result, and reads the id from here to know which enquiry
     * to request.
     */
    String mEnquiryNo;
    /**
     * Set to true only by the new-enquiry constructor. It chooses which screen receives a save
     * reply in parseSaveEnquiry1, whether SaveEnquiry clears the new-enquiry form, and which
     * window hosts offline messages.
     */
    boolean isNewEnquiry=false;
    /**
     * Batch error flag. SaveEnquiry and SendPendingEnquiries1 clear it, and any failed pending
     * send sets it. When the queue runs out, RemoveSuccessEnquiry reads it to choose between the
     * success message and the failure dialog.
     */
    boolean gotErrorWhileSending=false;
    /**
     * New-enquiry screen; only the constructor taking NewEnquiryFragment sets it, so calls through
     * it need that constructor.
     */
    NewEnquiryFragment mNewEnquiry;
    /**
     * Edit screen. It receives fetched details and save replies and hosts the local-or-server
     * dialog, so those paths need the constructor taking EditSingleEnquiryActivity.
     */
    EditSingleEnquiryActivity mEnquiry;
    /**
     * The enquiry currently in flight. Parse methods, DB_Update_AsyncTask and
     * DB_Insert_Update_AsyncTask all read it instead of a value passed in, so it must not be
     * replaced before the previous send's reply and database work are done.
     */
    EnquiryEntity mSaveEntity;
    /**
     * Enquiry loaded for editing; it is set either from the device record or from the server
     * detail reply.
     */
    public EnquiryEntity mEntity;
    /**
     * Database helper that each background task reassigns before touching the tables.
     */
    EnquiryDBMethods dbMethod;
    /**
     * Queue of enquiries waiting to be sent. It is the caller's own list, so removing its head
     * here also shrinks that list. Null means no queue was handed over.
     */
    ArrayList<EnquiryEntity> mEnquiryEntities;

    /**
     * Application-wide controller. It supplies the logged-in user, the current customer code, the
     * main activity and the other screens this class reports to.
     */
    gApps aController;
    /**
     * Customer-details fragment; parseGetCustomerDetail writes lookup results into it.
     */
    EnquiryFragment_CustomerDetails mEEnquiry;
    /**
     * Old-tractor fragment; DB_Select_AsyncTask1 hands it the stored tractor list.
     */
    EnquiryFragment_OldTractorDetails mEEnquiry1;
    /**
     * Listener for the GetTractorDetails and GetCustomerDetails replies, supplied by the fragment
     * constructors. Other requests reply to the main activity's listeners instead.
     */
    IHttpAsyncTask_JSON mAsyncTask;
    DashBoardFragment dbFragment;
    CustomerEntity mCustEntity;
    /**
     * SOAP save result built by parsePendingSaveEnquiry from the server reply.
     */
    SaveEnquiryEntity mSaveEnquiryEntity;
    /**
     * Tag passed to SetUIEnquiryDetail, stored alongside the enquiry id.
     */
    int mTag;
    EnquiryFragment_EnquiryDetails mEEnquiry11;
    boolean Detailsflag=false;


    /**
     * Sets no screen field. Results therefore reach only screens found through aController, and
     * the error-list targets 1 and 2 are skipped by their null checks.
     */
    public EnquiryController(Context context,gApps appController) {
        super();
        mContext=context;
        aController=appController;
    }

    /**
     * Used by the new-enquiry screen. Setting isNewEnquiry routes save replies to mNewEnquiry and
     * lets SaveEnquiry clear that form after an offline save.
     */
    public EnquiryController(NewEnquiryFragment newEnquiry,Context context,gApps appController) {
        super();
        isNewEnquiry=true;
        mContext=context;
        aController=appController;
        mNewEnquiry=newEnquiry;
    }



    /**
     * Used by the edit screen. mEnquiry then hosts the local-or-server choice and receives the
     * SetEnquiryDetail and SaveEnquiryResponse calls.
     */
    public EnquiryController(EditSingleEnquiryActivity enquiry, Context context,gApps appController) {
        super();
        isNewEnquiry=false;
        mContext=context;
        aController=appController;
        mEnquiry=enquiry;
    }

    /**
     * Dashboard form; it leaves isNewEnquiry false, so messages go to mEnquiry rather than to the
     * main activity.
     */
    public EnquiryController(DashBoardFragment enquiry, Context context,gApps appController) {
        super();
        isNewEnquiry=false;
        mContext=context;
        aController=appController;
        dbFragment=enquiry;
    }



    /**
     * Customer-details form. mAsyncTask becomes the listener for GetCustomerDetails, and
     * parseGetCustomerDetail writes the results back into mEEnquiry.
     */
    public EnquiryController(EnquiryFragment_CustomerDetails newEnquiry,Context context,gApps appController,
                             IHttpAsyncTask_JSON aSyncTask){
        super();
        mContext=context;
        aController=appController;
        mEEnquiry=newEnquiry;
        mAsyncTask=aSyncTask;
    }
    /**
     * Old-tractor form. GetTractorDetails replies to mAsyncTask, and the tractors stored from that
     * reply end up in mEEnquiry1.
     */
    public EnquiryController(EnquiryFragment_OldTractorDetails newEnquiry,Context context,gApps appController,
                             IHttpAsyncTask_JSON aSyncTask){
        super();
        mContext=context;
        aController=appController;
        mEEnquiry1=newEnquiry;
        mAsyncTask=aSyncTask;
    }

    /**
     * Handles a SOAP save reply for the enquiry in mSaveEntity. Success needs both tag 16, the
     * sync tag used by the SOAP senders, and server status 1; any other pair, for example tag 14
     * with status 1, takes the error branch. Both branches write status and message back to the
     * local record, then move the sync on through RemoveSuccessEnquiry when the main activity
     * exists. Exceptions are logged and end the handling.
     */
    public void parsePendingSaveEnquiry(Object result, int Tag){
        try {

            if (result != null){
                // The reply names no enquiry, so the parsed result is linked to mSaveEntity, the
                // enquiry that was sent.
                mSaveEnquiryEntity= SoapParsers.SaveEnquiryParser((SoapObject) result);
                mSaveEnquiryEntity.enquiryEntity=mSaveEntity;
                if (mSaveEnquiryEntity != null) {
                    if (Tag==16 && mSaveEnquiryEntity.status==1) {
                        // Graph and statistics views are flagged to reload, because a saved
                        // enquiry changes what they count.
                        ApplicationConstant.EnquiryOperation_ForceGraph_Refresh=true;
                        ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh=true;
                        mSaveEnquiryEntity.enquiryEntity.sentToServer=true;
                        mSaveEnquiryEntity.enquiryEntity.status_flag=mSaveEnquiryEntity.status;
                        mSaveEnquiryEntity.enquiryEntity.save_error_msg=mSaveEnquiryEntity.msg;
                        // Key 0 carries the update case and key 1 the enquiry, the two keys
                        // DB_Update_Pending_AsyncTask reads. Case 1 updates by enquiry id and case
                        // 2 uses the plain sent-flag update. Both switch to the quick-enquiry id
                        // when quickEnquiryUniqueID is non-zero.
                        HashMap<Integer, Object> mKeyPair=new HashMap<>();
                        mKeyPair.put(0,1);
                        mKeyPair.put(1,mSaveEntity);
                        DB_Update_Pending_AsyncTask dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                        // Runs on the thread pool, so this task and the case 2 task below may run
                        // in either order or at the same time.
                        dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mKeyPair);

                        // A new map is built rather than reusing the first, because the first task
                        // may not have read its map yet.
                        mKeyPair=new HashMap<>();
                        mKeyPair.put(0,2);
                        mKeyPair.put(1,mSaveEntity);
                        dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                        dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);
                        //Now send to Convert the quickEnquiry to Enquiry if required
                        MainActivity mainActivity = aController.mainActivity;
                        // The quick enquiry to convert is identified by Unique_id, copied from the
                        // saved enquiry's quickEnquiryUniqueID, and convertToEnquiry 1 requests
                        // the conversion. A fresh QuickEnquiryController replaces the one held on
                        // aController before the request.
                        QuickEnquiryEntity mEntity=new QuickEnquiryEntity();
                        mEntity.convertToEnquiry=1;
                        mEntity.Unique_id = mSaveEnquiryEntity.enquiryEntity.quickEnquiryUniqueID;
                        aController.quickEnquiryController = new QuickEnquiryController(aController.newEnquiryFragment, aController.m_context,
                                aController);
                        aController.quickEnquiryController.ConvertQuickEnquiryToNewEnquiry(mEntity);
                        // Moves the pending loop on. Without a main activity the queue stops here.
                        if (mainActivity != null)
                            RemoveSuccessEnquiry(mSaveEntity);
                    }
                    else {
                        // Records the failure so the end-of-batch report shows the failure dialog.
                        // The server's status and message are kept on the record.
                        gotErrorWhileSending=true;
                        //Log Error
                        mSaveEnquiryEntity.enquiryEntity.status_flag=mSaveEnquiryEntity.status;
                        mSaveEnquiryEntity.enquiryEntity.save_error_msg=mSaveEnquiryEntity.msg;
                        HashMap<Integer, Object> mKeyPair=new HashMap<>();
                        mKeyPair.put(0,1);
                        mKeyPair.put(1,mSaveEntity);
                        DB_Update_Pending_AsyncTask dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                        dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                        mKeyPair=new HashMap<>();
                        mKeyPair.put(0,2);
                        mKeyPair.put(1,mSaveEntity);
                        dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                        dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                        MainActivity mainActivity = aController.mainActivity;
                        if (mainActivity != null)
                            RemoveSuccessEnquiry(mSaveEntity);
                    }
                }
                else{
                    Toast.makeText(aController.m_context,"Details Not save",Toast.LENGTH_LONG).show();
                }

            }
            else{
                // No reply at all: the enquiry is written back as not sent, with status_flag -1
                // and a fixed message, and the error flag is set. The loop still moves on to the
                // next item before the toast is shown.
                gotErrorWhileSending=true;
                ApplicationConstant.EnquiryOperation_ForceGraph_Refresh=true;
                ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh=true;
                mSaveEntity.sentToServer=false;
                mSaveEntity.status_flag=-1;
                mSaveEntity.save_error_msg="Enquiry Not save";
                HashMap<Integer, Object> mKeyPair=new HashMap<>();
                mKeyPair.put(0,1);
                mKeyPair.put(1,mSaveEntity);
                DB_Update_Pending_AsyncTask dbUpdateAsyncTask = new DB_Update_Pending_AsyncTask();
                dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                mKeyPair=new HashMap<>();
                mKeyPair.put(0,2);
                mKeyPair.put(1,mSaveEntity);
                dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                MainActivity mainActivity = aController.mainActivity;
                if (mainActivity != null)
                    RemoveSuccessEnquiry(mSaveEntity);
                Toast.makeText(aController.m_context,"Details Not save",Toast.LENGTH_LONG).show();

            }
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-parsePendingSaveEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Starts the background read of unsent records. The result goes to the main activity's
     * SetEnquirySync, not to this controller, and is dropped if there is no main activity.
     */
    public void FetchPendingEnquiryDetails(){
        DB_Select_Pending_Enquiries_AsyncTask dbAsyncTask = new DB_Select_Pending_Enquiries_AsyncTask();
        dbAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the queue that SendPendingEnquiries1 and IteratePendingEnquirySend consume. The list
     * is kept by reference, not copied.
     */
    public void SetPendingEnquiries(ArrayList<EnquiryEntity> enquiries){
        try {
            mEnquiryEntities=enquiries;
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-SetPendingEnquiries() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Sends the next queued enquiry; RemoveSuccessEnquiry calls it after each reply. When offline,
     * nothing is removed and the loop ends with a message, leaving the rest of the queue for a
     * later sync.
     */
    public void IteratePendingEnquirySend(){
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                // An empty queue does nothing here; RemoveSuccessEnquiry checks for empty itself
                // before calling.
                if (mEnquiryEntities.size() > 0) {
                    // Takes the head of the pending list and removes it before sending. Each round
                    // trip therefore shrinks the queue by one, and RemoveSuccessEnquiry stops when
                    // it is empty. As in SendPendingEnquiries1, a known MainEnquiryID goes to the
                    // update call.
                    mSaveEntity = mEnquiryEntities.get(0);
                    mEnquiryEntities.remove(0);
                    if(mSaveEntity.MainEnquiryID!=null)
                        SendSingleEnquiry_Edit1(mSaveEntity, true);
                    else {
                        // A new enquiry needs its product lines, read from the multi-product table
                        // by Unique_id. The table is created first when missing, so the read works
                        // on a fresh database.
                        EnquiryDBMethods dbMethods = new EnquiryDBMethods(mContext);
                        dbMethods.CheckAndCreateTables_Mul();
                        ArrayList<ProductEnquiredEntity> productEnquiredEntityArrayList = dbMethods.GetMultipleEnqData(mSaveEntity.Unique_id);
                        SendSingleEnquiry1(mSaveEntity, true, productEnquiredEntityArrayList);
                    }
                }
            } else {
                MainActivity mainActivity = aController.mainActivity;
                staticUtilsMethods.showMsg(mainActivity, "DealerDost: ", "", "No Internet Connection. \nEnable internet and try again later.");
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-IteratePendingEnquirySend() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds and sends a SOAP save of a new enquiry. The top-level model and price fields come
     * from the first product line, and every line is also added as a clssubenq child. A null list
     * sends nothing; an empty list makes get(0) throw, which is caught and logged, so again
     * nothing is sent. AsyncType true uses tag 16 and false uses tag 14.
     */
    private void SendSingleEnquiry(EnquiryEntity mEntity,boolean AsyncType,ArrayList<ProductEnquiredEntity> productEnquiredEntityArrayList){

        if(productEnquiredEntityArrayList!=null) {
            try {
                HashMap<Object, Object> hm_request = SoapAPICommonMethods.GetPreInitRequest();
                // User and dealer codes come from the logged-in user on aController, as in every
                // request built here.
                hm_request.put("p_usr_cd",aController.loggedInUser.ref_code);
                hm_request.put("p_dlr_cd",aController.loggedInUser.DLR_CD);
                hm_request.put("enqDate", mEntity.m_enq_dt);
                hm_request.put("quick_enq_no",mEntity.quickEnquiryServerID);
                hm_request.put("vendor_cd","");
                SoapObject mData=new SoapObject();
                hm_request.put("cust_cd", 0);
                hm_request.put("cust_name", mEntity.cust_name);
                hm_request.put("cust_address", mEntity.cust_address);
                hm_request.put("cust_mobno", mEntity.cust_mobno);
                hm_request.put("cust_contactno",mEntity.cust_contactno);
                hm_request.put("cust_pincode",mEntity.cust_pincode);
                hm_request.put("cust_village",mEntity.cust_village);
                hm_request.put("cust_block_cd",mEntity.cust_block_cd);
                hm_request.put("cust_dist_cd",mEntity.cust_dist_cd);
                hm_request.put("cust_state_cd",mEntity.cust_state_cd);
                hm_request.put("enq_id", mEntity.enq_id);
                hm_request.put("enq_status",mEntity.enq_status);
                hm_request.put("Landsize", 0);
                hm_request.put("Crops", mEntity.Crops);
                hm_request.put("Application",mEntity.Application);
                hm_request.put("modelenq",productEnquiredEntityArrayList.get(0).modelInterested);
                hm_request.put("qty", 1);
                hm_request.put("OfferedPrice", productEnquiredEntityArrayList.get(0).customerExpectedPrice);
                hm_request.put("item_offer_price", productEnquiredEntityArrayList.get(0).offeredPrice);
                hm_request.put("m_NextFollowUpOn", mEntity.m_NextFollowUpOn);
                hm_request.put("m_DeliveryOn", "2016-09-23");
                hm_request.put("m_serialNo", mEntity.m_serialNo);
                hm_request.put("m_BuyingOn", "2016-09-23");
                hm_request.put("m_PaymentMode",mEntity.m_PaymentMode);
                hm_request.put("m_LostReasonCd",mEntity.m_LostReasonCd);
                hm_request.put("m_LostReason",mEntity.m_LostReason);
                hm_request.put("m_ModelPurchased",mEntity.m_ModelPurchased);
                hm_request.put("m_Deffer_till","2016-09-23");
                hm_request.put("f_Company_cd",mEntity.f_Company_cd);
                hm_request.put("m_MfgYear",mEntity.m_MfgYear);
                hm_request.put("m_Model",mEntity.m_Model);
                hm_request.put("m_ExpectedPrice",mEntity.m_ExpectedPrice);
                hm_request.put("m_reg_no", mEntity.m_reg_no);
                hm_request.put("serial_no",mEntity.serial_no);
                hm_request.put("model_delv_cd",mEntity.model_delv_cd);
                hm_request.put("model_sys_cd",mEntity.model_sys_cd);
                hm_request.put("m_email",mEntity.m_email);
                hm_request.put("f_enq_cat",mEntity.f_enq_cat);
                hm_request.put("m_enq_dt",mEntity.m_enq_dt);
                hm_request.put("m_LostModelPrice", 0);
                hm_request.put("m_Deffer_reason", mEntity.m_Deffer_reason);
                hm_request.put("subenq_cd", mEntity.subenq_cd);
                hm_request.put("f_sys_cd_dse", mEntity.f_sys_cd_dse);
                hm_request.put("appln_cd", mEntity.appln_cd);
                hm_request.put("appln_desc", mEntity.appln_desc);
                hm_request.put("enqsrc", mEntity.enqsrc);
                hm_request.put("enqsrc_cd", mEntity.enqsrc_cd);
                hm_request.put("m_Open_reason", mEntity.m_Open_reason);
                hm_request.put("m_Booking_Reason", mEntity.m_Booking_Reason);
                hm_request.put("m_Delivery_Reason", mEntity.m_Delivery_Reason);
                hm_request.put("f_sys_cd_model_purchased", mEntity.f_sys_cd_model_purchased);
                hm_request.put("m_ProposedDeliveryOn", "2016-09-23");
                hm_request.put("m_FinalPrice", 0);
                hm_request.put("m_LostToCompanyCd", mEntity.m_LostToCompanyCd);
                hm_request.put("m_planned_BuyingOn", mEntity.m_planned_BuyingOn);
                hm_request.put("m_BookingAmount", 0);
                hm_request.put("m_CustExpected_Price", 0);
                hm_request.put("m_Delivery_price", 0);
                hm_request.put("f_sys_cd_dlr", mEntity.f_sys_cd_dlr);
                hm_request.put("actv_cd", mEntity.actv_cd);
                hm_request.put("actv_dt", mEntity.actv_dt);
                hm_request.put("m_vendor_cd", "");
                hm_request.put("cgn_cd", 0);
                hm_request.put("m_reg_no", "");
                hm_request.put("serial_no", "");
                SoapObject mSubcenq = new SoapObject();

                // Adds one clssubenq child per product line. For example, two lines give subenq
                // two children, each holding its own model, offered price and expected price.
                for (int i = 0; i < productEnquiredEntityArrayList.size(); i++) {
                    SoapObject mClsSubEnq = new SoapObject();
                    mClsSubEnq.addProperty("model_interested", Integer.valueOf(productEnquiredEntityArrayList.get(i).modelInterested));
                    mClsSubEnq.addProperty("p_Offered_Price", productEnquiredEntityArrayList.get(i).offeredPrice);
                    mClsSubEnq.addProperty("cust_expect_price", productEnquiredEntityArrayList.get(i).customerExpectedPrice);
                    mSubcenq.addProperty("clssubenq", mClsSubEnq);
                }
                // Adds the empty data object and the filled subenq object to the request once all
                // children are in place.
                hm_request.put("data",mData);
                hm_request.put("subenq",mSubcenq);
                if (AsyncType)
                    new HttpAsyncTask(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                            "saveEnquiriesAll_New", "http://tempuri.org/saveEnquiriesAll_New",
                            true, "Saving Enquiry...", hm_request, 16);
                else
                    new HttpAsyncTask(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                            "saveEnquiriesAll_New", "http://tempuri.org/saveEnquiriesAll_New",
                            true, "Saving Enquiry...", hm_request, 14);
            }
            catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-SendSingleEnquiry() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }
    /**
     * SOAP update of an existing enquiry. cust_cd falls back to -1 when the entity has none.
     * Status 3 is sent only when online and gets a toast otherwise; other statuses go to
     * HttpAsyncTask without a network check here. Tags 16 and 14 match SendSingleEnquiry, so
     * parsePendingSaveEnquiry treats both senders alike.
     */
    private void SendSingleEnquiry_Edit(EnquiryEntity mEntity, boolean AsyncType){
        try {
            HashMap<Object, Object> hm_request = SoapAPICommonMethods.GetPreInitRequest();
            hm_request.put("p_usr_cd",aController.loggedInUser.ref_code);
            hm_request.put("p_dlr_cd",aController.loggedInUser.DLR_CD);
            hm_request.put("enqDate", mEntity.m_enq_dt);
            hm_request.put("quick_enq_no",mEntity.quickEnquiryServerID);
            SoapObject mData=new SoapObject();
            // Without a customer code the request carries -1 in its place.
            if (mEntity.cust_cd==null)
                hm_request.put("cust_cd", -1);
            else
                hm_request.put("cust_cd", mEntity.cust_cd);

            hm_request.put("cust_name", mEntity.cust_name);
            hm_request.put("cust_address", mEntity.cust_address);
            hm_request.put("cust_mobno", mEntity.cust_mobno);
            hm_request.put("cust_contactno",mEntity.cust_contactno);
            hm_request.put("cust_pincode",mEntity.cust_pincode);
            hm_request.put("cust_village",mEntity.cust_village);
            hm_request.put("cust_block_cd",mEntity.cust_block_cd);
            hm_request.put("cust_dist_cd",mEntity.cust_dist_cd);
            hm_request.put("cust_state_cd",mEntity.cust_state_cd);
            hm_request.put("enq_id", mEntity.enq_id);
            hm_request.put("enq_status",mEntity.enq_status);
            hm_request.put("Landsize", mEntity.Landsize);
            hm_request.put("Crops", mEntity.Crops);
            hm_request.put("Application",mEntity.Application);
            hm_request.put("modelenq",mEntity.modelenq);
            hm_request.put("qty",mEntity.qty);
            hm_request.put("OfferedPrice", mEntity.item_offer_price);
            hm_request.put("item_offer_price", mEntity.item_offer_price);
            hm_request.put("m_NextFollowUpOn", mEntity.m_NextFollowUpOn);
            hm_request.put("m_DeliveryOn", mEntity.m_DeliveryOn);
            hm_request.put("m_serialNo", mEntity.m_serialNo);
            hm_request.put("m_BuyingOn", mEntity.m_BuyingOn);
            hm_request.put("m_PaymentMode",mEntity.m_PaymentMode);
            hm_request.put("m_LostReasonCd",mEntity.m_LostReasonCd);
            hm_request.put("m_LostReason",mEntity.m_LostReason);
            hm_request.put("m_ModelPurchased",mEntity.m_ModelPurchased);
            hm_request.put("m_Deffer_till",mEntity.m_Deffer_till);
            hm_request.put("f_Company_cd",mEntity.f_Company_cd);
            hm_request.put("m_MfgYear",mEntity.m_MfgYear);
            hm_request.put("m_Model",mEntity.m_Model);
            hm_request.put("m_ExpectedPrice",mEntity.m_ExpectedPrice);
            hm_request.put("m_reg_no", mEntity.m_reg_no);
            hm_request.put("serial_no",mEntity.serial_no);
            hm_request.put("model_sys_cd",mEntity.model_sys_cd);
            hm_request.put("m_email",mEntity.m_email);
            hm_request.put("f_enq_cat",mEntity.f_enq_cat);
            hm_request.put("m_enq_dt",mEntity.m_enq_dt);
            hm_request.put("m_LostModelPrice", mEntity.m_LostModelPrice);
            hm_request.put("m_Deffer_reason", mEntity.m_Deffer_reason);
            hm_request.put("subenq_cd", mEntity.subenq_cd);
            hm_request.put("f_sys_cd_dse", mEntity.f_sys_cd_dse);
            hm_request.put("appln_cd", mEntity.appln_cd);
            hm_request.put("appln_desc", mEntity.appln_desc);
            hm_request.put("enqsrc", mEntity.enqsrc);
            hm_request.put("enqsrc_cd", mEntity.enqsrc_cd);
            hm_request.put("m_Open_reason", mEntity.m_Open_reason);
            hm_request.put("m_Booking_Reason", mEntity.m_Booking_Reason);
            hm_request.put("m_Delivery_Reason", mEntity.m_Delivery_Reason);
            hm_request.put("f_sys_cd_model_purchased", mEntity.f_sys_cd_model_purchased);
            hm_request.put("m_ProposedDeliveryOn", mEntity.m_ProposedDeliveryOn);
            hm_request.put("m_FinalPrice", mEntity.m_FinalPrice);
            hm_request.put("m_LostToCompanyCd", mEntity.m_LostToCompanyCd);
            hm_request.put("m_planned_BuyingOn", mEntity.m_planned_BuyingOn);
            hm_request.put("m_BookingAmount", mEntity.m_BookingAmount);
            hm_request.put("m_CustExpected_Price", mEntity.m_CustExpected_Price);
            hm_request.put("m_Delivery_price", mEntity.m_Delivery_price);
            hm_request.put("f_sys_cd_dlr", mEntity.f_sys_cd_dlr);
            hm_request.put("actv_cd", mEntity.actv_cd);
            hm_request.put("actv_dt", mEntity.actv_dt);
            hm_request.put("model_delv_cd", mEntity.model_delv_cd);
            hm_request.put("data",mData);

            // Status 3 has its own connection check here, whereas other statuses skip it.
            if(mEntity.enq_status==3){
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    if (AsyncType)
                        new HttpAsyncTask(mContext,
                                ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                                "saveMobEnquiriesAll", "http://tempuri.org/saveMobEnquiriesAll",
                                true, "Saving Enquiry...", hm_request, 16);
                    else
                        new HttpAsyncTask(mContext,
                                ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                                "saveMobEnquiriesAll", "http://tempuri.org/saveMobEnquiriesAll",
                                true, "Saving Enquiry...", hm_request, 14);
                        }
                     else {
                      Toast.makeText(aController.m_context,"No Internet Connection. \nEnable internet and try again later.",Toast.LENGTH_LONG).show();
                }
            }
            else {
                if (AsyncType)
                    new HttpAsyncTask(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                            "saveMobEnquiriesAll", "http://tempuri.org/saveMobEnquiriesAll",
                            true, "Saving Enquiry...", hm_request, 16);
                else
                    new HttpAsyncTask(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask,
                            "saveMobEnquiriesAll", "http://tempuri.org/saveMobEnquiriesAll",
                            true, "Saving Enquiry...", hm_request, 14);
            }
        }
        catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-SendSingleEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * One step of the pending loop, called after each reply. With items left it sends the next
     * one. With the queue empty it returns the main activity to drawer item 0 and reports the
     * batch, choosing the message by gotErrorWhileSending. A null queue ends here without any
     * message.
     */
    public void RemoveSuccessEnquiry(EnquiryEntity mEntity){
        try {
            if (mEnquiryEntities != null){
                if (mEnquiryEntities.size() > 0){
                    IteratePendingEnquirySend();
                }
                else{
                    if(!gotErrorWhileSending){
                        // Every send in the batch was accepted, so the app goes back to drawer
                        // item 0 and section 1 and shows the success message.
                        aController.mainActivity.mNavigationDrawerFragment.selectFragmentItem(0);
                        aController.mainActivity.onSectionAttached(1);
                        staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Sync", "Enquiries Synced Successfully.");
                    }
                    else{
                        aController.mainActivity.mNavigationDrawerFragment.selectFragmentItem(0);
                        aController.mainActivity.onSectionAttached(1);
                        // At least one send failed. The dialog's OK button loads the error list
                        // from the database for the main activity before closing.
                        final AlertDialog alertDialog = new AlertDialog.Builder(aController.mainActivity).create();
                        alertDialog.setTitle("DealerDost: Sync ");
                        alertDialog.setMessage("Enquiries Sync failed. Check Log.");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // 0: show the error list on the main activity
                                new DB_Select_Error_Enquries_AsyncTask().execute(0);
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-RemoveSuccessEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Clears the stored error log in the background. Callers get no completion callback, since
     * onPostExecute is empty.
     */
    public void ClearErrorLog(){
        try{
            DB_Update_Error_Enquries_AsyncTask DbAsyncTask=new DB_Update_Error_Enquries_AsyncTask();
            DbAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-ClearErrorLog() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Loads enquiries with errors in the background and shows them on the screen that asked.
     * Nothing appears when the list is empty or that screen is not attached here. It uses execute,
     * so it runs on AsyncTask's serial executor, unlike the thread-pool writes in this class.
     */
    public void GetErrorLog(boolean FromNewEnquiry){
        // 1: new enquiry screen, 2: edit enquiry screen
        if(FromNewEnquiry){
            DB_Select_Error_Enquries_AsyncTask DbAsyncTask=new DB_Select_Error_Enquries_AsyncTask();
            DbAsyncTask.execute(1);

        }
        else{
            DB_Select_Error_Enquries_AsyncTask DbAsyncTask=new DB_Select_Error_Enquries_AsyncTask();
            DbAsyncTask.execute(2);
        }
    }

    /**
     * User-triggered save. It resets the batch error flag and keeps the entity in mSaveEntity for
     * the reply handler and database tasks. Status 3 needs a connection and is not stored offline
     * here; any other status is stored locally through DB_Insert_Update_AsyncTask when offline.
     * ApplicationConstant.isEnquiryEditMode selects the update request over a new save, and
     * AsyncType false gives tag 116 with a progress display.
     */
    public void SaveEnquiry(EnquiryEntity mEntity){
        try {
            gotErrorWhileSending=false;
            mSaveEntity= mEntity;
            // Status 3 takes a separate path: it fails with a toast when offline instead of being
            // saved on the device.
            if(mEntity.enq_status==3){
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    if(ApplicationConstant.isEnquiryEditMode)
                        SendSingleEnquiry_Edit1(mEntity, false);
                    else{
                        EnquiryDBMethods dbMethods=new EnquiryDBMethods(mContext);
                        dbMethods.CheckAndCreateTables_Mul();
                        // For status 3, product lines come from the local multi-product table by
                        // Unique_id. Other statuses use the in-memory ApplicationConstant.mlists.
                        ArrayList<ProductEnquiredEntity> productEnquiredEntityArrayList = dbMethods.GetMultipleEnqData(mSaveEntity.Unique_id);
                        SendSingleEnquiry1(mSaveEntity, false, productEnquiredEntityArrayList);}
                    }
                else {
                    Toast.makeText(aController.m_context,"No Internet Connection. \nEnable internet and try again later.",Toast.LENGTH_LONG).show();
                }
            }
            else {
                // Statuses other than 3 are sent when online and kept locally otherwise.
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    if(ApplicationConstant.isEnquiryEditMode)
                        SendSingleEnquiry_Edit1(mEntity, false);
                    else
                        SendSingleEnquiry1(mEntity, false, ApplicationConstant.mlists);
                }
                else{
                    // Save Enquiry in to Database
                    DB_Insert_Update_AsyncTask dbUpdateAsyncTask = new DB_Insert_Update_AsyncTask();
                    // Saves mSaveEntity with ApplicationConstant.mlists as its products. The form
                    // is cleared and the message shown without waiting for the write.
                    dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    if (isNewEnquiry)
                        mNewEnquiry.ClearForm();
                    // Message host is the main activity for a new enquiry and the edit screen
                    // otherwise.
                    staticUtilsMethods.showMsg(isNewEnquiry ? aController.mainActivity : mEnquiry,
                            "DealerDost", "", "No Internet Connection. \nRecord has been saved offline.");
                    mNewEnquiry.getDashboard();
                }

            }

        }
        catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-SaveEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Parses a JSON save reply into MasterAPIData for the enquiry in mSaveEntity; both ErrorCode
     * and status must be 200. On success, a new enquiry is marked sent and stored locally, while
     * an edited one takes the server status and message and has its sent flag updated; both clear
     * their form. Another status stores the enquiry locally and shows the server message. A bad
     * ErrorCode only toasts, and a null result does nothing.
     */
    public void parseSaveEnquiry1(Object result, int Tag){

        if (result != null) {
            try {
                Gson gson = new GsonBuilder().create();
                // Converts the reply object to text with toString and decodes it as JSON.
                MasterAPIData  myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        if (myResults.status == 200) {
                            if (isNewEnquiry) {
                                // Links the reply to the enquiry it concerns before the screen
                                // sees it.
                                myResults.enquiryEntity=mSaveEntity;
                                mNewEnquiry.SaveEnquiryResponse(myResults);
                                // sentToServer is set before DB_Insert_Update_AsyncTask starts, so
                                // the stored copy is written as sent.
                                mSaveEntity.sentToServer=true;
                                aController.newEnquiryFragment.ClearForm();
                                DB_Insert_Update_AsyncTask dbUpdateAsyncTask = new DB_Insert_Update_AsyncTask();
                                dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                // After a new enquiry is saved, the local tractor table is
                                // dropped. DB_Insert_TractorMaster_AsyncTask recreates it on the
                                // next tractor lookup.
                                new TractorDBMethods(mContext);
                                TractorDBMethods.DropTable();

                            } else {
                                myResults.enquiryEntity =mSaveEntity;
                                mEnquiry.SaveEnquiryResponse(myResults);
                                // Stores the server status and message on the enquiry.
                                // DB_Update_AsyncTask with 1 then updates by enquiry id, or by
                                // quick-enquiry id when quickEnquiryUniqueID is non-zero.
                                mSaveEntity.status_flag=myResults.status;
                                mSaveEntity.save_error_msg=myResults.msg;
                                mSaveEntity.sentToServer=true;
                                aController.editSingleEnquiryActivity.ClearForm();
                                DB_Update_AsyncTask DbAsyncTask =new DB_Update_AsyncTask();
                                DbAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1);
                            }
                        } else
                        {
                            // Rejected save: the enquiry is stored locally with sentToServer left
                            // as it was, so the user's data is kept while the server's message is
                            // shown.
                            DB_Insert_Update_AsyncTask dbUpdateAsyncTask = new DB_Insert_Update_AsyncTask();
                            dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            staticUtilsMethods.ToastShow(aController.m_context, myResults.msg, false);
                        }
                    }
                    else{

                        // ErrorCode other than 200: only a toast is shown, and nothing is stored.
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);

                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-parseEnquiryDetail() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Requests a serial-number check, sending the pincode argument as "pinno" along with the
     * dealer code. The reply, tag 131, goes to the main activity's JSON listener with no progress
     * display.
     */
    public void check_serial_no(String pincode) {
        {
            try {
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> hm_request = new HashMap<>();
                    hm_request.put("pinno",pincode);
                    hm_request.put("p_dlr_cd",aController.loggedInUser.DLR_CD);
                    new HttpAsyncTask_JSON(aController.m_context, aController.mainActivity.iHttpAsyncTask_JSON,
                            "https://ems.example/EMSAPI/getserialno?token=API_TOKEN", false, "", hm_request,131);
                } else {
                    Toast.makeText(aController.m_context,"No Internet Connection. \nEnable internet and try again later.", Toast.LENGTH_SHORT).show();//show msg saying that no Internet connection
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("FollowUpController-getFollowUpTrail() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }
    /**
     * Serial-check reply. Status 200 lets the edit screen continue through callaftercheck;
     * otherwise the server message is shown, and a null result shows "No response.". Only the
     * message of a caught exception is logged.
     */
    public void parsSerialNo(Object result, int Tag) {

        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData  myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        if(myResults.status==200)
                        {
                            // Only a passed check reaches the edit screen's next step, so a failed
                            // check leaves it waiting on the user.
                            aController.editSingleEnquiryActivity.callaftercheck();
                        }
                        else
                        {
                            staticUtilsMethods.ToastShow(aController.m_context,myResults.msg,false);
                        }
                    }
                    else{

                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }


    /**
     * Requests the tractors held by the customer custcd, together with the user's ref code. The
     * reply, tag 121, goes to mAsyncTask, the old-tractor fragment's listener.
     */
    public void GetTractorDetails(String custcd) {
        {
            try {
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> hm_request = new HashMap<>();
                    hm_request.put("p_usr_id",aController.loggedInUser.ref_code);
                    hm_request.put("cust_id",custcd);
                    new HttpAsyncTask_JSON(aController.m_context, mAsyncTask,
                            "https://ems.example/EMSAPI/getcusttractorinventory?token=API_TOKEN", false, "", hm_request,121);
                } else {
                    Toast.makeText(aController.m_context,"No Internet Connection. \nEnable internet and try again later.", Toast.LENGTH_SHORT).show();//show msg saying that no Internet connection
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("FollowUpController-getFollowUpTrail() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }
    /**
     * Handles the tractor-inventory reply. Rows are stored only when trows is non-zero and the
     * decoded array is not empty. For example, trows 2 with a two-element rows array replaces the
     * local table with those two tractors, and DB_Select_AsyncTask1 then shows them on mEEnquiry1.
     * trows 0 shows a no-data message instead.
     */
    public void parseGetTractorDetail(Object result, int Tag) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData  myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        if(myResults.status==200)
                        {
                            if(myResults.trows!=0) {
                                // rows is turned back into text with toString and decoded again as
                                // an array of TractorEntity.
                                TractorEntity[] entity=gson.fromJson(myResults.rows.toString(), TractorEntity[].class);
                                if (entity.length != 0) {
                                    DB_Insert_TractorMaster_AsyncTask dbTractorMasterAsyncTask =
                                            new DB_Insert_TractorMaster_AsyncTask();
                                    // The array is wrapped in a one-element outer array because
                                    // doInBackground takes TractorEntity[] varargs; params[0] is
                                    // then the whole list rather than the first tractor.
                                    dbTractorMasterAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TractorEntity[][]{entity});
                                }
                            }
                            else{
                                staticUtilsMethods.showMsg(aController.mainActivity, ApplicationConstant.App_name, "",
                                        "No Data Available");}
                        }
                        else
                        {
                            staticUtilsMethods.ToastShow(aController.m_context,myResults.msg,false);
                        }
                    }
                    else{

                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }
    /**
     * Looks up a customer by the mobile number refno, for the current user and dealer. The reply,
     * tag 115, goes to mAsyncTask with a progress display; when offline, a toast is shown instead.
     */
    public void GetCustomerDetails(String refno) {
        {
            try {
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> hm_request = new HashMap<>();
                    hm_request.put("p_usr_id",aController.loggedInUser.ref_code);
                    hm_request.put("p_mobile_no",refno);
                    hm_request.put("p_dlr_cd",aController.loggedInUser.DLR_CD);
                    new HttpAsyncTask_JSON(mContext, mAsyncTask,
                            "https://ems.example/EMSAPI/getcustomerdetails?token=API_TOKEN", true, "", hm_request,115);

                } else {
                    staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("FollowUpController-getFollowUpTrail() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }
    /**
     * Customer-lookup reply. trows of exactly 1 fills the form from the decoded rows; any other
     * count, 0 or several, opens mEEnquiry's dialog, so trows 2 leads to GetDilaoge. A status
     * other than 200 shows the server message. This needs the customer-details constructor,
     * because otherwise mEEnquiry is null and the caught exception's message is logged.
     */
    public void parseGetCustomerDetail(Object result, int Tag) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData  myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        if(myResults.status==200) {
                            if (myResults.trows == 1) {
                                // An empty rows value leaves the form unchanged even when trows is
                                // 1.
                                if (myResults.rows.length() != 0) {
                                    CustomerEntity[] custdetail = gson.fromJson(myResults.rows.toString(), CustomerEntity[].class);
                                    if (custdetail.length != 0) {
                                        mEEnquiry.SetCustDetail(custdetail);

                                    }
                                }
                            }
                            else
                            {
                                mEEnquiry.GetDilaoge();

                            }
                        }
                        else
                        {
                            staticUtilsMethods.ToastShow(aController.m_context,myResults.msg,false);
                        }
                    }
                    else{

                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }
    /**
     * JSON save of a new enquiry. The customer code comes from aController.Cust_cd and is sent as
     * 0 when empty; a null code is first replaced by "", which changes that shared field for later
     * calls. The product list goes into the map as Subenq. AsyncType true is the pending sync (tag
     * 120, no progress) and false is a user save (tag 116, with progress). A null list sends
     * nothing, so no reply follows.
     */
    private void SendSingleEnquiry1(EnquiryEntity mEntity,boolean AsyncType,ArrayList<ProductEnquiredEntity> productEnquiredEntityArrayList){

        if(productEnquiredEntityArrayList!=null) {
            try {
                HashMap<Object, Object> hm_request = new HashMap<>();
                hm_request.put("p_usr_cd", aController.loggedInUser.ref_code);
                hm_request.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                hm_request.put("p_email_add", mEntity.m_email);
                if(aController.Cust_cd==null)
                    aController.Cust_cd="";
                if(aController.Cust_cd.equalsIgnoreCase(""))
                    hm_request.put("p_cust_cd", 0);
                else {
                    if (aController.Cust_cd != null)
                        hm_request.put("p_cust_cd", aController.Cust_cd);
                    else
                        hm_request.put("p_cust_cd", mEntity.cust_cd);
                }
                hm_request.put("f_sys_cd_cgenerator1", mEntity.f_sys_cd_cgenerator1);
                hm_request.put("f_sys_cd_cgenerator2", mEntity.f_sys_cd_cgenerator2);
                hm_request.put("p_f_sys_Cd_prodappln", mEntity.p_f_sys_Cd_prodappln);
                hm_request.put("p_cust_nm", mEntity.cust_name);
                hm_request.put("p_fathername", mEntity.m_fathername);
                hm_request.put("p_lastname", mEntity.m_lastname);
                hm_request.put("p_address", mEntity.cust_address);
                hm_request.put("p_mobile_no", mEntity.cust_mobno);
                hm_request.put("p_alternate_no", mEntity.cust_contactno);
                hm_request.put("p_pincode", mEntity.cust_pincode);
                hm_request.put("p_village", mEntity.cust_village);
                hm_request.put("p_tehsil", mEntity.cust_block_cd);
                hm_request.put("p_district", mEntity.cust_dist_cd);
                hm_request.put("p_enq_status", mEntity.enq_status);
                hm_request.put("p_LandSize", 0);
                hm_request.put("p_JD_tractor", mEntity.p_JD_tractor);
                // The village-update flag comes from aController, not from the entity.
                hm_request.put("p_is_village_update",aController.p_is_village_update);
                hm_request.put("m_jd_model_year", mEntity.m_jd_model_year);
                hm_request.put("m_jd_model_cd", mEntity.m_jd_model_cd);
                hm_request.put("m_jd_rc_no", mEntity.m_jd_rc_no);
                hm_request.put("m_jd_sr_no", mEntity.m_jd_sr_no);
                hm_request.put("p_Qty", mEntity.qty);
                hm_request.put("p_enq_cat", mEntity.f_enq_cat);
                hm_request.put("p_enq_dt", mEntity.m_enq_dt);
                hm_request.put("p_dse_cd", mEntity.f_sys_cd_dse);
                hm_request.put("m_NextFollowup", mEntity.m_NextFollowUpOn);
                hm_request.put("p_f_sys_Cd_enqsrc", mEntity.enqsrc_cd);
                hm_request.put("m_planned_BuyingOn", mEntity.m_planned_BuyingOn);
                hm_request.put("m_Open_reason", mEntity.m_Open_reason);
                hm_request.put("m_callremark", mEntity.m_callremark);
                hm_request.put("actvity_cd", mEntity.actv_cd);
                hm_request.put("actvity_dt", mEntity.actv_dt);
                hm_request.put("m_Model", mEntity.m_Model);
                hm_request.put("m_ExpectedPrice", mEntity.m_ExpectedPrice);
                hm_request.put("f_Company_cd", mEntity.f_Company_cd);
                hm_request.put("m_MfgYear", mEntity.m_MfgYear);
                hm_request.put("m_reg_no", mEntity.m_reg_no);
                hm_request.put("serial_no", mEntity.serial_no);
                hm_request.put("m_man_prod", mEntity.m_man_prod);
                hm_request.put("Subenq",productEnquiredEntityArrayList);
                hm_request.put("p_gmRemark", mEntity.gm_remark);
                hm_request.put("p_bmRemark", mEntity.bm_remark);
                hm_request.put("p_tlRemark", mEntity.tl_remark);

                if (AsyncType)
                    new HttpAsyncTask_JSON(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask_JSON,
                            "https://ems.example/EMSAPI/saveEnquiriesAll?token=API_TOKEN",false,"",hm_request,120);
                else
                    new HttpAsyncTask_JSON(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask_JSON,
                            "https://ems.example/EMSAPI/saveEnquiriesAll?token=API_TOKEN",true,"",hm_request,116);


            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-SendSingleEnquiry() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }


    /**
     * Opens an enquiry: it stores the id and tag, then checks the device database first.
     * DB_Select_AsyncTask decides between the local copy and a server fetch.
     */
    public void SetUIEnquiryDetail(String mEnquiryNo, int Tag){
        try {
            this.mEnquiryNo=mEnquiryNo;
            mTag=Tag;
            DB_Select_AsyncTask dbAsyncTask = new DB_Select_AsyncTask();
            dbAsyncTask.execute(mEnquiryNo);
        }
        catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-SetUIEnquiryDetail() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Fetches one enquiry from the server by mEnquiryNo with a progress display; the reply, tag
     * 119, goes to the main activity's listener. When offline, it shows a message on the screen
     * chosen by isNewEnquiry.
     */
    private void FetchEnquiryDetails(){
        try{
            staticUtilsMethods.SysOutPrint("Enquiry from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> hm_request = new HashMap<>();
                hm_request.put("p_usr_id", aController.loggedInUser.ref_code);
                hm_request.put("p_enq_id", mEnquiryNo);
                new HttpAsyncTask_JSON(mContext,
                        ((MainActivity)aController.mainActivity).iHttpAsyncTask_JSON,
                        "https://ems.example/EMSAPI/getenquirydetails?token=API_TOKEN",true,"",hm_request,119);
            }
            else{
                staticUtilsMethods.showMsg(isNewEnquiry?aController.mainActivity:mEnquiry,
                        "DealerDost: ", "", "No Internet Connection. \nEnable internet and try again later.");
            }
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-FetchEnquiryDetails() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Detail reply. The first decoded row becomes mEntity and is shown on the edit screen; any
     * further rows are ignored. A status other than 200 shows the server message.
     */
    public void parseEnquiryDetail(Object result, int Tag){

        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                System.out.println("Jay result"+result.toString());
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        System.out.println("Jay result1"+myResults );
                        if (myResults.status == 200) {
                            System.out.println("Jay result2"+myResults );
                            if (myResults.rows.length() != 0) {
                                System.out.println("Jay result3"+myResults.rows );
                                EnquiryEntity[] enquirydetail= gson.fromJson(myResults.rows.toString(), EnquiryEntity[].class);

                                if (enquirydetail.length != 0) {
                                    mEntity=enquirydetail[0];
                                    // Setting MainEnquiryID marks this as a server enquiry. The
                                    // pending senders route an entity with MainEnquiryID set to
                                    // SendSingleEnquiry_Edit1 instead of a new save.
                                    mEntity.MainEnquiryID=enquirydetail[0].enq_id;
                                    mEntity.cust_cd=enquirydetail[0].cust_cd;
                                    mEnquiry.SetEnquiryDetail(mEntity);
                                    System.out.println("Kit Enquiry Data >> " + enquirydetail);
                                }
                            }

                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, myResults.msg, false);
                        }
                    }
                    else{

                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);

                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response", true);
            }
        }catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * JSON update of an existing enquiry. Customer and tractor fields are set for every status,
     * and p_tag with a status-specific group is added for enq_status 1 to 5; any other status
     * sends no p_tag. For example, status 2 adds booking date, payment mode, final price, booking
     * amount, proposed delivery and the purchased model. It needs a connection, and uses tags 120
     * and 116 as SendSingleEnquiry1 does.
     */
    private void SendSingleEnquiry_Edit1(EnquiryEntity mEntity, boolean AsyncType){
        try {
            HashMap<Object, Object> hm_request = new HashMap<>();
            hm_request.put("p_usr_cd", aController.loggedInUser.ref_code);
            hm_request.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
            hm_request.put("p_enq_id", mEntity.enq_id);
            hm_request.put("actvity_cd", mEntity.actv_cd);
            hm_request.put("actvity_dt",mEntity.actv_dt);
            hm_request.put("f_Company_cd", mEntity.f_Company_cd);
            hm_request.put("m_MfgYear", mEntity.m_MfgYear);
            hm_request.put("m_reg_no", mEntity.m_reg_no);
            hm_request.put("serial_no", mEntity.serial_no);
            hm_request.put("p_mobile_no", mEntity.cust_mobno);
            hm_request.put("m_ExpectedPrice", mEntity.m_ExpectedPrice);
            hm_request.put("m_Model", mEntity.m_Model);
            hm_request.put("m_man_prod", mEntity.m_man_prod);
            hm_request.put("p_JD_tractor", mEntity.p_JD_tractor);
            hm_request.put("m_jd_model_year", mEntity.m_jd_model_year);
            hm_request.put("m_jd_model_cd", mEntity.m_jd_model_cd);
            hm_request.put("m_jd_rc_no", mEntity.m_jd_rc_no);
            hm_request.put("m_jd_sr_no",mEntity.m_jd_sr_no);
            hm_request.put("f_sys_cd_cgenerator1", mEntity.f_sys_cd_cgenerator1);
            hm_request.put("f_sys_cd_cgenerator2", mEntity.f_sys_cd_cgenerator2);
            hm_request.put("p_f_sys_Cd_prodappln", mEntity.p_f_sys_Cd_prodappln);
            // A customer code held on aController takes priority over the entity's own code.
            if(aController.Cust_cd!=null)
                hm_request.put("p_cust_cd", aController.Cust_cd);
            else
                hm_request.put("p_cust_cd", mEntity.cust_cd);
            hm_request.put("p_cust_nm", mEntity.cust_name);
            hm_request.put("p_fathername", mEntity.m_fathername);
            hm_request.put("p_address", mEntity.cust_address);
            hm_request.put("p_mobile_no", mEntity.cust_mobno);
            hm_request.put("p_alternate_no", mEntity.cust_contactno);
            hm_request.put("p_pincode", mEntity.cust_pincode);
            hm_request.put("p_village", mEntity.cust_village);
            hm_request.put("p_tehsil", mEntity.cust_block_cd);
            hm_request.put("p_district", mEntity.cust_dist_cd);
            hm_request.put("p_enq_status", mEntity.enq_status);
            hm_request.put("p_LandSize", 0);
            hm_request.put("p_JD_tractor", mEntity.p_JD_tractor);
            hm_request.put("p_is_village_update",aController.p_is_village_update);
            hm_request.put("p_gmRemark", mEntity.gm_remark);
            hm_request.put("p_bmRemark", mEntity.bm_remark);
            hm_request.put("p_tlRemark", mEntity.tl_remark);
            int enq_status = mEntity.enq_status;
            // Status 1 carries follow-up data: prices, next follow-up date, open reason, remark,
            // planned buying date, model and source.
            if (enq_status == 1) {
                hm_request.put("p_tag", enq_status);
                hm_request.put("p_Offered_Price", mEntity.item_offer_price);
                hm_request.put("p_CustExpected_Price", mEntity.m_CustExpected_Price);
                hm_request.put("p_NextFollowUpOn", mEntity.m_NextFollowUpOn);
                hm_request.put("p_Open_reason", mEntity.m_Open_reason);
                hm_request.put("m_callremark", mEntity.m_callremark);
                hm_request.put("p_planned_BuyingOn", mEntity.m_planned_BuyingOn);
                hm_request.put("p_model", mEntity.modelenq);
                // A missing sub product is sent as the string "0".
                if (mEntity.p_sub_product==null)
                    hm_request.put("p_sub_product", "0");
                else hm_request.put("p_sub_product", mEntity.p_sub_product);
                hm_request.put("p_f_sys_cd_enqsrc", mEntity.enqsrc_cd);
                // For a user whose role_cd is 8, the user's own ref_code is sent as the DSE code;
                // otherwise the entity's DSE code is used.
                if (aController.loggedInUser.role_cd==8)
                    hm_request.put("p_f_sys_Cd_dse", aController.loggedInUser.ref_code);
                else
                    hm_request.put("p_f_sys_Cd_dse", mEntity.f_sys_cd_dse);
                hm_request.put("p_m_application", 0);
            }
            // Status 2 carries booking data, with the sub product taken from p_sub_product_MP.
            if (enq_status == 2) {
                hm_request.put("p_tag", enq_status);
                hm_request.put("m_BuyingOn", mEntity.m_BuyingOn);
                hm_request.put("m_PaymentMode", mEntity.m_PaymentMode);
                hm_request.put("m_FinalPrice", mEntity.m_FinalPrice);
                hm_request.put("m_Booking_Reason", mEntity.m_Booking_Reason);
                hm_request.put("m_BookingAmount", mEntity.m_BookingAmount);
                hm_request.put("m_ProposedDeliveryOn", mEntity.m_ProposedDeliveryOn);
                hm_request.put("f_sys_cd_model_purchased", mEntity.f_sys_cd_model_purchased);
                hm_request.put("p_sub_product", mEntity.p_sub_product_MP);
                hm_request.put("m_man_prod", mEntity.m_man_prod);
            }
            // Status 3 carries delivery data, and the purchased model is sent from model_delv_cd.
            if (enq_status == 3) {
                hm_request.put("p_tag", enq_status);
                hm_request.put("m_Delivery_price", mEntity.m_Delivery_price);
                hm_request.put("m_serialNo", mEntity.m_serialNo);
                hm_request.put("m_DeliveryOn", mEntity.m_DeliveryOn);
                hm_request.put("m_Delivery_Reason", mEntity.m_Delivery_Reason);
                hm_request.put("m_Delivery_Person_Name", mEntity.m_Delivery_Person_Name);
                hm_request.put("p_sub_product", mEntity.p_sub_product_MD);
                hm_request.put("f_sys_cd_model_purchased", mEntity.model_delv_cd);
            }
            // Status 4 carries the lost reason, competitor company, price, model, date and
            // product.
            if (enq_status == 4) {
                hm_request.put("p_tag", enq_status);
                hm_request.put("p_lostreason", mEntity.m_LostReasonCd);
                hm_request.put("p_LostToCompanyCd", mEntity.m_LostToCompanyCd);
                hm_request.put("m_LostModelPrice", mEntity.m_LostModelPrice);
                hm_request.put("m_LostModelPurchase", mEntity.m_ModelPurchased);
                hm_request.put("m_lostReason", mEntity.m_lostReason);
                hm_request.put("m_lostDate", mEntity.m_lostDate);
                hm_request.put("m_lost_prod", mEntity.m_lost_prod);
            }
            // Status 5 sends only p_tag, with no extra fields.
            if (enq_status == 5)
            {
                hm_request.put("p_tag", enq_status);
            }

            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                if (AsyncType)
                    new HttpAsyncTask_JSON(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask_JSON,
                            "https://ems.example/EMSAPI/UpdateEnquiry?token=API_TOKEN", false, "", hm_request, 120);
                else
                    new HttpAsyncTask_JSON(mContext,
                            ((MainActivity) aController.mainActivity).iHttpAsyncTask_JSON,
                            "https://ems.example/EMSAPI/UpdateEnquiry?token=API_TOKEN", true, "", hm_request, 116);
            } else {
                Toast.makeText(aController.m_context,"No Internet Connection. \nEnable internet and try again later.",Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-SendSingleEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Starts a pending sync from the queue set by SetPendingEnquiries. It clears the batch error
     * flag and sends the first item; later items are sent from RemoveSuccessEnquiry as replies
     * arrive. With no queue, an empty queue or no connection it reports at once, and the last two
     * cases first return the main activity to drawer item 0.
     */
    public void SendPendingEnquiries1(){
        try {
            if (mEnquiryEntities!=null){
                gotErrorWhileSending=false;
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    if (mEnquiryEntities.size() > 0) {
                        mSaveEntity = mEnquiryEntities.get(0);
                        mEnquiryEntities.remove(0);
                        // Enquiries with MainEnquiryID go to the update request; others first need
                        // their product lines from the local table.
                        if(mSaveEntity.MainEnquiryID!=null)
                        SendSingleEnquiry_Edit1(mSaveEntity, true);
                        else{
                            EnquiryDBMethods dbMethods=new EnquiryDBMethods(mContext);
                            dbMethods.CheckAndCreateTables_Mul();
                            ArrayList<ProductEnquiredEntity> productEnquiredEntityArrayList = dbMethods.GetMultipleEnqData(mSaveEntity.Unique_id);
                            SendSingleEnquiry1(mSaveEntity, true, productEnquiredEntityArrayList) ;
                        }
                    } else {
                        aController.mainActivity.mNavigationDrawerFragment.selectFragmentItem(0);
                        aController.mainActivity.onSectionAttached(1);
                        staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Sync", "Enquiries Already Synced");
                    }
                } else {
                    aController.mainActivity.mNavigationDrawerFragment.selectFragmentItem(0);
                    aController.mainActivity.onSectionAttached(1);
                    staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "", "No Internet Connection. \nEnable internet and try again later.");
                }
            }
            else{
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Sync", "Enquiries Already Synced");
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EnquiryController-SendPendingEnquiries() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * JSON reply for a pending send of the enquiry in mSaveEntity; it needs ErrorCode 200. Status
     * 200 counts as success, while any other status is stored as the enquiry's status_flag with
     * the server message. A null result stores -1. Success, rejection and no reply all update the
     * local record twice and move the loop on when the main activity exists.
     */
    public void parsePendingSaveEnquiry1(Object result, int Tag){
        try {

            if (result != null){
                Gson gson = new GsonBuilder().create();
                MasterAPIData  myResults = gson.fromJson(result.toString(), MasterAPIData.class);
                if(myResults!=null){
                    if(myResults.ErrorCode==200) {
                        if (myResults.status == 200) {
                            myResults.enquiryEntity=mSaveEntity;
                            ApplicationConstant.EnquiryOperation_ForceGraph_Refresh=true;
                            ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh=true;
                            mSaveEntity.sentToServer=true;
                            // 1 is the stored mark of a saved enquiry (the failed-enquiry log
                            // leaves out -1 and 1); the reply's own success status is 200.
                            mSaveEntity.status_flag=1;
                            mSaveEntity.save_error_msg=myResults.msg;
                            HashMap<Integer, Object> mKeyPair=new HashMap<>();
                            mKeyPair.put(0,1);
                            mKeyPair.put(1,mSaveEntity);
                            DB_Update_Pending_AsyncTask dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                            dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mKeyPair);

                            mKeyPair=new HashMap<>();
                            mKeyPair.put(0,2);
                            mKeyPair.put(1,mSaveEntity);
                            dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                            dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);
                            //Now send to Convert the quickEnquiry to Enquiry if required
                            QuickEnquiryEntity mEntity=new QuickEnquiryEntity();
                            mEntity.convertToEnquiry=1;
                            // Unique_id comes from the saved enquiry's quick-enquiry id, reached
                            // through the reply that was linked to mSaveEntity above.
                            mEntity.Unique_id = myResults.enquiryEntity.quickEnquiryUniqueID;
                            aController.quickEnquiryController = new QuickEnquiryController(aController.newEnquiryFragment, aController.m_context,
                                    aController);
                            aController.quickEnquiryController.ConvertQuickEnquiryToNewEnquiry(mEntity);
                            if (aController.mainActivity != null)
                                RemoveSuccessEnquiry(mSaveEntity);
                        }
                        else {
                            //Log Error
                            gotErrorWhileSending=true;

                            // Keeps the server's status, a value other than 200, as the record's
                            // status_flag.
                            mSaveEntity.status_flag=myResults.status;
                            mSaveEntity.save_error_msg=myResults.msg;
                            HashMap<Integer, Object> mKeyPair=new HashMap<>();
                            mKeyPair.put(0,1);
                            mKeyPair.put(1,mSaveEntity);
                            DB_Update_Pending_AsyncTask dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                            dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                            mKeyPair=new HashMap<>();
                            mKeyPair.put(0,2);
                            mKeyPair.put(1,mSaveEntity);
                            dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                            dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                            // On a rejected or empty response the loop continues with the next
                            // pending enquiry, so one failure does not stop the batch.
                            if (aController.mainActivity != null)
                                RemoveSuccessEnquiry(mSaveEntity);
                        }
                    }
                    else{
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.",false);
                    }

                }
                else{

                    Toast.makeText(aController.m_context,"Details Not save",Toast.LENGTH_LONG).show();

                }
            }
            else{
                // No reply: the record gets status_flag -1 and a fixed message, the loop
                // continues, and a toast follows.
                gotErrorWhileSending=true;
                ApplicationConstant.EnquiryOperation_ForceGraph_Refresh=true;
                ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh=true;
                mSaveEntity.status_flag=-1;
                mSaveEntity.save_error_msg="Enquiry Not save";
                HashMap<Integer, Object> mKeyPair=new HashMap<>();
                mKeyPair.put(0,1);
                mKeyPair.put(1,mSaveEntity);
                DB_Update_Pending_AsyncTask dbUpdateAsyncTask = new DB_Update_Pending_AsyncTask();
                dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                mKeyPair=new HashMap<>();
                mKeyPair.put(0,2);
                mKeyPair.put(1,mSaveEntity);
                dbUpdateAsyncTask=new DB_Update_Pending_AsyncTask();
                dbUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mKeyPair);

                if (aController.mainActivity != null)
                    RemoveSuccessEnquiry(mSaveEntity);

                Toast.makeText(aController.m_context,"Details Not save",Toast.LENGTH_LONG).show();

            }
        }
        catch (Exception e){
            staticUtilsMethods.LogIt("EnquiryController-parseEnquiryDetail() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Looks up an enquiry in the device database by id. If found, the edit screen asks whether to
     * show the local record or fetch the server one; if not, it fetches from the server. mEnquiry
     * hosts the dialog, so the edit-screen constructor is required.
     */
    private class DB_Select_AsyncTask extends AsyncTask<String, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(String... params) {
            dbMethod = new EnquiryDBMethods(mContext);
            // Tables are created when missing, so the lookup works on a fresh database.
            dbMethod.CheckAndCreateTables();
            return EnquiryDBMethods.SelectEnquiryRecordByEnquiryID(0,params[0]);
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                // localEntity is final so the dialog's click listener can read it.
                final EnquiryEntity localEntity = (EnquiryEntity) obj;
                if (null != localEntity) {
                    final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(mEnquiry);
                    alertDialog.setTitle("DealerDost: Found Enquiry in Device Database");
                    alertDialog.setMessage("Load Enquiry from mobile or server?");
                    alertDialog.setPositiveButton("Local Record", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The local record becomes mEntity, which is the same field the server
                            // path fills.
                            mEntity = localEntity;
                            mEnquiry.SetEnquiryDetail(mEntity);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setNegativeButton("Server Record", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            FetchEnquiryDetails();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    // With no local copy, the server is asked directly and no dialog appears.
                    FetchEnquiryDetails();
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Loads the stored tractors behind a progress dialog and gives them to the old-tractor
     * fragment, then dismisses the dialog.
     */
    private class DB_Select_AsyncTask1 extends AsyncTask<Void,Void, Object> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            // The dialog uses aController's context and cannot be dismissed by touching outside
            // it.
            pd = new ProgressDialog(aController.m_context);
            pd.setMessage("Loading..");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

        @Override
        protected Object doInBackground(Void... params) {
            new TractorDBMethods(mContext);
            return TractorDBMethods.SelectRecords();
        }

        @Override
        protected void onPostExecute(Object str) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                new TractorDBMethods(mContext);
                ArrayList<TractorEntity> entity=TractorDBMethods.SelectRecords();
                 mEEnquiry1.SetDetail(entity);
                pd.dismiss();

            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Replaces the local tractor table with the server list: it drops the table, recreates it,
     * inserts one row per tractor, and then reloads through DB_Select_AsyncTask1.
     */
    private class DB_Insert_TractorMaster_AsyncTask extends AsyncTask<TractorEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(TractorEntity[]... params) {
            TractorDBMethods dbMethod;
            dbMethod = new TractorDBMethods(mContext);
            // The table is dropped first, so rows from an earlier customer do not mix with this
            // list.
            TractorDBMethods.DropTable();
            dbMethod.CheckAndCreateTables();
            TractorEntity[] TractorEntities = params[0];

            if (TractorEntities != null) {
                for (int i = 0; i < TractorEntities.length; i++) {
                    // Each row is a new TractorEntity with the fields copied over, tagged with the
                    // current customer code from aController and saved_server "1".
                    TractorEntity mEntity = new TractorEntity();
                    mEntity.m_MfgYear = TractorEntities[i].m_MfgYear;
                    mEntity.m_Model = TractorEntities[i].m_Model;
                    mEntity.m_reg_no = TractorEntities[i].m_reg_no;
                    mEntity.serial_no = TractorEntities[i].serial_no;
                    mEntity.m_ExpectedPrice = TractorEntities[i].m_ExpectedPrice;
                    mEntity.f_Company_cd = TractorEntities[i].f_Company_cd;
                    mEntity.m_desc = TractorEntities[i].m_desc;
                    mEntity.cust_cd = aController.Cust_cd;
                    mEntity.saved_server = "1";
                    TractorDBMethods.InsertRecords(mEntity);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void str) {
            // Started from onPostExecute, so the reload begins only after every insert has
            // finished.
            DB_Select_AsyncTask1 dbAsyncTask1 = new DB_Select_AsyncTask1();
            dbAsyncTask1.execute();
        }
    }


    /**
     * Reads enquiries that have errors and shows them on one of three screens, chosen by the
     * argument.
     */
    private class DB_Select_Error_Enquries_AsyncTask extends AsyncTask<Integer, Void, Object> {

        // 0: main activity, 1: new enquiry screen, 2: edit enquiry screen
        int calledFrom = 0;
        @Override
        protected Object doInBackground(Integer... params) {
            // calledFrom is written in doInBackground and read in onPostExecute; AsyncTask makes
            // the background write visible there.
            calledFrom = params[0];
            dbMethod = new EnquiryDBMethods(mContext);
            dbMethod.CheckAndCreateTables();
            return EnquiryDBMethods.SelectEnquiryRecordHavingError();
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                ArrayList<EnquiryEntity> enquiryEntities = (ArrayList<EnquiryEntity>) obj;
                // An empty list shows nothing, and a calledFrom value outside 0 to 2 matches no
                // case.
                if (enquiryEntities.size() > 0) {
                    switch (calledFrom) {
                        case 0:
                            if (null != aController.mainActivity) {
                                MainActivity mainActivity = aController.mainActivity;
                                mainActivity.ShowErrorEnquiryList(enquiryEntities);
                            }
                            break;
                        case 1:
                            if (null != mNewEnquiry) {
                                mNewEnquiry.ShowErrorEnquiryList(enquiryEntities);
                            }
                            break;
                        case 2:
                            if (null != mEnquiry) {
                                mEnquiry.ShowErrorEnquiryList(enquiryEntities);
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Select_Error_Enquries_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }
    /**
     * Clears the error log on a background thread; nothing happens afterwards.
     */
    private class DB_Update_Error_Enquries_AsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            dbMethod = new EnquiryDBMethods(mContext);
            dbMethod.CheckAndCreateTables();
            EnquiryDBMethods.ClearErrorLog();
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {

        }
    }

    /**
     * Updates the sent flag of mSaveEntity. It reads the field when it runs, not when it is
     * started, so that enquiry must still be in mSaveEntity then. Argument 1 updates by enquiry id
     * and 2 uses the plain update; both use the quick-enquiry id when quickEnquiryUniqueID is
     * non-zero. Other arguments and a null mSaveEntity do nothing.
     */
    private class DB_Update_AsyncTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Integer... params) {
            try {
                dbMethod = new EnquiryDBMethods(mContext);
                dbMethod.CheckAndCreateTables();
                if (mSaveEntity != null){
                    if (params[0] == 1){
                        if (mSaveEntity.quickEnquiryUniqueID==0)
                            EnquiryDBMethods.UpdateServerSentFlagByEnquiryID(mSaveEntity);
                        else
                            EnquiryDBMethods.UpdateServerSentFlagByQuickEnquiryID(mSaveEntity);
                    }
                    else if (params[0] ==2 ){
                        if (mSaveEntity.quickEnquiryUniqueID==0)
                            EnquiryDBMethods.UpdateServerSentFlag(mSaveEntity);
                        else
                            EnquiryDBMethods.UpdateServerSentFlagByQuickEnquiryID(mSaveEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Update_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {
        }
    }

    /**
     * Works like DB_Update_AsyncTask, but the enquiry arrives in the map, so each task keeps the
     * enquiry it was started with even after the sync loop has moved mSaveEntity on. Key 0 must
     * hold an Integer case; a missing key throws on unboxing, and the exception is caught and
     * logged.
     */
    private class DB_Update_Pending_AsyncTask extends AsyncTask<HashMap<Integer,Object>, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(HashMap<Integer,Object>... paramsCollection) {
            try {
                int Case=(Integer)paramsCollection[0].get(0);
                EnquiryEntity mEntity = (EnquiryEntity) paramsCollection[0].get(1);
                dbMethod = new EnquiryDBMethods(mContext);
                dbMethod.CheckAndCreateTables();
                if (mEntity != null){
                    if (Case == 1){
                        if (mEntity.quickEnquiryUniqueID==0)
                            EnquiryDBMethods.UpdateServerSentFlagByEnquiryID(mEntity);
                        else
                            EnquiryDBMethods.UpdateServerSentFlagByQuickEnquiryID(mEntity);
                    }
                    else if (Case ==2){
                        if (mEntity.quickEnquiryUniqueID==0)
                            EnquiryDBMethods.UpdateServerSentFlag(mEntity);
                        else
                            EnquiryDBMethods.UpdateServerSentFlagByQuickEnquiryID(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Update_Pending_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {
        }
    }
    /**
     * Reads the unsent records in the background for the main activity's sync screen.
     */
    private class DB_Select_Pending_Enquiries_AsyncTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... params) {
            dbMethod = new EnquiryDBMethods(mContext);
            dbMethod.CheckAndCreateTables();
            return EnquiryDBMethods.SelectPendingEnquiryRecords();
        }

        @Override
        protected void onPostExecute(Object obj) {
            try {
                // The list goes to SetEnquirySync only when a main activity exists; otherwise it
                // is dropped.
                ArrayList<EnquiryEntity> enquiryEntities = (ArrayList<EnquiryEntity>) obj;
                MainActivity mainActivity = aController.mainActivity;
                if (null != mainActivity)
                    mainActivity.SetEnquirySync(enquiryEntities);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Select_Pending_Enquiries_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Inserts or updates mSaveEntity in the device database, with ApplicationConstant.mlists as
     * its product lines. Both the main and the multi-product tables are created first, and a null
     * mSaveEntity writes nothing.
     */
    private class DB_Insert_Update_AsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                dbMethod = new EnquiryDBMethods(mContext);
                dbMethod.CheckAndCreateTables();
                dbMethod.CheckAndCreateTables_Mul();
                if (mSaveEntity != null)
                    EnquiryDBMethods.InsertUpdateEnquiry(mSaveEntity,ApplicationConstant.mlists);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryController-DB_Insert_Update_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void params) {
        }
    }

}
