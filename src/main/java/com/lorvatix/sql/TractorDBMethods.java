/*
 * Keeps a local SQLite table of tractor rows, each tied to a customer code and a saved_server
 * flag, and converts rows to and from TractorEntity objects. The constructor stores the Context in
 * a static field. Every method, static ones included, uses that field to reach the DatabaseHelper
 * singleton, so an instance must be created before any static call. CheckAndCreateTables should
 * run before inserts and reads. Values are written as quoted text through EscapeSql and read back
 * through CheckForStringNull, and every failure is logged and swallowed rather than thrown.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.TractorEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class TractorDBMethods {

    /**
     * Table name used by every query here; it is a non-final static, so reassigning it redirects
     * all methods at once.
     */
    public static String PAGE_TABLE = "T_TractorList";
    /**
     * Static so the static methods can reach it; each new instance overwrites it for every caller.
     */
    static Context curContext;
    Cursor curLogin = null;

    public TractorDBMethods(Context pContext) {
        super();
        curContext = pContext;
    }

    //Create db table if not exists
    public void CheckAndCreateTables() {
        Cursor curDataTable = null;
        try {
            curDataTable = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
            if(curDataTable != null)
            {
                curDataTable.moveToFirst();
                // The helper's cursor is read as one number in its first column: 0 means the table
                // is absent and triggers creation, and any other value leaves the table as it is.
                if (curDataTable.getInt(0) == 0) {
                    /*create table in db if not exists*/
                    String CreateTable = "Create Table " + PAGE_TABLE + " (m_MfgYear text, m_Model text, m_reg_no text, serial_no text, m_ExpectedPrice text,f_Company_cd text, m_desc text, cust_cd text, saved_server text)";
                    // All nine columns are text, so saved_server holds strings such as '0' rather
                    // than integers.
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(CreateTable);
                }
            }
        } catch (Exception ex) {

            staticUtilsMethods.LogIt("TractorListDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curDataTable != null) {
                // Closed in finally so the cursor is released even when reading it throws.
                curDataTable.close();
            }
        }
    }


    /*DropTable from SQlite DB*/
    public static void DropTable() {
        try {
            // Removes the whole table; CheckAndCreateTables must run again before any insert or
            // read can succeed.
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-DropTable() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /*Check count of SQlite DB*/
    public static int CheckRecordCount() {
        Cursor curDataTable = null;
        int count = 0;
        try {
            curDataTable = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + TractorDBMethods.PAGE_TABLE);
            if(curDataTable != null) {
                curDataTable.moveToFirst();
                // count(*) always yields exactly one row, so the first column of the first row is
                // the total.
                count = curDataTable.getInt(0);
            }
            return count;
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-CheckDashboardRecordCountMonth() " + staticUtilsMethods.getStackTrace(ex));
            // 0 is returned both for an empty table and for a failed query, so callers cannot tell
            // the two apart.
            return 0;
        } finally {
            if (curDataTable != null) {
                curDataTable.close();
            }
        }
    }

    /*Insert Records into SQlite DB*/
    public static void InsertRecords(TractorEntity pTractorListEntity) {
        try {
            if (pTractorListEntity != null) {
                // Each value is escaped and wrapped in single quotes: O'Neil is written as
                // 'O''Neil', and a null field is written as the text 'null'.
                String columnSettingValue = "INSERT INTO " + TractorDBMethods.PAGE_TABLE + "(m_MfgYear, m_Model, m_reg_no, serial_no, m_ExpectedPrice, f_Company_cd, m_desc, cust_cd, saved_server) " +
                        "VALUES('" + EscapeSql(pTractorListEntity.m_MfgYear) + "','" + EscapeSql(pTractorListEntity.m_Model) + "','" + EscapeSql(pTractorListEntity.m_reg_no) + "','" + EscapeSql(pTractorListEntity.serial_no)
                        + "','" + EscapeSql(pTractorListEntity.m_ExpectedPrice) + "','" + EscapeSql(pTractorListEntity.f_Company_cd) + "','" + EscapeSql(pTractorListEntity.m_desc) + "','" + EscapeSql(pTractorListEntity.cust_cd)
                        + "','" + EscapeSql(pTractorListEntity.saved_server) + "')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(columnSettingValue);
                System.out.println("Tractor" + columnSettingValue);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    // Delete records already saved on the server from SQlite DB
    public void DeleteServiceRecord() {
        try {

            // The literal 1 is compared under the text column's affinity, so rows holding '1'
            // match and rows holding '0' stay.
            String sDeleteQ = "DELETE FROM " + PAGE_TABLE + " where saved_server=1";
            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sDeleteQ);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("SparesListDetailsDBMethods-InsertRecords() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    // Get the customer's records not yet saved on the server from SQlite DB
    public ArrayList<TractorEntity> GetMultipleData(String cust_cd) {
        Cursor curDataTable = null;
        String sTractorSyncQuery = null;
        ArrayList<TractorEntity> tractorEntityArrayList = new ArrayList<>();
        try {
            // Both conditions must hold. A null cust_cd is escaped to the text null and so matches
            // only rows stored with that same text.
            sTractorSyncQuery = "SELECT m_MfgYear, m_Model, m_reg_no, serial_no, m_ExpectedPrice, f_Company_cd, m_desc, cust_cd, saved_server FROM " + TractorDBMethods.PAGE_TABLE + " where saved_server = '0' and cust_cd = '" + EscapeSql(cust_cd) + "'";
            if (sTractorSyncQuery != null) {
                curDataTable = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sTractorSyncQuery);
                if (curDataTable != null) {
                    if (curDataTable.getCount() > 0) {
                        curDataTable.moveToFirst();
                        // Runs getCount times and advances once per pass, so each row becomes one
                        // entity in cursor order.
                        for (int i = 0; i < curDataTable.getCount(); i++) {
                            TractorEntity pTractorEntity = new TractorEntity();
                            // The first eight columns are converted back to Java null when they hold
                            // the text null. saved_server is selected but never copied
                            // into the entity.
                            pTractorEntity.m_MfgYear = CheckForStringNull(curDataTable.getString(0));
                            pTractorEntity.m_Model = CheckForStringNull(curDataTable.getString(1));
                            pTractorEntity.m_reg_no = CheckForStringNull(curDataTable.getString(2));
                            pTractorEntity.serial_no = CheckForStringNull(curDataTable.getString(3));
                            pTractorEntity.m_ExpectedPrice = CheckForStringNull(curDataTable.getString(4));
                            pTractorEntity.f_Company_cd = CheckForStringNull(curDataTable.getString(5));
                            pTractorEntity.m_desc = CheckForStringNull(curDataTable.getString(6));
                            pTractorEntity.cust_cd = CheckForStringNull(curDataTable.getString(7));
                            tractorEntityArrayList.add(pTractorEntity);
                            curDataTable.moveToNext();
                        }
                    } else {
                        staticUtilsMethods.SysOutPrint("No Record: " + sTractorSyncQuery);
                    }
                }
            }
            // Returns an empty list, never null, when nothing matches or the query fails.
            return tractorEntityArrayList;
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("CloseComplaintDBMethods-SelectRecords_ComplaintSync() " + staticUtilsMethods.getStackTrace(ex));
            return tractorEntityArrayList;
        } finally {
            if (curDataTable != null) {
                curDataTable.close();
            }
        }
    }

    /* Update Records into SQlite DB*/
    public static void UpdateRecords(TractorEntity pPlantMaster) {

        try {
            if (pPlantMaster != null) {
                // The WHERE clause finds rows by company code, model and serial number, so those
                // three SET assignments rewrite the same values. saved_server is left unchanged,
                // and every matching row receives the new values.
                String updateQuery = "UPDATE " + TractorDBMethods.PAGE_TABLE + " SET m_MfgYear='" + EscapeSql(pPlantMaster.m_MfgYear) + "',m_Model='"
                        + EscapeSql(pPlantMaster.m_Model) + "',m_reg_no='" + EscapeSql(pPlantMaster.m_reg_no) + "',serial_no='" + EscapeSql(pPlantMaster.serial_no) + "',m_ExpectedPrice='"
                        + EscapeSql(pPlantMaster.m_ExpectedPrice) + "',f_Company_cd='" + EscapeSql(pPlantMaster.f_Company_cd) + "',m_desc='" + EscapeSql(pPlantMaster.m_desc) + "',cust_cd='"
                        + EscapeSql(pPlantMaster.cust_cd) + "' WHERE f_Company_cd='" + EscapeSql(pPlantMaster.f_Company_cd) + "' and m_Model='" + EscapeSql(pPlantMaster.m_Model) + "' and serial_no='" + EscapeSql(pPlantMaster.serial_no) + "'";

                // The statement goes through getSQL, which returns a cursor; it is closed at once
                // because an update yields no rows.
                Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(updateQuery);
                if (curUpdate != null) {
                    curUpdate.close();
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-UpdateEnquiryListRecords() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    // Getting data of Tractor List from SQlite DB
    public static ArrayList<TractorEntity> SelectRecords() {
        Cursor curDataTable = null;
        String sInquiryQuery = null;
        ArrayList<TractorEntity> tractorEntities = new ArrayList<>();
        TractorEntity pTractorEntity = new TractorEntity();
        try {
            // Reads every row regardless of customer or saved_server flag, with no ordering
            // clause.
            sInquiryQuery = "SELECT m_MfgYear, m_Model, m_reg_no, serial_no, m_ExpectedPrice, f_Company_cd, m_desc, cust_cd  FROM " + TractorDBMethods.PAGE_TABLE;

            if (sInquiryQuery != null) {
                curDataTable = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sInquiryQuery);
                if (curDataTable != null) {
                    if (curDataTable.getCount() > 0) {
                        curDataTable.moveToFirst();
                        for (int i = 0; i < curDataTable.getCount(); i++) {
                            pTractorEntity = new TractorEntity();
                            pTractorEntity.m_MfgYear = CheckForStringNull(curDataTable.getString(0));
                            pTractorEntity.m_Model = CheckForStringNull(curDataTable.getString(1));
                            pTractorEntity.m_reg_no = CheckForStringNull(curDataTable.getString(2));
                            pTractorEntity.serial_no = CheckForStringNull(curDataTable.getString(3));
                            pTractorEntity.m_ExpectedPrice = CheckForStringNull(curDataTable.getString(4));
                            pTractorEntity.f_Company_cd = CheckForStringNull(curDataTable.getString(5));
                            pTractorEntity.m_desc = CheckForStringNull(curDataTable.getString(6));
                            pTractorEntity.cust_cd = CheckForStringNull(curDataTable.getString(7));
                            tractorEntities.add(pTractorEntity);
                            curDataTable.moveToNext();
                        }
                    }
                }
            }
            // As in GetMultipleData, the list is empty rather than null when there are no rows or
            // the query fails.
            return tractorEntities;
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("QuickEnquiryDBMethods-SelectEnquiryRecords() " + staticUtilsMethods.getStackTrace(ex));
            return tractorEntities;
        } finally {
            if (curDataTable != null) {
                curDataTable.close();
            }
        }
    }
    
    
    /**
     * Undoes the text that EscapeSql writes for a null field. A real null and any casing of the
     * word null, such as NULL, both become Java null, and every other string passes through
     * unchanged.
     */
    private static String CheckForStringNull(String pValue) {
        if (pValue == null) {
            return null;
        } else if (pValue.equalsIgnoreCase("null")) {
            return null;
        } else {
            return pValue;
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String EscapeSql(String pValue) {
        // String.valueOf turns null into the text null. Doubling quotes keeps it's as the single
        // literal 'it''s' instead of ending the string early.
        return String.valueOf(pValue).replace("'", "''");
    }

}
