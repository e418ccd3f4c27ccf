/*
 * Keeps the app's master lookup lists in local SQLite tables and reads them back as lists for
 * selection screens. Each list follows the same cycle. A CheckAndCreate method makes its table
 * when the existence probe reports 0. Insert methods append one row per API object by building an
 * INSERT string, Drop and Clear methods remove data, and Select methods read all rows or a
 * filtered set. Every database call goes through
 * DatabaseHelper.getDatabaseHelperInstance(curContext), and curContext is a static that only the
 * constructor sets, so an instance must be built before the static methods run. Exceptions are
 * caught and logged, not rethrown, so callers get nothing back or a partial list when something
 * fails.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.Activity_data;
import com.lorvatix.apientities.Application_Data;
import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.apientities.CategoryList;
import com.lorvatix.apientities.CoGenerator_Data;
import com.lorvatix.apientities.Compi_Prod_Data;
import com.lorvatix.apientities.DSE_data;
import com.lorvatix.apientities.DealerList;
import com.lorvatix.apientities.Jduser_data;
import com.lorvatix.apientities.Master_data;
import com.lorvatix.apientities.ProdCat_Data;
import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.apientities.VersionList;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.QuickEnquiryFragment;
import com.lorvatix.entities.EnquiryCategoryLogicEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.VersionEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class MastersDBMethods {
    /**
     * Static, so every instance and every static method share it. Each constructor call overwrites
     * it, and every later database call in this class uses whichever context was stored last. A
     * static method called before any instance exists passes null to getDatabaseHelperInstance,
     * because that is the default value of an unset static field.
     */
    static Context curContext;    
    Cursor curLogin = null;
    /**
     * Table names are concatenated straight into SQL strings with no quoting, so each must stay a
     * plain identifier. They are public and not final, so reassigning one would send every later
     * create, insert, select and drop for that list to a different table.
     */
    public static String CATEGORY_TABLE = "M_Category";	
    public static String CROPS_TABLE = "M_Crops";
    public static String DESIGNATION_TABLE = "M_Designation";
    public static String STATE_TABLE = "M_State";
    public static String DISTRICT_TABLE = "M_District";
    public static String MODEL_TABLE = "M_Model";
    public static String COMPETITOR_TABLE = "M_Competitor";
    public static String LOST_REASON_TABLE = "M_LostReason";
    public static String ENQUIRY_SOURCE_TABLE = "M_EnquirySource";
    public static String PRODUCT_APPLICATION_TABLE = "M_ProductApplicationList";
    public static String DIVISION_TABLE = "M_DivisionList";
    public static String TEHSIL_TABLE = "M_Tehsil";
    public static String VILLAGE_TABLE = "M_Village";
    public static String BRANCH_NAME_TABLE = "M_Branch_name";

    /**
     * The tables from this line down do not share the four-column ref_code layout. Each
     * CheckAndCreate method further down declares its own columns, and its insert and select
     * methods must use exactly those names.
     */
    public static String DSE_LIST_TABLE = "M_DSEList";
    public static String DEALER_LIST_TABLE = "M_DealerList";
    public static String TM_LIST_TABLE = "M_TMList";
    public static String ACTIVITY_LIST_TABLE = "M_ActivityList";
    public static String ENQUIRY_CATEGORY_LOGIC_TABLE = "M_EnquiryCategoryLogic";
    public static String VERSION_TABLE = "M_Version";
    public static String DIGITAL_LIST_TABLE = "M_DigitalList";

    public static String COMPIPROD_TABLE = "M_CompiProd";
    public static String APPLICATION_TABLE = "M_Application";
    public static String COGENERATOR_TABLE = "M_Cogenerator";
    public static String PRODUCT_CATAGORY_TABLE = "M_Prodcat";
    /**
     * These spellings are the real SQL table names already on devices. Changing one here makes the
     * code create and read a new, empty table while the old one stays behind with its rows.
     */
    public static String SUB_VARIANT_TABLE = "M_Sub_Vairiant";

    /**
     * Typed with MastersController.RequestingFragment, not with the nested RequestingFragment enum
     * declared below. The two are separate enum types, and a value of one cannot be assigned to
     * the other.
     */
    public MastersController.RequestingFragment mRequestingFragment;
    public QuickEnquiryFragment quickEnquiryFragment;
    public EnquiryFragment_CustomerDetails enquiryFragment_CustomerDetails;
    public MastersDBMethods(Context _context){    	
    	// The context is stored in the static field rather than in the instance, so it also
    	// becomes the context for every static method of the class, not just for this object.
    	curContext = _context;    	
    } 

    // Doubles single quotes so a value can sit inside a quoted SQL literal.
    private static String escapeSql(Object value) {
    	// String.valueOf turns any value into text first. An int 42 becomes 42, and a null
    	// reference becomes the four letters null, which is then stored as that word. Example:
    	// O'Brien becomes O''Brien, and SQLite reads '...O''Brien...' back as O'Brien.
    	return String.valueOf(value).replace("'", "''");
    }

    public enum RequestingFragment{
        QuickEnquiry,
        CustomerDetails,
        ExcCustomerDetails
    }
    
    /**
     * Creates the eleven tables that use the layout ref_code, display_name, sub_code, rec_state,
     * one after another, and skips any that already exist. When all of them exist, a call only
     * runs the eleven probes and changes nothing. Tehsil and village use the same layout but are
     * created by their own methods.
     */
    public static void CheckAndCreateTables() {
    	Cursor cur = null;
    	try {
        	
				// CheckTableExists returns a cursor whose first column the code reads as a count.
				// A value of 0 means the table is missing and triggers the CREATE, and a null
				// cursor skips the table without creating it.
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(CROPS_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						// sub_code links a row to its parent entry, since the district, tehsil and
						// village reads filter on it, and rec_state = 1 marks the rows the
						// filtered reads show. No key or unique constraint is declared, so
						// inserting the same record twice stores two rows.
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + CROPS_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				// Each probe cursor is closed before cur is reassigned. Without this the earlier
				// cursors would stay open, because the finally block only sees the one cur holds
				// last.
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DESIGNATION_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DESIGNATION_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(STATE_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + STATE_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
					// This step closes the cursor inside the null check instead of before the next
					// probe. The effect is the same, because the District probe reassigns cur only
					// after this point.
					cur.close();
				}
				
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DISTRICT_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DISTRICT_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(CATEGORY_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + CATEGORY_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(MODEL_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + MODEL_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(COMPETITOR_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + COMPETITOR_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(LOST_REASON_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + LOST_REASON_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(ENQUIRY_SOURCE_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + ENQUIRY_SOURCE_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PRODUCT_APPLICATION_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + PRODUCT_APPLICATION_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
				
				if(cur != null) cur.close();
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DIVISION_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DIVISION_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
							
			} 
    	catch (Exception e) {
    		// All eleven probes share one try block. An exception on any table stops the sequence,
    		// the tables after it are not created in this call, and the only trace is this log
    		// line.
    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		}
    finally{
    	// Closes the cursor of the last probe reached, whether the sequence finished or stopped on
    	// an exception.
    	if(cur != null){
				cur.close();
			}
    	}
    }
    
    /**
     * Appends one row to M_Crops built as literal SQL text. Example: CODE 5, NAME Seed's, SUB_CODE
     * 0 and REC_STATE 1 give INSERT INTO M_Crops(ref_code, display_name, sub_code, rec_state)
     * VALUES(5,'Seed''s',0,1). A null argument inserts nothing. If the table does not exist the
     * failure is only logged.
     */
    public static void InsertRecords_Crops(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(CROPS_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				// The numeric fields are appended unquoted, so each must render as a plain number.
				// Only NAME is quoted and passed through escapeSql.
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Crops() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * Same statement shape as the crops insert, aimed at M_Designation. SelectRecords_Designation
     * reads these rows with no rec_state filter, so the stored rec_state never hides a
     * designation.
     */
    public static void InsertRecords_Designation(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(DESIGNATION_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Designation() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * rec_state decides visibility for states. SelectRecords_State lists only rows stored with
     * rec_state 1, so a state inserted with any other value is kept in the table but never
     * offered.
     */
    public static void InsertRecords_State(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(STATE_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_State() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * SUB_CODE must carry the parent state code, because SelectRecords_District,
     * SelectRecords_District_for_old_cust and ClearDistrictByStateCodeTables all match on
     * sub_code.
     */
    public static void InsertRecords_District(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(DISTRICT_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_District() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * Rows added here come back from SelectRecords_Category unfiltered, after its Select Category
     * prompt, in the order the table returns them.
     */
    public static void InsertRecords_Category(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(CATEGORY_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Category() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * Rows added here appear in SelectRecords_Model in table order. Nothing on the insert or read
     * side sorts them or removes duplicates.
     */
    public static void InsertRecords_Model(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(MODEL_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Model() " + staticUtilsMethods.getStackTrace(e));
		}
    }
    
    /**
     * M_Competitor feeds two readers, SelectRecords_Competitor and SelectRecords_Competitor1. Both
     * return the same rows and differ only in the prompt text at index 0.
     */
    public static void InsertRecords_Competitor(Master_data _masterData) {
    	try {
    		if(_masterData != null ){
   			 StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(COMPETITOR_TABLE);
				queryString.append("(ref_code, display_name, sub_code, rec_state)");
				queryString.append(" VALUES(");
				queryString.append(_masterData.CODE);
				queryString.append(",'");
				queryString.append(escapeSql(_masterData.NAME));
				queryString.append("',");
				queryString.append(_masterData.SUB_CODE);
				queryString.append(",");
				queryString.append(_masterData.REC_STATE);
				queryString.append(")");
				
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
		  }
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Competitor() " + staticUtilsMethods.getStackTrace(e));
		}
    }

/*---------------------------------------------COGENERATOR TABLE----------------------------------------------*/
public void DropCoGeneratorTable() {
	// Drops M_Cogenerator with all its rows. CheckAndCreateCoGeneratorTables must run again before
	// the next insert, otherwise the inserts fail and are only logged.
	try {
		DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(COGENERATOR_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
}

public void CheckAndCreateCoGeneratorTables() {
	Cursor cur = null;
	try {
		// Same existence probe as the master tables: a first-column value of 0 creates the table,
		// and a null cursor leaves it uncreated.
		cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(COGENERATOR_TABLE);

		if (cur != null) {
			cur.moveToFirst();
			if (cur.getInt(0) == 0) {
				// Every column is text, so codes are kept as strings. Reads that need numbers
				// depend on the cursor converting the stored text when getInt is called.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						"Create Table " + COGENERATOR_TABLE
								+ " (code text, name text, refcode text, cogeneratorcd text)");
			}
		}
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
				+ staticUtilsMethods.getStackTrace(e));
	} finally {
		if (cur != null) {
			cur.close();
		}
	}
}


/**
 * Quotes and escapes all four values because every column is text. Example: code 3, name A'B,
 * refcode 7 and cogeneratorcd 2 produce VALUES('3','A''B','7','2'). Each call adds a row even if
 * an identical one exists.
 */
public void InsertRecords_CoGenerator(CoGenerator_Data _cogeneratordata) {
	try {
		if (_cogeneratordata != null) {
			StringBuilder queryString = new StringBuilder();
			queryString.append("INSERT INTO ");
			queryString.append(COGENERATOR_TABLE);
			queryString.append("(code, name, refcode, cogeneratorcd)");
			queryString.append(" VALUES('");
			queryString.append(escapeSql(_cogeneratordata.code));
			queryString.append("','");
			queryString.append(escapeSql(_cogeneratordata.name));
			queryString.append("','");
			queryString.append(escapeSql(_cogeneratordata.refcode));
			queryString.append("','");
			queryString.append(escapeSql(_cogeneratordata.cogeneratorcd));
			queryString.append("')");
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
					queryString.toString());
		}
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
				+ staticUtilsMethods.getStackTrace(e));
	}
}


/**
 * Returns the prompt entry plus the cogenerators whose cogeneratorcd matches the argument. The
 * columns are remapped: refcode goes to ref_code, name to display_name and code to sub_code, with
 * both codes read through getInt from text columns.
 */
public ArrayList<MastersEntity> SelectRecords_Cogenrator(int cogenratorCd) {
	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	// Position 0 holds a prompt with ref_code 0. Three matching rows therefore give a list of
	// four, and list index i holds query row i - 1.
	MastersEntity mastersEntity = new MastersEntity();
	mastersEntity.ref_code = 0;
	mastersEntity.display_name = "Select Cogenerator";
	arrayList.add(mastersEntity);
	Cursor cur = null;
	try {
		// cogeneratorcd is a text column compared with an unquoted integer. Under SQLite's
		// affinity rules the number is compared as text, so 2 matches '2' but not '02'.
		String strQuery = "SELECT refcode, name, code FROM " + COGENERATOR_TABLE+" where cogeneratorcd = "+cogenratorCd;
		if (strQuery != null) {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				// i only counts passes. Each pass reads the cursor's current row and then advances
				// it, so the loop reads exactly getCount rows starting from the first.
				for (int i = 0; i < cur.getCount(); i++) {
					mastersEntity = new MastersEntity();
					mastersEntity.ref_code = cur.getInt(0);
					mastersEntity.display_name = cur.getString(1);
					mastersEntity.sub_code = cur.getInt(2);
					arrayList.add(mastersEntity);
					cur.moveToNext();
				}
			}
		}
	} catch (Exception e) {
		// If a row fails to convert or read, the loop stops there. The caller still gets the
		// prompt plus the rows added before the failure.
		staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_State() "
				+ staticUtilsMethods.getStackTrace(e));
	} finally {
		if (cur != null) {
			// The cursor is closed on both the normal path and the exception path, because this
			// close sits in finally.
			cur.close();
		}
	}
	return arrayList;
}


	/*---------------------------------------------APPLICATION TABLE----------------------------------------------*/

	public void DropApplicationTable() {
		try {
			// Drops M_Application. Rows return only after CheckAndCreateApplicationTables runs and
			// new inserts arrive.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(APPLICATION_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
	}

	public void CheckAndCreateApplicationTables() {
		Cursor cur = null;
		try {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(APPLICATION_TABLE);

			if (cur != null) {
				cur.moveToFirst();
				if (cur.getInt(0) == 0) {
					// All four columns are text, and InsertRecords_Application quotes every value
					// to match.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
							"Create Table " + APPLICATION_TABLE
									+ " (code text, name text, refcode text, str1 text)");
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}


	/**
	 * Mirrors the cogenerator insert: four quoted, escaped values and one new row per call, with
	 * no check for an existing row.
	 */
	public void InsertRecords_Application(Application_Data _applicationData) {
		try {
			if (_applicationData != null) {
				StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(APPLICATION_TABLE);
				queryString.append("(code, name, refcode, str1)");
				queryString.append(" VALUES('");
				queryString.append(escapeSql(_applicationData.code));
				queryString.append("','");
				queryString.append(escapeSql(_applicationData.name));
				queryString.append("','");
				queryString.append(escapeSql(_applicationData.refcode));
				queryString.append("','");
				queryString.append(escapeSql(_applicationData.str1));
				queryString.append("')");
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						queryString.toString());
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Reads every application row with no filter, after a Select Application prompt with ref_code
	 * 0. refcode becomes ref_code and code becomes sub_code, both read through getInt from text
	 * columns.
	 */
	public ArrayList<MastersEntity> SelectRecords_Application() {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		MastersEntity mastersEntity = new MastersEntity();
		mastersEntity.ref_code = 0;
		mastersEntity.display_name = "Select Application";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {
			String strQuery = "SELECT refcode, name, code FROM " + APPLICATION_TABLE;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_State() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}



	/*---------------------------------------------COMPI PRODUCT TABLE----------------------------------------------*/

	public void DropCompiProdTable() {
		try {
			// Drops M_CompiProd. All three product readers below return only their prompt until
			// the table is recreated and refilled.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(COMPIPROD_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
	}

	public void CheckAndCreateCompiProdTables() {
		Cursor cur = null;
		try {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(COMPIPROD_TABLE);

			if (cur != null) {
				cur.moveToFirst();
				if (cur.getInt(0) == 0) {
					// f_sys_cd_compitator is text, yet the filtered readers compare it with an
					// unquoted integer. Stored values should therefore be plain digits, because
					// text affinity compares 4 as '4'.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
							"Create Table " + COMPIPROD_TABLE
									+ " (code text, name text, f_sys_cd_compitator text)");
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}


	/**
	 * Stores code, name and f_sys_cd_compitator as quoted text. Example: code 11, name Pro'X and
	 * f_sys_cd_compitator 4 give VALUES('11','Pro''X','4').
	 */
	public void InsertRecords_CompiProd(Compi_Prod_Data _compiProdData) {
		try {
			if (_compiProdData != null) {
				StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(COMPIPROD_TABLE);
				queryString.append("(code, name, f_sys_cd_compitator)");
				queryString.append(" VALUES('");
				queryString.append(escapeSql(_compiProdData.code));
				queryString.append("','");
				queryString.append(escapeSql(_compiProdData.name));
				queryString.append("','");
				queryString.append(escapeSql(_compiProdData.f_sys_cd_compitator));
				queryString.append("')");
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						queryString.toString());
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Returns the Select Existing Model prompt followed by products whose f_sys_cd_compitator
	 * equals the argument, sorted by name. The query is the same as in
	 * SelectRecords_CompeProd(int); only the prompt text differs.
	 */
	public ArrayList<MastersEntity> SelectRecords_CompeProd1(int f_sys_cd_compitator) {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		MastersEntity mastersEntity = new MastersEntity();
		mastersEntity.ref_code = 0;
		mastersEntity.display_name = "Select Existing Model";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {

			// Example: argument 4 builds SELECT code, name FROM M_CompiProd where
			// f_sys_cd_compitator = 4 order by name ASC. ORDER BY uses SQLite's default binary
			// collation, so uppercase names sort before lowercase ones.
			String strQuery = "SELECT code, name FROM " + COMPIPROD_TABLE+ " where f_sys_cd_compitator = "+f_sys_cd_compitator+" order by name ASC";
			// Writes the finished query to standard output on every call.
			System.out.println("alex prod list --> " + strQuery);
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new MastersEntity();
						// code is read through getInt into ref_code. sub_code is not assigned, so
						// it keeps whatever a new MastersEntity holds.
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Unfiltered and unsorted: every product row in stored order after a Select Model prompt, with
	 * code as ref_code and name as display_name.
	 */
	public ArrayList<MastersEntity> SelectRecords_CompeProd() {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		MastersEntity mastersEntity = new MastersEntity();
		mastersEntity.ref_code = 0;
		mastersEntity.display_name = "Select Model";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {

			String strQuery = "SELECT code, name FROM " + COMPIPROD_TABLE;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Returns the filtered, name-sorted product list behind a Select Product prompt. See
	 * SelectRecords_CompeProd1 for the same query with a different prompt.
	 */
	public ArrayList<MastersEntity> SelectRecords_CompeProd(int f_sys_cd_compitator) {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		MastersEntity mastersEntity = new MastersEntity();
		mastersEntity.ref_code = 0;
		mastersEntity.display_name = "Select Product";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {

			String strQuery = "SELECT code, name FROM " + COMPIPROD_TABLE+ " where f_sys_cd_compitator = "+f_sys_cd_compitator+" order by name ASC";
			System.out.println("alex prod list --> " + strQuery);
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}




/*---------------------------------------------PRODUCT CATAGORY TABLE----------------------------------------------*/

public void DropProdCatTable() {
	try {
		// Drops M_Prodcat. SelectRecords_ProdCat then returns an empty list, because that reader
		// adds no prompt row.
		DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PRODUCT_CATAGORY_TABLE);
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
	} finally {

	}
}

public void CheckAndCreateProdCatTables() {
	Cursor cur = null;
	try {
		cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PRODUCT_CATAGORY_TABLE);

		if (cur != null) {
			cur.moveToFirst();
			if (cur.getInt(0) == 0) {
				// Two text columns only. m_sys_cd is read back as an int by SelectRecords_ProdCat,
				// so it should hold digits.
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						"Create Table " + PRODUCT_CATAGORY_TABLE
								+ " (m_sys_cd text, m_desc text)");
			}
		}
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
				+ staticUtilsMethods.getStackTrace(e));
	} finally {
		if (cur != null) {
			cur.close();
		}
	}
}


/**
 * Adds one quoted row per call. Example: m_sys_cd 8 and m_desc Tools give VALUES('8','Tools').
 */
public void InsertRecordsProdCatTables(ProdCat_Data _prodCat_Data) {
	try {
		if (_prodCat_Data != null) {
			StringBuilder queryString = new StringBuilder();
			queryString.append("INSERT INTO ");
			queryString.append(PRODUCT_CATAGORY_TABLE);
			queryString.append("(m_sys_cd, m_desc)");
			queryString.append(" VALUES('");
			queryString.append(escapeSql(_prodCat_Data.m_sys_cd));
			queryString.append("','");
			queryString.append(escapeSql(_prodCat_Data.m_desc));
			queryString.append("')");
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
					queryString.toString());
		}
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
				+ staticUtilsMethods.getStackTrace(e));
	}
}



/**
 * Static read of every product category with no prompt row, so an empty table yields an empty list
 * rather than a list of one. m_sys_cd goes through getInt into ref_code and m_desc into
 * display_name.
 */
public static ArrayList<MastersEntity> SelectRecords_ProdCat() {
	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	MastersEntity mastersEntity = new MastersEntity();
	Cursor cur = null;
	try {
		String strQuery = "SELECT m_sys_cd, m_desc FROM " + PRODUCT_CATAGORY_TABLE;
		if (strQuery != null) {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				for (int i = 0; i < cur.getCount(); i++) {
					mastersEntity = new MastersEntity();
					mastersEntity.ref_code = cur.getInt(0);
					mastersEntity.display_name = cur.getString(1);
					arrayList.add(mastersEntity);
					cur.moveToNext();
				}
			}
		}
	} catch (Exception e) {
		staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() "
				+ staticUtilsMethods.getStackTrace(e));
	} finally {
		if (cur != null) {
			cur.close();
		}
	}
	return arrayList;
}


/*---------------------------------------------SUB VARIANT TABLE----------------------------------------------*/

	public void DropSubVariantTable() {
		try {
			// Drops M_Sub_Vairiant. All three sub-variant readers are affected: two fall back to
			// their prompt only, and SelectRecords_Prod returns an empty list.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(SUB_VARIANT_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
	}

	public void CheckAndCreateSubVariantTables() {
		Cursor cur = null;
		try {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(SUB_VARIANT_TABLE);

			if (cur != null) {
				cur.moveToFirst();
				if (cur.getInt(0) == 0) {
					// Four text columns. model_cd is the value SelectRecords_SubVariant filters on
					// and the value SelectRecords_Prod lists once per distinct code.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
							"Create Table " + SUB_VARIANT_TABLE
									+ " (sys_cd text, variant_model text, model text, model_cd text)");
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}


	/**
	 * Quotes all four values. Rows for one model_cd can arrive in any order, because the readers
	 * return them in stored order without sorting.
	 */
	public void InsertRecordsSubVariantTables(SubVariant_Data _sub_Variant_data) {
		try {
			if (_sub_Variant_data != null) {
				StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(SUB_VARIANT_TABLE);
				queryString.append("(sys_cd, variant_model, model, model_cd)");
				queryString.append(" VALUES('");
				queryString.append(escapeSql(_sub_Variant_data.sys_cd));
				queryString.append("','");
				queryString.append(escapeSql(_sub_Variant_data.variant_model));
				queryString.append("','");
				queryString.append(escapeSql(_sub_Variant_data.model));
				queryString.append("','");
				queryString.append(escapeSql(_sub_Variant_data.model_cd));
				queryString.append("')");
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						queryString.toString());
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}


	/**
	 * Returns a Select Variant prompt whose sys_cd is the string 0, then every variant row whose
	 * model_cd matches modelcd. All four fields stay strings, so callers that need a number must
	 * parse sys_cd or model_cd themselves.
	 */
	public static ArrayList<SubVariant_Data> SelectRecords_SubVariant(int modelcd) {
		ArrayList<SubVariant_Data> arrayList = new ArrayList<SubVariant_Data>();
		SubVariant_Data mastersEntity = new SubVariant_Data();
		mastersEntity.sys_cd = "0";
		mastersEntity.variant_model = "Select Variant";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {
			// Example: modelcd 12 builds SELECT ... FROM M_Sub_Vairiant where model_cd =12. Since
			// model_cd is stored as text, 12 is compared as '12'.
			String strQuery = "SELECT sys_cd, variant_model, model, model_cd FROM " + SUB_VARIANT_TABLE + " where model_cd ="+modelcd;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new SubVariant_Data();
						mastersEntity.sys_cd = cur.getString(0);
						mastersEntity.variant_model = cur.getString(1);
						mastersEntity.model = cur.getString(2);
						mastersEntity.model_cd = cur.getString(3);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Same prompt and field mapping as SelectRecords_SubVariant but with no model_cd filter, so
	 * every variant of every model follows the prompt.
	 */
	public static ArrayList<SubVariant_Data> SelectRecords_SubVariant1() {
		ArrayList<SubVariant_Data> arrayList = new ArrayList<SubVariant_Data>();
		SubVariant_Data mastersEntity = new SubVariant_Data();
		mastersEntity.sys_cd = "0";
		mastersEntity.variant_model = "Select Variant";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {
			String strQuery = "SELECT sys_cd, variant_model, model, model_cd FROM " + SUB_VARIANT_TABLE ;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new SubVariant_Data();
						mastersEntity.sys_cd = cur.getString(0);
						mastersEntity.variant_model = cur.getString(1);
						mastersEntity.model = cur.getString(2);
						mastersEntity.model_cd = cur.getString(3);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}


	/**
	 * Lists each distinct model_cd once, with no prompt row, in the order SQLite returns them.
	 * Only model_cd is filled on each SubVariant_Data. Example: rows with model_cd 3, 3 and 5 give
	 * two entries, 3 and 5.
	 */
	public static ArrayList<SubVariant_Data> SelectRecords_Prod() {
		ArrayList<SubVariant_Data> arrayList = new ArrayList<SubVariant_Data>();
		SubVariant_Data mastersEntity = new SubVariant_Data();
		Cursor cur = null;
		try {
			String strQuery = "SELECT DISTINCT model_cd  FROM " + SUB_VARIANT_TABLE;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new SubVariant_Data();
						mastersEntity.model_cd = cur.getString(0);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}




/*---------------------------------------------BRANCH NAME TABLE----------------------------------------------*/

	public void DropBranchNameTable() {
		try {
			// Drops M_Branch_name. SelectRecords_BranchName then returns only its All Branches
			// entry.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(BRANCH_NAME_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
	}

	public void CheckAndCreateBranchNameTables() {
		Cursor cur = null;
		try {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(BRANCH_NAME_TABLE);

			if (cur != null) {
				cur.moveToFirst();
				if (cur.getInt(0) == 0) {
					// sys_cd is text here, yet SelectRecords_BranchName parses it with
					// Integer.parseInt. Each stored value must therefore be a plain decimal
					// integer within int range.
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
							"Create Table " + BRANCH_NAME_TABLE
									+ " (sys_cd text, branch_nm text, flex_cd text, sap_cd text)");
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
	}


	/**
	 * Quotes and escapes all four branch values. Each call adds a row, so calling it twice for one
	 * branch makes that branch appear twice in the list.
	 */
	public void InsertRecordsBranchNameTables(BranchList_Data _branchList_data) {
		try {
			if (_branchList_data != null) {
				StringBuilder queryString = new StringBuilder();
				queryString.append("INSERT INTO ");
				queryString.append(BRANCH_NAME_TABLE);
				queryString.append("(sys_cd, branch_nm, flex_cd, sap_cd)");
				queryString.append(" VALUES('");
				queryString.append(escapeSql(_branchList_data.sys_cd));
				queryString.append("','");
				queryString.append(escapeSql(_branchList_data.branch_nm));
				queryString.append("','");
				queryString.append(escapeSql(_branchList_data.flex_cd));
				queryString.append("','");
				queryString.append(escapeSql(_branchList_data.sap_cd));
				queryString.append("')");
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(
						queryString.toString());
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}



	/**
	 * Starts with an All Branches entry whose sys_cd is 0, then adds one BranchList_Data per
	 * stored row, in stored order, with flex_cd and sap_cd kept as strings.
	 */
	public static ArrayList<BranchList_Data> SelectRecords_BranchName() {
		ArrayList<BranchList_Data> arrayList = new ArrayList<BranchList_Data>();
		BranchList_Data mastersEntity = new BranchList_Data();
		mastersEntity.sys_cd = 0;
		mastersEntity.branch_nm = "All Branches";
		arrayList.add(mastersEntity);
		Cursor cur = null;
		try {
			String strQuery = "SELECT sys_cd, branch_nm, flex_cd, sap_cd FROM " + BRANCH_NAME_TABLE;
			if (strQuery != null) {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					for (int i = 0; i < cur.getCount(); i++) {
						mastersEntity = new BranchList_Data();
						// A sys_cd that is not a decimal integer throws NumberFormatException
						// here. The catch below logs it, and the list ends with the rows read
						// before it. Example: stored values 10, 12 and x give All Branches, 10 and
						// 12.
						mastersEntity.sys_cd = Integer.parseInt(cur.getString(0));
						mastersEntity.branch_nm = cur.getString(1);
						mastersEntity.flex_cd = cur.getString(2);
						mastersEntity.sap_cd = cur.getString(3);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() "
					+ staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return arrayList;
	}




    /*=============================  DIGITAL_LIST_TABLE ===============================*/       
	
	 public static void CheckAndCreateDigitalListTables() {
	    	Cursor cur = null;
	    	try {
	        	
					// M_DigitalList has an integer code and a text description, the same layout as
					// M_ActivityList and M_DSEList.
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DIGITAL_LIST_TABLE);
					
					if(cur != null){
						cur.moveToFirst();
						if(cur.getInt(0) == 0){
							DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DIGITAL_LIST_TABLE + " (m_sys_cd integer, m_desc text)");
						}
					}
									
				}
	    	catch (Exception e) {
	    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() " + staticUtilsMethods.getStackTrace(e));
			}
	    finally{
	    	if(cur != null){
					cur.close();
				}
	    	}
	    }
	 
		public static void DropDigitalListTable() {
			try {
				// Drops M_DigitalList. SelectRecords_DigitalList then returns only its prompt
				// until the table is recreated and refilled.
				DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DIGITAL_LIST_TABLE);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
			} finally {
	
			}
		}

		 /**
		  * Takes the same Activity_data type as the activity list insert and writes m_sys_cd
		  * unquoted and m_desc quoted. Example: 6 and E'mail give VALUES(6,'E''mail').
		  */
		 public static void InsertRecords_DigitalList(Activity_data _activityList_data) {
		    	try {
		    		if(_activityList_data != null ){
		   			 StringBuilder queryString = new StringBuilder();
			    		queryString.append("INSERT INTO ");
			    		queryString.append(DIGITAL_LIST_TABLE);
			    		queryString.append("(m_sys_cd, m_desc)");
			    		queryString.append(" VALUES(");
			    		queryString.append(_activityList_data.m_sys_cd);
			    		queryString.append(",'");
			    		queryString.append(escapeSql(_activityList_data.m_desc));
			    		queryString.append("')");
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
					  }
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() " + staticUtilsMethods.getStackTrace(e));
					}
		    }

		/**
		 * Returns the Select Digital Marketing prompt with ref_code 0, then every digital row with
		 * m_sys_cd as ref_code and m_desc as display_name. sub_code is not set on any entry.
		 */
		public static ArrayList<MastersEntity> SelectRecords_DigitalList() {
			ArrayList<MastersEntity> _arrayList = new ArrayList<MastersEntity>();
			MastersEntity _masterEntity = new MastersEntity();
			_masterEntity.ref_code = 0;
			_masterEntity.display_name = "Select Digital Marketing";
			_arrayList.add(_masterEntity);
			Cursor cur = null;
			try {
				String strQuery = "SELECT m_sys_cd, m_desc FROM " + DIGITAL_LIST_TABLE;
				if (strQuery != null) {
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							_masterEntity = new MastersEntity();
							_masterEntity.ref_code = cur.getInt(0);
							_masterEntity.display_name = cur.getString(1);
							_arrayList.add(_masterEntity);
							cur.moveToNext();
						}
					}
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() " + staticUtilsMethods.getStackTrace(e));
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
			return _arrayList;
		}

	
    /*=============================  ActivityList  ===============================*/       
	
	public static void CheckAndCreateActivityListTables() {
    	Cursor cur = null;
    	try {
        	
				// Creates M_ActivityList, with an integer code and a text description, when the
				// probe reports 0.
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(ACTIVITY_LIST_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + ACTIVITY_LIST_TABLE + " (m_sys_cd integer, m_desc text)");
					}
				}
								
			}
    	catch (Exception e) {
    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateActivityListTables() " + staticUtilsMethods.getStackTrace(e));
		}
    finally{
    	if(cur != null){
				cur.close();
			}
    	}
    }
    
	public static void DropActivityListTable() {
		try {
			// Drops M_ActivityList. CheckAndCreateActivityListTables must run before
			// InsertRecords_ActivityList can add rows again.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(ACTIVITY_LIST_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {

		}
	}
	
	 /**
	  * Appends m_sys_cd as a bare number and m_desc as an escaped, quoted string. Example: 3 and
	  * Field Day give VALUES(3,'Field Day').
	  */
	 public static void InsertRecords_ActivityList(Activity_data _activityList_data) {
	    	try {
	    		if(_activityList_data != null ){
	   			 StringBuilder queryString = new StringBuilder();
		    		queryString.append("INSERT INTO ");
		    		queryString.append(ACTIVITY_LIST_TABLE);
		    		queryString.append("(m_sys_cd, m_desc)");
		    		queryString.append(" VALUES(");
		    		queryString.append(_activityList_data.m_sys_cd);
		    		queryString.append(",'");
		    		queryString.append(escapeSql(_activityList_data.m_desc));
		    		queryString.append("')");
		    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
				  }
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ActivityList() " + staticUtilsMethods.getStackTrace(e));
				}
	    }
	 
    /*=============================  DSE_LIST_TABLE ===============================*/       
	
	 public static void CheckAndCreateDSEListTables() {
	    	Cursor cur = null;
	    	try {
	        	
					// M_DSEList stores an integer code and a text name. SelectRecords_DSE reads
					// both columns back.
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DSE_LIST_TABLE);
					
					if(cur != null){
						cur.moveToFirst();
						if(cur.getInt(0) == 0){
							DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DSE_LIST_TABLE + " (m_sys_cd integer, m_desc text)");
						}
					}
									
				}
	    	catch (Exception e) {
	    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateDSEListTables() " + staticUtilsMethods.getStackTrace(e));
			}
	    finally{
	    	if(cur != null){
					cur.close();
				}
	    	}
	    }
	    
		public static void DropDSEListTable() {
			try {
				// Drops M_DSEList. SelectRecords_DSE then returns only its -1 prompt until the
				// list is rebuilt.
				DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DSE_LIST_TABLE);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-DropDSEListTable() " + staticUtilsMethods.getStackTrace(e));
			} finally {
	
			}
		}

		 /**
		  * Maps DSE_data's M_SYS_CD and M_DISPLAY_NAME onto the m_sys_cd and m_desc columns. The
		  * name is escaped and quoted, and the code is appended as is.
		  */
		 public static void InsertRecords_DSEList(DSE_data _dse_list_data) {
		    	try {
		    		if(_dse_list_data != null ){
		   			 StringBuilder queryString = new StringBuilder();
			    		queryString.append("INSERT INTO ");
			    		queryString.append(DSE_LIST_TABLE);
			    		queryString.append("(m_sys_cd, m_desc)");
			    		queryString.append(" VALUES(");
			    		queryString.append(_dse_list_data.M_SYS_CD);
			    		queryString.append(",'");
			    		queryString.append(escapeSql(_dse_list_data.M_DISPLAY_NAME));
			    		queryString.append("')");
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
					  }
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_DSEList() " + staticUtilsMethods.getStackTrace(e));
					}
		    }
		 
		 
		    /*=============================  DEALER_LIST_TABLE ===============================*/       
			
			 public static void CheckAndCreateDealerListTables() {
			    	Cursor cur = null;
			    	try {
			        	
							cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DEALER_LIST_TABLE);
							
							if(cur != null){
								cur.moveToFirst();
								if(cur.getInt(0) == 0){
									// f_sap_cd is an integer column that SelectRecords_Dealer
									// reads back into sub_code.
									DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DEALER_LIST_TABLE + " (m_sys_cd integer, m_dlr_nm text, f_sap_cd integer)");
								}
							}
											
						}
			    	catch (Exception e) {
			    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateDealerListTables() " + staticUtilsMethods.getStackTrace(e));
					}
			    finally{
			    	if(cur != null){
							cur.close();
						}
			    	}
			    }
			    
				public static void DropDealerListTable() {
					try {
						// Drops M_DealerList. SelectRecords_Dealer then returns an empty list,
						// because that reader adds no prompt row.
						DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DEALER_LIST_TABLE);
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-DropDealerListTable() " + staticUtilsMethods.getStackTrace(e));
					} finally {
			
					}
				}

				 /**
				  * Both codes go in unquoted, and only the dealer name is escaped. Example: 21,
				  * Agro's and 5001 give VALUES(21,'Agro''s',5001).
				  */
				 public static void InsertRecords_DealerList(DealerList _dealer_list) {
				    	try {
				    		if(_dealer_list != null ){
				   			 StringBuilder queryString = new StringBuilder();
					    		queryString.append("INSERT INTO ");
					    		queryString.append(DEALER_LIST_TABLE);
					    		queryString.append("(m_sys_cd, m_dlr_nm, f_sap_cd)");
					    		queryString.append(" VALUES(");
					    		queryString.append(_dealer_list.m_sys_cd);
					    		queryString.append(",'");
					    		queryString.append(escapeSql(_dealer_list.m_dlr_nm));
					    		queryString.append("'");
					    		queryString.append(",");
					    		queryString.append(_dealer_list.f_sap_cd);
					    		queryString.append(")");
					    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
							  }
							} catch (Exception e) {
								staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_DealerList() " + staticUtilsMethods.getStackTrace(e));
							}
				    }
    
    /*=============================  TM_LIST_TABLE ===============================*/       
	
	 public static void CheckAndCreateTMListTables() {
	    	Cursor cur = null;
	    	try {
	        	
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(TM_LIST_TABLE);
					
					if(cur != null){
						cur.moveToFirst();
						if(cur.getInt(0) == 0){
							// m_usr_id is declared integer, and SelectRecords_TM reads it into
							// sub_code.
							DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + TM_LIST_TABLE + " (m_sys_cd integer, m_display_name text, m_usr_id integer)");
						}
					}
									
				}
	    	catch (Exception e) {
	    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateTMListTables() " + staticUtilsMethods.getStackTrace(e));
			}
	    finally{
	    	if(cur != null){
					cur.close();
				}
	    	}
	    }
	    
		public static void DropTMListTable() {
			try {
				// Drops M_TMList. SelectRecords_TM then returns an empty list.
				DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(TM_LIST_TABLE);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-DropTMListTable() " + staticUtilsMethods.getStackTrace(e));
			} finally {
	
			}
		}

		 /**
		  * m_usr_id is quoted and escaped although its column is integer. SQLite's integer
		  * affinity stores a digits-only string such as '42' as the number 42, which
		  * SelectRecords_TM later reads through getInt.
		  */
		 public static void InsertRecords_TMList(Jduser_data _tm_list_data) {
		    	try {
		    		if(_tm_list_data != null ){
		   			 StringBuilder queryString = new StringBuilder();
			    		queryString.append("INSERT INTO ");
			    		queryString.append(TM_LIST_TABLE);
			    		queryString.append("(m_sys_cd, m_display_name, m_usr_id)");
			    		queryString.append(" VALUES(");
			    		queryString.append(_tm_list_data.m_sys_cd);
			    		queryString.append(",'");
			    		queryString.append(escapeSql(_tm_list_data.m_display_name));
			    		queryString.append("'");
			    		queryString.append(",'");
			    		queryString.append(escapeSql(_tm_list_data.m_usr_id));
			    		queryString.append("')");
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
					  }
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_TMList() " + staticUtilsMethods.getStackTrace(e));
					}
		    }
		 
		 
    /*=============================  ENQUIRY_CATEGORY_LOGIC_TABLE ===============================*/       
	
	
		public static void DropEnquiryCategoryLogicTable() {
			try {
				// Drops M_EnquiryCategoryLogic. SelectRecords_EnquiryCategoryLogic then returns an
				// empty list until new ranges are inserted.
				DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(ENQUIRY_CATEGORY_LOGIC_TABLE);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-DropEnquiryCategoryLogicTable() " + staticUtilsMethods.getStackTrace(e));
			} finally {
	
			}
		}
	
	 public static void CheckAndCreateEnquiryCategoryLogicTables() {
	    	Cursor cur = null;
	    	try {
	        	
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(ENQUIRY_CATEGORY_LOGIC_TABLE);
					
					if(cur != null){
						cur.moveToFirst();
						if(cur.getInt(0) == 0){
							// Holds one category name with an integer minday and maxday per row.
							// SelectRecords_EnquiryCategoryLogic reads the rows back in full.
							DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + ENQUIRY_CATEGORY_LOGIC_TABLE + " (category text, minday integer, maxday integer)");
						}
					}
									
				}
	    	catch (Exception e) {
	    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateEnquiryCategoryLogicTables() " + staticUtilsMethods.getStackTrace(e));
			}
	    finally{
	    	if(cur != null){
					cur.close();
				}
	    	}
	    }
	    
		 /**
		  * Quotes the category name and appends minday and maxday as numbers. Example: category
		  * Hot, minday 0 and maxday 7 give VALUES('Hot',0,7).
		  */
		 public static void InsertRecords_EnquiryCategoryLogic(CategoryList _category_list) {
		    	try {
		    		if(_category_list != null ){
		   			 StringBuilder queryString = new StringBuilder();
			    		queryString.append("INSERT INTO ");
			    		queryString.append(ENQUIRY_CATEGORY_LOGIC_TABLE);
			    		queryString.append("(category, minday, maxday)");
			    		queryString.append(" VALUES('");
			    		queryString.append(escapeSql(_category_list.category));
			    		queryString.append("'");
			    		queryString.append(",");
			    		queryString.append(_category_list.minday);
			    		queryString.append(",");
			    		queryString.append(_category_list.maxday);
			    		queryString.append(")");
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
					  }
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_EnquiryCategoryLogic() " + staticUtilsMethods.getStackTrace(e));
					}
		    }
		    
		    /*=============================  VERSION_TABLE ===============================*/
		 public static void CheckAndCreateVersionMasterTables() {
		    	Cursor _cursor = null;
		    	try {
		        	
					_cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(VERSION_TABLE);
					
					if(_cursor != null){
						_cursor.moveToFirst();
						if(_cursor.getInt(0) == 0){
							// Stores the two version strings as text and force_upgrade as an
							// integer flag. SelectRecords_Version turns that flag into a boolean.
							DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + VERSION_TABLE + " (current_version text, allowed_version text, force_upgrade integer)");
						}
					}
									
				}
		    	catch (Exception e) {
		    		staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateVersionMasterTables() " + staticUtilsMethods.getStackTrace(e));
				}
		    finally{
		    	if(_cursor != null){
				_cursor.close();
			}
		    }
		    }
		    
			public static void DropVersionMasterTable() {
				try {
					// Drops M_Version. SelectRecords_Version then returns a fresh VersionEntity
					// with its default field values.
					DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(VERSION_TABLE);
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-DropVersionMasterTable() " + staticUtilsMethods.getStackTrace(e));
				} finally {
				}
			}
			
			/**
			 * Both version strings are escaped and quoted. m_forced_upgrade is appended as is, so
			 * it must render as a number for SelectRecords_Version to read it through getInt.
			 */
			public static void InsertRecords_Version(VersionList _versionList){
				try {
		    		if(_versionList != null ){
		   			 StringBuilder queryString = new StringBuilder();
			    		queryString.append("INSERT INTO ");
			    		queryString.append(VERSION_TABLE);
			    		queryString.append("(current_version, allowed_version, force_upgrade)");
			    		queryString.append(" VALUES('");
			    		queryString.append(escapeSql(_versionList.m_current_version));
			    		queryString.append("'");
			    		queryString.append(",'");
			    		queryString.append(escapeSql(_versionList.m_allowed_version));
			    		queryString.append("'");
			    		queryString.append(","); 
			    		queryString.append(_versionList.m_forced_upgrade);
			    		queryString.append(")");
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
					  }
					} catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Version() " + staticUtilsMethods.getStackTrace(e));
					}
			}
			
			/**
			 * Fills one VersionEntity from the table. With several rows, each pass of the loop
			 * overwrites the fields, so the last row read wins. With no rows, the entity keeps the
			 * values a new VersionEntity holds.
			 */
			public static VersionEntity SelectRecords_Version() {
				VersionEntity _version = new VersionEntity();
				Cursor _cursor = null;
				try {
					String strQuery = "SELECT current_version, allowed_version, force_upgrade FROM " + VERSION_TABLE;
					if (strQuery != null) {
						_cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
						if (_cursor != null && _cursor.getCount() > 0) {
							_cursor.moveToFirst();
							for (int i = 0; i < _cursor.getCount(); i++) {
								_version.current_version = _cursor.getString(0);
								_version.allowed_version = _cursor.getString(1);
								// Any nonzero value counts as true: 1 or 2 give true, and only 0
								// gives false.
								_version.force_upgrade = (_cursor.getInt(2) == 0) ? false : true;
								_cursor.moveToNext();
							}
						}
					}
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Version() " + staticUtilsMethods.getStackTrace(e));
				} finally {
					if (_cursor != null) {
						_cursor.close();
					}
				}
				return _version;
			}
    
  /*============================= CROPS_TABLE ===============================*/    
	
	public static void DropTable(){
		// Drops ten of the eleven tables that CheckAndCreateTables creates. M_District is not
		// among them and has its own DropDistrictTable. Tehsil, village and the
		// code-plus-description lists are left alone. The drops share one try block, so a failure
		// stops the ones after it.
		try{
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(CROPS_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DESIGNATION_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(STATE_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(MODEL_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(CATEGORY_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(COMPETITOR_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(LOST_REASON_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(ENQUIRY_SOURCE_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PRODUCT_APPLICATION_TABLE);
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DIVISION_TABLE);
			
		}catch(Exception e){
			staticUtilsMethods.LogIt("MastersDBMethods-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Reads every crop row with no prompt entry and no rec_state filter, so an empty table gives
	 * an empty list and inactive rows are included.
	 */
	public static ArrayList<MastersEntity> SelectRecords_Crops() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + CROPS_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}
						
						
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Crops() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	    
	 /*============================= DESIGNATION_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_Designation() {
	 	// Same read as crops against M_Designation: no prompt and no rec_state filter. Index 0 is
	 	// the first stored designation.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + DESIGNATION_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}
						
						
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Designation() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	   
	 /*============================= STATE_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_State() {
	 	// Puts the Select State prompt with ref_code 0 first, then adds only the states stored
	 	// with rec_state 1.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select State";
		arrayList.add(mastersEntity1);

	 	Cursor cur = null;
	 	try {
	 		// The rec_state = 1 condition hides states stored with any other value. Rows inserted
	 		// with 0 stay in the table but never reach this list.
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + STATE_TABLE  + " where rec_state = 1";
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}
						
						
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_State() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	  
	 /*============================= CATEGORY_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_Category() {
	 	// Returns the Select Category prompt followed by every category row, whatever its
	 	// rec_state.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	 	
	 	MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Category";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + CATEGORY_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Category() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	
	 /*============================= MODEL_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_Model() {
	 	// Returns the Select Model prompt followed by every row of M_Model in stored order, with
	 	// no filter.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
	 	MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Model";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + MODEL_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Model() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	  
	 /*============================= COMPETITOR_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_Competitor() {
	 	// Returns the Select Manufacturer prompt with ref_code 0 and then every competitor row.
	 	// SelectRecords_Competitor1 reads the same rows.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
	 	MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Manufacturer";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + COMPETITOR_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Same rows as SelectRecords_Competitor, but the prompt at index 0 reads Select Competitor.
	 */
	public static ArrayList<MastersEntity> SelectRecords_Competitor1() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
	 	MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Competitor";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + COMPETITOR_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	
	  
	 /*============================= LOST_REASON_TABLE ===============================*/  
		 
	 public static void InsertRecords_LostReason(Master_data _masterData) {
	    	// Same four-column insert as the other master lists, aimed at M_LostReason. Its reader
	    	// ignores rec_state, so every stored reason is listed.
	    	try {
	    		if(_masterData != null ){
	   			 StringBuilder queryString = new StringBuilder();
		    		queryString.append("INSERT INTO ");
		    		queryString.append(LOST_REASON_TABLE);
		    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
		    		queryString.append(" VALUES(");
		    		queryString.append(_masterData.CODE);
		    		queryString.append(",'");
		    		queryString.append(escapeSql(_masterData.NAME));
		    		queryString.append("',");
		    		queryString.append(_masterData.SUB_CODE);
		    		queryString.append(",");
		    		queryString.append(_masterData.REC_STATE);
		    		queryString.append(")");
		    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
				  }
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_LostReason() " + staticUtilsMethods.getStackTrace(e));
				}
	    }
	
	/**
	 * Returns the Select Lost Reason prompt with ref_code 0, then every lost reason row,
	 * unfiltered and in stored order.
	 */
	public static ArrayList<MastersEntity> SelectRecords_LostReason() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
	 	MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Lost Reason";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + LOST_REASON_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_LostReason() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	  
	 /*============================= ENQUIRY_SOURCE_TABLE ===============================*/  
		 
	 public static void InsertRecords_EnquirySource(Master_data _masterData) {
	    	// Four-column insert into M_EnquirySource. Example: CODE 2, NAME Walk-in, SUB_CODE 0
	    	// and REC_STATE 1 give VALUES(2,'Walk-in',0,1).
	    	try {
	    		if(_masterData != null ){
	   			 StringBuilder queryString = new StringBuilder();
		    		queryString.append("INSERT INTO ");
		    		queryString.append(ENQUIRY_SOURCE_TABLE);
		    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
		    		queryString.append(" VALUES(");
		    		queryString.append(_masterData.CODE);
		    		queryString.append(",'");
		    		queryString.append(escapeSql(_masterData.NAME));
		    		queryString.append("',");
		    		queryString.append(_masterData.SUB_CODE);
		    		queryString.append(",");
		    		queryString.append(_masterData.REC_STATE);
		    		queryString.append(")");
		    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
				  }
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_EnquirySource() " + staticUtilsMethods.getStackTrace(e));
				}
	    }
	
	/**
	 * Returns the Select Source prompt followed by every enquiry source row, with no rec_state
	 * filter.
	 */
	public static ArrayList<MastersEntity> SelectRecords_EnquirySource() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Source";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + ENQUIRY_SOURCE_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_EnquirySource() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	  
	 /*============================= PRODUCT_APPLICATION_TABLE ===============================*/  
		 
	 public static void InsertRecords_ProductApplication(Master_data _masterData) {
	    	// Four-column insert into M_ProductApplicationList. SelectRecords_ProductApplication
	    	// reads these rows back without a prompt and without a filter.
	    	try {
	    		if(_masterData != null ){
	   			 StringBuilder queryString = new StringBuilder();
		    		queryString.append("INSERT INTO ");
		    		queryString.append(PRODUCT_APPLICATION_TABLE);
		    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
		    		queryString.append(" VALUES(");
		    		queryString.append(_masterData.CODE);
		    		queryString.append(",'");
		    		queryString.append(escapeSql(_masterData.NAME));
		    		queryString.append("',");
		    		queryString.append(_masterData.SUB_CODE);
		    		queryString.append(",");
		    		queryString.append(_masterData.REC_STATE);
		    		queryString.append(")");
		    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
				  }
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_ProductApplication() " + staticUtilsMethods.getStackTrace(e));
				}
	    }
	
	/**
	 * Returns every product application row with no prompt entry, so an empty table yields an
	 * empty list.
	 */
	public static ArrayList<MastersEntity> SelectRecords_ProductApplication() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + PRODUCT_APPLICATION_TABLE;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ProductApplication() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	  
	 /*============================= DIVISION_TABLE ===============================*/  
		 
	 public static void InsertRecords_Division(Master_data _masterData) {
	    	// Four-column insert into M_DivisionList. Like every insert here, repeated calls with
	    	// the same record store duplicate rows.
	    	try {
	    		if(_masterData != null ){
	   			 StringBuilder queryString = new StringBuilder();
		    		queryString.append("INSERT INTO ");
		    		queryString.append(DIVISION_TABLE);
		    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
		    		queryString.append(" VALUES(");
		    		queryString.append(_masterData.CODE);
		    		queryString.append(",'");
		    		queryString.append(escapeSql(_masterData.NAME));
		    		queryString.append("',");
		    		queryString.append(_masterData.SUB_CODE);
		    		queryString.append(",");
		    		queryString.append(_masterData.REC_STATE);
		    		queryString.append(")");
		    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
				  }
				} catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Division() " + staticUtilsMethods.getStackTrace(e));
				}
	    }
	
	/**
	 * Returns every division row with no prompt entry and no rec_state filter.
	 */
	public static ArrayList<MastersEntity> SelectRecords_Division() {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
	 	Cursor cur = null;
	 	try {
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + DIVISION_TABLE ;
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}
						
						
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Division() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	   
	 /*============================= DISTRICT_TABLE ===============================*/  
	
	public static ArrayList<MastersEntity> SelectRecords_District(int _stateCode) {
	 	// Returns the Select District prompt, then the active districts of one state.
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select District";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		// Example: _stateCode 27 builds WHERE sub_code=27 and rec_state = 1, so a district of
	 		// state 27 stored with rec_state 0 is left out, and so is any district of another
	 		// state.
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + DISTRICT_TABLE + " WHERE sub_code=" + _stateCode+ " and rec_state = 1";
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_District() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Same as SelectRecords_District without the rec_state condition. Every district stored under
	 * the given state is returned, active or not, after the Select District prompt.
	 */
	public static ArrayList<MastersEntity> SelectRecords_District_for_old_cust(int _stateCode) {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();

		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select District";
		arrayList.add(mastersEntity1);

		Cursor cur = null;
		try {
			String strQuery = "SELECT ref_code, display_name, sub_code FROM " + DISTRICT_TABLE + " WHERE sub_code=" + _stateCode;
			if(strQuery != null){
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_District() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
	
	/*============================= TEHSIL_TABLE ===============================*/  
	
	 public static void DropTehsilTable() {
		 try {
			 // Drops M_Tehsil. CheckAndCreateTehsilTables must run before InsertRecords_Tehsil can
			 // store rows again.
			 DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(TEHSIL_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {
		}
	}
	 
     /**
      * M_Tehsil uses the shared four-column layout but is not part of CheckAndCreateTables, so
      * this method must run before any tehsil insert.
      */
     public static void CheckAndCreateTehsilTables() {
    	Cursor cur = null;
    	try {
			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(TEHSIL_TABLE);
			
			if(cur != null){
				cur.moveToFirst();
				if(cur.getInt(0) == 0){
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + TEHSIL_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
				}
			}
		}
		catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateTehsilTables() " + staticUtilsMethods.getStackTrace(e));
	   }
	   finally{
		   if(cur != null){
			   cur.close();
		   }
	   }
    }
		    
			 /**
			  * Deletes the tehsils stored under one district code and leaves other districts' rows
			  * alone. Because the table has no unique key, running it before reinserting a
			  * district's tehsils replaces them instead of adding duplicates.
			  */
			 public static void ClearTehsilByDistrictCodeTables(int _districtCode) {
					
			    	try {
			    		// Example: _districtCode 140 gives DELETE FROM M_Tehsil WHERE
			    		// sub_code=140. A code with no stored tehsils deletes nothing and raises
			    		// no error.
			    		String strQuery = "DELETE FROM " + TEHSIL_TABLE + " WHERE sub_code=" + _districtCode;
			    		
			    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);   		
				  }
				catch (Exception e) {
					staticUtilsMethods.LogIt("MastersDBMethods-ClearTehsilByDistrictCodeTables() " + staticUtilsMethods.getStackTrace(e));
				}
			 finally{
				
			    	}
			 }
			 
			 /**
			  * Four-column insert into M_Tehsil. SUB_CODE must be the parent district code,
			  * because both the tehsil reads and ClearTehsilByDistrictCodeTables match on it.
			  */
			 public static void InsertRecords_Tehsil(Master_data _masterEntity) {
			    	try {
			    		if(_masterEntity != null ){
			   			 StringBuilder queryString = new StringBuilder();
				    		queryString.append("INSERT INTO ");
				    		queryString.append(TEHSIL_TABLE);
				    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
				    		queryString.append(" VALUES(");
				    		queryString.append(_masterEntity.CODE);
				    		queryString.append(",'");
				    		queryString.append(escapeSql(_masterEntity.NAME));
				    		queryString.append("',");
				    		queryString.append(_masterEntity.SUB_CODE);
							queryString.append(",");
							queryString.append(_masterEntity.REC_STATE);
							queryString.append(")");
				    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
						  }
						} catch (Exception e) {
							staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Tehsil() " + staticUtilsMethods.getStackTrace(e));
						}
			    }
	 
	 /**
	  * Returns the Select Tehsil prompt, then the tehsils of one district whose rec_state is 1.
	  */
	 public static ArrayList<MastersEntity> SelectRecords_Tehsil(int _districtCode) {
	 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
		
		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Tehsil";
		arrayList.add(mastersEntity1);
		
	 	Cursor cur = null;
	 	try {
	 		// Example: _districtCode 140 builds WHERE sub_code=140 and rec_state = 1, so tehsils
	 		// of district 140 stored with rec_state 0 are left out.
	 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + TEHSIL_TABLE + " WHERE sub_code=" + _districtCode+ " and rec_state = 1";
	 		if(strQuery != null){
	 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
	 			if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
	 			}
	 		}			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Tehsil() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}

	/**
	 * Same as SelectRecords_Tehsil without the rec_state condition, so it returns every tehsil
	 * stored under the given district after the prompt.
	 */
	public static ArrayList<MastersEntity> SelectRecords_Tehsil_for_old_cust(int _districtCode) {
		ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();

		MastersEntity mastersEntity1 = new MastersEntity();
		mastersEntity1.ref_code = 0;
		mastersEntity1.display_name = "Select Tehsil";
		arrayList.add(mastersEntity1);

		Cursor cur = null;
		try {
			String strQuery = "SELECT ref_code, display_name, sub_code FROM " + TEHSIL_TABLE + " WHERE sub_code=" + _districtCode;
			if(strQuery != null){
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					for(int i = 0; i < cur.getCount(); i++){
						MastersEntity mastersEntity = new MastersEntity();
						mastersEntity.ref_code = cur.getInt(0);
						mastersEntity.display_name = cur.getString(1);
						mastersEntity.sub_code = cur.getInt(2);
						arrayList.add(mastersEntity);
						cur.moveToNext();
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Tehsil() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return arrayList;
	}
/*============================= VILLAGE_TABLE ===============================*/  
	
	 public static void DropVillageTable() {
		 try {
			 // Drops M_Village. CheckAndCreateVillageTables must run before any new village
			 // insert.
			 DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(VILLAGE_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropVillageTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {
		}
	}
	 
	 /**
	  * M_Village uses the shared four-column layout. Like tehsil, it is created only here, not by
	  * CheckAndCreateTables.
	  */
	 public static void CheckAndCreateVillageTables() {
	    	Cursor cur = null;
	    	try {
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(VILLAGE_TABLE);
				
				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + VILLAGE_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
			}
			catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateVillageTables() " + staticUtilsMethods.getStackTrace(e));
		   }
		   finally{
			   if(cur != null){
				   cur.close();
			   }
		   }
	    }
			    
				 /**
				  * Deletes the villages stored under one tehsil code. Calling it before
				  * reinserting that tehsil's villages keeps the table from holding the same
				  * village twice.
				  */
				 public static void ClearVillageByTehsilCodeTables(int _tehsilCode) {
						
				    	try {
				    		String strQuery = "DELETE FROM " + VILLAGE_TABLE + " WHERE sub_code=" + _tehsilCode;
				    		
				    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);   		
					  }
					catch (Exception e) {
						staticUtilsMethods.LogIt("MastersDBMethods-ClearVillageByTehsilCodeTables() " + staticUtilsMethods.getStackTrace(e));
					}
				 finally{
					
				    	}
				 }
				 
				 /**
				  * Four-column insert into M_Village. SUB_CODE must hold the parent tehsil code,
				  * because SelectRecords_Village and ClearVillageByTehsilCodeTables match on it.
				  */
				 public static void InsertRecords_Village(Master_data _masterEntity) {
				    	try {
				    		if(_masterEntity != null ){
				   			 StringBuilder queryString = new StringBuilder();
					    		queryString.append("INSERT INTO ");
					    		queryString.append(VILLAGE_TABLE);
					    		queryString.append("(ref_code, display_name, sub_code, rec_state)");
					    		queryString.append(" VALUES(");
					    		queryString.append(_masterEntity.CODE);
					    		queryString.append(",'");
					    		queryString.append(escapeSql(_masterEntity.NAME));
					    		queryString.append("',");
					    		queryString.append(_masterEntity.SUB_CODE);
								queryString.append(",");
								queryString.append(_masterEntity.REC_STATE);
								queryString.append(")");
					    		DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(queryString.toString());   		
							  }
							} catch (Exception e) {
								staticUtilsMethods.LogIt("MastersDBMethods-InsertRecords_Tehsil() " + staticUtilsMethods.getStackTrace(e));
							}
				    }
		 
		 /**
		  * Returns the Select Village prompt, then the villages of one tehsil whose rec_state is
		  * 1. Example: _tehsilCode 9 builds WHERE sub_code=9 and rec_state = 1.
		  */
		 public static ArrayList<MastersEntity> SelectRecords_Village(int _tehsilCode) {
		 	ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
			
			MastersEntity mastersEntity1 = new MastersEntity();
			mastersEntity1.ref_code = 0;
			mastersEntity1.display_name = "Select Village";
			arrayList.add(mastersEntity1);
			
		 	Cursor cur = null;
		 	try {
		 		String strQuery = "SELECT ref_code, display_name, sub_code FROM " + VILLAGE_TABLE + " WHERE sub_code=" + _tehsilCode+ " and rec_state = 1";
		 		if(strQuery != null){
		 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
		 			if(cur != null && cur.getCount() > 0){
						cur.moveToFirst();
						for(int i = 0; i < cur.getCount(); i++){
							MastersEntity mastersEntity = new MastersEntity();
							mastersEntity.ref_code = cur.getInt(0);
							mastersEntity.display_name = cur.getString(1);
							mastersEntity.sub_code = cur.getInt(2);
							arrayList.add(mastersEntity);
							cur.moveToNext();
						}
		 			}
		 		}			
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Village() " + staticUtilsMethods.getStackTrace(e));
			}finally{
				if(cur != null){
					cur.close();
				}
			}
			return arrayList;
		}

	/**
	 * Looks up one village name by its ref_code. It returns the empty string when no row matches
	 * or the read fails, and the first row's name when several rows share the code.
	 */
	public String SelectRecords_Village_nm(int villcode) {
		String village_name="";
		Cursor cur = null;
		try {
			// Unlike the list reads, this lookup has no rec_state filter, so an inactive village's
			// name is still returned.
			String strQuery = "SELECT  display_name FROM " + VILLAGE_TABLE + " WHERE ref_code=" + villcode;
			if(strQuery != null){
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
				if(cur != null && cur.getCount() > 0){
					cur.moveToFirst();
					village_name=(cur.getString(0));
						}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Village() " + staticUtilsMethods.getStackTrace(e));
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return village_name;
	}

		/*============================= ENQUIRY CATEGORY LOGIC_TABLE ===============================*/  
		
		public static ArrayList<EnquiryCategoryLogicEntity> SelectRecords_EnquiryCategoryLogic() {
		 	// Returns every category range in stored order with no prompt entry. Each entry
		 	// carries the category text and its minday and maxday as ints.
		 	ArrayList<EnquiryCategoryLogicEntity> arrayList = new ArrayList<EnquiryCategoryLogicEntity>();
		 	Cursor cur = null;
		 	try {
		 		String strQuery = "SELECT category, minday, maxday FROM " + ENQUIRY_CATEGORY_LOGIC_TABLE ;
		 		if(strQuery != null){
		 			cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
		 			if(cur != null && cur.getCount() > 0){
						cur.moveToFirst();
						for(int i = 0; i < cur.getCount(); i++){
							EnquiryCategoryLogicEntity crops_entity = new EnquiryCategoryLogicEntity();
							crops_entity.category = cur.getString(0);
							crops_entity.minday = cur.getInt(1);
							crops_entity.maxday = cur.getInt(2);
							arrayList.add(crops_entity);
							cur.moveToNext();
						}
		 			}
		 		}
							
							
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_EnquiryCategoryLogic() " + staticUtilsMethods.getStackTrace(e));
			}finally{
				if(cur != null){
					cur.close();
				}
			}
			return arrayList;
		}
		/*============================= DEALER_LIST_TABLE ===============================*/  

		public static ArrayList<MastersEntity> SelectRecords_Dealer() {
			// Returns every dealer with no prompt entry. m_sys_cd goes to ref_code, the dealer
			// name to display_name and f_sap_cd to sub_code.
			ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
			Cursor cur = null;
			try {
				String strQuery = "SELECT m_sys_cd, m_dlr_nm, f_sap_cd FROM " + DEALER_LIST_TABLE;
				if (strQuery != null) {
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							MastersEntity mastersEntity = new MastersEntity();
							mastersEntity.ref_code = cur.getInt(0);
							mastersEntity.display_name = cur.getString(1);
							mastersEntity.sub_code = cur.getInt(2);
							arrayList.add(mastersEntity);
							cur.moveToNext();
						}
					}
				}

			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Dealer() " + staticUtilsMethods.getStackTrace(e));
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
			return arrayList;
		}
		
		/*============================= DSE_LIST_TABLE ===============================*/       

		public static ArrayList<MastersEntity> SelectRecords_DSE() {
			// Returns a Select DSE prompt followed by every DSE row. sub_code is not set on any
			// entry.
			ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
			MastersEntity mastersEntity1 = new MastersEntity();
			// Unlike most prompts here, this one uses ref_code -1, not 0. A caller testing for no
			// choice must compare with -1.
			mastersEntity1.ref_code = -1;
			mastersEntity1.display_name = "Select DSE";
			arrayList.add(mastersEntity1);
			Cursor cur = null;
			try {
				String strQuery = "SELECT m_sys_cd, m_desc FROM " + DSE_LIST_TABLE;
				if (strQuery != null) {
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							MastersEntity mastersEntity = new MastersEntity();
							mastersEntity.ref_code = cur.getInt(0);
							mastersEntity.display_name = cur.getString(1);
							arrayList.add(mastersEntity);
							cur.moveToNext();
						}
					}
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_DSE() " + staticUtilsMethods.getStackTrace(e));
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
			return arrayList;
		}

		 /*============================= TM_LIST_TABLE ===============================*/       
			
		public static ArrayList<MastersEntity> SelectRecords_TM() {
			// Returns every TM row with no prompt entry. m_usr_id is carried in sub_code, so
			// callers read the user id from there.
			ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
			Cursor cur = null;
			try {
				String strQuery = "SELECT m_sys_cd, m_display_name, m_usr_id FROM " + TM_LIST_TABLE;
				if (strQuery != null) {
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							MastersEntity mastersEntity = new MastersEntity();
							mastersEntity.ref_code = cur.getInt(0);
							mastersEntity.display_name = cur.getString(1);
							mastersEntity.sub_code = cur.getInt(2);
							arrayList.add(mastersEntity);
							cur.moveToNext();
						}
					}
				}

			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_TM() " + staticUtilsMethods.getStackTrace(e));
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
			return arrayList;
		}

		/*============================= ACTIVITY_LIST_TABLE ===============================*/       

		public static ArrayList<MastersEntity> SelectRecords_ActivityList() {
			// Returns the Select Activity prompt with ref_code 0, then every activity row with
			// m_sys_cd as ref_code and m_desc as display_name.
			ArrayList<MastersEntity> arrayList = new ArrayList<MastersEntity>();
			MastersEntity mastersEntity1 = new MastersEntity();
			mastersEntity1.ref_code = 0;
			mastersEntity1.display_name = "Select Activity";
			arrayList.add(mastersEntity1);
			Cursor cur = null;
			try {
				String strQuery = "SELECT m_sys_cd, m_desc FROM " + ACTIVITY_LIST_TABLE;
				if (strQuery != null) {
					cur = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strQuery);
					if (cur != null && cur.getCount() > 0) {
						cur.moveToFirst();
						for (int i = 0; i < cur.getCount(); i++) {
							MastersEntity mastersEntity = new MastersEntity();
							mastersEntity.ref_code = cur.getInt(0);
							mastersEntity.display_name = cur.getString(1);
							arrayList.add(mastersEntity);
							cur.moveToNext();
						}
					}
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_ActivityList() " + staticUtilsMethods.getStackTrace(e));
			} finally {
				if (cur != null) {
					cur.close();
				}
			}
			return arrayList;
		}

		/*============================= DISTRICT_TABLE ===============================*/

		public static void CheckAndCreateDistrictTables() {
			Cursor cur = null;
			try {
				// Uses the same M_District schema as CheckAndCreateTables. Whichever of the two
				// runs first creates the table, and the other then finds it present and does
				// nothing.
				cur = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DISTRICT_TABLE);

				if(cur != null){
					cur.moveToFirst();
					if(cur.getInt(0) == 0){
						DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL("Create Table " + DISTRICT_TABLE + " (ref_code integer, display_name text, sub_code integer, rec_state integer)");
					}
				}
			}
			catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-CheckAndCreateDistrictTables() " + staticUtilsMethods.getStackTrace(e));
			}
			finally{
				if(cur != null){
					cur.close();
				}
			}
		}

		/**
		 * Deletes the districts stored under one state code, for example DELETE FROM M_District
		 * WHERE sub_code=27. Tehsils under those districts are not touched.
		 */
		public static void ClearDistrictByStateCodeTables(int _stateCode) {

			try {
				String strQuery = "DELETE FROM " + DISTRICT_TABLE + " WHERE sub_code=" + _stateCode;

				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strQuery);
			}
			catch (Exception e) {
				staticUtilsMethods.LogIt("MastersDBMethods-ClearDistrictByStateCodeTables() " + staticUtilsMethods.getStackTrace(e));
			}
			finally{

			}
		}

	public static void DropDistrictTable() {
		try {
			// Drops M_District, which DropTable leaves in place. CheckAndCreateDistrictTables or
			// CheckAndCreateTables must run before districts can be inserted again.
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DISTRICT_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MastersDBMethods-DropActivityListTable() " + staticUtilsMethods.getStackTrace(e));
		} finally {
		}
	}
}
