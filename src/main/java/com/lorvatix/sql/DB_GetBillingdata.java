/*
 * Keeps billing report rows with four string fields in a local SQLite table via DatabaseHelper and
 * reads them back as DBP_Billing objects. Every method uses the static context that the
 * constructor stores, so an instance must be built before any static call. The flow is to create
 * the table if missing, insert one row per object, then select all rows. Errors are logged instead
 * of reaching the caller.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_Billing;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DB_GetBillingdata {

    public static String DBP_BILLING_TABLE = "M_DBP_Billingdata";
    /**
     * Static, so it holds whichever context the last instance was built with.
     */
    static Context curContext;

    public DB_GetBillingdata(Context activityContext) {
        curContext = activityContext;
    }

    public static void CheckAndCreateTables() {
        Cursor cursor = null;
        try {
            // The existence check yields a count in its first column. Zero triggers table
            // creation, and anything else leaves the table alone.
            cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_BILLING_TABLE);
            if (cursor != null) {
                cursor.moveToFirst();
                if (cursor.getInt(0) == 0) {
                    // Untyped columns take no SQLite affinity, so values stay as the quoted text
                    // inserted.
                    String str = "Create Table " + DBP_BILLING_TABLE + " (state_nm, " + "bplan_billing, bmtd_billing, bachiv_billing)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            // Closing in finally frees the cursor even when the create statement throws.
            if (cursor != null)
                cursor.close();
        }
    }

    public static void DropTable() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_BILLING_TABLE);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
        } finally {
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String sqlEscape(Object value) {
        // Only quotes are changed: Ann's gives Ann''s, and a null field becomes the text null
        // through String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    public static void InsertRecords_(DBP_Billing objpm) {
        //Call this function to insert new record into table as per matching format
        if (objpm != null) {
            try {
                // All four values are single-quoted text, in the order SelectRecords_ reads back
                // as indexes 0 to 3.
                String str = "INSERT INTO " + DBP_BILLING_TABLE + "(state_nm, bplan_billing, bmtd_billing, bachiv_billing) VALUES('"
                        + sqlEscape(objpm.state_nm) + "','" + sqlEscape(objpm.bplan_billing) + "','" + sqlEscape(objpm.bmtd_billing) + "','" + sqlEscape(objpm.bachiv_billing) + "')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Never returns null: no rows gives an empty list, and an exception returns whatever rows were
     * read before it.
     */
    public ArrayList<DBP_Billing> SelectRecords_() {
        ArrayList<DBP_Billing> mlist = new ArrayList<DBP_Billing>();
        String strSQL = "";
        Cursor cursor = null;
        try {
            strSQL = "SELECT state_nm, bplan_billing, bmtd_billing, bachiv_billing FROM " + DBP_BILLING_TABLE;
            if (strSQL != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int reccount = cursor.getCount();
                        // Runs once per counted row, advancing the cursor at the end so each pass
                        // reads a new row.
                        for (int i = 0; i < reccount; i++) {
                            DBP_Billing objpm = new DBP_Billing();
                            objpm.state_nm = cursor.getString(0);
                            objpm.bplan_billing = cursor.getString(1);
                            objpm.bmtd_billing = cursor.getString(2);
                            objpm.bachiv_billing = cursor.getString(3);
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
            if (cursor != null)
                cursor.close();
        }
        return mlist;
    }

}
