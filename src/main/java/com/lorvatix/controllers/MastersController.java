/*
 * Fetches master and lookup lists from the EMS web API for the logged-in user, stores them in
 * local SQLite tables through MastersDBMethods, and copies several of them into shared fields on
 * the gApps controller. Each list takes the same path. A Get or Set method builds a parameter map
 * and hands the request to HttpAsyncTask_JSON with the shared callback mAsyncTask. The matching
 * parse method takes the raw response, checks ErrorCode and status, deserializes the rows with
 * Gson and starts a background insert task that rebuilds that list's table. Dealer, enquiry
 * category logic, version and JD user inserts then chain a select task that loads the table into
 * the controller, while district, tehsil and village inserts call back into the fragment that
 * asked. The fields mStateCode, mDistrictCode, mTehsilCode and mRequestingFragment carry the
 * latest location request's context across to those callbacks.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.Activity_data;
import com.lorvatix.apientities.Application_Data;
import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.apientities.CategoryList;
import com.lorvatix.apientities.CoGenerator_Data;
import com.lorvatix.apientities.Compi_Prod_Data;
import com.lorvatix.apientities.DSE_By_Village_data;
import com.lorvatix.apientities.DSE_data;
import com.lorvatix.apientities.DealerList;
import com.lorvatix.apientities.Digital_Marketing_Data;
import com.lorvatix.apientities.GetBranchState;
import com.lorvatix.apientities.Get_Branch_State_data;
import com.lorvatix.apientities.Jduser_data;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.apientities.Master_data;
import com.lorvatix.apientities.ProdCat_Data;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.apientities.VersionList;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.EnquiryFragment_EnquiryDetails;
import com.lorvatix.ems.QuickEnquiryFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.GenericDropDownEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps no list data of its own. Results live in the SQLite tables and in fields of aController;
 * this class only remembers the parent code and requesting fragment of the last location lookup so
 * the asynchronous callbacks can use them.
 */
public class MastersController {
    /**
     * Used for the connectivity check and to construct MastersDBMethods. The HTTP requests and all
     * toasts use aController.m_context instead, so the two contexts can differ.
     */
    Context mContext;
    /**
     * Shared app controller. It supplies loggedInUser for every request's parameters and receives
     * the lists that the select tasks and two parse methods write into its fields
     * (activityListMasters, dseMasters, dealerMasters, enquiryCategoryLogic, mVersionEntity,
     * jdUserMasters, DSE_By_Village, m_ref_name).
     */
    gApps aController;
    /**
     * Assigned from outside. The district, tehsil and village insert callbacks and the
     * DSE-by-village parse call methods on these. The one matching mRequestingFragment must be set
     * before such a response is handled, or that call throws NullPointerException on the UI
     * thread.
     */
    public EnquiryFragment_CustomerDetails enquiryFragment_CustomerDetails;
    public QuickEnquiryFragment quickEnquiryFragment;
    public EnquiryFragment_EnquiryDetails enquiryFragment_enquiryDetails;
    MastersDBMethods dbMethod;
    /**
     * Callback handed to every HttpAsyncTask_JSON created in this class; it is the only link
     * between a request and the code that later receives the response.
     */
    IHttpAsyncTask_JSON mAsyncTask;
    /**
     * Each holds the code from the latest call that set it: mStateCode from GetDistrictMaster,
     * mDistrictCode from GetTehsilMaster, and mTehsilCode from GetVillageMaster,
     * GetDSEbyVillageMaster and GET_BranchState. The insert tasks read them only when they run, so
     * a second request made before the first response is stored replaces the code the first insert
     * will use.
     */
    int mStateCode,mDistrictCode,mTehsilCode;
    /**
     * Only fragment argument values 1 and 2 change this; any other value leaves the previous
     * requester in place. ExcCustomerDetails is never assigned in this class.
     */
    public RequestingFragment mRequestingFragment;

    /**
     * Stores the three collaborators. No request or database work happens until one of the Get or
     * Set methods is called.
     */
    public MastersController(Context context,gApps controller,IHttpAsyncTask_JSON asyncTask){
        mContext = context;
        aController = controller;
        mAsyncTask = asyncTask;
    }

    /**
     * Identifies who started a location lookup, so that the insert callbacks know which fragment's
     * SetDistrict, SetTehsil or SetVillage to call.
     */
    public enum RequestingFragment{
        QuickEnquiry,
        CustomerDetails,
        ExcCustomerDetails
    }

    /**
     * Requests the combined small-masters list for the current user and dealer. The response mixes
     * several master types, which DB_Insert_AsyncTask later separates by master code into their
     * own tables.
     */
    public void GetSmallMasters(){
        try{
            if(staticUtilsMethods.IsNetworkConnected(mContext)) {
                // The keys are sent exactly as written. p_usr_cd is the user's ref_code and
                // p_dlr_cd the dealer code, both read from loggedInUser at call time, so
                // loggedInUser must be set before any fetch.
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // The request gets the app context, the shared callback, the endpoint, the
                // parameter map and an integer code. Each fetch in this class uses its own
                // integer, except that both branch fetches use 163 and all three JD user fetches
                // use 123.
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getSmallMasterList?token=YOUR_API_TOKEN", false, "", param, 101);
            }
            else{
                // With no connection, no request is built and the select task is started on the
                // thread pool instead.
                new DB_Select_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetSmallMasters() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * A null response shows "No response." An ErrorCode other than 200 shows a generic internet
     * message. A status other than 200 shows the server's own msg. Only when both codes are 200
     * and rows is non-empty are the rows deserialized and stored.
     */
    public void parseSmallMasters(Object r, int requestCode){

        try{

            if(r!=null) {
                // A fresh Gson is built per call. The envelope is parsed first, and its rows are
                // then parsed again from their string form into the typed array.
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                // Gson returns null for empty input. In that case nothing is shown and nothing is
                // stored.
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            // Empty rows end the method silently. The existing tables stay as they
                            // were, because the drop happens only inside the insert task.
                            if(oMastersData.rows.length() != 0) {
                                Master_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Master_data[].class);
                                if (oRows.length != 0) {
                                    // THREAD_POOL_EXECUTOR lets this insert run alongside other
                                    // AsyncTasks rather than queue behind them on the default
                                    // serial executor. Two inserts for different lists can
                                    // therefore overlap.
                                    new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            // Only the exception message is logged, not the stack trace, and no toast appears, so
            // a malformed response shows up only in the log.
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Rebuilds the small-master tables from one response array on a worker thread. onPostExecute
     * does nothing, so no caller is told when the tables are ready.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<Master_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Master_data[]... params) {
            // The instance is created but not kept. Every later call goes through MastersDBMethods
            // statically, so whatever setup the constructor does has happened before the drop and
            // create calls.
            new MastersDBMethods(mContext);
            // Drop and create run once before the loop, not per row. The tables therefore end up
            // holding this response's rows, not these rows added to the previous ones.
            MastersDBMethods.DropTable();
            MastersDBMethods.CheckAndCreateTables();

            // Only the first varargs element is read. The parse method passes the whole
            // deserialized array as that single element.
            Master_data[] oRows = params[0];
            if(oRows != null) {
                // Each row is copied into a new Master_data field by field. CODE, NAME, SUB_CODE
                // and REC_STATE are stored; MST_CODE is read only to choose the table and is not
                // copied.
                for (int i = 0; i < oRows.length; i++) {
                    Master_data aData = new Master_data();
                    aData.CODE = oRows[i].CODE;
                    aData.NAME = oRows[i].NAME;
                    aData.SUB_CODE = oRows[i].SUB_CODE;
                    String mstCode = oRows[i].MST_CODE;
                    aData.REC_STATE = oRows[i].REC_STATE;
                    //Route each row to its master table by master code
                    switch (mstCode) {
                        // Example: a row whose MST_CODE is "4" goes to InsertRecords_District, and
                        // one with "11" goes to InsertRecords_ProductApplication. A null MST_CODE
                        // makes the string switch throw NullPointerException, which stops the loop
                        // with the remaining rows unstored.
                        case "1":
                            MastersDBMethods.InsertRecords_Crops(aData);
                            break;
                        case "2":
                            MastersDBMethods.InsertRecords_Designation(aData);
                            break;
                        case "3":
                            MastersDBMethods.InsertRecords_State(aData);
                            break;
                        case "4":
                            MastersDBMethods.InsertRecords_District(aData);
                            break;
                        case "5":
                            MastersDBMethods.InsertRecords_Model(aData);
                            break;
                        case "6":
                            MastersDBMethods.InsertRecords_Category(aData);
                            break;
                        case "7":
                            MastersDBMethods.InsertRecords_Competitor(aData);
                            break;
                        case "9":
                            MastersDBMethods.InsertRecords_LostReason(aData);
                            break;
                        case "10":
                            MastersDBMethods.InsertRecords_EnquirySource(aData);
                            break;
                        case "11":
                            MastersDBMethods.InsertRecords_ProductApplication(aData);
                            break;
                        case "12":
                            MastersDBMethods.InsertRecords_Division(aData);
                            break;
                        // Codes with no case, such as "8" or anything above "12", are skipped
                        // without logging, so such rows never reach a table.
                        default:
                            break;
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Requests the activity list for the user. Unlike GetSmallMasters it has no offline branch, so
     * without a connection nothing is requested and nothing is loaded from the database.
     */
    public void SetActivityListMaster() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                // Only the user code is sent, under the integer 102.
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getActivityList?token=YOUR_API_TOKEN", false, "", param, 102);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    /**
     * Loads the stored activity list into aController.activityListMasters. The create-if-missing
     * call runs first so that the select runs against an existing table even on a fresh install.
     */
    private class DB_Select_ActivityList_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);
                MastersDBMethods.CheckAndCreateActivityListTables();
                // The assignment happens on the worker thread. If the select throws, the catch
                // logs it and activityListMasters keeps its previous value.
                aController.activityListMasters = MastersDBMethods.SelectRecords_ActivityList();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_ActivityList_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }
    /**
     * Applies the same envelope checks as parseSmallMasters. Valid rows deserialize as
     * Activity_data and go to DB_Insert_Activity_AsyncTask.
     */
    public void parseActivityMasters(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                Activity_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Activity_data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Activity_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Replaces the activity table with the response rows, storing only m_sys_cd and m_desc from
     * each.
     */
    private class DB_Insert_Activity_AsyncTask extends AsyncTask<Activity_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Activity_data[]... params) {
            new MastersDBMethods(mContext);
            // Drop before create, so the table afterwards holds only this response. Nothing here
            // reloads activityListMasters, so the in-memory list keeps its old contents until
            // DB_Select_ActivityList_AsyncTask runs again.
            MastersDBMethods.DropActivityListTable();
            MastersDBMethods.CheckAndCreateActivityListTables();

            Activity_data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Activity_data aData = new Activity_data();
                    aData.m_sys_cd = oRows[i].m_sys_cd;
                    aData.m_desc = oRows[i].m_desc;
                    //Insert Data Records
                    MastersDBMethods.InsertRecords_ActivityList(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Requests the digital marketing list with the user code only, under 126. There is no offline
     * fallback.
     */
    public void SetDigiMarListMaster() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getDigitalMarketingList?token=YOUR_API_TOKEN", false, "", param, 126);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Applies the same checks as parseSmallMasters. Valid rows deserialize as
     * Digital_Marketing_Data and go to DB_Insert_Digital_AsyncTask.
     */
    public void parseDidiMarMasters(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                Digital_Marketing_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), Digital_Marketing_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Digital_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Replaces the digital marketing table with the response rows. Nothing reloads a controller
     * field afterwards.
     */
    private class DB_Insert_Digital_AsyncTask extends AsyncTask<Digital_Marketing_Data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Digital_Marketing_Data[]... params) {
            new MastersDBMethods(mContext);
            // The table is dropped and recreated before the loop, so rows from an earlier fetch do
            // not survive next to the new ones.
            MastersDBMethods.DropDigitalListTable();
            MastersDBMethods.CheckAndCreateDigitalListTables();

            Digital_Marketing_Data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    //Digital marketing rows are stored in the same shape as activity rows
                    Activity_data aData = new Activity_data();
                    aData.m_sys_cd = oRows[i].m_sys_cd;
                    aData.m_desc = oRows[i].m_desc;
                    //Insert Data Records
                    MastersDBMethods.InsertRecords_DigitalList(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Requests the application list with the user code only, under 128. Offline, nothing happens.
     */
    public void GetApplication() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getappprodlist?token=YOUR_API_TOKEN", false, "", param, 128);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Rebuilds the application table, copying code, name, refcode and str1 from each row.
     */
    private class DB_Insert_Application_AsyncTask extends AsyncTask<Application_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Application_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // These calls go through the local dbMethod instance, where other tasks call the class
            // directly. Either way, the drop runs before the create and the create before any
            // insert.
            dbMethod.DropApplicationTable();
            dbMethod.CheckAndCreateApplicationTables();
            Application_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Application_Data aData = new Application_Data();
                    aData.code = oRows[i].code;
                    aData.name = oRows[i].name;
                    aData.refcode = oRows[i].refcode;
                    aData.str1 = oRows[i].str1;

                    //Insert Data Records
                    dbMethod.InsertRecords_Application(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Applies the same envelope checks as the other parse methods. Valid rows deserialize as
     * Application_Data and go to DB_Insert_Application_AsyncTask.
     */
    public void parseAppliocation(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                Application_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), Application_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Application_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Requests the competitor product list with the user code only, under 130. There is no offline
     * branch.
     */
    public void GetCompiProd() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getcompitatorprodlist?token=YOUR_API_TOKEN", false, "", param, 130);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Rebuilds the competitor product table, copying code, name and f_sys_cd_compitator from each
     * row.
     */
    private class DB_Insert_CompiProd_AsyncTask extends AsyncTask<Compi_Prod_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Compi_Prod_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop, then create, then insert, so a shorter response leaves fewer stored rows
            // rather than keeping stale ones.
            dbMethod.DropCompiProdTable();
            dbMethod.CheckAndCreateCompiProdTables();
            Compi_Prod_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Compi_Prod_Data aData = new Compi_Prod_Data();
                    aData.code = oRows[i].code;
                    aData.name = oRows[i].name;
                    aData.f_sys_cd_compitator = oRows[i].f_sys_cd_compitator;

                    //Insert Data Records
                    dbMethod.InsertRecords_CompiProd(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as Compi_Prod_Data and are stored by DB_Insert_CompiProd_AsyncTask.
     * Failures only produce a toast or a log line.
     */
    public void parseCompiProd(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                Compi_Prod_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), Compi_Prod_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_CompiProd_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Unlike GetApplication, this fetch sends the dealer code as well as the user code, under 129.
     * Offline, nothing is requested.
     */
    public void GetCoGenrator() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getcogeneratorList?token=YOUR_API_TOKEN", false, "", param, 129);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Rebuilds the co-generator table, copying code, name, refcode and cogeneratorcd from each
     * row.
     */
    private class DB_Insert_Co_genrator_AsyncTask extends AsyncTask<CoGenerator_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(CoGenerator_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // The table is emptied by drop and recreate before any row is written.
            dbMethod.DropCoGeneratorTable();
            dbMethod.CheckAndCreateCoGeneratorTables();
            CoGenerator_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    CoGenerator_Data aData = new CoGenerator_Data();
                    aData.code = oRows[i].code;
                    aData.name = oRows[i].name;
                    aData.refcode = oRows[i].refcode;
                    aData.cogeneratorcd = oRows[i].cogeneratorcd;

                    //Insert Data Records
                    dbMethod.InsertRecords_CoGenerator(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as CoGenerator_Data and are stored by
     * DB_Insert_Co_genrator_AsyncTask.
     */
    public void parseCoGenerator(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                CoGenerator_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), CoGenerator_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Co_genrator_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Requests the product category list with the user code only, under 156.
     */
    public void GetProdCat() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getProdCategory?token=YOUR_API_TOKEN", false, "", param, 156);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Rebuilds the product category table, storing m_desc and m_sys_cd from each row.
     */
    private class DB_Insert_ProdCat_AsyncTask extends AsyncTask<ProdCat_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(ProdCat_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop before create before insert, as in the other insert tasks.
            dbMethod.DropProdCatTable();
            dbMethod.CheckAndCreateProdCatTables();
            ProdCat_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    ProdCat_Data aData = new ProdCat_Data();
                    aData.m_desc = oRows[i].m_desc;
                    aData.m_sys_cd = oRows[i].m_sys_cd;

                    //Insert Data Records
                    dbMethod.InsertRecordsProdCatTables(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as ProdCat_Data and are stored by DB_Insert_ProdCat_AsyncTask.
     */
    public void parseProdCat(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                ProdCat_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), ProdCat_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_ProdCat_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Requests the sub-variant list under 166. No offline branch exists.
     */
    public void GetSubVariant() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                // p_usr_cd is the literal 1 here, not loggedInUser.ref_code, so the request is
                // identical whichever user is logged in.
                param.put("p_usr_cd", 1);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/listSubvariant?token=YOUR_API_TOKEN", false, "", param, 166);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Rebuilds the sub-variant table, copying sys_cd, variant_model, model and model_cd from each
     * row.
     */
    private class DB_Insert_SubVariant_AsyncTask extends AsyncTask<SubVariant_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(SubVariant_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // The drop and create run before the loop, so the stored sub-variants are exactly the
            // rows of the latest response.
            dbMethod.DropSubVariantTable();
            dbMethod.CheckAndCreateSubVariantTables();
            SubVariant_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    SubVariant_Data aData = new SubVariant_Data();
                    aData.sys_cd = oRows[i].sys_cd;
                    aData.variant_model = oRows[i].variant_model;
                    aData.model = oRows[i].model;
                    aData.model_cd = oRows[i].model_cd;

                    //Insert Data Records
                    dbMethod.InsertRecordsSubVariantTables(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as SubVariant_Data and are stored by DB_Insert_SubVariant_AsyncTask.
     */
    public void parseSubVariant(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                SubVariant_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), SubVariant_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_SubVariant_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Same endpoint and integer 163 as GetBranchName. The only difference is that the caller's
     * nUserCode goes in p_dlr_cd instead of the logged-in dealer code.
     */
    public void GetBranchName1(int nUserCode) {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                // nUserCode is boxed to Integer here, whereas GetBranchName puts
                // loggedInUser.DLR_CD under the same key.
                param.put("p_dlr_cd", nUserCode);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getBranchList?token=YOUR_API_TOKEN", false, "", param, 163);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Requests the branch list for the logged-in user and dealer under 163. Both branch fetches
     * end in the same branch table once parsed.
     */
    public void GetBranchName() {
        try {
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getBranchList?token=YOUR_API_TOKEN", false, "", param, 163);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Rebuilds the branch table, copying branch_nm, sys_cd, flex_cd and sap_cd from each row.
     */
    private class DB_Insert_BranchName_AsyncTask extends AsyncTask<BranchList_Data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(BranchList_Data[]... params) {

            //Initialize DB Method
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Whichever branch fetch answered last decides the table's contents, because each
            // insert drops and recreates it.
            dbMethod.DropBranchNameTable();
            dbMethod.CheckAndCreateBranchNameTables();
            BranchList_Data[] oRows = params[0];

            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    BranchList_Data aData = new BranchList_Data();
                    aData.branch_nm = oRows[i].branch_nm;
                    aData.sys_cd = oRows[i].sys_cd;
                    aData.flex_cd = oRows[i].flex_cd;
                    aData.sap_cd = oRows[i].sap_cd;

                    //Insert Data Records
                    dbMethod.InsertRecordsBranchNameTables(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as BranchList_Data and are stored by DB_Insert_BranchName_AsyncTask.
     */
    public void parseBranchName(Object Rcd, int requestCode) {
        try {
            if (Rcd != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData oMastersData = gson.fromJson(Rcd.toString(), MasterAPIData.class);
                if (oMastersData != null) {
                    if (oMastersData.ErrorCode == 200) {
                        if (oMastersData.status == 200) {
                            if (oMastersData.rows.length() != 0) {
                                BranchList_Data[] oRows = gson.fromJson(oMastersData.rows.toString(), BranchList_Data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_BranchName_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        } else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            } else staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Acts only for role_cd 1, 8, 11, 12 or 13; for any other role the method does nothing, online
     * or offline.
     */
    public void SetDSEMaster(){
        try{
            // Example: role_cd 8 proceeds to the network check, while role_cd 2 skips the whole
            // method.
            if(aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                //Checking Internet Connection or not
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> param = new HashMap<Object, Object>();
                    param.put("p_usr_cd", aController.loggedInUser.ref_code);
                    param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                    // Sends the user and dealer codes under 103.
                    HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/GetdseList?token=YOUR_API_TOKEN", false, "", param, 103);

                    // Writes the whole parameter map, including the user and dealer codes, to
                    // standard output.
                    System.out.println("param for dse master --> "+param);

                } else {
                    // Offline, the stored DSE list is loaded into aController.dseMasters instead
                    // of being fetched.
                    new DB_Select_DSE_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetSmallMasters() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Reads the DSE table into aController.dseMasters after making sure the table exists.
     */
    private class DB_Select_DSE_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);

                //Create DSE table if not exists
                MastersDBMethods.CheckAndCreateDSEListTables();
                // The assignment happens on the worker thread. If the select throws, the catch
                // logs it and dseMasters keeps its previous value.
                aController.dseMasters = MastersDBMethods.SelectRecords_DSE();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_DSE_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as DSE_data and go to DB_Insert_DSE_AsyncTask. Unlike the dealer
     * flow, nothing reloads dseMasters afterwards.
     */
    public void parseDSEMasters(Object r, int requestCode){
        try{
            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                DSE_data[] oRows = gson.fromJson(oMastersData.rows.toString(), DSE_data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_DSE_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Rebuilds the DSE table, storing M_SYS_CD, M_DISPLAY_NAME and m_vendor_cd. onPostExecute does
     * nothing, so aController.dseMasters keeps its previous contents until the select task runs
     * again.
     */
    private class DB_Insert_DSE_AsyncTask extends AsyncTask<DSE_data[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(DSE_data[]... params) {
            //Insert data into table
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop and create are called on the class while inserts use the local instance. The
            // constructor on the line above has already run before either.
            MastersDBMethods.DropDSEListTable();
            MastersDBMethods.CheckAndCreateDSEListTables();

            DSE_data[] oRows = params[0];
            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    DSE_data aData = new DSE_data();
                    aData.M_SYS_CD = oRows[i].M_SYS_CD;
                    aData.M_DISPLAY_NAME = oRows[i].M_DISPLAY_NAME;
                    aData.m_vendor_cd = oRows[i].m_vendor_cd;


                    //Insert Data Records
                    dbMethod.InsertRecords_DSEList(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Acts only when role_cd is 2. p_tag is passed through unchanged from the caller to the
     * request.
     */
    public void SetDealerMaster(int p_tag){
        try{
            if(aController.loggedInUser.role_cd == 2) {
                //Checking Internet Connection or not
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> param = new HashMap<Object, Object>();
                    param.put("p_usr_cd", aController.loggedInUser.ref_code);
                    param.put("p_tag", p_tag);
                    // Sends the user code and the caller's p_tag under 104.
                    HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getDealerList?token=YOUR_API_TOKEN", false, "", param, 104);
                } else {
                    // Offline, the stored dealer list is loaded into aController.dealerMasters
                    // instead.
                    new DB_Select_Dealer_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-SetDealerMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Reads the dealer table into aController.dealerMasters. It is started both as the offline
     * fallback and after every dealer insert.
     */
    private class DB_Select_Dealer_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);

                //Create Dealer table if not exists
                MastersDBMethods.CheckAndCreateDealerListTables();
                // The list is replaced only if the select returns; on an exception the old value
                // stays and the error is logged.
                aController.dealerMasters = MastersDBMethods.SelectRecords_Dealer();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_Dealer_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as DealerList and go to DB_Insert_Dealer_AsyncTask, which refreshes
     * dealerMasters when done.
     */
    public void parseDealerMasters(Object r, int requestCode){
        try{
            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                DealerList[] oRows = gson.fromJson(oMastersData.rows.toString(), DealerList[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Dealer_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Rebuilds the dealer table, copying m_sys_cd, m_dlr_nm, m_dlr_location_nm and f_sap_cd from
     * each row, then reloads the controller's copy.
     */
    private class DB_Insert_Dealer_AsyncTask extends AsyncTask<DealerList[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(DealerList[]... params) {
            //Insert data into table
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop before create, so the reload that follows sees only this response's dealers.
            MastersDBMethods.DropDealerListTable();
            MastersDBMethods.CheckAndCreateDealerListTables();

            DealerList[] oRows = params[0];
            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    DealerList aData = new DealerList();
                    aData.m_sys_cd = oRows[i].m_sys_cd;
                    aData.m_dlr_nm = oRows[i].m_dlr_nm;
                    aData.m_dlr_location_nm = oRows[i].m_dlr_location_nm;
                    aData.f_sap_cd = oRows[i].f_sap_cd;


                    //Insert Data Records
                    dbMethod.InsertRecords_DealerList(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Starting the select from onPostExecute means it begins only after every insert above
            // has finished. Launching it beside the insert on the thread pool could read a
            // half-written table.
            new DB_Select_Dealer_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches the enquiry category rules only while the controller holds none. A non-empty list
     * makes this method a no-op, even when online.
     */
    public void GetEnquiryCategoryLogic(){
        try{
            // Example: when enquiryCategoryLogic is an empty list, it still counts as missing and
            // a fetch or offline load follows. Any non-empty list skips both.
            if(aController.enquiryCategoryLogic == null || aController.enquiryCategoryLogic.isEmpty()) {
                //Checking Internet Connection or not
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    HashMap<Object, Object> param = new HashMap<Object, Object>();
                    param.put("p_usr_cd", aController.loggedInUser.ref_code);
                    // Sends the user code only, under 105.
                    HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getEnquiryCategoryLogic?token=YOUR_API_TOKEN", false, "", param, 105);
                } else {
                    // Offline, the stored rules are loaded instead. An empty result leaves the
                    // field empty, so the next call tries again.
                    new DB_Select_EnquiryCategoryLogic_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetEnquiryCategoryLogic() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Ensures the enquiry category logic table exists and then loads it into the controller. It
     * runs both as the offline fallback and after each insert.
     */
    private class DB_Select_EnquiryCategoryLogic_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);

                //Create enquiry category logic table if not exists
                MastersDBMethods.CheckAndCreateEnquiryCategoryLogicTables();
                // The DB result is assigned directly. If the result is non-empty, later
                // GetEnquiryCategoryLogic calls skip the network.
                aController.enquiryCategoryLogic = MastersDBMethods.SelectRecords_EnquiryCategoryLogic();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_EnquiryCategoryLogic_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as CategoryList and go to DB_Insert_EnquiryCategoryLogic_AsyncTask.
     * The network result reaches the controller only through that insert and the select it chains.
     */
    public void parseEnquiryCategoryLogic(Object r, int requestCode){
        try{
            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                CategoryList[] oRows = gson.fromJson(oMastersData.rows.toString(), CategoryList[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_EnquiryCategoryLogic_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Rebuilds the enquiry category logic table, storing category, minday and maxday of each row,
     * then reloads the controller's list.
     */
    private class DB_Insert_EnquiryCategoryLogic_AsyncTask extends AsyncTask<CategoryList[], Void, Void> {

        //Initialization of Properties
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(CategoryList[]... params) {
            //Insert data into table
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop and create come before the loop, so the reloaded rules are exactly this
            // response's rows.
            MastersDBMethods.DropEnquiryCategoryLogicTable();
            MastersDBMethods.CheckAndCreateEnquiryCategoryLogicTables();

            CategoryList[] oRows = params[0];
            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    CategoryList aData = new CategoryList();
                    aData.category = oRows[i].category;
                    aData.minday = oRows[i].minday;
                    aData.maxday = oRows[i].maxday;


                    //Insert Data Records
                    dbMethod.InsertRecords_EnquiryCategoryLogic(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The chained select runs only after all inserts are done, so it reads the complete
            // new table.
            new DB_Select_EnquiryCategoryLogic_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Unlike GetEnquiryCategoryLogic, this has no cache check: every online call fetches the
     * version data again, under 106.
     */
    public void GetVersionMasters(){
        try{
            if(staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd",aController.loggedInUser.ref_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getAppVersion?token=YOUR_API_TOKEN", false, "", param, 106);
            }
            else{
                // Offline, the stored version row is loaded and the version check runs against it.
                new DB_Select_VersionMaster_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetEnquiryCategoryLogic() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Loads the stored version into aController.mVersionEntity, then asks the main activity to
     * check it on the UI thread.
     */
    private class DB_Select_VersionMaster_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);

                //Create version master table if not exists
                MastersDBMethods.CheckAndCreateVersionMasterTables();
                // The assignment happens on the worker thread. If the select throws, the catch
                // logs it and mVersionEntity keeps its previous value.
                aController.mVersionEntity = MastersDBMethods.SelectRecords_Version();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_VersionMaster_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            try{

                // The check runs only when both current_version and allowed_version are present.
                // If mVersionEntity itself is null, the resulting exception is caught and logged,
                // and no check runs.
                if(aController.mVersionEntity.current_version != null && aController.mVersionEntity.allowed_version != null) {
                    // Example: role_cd 9 sends the check to mainActivity_Demon; any other role
                    // sends it to mainActivity. Whichever is used must already be set on the
                    // controller.
                    if (aController.loggedInUser.role_cd == 9)
                        aController.mainActivity_Demon.CheckVersion();
                    else
                        aController.mainActivity.CheckVersion();
                }
            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_VersionMaster_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Valid rows deserialize as VersionList and go to DB_Insert_VersionMaster_AsyncTask. That task
     * stores them and then re-runs the select, which triggers the version check.
     */
    public void parseVersionMasters(Object r, int requestCode){
        try{
            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                VersionList[] oRows = gson.fromJson(oMastersData.rows.toString(), VersionList[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_VersionMaster_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Rebuilds the version table, storing m_current_version, m_allowed_version and
     * m_forced_upgrade from each row, then reloads and checks the version.
     */
    private class DB_Insert_VersionMaster_AsyncTask extends AsyncTask<VersionList[], Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(VersionList[]... params) {
            //Insert data into table
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop and create run before the loop, so only the latest response's version rows are
            // stored.
            MastersDBMethods.DropVersionMasterTable();
            MastersDBMethods.CheckAndCreateVersionMasterTables();

            VersionList[] oRows = params[0];
            if (oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    VersionList aData = new VersionList();
                    aData.m_current_version = oRows[i].m_current_version;
                    aData.m_allowed_version = oRows[i].m_allowed_version;
                    aData.m_forced_upgrade = oRows[i].m_forced_upgrade;


                    //Insert Data Records
                    dbMethod.InsertRecords_Version(aData);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            // Chaining the select here means the version check always sees the rows just written,
            // never a table still being filled.
            new DB_Select_VersionMaster_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * Remembers the state code and requester, then fetches that state's districts.
     * DB_Insert_District_AsyncTask uses both values later, when the response is stored.
     */
    public void GetDistrictMaster(int mState_code,int fragment){
        try{
            // Saved before the request because the insert task reads mStateCode only when it runs.
            // A later call with another state overwrites it.
            mStateCode = mState_code;

            // Example: fragment 2 records CustomerDetails, so the district insert later calls
            // enquiryFragment_CustomerDetails.SetDistrict. Fragment 3 would keep whatever
            // requester was set before.
            if(fragment == 1)
                mRequestingFragment = RequestingFragment.QuickEnquiry;
            else if(fragment == 2)
                mRequestingFragment = RequestingFragment.CustomerDetails;

            //Checking Internet Connection or not
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // Sends the state code together with the user and dealer codes, under 109.
                param.put("p_state_cd", mState_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getDistricts?token=YOUR_API_TOKEN", false, "", param, 109);
            } else {
                // Offline, there is no local fallback. A message dialog on
                // aController.mainActivity tells the user the data is unavailable.
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Error", "Data not available. Enable internet and try again later.");
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetDistrictMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Valid rows deserialize as Master_data and go to DB_Insert_District_AsyncTask, which then
     * notifies the requesting fragment.
     */
    public void parseDistrictMasters(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                Master_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Master_data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_District_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Remembers the district code and requester, then fetches that district's tehsils. The tehsil
     * insert later uses both values.
     */
    public void GetTehsilMaster(int mDistrict_code,int fragment){
        try{
            mDistrictCode = mDistrict_code;

            if(fragment == 1)
                mRequestingFragment = RequestingFragment.QuickEnquiry;
            else if(fragment == 2)
                mRequestingFragment = RequestingFragment.CustomerDetails;

            //Checking Internet Connection or not
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // The district code is sent under the key p_state_cd, under 110.
                param.put("p_state_cd", mDistrict_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getTehsils?token=YOUR_API_TOKEN", false, "", param, 110);
            } else {
                // Offline, the user only sees the message dialog; nothing is loaded locally.
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Error", "Data not available. Enable internet and try again later.");
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetTehsilMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Valid rows deserialize as Master_data and go to DB_Insert_Tehsil_AsyncTask.
     */
    public void parseTehsilMasters(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                Master_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Master_data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Tehsil_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Chooses the p_tag by role and fetches the JD user list only while aController.jdUserMasters
     * is null. Once any list is stored, later calls do nothing.
     */
    public void SetJDUserMaster(){
        try{
            // Role 3 sends p_tag 9, roles 4 and 5 send 10, and roles 0 and 6 send 11. Any other
            // role_cd leaves the method without a request.
            if(aController.loggedInUser.role_cd == 3){
                if(aController.jdUserMasters == null) {
                    if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                        HashMap<Object, Object> param = new HashMap<Object, Object>();
                        param.put("p_usr_cd", aController.loggedInUser.ref_code);
                        param.put("p_tag", 9);
                        HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getJDUserList?token=YOUR_API_TOKEN", false, "", param, 123);
                    }
                }
            }
            else if(aController.loggedInUser.role_cd == 4 || aController.loggedInUser.role_cd == 5){
                // For roles 4 and 5, an offline device gets neither a request nor a local load.
                if(aController.jdUserMasters == null) {
                    if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                        HashMap<Object, Object> param = new HashMap<Object, Object>();
                        param.put("p_usr_cd", aController.loggedInUser.ref_code);
                        param.put("p_tag", 10);
                        HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getJDUserList?token=YOUR_API_TOKEN", false, "", param, 123);
                    }
                }
            }
            else if(aController.loggedInUser.role_cd == 0 || aController.loggedInUser.role_cd == 6){
                // Only this role group has an offline branch that loads the stored list.
                if(aController.jdUserMasters == null) {
                    //Checking Internet Connection or not
                    if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                        HashMap<Object, Object> param = new HashMap<Object, Object>();
                        param.put("p_usr_cd", aController.loggedInUser.ref_code);
                        param.put("p_tag", 11);
                        HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getJDUserList?token=YOUR_API_TOKEN", false, "", param, 123);
                    } else {
                        // Loads the stored list into jdUserMasters. A non-null result, even an
                        // empty one, stops every later SetJDUserMaster call from fetching.
                        new DB_Select_JDUser_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-SetJDUserMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Builds a dropdown list of the tehsils stored for mDistrictCode behind a progress dialog.
     * onPostExecute only dismisses the dialog and does nothing with the list.
     */
    private class DB_Select_Tehsil_AsyncTask extends AsyncTask<Void, Void, ArrayList<GenericDropDownEntity>> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            try {
                // The dialog is built from mContext, so that context has to be able to host a
                // dialog. Any failure is logged and the task carries on without one.
                pd = new ProgressDialog(mContext);
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage("Loading...");
                pd.show();
            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_Tehsil_AsyncTask-onPreExecute() "+ staticUtilsMethods.getStackTrace(ex));
            }
        }
        @Override
        protected ArrayList<GenericDropDownEntity> doInBackground(Void... params) {
            new MastersDBMethods(mContext);

            // The placeholder "Select Tehsil" with id 0 is added first, so the list is never
            // empty. Example: two stored tehsils give three entries, with the placeholder at index
            // 0.
            ArrayList<GenericDropDownEntity> aTehsilList = new ArrayList<GenericDropDownEntity>();
            GenericDropDownEntity select = new GenericDropDownEntity();
            select.id = 0;
            select.value = "Select Tehsil";
            aTehsilList.add(select);

            try {
                MastersDBMethods.CheckAndCreateTehsilTables();
                // Each stored row maps ref_code to id, display_name to value and sub_code to
                // ref_id. On an exception, the entries already added are returned.
                ArrayList<MastersEntity> aList = MastersDBMethods.SelectRecords_Tehsil(mDistrictCode);
                for (MastersEntity oData : aList) {
                    GenericDropDownEntity entity = new GenericDropDownEntity();
                    entity.id = oData.ref_code;
                    entity.value = oData.display_name;
                    entity.ref_id = oData.sub_code;
                    aTehsilList.add(entity);
                }
            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_Tehsil_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }

            // Returned even when the select failed, so the placeholder alone stands for "nothing
            // found".
            return aTehsilList;
        }
        @Override
        protected void onPostExecute(ArrayList<GenericDropDownEntity> result) {
            try {
                // If the dialog was never created, pd is null; the exception from dismiss is
                // caught and logged.
                pd.dismiss();
            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_Tehsil_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Stores the tehsils of mDistrictCode and then tells the requesting fragment to reload its
     * tehsil list for that district.
     */
    private class DB_Insert_Tehsil_AsyncTask extends AsyncTask<Master_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Master_data[]... params) {
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop and create run first, then the rows for mDistrictCode are cleared, and only
            // after that are the new rows inserted.
            dbMethod.DropTehsilTable();
            dbMethod.CheckAndCreateTehsilTables();

            // Uses the district code saved by the last GetTehsilMaster call, not one carried in
            // the response.
            dbMethod.ClearTehsilByDistrictCodeTables(mDistrictCode);

            Master_data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Master_data aData = new Master_data();
                    aData.MST_CODE = oRows[i].MST_CODE;
                    aData.CODE = oRows[i].CODE;
                    aData.NAME = oRows[i].NAME;
                    aData.SUB_CODE = oRows[i].SUB_CODE;
                    aData.REC_STATE = oRows[i].REC_STATE;
                    //Insert Data Records
                    dbMethod.InsertRecords_Tehsil(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after all inserts. QuickEnquiry and CustomerDetails are the
            // only requesters that get a call; ExcCustomerDetails or null gets none.
            if(mRequestingFragment == RequestingFragment.CustomerDetails) {
                enquiryFragment_CustomerDetails.SetTehsil(mDistrictCode);
            }
            else if(mRequestingFragment == RequestingFragment.QuickEnquiry) {
                quickEnquiryFragment.SetTehsil(mDistrictCode);
            }
        }
    }

    /**
     * Stores the districts of mStateCode and then tells the requesting fragment to reload its
     * district list for that state.
     */
    private class DB_Insert_District_AsyncTask extends AsyncTask<Master_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Master_data[]... params) {
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            dbMethod.DropDistrictTable();
            dbMethod.CheckAndCreateDistrictTables();

            // The clear step runs after the table is recreated, so it uses the state code saved by
            // the last GetDistrictMaster call.
            dbMethod.ClearDistrictByStateCodeTables(mStateCode);

            Master_data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Master_data aData = new Master_data();
                    aData.MST_CODE = oRows[i].MST_CODE;
                    aData.CODE = oRows[i].CODE;
                    aData.NAME = oRows[i].NAME;
                    aData.SUB_CODE = oRows[i].SUB_CODE;
                    aData.REC_STATE = oRows[i].REC_STATE;
                    //Insert Data Records
                    dbMethod.InsertRecords_District(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Written as two separate ifs, but mRequestingFragment holds one value, so at most one
            // fragment is called.
            if(mRequestingFragment == RequestingFragment.CustomerDetails) {
                enquiryFragment_CustomerDetails.SetDistrict(mStateCode);
            }
            if(mRequestingFragment == RequestingFragment.QuickEnquiry) {
                quickEnquiryFragment.SetDistrict(mStateCode);
            }
        }
    }

    /**
     * Ensures the TM list table exists and loads it into aController.jdUserMasters. It runs as the
     * offline fallback and after each JD user insert.
     */
    private class DB_Select_JDUser_AsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                new MastersDBMethods(mContext);

                //Create TM list table if not exists
                MastersDBMethods.CheckAndCreateTMListTables();
                // Once this returns a non-null list, SetJDUserMaster's null check stops all
                // further fetches.
                aController.jdUserMasters = MastersDBMethods.SelectRecords_TM();

            }catch(Exception ex){
                staticUtilsMethods.LogIt("MastersController-DB_Select_JDUser_AsyncTask-doInBackground() "+ staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Valid rows deserialize as Jduser_data and go to DB_Insert_JDUser_AsyncTask, which then
     * reloads jdUserMasters.
     */
    public void parseJDUserMasters1(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                Jduser_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Jduser_data[].class);
                                if(oRows.length != 0) {
                                    new DB_Insert_JDUser_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Rebuilds the TM list table, storing m_sys_cd, m_display_name and m_usr_id from each row,
     * then reloads the controller's list.
     */
    private class DB_Insert_JDUser_AsyncTask extends AsyncTask<Jduser_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Void doInBackground(Jduser_data[]... params) {
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            // Drop before create before insert, so the reloaded list matches the latest response
            // only.
            dbMethod.DropTMListTable();
            dbMethod.CheckAndCreateTMListTables();

            Jduser_data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Jduser_data aData = new Jduser_data();
                    aData.m_sys_cd = oRows[i].m_sys_cd;
                    aData.m_display_name = oRows[i].m_display_name;
                    aData.m_usr_id = oRows[i].m_usr_id;
                    //Insert Data Records
                    dbMethod.InsertRecords_TMList(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Chained after the inserts so that the select reads the finished table. This is also
            // the point at which jdUserMasters becomes non-null after a network fetch.
            new DB_Select_JDUser_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches the DSE assigned to a village. The code is saved in mTehsilCode and the requester is
     * recorded the same way as for the district fetch.
     */
    public void GetDSEbyVillageMaster(int mTehsil_code,int fragment){
        try{
            mTehsilCode = mTehsil_code;
            if(fragment == 1)
                mRequestingFragment = RequestingFragment.QuickEnquiry;
            else if(fragment == 2)
                mRequestingFragment = RequestingFragment.CustomerDetails;

            //Checking Internet Connection or not
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // The argument goes under the key p_village, with the user and dealer codes, under
                // 158.
                param.put("p_village", mTehsil_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/GetDseByVillage?token=YOUR_API_TOKEN", false, "", param, 158);
            } else {
                // Offline, the user only sees the message dialog.
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Error", "Data not available. Enable internet and try again later.");
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetTehsilMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Nothing is written to the database here. The first returned row's DSE code goes straight
     * into the controller.
     */
    public void parseDSEbyVillageMasters(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                DSE_By_Village_data[] oRows = gson.fromJson(oMastersData.rows.toString(), DSE_By_Village_data[].class);
                                if (oRows.length != 0) {
                                    // Example: for rows [{f_sys_cd_dse: A}, {f_sys_cd_dse: B}],
                                    // DSE_By_Village becomes A and B is ignored.
                                    aController.DSE_By_Village = oRows[0].f_sys_cd_dse;
                                    // Only QuickEnquiry is notified. With CustomerDetails as
                                    // requester, the value is stored without any callback.
                                    if(mRequestingFragment == RequestingFragment.QuickEnquiry) {
                                        quickEnquiryFragment.setDSEbyVillage();
                                    }
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Saves the tehsil code and requester, then fetches that tehsil's villages.
     * DB_Insert_Village_AsyncTask uses both values later.
     */
    public void GetVillageMaster(int mTehsil_code,int fragment){
        try{
            mTehsilCode = mTehsil_code;
            if(fragment == 1)
                mRequestingFragment = RequestingFragment.QuickEnquiry;
            else if(fragment == 2)
                mRequestingFragment = RequestingFragment.CustomerDetails;

            //Checking Internet Connection or not
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // Sends the tehsil code under p_Tehsil_cd, with the user and dealer codes, under
                // 157.
                param.put("p_Tehsil_cd", mTehsil_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getVillages?token=YOUR_API_TOKEN", false, "", param, 157);
            } else {
                // Offline, the only result is the message dialog.
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Error", "Data not available. Enable internet and try again later.");
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetTehsilMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }


    /**
     * Valid rows deserialize as Master_data and go to DB_Insert_Village_AsyncTask.
     */
    public void parseVillageMasters(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                MasterAPIData oMastersData = gson.fromJson(r.toString(), MasterAPIData.class);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                Master_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Master_data[].class);
                                if (oRows.length != 0) {
                                    new DB_Insert_Village_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, oRows);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }

    /**
     * Stores the villages of mTehsilCode and then tells the requesting fragment to reload its
     * village list for that tehsil.
     */
    private class DB_Insert_Village_AsyncTask extends AsyncTask<Master_data[], Void, Void> {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Void doInBackground(Master_data[]... params) {
            MastersDBMethods dbMethod = new MastersDBMethods(mContext);
            dbMethod.DropVillageTable();
            dbMethod.CheckAndCreateVillageTables();

            // mTehsilCode is also written by GetDSEbyVillageMaster and GET_BranchState, so either
            // call made before this runs changes which code is cleared and reported.
            dbMethod.ClearVillageByTehsilCodeTables(mTehsilCode);

            Master_data[] oRows = params[0];
            if(oRows != null) {
                for (int i = 0; i < oRows.length; i++) {
                    Master_data aData = new Master_data();
                    aData.MST_CODE = oRows[i].MST_CODE;
                    aData.CODE = oRows[i].CODE;
                    aData.NAME = oRows[i].NAME;
                    aData.SUB_CODE = oRows[i].SUB_CODE;
                    aData.REC_STATE = oRows[i].REC_STATE;
                    //Insert Data Records
                    dbMethod.InsertRecords_Village(aData);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // QuickEnquiry and CustomerDetails are the only requesters called, and they receive
            // the same tehsil code that scoped the clear step.
            if(mRequestingFragment == RequestingFragment.CustomerDetails) {
                enquiryFragment_CustomerDetails.SetVillage(mTehsilCode);
            }
            else if(mRequestingFragment == RequestingFragment.QuickEnquiry) {
                quickEnquiryFragment.SetVillage(mTehsilCode);
            }
        }
    }

    /**
     * Fetches the branch state for a tehsil. It overwrites mTehsilCode and the requester, although
     * its own parse uses neither.
     */
    public void GET_BranchState(int mTehsil_code,int fragment){
        try{
            mTehsilCode = mTehsil_code;
            if(fragment == 1)
                mRequestingFragment = RequestingFragment.QuickEnquiry;
            else if(fragment == 2)
                mRequestingFragment = RequestingFragment.CustomerDetails;

            //Checking Internet Connection or not
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<Object, Object>();
                param.put("p_usr_cd", aController.loggedInUser.ref_code);
                param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                // Sends the tehsil code under p_teh_cd with the user and dealer codes, under 164.
                param.put("p_teh_cd", mTehsil_code);
                HttpAsyncTask_JSON ob = new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems-api.example/EMSAPI/getBranchState?token=YOUR_API_TOKEN", false, "", param, 164);
            } else {
                // Offline, the user sees the message dialog and m_ref_name keeps its old value.
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost: ", "Error", "Data not available. Enable internet and try again later.");
            }
        }catch(Exception ex){ staticUtilsMethods.LogIt("MastersController-GetTehsilMaster() "+ staticUtilsMethods.getStackTrace(ex)); }
    }

    /**
     * Nothing is stored in the database here. The first row's m_ref_name is written straight into
     * the controller.
     */
    public void parseGET_BranchState(Object r, int requestCode){

        try{

            if(r!=null) {
                Gson gson = new GsonBuilder().create();

                // Parsed into GetBranchState rather than MasterAPIData. The same ErrorCode, status
                // and rows checks follow.
                GetBranchState oMastersData = gson.fromJson(r.toString(), GetBranchState.class);
                Log.i("parseGET_BranchState",oMastersData.rows);
                if(oMastersData!=null) {
                    if(oMastersData.ErrorCode==200){
                        if(oMastersData.status == 200) {
                            if(oMastersData.rows.length() != 0) {
                                // rows is parsed a second time from its string form into the typed
                                // array, as in the other parse methods.
                                Get_Branch_State_data[] oRows = gson.fromJson(oMastersData.rows.toString(), Get_Branch_State_data[].class);
                                if (oRows.length != 0) {
                                        // Example: with two returned rows, only the first row's
                                        // m_ref_name is kept. No fragment is notified, so callers
                                        // read aController.m_ref_name on their own.
                                        aController.m_ref_name=oRows[0].m_ref_name;

                                        Log.i("valuecheckmref123",aController.m_ref_name);
                                }
                            }
                        }else
                            staticUtilsMethods.ToastShow(aController.m_context, oMastersData.msg, false);
                    } else
                        staticUtilsMethods.ToastShow(aController.m_context,"Internet issue, please try again.", false);
                }
            }else staticUtilsMethods.ToastShow(aController.m_context,"No response.",true);
        }catch(Exception ex){
            staticUtilsMethods.LogIt("Error "+ex.getMessage());
        }
    }
}
