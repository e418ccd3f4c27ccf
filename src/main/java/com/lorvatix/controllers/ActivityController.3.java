package com.lorvatix.controllers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.HashMap;

public class ActivityController {

    public Context mContext;
    public ActivityDBMethods dbMethods;
    public gApps aController;
    public IHttpAsyncTask_JSON mAsyncTask;


    //Dash Main data received method
    public void parseDashData(Object response, int service_tag) {
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                // If Gson returns null, for example for an empty body, nothing is shown or stored.
                if (objSyncMaster != null) {
                    // ErrorCode is checked before status. A non-200 ErrorCode shows a generic
                    // connection message instead of the server's msg.
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            // The rows are parsed only after both ErrorCode and status equal 200.
                            // Rows that do not match DashMainEntity fields throw, and the catch
                            // below only logs the error.
                            DashMainEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashMainEntity[].class);
                            DB_Insert__AsyncTask1 dbAsync = new DB_Insert__AsyncTask1();
                            // executeOnExecutor runs this insert on the shared thread pool, so it
                            // can overlap other AsyncTasks instead of waiting behind them in the
                            // serial queue.
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            // A fresh ActivityDBMethods is built here because the field is only
                            // assigned on this error path.
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashMain();

                            DB_Insert__AsyncTask1 dbAsync = new DB_Insert__AsyncTask1();
                            // The table is dropped first and then an empty insert is run, so the
                            // stored dashboard ends up empty rather than keeping rows from an
                            // earlier request.
                            dbAsync.execute(new DashMainEntity[][]{});

                            staticUtilsMethods.ToastShow(mContext, objSyncMaster.msg, false);
                        }
                    } else {
                        staticUtilsMethods.ToastShow(mContext, "Internet issue, please try again.", false);
                    }
                }
            } else {
                // A null response is the only case that shows a long toast.
                staticUtilsMethods.ToastShow(mContext, "No response.", true);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("Error " + e.getMessage());
        }
    }

    //Dash Deliverd Lost data parMethod
    public void SetDashDataDeliverdLost(int dealerId, int reqUsr, int userCd, int utag, String dt) {
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // These roles always send their own dealer code, so the dealerId argument is
                // ignored for them.
                if ((aController.loggedInUser.role_cd == 8) || (aController.loggedInUser.role_cd == 1) ||
                        aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                } else {
                    param.put("p_dlr_cd",
                            dealerId);
                }
                if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    // A userCd of -1 means no user was picked, so the logged-in user's ref_code is
                    // sent instead.
                    if (userCd == -1) {
                        param.put("p_RqUsr",
                                aController.loggedInUser.ref_code);
                    } else {
                        param.put("p_RqUsr",
                                userCd);
                    }
                } else {
                    // At the DEALER level, -1 is sent as the requesting user so the query is not
                    // limited to one user.
                    if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                        param.put("p_RqUsr",
                                -1);
                    } else
                        param.put("p_RqUsr",
                                userCd);
                }
                // Only the DEALER, GM, BM and TL levels send the selected branch. Every other
                // level sends 0.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_branch_cd", aController.br_cd);
                } else {
                    param.put("p_branch_cd", 0);
                }
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                // Unlike SetDashDataDetail, userCd is sent as p_dse_cd at every level, even when
                // it is -1.
                param.put("p_dse_cd", userCd);
                // The same utag value fills both p_tag and p_dtag.
                param.put("p_tag", utag);
                param.put("p_dtag", utag);
                param.put("p_date", dt);
                param.put("p_prod_cate", aController.productCat);
                // If there is no network, nothing is sent and no message is shown. The last
                // argument is the service tag that travels with this request.
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/getDashboardStatusWise?token=YOUR_API_TOKEN", false, "", param, 136);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }
    //Dash Deliverd Lost data received method
    public void parseDashDataDeliverdLost(Object response, int service_tag) {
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
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                // The wait toast is shown only after the network check passes.
                Toast.makeText(mContext, "Please wait...", Toast.LENGTH_SHORT).show();
                HashMap<Object, Object> param = new HashMap<>();
                if ((aController.loggedInUser.role_cd == 8) || (aController.loggedInUser.role_cd == 1) ||
                        aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    param.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
                }
                else {
                    param.put("p_dlr_cd", dealerCd);
                }

                // When userCd is -1 and the role is not in this list, p_RqUsr is never added to
                // the request.
                if (userCd == -1) {
                    if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                        // At the DEALER level, the dealer code is sent as the requesting user in
                        // place of the user's ref_code.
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
                // Only the DSE level sends the requested user as p_dse_cd. All other levels send
                // 0.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_dse_cd", userCd); // ----requested dse else 0
                } else {
                    param.put("p_dse_cd", 0); // ----requested dse else 0
                }
                // p_utag comes from the hierarchy level: DEALER sends 1, DSE sends 2, GM, BM and
                // TL send 3, and anything else sends 0.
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
                // Here tag and utag are kept apart: p_tag gets tag and p_dtag gets utag.
                param.put("p_tag", tag);
                param.put("p_dtag", utag);
                param.put("p_date", dt);
                param.put("p_prod_cate", aController.productCat);
                // p_logged_in_usr_cd is always the session user's ref_code, whatever user is being
                // viewed.
                param.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/getDashboardMainDetail?token=YOUR_API_TOKEN", false, "", param, 134);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }
    /**
     * This is parsed the same way as parseDashData, but the rows go into the main-detail table.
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
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // Only roles 1 and 8 take the dealer from dealerId. Every other role sends ref_cd
                // as the dealer and 0 as the DSE.
                if ((aController.loggedInUser.role_cd == 1) || (aController.loggedInUser.role_cd == 8)) {
                    param.put("p_dlr_cd", dealerId);
                    // Role 8 always uses the dse_cd argument. Role 1 uses the DSE chosen in the
                    // controller, but only at the DSE level.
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
                    param.put("p_dlr_cd", ref_cd);
                    param.put("p_dse", 0);
                }
                // Here the logged-in user code comes from the user_cd argument, not from the
                // session.
                param.put("p_logged_in_usr_cd", user_cd);
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    // At the DEALER, GM, BM and TL levels, p_usr_cd is ref_cd. At the DSE level it
                    // is the reserved argument.
                    param.put("p_usr_cd", ref_cd);
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    param.put("p_usr_cd", reserved);
                } else {
                    if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
                        // When the viewed level is the user's own login level, the user's own code
                        // is sent. Otherwise ref_cd is sent.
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
                // For GM, BM and TL, p_reserved carries user_cd and the reserved argument is not
                // used.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_reserved", user_cd);
                } else {
                    param.put("p_reserved", reserved);
                }
                // Unlike the other requests, the branch code here is sent at every hierarchy
                // level.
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
        try {
            if (response != null) {
                Gson gson = new GsonBuilder().create();
                MasterAPIData objSyncMaster = gson.fromJson(response.toString(), MasterAPIData.class);
                if (objSyncMaster != null) {
                    if (objSyncMaster.ErrorCode == 200) {
                        if (objSyncMaster.status == 200) {
                            // A successful response is stored in the participation table through
                            // its own insert task.
                            DashParticipationEntity[] activitys = gson.fromJson(objSyncMaster.rows.toString(), DashParticipationEntity[].class);
                            DB_Insert__AsyncTaskParticipation dbAsync = new DB_Insert__AsyncTaskParticipation();
                            dbAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activitys);
                        } else {
                            dbMethods = new ActivityDBMethods(mContext);
                            dbMethods.DropTableDashDeliverdLost();

                            DB_Insert__AsyncTaskDashDeliverdLost dbAsync = new DB_Insert__AsyncTaskDashDeliverdLost();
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

    //Dash Description ReSales data parMethod
    public void SetDashReSaleContri(int dealerId, int CU_cd, int ref_cd, int dse_cd, int tag, String dt,
                                    int Dse_login_Tag, int oldRef) {
        try {
            staticUtilsMethods.SysOutPrint("Check from Internet");
            if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                HashMap<Object, Object> param = new HashMap<>();
                // Roles 1, 11, 12, 13 and 8 take the dealer from dealerId. Every other role sends
                // ref_cd as the dealer and 0 as the DSE.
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
                // The logged-in user code comes from the session's ref_code, unlike in
                // SetDashParticipation.
                param.put("p_logged_in_usr_cd", aController.loggedInUser.ref_code);
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    // At the DEALER level the dealer itself is the user, with utag 1. GM, BM and
                    // TL send CU_cd with utag 3.
                    if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DEALER) {
                        param.put("p_usr_cd", dealerId);
                        param.put("p_utag", 1);
                    } else {
                        param.put("p_usr_cd", CU_cd);
                        param.put("p_utag", 3);
                    }
                } else if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.DSE) {
                    // At the DSE level, oldRef is sent as the user, with utag 2.
                    param.put("p_usr_cd", oldRef);
                    param.put("p_utag", 2);
                } else {
                    if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
                        if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
                            // At the user's own login level, dealerId is sent as the user code.
                            // Otherwise ref_cd is sent.
                            param.put("p_usr_cd", dealerId);
                        } else {
                            param.put("p_usr_cd", ref_cd);
                        }
                    }
                    param.put("p_utag", 0);
                }
                param.put("p_tag", tag);
                param.put("p_dt", dt);
                // For GM, BM and TL, p_reserved is CU_cd. Every other level sends oldRef.
                if (DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.BM ||
                        DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
                    param.put("p_reserved", CU_cd);
                } else {
                    param.put("p_reserved", oldRef);
                }
                param.put("p_branch_cd", aController.br_cd);
                param.put("p_ao_cd", 0);
                param.put("p_state_cd", 0);
                // The full parameter map is written to the Android log before the request is sent.
                Log.i("ContentValues", "SetDashReSaleContri: " + param);
                new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://portal.example/EMSAPI/rsaleContri?token=YOUR_API_TOKEN", false, "", param, 150);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() " + staticUtilsMethods.getStackTrace(e));
        }

    }

}
