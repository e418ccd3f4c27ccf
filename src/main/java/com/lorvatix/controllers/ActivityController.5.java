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
import com.lorvatix.entities.DashEnqByActvEntity;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.HashMap;

/**
 * Builds dashboard chart requests and stores their results. Callers must set mContext, aController
 * and mAsyncTask before calling any method, because each request reads the static hierarchy state
 * in DashBoardFragment when it is built.
 */
public class ActivityController {

	public Context mContext;
	public gApps aController;
	public IHttpAsyncTask_JSON mAsyncTask;
	
	/**
	 * Builds the POST body for the repeat-customer status chart and starts the request with
	 * response code 152. When there is no network connection, nothing is sent and the caller gets
	 * no callback. dseCd is not read here.
	 */
	public void setReptCustDistriGraph(int reptPCode,int logged_inCode,int altLoggedInCode, int usrCd,int tag,String selDate, int dseCd, int state_cd) {
		// Check from Internet  
		staticUtilsMethods.SysOutPrint("Check from Internet");
		boolean isOnline = staticUtilsMethods.IsNetworkConnected(mContext);
		if (isOnline) {
			HashMap<Object, Object> mPostData = new HashMap<Object, Object>();

			// For the five listed logged-in levels, the dealer code comes from the logged-in user,
			// not from the caller. reptPCode is sent as p_dlr_cd only for any other logged-in
			// level.
			if (DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DEALER || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.GM
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.TL
					|| DashBoardFragment.loggedInHierarchy==DashBoardFragment.DashboardHierarchy.DSE) {
                mPostData.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
            } else {
                mPostData.put("p_dlr_cd",reptPCode);
            }

			mPostData.put("p_logged_in_usr_cd", logged_inCode);

			// For each viewed level, p_usr_cd is the logged-in user's own code when the user views
			// their own level, and the selected user's code otherwise. For a dealer viewing the
			// DEALER level this is reptPCode. Any other user viewing that level sends 0.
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
				// When currentHierarchy is none of DEALER, GM, BM, TL or DSE, p_usr_cd is chosen
				// here. It comes from logged_inCode when the viewed level matches the logged-in
				// level, and from altLoggedInCode otherwise.
				if (aController.loggedInUser.role_cd != 1 || aController.loggedInUser.role_cd != 8) {
					if (DashBoardFragment.currentHierarchy == DashBoardFragment.loggedInHierarchy) {
						mPostData.put("p_usr_cd", logged_inCode);
					} else {
						mPostData.put("p_usr_cd", altLoggedInCode);
					}
				}
			}

			// p_utag tells the server which view is being charted: 1 for DEALER, 2 for DSE, 3 for
			// GM, BM or TL, and 0 for any other level. p_dse carries usrCd only at the DSE level.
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

			// This put replaces any p_reserved value set in the hierarchy branch above, so the
			// request always carries state_cd under that key. Moving this line above the branch
			// would change which value is sent.
			mPostData.put("p_reserved", state_cd);

			// Only the GM, BM and TL levels send the branch code kept on the application object.
			// Every other level sends 0.
			if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.DEALER) {
				mPostData.put("p_branch_cd", 0);
			} else if (DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.GM || DashBoardFragment.currentHierarchy== DashBoardFragment.DashboardHierarchy.BM || DashBoardFragment.currentHierarchy == DashBoardFragment.DashboardHierarchy.TL) {
				mPostData.put("p_branch_cd", aController.br_cd);
			} else {
				mPostData.put("p_branch_cd", 0);
			}
			
			// p_ao_cd and p_state_cd are always 0 in this request. The state filter travels in
			// p_reserved instead.
			mPostData.put("p_ao_cd", 0);
			mPostData.put("p_state_cd", 0);
			
			mPostData.put("p_prod_cate", aController.productCat);

			// Async Task for getting data from server 
			new HttpAsyncTask_JSON(mContext, mAsyncTask, "https://ems-api.example/EMSAPI/chrtRcustStatus?token=YOUR_API_TOKEN", false, "", mPostData, 152);
		}

	}

	/**
	 * Handles the JSON from the repeat-customer status request. The rows are stored only when
	 * ErrorCode and status are both 200 and rows is not empty. A non-200 status shows the server
	 * message, a non-200 ErrorCode shows a generic network toast, and a null response shows "No
	 * response."
	 */
	public void parseReptCustDistri(Object ObjData, int responseCode) {

		try {
			if (ObjData != null) {
				GsonBuilder gsonBuilder = new GsonBuilder();

				Gson gson = gsonBuilder.create();
				// Create the class instance which is contain all response data
				MasterAPIData apiDataObj = null;

				// If Gson returns null here, for example for empty input, none of the branches
				// below runs and no toast is shown.
				apiDataObj = gson.fromJson(ObjData.toString(),
						MasterAPIData.class);

				if (apiDataObj != null) {

					if (apiDataObj.ErrorCode == 200) {

						if (apiDataObj.status == 200) {
							// An empty rows array is treated as "no data". Nothing is inserted and
							// no message is shown, so rows stored by earlier calls are left as
							// they are.
							if (apiDataObj.rows.length() != 0) {

								DashReCustStatusEntity[] ReptCustDistriArray = gson
										.fromJson(apiDataObj.rows.toString(),
												DashReCustStatusEntity[].class);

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
	 * Builds the enquiry-by-source chart request with the same parameter rules as
	 * setReptCustDistriGraph. Only the endpoint differs, and the request code is 153.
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
				// This branch sets p_usr_cd for hierarchy levels outside the named ones.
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

			// Replaces any p_reserved value set in the branch above.
			mPostData.put("p_reserved", state_cd);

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
	 * Same checks as parseReptCustDistri. The difference is that it maps the rows to
	 * DashEnqBySrcEntity and stores them through DB_Insert_EnqBySrc_AsyncTask.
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
	 * Builds the enquiry-by-activity chart request with the same parameter rules as
	 * setReptCustDistriGraph. The request code is 154.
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
				// This branch sets p_usr_cd for hierarchy levels outside the named ones.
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

			// Replaces any p_reserved value set in the branch above.
			mPostData.put("p_reserved", state_cd);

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
	 * Same checks as parseReptCustDistri. The difference is that it maps the rows to
	 * DashEnqByActvEntity and stores them through DB_Insert_EnqActivityWise_AsyncTask.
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
}
