/*
 * Runs the network calls for a dealer daily-plan screen and caches their results locally. It
 * fetches an access token, a dealer list, and one dealer's daily figures, and it saves those
 * figures to the server. The figures are today's and next-day shipments, deliveries and
 * collections. Each request is built here and passed to HttpAsyncTask_JSON together with the
 * activity's iHttpAsyncTask_JSON listener, and the matching parse method then handles the JSON
 * reply. The two AsyncTask subclasses write to the local tables off the UI thread and then call
 * back into DBPActivityFragment. The fields dte_ and entity_DBP_Actual_NextDay carry data from a
 * request method over to its parse method or background write.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.DBP_DealerData;
import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.SetDealerData_Output;
import com.lorvatix.apientities.getDelaerData_OP;
import com.lorvatix.apientities.getDelaerList;
import com.lorvatix.apientities.getTokenData;
import com.lorvatix.ems.DBPActivityFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DBP_Actual_NextDay;
import com.lorvatix.sql.DBP_Dealer_DATA;
import com.lorvatix.sql.DB_GetDelaerlist;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class DBP_Actual_nextdayPlanController {
	IHttpAsyncTask_JSON mAsyncTask;
	gApps aController;
	/**
	 * Date given to SetGetDealerData, kept so that parseGetDealerdata can stamp the cached record,
	 * because the date is not read from the returned rows.
	 */
	String dte_;
	/**
	 * Record waiting to be cached. SetDBPdata sets it and parseGetDealerdata rebuilds it.
	 * parseSetDealerdata passes it on, and every DB_Insert_dealerdata_AsyncTask run sets it back
	 * to null.
	 */
	DBP_Actual_NextDay entity_DBP_Actual_NextDay=null;
	DBPActivityFragment mctivity;

	/**
	 * The gApps instance supplies the Android context, the logged-in user's ref_code and the
	 * activity listener that every request uses.
	 */
	public DBP_Actual_nextdayPlanController(DBPActivityFragment mctivity, gApps context) {
		this.aController = context;
		this.mctivity = mctivity;
	}


	/**
		 * calls the service to get the token
		 */
		public void getToken(String sapcod){
			// When there is no network, the only result is a long toast, and no request is built.
			if(staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
				HashMap<Object, Object> postData = new HashMap<Object, Object>();
				postData.put("sys_cd", aController.loggedInUser.ref_code);
				// The sapcod argument goes into the token query parameter and ref_code is sent as
				// sys_cd. Request code 100 marks this call.
				HttpAsyncTask_JSON httpAsync = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://api.mis-portal.example/dbpm/getToken?token=" + sapcod, true, "", postData, 100);
			}else{
				Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
			}
		}
	/**
	 * parses the token response and stores the token
	 *
	 * @param result
	 */
	public void parseGetToken(Object result, int RequestCode) {
		try {
			if (result != null) {
				Gson gson = new GsonBuilder().create();
				getTokenData output = gson.fromJson(result.toString(), getTokenData.class);
				// A token is stored only when the reply parses and carries ErrorCode 200. Any
				// other reply is dropped without a message.
				if (output != null && output.ErrorCode==200){
					DB_GetDelaerlist mdbInt = new DB_GetDelaerlist(aController.m_context);
					mdbInt.CheckAndCreateTables_token();
					// A count of zero inserts the token. Any other value updates the existing
					// record.
					int rcod=mdbInt.CheckTokenRecordpresent();
					if(rcod==0)
					mdbInt.InsertRecords_Token_(output);
					else
						mdbInt.UpdateToken(output);
					// The fragment is told only after the token is in the table.
					mctivity.SetToken();
				}
			} else {
				// A null reply only shows a "Please Wait..." toast and nothing is parsed.
				staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
			}
		} catch (Exception e) {
			// Any exception, including a Gson parse error on malformed JSON, is logged and
			// swallowed, so the caller gets no signal.
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	public void SetgetDealerdata(String selectedsap,int sys_cd) {
		staticUtilsMethods.SysOutPrint("Check from Internet");
		if(staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
			HashMap<Object, Object> postData = new HashMap<Object, Object>();
			postData.put("p_usr_cd", aController.loggedInUser.ref_code);
			postData.put("f_sys_Cd_rd",sys_cd);
			// The sys_cd argument is sent as f_sys_Cd_rd with the user's ref_code, under request
			// code 101.
			HttpAsyncTask_JSON httpAsync = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://api.mis-portal.example/dbpm/getDealerList?token=" + selectedsap, true, "", postData, 101);
		}else{
			Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
		}
	}
	public void parsegetDealerlist(Object result, int RequestCode) {
		try {
			if (result != null) {
				Gson gson = new GsonBuilder().create();
				getDelaerList output = gson.fromJson(result.toString(), getDelaerList.class);

				// All four checks must pass. The rows field is then parsed a second time, as an
				// array of DelaerList.
				if (output != null && output.ErrorCode == 200 && output.status==200 && output.rows.length()!=0) {

					DelaerList[] list = gson.fromJson(output.rows.toString(), DelaerList[].class);
					// An empty array leaves the cached dealer list as it is, and no background
					// task starts.
					if(list.length != 0)
						new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	/**
	 * Fields ending in _t hold today's figures and those ending in _n hold next-day figures, sent
	 * under the nd_ keys. When there is no network this method does nothing and shows no toast.
	 */
	public void SetDBPdata(DBP_Actual_NextDay object,String selectedsap) {
		staticUtilsMethods.SysOutPrint("Check from Internet");
		if(staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
			HashMap<Object, Object> postData = new HashMap<Object, Object>();
			entity_DBP_Actual_NextDay=object;
			System.out.println("Ravi"+object);
			postData.put("p_date",object.date_ );
			postData.put("dlr_cd", object.dealer_cd);
			postData.put("shipment", object.shipment_t);
			postData.put("deliveries", object.deleveries_t);
			postData.put("collection_amt", object.collection_t);
			postData.put("nd_shipment",object.shipment_n );
			postData.put("nd_deliveries",object.deleveries_n);
			postData.put("nd_collection",object.collection_n);
			postData.put("p_usr_cd", aController.loggedInUser.ref_code);

			HttpAsyncTask_JSON httpAsync = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON,"https://api.mis-portal.example/dbpm/saveDailyMIS?token="+ selectedsap, true, "", postData, 102);
			// The local write starts at once under request code 102, without waiting for the
			// server's reply.
			new DB_Insert_dealerdata_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entity_DBP_Actual_NextDay);
		}
	}
	public void parseSetDealerdata(Object result, int RequestCode) {
		try {
			if (result != null) {
				Gson gson = new GsonBuilder().create();
				SetDealerData_Output output = gson.fromJson(result.toString(), SetDealerData_Output.class);
				// The server must report exactly one affected row (trows==1). Only then is the
				// fragment updated and the record cached again.
				if (output != null && output.ErrorCode == 200 && output.trows==1) {
					mctivity.setDealerData(output);
					// This passes whatever the field holds now. If the earlier background write
					// has already finished, it is null and the task writes nothing.
					new DB_Insert_dealerdata_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entity_DBP_Actual_NextDay);
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	public void SetGetDealerData(int dlr_cd,String dte,String selectedsap) {
		if(staticUtilsMethods.IsNetworkConnected(aController.m_context)) {
			HashMap<Object, Object> postData = new HashMap<Object, Object>();
			// The date is kept for parseGetDealerdata. Request code 103 is used, and when there is
			// no network nothing happens.
			dte_=dte;
			postData.put("p_date",dte_);
			postData.put("dlr_cd", dlr_cd);
			HttpAsyncTask_JSON httpAsync = new HttpAsyncTask_JSON(aController.m_context, aController.mDBPActivity.iHttpAsyncTask_JSON, "https://api.mis-portal.example/dbpm/getDailyMIS?token=" + selectedsap, true, "", postData, 103);
		}
	}
	public void parseGetDealerdata(Object result, int RequestCode) {
		try {
			if (result != null) {
				Gson gson = new GsonBuilder().create();
				getDelaerData_OP output = gson.fromJson(result.toString(), getDelaerData_OP.class);

				if (output != null && output.ErrorCode == 200 && output.status==200 && output.rows.length()!=0) {
					DBP_DealerData[] list = gson.fromJson(output.rows.toString(), DBP_DealerData[].class);
					if(list!=null) {
						// The fragment receives every returned row, but only the first row,
						// list[0], is cached below.
						mctivity.getsetDealerData(list);
						if(entity_DBP_Actual_NextDay!=null)
						entity_DBP_Actual_NextDay=null;
						// Rebuilds the pending record from the first row, taking the date from
						// dte_. For example, a reply for dealer 12 is cached under dealer 12 and
						// the date given to SetGetDealerData.
						entity_DBP_Actual_NextDay=new DBP_Actual_NextDay();
						entity_DBP_Actual_NextDay.dealer_cd = list[0].dlr_cd;
						entity_DBP_Actual_NextDay.date_ = dte_;
						entity_DBP_Actual_NextDay.shipment_t = list[0].shipment;
						entity_DBP_Actual_NextDay.collection_t = list[0].collection_amt;
						entity_DBP_Actual_NextDay.deleveries_t = list[0].deliveries;
						entity_DBP_Actual_NextDay.shipment_n = list[0].nd_shipment;
						entity_DBP_Actual_NextDay.deleveries_n= list[0].nd_deliveries;
						entity_DBP_Actual_NextDay.collection_n =list[0].nd_collection;
						new DB_Insert_dealerdata_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entity_DBP_Actual_NextDay);
					}
				}
			} else {
				staticUtilsMethods.ToastShow(aController.m_context, "Please Wait...", true);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("Error " + e.getMessage());
		}
	}
	/**
	 * Replaces the whole cached dealer list with the array passed to executeOnExecutor.
	 */
	private class DB_Insert_AsyncTask extends AsyncTask<DelaerList[], Void, Void> {
		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			// The dialog cannot be closed by touching outside it, and it stays until onPostExecute
			// dismisses it.
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}
		@Override
		protected Void doInBackground(DelaerList[]... arg0) {
			DB_GetDelaerlist mdb = new DB_GetDelaerlist(aController.m_context);
			// Dropping the table and then recreating it means dealers missing from the new reply
			// are removed, not kept.
			DB_GetDelaerlist.DropTable();
			DB_GetDelaerlist.CheckAndCreateTables();
			DelaerList[] list = arg0[0];
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					// Only these four fields are copied into each stored row.
					DelaerList object = new DelaerList();
					object.m_sys_cd = list[i].m_sys_cd;
					object.m_dlr_location_nm = list[i].m_dlr_location_nm;
					object.f_sap_cd = list[i].f_sap_cd;
					object.m_dlr_nm = list[i].m_dlr_nm;
					DB_GetDelaerlist.InsertRecords_(object);
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if (pd != null)
				pd.dismiss();
			// Runs on the UI thread once the table is rebuilt, so the fragment reads the new list.
			mctivity.GetDealerlist();
		}
	}
	/**
	 * Upserts one dealer's figures for one date in the local dealer-data table.
	 */
	private class DB_Insert_dealerdata_AsyncTask extends AsyncTask<DBP_Actual_NextDay, Void, Void> {
		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(DBP_Actual_NextDay... arg0) {
			DBP_Dealer_DATA mdb = new DBP_Dealer_DATA(aController.m_context);
			DBP_Dealer_DATA.CheckAndCreateTables();
			DBP_Actual_NextDay list=arg0[0];
			if (list != null) {
					// Maps the plan's today and next-day names onto the server-style field names
					// that the table helper expects.
					DBP_DealerData dealerData_= new DBP_DealerData();
					dealerData_.dlr_cd=list.dealer_cd;
					dealerData_.dlr_nm=list.dealer_nm;
					dealerData_.shipment=list.shipment_t;
					dealerData_.deliveries=list.deleveries_t;
					dealerData_.collection_amt=list.collection_t;
					dealerData_.nd_shipment=list.shipment_n;
					dealerData_.nd_deliveries=list.deleveries_n;
					dealerData_.nd_collection=list.collection_n;
				System.out.println("Ravi"+list);
					// The key is dealer code plus date. A count of zero inserts a new row, and any
					// other value updates the row for that dealer and day.
					int rcod=	mdb.CheckRecordpresent(list.dealer_cd,list.date_);
				if(rcod==0)
					DBP_Dealer_DATA.InsertRecords_(dealerData_,list.date_);
				else
					mdb.UpdateRecords_(dealerData_,list.date_);
			}
			// Runs on the background thread after every call, including calls where the record was
			// null.
			entity_DBP_Actual_NextDay=null;
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Closes the dialog once the write finishes. Nothing else is refreshed here.
			if (pd != null)
				pd.dismiss();
		}
	}
}
