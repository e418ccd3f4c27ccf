/*
 * Keeps two SQLite tables, one of monthly activity targets and one of per-day achieved counts, by
 * building each SQL statement as a string and running it through the DatabaseHelper singleton. The
 * target table holds a month, dealer code, activity code and target per row. The daily table holds
 * the achieved count for one date in its m_target column, plus a sent_to_server flag.
 * CheckAndCreateTables has to run before the other methods so both tables exist. The long
 * constructor can start a background select of one dealer's targets, with an optional progress
 * dialog, and hands the result to an IDatabaseAsyncTask callback along with the caller's task id.
 */
package com.lorvatix.sql;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DailyActivityDBMethods {
    /**
     * Table of monthly targets, one row per month, dealer and activity.
     */
    public static String PAGE_TABLE = "M_DailyActivity";
    /**
     * Table of achieved counts per date; its m_target column holds the achieved number, not a
     * target.
     */
    public static String TODAY_ACTIVITY_TABLE = "M_TodaysActivity";
    /**
     * Static and shared by all instances: each constructor overwrites it, and the static
     * CheckRecordCount reads whatever context was set last.
     */
    static Context curContext;
    Cursor curLogin = null;

    String diaMsg;
    int curTaskID;
    /**
     * Only the long constructor sets this, so only objects built that way can deliver async
     * results.
     */
    IDatabaseAsyncTask iDatabaseAsyncTask;

    Boolean showProcessDia = false;

    /**
     * Sets the context only, for callers that use the synchronous methods directly; no callback or
     * dialog settings are stored.
     */
    public DailyActivityDBMethods(Context ctx){
        curContext = ctx;
    }

    /**
     * Work starts inside the constructor, so the fields the tasks read (dialog flag, message, task
     * id, callback) are assigned before the switch. The result arrives later through the callback,
     * not as a return value.
     */
    public DailyActivityDBMethods(Context ctx, IDatabaseAsyncTask iDatabaseAsyncTask, DailyActivityEntity pageEntity, Boolean showProcessDia, String diaMsg, int taskID, TableOperations curOperation) {
        curContext = ctx;
        this.showProcessDia = showProcessDia;
        this.iDatabaseAsyncTask = iDatabaseAsyncTask;
        this.diaMsg = diaMsg;
        this.curTaskID = taskID;
        // A null or empty message falls back to the default dialog text.
        if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
            this.diaMsg = "Loading.. Please wait";
        }
        // Only SELECT and UPDATE start a task; INSERT, DELETE and TRUNCATE do nothing. A null
        // entity also starts nothing, so the callback never fires. A null curOperation throws
        // NullPointerException from the switch.
        switch (curOperation) {
            case SELECT:
                if (pageEntity != null) {
                    // The task looks up the rows for this entity's dlr_cd.
                    new DB_Select_AsyncTask().execute(pageEntity);
                }
                break;
            case INSERT:
                break;
            case UPDATE:
                if (pageEntity != null) {
                    // This task's background step does no database work and yields null to the
                    // callback.
                    new DB_Update_AsyncTask().execute(pageEntity);
                }
                break;
            case DELETE:
                break;
            case TRUNCATE:
                break;
        }
    }

    /**
     * CheckTableExists returns a cursor whose first column is read as a count. A count of 0
     * triggers a CREATE TABLE, so calling this again leaves existing tables and rows untouched.
     * Both cursors are closed in finally, even when the first check throws.
     */
    public void CheckAndCreateTables() {
        Cursor cur = null;
        Cursor cur1 = null;

        try {
            cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);

            if (cur != null) {
                cur.moveToFirst();
                if (cur.getInt(0) == 0) {
                    String qry = "Create Table " + PAGE_TABLE + " (activity_month text, dlr_cd text, dlr_nm text, actv_cd text, actv_name text, m_target text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry);
                }
            }

            cur1 = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(TODAY_ACTIVITY_TABLE);

            if (cur1 != null) {
                cur1.moveToFirst();
                if (cur1.getInt(0) == 0) {
                    // sent_to_server is stored as an int; GetPendingRecords treats 0 as not yet
                    // sent.
                    String qry1 = "Create Table " + TODAY_ACTIVITY_TABLE + " (todays_date text, activity_month text, dlr_cd text, actv_cd text, m_target text, sent_to_server int)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry1);
                }
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cur != null) {
                cur.close();
            }
            if (cur1 != null) {
                cur1.close();
            }
        }
    }

    /**
     * Counts all rows in the target table. It returns 0 both when the table is empty and when the
     * query fails or yields no cursor, so 0 alone does not tell those cases apart. It needs an
     * instance to have been constructed first, so that curContext is set.
     */
    public static int CheckRecordCount() {
        Cursor cur = null;

        try {
            cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + PAGE_TABLE);

            if (cur != null) {
                cur.moveToFirst();
                return cur.getInt(0);
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-CheckRecordCount() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cur != null) {
                cur.close();
            }
        }

        return 0;
    }

    /**
     * Adds one target row with no duplicate check. Calling it twice for the same month, dealer and
     * activity stores two rows, and both then count toward GetGraphData's monthly total.
     */
    public void InsertRecords(DailyActivityEntity pageEntity) {
        try {
            String qry = "INSERT INTO " + PAGE_TABLE + "(activity_month, dlr_cd, dlr_nm, actv_cd, actv_name, m_target) VALUES(" +
                    "'" + escapeSql(pageEntity.activity_month) + "','" + pageEntity.dlr_cd + "','" + escapeSql(pageEntity.dlr_nm) + "','" + pageEntity.actv_cd + "','" + escapeSql(pageEntity.actv_name) + "','" + escapeSql(pageEntity.m_target) + "')";

            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry);
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-InsertRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Matches on the same four keys as UpdateTodaysRecords: dealer, activity, month and date. A
     * result of 0 means a day row must be inserted, and a larger count means one can be updated. A
     * failed query also returns 0.
     */
    public int CheckTodaysRecordCount(DailyActivityEntity pagesEnt) {
        Cursor cur = null;

        try {
            cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + TODAY_ACTIVITY_TABLE + " WHERE dlr_cd='" + pagesEnt.dlr_cd + "' AND actv_cd='" + pagesEnt.actv_cd + "' AND activity_month='" + escapeSql(pagesEnt.activity_month) + "' AND todays_date='" + escapeSql(pagesEnt.todays_date) + "'");

            if (cur != null) {
                cur.moveToFirst();
                return cur.getInt(0);
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-CheckRecordCount() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cur != null) {
                cur.close();
            }
        }

        return 0;
    }

    /**
     * todays_achieved is written into the m_target column. sent_to_server is placed unquoted, as a
     * number.
     */
    public void InsertTodaysRecords(DailyActivityEntity pageEntity) {
        try {
            String qry = "INSERT INTO " + TODAY_ACTIVITY_TABLE + "(activity_month, dlr_cd, actv_cd, m_target, sent_to_server, todays_date) VALUES(" +
                    "'" + escapeSql(pageEntity.activity_month) + "','" + pageEntity.dlr_cd + "','" + pageEntity.actv_cd + "','" + pageEntity.todays_achieved + "'," + pageEntity.sent_to_server + ",'" + escapeSql(pageEntity.todays_date) + "')";

            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry);
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-InsertTodaysRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Overwrites both the achieved count and the sent flag of every day row that matches the four
     * keys. If no row matches, nothing changes and no row is added.
     */
    public void UpdateTodaysRecords(DailyActivityEntity pageEntity) {
        try {
            String qry = "UPDATE " + TODAY_ACTIVITY_TABLE + " SET sent_to_server=" + pageEntity.sent_to_server + ",m_target='" + pageEntity.todays_achieved + "' WHERE dlr_cd='" + pageEntity.dlr_cd + "' AND actv_cd='" + pageEntity.actv_cd + "' AND activity_month='" + escapeSql(pageEntity.activity_month) + "' AND todays_date='" + escapeSql(pageEntity.todays_date) + "'";

            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry);
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-InsertTodaysRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Changes only the flag. Its WHERE clause has no activity_month, so rows with the same dealer,
     * activity and date are updated in every month.
     */
    public void UpdateSentToServerTodaysRecords(DailyActivityEntity pageEntity) {
        try {
            String qry = "UPDATE " + TODAY_ACTIVITY_TABLE + " SET sent_to_server=" + pageEntity.sent_to_server + " WHERE dlr_cd='" + pageEntity.dlr_cd + "' AND actv_cd='" + pageEntity.actv_cd + "' AND todays_date='" + escapeSql(pageEntity.todays_date) + "'";

            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(qry);
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-UpdateSentToServerTodaysRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Drops only the target table; day rows survive. A later CheckAndCreateTables call recreates
     * the table empty.
     */
    public void DropTable() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-DropTable() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Fills in and returns the same entity object it was given. The first sum covers every other
     * date of the month and the second covers only todays_date. For example, with two other days
     * holding 2 and 5 and today holding 1, achieved_till_yesterday becomes 7 and todays_achieved
     * becomes 1.
     */
    public DailyActivityEntity SelectDailyActivity(DailyActivityEntity pageEntity) {
        DailyActivityEntity dailyActivityEntity = pageEntity;
        Cursor cursor = null;
        Cursor cursor1 = null;

        try {
            cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT SUM(m_target) FROM " + TODAY_ACTIVITY_TABLE + " WHERE dlr_cd='" + pageEntity.dlr_cd + "' AND actv_cd='" + pageEntity.actv_cd + "' AND activity_month='" + escapeSql(pageEntity.activity_month) + "' AND todays_date <> '" + escapeSql(pageEntity.todays_date) + "'");

            if (cursor != null) {
                cursor.moveToFirst();

                // The <> test counts every date in the month other than todays_date, including any
                // later one.
                dailyActivityEntity.achieved_till_yesterday = cursor.getInt(0);
            }

            cursor1 = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT SUM(m_target) FROM " + TODAY_ACTIVITY_TABLE + " WHERE dlr_cd='" + pageEntity.dlr_cd + "' AND actv_cd='" + pageEntity.actv_cd + "' AND activity_month='" + escapeSql(pageEntity.activity_month) + "' AND todays_date='" + escapeSql(pageEntity.todays_date) + "'");

            if (cursor1 != null) {
                cursor1.moveToFirst();

                dailyActivityEntity.todays_achieved = cursor1.getInt(0);
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-SelectDailyActivity() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }

        return dailyActivityEntity;
    }

    /**
     * Reads every target row. The list comes back empty when the table has no rows or the query
     * fails. Here m_target is read as a string, while the daily queries read it as an int.
     */
    public ArrayList<DailyActivityEntity> SelectDailyActivity() {
        ArrayList<DailyActivityEntity> listDailyActivity = new ArrayList<DailyActivityEntity>();
        Cursor cursor = null;

        try {
            String qry = "SELECT activity_month, dlr_cd, dlr_nm, actv_cd, actv_name, m_target FROM " + PAGE_TABLE;

            if (qry != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(qry);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    // The loop is bounded by getCount, with one moveToNext per row, so the cursor
                    // never steps past the last row.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        DailyActivityEntity dailyActivityEntity = new DailyActivityEntity();

                        dailyActivityEntity.activity_month = cursor.getString(0);
                        dailyActivityEntity.dlr_cd = cursor.getInt(1);
                        dailyActivityEntity.dlr_nm = cursor.getString(2);
                        dailyActivityEntity.actv_cd = cursor.getInt(3);
                        dailyActivityEntity.actv_name = cursor.getString(4);
                        dailyActivityEntity.m_target = cursor.getString(5);

                        listDailyActivity.add(dailyActivityEntity);

                        cursor.moveToNext();
                    }
                }
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-SelectDailyActivity() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listDailyActivity;
    }

    /**
     * Uses the same column mapping as the unfiltered select, limited to one dealer;
     * DB_Select_AsyncTask calls it in the background.
     */
    public ArrayList<DailyActivityEntity> SelectDailyActivityByDealers(DailyActivityEntity pageEntity) {
        ArrayList<DailyActivityEntity> listDailyActivity = new ArrayList<DailyActivityEntity>();
        Cursor cursor = null;

        try {
            String qry = "SELECT activity_month, dlr_cd, dlr_nm, actv_cd, actv_name, m_target FROM " + PAGE_TABLE + " WHERE dlr_cd='" + pageEntity.dlr_cd + "'";

            if (qry != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(qry);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    for (int i = 0; i < cursor.getCount(); i++) {
                        DailyActivityEntity dailyActivityEntity = new DailyActivityEntity();

                        dailyActivityEntity.activity_month = cursor.getString(0);
                        dailyActivityEntity.dlr_cd = cursor.getInt(1);
                        dailyActivityEntity.dlr_nm = cursor.getString(2);
                        dailyActivityEntity.actv_cd = cursor.getInt(3);
                        dailyActivityEntity.actv_name = cursor.getString(4);
                        dailyActivityEntity.m_target = cursor.getString(5);

                        listDailyActivity.add(dailyActivityEntity);

                        cursor.moveToNext();
                    }
                }
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-SelectDailyActivityByDealers() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listDailyActivity;
    }

    /**
     * Returns day rows whose flag is 0. The m_target column maps back to todays_achieved,
     * mirroring InsertTodaysRecords. Once uploaded, rows can be flagged with
     * UpdateSentToServerTodaysRecords.
     */
    public ArrayList<DailyActivityEntity> GetPendingRecords() {
        ArrayList<DailyActivityEntity> listDailyActivity = new ArrayList<DailyActivityEntity>();
        Cursor cursor = null;

        try {
            String qry = "SELECT todays_date, activity_month, dlr_cd, actv_cd, m_target FROM " + TODAY_ACTIVITY_TABLE + " WHERE sent_to_server=0";

            if (qry != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(qry);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    for (int i = 0; i < cursor.getCount(); i++) {
                        DailyActivityEntity dailyActivityEntity = new DailyActivityEntity();

                        dailyActivityEntity.todays_date = cursor.getString(0);
                        dailyActivityEntity.activity_month = cursor.getString(1);
                        dailyActivityEntity.dlr_cd = cursor.getInt(2);
                        dailyActivityEntity.actv_cd = cursor.getInt(3);
                        dailyActivityEntity.todays_achieved = cursor.getInt(4);

                        listDailyActivity.add(dailyActivityEntity);

                        cursor.moveToNext();
                    }
                }
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-SelectDailyActivityByDealers() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return listDailyActivity;
    }

    /**
     * Computes three month-wide totals across all dealers and activities and writes them onto the
     * given entity. For example, targets summing to 40, other days summing to 12 and today's rows
     * summing to 3 give a total of 40, achieved 12 and today 3.
     */
    public DailyActivityEntity GetGraphData(DailyActivityEntity pageEntity) {
        DailyActivityEntity dailyActivityEntity = pageEntity;
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;

        try {
            cursor1 = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT SUM(m_target) FROM " + TODAY_ACTIVITY_TABLE + " WHERE activity_month='" + escapeSql(pageEntity.activity_month) + "' AND todays_date <> '" + escapeSql(pageEntity.todays_date) + "'");

            if (cursor1 != null) {
                cursor1.moveToFirst();

                dailyActivityEntity.graph_achievedActivity = cursor1.getInt(0);
            }

            cursor2 = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT SUM(m_target) FROM " + TODAY_ACTIVITY_TABLE + " WHERE activity_month='" + escapeSql(pageEntity.activity_month) + "' AND todays_date = '" + escapeSql(pageEntity.todays_date) + "'");

            if (cursor2 != null) {
                cursor2.moveToFirst();

                dailyActivityEntity.graph_todayActivity = cursor2.getInt(0);
            }

            // The target table's m_target is a text column; SQLite's SUM converts numeric text
            // when adding it.
            cursor3 = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT SUM(m_target) FROM " + PAGE_TABLE + " WHERE activity_month = '" + escapeSql(pageEntity.activity_month) + "'");

            if (cursor3 != null) {
                cursor3.moveToFirst();

                dailyActivityEntity.graph_totalActivity = cursor3.getInt(0);
            }
        }
        catch(Exception e) {
            staticUtilsMethods.LogIt("DailyActivityDBMethods-SelectDailyActivity() " + staticUtilsMethods.getStackTrace(e));
        }
        finally {
            if (cursor1 != null) {
                cursor1.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor3 != null) {
                cursor3.close();
            }
        }

        return dailyActivityEntity;
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // A null value stays null. For example, O'Brien becomes O''Brien.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Chooses what the long constructor does; only SELECT and UPDATE have an effect.
     */
    public enum TableOperations {
        SELECT, UPDATE, DELETE, INSERT, TRUNCATE
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, around a background step that here does
     * nothing.
     */
    private class DB_Update_AsyncTask extends AsyncTask<DailyActivityEntity, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            try {
                if (showProcessDia) {
                    // The dialog needs a context that can show windows. If showing it throws, the
                    // error is logged and the task goes on without a dialog.
                    pd = new ProgressDialog(curContext);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage(diaMsg);
                    pd.show();
                }
            }
            catch(Exception e) {
                staticUtilsMethods.LogIt("DailyActivityDBMethods-DB_Update_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

        @Override
        protected Void doInBackground(DailyActivityEntity... params) {
            // Returning null means the callback always receives null from this task.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The pd null check covers the case where creating or showing the dialog failed.
            if (showProcessDia && pd != null) {
                pd.dismiss();
            }

            // The callback runs even when the result is null. curTaskID lets one listener tell
            // apart several calls that share it.
            iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
        }
    }

    /**
     * Runs the dealer lookup off the UI thread and returns the list as an Object.
     */
    private class DB_Select_AsyncTask extends AsyncTask<DailyActivityEntity, Void, Object> {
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
            }
            catch(Exception e) {
                staticUtilsMethods.LogIt("DailyActivityDBMethods-DB_Select_AsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

        @Override
        protected Object doInBackground(DailyActivityEntity... params) {

            // params[0] is the entity passed to the constructor. The result is a possibly empty
            // ArrayList, never null.
            return SelectDailyActivityByDealers(params[0]);

        }

        @Override
        protected void onPostExecute(Object result) {
            if (showProcessDia && pd != null) {
                pd.dismiss();
            }

            // The listener receives the list as an Object, together with the task id given to the
            // constructor.
            iDatabaseAsyncTask.DatabaseResult(result, curTaskID);
        }
    }

}
