/*
 * Keeps exchange enquiries on the device in two SQLite tables reached through DatabaseHelper: one
 * wide row per enquiry in PAGE_TABLE, and any number of model rows in TABLE_MULTIPLE_ENQ, tied to
 * an enquiry only by the customer mobile number. Each statement is built as one SQL string, with
 * text values passed through EscapeQuotes. Writes run through executeSQL and reads through getSQL,
 * and failures are logged through staticUtilsMethods.LogIt instead of being thrown. The static
 * methods reach the database through the static curContext, which only the constructor sets, so an
 * instance must exist before they are called. The sentToServer and status_flag columns feed the
 * pending and error reads, and the flag updates and ClearErrorLog rewrite them.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * Four members need an instance: the two table creators, GetMultipleEnqData and CheckRecordCount.
 * Every other method is static. All of them get the database the same way, by passing curContext
 * to DatabaseHelper.getDatabaseHelperInstance. No connection or cursor is kept between calls: each
 * method opens its cursor and closes it before returning. The class keeps no other state besides
 * curContext and the table and column name strings.
 */
public class ExchangeEnquiryDBMethods {
    /**
     * Each method reads this name when it builds its SQL string, so every enquiry statement here
     * goes to whatever table the field names at the moment of the call. The create, insert,
     * select, update and drop statements all use it, so they must agree on the one table.
     */
    public static String PAGE_TABLE = "T_Exchange_Enquiry";
    /**
     * Holds one row per model of interest, with no key, no enquiry id and no unique constraint.
     * Only the cust_mobno text links a model row to an enquiry row, so every enquiry stored with
     * the same mobile number shares the same set of model rows.
     */
    public static String TABLE_MULTIPLE_ENQ = "T_Exchange_Enquiry_MUL";
    Cursor curLogin = null;
    /**
     * Static and shared by every instance and every static method. Each constructor call
     * overwrites it, so all later calls use the Context passed to the most recent constructor.
     * Static methods called before any instance is created pass whatever it holds at that time,
     * which starts out as null, to DatabaseHelper.
     */
    static Context curContext;

    /**
     * Named here because the three flag updates, the error query and ClearErrorLog all build their
     * SQL from these constants. The create statement spells the same names out as literal text, so
     * a rename must change both places or the table and the queries will disagree.
     */
    public static String COLUMN_STATUS_FLAG = "status_flag";
    public static String COLUMN_SAVE_ERROR_MSG = "save_error_msg";
    /**
     * Only stores the Context in the shared static field. It does not create tables or open the
     * database. Callers still need to run CheckAndCreateTables and CheckAndCreateTables_Mul before
     * any insert or select can find its table.
     */
    public ExchangeEnquiryDBMethods(Context c) {

        curContext = c;
    }

    /**
     * Creates the enquiry table only when the CheckTableExists cursor holds zero in its first
     * column. An existing table is left exactly as it is, so adding a column to this statement
     * changes only new installs. Devices that already have the table keep the old column set, and
     * any statement that names the new column will fail there and be logged. The finally block
     * closes the check cursor on every path, including the error path.
     */
    public void CheckAndCreateTables() {

        Cursor curLocal1 = null;
        String szCreate;

        try {
            curLocal1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .CheckTableExists(PAGE_TABLE);
            // When DatabaseHelper returns no cursor, the method treats the check as inconclusive
            // and creates nothing. Nothing is logged in that case either, so a silent skip here
            // looks the same to callers as a table that already existed.
            if (curLocal1 != null) {
                // The cursor must be positioned on its first row before getInt can read the
                // existence count. A result that is non-zero, for example 1, means the table is
                // present and the create is skipped.
                curLocal1.moveToFirst();
                if (curLocal1.getInt(0) == 0) {
                    // Dates, prices and codes are text columns, and sentToServer is text holding
                    // the words true or false. Reads never depend on this column order, because
                    // each SELECT below names its own columns and maps them by position in that
                    // list. status_flag and save_error_msg start out NULL on insert and are set
                    // only by the UpdateServerSentFlag methods and ClearErrorLog.
                    szCreate = "Create Table "
                            + PAGE_TABLE
                            + " (cust_cd text, cust_name text, cust_address text, cust_mobno text, cust_contactno text, cust_pincode text,"
                            + "cust_village text, cust_block_cd integer, cust_dist_cd integer, cust_state_cd integer,"
                            + "enq_id text, enq_status integer, Landsize text, Crops text, Application text, modelenq integer, qty integer, OfferedPrice text, item_offer_price text, m_NextFollowUpOn text,"
                            + "m_DeliveryOn text, m_serialNo text, m_BuyingOn text, m_PaymentMode integer, m_LostReasonCd integer, m_LostReason text, m_ModelPurchased text, m_Deffer_till text, "
                            + "f_Company_cd integer, m_MfgYear integer,m_Model text, m_ExpectedPrice text, model_sys_cd text, m_email text, f_enq_cat integer, m_enq_dt text, m_LostModelPrice text, m_Deffer_reason text, "
                            + "subenq_cd text, f_sys_cd_dse integer,appln_cd integer, appln_desc text, enqsrc text, enqsrc_cd integer, m_Open_reason text, m_Booking_Reason text, m_Delivery_Reason text, "
                            + "f_sys_cd_model_purchased integer, m_ProposedDeliveryOn text, m_FinalPrice text,m_LostToCompanyCd integer, m_planned_BuyingOn text, m_BookingAmount text, m_CustExpected_Price text, "
                            + "m_Delivery_price text, f_sys_cd_dlr integer, actv_cd integer, actv_dt text, sentToServer text, Unique_id integer, MainEnquiryID text, "
                            + "quickEnquiryUniqueID integer, quickEnquiryServerID text, status_flag integer, save_error_msg text, m_reg_no text, serial_no text)";
                    // The same helper instance runs the DDL. No cursor comes back from it, so the
                    // finally block only needs to close the existence-check cursor.
                    DatabaseHelper.getDatabaseHelperInstance(curContext)
                            .executeSQL(szCreate);
                }
            }
        } catch (Exception ex) {
            // An exception from the check or the create is logged and swallowed. The caller gets
            // no signal, and later statements against a missing table will fail and be logged in
            // their own methods.
            staticUtilsMethods.LogIt("EnquiryDBMethods-CheckAndCreateTables() "
                    + staticUtilsMethods.getStackTrace(ex));
        } finally {
            // Runs on the success path, the skip path and the exception path alike. This keeps the
            // existence-check cursor from staying open after the method returns.
            if (curLocal1 != null) {
                curLocal1.close();
            }
        }
    }
    /**
     * Follows the same check-then-create steps as CheckAndCreateTables, but for the model table.
     * This table has five columns and no primary key, so it accepts duplicate rows. The methods
     * below add rows, and only InsertUpdateEnquiry deletes them, by mobile number. An existing
     * table is left unchanged.
     */
    public void CheckAndCreateTables_Mul() {

        Cursor curLocal1 = null;
        String szCreate;

        try {
            curLocal1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .CheckTableExists(TABLE_MULTIPLE_ENQ);
            if (curLocal1 != null) {
                curLocal1.moveToFirst();
                // A zero in the first column means the model table is absent. Any non-zero count
                // leaves the existing table and all its rows in place.
                if (curLocal1.getInt(0) == 0) {
                    szCreate = "Create Table "
                            + TABLE_MULTIPLE_ENQ
                            + " (cust_mobno text, model_interested integer, sub_variant integer, p_Offered_Price text, cust_expect_price text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext)
                            .executeSQL(szCreate);
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryDBMethods-CheckAndCreateTables() "
                    + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curLocal1 != null) {
                curLocal1.close();
            }
        }
    }

    /**
     * Appends one model row for the given mobile number without checking for an existing one.
     * Calling it twice with the same values leaves two identical rows. For example, mobile
     * "12345", model 12, sub-variant 3, offered "1500" and expected "1400" give
     * VALUES('12345',12,3,'1500','1400'). A null mobile number comes back from EscapeQuotes as
     * null, and Java string concatenation then writes the text 'null'.
     */
    public static void InsertEnquiryRecords_MUL(
            ProductEnquiredEntity productEnquiredEntity, String mobileno) {
        String insertSql = null;
        try {
            // A null entity makes the call a silent no-op. The mobile number itself is not
            // checked.
            if (productEnquiredEntity != null) {
                // The two ids are concatenated unquoted, so they land in the integer columns as
                // numbers. The two prices are quoted and stored as text, with any single quote
                // doubled by EscapeQuotes.
                insertSql = "INSERT INTO "
                        + TABLE_MULTIPLE_ENQ
                        + "(cust_mobno , model_interested , sub_variant, p_Offered_Price , cust_expect_price ) VALUES('"
                        + EscapeQuotes(mobileno)
                        + "',"
                        + productEnquiredEntity.modelInterested
                        + ","
                        + productEnquiredEntity.subModelInterested + ",'"
                        + EscapeQuotes(productEnquiredEntity.offeredPrice) + "','"
                        + EscapeQuotes(productEnquiredEntity.customerExpectedPrice)
                        + "')";

                // Insert record to DB
                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(insertSql);
            }

        } catch (Exception ex) {
            // Errors are logged under a tag naming the enquiry insert. The caller cannot tell that
            // the model row was not written.
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-InsertEnquiryRecords() "
                            + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Returns the model rows stored under one mobile number, in whatever order SQLite yields them,
     * because the query has no ORDER BY. The list is never null. It is empty when nothing matches,
     * when getSQL returns null, or when an error strikes before the first row. The mobile number
     * is matched by exact text equality, so "12345" and " 12345" select different rows.
     */
    public ArrayList<ProductEnquiredEntity> GetMultipleEnqData(String mobileNo)
    {
        Cursor curL1=null;
        String szSQL=null;
        ArrayList<ProductEnquiredEntity> arr = new ArrayList<ProductEnquiredEntity>();
        try
        {
            // The mobile number is escaped the same way as on insert. Passing null therefore
            // searches for the text 'null', which matches only rows inserted with a null mobile
            // number.
            szSQL = "SELECT model_interested,sub_variant, p_Offered_Price, cust_expect_price FROM " + TABLE_MULTIPLE_ENQ + " where cust_mobno = '" +
                    EscapeQuotes(mobileNo) +"' ";



            if (szSQL != null) {
                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);
                if (curL1 != null) {
                    // A result with no rows is printed through SysOutPrint together with the full
                    // query, and an empty list is returned.
                    if (curL1.getCount() > 0) {
                        curL1.moveToFirst();
                        // Walks the cursor exactly getCount times, moving forward once per pass
                        // after moveToFirst. Every matching row is read once, in cursor order.
                        for (int i = 0; i < curL1.getCount(); i++) {
                            ProductEnquiredEntity info=new ProductEnquiredEntity();
                            // The indexes follow the SELECT list: 0 is model_interested, 1 is
                            // sub_variant, 2 is the offered price and 3 is the expected price.
                            // Reordering that list means renumbering these reads.
                            info.modelInterested=curL1.getInt(0);
                            info.subModelInterested=curL1.getInt(1);
                            info.offeredPrice=(curL1.getString(2));
                            info.customerExpectedPrice=(curL1.getString(3));
                            arr.add(info);
                            curL1.moveToNext();
                        }
                    } else {
                        staticUtilsMethods.SysOutPrint("No Record: " + szSQL);
                    }
                }
            }
        }catch(Exception e){
            // If a read fails partway through, the rows already added stay in the returned list,
            // so a caller can get a partial result that looks complete.
            staticUtilsMethods
                    .LogIt("CloseComplaintDBMethods-SelectRecords_ComplaintSync() "
                            + staticUtilsMethods.getStackTrace(e));
        } finally {
            // Closes the cursor whether the loop finished, found nothing, or threw.
            if(curL1!=null) {
                curL1.close();
            }
        }
        return arr;
    }
    /**
     * Counts every row in the enquiry table, whatever its sentToServer or status_flag value.
     * Returns 0 when getSQL gives no cursor or the query throws, so a return of 0 does not prove
     * the table is empty or even present.
     */
    public int CheckRecordCount() {

        Cursor curLocal1 = null;
        String szCheck = "SELECT count(*) FROM " + PAGE_TABLE;
        int nCount = 0;

        try {
            curLocal1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL(szCheck);
            // The early return still passes through the finally block, but curLocal1 is null
            // there, so nothing is closed.
            if (curLocal1 == null) {
                return nCount;
            } else {
                // count(*) always yields exactly one row, so moving to the first row and reading
                // column 0 gives the total. With three stored enquiries, nCount becomes 3.
                curLocal1.moveToFirst();
                nCount = curLocal1.getInt(0);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryDBMethods-CheckRecordCount() "
                    + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curLocal1 != null) {
                curLocal1.close();
            }
        }
        return nCount;
    }

    /**
     * Counts enquiry rows whose quickEnquiryUniqueID equals the entity's value.
     * InsertUpdateEnquiry uses a result above zero to choose the quick-enquiry update. The SQL
     * string is built before the try block, so a null pageInfo throws a NullPointerException to
     * the caller instead of being logged. A failed query returns 0, which the caller reads as the
     * record being absent.
     */
    public static int CheckRecordPresentAsQuickEnq(EnquiryEntity pageInfo) {

        Cursor curLocal1 = null;
        // The id is concatenated unquoted and compared numerically. For example, id 42 gives WHERE
        // quickEnquiryUniqueID=42.
        String szCheck = "SELECT count(*) FROM " + PAGE_TABLE + " "
                + "WHERE quickEnquiryUniqueID=" + pageInfo.quickEnquiryUniqueID ;
        int nCount = 0;

        try {
            curLocal1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL(szCheck);
            if (curLocal1 == null) {
                return nCount;
            } else {
                curLocal1.moveToFirst();
                nCount = curLocal1.getInt(0);
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-CheckRecordPresentAsQuickEnq() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curLocal1 != null) {
                curLocal1.close();
            }
        }
        return nCount;
    }
    /**
     * Counts rows that match both Unique_id and subenq_cd, which together form the key for
     * enquiries that are not quick enquiries. As in the quick check, a null pageInfo throws before
     * the try block, and a failed query returns 0.
     */
    public static int CheckRecordPresent(EnquiryEntity pageInfo) {

        Cursor curLocal1 = null;
        // For example, Unique_id 7 and subenq_cd "A'1" give WHERE Unique_id=7 AND
        // subenq_cd='A''1'. A null subenq_cd becomes the text 'null', which is the value the
        // insert writes for a null subenq_cd, so the check still finds that row.
        String szCheck = "SELECT count(*) FROM " + PAGE_TABLE + " "
                + "WHERE Unique_id=" + pageInfo.Unique_id
                + " AND subenq_cd='" + EscapeQuotes(pageInfo.subenq_cd) + "'";
        int nCount = 0;

        try {
            curLocal1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                    .getSQL(szCheck);
            if (curLocal1 == null) {
                return nCount;
            } else {
                curLocal1.moveToFirst();
                nCount = curLocal1.getInt(0);
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-CheckRecordPresent() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curLocal1 != null) {
                curLocal1.close();
            }
        }
        return nCount;
    }

    /**
     * Writes one enquiry row with every column except status_flag and save_error_msg, which stay
     * NULL. It does not check for an existing row; InsertUpdateEnquiry makes that choice. Text
     * fields are quoted after EscapeQuotes, so a null text field is stored as the text 'null'.
     * Numeric fields are concatenated bare. sentToServer is written as the word true or false. A
     * failure is logged and the caller continues as if the row was written.
     */
    public static void InsertEnquiryRecords(EnquiryEntity pageInfo) {
        String insertSql = null;
        try {
            // A null entity skips the insert silently. The error log is not written in that case.
            if (pageInfo != null) {
                // The VALUES list must stay in the same order as the column list above it. Each
                // quote pair opened with "','" or "'," closes the previous value. For example,
                // cust_name "it's" lands as 'it''s' and qty 2 lands as 2, with no quotes.
                insertSql = "INSERT INTO "
                        + PAGE_TABLE
                        + "(cust_cd , cust_name , cust_address , cust_mobno , cust_contactno , "
                        + "cust_pincode ,cust_village , cust_block_cd , cust_dist_cd, cust_state_cd ,"
                        + " enq_id , enq_status , Landsize , Crops , Application , modelenq ,"
                        + " qty , OfferedPrice , item_offer_price , m_NextFollowUpOn,  m_DeliveryOn ,"
                        + " m_serialNo , m_BuyingOn , m_PaymentMode , m_LostReasonCd , m_LostReason ,"
                        + " m_ModelPurchased , m_Deffer_till , f_Company_cd , m_MfgYear , m_Model ,"
                        + " m_ExpectedPrice , model_sys_cd , m_email , f_enq_cat , m_enq_dt , "
                        + "m_LostModelPrice , m_Deffer_reason , subenq_cd , f_sys_cd_dse , appln_cd ,"
                        + " appln_desc , enqsrc , enqsrc_cd , m_Open_reason , m_Booking_Reason ,"
                        + " m_Delivery_Reason , f_sys_cd_model_purchased , m_ProposedDeliveryOn , "
                        + "m_FinalPrice , m_LostToCompanyCd , m_planned_BuyingOn , m_BookingAmount ,"
                        + " m_CustExpected_Price , m_Delivery_price , f_sys_cd_dlr , actv_cd , actv_dt , "
                        + "sentToServer , Unique_id, MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID, m_reg_no ,serial_no ) "
                        + "VALUES('"
                        + EscapeQuotes(pageInfo.cust_cd)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_name)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_address)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_mobno)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_contactno)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_pincode)
                        + "','"
                        + EscapeQuotes(pageInfo.cust_village)
                        + "',"
                        + pageInfo.cust_block_cd
                        + ","
                        + pageInfo.cust_dist_cd
                        + ","
                        + pageInfo.cust_state_cd
                        + ",'"
                        + EscapeQuotes(pageInfo.enq_id)
                        + "',"
                        + pageInfo.enq_status
                        + ",'"
                        + EscapeQuotes(pageInfo.Landsize)
                        + "','"
                        + EscapeQuotes(pageInfo.Crops)
                        + "','"

                        + EscapeQuotes(pageInfo.Application)
                        + "',"
                        + pageInfo.modelenq
                        + ","
                        + pageInfo.qty
                        + ",'"
                        + EscapeQuotes(pageInfo.OfferedPrice)
                        + "','"
                        + EscapeQuotes(pageInfo.item_offer_price)
                        + "','"
                        + EscapeQuotes(pageInfo.m_NextFollowUpOn)
                        + "','"
                        + EscapeQuotes(pageInfo.m_DeliveryOn)
                        + "','"
                        + EscapeQuotes(pageInfo.m_serialNo)
                        + "','"
                        + EscapeQuotes(pageInfo.m_BuyingOn)
                        + "',"
                        + pageInfo.m_PaymentMode
                        + ","
                        + pageInfo.m_LostReasonCd
                        + ",'"
                        + EscapeQuotes(pageInfo.m_LostReason)
                        + "','"
                        + EscapeQuotes(pageInfo.m_ModelPurchased)
                        + "','"
                        + EscapeQuotes(pageInfo.m_Deffer_till)
                        + "',"
                        + pageInfo.f_Company_cd
                        + ","
                        + pageInfo.m_MfgYear
                        + ",'"
                        + EscapeQuotes(pageInfo.m_Model)
                        + "','"
                        + EscapeQuotes(pageInfo.m_ExpectedPrice)
                        + "','"
                        + EscapeQuotes(pageInfo.model_sys_cd)
                        + "','"
                        + EscapeQuotes(pageInfo.m_email)
                        + "',"
                        + pageInfo.f_enq_cat
                        + ",'"
                        + EscapeQuotes(pageInfo.m_enq_dt)
                        + "','"
                        + EscapeQuotes(pageInfo.m_LostModelPrice)
                        + "','"
                        + EscapeQuotes(pageInfo.m_Deffer_reason)
                        + "','"
                        + EscapeQuotes(pageInfo.subenq_cd)
                        + "',"
                        + pageInfo.f_sys_cd_dse
                        + ","
                        + pageInfo.appln_cd
                        + ",'"
                        + EscapeQuotes(pageInfo.appln_desc)
                        + "','"
                        + EscapeQuotes(pageInfo.enqsrc)
                        + "',"
                        + pageInfo.enqsrc_cd
                        + ",'"
                        + EscapeQuotes(pageInfo.m_Open_reason)
                        + "','"
                        + EscapeQuotes(pageInfo.m_Booking_Reason)
                        + "','"
                        + EscapeQuotes(pageInfo.m_Delivery_Reason)
                        + "',"
                        + pageInfo.f_sys_cd_model_purchased
                        + ",'"
                        + EscapeQuotes(pageInfo.m_ProposedDeliveryOn)
                        + "','"
                        + EscapeQuotes(pageInfo.m_FinalPrice)
                        + "',"
                        + pageInfo.m_LostToCompanyCd
                        + ",'"
                        + EscapeQuotes(pageInfo.m_planned_BuyingOn)
                        + "','"
                        + EscapeQuotes(pageInfo.m_BookingAmount)
                        + "','"
                        + EscapeQuotes(pageInfo.m_CustExpected_Price)
                        + "','"
                        + EscapeQuotes(pageInfo.m_Delivery_price)
                        + "',"
                        + pageInfo.f_sys_cd_dlr
                        + ","
                        + pageInfo.actv_cd
                        + ",'"
                        + EscapeQuotes(pageInfo.actv_dt)
                        + "','"
                        + (pageInfo.sentToServer?"true":"false") + "'," + pageInfo.Unique_id + ",'"

                        + EscapeQuotes(pageInfo.MainEnquiryID) + "'," + pageInfo.quickEnquiryUniqueID + ",'"
                        + EscapeQuotes(pageInfo.quickEnquiryServerID) + "','"
                        + EscapeQuotes(pageInfo.m_reg_no) + "','"
                        + EscapeQuotes(pageInfo.serial_no) + "'"
                        + ")";

                // Insert record to DB
                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(insertSql);
            }

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-InsertEnquiryRecords() "
                            + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Drops only the enquiry table, through DatabaseHelper.DropTables. The model table and its
     * rows stay in place. CheckAndCreateTables has to run again before any enquiry insert or
     * select can succeed. Errors are logged and not returned.
     */
    public static void DropTable() {
        try {
            DatabaseHelper
                    .getDatabaseHelperInstance(curContext)
                    .DropTables(
                            ExchangeEnquiryDBMethods.PAGE_TABLE);

        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-DropTable() "
                            + staticUtilsMethods.getStackTrace(ex));

        }
    }

    /**
     * Reads the enquiry keyed by Unique_id and subenq_cd into a new entity. It returns null when
     * nothing matches, when getSQL returns null, or when an error occurs before the first row. The
     * SELECT leaves out MainEnquiryID, m_reg_no, serial_no, status_flag and save_error_msg, so
     * those keep the values a new EnquiryEntity starts with. Stored 'null' text is returned as the
     * string "null", not as null.
     */
    public static EnquiryEntity SelectEnquiryRecord(int UniqueId, String subEnqCd) {
        Cursor curL1 = null;
        String szSQL = null;
        EnquiryEntity pageInfo = null;
        try {
            // The WHERE clause uses the same key as CheckRecordPresent and UpdateEnquiryRecord,
            // escaping subEnqCd the same way, so all three find the same row.
            szSQL = "SELECT cust_cd, cust_name, cust_address, cust_mobno, cust_contactno, cust_pincode,"
                    + "cust_village, cust_block_cd, cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, Crops, Application, "
                    + "modelenq, qty, OfferedPrice, item_offer_price, m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, "
                    + "m_BuyingOn, m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, m_Deffer_till, f_Company_cd, "
                    + "m_MfgYear, m_Model, m_ExpectedPrice, model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, m_Deffer_reason, subenq_cd, "
                    + "f_sys_cd_dse, appln_cd, appln_desc, enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, "
                    + "m_ProposedDeliveryOn, m_FinalPrice, m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
                    + "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer, Unique_id, quickEnquiryUniqueID, quickEnquiryServerID FROM " + PAGE_TABLE
                    + " WHERE Unique_id=" + UniqueId + " AND subenq_cd='" + EscapeQuotes(subEnqCd)
                    + "'";

            if (szSQL != null) {

                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);

                if (curL1 != null) {
                    if (curL1.getCount() > 0) {
                        curL1.moveToFirst();

                        // Each pass creates a new entity, so when several rows share the key, only
                        // the last one read is returned.
                        for (int i = 0; i < curL1.getCount(); i++) {
                            pageInfo = new EnquiryEntity();

                            // The indexes 0 to 61 follow this method's SELECT list. They differ
                            // from SelectEnquiryRecordByEnquiryID from index 60 on, because
                            // MainEnquiryID is not selected here.
                            pageInfo.cust_cd = curL1.getString(0);
                            pageInfo.cust_name = curL1.getString(1);
                            pageInfo.cust_address = curL1.getString(2);
                            pageInfo.cust_mobno = curL1.getString(3);
                            pageInfo.cust_contactno = curL1.getString(4);
                            pageInfo.cust_pincode = curL1.getString(5);
                            pageInfo.cust_village = curL1.getString(6);
                            pageInfo.cust_block_cd = curL1.getInt(7);
                            pageInfo.cust_dist_cd = curL1.getInt(8);
                            pageInfo.cust_state_cd = curL1.getInt(9);
                            pageInfo.enq_id = curL1.getString(10);
                            pageInfo.enq_status = curL1.getInt(11);
                            pageInfo.Landsize = curL1.getString(12);
                            pageInfo.Crops = curL1.getString(13);


                            pageInfo.Application = curL1.getString(14);
                            pageInfo.modelenq = curL1.getInt(15);
                            pageInfo.qty = curL1.getInt(16);
                            pageInfo.OfferedPrice = curL1.getString(17);
                            pageInfo.item_offer_price = curL1.getString(18);
                            pageInfo.m_NextFollowUpOn = curL1.getString(19);
                            pageInfo.m_DeliveryOn = curL1.getString(20);
                            pageInfo.m_serialNo = curL1.getString(21);
                            pageInfo.m_BuyingOn = curL1.getString(22);
                            pageInfo.m_PaymentMode = curL1.getInt(23);
                            pageInfo.m_LostReasonCd = curL1.getInt(24);
                            pageInfo.m_LostReason = curL1.getString(25);
                            pageInfo.m_ModelPurchased = curL1.getString(26);
                            pageInfo.m_Deffer_till = curL1.getString(27);
                            pageInfo.f_Company_cd = curL1.getInt(28);
                            pageInfo.m_MfgYear = curL1.getInt(29);
                            pageInfo.m_Model = curL1.getString(30);
                            pageInfo.m_ExpectedPrice = curL1.getString(31);
                            pageInfo.model_sys_cd = curL1.getString(32);
                            pageInfo.m_email = curL1.getString(33);
                            pageInfo.f_enq_cat = curL1.getInt(34);
                            pageInfo.m_enq_dt = curL1.getString(35);
                            pageInfo.m_LostModelPrice = curL1.getString(36);
                            pageInfo.m_Deffer_reason = curL1.getString(37);
                            pageInfo.subenq_cd = curL1.getString(38);
                            pageInfo.f_sys_cd_dse = curL1.getInt(39);

                            pageInfo.appln_cd = curL1.getInt(40);
                            pageInfo.appln_desc = curL1.getString(41);
                            pageInfo.enqsrc = curL1.getString(42);
                            pageInfo.enqsrc_cd = curL1.getInt(43);
                            pageInfo.m_Open_reason = curL1.getString(44);
                            pageInfo.m_Booking_Reason = curL1.getString(45);
                            pageInfo.m_Delivery_Reason = curL1.getString(46);
                            pageInfo.f_sys_cd_model_purchased = curL1.getInt(47);
                            pageInfo.m_ProposedDeliveryOn = curL1.getString(48);
                            pageInfo.m_FinalPrice = curL1.getString(49);
                            pageInfo.m_LostToCompanyCd = curL1.getInt(50);
                            pageInfo.m_planned_BuyingOn = curL1.getString(51);
                            pageInfo.m_BookingAmount = curL1.getString(52);
                            pageInfo.m_CustExpected_Price = curL1.getString(53);
                            pageInfo.m_Delivery_price = curL1.getString(54);
                            pageInfo.f_sys_cd_dlr = curL1.getInt(55);
                            pageInfo.actv_cd = curL1.getInt(56);
                            pageInfo.actv_dt = curL1.getString(57);
                            // Any capitalisation of true counts as sent. The column is always
                            // written as 'true' or 'false' by the methods here, so other text
                            // reads as not sent.
                            pageInfo.sentToServer = curL1.getString(58).equalsIgnoreCase("true");
                            pageInfo.Unique_id = curL1.getInt(59);
                            pageInfo.quickEnquiryUniqueID = curL1.getInt(60);
                            pageInfo.quickEnquiryServerID = curL1.getString(61);


                            curL1.moveToNext();
                        }
                    } else {
                        // Reached when the query matched no rows, with pageInfo still null. The
                        // finally block still closes the cursor before this returns.
                        return pageInfo;
                    }
                }

                // Returning from inside the try still runs the finally block, so the cursor is
                // closed before the caller gets the entity.
                return pageInfo;
            }
        } catch (Exception ex) {
            // If a read fails after some fields are set, the entity filled so far is returned at
            // the end with its later fields left unset. Callers cannot tell this from a full read.
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-SelectEnquiryRecord() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curL1 != null) {
                curL1.close();
            }
            // Only clears local variables after the close. The returned entity is not affected.
            curL1 = null;
            szSQL = null;
        }
        return pageInfo;
    }
    /**
     * Reads one not-yet-sent enquiry by Unique_id and MainEnquiryID. The filter
     * sentToServer='false' makes this return null once a flag update has marked the row sent. This
     * SELECT covers 65 columns and includes MainEnquiryID, m_reg_no and serial_no, but not
     * status_flag or save_error_msg. As in SelectEnquiryRecord, the last matching row wins, and
     * any row read halfway before an error is still returned.
     */
    public static EnquiryEntity SelectEnquiryRecordByEnquiryID(int UniqueId, String MainEnquiryID) {
        Cursor curL1 = null;
        String szSQL = null;
        EnquiryEntity pageInfo = null;
        try {
            // MainEnquiryID is escaped and quoted just as UpdateServerSentFlagByEnquiryID does it,
            // so the read and the flag update use the same key.
            szSQL = "SELECT cust_cd, cust_name, cust_address, cust_mobno, cust_contactno, cust_pincode,"
                    + "cust_village, cust_block_cd, cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, Crops, Application, "
                    + "modelenq, qty, OfferedPrice, item_offer_price, m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, "
                    + "m_BuyingOn, m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, m_Deffer_till, f_Company_cd, "
                    + "m_MfgYear, m_Model, m_ExpectedPrice, model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, m_Deffer_reason, subenq_cd, "
                    + "f_sys_cd_dse, appln_cd, appln_desc, enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, "
                    + "m_ProposedDeliveryOn, m_FinalPrice, m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
                    + "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer, Unique_id, MainEnquiryID, " +
                    "quickEnquiryUniqueID, quickEnquiryServerID, m_reg_no ,serial_no  FROM " + PAGE_TABLE
                    + " WHERE Unique_id=" + UniqueId + " AND MainEnquiryID='" + EscapeQuotes(MainEnquiryID)
                    + "' AND sentToServer='false'";

            if (szSQL != null) {

                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);

                if (curL1 != null) {
                    if (curL1.getCount() > 0) {
                        curL1.moveToFirst();

                        // Builds a new entity for each matched row and keeps only the last one.
                        // Normally only one unsent row shares this Unique_id and MainEnquiryID.
                        for (int i = 0; i < curL1.getCount(); i++) {
                            pageInfo = new EnquiryEntity();

                            pageInfo.cust_cd = curL1.getString(0);
                            pageInfo.cust_name = curL1.getString(1);
                            pageInfo.cust_address = curL1.getString(2);
                            pageInfo.cust_mobno = curL1.getString(3);
                            pageInfo.cust_contactno = curL1.getString(4);
                            pageInfo.cust_pincode = curL1.getString(5);
                            pageInfo.cust_village = curL1.getString(6);
                            pageInfo.cust_block_cd = curL1.getInt(7);
                            pageInfo.cust_dist_cd = curL1.getInt(8);
                            pageInfo.cust_state_cd = curL1.getInt(9);
                            pageInfo.enq_id = curL1.getString(10);
                            pageInfo.enq_status = curL1.getInt(11);
                            pageInfo.Landsize = curL1.getString(12);
                            pageInfo.Crops = curL1.getString(13);


                            pageInfo.Application = curL1.getString(14);
                            pageInfo.modelenq = curL1.getInt(15);
                            pageInfo.qty = curL1.getInt(16);
                            pageInfo.OfferedPrice = curL1.getString(17);
                            pageInfo.item_offer_price = curL1.getString(18);
                            pageInfo.m_NextFollowUpOn = curL1.getString(19);
                            pageInfo.m_DeliveryOn = curL1.getString(20);
                            pageInfo.m_serialNo = curL1.getString(21);
                            pageInfo.m_BuyingOn = curL1.getString(22);
                            pageInfo.m_PaymentMode = curL1.getInt(23);
                            pageInfo.m_LostReasonCd = curL1.getInt(24);
                            pageInfo.m_LostReason = curL1.getString(25);
                            pageInfo.m_ModelPurchased = curL1.getString(26);
                            pageInfo.m_Deffer_till = curL1.getString(27);
                            pageInfo.f_Company_cd = curL1.getInt(28);
                            pageInfo.m_MfgYear = curL1.getInt(29);
                            pageInfo.m_Model = curL1.getString(30);
                            pageInfo.m_ExpectedPrice = curL1.getString(31);
                            pageInfo.model_sys_cd = curL1.getString(32);
                            pageInfo.m_email = curL1.getString(33);
                            pageInfo.f_enq_cat = curL1.getInt(34);
                            pageInfo.m_enq_dt = curL1.getString(35);
                            pageInfo.m_LostModelPrice = curL1.getString(36);
                            pageInfo.m_Deffer_reason = curL1.getString(37);
                            pageInfo.subenq_cd = curL1.getString(38);
                            pageInfo.f_sys_cd_dse = curL1.getInt(39);

                            pageInfo.appln_cd = curL1.getInt(40);
                            pageInfo.appln_desc = curL1.getString(41);
                            pageInfo.enqsrc = curL1.getString(42);
                            pageInfo.enqsrc_cd = curL1.getInt(43);
                            pageInfo.m_Open_reason = curL1.getString(44);
                            pageInfo.m_Booking_Reason = curL1.getString(45);
                            pageInfo.m_Delivery_Reason = curL1.getString(46);
                            pageInfo.f_sys_cd_model_purchased = curL1.getInt(47);
                            pageInfo.m_ProposedDeliveryOn = curL1.getString(48);
                            pageInfo.m_FinalPrice = curL1.getString(49);
                            pageInfo.m_LostToCompanyCd = curL1.getInt(50);
                            pageInfo.m_planned_BuyingOn = curL1.getString(51);
                            pageInfo.m_BookingAmount = curL1.getString(52);
                            pageInfo.m_CustExpected_Price = curL1.getString(53);
                            pageInfo.m_Delivery_price = curL1.getString(54);
                            pageInfo.f_sys_cd_dlr = curL1.getInt(55);
                            pageInfo.actv_cd = curL1.getInt(56);
                            pageInfo.actv_dt = curL1.getString(57);
                            pageInfo.sentToServer = curL1.getString(58).equalsIgnoreCase("true");
                            pageInfo.Unique_id = curL1.getInt(59);
                            // Index 60 here is MainEnquiryID, so quickEnquiryUniqueID and the
                            // fields after it sit one place later than in SelectEnquiryRecord.
                            pageInfo.MainEnquiryID = curL1.getString(60);
                            pageInfo.quickEnquiryUniqueID = curL1.getInt(61);
                            pageInfo.quickEnquiryServerID = curL1.getString(62);
                            pageInfo.m_reg_no = curL1.getString(63);
                            pageInfo.serial_no = curL1.getString(64);

                            curL1.moveToNext();
                        }
                    } else {
                        return pageInfo;
                    }
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-SelectEnquiryRecord() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curL1 != null) {
                curL1.close();
            }
            curL1 = null;
            szSQL = null;
        }
        return pageInfo;
    }
    /**
     * Returns every enquiry row, sent or not, with no filter and no ORDER BY. Unlike the pending
     * and error reads, it returns null rather than an empty list when there are no rows, when
     * getSQL returns null, or when an error occurs before the list is made. m_reg_no, serial_no,
     * status_flag and save_error_msg are not selected.
     */
    public static ArrayList<EnquiryEntity> SelectEnquiryRecords() {
        Cursor curL1 = null;
        String szSQL = null;
        ArrayList<EnquiryEntity> pageInfoArr = null;
        EnquiryEntity pageInfo = new EnquiryEntity();
        try {
            szSQL = "SELECT cust_cd, cust_name, cust_address, cust_mobno, cust_contactno, cust_pincode,"
                    + "cust_village, cust_block_cd, cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, Crops, Application, "
                    + "modelenq, qty, OfferedPrice, item_offer_price, m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, "
                    + "m_BuyingOn, m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, m_Deffer_till, f_Company_cd, "
                    + "m_MfgYear, m_Model, m_ExpectedPrice, model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, m_Deffer_reason, subenq_cd, "
                    + "f_sys_cd_dse, appln_cd, appln_desc, enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, "
                    + "m_ProposedDeliveryOn, m_FinalPrice, m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
                    + "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer, Unique_id," +
                    "MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID FROM " + PAGE_TABLE;

            if (szSQL != null) {

                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);

                if (curL1 != null) {
                    if (curL1.getCount() > 0) {
                        // The list is created only once at least one row exists. This is why an
                        // empty table gives null instead of an empty list.
                        pageInfoArr = new ArrayList<EnquiryEntity>();
                        curL1.moveToFirst();

                        // Each row gets its own new entity before it is added. Reusing one
                        // instance would leave the list holding several references to the same
                        // last row.
                        for (int i = 0; i < curL1.getCount(); i++) {
                            pageInfo = new EnquiryEntity();
                            pageInfo.cust_cd = curL1.getString(0);
                            pageInfo.cust_name = curL1.getString(1);
                            pageInfo.cust_address = curL1.getString(2);
                            pageInfo.cust_mobno = curL1.getString(3);
                            pageInfo.cust_contactno = curL1.getString(4);
                            pageInfo.cust_pincode = curL1.getString(5);
                            pageInfo.cust_village = curL1.getString(6);
                            pageInfo.cust_block_cd = curL1.getInt(7);
                            pageInfo.cust_dist_cd = curL1.getInt(8);
                            pageInfo.cust_state_cd = curL1.getInt(9);
                            pageInfo.enq_id = curL1.getString(10);
                            pageInfo.enq_status = curL1.getInt(11);
                            pageInfo.Landsize = curL1.getString(12);
                            pageInfo.Crops = curL1.getString(13);


                            pageInfo.Application = curL1.getString(14);
                            pageInfo.modelenq = curL1.getInt(15);
                            pageInfo.qty = curL1.getInt(16);
                            pageInfo.OfferedPrice = curL1.getString(17);
                            pageInfo.item_offer_price = curL1.getString(18);
                            pageInfo.m_NextFollowUpOn = curL1.getString(19);
                            pageInfo.m_DeliveryOn = curL1.getString(20);
                            pageInfo.m_serialNo = curL1.getString(21);
                            pageInfo.m_BuyingOn = curL1.getString(22);
                            pageInfo.m_PaymentMode = curL1.getInt(23);
                            pageInfo.m_LostReasonCd = curL1.getInt(24);
                            pageInfo.m_LostReason = curL1.getString(25);
                            pageInfo.m_ModelPurchased = curL1.getString(26);
                            pageInfo.m_Deffer_till = curL1.getString(27);
                            pageInfo.f_Company_cd = curL1.getInt(28);
                            pageInfo.m_MfgYear = curL1.getInt(29);
                            pageInfo.m_Model = curL1.getString(30);
                            pageInfo.m_ExpectedPrice = curL1.getString(31);
                            pageInfo.model_sys_cd = curL1.getString(32);
                            pageInfo.m_email = curL1.getString(33);
                            pageInfo.f_enq_cat = curL1.getInt(34);
                            pageInfo.m_enq_dt = curL1.getString(35);
                            pageInfo.m_LostModelPrice = curL1.getString(36);
                            pageInfo.m_Deffer_reason = curL1.getString(37);
                            pageInfo.subenq_cd = curL1.getString(38);
                            pageInfo.f_sys_cd_dse = curL1.getInt(39);

                            pageInfo.appln_cd = curL1.getInt(40);
                            pageInfo.appln_desc = curL1.getString(41);
                            pageInfo.enqsrc = curL1.getString(42);
                            pageInfo.enqsrc_cd = curL1.getInt(43);
                            pageInfo.m_Open_reason = curL1.getString(44);
                            pageInfo.m_Booking_Reason = curL1.getString(45);
                            pageInfo.m_Delivery_Reason = curL1.getString(46);
                            pageInfo.f_sys_cd_model_purchased = curL1.getInt(47);
                            pageInfo.m_ProposedDeliveryOn = curL1.getString(48);
                            pageInfo.m_FinalPrice = curL1.getString(49);
                            pageInfo.m_LostToCompanyCd = curL1.getInt(50);
                            pageInfo.m_planned_BuyingOn = curL1.getString(51);
                            pageInfo.m_BookingAmount = curL1.getString(52);
                            pageInfo.m_CustExpected_Price = curL1.getString(53);
                            pageInfo.m_Delivery_price = curL1.getString(54);
                            pageInfo.f_sys_cd_dlr = curL1.getInt(55);
                            pageInfo.actv_cd = curL1.getInt(56);
                            pageInfo.actv_dt = curL1.getString(57);
                            pageInfo.sentToServer = curL1.getString(58).equalsIgnoreCase("true");
                            pageInfo.Unique_id = curL1.getInt(59);
                            pageInfo.MainEnquiryID = curL1.getString(60);
                            pageInfo.quickEnquiryUniqueID = curL1.getInt(61);
                            pageInfo.quickEnquiryServerID = curL1.getString(62);

                            // Adding before moveToNext keeps the list in cursor order. A failure
                            // on a later row leaves the earlier rows in the list that is returned.
                            pageInfoArr.add(pageInfo);
                            curL1.moveToNext();
                        }
                    }

                }
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-SelectEnquiryRecords() "
                            + staticUtilsMethods.getStackTrace(ex));
        } finally {
            if (curL1 != null) {
                curL1.close();
            }
            curL1 = null;
            szSQL = null;
        }
        return pageInfoArr;
    }
    /**
     * Overwrites every column the insert writes, except Unique_id, on all rows with this
     * quickEnquiryUniqueID. The WHERE uses the same id that the SET writes, so the key never
     * changes here. status_flag and save_error_msg are left as they are. A null pageInfo skips
     * silently. When no row matches, SQLite changes nothing and no error is raised, so
     * InsertUpdateEnquiry checks for the row first.
     */
    public static void UpdateQuickEnquiryRecord(EnquiryEntity pageInfo) {
        String szSQL = null;
        try {
            if (pageInfo != null) {
                // Update the record
                szSQL = "UPDATE "
                        + PAGE_TABLE + " SET "
                        + "cust_cd='"
                        + EscapeQuotes(pageInfo.cust_cd)
                        + "',cust_name='"
                        + EscapeQuotes(pageInfo.cust_name)
                        + "',cust_address='"
                        + EscapeQuotes(pageInfo.cust_address)
                        + "',cust_mobno='"
                        + EscapeQuotes(pageInfo.cust_mobno)
                        + "',cust_contactno='"
                        + EscapeQuotes(pageInfo.cust_contactno)
                        + "',cust_pincode='"
                        + EscapeQuotes(pageInfo.cust_pincode)
                        + "',cust_village='"
                        + EscapeQuotes(pageInfo.cust_village)
                        + "',cust_block_cd="
                        + pageInfo.cust_block_cd
                        + ",cust_dist_cd="
                        + pageInfo.cust_dist_cd
                        + ",cust_state_cd="
                        + pageInfo.cust_state_cd
                        + ",enq_id='"
                        + EscapeQuotes(pageInfo.enq_id)
                        + "',enq_status="
                        + pageInfo.enq_status
                        + ",Landsize='"
                        + EscapeQuotes(pageInfo.Landsize)
                        + "',Crops='"
                        + EscapeQuotes(pageInfo.Crops)
                        + "',Application='"

                        + EscapeQuotes(pageInfo.Application)
                        + "',modelenq="
                        + pageInfo.modelenq
                        + ",qty="
                        + pageInfo.qty
                        + ",OfferedPrice='"
                        + EscapeQuotes(pageInfo.OfferedPrice)
                        + "',item_offer_price='"
                        + EscapeQuotes(pageInfo.item_offer_price)
                        + "',m_NextFollowUpOn='"
                        + EscapeQuotes(pageInfo.m_NextFollowUpOn)
                        + "',m_DeliveryOn='"
                        + EscapeQuotes(pageInfo.m_DeliveryOn)
                        + "',m_serialNo='"
                        + EscapeQuotes(pageInfo.m_serialNo)
                        + "',m_BuyingOn='"
                        + EscapeQuotes(pageInfo.m_BuyingOn)
                        + "',m_PaymentMode="
                        + pageInfo.m_PaymentMode
                        + ",m_LostReasonCd="
                        + pageInfo.m_LostReasonCd
                        + ",m_LostReason='"
                        + EscapeQuotes(pageInfo.m_LostReason)
                        + "',m_ModelPurchased='"
                        + EscapeQuotes(pageInfo.m_ModelPurchased)
                        + "',m_Deffer_till='"
                        + EscapeQuotes(pageInfo.m_Deffer_till)
                        + "',f_Company_cd="
                        + pageInfo.f_Company_cd
                        + ",m_MfgYear="
                        + pageInfo.m_MfgYear
                        + ",m_Model='"
                        + EscapeQuotes(pageInfo.m_Model)
                        + "',m_ExpectedPrice='"
                        + EscapeQuotes(pageInfo.m_ExpectedPrice)
                        + "',model_sys_cd='"
                        + EscapeQuotes(pageInfo.model_sys_cd)
                        + "',m_email='"
                        + EscapeQuotes(pageInfo.m_email)
                        + "',f_enq_cat="
                        + pageInfo.f_enq_cat
                        + ",m_enq_dt='"
                        + EscapeQuotes(pageInfo.m_enq_dt)
                        + "',m_LostModelPrice='"
                        + EscapeQuotes(pageInfo.m_LostModelPrice)
                        + "',m_Deffer_reason='"
                        + EscapeQuotes(pageInfo.m_Deffer_reason)
                        + "',subenq_cd='"
                        + EscapeQuotes(pageInfo.subenq_cd)
                        + "',f_sys_cd_dse="
                        + pageInfo.f_sys_cd_dse
                        + ",appln_cd="
                        + pageInfo.appln_cd
                        + ",appln_desc='"
                        + EscapeQuotes(pageInfo.appln_desc)
                        + "',enqsrc='"
                        + EscapeQuotes(pageInfo.enqsrc)
                        + "',enqsrc_cd="
                        + pageInfo.enqsrc_cd
                        + ",m_Open_reason='"
                        + EscapeQuotes(pageInfo.m_Open_reason)
                        + "',m_Booking_Reason='"
                        + EscapeQuotes(pageInfo.m_Booking_Reason)
                        + "',m_Delivery_Reason='"
                        + EscapeQuotes(pageInfo.m_Delivery_Reason)
                        + "',f_sys_cd_model_purchased="
                        + pageInfo.f_sys_cd_model_purchased
                        + ",m_ProposedDeliveryOn='"
                        + EscapeQuotes(pageInfo.m_ProposedDeliveryOn)
                        + "',m_FinalPrice='"
                        + EscapeQuotes(pageInfo.m_FinalPrice)
                        + "',m_LostToCompanyCd="
                        + pageInfo.m_LostToCompanyCd
                        + ",m_planned_BuyingOn='"
                        + EscapeQuotes(pageInfo.m_planned_BuyingOn)
                        + "',m_BookingAmount='"
                        + EscapeQuotes(pageInfo.m_BookingAmount)
                        + "',m_CustExpected_Price='"
                        + EscapeQuotes(pageInfo.m_CustExpected_Price)
                        + "',m_Delivery_price='"
                        + EscapeQuotes(pageInfo.m_Delivery_price)
                        + "',f_sys_cd_dlr="
                        + pageInfo.f_sys_cd_dlr
                        + ",actv_cd="
                        + pageInfo.actv_cd
                        + ",actv_dt='"
                        + EscapeQuotes(pageInfo.actv_dt)
                        + "',sentToServer='"
                        + (pageInfo.sentToServer? "true":"false")

                        + "',MainEnquiryID='"+EscapeQuotes(pageInfo.MainEnquiryID)
                        + "',quickEnquiryUniqueID="+pageInfo.quickEnquiryUniqueID
                        + ",quickEnquiryServerID='"+EscapeQuotes(pageInfo.quickEnquiryServerID)
                        + "',m_reg_no='"+EscapeQuotes(pageInfo.m_reg_no)
                        + "',serial_no='"+EscapeQuotes(pageInfo.serial_no)
                        + "'  "
                        + "WHERE quickEnquiryUniqueID="
                        + pageInfo.quickEnquiryUniqueID;

                // The UPDATE is run through executeSQL, which leaves no cursor behind.
                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(szSQL);
            }
        } catch (Exception ex) {
            staticUtilsMethods
                    .LogIt("EnquiryDBMethods-UpdateQuickEnquiryRecord() "
                            + staticUtilsMethods.getStackTrace(ex));
        }

    }
    /**
     * Overwrites every column the insert writes, except Unique_id, on the row keyed by Unique_id
     * and subenq_cd. subenq_cd is set to the value it is matched on, so it stays the same.
     * quickEnquiryUniqueID is overwritten with the entity's value. status_flag and save_error_msg
     * are untouched. For example, Unique_id 7 and subenq_cd "A1" end with WHERE Unique_id=7 AND
     * subenq_cd='A1'.
     */
    public static void UpdateEnquiryRecord(EnquiryEntity pageInfo) {
        String szSQL = null;
        try {
            if (pageInfo != null) {
                // Update the record
                szSQL = "UPDATE "
                        + PAGE_TABLE + " SET "
                        + "cust_cd='"
                        + EscapeQuotes(pageInfo.cust_cd)
                        + "',cust_name='"
                        + EscapeQuotes(pageInfo.cust_name)
                        + "',cust_address='"
                        + EscapeQuotes(pageInfo.cust_address)
                        + "',cust_mobno='"
                        + EscapeQuotes(pageInfo.cust_mobno)
                        + "',cust_contactno='"
                        + EscapeQuotes(pageInfo.cust_contactno)
                        + "',cust_pincode='"
                        + EscapeQuotes(pageInfo.cust_pincode)
                        + "',cust_village='"
                        + EscapeQuotes(pageInfo.cust_village)
                        + "',cust_block_cd="
                        + pageInfo.cust_block_cd
                        + ",cust_dist_cd="
                        + pageInfo.cust_dist_cd
                        + ",cust_state_cd="
                        + pageInfo.cust_state_cd
                        + ",enq_id='"
                        + EscapeQuotes(pageInfo.enq_id)
                        + "',enq_status="
                        + pageInfo.enq_status
                        + ",Landsize='"
                        + EscapeQuotes(pageInfo.Landsize)
                        + "',Crops='"
                        + EscapeQuotes(pageInfo.Crops)
                        + "',Application='"

                        + EscapeQuotes(pageInfo.Application)
                        + "',modelenq="
                        + pageInfo.modelenq
                        + ",qty="
                        + pageInfo.qty
                        + ",OfferedPrice='"
                        + EscapeQuotes(pageInfo.OfferedPrice)
                        + "',item_offer_price='"
                        + EscapeQuotes(pageInfo.item_offer_price)
                        + "',m_NextFollowUpOn='"
                        + EscapeQuotes(pageInfo.m_NextFollowUpOn)
                        + "',m_DeliveryOn='"
                        + EscapeQuotes(pageInfo.m_DeliveryOn)
                        + "',m_serialNo='"
                        + EscapeQuotes(pageInfo.m_serialNo)
                        + "',m_BuyingOn='"
                        + EscapeQuotes(pageInfo.m_BuyingOn)
                        + "',m_PaymentMode="
                        + pageInfo.m_PaymentMode
                        + ",m_LostReasonCd="
                        + pageInfo.m_LostReasonCd
                        + ",m_LostReason='"
                        + EscapeQuotes(pageInfo.m_LostReason)
                        + "',m_ModelPurchased='"
                        + EscapeQuotes(pageInfo.m_ModelPurchased)
                        + "',m_Deffer_till='"
                        + EscapeQuotes(pageInfo.m_Deffer_till)
                        + "',f_Company_cd="
                        + pageInfo.f_Company_cd
                        + ",m_MfgYear="
                        + pageInfo.m_MfgYear
                        + ",m_Model='"
                        + EscapeQuotes(pageInfo.m_Model)
                        + "',m_ExpectedPrice='"
                        + EscapeQuotes(pageInfo.m_ExpectedPrice)
                        + "',model_sys_cd='"
                        + EscapeQuotes(pageInfo.model_sys_cd)
                        + "',m_email='"
                        + EscapeQuotes(pageInfo.m_email)
                        + "',f_enq_cat="
                        + pageInfo.f_enq_cat
                        + ",m_enq_dt='"
                        + EscapeQuotes(pageInfo.m_enq_dt)
                        + "',m_LostModelPrice='"
                        + EscapeQuotes(pageInfo.m_LostModelPrice)
                        + "',m_Deffer_reason='"
                        + EscapeQuotes(pageInfo.m_Deffer_reason)
                        + "',subenq_cd='"
                        + EscapeQuotes(pageInfo.subenq_cd)
                        + "',f_sys_cd_dse="
                        + pageInfo.f_sys_cd_dse
                        + ",appln_cd="
                        + pageInfo.appln_cd
                        + ",appln_desc='"
                        + EscapeQuotes(pageInfo.appln_desc)
                        + "',enqsrc='"
                        + EscapeQuotes(pageInfo.enqsrc)
                        + "',enqsrc_cd="
                        + pageInfo.enqsrc_cd
                        + ",m_Open_reason='"
                        + EscapeQuotes(pageInfo.m_Open_reason)
                        + "',m_Booking_Reason='"
                        + EscapeQuotes(pageInfo.m_Booking_Reason)
                        + "',m_Delivery_Reason='"
                        + EscapeQuotes(pageInfo.m_Delivery_Reason)
                        + "',f_sys_cd_model_purchased="
                        + pageInfo.f_sys_cd_model_purchased
                        + ",m_ProposedDeliveryOn='"
                        + EscapeQuotes(pageInfo.m_ProposedDeliveryOn)
                        + "',m_FinalPrice='"
                        + EscapeQuotes(pageInfo.m_FinalPrice)
                        + "',m_LostToCompanyCd="
                        + pageInfo.m_LostToCompanyCd
                        + ",m_planned_BuyingOn='"
                        + EscapeQuotes(pageInfo.m_planned_BuyingOn)
                        + "',m_BookingAmount='"
                        + EscapeQuotes(pageInfo.m_BookingAmount)
                        + "',m_CustExpected_Price='"
                        + EscapeQuotes(pageInfo.m_CustExpected_Price)
                        + "',m_Delivery_price='"
                        + EscapeQuotes(pageInfo.m_Delivery_price)
                        + "',f_sys_cd_dlr="
                        + pageInfo.f_sys_cd_dlr
                        + ",actv_cd="
                        + pageInfo.actv_cd
                        + ",actv_dt='"
                        + EscapeQuotes(pageInfo.actv_dt)
                        + "',sentToServer='"
                        + (pageInfo.sentToServer? "true":"false")
                        + "',MainEnquiryID='"+EscapeQuotes(pageInfo.MainEnquiryID)
                        + "',quickEnquiryUniqueID="+pageInfo.quickEnquiryUniqueID
                        + ",quickEnquiryServerID='"+EscapeQuotes(pageInfo.quickEnquiryServerID)
                        + "',m_reg_no='"+EscapeQuotes(pageInfo.m_reg_no)
                        + "',serial_no='"+EscapeQuotes(pageInfo.serial_no)
                        + "' "
                        + "WHERE Unique_id="
                        + pageInfo.Unique_id
                        + " AND subenq_cd='" + EscapeQuotes(pageInfo.subenq_cd)
                        + "'";

                // Runs through executeSQL like the quick-enquiry update.
                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(szSQL);
            }
        } catch (Exception ex) {
            // A failed update is logged and the caller is not told, so InsertUpdateEnquiry goes on
            // to its model rows either way.
            staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
                    + staticUtilsMethods.getStackTrace(ex));
        }

    }
    /**
     * Records the outcome of sending one enquiry, keyed by Unique_id and MainEnquiryID. It sets
     * the error message, the status flag and sentToServer together in one statement. For example,
     * Unique_id 7, MainEnquiryID "M1", status_flag 1 and sentToServer true give status_flag=1,
     * sentToServer='true'. The row then drops out of the pending read and the error read. A null
     * save_error_msg is stored as the text 'null'.
     */
    public static void UpdateServerSentFlagByEnquiryID(EnquiryEntity pageInfo) {

        String szSQL = null;

        try {
            // A null entity skips the update without logging anything.
            if (pageInfo != null) {
                // Update the SERVER SENT FLAG
                szSQL = "UPDATE "
                        + PAGE_TABLE + " SET "
                        + COLUMN_SAVE_ERROR_MSG +"='"+ EscapeQuotes(pageInfo.save_error_msg)+"', "
                        + COLUMN_STATUS_FLAG +"="+ pageInfo.status_flag +", "
                        + "sentToServer='"+ (pageInfo.sentToServer? "true":"false") +"' "
                        + "WHERE Unique_id="
                        + pageInfo.Unique_id + " "
                        + "AND MainEnquiryID='"+EscapeQuotes(pageInfo.MainEnquiryID)+"'";

                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(szSQL);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
                    + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Same three-column update as UpdateServerSentFlagByEnquiryID, but it matches every row with
     * the given quickEnquiryUniqueID. No other key is used. A status_flag other than -1 or 1 left
     * here makes those rows show up in SelectEnquiryRecordHavingError.
     */
    public static void UpdateServerSentFlagByQuickEnquiryID(EnquiryEntity pageInfo) {

        String szSQL = null;

        try {
            if (pageInfo != null) {
                // Update the SERVER SENT FLAG
                szSQL = "UPDATE "
                        + PAGE_TABLE + " SET "
                        + COLUMN_SAVE_ERROR_MSG +"='"+ EscapeQuotes(pageInfo.save_error_msg)+"', "
                        + COLUMN_STATUS_FLAG +"="+ pageInfo.status_flag +", "
                        + "sentToServer='"+ (pageInfo.sentToServer? "true":"false") +"' "
                        + "WHERE quickEnquiryUniqueID="+pageInfo.quickEnquiryUniqueID;

                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(szSQL);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
                    + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Same three-column update, keyed by Unique_id alone. Every sub-enquiry row sharing that
     * Unique_id, whatever its subenq_cd or MainEnquiryID, gets the same flag, message and sent
     * state.
     */
    public static void UpdateServerSentFlag(EnquiryEntity pageInfo) {

        String szSQL = null;

        try {
            if (pageInfo != null) {
                // Update the SERVER SENT FLAG
                szSQL = "UPDATE "
                        + PAGE_TABLE + " SET "
                        + COLUMN_SAVE_ERROR_MSG +"='"+ EscapeQuotes(pageInfo.save_error_msg)+"', "
                        + COLUMN_STATUS_FLAG +"="+ pageInfo.status_flag +", "
                        + "sentToServer='"+ (pageInfo.sentToServer? "true":"false") +"' "
                        + "WHERE Unique_id="+ pageInfo.Unique_id;

                DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .executeSQL(szSQL);
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
                    + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Saves an enquiry and its model rows, choosing the key by quickEnquiryUniqueID. When it is 0,
     * the record is keyed by Unique_id and subenq_cd. When it is nonzero, the record is keyed by
     * quickEnquiryUniqueID. enquiryInfo must not be null; it is dereferenced before any check.
     * Model rows are appended, except that an existing quick enquiry saved with a model list has
     * the model rows for its mobile number replaced.
     */
    public static void InsertUpdateEnquiry(EnquiryEntity enquiryInfo, ArrayList<ProductEnquiredEntity> productEnquiredEntities) {

        // Zero means this is not a quick enquiry, so the Unique_id and subenq_cd key is used. Any
        // other value, for example 42, sends the entity down the quick-enquiry path keyed by that
        // id.
        if(enquiryInfo.quickEnquiryUniqueID == 0 )
        {
            // When the row already exists, only the enquiry row is updated. The given model list
            // is ignored, and the existing model rows for this mobile number stay as they are.
            if(CheckRecordPresent(enquiryInfo) > 0)
            {
                UpdateEnquiryRecord(enquiryInfo);
            }
            else
            {
                //Insert Record
                ExchangeEnquiryDBMethods.InsertEnquiryRecords(enquiryInfo);
                // Model rows are written only after a new enquiry row is inserted. They are added
                // to any rows already stored under this mobile number, and nothing is removed
                // first.
                if(productEnquiredEntities!=null && productEnquiredEntities.size()!=0)
                {
                    for(int j=0;j<productEnquiredEntities.size();j++)
                    {
                        // A fresh entity receives only the four fields that
                        // InsertEnquiryRecords_MUL writes. The caller's list items are read but
                        // never changed.
                        ProductEnquiredEntity info = new ProductEnquiredEntity();
                        info.modelInterested = productEnquiredEntities.get(j).modelInterested;
                        info.subModelInterested = productEnquiredEntities.get(j).subModelInterested;
                        info.offeredPrice = productEnquiredEntities.get(j).offeredPrice;
                        info.customerExpectedPrice= productEnquiredEntities.get(j).customerExpectedPrice;
                        // Each row is stored under the enquiry's cust_mobno. Two enquiries with
                        // the same mobile number therefore end up with their model rows mixed
                        // together under that number.
                        ExchangeEnquiryDBMethods.InsertEnquiryRecords_MUL(info, enquiryInfo.cust_mobno);

                    }
                }

            }

        }
        else
        {
            // Existing quick enquiries have the model rows for their mobile number replaced by
            // the given list after the update.
            if(CheckRecordPresentAsQuickEnq(enquiryInfo) > 0)
            {
                // Rewrites the quick enquiry's main row first. The model rows are replaced only
                // when a non-empty list was given; a null or empty list leaves them as they are.
                UpdateQuickEnquiryRecord(enquiryInfo);
                if(productEnquiredEntities!=null && productEnquiredEntities.size()!=0)
                {
                    try {
                        // The delete matches by mobile number only. It removes the model rows of
                        // every enquiry stored under that number, not just this quick enquiry's
                        // rows.
                        DatabaseHelper.getDatabaseHelperInstance(curContext)
                                .executeSQL("DELETE FROM " + TABLE_MULTIPLE_ENQ + " WHERE cust_mobno='"
                                        + EscapeQuotes(enquiryInfo.cust_mobno) + "'");
                    } catch (Exception ex) {
                        // If the delete fails, the error is logged and the inserts below still
                        // run. The new rows are then added on top of the old ones for this mobile
                        // number.
                        staticUtilsMethods.LogIt("EnquiryDBMethods-InsertUpdateEnquiry() "
                                + staticUtilsMethods.getStackTrace(ex));
                    }
                    // The rows are inserted in list order, one statement each. A failed insert is
                    // logged inside InsertEnquiryRecords_MUL and the loop goes on to the next row.
                    for(int j=0;j<productEnquiredEntities.size();j++)
                    {
                        ProductEnquiredEntity info = new ProductEnquiredEntity();
                        info.modelInterested = productEnquiredEntities.get(j).modelInterested;
                        info.subModelInterested = productEnquiredEntities.get(j).subModelInterested;
                        info.offeredPrice = productEnquiredEntities.get(j).offeredPrice;
                        info.customerExpectedPrice= productEnquiredEntities.get(j).customerExpectedPrice;
                        ExchangeEnquiryDBMethods.InsertEnquiryRecords_MUL(info, enquiryInfo.cust_mobno);
                    }
                }
            }
            else
            {
                // No row has this quickEnquiryUniqueID, or the count failed and returned 0, so a
                // new enquiry row is inserted. Its model rows are then added without deleting
                // anything first.
                ExchangeEnquiryDBMethods.InsertEnquiryRecords(enquiryInfo);
                //Insert Record
                if(productEnquiredEntities!=null && productEnquiredEntities.size()!=0)
                {
                    for(int j=0;j<productEnquiredEntities.size();j++)
                    {
                        ProductEnquiredEntity info = new ProductEnquiredEntity();
                        info.modelInterested = productEnquiredEntities.get(j).modelInterested;
                        info.subModelInterested = productEnquiredEntities.get(j).subModelInterested;
                        info.offeredPrice = productEnquiredEntities.get(j).offeredPrice;
                        info.customerExpectedPrice= productEnquiredEntities.get(j).customerExpectedPrice;
                        ExchangeEnquiryDBMethods.InsertEnquiryRecords_MUL(info, enquiryInfo.cust_mobno);
                    }
                }

            }
        }

    }


    /**
     * Returns every enquiry still marked sentToServer='false', for sending. The list is never null
     * and is empty when nothing is pending or an error occurs before the first row. Text columns
     * go through CheckForStringNull, so values stored as the text 'null' by the string-built
     * inserts come back as real nulls. Rows marked sent by a flag update or ClearErrorLog are left
     * out.
     */
    public static ArrayList<EnquiryEntity> SelectPendingEnquiryRecords() {
        Cursor curL1 = null;
        String szSQL=null;
        ArrayList<EnquiryEntity> arr=new ArrayList<EnquiryEntity>();
        EnquiryEntity info=null;
        try
        {
            // This 65-column SELECT matches the insert's column set. It includes MainEnquiryID,
            // m_reg_no and serial_no, but not status_flag or save_error_msg.
            szSQL = "SELECT cust_cd, cust_name, cust_address, cust_mobno, cust_contactno, cust_pincode,"
                    + "cust_village, cust_block_cd, cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, Crops, Application, "
                    + "modelenq, qty, OfferedPrice, item_offer_price, m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, "
                    + "m_BuyingOn, m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, m_Deffer_till, f_Company_cd, "
                    + "m_MfgYear, m_Model, m_ExpectedPrice, model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, m_Deffer_reason, subenq_cd, "
                    + "f_sys_cd_dse, appln_cd, appln_desc, enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, "
                    + "m_ProposedDeliveryOn, m_FinalPrice, m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
                    + "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer, Unique_id," +
                    "MainEnquiryID, " +
                    "quickEnquiryUniqueID, quickEnquiryServerID, m_reg_no, serial_no  "
                    + "FROM " + PAGE_TABLE + " WHERE sentToServer='false'";

            if (szSQL != null) {

                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);


                if (curL1 != null) {
                    if (curL1.getCount() > 0) {
                        curL1.moveToFirst();
                        for (int i = 0; i < curL1.getCount(); i++) {
                            info=new EnquiryEntity();

                            // For example, a cust_cd that was null on insert was stored as the
                            // text 'null'. getString returns "null", and CheckForStringNull turns
                            // it back into null before it reaches the entity.
                            info.cust_cd = CheckForStringNull(curL1.getString(0));
                            info.cust_name = CheckForStringNull(curL1.getString(1));
                            info.cust_address = CheckForStringNull(curL1.getString(2));
                            info.cust_mobno = CheckForStringNull(curL1.getString(3));
                            info.cust_contactno = CheckForStringNull(curL1.getString(4));
                            info.cust_pincode = CheckForStringNull(curL1.getString(5));
                            info.cust_village = CheckForStringNull(curL1.getString(6));
                            // Integer columns are read with getInt and are not passed through the
                            // null check.
                            info.cust_block_cd = curL1.getInt(7);
                            info.cust_dist_cd = curL1.getInt(8);
                            info.cust_state_cd = curL1.getInt(9);
                            info.enq_id = CheckForStringNull(curL1.getString(10));
                            info.enq_status = curL1.getInt(11);
                            info.Landsize = CheckForStringNull(curL1.getString(12));
                            info.Crops = CheckForStringNull(curL1.getString(13));


                            info.Application = CheckForStringNull(curL1.getString(14));
                            info.modelenq = curL1.getInt(15);
                            info.qty = curL1.getInt(16);
                            info.OfferedPrice = CheckForStringNull(curL1.getString(17));
                            info.item_offer_price = CheckForStringNull(curL1.getString(18));
                            info.m_NextFollowUpOn = CheckForStringNull(curL1.getString(19));
                            info.m_DeliveryOn = CheckForStringNull(curL1.getString(20));
                            info.m_serialNo = CheckForStringNull(curL1.getString(21));
                            info.m_BuyingOn = CheckForStringNull(curL1.getString(22));
                            info.m_PaymentMode = curL1.getInt(23);
                            info.m_LostReasonCd = curL1.getInt(24);
                            info.m_LostReason = CheckForStringNull(curL1.getString(25));
                            info.m_ModelPurchased = CheckForStringNull(curL1.getString(26));
                            info.m_Deffer_till = CheckForStringNull(curL1.getString(27));
                            info.f_Company_cd = curL1.getInt(28);
                            info.m_MfgYear = curL1.getInt(29);
                            info.m_Model = CheckForStringNull(curL1.getString(30));
                            info.m_ExpectedPrice = CheckForStringNull(curL1.getString(31));
                            info.model_sys_cd = CheckForStringNull(curL1.getString(32));
                            info.m_email = CheckForStringNull(curL1.getString(33));
                            info.f_enq_cat = curL1.getInt(34);
                            info.m_enq_dt = CheckForStringNull(curL1.getString(35));
                            info.m_LostModelPrice = CheckForStringNull(curL1.getString(36));
                            info.m_Deffer_reason = CheckForStringNull(curL1.getString(37));
                            info.subenq_cd = CheckForStringNull(curL1.getString(38));
                            info.f_sys_cd_dse = curL1.getInt(39);

                            info.appln_cd = curL1.getInt(40);
                            info.appln_desc = CheckForStringNull(curL1.getString(41));
                            info.enqsrc = CheckForStringNull(curL1.getString(42));
                            info.enqsrc_cd = curL1.getInt(43);
                            info.m_Open_reason = CheckForStringNull(curL1.getString(44));
                            info.m_Booking_Reason = CheckForStringNull(curL1.getString(45));
                            info.m_Delivery_Reason = CheckForStringNull(curL1.getString(46));
                            info.f_sys_cd_model_purchased = curL1.getInt(47);
                            info.m_ProposedDeliveryOn = CheckForStringNull(curL1.getString(48));
                            info.m_FinalPrice = CheckForStringNull(curL1.getString(49));
                            info.m_LostToCompanyCd = curL1.getInt(50);
                            info.m_planned_BuyingOn = CheckForStringNull(curL1.getString(51));
                            info.m_BookingAmount = CheckForStringNull(curL1.getString(52));
                            info.m_CustExpected_Price = CheckForStringNull(curL1.getString(53));
                            info.m_Delivery_price = CheckForStringNull(curL1.getString(54));
                            info.f_sys_cd_dlr = curL1.getInt(55);
                            info.actv_cd = curL1.getInt(56);
                            info.actv_dt = CheckForStringNull(curL1.getString(57));
                            // sentToServer is compared directly, without CheckForStringNull. The
                            // query only returns rows whose value is exactly 'false', so this is
                            // always false here.
                            info.sentToServer = curL1.getString(58).equalsIgnoreCase("true");
                            info.Unique_id = curL1.getInt(59);
                            info.MainEnquiryID = CheckForStringNull(curL1.getString(60));
                            info.quickEnquiryUniqueID = curL1.getInt(61);
                            info.quickEnquiryServerID = CheckForStringNull(curL1.getString(62));
                            info.m_reg_no = CheckForStringNull(curL1.getString(63));
                            info.serial_no = CheckForStringNull(curL1.getString(64));

                            // Rows are added in cursor order. Because there is no ORDER BY, that
                            // order is whatever SQLite returns.
                            arr.add(info);
                            curL1.moveToNext();
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            // An error partway through returns the rows read so far. A caller sending these
            // records would send only that part and leave the rest pending.
            staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecords() "
                    + staticUtilsMethods.getStackTrace(e));
        }finally {
            if(curL1 != null) {
                curL1.close();
            }
            szSQL = null;
        }
        return arr;
    }

    /**
     * Reverses the 'null' text that string-built SQL stores for null fields. The match ignores
     * case, so "NULL" and "Null" also become null, and no stored value can hold the word null as
     * real text once it is read through this method. Only SelectPendingEnquiryRecords uses it; the
     * other reads return the text unchanged.
     */
    private static String CheckForStringNull(String data)
    {
        if(data == null || data.equalsIgnoreCase("null"))
        {
            return null;
        }
        return data;
    }

    // Doubles single quotes so a value can sit inside an SQL string literal
    private static String EscapeQuotes(String data)
    {
        // A null input stays null. When the result is concatenated into SQL, Java writes it as the
        // four letters null. Between quotes that becomes the text value 'null', not an SQL NULL.
        // For example, "it's" becomes "it''s".
        if(data == null)
        {
            return null;
        }
        return data.replace("'", "''");
    }
    /**
     * Lists enquiries whose status_flag is anything other than -1 or 1, newest first by m_enq_dt,
     * for display as send errors. A row whose status_flag is still NULL, as every fresh insert
     * leaves it, is not listed, because NULL NOT IN (...) does not evaluate to true in SQL. The
     * list is never null. Stored 'null' text is returned unchanged.
     */
    public static ArrayList<EnquiryEntity> SelectEnquiryRecordHavingError() {
        Cursor curL1 = null;
        String szSQL=null;
        ArrayList<EnquiryEntity> arr=new ArrayList<EnquiryEntity>();
        EnquiryEntity info=null;
        try
        {
            // m_enq_dt is a text column, so DESC sorts by character order. Dates only sort by time
            // if they are stored in a format whose text order matches time order.
            szSQL = "SELECT cust_cd, cust_name, cust_address, cust_mobno, cust_contactno, cust_pincode,"
                    + "cust_village, cust_block_cd, cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, Crops, Application, "
                    + "modelenq, qty, OfferedPrice, item_offer_price, m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, "
                    + "m_BuyingOn, m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, m_Deffer_till, f_Company_cd, "
                    + "m_MfgYear, m_Model, m_ExpectedPrice, model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, m_Deffer_reason, subenq_cd, "
                    + "f_sys_cd_dse, appln_cd, appln_desc, enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, "
                    + "m_ProposedDeliveryOn, m_FinalPrice, m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
                    + "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer, Unique_id, " +
                    "MainEnquiryID, " +
                    "quickEnquiryUniqueID, quickEnquiryServerID, " +
                    COLUMN_STATUS_FLAG + ", " +
                    COLUMN_SAVE_ERROR_MSG + ", m_reg_no, serial_no "
                    + "FROM " + PAGE_TABLE +" WHERE "+ COLUMN_STATUS_FLAG +" NOT IN (-1,1) ORDER BY m_enq_dt DESC";

            if (szSQL != null) {

                curL1 = DatabaseHelper.getDatabaseHelperInstance(curContext)
                        .getSQL(szSQL);


                if (curL1 != null) {
                    if (curL1.getCount() > 0) {
                        curL1.moveToFirst();
                        for (int i = 0; i < curL1.getCount(); i++) {
                            info=new EnquiryEntity();

                            info.cust_cd = curL1.getString(0);
                            info.cust_name = curL1.getString(1);
                            info.cust_address = curL1.getString(2);
                            info.cust_mobno = curL1.getString(3);
                            info.cust_contactno = curL1.getString(4);
                            info.cust_pincode = curL1.getString(5);
                            info.cust_village = curL1.getString(6);
                            info.cust_block_cd = curL1.getInt(7);
                            info.cust_dist_cd = curL1.getInt(8);
                            info.cust_state_cd = curL1.getInt(9);
                            info.enq_id = curL1.getString(10);
                            info.enq_status = curL1.getInt(11);
                            info.Landsize = curL1.getString(12);
                            info.Crops = curL1.getString(13);


                            info.Application = curL1.getString(14);
                            info.modelenq = curL1.getInt(15);
                            info.qty = curL1.getInt(16);
                            info.OfferedPrice = curL1.getString(17);
                            info.item_offer_price = curL1.getString(18);
                            info.m_NextFollowUpOn = curL1.getString(19);
                            info.m_DeliveryOn = curL1.getString(20);
                            info.m_serialNo = curL1.getString(21);
                            info.m_BuyingOn = curL1.getString(22);
                            info.m_PaymentMode = curL1.getInt(23);
                            info.m_LostReasonCd = curL1.getInt(24);
                            info.m_LostReason = curL1.getString(25);
                            info.m_ModelPurchased = curL1.getString(26);
                            info.m_Deffer_till = curL1.getString(27);
                            info.f_Company_cd = curL1.getInt(28);
                            info.m_MfgYear = curL1.getInt(29);
                            info.m_Model = curL1.getString(30);
                            info.m_ExpectedPrice = curL1.getString(31);
                            info.model_sys_cd = curL1.getString(32);
                            info.m_email = curL1.getString(33);
                            info.f_enq_cat = curL1.getInt(34);
                            info.m_enq_dt = curL1.getString(35);
                            info.m_LostModelPrice = curL1.getString(36);
                            info.m_Deffer_reason = curL1.getString(37);
                            info.subenq_cd = curL1.getString(38);
                            info.f_sys_cd_dse = curL1.getInt(39);

                            info.appln_cd = curL1.getInt(40);
                            info.appln_desc = curL1.getString(41);
                            info.enqsrc = curL1.getString(42);
                            info.enqsrc_cd = curL1.getInt(43);
                            info.m_Open_reason = curL1.getString(44);
                            info.m_Booking_Reason = curL1.getString(45);
                            info.m_Delivery_Reason = curL1.getString(46);
                            info.f_sys_cd_model_purchased = curL1.getInt(47);
                            info.m_ProposedDeliveryOn = curL1.getString(48);
                            info.m_FinalPrice = curL1.getString(49);
                            info.m_LostToCompanyCd = curL1.getInt(50);
                            info.m_planned_BuyingOn = curL1.getString(51);
                            info.m_BookingAmount = curL1.getString(52);
                            info.m_CustExpected_Price = curL1.getString(53);
                            info.m_Delivery_price = curL1.getString(54);
                            info.f_sys_cd_dlr = curL1.getInt(55);
                            info.actv_cd = curL1.getInt(56);
                            info.actv_dt = curL1.getString(57);
                            info.sentToServer = curL1.getString(58).equalsIgnoreCase("true");
                            info.Unique_id = curL1.getInt(59);
                            info.MainEnquiryID = curL1.getString(60);
                            info.quickEnquiryUniqueID = curL1.getInt(61);
                            info.quickEnquiryServerID = curL1.getString(62);

                            // The two flag columns come at 63 and 64 in this SELECT, which moves
                            // m_reg_no and serial_no to 65 and 66. The other reads use 63 and 64
                            // for those two.
                            info.status_flag = curL1.getInt(63);
                            info.save_error_msg = curL1.getString(64);

                            info.m_reg_no = curL1.getString(65);
                            info.serial_no = curL1.getString(66);
                            // Each row gets its own new entity, added in the ORDER BY order, so
                            // the first element is the one with the greatest m_enq_dt text.
                            arr.add(info);
                            curL1.moveToNext();
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecordHavingError() "
                    + staticUtilsMethods.getStackTrace(e));
        }finally {
            if(curL1 != null) {
                curL1.close();
            }
            szSQL = null;
        }
        return arr;
    }


    /**
     * Clears every error shown by SelectEnquiryRecordHavingError by setting status_flag to -1 and
     * sentToServer to 'true'. Those rows then drop out of both the error list and the pending
     * list, and are not sent again. Rows with status_flag -1, 1 or NULL are not touched. Failures
     * are logged, not thrown.
     */
    public static void ClearErrorLog()
    {
        String szSQL = null;
        try
        {
            // Uses the same NOT IN (-1,1) condition as the error query. Every row it changes is
            // one that query would have listed, and a NULL status_flag is skipped by both for the
            // same reason.
            szSQL = "UPDATE " +  PAGE_TABLE + " "
                    + "SET "+ COLUMN_STATUS_FLAG +"=-1, "
                    + "sentToServer='true' "
                    + "WHERE "+ COLUMN_STATUS_FLAG +" NOT IN (-1,1)";

            DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(szSQL);
        }
        catch(Exception ex)
        {
            staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
                    + staticUtilsMethods.getStackTrace(ex));
        }
    }

}
