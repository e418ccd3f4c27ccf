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

public class ActivityController {
    
    public Context mContext;
    public gApps aController;
    public IHttpAsyncTask_JSON mAsyncTask;
    public ProgressDialog pd;
    public DashBoardFragment mBoardFragment;
    public DSE_Performance dse_Performance;
    public String mdate;
    public int mp_dtag, muser_cd, mdse_cd, mdlr_cd;
    public ActivityDBMethods dbMethods;
    LoginDBMethods loginDBMethods;
    DashBoardDBMethods dbMethod;
    private Object Tag;



    public ActivityController(Context context, gApps mController, IHttpAsyncTask_JSON asyncTask_json){
        mContext=context;
        aController = mController;
        mAsyncTask=asyncTask_json;
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);

    }
    public void SetDashboardInstance(DashBoardFragment dfragment){
        mBoardFragment=dfragment;
    }

    public void SetDSEPerformanceInstance(DSE_Performance dsePerformance) {
        dse_Performance=dsePerformance;
    }
    /**
     * Sends the DSE activity query for a date range. Nothing is sent when the device is offline,
     * and no message is shown for that case.
     */
    public void SetActivityData(int br_cd, int po_cd, int usr_cd, String from_date, String to_date, int tag){
        try{
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
                // The p_usr_cd value depends on the logged-in role. For role 8 it is the user
                // code, and for role 1 it is the branch code. For any other role p_usr_cd is left
                // out of the request entirely.
                if(aController.loggedInUser.role_cd==8){
                    paramMap.put("p_usr_cd", usr_cd);
                }else if(aController.loggedInUser.role_cd==1){
                    paramMap.put("p_usr_cd", br_cd);
                }
                paramMap.put("p_fromdate", from_date);
                paramMap.put("p_todate", to_date);paramMap.put("p_tag", tag);
                // The last argument, 125, tags the response so the IHttpAsyncTask_JSON callback
                // can route it back to parseActivityData. It must stay in step with that callback.
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://api-host.example/EMSAPI/getDB_DSEData?token=YOUR_API_TOKEN", Boolean.FALSE, "", paramMap, 125);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Handles the getDB_DSEData response (request id 125). Only when both ErrorCode and status are
     * 200 are rows inserted. On status 100 or any other status the local table is dropped and
     * reloaded, so the screen shows what SQLite still holds.
     */
    public void parseActivityData(Object result,int InstanceNum) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata != null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status == 200) {
                            // The rows are parsed a second time from their string form into the
                            // entity array. The whole array goes to one insert task on the thread
                            // pool, so several responses can be inserted in parallel.
                            ActivityEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), ActivityEntity[].class);
                            DB_Insert__AsyncTask lobj = new DB_Insert__AsyncTask();
                            lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,entityDetails);

                        } else if (mydata.status == 100) {
                            dbMethods = new ActivityDBMethods(mContext);
                            // DropTable is static, so it does not depend on the dbMethods instance
                            // made on the line above. The select task that follows must run after
                            // the drop, so it reads the table only after the old rows are gone.
                            ActivityDBMethods.DropTable();/*Delete old data  from sqlLite DB*/
                            // The DB_Select_AsyncTask result goes to dse_Performance.
                            // SetDSEPerformanceInstance must be called before this path runs,
                            // otherwise onPostExecute fails and only logs the error.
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
                        // ErrorCode other than 200 is reported as a network problem whatever its
                        // value. A null mydata shows no message at all.
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception ex) {
            // Only the message is logged, not the stack trace. A parse failure here is swallowed
            // and the user sees nothing.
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
                    // The result is cast without a check, so SelectRecords must return an
                    // ArrayList. Any other type is caught and logged here.
                    ArrayList arrayList = (ArrayList) result;
                    dse_Performance.getsetDailyData(arrayList);
            }
            catch (Exception ex){
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Requests the secondRow_addsc block, tagged 140 for the callback. The setLeadershipDash*
     * methods differ only in endpoint and request id, so any change to the parameters must be made
     * in all of them.
     */
    public void setLeadershipDash1(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
                // Unless exactly one login record is stored locally, the requesting user code is
                // sent as 0.
                if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
                // Only the DEALER, GM, BM and TL hierarchies are scoped to the controller's
                // branch. Every other hierarchy sends branch 0.
                if(DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy==  DashBoardFragment.DashboardHierarchy.TL){
                    paramMap.put("p_branch_cd", aController.br_cd);
                }else {
                    paramMap.put("p_branch_cd",0);
                }
                // Area and state codes are always sent as 0 by these dashboard requests.
                paramMap.put("p_ao_cd",0);
                paramMap.put("p_state_cd",0);
                paramMap.put("p_usr_cd", user_cd);
                paramMap.put("p_rq_usr_cd", roleUserCd);
                paramMap.put("p_dt", date);
                paramMap.put("p_tag", tag);
                Url="https://api-host.example/EMSAPI/secondRow_addsc?token=YOUR_API_TOKEN";
                HttpAsyncTask_JSON mTask =new HttpAsyncTask_JSON(mContext, mAsyncTask,Url, Boolean.FALSE, "", paramMap, 140);
            }
        }
        catch (Exception ex){
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Parses the request-140 response into LeadershipDashDseEntity rows. An empty rows array, or
     * one that parses to zero entities, starts no insert and shows no message.
     */
    public void parseLeadershipDashboardDse(Object result,int InstanceNum) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData mydata = gson.fromJson(result.toString(), MasterAPIData.class);
                if (mydata!= null) {
                    if (mydata.ErrorCode == 200) {
                        if (mydata.status == 200) {
                            // rows.length() is called before the null check on rows. If rows is
                            // null the exception is caught below and only logged.
                            if(mydata.rows.length() != 0) {
                                LeadershipDashDseEntity[] entityDetails = gson.fromJson(mydata.rows.toString(), LeadershipDashDseEntity[].class);
                                if(entityDetails.length!=0) {
                                    DB_Insert_LeadershipDseData_AsyncTask lobj = new DB_Insert_LeadershipDseData_AsyncTask();
                                    lobj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityDetails);
                                }
                            }

                        }  else {
                            // Messages here use aController.m_context rather than mContext, so
                            // they depend on the application controller's context and not on the
                            // one passed to this controller.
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
     * Requests secondRow_s3 with request id 148. Its response is handled by
     * parseLeadershipDashboardExtra3.
     */
    public void setLeadershipDash4(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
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
     * Parses the request-148 response into LeadershipDashExtraEntity rows and inserts them through
     * the Extra3 task.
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
     * Requests secondRow_s2 with request id 147. Its response is handled by
     * parseLeadershipDashboardExtra2.
     */
    public void setLeadershipDash3(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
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
     * Uses the same entity type as the other Extra parsers, but inserts through its own Extra2
     * task. Each dashboard row therefore writes to its own store.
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
     * Requests secondRow_s1 with request id 141. Its response is handled by
     * parseLeadershipDashboardExtra.
     */
    public void setLeadershipDash2(int user_cd, int tag, String date, int roleUserCd){
        try{
            String Url="";
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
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
     * Parses the request-141 response into LeadershipDashExtraEntity rows and inserts them through
     * the first Extra task.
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
     * These fields keep the arguments of the last setLeadershipDash call, so it can be repeated
     * later with the same values.
     */
    private int p_tag;
    public String p_date;
    private int ref_cd, req_user;

    /**
     * Requests the firstRow block, tagged 139. It is the only dashboard request that also sends
     * the product category.
     */
    public void setLeadershipDash(int ref_cd, int p_tag, String p_date, int roleUserCd){
        try{
            this.ref_cd = ref_cd;
            this.p_tag = p_tag;
            this.p_date = p_date;
            // req_user stores the roleUserCd as passed in, before the login-count check below can
            // reset it to 0. The stored value and the value sent can therefore differ.
            this.req_user = roleUserCd;
            String Url="";
            // In this method the reset to 0 happens before the connectivity check. In the other
            // setLeadershipDash methods it happens inside that check, but the value sent is the
            // same either way.
            if(LoginDBMethods.CheckRecordCount()!=1) roleUserCd=0;
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                Map<Object, Object> paramMap =new HashMap<Object, Object>();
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
     * Parses the request-139 response into LeadershipDashFirstData rows. An empty result leaves
     * the stored first-row data untouched.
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

}
