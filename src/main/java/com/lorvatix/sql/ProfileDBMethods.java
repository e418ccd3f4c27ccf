/*
 * Stores profile rows in a twelve-column text table in SQLite through DatabaseHelper, with methods
 * to create the table, insert one row from an API entity and read every row back as a list. Every
 * database call uses the static curContext set by the latest constructor, so an instance must
 * exist before the static CheckRecordCount or SelectUnsentRecords1 is called. The seven-argument
 * constructor launches a background select or update that shows an optional progress dialog and
 * reports to IDatabaseAsyncTask with the task ID. Database exceptions are logged and swallowed
 * rather than passed to callers.
 */
package com.lorvatix.sql;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.lorvatix.apientities.ProfileEntity1;
import com.lorvatix.entities.ProfileEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class ProfileDBMethods
{
	public static String PAGE_TABLE = "M_Profile";
	
	/**
	 * Static and overwritten by each constructor, so the Context from the most recently built
	 * instance is used by every method, static or not.
	 */
	static Context curContext;
	
	Cursor curLogin = null;
	
	Boolean showProcessDia = false;
	IDatabaseAsyncTask iDatabaseAsyncTask;
	String diaMsg;
	int curTaskID;
	
	public enum TableOperations
	{ SELECT, UPDATE, DELETE, INSERT, TRUNCATE }
	
	public ProfileDBMethods(
			Context mContext)
	{
		curContext = mContext;
	}
	
	public ProfileDBMethods(
			Context mContext,
			IDatabaseAsyncTask iDatabaseAsyncTask,
			ProfileEntity curEntity,
			Boolean processDialog,
			String diaMsg,
			int TaskID,
			TableOperations tableOperations)
	{
		curContext = mContext;
		showProcessDia = processDialog;
		this.iDatabaseAsyncTask = iDatabaseAsyncTask;
		this.diaMsg = diaMsg;
		this.curTaskID = TaskID;
		
		// A null or empty message falls back to the default Loading.. Please wait text.
		if (diaMsg == null || diaMsg.equalsIgnoreCase(""))
		{
			this.diaMsg = "Loading.. Please wait";
		}
		
		// Only SELECT and UPDATE start a task, and only for a non-null entity; the other
		// operations do nothing.
		switch (tableOperations)
		{
			case SELECT:
				if (curEntity != null)
				{
					new DB_Select_AsyncTask().execute(curEntity);
				}
				break;
			case UPDATE:
				if (curEntity != null)
				{
					new DB_Update_AsyncTask().execute(curEntity);
				}
				break;
			default:
				break;
		}
	}
	
	/*
	 * Escapes single quotes so a value can be placed inside a quoted SQL literal
	 */
	private static String escapeSql(String value)
	{
		// Doubles single quotes, e.g. O'Hara becomes O''Hara; a null value makes the insert store
		// the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public void CheckAndCreateTables()
	{
		Cursor cursor = null;
		try
		{
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
			if (cursor != null)
			{
				cursor.moveToFirst();
				
				// A first-column value of 0 from CheckTableExists is taken as the table being
				// absent, which leads to the CREATE statement.
				if (cursor.getInt(0) == 0)
				{
					// If not exists Table create it
					String strQuery = "Create Table " + PAGE_TABLE + " (" +
							"p_usr_cd text, " +
							"dse_name text, " +
							"racf_id text, " +
							"dlr_nm text, " +
							"dlr_location text, " +
							"state_name text, " +
							"vendor_cd text, " +
							"account_no text, " +
							"IFSC text, " +
							"PAN_NO text, " +
							"joining_dt text, " +
							"sap_cd text)";
					
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);
				}
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("ProfileDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
	}
	
	/**
	 * Needs no instance, but still relies on curContext having been set by an earlier constructor
	 * call.
	 */
	public static int CheckRecordCount()
	{
		Cursor cursor = null;
		
		try
		{
			String strQuery = "SELECT count(*) FROM " + PAGE_TABLE;
			
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
			
			if (cursor != null)
			{
				cursor.moveToFirst();
				
				int cnt = cursor.getInt(0);
				
				return cnt;
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("ProfileDBMethods-CheckRecordCount() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		// Returned both when the cursor is null and after a logged exception, so 0 does not prove
		// the table is empty.
		return 0;
	}
	
	public void InsertRecords(ProfileEntity1 curEntity)
	{
		String strQuery = "";
		try
		{
			// The first column is always written as the literal '0', whatever the entity holds;
			// the other eleven values are quoted and escaped in the column order listed.
			strQuery = "INSERT INTO " + PAGE_TABLE + "(p_usr_cd, dse_name, racf_id, dlr_nm, dlr_location, state_name, vendor_cd, account_no, IFSC, PAN_NO, joining_dt, sap_cd) " +
					"VALUES('0'" +
					",'" + escapeSql(curEntity.dse_name) + "'" +
					",'" + escapeSql(curEntity.racf_id) + "'" +
					",'" + escapeSql(curEntity.dlr_nm) + "'" +
					",'" + escapeSql(curEntity.dlr_location) + "'" +
					",'" + escapeSql(curEntity.state_name) + "'" +
					",'" + escapeSql(curEntity.vendor_cd) + "'" +
					",'" + escapeSql(curEntity.account_no) + "'" +
					",'" + escapeSql(curEntity.IFSC) + "'" +
					",'" + escapeSql(curEntity.PAN_NO) + "'" +
					",'" + escapeSql(curEntity.joining_dt) + "'" +
					",'" + escapeSql(curEntity.sap_cd) + "'" +
					")";
			
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("ProfileDBMethods-InsertRecords() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	public void DropTable()
	{
		try
		{
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("ProfileDBMethods-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Returns a new ProfileEntity in every case; if the query fails or finds nothing it keeps its
	 * default values, and otherwise it holds the last row read.
	 */
	public ProfileEntity SelectUnsentRecords()
	{
		String strQuery = "";
		Cursor cursor = null;
		ProfileEntity obj = new ProfileEntity();
		
		try
		{
			strQuery = "SELECT p_usr_cd, " +
					"webText " +
					" FROM " + PAGE_TABLE;
			
			if (strQuery != null && !strQuery.equals(""))
			{
				cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					// the returned entity holds the values of the last row
					for (int i = 0; i < cursor.getCount(); i++)
					{
						obj.userid = cursor.getInt(0);
						obj.webText = cursor.getString(1);
						cursor.moveToNext();
					}
				}
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("ProfileDBMethods-SelectRecords() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		return obj;
	}
	
	/**
	 * Builds one ProfileEntity1 per row in cursor order, reading columns by position 0 to 11 to
	 * match the SELECT list, so reordering that list needs matching index changes. An empty table
	 * or a failure gives an empty list, never null.
	 */
	public static ArrayList<ProfileEntity1> SelectUnsentRecords1()
	{
		String strQuery = "";
		Cursor cursor = null;
		ArrayList<ProfileEntity1> obj = new ArrayList<>();
		
		try
		{
			strQuery = "SELECT p_usr_cd, " +
					"dse_name, " +
					"racf_id, " +
					"dlr_nm, " +
					"dlr_location, " +
					"state_name, " +
					"vendor_cd, " +
					"account_no, " +
					"IFSC, " +
					"PAN_NO, " +
					"joining_dt, " +
					"sap_cd " +
					"FROM " + PAGE_TABLE;
			
			if (strQuery != null && !strQuery.equals(""))
			{
				cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					for (int i = 0; i < cursor.getCount(); i++)
					{
						ProfileEntity1 Staticsobj = new ProfileEntity1();
						
						Staticsobj.p_usr_cd = cursor.getString(0);
						Staticsobj.dse_name = cursor.getString(1);
						Staticsobj.racf_id = cursor.getString(2);
						Staticsobj.dlr_nm = cursor.getString(3);
						Staticsobj.dlr_location = cursor.getString(4);
						Staticsobj.state_name = cursor.getString(5);
						Staticsobj.vendor_cd = cursor.getString(6);
						Staticsobj.account_no = cursor.getString(7);
						Staticsobj.IFSC = cursor.getString(8);
						Staticsobj.PAN_NO = cursor.getString(9);
						Staticsobj.joining_dt = cursor.getString(10);
						Staticsobj.sap_cd = cursor.getString(11);
						
						obj.add(Staticsobj);
						
						cursor.moveToNext();
					}
				}
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		return obj;
	}
	
	/**
	 * doInBackground touches no data and returns null, so this task only shows and dismisses the
	 * dialog and then calls the listener.
	 */
	private class DB_Update_AsyncTask extends AsyncTask<ProfileEntity, Void, Void>
	{
		ProgressDialog pd;
		
		@Override
		protected void onPreExecute()
		{
			try
			{
				if (showProcessDia)
				{
					pd = new ProgressDialog(curContext);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(diaMsg);
					pd.show();
				}
			}
			catch (Exception ex)
			{
				staticUtilsMethods.LogIt("ProfileDBMethods-DB_Update_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
		}
		
		@Override
		protected Void doInBackground(ProfileEntity... params)
		{
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			if (showProcessDia && pd != null)
			{
				pd.dismiss();
			}
			// The listener gets a null result with curTaskID, which only tells it that the task
			// ended.
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}
	
	/**
	 * Runs SelectUnsentRecords on a worker thread and passes the ProfileEntity it returns to the
	 * listener as an Object.
	 */
	private class DB_Select_AsyncTask extends AsyncTask<ProfileEntity, Void, Object>
	{
		ProgressDialog pd;
		
		@Override
		protected void onPreExecute()
		{
			try
			{
				if (showProcessDia)
				{
					pd = new ProgressDialog(curContext);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(diaMsg);
					pd.show();
				}
			}
			catch (Exception ex)
			{
				staticUtilsMethods.LogIt("ProfileDBMethods-DB_Select_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
		}
		
		@Override
		protected Object doInBackground(ProfileEntity... params)
		{
			
			return SelectUnsentRecords();
		}
		
		@Override
		protected void onPostExecute(Object result)
		{
			// pd is non-null only if onPreExecute created the dialog without throwing, so this
			// check keeps dismiss from running on a dialog that was never made.
			if (showProcessDia && pd != null)
			{
				pd.dismiss();
			}
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}
}
