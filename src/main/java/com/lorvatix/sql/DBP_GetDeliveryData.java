/*
 * Saves delivery report rows to a local SQLite table via DatabaseHelper and reads them back as
 * DBP_Delivery objects with six string fields. The constructor sets a static context that every
 * instance shares and every method uses, so one instance must exist before the static calls run.
 * Callers create the table if absent, insert one row per object, and select to rebuild the list.
 * Any exception is logged and not passed on.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_Delivery;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DBP_GetDeliveryData {

    public static String DBP_Delivery_TABLE = "M_DBP_DeliveryData";
    /**
     * Shared across instances: building a new instance replaces the context for every later call,
     * static or not.
     */
    static Context curContext;

    public DBP_GetDeliveryData(Context activityContext) {
        curContext = activityContext;
    }

    public static void CheckAndCreateTables() {
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_Delivery_TABLE);
            if (cursor != null) {
                cursor.moveToFirst();
                // A zero in the first column of the existence check means no table, so only then
                // is CREATE run; an existing table is left as it is.
                if (cursor.getInt(0) == 0) {
                    // The embedded newline is plain whitespace to SQLite, and the columns carry no
                    // declared type.
                    String str = "Create Table " + DBP_Delivery_TABLE + " (state_nm, " + "dplan_delivery, dmtd_delivery, dachiv_delivery, \n" + "hot_Deliveries, booking_Delivery)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            // Released in finally so the check cursor is closed even if creation throws.
            if (cursor != null)
                cursor.close();
        }
    }

    public static void DropTable() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_Delivery_TABLE);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
        } finally {
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String sqlEscape(Object value) {
        // A quote is doubled, so Joe's becomes Joe''s, and a null field becomes the text null via
        // String.valueOf.
        return String.valueOf(value).replace("'", "''");
    }

    public static void InsertRecords_(DBP_Delivery objpm) {
        //Call this function to insert new record into table as per matching format
        if (objpm != null) {
            try {
                // Values go in the same order as the column list, which SelectRecords_ relies on
                // when it reads by index 0 to 5.
                String str = "INSERT INTO " + DBP_Delivery_TABLE + "(state_nm, dplan_delivery, dmtd_delivery, dachiv_delivery" +
                        ", hot_Deliveries, booking_Delivery) VALUES('"
                        + sqlEscape(objpm.state_nm) + "','" + sqlEscape(objpm.dplan_delivery) + "','" + sqlEscape(objpm.dmtd_delivery) + "','" + sqlEscape(objpm.dachiv_delivery) + "','" + sqlEscape(objpm.hot_Deliveries) + "','" + sqlEscape(objpm.booking_Delivery) + "')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(str);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Returns an empty list when the table has no rows, and a possibly partial list when an
     * exception stops the loop.
     */
    public ArrayList<DBP_Delivery> SelectRecords_() {
        ArrayList<DBP_Delivery> mlist = new ArrayList<DBP_Delivery>();
        String strSQL = "";
        Cursor cursor = null;
        try {
            strSQL = "SELECT state_nm, dplan_delivery, dmtd_delivery, dachiv_delivery, hot_Deliveries, booking_Delivery FROM " + DBP_Delivery_TABLE;
            if (strSQL != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int reccount = cursor.getCount();
                        // Iterates exactly the count read above, moving to the next row at the end
                        // of each pass.
                        for (int i = 0; i < reccount; i++) {
                            DBP_Delivery objpm = new DBP_Delivery();
                            objpm.state_nm = cursor.getString(0);
                            objpm.dplan_delivery = cursor.getString(1);
                            objpm.dmtd_delivery = cursor.getString(2);
                            objpm.dachiv_delivery = cursor.getString(3);
                            objpm.hot_Deliveries = cursor.getString(4);
                            objpm.booking_Delivery = cursor.getString(5);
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
