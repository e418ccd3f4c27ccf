/*
 * Keeps quick enquiries in one local database table: it creates the table when it is missing,
 * inserts or updates rows keyed by Unique_id together with qkenq_sys_cd, and reads rows back into
 * QuickEnquiryEntity objects. The constructor stores a Context in a static field that every
 * database call passes to DatabaseHelper, so the static methods rely on an instance having been
 * built first. Text values go through quote, which escapes them and turns a Java null into the
 * text 'null'. CheckForStringNull turns that text back into null when pending records are read.
 * The database methods log errors through staticUtilsMethods.LogIt rather than throwing them, and
 * sentToServer is stored as the text 'true' or 'false'.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class QuickEnquiryDBMethods {

	/**
	 * Static, so it is shared by all instances and the static methods; each new instance replaces
	 * the Context that every later call uses.
	 */
	static Context curContext;
	public QuickEnquiryDBMethods(Context Ctx)
	{
		curContext = Ctx;
	}
			
	/**
	 * Table name joined into every SQL string below, so renaming it here renames the table for all
	 * queries.
	 */
	public static String PAGE_TABLE = "T_QuickEnquiry";
	Cursor curLogin=null;
	
	/**
	 * The first column of the cursor from CheckTableExists is read as a count, and 0 means the
	 * table is absent, so calling this more than once creates the table only the first time.
	 */
	public void CheckAndCreateTables() {
			
			Cursor curLogin=null;
			try {
				curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
				
				if (curLogin != null) {
					curLogin.moveToFirst();
					if (curLogin.getInt(0) == 0) {
						// Booleans such as sentToServer are stored as text here, and
						// convertToEnquiry is an integer flag where 0 means not yet converted.
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table "+ PAGE_TABLE + " " +
								"(qkenq_sys_cd text,qkenq_dt text, cust_cd text, cust_name text, cust_mobile text, cust_email text, tehsil_cd integer, cust_tehsil text,village_cd integer, cust_village text, district_cd integer,cust_district text, state_cd integer, cust_state text, m_dse_cd integer, f_sys_cd_model_enquired integer, model_name text, SubVar_cd text, m_exchange_manufac text, m_exchange_model text, m_plan_buying_on text, m_next_followup_on text, sentToServer text, Unique_id integer, convertToEnquiry integer , middle_name text, last_name text)");						
					} 		
				}
			} catch (Exception eIn) {
				// A failure is logged and swallowed, so callers cannot tell whether the table now
				// exists.
				staticUtilsMethods.LogIt("QuickEnquiryDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(eIn));
			} finally {
				if(curLogin != null){
					curLogin.close();
				}
			}
			
    	}
	
	/**
	 * Counts every row in the table; an error is logged and reported as 0, the same as an empty
	 * table.
	 */
	public int CheckRecordCount()
	{
		int iCount=0;
		Cursor curRec=null;
		try {						
			curRec = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM "+ PAGE_TABLE);
			if(curRec != null)
			{
				curRec.moveToFirst();
				iCount = curRec.getInt(0);
			}
		} catch (Exception eIn) {
			iCount = 0;
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-CheckRecordCount() "+staticUtilsMethods.getStackTrace(eIn));
		} finally {
			if(curRec != null) {
				curRec.close();
			}
		}
		return iCount;  	
	}
	
	/**
	 * Returns how many rows share this entity's Unique_id and qkenq_sys_cd, and 0 on any error.
	 */
	public static int CheckRecordPresent(QuickEnquiryEntity enquiryEntityIn) {
		int icount = 0;		
		Cursor curRec = null;
		try {						
			// A null qkenq_sys_cd matches both SQL NULL and the text 'null', because
			// InsertEnquiryRecords writes NULL for it while UpdateEnquiryRecord writes
			// quote(null), which is the text 'null'.
			curRec = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL("SELECT count(*) FROM "+ PAGE_TABLE+" WHERE Unique_id="+enquiryEntityIn.Unique_id+" AND "+(enquiryEntityIn.qkenq_sys_cd == null ? "(qkenq_sys_cd IS NULL OR qkenq_sys_cd='null')" : "qkenq_sys_cd="+quote(enquiryEntityIn.qkenq_sys_cd)));
			if(curRec != null)
			{
				curRec.moveToFirst();
				icount = curRec.getInt(0);
			}
		} catch (Exception eIn) {
			icount = 0;
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-CheckRecordPresent() "+staticUtilsMethods.getStackTrace(eIn));
		} finally {
			if(curRec != null)
			{
				curRec.close();
			}
		}
		return icount;
	}
	
	/**
	 * Does nothing for a null entity; it builds one INSERT statement by joining strings and runs
	 * it through executeSQL.
	 */
	public static void InsertEnquiryRecords(QuickEnquiryEntity enqRecordsIn) 
	{
		try 
		{	
			if(enqRecordsIn!=null)
			{
				String EnquirySql;
				// Values must follow this column list rather than the table's creation order; for
				// example cust_village comes before village_cd here, and the VALUES part keeps
				// that order.
				EnquirySql = "INSERT INTO "+ PAGE_TABLE 
						+"(qkenq_sys_cd, qkenq_dt, cust_cd, cust_name,middle_name,last_name, cust_mobile, cust_email, tehsil_cd, cust_tehsil, district_cd,cust_district, state_cd,cust_village, village_cd, cust_state, m_dse_cd, f_sys_cd_model_enquired, model_name, SubVar_cd, m_exchange_manufac, m_exchange_model, m_plan_buying_on, m_next_followup_on, sentToServer, Unique_id, convertToEnquiry)" +
						" VALUES(" +
						(enqRecordsIn.qkenq_sys_cd == null ? "NULL" : quote(enqRecordsIn.qkenq_sys_cd))+"," +
						quote(enqRecordsIn.qkenq_dt)+"," +
						quote(enqRecordsIn.cust_cd)+"," +
						quote(enqRecordsIn.cust_name)+"," +
						quote(enqRecordsIn.middle_name)+"," +
						quote(enqRecordsIn.last_name)+"," +
						quote(enqRecordsIn.cust_mobile)+"," +
						quote(enqRecordsIn.cust_email)+"," +
						enqRecordsIn.tehsil_cd+"," +
						quote(enqRecordsIn.cust_tehsil)+"," +
						enqRecordsIn.district_cd+"," +
						quote(enqRecordsIn.cust_district)+"," +
						enqRecordsIn.state_cd+"," +
						quote(enqRecordsIn.cust_village)+"," +
						enqRecordsIn.village_cd+"," +
						quote(enqRecordsIn.cust_state)+"," +
						enqRecordsIn.m_dse_cd+"," +
						enqRecordsIn.f_sys_cd_model_enquired+"," +
						quote(enqRecordsIn.model_name)+"," +
						quote(enqRecordsIn.SubVar_cd)+"," +
						quote(enqRecordsIn.m_exchange_manufac)+"," +
						quote(enqRecordsIn.m_exchange_model)+"," +
						quote(enqRecordsIn.m_plan_buying_on)+"," +
						quote(enqRecordsIn.m_next_followup_on)+"," +
						"'"+enqRecordsIn.sentToServer+"'," +
						enqRecordsIn.Unique_id +"," +
						enqRecordsIn.convertToEnquiry+")";
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(EnquirySql);
				
				System.out.println("change by devuser Insert --> "+EnquirySql);
			}
		}
		catch (Exception eIn) 
		{
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-InsertEnquiryRecords() "+staticUtilsMethods.getStackTrace(eIn));
		}
	}
	/**
	 * Drops the table through DatabaseHelper; rows can be written again once CheckAndCreateTables
	 * has recreated it.
	 */
	public static void DropTable()
	{
		try 
		{				
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
		}
		catch (Exception eIn) 
		{
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-DropTable() "+staticUtilsMethods.getStackTrace(eIn));
		}
	}
	
	/**
	 * Matches on Unique_id and the quoted sys_cdIn; for several matching rows each pass of the
	 * loop replaces enquiry_obj, so the last row is returned, and null is returned when nothing
	 * matches.
	 */
	public static QuickEnquiryEntity SelectEnquiryRecord(int recordIn, String sys_cdIn) 
	{
		Cursor curRecord=null;
							
		QuickEnquiryEntity enquiry_obj=null;		
		try 
		{		
			// Columns middle_name, last_name, m_dse_cd, village_cd and cust_village are not
			// selected, so those fields keep whatever defaults QuickEnquiryEntity gives them.
			String selectQuery = "SELECT qkenq_sys_cd, qkenq_dt, cust_cd, cust_name, cust_mobile, cust_email, tehsil_cd, cust_tehsil, district_cd,cust_district, state_cd, cust_state, f_sys_cd_model_enquired, model_name, SubVar_cd, m_exchange_manufac, m_exchange_model, m_plan_buying_on, m_next_followup_on, sentToServer, Unique_id, convertToEnquiry FROM "+ PAGE_TABLE +" WHERE Unique_id="+recordIn+" AND qkenq_sys_cd="+quote(sys_cdIn);								
			
			if(selectQuery != null){
				
				curRecord = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(selectQuery);

				if(curRecord != null && curRecord.getCount()>0) 
				{
					curRecord.moveToFirst();
					for(int i=0;i<curRecord.getCount();i++){
						enquiry_obj = new QuickEnquiryEntity();
						
						enquiry_obj.qkenq_sys_cd =  curRecord.getString(0);
						enquiry_obj.qkenq_dt =  curRecord.getString(1);
						enquiry_obj.cust_cd =  curRecord.getString(2);
						enquiry_obj.cust_name = curRecord.getString(3);
						enquiry_obj.cust_mobile =  curRecord.getString(4);
						enquiry_obj.cust_email = curRecord.getString(5);
						enquiry_obj.tehsil_cd = curRecord.getInt(6);
						enquiry_obj.cust_tehsil = curRecord.getString(7);
						enquiry_obj.district_cd = curRecord.getInt(8);
						enquiry_obj.cust_district = curRecord.getString(9);
						enquiry_obj.state_cd = curRecord.getInt(10);
						enquiry_obj.cust_state = curRecord.getString(11);
						enquiry_obj.f_sys_cd_model_enquired = curRecord.getInt(12);
						enquiry_obj.model_name = curRecord.getString(13);
						enquiry_obj.SubVar_cd = curRecord.getString(14);
						enquiry_obj.m_exchange_manufac = curRecord.getString(15);
						enquiry_obj.m_exchange_model = curRecord.getString(16);
						enquiry_obj.m_plan_buying_on = curRecord.getString(17);
						enquiry_obj.m_next_followup_on = curRecord.getString(18);
						// Any casing of "true" gives true; any other text gives false.
						enquiry_obj.sentToServer = (curRecord.getString(19).equalsIgnoreCase("true"))? true: false;
						enquiry_obj.Unique_id = curRecord.getInt(20);
						enquiry_obj.convertToEnquiry = curRecord.getInt(21);						
						
						curRecord.moveToNext();
					}
				} 		
			}
		} catch (Exception eIn) {
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-SelectEnquiryRecord() "+staticUtilsMethods.getStackTrace(eIn));
		} finally{
			if(curRecord != null)
			{
				curRecord.close();
			}
		}
		return enquiry_obj;
	}
	
	/**
	 * Reads every row; returns null, not an empty list, when the table has no rows.
	 */
	public static ArrayList<QuickEnquiryEntity> SelectEnquiryRecords() 
	{
		Cursor curRecord=null;
		
		ArrayList<QuickEnquiryEntity> enquiry_obj_array = null;		
		QuickEnquiryEntity enquiry_obj = new QuickEnquiryEntity();
		try {
			
			String selectQuery;
			// This query leaves out m_exchange_manufac, so from index 15 onwards the column
			// positions are one lower than in SelectEnquiryRecord; editing the column list means
			// renumbering the getString and getInt calls below.
			selectQuery = "SELECT qkenq_sys_cd, qkenq_dt, cust_cd, cust_name, cust_mobile, cust_email, tehsil_cd, cust_tehsil, district_cd,cust_district, state_cd, cust_state, f_sys_cd_model_enquired, model_name, SubVar_cd, m_exchange_model, m_plan_buying_on, m_next_followup_on, sentToServer, Unique_id, convertToEnquiry FROM "+ PAGE_TABLE;
			System.out.println("change by devuser select --> "+selectQuery);
			if(selectQuery != null){
					
					curRecord = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(selectQuery);;
					if(curRecord != null && curRecord.getCount()>0) 
					{
						enquiry_obj_array = new ArrayList<QuickEnquiryEntity>();						
						curRecord.moveToFirst();
						for(int i=0;i<curRecord.getCount();i++)
						{
							enquiry_obj = new QuickEnquiryEntity();
							enquiry_obj.qkenq_sys_cd =  curRecord.getString(0);
							enquiry_obj.qkenq_dt =  curRecord.getString(1);
							enquiry_obj.cust_cd =  curRecord.getString(2);
							enquiry_obj.cust_name = curRecord.getString(3);
							enquiry_obj.cust_mobile =  curRecord.getString(4);
							enquiry_obj.cust_email = curRecord.getString(5);
							enquiry_obj.tehsil_cd = curRecord.getInt(6);
							enquiry_obj.cust_tehsil = curRecord.getString(7);
							enquiry_obj.district_cd = curRecord.getInt(8);
							enquiry_obj.cust_district = curRecord.getString(9);
							enquiry_obj.state_cd = curRecord.getInt(10);
							enquiry_obj.cust_state = curRecord.getString(11);
							enquiry_obj.f_sys_cd_model_enquired = curRecord.getInt(12);
							enquiry_obj.model_name = curRecord.getString(13);
							enquiry_obj.SubVar_cd = curRecord.getString(14);
							enquiry_obj.m_exchange_model = curRecord.getString(15);
							enquiry_obj.m_plan_buying_on = curRecord.getString(16);
							enquiry_obj.m_next_followup_on = curRecord.getString(17);
							enquiry_obj.sentToServer = (curRecord.getString(18).equalsIgnoreCase("true"))? true: false;
							enquiry_obj.Unique_id = curRecord.getInt(19);
							enquiry_obj.convertToEnquiry = curRecord.getInt(20);						
							enquiry_obj_array.add(enquiry_obj);
							curRecord.moveToNext();
						}
					} 
			}
		}
		catch (Exception eIn) 
		{
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-SelectEnquiryRecords() "+staticUtilsMethods.getStackTrace(eIn));
		}
		finally{
			if(curRecord != null)
			{
				curRecord.close();
			}
		}
		return enquiry_obj_array;		
	}
	
	/**
	 * Overwrites every column of the rows matching Unique_id and qkenq_sys_cd, using the same null
	 * handling for the code as CheckRecordPresent.
	 */
	public static void UpdateEnquiryRecord(QuickEnquiryEntity UpdateEnquiryIn)
	{
		 String updateQuery;
		if(UpdateEnquiryIn != null){
			try 
			{
				// Null text fields become the text 'null' through quote, including qkenq_sys_cd
				// itself, so a row updated with a null code keeps 'null' text rather than SQL
				// NULL.
				updateQuery = "UPDATE "+ PAGE_TABLE +" SET qkenq_sys_cd="
						+quote(UpdateEnquiryIn.qkenq_sys_cd)+",qkenq_dt="
						+quote(UpdateEnquiryIn.qkenq_dt)+",cust_cd="
						+quote(UpdateEnquiryIn.cust_cd)+",cust_name="
						+quote(UpdateEnquiryIn.cust_name)+",middle_name="
						+quote(UpdateEnquiryIn.middle_name)+",last_name="
						+quote(UpdateEnquiryIn.last_name)+",village_cd='"
						+UpdateEnquiryIn.village_cd+"',cust_village="
						+quote(UpdateEnquiryIn.cust_village)+",cust_mobile="
						+quote(UpdateEnquiryIn.cust_mobile)+",cust_email="
						+quote(UpdateEnquiryIn.cust_email)+",tehsil_cd="
						+UpdateEnquiryIn.tehsil_cd+",cust_tehsil="
						+quote(UpdateEnquiryIn.cust_tehsil)+",district_cd="
						+UpdateEnquiryIn.district_cd+",cust_district="
						+quote(UpdateEnquiryIn.cust_district)+",state_cd="
						+UpdateEnquiryIn.state_cd+",cust_state="
						+quote(UpdateEnquiryIn.cust_state)+",m_dse_cd = "
						+UpdateEnquiryIn.m_dse_cd+", f_sys_cd_model_enquired="
						+UpdateEnquiryIn.f_sys_cd_model_enquired+",model_name="
						+quote(UpdateEnquiryIn.model_name)+",SubVar_cd="
						+quote(UpdateEnquiryIn.SubVar_cd)+",m_exchange_manufac="
						+quote(UpdateEnquiryIn.m_exchange_manufac)+",m_exchange_model="				               
						+quote(UpdateEnquiryIn.m_exchange_model)+",m_plan_buying_on="
						+quote(UpdateEnquiryIn.m_plan_buying_on)+",m_next_followup_on="
						+quote(UpdateEnquiryIn.m_next_followup_on)+",sentToServer='"
						+((UpdateEnquiryIn.sentToServer)?"true":"false")+"',convertToEnquiry="
						+UpdateEnquiryIn.convertToEnquiry+" WHERE Unique_id="
						+UpdateEnquiryIn.Unique_id+" AND "+(UpdateEnquiryIn.qkenq_sys_cd == null ? "(qkenq_sys_cd IS NULL OR qkenq_sys_cd='null')" : "qkenq_sys_cd="+quote(UpdateEnquiryIn.qkenq_sys_cd));
							
				// The UPDATE is issued through getSQL, the same call used for SELECT queries; the
				// returned cursor is closed straight away.
				Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(updateQuery);
				if(curUpdate != null) {
					curUpdate.close();
				}
				System.out.println("change by devuser update --> "+updateQuery);
			} catch (Exception eIn) {
				staticUtilsMethods.LogIt("QuickEnquiryDBMethods-UpdateEnquiryRecord() "+staticUtilsMethods.getStackTrace(eIn));
			}
		 }
		}
	
	/**
	 * Sets the sent flag only on rows matching both Unique_id and the quoted qkenq_sys_cd.
	 */
	public static void UpdateServerSentFlagByEnquiryID(QuickEnquiryEntity UpdateEnquiryIn)
	{
		 String updateQuery;
		if(UpdateEnquiryIn != null){
			try 
			{
				updateQuery = "UPDATE "+ PAGE_TABLE +" SET sentToServer='"
			+((UpdateEnquiryIn.sentToServer)?"true":"false")+"' WHERE Unique_id="
			+UpdateEnquiryIn.Unique_id+" AND qkenq_sys_cd="+quote(UpdateEnquiryIn.qkenq_sys_cd);			
				
				Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(updateQuery);
				if(curUpdate != null) {
					curUpdate.close();
				}
			} catch (Exception eIn) {
				staticUtilsMethods.LogIt("QuickEnquiryDBMethods-UpdateEnquiryRecord() "+staticUtilsMethods.getStackTrace(eIn));
			}
		 }
		}
	
	/**
	 * Matches on Unique_id alone, so every row with that id gets the new sent flag whatever its
	 * qkenq_sys_cd.
	 */
	public static void UpdateServerSentFlag(QuickEnquiryEntity UpdateEnquiryIn)
	{
		 String updateQuery;
		if(UpdateEnquiryIn != null){
			try 
			{
				updateQuery = "UPDATE "+ PAGE_TABLE +" SET sentToServer='"
			+((UpdateEnquiryIn.sentToServer)?"true":"false")+"' WHERE Unique_id="
			+UpdateEnquiryIn.Unique_id;
				
				Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(updateQuery);
				if(curUpdate != null) {
					curUpdate.close();
				}
			} catch (Exception eIn) {
				staticUtilsMethods.LogIt("QuickEnquiryDBMethods-UpdateEnquiryRecord() "+staticUtilsMethods.getStackTrace(eIn));
			}
		 }
		}
	
	/**
	 * Like UpdateServerSentFlag, this matches on Unique_id alone, so all rows with that id receive
	 * the new convertToEnquiry value.
	 */
	public static void UpdateConvertToEnquiryFlag(QuickEnquiryEntity UpdateEnquiryIn)
	{
		 String updateQuery;		 
		if(UpdateEnquiryIn != null){
			try 
			{
				updateQuery = "UPDATE "+ PAGE_TABLE +" SET convertToEnquiry="				
				+UpdateEnquiryIn.convertToEnquiry+" WHERE Unique_id="
				+UpdateEnquiryIn.Unique_id;
						
				Cursor curUpdate = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(updateQuery);
				if(curUpdate != null) {
					curUpdate.close();
				}
			} catch (Exception eIn) {
				staticUtilsMethods.LogIt("QuickEnquiryDBMethods-UpdateConvertToEnquiryFlag() "+staticUtilsMethods.getStackTrace(eIn));
			}
		 }
		}
	
	/**
	 * Update when CheckRecordPresent finds a matching row, insert otherwise; since a failed lookup
	 * returns 0, an error there leads to an insert attempt.
	 */
	public static void InsertUpdateEnquiry(QuickEnquiryEntity EnquiryIn)
	 {
		 if(CheckRecordPresent(EnquiryIn)>0){
			 UpdateEnquiryRecord(EnquiryIn);
		 }else {
			 InsertEnquiryRecords(EnquiryIn);
		 }
	 }
	
	/**
	 * Returns rows that are still unsent and not converted; the list is created before the query,
	 * so the result is empty rather than null when nothing matches or an error occurs.
	 */
	public static ArrayList<QuickEnquiryEntity> SelectPendingEnquiryRecords() 
	{
		Cursor curRecord=null;
							
		QuickEnquiryEntity enquiry_obj=new QuickEnquiryEntity();	
		
		ArrayList<QuickEnquiryEntity> enquiry_obj_array = new ArrayList<QuickEnquiryEntity>();
		
		String selectQuery;
		try 
		{		
			// Unlike the other readers, this one selects every column the table defines, and the
			// indexes 0 to 26 below follow this exact order.
			selectQuery = "SELECT qkenq_sys_cd, qkenq_dt, cust_cd, cust_name, cust_mobile"
		              	+" , cust_email, tehsil_cd, cust_tehsil, district_cd,cust_district, state_cd"
		              	+" , cust_state, m_dse_cd, f_sys_cd_model_enquired, model_name, SubVar_cd"
		              	+" , m_exchange_manufac, m_exchange_model, m_plan_buying_on, m_next_followup_on"
		              	+" , sentToServer, Unique_id, convertToEnquiry, village_cd, cust_village,middle_name,last_name FROM "+ PAGE_TABLE +" WHERE sentToServer='false' AND convertToEnquiry=0";						
			
			if(selectQuery != null){
				
				curRecord = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(selectQuery);;
				if(curRecord != null && curRecord.getCount()>0) 
				{					
					curRecord.moveToFirst();
					for(int i=0;i<curRecord.getCount();i++)
					{
						enquiry_obj = new QuickEnquiryEntity();
						// Each text column goes through CheckForStringNull, so values stored as
						// 'null' by quote come back as Java null.
						enquiry_obj.qkenq_sys_cd =  CheckForStringNull(curRecord.getString(0));
						enquiry_obj.qkenq_dt =  CheckForStringNull(curRecord.getString(1));
						enquiry_obj.cust_cd =  CheckForStringNull(curRecord.getString(2));
						enquiry_obj.cust_name = CheckForStringNull(curRecord.getString(3));
						enquiry_obj.cust_mobile =  CheckForStringNull(curRecord.getString(4));
						enquiry_obj.cust_email = CheckForStringNull(curRecord.getString(5));
						enquiry_obj.tehsil_cd = curRecord.getInt(6);
						enquiry_obj.cust_tehsil = CheckForStringNull(curRecord.getString(7));
						enquiry_obj.district_cd = curRecord.getInt(8);
						enquiry_obj.cust_district = CheckForStringNull(curRecord.getString(9));
						enquiry_obj.state_cd = curRecord.getInt(10);
						enquiry_obj.cust_state = CheckForStringNull(curRecord.getString(11));
						enquiry_obj.m_dse_cd = curRecord.getInt(12);
						enquiry_obj.f_sys_cd_model_enquired = curRecord.getInt(13);
						enquiry_obj.model_name = CheckForStringNull(curRecord.getString(14));
						// SubVar_cd is passed through CheckForStringNull, so a stored text
						// "null" comes back as null.
						enquiry_obj.SubVar_cd = CheckForStringNull(curRecord.getString(15));
						enquiry_obj.m_exchange_manufac = CheckForStringNull(curRecord.getString(16));
						enquiry_obj.m_exchange_model = CheckForStringNull(curRecord.getString(17));
						enquiry_obj.m_plan_buying_on = CheckForStringNull(curRecord.getString(18));
						enquiry_obj.m_next_followup_on = CheckForStringNull(curRecord.getString(19));
						enquiry_obj.sentToServer = (curRecord.getString(20).equalsIgnoreCase("true"))? true: false;
						enquiry_obj.Unique_id = curRecord.getInt(21);
						enquiry_obj.convertToEnquiry = curRecord.getInt(22);
						enquiry_obj.village_cd = curRecord.getInt(23);
						enquiry_obj.cust_village = CheckForStringNull(curRecord.getString(24));
						enquiry_obj.middle_name = CheckForStringNull(curRecord.getString(25));
						enquiry_obj.last_name = CheckForStringNull(curRecord.getString(26));
						
						enquiry_obj_array.add(enquiry_obj);
						curRecord.moveToNext();
					}
				}				
			}			
		} catch (Exception eIn) {
			staticUtilsMethods.LogIt("QuickEnquiryDBMethods-SelectEnquiryRecords() "+staticUtilsMethods.getStackTrace(eIn));
		} finally{
			if(curRecord != null)
			{
				curRecord.close();
			}
		}
		return enquiry_obj_array; 
	}
	/**
	 * Maps null and any casing of "null" to null, for example "NULL" gives null while "abc" stays
	 * "abc".
	 */
	private static String CheckForStringNull(String strIn)
	 {
		 return (strIn==null || strIn.equalsIgnoreCase("null")?null:strIn);
	 }

	/**
	 * String.valueOf turns a null into "null" before escaping; sqlEscapeString wraps the text in
	 * single quotes and doubles any quote inside, so O'Neil becomes 'O''Neil'.
	 */
	private static String quote(String valueIn)
	 {
		 return DatabaseUtils.sqlEscapeString(String.valueOf(valueIn));
	 }
}
