/*
 * Keeps a list of state-level collection figures in a local table: inserts add one row per object
 * and SelectRecords_ returns every row. The constructor sets a static Context shared by all
 * instances and by the static methods, so an instance must exist before those methods run. Errors
 * are logged rather than thrown.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_Collection;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DBP_GetCollectionData {
	static Context curContext;

	public static String DBP_Collection_TABLE = "M_DBP_CollectionData";

	public DBP_GetCollectionData(Context context) {
		curContext = context;
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal.
	private static String escapeSql(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	public static void CheckAndCreateTables() {

		Cursor cursor = null;
		try {
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_Collection_TABLE);
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getInt(0) == 0) {
					StringBuilder strSQL = new StringBuilder();
					strSQL.append("Create Table ").append(DBP_Collection_TABLE);
					// The columns have no declared types and the table has no key, so identical
					// rows can be stored side by side; every insert writes quoted text values.
					strSQL.append(
							" (state_nm, cplan_collection, cmtd_collection, cachiv_collection)");
					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strSQL.toString());
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("DB_GetDelaerlist-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// Drops the collection data table.
	public static void DropTable() {
		try {
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_Collection_TABLE);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
	}

	public static void InsertRecords_(DBP_Collection dealerdata) {
		if (dealerdata != null) {
			try {
				// Each text field goes through escapeSql, so a null field is saved as the word
				// "null" and single quotes are doubled.
				String strSQL = "INSERT INTO " + DBP_Collection_TABLE + "(state_nm, cplan_collection, cmtd_collection, cachiv_collection) VALUES('" +
						escapeSql(dealerdata.state_nm) + "','" + escapeSql(dealerdata.cplan_collection) + "','" + escapeSql(dealerdata.cmtd_collection) + "','" +
						escapeSql(dealerdata.cachiv_collection) + "')";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strSQL);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

	public ArrayList<DBP_Collection> SelectRecords_() {
		ArrayList<DBP_Collection> dlrdata = new ArrayList<DBP_Collection>();
		String strSQL = null;

		Cursor cursor = null;
		try {
			// There is no WHERE or ORDER BY, so all rows come back in whatever order the database
			// yields them.
			strSQL = "SELECT state_nm, cplan_collection, cmtd_collection, cachiv_collection FROM "
					+ DBP_Collection_TABLE;

			if (strSQL != null) {
				cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
				if (cursor != null) {

					if (cursor.getCount() > 0) {

						cursor.moveToFirst();

						for (int i = 0; i < cursor.getCount(); i++) {

							DBP_Collection dlr = new DBP_Collection();
							dlr.state_nm = cursor.getString(0);
							dlr.cplan_collection = cursor.getString(1);
							dlr.cmtd_collection = cursor.getString(2);
							dlr.cachiv_collection = cursor.getString(3);

							dlrdata.add(dlr);

							cursor.moveToNext();
						}
					} else {
						staticUtilsMethods.SysOutPrint("No Record: " + strSQL);
					}
				}
			}
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("SparesMasterDBMethods-SelectRecords_ComplaintStatus() " + staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// The list is created before the query, so an empty table, a null cursor or a thrown
		// exception all give an empty list, never null; an exception part way through the loop
		// returns the rows already added.
		return dlrdata;
	}

}
