/*
 * Keeps notification registration rows (a user code, a reference code, a registration ID and a
 * sent flag) in one SQLite table reached through DatabaseHelper. Static methods build SQL strings
 * and run them synchronously, and all of them use the static curContext that the most recent
 * constructor stored, so an instance must be built before they are called. The seven-argument
 * constructor instead starts a background select or update at once, shows an optional progress
 * dialog while it runs, and hands the result and task ID to the caller's IDatabaseAsyncTask. The
 * static database methods catch and log exceptions rather than throwing them.
 */
package com.lorvatix.sql;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.lorvatix.entities.NotificationEntity;
import com.lorvatix.utils.staticUtilsMethods;

public class NotificationDBMethods
{
	public static String PAGE_TABLE = "T_Notification";
	
	/**
	 * Shared by every instance and every static method; each constructor overwrites it, so the
	 * last one built decides which Context all later database calls use.
	 */
	static Context curContext;
	
	Cursor curLogin = null;
	
	/**
	 * Read by both tasks in onPreExecute and onPostExecute to decide whether a ProgressDialog is
	 * shown and later dismissed.
	 */
	Boolean showProcessDia = false;
	/**
	 * Receives DatabaseResult once a background task finishes, paired with curTaskID so one
	 * listener can tell several requests apart.
	 */
	IDatabaseAsyncTask iDatabaseAsyncTask;
	String diaMsg;
	int curTaskID;
	
	/**
	 * Only SELECT and UPDATE start work in the constructor; the other values reach the default
	 * branch and do nothing.
	 */
	public enum TableOperations
	{ SELECT, UPDATE, DELETE, INSERT, TRUNCATE }
	
	public NotificationDBMethods(
			Context mContext)
	{
		curContext = mContext;
	}
	
	/**
	 * Stores the dialog and callback settings before starting a task, because the task's
	 * onPreExecute reads them as soon as execute is called. A null curEntity starts no task, so no
	 * callback is ever made.
	 */
	public NotificationDBMethods(
			Context mContext,
			IDatabaseAsyncTask iDatabaseAsyncTask,
			NotificationEntity curEntity,
			Boolean processDialog,
			String diaMsg,
			int TaskID,
			TableOperations tableOperations)
	{
		curContext = mContext;
		showProcessDia = processDialog; // show busy dialog true or false
		this.iDatabaseAsyncTask = iDatabaseAsyncTask; // getting instance of
														// interface
		this.diaMsg = diaMsg;
		this.curTaskID = TaskID;
		
		// A null or empty message is replaced by the default text, so passing "" shows Loading..
		// Please wait.
		if (diaMsg == null || diaMsg.equalsIgnoreCase(""))
		{
			this.diaMsg = "Loading.. Please wait";
		}
		
		switch (tableOperations)
		{
			case SELECT:
				if (curEntity != null)
				{
					// The entity only decides whether the task starts; the select task ignores it
					// and reads the unsent rows itself.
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
		// Doubles each single quote so the value stays inside its SQL literal, e.g. O'Neil becomes
		// O''Neil. Null stays null, which the callers' string concatenation then writes as the
		// text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	/*
	 * Method Desc : creates the T_Notification table if it does not exist
	 */
	public static void CheckAndCreateTables()
	{
		Cursor cursor = null;
		try
		{
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
			if (cursor != null)
			{
				cursor.moveToFirst();
				
				// The first column of the CheckTableExists cursor is read as a count; 0 means the
				// table is absent and leads to the CREATE statement.
				if (cursor.getInt(0) == 0)
				{
					// If not exists Table create it
					String strQuery = "Create Table " + PAGE_TABLE + " (" +
							"sys_cd integer, " +
							"ref_code text, " +
							"regID text, " +
							"sendToServer integer )";
					
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);
				}
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			// Closing in finally releases the cursor whether the create succeeded, was skipped or
			// threw.
			if (cursor != null)
				cursor.close();
		}
	}
	
	/*
	 * Method Desc : returns the number of records in T_Notification table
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
			staticUtilsMethods.LogIt("NotificationDBMethods-CheckRecordCount() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		// Reached when the cursor is null or the query threw, so a result of 0 can also mean an
		// error or a missing table.
		return 0;
	}
	
	/*
	 * Method Desc : new Notification record in T_Notification table
	 */
	public static void InsertRecords(NotificationEntity curEntity)
	{
		String strQuery = "";
		try
		{
			// Numeric fields go in unquoted and text fields are quoted and escaped; e.g. userid 5,
			// ref_code a'b, regID r1, sendToServer 0 gives VALUES(5,'a''b','r1',0). A null
			// curEntity throws here and is only logged.
			strQuery = "INSERT INTO " + PAGE_TABLE + "(sys_cd, ref_code, regID, sendToServer) " +
					"VALUES(" +
					curEntity.userid + "" +
					",'" + escapeSql(curEntity.ref_code) + "'" +
					",'" + escapeSql(curEntity.regID) + "'" +
					"," + curEntity.sendToServer + "" +
					")";
			
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-InsertRecords() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/*
	 * Method Desc : generic drop table
	 */
	public static void DropTable()
	{
		try
		{
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/*
	 * Method Desc : retrieves the unsent Notification record from T_Notification table
	 */
	public static NotificationEntity SelectUnsentRecords()
	{
		String strQuery = "";
		Cursor cursor = null;
		// Created before the query so callers get a default entity rather than null when no row
		// matches or the query fails.
		NotificationEntity obj = new NotificationEntity();
		
		try
		{
			strQuery = "SELECT sys_cd, " +
					"ref_code, " +
					"regID, " +
					"sendToServer " +
					" FROM " + PAGE_TABLE +
					" WHERE sendToServer=0";//getting unsent records
			
			if (strQuery != null && !strQuery.equals(""))
			{
				cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					
					// the returned entity holds the values of the last matching row
					for (int i = 0; i < cursor.getCount(); i++)
					{
						obj.userid = cursor.getInt(0);
						obj.ref_code = cursor.getString(1);
						obj.regID = cursor.getString(2);
						obj.sendToServer = cursor.getInt(3);
						cursor.moveToNext();
					}
				}
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-SelectRecords() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		return obj;
	}
	
	/*
	 * Method Desc : update Regid of Notification record in T_Notification table
	 */
	public static void UpdateReg_ServerFlag_Only(NotificationEntity curEntity)
	{
		String strQuery = "";
		try
		{
			if (curEntity != null)
			{
				// There is no WHERE clause, so every row in the table gets the new regID and flag.
				strQuery = "UPDATE " + PAGE_TABLE + " SET " +
						"regID='" + escapeSql(curEntity.regID) + "'," +
						"sendToServer=" + curEntity.sendToServer;
				
				// The statement runs through getSQL, which hands back a cursor; it is closed
				// straight away because an UPDATE yields no rows to read.
				Cursor cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cursor != null)
					cursor.close();
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-UpdateRecords() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/*
	 * Method Desc : update Notification record in T_Notification table
	 */
	public static void UpdateRecords(NotificationEntity curEntity)
	{
		String strQuery = "";
		try
		{
			if (curEntity != null)
			{
				// Without a WHERE clause all four columns of every row are overwritten with this
				// entity's values.
				strQuery = "UPDATE " + PAGE_TABLE + " SET " +
						"sys_cd=" + curEntity.userid + "," +
						"ref_code='" + escapeSql(curEntity.ref_code) + "'," +
						"regID='" + escapeSql(curEntity.regID) + "'," +
						"sendToServer=" + curEntity.sendToServer;
				
				Cursor cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cursor != null)
					cursor.close();
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-UpdateRecords() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	
	/*
	 * Method Desc : update sendToServer flag in T_Notification table
	 */
	public static void UpdateSentToServer(NotificationEntity curEntity)
	{
		String strQuery = "";
		try
		{
			if (curEntity != null)
			{
				// Sets the same flag on every row, including any that SelectUnsentRecords would
				// still report as unsent.
				strQuery = "UPDATE " + PAGE_TABLE + " SET " +
						"sendToServer=" + curEntity.sendToServer;
				
				Cursor cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cursor != null)
					cursor.close();
			}
		}
		catch (Exception e)
		{
			staticUtilsMethods.LogIt("NotificationDBMethods-UpdateSentToServer() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	
	
	
	/**
	 * Runs UpdateRecords off the UI thread; the dialog is created in onPreExecute and dismissed in
	 * onPostExecute, both of which run on the UI thread around it.
	 */
	private class DB_Update_AsyncTask extends AsyncTask<NotificationEntity, Void, Void>
	{
		ProgressDialog pd;
		
		@Override
		protected void onPreExecute()
		{
			try
			{
				if (showProcessDia)
				{
					// Any exception while building or showing the dialog is logged and can leave
					// pd null, which onPostExecute checks before dismissing.
					pd = new ProgressDialog(curContext);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(diaMsg);
					pd.show();
				}
			}
			catch (Exception ex)
			{
				staticUtilsMethods.LogIt("NotificationDBMethods-DB_Update_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
		}
		
		@Override
		protected Void doInBackground(NotificationEntity... params)
		{
			UpdateRecords(params[0]);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			if (showProcessDia && pd != null)
			{
				pd.dismiss();
			}
			// The result is always null for an update, so the callback only signals that the work
			// finished.
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}
	
	/**
	 * Delivers the NotificationEntity built by SelectUnsentRecords to the listener as a plain
	 * Object, which the receiver casts back.
	 */
	private class DB_Select_AsyncTask extends AsyncTask<NotificationEntity, Void, Object>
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
				staticUtilsMethods.LogIt("NotificationDBMethods-DB_Select_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(ex));
			}
		}
		
		@Override
		protected Object doInBackground(NotificationEntity... params)
		{
			
			return SelectUnsentRecords();
		}
		
		@Override
		protected void onPostExecute(Object result)
		{
			if (showProcessDia && pd != null)
			{
				pd.dismiss();
			}
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}
}
