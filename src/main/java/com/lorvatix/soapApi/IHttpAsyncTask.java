package com.lorvatix.soapApi;

/**
 * Listener of HttpAsyncTask. APIResult runs on the UI thread with the reply SoapObject, or null
 * when the call failed, and the task id the call was started with.
 */
public interface IHttpAsyncTask {
	void APIResult(Object result, int taskId);
}
