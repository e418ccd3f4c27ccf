/*
 * Keeps the logged-in user's profile in the local SQLite table T_Login and reads it back. Static
 * methods build SQL text, with text values escaped by escapeSql, and pass it to DatabaseHelper.
 * They all use the static curContext, so a constructor must run before any of them. The second
 * constructor runs a SELECT or UPDATE on a background AsyncTask, can show a ProgressDialog
 * meanwhile, and then passes the result and task ID to an IDatabaseAsyncTask callback. Errors are
 * logged through staticUtilsMethods.LogIt and swallowed, so callers get defaults such as 0 or an
 * empty entity instead of exceptions.
 */
package com.lorvatix.sql;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.lorvatix.apientities.EMS_Login;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.utils.staticUtilsMethods;

public class LoginDBMethods {
	/**
	 * Shared by every instance and every static method; each constructor call replaces it, so the
	 * context passed most recently is the one in use.
	 */
	static Context curContext;
	public static String PAGE_TABLE = "T_Login";
	public static String LAST_LOGIN = "last_login_dt";
	Cursor curLogin = null;

	/**
	 * Read by the inner AsyncTasks through the enclosing instance; they decide whether a dialog is
	 * shown, what it says, who is notified and which task ID is reported back.
	 */
	Boolean showProcessDia = false;
	IDatabaseAsyncTask iDatabaseAsyncTask;
	String diaMsg;
	int curTaskID;

	public LoginDBMethods(Context curCon) {
		curContext = curCon;
	}

	/**
	 * Starts work at once: SELECT and UPDATE each launch their task, while DELETE, INSERT and
	 * TRUNCATE fall through and do nothing. A null entity starts no task, even for SELECT, whose
	 * query never reads the entity.
	 */
	public LoginDBMethods(Context curCon,
			IDatabaseAsyncTask iDatabaseAsyncTask, LoginEntity entity,
			Boolean showProcessDia, String pDiaMsg, int taskID,
			TableOperations TableOperation) {
		curContext = curCon;
		this.showProcessDia = showProcessDia;
		this.iDatabaseAsyncTask = iDatabaseAsyncTask;
		diaMsg = pDiaMsg;
		curTaskID = taskID;
		// A null or empty message is replaced by the default text, so the dialog never shows a
		// blank message.
		if (pDiaMsg == null || pDiaMsg.equalsIgnoreCase(""))
			this.diaMsg = "Loading.. Please wait";
		// Switching on a null TableOperation throws NullPointerException, and nothing here catches
		// it.
		switch (TableOperation) {
		case UPDATE:
			if (entity != null) {
				new DB_Update_AsyncTask()
						.execute(new LoginEntity[] { entity });
			}
			break;
		case SELECT:
			if (entity != null) {
				new DB_Select_AsyncTask()
						.execute(new LoginEntity[] { entity });
			}
			break;
		}
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal.
	private static String escapeSql(Object value) {
		// String.valueOf turns null into the text "null", so a null field is stored as that word.
		// For example O'Neil becomes O''Neil, which SQLite reads back as O'Neil.
		return String.valueOf(value).replace("'", "''");
	}

	public static void CheckAndCreateTables() {
		Cursor curLog = null;
		try {
			// The first column of the first result row is read as a count, and 0 means the table
			// does not exist yet.
			curLog = DatabaseHelper.getDatabaseHelperInstance(curContext)
					.CheckTableExists(PAGE_TABLE);
			if (curLog != null) {
				curLog.moveToFirst();
				if (curLog.getInt(0) == 0) {
					String createLoginTable = "Create Table "
							+ PAGE_TABLE
							+ " (ref_code integer, display_name text, lvl_cd integer, role_cd integer, last_login text, app_right text, rpt_right text, DLR_CD integer, DEALERSHIP_NAME text, State_cd integer, gcm_reg text,org_last_login text,usrhash text,lastactv_dt text,last_login_dt text,loginlevel text)";
					DatabaseHelper.getDatabaseHelperInstance(curContext)
							.executeSQL(createLoginTable);
				}
			}
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("LoginDBMethods-CheckAndCreateTables() "
							+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (curLog != null)
				curLog.close();
		}
	}

	/**
	 * Returns 0 when the query fails or gives no cursor, so a failure looks the same as an empty
	 * table.
	 */
	public static int CheckRecordCount() {
		Cursor curLog = null;
		int count = 0;
		try {
			String qry = "SELECT count(*) FROM " + PAGE_TABLE;
			curLog = DatabaseHelper.getDatabaseHelperInstance(curContext)
					.getSQL(qry);
			if (curLog != null) {
				curLog.moveToFirst();
				count = curLog.getInt(0);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-CheckRecordCount() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (curLog != null)
				curLog.close();
		}
		return count;
	}

	/**
	 * Fills only 11 of the 16 columns, leaving usrhash, org_last_login, lastactv_dt, loginlevel
	 * and last_login_dt NULL. Every value, numeric codes included, is written as a quoted literal.
	 */
	public void InsertLoginRecords1(String ref_Code, String DisplayName,
			String lvl_Cd, String role_Cd, String last_Login, String AppRight,
			String RptRight, String DLR_Code, String DLR_Name, String state,
			String gcm_reg) {
		try {
			String cmd = "INSERT INTO "
					+ PAGE_TABLE
					+ "(ref_code, display_name, lvl_cd, role_cd, last_login, app_right, rpt_right, DLR_CD, DEALERSHIP_NAME, State_cd,gcm_reg)"
					+ " VALUES('" + escapeSql(ref_Code) + "','" + escapeSql(DisplayName) + "','"
					+ escapeSql(lvl_Cd) + "','" + escapeSql(role_Cd) + "','" + escapeSql(last_Login) + "','"
					+ escapeSql(AppRight) + "','" + escapeSql(RptRight) + "','" + escapeSql(DLR_Code) + "','"
					+ escapeSql(DLR_Name) + "','" + escapeSql(state) + "','" + escapeSql(gcm_reg) + "')";
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
					cmd);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-InsertLoginRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Does nothing for a null entity. last_login_dt is not taken from the entity but set to
	 * today's date in dd-MMM-yyyy form. Each value sits in the same position as its column in the
	 * list.
	 */
	public static void InsertLoginRecords(EMS_Login ApiEntity) {
		try {
			if (ApiEntity != null) {
				String cmd = "INSERT INTO "
						+ PAGE_TABLE
						+ "(ref_code, display_name, lvl_cd, role_cd, last_login, app_right, rpt_right, DLR_CD, DEALERSHIP_NAME, org_last_login, usrhash, lastactv_dt,loginlevel, State_cd,last_login_dt,gcm_reg)"
						+ " VALUES('" + escapeSql(ApiEntity.ref_code) + "','"
						+ escapeSql(ApiEntity.display_name) + "','" + escapeSql(ApiEntity.lvl_cd)
						+ "','" + escapeSql(ApiEntity.role_cd) + "','"
						+ escapeSql(ApiEntity.last_login) + "','" + escapeSql(ApiEntity.app_right)
						+ "','" + escapeSql(ApiEntity.rpt_right) + "','"
						+ escapeSql(ApiEntity.DLR_CD) + "','" + escapeSql(ApiEntity.DEALERSHIP_NAME)
						+ "','" + escapeSql(ApiEntity.org_last_login) + "','"
						+ escapeSql(ApiEntity.usrhash) + "','" + escapeSql(ApiEntity.lastactv_dt)
						+ "','" + escapeSql(ApiEntity.loginlevel) + "','"
						+ escapeSql(ApiEntity.State_cd) + "','"
						+ staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy") + "','"
						+ escapeSql(ApiEntity.gcm_reg) + "')";
				DatabaseHelper.getDatabaseHelperInstance(curContext)
						.executeSQL(cmd);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-InsertLoginRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public static void DropTable() {
		try {
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(
					PAGE_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-DropTable() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Always returns an entity, unchanged from its defaults when the table is empty or the query
	 * fails. Columns are read by their position in the SELECT list, so changing that list means
	 * changing the indexes below as well.
	 */
	public static LoginEntity SelectLoginRecords() {
		Cursor curReport = null;

		LoginEntity page = new LoginEntity();
		try {
			String qry = "SELECT ref_code, display_name, lvl_cd, role_cd, last_login, app_right, rpt_right, DLR_CD, DEALERSHIP_NAME, State_cd,gcm_reg, usrhash,last_login_dt FROM "
					+ PAGE_TABLE;
			if (qry != null) {
				curReport = DatabaseHelper.getDatabaseHelperInstance(curContext)
						.getSQL(qry);
				if (curReport != null && curReport.getCount() > 0) {

					curReport.moveToFirst();
					// Every row writes into the same entity, so with several rows the values of
					// the last row are the ones returned.
					for (int i = 0; i < curReport.getCount(); i++) {
						page.ref_code = curReport.getInt(0);
						page.display_name = curReport.getString(1);
						page.lvl_cd = curReport.getInt(2);
						page.role_cd = curReport.getInt(3);
						page.last_login = curReport.getString(4);
						page.app_right = curReport.getString(5);
						page.rpt_right = curReport.getString(6);
						page.DLR_CD = curReport.getInt(7);
						page.DEALERSHIP_NAME = curReport.getString(8);
						page.State_cd = curReport.getInt(9);
						page.gcm_reg = curReport.getString(10);
						page.usrhash = curReport.getString(11);
						page.last_login_dt = curReport.getString(12);
						curReport.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-SelectLoginRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (curReport != null)
				curReport.close();
		}
		return page;
	}

	/**
	 * With no WHERE clause the update applies to every row. Numeric fields go in unquoted and text
	 * fields are quoted and escaped. usrhash and last_login_dt are left as they are.
	 */
	public static void UpdateLoginRecords(LoginEntity entity) {
		try {
			if (entity != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE + " SET ref_code="
						+ entity.ref_code + ",display_name='"
						+ escapeSql(entity.display_name) + "',lvl_cd=" + entity.lvl_cd
						+ ",role_cd=" + entity.role_cd + ",last_login='"
						+ escapeSql(entity.last_login) + "',app_right='"
						+ escapeSql(entity.app_right) + "',rpt_right='"
						+ escapeSql(entity.rpt_right) + "',DLR_CD=" + entity.DLR_CD
						+ ",DEALERSHIP_NAME='" + escapeSql(entity.DEALERSHIP_NAME)
						+ "',State_cd=" + entity.State_cd + ",gcm_reg='"
						+ escapeSql(entity.gcm_reg) + "'";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateLoginRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Uses the context passed in, not the static field, and overwrites gcm_reg in every row. A
	 * null regId leaves the table unchanged.
	 */
	public static void UpdateGCMRecords(Context curContext, String regId,
			int RowId) {
		try {
			if (regId != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE + " SET gcm_reg='"
						+ escapeSql(regId) + "'";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateGCMRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * The value is written as quoted text, and SQLite's integer affinity on lvl_cd stores
	 * numeric-looking text as an integer.
	 */
	public static void UpdateLevelCode(String lvlCode) {
		try {
			if (lvlCode != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE + " SET lvl_cd='"
						+ escapeSql(lvlCode) + "'";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateLevelCode() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Works like UpdateLevelCode on ref_code, including the affinity conversion, and updates every
	 * row.
	 */
	public static void UpdateRefCode(String refCode) {
		try {
			if (refCode != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE + " SET ref_code='"
						+ escapeSql(refCode) + "'";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateRefCode() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public static void UpdateDisplayName(String dispName) {
		try {
			if (dispName != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE
						+ " SET display_name='" + escapeSql(dispName) + "'";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateDisplayName() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Same as UpdateLoginRecords but leaves last_login and gcm_reg unchanged, and also applies to
	 * every row.
	 */
	public static void UpdateUserRecords(LoginEntity entity) {
		try {
			if (entity != null) {
				String UpdateRpt = "UPDATE " + PAGE_TABLE + " SET ref_code="
						+ entity.ref_code + ",display_name='"
						+ escapeSql(entity.display_name) + "',lvl_cd=" + entity.lvl_cd
						+ ",role_cd=" + entity.role_cd + ",app_right='"
						+ escapeSql(entity.app_right) + "',rpt_right='"
						+ escapeSql(entity.rpt_right) + "',DLR_CD=" + entity.DLR_CD
						+ ",DEALERSHIP_NAME='" + escapeSql(entity.DEALERSHIP_NAME)
						+ "',State_cd=" + entity.State_cd;
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						UpdateRpt);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("LoginDBMethods-UpdateLoginRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Only SELECT and UPDATE cause any action in the constructor.
	 */
	public enum TableOperations {
		SELECT, UPDATE, DELETE, INSERT, TRUNCATE
	}

	/**
	 * Inner, non-static class, so it reads the dialog settings, callback and task ID from the
	 * LoginDBMethods that launched it.
	 */
	private class DB_Update_AsyncTask extends
			AsyncTask<LoginEntity, Void, Void> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work. curContext must be able to show a
			// dialog; if creating it fails, the error is logged and pd stays null.
			try {
				if (showProcessDia) {
					pd = new ProgressDialog(curContext);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(diaMsg);
					pd.show();
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("LoginDBMethods-DB_Update_AsyncTask-onPreExecute() "
						+ staticUtilsMethods.getStackTrace(e));
			}
		}

		@Override
		protected Void doInBackground(LoginEntity... params) {
			// Only the first parameter is used; the constructor always passes exactly one entity.
			LoginDBMethods.UpdateLoginRecords(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The null check covers the case where dialog creation failed in onPreExecute.
			if (showProcessDia && pd != null)
				pd.dismiss();
			// An update has no result, so the callback always receives null along with the task
			// ID.
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}

	/**
	 * Returns the LoginEntity from SelectLoginRecords typed as Object, which is what
	 * DatabaseResult accepts.
	 */
	private class DB_Select_AsyncTask extends
			AsyncTask<LoginEntity, Void, Object> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			try {
				if (showProcessDia) {
					pd = new ProgressDialog(curContext);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(diaMsg);
					pd.show();
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("LoginDBMethods-DB_Select_AsyncTask-onPreExecute() "
						+ staticUtilsMethods.getStackTrace(e));
			}
		}

		@Override
		protected Object doInBackground(LoginEntity... params) {
			// The entity parameter is ignored, and the whole table is read.
			return LoginDBMethods.SelectLoginRecords();
		}

		@Override
		protected void onPostExecute(Object result) {
			if (showProcessDia && pd != null)
				pd.dismiss();
			// Called on the UI thread with the entity, which is empty if the table held no rows or
			// the read failed.
			iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
		}
	}
}
