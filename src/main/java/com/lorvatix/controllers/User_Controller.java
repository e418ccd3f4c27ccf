/*
 * Fetches four lists (TM, AM, dealer and DBM) from a web service and replaces the matching local
 * table with each one. Each Setget method checks connectivity and then builds an
 * HttpAsyncTask_JSON with the token in the query string, p_usr_cd in the parameters (plus
 * f_sys_Cd_rd for dealers), a distinct code, and the listener from aController.mDBPActivity;
 * without a network it shows a toast. Each parse method takes the JSON response, decodes it with
 * Gson and checks it, then passes the rows to an insert task. That task shows a progress dialog,
 * drops and recreates its table, inserts the rows, and finally asks the DBPDashBoardFragment to
 * reload its list.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.api.HttpAsyncTask_JSON;
import com.lorvatix.apientities.AMList;
import com.lorvatix.apientities.DBMList;
import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.TMList;
import com.lorvatix.apientities.getAMList;
import com.lorvatix.apientities.getDBMList;
import com.lorvatix.apientities.getDelaerList;
import com.lorvatix.apientities.getTMList;
import com.lorvatix.ems.DBPDashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.sql.DB_GetDelaerlist;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class User_Controller {
	/**
	 * Supplies the context for network checks, toasts, dialogs and the database, and supplies the
	 * activity whose listener receives HTTP results.
	 */
	gApps aController;
	/**
	 * The dashboard that each insert task refreshes once its rows are stored.
	 */
	DBPDashBoardFragment mctivity;

	public User_Controller(DBPDashBoardFragment activity, gApps controller) {
		aController = controller;
		mctivity = activity;

	}

	/**
	 * Requests TM data; the token is appended to the URL unencoded, and the response is not
	 * returned here.
	 */
	public void SetgetTMdata( String p_usr_tkn,int p_usr_cd) {
		
		staticUtilsMethods.SysOutPrint("Check from Internet");
		
		if (staticUtilsMethods.IsNetworkConnected(aController.m_context)){

			String serviceURL = "https://service.example/dbpm/gettmamdata" + "?token="
					+ p_usr_tkn;
			
			HashMap<Object, Object> parameter = new HashMap<Object, Object>();
			parameter.put("p_usr_cd", p_usr_cd);
			// Only the object is constructed and no reference is kept, so any response must come
			// back through the listener passed in, tagged with 110.
			new HttpAsyncTask_JSON(aController.m_context,
					aController.mDBPActivity.iHttpAsyncTask_JSON, serviceURL,
					true, "", parameter, 110);

		}else
			Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
		

	}
	
	/**
	 * Decodes a TM response; callFlag is accepted but not read.
	 */
	public void parseGetTMData(Object json, int callFlag) {
		
		try {

			if(json != null){
				
				Gson gson = new GsonBuilder().create();
		
				// Malformed JSON makes Gson throw, which the catch below logs.
				getTMList finalResponse = gson.fromJson( json.toString() , getTMList.class );
				
			
				if(finalResponse != null){
					
					
					// All three checks must pass. For example, ErrorCode 200 with status 500
					// stores nothing, and a null rows field throws a NullPointerException that is
					// logged.
					if(finalResponse.ErrorCode==200 && finalResponse.status==200 && finalResponse.rows.length()!=0){
						
		
						// The rows are turned back into text and decoded a second time as a TMList
						// array, so a rows array of 3 objects yields 3 entries and one insert
						// task.
						TMList[] rows=gson.fromJson(finalResponse.rows.toString(), TMList[].class);
					
						
						// When no rows are decoded, no task runs, so the existing local TM table
						// is kept unchanged.
						if(rows.length != 0){
							
							new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rows);
						}
				 }	
					
					
				}
					
			}else
				staticUtilsMethods.ToastShow(aController.m_context,"Please Wait...", true);
		}
			
		catch (Exception ex) {
			// Only the exception message is logged, without the stack trace that the other
			// controller records.
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}
	}
	
	
	
	/**
	 * Same flow as the TM request, but with its own endpoint and code 111.
	 */
	public void SetgetAMdata( String p_usr_tkn,int p_usr_cd) {
		
		staticUtilsMethods.SysOutPrint("Check from Internet");
		
		if (staticUtilsMethods.IsNetworkConnected(aController.m_context)){

			String serviceURL = "https://service.example/dbpm/getamdbpdata" + "?token="
					+ p_usr_tkn;
			
			HashMap<Object, Object> parameter = new HashMap<Object, Object>();
			parameter.put("p_usr_cd", p_usr_cd);

			new HttpAsyncTask_JSON(aController.m_context,
					aController.mDBPActivity.iHttpAsyncTask_JSON, serviceURL,
					true, "", parameter, 111);

		}else
			Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
		

	}
	
	/**
	 * Same checks as parseGetTMData, decoding AMList rows for the AM insert task.
	 */
	public void parseGetAMData(Object json, int callFlag) {
		
		try {

			if(json != null){
				
				Gson gson = new GsonBuilder().create();
		
				getAMList finalResponse = gson.fromJson( json.toString() , getAMList.class );
				
			
				if(finalResponse != null){
					
					
					if(finalResponse.ErrorCode==200 && finalResponse.status==200 && finalResponse.rows.length()!=0){
						
		
						AMList[] rows=gson.fromJson(finalResponse.rows.toString(), AMList[].class);
					
						
						if(rows.length != 0){
							
							new DB_Insert_AM_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rows);
						}
				 }	
					
					
				}
					
			}else
				staticUtilsMethods.ToastShow(aController.m_context,"Please Wait...", true);
		}
			
		catch (Exception ex) {
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}
	}
	
	
	
	
	/**
	 * Unlike the other requests, this also sends f_sys_cd under the key f_sys_Cd_rd and uses code
	 * 109.
	 */
	public void SetgetNewDealerdata( String p_usr_tkn,int p_usr_cd,int f_sys_cd) {
		
		staticUtilsMethods.SysOutPrint("Check from Internet");
		
		if (staticUtilsMethods.IsNetworkConnected(aController.m_context)){

			String serviceURL = "https://service.example/dbpm/getDealerList" + "?token="
					+ p_usr_tkn;
			
			HashMap<Object, Object> parameter = new HashMap<Object, Object>();
			parameter.put("p_usr_cd", p_usr_cd);
			parameter.put("f_sys_Cd_rd", f_sys_cd);
			

			new HttpAsyncTask_JSON(aController.m_context,
					aController.mDBPActivity.iHttpAsyncTask_JSON, serviceURL,
					true, "", parameter, 109);

		}else
			Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
		

	}
	
	/**
	 * Same checks as parseGetTMData, decoding DelaerList rows for the dealer insert task.
	 */
	public void parseGetDealerDataNew(Object json, int callFlag) {
		
		try {

			if(json != null){
				
				Gson gson = new GsonBuilder().create();
		
				getDelaerList finalResponse = gson.fromJson( json.toString() , getDelaerList.class );
				
			
				if(finalResponse != null){
					
					
					if(finalResponse.ErrorCode==200 && finalResponse.status==200 && finalResponse.rows.length()!=0){
						
		
						DelaerList[] rows=gson.fromJson(finalResponse.rows.toString(), DelaerList[].class);
					
						
						if(rows.length != 0){
							
							new DB_Insert_Dealer_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rows);
						}
				 }	
					
					
				}
					
			}else
				staticUtilsMethods.ToastShow(aController.m_context,"Please Wait...", true);
		}
			
		catch (Exception ex) {
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}
	}
	//=======================DBM ==========
	
	public void SetgetDBMdata( String p_usr_tkn,int p_usr_cd) {
		
		staticUtilsMethods.SysOutPrint("Check from Internet");
		
		if (staticUtilsMethods.IsNetworkConnected(aController.m_context)){

			// Same flow as the TM request, with the DBM endpoint and code 113.
			String serviceURL = "https://service.example/dbpm/getdbmdbpdata" + "?token="
					+ p_usr_tkn;
			
			HashMap<Object, Object> parameter = new HashMap<Object, Object>();
			parameter.put("p_usr_cd", p_usr_cd);
			new HttpAsyncTask_JSON(aController.m_context,
					aController.mDBPActivity.iHttpAsyncTask_JSON, serviceURL,
					true, "", parameter, 113);

		}else
			Toast.makeText(aController.m_context, "InterNet Is Not Connected", Toast.LENGTH_LONG).show();
		

	}
	
	/**
	 * Same checks as parseGetTMData, decoding DBMList rows for the DBM insert task.
	 */
	public void parseGetDBMData(Object json, int callFlag) {
		
		try {

			if(json != null){
				
				Gson gson = new GsonBuilder().create();
		
				getDBMList finalResponse = gson.fromJson( json.toString() , getDBMList.class );
				
			
				if(finalResponse != null){
					
					
					if(finalResponse.ErrorCode==200 && finalResponse.status==200 && finalResponse.rows.length()!=0){
						
		
						DBMList[] rows=gson.fromJson(finalResponse.rows.toString(), DBMList[].class);
					
						
						if(rows.length != 0){
							
							new DB_Insert_DBM_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rows);
						}
				 }	
					
					
				}
					
			}else
				staticUtilsMethods.ToastShow(aController.m_context,"Please Wait...", true);
		}
			
		catch (Exception ex) {
			staticUtilsMethods.LogIt("Error "+ ex.getMessage());
		}
	}
	/**
	 * Replaces the local DBM table with one fetched array, then refreshes the dashboard; the other
	 * three insert tasks follow the same order.
	 */
	private class DB_Insert_DBM_AsyncTask extends AsyncTask<DBMList[], Void, Void>{

		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is already
			// showing while the table is rebuilt.
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			// A touch outside the dialog does not dismiss it; only onPostExecute closes it.
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(DBMList[]... records) {
			
			
			DB_GetDelaerlist dbMethods = new DB_GetDelaerlist(aController.m_context);
			// The table is dropped before it is recreated, so each fetch replaces every earlier
			// row instead of adding to them.
			dbMethods.DropTableDBM();
			dbMethods.CheckAndCreateTablesDBM();
			
			
			// records[0] is the single array that parseGetDBMData passed to executeOnExecutor.
			DBMList[] rows = records[0];
			
			if(rows != null){
				for (int i = 0; i < rows.length; i++) {
					
					// Only these four fields are copied into a fresh object, so any other decoded
					// field never reaches the insert.
					DBMList drList = new DBMList();
					
					drList.m_sys_cd = rows[i].m_sys_cd;
					drList.m_dlr_location_nm = rows[i].m_dlr_location_nm;
					drList.f_sap_cd = rows[i].f_sap_cd;
					drList.m_dlr_nm = rows[i].m_dlr_nm;
					
					dbMethods.InsertRecordsDBM(drList);
				}
			}
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			if (pd!=null) {
				pd.dismiss();
			}
			// This is called only after every insert has finished, so the fragment reads the
			// complete new table.
			mctivity.GetDBMList();
			
		}
		
	}
	
	//=======================AM ==========
	
	private class DB_Insert_AM_AsyncTask extends AsyncTask<AMList[], Void, Void>{

		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(AMList[]... records) {
			
			
			// Same drop-and-recreate step for the AM table.
			DB_GetDelaerlist dbMethods = new DB_GetDelaerlist(aController.m_context);
			dbMethods.DropTableAM();
			dbMethods.CheckAndCreateTablesAM();
			
			
			AMList[] rows = records[0];
			
			if(rows != null){
				for (int i = 0; i < rows.length; i++) {
					
					// As in the DBM task, only the four fields are copied.
					AMList drList = new AMList();
					
					drList.m_sys_cd = rows[i].m_sys_cd;
					drList.m_dlr_location_nm = rows[i].m_dlr_location_nm;
					drList.f_sap_cd = rows[i].f_sap_cd;
					drList.m_dlr_nm = rows[i].m_dlr_nm;
					
					dbMethods.InsertRecordsAM(drList);
					
				}
			}
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			if (pd!=null) {
				pd.dismiss();
			}
			// The AM list is reloaded only after all its rows are stored.
			mctivity.GetAMList();
			
		}
		
	}
	
	
	//=======================TM ==========
	
	private class DB_Insert_AsyncTask extends AsyncTask<TMList[], Void, Void>{

		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(TMList[]... records) {
			
			
			DB_GetDelaerlist dbMethods = new DB_GetDelaerlist(aController.m_context);
			// The TM table is replaced wholesale on each fetch.
			dbMethods.DropTableTM();
			dbMethods.CheckAndCreateTables_TM();
			
			
			TMList[] rows = records[0];
			
			if(rows != null){
				for (int i = 0; i < rows.length; i++) {
					
					// Only four fields are copied before the insert.
					TMList drList = new TMList();
					
					drList.m_sys_cd = rows[i].m_sys_cd;
					drList.m_dlr_location_nm = rows[i].m_dlr_location_nm;
					drList.f_sap_cd = rows[i].f_sap_cd;
					drList.m_dlr_nm = rows[i].m_dlr_nm;
					
					dbMethods.InsertRecords_TM(drList);
					
					
				}
			}
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			if (pd!=null) {
				pd.dismiss();
			}
			// The TM list is refreshed after the inserts finish.
			mctivity.GetTMlist();
			
		}
		
	}
	
	private class DB_Insert_Dealer_AsyncTask extends AsyncTask<DelaerList[], Void, Void>{

		ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(aController.m_context);
			pd.setMessage("Loading..");
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(DelaerList[]... records) {
			
			
			DB_GetDelaerlist dbMethods = new DB_GetDelaerlist(aController.m_context);
			// The dealer rows go to the Drole table, which is dropped and recreated here.
			dbMethods.DropTableDrole();
			dbMethods.CheckAndCreateTablesDrole();
			
			
			DelaerList[] rows = records[0];
			
			if(rows != null){
				for (int i = 0; i < rows.length; i++) {
					
					// Only the same four fields are copied for dealers.
					DelaerList drList = new DelaerList();
					
					drList.m_sys_cd = rows[i].m_sys_cd;
					drList.m_dlr_location_nm = rows[i].m_dlr_location_nm;
					drList.f_sap_cd = rows[i].f_sap_cd;
					drList.m_dlr_nm = rows[i].m_dlr_nm;
					
					dbMethods.InsertRecords_Drole(drList);
					
					
				}
			}
			
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			if (pd!=null) {
				pd.dismiss();
			}
			// The dealer list is refreshed after its table has been rebuilt.
			mctivity.GetDealerlist();
			
		}
		
	}
}
