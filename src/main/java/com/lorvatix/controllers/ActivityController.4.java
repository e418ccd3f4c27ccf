package com.lorvatix.controllers;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.DashBoardFragment.DashboardHierarchy;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.PScntEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.sql.DriverManager;
import java.util.HashMap;

public class ActivityController {

	public ActivityDBMethods dbMethods;
	public Context mContext;
	public gApps aController;
    public IHttpAsyncTask_JSON mAsyncTask;

    /**
     * Parses a resale contribution response. Only ErrorCode 200 with status 200 stores rows, and
     * the insert runs on the thread pool so it can overlap other inserts.
     */
    public void parseDashReSaleContri(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				if (data != null) {
					// ErrorCode covers transport success and status covers the server result; any
					// ErrorCode other than 200 is shown as a connectivity message.
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							DashReSaleContriEntity[] Data = gson.fromJson(
									data.rows.toString(),
									DashReSaleContriEntity[].class);
							DB_Insert__AsyncTaskDashReSaleContri exp = new DB_Insert__AsyncTaskDashReSaleContri();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status clears the delivered/lost table and starts its
							// insert task with an empty batch, then shows the server's msg.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashDeliverdLost();
							DB_Insert__AsyncTaskDashDeliverdLost exp = new DB_Insert__AsyncTaskDashDeliverdLost();
							exp.execute(new DashDeliverdLostEntity[][] {});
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
			// Any parse or cast failure is only logged, so the caller gets no callback and the UI
			// is not told.
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}

	public void SetDigitalEnquiry(int rsaleuser, int algnuser, int dseuser,
			int origin, int tag, String minVis,int call,int app_call) {
		try {
			staticUtilsMethods.SysOutPrint("Check from Internet");
			// Returns silently with no request and no toast when the device is offline.
			if (!staticUtilsMethods.IsNetworkConnected(mContext))
				return;
			HashMap<Object, Object> params = new HashMap<>();
			params.put("p_usr_cd", aController.loggedInUser.ref_code);
			// Each hierarchy level sets its own p_utag: DEALER 1, DSE 2, GM/BM/TL 3, and 0
			// otherwise. The request user fields depend on both the viewed level and the logged-in
			// level.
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
					// This replaces the selectedDlrUsr value put for p_dlr_usr above with the
					// caller's call argument.
					params.put("p_dlr_usr", call);
					params.put("p_rq_usr_cd", call);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					params.put("p_rq_usr_cd", aController.selectedDlrUsr);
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
					// The HashMap keeps the last put, so this dseuser replaces the selectedDSE
					// value set for p_dse above.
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
				// Any role_cd value passes this test, since no value equals both 1 and 8; the
				// block runs for every user that reaches this branch.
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
			// Only the DEALER, GM, BM and TL views send the branch; the DSE view and other levels
			// send 0.
			if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				params.put("p_branch_cd", aController.br_cd);
			} else {
				params.put("p_branch_cd", 0);
			}
			params.put("p_ao_cd", 0);
			params.put("p_state_cd", 0);
			params.put("p_prod_cate", aController.productCat);


			// Passing apiID 155 lets the mAsyncTask callback route this response; it should reach
			// parseDigitalEnquiry.
			new HttpAsyncTask_JSON(mContext, mAsyncTask,
					"https://api.dealer-portal.example/EMSAPI/getDigiEnqCnt?token=YOUR_API_TOKEN",
					false, "", params,
					155);
		} catch (Exception e) {
			// The log tag names SetUIFollowUp although it is logged from SetDigitalEnquiry; search
			// logs by this text.
			staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public void parseDigitalEnquiry(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				// data.rows is read here before the null check below, so a body that parses to
				// null throws and ends in the catch block rather than being skipped.
				DriverManager.println("dbg digicnt -- " + data.rows);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							DigitalEnquiryEntity[] Data = gson.fromJson(
									data.rows.toString(),
									DigitalEnquiryEntity[].class);
							DB_Insert__AsyncTaskDigitalEnquiry exp = new DB_Insert__AsyncTaskDigitalEnquiry();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status here clears the delivered/lost table, not a digital
							// enquiry table, and starts its insert task with an empty batch.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashDeliverdLost();
							DB_Insert__AsyncTaskDashDeliverdLost exp = new DB_Insert__AsyncTaskDashDeliverdLost();
							exp.execute(new DashDeliverdLostEntity[][] {});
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
	
	public void SetPScnt(int rsaleuser, int algnuser, int dseuser,
			int origin, int tag, String minVis,int call,int app_call) {
		try {
			staticUtilsMethods.SysOutPrint("Check from Internet");
			if (!staticUtilsMethods.IsNetworkConnected(mContext))
				return;
			HashMap<Object, Object> params = new HashMap<>();
			// Unlike SetDigitalEnquiry, p_usr_cd here is the algnuser argument, not the logged-in
			// user's ref_code.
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
					// This replaces the selectedDlrUsr value put for p_dlr_usr above with the
					// caller's call argument.
					params.put("p_dlr_usr", call);
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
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
					// The HashMap keeps the last put, so this dseuser replaces the selectedDSE
					// value set for p_dse above.
					params.put("p_dse", dseuser);
					params.put("p_rq_usr_cd", rsaleuser);
					params.put("p_RqUsr", rsaleuser);
				}
				else {
					params.put("p_rq_usr_cd", dseuser);
					params.put("p_RqUsr", dseuser);
				}
				params.put("p_utag", 2);
			} else {
				// Any role_cd value passes this test, since no value equals both 1 and 8; the
				// block runs for every user that reaches this branch.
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


			// Passing apiID 162 lets the mAsyncTask callback route this response to parsePScnt.
			new HttpAsyncTask_JSON(mContext, mAsyncTask,
					"https://api.dealer-portal.example/EMSAPI/getPSCnt?token=YOUR_PS_API_TOKEN",
					false, "", params,
					162);
		} catch (Exception e) {
			// The log tag names SetUIFollowUp although it is logged from SetPScnt; search logs by
			// this text.
			staticUtilsMethods.LogIt("ActivityController-SetUIFollowUp() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public void parsePScnt(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				// data.rows is read here before the null check below, so a body that parses to
				// null throws and ends in the catch block rather than being skipped.
				DriverManager.println("dbg digicnt -- " + data.rows);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							PScntEntity[] Data = gson.fromJson(
									data.rows.toString(),
									PScntEntity[].class);
							DB_Insert__AsyncTaskPScnt exp = new DB_Insert__AsyncTaskPScnt();
							exp.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, Data);

						} else {
							// A non-200 status here clears the delivered/lost table, not a PS
							// count table, and starts its insert task with an empty batch.
							dbMethods = new ActivityDBMethods(mContext);
							dbMethods.DropTableDashDeliverdLost();
							DB_Insert__AsyncTaskDashDeliverdLost exp = new DB_Insert__AsyncTaskDashDeliverdLost();
							exp.execute(new DashDeliverdLostEntity[][] {});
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
	 * Builds and sends the repeat-customer chart request. This method has no try/catch, so a null
	 * aController or loggedInUser throws to the caller.
	 */
	public void setReptCustContriGraph(int dealer_code, int user_code, int usr_cd,
									   int dtag, int tag, String frm_dt, int branch_code,int ao_code) {

		staticUtilsMethods.SysOutPrint("Check from Internet");
		if (!staticUtilsMethods
				.IsNetworkConnected(mContext))
			return;


		HashMap<Object, Object> params = new HashMap<>();


		// Logged-in users at a known level send their own dealer code; the dealer_code argument is
		// used only for other levels.
		if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.GM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.TL || DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DSE) {
			params.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
		}
		else {
			params.put("p_dlr_cd", dealer_code);
		}

		params.put("p_logged_in_usr_cd", user_code);

		if(DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER) {
			if(DashBoardFragment.loggedInHierarchy == DashboardHierarchy.DEALER)
				params.put("p_usr_cd",dealer_code);
			else
				params.put("p_usr_cd",0);
		}
		else if (DashBoardFragment.currentHierarchy == DashboardHierarchy.GM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.BM
				|| DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
				// When users view their own level they send their own ref_code; otherwise dtag is
				// sent as the user code.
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
			// Any role_cd value passes this test, since no value equals both 1 and 8; p_usr_cd is
			// always set on this path.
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
			// Only the first term reads loggedInHierarchy; the BM and TL terms read
			// currentHierarchy, and inside this branch they are true whenever the current level is
			// BM or TL.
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

		// Runs after the DSE/GM/BM/TL branch, so the p_reserved chosen there is always replaced by
		// ao_code before the request is sent.
		params.put("p_reserved", ao_code);

		if (DashBoardFragment.currentHierarchy == DashboardHierarchy.DEALER || DashBoardFragment.currentHierarchy == DashboardHierarchy.GM || DashBoardFragment.currentHierarchy == DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashboardHierarchy.TL) {
			params.put("p_branch_cd", aController.br_cd);
		} else {
			params.put("p_branch_cd", 0);
		}
		params.put("p_ao_cd", 0);
		params.put("p_state_cd", 0);
		params.put("p_prod_cate", aController.productCat);

		// Passing apiID 151 routes the response back through mAsyncTask; it should reach
		// parseReptCustContri.
		new HttpAsyncTask_JSON(mContext, mAsyncTask,"https://api.dealer-portal.example/EMSAPI/chrtRcustDetail?token=YOUR_API_TOKEN",
				false, "", params,
				151);

	}

	public void parseReptCustContri(Object obj_Result, int apiID) {
		try {
			if (obj_Result != null) {

				Gson gson = new GsonBuilder().create();
				MasterAPIData data = gson.fromJson(obj_Result.toString(),
						MasterAPIData.class);
				if (data != null) {
					if (data.ErrorCode == 200) {
						if (data.status == 200) {
							// Checking for empty rows and an empty array means no insert task is
							// started when the server returns no rows.
							if (data.rows.length()!=0) {
								DashReSaleContriEntity[] Data = gson.fromJson(
										data.rows.toString(),
										DashReSaleContriEntity[].class);
								if (Data.length != 0) {
									DB_Insert_DashReSaleContri_AsyncTask exp = new DB_Insert_DashReSaleContri_AsyncTask();
									exp.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR, Data);
								}
							}

						} else {
							// Unlike the other parsers, toasts here use the application context
							// from aController, and nothing is dropped on a non-200 status.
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
}
