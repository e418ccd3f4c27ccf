/*
 * Keeps sales enquiries in a local SQLite table, and the products attached to each enquiry in a
 * second table, building every statement as concatenated SQL text and running it through the
 * shared DatabaseHelper. The two CheckAndCreate methods create the tables when they are absent.
 * InsertUpdateEnquiry then decides between insert and update by looking up an existing row, either
 * by Unique_id plus subenq_cd or by quickEnquiryUniqueID, and writes the product rows keyed by the
 * enquiry's Unique_id as text. SelectPendingEnquiryRecords returns rows whose sentToServer text is
 * 'false'. The UpdateServerSentFlag methods later set sentToServer, status_flag and
 * save_error_msg, and rows left with a status_flag other than -1 or 1 form the error list until
 * ClearErrorLog resets them. Most methods catch and log their exceptions rather than throwing, so
 * a failed query shows up as a zero count, a null or an empty result.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * Holds no per-instance database state: the static methods use the Context that the latest
 * constructor call left in curContext. Table and column names are public static fields that the
 * queries are built from. Several statements write status_flag and save_error_msg as literals
 * rather than through these fields, so renaming a column means editing both the field and those
 * literal strings.
 */
public class EnquiryDBMethods {
	/**
	 * Main enquiry table; lookups identify a row either by Unique_id plus subenq_cd, by Unique_id
	 * plus MainEnquiryID, or by quickEnquiryUniqueID.
	 */
	public static String PAGE_TABLE = "T_Enquiry";
	/**
	 * Not written by InsertEnquiryRecords, so a new row holds NULL here until an
	 * UpdateServerSentFlag method or ClearErrorLog sets it.
	 */
	public static String COLUMN_STATUS_FLAG = "status_flag";
	/**
	 * Like the status flag, this column starts as NULL on insert and is only filled by the
	 * UpdateServerSentFlag methods.
	 */
	public static String COLUMN_SAVE_ERROR_MSG = "save_error_msg";
	/**
	 * Product rows for an enquiry; when InsertUpdateEnquiry writes them, their cust_mobno column
	 * holds the owning enquiry's Unique_id as text rather than a phone number.
	 */
	public static String TABLE_MULTIPLE_ENQ = "T_Enquiry_MUL";
	

	Cursor curLogin = null;

	/**
	 * Static, so every instance and every static method shares the one Context; building a new
	 * instance replaces it for all callers.
	 */
	static Context curContext;

	/**
	 * The only place curContext is assigned, so the static methods depend on an instance having
	 * been built with a usable Context.
	 */
	public EnquiryDBMethods(Context context) {

		curContext = context;
	}	
	
	/**
	 * Creates the enquiry table only when the existence check reports zero. An existing table is
	 * left as it is, so a column added to this statement reaches only devices on which the table
	 * does not exist yet.
	 */
	public void CheckAndCreateTables(){
		Cursor rows = null;
		try {

			// CheckTableExists is read as a single-row cursor whose first column is a count of
			// matching tables.
			rows = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
			if (rows != null) {
				rows.moveToFirst();
				// A count of 0 means the table is absent; any other count skips creation entirely.
				if (rows.getInt(0) == 0) {        					
					// The table has no primary key or unique constraint, so uniqueness of
					// Unique_id plus subenq_cd rests on InsertUpdateEnquiry checking before it
					// inserts. sentToServer is a text column holding the words 'true' or 'false'.
					String createQuery = "Create Table " + PAGE_TABLE 
							+ " ("
						    + " cust_cd text, "
							+ " cust_name text, "
							+ " cust_address text, "
							+ " cust_mobno text, "
							+ " cust_contactno text, "
							+ " cust_pincode text,"
							+ "cust_village text, "
							+ "cust_block_cd integer, "
							+ "cust_dist_cd integer, "
							+ "cust_state_cd integer,"
							+ "enq_id text, "
							+ "enq_status integer, "
							
							+ "Landsize text, "
							+ "Crops text, "
							+ "Application text, "
							+ "modelenq integer, "
							+ "qty integer, "
							+ "OfferedPrice text, "
							+ "item_offer_price text, "
							+ "m_NextFollowUpOn text,"
							
							+ "m_DeliveryOn text, "
							+ "m_serialNo text, "
							+ "m_BuyingOn text, "
							+ "m_PaymentMode integer, "
							+ "m_LostReasonCd integer, "
							+ "m_LostReason text, "
							+"m_ModelPurchased text, "
							+"m_Deffer_till text, "
							
							+ "f_Company_cd integer, "
							+ "m_MfgYear integer,"
							+ "m_Model text, "
							+ "m_ExpectedPrice text, "
							+"model_sys_cd text, "
							+"m_email text, "
							+"f_enq_cat integer, "
							
							+"m_enq_dt text, "
							+"m_LostModelPrice text, "
							+ "m_Deffer_reason text, "
							+"subenq_cd text, "
							+"f_sys_cd_dse integer,"
							+"appln_cd integer, "
							+"appln_desc text, "
							+"enqsrc text, "
							+"enqsrc_cd integer, "
							
							+"m_Open_reason text, "
							+"m_Booking_Reason text, "
							+"m_Delivery_Reason text, "
							+"f_sys_cd_model_purchased integer, "
							+"m_ProposedDeliveryOn text, "
							+"m_FinalPrice text,"
							
							+"m_LostToCompanyCd integer, "
							+"m_planned_BuyingOn text, "
							+"m_BookingAmount text, "
							+"m_CustExpected_Price text, "
							+"m_Delivery_price text, "
							+"f_sys_cd_dlr integer, "
							+"actv_cd integer, "
							
							+"actv_dt text, "
							+"sentToServer text, "

							+" Unique_id integer, "

							+"MainEnquiryID text, "
							+"quickEnquiryUniqueID integer, "
							+"quickEnquiryServerID text, "
					
							+COLUMN_STATUS_FLAG+" integer, "
							+COLUMN_SAVE_ERROR_MSG+" text, "
							
							+"m_reg_no text, "
							+"serial_no text, "
					
							+"p_f_sys_Cd_prodappln integer ,"
							+"m_man_prod integer ,"
							+"p_JD_tractor integer ,"
							+"f_sys_cd_cgenerator2 integer ,"
							+"f_sys_cd_cgenerator1 integer)";
					
					
					// DDL goes through executeSQL; a failure here is caught below and only logged,
					// so the caller gets no signal.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(createQuery);
				}
			}
		} catch (Exception e) {
			// Any error during the check or the create ends up in the log with its stack trace and
			// the method simply returns.
			staticUtilsMethods.LogIt("EnquiryDBMethods-CheckAndCreateTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			// The existence cursor is closed whether or not creation ran or threw.
			if (rows != null)
				rows.close();

		}

	}
	
	/**
	 * Same check-then-create pattern for the product table, which has five columns and no key, so
	 * duplicate product rows for one enquiry are allowed.
	 */
	public  void CheckAndCreateTables_Mul(){
		Cursor rows = null;
		try {

			// Uses the same DatabaseHelper existence check as the main table, keyed on
			// TABLE_MULTIPLE_ENQ.
			rows = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(TABLE_MULTIPLE_ENQ);
			if (rows != null) {
				rows.moveToFirst();
				// Again a count of 0 is the only case that creates the table.
				if (rows.getInt(0) == 0) {        					
					// cust_mobno is text, so comparisons against it have to use quoted values, as
					// GetMultipleEnqData and the delete in InsertUpdateEnquiry do.
					String createQuery = "Create Table " + TABLE_MULTIPLE_ENQ 
							+ " ("							
							+ "cust_mobno text, "
							+ "model_interested integer, "
							+ "sub_variant text, "
							+ "p_Offered_Price text, "
							+ "cust_expect_price text "
							+")";
					
					
					// The product table's DDL is run the same way as the main table's.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(createQuery);									
				}
			}
		} catch (Exception e) {
			// Errors here are logged and swallowed like those of the main table.
			staticUtilsMethods.LogIt("EnquiryDBMethods-CheckAndCreateTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			// Closes the existence cursor in every outcome.
			if (rows != null)
				rows.close();

		}

	}
		
		
	/**
	 * Static insert of one product row; a null entity writes nothing. modelInterested is inlined
	 * as a number, while the key and both prices pass through sqlText. When called from
	 * InsertUpdateEnquiry with Unique_id 42, the key arrives as "42" and is stored as the text
	 * '42'. sub_variant is not part of this insert.
	 */
	public static void InsertEnquiryRecords_MUL(ProductEnquiredEntity productEnquiredInfo, String cust_mobno){
		String sqlInsert ="";
		try{		
			if (productEnquiredInfo != null){			
				// Column and value lists pair by position, so each of the four columns must stay
				// aligned with its value below.
				sqlInsert = "INSERT INTO " + TABLE_MULTIPLE_ENQ +  "(cust_mobno , model_interested "
						+", p_Offered_Price "
						+", cust_expect_price)"
						
						+" VALUES("
						+ sqlText(cust_mobno) + ","
						+ productEnquiredInfo.modelInterested + ","
						+ sqlText(productEnquiredInfo.offeredPrice) + ","
						+ sqlText(productEnquiredInfo.customerExpectedPrice)
						+")";
				// The single INSERT is sent through executeSQL; an exception is logged below and
				// the row is lost without notice to the caller.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
			}
		
		
		}catch (Exception e) {
			// Failures are only logged, so InsertUpdateEnquiry carries on with the next product
			// row.
			staticUtilsMethods.LogIt("EnquiryDBMethods-InsertEnquiryRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}

		}
		
	/**
	 * Reads the product rows for one enquiry. The int argument is placed inside quotes so that
	 * text is compared with text: 42 becomes cust_mobno = '42', which matches rows
	 * InsertUpdateEnquiry wrote for Unique_id 42. The result is an empty list, not null, when
	 * nothing matches or the query fails.
	 */
	public ArrayList<ProductEnquiredEntity> GetMultipleEnqData(int custMobNo) {
		ArrayList<ProductEnquiredEntity> listMultiEnqData = new ArrayList<ProductEnquiredEntity>();
		Cursor rows = null;
		try {
			ProductEnquiredEntity eachEnqData;
			String query = "SELECT model_interested, p_Offered_Price, cust_expect_price FROM " + TABLE_MULTIPLE_ENQ +" where cust_mobno = '"+custMobNo+"' ";

			if (query != null) {
				// getSQL returns an open cursor that this method owns and closes in the finally
				// block.
				rows = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				if (rows != null) {
					// An empty result falls to the else branch, which only prints the query.
					if (rows.getCount() > 0) {
						rows.moveToFirst();
						// Walks the cursor exactly getCount() times, advancing with moveToNext
						// after each row.
						for (int x = 0; x < rows.getCount(); x++) {
							eachEnqData = new ProductEnquiredEntity();						    
							// Column indexes follow the SELECT order: 0 model_interested, 1
							// p_Offered_Price, 2 cust_expect_price.
							eachEnqData.modelInterested = rows.getInt(0);
							eachEnqData.offeredPrice = rows.getString(1);
							eachEnqData.customerExpectedPrice = rows.getString(2);
							// Each row gets its own entity, so the list holds one object per
							// stored product row.
							listMultiEnqData.add(eachEnqData);
							rows.moveToNext();
						}
					} else {
						// A no-match case is not an error; the query text is printed for tracing
						// and the empty list is returned.
						staticUtilsMethods.SysOutPrint("No Record: " + query);
					}
				}
			}
		} catch (Exception e) {
			// On an exception the rows already added stay in the list and that partial list is
			// returned.
			staticUtilsMethods.LogIt("CloseComplaintDBMethods-SelectRecords_ComplaintSync() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (rows != null) {
				rows.close();
			}
		}
		// The list is created before the try, so the caller receives a non-null list.
		return listMultiEnqData;
	}
		
	/**
	 * Counts every enquiry row, sent or not; returns 0 both for an empty table and when the query
	 * fails.
	 */
	public int CheckRecordCount(){
		Cursor crsEnquiryRecordCount = null;
		int recordCount = 0;
		try{
			String query = "SELECT count(*) FROM "+PAGE_TABLE;
			crsEnquiryRecordCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
			if (crsEnquiryRecordCount != null){
				
				// count(*) yields exactly one row, so moving to the first row and reading column 0
				// gives the total.
				crsEnquiryRecordCount.moveToFirst();
				recordCount = crsEnquiryRecordCount.getInt(0);				
			}
		}catch (Exception e) {
			staticUtilsMethods.LogIt("EnquiryDBMethods-CheckRecordCount() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (crsEnquiryRecordCount != null){
				crsEnquiryRecordCount.close();
			}
		}
		// Returns the count read, or the initial 0 if the query failed.
		return recordCount;
	}
	
	/**
	 * Counts rows sharing the entity's quickEnquiryUniqueID, inlined as a number.
	 * InsertUpdateEnquiry treats any result above 0 as existing, so an error, which returns 0,
	 * sends it down the insert path.
	 */
	public static int CheckRecordPresentAsQuickEnq(EnquiryEntity enquiryInfo){
		Cursor crsEnquiryRecordCount = null;
		int recordCount = 0;
		try{
			String query = "SELECT count(*) FROM "+PAGE_TABLE+" WHERE quickEnquiryUniqueID="+enquiryInfo.quickEnquiryUniqueID;
			crsEnquiryRecordCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
			if (crsEnquiryRecordCount != null){
				
				// The single count(*) row is read from column 0.
				crsEnquiryRecordCount.moveToFirst();
				recordCount = crsEnquiryRecordCount.getInt(0);				
			}
		}catch (Exception e) {
			staticUtilsMethods.LogIt("EnquiryDBMethods-CheckRecordPresentAsQuickEnq() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (crsEnquiryRecordCount != null){
				crsEnquiryRecordCount.close();
			}
		}
		// Returns the number of matching quick-enquiry rows, or 0 on failure.
		return recordCount;
	}
	
	/**
	 * Counts rows matching both Unique_id and subenq_cd. Because subenq_cd goes through sqlText, a
	 * null value is compared as the text 'null', which is exactly what InsertEnquiryRecords stores
	 * for a null subenq_cd, so the two stay consistent.
	 */
	public static int CheckRecordPresent(EnquiryEntity enquiryInfo){
		Cursor crsEnquiryRecordCount = null;
		int recordCount = 0;
		try{
			String query = "SELECT count(*) FROM "+PAGE_TABLE+" WHERE Unique_id="+enquiryInfo.Unique_id+" AND subenq_cd="+sqlText(enquiryInfo.subenq_cd);
			crsEnquiryRecordCount = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
			if (crsEnquiryRecordCount != null){
				
				// The single count(*) row is read from column 0.
				crsEnquiryRecordCount.moveToFirst();
				recordCount = crsEnquiryRecordCount.getInt(0);				
			}
		}catch (Exception e) {
			staticUtilsMethods.LogIt("EnquiryDBMethods-CheckRecordPresent() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (crsEnquiryRecordCount != null){
				crsEnquiryRecordCount.close();
			}
		}
		// A result of 0 here, including from a failed query, makes InsertUpdateEnquiry insert a
		// new row.
		return recordCount;
	}
	
	/**
	 * Static insert of one full enquiry row; a null entity writes nothing. Text fields pass
	 * through sqlText, so nulls become the quoted word 'null'. Int fields are inlined directly,
	 * and the boolean sentToServer is stored as the text 'true' or 'false'. status_flag and
	 * save_error_msg are not listed, so they start as NULL.
	 */
	public static void InsertEnquiryRecords(EnquiryEntity enquiryRecords){
		String sqlInsert ="";
		try{		
			if (enquiryRecords != null){			
				// The column list and the VALUES list pair up purely by position, so a column
				// added to one must be added at the same place in the other, or values shift into
				// the wrong columns.
				sqlInsert = "INSERT INTO " + PAGE_TABLE +  "(cust_cd , cust_name , cust_address "
						+", cust_mobno , cust_contactno , cust_pincode "
						+",cust_village , cust_block_cd , cust_dist_cd, cust_state_cd "
						+", enq_id , enq_status "
						
						+", Landsize , Crops , Application , modelenq , qty "
						+", OfferedPrice , item_offer_price , m_NextFollowUpOn"
						
						+", m_DeliveryOn , m_serialNo , m_BuyingOn , m_PaymentMode , m_LostReasonCd "
						+", m_LostReason , m_ModelPurchased , m_Deffer_till"
						
						+", f_Company_cd , m_MfgYear , m_Model , m_ExpectedPrice , model_sys_cd "
						+", m_email , f_enq_cat"
						
						+", m_enq_dt , m_LostModelPrice , m_Deffer_reason , subenq_cd , f_sys_cd_dse "
						+", appln_cd , appln_desc , enqsrc , enqsrc_cd "
						
						+", m_Open_reason , m_Booking_Reason , m_Delivery_Reason , f_sys_cd_model_purchased "
						+", m_ProposedDeliveryOn , m_FinalPrice"
						
						+", m_LostToCompanyCd , m_planned_BuyingOn , m_BookingAmount , m_CustExpected_Price "
						+", m_Delivery_price , f_sys_cd_dlr , actv_cd "
						
						+", actv_dt , sentToServer , Unique_id"
						+" , MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID"
						+" , m_reg_no ,serial_no"
						+" , p_f_sys_Cd_prodappln"
						+" ,m_man_prod"
						+" ,p_JD_tractor"
						+" ,f_sys_cd_cgenerator2"
						+" ,f_sys_cd_cgenerator1"
						+")"
						+" VALUES("
						+ sqlText(enquiryRecords.cust_cd) + ","
						+ sqlText(enquiryRecords.cust_name) + ","
						+ sqlText(enquiryRecords.cust_address) + ","
						+ sqlText(enquiryRecords.cust_mobno) + ","
						+ sqlText(enquiryRecords.cust_contactno) + ","
						+ sqlText(enquiryRecords.cust_pincode) + ","
						+ sqlText(enquiryRecords.cust_village) + ","
						+ enquiryRecords.cust_block_cd+ ","
						+ enquiryRecords.cust_dist_cd+ ","
						+ enquiryRecords.cust_state_cd+ ","
						+ sqlText(enquiryRecords.enq_id) + ","
						+ enquiryRecords.enq_status+ ","
						
						+ sqlText(enquiryRecords.Landsize) + ","
						+ sqlText(enquiryRecords.Crops) + ","
						+ sqlText(enquiryRecords.Application) + ","
						+ enquiryRecords.modelenq+ ","
						+ enquiryRecords.qty+ ","
						+ sqlText(enquiryRecords.OfferedPrice) + ","
						+ sqlText(enquiryRecords.item_offer_price) + ","
						+ sqlText(enquiryRecords.m_NextFollowUpOn)
						
						+ "," + sqlText(enquiryRecords.m_DeliveryOn) + ","
						+ sqlText(enquiryRecords.m_serialNo) + ","
						+ sqlText(enquiryRecords.m_BuyingOn) + ","
						+ enquiryRecords.m_PaymentMode+ ","
						+ enquiryRecords.m_LostReasonCd+ ","
						+ sqlText(enquiryRecords.m_LostReason) + ","
						+ sqlText(enquiryRecords.m_ModelPurchased) + ","
						+ sqlText(enquiryRecords.m_Deffer_till) + ","
						
						+ enquiryRecords.f_Company_cd+ ","
						+ enquiryRecords.m_MfgYear+ ","
						+ sqlText(enquiryRecords.m_Model) + ","
						+ sqlText(enquiryRecords.m_ExpectedPrice) + ","
						+ sqlText(enquiryRecords.model_sys_cd) + ","
						+ sqlText(enquiryRecords.m_email) + ","
						+ enquiryRecords.f_enq_cat+ ","
						
						+ sqlText(enquiryRecords.m_enq_dt) + ","
						+ sqlText(enquiryRecords.m_LostModelPrice) + ","
						+ sqlText(enquiryRecords.m_Deffer_reason) + ","
						+ sqlText(enquiryRecords.subenq_cd) + ","
						+ enquiryRecords.f_sys_cd_dse+ ","
						+ enquiryRecords.appln_cd+ ","
						+ sqlText(enquiryRecords.appln_desc) + ","
						+ sqlText(enquiryRecords.enqsrc) + ","
						+ enquiryRecords.enqsrc_cd+ ","
						
						+ sqlText(enquiryRecords.m_Open_reason) + ","
						+ sqlText(enquiryRecords.m_Booking_Reason) + ","
						+ sqlText(enquiryRecords.m_Delivery_Reason) + ","
						+ enquiryRecords.f_sys_cd_model_purchased+ ","
						+ sqlText(enquiryRecords.m_ProposedDeliveryOn) + ","
						+ sqlText(enquiryRecords.m_FinalPrice)
						
						+ ","+ enquiryRecords.m_LostToCompanyCd+ ","
						+ sqlText(enquiryRecords.m_planned_BuyingOn) + ","
						+ sqlText(enquiryRecords.m_BookingAmount) + ","
						+ sqlText(enquiryRecords.m_CustExpected_Price) + ","
						+ sqlText(enquiryRecords.m_Delivery_price) + ","
						+ enquiryRecords.f_sys_cd_dlr+ ","
						+ enquiryRecords.actv_cd+ ","
						
						+ sqlText(enquiryRecords.actv_dt) + ","
						+ "'" + (enquiryRecords.sentToServer ? "true" : "false") + "',"
						+ enquiryRecords.Unique_id+ ","

						+ sqlText(enquiryRecords.MainEnquiryID) + ","
						+ enquiryRecords.quickEnquiryUniqueID + ","
						+ sqlText(enquiryRecords.quickEnquiryServerID) + ","
						+ sqlText(enquiryRecords.m_reg_no) + ","
						+ sqlText(enquiryRecords.serial_no) + ","
						+ enquiryRecords.p_f_sys_Cd_prodappln + ","
						+ enquiryRecords.m_man_prod + ","
						+ enquiryRecords.p_JD_tractor + ","
						+ enquiryRecords.f_sys_cd_cgenerator2 + ","
						+ enquiryRecords.f_sys_cd_cgenerator1 + ""					
						+")";
				// One INSERT per call through executeSQL; an exception is logged and the row is
				// silently missing.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
			}
		
		
		}catch (Exception e) {
			// Errors are swallowed here, so InsertUpdateEnquiry continues and still writes the
			// product rows.
			staticUtilsMethods.LogIt("EnquiryDBMethods-InsertEnquiryRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		}

	}
	
	/**
	 * Drops only the main enquiry table; the product table and its rows remain. Later inserts
	 * fail, and are only logged, until CheckAndCreateTables recreates it.
	 */
	public static void DropTable(){
		try{
		// Delegates the DROP to DatabaseHelper using the table name field.
		DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
		}catch (Exception e) {
			// A failed drop is logged and the method returns normally.
			staticUtilsMethods.LogIt("EnquiryDBMethods-DropTable() "
					+ staticUtilsMethods.getStackTrace(e));
		}			
	}
	
	/**
	 * Looks up by Unique_id and subenq_cd, which goes through sqlText so a null matches the stored
	 * text 'null'. Returns null when no row matches. When several rows match, each pass replaces
	 * enquiryList, so the entity from the last row visited is returned. MainEnquiryID, m_reg_no
	 * and serial_no are not selected and stay at the entity's defaults.
	 */
	public static EnquiryEntity SelectEnquiryRecord(int uniqueID, String subEnqCd){
		Cursor enquiryRecords = null;
		EnquiryEntity enquiryList = null;
		try{
			EnquiryEntity eachEnquiryRow;
			// In this select, positions 60 to 64 are p_f_sys_Cd_prodappln, m_man_prod,
			// p_JD_tractor and the two generator columns, and 65 and 66 are the quick-enquiry ids;
			// the other selects put different columns at these indexes.
			String query = "SELECT cust_cd, cust_name, cust_address, cust_mobno, "
					+ "cust_contactno, cust_pincode,cust_village, cust_block_cd, "
					+ "cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, "
					+ "Crops, Application, modelenq, qty, OfferedPrice, item_offer_price, "
					+ "m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, m_BuyingOn, "
					+ "m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, "
					+ "m_Deffer_till, f_Company_cd, m_MfgYear, m_Model, m_ExpectedPrice, "
					+ "model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, "
					+ "m_Deffer_reason, subenq_cd, f_sys_cd_dse, appln_cd, appln_desc, "
					+ "enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, m_ProposedDeliveryOn, m_FinalPrice, "
					+ "m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
					+ "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer,"
					+ " Unique_id, p_f_sys_Cd_prodappln ,m_man_prod"
					+ ",p_JD_tractor ,f_sys_cd_cgenerator2"
					+ ",f_sys_cd_cgenerator1 ,quickEnquiryUniqueID"
					+ " ,quickEnquiryServerID FROM " + PAGE_TABLE
					+" WHERE Unique_id="+uniqueID+" AND subenq_cd="+sqlText(subEnqCd)
					;

			if (query != null) {
				// The cursor returned by getSQL is closed in the finally block.
				enquiryRecords = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				if (enquiryRecords != null) {
					// Zero rows leaves enquiryList null, which is what the caller receives.
					if (enquiryRecords.getCount() > 0) {
						enquiryRecords.moveToFirst();
						for (int x = 0; x < enquiryRecords.getCount(); x++) {
							eachEnquiryRow = new EnquiryEntity();	
							// The result points at the new entity before it is filled, which works
							// because the fields below are set on that same object.
							enquiryList = eachEnquiryRow;
							eachEnquiryRow.cust_cd = enquiryRecords.getString(0);
							eachEnquiryRow.cust_name = enquiryRecords.getString(1);
							eachEnquiryRow.cust_address = enquiryRecords.getString(2);
							eachEnquiryRow.cust_mobno = enquiryRecords.getString(3);
							eachEnquiryRow.cust_contactno = enquiryRecords.getString(4);							
							eachEnquiryRow.cust_pincode = enquiryRecords.getString(5);
							eachEnquiryRow.cust_village = enquiryRecords.getString(6);
							// Integer columns are read with getInt, so a NULL in any of them comes
							// back as 0.
							eachEnquiryRow.cust_block_cd = enquiryRecords.getInt(7);
							eachEnquiryRow.cust_dist_cd = enquiryRecords.getInt(8);
							eachEnquiryRow.cust_state_cd = enquiryRecords.getInt(9);
							eachEnquiryRow.enq_id = enquiryRecords.getString(10);
							eachEnquiryRow.enq_status = enquiryRecords.getInt(11);
							
							eachEnquiryRow.Landsize = enquiryRecords.getString(12);
							eachEnquiryRow.Crops = enquiryRecords.getString(13);
							eachEnquiryRow.Application = enquiryRecords.getString(14);
							eachEnquiryRow.modelenq = enquiryRecords.getInt(15);
							eachEnquiryRow.qty = enquiryRecords.getInt(16);							
							eachEnquiryRow.OfferedPrice = enquiryRecords.getString(17);
							eachEnquiryRow.item_offer_price = enquiryRecords.getString(18);
							eachEnquiryRow.m_NextFollowUpOn = enquiryRecords.getString(19);
							
							eachEnquiryRow.m_DeliveryOn = enquiryRecords.getString(20);
							eachEnquiryRow.m_serialNo = enquiryRecords.getString(21);
							eachEnquiryRow.m_BuyingOn = enquiryRecords.getString(22);
							eachEnquiryRow.m_PaymentMode = enquiryRecords.getInt(23);							
							eachEnquiryRow.m_LostReasonCd = enquiryRecords.getInt(24);
							
							eachEnquiryRow.m_LostReason = enquiryRecords.getString(25);
							eachEnquiryRow.m_ModelPurchased = enquiryRecords.getString(26);
							eachEnquiryRow.m_Deffer_till = enquiryRecords.getString(27);
							
							eachEnquiryRow.f_Company_cd = enquiryRecords.getInt(28);
							eachEnquiryRow.m_MfgYear = enquiryRecords.getInt(29);
							eachEnquiryRow.m_Model = enquiryRecords.getString(30);
							eachEnquiryRow.m_ExpectedPrice = enquiryRecords.getString(31);
							eachEnquiryRow.model_sys_cd = enquiryRecords.getString(32);
							eachEnquiryRow.m_email = enquiryRecords.getString(33);
							eachEnquiryRow.f_enq_cat = enquiryRecords.getInt(34);
							
							eachEnquiryRow.m_enq_dt = enquiryRecords.getString(35);
							eachEnquiryRow.m_LostModelPrice = enquiryRecords.getString(36);
							eachEnquiryRow.m_Deffer_reason = enquiryRecords.getString(37);							
							eachEnquiryRow.subenq_cd = enquiryRecords.getString(38);							
							eachEnquiryRow.f_sys_cd_dse = enquiryRecords.getInt(39);
							eachEnquiryRow.appln_cd = enquiryRecords.getInt(40);
							eachEnquiryRow.appln_desc = enquiryRecords.getString(41);
							
							eachEnquiryRow.enqsrc = enquiryRecords.getString(42);
							eachEnquiryRow.enqsrc_cd = enquiryRecords.getInt(43);
							eachEnquiryRow.m_Open_reason = enquiryRecords.getString(44);
							
							eachEnquiryRow.m_Booking_Reason = enquiryRecords.getString(45);
							eachEnquiryRow.m_Delivery_Reason = enquiryRecords.getString(46);							
							eachEnquiryRow.f_sys_cd_model_purchased = enquiryRecords.getInt(47);
							eachEnquiryRow.m_ProposedDeliveryOn = enquiryRecords.getString(48);
							eachEnquiryRow.m_FinalPrice = enquiryRecords.getString(49);
							
							eachEnquiryRow.m_LostToCompanyCd = enquiryRecords.getInt(50);				
							eachEnquiryRow.m_planned_BuyingOn = enquiryRecords.getString(51);
							eachEnquiryRow.m_BookingAmount = enquiryRecords.getString(52);
							eachEnquiryRow.m_CustExpected_Price = enquiryRecords.getString(53);
							eachEnquiryRow.m_Delivery_price = enquiryRecords.getString(54);
							eachEnquiryRow.f_sys_cd_dlr = enquiryRecords.getInt(55);
							eachEnquiryRow.actv_cd = enquiryRecords.getInt(56);
							
							eachEnquiryRow.actv_dt = enquiryRecords.getString(57);
							// Only the text 'true', in any letter case, gives true; 'false' gives
							// false.
							eachEnquiryRow.sentToServer = enquiryRecords.getString(58).equalsIgnoreCase("true");
							eachEnquiryRow.Unique_id = enquiryRecords.getInt(59);
							
							
							// Indexes 60 to 64 here map to the five product and generator columns,
							// unlike SelectEnquiryRecordByEnquiryID, where 60 is MainEnquiryID.
							eachEnquiryRow.p_f_sys_Cd_prodappln = enquiryRecords.getInt(60);
							eachEnquiryRow.m_man_prod = enquiryRecords.getInt(61);
							eachEnquiryRow.p_JD_tractor = enquiryRecords.getInt(62);
							eachEnquiryRow.f_sys_cd_cgenerator2 = enquiryRecords.getInt(63);
							eachEnquiryRow.f_sys_cd_cgenerator1 = enquiryRecords.getInt(64);							
							// The quick-enquiry ids sit at 65 and 66 in this select only.
							eachEnquiryRow.quickEnquiryUniqueID = enquiryRecords.getInt(65);
							eachEnquiryRow.quickEnquiryServerID = enquiryRecords.getString(66);
							
							// Advances the cursor so the next pass reads the following row.
							enquiryRecords.moveToNext();
						}
					}
				}
			}
		}catch (Exception e) {
			// On error the log names SelectEnquiryRecord and the method returns whatever entity
			// had been assigned, possibly partly filled.
			staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (enquiryRecords != null){
				enquiryRecords.close();
			}
		}
		// Null when nothing matched or the query failed before the first row.
		return enquiryList;
	}
	
	/**
	 * Same shape as SelectEnquiryRecord but keyed by Unique_id and MainEnquiryID, and restricted
	 * to rows whose sentToServer text is exactly 'false', so an already-sent enquiry yields null.
	 * The five product and generator columns are not read here.
	 */
	public static EnquiryEntity SelectEnquiryRecordByEnquiryID(int uniqueID, String mainEnquiryID){
		Cursor enquiryRecords = null;
		EnquiryEntity enquiryList = null;
		try{
			EnquiryEntity eachEnquiryRow;
			// sentToServer='false' is a text equality, so rows stored with other spellings are not
			// matched.
			String query = "SELECT cust_cd, cust_name, cust_address, cust_mobno, "
					+ "cust_contactno, cust_pincode,cust_village, cust_block_cd, "
					+ "cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, "
					+ "Crops, Application, modelenq, qty, OfferedPrice, item_offer_price, "
					+ "m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, m_BuyingOn, "
					+ "m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, "
					+ "m_Deffer_till, f_Company_cd, m_MfgYear, m_Model, m_ExpectedPrice, "
					+ "model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, "
					+ "m_Deffer_reason, subenq_cd, f_sys_cd_dse, appln_cd, appln_desc, "
					+ "enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, m_ProposedDeliveryOn, m_FinalPrice, "
					+ "m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
					+ "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer,"
					+ " Unique_id, MainEnquiryID, quickEnquiryUniqueID, "
					+ "quickEnquiryServerID, m_reg_no ,serial_no"
					+"  FROM " + PAGE_TABLE
					+" WHERE Unique_id="+uniqueID+" AND MainEnquiryID="+sqlText(mainEnquiryID)
					+" AND sentToServer='false'"
					;

			if (query != null) {
				// The cursor is owned here and closed in finally.
				enquiryRecords = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				if (enquiryRecords != null) {
					if (enquiryRecords.getCount() > 0) {
						enquiryRecords.moveToFirst();
						for (int x = 0; x < enquiryRecords.getCount(); x++) {
							eachEnquiryRow = new EnquiryEntity();	
							// As in SelectEnquiryRecord, the last matching row is the one
							// returned.
							enquiryList = eachEnquiryRow;
							eachEnquiryRow.cust_cd = enquiryRecords.getString(0);
							eachEnquiryRow.cust_name = enquiryRecords.getString(1);
							eachEnquiryRow.cust_address = enquiryRecords.getString(2);
							eachEnquiryRow.cust_mobno = enquiryRecords.getString(3);
							eachEnquiryRow.cust_contactno = enquiryRecords.getString(4);							
							eachEnquiryRow.cust_pincode = enquiryRecords.getString(5);
							eachEnquiryRow.cust_village = enquiryRecords.getString(6);
							eachEnquiryRow.cust_block_cd = enquiryRecords.getInt(7);
							eachEnquiryRow.cust_dist_cd = enquiryRecords.getInt(8);
							eachEnquiryRow.cust_state_cd = enquiryRecords.getInt(9);
							eachEnquiryRow.enq_id = enquiryRecords.getString(10);
							eachEnquiryRow.enq_status = enquiryRecords.getInt(11);
							
							eachEnquiryRow.Landsize = enquiryRecords.getString(12);
							eachEnquiryRow.Crops = enquiryRecords.getString(13);
							eachEnquiryRow.Application = enquiryRecords.getString(14);
							eachEnquiryRow.modelenq = enquiryRecords.getInt(15);
							eachEnquiryRow.qty = enquiryRecords.getInt(16);							
							eachEnquiryRow.OfferedPrice = enquiryRecords.getString(17);
							eachEnquiryRow.item_offer_price = enquiryRecords.getString(18);
							eachEnquiryRow.m_NextFollowUpOn = enquiryRecords.getString(19);
							
							eachEnquiryRow.m_DeliveryOn = enquiryRecords.getString(20);
							eachEnquiryRow.m_serialNo = enquiryRecords.getString(21);
							eachEnquiryRow.m_BuyingOn = enquiryRecords.getString(22);
							eachEnquiryRow.m_PaymentMode = enquiryRecords.getInt(23);							
							eachEnquiryRow.m_LostReasonCd = enquiryRecords.getInt(24);
							
							eachEnquiryRow.m_LostReason = enquiryRecords.getString(25);
							eachEnquiryRow.m_ModelPurchased = enquiryRecords.getString(26);
							eachEnquiryRow.m_Deffer_till = enquiryRecords.getString(27);
							
							eachEnquiryRow.f_Company_cd = enquiryRecords.getInt(28);
							eachEnquiryRow.m_MfgYear = enquiryRecords.getInt(29);
							eachEnquiryRow.m_Model = enquiryRecords.getString(30);
							eachEnquiryRow.m_ExpectedPrice = enquiryRecords.getString(31);
							eachEnquiryRow.model_sys_cd = enquiryRecords.getString(32);
							eachEnquiryRow.m_email = enquiryRecords.getString(33);
							eachEnquiryRow.f_enq_cat = enquiryRecords.getInt(34);
							
							eachEnquiryRow.m_enq_dt = enquiryRecords.getString(35);
							eachEnquiryRow.m_LostModelPrice = enquiryRecords.getString(36);
							eachEnquiryRow.m_Deffer_reason = enquiryRecords.getString(37);							
							eachEnquiryRow.subenq_cd = enquiryRecords.getString(38);							
							eachEnquiryRow.f_sys_cd_dse = enquiryRecords.getInt(39);
							eachEnquiryRow.appln_cd = enquiryRecords.getInt(40);
							eachEnquiryRow.appln_desc = enquiryRecords.getString(41);
							
							eachEnquiryRow.enqsrc = enquiryRecords.getString(42);
							eachEnquiryRow.enqsrc_cd = enquiryRecords.getInt(43);
							eachEnquiryRow.m_Open_reason = enquiryRecords.getString(44);
							
							eachEnquiryRow.m_Booking_Reason = enquiryRecords.getString(45);
							eachEnquiryRow.m_Delivery_Reason = enquiryRecords.getString(46);							
							eachEnquiryRow.f_sys_cd_model_purchased = enquiryRecords.getInt(47);
							eachEnquiryRow.m_ProposedDeliveryOn = enquiryRecords.getString(48);
							eachEnquiryRow.m_FinalPrice = enquiryRecords.getString(49);
							
							eachEnquiryRow.m_LostToCompanyCd = enquiryRecords.getInt(50);				
							eachEnquiryRow.m_planned_BuyingOn = enquiryRecords.getString(51);
							eachEnquiryRow.m_BookingAmount = enquiryRecords.getString(52);
							eachEnquiryRow.m_CustExpected_Price = enquiryRecords.getString(53);
							eachEnquiryRow.m_Delivery_price = enquiryRecords.getString(54);
							eachEnquiryRow.f_sys_cd_dlr = enquiryRecords.getInt(55);
							eachEnquiryRow.actv_cd = enquiryRecords.getInt(56);
							
							eachEnquiryRow.actv_dt = enquiryRecords.getString(57);
							// The WHERE clause already limits this to 'false' rows, so the flag
							// reads back false.
							eachEnquiryRow.sentToServer = enquiryRecords.getString(58).equalsIgnoreCase("true");
							eachEnquiryRow.Unique_id = enquiryRecords.getInt(59);
							// In this select, indexes 60 to 62 are MainEnquiryID and the
							// quick-enquiry ids, and 63 and 64 are m_reg_no and serial_no.
							eachEnquiryRow.MainEnquiryID = enquiryRecords.getString(60);
							eachEnquiryRow.quickEnquiryUniqueID = enquiryRecords.getInt(61);
							eachEnquiryRow.quickEnquiryServerID = enquiryRecords.getString(62);
							
							eachEnquiryRow.m_reg_no = enquiryRecords.getString(63);
							eachEnquiryRow.serial_no = enquiryRecords.getString(64);
							
							
							// Moves to the next row before the loop test.
							enquiryRecords.moveToNext();
						}
					}
				}
			}
		}catch (Exception e) {
			staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (enquiryRecords != null){
				enquiryRecords.close();
			}
		}
		// Null when no unsent row matches or the query fails.
		return enquiryList;
	}
	
	/**
	 * Reads every enquiry row, sent or unsent. The list is created only once the cursor has rows,
	 * so an empty table, a null cursor or an early error returns null rather than an empty list,
	 * and callers have to check for null.
	 */
	public static ArrayList<EnquiryEntity> SelectEnquiryRecords(){
		Cursor enquiryRecords = null;
		ArrayList<EnquiryEntity> enquiryList = null;
		try{
			EnquiryEntity eachEnquiryRow;
			// The five product and generator columns, m_reg_no and serial_no are not selected, so
			// those fields stay at their defaults.
			String query = "SELECT cust_cd, cust_name, cust_address, cust_mobno, "
					+ "cust_contactno, cust_pincode,cust_village, cust_block_cd, "
					+ "cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, "
					+ "Crops, Application, modelenq, qty, OfferedPrice, item_offer_price, "
					+ "m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, m_BuyingOn, "
					+ "m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, "
					+ "m_Deffer_till, f_Company_cd, m_MfgYear, m_Model, m_ExpectedPrice, "
					+ "model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, "
					+ "m_Deffer_reason, subenq_cd, f_sys_cd_dse, appln_cd, appln_desc, "
					+ "enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, m_ProposedDeliveryOn, m_FinalPrice, "
					+ "m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
					+ "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer,"
					+ " Unique_id,"
					+ "MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID"
					+" FROM " + PAGE_TABLE;

			if (query != null) {
				enquiryRecords = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				if (enquiryRecords != null) {
					if (enquiryRecords.getCount() > 0) {
						// Creating the list here, inside the count check, is what makes the empty
						// case return null.
						enquiryList = new ArrayList<EnquiryEntity>();
						enquiryRecords.moveToFirst();
						for (int x = 0; x < enquiryRecords.getCount(); x++) {
							eachEnquiryRow = new EnquiryEntity();
							eachEnquiryRow.cust_cd = enquiryRecords.getString(0);
							eachEnquiryRow.cust_name = enquiryRecords.getString(1);
							eachEnquiryRow.cust_address = enquiryRecords.getString(2);
							eachEnquiryRow.cust_mobno = enquiryRecords.getString(3);
							eachEnquiryRow.cust_contactno = enquiryRecords.getString(4);							
							eachEnquiryRow.cust_pincode = enquiryRecords.getString(5);
							eachEnquiryRow.cust_village = enquiryRecords.getString(6);
							eachEnquiryRow.cust_block_cd = enquiryRecords.getInt(7);
							eachEnquiryRow.cust_dist_cd = enquiryRecords.getInt(8);
							eachEnquiryRow.cust_state_cd = enquiryRecords.getInt(9);
							eachEnquiryRow.enq_id = enquiryRecords.getString(10);
							eachEnquiryRow.enq_status = enquiryRecords.getInt(11);
							
							eachEnquiryRow.Landsize = enquiryRecords.getString(12);
							eachEnquiryRow.Crops = enquiryRecords.getString(13);
							eachEnquiryRow.Application = enquiryRecords.getString(14);
							eachEnquiryRow.modelenq = enquiryRecords.getInt(15);
							eachEnquiryRow.qty = enquiryRecords.getInt(16);							
							eachEnquiryRow.OfferedPrice = enquiryRecords.getString(17);
							eachEnquiryRow.item_offer_price = enquiryRecords.getString(18);
							eachEnquiryRow.m_NextFollowUpOn = enquiryRecords.getString(19);
							
							eachEnquiryRow.m_DeliveryOn = enquiryRecords.getString(20);
							eachEnquiryRow.m_serialNo = enquiryRecords.getString(21);
							eachEnquiryRow.m_BuyingOn = enquiryRecords.getString(22);
							eachEnquiryRow.m_PaymentMode = enquiryRecords.getInt(23);							
							eachEnquiryRow.m_LostReasonCd = enquiryRecords.getInt(24);
							
							eachEnquiryRow.m_LostReason = enquiryRecords.getString(25);
							eachEnquiryRow.m_ModelPurchased = enquiryRecords.getString(26);
							eachEnquiryRow.m_Deffer_till = enquiryRecords.getString(27);
							
							eachEnquiryRow.f_Company_cd = enquiryRecords.getInt(28);
							eachEnquiryRow.m_MfgYear = enquiryRecords.getInt(29);
							eachEnquiryRow.m_Model = enquiryRecords.getString(30);
							eachEnquiryRow.m_ExpectedPrice = enquiryRecords.getString(31);
							eachEnquiryRow.model_sys_cd = enquiryRecords.getString(32);
							eachEnquiryRow.m_email = enquiryRecords.getString(33);
							eachEnquiryRow.f_enq_cat = enquiryRecords.getInt(34);
							
							eachEnquiryRow.m_enq_dt = enquiryRecords.getString(35);
							eachEnquiryRow.m_LostModelPrice = enquiryRecords.getString(36);
							eachEnquiryRow.m_Deffer_reason = enquiryRecords.getString(37);							
							eachEnquiryRow.subenq_cd = enquiryRecords.getString(38);							
							eachEnquiryRow.f_sys_cd_dse = enquiryRecords.getInt(39);
							eachEnquiryRow.appln_cd = enquiryRecords.getInt(40);
							eachEnquiryRow.appln_desc = enquiryRecords.getString(41);
							
							eachEnquiryRow.enqsrc = enquiryRecords.getString(42);
							eachEnquiryRow.enqsrc_cd = enquiryRecords.getInt(43);
							eachEnquiryRow.m_Open_reason = enquiryRecords.getString(44);
							
							eachEnquiryRow.m_Booking_Reason = enquiryRecords.getString(45);
							eachEnquiryRow.m_Delivery_Reason = enquiryRecords.getString(46);							
							eachEnquiryRow.f_sys_cd_model_purchased = enquiryRecords.getInt(47);
							eachEnquiryRow.m_ProposedDeliveryOn = enquiryRecords.getString(48);
							eachEnquiryRow.m_FinalPrice = enquiryRecords.getString(49);
							
							eachEnquiryRow.m_LostToCompanyCd = enquiryRecords.getInt(50);				
							eachEnquiryRow.m_planned_BuyingOn = enquiryRecords.getString(51);
							eachEnquiryRow.m_BookingAmount = enquiryRecords.getString(52);
							eachEnquiryRow.m_CustExpected_Price = enquiryRecords.getString(53);
							eachEnquiryRow.m_Delivery_price = enquiryRecords.getString(54);
							eachEnquiryRow.f_sys_cd_dlr = enquiryRecords.getInt(55);
							eachEnquiryRow.actv_cd = enquiryRecords.getInt(56);
							
							eachEnquiryRow.actv_dt = enquiryRecords.getString(57);
							// Any stored text other than 'true' in some letter case maps to false.
							eachEnquiryRow.sentToServer = enquiryRecords.getString(58).equalsIgnoreCase("true");
							eachEnquiryRow.Unique_id = enquiryRecords.getInt(59);
							eachEnquiryRow.MainEnquiryID = enquiryRecords.getString(60);
							eachEnquiryRow.quickEnquiryUniqueID = enquiryRecords.getInt(61);
							eachEnquiryRow.quickEnquiryServerID = enquiryRecords.getString(62);
							
							
							
							// Each row becomes its own entity in the list, in cursor order; no
							// ORDER BY is given.
							enquiryList.add(eachEnquiryRow);
							enquiryRecords.moveToNext();
						}
					}
				}
			}
		}catch (Exception e) {
			// On an exception, a list already created keeps the rows added so far.
			staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (enquiryRecords != null){
				enquiryRecords.close();
			}
		}
		return enquiryList;
	}
	
	
	/**
	 * Rewrites a row found by quickEnquiryUniqueID. The SET list leaves out Unique_id,
	 * status_flag, save_error_msg and the five product and generator columns, so those keep their
	 * stored values. InsertUpdateEnquiry calls this only when the id is non-zero, which keeps it
	 * from matching every row that has 0 there.
	 */
	public static void UpdateQuickEnquiryRecord(EnquiryEntity enquiryRecords){
		String sqlUpdate = "";
		try{
			if (enquiryRecords != null){				
				// Each text value goes through sqlText, so a null field overwrites the column with
				// the text 'null'.
				sqlUpdate = "UPDATE "+PAGE_TABLE
						+" SET cust_cd="+ sqlText(enquiryRecords.cust_cd)
						+ "," + "cust_name=" + sqlText(enquiryRecords.cust_name)
						+ "," + "cust_address=" + sqlText(enquiryRecords.cust_address)
						+ "," + "cust_mobno=" + sqlText(enquiryRecords.cust_mobno)
						+ "," + "cust_contactno=" + sqlText(enquiryRecords.cust_contactno)
						+ "," + "cust_pincode=" + sqlText(enquiryRecords.cust_pincode)
						+ "," + "cust_village=" + sqlText(enquiryRecords.cust_village)
						+ "," + "cust_block_cd=" + enquiryRecords.cust_block_cd
						+ "," + "cust_dist_cd=" + enquiryRecords.cust_dist_cd
						+ "," + "cust_state_cd=" + enquiryRecords.cust_state_cd
						+ "," + "enq_id=" + sqlText(enquiryRecords.enq_id)
						+ "," + "enq_status=" + enquiryRecords.enq_status
						
						+ "," + "Landsize=" + sqlText(enquiryRecords.Landsize)
						+ "," + "Crops=" + sqlText(enquiryRecords.Crops)
						+ "," + "Application=" + sqlText(enquiryRecords.Application)
						+ "," + "modelenq=" + enquiryRecords.modelenq
						+ "," + "qty=" + enquiryRecords.qty
						+ "," + "OfferedPrice=" + sqlText(enquiryRecords.OfferedPrice)
						+ "," + "item_offer_price=" + sqlText(enquiryRecords.item_offer_price)
						+ "," + "m_NextFollowUpOn=" + sqlText(enquiryRecords.m_NextFollowUpOn)
						
						+ "," + "m_DeliveryOn=" + sqlText(enquiryRecords.m_DeliveryOn)
						+ "," + "m_serialNo=" + sqlText(enquiryRecords.m_serialNo)
						+ "," + "m_BuyingOn=" + sqlText(enquiryRecords.m_BuyingOn)
						+ "," + "m_PaymentMode=" + enquiryRecords.m_PaymentMode
						+ "," + "m_LostReasonCd=" + enquiryRecords.m_LostReasonCd
						+ "," + "m_LostReason=" + sqlText(enquiryRecords.m_LostReason)
						+ "," + "m_ModelPurchased=" + sqlText(enquiryRecords.m_ModelPurchased)
						+ "," + "m_Deffer_till=" + sqlText(enquiryRecords.m_Deffer_till)
						
						+ "," + "f_Company_cd=" + enquiryRecords.f_Company_cd
						+ "," + "m_MfgYear=" + enquiryRecords.m_MfgYear
						+ "," + "m_Model=" + sqlText(enquiryRecords.m_Model)
						+ "," + "m_ExpectedPrice=" + sqlText(enquiryRecords.m_ExpectedPrice)
						+ "," + "model_sys_cd=" + sqlText(enquiryRecords.model_sys_cd)
						+ "," + "m_email=" + sqlText(enquiryRecords.m_email)
						+ "," + "f_enq_cat=" + enquiryRecords.f_enq_cat
						
						+ "," + "m_enq_dt=" + sqlText(enquiryRecords.m_enq_dt)
						+ "," + "m_LostModelPrice=" + sqlText(enquiryRecords.m_LostModelPrice)
						+ "," + "m_Deffer_reason=" + sqlText(enquiryRecords.m_Deffer_reason)
						+ "," + "subenq_cd=" + sqlText(enquiryRecords.subenq_cd)
						+ "," + "f_sys_cd_dse=" + enquiryRecords.f_sys_cd_dse
						+ "," + "appln_cd=" + enquiryRecords.appln_cd
						+ "," + "appln_desc=" + sqlText(enquiryRecords.appln_desc)
						+ "," + "enqsrc=" + sqlText(enquiryRecords.enqsrc)
						+ "," + "enqsrc_cd=" + enquiryRecords.enqsrc_cd
						
						+ "," + "m_Open_reason=" + sqlText(enquiryRecords.m_Open_reason)
						+ "," + "m_Booking_Reason=" + sqlText(enquiryRecords.m_Booking_Reason)
						+ "," + "m_Delivery_Reason=" + sqlText(enquiryRecords.m_Delivery_Reason)
						+ "," + "f_sys_cd_model_purchased=" + enquiryRecords.f_sys_cd_model_purchased
						+ "," + "m_ProposedDeliveryOn=" + sqlText(enquiryRecords.m_ProposedDeliveryOn)
						+ "," + "m_FinalPrice=" + sqlText(enquiryRecords.m_FinalPrice)
						
						+ "," + "m_LostToCompanyCd=" + enquiryRecords.m_LostToCompanyCd
						+ "," + "m_planned_BuyingOn=" + sqlText(enquiryRecords.m_planned_BuyingOn)
						+ "," + "m_BookingAmount=" + sqlText(enquiryRecords.m_BookingAmount)
						+ "," + "m_CustExpected_Price=" + sqlText(enquiryRecords.m_CustExpected_Price)
						+ "," + "m_Delivery_price=" + sqlText(enquiryRecords.m_Delivery_price)
						+ "," + "f_sys_cd_dlr=" + enquiryRecords.f_sys_cd_dlr
						+ "," + "actv_cd=" + enquiryRecords.actv_cd
						
						+ "," + "actv_dt=" + sqlText(enquiryRecords.actv_dt)
						+ "," + "sentToServer='" + (enquiryRecords.sentToServer ? "true" : "false") + "'"
						+ "," + "MainEnquiryID=" + sqlText(enquiryRecords.MainEnquiryID)
						+ "," + "quickEnquiryUniqueID=" + enquiryRecords.quickEnquiryUniqueID
						+ "," + "quickEnquiryServerID=" + sqlText(enquiryRecords.quickEnquiryServerID)
						+ "," + "m_reg_no=" + sqlText(enquiryRecords.m_reg_no)
						+ "," + "serial_no=" + sqlText(enquiryRecords.serial_no)
						+  "  WHERE quickEnquiryUniqueID="+enquiryRecords.quickEnquiryUniqueID 
					;
				
				// The UPDATE runs through executeSQL, which leaves no cursor behind.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlUpdate);
			}
		}catch (Exception e) {
			// A failed update is only logged, so InsertUpdateEnquiry still goes on to insert
			// product rows.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateQuickEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Rewrites the row matching Unique_id and subenq_cd, both taken from the entity, with the same
	 * SET list as the quick update. sentToServer is rewritten from the entity, so saving an entity
	 * whose flag is false puts the row back into the pending list.
	 */
	public static void UpdateEnquiryRecord(EnquiryEntity enquiryRecords){
		String sqlUpdate = "";
		try{
			if (enquiryRecords != null){				
				// subenq_cd appears in both SET and WHERE with the same value, so the key of the
				// row does not change.
				sqlUpdate = "UPDATE "+PAGE_TABLE
						+" SET cust_cd="+ sqlText(enquiryRecords.cust_cd)
						+ "," + "cust_name=" + sqlText(enquiryRecords.cust_name)
						+ "," + "cust_address=" + sqlText(enquiryRecords.cust_address)
						+ "," + "cust_mobno=" + sqlText(enquiryRecords.cust_mobno)
						+ "," + "cust_contactno=" + sqlText(enquiryRecords.cust_contactno)
						+ "," + "cust_pincode=" + sqlText(enquiryRecords.cust_pincode)
						+ "," + "cust_village=" + sqlText(enquiryRecords.cust_village)
						+ "," + "cust_block_cd=" + enquiryRecords.cust_block_cd
						+ "," + "cust_dist_cd=" + enquiryRecords.cust_dist_cd
						+ "," + "cust_state_cd=" + enquiryRecords.cust_state_cd
						+ "," + "enq_id=" + sqlText(enquiryRecords.enq_id)
						+ "," + "enq_status=" + enquiryRecords.enq_status
						
						+ "," + "Landsize=" + sqlText(enquiryRecords.Landsize)
						+ "," + "Crops=" + sqlText(enquiryRecords.Crops)
						+ "," + "Application=" + sqlText(enquiryRecords.Application)
						+ "," + "modelenq=" + enquiryRecords.modelenq
						+ "," + "qty=" + enquiryRecords.qty
						+ "," + "OfferedPrice=" + sqlText(enquiryRecords.OfferedPrice)
						+ "," + "item_offer_price=" + sqlText(enquiryRecords.item_offer_price)
						+ "," + "m_NextFollowUpOn=" + sqlText(enquiryRecords.m_NextFollowUpOn)
						
						+ "," + "m_DeliveryOn=" + sqlText(enquiryRecords.m_DeliveryOn)
						+ "," + "m_serialNo=" + sqlText(enquiryRecords.m_serialNo)
						+ "," + "m_BuyingOn=" + sqlText(enquiryRecords.m_BuyingOn)
						+ "," + "m_PaymentMode=" + enquiryRecords.m_PaymentMode
						+ "," + "m_LostReasonCd=" + enquiryRecords.m_LostReasonCd
						+ "," + "m_LostReason=" + sqlText(enquiryRecords.m_LostReason)
						+ "," + "m_ModelPurchased=" + sqlText(enquiryRecords.m_ModelPurchased)
						+ "," + "m_Deffer_till=" + sqlText(enquiryRecords.m_Deffer_till)
						
						+ "," + "f_Company_cd=" + enquiryRecords.f_Company_cd
						+ "," + "m_MfgYear=" + enquiryRecords.m_MfgYear
						+ "," + "m_Model=" + sqlText(enquiryRecords.m_Model)
						+ "," + "m_ExpectedPrice=" + sqlText(enquiryRecords.m_ExpectedPrice)
						+ "," + "model_sys_cd=" + sqlText(enquiryRecords.model_sys_cd)
						+ "," + "m_email=" + sqlText(enquiryRecords.m_email)
						+ "," + "f_enq_cat=" + enquiryRecords.f_enq_cat
						
						+ "," + "m_enq_dt=" + sqlText(enquiryRecords.m_enq_dt)
						+ "," + "m_LostModelPrice=" + sqlText(enquiryRecords.m_LostModelPrice)
						+ "," + "m_Deffer_reason=" + sqlText(enquiryRecords.m_Deffer_reason)
						+ "," + "subenq_cd=" + sqlText(enquiryRecords.subenq_cd)
						+ "," + "f_sys_cd_dse=" + enquiryRecords.f_sys_cd_dse
						+ "," + "appln_cd=" + enquiryRecords.appln_cd
						+ "," + "appln_desc=" + sqlText(enquiryRecords.appln_desc)
						+ "," + "enqsrc=" + sqlText(enquiryRecords.enqsrc)
						+ "," + "enqsrc_cd=" + enquiryRecords.enqsrc_cd
						
						+ "," + "m_Open_reason=" + sqlText(enquiryRecords.m_Open_reason)
						+ "," + "m_Booking_Reason=" + sqlText(enquiryRecords.m_Booking_Reason)
						+ "," + "m_Delivery_Reason=" + sqlText(enquiryRecords.m_Delivery_Reason)
						+ "," + "f_sys_cd_model_purchased=" + enquiryRecords.f_sys_cd_model_purchased
						+ "," + "m_ProposedDeliveryOn=" + sqlText(enquiryRecords.m_ProposedDeliveryOn)
						+ "," + "m_FinalPrice=" + sqlText(enquiryRecords.m_FinalPrice)
						
						+ "," + "m_LostToCompanyCd=" + enquiryRecords.m_LostToCompanyCd
						+ "," + "m_planned_BuyingOn=" + sqlText(enquiryRecords.m_planned_BuyingOn)
						+ "," + "m_BookingAmount=" + sqlText(enquiryRecords.m_BookingAmount)
						+ "," + "m_CustExpected_Price=" + sqlText(enquiryRecords.m_CustExpected_Price)
						+ "," + "m_Delivery_price=" + sqlText(enquiryRecords.m_Delivery_price)
						+ "," + "f_sys_cd_dlr=" + enquiryRecords.f_sys_cd_dlr
						+ "," + "actv_cd=" + enquiryRecords.actv_cd
						
						+ "," + "actv_dt=" + sqlText(enquiryRecords.actv_dt)
						+ "," + "sentToServer='" + (enquiryRecords.sentToServer ? "true" : "false") + "'"
						+ "," + "MainEnquiryID=" + sqlText(enquiryRecords.MainEnquiryID)
						+ "," + "quickEnquiryUniqueID=" + enquiryRecords.quickEnquiryUniqueID
						+ "," + "quickEnquiryServerID=" + sqlText(enquiryRecords.quickEnquiryServerID)
						+ "," + "m_reg_no=" + sqlText(enquiryRecords.m_reg_no)
						+ "," + "serial_no=" + sqlText(enquiryRecords.serial_no)
						+  " WHERE Unique_id="+enquiryRecords.Unique_id +" AND subenq_cd="+sqlText(enquiryRecords.subenq_cd);
				// As in UpdateQuickEnquiryRecord, the write is sent through executeSQL.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlUpdate);
			}
		}catch (Exception e) {
			// Errors are logged and the caller is not told that the row was left unchanged.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Records a sync outcome on the rows matching Unique_id and MainEnquiryID, setting the error
	 * text, status_flag and sentToServer from the entity.
	 */
	public static void UpdateServerSentFlagByEnquiryID(EnquiryEntity enquiryRecords){
		String sqlUpdate = "";
		try{
			if (enquiryRecords != null){				
				// status_flag is inlined as a number; a value of -1 or 1 keeps the row out of
				// SelectEnquiryRecordHavingError, while any other value puts it in.
				sqlUpdate = "UPDATE "+PAGE_TABLE					
						+" SET save_error_msg="+sqlText(enquiryRecords.save_error_msg)
						+", status_flag="+enquiryRecords.status_flag
						+", sentToServer='"+(enquiryRecords.sentToServer ? "true" : "false")+"'"
						+" WHERE Unique_id="+enquiryRecords.Unique_id+" AND MainEnquiryID="+sqlText(enquiryRecords.MainEnquiryID)
					;
				// Runs the flag update through executeSQL.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlUpdate);
			}
		}catch (Exception e) {
			// A failure is logged and the flags keep their previous values.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Same flag update, but scoped to every row sharing the entity's quickEnquiryUniqueID.
	 */
	public static void UpdateServerSentFlagByQuickEnquiryID(EnquiryEntity enquiryRecords){
		String sqlUpdate = "";
		try{
			if (enquiryRecords != null){				
				sqlUpdate = "UPDATE "+PAGE_TABLE					
						+" SET save_error_msg="+sqlText(enquiryRecords.save_error_msg)
						+", status_flag="+enquiryRecords.status_flag
						+", sentToServer='"+(enquiryRecords.sentToServer ? "true" : "false")+"'"
						+" WHERE quickEnquiryUniqueID="+enquiryRecords.quickEnquiryUniqueID
					;
				// Runs the flag update through executeSQL.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlUpdate);
			}
		}catch (Exception e) {
			// A failure is logged and the flags keep their previous values.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Same flag update, scoped by Unique_id alone, so every sub-enquiry row stored under that id
	 * receives the same flags and message.
	 */
	public static void UpdateServerSentFlag(EnquiryEntity enquiryRecords){
		String sqlUpdate = "";
		try{
			if (enquiryRecords != null){				
				sqlUpdate = "UPDATE "+PAGE_TABLE					
						+" SET save_error_msg="+sqlText(enquiryRecords.save_error_msg)
						+", status_flag="+enquiryRecords.status_flag
						+", sentToServer='"+(enquiryRecords.sentToServer ? "true" : "false")+"'"
						+" WHERE Unique_id="+enquiryRecords.Unique_id
					;
				// Runs the flag update through executeSQL.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlUpdate);
			}
		}catch (Exception e) {
			// A failure is logged and the flags keep their previous values.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Entry point for saving an enquiry with its product list. enquiryInfo must be non-null
	 * because its field is read before any check. The direct db.execSQL calls below are not
	 * wrapped in try/catch, so their exceptions reach the caller, unlike the helper methods, which
	 * log and return.
	 */
	public static void InsertUpdateEnquiry(EnquiryEntity enquiryInfo, ArrayList<ProductEnquiredEntity> pListEnq){
		
		// A quickEnquiryUniqueID of 0 selects the regular path, keyed on Unique_id plus subenq_cd.
		if (enquiryInfo.quickEnquiryUniqueID == 0) {
			// An existing regular row is updated in place, and its product rows are neither
			// removed nor added on this branch.
			if (CheckRecordPresent(enquiryInfo) > 0)
				UpdateEnquiryRecord(enquiryInfo);
			else{
				// A new regular row is inserted before its product rows, each of which carries the
				// row's Unique_id as its key.
				InsertEnquiryRecords(enquiryInfo);	
				
				// Only modelInterested, offeredPrice and customerExpectedPrice are copied into a
				// fresh entity; the key is String.valueOf(Unique_id), so Unique_id 42 becomes
				// "42".
				if (pListEnq != null && pListEnq.size() != 0){
					for (int i=0; i < pListEnq.size() ; i++){
						ProductEnquiredEntity productEnquiredInfo = new ProductEnquiredEntity();
						productEnquiredInfo.modelInterested = pListEnq.get(i).modelInterested;
						productEnquiredInfo.offeredPrice = pListEnq.get(i).offeredPrice;
						productEnquiredInfo.customerExpectedPrice = pListEnq.get(i).customerExpectedPrice;
						InsertEnquiryRecords_MUL(productEnquiredInfo, String.valueOf(enquiryInfo.Unique_id));
					}
				}
			}
		} else {
			// A non-zero quick id: if a row already holds it, that row is reused; otherwise a new
			// row is inserted with the quick id stored.
			if (CheckRecordPresentAsQuickEnq(enquiryInfo) > 0) {
				// On the quick path an existing enquiry row drops its earlier product rows and
				// takes this save's Unique_id, under which the new product rows are written.
				SQLiteDatabase db = DatabaseHelper.getDatabaseHelperInstance(curContext).getWritableDatabase();
				// This must run before the Unique_id update below, because the subquery finds the
				// old product rows through the row's current Unique_id, cast to text to match
				// cust_mobno; for example, 17 becomes '17'. Run afterwards, it would match the new
				// id instead. Values are bound through the Object array rather than concatenated.
				db.execSQL("DELETE FROM " + TABLE_MULTIPLE_ENQ + " WHERE cust_mobno IN (SELECT CAST(Unique_id AS TEXT) FROM " + PAGE_TABLE + " WHERE quickEnquiryUniqueID=?)", new Object[]{enquiryInfo.quickEnquiryUniqueID});
				// Needed because UpdateQuickEnquiryRecord leaves Unique_id out of its SET list;
				// this statement is what moves the row to the new Unique_id.
				db.execSQL("UPDATE " + PAGE_TABLE + " SET Unique_id=? WHERE quickEnquiryUniqueID=?", new Object[]{enquiryInfo.Unique_id, enquiryInfo.quickEnquiryUniqueID});
				// Overwrites the remaining fields of the matched quick row from enquiryInfo.
				UpdateQuickEnquiryRecord(enquiryInfo);
				// The product rows written here use the new Unique_id, matching what the row now
				// holds after the update above.
				if (pListEnq != null && pListEnq.size() != 0){
					for (int i=0; i < pListEnq.size() ; i++){
						ProductEnquiredEntity productEnquiredInfo = new ProductEnquiredEntity();
						productEnquiredInfo.modelInterested = pListEnq.get(i).modelInterested;
						productEnquiredInfo.offeredPrice = pListEnq.get(i).offeredPrice;
						productEnquiredInfo.customerExpectedPrice = pListEnq.get(i).customerExpectedPrice;
						InsertEnquiryRecords_MUL(productEnquiredInfo, String.valueOf(enquiryInfo.Unique_id));
					}
				}
			} else {
				// No row holds this quick id yet, so a full row is inserted carrying it; a later
				// save with the same quick id takes the update branch above.
				InsertEnquiryRecords(enquiryInfo);
				// Product rows for the new quick row are keyed by its Unique_id, the same way as
				// on the regular insert path.
				if (pListEnq != null && pListEnq.size() != 0){
					for (int i=0; i < pListEnq.size() ; i++){
						ProductEnquiredEntity productEnquiredInfo = new ProductEnquiredEntity();
						productEnquiredInfo.modelInterested = pListEnq.get(i).modelInterested;
						productEnquiredInfo.offeredPrice = pListEnq.get(i).offeredPrice;
						productEnquiredInfo.customerExpectedPrice = pListEnq.get(i).customerExpectedPrice;
						InsertEnquiryRecords_MUL(productEnquiredInfo, String.valueOf(enquiryInfo.Unique_id));
					}
				}
			}
		}
	}
	
	/**
	 * Returns the unsent rows, those with sentToServer exactly 'false', as a list that is never
	 * null: it is empty when nothing is pending or on error. Unlike the other selects, text
	 * columns pass through CheckForStringNull, so a field saved from null comes back as null
	 * instead of the word "null".
	 */
	public static ArrayList<EnquiryEntity> SelectPendingEnquiryRecords(){
		Cursor enquiryRecords = null;
		ArrayList<EnquiryEntity> enquiryList = new ArrayList<EnquiryEntity>();
		try{
			// Indexes 63 to 67 hold the five product and generator columns and 68 and 69 hold
			// m_reg_no and serial_no, a different layout from the other selects.
			String query = "SELECT cust_cd, cust_name, cust_address, cust_mobno, "
					+ "cust_contactno, cust_pincode,cust_village, cust_block_cd, "
					+ "cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, "
					+ "Crops, Application, modelenq, qty, OfferedPrice, item_offer_price, "
					+ "m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, m_BuyingOn, "
					+ "m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, "
					+ "m_Deffer_till, f_Company_cd, m_MfgYear, m_Model, m_ExpectedPrice, "
					+ "model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, "
					+ "m_Deffer_reason, subenq_cd, f_sys_cd_dse, appln_cd, appln_desc, "
					+ "enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, "
					+ "f_sys_cd_model_purchased, m_ProposedDeliveryOn, m_FinalPrice, "
					+ "m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, "
					+ "m_CustExpected_Price, m_Delivery_price, "
					+ "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer,"
					+ " Unique_id,MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID, "
					+ "p_f_sys_Cd_prodappln,m_man_prod,p_JD_tractor,f_sys_cd_cgenerator2,"
					+ "f_sys_cd_cgenerator1,  m_reg_no, serial_no"
					+"  FROM " + PAGE_TABLE+" WHERE sentToServer='false'"
					;

			if (query != null) {
				enquiryRecords = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				// A null cursor and an empty result are handled by the same test, leaving the list
				// empty.
				if (enquiryRecords != null && enquiryRecords.getCount() > 0) {
					enquiryRecords.moveToFirst();
					for (int x = 0; x < enquiryRecords.getCount(); x++) {
						EnquiryEntity eachEnquiryRow = new EnquiryEntity();
						// For example, a customer code saved from null is stored as 'null', read
						// back as "null" and turned into null here.
						eachEnquiryRow.cust_cd = CheckForStringNull(enquiryRecords.getString(0));
						eachEnquiryRow.cust_name = CheckForStringNull(enquiryRecords.getString(1));
						eachEnquiryRow.cust_address = CheckForStringNull(enquiryRecords.getString(2));
						eachEnquiryRow.cust_mobno = CheckForStringNull(enquiryRecords.getString(3));
						eachEnquiryRow.cust_contactno = CheckForStringNull(enquiryRecords.getString(4));							
						eachEnquiryRow.cust_pincode = CheckForStringNull(enquiryRecords.getString(5));
						eachEnquiryRow.cust_village = CheckForStringNull(enquiryRecords.getString(6));
						// Integer columns skip the null mapping; getInt returns 0 for a NULL.
						eachEnquiryRow.cust_block_cd = enquiryRecords.getInt(7);
						eachEnquiryRow.cust_dist_cd = enquiryRecords.getInt(8);
						eachEnquiryRow.cust_state_cd = enquiryRecords.getInt(9);
						eachEnquiryRow.enq_id = CheckForStringNull(enquiryRecords.getString(10));
						eachEnquiryRow.enq_status = enquiryRecords.getInt(11);
						
						eachEnquiryRow.Landsize = CheckForStringNull(enquiryRecords.getString(12));
						eachEnquiryRow.Crops = CheckForStringNull(enquiryRecords.getString(13));
						eachEnquiryRow.Application = CheckForStringNull(enquiryRecords.getString(14));
						eachEnquiryRow.modelenq = enquiryRecords.getInt(15);
						eachEnquiryRow.qty = enquiryRecords.getInt(16);							
						eachEnquiryRow.OfferedPrice = CheckForStringNull(enquiryRecords.getString(17));
						eachEnquiryRow.item_offer_price = CheckForStringNull(enquiryRecords.getString(18));
						eachEnquiryRow.m_NextFollowUpOn = CheckForStringNull(enquiryRecords.getString(19));
						
						eachEnquiryRow.m_DeliveryOn = CheckForStringNull(enquiryRecords.getString(20));
						eachEnquiryRow.m_serialNo = CheckForStringNull(enquiryRecords.getString(21));
						eachEnquiryRow.m_BuyingOn = CheckForStringNull(enquiryRecords.getString(22));
						eachEnquiryRow.m_PaymentMode = enquiryRecords.getInt(23);							
						eachEnquiryRow.m_LostReasonCd = enquiryRecords.getInt(24);
						
						eachEnquiryRow.m_LostReason = CheckForStringNull(enquiryRecords.getString(25));
						eachEnquiryRow.m_ModelPurchased = CheckForStringNull(enquiryRecords.getString(26));
						eachEnquiryRow.m_Deffer_till = CheckForStringNull(enquiryRecords.getString(27));
						
						eachEnquiryRow.f_Company_cd = enquiryRecords.getInt(28);
						eachEnquiryRow.m_MfgYear = enquiryRecords.getInt(29);
						eachEnquiryRow.m_Model = CheckForStringNull(enquiryRecords.getString(30));
						eachEnquiryRow.m_ExpectedPrice = CheckForStringNull(enquiryRecords.getString(31));
						eachEnquiryRow.model_sys_cd = CheckForStringNull(enquiryRecords.getString(32));
						eachEnquiryRow.m_email = CheckForStringNull(enquiryRecords.getString(33));
						eachEnquiryRow.f_enq_cat = enquiryRecords.getInt(34);
						
						eachEnquiryRow.m_enq_dt = CheckForStringNull(enquiryRecords.getString(35));
						eachEnquiryRow.m_LostModelPrice = CheckForStringNull(enquiryRecords.getString(36));
						eachEnquiryRow.m_Deffer_reason = CheckForStringNull(enquiryRecords.getString(37));							
						eachEnquiryRow.subenq_cd = CheckForStringNull(enquiryRecords.getString(38));							
						eachEnquiryRow.f_sys_cd_dse = enquiryRecords.getInt(39);
						eachEnquiryRow.appln_cd = enquiryRecords.getInt(40);
						eachEnquiryRow.appln_desc = CheckForStringNull(enquiryRecords.getString(41));
						
						eachEnquiryRow.enqsrc = CheckForStringNull(enquiryRecords.getString(42));
						eachEnquiryRow.enqsrc_cd = enquiryRecords.getInt(43);
						eachEnquiryRow.m_Open_reason = CheckForStringNull(enquiryRecords.getString(44));
						
						eachEnquiryRow.m_Booking_Reason = CheckForStringNull(enquiryRecords.getString(45));
						eachEnquiryRow.m_Delivery_Reason = CheckForStringNull(enquiryRecords.getString(46));							
						eachEnquiryRow.f_sys_cd_model_purchased = enquiryRecords.getInt(47);
						eachEnquiryRow.m_ProposedDeliveryOn = CheckForStringNull(enquiryRecords.getString(48));
						eachEnquiryRow.m_FinalPrice = CheckForStringNull(enquiryRecords.getString(49));
						
						eachEnquiryRow.m_LostToCompanyCd = enquiryRecords.getInt(50);				
						eachEnquiryRow.m_planned_BuyingOn = CheckForStringNull(enquiryRecords.getString(51));
						eachEnquiryRow.m_BookingAmount = CheckForStringNull(enquiryRecords.getString(52));
						eachEnquiryRow.m_CustExpected_Price = CheckForStringNull(enquiryRecords.getString(53));
						eachEnquiryRow.m_Delivery_price = CheckForStringNull(enquiryRecords.getString(54));
						eachEnquiryRow.f_sys_cd_dlr = enquiryRecords.getInt(55);
						eachEnquiryRow.actv_cd = enquiryRecords.getInt(56);
						
						
						eachEnquiryRow.actv_dt = CheckForStringNull(enquiryRecords.getString(57));
						// Not mapped through CheckForStringNull; given the WHERE clause, it reads
						// 'false' and yields false.
						eachEnquiryRow.sentToServer = enquiryRecords.getString(58).equalsIgnoreCase("true");
						eachEnquiryRow.Unique_id = enquiryRecords.getInt(59);
						eachEnquiryRow.MainEnquiryID = CheckForStringNull(enquiryRecords.getString(60));
						eachEnquiryRow.quickEnquiryUniqueID = enquiryRecords.getInt(61);
						eachEnquiryRow.quickEnquiryServerID = CheckForStringNull(enquiryRecords.getString(62));
						
						eachEnquiryRow.p_f_sys_Cd_prodappln = enquiryRecords.getInt(63);
						eachEnquiryRow.m_man_prod = enquiryRecords.getInt(64);
						eachEnquiryRow.p_JD_tractor = enquiryRecords.getInt(65);
						eachEnquiryRow.f_sys_cd_cgenerator2 = enquiryRecords.getInt(66);
						eachEnquiryRow.f_sys_cd_cgenerator1 = enquiryRecords.getInt(67);
						eachEnquiryRow.m_reg_no = CheckForStringNull(enquiryRecords.getString(68));
						eachEnquiryRow.serial_no = CheckForStringNull(enquiryRecords.getString(69));
						
						// Each pending row is added in cursor order; no ORDER BY is given.
						enquiryList.add(eachEnquiryRow);
						enquiryRecords.moveToNext();
					}

				}
			}
		}catch (Exception e) {
			// On error the rows read so far stay in the returned list.
			staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecords() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (enquiryRecords != null){
				enquiryRecords.close();
			}
		}
		return enquiryList;
	}
	
	// Null fields end up stored as the text "null" by the concatenated inserts; map those back to null.
	private static String CheckForStringNull(String colvalue) {
		String strValue;
		// The comparison ignores case, so a stored value spelled 'NULL' or 'Null' also becomes
		// null.
		if (colvalue == null || colvalue.equalsIgnoreCase("null")) {
			strValue = null;
		} else {
			strValue = colvalue;
		}
		return strValue;
	}
	
	private static String sqlText(Object value) {
		// String.valueOf turns null into "null", and sqlEscapeString wraps the result in single
		// quotes and doubles any quote inside it, so it's becomes 'it''s' and null becomes 'null'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * Lists rows whose status_flag is neither -1 nor 1, newest first by m_enq_dt compared as text.
	 * A NULL status_flag fails the NOT IN test, so freshly inserted rows are left out until a flag
	 * update sets a value. Text columns are read raw, so nulls saved earlier arrive as "null".
	 */
	public static ArrayList<EnquiryEntity> SelectEnquiryRecordHavingError() {
		Cursor enquiryRecords = null;
		ArrayList<EnquiryEntity> enquiryList = new ArrayList<EnquiryEntity>();
		try {
			EnquiryEntity eachEnquiryRow;
			// The two status columns are added at indexes 63 and 64, with m_reg_no and serial_no
			// following at 65 and 66.
			String query = "SELECT cust_cd, cust_name, cust_address, cust_mobno, "
					+ "cust_contactno, cust_pincode,cust_village, cust_block_cd, "
					+ "cust_dist_cd, cust_state_cd, enq_id, enq_status, Landsize, "
					+ "Crops, Application, modelenq, qty, OfferedPrice, item_offer_price, "
					+ "m_NextFollowUpOn,  m_DeliveryOn, m_serialNo, m_BuyingOn, "
					+ "m_PaymentMode, m_LostReasonCd, m_LostReason, m_ModelPurchased, "
					+ "m_Deffer_till, f_Company_cd, m_MfgYear, m_Model, m_ExpectedPrice, "
					+ "model_sys_cd, m_email, f_enq_cat, m_enq_dt, m_LostModelPrice, "
					+ "m_Deffer_reason, subenq_cd, f_sys_cd_dse, appln_cd, appln_desc, "
					+ "enqsrc, enqsrc_cd, m_Open_reason,m_Booking_Reason, m_Delivery_Reason, f_sys_cd_model_purchased, m_ProposedDeliveryOn, m_FinalPrice, "
					+ "m_LostToCompanyCd, m_planned_BuyingOn, m_BookingAmount, m_CustExpected_Price, m_Delivery_price, "
					+ "f_sys_cd_dlr, actv_cd, actv_dt, sentToServer,"
					+ " Unique_id, MainEnquiryID, quickEnquiryUniqueID, quickEnquiryServerID, "
					+ COLUMN_STATUS_FLAG+", "+COLUMN_SAVE_ERROR_MSG + ", m_reg_no, serial_no"
					+" FROM " + PAGE_TABLE+" WHERE status_flag NOT IN (-1,1) ORDER BY m_enq_dt DESC"
					;

			if (query != null) {
				enquiryRecords = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(query);
				// A null cursor or zero rows leaves the list empty rather than null.
				if (enquiryRecords != null && enquiryRecords.getCount() > 0) {					
					enquiryRecords.moveToFirst();
					for (int x = 0; x < enquiryRecords.getCount(); x++) {
						eachEnquiryRow = new EnquiryEntity();
						eachEnquiryRow.cust_cd = enquiryRecords.getString(0);
						eachEnquiryRow.cust_name = enquiryRecords.getString(1);
						eachEnquiryRow.cust_address = enquiryRecords.getString(2);
						eachEnquiryRow.cust_mobno = enquiryRecords.getString(3);
						eachEnquiryRow.cust_contactno = enquiryRecords.getString(4);							
						eachEnquiryRow.cust_pincode = enquiryRecords.getString(5);
						eachEnquiryRow.cust_village = enquiryRecords.getString(6);
						eachEnquiryRow.cust_block_cd = enquiryRecords.getInt(7);
						eachEnquiryRow.cust_dist_cd = enquiryRecords.getInt(8);
						eachEnquiryRow.cust_state_cd = enquiryRecords.getInt(9);
						eachEnquiryRow.enq_id = enquiryRecords.getString(10);
						eachEnquiryRow.enq_status = enquiryRecords.getInt(11);
						
						eachEnquiryRow.Landsize = enquiryRecords.getString(12);
						eachEnquiryRow.Crops = enquiryRecords.getString(13);
						eachEnquiryRow.Application = enquiryRecords.getString(14);
						eachEnquiryRow.modelenq = enquiryRecords.getInt(15);
						eachEnquiryRow.qty = enquiryRecords.getInt(16);							
						eachEnquiryRow.OfferedPrice = enquiryRecords.getString(17);
						eachEnquiryRow.item_offer_price = enquiryRecords.getString(18);
						eachEnquiryRow.m_NextFollowUpOn = enquiryRecords.getString(19);
						
						eachEnquiryRow.m_DeliveryOn = enquiryRecords.getString(20);
						eachEnquiryRow.m_serialNo = enquiryRecords.getString(21);
						eachEnquiryRow.m_BuyingOn = enquiryRecords.getString(22);
						eachEnquiryRow.m_PaymentMode = enquiryRecords.getInt(23);							
						eachEnquiryRow.m_LostReasonCd = enquiryRecords.getInt(24);
						
						eachEnquiryRow.m_LostReason = enquiryRecords.getString(25);
						eachEnquiryRow.m_ModelPurchased = enquiryRecords.getString(26);
						eachEnquiryRow.m_Deffer_till = enquiryRecords.getString(27);
						
						eachEnquiryRow.f_Company_cd = enquiryRecords.getInt(28);
						eachEnquiryRow.m_MfgYear = enquiryRecords.getInt(29);
						eachEnquiryRow.m_Model = enquiryRecords.getString(30);
						eachEnquiryRow.m_ExpectedPrice = enquiryRecords.getString(31);
						eachEnquiryRow.model_sys_cd = enquiryRecords.getString(32);
						eachEnquiryRow.m_email = enquiryRecords.getString(33);
						eachEnquiryRow.f_enq_cat = enquiryRecords.getInt(34);
						
						eachEnquiryRow.m_enq_dt = enquiryRecords.getString(35);
						eachEnquiryRow.m_LostModelPrice = enquiryRecords.getString(36);
						eachEnquiryRow.m_Deffer_reason = enquiryRecords.getString(37);							
						eachEnquiryRow.subenq_cd = enquiryRecords.getString(38);							
						eachEnquiryRow.f_sys_cd_dse = enquiryRecords.getInt(39);
						eachEnquiryRow.appln_cd = enquiryRecords.getInt(40);
						eachEnquiryRow.appln_desc = enquiryRecords.getString(41);
						
						eachEnquiryRow.enqsrc = enquiryRecords.getString(42);
						eachEnquiryRow.enqsrc_cd = enquiryRecords.getInt(43);
						eachEnquiryRow.m_Open_reason = enquiryRecords.getString(44);
						
						eachEnquiryRow.m_Booking_Reason = enquiryRecords.getString(45);
						eachEnquiryRow.m_Delivery_Reason = enquiryRecords.getString(46);							
						eachEnquiryRow.f_sys_cd_model_purchased = enquiryRecords.getInt(47);
						eachEnquiryRow.m_ProposedDeliveryOn = enquiryRecords.getString(48);
						eachEnquiryRow.m_FinalPrice = enquiryRecords.getString(49);
						
						eachEnquiryRow.m_LostToCompanyCd = enquiryRecords.getInt(50);				
						eachEnquiryRow.m_planned_BuyingOn = enquiryRecords.getString(51);
						eachEnquiryRow.m_BookingAmount = enquiryRecords.getString(52);
						eachEnquiryRow.m_CustExpected_Price = enquiryRecords.getString(53);
						eachEnquiryRow.m_Delivery_price = enquiryRecords.getString(54);
						eachEnquiryRow.f_sys_cd_dlr = enquiryRecords.getInt(55);
						eachEnquiryRow.actv_cd = enquiryRecords.getInt(56);
						
						eachEnquiryRow.actv_dt = enquiryRecords.getString(57);
						eachEnquiryRow.sentToServer = enquiryRecords.getString(58).equalsIgnoreCase("true");
						eachEnquiryRow.Unique_id = enquiryRecords.getInt(59);
						eachEnquiryRow.MainEnquiryID = enquiryRecords.getString(60);
						eachEnquiryRow.quickEnquiryUniqueID = enquiryRecords.getInt(61);
						eachEnquiryRow.quickEnquiryServerID = enquiryRecords.getString(62);
						
						// status_flag is read with getInt; the filter guarantees it is neither -1
						// nor 1 here.
						eachEnquiryRow.status_flag = enquiryRecords.getInt(63);
						eachEnquiryRow.save_error_msg = enquiryRecords.getString(64);
						eachEnquiryRow.m_reg_no = enquiryRecords.getString(65);
						eachEnquiryRow.serial_no = enquiryRecords.getString(66);
						
						// Rows are added in the descending m_enq_dt order set by the query.
						enquiryList.add(eachEnquiryRow);
						enquiryRecords.moveToNext();
					}

				}
			}
		} catch (Exception e) {
			// On error the rows read so far are returned.
			staticUtilsMethods.LogIt("EnquiryDBMethods-SelectEnquiryRecordHavingError() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (enquiryRecords != null) {
				enquiryRecords.close();
			}
		}
		// Never null, because the list is created before the try.
		return enquiryList;
	}
	
	/**
	 * Marks every row currently shown by SelectEnquiryRecordHavingError with status_flag -1 and
	 * sentToServer 'true', which drops those rows from both the error list and the pending list.
	 * Rows whose status_flag is NULL do not satisfy the WHERE clause and are left untouched.
	 */
	public static void ClearErrorLog(){
		String updateQuery = "";
		try{
				updateQuery = "UPDATE "+PAGE_TABLE
						+" SET "+COLUMN_STATUS_FLAG+"=-1"
						+", sentToServer='true'"
						+" WHERE status_flag NOT IN (-1,1)"
					;
				// One UPDATE covers all error rows; nothing is deleted.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(updateQuery);

		}catch (Exception e) {
			// A failure is logged and the error rows stay as they were.
			staticUtilsMethods.LogIt("EnquiryDBMethods-UpdateEnquiryRecord() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}
}
