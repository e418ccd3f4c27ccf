package com.lorvatix.controllers;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.HashMap;

/**
 * Builds the leadership dashboard requests and parses their replies. Each request sends a form of
 * "p_" parameters to its own endpoint, tagged with its own request code: 142 general statistics,
 * 143 lost reasons, 144 lost to competitors, 145 deliveries by source, 146 popular models and 133
 * the main dashboard. Each parse method turns the matching reply into entities and hands them to a
 * background database insert.
 */
public class ActivityController {

    public Context mContext;

    public IHttpAsyncTask_JSON mAsyncTask;

    public gApps aController;

    public DashBoardFragment mBoardFragment;


    /**
     * The parse methods in this class follow one pattern. First the reply is read as
     * MasterAPIData. Both ErrorCode and status must be 200. Then a non-empty rows array is turned
     * into the entity array and stored off the UI thread. The rqCode argument is not read.
     */
    public void parseLeadershipDashbGnrlStat(Object result,int rqCode) {
        try {
            if (result != null) {

                Gson gson = new GsonBuilder().create();
                MasterAPIData mdata = gson.fromJson(result.toString(),MasterAPIData.class);
                // The header text is set before the reply is checked, so it shows even when the
                // call failed or returned no rows. A null mBoardFragment throws here and ends in
                // the catch below.
                mBoardFragment.gnrlStatiscticsHeader.setText("General Statistics");
                if (mdata != null) {
                    // ErrorCode other than 200 is shown as a connection problem. status other than
                    // 200 shows the server's own msg. When mdata itself is null, nothing is shown
                    // at all.
                    if (mdata != null && mdata.ErrorCode == 200) {
                        if (mdata.status == 200) {

                            // Empty rows produce no insert and no message, so whatever was stored
                            // earlier stays as it is.
                            if (mdata.rows.length() != 0) {

                                LeaderDashGnrlStatEntity[] entityLst = gson
                                        .fromJson(mdata.rows.toString(),
                                                LeaderDashGnrlStatEntity[].class);

                                if (entityLst.length != 0) {





                                    // The array is wrapped in a two-level array because AsyncTask
                                    // takes its parameters as varargs. Running on
                                    // THREAD_POOL_EXECUTOR lets the chart inserts run side by side
                                    // instead of waiting in the default serial queue.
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
            // Any failure, including malformed JSON or a null rows field, is only logged. The user
            // sees no message.
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    /**
     * Only the general statistics request carries a level (p_lvl). The other chart requests take
     * the same arguments without it.
     */
    public void setGenearlStat(int usrCd, int iUserTag, String sDate, int rqUsrCd, int iLevel) {

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            // With no network, no request is built and no message is shown. The caller only learns
            // this through the missing callback.
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                postDataParams.put("p_usr_cd", usrCd);
                postDataParams.put("p_rq_usr_cd", rqUsrCd);
                postDataParams.put("p_dt", sDate);
                postDataParams.put("p_tag", iUserTag);
                postDataParams.put("p_lvl", iLevel);


                // The branch is only filtered at the DEALER, GM, BM and TL levels. At every other
                // level 0 is sent in its place. The same four-level test is repeated in each chart
                // request and must be kept in step across them.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_branch_cd", aController.br_cd);
                }else{
                    postDataParams.put("p_branch_cd", 0);
                }
                // Area office and state are always sent as 0 from this class.
                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                // The product category comes from shared app state, so it must be set before any
                // request is made.
                postDataParams.put("p_prod_cate", aController.productCat);


                // The request code 142 is passed with the task so the reply can be told apart from
                // the other charts' replies. Each method in this class uses a different code.
                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/getGeneralStatisticsEx?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 142);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Same flow as the general statistics parser, for the lost reasons reply.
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
     * Same flow as the general statistics parser, for the lost to competitors reply.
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
     * Same flow as the general statistics parser, for the most popular models reply.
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

                // The order of these puts does not matter, because the parameters go into a
                // HashMap. Here p_rq_usr_cd depends on the login record count, unlike the other
                // charts, which always send rqUsrCd.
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
     * Same flow as the general statistics parser, for the deliveries by source reply.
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

        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(this.mContext)) {

                HashMap<Object, Object> postDataParams = new HashMap<Object, Object>();

                // For role codes 8, 1, 11, 12 and 13 the dealer is always the logged-in user's own
                // DLR_CD, and the rqDLrCD argument is ignored. Every other role sends the dealer
                // code passed in.
                if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11
                        || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13){
                    postDataParams.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                }else{
                    postDataParams.put("p_dlr_cd", rqDLrCD);
                }

                // Roles 1, 11, 12 and 13 resolve p_RqUsr on their own. At the DEALER level they
                // always send their own DLR_CD. Otherwise they send the rqUsrCd argument, or their
                // own ref_code when rqUsrCd is -1. Role 8 is not in this list, so it falls to the
                // general branch below.
                if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    // -1 means no user was picked, so the logged-in user stands in. For example,
                    // rqUsrCd = -1 at the BM level sends loggedInUser.ref_code.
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
                    // For other roles p_RqUsr follows the current level. At the DEALER level the
                    // requested dealer code fills the user slot, and at any other level the
                    // requested user code does.
                    if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                        postDataParams.put("p_RqUsr", rqDLrCD);
                    }else{
                        postDataParams.put("p_RqUsr", rqUsrCd);
                    }
                }

                // p_utag encodes the current level: DEALER is 1, DSE is 2, and GM, BM and TL are
                // all 3. Any other level sends 0. Adding a level to DashboardHierarchy without a
                // branch here sends 0.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER){
                    postDataParams.put("p_utag", 1);
                }else if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE){
                    postDataParams.put("p_utag", 2);
                }else if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL){
                    postDataParams.put("p_utag", 3);
                }else {
                    postDataParams.put("p_utag", 0);
                }


                // Unlike the chart requests, the main dashboard always sends the branch code,
                // whatever the level.
                postDataParams.put("p_branch_cd", aController.br_cd);


                postDataParams.put("p_ao_cd", 0);
                postDataParams.put("p_state_cd", 0);
                // A DSE code is only sent when viewing at the DSE level. Otherwise it is 0, so
                // rqUsrCd goes out both as p_RqUsr and as p_dse_cd at that level.
                if(DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE){
                    postDataParams.put("p_dse_cd", rqUsrCd);
                }else{
                    postDataParams.put("p_dse_cd",0);
                }

                postDataParams.put("p_date", sDate);
                postDataParams.put("p_dtag", iUserTag);
                postDataParams.put("p_prod_cate", aController.productCat);
                // The logged-in user's ref_code is always sent, separate from the user being
                // viewed in p_RqUsr.
                postDataParams.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);

                HttpAsyncTask_JSON task = new HttpAsyncTask_JSON(this.mContext, mAsyncTask,
                        "https://api.dealer-portal.example/EMSAPI/getDashboardMain?token=YOUR_API_TOKEN",
                        false, "", postDataParams, 133);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }
    }
}
