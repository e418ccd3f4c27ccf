/*
 * Fetches follow-up and plan-to-buy enquiry lists, saves a follow-up entry and loads an enquiry's
 * follow-up trail over a JSON API, then routes each parsed reply to the fragment that asked for
 * it. Each request method stores its caller code in its own field before sending, and the matching
 * parse method reads that code to choose between the follow-up or PTB fragment and the dashboard.
 * The fragment setters must be called first, because the parse methods call into those references.
 * Non-empty list replies are also cached by a background task that replaces the whole local
 * follow-up table each time.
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
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.FollowUpFragment;
import com.lorvatix.ems.PTBFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.sql.FollowupDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class FollowUpController {
    Context mContext;
    gApps aController;
    IHttpAsyncTask_JSON mAsyncTask;
    /**
     * The follow-up and PTB references are kept mutually exclusive by their setters: each setter
     * nulls the other one. The dashboard reference is set on its own.
     */
    FollowUpFragment mFollUpFragment;
    PTBFragment mPTBFragment;
    DashBoardFragment mBoardFragment;
    DashBoardDBMethods dbMethod;
    /**
     * Shared progress dialog. parseFollowUp and parsePTB dismiss it on any non-null reply,
     * whichever code showed it.
     */
    ProgressDialog pd;

    /**
     * The caller of each request type, set by its request method and read by its parse method, so
     * overlapping requests of different types reach their own callers. Values 1 and 2 pick the
     * list fragment or the dashboard; any other value only updates the database.
     */
    int mListCalledFrom = 0;
    int mPTBCalledFrom = 0;
    int mSaveCalledFrom = 0;
    int mTrailCalledFrom = 0;
    ArrayList<FollowupRowEntity> mEntity1;
    ArrayList<FollowUpEntity> mEntity11;

    /**
     * The same mAsyncTask is passed to every request this controller sends. The dialog cannot be
     * dismissed by tapping outside it.
     */
    public FollowUpController(Context m_context, gApps m_controller, IHttpAsyncTask_JSON mAsyncTask) {
        this.mContext = m_context;
        this.aController = m_controller;
        this.mAsyncTask = mAsyncTask;
        pd = new ProgressDialog(mContext);
        pd.setMessage("Please wait...");
        pd.setCanceledOnTouchOutside(false);
    }

    /**
     * Clears the PTB reference, so save and trail replies with caller code 1 go to the follow-up
     * fragment. Call this before SetUIFollowUp with code 1, because parseFollowUp uses this
     * reference without a null check.
     */
    public void SetFolloupInstance(FollowUpFragment instance){
        this.mFollUpFragment = instance;
        this.mPTBFragment = null;

    }
    /**
     * Clears the follow-up reference, so code-1 save and trail replies go to the PTB fragment.
     * This must be called after any SetFolloupInstance before SetUIPTB with code 1.
     */
    public void SetPTBInstance1(PTBFragment instance){
        this.mPTBFragment = instance;
        this.mFollUpFragment = null;

    }
    /**
     * Independent of the other two setters. Caller code 2 in any parser routes to this fragment,
     * and the list parsers use it without a null check.
     */
    public void SetDashboardInstance(DashBoardFragment instance){
        this.mBoardFragment = instance;

    }

    /**
     * Sends the follow-up list request only when a network is connected. Offline it returns
     * silently, with nothing sent and no message. calledFrom is stored first so that parseFollowUp
     * can route the reply.
     */
    public void SetUIFollowUp(int mdlr_cd, int mdse_cd, int muser_cd,int calledFrom) {
        try {
            this.mListCalledFrom = calledFrom;

            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                map.put("p_usr_cd", muser_cd);
                // The only date sent is today's date, formatted with the dd-MMM-yyyy pattern.
                map.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
                map.put("p_dse_cd", mdse_cd);
                map.put("p_dlr_cd", mdlr_cd);
                // Caller 1 sends the literal "-1" as the product category. Every other caller
                // sends the category currently held in aController.productCat.
                if(calledFrom == 1){
                    map.put("p_prod_cate", "-1");
                }else {
                    map.put("p_prod_cate", aController.productCat);
                }
                // Constructing the task is the only call made, and no reference to it is kept. The
                // request is tagged 112 and uses aController's context rather than mContext.
                new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems.example/EMSAPI/getFollowupList?token=YOUR_API_TOKEN", false, "", map, 112);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("FollowUpController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Checks the reply in stages. A null reply shows a long "No response." toast, an ErrorCode
     * other than 200 shows a generic network toast, and a status other than 200 shows the server's
     * msg. An empty rows array ends silently. Exceptions, including a null fragment reference, are
     * only logged.
     */
    public void parseFollowUp(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                // Dismissed before parsing, so the dialog closes even when the reply turns out to
                // be an error.
                pd.dismiss();
                Gson gson = new GsonBuilder().create();
                // Gson returns null for an empty reply body; in that case no toast is shown and
                // the method ends.
                MasterAPIData data = gson.fromJson(requestData.toString(), MasterAPIData.class);
                if (data != null) {
                    if (data.ErrorCode == 200) {
                        if(data.status == 200){
                            if (data.rows.length() != 0) {
                                FollowUpEntity[] entity = gson.fromJson(data.rows.toString(), FollowUpEntity[].class);
                                if (entity.length != 0) {
                                    // The cache write starts before the UI update and runs off the
                                    // UI thread, so the fragment may show rows before they are
                                    // stored. SERIAL_EXECUTOR keeps back-to-back replies from
                                    // running their drop-and-insert cycles at the same time.
                                    new DB_Insert__AsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, entity);
                                    if(mListCalledFrom == 1) {
                                        mFollUpFragment.prepareFollowupListData(entity);
                                    }
                                    else if(mListCalledFrom == 2) {
                                        mBoardFragment.prepareStatisticsListData(entity);
                                    }
                                }
                            }
                        }else {
                            staticUtilsMethods.ToastShow(aController.m_context, data.msg, false);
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
     * Same request shape as SetUIFollowUp, but it targets the PTB enquiry list, stores its caller
     * in mPTBCalledFrom and tags the request 165. A separate caller field lets it be in flight
     * alongside a follow-up list request.
     */
    public void SetUIPTB(int mdlr_cd, int mdse_cd, int muser_cd,int calledFrom) {
        try {
            this.mPTBCalledFrom = calledFrom;

            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                map.put("p_usr_cd", muser_cd);
                map.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
                map.put("p_dse_cd", mdse_cd);
                map.put("p_dlr_cd", mdlr_cd);
                if(calledFrom == 1){
                    map.put("p_prod_cate", "-1");
                }else {
                    map.put("p_prod_cate", aController.productCat);
                }
                new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, "https://ems.example/EMSAPI/getPTBEnqList?token=YOUR_API_TOKEN", false, "", map, 165);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("PTBController-SetUIPTB() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Mirrors parseFollowUp, except that with mPTBCalledFrom 1 it fills the PTB fragment. It
     * uses the same insert task, so PTB rows replace any cached follow-up rows in the same table.
     */
    public void parsePTB(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                pd.dismiss();
                Gson gson = new GsonBuilder().create();
                MasterAPIData data = gson.fromJson(requestData.toString(), MasterAPIData.class);
                if (data != null) {
                    if (data.ErrorCode == 200) {
                        if(data.status == 200){
                            if (data.rows.length() != 0) {
                                FollowUpEntity[] entity = gson.fromJson(data.rows.toString(), FollowUpEntity[].class);
                                if (entity.length != 0) {
                                    new DB_Insert__AsyncTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, entity);
                                    // Caller 1 relies on mPTBFragment being set, which
                                    // SetPTBInstance1 does and SetFolloupInstance undoes.
                                    if(mPTBCalledFrom == 1)
                                        mPTBFragment.prepareFollowupListData(entity);
                                    else if(mPTBCalledFrom == 2)
                                        mBoardFragment.prepareStatisticsListData(entity);
                                }
                            }
                        }else {
                            staticUtilsMethods.ToastShow(aController.m_context, data.msg, false);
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
     * Replaces the local follow-up cache with the rows of one reply. Both list parsers share this
     * task, so the table holds only the most recent list of either kind.
     */
    private class DB_Insert__AsyncTask extends AsyncTask<FollowUpEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(FollowUpEntity[]... params) {

            FollowupDBMethods mFollowupList = null;
            try {
                mFollowupList = new FollowupDBMethods(mContext);
                //for clear all the data at once time
                mFollowupList.DropTable();
                mFollowupList.CheckAndCreateTables();

                FollowUpEntity[] entity = params[0];
                if (entity != null) {
                    for(int i=0;i<entity.length;i++){
                        // Copies eleven fields into a fresh entity per row, so no other field of
                        // the parsed entity reaches InsertUpdateEnquiryList.
                        FollowUpEntity mEntity = new FollowUpEntity();
                        mEntity.level = entity[i].level;
                        mEntity.customer_name = entity[i].customer_name;
                        mEntity.mobile_no = entity[i].mobile_no;
                        mEntity.village = entity[i].village;
                        mEntity.Tehsil = entity[i].Tehsil;
                        mEntity.days_ago = entity[i].days_ago;
                        mEntity.model_interested = entity[i].model_interested;
                        mEntity.enq_id = entity[i].enq_id;
                        mEntity.remark = entity[i].remark;
                        mEntity.enq_date = entity[i].enq_date;
                        mEntity.plan_to_buy = entity[i].plan_to_buy;
                        mFollowupList.InsertUpdateEnquiryList(mEntity);
                    }
                }
            } catch (Exception ex) {
                // Failures are logged and swallowed, and onPostExecute does nothing, so callers
                // get no signal whether caching worked.
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(ex));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Saves one follow-up entry for enquiry enq_cd as the logged-in user. The remark, next
     * follow-up date and planned-buy value are sent as given, with no formatting here.
     * aController.loggedInUser must be set; otherwise the exception is logged and nothing is sent.
     */
    public void SetFollowUpDetCust(String enq_cd,String mRemark,String mNextFollowupDate,String mPlannedBuy,int calledFrom) {
        try {
            this.mSaveCalledFrom = calledFrom;

            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                String user_id = String.valueOf(aController.loggedInUser.ref_code);
                map.put("p_usr_id",  user_id);
                map.put("p_enq_cd", enq_cd);
                map.put("p_nxtFollowup", mNextFollowupDate);
                map.put("p_Remark", mRemark);
                map.put("p_PlannedBuy", mPlannedBuy);

                String url = "";
                url = "https://ems.example/EMSAPI/saveFollowupTrail?token=YOUR_API_TOKEN";

                new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, url, false, "", map, 113);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("FollowUpController-SetFollowUpDetCust() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Unlike the list parsers, a null reply does nothing and the progress dialog is left alone. On
     * status 200 it shows the server message, closes the dialog of the fragment chosen by
     * mSaveCalledFrom and clears aController.mFollowUpEntity. The entity is kept when no matching
     * fragment is set.
     */
    public void resultSaveFollowUpTrail(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData data = gson.fromJson(requestData.toString(), MasterAPIData.class);
                if (data != null) {
                    if (data.ErrorCode == 200) {
                        if(data.status == 200){
                            staticUtilsMethods.ToastShow(aController.m_context,data.msg, false);
                            if(mSaveCalledFrom == 1) {
                                // Caller 1 prefers the follow-up fragment. The PTB fragment is
                                // used only when the follow-up reference is null, as it is after
                                // SetPTBInstance1.
                                if(mFollUpFragment != null) {
                                    mFollUpFragment.closeDialog();
                                    aController.mFollowUpEntity = null;
                                } else if(mPTBFragment != null) {
                                    mPTBFragment.closeDialog();
                                    aController.mFollowUpEntity = null;
                                }
                            }
                            else if(mSaveCalledFrom == 2){
                                if(mBoardFragment != null) {
                                    mBoardFragment.closeDialog();
                                    aController.mFollowUpEntity = null;
                                }
                            }
                        }else {
                            staticUtilsMethods.ToastShow(aController.m_context, data.msg, false);
                        }
                    } else {
                        // Here a non-200 ErrorCode shows the server's msg, while a null parse
                        // result gets the network text.
                        staticUtilsMethods.ToastShow(aController.m_context,data.msg, false);
                    }
                }else{
                    staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
                }
            }

        }catch (Exception ex) {
            staticUtilsMethods.LogIt("Error " + ex.getMessage());
        }
    }

    /**
     * Requests the follow-up history of one enquiry for the logged-in user, tagged 114. Only the
     * user code and enquiry code go into the request map.
     */
    public void getFollowUpTrail(String enq_cd,int responce_no,int calledFrom) {
        try {
            this.mTrailCalledFrom = calledFrom;

            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> map = new HashMap<Object, Object>();
                String user_id = String.valueOf(aController.loggedInUser.ref_code);
                map.put("p_usr_cd",  user_id);
                map.put("p_enq_cd", enq_cd);

                String url = "";
                url = "https://ems.example/EMSAPI/getFollowupTrail?token=YOUR_API_TOKEN";

                new HttpAsyncTask_JSON(aController.m_context, mAsyncTask, url, false, "", map, 114);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("FollowUpController-getFollowUpTrail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Hands the trail rows to the fragment chosen by mTrailCalledFrom, with the same
     * follow-up-then-PTB preference as resultSaveFollowUpTrail. aController.mFollowUpEntity is
     * cleared just before each hand-off, so it is cleared only when a fragment receives rows. An
     * empty trail shows nothing.
     */
    public void parseGetFollowUpTrail(Object requestData, int requestCode) {
        try {
            if (requestData != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData data = gson.fromJson(requestData.toString(), MasterAPIData.class);
                if (data != null) {
                    if (data.ErrorCode == 200) {
                        if(data.status == 200){
                            if (data.rows.length() != 0) {
                                FollowupRowEntity[] entity = gson.fromJson(data.rows.toString(), FollowupRowEntity[].class);
                                if (entity.length != 0) {
                                    if(mTrailCalledFrom == 1) {
                                        if(mFollUpFragment != null) {
                                            aController.mFollowUpEntity = null;
                                            mFollUpFragment.SetFollowUpTrail(entity);
                                        } else if(mPTBFragment != null) {
                                            aController.mFollowUpEntity = null;
                                            mPTBFragment.SetFollowUpTrail(entity);
                                        }
                                    }
                                    else if(mTrailCalledFrom == 2) {
                                        if(mBoardFragment != null) {
                                            aController.mFollowUpEntity = null;
                                            mBoardFragment.SetFollowUpTrail(entity);
                                        }
                                    }
                                }
                            }
                        }else {
                            staticUtilsMethods.ToastShow(aController.m_context, data.msg, false);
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
