/*
 * Starts an HTTP request as soon as it is constructed and delivers the result to an
 * IHttpAsyncTask_JSON listener on the UI thread. The constructor picks the request: a URL alone
 * runs a GET, a parameter map runs a POST, and a map plus a file path runs an upload, each through
 * APICommonMethods in the background. When a map or connectivity check fails, a toast is shown,
 * nothing runs and no callback arrives. The inner AsyncTasks read the fields the constructor set,
 * and task_id and the optional object are passed back so the listener can match the result.
 */
package com.lorvatix.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;

public class HttpAsyncTask_JSON {
    Context curContext;
    String strUrl, diaMsg;
    Boolean showProcessDia = false;
    IHttpAsyncTask_JSON iHttpAsyncTask;
    HashMap<Object, Object> hashMapPostParam;
    int task_id;
    /**
     * Set only by the constructor that takes an Object, and handed back unchanged in
     * APIResultWithObject_JSON. The other requests pass null there.
     */
    Object object;

    public HttpAsyncTask_JSON(Context context, IHttpAsyncTask_JSON iHttpAsyncTask, String url, Boolean showProcessDialog, String diaMsg, int task_id) {
        // set context and variables for later use
        curContext = context;
        showProcessDia = showProcessDialog;
        this.iHttpAsyncTask = iHttpAsyncTask;
        this.strUrl = url;
        this.diaMsg = diaMsg;
        this.task_id = task_id;
        // A null or empty message falls back to a default text, so the dialog never shows blank.
        if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
            this.diaMsg = "Loading.. Please wait";
        }

        // Connectivity is checked once, here. If there is no connection, only a toast appears and
        // the listener is never called.
        if (APICommonMethods.IsNetworkConnected(curContext)) {
            new HttpAsyncGETTask().execute(url);
        } else {
            Toast.makeText(curContext, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }


    public HttpAsyncTask_JSON(Context context, IHttpAsyncTask_JSON iHttpAsyncTask, String url, Boolean showProcessDialog, String diaMsg, HashMap<Object, Object> hashMap, int task_id) {
        curContext = context;
        showProcessDia = showProcessDialog;
        this.iHttpAsyncTask = iHttpAsyncTask;
        this.strUrl = url;
        this.diaMsg = diaMsg;
        this.task_id = task_id;
        if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
            this.diaMsg = "Loading...\nPlease wait";
        }
        // The background task receives one map, with the URL under "url" and the caller's
        // parameters under "param". That map is the single argument given to
        // APICommonMethods.POST.
        this.hashMapPostParam = new HashMap<Object, Object>(2);
        this.hashMapPostParam.put("url", url);
        this.hashMapPostParam.put("param", hashMap);
        Log.d("ContentValues", "HttpAsyncTask_JSON: "+url +" -- "+hashMap);
        // A null or empty parameter map is rejected before the network check, so an empty POST is
        // never sent and no callback fires.
        if (hashMap == null) {
            Toast.makeText(curContext, "Error. Supply data for Post Method.", Toast.LENGTH_LONG).show();
        } else if (hashMap.size() <= 0) {
            Toast.makeText(curContext, "Error. Supplied blank data for Post Method.", Toast.LENGTH_LONG).show();
        } else if (APICommonMethods.IsNetworkConnected(curContext)) {
            new HttpAsyncPOSTTask().execute(this.hashMapPostParam);
        } else {
            Toast.makeText(curContext, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    public HttpAsyncTask_JSON(Context context, IHttpAsyncTask_JSON iHttpAsyncTask, String url, Boolean showProcessDialog, String diaMsg, HashMap<Object, Object> hashMap, int task_id, Object object) {
        curContext = context;
        showProcessDia = showProcessDialog;
        this.iHttpAsyncTask = iHttpAsyncTask;
        this.strUrl = url;
        this.diaMsg = diaMsg;
        this.task_id = task_id;
        // This is the only constructor that fills object.
        this.object = object;
        if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
            this.diaMsg = "Loading.. Please wait";
        }
        this.hashMapPostParam = new HashMap<Object, Object>(2);
        this.hashMapPostParam.put("url", url);
        this.hashMapPostParam.put("param", hashMap);

        if (hashMap == null) {
            Toast.makeText(curContext, "Error. Supply data for Post Method.", Toast.LENGTH_LONG).show();
        } else if (hashMap.size() <= 0) {
            Toast.makeText(curContext, "Error. Supplied blank data for Post Method.", Toast.LENGTH_LONG).show();
        } else if (APICommonMethods.IsNetworkConnected(curContext)) {
            new HttpAsyncPOSTTask().execute(this.hashMapPostParam);
        } else {
            Toast.makeText(curContext, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }


    public HttpAsyncTask_JSON(Context context, IHttpAsyncTask_JSON iHttpAsyncTask, String url, Boolean showProcessDialog, String diaMsg, HashMap<Object, Object> hashMap, int task_id, String filePath) {
        curContext = context;
        showProcessDia = showProcessDialog;
        this.iHttpAsyncTask = iHttpAsyncTask;
        this.strUrl = url;
        this.diaMsg = diaMsg;
        this.task_id = task_id;
        if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
            this.diaMsg = "Loading.. Please wait";
        }

        this.hashMapPostParam = new HashMap<Object, Object>(2);
        this.hashMapPostParam.put("url", url);
        // The upload map also carries "filepath". The capacity hint of 2 is exceeded here, which
        // is harmless because HashMap grows as needed.
        this.hashMapPostParam.put("filepath", filePath);
        this.hashMapPostParam.put("param", hashMap);

        // Unlike the POST constructors, this one accepts an empty map; only null is rejected.
        if (hashMap == null) {
            staticUtilsMethods.ToastShow(curContext, "Error. Supply data for Post Method.", true);
        } else if (APICommonMethods.IsNetworkConnected(curContext)) {
            new HttpAsyncFileUploadTask().execute(this.hashMapPostParam);
        } else {
            staticUtilsMethods.ToastShow(curContext, "No Internet Connection.", true);
        }
    }

    private class HttpAsyncGETTask extends AsyncTask<Object, Void, Object> {
        ProgressDialog pd;

        protected void onPreExecute() {
            if (showProcessDia) {
                pd = new ProgressDialog(curContext);
                pd.setMessage(diaMsg);

                // Keep the dialog open when touched outside
                pd.setCanceledOnTouchOutside(false);

                pd.show();
            }
        }

        protected Object doInBackground(Object... objUrls) {
            // objUrls[0] is the URL given to execute, so the request goes to exactly the string
            // the constructor received.
            return (APICommonMethods.GET(objUrls[0].toString()));
        }

        @Override
        protected void onPostExecute(Object result) {
            if (showProcessDia) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
            // Both callbacks fire for every GET, in this order, so a listener that acts in both
            // sees each result twice. object is always null here because the GET constructor never
            // sets it.
            iHttpAsyncTask.APIResult_JSON(result, task_id);
            iHttpAsyncTask.APIResultWithObject_JSON(result, task_id, object);
        }
    }


    private class HttpAsyncPOSTTask extends AsyncTask<HashMap<Object, Object>, Void, Object> {
        ProgressDialog pd;

        protected void onPreExecute() {
            if (showProcessDia) {
                pd = new ProgressDialog(curContext);
                pd.setMessage(diaMsg);

                // Keep the dialog open when touched outside
                pd.setCanceledOnTouchOutside(false);

                pd.show();
            }
        }

        protected String doInBackground(HashMap<Object, Object>... maps) {
            // Returns whatever APICommonMethods.POST produced for the url and param entries, and
            // onPostExecute passes it on as the result.
            return (APICommonMethods.POST(maps[0]));
        }

        @Override
        protected void onPostExecute(Object result) {
            // An exception thrown while dismissing the dialog is logged and does not stop the
            // listener callbacks.
            try {
                //Response from server would be in result
                Log.d("showProcessDia", showProcessDia + "" + pd);
                if (showProcessDia) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
            } catch (Exception e) {
                Log.e("HttpAsyncTask_JSON", "Dialog dismiss failed", e);
            }
            // As with GET, both callbacks fire. object is non-null only if the Object-taking
            // constructor was used.
            iHttpAsyncTask.APIResult_JSON(result, task_id);
            iHttpAsyncTask.APIResultWithObject_JSON(result, task_id, object);
        }
    }


    private class HttpAsyncFileUploadTask extends AsyncTask<HashMap<Object, Object>, Void, Object> {

        ProgressDialog pd;

        protected void onPreExecute() {
            if (showProcessDia) {
                pd = new ProgressDialog(curContext);
                pd.setMessage(diaMsg);
                pd.show();
            }
        }

        protected String doInBackground(HashMap<Object, Object>... maps) {
            // FileUploader receives the map with "url", "filepath" and "param", and its String
            // result becomes the callback result.
            return APICommonMethods.FileUploader(maps[0]);
        }


        @Override
        protected void onPostExecute(Object result) {
            if (showProcessDia && pd.isShowing()) {
                if (pd != null) {
                    pd.dismiss();
                }
            }
            // Uploads notify only through APIResult_JSON; APIResultWithObject_JSON is not called
            // for them.
            iHttpAsyncTask.APIResult_JSON(result, task_id);
        }
    }
}
