/*
 * Drives the dashboard screen. Each Set/Get method builds a request map holding dealer, user and
 * current-date parameters and hands it to an HTTP task tagged with a request code: 107, 111, 124
 * or 137, or 28 for the SOAP monthly call. The matching parse method turns the reply into entity
 * arrays. Accepted rows are written to local SQLite tables on the AsyncTask thread pool, and three
 * of the write tasks chain a select task whose onPostExecute hands the stored rows to the
 * fragment. Offline, several entry points skip the request and run a select on what was saved
 * last, and the shared dbMethod field is reassigned by several tasks.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.DailyDashBoardEntity;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.entities.MonthlyDashBoardEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.sql.EnquiryListDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class DashBoardController {

	/**
	 * Set once in the constructor and called from the parse methods and from the onPostExecute of
	 * every select task, so each result ends up in this fragment.
	 */
	DashBoardFragment 		mBoardFragment;
	DashBoardFragment 		dashBoardFragment;
	/**
	 * Cached monthly entity. SetUIDashboardGraphMonth only goes to the network while it is null,
	 * parseDashboardGraphForMonth fills it for the logged-in user's own view, and ResetGraphEntity
	 * clears it.
	 */
	MonthlyDashBoardEntity 	mMEntity;
	DailyDashBoardEntity 	mEntity;
	/**
	 * Shared database helper. DB_Insert_AsyncTask, DB_Insert_Statistics_AsyncTask,
	 * DB_Insert_EnqCatAsyncTask and SaveToDBMonthly each replace it with a new instance, and
	 * dbMethods() creates one only while it is still null, so a task that reads the field later
	 * uses whichever instance was assigned last.
	 */
	DashBoardDBMethods 		dbMethod;
	IHttpAsyncTask_JSON 	mAsyncTask;
	/**
	 * Statistics cache checked by SetUIStatistics. While it is non-null the fetch is skipped and
	 * the cached list goes straight to the fragment, and a forced refresh sets it back to null.
	 */
	ArrayList<StatisticsEntity> mStatistics;
	/**
	 * Stored by both statistics entry points and read only when a statistics select finishes, so
	 * the fragment gets the header of the most recent call.
	 */
	String mHeader;
	/**
	 * Helper for the chart-click enquiry table. DB_Insert_Enq_AsyncTask creates it, and that task
	 * must run before DB_Select_GRAPH_AsyncTask reads it.
	 */
	EnquiryListDBMethods 	dbMethod1;
	gApps 					aController;
	ProgressDialog 			pd;
	Context 				mContext;
	ArrayList<EnquiryListEntity> mEntity1;
	/**
	 * Read only by parseDashboardGraphForMonth, which caches and saves the monthly entity only
	 * while this is true. SetUIDashboardGraph and SetUIDashboardGraphMonth set it, and
	 * SetUIDashboardGraphForRefCode clears it.
	 */
	boolean loggedInUserDashboard 	= true;
	boolean loggedInStatistics 		= true;

	/**
	 * Keeps the collaborators for later callbacks and prepares a progress dialog on mContext that
	 * a touch outside cannot dismiss. Toasts and requests elsewhere use aController.m_context
	 * instead.
	 */
	public DashBoardController(DashBoardFragment fragment, Context context, gApps applicationController, IHttpAsyncTask_JSON mIHttpAsyncTask)
	{
		this.mContext 		= context;
		this.aController 	= applicationController;
		this.mBoardFragment = fragment;
		this.mAsyncTask =mIHttpAsyncTask;
		pd 					= new ProgressDialog(mContext);
		pd.setMessage("Please wait...");
		pd.setCanceledOnTouchOutside(false);
	}

	/**
	 * Requests today's daily dashboard for a dealer and DSE code with request code 107. Offline it
	 * shows the network toast and a loading notice, then reads the last stored daily record
	 * instead.
	 */
	public void SetUIDashboardGraph(int dlrcd, int dseCd, int userId)
	{
		try {
			loggedInUserDashboard = true;
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {

				HashMap<Object, Object> mRequest = new HashMap<Object, Object>();
				mRequest.put("p_usr_cd", userId);
				mRequest.put("p_for_day", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
				mRequest.put("p_dlr_cd", dlrcd);
				mRequest.put("p_dse_cd", dseCd);
				System.out.println("Daily Dashboard" +  mRequest);
				HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
						mAsyncTask, "https://ems-api.example/EMSAPI/getDailyDashboard?token=YOUR_API_TOKEN", false, "", mRequest,
						107);

			} else {
				staticUtilsMethods.ToastNetNotAvailable(mContext);
				Toast.makeText(aController.m_context, "Loading Data From Mobile Database", Toast.LENGTH_LONG).show();
				// Started with execute(), so this select runs on AsyncTask's default executor,
				// unlike the ref-code path, which uses the thread pool.
				new DB_Select_AsyncTask().execute();
			}
		}
		catch(Exception ex)
		{
			staticUtilsMethods.LogIt("DashBoardController-SetUIDashboardGraph() "+ staticUtilsMethods.getStackTrace(ex));
		}
	}


	/**
	 * A reply is accepted only when ErrorCode and status are both 200 and rows is non-empty; then
	 * every row is persisted and the first row alone fills the open and closed charts. For
	 * example, ErrorCode 200 with status 401 toasts the server's msg, ErrorCode 500 toasts the
	 * internet-issue text, a null reply toasts "No response.", and a reply that parses to null
	 * does nothing.
	 */
	public void parseDashboardGraph(Object jResponse, int RequestCode) {

		try {
			System.out.println("Daily Dashboard" + jResponse);
			if (jResponse != null) {

				Gson gson = new GsonBuilder().create();

				MasterAPIData mMasterData = gson.fromJson(jResponse.toString(), MasterAPIData.class);
				System.out.println("Daily Dashboard 1" + mMasterData);
				DailyDashBoardEntity[] mDashBoardData;
				System.out.println("Daily Dashboard 2" +jResponse.toString());
				if (mMasterData != null) {
					if (mMasterData.ErrorCode == 200) {
						if (mMasterData.status == 200) {

							if (mMasterData.rows.length() != 0) {

								mDashBoardData = gson.fromJson(mMasterData.rows.toString(), DailyDashBoardEntity[].class);

								if (mDashBoardData.length != 0) {
									// The write starts on the pool and is not awaited, so the
									// charts below are set at the same time and do not depend on
									// the insert succeeding.
									new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
											mDashBoardData);
									mBoardFragment.SetOpenEnquiriesChartData(mDashBoardData[0].tot_open_enq,
											mDashBoardData[0].hot_enq,
											mDashBoardData[0].warm_enq,
											mDashBoardData[0].cold_enq,
											mDashBoardData[0].ar_enq);
									mBoardFragment.SetClosedEnquiriesChartData(mDashBoardData[0].tot_closed_enq,
											mDashBoardData[0].enq_booked,
											mDashBoardData[0].enq_delivered,
											mDashBoardData[0].enq_lost,
											mDashBoardData[0].enq_deferred);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, mMasterData.msg, false);
						}
					} else {
						staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
					}
				}
			}
			else
			{

				staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);

			}
		}
		catch(Exception ex)
		{
			// Only the exception message is logged here, not the stack trace that the request
			// methods log.
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}

	}



	/**
	 * Clearing mMEntity makes the next SetUIDashboardGraphMonth call take the fetch branch instead
	 * of the cached one.
	 */
	public void ResetGraphEntity() {
		mEntity = null;
		mMEntity = null;
	}

	/**
	 * Sends the same daily request as SetUIDashboardGraph with a branch code in p_dse_cd. It marks
	 * the view as not the logged-in user's own, and offline it loads the stored record on the
	 * thread pool without any toast.
	 */
	public void SetUIDashboardGraphForRefCode(int dlrcd, int branchCd, int userId) {
		try {
			loggedInUserDashboard = false;
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {

				HashMap<Object, Object> mRequest = new HashMap<Object, Object>();

				mRequest.put("p_usr_cd", userId);
				mRequest.put("p_for_day",
						staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
				mRequest.put("p_dlr_cd", dlrcd);
				mRequest.put("p_dse_cd", branchCd);

				HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
						mAsyncTask, "https://ems-api.example/EMSAPI/getDailyDashboard?token=YOUR_API_TOKEN", false, "", mRequest,
						107);

			} else {
				new DB_Select_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("MastersController-GetSmallMasters() " + staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Persists daily dashboard rows. Each row is copied field by field into a new entity, so only
	 * the copied fields reach the database calls.
	 */
	private class DB_Insert_AsyncTask extends AsyncTask<DailyDashBoardEntity[], Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(DailyDashBoardEntity[]... params) {
			// A fresh helper is assigned to the shared field, and the tables are created if
			// missing before any count or write.
			dbMethod = new DashBoardDBMethods(mContext);
			dbMethod.CheckAndCreateTables();
			if (params[0] != null) {
				for (int i =0; i<params[0].length; i++) {

					DailyDashBoardEntity entity = new DailyDashBoardEntity();

					entity.hot_enq = params[0][i].hot_enq;
					entity.warm_enq = params[0][i].warm_enq;
					entity.cold_enq = params[0][i].cold_enq;
					entity.ar_enq = params[0][i].ar_enq;
					entity.tot_open_enq = params[0][i].tot_open_enq;
					entity.today_enq = params[0][i].today_enq;

					entity.enq_booked = params[0][i].enq_booked;
					entity.enq_delivered = params[0][i].enq_delivered;
					entity.enq_lost = params[0][i].enq_lost;
					entity.enq_deferred = params[0][i].enq_deferred;
					entity.tot_closed_enq = params[0][i].tot_closed_enq;

					entity.enq_booked_per = params[0][i].enq_booked_per;
					entity.enq_delivered_per = params[0][i].enq_delivered_per;
					entity.enq_lost_per = params[0][i].enq_lost_per;
					entity.enq_deferred_per = params[0][i].enq_deferred_per;

					// The count is re-read for every row. With an empty table and two rows, row 0
					// sees 0 and is inserted, and row 1, once that insert has added a record, goes
					// through the update.
					if (dbMethod.CheckDashboardRecordCount() == 0) {
						dbMethod.InsertDashBoardRecords(entity);
					} else {
						dbMethod.UpdateDashBoardRecords(entity);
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
	 * dbMethod is assigned by the insert tasks and SaveToDBMonthly. When the device is offline
	 * before any of them has run, the select tasks create it here.
	 */
	private DashBoardDBMethods dbMethods() {
		if (dbMethod == null) {
			dbMethod = new DashBoardDBMethods(mContext);
			dbMethod.CheckAndCreateTables();
		}
		return dbMethod;
	}

	/**
	 * Reads the stored daily record in the background and fills both charts from it on the UI
	 * thread.
	 */
	private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Void... params) {
			return dbMethods().SelectDashBoardRecords();
		}

		@Override
		protected void onPostExecute(Object results) {
			try
			{
				staticUtilsMethods.SysOutPrint("Loading from Local DB");
				// SelectDashBoardRecords must return a single DailyDashBoardEntity here. Any other
				// type throws ClassCastException, which the catch logs, and the charts stay as
				// they were.
				DailyDashBoardEntity ent = (DailyDashBoardEntity) results;
				mBoardFragment.SetOpenEnquiriesChartData(ent.tot_open_enq,
						ent.hot_enq,
						ent.warm_enq,
						ent.cold_enq,
						ent.ar_enq);
				mBoardFragment.SetClosedEnquiriesChartData(ent.tot_closed_enq,
						ent.enq_booked,
						ent.enq_delivered,
						ent.enq_lost,
						ent.enq_deferred);

			}
			catch(Exception ex)
			{
				staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
			}
		}
	}

	/**
	 * Fetches the enquiry list for a tapped chart with request code 111, sending cat_tag as
	 * p_cat_tag. Offline it only shows the network toast and loads nothing from the database.
	 */
	public void SetUIDashboardGraphClick(int dlrCd, int dseCd, int userId, int cat_tag) {
		try {
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {

				HashMap<Object, Object> mReqProperty = new HashMap<Object, Object>();

				mReqProperty.put("p_usr_cd", userId);
				mReqProperty.put("p_for_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
				mReqProperty.put("p_dlr_cd", dlrCd);
				mReqProperty.put("p_cat_tag", cat_tag);

				HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
						mAsyncTask, "https://ems-api.example/EMSAPI/getEnquiryListMOBCustom?token=YOUR_API_TOKEN", false, "", mReqProperty,
						111);
			} else {
				staticUtilsMethods.ToastNetNotAvailable(mContext);
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-SetUIDashboardGraphForRefCode() " + staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Applies the same status checks as parseDashboardGraph. An accepted list is only written to
	 * the graph table, and the reload chained after that write is what hands it to the fragment,
	 * so nothing reaches the UI straight from the reply.
	 */
	public void parseDashboardGraphClickedData(Object jResponse, int RequestCode) {
		try {
			if (jResponse != null) {

				Gson gson = new GsonBuilder().create();

				MasterAPIData mMasterData = gson.fromJson(jResponse.toString(), MasterAPIData.class);
				EnquiryListEntity[] mEnquiryListData;

				if (mMasterData != null) {
					if (mMasterData.ErrorCode == 200) {
						if (mMasterData.status == 200) {

							if (mMasterData.rows.length() != 0) {

								mEnquiryListData = gson.fromJson(mMasterData.rows.toString(), EnquiryListEntity[].class);

								if (mEnquiryListData.length != 0) {
									new DB_Insert_Enq_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
											mEnquiryListData);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, mMasterData.msg, false);
						}
					} else {
						staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
					}
				}
			}
			else
			{

				staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);

			}
		}
		catch(Exception ex)
		{
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}

	}

	/**
	 * Drops and recreates the graph enquiry table before inserting, so rows from an earlier
	 * request never mix with these.
	 */
	private class DB_Insert_Enq_AsyncTask extends AsyncTask<EnquiryListEntity[], Void, Void>
	{
		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected Void doInBackground(EnquiryListEntity[]... params) {
			try {
				// dbMethod1 is assigned here and read by DB_Select_GRAPH_AsyncTask. That select is
				// only started from this task's onPostExecute, so the helper already exists when
				// the select runs.
				dbMethod1 = new EnquiryListDBMethods(mContext);
				dbMethod1.DropTable_Graph();
				dbMethod1.CheckAndCreateTables_Graph();
				EnquiryListEntity[] arrEntityE;

				if (params[0] != null) {
					arrEntityE = params[0];
					for (int i = 0; i < arrEntityE.length; i++) {

                        EnquiryListEntity et = new EnquiryListEntity();
						et.enq_id = arrEntityE[i].enq_id;
						et.enq_dt = arrEntityE[i].enq_dt;
						et.cust_nm = arrEntityE[i].cust_nm;
						et.village = arrEntityE[i].village;
						et.f_item_id = arrEntityE[i].f_item_id;
						et.cat = arrEntityE[i].cat;
						et.status = arrEntityE[i].status;
						et.dlr_cd = arrEntityE[i].dlr_cd;
                        et.dealername = arrEntityE[i].dealername;
                        et.f_sys_cd_dse = arrEntityE[i].f_sys_cd_dse;
                        et.cust_cd = arrEntityE[i].cust_cd;
                        et.dse_name = arrEntityE[i].dse_name;

						dbMethod1.InsertUpdateEnquiryList1(et);
					}
				}
			} catch (Exception ex) {
                // An exception stops the inserts partway and is only logged, so onPostExecute
                // still runs and the select shows whatever rows were written before it.
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Started here rather than by the parse method so that the read begins only after
			// every insert has finished.
			new DB_Select_GRAPH_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}

	/**
	 * Reads the graph enquiry list back and passes it to the fragment. A failed cast or fragment
	 * call is logged.
	 */
	private class DB_Select_GRAPH_AsyncTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Void... params) {

			return dbMethod1.SelectEnquiryListRecords();
		}

		@Override
		protected void onPostExecute(Object results) {
			try
			{
				staticUtilsMethods.SysOutPrint("Loading from Local DB");
				ArrayList<EnquiryListEntity> mListData = (ArrayList<EnquiryListEntity>) results;
				mBoardFragment.SetOpenEnquryList(mListData);

			}
			catch(Exception ex)
			{
				staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
			}
		}
	}

	/**
	 * With no cache, it fetches with request code 137 when online or reads the stored statistics
	 * when offline. With a cache, it either serves the cache or, when the force-refresh flag is
	 * set, clears the flag and the cache and starts over.
	 */
	public void SetUIStatistics(int tag, int usrId, String mHeader)
	{
		try {
			this.mHeader = mHeader;
			loggedInStatistics = true;
			if (mStatistics == null) {
				staticUtilsMethods.SysOutPrint("Check from Internet");
				if (staticUtilsMethods.IsNetworkConnected(mContext)) {

					HashMap<Object, Object> mRequest = new HashMap<Object, Object>();

					// These roles query within the logged-in user's own dealer
					if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
						mRequest.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
						mRequest.put("p_RqUsr", usrId);

					} else {
						// For example, role_cd 8 with usrId 42 sends the user's own DLR_CD as
						// p_dlr_cd and 42 as p_RqUsr, while role_cd 2 sends 42 as p_dlr_cd and -1
						// as p_RqUsr.
						mRequest.put("p_dlr_cd", usrId);
						mRequest.put("p_RqUsr", -1);
					}
					mRequest.put("p_branch_cd", aController.br_cd);
					mRequest.put("p_ao_cd", 0);
					mRequest.put("p_state_cd", 0);
					mRequest.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
					mRequest.put("p_tag", tag);
					mRequest.put("p_prod_cate", aController.productCat);
					Log.i("ContentValues", "SetUIStatistics: DEVX "+ mRequest);
					HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
							mAsyncTask, "https://ems-api.example/EMSAPI/getDashboardCatNFlwWise?token=YOUR_API_TOKEN",false, "", mRequest,
							137);

				} else {
					new DB_Select_Statistics_AsyncTask().execute();
				}

			} else {
				if (ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh) {
					// The flag is cleared before the recursive call. That call therefore sees a
					// null cache and a cleared flag, takes the fetch branch once, and cannot
					// recurse again.
					ApplicationConstant.EnquiryOperation_ForceStatistics_Refresh = false;
					mStatistics = null;

					SetUIStatistics(tag, usrId, mHeader);

				} else {
					staticUtilsMethods.SysOutPrint("return data previously fetched");
					// The cached list is passed with the header from this call, so a new header
					// relabels the same data.
					mBoardFragment.prepareStatisticsListData(mStatistics, mHeader);
				}
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-SetUIStatistics() "+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Loads statistics for another reference code. It always requests and never reads or writes
	 * mStatistics, and offline it only toasts. p_RqUsr is always usrId, and roles outside the list
	 * send aController.dlrstat as the dealer code.
	 */
	public void SetUIStatisticsForRefCode(int tag, int usrId, String mHeader)
	{
		try {
			this.mHeader = mHeader;
			loggedInStatistics = false;

			staticUtilsMethods.SysOutPrint("Check from Internet");
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {

				HashMap<Object, Object> mRequest = new HashMap<Object, Object>();
                if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                    mRequest.put("p_dlr_cd", aController.loggedInUser.DLR_CD);

                } else {
                    mRequest.put("p_dlr_cd", aController.dlrstat);
                }
				mRequest.put("p_RqUsr", usrId);
				mRequest.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
				mRequest.put("p_tag", tag);
				mRequest.put("p_prod_cate", aController.productCat);
				mRequest.put("p_branch_cd", aController.br_cd);
				mRequest.put("p_ao_cd", 0);
				mRequest.put("p_state_cd", 0);

				HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
						mAsyncTask, "https://ems-api.example/EMSAPI/getDashboardCatNFlwWise?token=YOUR_API_TOKEN", false, "", mRequest,
						137);

			} else {
				staticUtilsMethods.ToastNetNotAvailable(mContext);
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-SetUIStatisticsForRefCode() "+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * On an accepted reply the fragment gets the list only after the write finishes and the
	 * chained select reads it back from the table.
	 */
	public void parseStatistics(Object jResponse, int RequestCode) {

		try {

			if (jResponse != null) {

				Gson gson = new GsonBuilder().create();

				MasterAPIData mMasterData = gson.fromJson(jResponse.toString(), MasterAPIData.class);

				if (mMasterData != null) {
					if (mMasterData.ErrorCode == 200) {
						if (mMasterData.status == 200) {

							if (mMasterData.rows.length() != 0) {


								StatisticsEntity[] statisticsEntities = gson.fromJson(mMasterData.rows.toString(), StatisticsEntity[].class);

								if (statisticsEntities.length != 0) {
									// reserved is copied onto the application controller only for
									// a non-empty reply, so an empty or rejected reply keeps the
									// previous value.
									aController.reserved = mMasterData.reserved;
									System.out.println("devx reserved"+aController.reserved);
									new DB_Insert_Statistics_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, statisticsEntities);
								}
							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, mMasterData.msg, false);
						}
					} else {
						staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
					}
				}
			}
			else
			{

				staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);

			}
		}
		catch(Exception ex)
		{
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}

	}

	/**
	 * Replaces the statistics table wholesale. This table is also what the offline path of
	 * SetUIStatistics reads, so offline it shows the rows of the last reply that was written.
	 */
	private class DB_Insert_Statistics_AsyncTask extends AsyncTask<StatisticsEntity[], Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(StatisticsEntity[]... params) {

			dbMethod = new DashBoardDBMethods(mContext);
			// The drop happens before the null check on params[0], so a null array leaves an empty
			// statistics table.
			dbMethod.DropStatisticTable();
			dbMethod.CheckAndCreateTables();
			StatisticsEntity[] np;

			if (params[0] != null) {
				np = params[0];
				for (int i = 0; i<np.length; i++) {
					StatisticsEntity et = new StatisticsEntity();
					et.name = np[i].name;
					et.dlr_cd = np[i].dlr_cd;
					et.ref_cd = np[i].ref_cd;
					et.hot_enq = np[i].hot_enq;
					et.warm_enq = np[i].warm_enq;
					et.cold_enq = np[i].cold_enq;
					et.na_enq = np[i].na_enq;
					et.tot_open_enq = np[i].tot_open_enq;
					et.org_last_login = np[i].org_last_login;
					et.lastactv_dt = np[i].lastactv_dt;
					et.last_login = np[i].last_login;
					et.dsc_cd = np[i].dsc_cd;
					et.dse_name = np[i].dse_name;
					et.hot_cnt = np[i].hot_cnt;
					et.ar_cnt = np[i].ar_cnt;
					et.warm_cnt = np[i].warm_cnt;
					et.cold_cnt = np[i].cold_cnt;
					et.followup_cnt = np[i].followup_cnt;
					et.desig_cd = np[i].desig_cd;
					et.level = np[i].level;

					dbMethod.InsertStatisticsRecords(et);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Started from onPostExecute so that the select sees every inserted row. It uses
			// execute(), the default executor, not the pool used for the insert.
			new DB_Select_Statistics_AsyncTask().execute();
		}
	}

	/**
	 * Shared by the online and offline statistics paths. It goes through dbMethods() because
	 * offline no insert task may have set dbMethod yet.
	 */
	private class DB_Select_Statistics_AsyncTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Void... params) {

			return dbMethods().SelectStatisticsRecords();
		}

		@Override
		protected void onPostExecute(Object results) {
			try {
				ArrayList<StatisticsEntity> mListData = (ArrayList<StatisticsEntity>) results;
				mBoardFragment.prepareStatisticsListData(mListData, mHeader);
			} catch (Exception ex) {
				staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
		}
	}


	/**
	 * Requests the enquiry list for one category with request code 124. When offline, nothing
	 * happens at all, not even a toast.
	 */
	public void GetEnquiryListCategoryWise(int usr_id, int des_cd, int category, int dlr_cd) {

		staticUtilsMethods.SysOutPrint("Check from Internet");
		try {
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {

				HashMap<Object, Object> mRequest = new HashMap<Object, Object>();

				mRequest.put("p_usr_id", usr_id);
				mRequest.put("p_date", staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
				mRequest.put("p_des_cd", des_cd);
				mRequest.put("p_category", category);
				mRequest.put("dlr_cd", dlr_cd);

				HttpAsyncTask_JSON async = new HttpAsyncTask_JSON(aController.m_context,
						mAsyncTask, "https://ems-api.example/EMSAPI/getEnquiryListAsperCategory?token=YOUR_API_TOKEN", false, "", mRequest,
						124);

			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-GetEnquiryListCategoryWise() "+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Unlike the other parsers, this one tests the trows count instead of rows.length(). A trows
	 * of 0 gives a "No data found." toast; otherwise the usual status handling applies.
	 */
	public void parseEnquiryListCategoryWise1(Object jResponse, int RequestCode) {

		try {

			if (jResponse != null) {
				Gson gson = new GsonBuilder().create();

				MasterAPIData mMasterData = gson.fromJson(jResponse.toString(), MasterAPIData.class);

				if (mMasterData != null) {
					if (mMasterData.ErrorCode == 200) {
						if (mMasterData.status == 200) {

							if (mMasterData.trows != 0) {

								EnquiryListAsPerCategoryEntity[] entityList = gson.fromJson(mMasterData.rows.toString(), EnquiryListAsPerCategoryEntity[].class);

								if (entityList.length != 0) {
									new DB_Insert_EnqCatAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entityList);
								}
							}
							else
							{
								staticUtilsMethods.ToastShow(aController.m_context, "No data found.", false);

							}
						} else {
							staticUtilsMethods.ToastShow(aController.m_context, mMasterData.msg, false);
						}
					} else {
						staticUtilsMethods.ToastShow(aController.m_context, "Internet issue, please try again.", false);
					}
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context, "No response.", true);
			}
		}
		catch(Exception ex)
		{
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}
	}

	/**
	 * Drops and recreates the category enquiry table, inserts each row copied field by field, then
	 * chains the select that feeds the fragment.
	 */
	private class DB_Insert_EnqCatAsyncTask extends AsyncTask<EnquiryListAsPerCategoryEntity[], Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(EnquiryListAsPerCategoryEntity[]... params) {
			dbMethod = new DashBoardDBMethods(mContext);
			dbMethod.DropTableEnq();
			dbMethod.CheckAndCreateTables();
			// The table was already dropped, so a null array here leaves it empty.
			EnquiryListAsPerCategoryEntity[] d_arrayList = params[0];
			if (d_arrayList != null) {
				for (int i = 0; i < d_arrayList.length; i++) {
					EnquiryListAsPerCategoryEntity enq = new EnquiryListAsPerCategoryEntity();
					enq.m_planned_BuyingOn = d_arrayList[i].m_planned_BuyingOn;
					enq.m_enq_dt = d_arrayList[i].m_enq_dt;
					enq.f_enq_cat = d_arrayList[i].f_enq_cat;
					enq.m_enq_status = d_arrayList[i].m_enq_status;
					enq.cust_name = d_arrayList[i].cust_name;
					enq.cust_village = d_arrayList[i].cust_village;
					enq.cust_mobile = d_arrayList[i].cust_mobile;
					enq.model_interested = d_arrayList[i].model_interested;
					enq.nextfollowup = d_arrayList[i].nextfollowup;
					enq.m_Offered_Price = d_arrayList[i].m_Offered_Price;
					enq.m_CustExpected_Price = d_arrayList[i].m_CustExpected_Price;
					enq.enquiry_src = d_arrayList[i].enquiry_src;
					enq.qty = d_arrayList[i].qty;
					dbMethod.InsertEnquiryList(enq);
				}
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			new DB_Select_ENQCAT_AsyncTask().execute();
		}
	}

	private class DB_Select_ENQCAT_AsyncTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Object doInBackground(Void... params) {
			// Reads through the dbMethod field rather than dbMethods(), relying on the insert task
			// that started this select having assigned it.
			return dbMethod.SelectEnquiryCatRecords();
		}

		@Override
		protected void onPostExecute(Object results) {
			try {
				staticUtilsMethods.SysOutPrint("Loading from Local DB");
				ArrayList<EnquiryListAsPerCategoryEntity> mArrayList = (ArrayList<EnquiryListAsPerCategoryEntity>) results;
				mBoardFragment.SetEnquiryListCategoryWise(mArrayList);
			} catch (Exception ex) {
				staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
			}
		}
	}

	/*Monthly Dashboard*/
	public void SetUIDashboardGraphMonth(int dlrcd, int dseCd, int userId) {
		// Requests the monthly dashboard through the SOAP task with request code 28, using the
		// main activity's callback rather than mAsyncTask. The request map starts from
		// GetPreInitRequest and gets the four parameters added. Offline it toasts and reads the
		// stored monthly record.
		try {
			loggedInUserDashboard = true;
			if (mMEntity == null) {
				staticUtilsMethods.SysOutPrint("Check from Internet");
				if (staticUtilsMethods.IsNetworkConnected(mContext)) {

					HashMap<Object, Object> mRequest = SoapAPICommonMethods.GetPreInitRequest();

					mRequest.put("p_usr_cd", userId);
					mRequest.put("p_for_day",
							staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));
					mRequest.put("p_dlr_cd", dlrcd);
					mRequest.put("p_dse_cd", dseCd);


					new HttpAsyncTask(mContext, aController.mainActivity.iHttpAsyncTask,
							"getMonthlyDashboard", "http://tempuri.org/getMonthlyDashboard", false, "Loading...", mRequest, 28);

				} else {
					staticUtilsMethods.ToastNetNotAvailable(mContext);
					new DB_Select_MAsyncTask().execute();

				}

			} else {

				// Clearing the flag and the cache first makes the recursive call take the fetch
				// branch exactly once.
				if (ApplicationConstant.EnquiryOperation_ForceGraph_Refresh) {
					ApplicationConstant.EnquiryOperation_ForceGraph_Refresh = false;
					mMEntity = null;
					SetUIDashboardGraphMonth(dlrcd, dseCd, userId);
					staticUtilsMethods.SysOutPrint("return data previously fetched");
					mBoardFragment.SetClosedEnquiriesChartMonthData(mEntity.tot_closed_enq,
							mEntity.enq_booked,
							mEntity.enq_delivered,
							mEntity.enq_lost,
							mEntity.enq_deferred);
				}
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-SetUIDashboardGraph() " + staticUtilsMethods.getStackTrace(ex));
		}
	}

	public void parseDashboardGraphForMonth(Object jResponse, int RequestCode) {

		try {

			if (jResponse != null) {
				// The reply is treated as a SoapObject whose first property holds the rows.
				// Exactly one parsed entity is accepted, and any other count shows a "Please
				// Wait..." toast.
				MonthlyDashBoardEntity[] mEntity = SoapParsers.MonthlyDashBoardParser((SoapObject) ((SoapObject) jResponse).getProperty(0));
				if (mEntity.length == 1) {
					if (mEntity[0] != null) {

						mBoardFragment.SetClosedEnquiriesChartMonthData(mEntity[0].tot_closed_enq,
								mEntity[0].enq_booked,
								mEntity[0].enq_delivered,
								mEntity[0].enq_lost,
								mEntity[0].enq_deferred);
						// While loggedInUserDashboard is false, the monthly figures are shown but
						// neither cached nor saved, so the stored copy keeps the logged-in user's
						// own data.
						if (loggedInUserDashboard) {
							mMEntity = mEntity[0];
							SaveToDBMonthly(mEntity[0]);
						}
					} else {
						Toast.makeText(aController.m_context, "No Data.", Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(aController.m_context, "Please Wait...", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(aController.m_context, "Please Wait...", Toast.LENGTH_LONG).show();
			}

		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-parseDashboardGraph() " + staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Replaces the shared helper on the calling thread and makes sure the tables exist before the
	 * count is read.
	 */
	private void SaveToDBMonthly(MonthlyDashBoardEntity mEntity) {
		try {
			dbMethod = new DashBoardDBMethods(mContext);
			dbMethod.CheckAndCreateTables();
			// The count is read on the calling thread, and that choice decides between insert and
			// update. The write then runs on the pool, and the insert task checks the count again
			// under a lock before inserting.
			if (dbMethod.CheckDashboardRecordCountMonth() == 0) {
				new DB_Insert_MAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						mEntity);
			} else {
				new DB_Update_MAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						mEntity);
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("DashBoardController-SaveToDB() " + staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Updates the monthly row through dbMethod as it stands when the task runs. Unlike the insert
	 * task, it does not take the controller lock.
	 */
	private class DB_Update_MAsyncTask extends AsyncTask<MonthlyDashBoardEntity, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(MonthlyDashBoardEntity... params) {
			try {
				dbMethod.UpdateDashBoardRecordsMonth(params[0]);
			} catch (Exception ex) {
				staticUtilsMethods.LogIt("DashBoardController-DB_Update_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(ex));
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}

	private class DB_Insert_MAsyncTask extends AsyncTask<MonthlyDashBoardEntity, Void, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(MonthlyDashBoardEntity... params) {
			try {
				// Locks on the controller instance. In this class only this block synchronizes on
				// it, so it serializes the monthly insert tasks of one controller with each other.
				synchronized (DashBoardController.this) {
					if (dbMethod.CheckDashboardRecordCountMonth() == 0) {
						dbMethod.InsertDashBoardRecordsMonth(params[0]);
					} else {
						dbMethod.UpdateDashBoardRecordsMonth(params[0]);
					}
				}
			} catch (Exception ex) {
				staticUtilsMethods.LogIt("DashBoardController-DB_Insert_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(ex));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
		}
	}


	/**
	 * Offline source for the monthly closed-enquiry chart. dbMethods() supplies a helper when
	 * nothing has set dbMethod yet.
	 */
	private class DB_Select_MAsyncTask extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Void... params) {
			return dbMethods().SelectDashBoardRecordsMonth();
		}

		@Override
		protected void onPostExecute(Object results) {
			try {
				staticUtilsMethods.SysOutPrint("Loading from Local DB");
				MonthlyDashBoardEntity mEntity = (MonthlyDashBoardEntity) results;


				// The cast throws when nothing is stored. The catch block below logs it.
				mBoardFragment.SetClosedEnquiriesChartMonthData(mEntity.tot_closed_enq,
						mEntity.enq_booked,
						mEntity.enq_delivered,
						mEntity.enq_lost,
						mEntity.enq_deferred);


			} catch (Exception ex) {
				staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() "+ staticUtilsMethods.getStackTrace(ex));
			}
		}
	}

	public void SetFolloupInstance(DashBoardFragment dashBoardFragment)
	{

	}
}
