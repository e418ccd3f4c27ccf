/*
 * Saves, lists and converts quick enquiries by running each database step as an AsyncTask on the
 * shared thread pool, so callers only start the work and results arrive later on the UI thread.
 * Each task builds a fresh QuickEnquiryDBMethods, stores it in the shared dbMethod field, and
 * calls CheckAndCreateTables before its query. SaveEnquiry passes its entity through the
 * mSaveEntity field, while the convert path passes it as a task parameter. Results reach the UI
 * through mNewEnquiry, or through aController.newEnquiryFragment for the pending list, and
 * exceptions are only logged.
 */
package com.lorvatix.controllers;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvatix.ems.NewEnquiryFragment;
import com.lorvatix.ems.QuickEnquiryFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.sql.QuickEnquiryDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class QuickEnquiryController {

	gApps aController;
	Context mContext;
	QuickEnquiryFragment mNewEnquiry; 
	NewEnquiryFragment mNewEnquiryFragment;
	QuickEnquiryDBMethods dbMethod;
	/**
	 * Holds the entity that SaveEnquiry hands to the insert task, which reads it on a worker
	 * thread when the task runs rather than when it is created.
	 */
	public QuickEnquiryEntity mSaveEntity;
	
	public QuickEnquiryController (QuickEnquiryFragment addNewFragment, Context cntxt, gApps controller){
		mNewEnquiry = addNewFragment;
		mContext = cntxt;
		aController = controller;
	}
	
	/**
	 * Leaves both fragment fields null, so the save and convert tasks finish without showing a
	 * success message.
	 */
	public QuickEnquiryController(Context cntxt, gApps controller) {
			
			mContext = cntxt;
			aController = controller;
		}
	
	
	/**
	 * Sets only mNewEnquiryFragment, so mNewEnquiry stays null and no success message is shown;
	 * the pending-list task reads aController.newEnquiryFragment, not this field.
	 */
	public QuickEnquiryController (NewEnquiryFragment addNewFragment, Context cntxt, gApps controller){
		mNewEnquiryFragment = addNewFragment;
		mContext = cntxt;
		aController = controller;
	}
	
	public void SaveEnquiry(QuickEnquiryEntity inpObj) {
		
	try {
	
		// The entity must be stored before the task starts, because doInBackground reads it from
		// this field.
		mSaveEntity = inpObj;
		
		// runs in parallel on the thread pool
		 new DB_Insert_Update_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	} catch (Exception e) {
		
		staticUtilsMethods.LogIt("QuickEnquiryController-SaveEnquiry() " + staticUtilsMethods.getStackTrace(e));
	}
}
	
	private class DB_Insert_Update_AsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(Void... params) {
		
			
			try {
				
				dbMethod = new QuickEnquiryDBMethods(mContext ); 
				dbMethod.CheckAndCreateTables();
				
				// A null entity skips the insert, but onPostExecute still reports success.
				if(mSaveEntity != null)
					dbMethod.InsertUpdateEnquiry(mSaveEntity);
				
				
			} catch (Exception e) {
				staticUtilsMethods.LogIt("QuickEnquiryController-DB_Insert_Update_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(e));
			}
			
			return null;
		}

		
		@Override
		protected void onPostExecute(Void result) {
			
			try {
					// This runs on the UI thread and shows success whenever mNewEnquiry is set,
					// even after a logged failure, because doInBackground always returns null and
					// carries no outcome.
					if(mNewEnquiry != null)
						mNewEnquiry.ShowSuccessMsg(true);
			
			
			} catch (Exception e) {
				staticUtilsMethods.LogIt("QuickEnquiryController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

	public void FetchQuickEnquiryDetails() {
		
		new DB_Select_Pending_Enquiries_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	
	private class DB_Select_Pending_Enquiries_AsyncTask extends AsyncTask<Void, Void, Object>{
		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Object doInBackground(Void... params) {
			dbMethod = new QuickEnquiryDBMethods(mContext ); 
			dbMethod.CheckAndCreateTables();
			
			// The list is returned untyped and is cast back to ArrayList in onPostExecute.
			return dbMethod.SelectPendingEnquiryRecords();
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				
				// A null result casts without error and is passed on as null.
				ArrayList lst_record = (ArrayList) result;
				// The fragment is looked up on gApps when the task finishes, not when it starts,
				// so a fragment set in the meantime still receives the list.
				if(aController.newEnquiryFragment != null)
					aController.newEnquiryFragment.SetQuickEnquiry(lst_record);
				
			} catch (Exception e) {
				staticUtilsMethods.LogIt("QuickEnquiryController-DB_Select_Pending_Enquiries_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

	public void ConvertQuickEnquiryToNewEnquiry(QuickEnquiryEntity pendingEquiryEntity){
		
		try {
			
			// The entity travels as the task parameter, so each conversion keeps its own entity
			// even when several run in parallel.
			new DB_Update_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pendingEquiryEntity);
			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("QuickEnquiryController-ConvertQuickEnquiryToNewEnquiry() " + staticUtilsMethods.getStackTrace(e));
		}
	}

	
	private class DB_Update_AsyncTask extends AsyncTask<QuickEnquiryEntity, Void, Void>{

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(QuickEnquiryEntity... params) {
		
			
			try {
				
				dbMethod = new QuickEnquiryDBMethods(mContext ); 
				dbMethod.CheckAndCreateTables();
				
				// params[0] is the single entity given to executeOnExecutor; a null entity skips
				// the update.
				if(params[0] != null)
					dbMethod.UpdateConvertToEnquiryFlag(params[0]);
				
				
			} catch (Exception e) {
				staticUtilsMethods.LogIt("QuickEnquiryController-DB_Insert_Update_AsyncTask-doInBackground() " + staticUtilsMethods.getStackTrace(e));
			}
			
			return null;
		}

		
		@Override
		protected void onPostExecute(Void result) {
			
			try {
					// Like the save task, this reports success whenever mNewEnquiry is set,
					// whatever doInBackground did.
					if(mNewEnquiry != null)
						mNewEnquiry.ShowSuccessMsg(true);
			
			
			} catch (Exception e) {
				staticUtilsMethods.LogIt("QuickEnquiryController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

}
