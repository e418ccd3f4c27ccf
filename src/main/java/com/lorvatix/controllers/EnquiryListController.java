/*
 * Fetches a dealer's enquiry list from a JSON or SOAP service, caches the rows locally through
 * EnquiryListDBMethods, and reads the cached rows back for the edit-enquiry screen. The
 * constructor used decides which screen object is held and sets mCalledFrom to 1, 2 or 3. Request
 * methods build a parameter map and hand it to an HTTP task whose callbacks live on the main
 * activity. Responses are expected to come back through parseEnquiryList (SOAP) or
 * parseEnquiryList1 (JSON), which start background database tasks. The shared mEntity field
 * carries parsed or loaded rows between the parse methods and those tasks.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.MasterAPIData;
import com.lorvatix.ems.EditEnquiryFragment;
import com.lorvatix.ems.EditEnquiryList;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.EnquiryListDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class EnquiryListController {

	Context mContext;
	gApps aController;
	EnquiryListDBMethods dbMethod;
	EditEnquiryList mEditEnquiryList;
	EnquiryFragment_CustomerDetails mCustDetails;
	EditEnquiryFragment mEditEnquiryFragment;
	/**
	 * Latest enquiry rows; written by parseEnquiryList and by DB_Select_AsyncTask, and read by
	 * DB_Insert_Update_AsyncTask when it saves them.
	 */
	ArrayList<EnquiryListEntity> mEntity;
	IHttpAsyncTask_JSON mAsyncTask;
	/**
	 * Set to 1 by the EditEnquiryList constructor, 2 by the EditEnquiryFragment constructor and 3
	 * by the customer-details constructor; parseEnquiryList saves rows only when it is 1.
	 */
	int mCalledFrom = 0;

	public EnquiryListController(EditEnquiryList mEditEnquiryList, Context mContext,
			gApps aController) {
		this.mContext = mContext;
		this.aController = aController;
		this.mEditEnquiryList = mEditEnquiryList;
		this.mCalledFrom = 1;
	}

	public EnquiryListController(EditEnquiryFragment mEditEnquiryFragment,
			Context mContext, gApps aController) {
		this.mContext = mContext;
		this.aController = aController;
		this.mEditEnquiryFragment = mEditEnquiryFragment;
		this.mCalledFrom = 2;
	}

	public EnquiryListController(EnquiryFragment_CustomerDetails mCustDetails,
			Context mContext, gApps aController,
			IHttpAsyncTask_JSON aAsyncTask_JSON) {
		this.mContext = mContext;
		this.aController = aController;
		this.mCustDetails = mCustDetails;
		this.mAsyncTask = aAsyncTask_JSON;
		this.mCalledFrom = 3;
	}

	/*
	 * Requests the enquiry list from the JSON API; when offline the list is
	 * loaded from the local database instead.
	 */
	@SuppressWarnings("unchecked")
	public void SetUIEnquiryList1(String aMobileNo, String aEnqId,
			  String aCustName, 
			  String aVillage, int pTag,int aDseSysCd) {
		try {
			staticUtilsMethods.SysOutPrint("EnquiryList from Internet");
			// Offline, this method falls back to the local cache, unlike SetUIEnquiryList and
			// SetUIEnquiryList2, which only show the no-network toast.
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {
				// makes a HashMap of parameters which is used for sending
				// request to the server.
				HashMap<Object, Object> aHashMap = new HashMap<Object, Object>();
				// Keys are the server's parameter names; the map is typed Object to Object because
				// the dealer, mobile, name, village and enquiry values are strings while the tag
				// and DSE code are ints.
				aHashMap.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
				aHashMap.put("P_mobileno", aMobileNo);
				aHashMap.put("p_tag", pTag);
				aHashMap.put("p_dse_cd", aDseSysCd);
				aHashMap.put("p_cust_name", aCustName);
				aHashMap.put("p_village", aVillage);
				aHashMap.put("p_enq_id", aEnqId);

				// method HttpAsyncTask_JSON([parameters]) --> constructor of the
				// AsyncTask.
				new HttpAsyncTask_JSON(
										mContext,
										aController.mainActivity.iHttpAsyncTask_JSON,
										"https://dealer-api.example/EMSAPI/getEnquiryEx?token=YOUR_API_TOKEN",
										true,
										"", aHashMap, 135);
			} else {
				// No Network conneciton
				new DB_Select_AsyncTask().execute();
				// The toast is shown right after the cached-row task starts, so the user sees it
				// while the cache loads in the background.
				staticUtilsMethods.ToastNetNotAvailable(mContext);
			}
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EnquiryListController-SetUIEnquiryList() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Asks the SOAP service for the enquiry list filtered only by customer mobile number; it uses
	 * the same action and request tag 5 as SetUIEnquiryList, only with fewer parameters.
	 */
	@SuppressWarnings("unchecked")
	public void SetUIEnquiryList2(String aMobileNo) {
		try {
			staticUtilsMethods.SysOutPrint("EnquiryList from Internet");
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {
				// makes a HashMap of parameters which is used for sending
				// request to the server.
				HashMap<Object, Object> aHashMap = SoapAPICommonMethods.GetPreInitRequest();
				// Both values come from the logged-in user: ref_code is sent as the user code and
				// DLR_CD as the dealer code.
				aHashMap.put("p_usr_cd", aController.loggedInUser.ref_code);
				aHashMap.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
				aHashMap.put("pCust_mobno", aMobileNo);

				// method HttpAsyncTask([parameters]) --> constructor of the
				// AsyncTask.
				new HttpAsyncTask(mContext, 
									aController.mainActivity.iHttpAsyncTask,
									" ",
									"http://tempuri.org/getEnquiryListMOB",
									true, "Loading...", aHashMap,
									5);

			} else {
				// No Network conneciton
				staticUtilsMethods.ToastNetNotAvailable(mContext);
			}
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EnquiryListController-SetUIEnquiryList() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/*
	 * Requests the enquiry list from the SOAP service; the response is
	 * handled by parseEnquiryList.
	 */
	@SuppressWarnings("unchecked")
	public void SetUIEnquiryList(String aFromDate, String aToDate,
			String aCustName, String aModelId, String aVillage, String aEnqNo,
			int aOrderBy, int aDseSysCd) {
		try {
			staticUtilsMethods.SysOutPrint("EnquiryList from Internet");
			if (staticUtilsMethods.IsNetworkConnected(mContext)) {
				// makes a HashMap of parameters which is used for sending
				// request to the server.
				HashMap<Object, Object> aHashMap = SoapAPICommonMethods.GetPreInitRequest();
				// These entries are added on top of whatever GetPreInitRequest has already placed
				// in the map.
				aHashMap.put("p_usr_cd", aController.loggedInUser.ref_code);
				aHashMap.put("p_dlr_cd", aController.loggedInUser.DLR_CD);
				aHashMap.put("pFromdt", aFromDate);
				aHashMap.put("pTodt", aToDate);
				aHashMap.put("p_dse_cd", aDseSysCd);
				aHashMap.put("pCust_nm", aCustName);
				aHashMap.put("pModel_id", aModelId);
				aHashMap.put("pVillage_nm", aVillage);
				aHashMap.put("pEnqno", aEnqNo);
				// The sort choice goes to the server as an int, while the dates, name, model,
				// village and enquiry number go as strings.
				aHashMap.put("p_order_tag", aOrderBy);

				// method HttpAsyncTask([parameters]) --> constructor of the
				// AsyncTask.
				new HttpAsyncTask(mContext, 
									aController.mainActivity.iHttpAsyncTask,
									" ",
									"http://tempuri.org/getEnquiryListMOB",
									true, "Loading...", aHashMap,
									5);

			} else {
				// No Network conneciton
				staticUtilsMethods.ToastNetNotAvailable(mContext);
			}
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EnquiryListController-SetUIEnquiryList() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	/**
	 * Unwraps the SOAP reply to its first property and parses that into mEntity; which screen acts
	 * on it is decided by the mCalledFrom field, not by the iCalledFrom argument.
	 */
	public void parseEnquiryList(Object result, int iCalledFrom) {

		try {
			if (result != null) {

				SoapObject aRes = (SoapObject) result;

				aRes = (SoapObject) aRes.getProperty(0);

				mEntity = SoapParsers.EnquiryListParser(aRes);

				// For the other two screens the parsed rows stay in mEntity and nothing is written
				// to the database.
				if (mCalledFrom == 1) {
					if (mEntity.size() > 0) {
						// Runs on the thread pool rather than through execute(), so the save does
						// not wait behind other AsyncTasks on the default serial executor.
						new DB_Insert_Update_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						Toast.makeText(aController.m_context, "No Data.",
								Toast.LENGTH_LONG).show();
					}
				}

			} else {
				// A null result gives only a "Please Wait..." toast; mEntity keeps its previous
				// value.
				Toast.makeText(aController.m_context, "Please Wait...",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EnquiryListController-parseEnquiryList() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}
	
	/**
	 * Checks the JSON reply in three steps: ErrorCode must be 200, then status must be 200, then
	 * trows must be non-zero, before the rows are turned into an array and cached.
	 */
	public void parseEnquiryList1(Object result, int iCalledFrom) {

		try {
			if (result != null) {
				Gson gson =new GsonBuilder().create();

				MasterAPIData aMasterData=gson.fromJson(result.toString(), MasterAPIData.class);
				if(aMasterData!=null){
					// For example, ErrorCode 200 with status 404 shows the server's msg text,
					// while any ErrorCode other than 200 shows the internet-issue toast.
					if(aMasterData.ErrorCode== 200)
					{
						if(aMasterData.status== 200){
							if(aMasterData.trows!= 0){
								// The rows element is turned back into a JSON string and parsed a
								// second time as an EnquiryListEntity array.
								EnquiryListEntity[] aChaList = gson.fromJson(aMasterData.rows.toString(), EnquiryListEntity[].class);
								// If trows is non-zero but the array comes back empty, nothing is
								// cached and no toast is shown.
								if(aChaList.length != 0){
								new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aChaList );
							}
							}else{
								staticUtilsMethods.ToastShow(aController.m_context, "No Data Available.", false);
							}
							
						}else{
							staticUtilsMethods.ToastShow(aController.m_context, aMasterData.msg, false);
						}
						
					}else{
						staticUtilsMethods.ToastShow( aController.m_context, "Internet issue, please try again.", false );
					}
				}

			} else {
				staticUtilsMethods.ToastShow(aController.m_context, "No response.", true );
			}

		} catch (Exception e) {
			// Only the exception message is logged here, not the stack trace that the other
			// handlers record.
			staticUtilsMethods.LogIt( "Error " + e.getMessage() );
		}
	}	

	/**
	 * Upserts every row in mEntity into the existing table; unlike DB_Insert_AsyncTask it neither
	 * drops the table first nor reloads the list afterwards.
	 */
	private class DB_Insert_Update_AsyncTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Creates the tables if they are missing, so the first save on a new install has
				// somewhere to write.
				dbMethod = new EnquiryListDBMethods(mContext);
				dbMethod.CheckAndCreateTables();

				if (mEntity != null) {
					for (EnquiryListEntity aEntity : mEntity) {
						dbMethod.InsertUpdateEnquiryList(aEntity);
					}
				}

			} catch (Exception ex) {
				staticUtilsMethods
						.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() "
								+ staticUtilsMethods.getStackTrace(ex));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
		}
	}
	
	/**
	 * Replaces the whole local cache with the rows from one JSON reply, then reloads the list for
	 * display once the writes finish.
	 */
	private class DB_Insert_AsyncTask extends
			AsyncTask<EnquiryListEntity[], Void, Void> {

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(EnquiryListEntity[]... params) {
			dbMethod = new EnquiryListDBMethods(mContext);
			// Dropping before recreating means that afterwards the table holds only the rows from
			// this reply.
			dbMethod.DropTable();
			dbMethod.CheckAndCreateTables();
			EnquiryListEntity aInsertEntity;
			EnquiryListEntity[] aEntity = params[0];

			if (aEntity != null) {
				for (int i =0;i<aEntity.length;i++) {

					// Only the fields copied below are carried over; any other field keeps the
					// value a new EnquiryListEntity starts with.
					aInsertEntity = new EnquiryListEntity();
					aInsertEntity.enq_id= aEntity[i].enq_id;
					aInsertEntity.enq_dt= aEntity[i].enq_dt;
					aInsertEntity.cust_nm= aEntity[i].cust_nm;
					aInsertEntity.m_fathername= aEntity[i].m_fathername;
					aInsertEntity.village= aEntity[i].village;
					aInsertEntity.f_item_id= aEntity[i].f_item_id;
					aInsertEntity.cat= aEntity[i].cat;
					aInsertEntity.status= aEntity[i].status;
					aInsertEntity.dlr_cd= aEntity[i].dlr_cd;
					aInsertEntity.dealername= aEntity[i].dealername;
					aInsertEntity.f_sys_cd_dse= aEntity[i].f_sys_cd_dse;
					aInsertEntity.cust_cd= aEntity[i].cust_cd;
					aInsertEntity.dse_name= aEntity[i].dse_name;
						dbMethod.InsertUpdateEnquiryList(aInsertEntity);
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the UI thread after every insert has finished, so the select
			// that starts here reads the fresh rows.
			new DB_Select_AsyncTask().execute();
		}

	}

	/**
	 * Loads all cached enquiry rows on a background thread and passes them to the edit-enquiry
	 * fragment on the UI thread.
	 */
	private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Object> {

		ProgressDialog pd;

		protected void onPreExecute() {
		}

		@Override
		protected Object doInBackground(Void... params) {
			dbMethod = new EnquiryListDBMethods(mContext);
			// The table is created if needed before the select, so reading the cache works even
			// before anything has been saved.
			dbMethod.CheckAndCreateTables();
			return dbMethod.SelectEnquiryListRecords();
		}

		@SuppressWarnings("unchecked")
		protected void onPostExecute(Object result) {
			try {
				mEntity = (ArrayList<EnquiryListEntity>) result;
				// Only the EditEnquiryFragment constructor sets this field; with any other
				// constructor this call throws, and the catch below just logs it.
				mEditEnquiryFragment.SetEnquiryList(mEntity);

			} catch (final Exception ex) {
				staticUtilsMethods
						.LogIt("EnquiryListController-DB_Select_AsyncTask-onPostExecute() "
								+ staticUtilsMethods.getStackTrace(ex));

			}

		}

	}
	
	

}
