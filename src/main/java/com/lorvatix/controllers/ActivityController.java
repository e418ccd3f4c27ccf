/*
 * Fetches dashboard figures from a remote JSON API, caches each result set in a local SQLite table
 * and passes the cached rows to a dashboard or DSE performance screen registered through the two
 * setters. Each request method builds a parameter map from its arguments, app-wide state and, in
 * most cases, the static DashBoardFragment hierarchy, then creates an HttpAsyncTask_JSON with its
 * own request code. Each parse method checks ErrorCode and status, deserializes rows with Gson and
 * starts an insert task that writes one table, then a select task that feeds the screen.
 * Leadership requests run as a chain in which a select task issues the next request.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DSE_Performance;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.LeadershipDashDseEntity;
import com.lorvatix.entities.LeadershipDashExtraEntity;
import com.lorvatix.entities.LeadershipDashFirstData;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import android.util.Log;
import android.widget.Toast;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.ems.DashBoardFragment.DashboardHierarchy;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.PScntEntity;
import java.sql.DriverManager;
import com.lorvatix.entities.DashEnqByActvEntity;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import java.text.DecimalFormat;

/**
 * Each request method returns as soon as its HttpAsyncTask_JSON has been created. The screen
 * changes only later, after a parse method has been given the response and its insert task and
 * select task have both run, in that order. The request methods read the static DashBoardFragment
 * hierarchy at call time, so the hierarchy has to be set correctly when a request is built, not
 * when its response arrives.
 */
public class ActivityController {
    
    /**
     * Context for the network checks, most toasts, the progress dialog and every DB helper created
     * here; several parse methods show their toasts through aController.m_context instead.
     */
    public Context mContext;
    /**
     * App-wide object. It supplies the logged-in user, branch code br_cd, productCat, selectedDSE,
     * selectedDlrUsr and m_context. Almost every request and parse method dereferences it, so it
     * must be non-null before any of them runs.
     */
    public gApps aController;
    /**
     * Callback passed to every HttpAsyncTask_JSON created here, together with a numeric request
     * code; every request method in this class uses a different code.
     */
    public IHttpAsyncTask_JSON mAsyncTask;
    /**
     * Set up in the constructor with a wait message and with touches outside the dialog ignored.
     */
    public ProgressDialog pd;
    /**
     * Every dashboard and leadership select task hands its rows to this fragment, and several
     * parse methods set its chart headers directly. It stays null until SetDashboardInstance is
     * called, and in that state those calls throw into catch blocks that only log.
     */
    public DashBoardFragment mBoardFragment;
    /**
     * Target of DB_Select_AsyncTask; until SetDSEPerformanceInstance is called the activity update
     * throws and is only logged.
     */
    public DSE_Performance dse_Performance;
    public String mdate;
    public int mp_dtag, muser_cd, mdse_cd, mdlr_cd;
    /**
     * The ActivityDBMethods insert tasks replace this field, and so do the non-200 branches of the
     * dashboard parse methods. The matching select tasks call instance methods on whatever helper
     * it holds when they run.
     */
    public ActivityDBMethods dbMethods;
    LoginDBMethods loginDBMethods;
    /**
     * DashBoardDBMethods counterpart of dbMethods. Every chart and leadership insert task replaces
     * it, and the selects that use instance methods read through the helper assigned last, which
     * may belong to another insert task running on the thread pool.
     */
    DashBoardDBMethods dbMethod;
    private Object Tag;



    /**
     * Keeps the context, app object and response callback and prepares the progress dialog. It
     * sends no request and leaves both screen references null, so one of the setters below has to
     * follow before any response is parsed.
     */
    public ActivityController(Context context, gApps mController, IHttpAsyncTask_JSON asyncTask_json){
        mContext=context;
        aController = mController;
        mAsyncTask=asyncTask_json;
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);

    }
    /**
     * Call this before any dashboard or leadership response is parsed, because the parse methods
     * set headers on this fragment and the select tasks deliver their rows to it.
     */
    public void SetDashboardInstance(DashBoardFragment dfragment){
        mBoardFragment=dfragment;
    }

    /**
     * Call this before an activity response is parsed, because DB_Select_AsyncTask delivers its
     * rows only to this instance.
     */
    public void SetDSEPerformanceInstance(DSE_Performance dsePerformance) {
        dse_Performance=dsePerformance;
    }
    /**
     * Requests DSE activity figures for a date range, using request code 125. Offline, nothing is
     * sent and the screen is not touched. Any exception, such as a null loggedInUser, is logged
     * with its stack trace and then dropped.
     */
    public void SetActivityData(int br_cd, int po_cd, int usr_cd, String from_date, String to_date, int tag){
        try{
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                // p_usr_cd depends on the logged-in role code: 8 sends usr_cd, 1 sends br_cd, and
                // any other role sends the map without the key. Example: role 1 with br_cd 12 and
                // usr_cd 40 sends p_usr_cd 12.
                if(aController.loggedInUser.role_cd==8){
                    paramMap.put("p_usr_cd", usr_cd);
                }else if(aController.loggedInUser.role_cd==1){
                    paramMap.put("p_usr_cd", br_cd);
                }
                paramMap.put("p_fromdate", from_date);
                paramMap.put("p_todate", to_date);paramMap.put("p_tag", tag);
                // The task is only constructed here and no reference to it is kept; the method
                // returns without waiting for a reply.
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://api-host.example/EMSAPI/getDB_DSEData?token=YOUR_API_TOKEN", Boolean.FALSE, "", paramMap, 125);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Turns the activity response into local rows. Only ErrorCode 200 together with status 200
     * stores new data. Status 100 and every other status take identical steps: the activity table
     * is dropped, the DSE screen is refreshed from it, and the server's msg is shown.
     */
    public void parseActivityData(Object result,int InstanceNum) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                // The envelope is read from result.toString(), so result may be a JSON string or
                // any object whose toString yields the envelope. A malformed body throws here, and
                // the catch at the end only logs it.
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata != null) {
                    // ErrorCode is checked before status. Example: ErrorCode 200 with status 500
                    // still clears the table and shows msg, while ErrorCode 500 only shows the
                    // fixed network message.
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status == 200) {
                            // The rows are parsed a second time from their string form into the
                            // entity array. The whole array goes to one insert task on the serial
                            // executor, so a later response's rows replace an earlier one's.
                            ActivityEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), ActivityEntity[].class);
                            // When this insert finishes, its onPostExecute starts
                            // DB_Select_AsyncTask, which passes the stored rows to
                            // dse_Performance.
                            DB_Insert__AsyncTask lobj = new DB_Insert__AsyncTask();
                            lobj.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,entityDetails);

                        } else if (mydata.status == 100) {
                            // The helper created here is only stored in dbMethods, and DropTable
                            // is called statically. The select that follows then reads whatever
                            // SelectRecords returns once the old rows are gone, so the screen is
                            // refreshed instead of keeping figures from an earlier response.
                            dbMethods = new ActivityDBMethods(mContext);
                            ActivityDBMethods.DropTable();/*Delete old data  from sqlLite DB*/
                            new DB_Select_AsyncTask().execute();/*get  data  from sqlLite DB*/
                            staticUtilsMethods.ToastShow(mContext, mydata.msg, false);
                        }
                        else {
                            dbMethods = new ActivityDBMethods(mContext);
                            ActivityDBMethods.DropTable();/*Delete old data  from sqlLite DB*/
                            new DB_Select_AsyncTask().execute();/*get  data  from sqlLite DB*/
                            staticUtilsMethods.ToastShow(mContext, mydata.msg, false);
                        }
                    } else {
                        // An ErrorCode other than 200 shows the fixed network message and leaves
                        // both the table and the screen as they were.
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                // A null response is the only case in this method that passes true as ToastShow's
                // last argument.
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception ex) {
            // Only the exception message is logged here, not the stack trace that the request
            // methods log.
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }
    /*fetch records Asynchronously*/
    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Object doInBackground(Void... sqlite) {
            return ActivityDBMethods.SelectRecords();
        }
        @Override
        protected void onPostExecute(final Object result) {
            try {
                    // Raw unchecked cast. A result that is not an ArrayList, or an unset
                    // dse_Performance, throws here; the exception is only logged and the screen
                    // keeps its previous content.
                    ArrayList arrayList = (ArrayList) result;
                    dse_Performance.getsetDailyData(arrayList);
            }
            catch (Exception ex){
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Second step of the leadership chain, using request code 140.
     * DB_Select_LeadershipFirstData_AsyncTask calls it with the fields stored by setLeadershipDash
     * once the first-row data is on screen. This method stores nothing itself.
     */
    public void setLeadershipDash1(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                // p_rq_usr_cd keeps roleUserCd only when exactly one login record exists; any
                // other count sends 0. Example: roleUserCd 57 with two login rows sends
                // p_rq_usr_cd 0.
                if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
                // The branch-level views (DEALER, GM, BM and TL) send the app's br_cd, while DSE
                // and any other hierarchy send branch 0. The hierarchy is the static fragment
                // value at the moment of this call.
                if(DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                // Area and state codes are fixed at 0 in all five leadership steps.
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", user_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", date);
                paramMap.put("p_tag", tag);
                Url="https://api-host.example/EMSAPI/secondRow_addsc?token=YOUR_API_TOKEN";
                // No p_prod_cate is sent at this step; setLeadershipDash is the only leadership
                // step that includes the product category.
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 140);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles the DSE-level leadership rows. Rows go to DB_Insert_LeadershipDseData_AsyncTask only
     * when both the raw rows and the parsed array are non-empty. An empty result stops silently,
     * with no toast, and because the next leadership step is requested only from the select task,
     * the chain also stops there.
     */
    public void parseLeadershipDashboardDse(Object result,int InstanceNum) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata!= null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status == 200) {
                            // rows.length() is checked before Gson runs and the parsed length is
                            // checked after it, so an empty list never reaches the insert task and
                            // the DSE table keeps whatever it held before.
                            if(mydata.rows.length() != 0) {
                                LeadershipDashDseEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashDseEntity[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipDseData_AsyncTask lobj = new DB_Insert_LeadershipDseData_AsyncTask();
                                    // Runs on the thread pool, so it may overlap other insert
                                    // tasks that also replace the shared dbMethod field.
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }

                        }  else {
                            // A status other than 200 shows msg through the app object's context
                            // rather than mContext, and the chain ends here.
                            staticUtilsMethods.ToastShow(aController.m_context, mydata.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                // A null response also ends the chain, because no insert runs and so no select
                // step follows to request the next step.
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }
    /**
     * Fifth leadership step, using request code 148. DB_Select_LeadershipExtraDseData2_AsyncTask
     * calls it, and it builds the same parameters as the other chained steps.
     */
    public void setLeadershipDash4(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                // Same login-record rule as the other steps: any record count other than one
                // replaces roleUserCd with 0 before it is sent.
                if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
                if(DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", user_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", date);
                paramMap.put("p_tag", tag);
                Url="https://api-host.example/EMSAPI/secondRow_s3?token=YOUR_API_TOKEN";
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 148);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles the rows of the last leadership step. It differs from parseLeadershipDashboardExtra
     * only in the insert task it starts, DB_Insert_LeadershipExtraData3_AsyncTask, whose select
     * updates the screen and requests nothing further, so the chain ends after it.
     */
    public void parseLeadershipDashboardExtra3(Object result,int InstanceNum) {
        try {
            if (result!= null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata!= null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status== 200) {
                            if(mydata.rows.length()!= 0) {
                                LeadershipDashExtraEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashExtraEntity[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipExtraData3_AsyncTask lobj = new DB_Insert_LeadershipExtraData3_AsyncTask();
                                    // Thread-pool execution, as in the other leadership parse
                                    // methods; nothing here orders it against other insert tasks
                                    // that are still running.
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }
                        }  else {
                            staticUtilsMethods.ToastShow(aController.m_context, mydata.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }
    /**
     * Fourth leadership step, using request code 147. DB_Select_LeadershipExtraDseData_AsyncTask
     * calls it with the stored fields after the extra rows are shown.
     */
    public void setLeadershipDash3(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
                if(DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", user_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", date);
                paramMap.put("p_tag", tag);
                Url="https://api-host.example/EMSAPI/secondRow_s2?token=YOUR_API_TOKEN";
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 147);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles the rows that precede the fifth request. DB_Insert_LeadershipExtraData2_AsyncTask
     * writes them without dropping a table first, and its select task then calls
     * setLeadershipDash4.
     */
    public void parseLeadershipDashboardExtra2(Object result,int InstanceNum) {
        try {
            if (result!= null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata!= null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status== 200) {
                            if(mydata.rows.length()!= 0) {
                                LeadershipDashExtraEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashExtraEntity[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipExtraData2_AsyncTask lobj = new DB_Insert_LeadershipExtraData2_AsyncTask();
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }
                        }  else {
                            staticUtilsMethods.ToastShow(aController.m_context, mydata.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }
    /**
     * Third leadership step, using request code 141. DB_Select_LeadershipDseData_AsyncTask calls
     * it once the DSE rows are on screen.
     */
    public void setLeadershipDash2(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
                if(DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", user_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", date);
                paramMap.put("p_tag", tag);
                Url="https://api-host.example/EMSAPI/secondRow_s1?token=YOUR_API_TOKEN";
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 141);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles rows for the extra leadership table. DB_Insert_LeadershipExtraData_AsyncTask drops
     * and recreates that table before writing, and its select task then calls setLeadershipDash3.
     */
    public void parseLeadershipDashboardExtra(Object result,int InstanceNum) {
        try {
            if (result!= null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata!= null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status== 200) {
                            if(mydata.rows.length()!= 0) {
                                LeadershipDashExtraEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashExtraEntity[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipExtraData_AsyncTask lobj = new DB_Insert_LeadershipExtraData_AsyncTask();
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }
                        }  else {
                            staticUtilsMethods.ToastShow(aController.m_context, mydata.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }
    /**
     * These fields hold the arguments of the most recent setLeadershipDash call. The select tasks
     * read them when they issue setLeadershipDash1 through setLeadershipDash4, so calling
     * setLeadershipDash again while a chain is in progress changes the parameters of every step
     * still to come.
     */
    private int p_tag;
    public String p_date;
    private int ref_cd, req_user;

    /**
     * Starts the leadership chain with request code 139. Each later step is requested only after
     * the previous step's rows have been stored and shown, so one call here can lead to as many as
     * five requests, one after another.
     */
    public void setLeadershipDash(int ref_cd, int p_tag, String p_date, int roleUserCd){
        try{
            // The arguments are stored before the network check, so they change even when the
            // device is offline and nothing is sent.
            this.ref_cd = ref_cd;
            this.p_tag = p_tag;
            this.p_date = p_date;
            // req_user keeps the caller's value because it is stored before the login-record check
            // below resets the local copy; each chained step applies that check again on its own.
            this.req_user = roleUserCd;
            String Url="";
            if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> paramMap =new HashMap<Object, Object>();
                if(DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", ref_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", p_date);
                paramMap.put("p_tag", p_tag);
                // Only this first step of the chain sends the app's product category.
                paramMap.put("p_prod_cate",aController.productCat);
                Url="https://api-host.example/EMSAPI/firstRow?token=YOUR_API_TOKEN";
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 139);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles the first-row leadership data. Non-empty rows go to
     * DB_Insert_LeadershipFirstData_AsyncTask, whose select task shows them and then calls
     * setLeadershipDash1 to continue the chain. An empty, failed or null response stops the chain
     * at this point.
     */
    public void parseLeadersipDashboardFirst(Object result, int InstanceNum) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata != null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status == 200) {
                            if(mydata.rows.length()!=0) {
                                LeadershipDashFirstData[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashFirstData[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipFirstData_AsyncTask lobj = new DB_Insert_LeadershipFirstData_AsyncTask();
                                    // The insert starts on the thread pool; the select that
                                    // follows and the next request are both started from
                                    // onPostExecute on the main thread.
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }

                        }  else {
                            staticUtilsMethods.ToastShow(aController.m_context, mydata.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }




    /**
     * Handles the general statistics card. Once a non-null response parses, the header text is set
     * before the envelope is checked, so the heading appears even when ErrorCode or status reports
     * a failure. With a null mBoardFragment the exception is thrown at that point and the response
     * is dropped after logging.
     */
    public void parseLeadershipDashbGnrlStat(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                mBoardFragment.gnrlStatiscticsHeader.setText("General Statistics");
                if (mdata != null) {
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            if (mdata.rows.length() != 0) {

                                LeaderDashGnrlStatEntity[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashGnrlStatEntity[].class);

                                if (entityLst.length != 0) {





                                    // The explicit two-level array matches the task's varargs
                                    // parameter: the row array arrives as the first element,
                                    // exactly as if it had been passed directly.
                                    new DB_Insert_LeadershipGnrlStatData_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LeaderDashGnrlStatEntity[][] { entityLst });

                                }
                            }
                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, mdata.msg,
                                    false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context,
                                "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context,
                        "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Requests the general statistics card with request code 142. rqUsrCd is sent unchanged, with
     * no login-record check, and iLevel goes out as p_lvl, a key that no other request in this
     * class sends.
     */
    public void setGenearlStat(int usrCd, int iUserTag, String sDate, int rqUsrCd, int iLevel) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_rq_usr_cd", rqUsrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);
                postDataParams.put("p_lvl", iLevel);


                // Same branch rule as the leadership steps: br_cd for DEALER, GM, BM and TL, and 0
                // for every other hierarchy.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                // productCat is read from the app object when the request is built, so changing
                // the category only affects requests made afterwards.
                postDataParams.put("p_prod_cate", aController.productCat);


                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/getGeneralStatisticsEx?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 142);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Handles the rows for the lost reasons chart. The flow matches parseLeadershipDashbGnrlStat,
     * including setting the header before the envelope checks, but uses its own entity, insert
     * task and table.
     */
    public void parseLeadershipDashbLostRsn(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                mBoardFragment.lostRsnHeader.setText("Lost Reasons");
                if (mdata != null) {
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            if (mdata.rows.length() != 0) {

                                LeaderDashLostRsnEntity[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashLostRsnEntity[].class);

                                if (entityLst.length != 0) {



                                    // The insert drops and recreates the lost-reason table, and
                                    // its select then calls prepareLeadershipLoastRsn on the
                                    // fragment.
                                    new DB_Insert_LeadershipLostRsnData_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LeaderDashLostRsnEntity[][]{entityLst});

                                }
                            }
                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, mdata.msg,
                                    false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context,
                                "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context,
                        "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Requests lost-reason data with request code 143. The parameters match setGenearlStat except
     * that no level is sent, and rqUsrCd again goes out unchanged.
     */
    public void setLostRsnBar(int usrCd, int iUserTag, String sDate, int rqUsrCd) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_rq_usr_cd", rqUsrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);

                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                postDataParams.put("p_prod_cate", aController.productCat);


                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/chartLostReason?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 143);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Handles the lost-to-competitors rows. Empty rows or an empty parsed array end silently, so
     * the chart keeps whatever its select last delivered.
     */
    public void parseLeadershipDashbLostCompt(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                mBoardFragment.lostComptHeader.setText("Lost To Competitors");
                if (mdata != null) {
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            if (mdata.rows.length() != 0) {

                                LeaderDashLostComptEntity[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashLostComptEntity[].class);

                                if (entityLst.length != 0) {



                                    // The insert copies title and share for each row; its select
                                    // then calls prepareLeadershipLoastCompt.
                                    new DB_Insert_LeadershipLostComptData_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LeaderDashLostComptEntity[][]{entityLst});

                                }
                            }
                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, mdata.msg,
                                    false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context,
                                "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context,
                        "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Requests the lost-to-competitors chart with request code 144, using the same parameter set
     * as setLostRsnBar.
     */
    public void setLostComptGraph(int usrCd, int iUserTag, String sDate, int rqUsrCd) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_rq_usr_cd", rqUsrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);

                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                postDataParams.put("p_prod_cate", aController.productCat);


                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/chartLost?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 144);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Handles the most popular models rows. DB_Insert_LeadershipMostPopModelsData_AsyncTask copies
     * seven fields for each row before the chart is rebuilt.
     */
    public void parseLeadershipDashbMostPopModels(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                mBoardFragment.mostpopModelHeader.setText("Most Popular Models");
                if (mdata != null) {
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            if (mdata.rows.length() != 0) {

                                LeaderDashMostPopModels[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashMostPopModels[].class);

                                if (entityLst.length != 0) {



                                    new DB_Insert_LeadershipMostPopModelsData_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LeaderDashMostPopModels[][]{entityLst});

                                }
                            }
                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, mdata.msg,
                                    false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context,
                                "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context,
                        "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Requests the most popular models chart with request code 146. Of the chart requests in this
     * group, it is the only one that applies the login-record check to rqUsrCd.
     */
    public void setMostPopModelsGraph(int usrCd, int iUserTag, String sDate, int rqUsrCd) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                // The requested user is only sent when exactly one login record exists
                if(LoginDBMethods.CheckRecordCount() == 1){
                    postDataParams.put("p_rq_usr_cd", rqUsrCd);
                }else{
                    postDataParams.put("p_rq_usr_cd", 0);
                }

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);

                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                postDataParams.put("p_prod_cate", aController.productCat);


                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/chartModels?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 146);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Handles the deliveries-by-source rows, with the same header, envelope and emptiness checks
     * as the other leadership charts.
     */
    public void parseLeadershipDashbrdDlvryBySrc(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                mBoardFragment.dlvryBySrcHeader.setText("Deliveries By Source");
                if (mdata != null) {
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            if (mdata.rows.length() != 0) {

                                LeaderDashDlvryBysrcEntity[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashDlvryBysrcEntity[].class);

                                if (entityLst.length != 0) {



                                    new DB_Insert_LeadershipDlvryBySrcData_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new LeaderDashDlvryBysrcEntity[][]{entityLst});

                                }
                            }
                        } else {
                            staticUtilsMethods.ToastShow(aController.m_context, mdata.msg,
                                    false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(aController.m_context,
                                "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(aController.m_context,
                        "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Requests the deliveries-by-source chart with request code 145; rqUsrCd is passed through
     * unchanged.
     */
    public void setDlvryBySrcGraph(int usrCd, int iUserTag, String sDate, int rqUsrCd) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_rq_usr_cd", rqUsrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);

                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                postDataParams.put("p_prod_cate", aController.productCat);

                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/chartDelivered?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 145);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    //Dashboard Api
    public void SetDashData(int rqDLrCD, int rqBRCd, int rqUsrCd, int iUserTag, String sDate) {

        // Builds the main dashboard request, using request code 133. The dealer, requested-user,
        // user-tag and DSE keys each follow their own rule below, based on the role code and the
        // static current hierarchy. The branch is sent without any hierarchy check.
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                // Role codes 8, 1, 11, 12 and 13 always send the logged-in user's own DLR_CD;
                // every other role sends the caller's rqDLrCD.
                if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11
                        || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13){
                    postDataParams.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                }else{
                    postDataParams.put("p_dlr_cd", rqDLrCD);
                }

                // For role codes 1, 11, 12 and 13, an rqUsrCd of -1 is replaced by the logged-in
                // ref_code, or by DLR_CD in DEALER view. Example: role 11 with rqUsrCd -1 in TL
                // view sends ref_code; the same call with rqUsrCd 45 sends 45.
                if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    if (rqUsrCd == -1) {
                        if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                            postDataParams.put("p_RqUsr", aController.loggedInUser.DLR_CD);
                        }else{
                            postDataParams.put("p_RqUsr", aController.loggedInUser.ref_code);
                        }
                    } else {
                        if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                            postDataParams.put("p_RqUsr", aController.loggedInUser.DLR_CD);
                        }else{
                            postDataParams.put("p_RqUsr", rqUsrCd);
                        }
                    }
                } else {
                    // Other roles, including 8, send rqDLrCD in DEALER view and rqUsrCd in every
                    // other view, so a -1 passes through unchanged.
                    if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                        postDataParams.put("p_RqUsr", rqDLrCD);
                    }else{
                        postDataParams.put("p_RqUsr", rqUsrCd);
                    }
                }

                // User tag by hierarchy: DEALER is 1, DSE is 2, GM, BM or TL is 3, and anything
                // else is 0. SetDashDataDetail uses the same mapping.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                    postDataParams.put("p_utag", 1);
                }else if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE){
                    postDataParams.put("p_utag", 2);
                }else if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_utag", 3);
                }else {
                    postDataParams.put("p_utag", 0);
                }


                // Unlike most requests in this class, the branch code here is sent for every
                // hierarchy, DSE included.
                postDataParams.put("p_branch_cd", aController.br_cd);


                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                // Only the DSE view names a DSE; every other view sends 0.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE){
                    postDataParams.put("p_dse_cd", rqUsrCd);
                }else{
                    postDataParams.put("p_dse_cd",0);
                }

                postDataParams.put("p_date", sDate);
                postDataParams.put("p_dtag", iUserTag);
                postDataParams.put("p_prod_cate", aController.productCat);
                // The logged-in ref_code is sent under its own key in addition to p_RqUsr, even
                // when both carry the same value.
                postDataParams.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);

                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/getDashboardMain?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 133);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }



    //Dash Main data received method
    public void parseDashData(Object response, int service_tag) {
        // Handles the main dashboard response. Status 200 stores the rows as they are, with no
        // emptiness check. Any other status clears the main table, still runs the insert task with
        // no batch, and shows the server's msg.
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                if (objSyncMaster != null) {
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            DashMainEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashMainEntity[].class);
                            DB_Insert__AsyncTask1 dbAsync = new DB_Insert__AsyncTask1();
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashMain();

                            // The insert runs even with nothing to write so that its
                            // drop-and-create and its follow-up select still happen. Indexing the
                            // empty outer array throws inside doInBackground's try and is logged,
                            // and onPostExecute then refreshes the screen from the recreated
                            // table.
                            DB_Insert__AsyncTask1 dbAsync = new DB_Insert__AsyncTask1();
                            // execute() uses AsyncTask's default executor, unlike the thread-pool
                            // executor used on the status 200 path.
                            dbAsync.execute(new DashMainEntity[][]{});

                            staticUtilsMethods.ToastShow(mContext, objSyncMaster.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    //Dash Deliverd Lost data parMethod
    public void SetDashDataDeliverdLost(int dealerId, int reqUsr, int userCd, int utag, String dt) {
        // Requests delivered-versus-lost counts with request code 136. utag is sent as both p_tag
        // and p_dtag, and userCd goes into p_dse_cd in every hierarchy, even when it is -1.
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // The dealer code follows the SetDashData rule: the user's own DLR_CD for role
                // codes 8, 1, 11, 12 and 13, and dealerId for every other role.
                if ((aController.loggedInUser.role_cd == 8) || (aController.loggedInUser.role_cd == 1) ||
                        aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                } else {
                    param.put("p_dlr_cd",
                            dealerId);
                }
                // Role codes 1, 11, 12 and 13 replace a userCd of -1 with the logged-in ref_code.
                // Other roles send -1 in DEALER view and userCd everywhere else. Example: role 8
                // in DSE view with userCd 30 sends p_RqUsr 30.
                if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    if (userCd == -1) {
                        param.put("p_RqUsr",
                                aController.loggedInUser.ref_code);
                    } else {
                        param.put("p_RqUsr",
                                userCd);
                    }
                } else {
                    if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                        param.put("p_RqUsr",
                                -1);
                    } else
                        param.put("p_RqUsr",
                                userCd);
                }
                // Same branch rule as the chart requests: br_cd for DEALER, GM, BM and TL, and 0
                // otherwise.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_branch_cd", aController.br_cd);
                } else {
                    param.put("p_branch_cd", 0);
                }
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                param.put("p_dse_cd", userCd);
                param.put("p_tag", utag);
                param.put("p_dtag", utag);
                param.put("p_date", dt);
                param.put("p_prod_cate", aController.productCat);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/getDashboardStatusWise?token=YOUR_API_TOKEN", false, "", param, 136);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }
    //Dash Deliverd Lost data received method
    public void parseDashDataDeliverdLost(Object response, int service_tag) {
        // Handles the delivered-versus-lost response with the same three outcomes as
        // parseDashData, but uses the delivered/lost table and
        // DB_Insert__AsyncTaskDashDeliverdLost.
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                if (objSyncMaster != null) {
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            DashDeliverdLostEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashDeliverdLostEntity[].class);
                            DB_Insert__AsyncTaskDashDeliverdLost dbAsync = new DB_Insert__AsyncTaskDashDeliverdLost();
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashDeliverdLost();

                            DB_Insert__AsyncTaskDashDeliverdLost dbAsync = new DB_Insert__AsyncTaskDashDeliverdLost();
                            // As in parseDashData, the table is rebuilt and the screen refreshed
                            // even though no rows are written.
                            dbAsync.execute(new DashDeliverdLostEntity[][]{});

                            staticUtilsMethods.ToastShow(mContext, objSyncMaster.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    //Dash Main Detail data parMethod
    public void SetDashDataDetail(int userCd, int dealerCd, int tag, int utag, String dt) {
        // Requests the enquiry detail list with request code 134. A short toast is shown as soon
        // as the device is known to be online, before the parameters are built.
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                // Toast.makeText needs a Looper on the calling thread. Called from a background
                // thread, this line throws, the exception is logged, and no request is sent.
                Toast.makeText(mContext, "Please wait...", Toast.LENGTH_SHORT).show();
                HashMap<Object, Object> param = new HashMap<>();
                if ((aController.loggedInUser.role_cd == 8) || (aController.loggedInUser.role_cd == 1) ||
                        aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                }
                else {
                    param.put("p_dlr_cd", dealerCd);
                }

                // p_RqUsr is userCd whenever userCd is not -1. With -1, role codes 1, 11, 12 and
                // 13 send DLR_CD in DEALER view or ref_code otherwise, and any other role sends no
                // p_RqUsr key at all.
                if (userCd == -1) {
                    if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                        if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                            param.put("p_RqUsr",
                                    aController.loggedInUser.DLR_CD);
                        } else {
                            param.put("p_RqUsr",
                                    aController.loggedInUser.ref_code);
                        }
                    }
                } else {

                    param.put("p_RqUsr",
                            userCd);
                }


                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_branch_cd", aController.br_cd);
                } else {
                    param.put("p_branch_cd", 0);
                }
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                // The DSE key and user tag below follow the same rules as in SetDashData.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_dse_cd", userCd); // ----requested dse else 0
                } else {
                    param.put("p_dse_cd", 0); // ----requested dse else 0
                }
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                    param.put("p_utag", 1);
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_utag", 2);
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_utag", 3);
                } else {
                    param.put("p_utag", 0);
                }
                // tag and utag go to separate keys here, unlike SetDashDataDeliverdLost, which
                // sends utag under both.
                param.put("p_tag", tag);
                param.put("p_dtag", utag);
                param.put("p_date", dt);
                param.put("p_prod_cate", aController.productCat);
                param.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/getDashboardMainDetail?token=YOUR_API_TOKEN", false, "", param, 134);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }
    /**
     * Handles the enquiry detail response. Status 200 stores the rows; any other status clears the
     * detail table, refreshes the list from it, and shows msg.
     */
    public void parseDashDataDetail(Object response, int service_tag) {
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                if (objSyncMaster != null) {
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            DashMainDetailEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashMainDetailEntity[].class);
                            DB_Insert__AsyncTaskDashDetail dbAsync = new DB_Insert__AsyncTaskDashDetail();
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashMainDetail();

                            DB_Insert__AsyncTaskDashDetail dbAsync = new DB_Insert__AsyncTaskDashDetail();
                            // Same empty-batch refresh as parseDashData: the table is recreated
                            // and the fragment gets whatever the detail select returns afterwards.
                            dbAsync.execute(new DashMainDetailEntity[][]{});

                            staticUtilsMethods.ToastShow(mContext, objSyncMaster.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    //Dash Description Participation data parMethod
    public void SetDashParticipation(int dealerId, int user_cd, int ref_cd, int dse_cd, int tag, String dt,
                                     int manager, int reserved) {
        // Requests participation figures with request code 149. The dealer and DSE keys depend on
        // the role, the user key and p_reserved depend on the hierarchy, and p_utag is fixed at 0.
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // Only role codes 1 and 8 enter this branch; 11, 12 and 13 take the else branch
                // along with every other role. The DSE is dse_cd for role 8, the app's selectedDSE
                // in DSE view, and 0 otherwise.
                if ((aController.loggedInUser.role_cd == 1) || (aController.loggedInUser.role_cd == 8)) {
                    param.put("p_dlr_cd", dealerId);
                    if (aController.loggedInUser.role_cd == 8) {
                        param.put("p_dse", dse_cd);
                    } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                        param.put("p_dse", aController.selectedDSE);
                    } else {
                        param.put("p_dse", 0);
                    }
                    // always true here; repeats the selection above
                    if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13
                            || aController.loggedInUser.role_cd == 8) {
                        param.put("p_dlr_cd", dealerId);
                        if (aController.loggedInUser.role_cd == 8) {
                            param.put("p_dse", dse_cd);
                        } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                            param.put("p_dse", aController.selectedDSE);
                        } else {
                            param.put("p_dse", 0);
                        }
                    }
                } else {
                    // Roles other than 1 and 8 send ref_cd as the dealer code and no DSE.
                    param.put("p_dlr_cd", ref_cd);
                    param.put("p_dse", 0);
                }
                // user_cd goes out as the logged-in code here, whereas SetDashReSaleContri sends
                // the app's ref_code under the same key.
                param.put("p_logged_in_usr_cd", user_cd);
                // Branch-level views send ref_cd as the user and the DSE view sends reserved. Any
                // other view sends user_cd when it is the logged-in hierarchy and ref_cd when it
                // is not. Example: a GM view sends p_usr_cd equal to ref_cd whatever the role.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_usr_cd", ref_cd);
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_usr_cd", reserved);
                } else {
                    if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
                        if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
                            param.put("p_usr_cd", user_cd);
                        } else {
                            param.put("p_usr_cd", ref_cd);
                        }
                    }
                }
                param.put("p_utag", 0);
                param.put("p_tag", tag);
                param.put("p_dt", dt);
                // GM, BM and TL views send user_cd as p_reserved instead of the reserved argument;
                // every other view sends reserved.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_reserved", user_cd);
                } else {
                    param.put("p_reserved", reserved);
                }
                // The branch is sent for every hierarchy here, as in SetDashData.
                param.put("p_branch_cd", aController.br_cd);
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/partIndex?token=YOUR_API_TOKEN", false, "", param, 149);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }
    //Dash Participation data received method
    public void parseDashParticipation(Object response, int service_tag) {
        // Handles the participation response. Status 200 stores the rows; any other status clears
        // the participation table, refreshes from it, and shows msg.
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                if (objSyncMaster != null) {
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            DashParticipationEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashParticipationEntity[].class);
                            DB_Insert__AsyncTaskParticipation dbAsync = new DB_Insert__AsyncTaskParticipation();
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashParticipation();

                            DB_Insert__AsyncTaskParticipation dbAsync = new DB_Insert__AsyncTaskParticipation();
                            // Empty batch: the table is recreated and
                            // DB_Select_AsyncTaskDashParticipation still delivers its contents to
                            // setDashParticipation.
                            dbAsync.execute(new DashParticipationEntity[][]{});

                            staticUtilsMethods.ToastShow(mContext, objSyncMaster.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    //Dash Description ReSales data parMethod
    public void SetDashReSaleContri(int dealerId, int CU_cd, int ref_cd, int dse_cd, int tag, String dt,
                                    int Dse_login_Tag, int oldRef) {
        // Requests repeat-sale contribution data with request code 150. The user key and user tag
        // come from one combined hierarchy switch below, and the full parameter map is written to
        // the Android log before the request is sent.
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // Role codes 1, 11, 12, 13 and 8 send dealerId plus a DSE chosen as dse_cd for
                // role 8, selectedDSE in DSE view, and 0 otherwise. Every other role sends ref_cd
                // and no DSE.
                if ((aController.loggedInUser.role_cd == 1) || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12
                        || aController.loggedInUser.role_cd == 13 || (aController.loggedInUser.role_cd == 8)) {
                    param.put("p_dlr_cd", dealerId);
                    if (aController.loggedInUser.role_cd == 8) {
                        param.put("p_dse", dse_cd);
                    } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                        param.put("p_dse", aController.selectedDSE);
                    } else {
                        param.put("p_dse", 0);
                    }
                } else {
                    param.put("p_dlr_cd", ref_cd);
                    param.put("p_dse", 0);
                }
                param.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);
                // DEALER view sends dealerId with tag 1; GM, BM and TL send CU_cd with tag 3; DSE
                // sends oldRef with tag 2. Any other view sends dealerId when it is the logged-in
                // hierarchy and ref_cd when it is not, with tag 0.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                        param.put("p_usr_cd", dealerId);
                        param.put("p_utag", 1);
                    } else {
                        param.put("p_usr_cd", CU_cd);
                        param.put("p_utag", 3);
                    }
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_usr_cd", oldRef);
                    param.put("p_utag", 2);
                } else {
                    if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
                        if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
                            param.put("p_usr_cd", dealerId);
                        } else {
                            param.put("p_usr_cd", ref_cd);
                        }
                    }
                    param.put("p_utag", 0);
                }
                param.put("p_tag", tag);
                param.put("p_dt", dt);
                // p_reserved follows the same split as in SetDashParticipation: CU_cd in GM, BM
                // and TL views, and oldRef everywhere else.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_reserved", CU_cd);
                } else {
                    param.put("p_reserved", oldRef);
                }
                param.put("p_branch_cd", aController.br_cd);
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                // Logs the whole map, so every parameter value of this request appears in the
                // device log.
                Log.i("ContentValues", "SetDashReSaleContri: " + param);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/rsaleContri?token=YOUR_API_TOKEN", false, "", param, 150);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }


    /**
     * Handles the repeat-sale contribution response for the card filled by setDashReSaleContri,
     * through ActivityDBMethods. Status 200 rows are stored with no emptiness check; any other
     * status clears the table and refreshes with no rows. The chart that parseReptCustContri feeds
     * uses the same entity but goes through DashBoardDBMethods and a different fragment method.
     */
    public void parseDashReSaleContri(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							DashReSaleContriEntity[] Data = gson.fromJson(
									data.rows.toString(),
									DashReSaleContriEntity[].class);
							// Thread-pool insert. When it completes,
							// DB_Select_AsyncTaskDashReSaleContri reads the rows back through
							// dbMethods.
							DB_Insert__AsyncTaskDashReSaleContri exp = new DB_Insert__AsyncTaskDashReSaleContri();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status clears the resale contribution table and starts its
							// insert task with an empty batch, then shows the server's msg.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashReSaleContri();
							DB_Insert__AsyncTaskDashReSaleContri exp = new DB_Insert__AsyncTaskDashReSaleContri();
							exp.execute(new DashReSaleContriEntity[][] {});
							staticUtilsMethods.ToastShow(mContext, data.msg,
									false);
						}
					} else {
						staticUtilsMethods
								.ToastShow(mContext,
										"Internet issue, please try again.",
										false);
					}

				}
			} else {
				staticUtilsMethods.ToastShow(mContext, "No response.", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}

	/**
	 * Requests digital enquiry counts with request code 155. p_usr_cd is set once, to the
	 * logged-in ref_code. The requested-user, DSE and dealer-user keys depend on both the viewed
	 * and the logged-in hierarchy, and a later put replaces an earlier one for the same key.
	 */
	public void SetDigitalEnquiry(int rsaleuser, int algnuser, int dseuser,
			int origin, int tag, String minVis,int call,int app_call) {
		try {
			staticUtilsMethods.SysOutPrint("Check from Internet");
			// An offline call returns before anything is built, so nothing is logged and nothing
			// is shown.
			if (!staticUtilsMethods.IsNetworkConnected(mContext))
				return;
			HashMap<Object, Object> params = new HashMap<>();
			params.put("p_usr_cd", aController.loggedInUser.ref_code);
			// DEALER view sends no DSE, rsaleuser for both requested-user keys and tag 1, and adds
			// no p_dlr_usr key.
			if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER) {
				params.put("p_dse", 0);
				params.put("p_rq_usr_cd", rsaleuser);
				params.put("p_RqUsr", rsaleuser);
				params.put("p_utag", 1);
			} else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.GM
					|| DashBoardFragment.currentHierarchy == DashboardHierarchy.BM
					|| DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				// GM, BM and TL views start from the app's selectedDSE and selectedDlrUsr, then
				// choose the requested user according to the logged-in hierarchy.
				params.put("p_dse", aController.selectedDSE);
				params.put("p_dlr_usr", aController.selectedDlrUsr);
				if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER) {
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.GM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.TL) {
					// When a GM, BM or TL user views a GM, BM or TL level, call replaces
					// selectedDlrUsr in p_dlr_usr and is also sent as p_rq_usr_cd, while p_RqUsr
					// stays rsaleuser. Example: call 9 and rsaleuser 4 send p_dlr_usr 9,
					// p_rq_usr_cd 9 and p_RqUsr 4.
					params.put("p_dlr_usr", call);
					params.put("p_rq_usr_cd", call);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					// Any other logged-in hierarchy, a DSE for example, sends selectedDlrUsr and
					// dseuser.
					params.put("p_rq_usr_cd", aController.selectedDlrUsr);
					params.put("p_RqUsr", dseuser);
				}
				params.put("p_utag", 3);
			} else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DSE) {
				// DSE view starts from the same keys as the branch views and ends with tag 2.
				params.put("p_dse", aController.selectedDSE);
				params.put("p_dlr_usr", aController.selectedDlrUsr);
				if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER) {
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DSE) {
					// A DSE viewing its own level replaces selectedDSE with dseuser and sends the
					// logged-in ref_code as p_rq_usr_cd.
					params.put("p_dse", dseuser);
					params.put("p_rq_usr_cd", aController.loggedInUser.ref_code);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					params.put("p_rq_usr_cd", aController.selectedDlrUsr);
					params.put("p_RqUsr", dseuser);
				}
				params.put("p_utag", 2);
			} else {
				// Views outside DEALER, GM, BM, TL and DSE send algnuser for both requested-user
				// keys when the view is the logged-in hierarchy and dseuser otherwise, with no DSE
				// and tag 0.
				if (aController.loggedInUser.role_cd != 1
						|| aController.loggedInUser.role_cd != 8) {
					if(DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						params.put("p_rq_usr_cd", algnuser);
						params.put("p_RqUsr", algnuser);
					}
					else {
						params.put("p_rq_usr_cd", dseuser);
						params.put("p_RqUsr", dseuser);
					}
					params.put("p_dse", 0);
					params.put("p_utag", 0);
				}

			}

			params.put("p_tag", tag);
			// minVis is the value sent as the date.
			params.put("p_dt", minVis);
			// Same branch rule as the chart requests: br_cd for DEALER, GM, BM and TL, and 0
			// otherwise.
			if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				params.put("p_branch_cd", aController.br_cd);
			} else {
				params.put("p_branch_cd", 0);
			}
			params.put("p_ao_cd", 0);
			params.put("p_state_cd", 0);
			params.put("p_prod_cate", aController.productCat);


			new HttpAsyncTask_JSON(mContext, mAsyncTask,
					"https://api.dealer-portal.example/EMSAPI/getDigiEnqCnt?token=YOUR_API_TOKEN",
					false, "", params,
					155);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Handles the digital enquiry counts. The flow mirrors parseDashReSaleContri, but uses the
	 * digital enquiry table and a select that calls setDigitalEnquiry on the fragment.
	 */
	public void parseDigitalEnquiry(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				// DriverManager.println writes only when a JDBC log writer has been set, so this
				// debug line normally prints nothing.
				DriverManager.println("dbg digicnt -- " + data.rows);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							DigitalEnquiryEntity[] Data = gson.fromJson(
									data.rows.toString(),
									DigitalEnquiryEntity[].class);
							// The insert copies rdelv, val, tot and DigiCnt for each row, then
							// starts DB_Select_AsyncTaskDigitalEnquiry.
							DB_Insert__AsyncTaskDigitalEnquiry exp = new DB_Insert__AsyncTaskDigitalEnquiry();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status here clears the digital enquiry table and starts
							// its insert task with an empty batch.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashDigitalEnquiry();
							DB_Insert__AsyncTaskDigitalEnquiry exp = new DB_Insert__AsyncTaskDigitalEnquiry();
							exp.execute(new DigitalEnquiryEntity[][] {});
							staticUtilsMethods.ToastShow(mContext, data.msg,
									false);
						}
					} else {
						staticUtilsMethods
								.ToastShow(mContext,
										"Internet issue, please try again.",
										false);
					}

				}
			} else {
				staticUtilsMethods.ToastShow(mContext, "No response.", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	
	/**
	 * Requests PS counts with request code 162. The branching mirrors SetDigitalEnquiry, but
	 * p_usr_cd is algnuser and several requested-user values differ: where the digital request
	 * sends call, ref_code or selectedDlrUsr, this one sends rsaleuser or dseuser.
	 */
	public void SetPScnt(int rsaleuser, int algnuser, int dseuser,
			int origin, int tag, String minVis,int call,int app_call) {
		try {
			staticUtilsMethods.SysOutPrint("Check from Internet");
			if (!staticUtilsMethods.IsNetworkConnected(mContext))
				return;
			HashMap<Object, Object> params = new HashMap<>();
			params.put("p_usr_cd", algnuser);
			if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER) {
				params.put("p_dse", 0);
				params.put("p_rq_usr_cd", rsaleuser);
				params.put("p_RqUsr", rsaleuser);
				params.put("p_utag", 1);
			} else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.GM
					|| DashBoardFragment.currentHierarchy == DashboardHierarchy.BM
					|| DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				params.put("p_dse", aController.selectedDSE);
				params.put("p_dlr_usr", aController.selectedDlrUsr);
				if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER) {
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.GM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.TL) {
					// call still replaces p_dlr_usr here, but both requested-user keys stay
					// rsaleuser. Example: call 9 and rsaleuser 4 send p_dlr_usr 9 and 4 for both
					// keys.
					params.put("p_dlr_usr", call);
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					// Any other logged-in hierarchy sends dseuser for both requested-user keys.
					params.put("p_rq_usr_cd", dseuser);
					params.put("p_RqUsr", dseuser);
				}
				params.put("p_utag", 3);
			} else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DSE) {
				params.put("p_dse", aController.selectedDSE);
				params.put("p_dlr_usr", aController.selectedDlrUsr);
				if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER) {
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DSE) {
					// A DSE viewing its own level sends dseuser as the DSE and rsaleuser for both
					// requested-user keys.
					params.put("p_dse", dseuser);
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					// Other logged-in hierarchies looking at a DSE send dseuser for both keys,
					// while p_dse stays the app's selectedDSE.
					params.put("p_rq_usr_cd", dseuser);
					params.put("p_RqUsr", dseuser);
				}
				params.put("p_utag", 2);
			} else {
				if (aController.loggedInUser.role_cd != 1
						|| aController.loggedInUser.role_cd != 8) {
					if(DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						params.put("p_rq_usr_cd", algnuser);
						params.put("p_RqUsr", algnuser);
					}
					else {
						params.put("p_rq_usr_cd", dseuser);
						params.put("p_RqUsr", dseuser);
					}
					params.put("p_dse", 0);
					params.put("p_utag", 0);
				}

			}

			params.put("p_tag", tag);
			params.put("p_dt", minVis);
			if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				params.put("p_branch_cd", aController.br_cd);
			} else {
				params.put("p_branch_cd", 0);
			}
			params.put("p_ao_cd", 0);
			params.put("p_state_cd", 0);
			params.put("p_prod_cate", aController.productCat);


			new HttpAsyncTask_JSON(mContext, mAsyncTask,
					"https://api.dealer-portal.example/EMSAPI/getPSCnt?token=YOUR_PS_API_TOKEN",
					false, "", params,
					162);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Handles the PS counts. Rows pass through the PS count table to the fragment's
	 * setVacantEnquiry; a non-200 status clears that table first.
	 */
	public void parsePScnt(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				// Same debug output as in parseDigitalEnquiry; it prints only if a JDBC log writer
				// is set.
				DriverManager.println("dbg digicnt -- " + data.rows);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							PScntEntity[] Data = gson.fromJson(
									data.rows.toString(),
									PScntEntity[].class);
							// The insert copies rdelv, val, tot and value2 for each row, then
							// starts DB_Select_AsyncTaskPScnt.
							DB_Insert__AsyncTaskPScnt exp = new DB_Insert__AsyncTaskPScnt();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status here clears the PS count table and starts its
							// insert task with an empty batch.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashPScnt();
							DB_Insert__AsyncTaskPScnt exp = new DB_Insert__AsyncTaskPScnt();
							exp.execute(new PScntEntity[][] {});
							staticUtilsMethods.ToastShow(mContext, data.msg,
									false);
						}
					} else {
						staticUtilsMethods
								.ToastShow(mContext,
										"Internet issue, please try again.",
										false);
					}

				}
			} else {
				staticUtilsMethods.ToastShow(mContext, "No response.", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	
	
	/**
	 * Requests repeat-customer contribution chart data with request code 151. There is no
	 * try/catch here, so an exception while building the map, such as one caused by a null
	 * loggedInUser, reaches the caller.
	 */
	public void setReptCustContriGraph(int dealer_code, int user_code, int usr_cd,
									   int dtag, int tag, String frm_dt, int branch_code,int ao_code) {

		staticUtilsMethods.SysOutPrint("Check from Internet");
		if (!staticUtilsMethods
				.IsNetworkConnected(mContext))
			return;


		HashMap<Object, Object> params = new HashMap<>();


		// When the logged-in hierarchy is DEALER, GM, BM, TL or DSE, the user's own DLR_CD is
		// sent; only another logged-in hierarchy sends dealer_code.
		if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.GM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.TL || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DSE) {
			params.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
		}
		else {
			params.put("p_dlr_cd", dealer_code);
		}

		// user_code is sent as the logged-in code and is also reused as p_usr_cd in views outside
		// the five named hierarchies.
		params.put("p_logged_in_usr_cd", user_code);

		// User key by viewed hierarchy. DEALER sends dealer_code to a dealer user and 0 to anyone
		// else. Branch levels send the logged-in ref_code when viewing their own level and dtag
		// otherwise. DSE sends dealer_code to a DSE user and dtag otherwise. Example: a GM user
		// viewing a TL level sends dtag.
		if(DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER) {
			if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER)
				params.put("p_usr_cd",dealer_code);
			else
				params.put("p_usr_cd",0);
		}
		else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.GM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.BM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				if(DashBoardFragment.loggedInHierarchy == DashBoardFragment.currentHierarchy)
					params.put("p_usr_cd", aController.loggedInUser.ref_code);
				else
					params.put("p_usr_cd", dtag);
		} else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DSE) {
				if(DashBoardFragment.loggedInHierarchy == DashBoardFragment.DashboardHierarchy.DSE)
					params.put("p_usr_cd", dealer_code);
				else
					params.put("p_usr_cd", dtag);
		} else {
			// Views outside the five named hierarchies send user_code when the view is the
			// logged-in hierarchy and usr_cd when it is not.
			if (aController.loggedInUser.role_cd != 1
					|| aController.loggedInUser.role_cd != 8) {
				if(DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
					params.put("p_usr_cd", user_code);
				}
				else {
					params.put("p_usr_cd", usr_cd);
				}
			}

		}

		// DSE view sends dtag as the DSE with tag 2. DEALER uses tag 1, the branch levels tag 3
		// and any other view tag 0, all with DSE 0.
		if(DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER) {
			params.put("p_dse", 0);
			params.put("p_utag", 1);
		}
		else if(DashBoardFragment.currentHierarchy == DashboardHierarchy.DSE) {
			params.put("p_dse",dtag);
			params.put("p_utag", 2);
		}
		else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.GM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.BM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
			params.put("p_dse", 0);
			params.put("p_utag", 3);
			if(DashBoardFragment.loggedInHierarchy == DashBoardFragment.DashboardHierarchy.GM
					|| DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM
					|| DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
				params.put("p_reserved", user_code);
			}
			else {
				params.put("p_reserved", aController.selectedDlrUsr);
			}
		}
		else {
			params.put("p_dse", 0);
			params.put("p_utag", 0);
		}

		params.put("p_tag", tag);
		params.put("p_dt", frm_dt);

		// This put comes after the hierarchy switch, so the request carries ao_code under
		// p_reserved whatever that switch stored under the same key.
		params.put("p_reserved", ao_code);

		// Unlike the status-distribution family below, DEALER view sends br_cd here.
		if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
			params.put("p_branch_cd", aController.br_cd);
		} else {
			params.put("p_branch_cd", 0);
		}
		params.put("p_ao_cd", 0);
		params.put("p_state_cd", 0);
		params.put("p_prod_cate", aController.productCat);

		new HttpAsyncTask_JSON(mContext, mAsyncTask,"https://api.dealer-portal.example/EMSAPI/chrtRcustDetail?token=YOUR_API_TOKEN",
				false, "", params,
				151);

	}

	/**
	 * Handles repeat-customer contribution chart rows. Both the raw rows and the parsed array must
	 * be non-empty; DB_Insert_DashReSaleContri_AsyncTask then works out each row's other count and
	 * percentages, and prepareRepeatCustomerContribution draws them.
	 */
	public void parseReptCustContri(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							if (data.rows.length()!=0) {
								DashReSaleContriEntity[] Data = gson.fromJson(
										data.rows.toString(),
										DashReSaleContriEntity[].class);
								if (Data.length != 0) {
									// Thread-pool insert. Its onPostExecute starts
									// DB_Select_DashReSaleContri_AsyncTask, which reads through
									// the static selectReSaleContriData.
									DB_Insert_DashReSaleContri_AsyncTask exp = new DB_Insert_DashReSaleContri_AsyncTask();
									exp.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR, Data);
								}
							}

						} else {
							staticUtilsMethods.ToastShow(aController.m_context, data.msg, false);
						}
					} else {
						staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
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
	 * Requests repeat-customer status distribution data with request code 152. setEnqBySrcGraph
	 * and setEnqActivityWiseGraph build exactly the same map and differ only in endpoint and
	 * request code (153 and 154), so the three keep the same parameters only if they are edited
	 * together. It has no try/catch.
	 */
	public void setReptCustDistriGraph(int reptPCode,int logged_inCode,int altLoggedInCode, int usrCd,int tag,String selDate, int dseCd, int state_cd) {
		// Check from Internet  
		staticUtilsMethods.SysOutPrint("Check from Internet");
		boolean isOnline = staticUtilsMethods.IsNetworkConnected(mContext);
		if (isOnline) {
			HashMap<Object, Object> mPostData = new HashMap<Object, Object>();

			// When the logged-in hierarchy is DEALER, GM, BM, TL or DSE, the user's own DLR_CD is
			// sent; otherwise reptPCode.
			if (DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.GM
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.TL
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DSE) {
                mPostData.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
            } else {
                mPostData.put("p_dlr_cd",reptPCode);
            }

			// logged_inCode is sent as the logged-in code and is reused as p_usr_cd for other
			// views that match the logged-in hierarchy.
			mPostData.put("p_logged_in_usr_cd", logged_inCode);

			// User key: DEALER sends reptPCode to a dealer user and 0 otherwise. Branch levels
			// send the logged-in ref_code for their own level and usrCd otherwise. DSE sends
			// reptPCode to a DSE user and usrCd otherwise. Other views send logged_inCode or
			// altLoggedInCode.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",0);
				}

			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.currentHierarchy) {
					mPostData.put("p_usr_cd",aController.loggedInUser.ref_code);
				} else {
					mPostData.put("p_usr_cd",usrCd);
				}
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",usrCd);
				}

			} else {
				if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
					if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						mPostData.put("p_usr_cd", logged_inCode);
					} else {
						mPostData.put("p_usr_cd", altLoggedInCode);
					}
				}
			}

			// DSE view sends usrCd as the DSE with tag 2. DEALER uses tag 1, the branch levels tag
			// 3 and other views tag 0, all with DSE 0.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 1);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				mPostData.put("p_dse", usrCd);
				mPostData.put("p_utag", 2);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 3);

				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
					mPostData.put("p_reserved", logged_inCode);
				} else {
					mPostData.put("p_reserved", aController.selectedDlrUsr);
				}
			} else {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 0);
			}

			mPostData.put("p_tag", tag);
			mPostData.put("p_dt", selDate);

			// Set after the hierarchy switch, so the request carries state_cd under p_reserved
			// whatever that switch stored.
			mPostData.put("p_reserved", state_cd);

			// DEALER view sends branch 0 here, while the other request families send br_cd for
			// DEALER; only GM, BM and TL send br_cd.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_branch_cd", 0);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_branch_cd", aController.br_cd);
			} else {
				mPostData.put("p_branch_cd", 0);
			}
			
			mPostData.put("p_ao_cd", 0);
			mPostData.put("p_state_cd", 0);
			
			// The product category is read from the app object at the moment of the call.
			mPostData.put("p_prod_cate", aController.productCat);

			// Async Task for getting data from server 
			new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://ems-api.example/EMSAPI/chrtRcustStatus?token=YOUR_API_TOKEN", false, "", mPostData, 152);
		}

	}

	/**
	 * Handles the repeat-customer status rows. Non-empty rows go to
	 * DB_Insert_DashReSaleDistri_AsyncTask, which turns each val into a share of the total before
	 * prepareRepeatCustomerDistribution draws them; empty rows end silently.
	 */
	public void parseReptCustDistri(Object ObjData, int responseCode) {

		try {
			if (ObjData != null) {
				GsonBuilder gsonBuilder = new GsonBuilder();

				Gson gson = gsonBuilder.create();
				// Create the class instance which is contain all response data
				MasterAPIData apiDataObj = null;

				apiDataObj = gson.fromJson(ObjData.toString(),
						MasterAPIData.class);

				if (apiDataObj != null) {

					if (apiDataObj.ErrorCode == 200) {

						if (apiDataObj.status == 200) {
							if (apiDataObj.rows.length() != 0) {

								DashReCustStatusEntity[] ReptCustDistriArray = gson
										.fromJson(apiDataObj.rows.toString(),
												DashReCustStatusEntity[].class);

								// An empty parsed array starts no task, so the chart keeps what
								// its last select delivered.
								if (ReptCustDistriArray.length != 0) {

									// Call the Async Task For Insert data into
									// table.
									DB_Insert_DashReSaleDistri_AsyncTask AsyncTaskInserter = new DB_Insert_DashReSaleDistri_AsyncTask();
                                    DashReCustStatusEntity[] mEnqArrayChkList = ReptCustDistriArray;
									AsyncTaskInserter
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR,
													mEnqArrayChkList);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, apiDataObj.msg, false);
						}

					} else {
						staticUtilsMethods.ToastShow(aController.m_context,
								"Internet issue, please try again.", false);
					}
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context,
						"No response.", true);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	
	/**
	 * Sends the same map as setReptCustDistriGraph, with request code 153, for the
	 * enquiries-by-source chart.
	 */
	public void setEnqBySrcGraph(int reptPCode,int logged_inCode,int altLoggedInCode, int usrCd,int tag,String selDate, int dseCd, int state_cd) {
		// Check from Internet
		staticUtilsMethods.SysOutPrint("Check from Internet");
		boolean isOnline = staticUtilsMethods.IsNetworkConnected(mContext);
		if (isOnline) {
			HashMap<Object, Object> mPostData = new HashMap<Object, Object>();

			if (DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.GM
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.TL
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DSE) {
				mPostData.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
			} else {
				mPostData.put("p_dlr_cd",reptPCode);
			}

			mPostData.put("p_logged_in_usr_cd", logged_inCode);

			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",0);
				}

			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				// Example: a BM user viewing BM sends its own ref_code, while viewing TL sends
				// usrCd.
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.currentHierarchy) {
					mPostData.put("p_usr_cd",aController.loggedInUser.ref_code);
				} else {
					mPostData.put("p_usr_cd",usrCd);
				}
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",usrCd);
				}

			} else {
				if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
					if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						mPostData.put("p_usr_cd", logged_inCode);
					} else {
						mPostData.put("p_usr_cd", altLoggedInCode);
					}
				}
			}

			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 1);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				mPostData.put("p_dse", usrCd);
				mPostData.put("p_utag", 2);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 3);

				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
					mPostData.put("p_reserved", logged_inCode);
				} else {
					mPostData.put("p_reserved", aController.selectedDlrUsr);
				}
			} else {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 0);
			}

			mPostData.put("p_tag", tag);
			mPostData.put("p_dt", selDate);

			// As in setReptCustDistriGraph, state_cd is what p_reserved carries in the request.
			mPostData.put("p_reserved", state_cd);

			// DEALER view sends branch 0, the same as in the other two members of this family.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_branch_cd", 0);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_branch_cd", aController.br_cd);
			} else {
				mPostData.put("p_branch_cd", 0);
			}

			mPostData.put("p_ao_cd", 0);
			mPostData.put("p_state_cd", 0);

			mPostData.put("p_prod_cate", aController.productCat);

			// Async Task for getting data from server
			new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://ems-api.example/EMSAPI/chrtEnqBySrcAll?token=YOUR_API_TOKEN", false, "", mPostData, 153);
		}

	}

	/**
	 * Handles the enquiries-by-source rows. Non-empty rows go to DB_Insert_EnqBySrc_AsyncTask,
	 * which stores the computed total and a percentage for each source before
	 * prepareEnquiryBySources draws the chart.
	 */
	public void parseEnqBySrc(Object ObjData, int responseCode) {

		try {
			if (ObjData != null) {
				GsonBuilder gsonBuilder = new GsonBuilder();

				Gson gson = gsonBuilder.create();
				// Create the class instance which is contain all response data
				MasterAPIData apiDataObj = null;

				apiDataObj = gson.fromJson(ObjData.toString(),
						MasterAPIData.class);

				if (apiDataObj != null) {

					if (apiDataObj.ErrorCode == 200) {

						if (apiDataObj.status == 200) {
							if (apiDataObj.rows.length() != 0) {

								DashEnqBySrcEntity[] ReptCustDistriArray = gson
										.fromJson(apiDataObj.rows.toString(),
												DashEnqBySrcEntity[].class);

								// An empty parsed array starts no task and shows no toast.
								if (ReptCustDistriArray.length != 0) {

									// Call the Async Task For Insert data into table.
									DB_Insert_EnqBySrc_AsyncTask AsyncTaskInserter = new DB_Insert_EnqBySrc_AsyncTask();
									DashEnqBySrcEntity[] mEnqArrayChkList = ReptCustDistriArray;
									AsyncTaskInserter
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR,
													mEnqArrayChkList);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, apiDataObj.msg, false);
						}

					} else {
						staticUtilsMethods.ToastShow(aController.m_context,
								"Internet issue, please try again.", false);
					}
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context,
						"No response.", true);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}

	/**
	 * Sends the same map as setReptCustDistriGraph, with request code 154, for the
	 * enquiries-by-activity chart.
	 */
	public void setEnqActivityWiseGraph(int reptPCode,int logged_inCode,int altLoggedInCode, int usrCd,int tag,String selDate, int dseCd, int state_cd) {
		// Check from Internet
		staticUtilsMethods.SysOutPrint("Check from Internet");
		boolean isOnline = staticUtilsMethods.IsNetworkConnected(mContext);
		if (isOnline) {
			HashMap<Object, Object> mPostData = new HashMap<Object, Object>();

			if (DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.GM
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.TL
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DSE) {
				mPostData.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
			} else {
				mPostData.put("p_dlr_cd",reptPCode);
			}

			mPostData.put("p_logged_in_usr_cd", logged_inCode);

			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",0);
				}

			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.currentHierarchy) {
					mPostData.put("p_usr_cd",aController.loggedInUser.ref_code);
				} else {
					mPostData.put("p_usr_cd",usrCd);
				}
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
					mPostData.put("p_usr_cd",reptPCode);
				}
				else {
					mPostData.put("p_usr_cd",usrCd);
				}

			} else {
				if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
					if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						mPostData.put("p_usr_cd", logged_inCode);
					} else {
						mPostData.put("p_usr_cd", altLoggedInCode);
					}
				}
			}

			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 1);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DSE) {
				mPostData.put("p_dse", usrCd);
				mPostData.put("p_utag", 2);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 3);

				if (DashBoardFragment.loggedInHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.TL) {
					mPostData.put("p_reserved", logged_inCode);
				} else {
					mPostData.put("p_reserved", aController.selectedDlrUsr);
				}
			} else {
				mPostData.put("p_dse", 0);
				mPostData.put("p_utag", 0);
			}

			mPostData.put("p_tag", tag);
			mPostData.put("p_dt", selDate);

			// state_cd ends up as p_reserved, as in the rest of this family.
			mPostData.put("p_reserved", state_cd);

			// DEALER view sends branch 0 here as well; only GM, BM and TL send br_cd.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_branch_cd", 0);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_branch_cd", aController.br_cd);
			} else {
				mPostData.put("p_branch_cd", 0);
			}

			mPostData.put("p_ao_cd", 0);
			mPostData.put("p_state_cd", 0);

			mPostData.put("p_prod_cate", aController.productCat);

			// Async Task for getting data from server
			new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://ems-api.example/EMSAPI/chrtEnqByActivity?token=YOUR_API_TOKEN", false, "", mPostData, 154);
		}

	}

	/**
	 * Handles the enquiries-by-activity rows. Non-empty rows go to
	 * DB_Insert_EnqActivityWise_AsyncTask, whose select calls prepareEnquiriesActivityWise_graph.
	 */
	public void parseEnqActivityWise(Object ObjData, int responseCode) {

		try {
			if (ObjData != null) {
				GsonBuilder gsonBuilder = new GsonBuilder();

				Gson gson = gsonBuilder.create();
				// Create the class instance which is contain all response data
				MasterAPIData apiDataObj = null;

				apiDataObj = gson.fromJson(ObjData.toString(),
						MasterAPIData.class);

				if (apiDataObj != null) {

					if (apiDataObj.ErrorCode == 200) {

						if (apiDataObj.status == 200) {
							if (apiDataObj.rows.length() != 0) {

								DashEnqByActvEntity[] ReptCustDistriArray = gson
										.fromJson(apiDataObj.rows.toString(),
												DashEnqByActvEntity[].class);

								// An empty parsed array starts nothing, so the chart is not
								// redrawn.
								if (ReptCustDistriArray.length != 0) {

									// Call the Async Task For Insert data into table.
									DB_Insert_EnqActivityWise_AsyncTask AsyncTaskInserter = new DB_Insert_EnqActivityWise_AsyncTask();
									DashEnqByActvEntity[] mEnqArrayChkList = ReptCustDistriArray;
									AsyncTaskInserter
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR,
													mEnqArrayChkList);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, apiDataObj.msg, false);
						}

					} else {
						staticUtilsMethods.ToastShow(aController.m_context,
								"Internet issue, please try again.", false);
					}
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context,
						"No response.", true);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}



    /**
     * Reads the enquiries-by-activity rows through the static selectEnqByActvData and passes them
     * to the fragment's chart method on the main thread.
     */
    private class DB_Select_EnqActivityWise_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectEnqByActvData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Unchecked cast. A wrong result type or an unset fragment throws, and the
                // exception is only logged.
                ArrayList<DashEnqByActvEntity> EnqByActvList = (ArrayList<DashEnqByActvEntity>) result;
                mBoardFragment.prepareEnquiriesActivityWise_graph(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the enquiries-by-activity table with a percentage for each row. The total is the
     * sum of all val entries. If it is zero or less nothing is written, but onPostExecute still
     * starts the select, so the chart is redrawn from the emptied table.
     */
    public class DB_Insert_EnqActivityWise_AsyncTask extends AsyncTask<DashEnqByActvEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashEnqByActvEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // The drop comes before the create, so each run starts from an empty table and
                // rows from an earlier response are never mixed with these.
                dbMethod.DropEnqByActvTable();
                dbMethod.CheckAndCreateTables();
                final DashEnqByActvEntity[] enqByActvEntities = statistics[0];
                if (enqByActvEntities != null && enqByActvEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqByActvEntities.length; i++) {
                        // An empty val counts as 0. A non-numeric val throws before any row is
                        // written.
                        tot += enqByActvEntities[i].val.equalsIgnoreCase("") ? 0 : Integer.parseInt(enqByActvEntities[i].val);
                    }
                    // Returning here before any insert avoids dividing by a zero total when the
                    // percentages are worked out.
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqByActvEntities.length; i++) {
                        // An empty val also counts as 0 for its own row, so it gets a percentage
                        // of 0.00.
                        w = !enqByActvEntities[i].val.equalsIgnoreCase("")
                                && enqByActvEntities[i].val != null ? Integer.parseInt(enqByActvEntities[i].val) : 0;
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashEnqByActvEntity enqByActvEntity = new DashEnqByActvEntity();
                        enqByActvEntity.act_name = enqByActvEntities[i].act_name;
                        // tot and val are copied exactly as received; the computed total is used
                        // only for the percentage.
                        enqByActvEntity.tot = enqByActvEntities[i].tot;
                        enqByActvEntity.val = enqByActvEntities[i].val;
                        enqByActvEntity.other = "";
                        // The float cast on w keeps the division from truncating. Example: vals 6,
                        // 3 and 1 give tot 10 and percentages 60.00, 30.00 and 10.00. Without the
                        // cast, 1 of 3 would become 0 before the multiplication. DecimalFormat
                        // uses the default locale's decimal separator.
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertEnqByActv_Records(enqByActvEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread after doInBackground returns, whether rows were written,
            // skipped or an exception was logged.
            new DB_Select_EnqActivityWise_AsyncTask().execute();
        }
    }

    /**
     * Reads the enquiries-by-source rows through the static selectEnqBySrcData and hands them to
     * prepareEnquiryBySources.
     */
    private class DB_Select_EnqBySrc_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectEnqBySrcData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashEnqBySrcEntity> EnqByActvList = (ArrayList<DashEnqBySrcEntity>) result;
                mBoardFragment.prepareEnquiryBySources(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Same steps as the activity-wise insert, except that it stores the computed total and the
     * parsed value instead of copying the received strings.
     */
    public class DB_Insert_EnqBySrc_AsyncTask extends AsyncTask<DashEnqBySrcEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashEnqBySrcEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropEnqBySrcTable();
                dbMethod.CheckAndCreateTables();
                final DashEnqBySrcEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        // Every val must parse as an int here. A blank or non-numeric val throws
                        // NumberFormatException; the catch logs it and the recreated table stays
                        // empty.
                        tot += Integer.parseInt(enqBySrcEntities[i].val);
                    }
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        w = !enqBySrcEntities[i].val.equalsIgnoreCase("") && enqBySrcEntities[i].val != null ? Integer.parseInt(enqBySrcEntities[i].val) : 0;
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashEnqBySrcEntity enqByActvEntity = new DashEnqBySrcEntity();
                        enqByActvEntity.enq_src = enqBySrcEntities[i].enq_src;
                        // tot is the computed sum and val the parsed number, so a received val of
                        // 07 is stored as 7.
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        enqByActvEntity.other = "0";
                        // Example: values 2 and 3 give a stored tot of 5 on both rows and
                        // percentages of 40.00 and 60.00.
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertEnqBySrc_Records(enqByActvEntity);
                    }
                }

            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_EnqBySrc_AsyncTask().execute();
        }
    }

    /**
     * Reads the repeat-customer status rows through the static selectReSaleDistriData and hands
     * them to prepareRepeatCustomerDistribution.
     */
    private class DB_Select_DashReSaleDistri_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectReSaleDistriData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReCustStatusEntity> EnqByActvList = (ArrayList<DashReCustStatusEntity>) result;
                mBoardFragment.prepareRepeatCustomerDistribution(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the repeat-customer status table, giving each status its share of the summed val; a
     * total of zero or less writes nothing, but the chart is still redrawn from the empty table.
     */
    public class DB_Insert_DashReSaleDistri_AsyncTask extends AsyncTask<DashReCustStatusEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashReCustStatusEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropReSaleDistriTable();
                dbMethod.CheckAndCreateTables();
                final DashReCustStatusEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        // Same precondition as the enquiries-by-source sum: every val must parse
                        // as an int, or the logged exception leaves the table empty.
                        tot += Integer.parseInt(enqBySrcEntities[i].val);
                    }
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        w = enqBySrcEntities[i].val.equalsIgnoreCase("") ? 0 : Integer.parseInt(enqBySrcEntities[i].val);
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashReCustStatusEntity enqByActvEntity = new DashReCustStatusEntity();
                        enqByActvEntity.enq_status = enqBySrcEntities[i].enq_status;
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        enqByActvEntity.other = "0";
                        // Example: three statuses with values 1, 1 and 2 give tot 4 and
                        // percentages 25.00, 25.00 and 50.00.
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertRe_Sale_Distri_Records(enqByActvEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_DashReSaleDistri_AsyncTask().execute();
        }
    }

    /**
     * Reads the repeat-customer contribution rows through the static selectReSaleContriData and
     * hands them to prepareRepeatCustomerContribution.
     */
    private class DB_Select_DashReSaleContri_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectReSaleContriData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReSaleContriEntity> EnqByActvList = (ArrayList<DashReSaleContriEntity>) result;
                mBoardFragment.prepareRepeatCustomerContribution(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Works out, for each row, the count outside rdelv and the complement of the val percentage.
     * Unlike the other chart inserts it has no overall total and no early return, so each row is
     * computed independently.
     */
    public class DB_Insert_DashReSaleContri_AsyncTask extends AsyncTask<DashReSaleContriEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashReSaleContriEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropReSaleContriTable();
                dbMethod.CheckAndCreateTables();
                DecimalFormat df = new DecimalFormat("0.00");
                final DashReSaleContriEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        int tot, rdelv;
                        float w;
                        // A blank rdelv, val or tot counts as 0; val is parsed as a float and the
                        // other two as ints, and any other unparsable value throws to the catch.
                        rdelv = enqBySrcEntities[i].rdelv.equalsIgnoreCase("") ? 0 : Integer.parseInt(enqBySrcEntities[i].rdelv);
                        w = enqBySrcEntities[i].val.equalsIgnoreCase("") ? 0 : Float.parseFloat(enqBySrcEntities[i].val);
                        tot = !enqBySrcEntities[i].tot.equalsIgnoreCase("") ? Integer.parseInt(enqBySrcEntities[i].tot) : 0;
                        DashReSaleContriEntity enqByActvEntity = new DashReSaleContriEntity();
                        enqByActvEntity.rdelv = String.valueOf(rdelv);
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        // other is tot minus rdelv. Example: rdelv 4 and tot 10 give other 6.
                        enqByActvEntity.other = String.valueOf(tot - rdelv);

                        // percentage is the parsed val turned back into a string, so a val of 40
                        // is stored as 40.0, while otherPercentage below is formatted to two
                        // decimals.
                        enqByActvEntity.percentage = String.valueOf(w);
                        // otherPercentage is 100 minus val, or 0.00 when tot is 0. Example: val 40
                        // with tot 10 gives 60.00, and val 40 with tot 0 gives 0.00.
                        enqByActvEntity.otherPercentage = String.valueOf(df.format(tot == 0 ? 0 : 100 - w));

                        dbMethod.InsertRe_Sale_Contri_Records(enqByActvEntity);
                    }

                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_DashReSaleContri_AsyncTask().execute();
        }
    }

    /**
     * Reads the PS count rows through the dbMethods instance and passes them to the fragment's
     * setVacantEnquiry.
     */
    private class DB_Select_AsyncTaskPScnt extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashPScntRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<PScntEntity> Data = (ArrayList<PScntEntity>) result;
                mBoardFragment.setVacantEnquiry(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    /**
     * Rebuilds the PS count table from the parsed rows, copying four fields for each row, then
     * starts the select that hands the rows to setVacantEnquiry.
     */
    private class DB_Insert__AsyncTaskPScnt extends AsyncTask<PScntEntity[], Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(PScntEntity[]... arg0) {
            try {
                dbMethods = new ActivityDBMethods(mContext);

                // Dropping before recreating means the table holds only this batch; with an empty
                // or null batch it ends up empty.
                dbMethods.DropTableDashPScnt();//Delete Table
                dbMethods.CheckAndCreateTablesDasPScnt();//Create Table

                PScntEntity[] pscntEntities = arg0[0];
                // A null batch skips the loop but leaves the table recreated and empty for the
                // select.
                if (pscntEntities != null) {
                    for (PScntEntity pscntEntity : pscntEntities) {
                        PScntEntity PScntDash = new PScntEntity();
                        PScntDash.rdelv = pscntEntity.rdelv;
                        PScntDash.val = pscntEntity.val;
                        PScntDash.tot = pscntEntity.tot;
                        PScntDash.value2 = pscntEntity.value2;
                        dbMethods.InsertRecordsDashPScnt(PScntDash);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Started on the main thread once the insert is done, even if the insert logged an
            // exception.
            new DB_Select_AsyncTaskPScnt().execute();
        }
    }

    /**
     * Reads the digital enquiry rows through the dbMethods instance and passes them to
     * setDigitalEnquiry.
     */
    private class DB_Select_AsyncTaskDigitalEnquiry extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashDigitalEnquiryRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DigitalEnquiryEntity> Data = (ArrayList<DigitalEnquiryEntity>) result;
                mBoardFragment.setDigitalEnquiry(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    /**
     * Rebuilds the digital enquiry table from the parsed rows, then starts
     * DB_Select_AsyncTaskDigitalEnquiry.
     */
    private class DB_Insert__AsyncTaskDigitalEnquiry extends AsyncTask<DigitalEnquiryEntity[], Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DigitalEnquiryEntity[]... arg0) {
            try {
                dbMethods = new ActivityDBMethods(mContext);

                // Drop first, then create, so the select below sees only the rows of this batch.
                dbMethods.DropTableDashDigitalEnquiry();//Delete Table
                dbMethods.CheckAndCreateTablesDasDigitalEnquiry();//Create Table

                DigitalEnquiryEntity[] pscntEntities = arg0[0];
                if (pscntEntities != null) {
                    for (DigitalEnquiryEntity pscntEntity : pscntEntities) {
                        DigitalEnquiryEntity PScntDash = new DigitalEnquiryEntity();
                        PScntDash.rdelv = pscntEntity.rdelv;
                        PScntDash.val = pscntEntity.val;
                        PScntDash.tot = pscntEntity.tot;
                        PScntDash.DigiCnt = pscntEntity.DigiCnt;
                        dbMethods.InsertRecordsDashDigitalEnquiry(PScntDash);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new DB_Select_AsyncTaskDigitalEnquiry().execute();

        }
    }

    /**
     * Reads the contribution rows back through dbMethods and hands them to the fragment's
     * setDashReSaleContri card.
     */
    private class DB_Select_AsyncTaskDashReSaleContri extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashReSaleContriRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReSaleContriEntity> Data = (ArrayList<DashReSaleContriEntity>) result;
                mBoardFragment.setDashReSaleContri(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTask extends AsyncTask<ActivityEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(ActivityEntity[]... entity) {
            // Rebuilds the activity table with ActivityDBMethods, copying the month, the name and
            // four pairs of activity fields for each row.
            try {
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTable();
                dbMethods.CheckAndCreateTables();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        // Each row is copied into a fresh entity, so only the listed fields are
                        // written; any other field Gson filled is left out.
                        ActivityEntity mEntity = new ActivityEntity();

                        mEntity.mnth = entity[0][i].mnth;
                        mEntity.name = entity[0][i].name;

                        mEntity.plSchooting = entity[0][i].plSchooting;
                        mEntity.actSchooting = entity[0][i].actSchooting;

                        mEntity.actNewsPaper = entity[0][i].actNewsPaper;
                        mEntity.NewsPaper = entity[0][i].NewsPaper;

                        mEntity.actDigitalMarketing = entity[0][i].actDigitalMarketing;
                        mEntity.DigitalMarketing = entity[0][i].DigitalMarketing;

                        mEntity.actActivity = entity[0][i].actActivity;
                        mEntity.Activity = entity[0][i].Activity;

                        dbMethods.InsertListRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs once the serial insert has finished and reloads the DSE performance screen.
            new DB_Select_AsyncTask().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTask1 extends AsyncTask<DashMainEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashMainEntity[]... entity) {
            // Recreates the main dashboard table and writes the eight status counts of each row.
            try {
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashMain();
                dbMethods.CheckAndCreateTablesDashMain();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashMainEntity mEntity = new DashMainEntity();

                        mEntity.HOT = entity[0][i].HOT;
                        mEntity.WARM = entity[0][i].WARM;
                        mEntity.COLD = entity[0][i].COLD;
                        mEntity.AR = entity[0][i].AR;
                        mEntity.followup_cnt = entity[0][i].followup_cnt;
                        mEntity.UNASSIGNED = entity[0][i].UNASSIGNED;
                        mEntity.DELIVERED = entity[0][i].DELIVERED;
                        mEntity.LOST = entity[0][i].LOST;

                        dbMethods.InsertRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The select reads through dbMethods, which this task has just set to its own helper
            // unless another task has replaced it since.
            new DB_Select_AsyncTask1().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTask1 extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Calls SelectDashMainRecords on the helper currently held in dbMethods.
            return dbMethods.SelectDashMainRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashMainEntity> mData = (ArrayList<DashMainEntity>) result;
                mBoardFragment.setDashMainData(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashDetail extends AsyncTask<DashMainDetailEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashMainDetailEntity[]... entity) {
            try {
                // Recreates the enquiry detail table and writes nine fields for each enquiry.
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashMainDetail();
                dbMethods.CheckAndCreateTablesDashMainDetail();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashMainDetailEntity mEntity = new DashMainDetailEntity();

                        mEntity.enq_no = entity[0][i].enq_no;
                        mEntity.enq_date = entity[0][i].enq_date;
                        mEntity.cust_name = entity[0][i].cust_name;
                        mEntity.cust_no = entity[0][i].cust_no;
                        mEntity.model_intrested = entity[0][i].model_intrested;
                        mEntity.enq_cat = entity[0][i].enq_cat;
                        mEntity.enq_status = entity[0][i].enq_status;
                        mEntity.next_flw_dt = entity[0][i].next_flw_dt;
                        mEntity.ptb_dt = entity[0][i].ptb_dt;

                        // village is not taken from the response; it is always stored as an empty
                        // string.
                        mEntity.village = "";

                        dbMethods.InsertRecordsDashMainDetail(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            new DB_Select_AsyncTaskDashDetail().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashDetail extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Reads the detail rows through the current dbMethods helper and hands them to
            // setDashMainDataDetail.
            return dbMethods.SelectDashMainDetailRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashMainDetailEntity> mData = (ArrayList<DashMainDetailEntity>) result;
                mBoardFragment.setDashMainDataDetail(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashDeliverdLost extends AsyncTask<DashDeliverdLostEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashDeliverdLostEntity[]... entity) {
            try {
                // Recreates the delivered/lost table and writes the total, delivered and lost
                // counts for each row.
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashDeliverdLost();
                dbMethods.CheckAndCreateTablesDashDeliverdLost();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashDeliverdLostEntity mEntity = new DashDeliverdLostEntity();

                        mEntity.tot_enq = entity[0][i].tot_enq;
                        mEntity.delivered_cnt = entity[0][i].delivered_cnt;
                        mEntity.lost_cnt = entity[0][i].lost_cnt;

                        dbMethods.InsertRecordsDashDeliverdLost(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            new DB_Select_AsyncTaskDashDeliverdLost().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashDeliverdLost extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Reads through the current dbMethods helper and hands the rows to
            // setDashMainDeliverdLost.
            return dbMethods.SelectDashDeliverdLostRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashDeliverdLostEntity> mData = (ArrayList<DashDeliverdLostEntity>) result;
                mBoardFragment.setDashMainDeliverdLost(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }


    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskParticipation extends AsyncTask<DashParticipationEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashParticipationEntity[]... entity) {
            try {
                // Recreates the participation table and writes the delivered, lost, val and tot
                // fields of each row.
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashParticipation();
                dbMethods.CheckAndCreateTablesDasParticipation();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashParticipationEntity mEntity = new DashParticipationEntity();

                        mEntity.delv = entity[0][i].delv;
                        mEntity.lost = entity[0][i].lost;
                        mEntity.val = entity[0][i].val;
                        mEntity.tot = entity[0][i].tot;

                        dbMethods.InsertRecordsDashParticipation(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            new DB_Select_AsyncTaskDashParticipation().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashParticipation extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Reads through the current dbMethods helper and hands the rows to
            // setDashParticipation.
            return dbMethods.SelectDashParticipationRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashParticipationEntity> mData = (ArrayList<DashParticipationEntity>) result;
                mBoardFragment.setDashParticipation(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashReSaleContri extends AsyncTask<DashReSaleContriEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashReSaleContriEntity[]... entity) {
            try {
                // Recreates the contribution table and writes rdelv, val and tot exactly as
                // received, without the derived fields that the DashBoardDBMethods version
                // computes.
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashReSaleContri();
                dbMethods.CheckAndCreateTablesDasReSaleContri();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashReSaleContriEntity mEntity = new DashReSaleContriEntity();

                        mEntity.rdelv = entity[0][i].rdelv;
                        mEntity.val = entity[0][i].val;
                        mEntity.tot = entity[0][i].tot;

                        dbMethods.InsertRecordsDashReSaleContri(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Starts the select that fills the setDashReSaleContri card on the fragment.
            new DB_Select_AsyncTaskDashReSaleContri().execute();
        }
    }


    // ---------------------------------------------------------------------------------------------------
    // ------------------- Leadership Dashboard ------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------
    public class DB_Insert_LeadershipGnrlStatData_AsyncTask extends AsyncTask<LeaderDashGnrlStatEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashGnrlStatEntity[]... dashBoardEntities) {
            // Recreates the general statistics table and stores the name and enquiry count of each
            // row.
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipGnrlStatTable();
                dbMethod.CheckAndCreateTables();
                if (dashBoardEntities[0] != null) {
                    for (int i = 0; i < dashBoardEntities[0].length; i++) {
                        LeaderDashGnrlStatEntity mEntity = new LeaderDashGnrlStatEntity();

                        mEntity.enquiries = dashBoardEntities[0][i].enquiries;
                        mEntity.name = dashBoardEntities[0][i].name;

                        dbMethod.InsertLeadershipGnrlStatRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Starts the select that passes the stored rows to prepareLeadershipGnrlStatData.
            new DB_Select_LeadershipGnrlStatData_AsyncTask().execute();
        }
    }

    private class DB_Select_LeadershipGnrlStatData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // Reads through the dbMethod instance field, that is, the helper set by the most
            // recent DashBoardDBMethods insert task.
            return dbMethod.selectLeadershipGnrlStatData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<LeaderDashGnrlStatEntity> mData = (ArrayList<LeaderDashGnrlStatEntity>) result;
                mBoardFragment.prepareLeadershipGnrlStatData(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------
    // ------------------- Leadership Dashboard ------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------
    public class DB_Insert_LeadershipLostRsnData_AsyncTask extends AsyncTask<LeaderDashLostRsnEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashLostRsnEntity[]... dashBoardEntities) {
            // Recreates the lost-reason table and stores four fields for each reason.
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipLstRsnTable();
                dbMethod.CheckAndCreateTables();
                if (dashBoardEntities[0] != null) {
                    for (int i = 0; i < dashBoardEntities[0].length; i++) {
                        LeaderDashLostRsnEntity mEntity = new LeaderDashLostRsnEntity();

                        mEntity.title = dashBoardEntities[0][i].title;
                        mEntity.title11 = dashBoardEntities[0][i].title11;
                        mEntity.Cause = dashBoardEntities[0][i].Cause;
                        mEntity.share = dashBoardEntities[0][i].share;

                        dbMethod.InsertLeadershipLstRsnRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_LeadershipLstRsnData_AsyncTask().execute();
        }
    }

    private class DB_Select_LeadershipLstRsnData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // Reads through the current dbMethod helper and passes the rows to
            // prepareLeadershipLoastRsn.
            return dbMethod.selectLeadershipLstRsnData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<LeaderDashLostRsnEntity> mData = (ArrayList<LeaderDashLostRsnEntity>) result;
                mBoardFragment.prepareLeadershipLoastRsn(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    /**
     * Rebuilds the first-row leadership table with nine status counts per row, then starts its
     * select, which is the task that continues the chain.
     */
    private class DB_Insert_LeadershipFirstData_AsyncTask extends AsyncTask<LeadershipDashFirstData[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashFirstData[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // The drop is a static call; the new helper is used only for table creation and
                // inserts.
                DashBoardDBMethods.DropLeadershipFirstTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashFirstData[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashFirstData mInsertDetailsTrans = new LeadershipDashFirstData();
                        mInsertDetailsTrans.HOT = mData[i].HOT;
                        mInsertDetailsTrans.WARM = mData[i].WARM;
                        mInsertDetailsTrans.COLD = mData[i].COLD;
                        mInsertDetailsTrans.LOST = mData[i].LOST;
                        mInsertDetailsTrans.AR = mData[i].AR;
                        mInsertDetailsTrans.BOOKED = mData[i].BOOKED;
                        mInsertDetailsTrans.DELIVERED = mData[i].DELIVERED;
                        mInsertDetailsTrans.ENQENT = mData[i].ENQENT;
                        mInsertDetailsTrans.UNASSIGNED = mData[i].UNASSIGNED;
                        dbMethod.InsertLeadershipDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipFirstData_AsyncTask mDB_Select_LeadershipFirstData_AsyncTask = new DB_Select_LeadershipFirstData_AsyncTask();
            mDB_Select_LeadershipFirstData_AsyncTask.execute();
        }
    }

    /**
     * Shows the first-row data and then requests the second leadership step with the stored
     * fields.
     */
    private class DB_Select_LeadershipFirstData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipFirstData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashFirstData> mData = (ArrayList<LeadershipDashFirstData>) result;
                mBoardFragment.prepareLeadershipData(mData);
                // Both calls share one try, so if the fragment update throws, this request is
                // never sent and the chain stops.
                setLeadershipDash1(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Rebuilds the DSE-level leadership table with three fields per row, then starts the select
     * that continues to the third step.
     */
    private class DB_Insert_LeadershipDseData_AsyncTask extends AsyncTask<LeadershipDashDseEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashDseEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                DashBoardDBMethods.DropLeadershipDseTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashDseEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashDseEntity mInsertDetailsTrans = new LeadershipDashDseEntity();
                        mInsertDetailsTrans.Column1 = mData[i].Column1;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.value2 = mData[i].value2;
                        dbMethod.InsertLeadershipDseDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipDseData_AsyncTask mDB_Select_LeadershipDseData_AsyncTask = new DB_Select_LeadershipDseData_AsyncTask();
            mDB_Select_LeadershipDseData_AsyncTask.execute();
        }
    }

    /**
     * Shows the DSE rows, then calls setLeadershipDash2 with the stored fields; a failure in the
     * fragment update skips that call.
     */
    private class DB_Select_LeadershipDseData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipDseData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashDseEntity> mData = (ArrayList<LeadershipDashDseEntity>) result;
                mBoardFragment.prepareLeadershipDataofDse(mData);
                setLeadershipDash2(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Drops and recreates the extra leadership table before writing id, value and name for each
     * row.
     */
    private class DB_Insert_LeadershipExtraData_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                DashBoardDBMethods.DropLeadershipExtraTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData_AsyncTask mDB_Select_LeadershipExtraDseData_AsyncTask = new DB_Select_LeadershipExtraDseData_AsyncTask();
            mDB_Select_LeadershipExtraDseData_AsyncTask.execute();
        }
    }

    /**
     * Shows the extra rows and then calls setLeadershipDash3; like the other chained selects, it
     * continues only if the fragment update succeeds.
     */
    private class DB_Select_LeadershipExtraDseData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                mBoardFragment.prepareLeadershipDataofExtra(mData);
                setLeadershipDash3(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Recreates the lost-to-competitors table and stores title and share for each row.
     */
    public class DB_Insert_LeadershipLostComptData_AsyncTask extends AsyncTask<LeaderDashLostComptEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashLostComptEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipLstComptTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashLostComptEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashLostComptEntity mInsertDetailsTrans = new LeaderDashLostComptEntity();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        dbMethod.InsertLeadershipLstComptRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipLstComptData_AsyncTask mDB_Select_LeadershipLstComptData_AsyncTask = new DB_Select_LeadershipLstComptData_AsyncTask();
            mDB_Select_LeadershipLstComptData_AsyncTask.execute();
        }
    }

    /**
     * Reads through the static selectLeadershipLtComptData and passes the rows to
     * prepareLeadershipLoastCompt; no further request follows.
     */
    private class DB_Select_LeadershipLstComptData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipLtComptData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashLostComptEntity> mData = (ArrayList<LeaderDashLostComptEntity>) result;
                mBoardFragment.prepareLeadershipLoastCompt(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Recreates the most popular models table and stores seven fields for each model.
     */
    public class DB_Insert_LeadershipMostPopModelsData_AsyncTask extends AsyncTask<LeaderDashMostPopModels[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashMostPopModels[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipMostPopModelsTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashMostPopModels[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashMostPopModels mInsertDetailsTrans = new LeaderDashMostPopModels();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        mInsertDetailsTrans.rownum = mData[i].rownum;
                        mInsertDetailsTrans.modelc = mData[i].modelc;
                        mInsertDetailsTrans.tot = mData[i].tot;
                        mInsertDetailsTrans.a1 = mData[i].a1;
                        mInsertDetailsTrans.ftot = mData[i].ftot;
                        dbMethod.InsertLeadershipMostPopModelsRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipMostPopModelsData_AsyncTask mDB_Select_LeadershipMostPopModelsData_AsyncTask = new DB_Select_LeadershipMostPopModelsData_AsyncTask();
            mDB_Select_LeadershipMostPopModelsData_AsyncTask.execute();
        }
    }

    /**
     * Reads through the current dbMethod helper and passes the rows to
     * prepareLeadershipMostPopModels.
     */
    private class DB_Select_LeadershipMostPopModelsData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return dbMethod.selectLeadershipMostPopModelsData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashMostPopModels> mData = (ArrayList<LeaderDashMostPopModels>) result;
                mBoardFragment.prepareLeadershipMostPopModels(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Recreates the deliveries-by-source table and stores title, share and enquiry count for each
     * source.
     */
    public class DB_Insert_LeadershipDlvryBySrcData_AsyncTask extends AsyncTask<LeaderDashDlvryBysrcEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashDlvryBysrcEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipDlvryBySrcTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashDlvryBysrcEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashDlvryBysrcEntity mInsertDetailsTrans = new LeaderDashDlvryBysrcEntity();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        mInsertDetailsTrans.enqcount = mData[i].enqcount;
                        dbMethod.InsertLeadershipDlvryBySrcRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipDlvryBySrctData_AsyncTask mDB_Select_LeadershipDlvryBySrctData_AsyncTask = new DB_Select_LeadershipDlvryBySrctData_AsyncTask();
            mDB_Select_LeadershipDlvryBySrctData_AsyncTask.execute();
        }
    }

    /**
     * Reads through the current dbMethod helper and passes the rows to
     * prepareLeadershipDlvryBySrc.
     */
    private class DB_Select_LeadershipDlvryBySrctData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return dbMethod.selectLeadershipDlvryBySrctData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashDlvryBysrcEntity> mData = (ArrayList<LeaderDashDlvryBysrcEntity>) result;
                mBoardFragment.prepareLeadershipDlvryBySrc(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Writes extra leadership rows with no drop step, unlike
     * DB_Insert_LeadershipExtraData_AsyncTask; the rows go through the same insert method and are
     * read back by the same selectLeadershipExtraData.
     */
    private class DB_Insert_LeadershipExtraData2_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // Only the create step runs here, so any rows already in the table are kept
                // alongside the new ones.
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData2_AsyncTask mDB_Select_LeadershipExtraDseData2_AsyncTask = new DB_Select_LeadershipExtraDseData2_AsyncTask();
            mDB_Select_LeadershipExtraDseData2_AsyncTask.execute();
        }
    }

    /**
     * Passes the extra rows to the same fragment method as the first extra select, then calls
     * setLeadershipDash4 with the stored fields.
     */
    private class DB_Select_LeadershipExtraDseData2_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                mBoardFragment.prepareLeadershipDataofExtra(mData);
                setLeadershipDash4(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Same as the second extra insert: no drop, the same insert method, and a select that reads
     * the same extra data.
     */
    private class DB_Insert_LeadershipExtraData3_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // Only the create step runs before the inserts, as in the second extra insert.
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData3_AsyncTask mDB_Select_LeadershipExtraDseData3_AsyncTask = new DB_Select_LeadershipExtraDseData3_AsyncTask();
            mDB_Select_LeadershipExtraDseData3_AsyncTask.execute();
        }
    }

    /**
     * Last select of the leadership chain: it updates the extra rows on the fragment and requests
     * nothing further.
     */
    private class DB_Select_LeadershipExtraDseData3_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                // Same fragment method as the other two extra selects, so each call replaces what
                // the previous extra step put on screen with the rows read now.
                mBoardFragment.prepareLeadershipDataofExtra(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }
}
