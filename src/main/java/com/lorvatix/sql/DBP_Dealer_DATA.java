/*
 * Stores per-dealer figures for a given date in a local table and reads or updates them by dealer
 * code and date. The constructor stores the Context in a static field shared by every instance and
 * by the static methods. An instance must therefore be created before CheckAndCreateTables,
 * DropTable or InsertRecords_ are used, and each new instance replaces the context for all
 * callers. Every method builds its SQL as a string, passes text values through escapeSql, and logs
 * exceptions instead of throwing them, so a failure shows only as a log entry or a default result.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.apientities.DBP_DealerData;
import com.lorvatix.utils.staticUtilsMethods;

public class DBP_Dealer_DATA {
	static Context curContext;

	public static String DBP_Dealer_DATA = "M_DBP_Delaer_Data";

	public DBP_Dealer_DATA(Context context) {
		curContext = context;
	}

	// Doubles single quotes so a value can be placed inside an SQL string literal.
	private static String escapeSql(String value) {
		// String.valueOf turns a null field into the text "null", which is stored as that word
		// rather than as SQL NULL; a value such as O'Brien becomes O''Brien, which SQL reads back
		// as O'Brien.
		return String.valueOf(value).replace("'", "''");
	}

	public static void CheckAndCreateTables() {

		Cursor cursor = null;
		try {
			// The first column of the returned cursor is read as a count of tables with this name,
			// so 0 means the table is absent and gets created; any other value leaves the existing
			// table and its rows untouched.
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DBP_Dealer_DATA);
			if (cursor != null) {
				cursor.moveToFirst();
				if (cursor.getInt(0) == 0) {
					StringBuilder strSQL = new StringBuilder();
					strSQL.append("Create Table ").append(DBP_Dealer_DATA);
					strSQL.append(
							" (m_sys_cd integer PRIMARY KEY AUTOINCREMENT, dlr_cd integer, dlr_nm text, m_date text, shipment text, ");
					strSQL.append(
							"deliveries text, collection_amt text, nd_shipment text, nd_deliveries text, nd_collection text)");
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

	// Drops the dealer data table.
	public static void DropTable() {
		try {
			DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DBP_Dealer_DATA);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("DB_GetDelaerlist-DropTable() " + staticUtilsMethods.getStackTrace(e));
		}
	}

	public static void InsertRecords_(DBP_DealerData dealerdata, String date) {
		if (dealerdata != null) {
			try {
				// dlr_cd is concatenated without quotes or escaping, matching the integer column,
				// and only the text fields go through escapeSql. Nothing here prevents a second
				// row for the same dealer and date, so duplicates arise unless CheckRecordpresent
				// is consulted first.
				String strSQL = "INSERT INTO " + DBP_Dealer_DATA + "(dlr_cd, dlr_nm, m_date, shipment, deliveries, "
						+ "collection_amt, nd_shipment, nd_deliveries, nd_collection) VALUES(" + dealerdata.dlr_cd
						+ ",'" + escapeSql(dealerdata.dlr_nm) + "','" + escapeSql(date) + "','"
						+ escapeSql(dealerdata.shipment) + "','" + escapeSql(dealerdata.deliveries) + "','"
						+ escapeSql(dealerdata.collection_amt) + "','" + escapeSql(dealerdata.nd_shipment) + "','"
						+ escapeSql(dealerdata.nd_deliveries) + "','" + escapeSql(dealerdata.nd_collection) + "')";
				DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strSQL);
				System.out.println("Jordan" + strSQL);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("DB_GetDelaerlist-InsertRecords_() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

	public int CheckRecordpresent(int StoreCode, String date) {

		Cursor cursor = null;
		try {
			// Returns the number of rows for this dealer and date, or 0 when the cursor is null or
			// the query throws, so a failed lookup reads the same as no record.
			cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(
					"SELECT count(*) FROM " + DBP_Dealer_DATA + " where dlr_cd = " + StoreCode + " and m_date = '" + escapeSql(date) + "'");
			if (cursor != null) {
				cursor.moveToFirst();
				return cursor.getInt(0);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("PromotionsInfoDBMethods-CheckTokenRecordpresent() " + staticUtilsMethods.getStackTrace(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	public DBP_DealerData SelectRecords_(int dealercode, String date) {
		DBP_DealerData dlrdata = null;
		String strSQL = null;

		Cursor cursor = null;
		try {
			strSQL = "SELECT dlr_cd, dlr_nm, shipment, deliveries, collection_amt, nd_shipment, nd_deliveries, nd_collection FROM "
					+ DBP_Dealer_DATA + " where dlr_cd = " + dealercode + " and m_date = '" + escapeSql(date) + "'";

			if (strSQL != null) {
				cursor = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(strSQL);
				if (cursor != null) {

					if (cursor.getCount() > 0) {

						cursor.moveToFirst();

						// Each pass overwrites dlrdata, so when several rows share the dealer and
						// date the last row read is returned, and with no rows the result stays
						// null. m_date is not selected, so the returned object carries no date.
						for (int i = 0; i < cursor.getCount(); i++) {

							dlrdata = new DBP_DealerData();
							dlrdata.dlr_cd = cursor.getInt(0);
							dlrdata.dlr_nm = cursor.getString(1);
							dlrdata.shipment = cursor.getString(2);
							dlrdata.deliveries = cursor.getString(3);
							dlrdata.collection_amt = cursor.getString(4);
							dlrdata.nd_shipment = cursor.getString(5);
							dlrdata.nd_deliveries = cursor.getString(6);
							dlrdata.nd_collection = cursor.getString(7);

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
		return dlrdata;
	}

	public void UpdateRecords_(DBP_DealerData dataObject, String date) {
		String strSQL = "";
		try {
			// Every row matching the dealer code and date is updated, dlr_nm keeps its stored
			// value, and no row is created when none matches; a null dataObject throws inside the
			// try and is only logged.
			strSQL = "UPDATE " + DBP_Dealer_DATA + " SET  shipment = '" + escapeSql(dataObject.shipment) + "', deliveries = '"
					+ escapeSql(dataObject.deliveries) + "', collection_amt = '" + escapeSql(dataObject.collection_amt) + "', nd_shipment ='"
					+ escapeSql(dataObject.nd_shipment) + "', nd_deliveries = '" + escapeSql(dataObject.nd_deliveries) + "', nd_collection = '"
					+ escapeSql(dataObject.nd_collection) + "'  where dlr_cd = " + dataObject.dlr_cd + " and m_date = '" + escapeSql(date) + "'";
			DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strSQL);
			System.out.println("Jordan" + strSQL);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("EmergencyDetailsDBMethods-UpdateEmergencyDtlRecords() " + staticUtilsMethods.getStackTrace(e));
		}
	}

}
