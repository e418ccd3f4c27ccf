/*
 * Caches dashboard figures in local SQLite tables: a daily and a monthly summary row, a per-person
 * statistics list, an enquiry list per category, and several leadership and breakdown tables.
 * CheckAndCreateTables creates whichever tables are absent. The Insert methods turn entity fields
 * into SQL text and run it, the select methods read rows back into entities by column position,
 * the Update methods overwrite the summary rows, and the Drop methods hand a table name to
 * DatabaseHelper. Every database call goes through the helper obtained from the static context
 * that the constructor stores. Each database method catches and logs its own exceptions, then
 * returns its default or partial result.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.lorvatix.apientities.DailyDashBoardEntity;
import com.lorvatix.entities.DashEnqByActvEntity;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import com.lorvatix.entities.LeadershipDashDseEntity;
import com.lorvatix.entities.LeadershipDashExtraEntity;
import com.lorvatix.entities.LeadershipDashFirstData;
import com.lorvatix.entities.MonthlyDashBoardEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * The constructor only refreshes the shared static context, so instance methods and static methods
 * reach the same helper and the same tables. Whether a method is static changes nothing about what
 * it reads or writes.
 */
public class DashBoardDBMethods {

    Cursor curLogin = null;
    /**
     * Shared by every instance and every static method. Each constructor call replaces it, so all
     * later queries use the last context passed in. It stays null until the first instance is
     * built, so the static methods depend on some earlier construction.
     */
    static Context curContext = null;
    /**
     * The daily summary table. UpdateDashBoardRecords rewrites every row of it, and
     * SelectDashBoardRecords keeps only the last row it reads, so the table works as a single-row
     * store. The name is public and not final, and each query reads it at call time.
     */
    public static String DASHBOARD_TABLE = "T_DashBoard";
    /**
     * The monthly summary table. It is used like the daily one, but it has no ar_enq column, so
     * the monthly insert, select and update leave that field out.
     */
    public static String DASHBOARD_MONTHTABLE = "T_MonthlyDashBoard";
    /**
     * One row per person. The rows are returned ordered by level, and selectdlrcd matches on name.
     */
    public static String STATISTICS_TABLE = "T_Statistics";
    /**
     * The per-category enquiry list. Every column is created as text, so all thirteen fields
     * round-trip as strings.
     */
    public static String Enq_Category_Table = "T_Enq_Category_Table";

    public static String Leadership_dashboard = "T_Leadership_Dashboard"; //first data of Leadership Table
    public static String Leadership_dse = "T_Leadership_Dashboard_dse";
    /**
     * These names are private constants, so only this class builds SQL against them. The
     * leadership and breakdown tables they name are created with IF NOT EXISTS.
     */
    private static final String Leadership_extra = "T_Leadership_Dashboard_extra";
    private static final String Leadership_GnrlData = "T_Leadership_Dashboard_gnrlstat";
    private static final String Leadership_LstRsn = "T_Leadership_Dashboard_lstRsn";
    private static final String Leadership_LstCompt = "T_Leadership_Dashboard_LstCompt";
    private static final String Leadership_dlvrySrc = "T_Leadership_Dashboard_dlvryBySrc";
    private static final String Leadership_mostPopmodels = "T_Leadership_Dashboard_MostPopModels";
    /**
     * These two names end in a space. In the SQL built below, that space only adds whitespace
     * before the column list or at the end of a FROM clause. The same string, space included, is
     * also passed to CheckTableExists and DropTables.
     */
    private static final String ReSaleContri ="T_Repeat_Customer_Contribution ";
    private static final String ReSaleDistri ="T_Repeat_Customer_Distribution ";
    private static final String EnqBySrc ="T_Enquiry_By_Sources";
    private static final String EnqByActv ="T_Enquiry_By_Activity";

    /**
     * Construction has one effect: it replaces the context shared by all instances and static
     * methods. A short-lived context passed here stays referenced by the static field until the
     * next construction.
     */
    public DashBoardDBMethods(Context context) {
        curContext = context;

    }

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String escapeSql(String value) {
        // A null value passes through unchanged. Callers that wrap the result in their own quotes
        // then embed the text null, so a missing field is stored as the four letters null rather
        // than as SQL NULL.
        return value == null ? null : value.replace("'", "''");
    }

    // Renders a value as an SQL string literal, or NULL when absent
    private static String quoteSql(String value) {
        // For example, O'Neil becomes 'O''Neil', and null becomes the bare keyword NULL.
        // InsertLeadershipDashboardRecords can therefore store real NULLs, while the inserts that
        // quote escapeSql output store the text null.
        return value == null ? "NULL" : "'" + escapeSql(value) + "'";
    }

    /**
     * Runs through the tables in a fixed order. For each one it asks the helper for an existence
     * count and creates the table only when the count is zero. Tables that already exist are never
     * altered, so a column added to a CREATE string here reaches only devices where that table
     * does not exist yet.
     */
    public void CheckAndCreateTables() {

        Cursor recCount = null;
        try {

            // The returned cursor is read as one row whose first column counts tables with this
            // name. Zero means absent. A null cursor skips both the check and the creation for
            // this table.
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASHBOARD_TABLE);
            if (null != recCount) {
                // A new cursor sits before its first row, so moveToFirst must come before
                // getInt(0). Without it, the read would throw and jump to the catch, ending the
                // whole sequence.
                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DASHBOARD_TABLE
                            + " (hot_enq integer, warm_enq integer, cold_enq integer, ar_enq integer, tot_open_enq integer, today_enq integer, enq_booked integer," +
                            "enq_delivered integer, enq_lost integer, enq_deferred integer, tot_closed_enq integer, enq_booked_per text, enq_delivered_per text," +
                            "enq_lost_per text, enq_deferred_per text)");
                }
            }

            // Each cursor is closed before the variable is reused, because losing the only
            // reference would leave the previous cursor open. The finally block closes whichever
            // cursor is current when the method exits.
            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(STATISTICS_TABLE);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + STATISTICS_TABLE
                            + " (name text, dlr_cd integer, hot_enq integer, warm_enq integer, cold_enq integer, na_enq integer, tot_open_enq integer, org_last_login text, " +
                            "lastactv_dt text, last_login text, dsc_cd text," +
                            "dse_name text, hot_cnt text, ar_cnt text, warm_cnt text, cold_cnt text, followup_cnt text, desig_cd text, level integer)");

                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASHBOARD_MONTHTABLE);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DASHBOARD_MONTHTABLE
                            + " (hot_enq integer, warm_enq integer, cold_enq integer, tot_open_enq integer, today_enq integer, enq_booked integer," +
                            "enq_delivered integer, enq_lost integer, enq_deferred integer, tot_closed_enq integer, enq_booked_per text, enq_delivered_per text," +
                            "enq_lost_per text, enq_deferred_per text)");
                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Enq_Category_Table);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + Enq_Category_Table
                            + " (m_planned_BuyingOn text, m_enq_dt text, f_enq_cat text, m_enq_status text, cust_name text, cust_village text," +
                            "cust_mobile text, model_interested text, nextfollowup text, m_Offered_Price text, m_CustExpected_Price text," +
                            "enquiry_src text, qty text)");
                }
            }


            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_dashboard);
            if (null != recCount) {

                recCount.moveToFirst();
                // From here on the CREATE statements also say IF NOT EXISTS. So if the count check
                // reports zero for a table that is present, the create does nothing instead of
                // failing with an error that would stop the remaining tables.
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_dashboard + " (m_hot integer,m_ar integer,m_warm integer,"+
                            "m_cold integer,m_booked integer,m_delivered integer,m_lost integer,m_unassigned integer,m_enqent integer)");
                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_dse);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_dse + " (m_Column1 text,value text,value2 text)");
                }
            }


            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_extra);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_extra + " (id integer,name text,value text)");
                }
            }


            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_GnrlData);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_GnrlData + " (name text,value text)");
                }
            }


            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_LstRsn);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_LstRsn + " (title text,cause text,title11 text,share text)");
                }
            }


            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_LstCompt);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_LstCompt + " (title text,share text)");
                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_dlvrySrc);
            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_dlvrySrc + " (title text,share text,enqcount text)");
                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(Leadership_mostPopmodels);

            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + Leadership_mostPopmodels + " (modelc text,tot text,a1 text,rownum text,title text,ftot text,share text)");
                }
            }

            if (recCount != null) { recCount.close(); }
            // This name carries its trailing space into CheckTableExists. Whatever count comes
            // back, the IF NOT EXISTS below keeps a repeated create from raising an error.
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(ReSaleContri);

            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + ReSaleContri + " (rdelv text,tot text,val text,other text,percentage text, otherPercentage text)");
                }
            }

            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(ReSaleDistri);

            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + ReSaleDistri + " (enq_status text,tot text,val text,other text,percentage text, otherPercentage text)");
                }
            }


            //EnqBySrc
            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(EnqBySrc);

            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + EnqBySrc + " (enq_src text,tot text,val text,other text,percentage text, otherPercentage text)");
                }
            }


            //EnqByActv
            if (recCount != null) { recCount.close(); }
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(EnqByActv);

            if (null != recCount) {

                recCount.moveToFirst();
                if (0 == recCount.getInt(0)) {
                    //If table does not exits then created;
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("CREATE TABLE IF NOT EXISTS " + EnqByActv + " (act_name text,tot text,val text,other text,percentage text, otherPercentage text)");
                }
            }


        } catch (Exception e) {
            // Any exception ends the sequence, so tables later in the order above are neither
            // checked nor created on this call. Calling the method again retries them, because
            // tables that already exist are skipped.
            staticUtilsMethods.LogIt("DashBoardDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (recCount != null) {
                recCount.close();
            }
        }

    }

    /**
     * Returns the number of rows in the daily table. It returns 0 when the helper gives no cursor
     * and also when the query throws, so 0 covers both an empty table and a failed count.
     */
    public int CheckDashboardRecordCount() {
        Cursor recCount = null;
        int noRecords = 0;
        try {
            // count(*) always produces exactly one row, so the single moveToFirst and getInt below
            // read that row without checking for more.
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + DASHBOARD_TABLE);
            if (recCount == null) {
                return noRecords;
            }

            recCount.moveToFirst();
            noRecords = recCount.getInt(0);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-CheckDashboardRecordCount() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (recCount != null) {
                recCount.close();
            }
        }

        return noRecords;

    }
    /**
     * Writes one row of the headline leadership counts. Unlike the other inserts it uses quoteSql,
     * so a null field is stored as SQL NULL. The text values go into integer columns, where
     * SQLite's integer affinity stores a numeric string such as '42' as the number 42.
     * selectLeadershipFirstData then reads it back as the string "42".
     */
    public void InsertLeadershipDashboardRecords(LeadershipDashFirstData data) {
        try {
            if (data != null) {
                String query = "INSERT into " + Leadership_dashboard +
                        "(m_hot,m_ar,m_warm,m_cold,m_booked,m_delivered,m_lost,m_unassigned,m_enqent) VALUES(" +
                        quoteSql(data.HOT) +"," +
                        quoteSql(data.AR) +","+
                        quoteSql(data.WARM) +","+
                        quoteSql(data.COLD) +","+
                        quoteSql(data.BOOKED) +","+
                        quoteSql(data.DELIVERED) +","+
                        quoteSql(data.LOST) +","+
                        quoteSql(data.UNASSIGNED) +","+
                        quoteSql(data.ENQENT) +")";



                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            // Whatever the exception, this same fixed line is printed and the stack trace is
            // logged. The row is not written, and the caller is not told.
            System.out.println("no such table: T_DashMainData");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Stores one Column1/value/value2 triple. The values go through escapeSql inside literal
     * quotes, so a null field becomes the text null. selectLeadershipDseData returns it as the
     * string "null", not as null.
     */
    public void InsertLeadershipDseDashboardRecords(LeadershipDashDseEntity data) {
        try {
            if (data != null) {
                String query = "INSERT into " + Leadership_dse +
                        "(m_Column1,value,value2) VALUES('" +
                        escapeSql(data.Column1) +"','" +
                        escapeSql(data.value) +"','"+
                        escapeSql(data.value2) +"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_DashMainData");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The id is parsed to an int before the SQL is built: "7" is written as the bare number 7. A
     * null, empty or non-numeric id such as "7a" throws NumberFormatException, which the catch
     * logs, and no row is inserted.
     */
    public void InsertLeadershipExtraDashboardRecords(LeadershipDashExtraEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_extra+"(id,name,value) VALUES("+
                       Integer.parseInt(data.id) +",'"+
                        escapeSql(data.name) +"','"+
                        escapeSql(data.value) +"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_DashMainData");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The entity's enquiries field is stored in the value column. selectLeadershipGnrlStatData
     * maps value back to enquiries, so the pairing has to change in both places together.
     */
    public void InsertLeadershipGnrlStatRecords(LeaderDashGnrlStatEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_GnrlData+"(name,value)VALUES('"+
                        escapeSql(data.name)+"','"+
                        escapeSql(data.enquiries)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Leadership_Dashboard_gnrlstat");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The column order here (title, cause, title11, share) must match the SELECT in
     * selectLeadershipLstRsnData, which reads by position. The entity field Cause is written to
     * the lower-case column cause.
     */
    public void InsertLeadershipLstRsnRecords(LeaderDashLostRsnEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_LstRsn+"(title,cause,title11,share)VALUES('"+
                        escapeSql(data.title)+"','"+
                        escapeSql(data.Cause)+"','"+
                        escapeSql(data.title11)+"','"+
                        escapeSql(data.share)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Leadership_Dashboard_gnrlstat");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Stores one title/share pair as given. No total of shares across rows is checked or computed
     * here.
     */
    public void InsertLeadershipLstComptRecords(LeaderDashLostComptEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_LstCompt+"(title,share)VALUES('"+
                        escapeSql(data.title)+"','"+
                        escapeSql(data.share)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Leadership_Dashboard_LstCompt");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Same as CheckDashboardRecordCount, but for the monthly table. It returns 0 for an empty
     * table, a null cursor or a failed query alike.
     */
    public int CheckDashboardRecordCountMonth() {
        Cursor recCount = null;
        int noRecords = 0;
        try {
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + DASHBOARD_MONTHTABLE);
            if (recCount == null) {
                return noRecords;
            }

            recCount.moveToFirst();
            noRecords = recCount.getInt(0);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-CheckDashboardRecordCountMonth() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (recCount != null) {
                recCount.close();
            }
        }

        return noRecords;

    }

    /**
     * Returns the statistics row count, with the same 0-on-failure rule as the other count
     * methods.
     */
    public int CheckStatisticsRecordCount() {
        Cursor recCount = null;
        int noRecords = 0;
        try {
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM " + STATISTICS_TABLE);
            if (recCount == null) {
                return noRecords;
            }

            recCount.moveToFirst();
            noRecords = recCount.getInt(0);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-CheckStatisticsRecordCount() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (recCount != null) {
                recCount.close();
            }
        }

        return noRecords;

    }

    /**
     * Counts are written unquoted. The four percentage fields are quoted, so each is stored as its
     * Java text form; for example, 12.5 becomes '12.5'. ar_enq comes last in both the column list
     * and the value list. Moving it in one list but not the other would shift every later value
     * into the wrong column.
     */
    public static void InsertDashBoardRecords(DailyDashBoardEntity dashBoardEntity) {

        try {
            if (null != dashBoardEntity) {
                // Numeric fields are concatenated directly, so their Java string forms become SQL
                // literals. A value of 3 is written as 3, and each quoted percentage keeps its
                // decimal text.
                String query = "INSERT INTO " + DASHBOARD_TABLE + "(hot_enq,warm_enq,cold_enq,tot_open_enq,today_enq,enq_booked,"
                        + "enq_delivered,enq_lost,enq_deferred,tot_closed_enq,enq_booked_per,enq_delivered_per,enq_lost_per,enq_deferred_per,ar_enq) VALUES("
                        + dashBoardEntity.hot_enq + "," + dashBoardEntity.warm_enq + "," + dashBoardEntity.cold_enq + "," + dashBoardEntity.tot_open_enq
                        + "," + dashBoardEntity.today_enq + "," + dashBoardEntity.enq_booked + "," + dashBoardEntity.enq_delivered
                        + "," + dashBoardEntity.enq_lost + "," + dashBoardEntity.enq_deferred + "," + dashBoardEntity.tot_closed_enq
                        + ",'" + dashBoardEntity.enq_booked_per + "','" + dashBoardEntity.enq_delivered_per
                        + "','" + dashBoardEntity.enq_lost_per + "','" + dashBoardEntity.enq_deferred_per + "',"
                        + dashBoardEntity.ar_enq + ")";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-InsertDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Writes one person's figures. The value order differs from the CREATE statement: tot_open_enq
     * is written last here. level is quoted text placed in an integer column, so SQLite stores a
     * numeric string such as '2' as the integer 2. The ORDER BY level in SelectStatisticsRecords
     * therefore sorts numerically, and non-numeric text levels sort after all numbers.
     */
    public static void InsertStatisticsRecords(StatisticsEntity statisticsEntity) {
        try {
            if (null != statisticsEntity) {
                // name and the text fields go through escapeSql, so an apostrophe in a name such
                // as O'Neil is doubled and cannot end the literal early. dlr_cd and the enquiry
                // counts are written unquoted.
                String query = "INSERT INTO " + STATISTICS_TABLE + "(name, dlr_cd, hot_enq, warm_enq, cold_enq, na_enq, org_last_login, "
                        + "lastactv_dt, last_login, dsc_cd, dse_name, hot_cnt, ar_cnt, warm_cnt, cold_cnt, followup_cnt, desig_cd, level, tot_open_enq) VALUES('"
                        + escapeSql(statisticsEntity.name) + "'," + statisticsEntity.dlr_cd + "," + statisticsEntity.hot_enq + "," + statisticsEntity.warm_enq
                        + "," + statisticsEntity.cold_enq + "," + statisticsEntity.na_enq + "," + "'" + escapeSql(statisticsEntity.org_last_login)
                        + "','" + escapeSql(statisticsEntity.lastactv_dt) + "','" + escapeSql(statisticsEntity.last_login)
                        + "','" + escapeSql(statisticsEntity.dsc_cd) + "','" + escapeSql(statisticsEntity.dse_name) + "','" + escapeSql(statisticsEntity.hot_cnt)
                        + "','" + escapeSql(statisticsEntity.ar_cnt) + "','" + escapeSql(statisticsEntity.warm_cnt) + "','" + escapeSql(statisticsEntity.cold_cnt)
                        + "','" + escapeSql(statisticsEntity.followup_cnt) + "','" + escapeSql(statisticsEntity.desig_cd) + "','" + escapeSql(statisticsEntity.level) + "',"
                        + statisticsEntity.tot_open_enq + ")";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-InsertStatisticsRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Mirrors InsertDashBoardRecords for the monthly table. That table has no ar_enq column, so
     * the value list ends with the deferred percentage and the two lists still hold fourteen
     * entries each.
     */
    public static void InsertDashBoardRecordsMonth(MonthlyDashBoardEntity dashBoardEntity) {

        try {
            if (null != dashBoardEntity) {
                // The fourteen columns and fourteen values pair up by position. Adding a column
                // means adding a value at the same place.
                String query = "INSERT INTO " + DASHBOARD_MONTHTABLE + "(hot_enq,warm_enq,cold_enq,tot_open_enq,today_enq,enq_booked,"
                        + "enq_delivered,enq_lost,enq_deferred,tot_closed_enq,enq_booked_per,enq_delivered_per,enq_lost_per,enq_deferred_per) VALUES("
                        + dashBoardEntity.hot_enq + "," + dashBoardEntity.warm_enq + "," + dashBoardEntity.cold_enq + "," + dashBoardEntity.tot_open_enq
                        + "," + dashBoardEntity.today_enq + "," + dashBoardEntity.enq_booked + "," + dashBoardEntity.enq_delivered
                        + "," + dashBoardEntity.enq_lost + "," + dashBoardEntity.enq_deferred + "," + dashBoardEntity.tot_closed_enq
                        + ",'" + dashBoardEntity.enq_booked_per + "','" + dashBoardEntity.enq_delivered_per
                        + "','" + dashBoardEntity.enq_lost_per + "','" + dashBoardEntity.enq_deferred_per + "')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-InsertDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Always returns a new entity, even when the table is empty or the query fails. In those cases
     * callers get a non-null object holding whatever a freshly built entity contains.
     */
    public static DailyDashBoardEntity SelectDashBoardRecords() {
        DailyDashBoardEntity dashBoardEntity = new DailyDashBoardEntity();
        Cursor dbCursor = null;
        try {
            String query = null;
            query = "SELECT hot_enq, warm_enq, cold_enq, tot_open_enq, today_enq, enq_booked, enq_delivered, "
                    + "enq_lost, enq_deferred, tot_closed_enq, enq_booked_per, enq_delivered_per, enq_lost_per, enq_deferred_per, ar_enq FROM " + DASHBOARD_TABLE;
            if (query != null) {

                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                // A null cursor or zero rows skips the loop, which leaves the freshly built entity
                // as the result.
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    // Every pass overwrites the same entity, so with several rows the last one
                    // read wins. For example, rows with hot_enq 5 and then 9 return 9.
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        dashBoardEntity.hot_enq = dbCursor.getInt(0);
                        dashBoardEntity.warm_enq = dbCursor.getInt(1);
                        dashBoardEntity.cold_enq = dbCursor.getInt(2);
                        dashBoardEntity.tot_open_enq = dbCursor.getInt(3);
                        dashBoardEntity.today_enq = dbCursor.getInt(4);
                        dashBoardEntity.enq_booked = dbCursor.getInt(5);
                        dashBoardEntity.enq_delivered = dbCursor.getInt(6);
                        dashBoardEntity.enq_lost = dbCursor.getInt(7);
                        dashBoardEntity.enq_deferred = dbCursor.getInt(8);
                        dashBoardEntity.tot_closed_enq = dbCursor.getInt(9);
                        // The percentages were stored as text. getFloat converts them back, so the
                        // stored '12.5' returns 12.5.
                        dashBoardEntity.enq_booked_per = dbCursor.getFloat(10);
                        dashBoardEntity.enq_delivered_per = dbCursor.getFloat(11);
                        dashBoardEntity.enq_lost_per = dbCursor.getFloat(12);
                        dashBoardEntity.enq_deferred_per = dbCursor.getFloat(13);
                        dashBoardEntity.ar_enq = dbCursor.getInt(14);
                        dbCursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return dashBoardEntity;
    }

    /**
     * Builds one entity per row, in ascending level order. Rows with equal level come back in
     * whatever order SQLite returns them. The list is empty when the table has no rows or the
     * query fails.
     */
    public ArrayList<StatisticsEntity> SelectStatisticsRecords() {

        ArrayList<StatisticsEntity> statisticsList = new ArrayList<StatisticsEntity>();
        Cursor dbCursor = null;
        try {
            String query = null;
            // The indices below follow this column order, which differs from the insert's order:
            // tot_open_enq is index 6 here but last there. Reordering the columns here means
            // renumbering every get call.
            query = "SELECT name, dlr_cd, hot_enq, warm_enq, cold_enq, na_enq, tot_open_enq,org_last_login,lastactv_dt,last_login,dsc_cd, dse_name, hot_cnt, ar_cnt, warm_cnt, cold_cnt, followup_cnt, desig_cd, level FROM " + STATISTICS_TABLE + " ORDER BY level ASC";
            if (query != null) {

                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    // Each pass creates a new entity and adds it, unlike the summary selects.
                    // Every row therefore appears in the list, in cursor order.
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        StatisticsEntity statisticsEntity = new StatisticsEntity();
                        statisticsEntity.name = dbCursor.getString(0);
                        statisticsEntity.dlr_cd = dbCursor.getInt(1);
                        statisticsEntity.hot_enq = dbCursor.getInt(2);
                        statisticsEntity.warm_enq = dbCursor.getInt(3);
                        statisticsEntity.cold_enq = dbCursor.getInt(4);
                        statisticsEntity.na_enq = dbCursor.getInt(5);
                        statisticsEntity.tot_open_enq = dbCursor.getInt(6);
                        statisticsEntity.org_last_login = dbCursor.getString(7);
                        statisticsEntity.lastactv_dt = dbCursor.getString(8);
                        statisticsEntity.last_login = dbCursor.getString(9);
                        statisticsEntity.dsc_cd = dbCursor.getString(10);
                        statisticsEntity.dse_name = dbCursor.getString(11);
                        statisticsEntity.hot_cnt = dbCursor.getString(12);
                        statisticsEntity.ar_cnt = dbCursor.getString(13);
                        statisticsEntity.warm_cnt = dbCursor.getString(14);
                        statisticsEntity.cold_cnt = dbCursor.getString(15);
                        statisticsEntity.followup_cnt = dbCursor.getString(16);
                        statisticsEntity.desig_cd = dbCursor.getString(17);
                        statisticsEntity.level = dbCursor.getString(18);
                        statisticsList.add(statisticsEntity);
                        dbCursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }


        return statisticsList;
    }

    /**
     * Same last-row-wins read as SelectDashBoardRecords, applied to the monthly table. Without
     * ar_enq, the fourteen indices run 0 to 13.
     */
    public static MonthlyDashBoardEntity SelectDashBoardRecordsMonth() {
        MonthlyDashBoardEntity dashBoardEntity = new MonthlyDashBoardEntity();
        Cursor dbCursor = null;
        try {
            String query = null;
            query = "SELECT hot_enq, warm_enq, cold_enq, tot_open_enq, today_enq, enq_booked, enq_delivered, "
                    + "enq_lost, enq_deferred, tot_closed_enq, enq_booked_per, enq_delivered_per, enq_lost_per, enq_deferred_per FROM " + DASHBOARD_MONTHTABLE;
            if (query != null) {

                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    // As in the daily select, every row overwrites one entity, so only the last
                    // row's values reach the caller.
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        dashBoardEntity.hot_enq = dbCursor.getInt(0);
                        dashBoardEntity.warm_enq = dbCursor.getInt(1);
                        dashBoardEntity.cold_enq = dbCursor.getInt(2);
                        dashBoardEntity.tot_open_enq = dbCursor.getInt(3);
                        dashBoardEntity.today_enq = dbCursor.getInt(4);
                        dashBoardEntity.enq_booked = dbCursor.getInt(5);
                        dashBoardEntity.enq_delivered = dbCursor.getInt(6);
                        dashBoardEntity.enq_lost = dbCursor.getInt(7);
                        dashBoardEntity.enq_deferred = dbCursor.getInt(8);
                        dashBoardEntity.tot_closed_enq = dbCursor.getInt(9);
                        dashBoardEntity.enq_booked_per = dbCursor.getFloat(10);
                        dashBoardEntity.enq_delivered_per = dbCursor.getFloat(11);
                        dashBoardEntity.enq_lost_per = dbCursor.getFloat(12);
                        dashBoardEntity.enq_deferred_per = dbCursor.getFloat(13);
                        dbCursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return dashBoardEntity;
    }

    /**
     * Has no WHERE clause, so every row of the daily table gets these values. On an empty table
     * nothing changes. CheckDashboardRecordCount shows whether InsertDashBoardRecords is needed
     * instead.
     */
    public static void UpdateDashBoardRecords(DailyDashBoardEntity dashBoardEntity) {

        try {
            if (null != dashBoardEntity) {
                // Counts are written bare and the percentages as quoted text, matching the forms
                // InsertDashBoardRecords uses, so SelectDashBoardRecords reads either kind of row
                // the same way.
                String query = "UPDATE " + DASHBOARD_TABLE + " SET hot_enq=" + dashBoardEntity.hot_enq
                        + ",warm_enq=" + dashBoardEntity.warm_enq + ",cold_enq=" + dashBoardEntity.cold_enq
                        + ",ar_enq=" + dashBoardEntity.ar_enq + ",tot_open_enq=" + dashBoardEntity.tot_open_enq
                        + ",today_enq=" + dashBoardEntity.today_enq + ",enq_booked=" + dashBoardEntity.enq_booked
                        + ",enq_delivered=" + dashBoardEntity.enq_delivered + ",enq_lost=" + dashBoardEntity.enq_lost
                        + ",enq_deferred=" + dashBoardEntity.enq_deferred + ",tot_closed_enq=" + dashBoardEntity.tot_closed_enq
                        + ",enq_booked_per='" + dashBoardEntity.enq_booked_per + "',enq_delivered_per='" + dashBoardEntity.enq_delivered_per
                        + "',enq_lost_per='" + dashBoardEntity.enq_lost_per + "',enq_deferred_per='" + dashBoardEntity.enq_deferred_per + "'";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-UpdateDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Same whole-table update for the monthly row. ar_enq is absent from this SET list because the
     * monthly table has no such column.
     */
    public static void UpdateDashBoardRecordsMonth(MonthlyDashBoardEntity dashBoardEntity) {

        try {
            if (null != dashBoardEntity) {
                String query = "UPDATE " + DASHBOARD_MONTHTABLE + " SET hot_enq=" + dashBoardEntity.hot_enq
                        + ",warm_enq=" + dashBoardEntity.warm_enq + ",cold_enq=" + dashBoardEntity.cold_enq
                        + ",tot_open_enq=" + dashBoardEntity.tot_open_enq
                        + ",today_enq=" + dashBoardEntity.today_enq + ",enq_booked=" + dashBoardEntity.enq_booked
                        + ",enq_delivered=" + dashBoardEntity.enq_delivered + ",enq_lost=" + dashBoardEntity.enq_lost
                        + ",enq_deferred=" + dashBoardEntity.enq_deferred + ",tot_closed_enq=" + dashBoardEntity.tot_closed_enq
                        + ",enq_booked_per='" + dashBoardEntity.enq_booked_per + "',enq_delivered_per='" + dashBoardEntity.enq_delivered_per
                        + "',enq_lost_per='" + dashBoardEntity.enq_lost_per + "',enq_deferred_per='" + dashBoardEntity.enq_deferred_per + "'";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-UpdateDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    /**
     * Passes the category table's name to DatabaseHelper.DropTables. Only CheckAndCreateTables
     * creates tables in this class, so anything removed this way comes back only through it.
     */
    public static void  DropTableEnq(){
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Enq_Category_Table);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropDashboardTable() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Writes one enquiry as thirteen quoted text values. A null field is stored as the text null,
     * and each apostrophe is doubled, so a village name such as St. Mary's stays one literal.
     */
    public static void InsertEnquiryList(EnquiryListAsPerCategoryEntity entity) {
        try {
            if (null != entity) {
                // The column list and the value list pair up by position. SelectEnquiryCatRecords
                // reads the columns back in this same order.
                String query =    "INSERT INTO "+ Enq_Category_Table +
                        "(m_planned_BuyingOn,m_enq_dt,f_enq_cat,m_enq_status,cust_name,cust_village,cust_mobile," +
                        "model_interested,nextfollowup,m_Offered_Price,m_CustExpected_Price,enquiry_src,qty) VALUES('" +
                        escapeSql(entity.m_planned_BuyingOn) +"','"+
                        escapeSql(entity.m_enq_dt) +"','"+
                        escapeSql(entity.f_enq_cat) +"','"+
                        escapeSql(entity.m_enq_status) +"','"+
                        escapeSql(entity.cust_name) +"','"+
                        escapeSql(entity.cust_village) +"','"+
                        escapeSql(entity.cust_mobile) +"','"+
                        escapeSql(entity.model_interested) +"','"+
                        escapeSql(entity.nextfollowup) +"','"+
                        escapeSql(entity.m_Offered_Price) +"','"+
                        escapeSql(entity.m_CustExpected_Price)+"','"+
                        escapeSql(entity.enquiry_src)+"','"+
                        escapeSql(entity.qty)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-InsertDashBoardRecords() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Returns every category row in storage order, since the query has no ORDER BY. A missing
     * table or a failed query yields an empty list.
     */
    public static ArrayList<EnquiryListAsPerCategoryEntity> SelectEnquiryCatRecords() {

        ArrayList<EnquiryListAsPerCategoryEntity> statisticsList = new ArrayList<EnquiryListAsPerCategoryEntity>();
        Cursor dbCursor = null;
        try {
            String query = null;
            query = "SELECT m_planned_BuyingOn,m_enq_dt,f_enq_cat,m_enq_status,cust_name,cust_village," +
                    "cust_mobile,model_interested,nextfollowup,m_Offered_Price,m_CustExpected_Price,enquiry_src,qty FROM "
                    + Enq_Category_Table ;
            if (query != null) {

                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        EnquiryListAsPerCategoryEntity statisticsEntity = new EnquiryListAsPerCategoryEntity();
                        statisticsEntity.m_planned_BuyingOn = dbCursor.getString(0);
                        statisticsEntity.m_enq_dt = dbCursor.getString(1);
                        statisticsEntity.f_enq_cat = dbCursor.getString(2);
                        statisticsEntity.m_enq_status = dbCursor.getString(3);
                        statisticsEntity.cust_name = dbCursor.getString(4);
                        statisticsEntity.cust_village= dbCursor.getString(5);
                        statisticsEntity.cust_mobile = dbCursor.getString(6);
                        statisticsEntity.model_interested = dbCursor.getString(7);
                        statisticsEntity.nextfollowup = dbCursor.getString(8);
                        statisticsEntity.m_Offered_Price = dbCursor.getString(9);
                        statisticsEntity.m_CustExpected_Price = dbCursor.getString(10);
                        statisticsEntity.enquiry_src = dbCursor.getString(11);
                        statisticsEntity.qty = dbCursor.getString(12);
                        statisticsList.add(statisticsEntity);
                        dbCursor.moveToNext();
                    }
                }

            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
        return statisticsList;
    }


    /**
     * Returns the dealer code of the first statistics row whose name contains the given text. It
     * returns 0 when nothing matches or the query fails.
     */
    public  int selectdlrcd(String name) {
        int dlr_code = 0;
        Cursor recCount = null;
        try {
            // Matching uses LIKE with wildcards on both sides. For example, "Ravi" matches "Ravi
            // Kumar" and also "Aravind" in any case for ASCII letters. Quotes are doubled, but %
            // and _ inside the name still act as wildcards. A null name searches for the text
            // null.
            recCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT dlr_cd FROM " + STATISTICS_TABLE + " where name like '%" + escapeSql(name) + "%'");
            if (recCount == null) {
                return dlr_code;
            }

            // When no row matches, moveToFirst returns false and getInt throws. The catch then
            // leaves dlr_code at 0, so a 0 result cannot be told apart from a failed lookup.
            recCount.moveToFirst();
            dlr_code = recCount.getInt(0);

        } catch (Exception e) {

            staticUtilsMethods.LogIt("PromotionsInfoDBMethods-CheckPromotionInfoRecordCountpresent() " + staticUtilsMethods.getStackTrace(e));

        } finally {
            if (recCount != null) {
                recCount.close();
            }
        }
        return dlr_code;
    }

    /**
     * Passes the daily table's name to DatabaseHelper.DropTables. CheckAndCreateTables is the only
     * place here that recreates it.
     */
    public static  void DropDashboardTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASHBOARD_TABLE);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropDashboardTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the statistics table's name to DropTables. This is an instance method, but it reads
     * the same static context as the static drops.
     */
    public void DropStatisticTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(STATISTICS_TABLE);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the headline leadership table's name to DropTables. Any table removed this way comes
     * back only through CheckAndCreateTables.
     */
    public static void DropLeadershipFirstTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_dashboard);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the Leadership_dse name to DropTables. selectLeadershipDseData returns an empty list
     * whenever its query fails.
     */
    public static void DropLeadershipDseTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_dse);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the Leadership_extra name to DropTables. Its select returns an empty list if the
     * table is absent.
     */
    public static void DropLeadershipExtraTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_extra);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the Leadership_GnrlData name to DropTables.
     */
    public void DropLeadershipGnrlStatTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_GnrlData);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the lost-reason table's name to DropTables.
     */
    public void DropLeadershipLstRsnTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_LstRsn);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the LstCompt table's name to DropTables.
     */
    public void DropLeadershipLstComptTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_LstCompt);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Reads every headline leadership row into a new entity. All nine values come back through
     * getString, so 42 becomes "42" and a stored NULL becomes null.
     */
    public static ArrayList<LeadershipDashFirstData> selectLeadershipFirstData() {
        Cursor dbCursor = null;
        ArrayList<LeadershipDashFirstData> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT m_hot ,m_ar ,m_warm ,m_cold ,m_booked ,m_delivered ,m_lost ,m_unassigned ,m_enqent  FROM " + Leadership_dashboard;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeadershipDashFirstData enquiryListEntity = new LeadershipDashFirstData();
                        enquiryListEntity.HOT = dbCursor.getString(0);
                        enquiryListEntity.AR = dbCursor.getString(1);
                        enquiryListEntity.WARM = dbCursor.getString(2);
                        enquiryListEntity.COLD = dbCursor.getString(3);
                        enquiryListEntity.BOOKED = dbCursor.getString(4);
                        enquiryListEntity.DELIVERED = dbCursor.getString(5);
                        enquiryListEntity.LOST = dbCursor.getString(6);
                        enquiryListEntity.UNASSIGNED = dbCursor.getString(7);
                        enquiryListEntity.ENQENT = dbCursor.getString(8);

                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }


    /**
     * Reads every Leadership_dse row into a new entity, in storage order. It returns an empty list
     * on an empty table or on a query failure.
     */
    public static ArrayList<LeadershipDashDseEntity> selectLeadershipDseData() {
        Cursor dbCursor = null;
        ArrayList<LeadershipDashDseEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT m_Column1,value,value2  FROM " + Leadership_dse;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeadershipDashDseEntity enquiryListEntity = new LeadershipDashDseEntity();
                        enquiryListEntity.Column1 = dbCursor.getString(0);
                        enquiryListEntity.value = dbCursor.getString(1);
                        enquiryListEntity.value2 = dbCursor.getString(2);

                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Reads every Leadership_extra row. The id was stored as an integer but is read with
     * getString, so 7 comes back as "7", the form InsertLeadershipExtraDashboardRecords parses
     * again.
     */
    public static ArrayList<LeadershipDashExtraEntity> selectLeadershipExtraData() {
        Cursor dbCursor = null;
        ArrayList<LeadershipDashExtraEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT id,name,value  FROM " + Leadership_extra;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeadershipDashExtraEntity enquiryListEntity = new LeadershipDashExtraEntity();
                        enquiryListEntity.id = dbCursor.getString(0);
                        enquiryListEntity.name = dbCursor.getString(1);
                        enquiryListEntity.value = dbCursor.getString(2);

                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }


    /**
     * Reads every name/value pair of the general statistics table. The value column goes into the
     * enquiries field, mirroring the insert.
     */
    public static ArrayList<LeaderDashGnrlStatEntity> selectLeadershipGnrlStatData() {
        Cursor dbCursor = null;
        ArrayList<LeaderDashGnrlStatEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT name,value  FROM " + Leadership_GnrlData;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeaderDashGnrlStatEntity enquiryListEntity = new LeaderDashGnrlStatEntity();
                        enquiryListEntity.name = dbCursor.getString(0);
                        // Column 1 is the value column. Its text is placed in enquiries, the field
                        // the insert took it from.
                        enquiryListEntity.enquiries = dbCursor.getString(1);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Reads every lost-reason row. The positions 0 to 3 follow the SELECT list title, cause,
     * title11, share.
     */
    public static ArrayList<LeaderDashLostRsnEntity> selectLeadershipLstRsnData() {
        Cursor dbCursor = null;
        ArrayList<LeaderDashLostRsnEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT title,cause,title11,share FROM " + Leadership_LstRsn;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeaderDashLostRsnEntity enquiryListEntity = new LeaderDashLostRsnEntity();
                        enquiryListEntity.title = dbCursor.getString(0);
                        enquiryListEntity.Cause = dbCursor.getString(1);
                        enquiryListEntity.title11 = dbCursor.getString(2);
                        enquiryListEntity.share = dbCursor.getString(3);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Reads every LstCompt title/share pair as stored, in storage order.
     */
    public static ArrayList<LeaderDashLostComptEntity> selectLeadershipLtComptData() {
        Cursor dbCursor = null;
        ArrayList<LeaderDashLostComptEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT title,share FROM " + Leadership_LstCompt;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeaderDashLostComptEntity enquiryListEntity = new LeaderDashLostComptEntity();
                        enquiryListEntity.title = dbCursor.getString(0);
                        enquiryListEntity.share = dbCursor.getString(1);



                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }


    /**
     * Stores one title/share/enqcount triple as escaped text. A null field is saved as the text
     * null.
     */
    public void InsertLeadershipDlvryBySrcRecords(LeaderDashDlvryBysrcEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_dlvrySrc+"(title,share,enqcount)VALUES('"+
                        escapeSql(data.title)+"','"+
                        escapeSql(data.share)+"','"+
                        escapeSql(data.enqcount)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Leadership_Dashboard_dlvryBySrc");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every delivery-by-source row. Each returned entity holds the three strings exactly as
     * stored.
     */
    public ArrayList<LeaderDashDlvryBysrcEntity> selectLeadershipDlvryBySrctData() {
        Cursor dbCursor = null;
        ArrayList<LeaderDashDlvryBysrcEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT title,share,enqcount FROM " + Leadership_dlvrySrc;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeaderDashDlvryBysrcEntity enquiryListEntity = new LeaderDashDlvryBysrcEntity();
                        enquiryListEntity.title = dbCursor.getString(0);
                        enquiryListEntity.share = dbCursor.getString(1);
                        enquiryListEntity.enqcount = dbCursor.getString(2);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }
    /**
     * Passes the delivery-by-source table's name to DropTables.
     */
    public void DropLeadershipDlvryBySrcTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_dlvrySrc);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }


    /**
     * Stores all seven fields as quoted text, including rownum and the totals. Any ordering by
     * these values would be textual, and the matching select applies none.
     */
    public void InsertLeadershipMostPopModelsRecords(LeaderDashMostPopModels data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+Leadership_mostPopmodels+"(modelc,tot,a1,rownum,title,ftot,share)VALUES('"+
                        escapeSql(data.modelc)+"','"+
                        escapeSql(data.tot)+"','"+
                        escapeSql(data.a1)+"','"+
                        escapeSql(data.rownum)+"','"+
                        escapeSql(data.title)+"','"+
                        escapeSql(data.ftot)+"','"+
                        escapeSql(data.share)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Leadership_Dashboard_MostPopModels");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every most-popular-models row into a new entity, in storage order, without sorting by
     * rownum.
     */
    public ArrayList<LeaderDashMostPopModels> selectLeadershipMostPopModelsData() {
        Cursor dbCursor = null;
        ArrayList<LeaderDashMostPopModels> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT modelc,tot,a1,rownum,title,ftot,share FROM " + Leadership_mostPopmodels;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        LeaderDashMostPopModels enquiryListEntity = new LeaderDashMostPopModels();
                        enquiryListEntity.modelc = dbCursor.getString(0);
                        enquiryListEntity.tot = dbCursor.getString(1);
                        enquiryListEntity.a1 = dbCursor.getString(2);
                        enquiryListEntity.rownum = dbCursor.getString(3);
                        enquiryListEntity.title = dbCursor.getString(4);
                        enquiryListEntity.ftot = dbCursor.getString(5);
                        enquiryListEntity.share = dbCursor.getString(6);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Passes the most-popular-models table's name to DropTables.
     */
    public void DropLeadershipMostPopModelsTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(Leadership_mostPopmodels);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Passes the repeat-customer contribution name, trailing space included, to DropTables.
     */
    public void DropReSaleContriTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(ReSaleContri);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }


    /**
     * Stores one contribution row as six escaped text values. selectReSaleContriData later derives
     * an extra row from the first one stored.
     */
    public void InsertRe_Sale_Contri_Records(DashReSaleContriEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+ReSaleContri+"(rdelv,tot,val,other,percentage,otherPercentage)VALUES('"+
                        escapeSql(data.rdelv)+"','"+
                        escapeSql(data.tot)+"','"+
                        escapeSql(data.val)+"','"+
                        escapeSql(data.other)+"','"+
                        escapeSql(data.percentage)+"','"+
                        escapeSql(data.otherPercentage)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Repeat_Customer_Contribution ");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every stored contribution row and tags it with a fixed label. It then appends one
     * derived row built from the first row only, so a table with n rows yields n + 1 entities.
     */
    public static ArrayList<DashReSaleContriEntity> selectReSaleContriData() {
        Cursor dbCursor = null;
        ArrayList<DashReSaleContriEntity> allsalelist = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT rdelv,tot,val,other,percentage,otherPercentage FROM " + ReSaleContri;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        DashReSaleContriEntity enquiryListEntity = new DashReSaleContriEntity();
                        enquiryListEntity.rdelv = dbCursor.getString(0);
                        enquiryListEntity.tot = dbCursor.getString(1);
                        enquiryListEntity.val = dbCursor.getString(2);
                        enquiryListEntity.other = dbCursor.getString(3);
                        enquiryListEntity.percentage = dbCursor.getString(4);
                        enquiryListEntity.otherPercentage = dbCursor.getString(5);
                        // Every row read from the table gets this same label, whatever its rdelv.
                        // Only the appended row gets the other label.
                        enquiryListEntity.name="Acme Tractor Owner Enquiries";


                        allsalelist.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        // Adds the complementary first-time share derived from the first row
        try
        {
            // Builds the complementary row from the first entry. rdelv takes the first row's
            // other, and tot is copied unchanged.
            DashReSaleContriEntity enquiryListEntity = new DashReSaleContriEntity();
            // Parses the first row's val as a float. For example, "40" gives 40.0.
            float value = Float.parseFloat(allsalelist.get(0).val);
            enquiryListEntity.rdelv = allsalelist.get(0).other;
            enquiryListEntity.tot = allsalelist.get(0).tot;
            // The derived val is 100 minus the first row's val. For example, "40" gives 60.0,
            // stored as "60.0". Because a float is widened to double, "33.3" yields a long decimal
            // slightly above 66.7 rather than exactly 66.7.
            double res=100.0-value;
            enquiryListEntity.val = String.valueOf(res);

            enquiryListEntity.other = allsalelist.get(0).other;
            // Both percentage fields of the derived row take the first row's otherPercentage.
            enquiryListEntity.percentage = allsalelist.get(0).otherPercentage;
            enquiryListEntity.otherPercentage = allsalelist.get(0).otherPercentage;
            enquiryListEntity.name="Acme First Time Enquiries";

            allsalelist.add(enquiryListEntity);

            // Returns the list with the derived row appended, when parsing succeeds.
            return allsalelist;
        }
        catch (Exception ex)
        {
            // An empty list makes get(0) throw, and a non-numeric or null val makes parseFloat
            // throw. Either exception lands here and is logged to logcat at debug level under the
            // tag ContentValues, not through LogIt.
            Log.d("ContentValues", "selectReSaleContriData:  "+ex);
        }


        // Reached only after the catch. It returns the table rows without the derived row, or an
        // empty list.
        return allsalelist;

    }

    /**
     * Passes the repeat-customer distribution name, trailing space included, to DropTables.
     */
    public void DropReSaleDistriTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(ReSaleDistri);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }


    /**
     * Stores one distribution row as six escaped text values, in the same order as the matching
     * select.
     */
    public void InsertRe_Sale_Distri_Records(DashReCustStatusEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+ReSaleDistri+"(enq_status,tot,val,other,percentage,otherPercentage)VALUES('"+
                        escapeSql(data.enq_status)+"','"+
                        escapeSql(data.tot)+"','"+
                        escapeSql(data.val)+"','"+
                        escapeSql(data.other)+"','"+
                        escapeSql(data.percentage)+"','"+
                        escapeSql(data.otherPercentage)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Repeat_Customer_Distribution ");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every distribution row as stored. Unlike selectReSaleContriData, it appends no derived
     * row and sets no label.
     */
    public static ArrayList<DashReCustStatusEntity> selectReSaleDistriData() {
        Cursor dbCursor = null;
        ArrayList<DashReCustStatusEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT enq_status,tot,val,other,percentage,otherPercentage FROM " + ReSaleDistri;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        DashReCustStatusEntity enquiryListEntity = new DashReCustStatusEntity();
                        enquiryListEntity.enq_status = dbCursor.getString(0);
                        enquiryListEntity.tot = dbCursor.getString(1);
                        enquiryListEntity.val = dbCursor.getString(2);
                        enquiryListEntity.other = dbCursor.getString(3);
                        enquiryListEntity.percentage = dbCursor.getString(4);
                        enquiryListEntity.otherPercentage = dbCursor.getString(5);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Passes the enquiries-by-source table's name to DropTables.
     */
    public void DropEnqBySrcTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(EnqBySrc);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Stores one enquiry-source row as six escaped text values.
     */
    public void InsertEnqBySrc_Records(DashEnqBySrcEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+ EnqBySrc+"(enq_src,tot,val,other,percentage,otherPercentage)VALUES('"+
                        escapeSql(data.enq_src)+"','"+
                        escapeSql(data.tot)+"','"+
                        escapeSql(data.val)+"','"+
                        escapeSql(data.other)+"','"+
                        escapeSql(data.percentage)+"','"+
                        escapeSql(data.otherPercentage)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
                // Runs only after executeSQL returns, so a statement that throws is not printed.
                // The catch prints its fixed message instead.
                System.out.println(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Enquiry_By_Sources");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every enquiry-source row into a new entity, in storage order.
     */
    public static ArrayList<DashEnqBySrcEntity> selectEnqBySrcData() {
        Cursor dbCursor = null;
        ArrayList<DashEnqBySrcEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT enq_src,tot,val,other,percentage,otherPercentage FROM " + EnqBySrc;
            // Prints the SELECT text to standard output on every call, before the query runs.
            System.out.println(query);
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        DashEnqBySrcEntity enquiryListEntity = new DashEnqBySrcEntity();
                        enquiryListEntity.enq_src = dbCursor.getString(0);
                        enquiryListEntity.tot = dbCursor.getString(1);
                        enquiryListEntity.val = dbCursor.getString(2);
                        enquiryListEntity.other = dbCursor.getString(3);
                        enquiryListEntity.percentage = dbCursor.getString(4);
                        enquiryListEntity.otherPercentage = dbCursor.getString(5);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }

        return AllDseEnquiryList;

    }

    /**
     * Passes the enquiries-by-activity table's name to DropTables.
     */
    public void DropEnqByActvTable()
    {
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(EnqByActv);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-DropStatisticTable() " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * Stores one activity row as six escaped text values. A null act_name is saved as the text
     * null.
     */
    public void InsertEnqByActv_Records(DashEnqByActvEntity data) {
        try {
            if (data != null) {
                String query = "INSERT  into "+EnqByActv+"(act_name,tot,val,other,percentage,otherPercentage)VALUES('"+
                        escapeSql(data.act_name)+"','"+
                        escapeSql(data.tot)+"','"+
                        escapeSql(data.val)+"','"+
                        escapeSql(data.other)+"','"+
                        escapeSql(data.percentage)+"','"+
                        escapeSql(data.otherPercentage)+"')";

                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(query);
            }
        } catch (Exception e) {
            System.out.println("no such table: T_Enquiry_By_Activity");
            staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertGnrlStatRecords()  " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reads every activity row into a new entity, by the column positions of the SELECT list.
     */
    public static ArrayList<DashEnqByActvEntity> selectEnqByActvData() {
        Cursor dbCursor = null;
        ArrayList<DashEnqByActvEntity> AllDseEnquiryList = new ArrayList<>();
        try {
            String query = null;

            query = "SELECT act_name,tot,val,other,percentage,otherPercentage FROM " + EnqByActv;
            if (query != null) {
                dbCursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
                if (dbCursor != null && dbCursor.getCount() > 0) {
                    dbCursor.moveToFirst();
                    for (int n = 0; n < dbCursor.getCount(); n++) {
                        DashEnqByActvEntity enquiryListEntity = new DashEnqByActvEntity();
                        enquiryListEntity.act_name = dbCursor.getString(0);
                        enquiryListEntity.tot = dbCursor.getString(1);
                        enquiryListEntity.val = dbCursor.getString(2);
                        enquiryListEntity.other = dbCursor.getString(3);
                        enquiryListEntity.percentage = dbCursor.getString(4);
                        enquiryListEntity.otherPercentage = dbCursor.getString(5);


                        AllDseEnquiryList.add(enquiryListEntity);
                        dbCursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectDseRecords() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            if (dbCursor != null) {
                dbCursor.close();
            }
        }
        // Empty when the table has no rows, is missing, or the query fails; callers cannot tell
        // these cases apart.
        return AllDseEnquiryList;
    }
}
