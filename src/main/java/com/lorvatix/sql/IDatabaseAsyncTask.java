/*
 * Callback delivering a database task's result with the caller's code.
 */
package com.lorvatix.sql;

public interface IDatabaseAsyncTask {
	void DatabaseResult(Object sqlReturn, int Caller_Code);
}
