/*
 * Keeps six local SQLite tables through DatabaseHelper: five lists sharing the same four columns
 * (system code, name, SAP code, location) and one token table. Each list table has a
 * create-if-absent, drop, insert-one-row and read-all method, and the reads rebuild DelaerList,
 * TMList, AMList or DBMList objects from the columns in a fixed order. Every call goes through the
 * static curContext, which only the constructor sets, so an instance must be built before any
 * static method is used. Each method catches and logs its own exceptions, so a failed create,
 * insert or read returns quietly with no effect, or with an empty or partial result. The token
 * table holds rows keyed 1, which InsertRecords_Token_ adds and UpdateToken rewrites.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.AMList;
import com.lorvatix.apientities.DBMList;
import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.TMList;
import com.lorvatix.apientities.getTokenData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DB_GetDelaerlist {

	
	
	/**
	 * Shared by every instance and by every static method. Each constructor call replaces it, so
	 * the context passed most recently is the one all later calls use. It stays null until the
	 * first instance is created.
	 */
	static Context curContext = null;
	
	/**
	 * Table names are joined straight into SQL text, so any value here must be a valid SQLite
	 * identifier. They are public and not final, so reassigning one changes every later query on
	 * that table.
	 */
	public  static  String DBP_DEALER_TABLE = "M_DBP_Delaerlist";
	public  static  String DBP_DEALER_ROLE_TABLE = "M_Delaer_Rolelist";
	public  static  String DBP_TM_TABLE = "M_DBP_TMlist";
	public  static  String DBP_AM_TABLE = "M_DBP_AMlist";
	public  static  String DBP_DBM_TABLE = "M_DBP_DBMlist";
	public  static  String DBP_TOKEN_TABLE = "M_TOKEN";
	
	
	/**
	 * Writes the static field rather than a per-instance one, so instance methods and static
	 * methods all read the same context.
	 */
	public DB_GetDelaerlist(Context curContext) {
		this.curContext = curContext;
	}
	
	/* Doubles single quotes so a value can sit inside a quoted SQL literal; null becomes "null". */
	private static String escapeSql(Object value) {
		// For example, O'Hara becomes O''Hara, which SQLite reads back as the original text. A
		// null field is stored as the four-letter text, not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}
	
	
	/**
	 * Creates the dealer table only when it is missing, so calling it again leaves existing rows
	 * alone. The same pattern and the same four-column schema repeat below for the role, TM, AM
	 * and DBM tables.
	 */
	public static void CheckAndCreateTables() {
		
		Cursor curTemp = null;
		
		try 
		{
			curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_DEALER_TABLE);
			
			if(curTemp != null)
			{
				// The result is read from the first column of the first row, and zero is taken to
				// mean the table is absent. A cursor with no rows makes getInt throw, which lands
				// in the catch and leaves the table uncreated.
				curTemp.moveToFirst();
				
				if(curTemp.getInt(0) == 0)
				{
					/*Create Table */
					DatabaseHelper.getDatabaseHelperInstance(curContext).
					executeSQL("Create Table "+DBP_DEALER_TABLE+" (m_sys_cd integer, m_dlr_nm text, f_sap_cd text, m_dlr_location_nm text)");
				}
			}
		}
		catch(Exception e){
			// Errors, including a failed CREATE, are logged and swallowed. The caller gets no
			// signal, and a later insert into a missing table fails and is logged the same way.
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			if(curTemp != null){
				// Closed in finally so the cursor is released whether or not creation succeeded.
				curTemp.close();
			}
		}
		
	}
	/**
	 * The role table gets the same columns as the dealer table, so a DelaerList can be written to
	 * and read from either one.
	 */
	public static void CheckAndCreateTablesDrole() {
		Cursor curTemp = null;
		
		try 
		{
			curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_DEALER_ROLE_TABLE);
			
			if(curTemp != null)
			{
				curTemp.moveToFirst();
				
				if(curTemp.getInt(0) == 0)
				{
					/*Create Table */
					DatabaseHelper.getDatabaseHelperInstance(curContext).
					executeSQL("Create Table "+DBP_DEALER_ROLE_TABLE+" (m_sys_cd integer, m_dlr_nm text, f_sap_cd text, m_dlr_location_nm text)");
				}
			}
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			if(curTemp != null){
				curTemp.close();
			}
		}
		
	}
	
	/**
	 * Same create-if-missing check for the TM table; its rows map to TMList through the same four
	 * fields.
	 */
	public static void CheckAndCreateTables_TM() {
		Cursor curTemp = null;
		
		try 
		{
			curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_TM_TABLE);
			
			if(curTemp != null)
			{
				curTemp.moveToFirst();
				
				if(curTemp.getInt(0) == 0)
				{
					/*Create Table */
					DatabaseHelper.getDatabaseHelperInstance(curContext).
					executeSQL("Create Table "+DBP_TM_TABLE+" (m_sys_cd integer, m_dlr_nm text, f_sap_cd text, m_dlr_location_nm text)");
				}
			}
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			if(curTemp != null){
				curTemp.close();
			}
		}
		
	}
	
	
	/**
	 * Same create-if-missing check for the AM table, whose rows map to AMList.
	 */
	public static void CheckAndCreateTablesAM() {
		Cursor curTemp = null;
		
		try 
		{
			curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_AM_TABLE);
			
			if(curTemp != null)
			{
				curTemp.moveToFirst();
				
				if(curTemp.getInt(0) == 0)
				{
					/*Create Table */
					DatabaseHelper.getDatabaseHelperInstance(curContext).
					executeSQL("Create Table "+DBP_AM_TABLE+" (m_sys_cd integer, m_dlr_nm text, f_sap_cd text, m_dlr_location_nm text)");
				}
			}
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			if(curTemp != null){
				curTemp.close();
			}
		}
		
	}
	
	/**
	 * Same create-if-missing check for the DBM table, whose rows map to DBMList.
	 */
	public static void CheckAndCreateTablesDBM() {
		Cursor curTemp = null;
		
		try 
		{
			curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_DBM_TABLE);
			
			if(curTemp != null)
			{
				curTemp.moveToFirst();
				
				if(curTemp.getInt(0) == 0)
				{
					/*Create Table */
					DatabaseHelper.getDatabaseHelperInstance(curContext).
					executeSQL("Create Table "+DBP_DBM_TABLE+" (m_sys_cd integer, m_dlr_nm text, f_sap_cd text, m_dlr_location_nm text)");
				}
			}
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			if(curTemp != null){
				curTemp.close();
			}
		}
		
	}
	
	/**
	 * Hands the dealer table name to DatabaseHelper.DropTables. Any exception from that call is
	 * logged here and not rethrown, so the caller cannot tell whether the drop happened.
	 */
	public static void DropTable() {
		try {
			/* Drop the table. */
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_DEALER_TABLE);
		
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		}
	public static void DropTableDrole() {
		try {
			/* Drop the table. */
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_DEALER_ROLE_TABLE);
		
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		}
	
	public static void DropTableTM() {
		try {
			/* Drop the table. */
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_TM_TABLE);
		
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		}
	
	public static void DropTableAM() {
		try {
			/* Drop the table. */
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_AM_TABLE);
		
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		}
	
	public static void DropTableDBM() {
		try {
			/* Drop the table. */
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_DBM_TABLE);
		
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		}
	
/**
 * Builds one INSERT as literal SQL text and runs it with executeSQL; nothing is returned, so a
 * failed insert shows only in the log. Example: code 7, name A'B, SAP S1 and location X give
 * INSERT INTO M_DBP_Delaerlist(m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm)
 * VALUES(7,'A''B','S1','X').
 */
public static void InsertRecords_(DelaerList objNext) {
		
		// A null record is skipped without logging.
		if(objNext == null) return;
		
		String sql = "";
		
		try 
		{
			sql  = sql +  "INSERT INTO " + DBP_DEALER_TABLE;
			sql  = sql +  "(";
			sql  = sql +  "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm";
			sql  = sql +  ")";
			sql  = sql +  " VALUES";
			sql  = sql +  "(";
			// The code is appended unquoted as a number literal to match the integer column. Only
			// the three text fields pass through escapeSql.
			sql  = sql +  objNext.m_sys_cd;
			sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_nm) + "'";
			sql  = sql +  ","+ "'" + escapeSql(objNext.f_sap_cd) +"'";
			sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_location_nm) + "'";
			sql  = sql +  ")";
			
			/* Pass the Insert Query to execute */
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
			
		}
		catch(Exception e){
			staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
		}
		finally {
			
		}
		
		
	}

/**
 * Same single-row insert, but into the role table, taking a DelaerList just like InsertRecords_.
 */
public static void InsertRecords_Drole(DelaerList objNext) {
	
	if(objNext == null) return;
	
	String sql = "";
	
	try 
	{
		sql  = sql +  "INSERT INTO " + DBP_DEALER_ROLE_TABLE;
		sql  = sql +  "(";
		sql  = sql +  "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm";
		sql  = sql +  ")";
		sql  = sql +  " VALUES";
		sql  = sql +  "(";
		sql  = sql +  objNext.m_sys_cd;
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_nm) + "'";
		sql  = sql +  ","+ "'" + escapeSql(objNext.f_sap_cd) +"'";
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_location_nm) + "'";
		sql  = sql +  ")";
		
		/* Pass the Insert Query to execute */
		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
		
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
	
	
}
/**
 * Same insert for the TM table, reading the four fields from a TMList.
 */
public static void InsertRecords_TM(TMList objNext) {
	
	if(objNext == null) return;
	
	String sql = "";
	
	try 
	{
		sql  = sql +  "INSERT INTO " + DBP_TM_TABLE;
		sql  = sql +  "(";
		sql  = sql +  "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm";
		sql  = sql +  ")";
		sql  = sql +  " VALUES";
		sql  = sql +  "(";
		sql  = sql +  objNext.m_sys_cd;
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_nm) + "'";
		sql  = sql +  ","+ "'" + escapeSql(objNext.f_sap_cd) +"'";
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_location_nm) + "'";
		sql  = sql +  ")";
		
		/* Pass the Insert Query to execute */
		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
		
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
	
	
}

/**
 * Same insert for the AM table, reading the four fields from an AMList.
 */
public static void InsertRecordsAM(AMList objNext) {
	
	if(objNext == null) return;
	
	String sql = "";
	
	try 
	{
		sql  = sql +  "INSERT INTO " + DBP_AM_TABLE;
		sql  = sql +  "(";
		sql  = sql +  "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm";
		sql  = sql +  ")";
		sql  = sql +  " VALUES";
		sql  = sql +  "(";
		sql  = sql +  objNext.m_sys_cd;
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_nm) + "'";
		sql  = sql +  ","+ "'" + escapeSql(objNext.f_sap_cd) +"'";
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_location_nm) + "'";
		sql  = sql +  ")";
		
		/* Pass the Insert Query to execute */
		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
		
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
	
	
}

/**
 * Same insert for the DBM table, reading the four fields from a DBMList.
 */
public static void InsertRecordsDBM(DBMList objNext) {
	
	if(objNext == null) return;
	
	String sql = "";
	
	try 
	{
		sql  = sql +  "INSERT INTO " + DBP_DBM_TABLE;
		sql  = sql +  "(";
		sql  = sql +  "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm";
		sql  = sql +  ")";
		sql  = sql +  " VALUES";
		sql  = sql +  "(";
		sql  = sql +  objNext.m_sys_cd;
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_nm) + "'";
		sql  = sql +  ","+ "'" + escapeSql(objNext.f_sap_cd) +"'";
		sql  = sql +  "," + "'" + escapeSql(objNext.m_dlr_location_nm) + "'";
		sql  = sql +  ")";
		
		/* Pass the Insert Query to execute */
		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
		
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
	
	
}

/**
 * Reads every dealer row into a new list, sorted by name without regard to letter case, so alpha
 * comes before Beta. The list is created before the try, so the method never returns null: an
 * empty table gives an empty list, and an error partway through gives only the rows copied so far.
 */
public ArrayList<DelaerList> SelectRecords_() {

	
	
	ArrayList<DelaerList> allRecords = new ArrayList<DelaerList>();
	
	String sql="";
	
	Cursor curTemp = null;
	
	try
	{
			/* Get select Query */
			sql = "SELECT "
				+ "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm" 
				+ " FROM "+ DBP_DEALER_TABLE
				+ " ORDER BY m_dlr_nm COLLATE NOCASE ASC";

			
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					if(curTemp.getCount() > 0){
						// Positions the cursor on the first row; without this, the first getInt
						// would read from before the first row and throw.
						curTemp.moveToFirst();
						
						// Walks the cursor exactly getCount() times from the first row, advancing
						// after each copy. Columns are read by position, so their order must match
						// the SELECT list above.
						for(int i = 0;i<curTemp.getCount();i++)
						{
							DelaerList objNext = new DelaerList();
							
							objNext.m_sys_cd = curTemp.getInt(0);
							objNext.m_dlr_nm = curTemp.getString(1);
							objNext.f_sap_cd = curTemp.getString(2);
							objNext.m_dlr_location_nm = curTemp.getString(3);
							
							allRecords.add(objNext);
							
							curTemp.moveToNext();
						}
					}
					else {
						// For an empty table, the method only prints the query and returns the
						// empty list.
						staticUtilsMethods.SysOutPrint("No Record: " + sql);
					}
				}
			}
			
			

		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return allRecords;
}

/**
 * Same read for the role table but without ORDER BY, so rows come back in whatever order SQLite
 * returns them rather than sorted by name.
 */
public ArrayList<DelaerList> SelectRecords_Drole() {

	
	
	ArrayList<DelaerList> allRecords = new ArrayList<DelaerList>();
	
	String sql="";
	
	Cursor curTemp = null;
	
	try
	{
			/* Get select Query */
			sql = "SELECT "
				+ "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm" 
				+ " FROM "+ DBP_DEALER_ROLE_TABLE;
			
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					if(curTemp.getCount() > 0){
						curTemp.moveToFirst();
						
						for(int i = 0;i<curTemp.getCount();i++)
						{
							DelaerList objNext = new DelaerList();
							
							objNext.m_sys_cd = curTemp.getInt(0);
							objNext.m_dlr_nm = curTemp.getString(1);
							objNext.f_sap_cd = curTemp.getString(2);
							objNext.m_dlr_location_nm = curTemp.getString(3);
							
							allRecords.add(objNext);
							
							curTemp.moveToNext();
						}
					}
					else {
						staticUtilsMethods.SysOutPrint("No Record: " + sql);
					}
				}
			}
			
			

		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return allRecords;
}

/**
 * Same read for the TM table, building TMList objects, also with no ORDER BY.
 */
public ArrayList<TMList> SelectRecords_TM() {

	
	
	ArrayList<TMList> allRecords = new ArrayList<TMList>();
	
	String sql="";
	
	Cursor curTemp = null;
	
	try
	{
			/* Get select Query */
			sql = "SELECT "
				+ "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm" 
				+ " FROM "+ DBP_TM_TABLE;
			
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					if(curTemp.getCount() > 0){
						curTemp.moveToFirst();
						
						for(int i = 0;i<curTemp.getCount();i++)
						{
							TMList objNext = new TMList();
							
							objNext.m_sys_cd = curTemp.getInt(0);
							objNext.m_dlr_nm = curTemp.getString(1);
							objNext.f_sap_cd = curTemp.getString(2);
							objNext.m_dlr_location_nm = curTemp.getString(3);
							
							allRecords.add(objNext);
							
							curTemp.moveToNext();
						}
					}
					else {
						staticUtilsMethods.SysOutPrint("No Record: " + sql);
					}
				}
			}
			
			

		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return allRecords;
}

/**
 * Same read for the AM table, building AMList objects, with no ORDER BY.
 */
public ArrayList<AMList> SelectRecordsAM() {

	
	
	ArrayList<AMList> allRecords = new ArrayList<AMList>();
	
	String sql="";
	
	Cursor curTemp = null;
	
	try
	{
			/* Get select Query */
			sql = "SELECT "
				+ "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm" 
				+ " FROM "+ DBP_AM_TABLE;
			
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					if(curTemp.getCount() > 0){
						curTemp.moveToFirst();
						
						for(int i = 0;i<curTemp.getCount();i++)
						{
							AMList objNext = new AMList();
							
							objNext.m_sys_cd = curTemp.getInt(0);
							objNext.m_dlr_nm = curTemp.getString(1);
							objNext.f_sap_cd = curTemp.getString(2);
							objNext.m_dlr_location_nm = curTemp.getString(3);
							
							allRecords.add(objNext);
							
							curTemp.moveToNext();
						}
					}
					else {
						staticUtilsMethods.SysOutPrint("No Record: " + sql);
					}
				}
			}
			
			

		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return allRecords;
}

/**
 * Same read for the DBM table, building DBMList objects, with no ORDER BY.
 */
public ArrayList<DBMList> SelectRecordsDBM() {

	
	
	ArrayList<DBMList> allRecords = new ArrayList<DBMList>();
	
	String sql="";
	
	Cursor curTemp = null;
	
	try
	{
			/* Get select Query */
			sql = "SELECT "
				+ "m_sys_cd, m_dlr_nm, f_sap_cd, m_dlr_location_nm" 
				+ " FROM "+ DBP_DBM_TABLE;
			
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					if(curTemp.getCount() > 0){
						curTemp.moveToFirst();
						
						for(int i = 0;i<curTemp.getCount();i++)
						{
							DBMList objNext = new DBMList();
							
							objNext.m_sys_cd = curTemp.getInt(0);
							objNext.m_dlr_nm = curTemp.getString(1);
							objNext.f_sap_cd = curTemp.getString(2);
							objNext.m_dlr_location_nm = curTemp.getString(3);
							
							allRecords.add(objNext);
							
							curTemp.moveToNext();
						}
					}
					else {
						staticUtilsMethods.SysOutPrint("No Record: " + sql);
					}
				}
			}
			
			

		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return allRecords;
}

/**
 * The token table holds only a code and the token text. It is created with the same zero-result
 * check as the list tables.
 */
public static void CheckAndCreateTables_token() {
	Cursor curTemp = null;
	
	try 
	{
		curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_TOKEN_TABLE);
		
		if(curTemp != null)
		{
			curTemp.moveToFirst();
			
			if(curTemp.getInt(0) == 0)
			{
				/*Create Table */
				DatabaseHelper.getDatabaseHelperInstance(curContext).
				executeSQL("Create Table "+DBP_TOKEN_TABLE+" (m_sys_cd integer, token text)");
			}
		}
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables_token() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		if(curTemp != null){
			curTemp.close();
		}
	}
	
}

/**
 * Passes the token table name to DropTables; failures are logged and not rethrown.
 */
public static void DropTable_token() {
	try {
		/* Drop the table. */
		DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_TOKEN_TABLE);
	
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable_token() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
	}

/**
 * Returns the number of token rows, which lets a caller choose between InsertRecords_Token_ when
 * it is 0 and UpdateToken otherwise. Any exception leaves the result at 0.
 */
public int CheckTokenRecordpresent() {
	String sql="";
	
	Cursor curTemp = null;
	int res=0;
	
	try
	{
			/* Get select Query */
			sql = "SELECT count(*) FROM "+ DBP_TOKEN_TABLE;
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					curTemp.moveToFirst();
					// count(*) always yields exactly one row, so moving to the first row is enough
					// before reading it.
					res= curTemp.getInt(0);
				}
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("PromotionsInfoDBMethods-CheckTokenRecordpresent() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return res;
}
/**
 * Returns the token from the first row read; if several rows exist, the query does not fix which
 * one comes first. With an empty table, getString throws and the default empty string is returned,
 * while a stored NULL comes back as null.
 */
public String getToken() {
	String sql="";
	
	Cursor curTemp = null;
	String res="";
	
	try
	{
			/* Get select Query */
		sql = "SELECT token FROM "+ DBP_TOKEN_TABLE;
			
			if(sql != null){
				/* Pass the  Select Query to execute */
				curTemp = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sql);
				
				if(curTemp != null){
					curTemp.moveToFirst();
					res= curTemp.getString(0); 
				}
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("PromotionsInfoDBMethods-CheckTokenRecordpresent() " + staticUtilsMethods.getStackTrace(e));
		}
		finally
		{
			if(curTemp != null){
				curTemp.close();
			}
		}
		return res;
}
/**
 * Always writes code 1, the key that UpdateToken matches on. Calling it when a row already exists
 * adds a second row with code 1 rather than replacing the first.
 */
public static void InsertRecords_Token_(getTokenData obj) {
	
	if(obj==null) return;
	
	String sql="";
	
	try{
		
			sql  = sql +  "INSERT INTO " + DBP_TOKEN_TABLE;
			sql  = sql +  "(";
			sql  = sql +  "m_sys_cd, token";
			sql  = sql +  ")";
			sql  = sql +  " VALUES";
			sql  = sql +  "(";
			sql  = sql +  1;
			// The token is quoted and escaped like the list text fields, so a token containing a
			// quote is stored intact.
			sql  = sql +  "," + "'" + escapeSql(obj.New_Token) + "'";
			sql  = sql +  ")";
		
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_Token_() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
}
/**
 * Rewrites the token in every row whose code is 1. If no such row exists, the UPDATE changes
 * nothing and no error is logged. A null obj throws on the field read inside the try and is only
 * logged.
 */
public void UpdateToken(getTokenData obj) {
	String sql = "";
	
	try 
	{
		sql  = sql +  "UPDATE " + DBP_TOKEN_TABLE;
		sql  = sql +  " SET ";
		sql  = sql +  " token = '"+ escapeSql(obj.New_Token) +"'";				
		// Matching on code 1 ties this update to the fixed key that InsertRecords_Token_ writes.
		sql  = sql +  " where m_sys_cd = 1;";

		/* Pass the Update Query to execute */
		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sql);
		
	}
	catch(Exception e){
		staticUtilsMethods.LogIt("EmergencyDetailsDBMethods-UpdateEmergencyDtlRecords() " + staticUtilsMethods.getStackTrace(e));
	}
	finally {
		
	}
}

}
