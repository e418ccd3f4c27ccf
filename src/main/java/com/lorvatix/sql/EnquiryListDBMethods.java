/*
 * Stores enquiry records in two local SQLite tables through DatabaseHelper: a list table, and a
 * graph table with the same columns minus father_nm. An instance must be constructed first,
 * because the constructor sets the static context that every static method passes to
 * DatabaseHelper. Callers create tables when absent, then add rows. The list table takes plain
 * inserts, while the graph table uses an insert-or-update keyed on cust_cd, and the list table is
 * read back as entities. Failures are logged and swallowed, so methods return 0, an empty list or
 * nothing rather than throwing.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class EnquiryListDBMethods {
    /**
     * Table names are public, static and not final, and every method reads them when it builds its
     * SQL. Reassigning one therefore redirects all later statements to the new name.
     */
    public static String PAGE_TABLE = "T_EnquiryList";
    public static String PAGE_TABLE1 = "T_EnquiryList_Graph";
    Cursor curLogin = null;
    /**
     * This is shared by all instances and by the static methods. Each new instance overwrites it,
     * so the most recently constructed instance's context is the one used. Static calls made
     * before any construction pass null to DatabaseHelper.
     */
    static Context curContext;

    public EnquiryListDBMethods(Context context) {
        curContext = context;
    }

    /**
     * Quotes a value as an SQL literal, doubling any embedded single quote, so O'Brien becomes
     * 'O''Brien'. String.valueOf turns a null field into the text null, so null is stored as the
     * four-letter string and not as SQL NULL.
     */
    private static String sqlText(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Creates the list table only when it is absent, so repeated calls are harmless. It must run
     * before any insert or select on the list table.
     */
    public void CheckAndCreateTables() {
        Cursor curbook = null;
        try {
            curbook = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .CheckTableExists(PAGE_TABLE);

            if (curbook != null) {
                curbook.moveToFirst();

                // Column 0 of the CheckTableExists cursor is read as a count, and 0 means the
                // table does not exist. If the cursor is null, nothing is created.
                if (curbook.getInt(0) == 0) {
                    String strcreate = "Create Table " + PAGE_TABLE
                            + " (enq_id text, enq_dt text, cust_nm text, father_nm text, village text, f_item_id text, cat text,"
                            + "status text, dlr_cd integer, dealername text, f_sys_cd_dse integer, cust_cd text, dse_name text)";

                    DatabaseHelper.getDatabaseHelperInstance(curContext)
                            .executeSQL(strcreate);
                }
            }

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryListDBMethods-CheckAndCreateTables() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curbook != null) {
                curbook.close();
            }
        }
    }

    /**
     * Creates the graph table without the father_nm column. This is why the graph insert and
     * update statements leave that column out.
     */
    public void CheckAndCreateTables_Graph() {
        Cursor curbook = null;
        try {
            curbook = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .CheckTableExists(PAGE_TABLE1);

            if (curbook != null) {
                curbook.moveToFirst();

                if (curbook.getInt(0) == 0) {
                    String strcreate = "Create Table " + PAGE_TABLE1
                            + " (enq_id text, enq_dt text, cust_nm text, village text, f_item_id text, cat text,"
                            + "status text, dlr_cd integer, dealername text, f_sys_cd_dse integer, cust_cd text, dse_name text)";

                    DatabaseHelper.getDatabaseHelperInstance(curContext)
                            .executeSQL(strcreate);
                }
            }

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryListDBMethods-CheckAndCreateTables() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curbook != null) {
                curbook.close();
            }
        }
    }

    /**
     * Returns the row count of the list table. It also returns 0 when the cursor is null or the
     * query throws, so 0 cannot tell an empty table from a failure.
     */
    public int CheckRecordCount() {
        Cursor curbook = null;
        try {
            curbook = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL("SELECT count(*) FROM " + PAGE_TABLE);

            if (curbook == null)
                return 0;
            curbook.moveToFirst();

            return curbook.getInt(0);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckRecordCount() "
                    + staticUtilsMethods.getStackTrace(ex));

        } finally {
            if (curbook != null) {
                curbook.close();
            }
        }
        return 0;
    }

    /**
     * Counts list-table rows whose cust_cd equals the entity's, not its enq_id. A null entity
     * throws inside the try, is logged, and yields 0.
     */
    public static int CheckRecordPresent(EnquiryListEntity staticData) {
        Cursor curbook = null;
        try {
            String queryselect = "SELECT count(*) FROM " + PAGE_TABLE + " WHERE cust_cd=" + sqlText(staticData.cust_cd);

            curbook = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL(queryselect);

            if (curbook == null)
                return 0;
            curbook.moveToFirst();

            return curbook.getInt(0);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckRecordPresent() "
                    + staticUtilsMethods.getStackTrace(ex));

        } finally {
            if (curbook != null) {
                curbook.close();
            }
        }
        return 0;
    }

    /**
     * Counts graph-table rows with the entity's cust_cd. InsertUpdateEnquiryList1 uses this count
     * to pick update or insert.
     */
    public static int CheckRecordPresent_Graph(EnquiryListEntity staticData) {
        Cursor curbook = null;
        try {
            String queryselect = "SELECT count(*) FROM " + PAGE_TABLE1 + " WHERE cust_cd=" + sqlText(staticData.cust_cd);

            curbook = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL(queryselect);

            if (curbook == null)
                return 0;
            curbook.moveToFirst();

            return curbook.getInt(0);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckRecordPresent() "
                    + staticUtilsMethods.getStackTrace(ex));

        } finally {
            if (curbook != null) {
                curbook.close();
            }
        }
        return 0;
    }

    /**
     * Appends one row to the list table with no duplicate check. Inserting the same entity twice
     * leaves two rows.
     */
    public static void InsertEnquiryListRecords(EnquiryListEntity staticData) {
        if (staticData != null) {
            try {
                // dlr_cd and f_sys_cd_dse are concatenated bare, without sqlText quoting, matching
                // their integer columns. Every other value is escaped text, in the same order as
                // the column list.
                String sSql = "INSERT INTO " + PAGE_TABLE + "(enq_id, enq_dt, cust_nm, father_nm, village, f_item_id, cat, status, dlr_cd, dealername, f_sys_cd_dse, cust_cd, dse_name) "
                        + "VALUES(" + sqlText(staticData.enq_id) + "," + sqlText(staticData.enq_dt) + "," + sqlText(staticData.cust_nm) + ","
                        + sqlText(staticData.m_fathername) + "," + sqlText(staticData.village) + "," + sqlText(staticData.f_item_id) + ","
                        + sqlText(staticData.cat) + "," + sqlText(staticData.status) + "," + staticData.dlr_cd + ","
                        + sqlText(staticData.dealername) + "," + staticData.f_sys_cd_dse + "," + sqlText(staticData.cust_cd) + "," + sqlText(staticData.dse_name) + ")";

                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(sSql);
            } catch (Exception ex) {
                staticUtilsMethods
                        .LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "
                                + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Same as the list insert but for the graph table, with father_nm dropped from both the
     * columns and the values.
     */
    public static void InsertEnquiryListRecords_Graph(EnquiryListEntity staticData) {
        if (staticData != null) {
            try {
                String sSql = "INSERT INTO " + PAGE_TABLE1 + "(enq_id, enq_dt, cust_nm, village, f_item_id, cat, status, dlr_cd, dealername, f_sys_cd_dse, cust_cd, dse_name) "
                        + "VALUES(" + sqlText(staticData.enq_id) + "," + sqlText(staticData.enq_dt) + "," + sqlText(staticData.cust_nm) + ","
                         + sqlText(staticData.village) + "," + sqlText(staticData.f_item_id) + ","
                        + sqlText(staticData.cat) + "," + sqlText(staticData.status) + "," + staticData.dlr_cd + ","
                        + sqlText(staticData.dealername) + "," + staticData.f_sys_cd_dse + "," + sqlText(staticData.cust_cd) + "," + sqlText(staticData.dse_name) + ")";

                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(sSql);
            } catch (Exception ex) {
                staticUtilsMethods
                        .LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "
                                + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Rewrites every graph row whose cust_cd matches, setting all columns, including cust_cd, from
     * the entity. If two rows share a cust_cd, both end up identical.
     */
    public static void UpdateEnquiryListRecords_Graph(EnquiryListEntity staticData) {
        if (staticData != null) {
            try {
                String sSql = "UPDATE " + PAGE_TABLE1 + " SET enq_id=" + sqlText(staticData.enq_id) + ",enq_dt=" + sqlText(staticData.enq_dt) + ",cust_nm=" + sqlText(staticData.cust_nm)
                        + ",village=" + sqlText(staticData.village) + ",f_item_id=" + sqlText(staticData.f_item_id) + ",cat=" + sqlText(staticData.cat) + ",status=" + sqlText(staticData.status)
                        + ",dlr_cd=" + staticData.dlr_cd + ",dealername=" + sqlText(staticData.dealername) + ",f_sys_cd_dse=" + staticData.f_sys_cd_dse
                        + ",cust_cd=" + sqlText(staticData.cust_cd) + ",dse_name=" + sqlText(staticData.dse_name) + " WHERE cust_cd=" + sqlText(staticData.cust_cd);

                // The statement is passed to getSQL, and any returned cursor is closed at once to
                // release it.
                Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(sSql);
                if (curUpdate != null) {
                    curUpdate.close();
                }

            } catch (Exception ex) {
                staticUtilsMethods
                        .LogIt("EnquiryListDBMethods-UpdateEnquiryListRecords() "
                                + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * After the drop, CheckAndCreateTables_Graph must run again before the next insert, or the
     * insert fails and is only logged.
     */
    public static void DropTable_Graph() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .DropTables(PAGE_TABLE1);

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryListDBMethods-DropTable() "
                            + staticUtilsMethods.getStackTrace(ex));
        }
    }

    public static void DropTable() {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .DropTables(PAGE_TABLE);

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryListDBMethods-DropTable() "
                            + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Reads every list-table row into a new entity, mapping select positions 0 to 11 onto fields.
     * father_nm is not selected, so it keeps the entity's default value. The list is empty on a
     * null cursor, no rows or an error.
     */
    public static ArrayList<EnquiryListEntity> SelectEnquiryListRecords() {
        ArrayList<EnquiryListEntity> result = new ArrayList<EnquiryListEntity>();

        Cursor cursor = null;
        String sQuery = null;
        try {
            sQuery = "SELECT enq_id, enq_dt, cust_nm, village, f_item_id, cat, status, dlr_cd, dealername, f_sys_cd_dse, cust_cd, dse_name FROM " + PAGE_TABLE;

            if (sQuery != null) {
                cursor = DatabaseHelper.getDatabaseHelperInstance(
                        curContext).getSQL(sQuery);

                // The loop runs getCount times, calling moveToNext after each row. For a 3-row
                // table it reads positions 0, 1 and 2 and then stops.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getCount(); i++) {

                        EnquiryListEntity staticData = new EnquiryListEntity();

                        staticData.enq_id = cursor.getString(0);
                        staticData.enq_dt = cursor.getString(1);
                        staticData.cust_nm = cursor.getString(2);
                        staticData.village = cursor.getString(3);
                        staticData.f_item_id = cursor.getString(4);
                        staticData.cat = cursor.getString(5);
                        staticData.status = cursor.getString(6);
                        staticData.dlr_cd = cursor.getInt(7);
                        staticData.dealername = cursor.getString(8);
                        staticData.f_sys_cd_dse = cursor.getInt(9);
                        staticData.cust_cd = cursor.getString(10);
                        staticData.dse_name = cursor.getString(11);
                        result.add(staticData);

                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("DashBoardDBMethods-SelectStatisticsRecords() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Rewrites list rows matched by enq_id, unlike the graph update, which matches on cust_cd.
     * Every list row with that enq_id is overwritten.
     */
    public static void UpdateEnquiryListRecords(EnquiryListEntity staticData) {
        if (staticData != null) {
            try {
                String sSql = "UPDATE " + PAGE_TABLE + " SET enq_id=" + sqlText(staticData.enq_id) + ",enq_dt=" + sqlText(staticData.enq_dt) + ",cust_nm=" + sqlText(staticData.cust_nm)
                        + ",village=" + sqlText(staticData.village) + ",f_item_id=" + sqlText(staticData.f_item_id) + ",cat=" + sqlText(staticData.cat) + ",status=" + sqlText(staticData.status)
                        + ",dlr_cd=" + staticData.dlr_cd + ",dealername=" + sqlText(staticData.dealername) + ",f_sys_cd_dse=" + staticData.f_sys_cd_dse
                        + ",cust_cd=" + sqlText(staticData.cust_cd) + ",dse_name=" + sqlText(staticData.dse_name) + " WHERE enq_id=" + sqlText(staticData.enq_id);

                Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(sSql);
                if (curUpdate != null) {
                    curUpdate.close();
                }

            } catch (Exception ex) {
                staticUtilsMethods
                        .LogIt("EnquiryListDBMethods-UpdateEnquiryListRecords() "
                                + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Despite its name, this always inserts; it never checks for an existing row or calls an
     * update method.
     */
    public static void InsertUpdateEnquiryList(EnquiryListEntity enqRecords) {

        InsertEnquiryListRecords(enqRecords);

    }

    /**
     * Upserts into the graph table by cust_cd. For example, a count of 2 leads to an update that
     * rewrites both rows, while a count of 0 leads to a single insert.
     */
    public static void InsertUpdateEnquiryList1(EnquiryListEntity enqRecords) {

        int ct = CheckRecordPresent_Graph(enqRecords);
        if (ct > 0) {
            UpdateEnquiryListRecords_Graph(enqRecords);
        } else {
            InsertEnquiryListRecords_Graph(enqRecords);
        }

    }

    /**
     * Returns the cust_cd of the list row with the given enq_id, read as an int even though the
     * column is text.
     */
    public int select_custcd(String enq_id){


        Cursor curbook = null;
        try {
            curbook = DatabaseHelper
                    .getDatabaseHelperInstance(curContext)
                    .getSQL("SELECT cust_cd FROM " + PAGE_TABLE + " where enq_id =" + sqlText(enq_id));

            if (curbook == null)
                return 0;
            // On an empty cursor, moveToFirst fails and getInt throws, which is caught and logged,
            // so a missing enq_id returns 0. When several rows match, only the first is read.
            curbook.moveToFirst();

            return curbook.getInt(0);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("PromotionsInfoDBMethods-CheckPromotionInfoRecordCountpresent() "
                    + staticUtilsMethods.getStackTrace(ex));
        } finally {

            if (curbook != null) {
                curbook.close();
            }
        }

        return 0;
    }

}
