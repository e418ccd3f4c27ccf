/*
 * Keeps follow-up records in a single local SQLite table, T_FollowupList, via DatabaseHelper. An
 * instance must be constructed first, since the constructor sets the static context that the
 * static methods use. The table is created on demand, and InsertUpdateEnquiryList picks update or
 * insert by counting rows with the same enq_id. Every value goes through sqlText as escaped text,
 * and failures are logged rather than thrown.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.utils.staticUtilsMethods;

public class FollowupDBMethods {
	public static String PAGE_TABLE = "T_FollowupList";
	Cursor curLogin = null;
	/**
	 * Each constructor call overwrites this for every static method. It stays null until the first
	 * instance is created.
	 */
	static Context curContext;

	public FollowupDBMethods(Context context) {
		curContext = context;
	}

	/**
	 * Wraps a value in single quotes with inner quotes doubled, so it's becomes 'it''s'. A null
	 * field is stored as the text null.
	 */
	private static String sqlText(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public void CheckAndCreateTables() {
		Cursor curbook = null;
		try {
			curbook = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);

			if (curbook != null) {
				curbook.moveToFirst();

				// A count of 0 from CheckTableExists means the table is missing. All eleven
				// columns are text, including days_ago and the dates.
				if (curbook.getInt(0) == 0) {
					String strcreate = "Create Table " + PAGE_TABLE
							+ " (level text, customer_name text, mobile_no text, village text, Tehsil text, days_ago text,"
							+ "model_interested text, enq_id text, remark text, enq_date text, plan_to_buy text)";

					DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(strcreate);
				}
			}

		} catch (Exception ex) {
			staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() " + staticUtilsMethods.getStackTrace(ex));
		} finally {
			if (curbook != null) {
				curbook.close();
			}
		}
	}

	/**
	 * Counts follow-up rows with the entity's enq_id. A null cursor or any exception yields 0,
	 * which makes the caller insert.
	 */
	public static int CheckRecordPresent(FollowUpEntity staticData) {
		Cursor curbook = null;
		try {
			String queryselect = "SELECT count(*) FROM " + PAGE_TABLE + " WHERE enq_id=" + sqlText(staticData.enq_id);

			curbook = DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(queryselect);

			if (curbook == null)
				return 0;
			curbook.moveToFirst();

			return curbook.getInt(0);

		} catch (Exception ex) {
			staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckRecordPresent() " + staticUtilsMethods.getStackTrace(ex));

		} finally {
			if (curbook != null) {
				curbook.close();
			}
		}
		return 0;
	}

	/**
	 * Upsert keyed on enq_id. For example, a count of 1 rewrites the existing row, while a count
	 * of 0 appends a new one.
	 */
	public static void InsertUpdateEnquiryList(FollowUpEntity enqRecords) {

		int ct = CheckRecordPresent(enqRecords);
		if (ct > 0) {
			UpdateListRecords(enqRecords);
		} else {
			InsertListRecords(enqRecords);
		}

	}


	/**
	 * Columns and values appear in the same order, and all are quoted. Nothing is written for a
	 * null entity.
	 */
	public static void InsertListRecords(FollowUpEntity staticData) {
		if (staticData != null) {
			try {
				String sSql = "INSERT INTO " + PAGE_TABLE + "(level, customer_name, mobile_no, village, Tehsil, days_ago, " +
						"model_interested, enq_id, remark, enq_date, plan_to_buy) "
						+ "VALUES("
						+ sqlText(staticData.level) + "," + sqlText(staticData.customer_name) + "," + sqlText(staticData.mobile_no) + ","
						+ sqlText(staticData.village) + "," + sqlText(staticData.Tehsil) + "," + sqlText(staticData.days_ago) + ","
						+ sqlText(staticData.model_interested) + "," + sqlText(staticData.enq_id) + "," + sqlText(staticData.remark)
						+ ","+ sqlText(staticData.enq_date)+ ","+ sqlText(staticData.plan_to_buy) + ")";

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
	 * Matches on enq_id and sets enq_id to the same value, so the key is unchanged. All rows
	 * sharing that enq_id are overwritten alike.
	 */
	public static void UpdateListRecords(FollowUpEntity staticData) {
		if (staticData != null) {
			try {
				String sSql = "UPDATE " + PAGE_TABLE + " SET level=" + sqlText(staticData.level) + ",customer_name=" + sqlText(staticData.customer_name) + ",mobile_no=" + sqlText(staticData.mobile_no)
						+ ",village=" + sqlText(staticData.village) + ",Tehsil=" + sqlText(staticData.Tehsil) + ",days_ago=" + sqlText(staticData.days_ago) + ",model_interested=" + sqlText(staticData.model_interested)
						+ ",enq_id=" + sqlText(staticData.enq_id) + ",remark=" + sqlText(staticData.remark) + ",enq_date=" + sqlText(staticData.enq_date) +
						",plan_to_buy=" + sqlText(staticData.plan_to_buy) + " WHERE enq_id=" + sqlText(staticData.enq_id);

				// Runs the update through executeSQL, as the insert does.
				DatabaseHelper.getDatabaseHelperInstance(curContext)
						.executeSQL(sSql);

			} catch (Exception ex) {
				staticUtilsMethods
						.LogIt("EnquiryListDBMethods-UpdateEnquiryListRecords() "
								+ staticUtilsMethods.getStackTrace(ex));
			}
		}
	}

	/**
	 * Once dropped, the table must be recreated through CheckAndCreateTables before further
	 * inserts succeed.
	 */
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

}
