/*
 * Callbacks that receive HttpAsyncTask_JSON results, keyed by the caller's task id.
 */
package com.lorvatix.api;

public interface  IHttpAsyncTask_JSON {
	public void APIResult_JSON(Object result, int task_id);
	public void APIResultWithObject_JSON(Object result, int task_id, Object object);

}
