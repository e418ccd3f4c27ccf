/*
 * Keeps daily report rows in a local SQLite table through DatabaseHelper and rebuilds them as
 * DBP_Daily objects. All methods reach the database with the shared static context set by the
 * constructor, so an instance must be built before any static method is called. Typical order is
 * CheckAndCreateTables, then InsertRecords_ once per row, then SelectRecords_, with DropTable
 * removing the table. Errors inside these methods are logged, not thrown.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_Daily;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DBP_GetDayData {

    public static String DBP_Daily_TABLE = "M_DBP_DailyData";
    /**
     * Static and shared by all instances, so every call uses the context of the most recently
     * built instance.
     */
    static Context curContext;

    public DBP_GetDayData(Context activityContext) {
        curContext = activityContext;
    }

    public static void CheckAndCreateTables() {
        Cursor cursor = null;
        try {
            // The first column of the first row is read as a count, and zero means the table is
            // absent and must be created.
            cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_Daily_TABLE);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    // Columns are declared without types, so SQLite gives them no affinity, and
                    // every insert here stores quoted text.
                    String str = "Create Table " + DBP_Daily_TABLE + " (m_state_nm, " + "tplan_billing, tactual_billing, tplan_delivery, tactual_delivery, tplan_collect, tactual_collect)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public static void DropTable() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_Daily_TABLE);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
        } finally {
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String sqlEscape(Object value) {
        // String.valueOf turns a null field into the word null, which is then stored as text; for
        // example O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    public static void InsertRecords_(DBP_Daily objpm) {
        //Call this function to insert new record into table as per matching format
        if (objpm != null) {
            try {
                // The column order must match the indexes SelectRecords_ reads, 0 for m_state_nm
                // through 6 for tactual_collect.
                String str = "INSERT INTO " + DBP_Daily_TABLE + "(m_state_nm, tplan_billing, tactual_billing, tplan_delivery" +
                        ", tactual_delivery, tplan_collect, tactual_collect) VALUES('"
                        + sqlEscape(objpm.state_nm) + "','" + sqlEscape(objpm.tplan_billing) + "','" + sqlEscape(objpm.tactual_billing) + "','" + sqlEscape(objpm.tplan_delivery) + "','" + sqlEscape(objpm.tactual_delivery) + "','" + sqlEscape(objpm.tplan_collect) + "','" + sqlEscape(objpm.tactual_collect) + "')";
                // If executeSQL throws, only a log entry records it and the caller gets no signal.
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * There is no ORDER BY, so rows come in whatever order SQLite returns. The list is never null
     * and holds only the rows read before any error.
     */
    public ArrayList<DBP_Daily> SelectRecords_() {
        ArrayList<DBP_Daily> mlist = new ArrayList<DBP_Daily>();
        String strSQL = "";
        Cursor cursor = null;
        try {
            strSQL = "SELECT m_state_nm, tplan_billing, tactual_billing, tplan_delivery, tactual_delivery, tplan_collect, tactual_collect FROM " + DBP_Daily_TABLE;
            if (strSQL != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int reccount = cursor.getCount();
                        // The count is taken once and the cursor advances one row per pass, giving
                        // one DBP_Daily per row.
                        for (int i = 0; i < reccount; i++) {
                            DBP_Daily objpm = new DBP_Daily();
                            objpm.state_nm = cursor.getString(0);
                            objpm.tplan_billing = cursor.getString(1);
                            objpm.tactual_billing = cursor.getString(2);
                            objpm.tplan_delivery = cursor.getString(3);
                            objpm.tactual_delivery = cursor.getString(4);
                            objpm.tplan_collect = cursor.getString(5);
                            objpm.tactual_collect = cursor.getString(6);
                            mlist.add(objpm);
                            cursor.moveToNext();
                        }
                    } else {
                        staticUtilsMethods.SysOutPrint("No Record: " + strSQL);
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            // Closing in finally releases the cursor on both the normal and the error path.
            if (cursor != null)
                cursor.close();
        }
        return mlist;
    }

}
