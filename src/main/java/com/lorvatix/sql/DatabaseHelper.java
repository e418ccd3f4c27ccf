/*
 * Wraps one SQLite database named "CMS" at schema version 12 behind a single shared helper, with
 * methods that run raw statements, run queries, check whether a table exists, drop tables and
 * insert rows. Each public method opens the writable database itself and, instead of throwing SQL
 * errors, reports failure through the shared public fields: dbpass is set false, e_msg holds the
 * message, and rpc holds the row count of the last cursor. onCreate creates no tables and only
 * keeps the database reference. onUpgrade adds columns to existing tables through upgradeColumn,
 * which depends on that stored reference.
 */
package com.lorvatix.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvatix.utils.staticUtilsMethods;

public class DatabaseHelper extends SQLiteOpenHelper 
{
	/**
	 * Lazily created by getDatabaseHelperInstance and reused afterwards, so every caller shares
	 * the same dbpass, e_msg and rpc values.
	 */
	private static DatabaseHelper	databaseHelperInstance;
	static final String				dbName		= "CMS";
	/**
	 * Row count of the cursor most recently returned by getSQL, CheckTableExists or DropTables.
	 */
	public long						rpc			= 0;
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing database
	 * is opened.
	 */
	static int db_Version = 12;
	/**
	 * Starts true and is set false by any failing call; nothing in this class sets it back to
	 * true.
	 */
	public boolean					dbpass		= true;
	public String					e_msg		= "No message";
	/**
	 * upgradeColumn runs its statements on this reference, so it must be set before any upgrade
	 * step runs.
	 */
	private static SQLiteDatabase	dbInstance	= null;

	private DatabaseHelper(Context context)
	{
		super(context, dbName, null, db_Version);
	}

	public static DatabaseHelper getDatabaseHelperInstance(Context context)
	{
		if (databaseHelperInstance != null)
		{
			return databaseHelperInstance;
		}
		else
		{
			databaseHelperInstance = (new DatabaseHelper(context));
			return databaseHelperInstance;
		}
	}


	@Override
	public void onCreate(SQLiteDatabase db)
	{
		dbInstance = db;
	}

	public void executeSQL(String sql)
	{
		// This runs outside the try, so an exception thrown while opening the database reaches the
		// caller instead of being logged.
		SQLiteDatabase db = getWritableDatabase();

		try
		{
			if (db == null)
			{
				dbpass = false;
				e_msg = "db not created @executeSQL";
				return;
			}
			db.execSQL(sql);
		}
		catch (SQLException e)
		{
			dbpass = false;

			e_msg = " Error :" + staticUtilsMethods.getStackTrace(e) + " Sql :" + sql;
			staticUtilsMethods.LogIt("DatabaseHelper-executeSQL-SQLException: " + e_msg);
		}
		catch (Exception e)
		{
			dbpass = false;

			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " Sql :" + sql;
			staticUtilsMethods.LogIt("DatabaseHelper-executeSQL-Exception: " + e_msg);
		}
	}

	/**
	 * The caller owns the returned cursor and must close it. On failure the method returns null.
	 */
	public Cursor getSQL(String sql)
	{
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = null;
		try
		{
			if (db == null)
			{
				dbpass = false;
				e_msg = "db not created @executeSQL";
				return c;
			}

			c = db.rawQuery(sql, null);
			// getCount moves through the whole result to count it, so rpc equals the number of
			// rows the query returned.
			rpc = c.getCount();
		}

		catch (Exception e)
		{
			dbpass = false;
			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " Sql :" + sql;
			staticUtilsMethods.LogIt("DatabaseHelper-getSQL-Exception: " + e_msg);
			return null;
		}
		return c;
	}

	public Cursor CheckTableExists(String tableName)
	{
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = null;
		try
		{
			if (db == null)
			{
				dbpass = false;
				e_msg = "db not created @executeSQL";
				return c;
			}

			// The name is bound as a parameter. count(*) with no GROUP BY always yields one row,
			// so rpc is 1 whether or not the table exists. The answer is in column 0, for example
			// 1 if the table exists and 0 if it does not.
			c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name=? AND type='table'",
					new String[] { String.valueOf(tableName) });
			rpc = c.getCount();

		}

		catch (Exception e)
		{
			dbpass = false;

			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " Sql Check table Exists:" + tableName;
			staticUtilsMethods.LogIt("DatabaseHelper-CheckTableExists-Exception: " + e_msg);
			return null;
		}
		return c;
	}
	
	public Cursor DropTables(String tableName)
	{
		SQLiteDatabase db = getWritableDatabase();
		Cursor c = null;
		try
		{
			if (db == null)
			{
				dbpass = false;
				e_msg = "db not created @executeSQL";
				return c;
			}

			// The table name is joined into the statement text rather than bound, so it must be a
			// plain table name.
			c = db.rawQuery("DROP TABLE IF EXISTS "+tableName, null);
			rpc = c.getCount();

		}

		catch (Exception e)
		{
			dbpass = false;

			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " Sql Check table Exists:" + tableName;
			staticUtilsMethods.LogIt("DatabaseHelper-DropTables: " + e_msg);
			return null;
		}
		return c;
	}

	/**
	 * Every upgrade, from any old version, runs the same column additions in this order; an ALTER
	 * that fails (for example a column already present) is only logged and the rest still run, so
	 * the version still advances.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			// Stored here because getWritableDatabase cannot be called while onUpgrade is running,
			// and upgradeColumn reads dbInstance.
			dbInstance = db;
			upgradeColumn(("alter TABLE T_QuickEnquiry ADD COLUMN middle_name text"));
			upgradeColumn(("alter TABLE T_QuickEnquiry ADD COLUMN last_name text"));
			upgradeColumn(("alter TABLE M_Crops ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_Designation ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_State ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_District ADD COLUMN rec_state integer"));		
			upgradeColumn(("alter TABLE M_Category ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_Model ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_Competitor ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_LostReason ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_EnquirySource ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_ProductApplicationList ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_DivisionList ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE M_Tehsil ADD COLUMN rec_state integer"));
			upgradeColumn(("alter TABLE T_QuickEnquiry ADD COLUMN m_dse_cd integer"));		
		}
		catch (Exception e)
		{
			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " SQLiteDatabase:" + dbInstance;
			staticUtilsMethods.LogIt("DatabaseHelper-onUpgrade: " + e_msg);
		}
	}

	/**
	 * Only SQLException is caught here. Any other exception reaches onUpgrade's catch, and the
	 * remaining ALTER statements are skipped.
	 */
	private void upgradeColumn(String sql)
	{
		try
		{
			dbInstance.execSQL(sql);
		}
		catch (SQLException e)
		{
			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " Sql :" + sql;
			staticUtilsMethods.LogIt("DatabaseHelper-onUpgrade: " + e_msg);
		}
	}

	/**
	 * Insert failures set dbpass false and are logged to e_msg; the new row id is
	 * discarded.
	 */
	public void insertRecord(String p_table, String p_nullableCol, ContentValues p_cv)
	{
		try
		{
			final SQLiteDatabase db = getWritableDatabase();

			if (db != null)
			{
				// SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be
				// inserted.
				if (db.insert(p_table, p_nullableCol, p_cv) == -1)
				{
					dbpass = false;
					e_msg = "Insert failed table name " + p_table + " p_nullableCol " + p_nullableCol + " p_cv " + p_cv;
					staticUtilsMethods.LogIt("DatabaseHelper-insertRecord: " + e_msg);
				}
			}
		}
		catch (Exception e)
		{
			dbpass = false;
			e_msg = "Error :" + staticUtilsMethods.getStackTrace(e) + " table name " + p_table + " p_nullableCol "
					+ p_nullableCol + " p_cv " + p_cv;
			staticUtilsMethods.LogIt("DatabaseHelper-insertRecord: " + e_msg);
		}
	}
}
