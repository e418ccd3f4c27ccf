/*
 * Persists next-day plan rows with nine string fields in a local SQLite table through
 * DatabaseHelper and returns them as DBP_NextDay objects. Every method passes DatabaseHelper the
 * static context set by the constructor, so an instance has to be built first. Inserts write a
 * missing field as SQL NULL instead of quoted text. Failures are caught and logged.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_NextDay;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DBP_GetNextDayData {

    public static String DBP_NextDayPlan = "M_DBP_NextDayPlan";
    /**
     * One context serves all instances, and the latest constructor call decides which one is used.
     */
    static Context curContext;

    public DBP_GetNextDayData(Context activityContext) {
        curContext = activityContext;
    }

    public static void CheckAndCreateTables() {
        Cursor cursor = null;
        try {
            // The first column of the first row is read as a count, and only zero leads to the
            // CREATE below.
            cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_NextDayPlan);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    // Nine untyped columns, so SQLite applies no affinity and keeps each value as
                    // inserted.
                    String str = "Create Table " + DBP_NextDayPlan + " (pt_b, " + "pt_c, pt_d, at_b, at_c, at_d, nd_b, nd_c, nd_d)";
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
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_NextDayPlan);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
        } finally {
        }
    }

    // Renders a value as an SQL string literal with single quotes doubled, or NULL when absent
    private static String sqlLiteral(Object value) {
        // Null maps to the bare keyword NULL. Anything else is quoted with its quotes doubled, so
        // 5 gives '5' and it's gives 'it''s'.
        if (value == null)
            return "NULL";
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public static void InsertRecords_(DBP_NextDay objpm) {
        //Call this function to insert new record into table as per matching format
        if (objpm != null) {
            try {
                // Each value carries its own quotes from sqlLiteral, so only commas are added
                // here; for pt_b null and pt_c 5 the list starts VALUES(NULL,'5',...
                String str = "INSERT INTO " + DBP_NextDayPlan + "(pt_b, pt_c, pt_d, at_b" +
                        ", at_c, at_d, nd_b, nd_c, nd_d) VALUES("
                        + sqlLiteral(objpm.pt_b) + "," + sqlLiteral(objpm.pt_c) + "," + sqlLiteral(objpm.pt_d) + "," + sqlLiteral(objpm.at_b) + "," + sqlLiteral(objpm.at_c) + "," + sqlLiteral(objpm.at_d) + "," + sqlLiteral(objpm.nd_b) + ","
                        + sqlLiteral(objpm.nd_c) + "," + sqlLiteral(objpm.nd_d) + ")";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
            } catch (Exception e) {
                // An insert error is only logged, so the caller cannot tell that the insert
                // failed.
                staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Returns rows in the order SQLite yields them, without sorting. The list is empty when there
     * are none and partial if reading fails midway.
     */
    public ArrayList<DBP_NextDay> SelectRecords_() {
        ArrayList<DBP_NextDay> mlist = new ArrayList<DBP_NextDay>();
        String strSQL = "";
        Cursor cursor = null;
        try {
            strSQL = "SELECT pt_b, pt_c, pt_d, at_b, at_c, at_d, nd_b, nd_c, nd_d FROM " + DBP_NextDayPlan;
            if (strSQL != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int reccount = cursor.getCount();
                        for (int i = 0; i < reccount; i++) {
                            DBP_NextDay objpm = new DBP_NextDay();
                            // Indexes 0 to 8 follow the SELECT column list, which matches the
                            // insert order.
                            objpm.pt_b = cursor.getString(0);
                            objpm.pt_c = cursor.getString(1);
                            objpm.pt_d = cursor.getString(2);
                            objpm.at_b = cursor.getString(3);
                            objpm.at_c = cursor.getString(4);
                            objpm.at_d = cursor.getString(5);
                            objpm.nd_b = cursor.getString(6);
                            objpm.nd_c = cursor.getString(7);
                            objpm.nd_d = cursor.getString(8);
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
            // Closed in finally so the cursor is freed on every exit path.
            if (cursor != null)
                cursor.close();
        }
        return mlist;
    }

}
