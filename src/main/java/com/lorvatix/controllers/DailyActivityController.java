/*
 * Loads a logged-in demonstrator's daily activity targets for a chosen month, keeps them in the
 * shared gApps object, mirrors them to a local table and sends each day's achieved values back to
 * a SOAP service. GetDailyActivityDetails chooses the source: the cached list, a web-service call
 * (request code 24), or, when offline, the local table through DB_Select_AsyncTask.
 * parseDailyActivityDetails turns a SOAP response into the cache. Saved entries go through
 * DB_Insert_Daily_AsyncTask, which writes them locally and then uploads each one (request code
 * 25). parseDailyActualResult marks a confirmed row as sent.
 */
package com.lorvatix.controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lorvatix.ems.DailyActivityFragment;
import com.lorvatix.ems.DashBoardDemonFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.entities.GenericDropDownEntity;
import com.lorvatix.soapApi.HttpAsyncTask;
import com.lorvatix.soapApi.SoapAPICommonMethods;
import com.lorvatix.soapApi.SoapParsers;
import com.lorvatix.sql.DailyActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class DailyActivityController {

    Context mContext;
    gApps aController;
    DailyActivityFragment mFragment;
    DashBoardDemonFragment mFragmentDashboard;
    /**
     * 0 when built for DailyActivityFragment, 1 when built for DashBoardDemonFragment. Only the
     * matching fragment field is ever assigned, so every callback checks this value before
     * touching a fragment.
     */
    int calledFromActivity;
    /**
     * Reassigned by the select, daily-insert and update tasks on their worker threads.
     * DB_Insert_AsyncTask and SentPendingRecords use their own local instances instead.
     */
    DailyActivityDBMethods dbMethod;

    /**
     * Month passed to the last GetDailyActivityDetails call. DB_Insert_AsyncTask stamps it on
     * every cached entity as activity_month before inserting.
     */
    String strSelectedDate;

    public DailyActivityController(DailyActivityFragment m, Context mApp, gApps appController) {
        mContext = mApp;
        aController = appController;
        mFragment = m;
        calledFromActivity = 0;
    }

    public DailyActivityController(DashBoardDemonFragment m, Context mApp, gApps appController) {
        mContext = mApp;
        aController = appController;
        mFragmentDashboard = m;
        calledFromActivity = 1;
    }

    /**
     * Once aController.dailyActivity is set, it is reused whatever date is passed. Callers
     * switching month must call ResetDailyActivityEntity first. Exceptions are only logged, so the
     * fragment is not told of a failure here.
     */
    public void GetDailyActivityDetails(String selectedDate) {
        try {
            // Stored before the branch so that the later local insert can tag rows with this
            // month.
            strSelectedDate = selectedDate;


            if (aController.dailyActivity == null) {

                staticUtilsMethods.SysOutPrint("Master from Internet");

                if (staticUtilsMethods.IsNetworkConnected(mContext)) {

                    HashMap<Object, Object> request = SoapAPICommonMethods.GetPreInitRequest();
                    // The user's ref_code fills both the demonstrator parameter and the user
                    // parameter.
                    request.put("p_demonstrator_cd", aController.loggedInUser.ref_code);
                    request.put("p_usr_cd", aController.loggedInUser.ref_code);
                    request.put("p_monthdate", selectedDate);

                    // The instance is not kept. Request code 24 tags the call for the
                    // iHttpAsyncTask listener on aController.mainActivity_Demon.
                    new HttpAsyncTask(mContext, aController.mainActivity_Demon.iHttpAsyncTask, "getDemonstrator_taget", "http://tempuri.org/getDemonstrator_taget", true, "Loading...", request, 24);
                } else {
                    staticUtilsMethods.ToastNetNotAvailable(mContext);

                    // Offline: loads whatever the local table holds instead.
                    new DB_Select_AsyncTask().execute();
                }
            } else {
                staticUtilsMethods.SysOutPrint("return data previously fetched");

                // The dashboard path calls FillUIWithData directly, without SetDataAvailable.
                if (calledFromActivity == 0) {
                    mFragment.SetDataAvailable(true);
                    mFragment.FillDataToUI();
                } else if (calledFromActivity == 1) {
                    mFragmentDashboard.FillUIWithData();
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DailyActivityController-GetDailyActivityDetails() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * A null list is ignored. Otherwise the local write and the uploads that follow it both run
     * through DB_Insert_Daily_AsyncTask.
     */
    public void SaveDailyActivityDetails(ArrayList<DailyActivityEntity> entities) {
        try {
            if (entities != null) {
                new DB_Insert_Daily_AsyncTask().execute(entities);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DailyActivityController-SaveDailyActivityDetails() "
                    + staticUtilsMethods.getStackTrace(e));
        }
    }
    /**
     * Expects the activity list in the first property of the SOAP body. On success it replaces the
     * cache, rebuilds the dealer list and fills the activity fragment at once. The dashboard
     * fragment is filled only after DB_Insert_AsyncTask has rewritten the table. A null result, a
     * null parse or any exception marks the data unavailable on whichever fragment is attached.
     * callFrom is not read.
     */
    public void parseDailyActivityDetails(Object result, int callFrom) {

        try {
            if (result != null) {

                SoapObject objResponse = (SoapObject) result;
                SoapObject objSoap = (SoapObject) objResponse.getProperty(0);

                ArrayList<DailyActivityEntity> entities = SoapParsers.DailyActivityParser(objSoap);

                if (entities != null) {

                    aController.dailyActivity = entities;
                    // Must come after the assignment above, because SetDailyActivityDealers reads
                    // aController.dailyActivity.
                    SetDailyActivityDealers();


                    if (calledFromActivity == 0) {
                        mFragment.SetDataAvailable(true);
                        mFragment.FillDataToUI();
                    }
                    // On the thread-pool executor this table rewrite runs alongside other
                    // AsyncTasks rather than queueing behind them on the default serial executor.
                    new DB_Insert_AsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                } else {
                    if (calledFromActivity == 0) {
                        mFragment.SetDataAvailable(false);
                    } else if (calledFromActivity == 1) {
                        mFragmentDashboard.SetDataAvailable(false);
                    }
                }
            } else {

                if (calledFromActivity == 0) {
                    mFragment.SetDataAvailable(false);
                } else if (calledFromActivity == 1) {
                    mFragmentDashboard.SetDataAvailable(false);
                }

                Toast.makeText(aController.m_context, "Please Wait...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            if (calledFromActivity == 0) {
                mFragment.SetDataAvailable(false);
            } else if (calledFromActivity == 1) {
                mFragmentDashboard.SetDataAvailable(false);
            }
            staticUtilsMethods.LogIt("DailyActivityController-parseNotificatioResult() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Only status 1 counts as success. On success the server message is toasted, and the entity is
     * flagged sent_to_server = 1 and written back through DB_Update_AsyncTask. Other statuses and
     * a null parse leave the local row unchanged. callFrom is not read.
     */
    public void parseDailyActualResult(Object result, int callFrom) {
        try {
            if (result != null) {
                SoapObject objResponse = (SoapObject) result;
                SoapObject objSoap = (SoapObject) objResponse.getProperty(0);

                DailyActivityEntity entity = SoapParsers.DailyActualResultParser(objSoap);

                if (entity != null) {
                    if (entity.status == 1) {
                        Toast.makeText(aController.m_context, entity.msg, Toast.LENGTH_SHORT).show();

                        entity.sent_to_server = 1;
                        new DB_Update_AsyncTask().execute(entity);
                    }
                }
            } else {
                Toast.makeText(aController.m_context, "Please Wait...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DailyActivityController-parseDailyActualResult() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Tables are created before GetPendingRecords so the query has a table to read. The pending
     * list is sent only while the network is up.
     */
    public void SentPendingRecords(){
        DailyActivityDBMethods dbM = new DailyActivityDBMethods(mContext);
        dbM.CheckAndCreateTables();

        ArrayList<DailyActivityEntity> arrList = dbM.GetPendingRecords();
        if(staticUtilsMethods.IsNetworkConnected(mContext)){
            if(arrList.size() > 0){
                for (int i = 0; i < arrList.size(); i++) {
                    // Sends one SOAP call per record, back to back. Nothing here waits for their
                    // replies.
                    SendDailyActualData(arrList.get(i));
                }
            } else {
                Toast.makeText(aController.m_context, "No pending records", Toast.LENGTH_SHORT).show();
            }
        } else {
            staticUtilsMethods.ToastNetNotAvailable(mContext);
        }
    }

    /**
     * Builds the dealership drop-down: a fixed placeholder with id 0, then one entry each time
     * dlr_cd differs from the previous row. Duplicates collapse only when a dealer's rows are
     * adjacent; codes 5,5,7,5 give entries 5,7,5 after the placeholder. A dealer code of 0 never
     * gets an entry, because prevId starts at 0.
     */
    private void SetDailyActivityDealers() {
        ArrayList<GenericDropDownEntity> dealers = new ArrayList<GenericDropDownEntity>();

        GenericDropDownEntity gen = new GenericDropDownEntity();
        gen.id = 0;
        gen.value = "Select Dealership";
        dealers.add(gen);

        int prevId = 0;
        for (int i = 0; i < aController.dailyActivity.size(); i++) {
            if (prevId != aController.dailyActivity.get(i).dlr_cd)
            {
                prevId = aController.dailyActivity.get(i).dlr_cd;

                GenericDropDownEntity d = new GenericDropDownEntity();
                d.id = aController.dailyActivity.get(i).dlr_cd;
                d.value = aController.dailyActivity.get(i).dlr_nm;
                dealers.add(d);
            }
        }
        aController.dailyActivityDealers = dealers;
    }

    /**
     * Clearing the cache makes the next GetDailyActivityDetails call fetch from the server or from
     * the local table.
     */
    public void ResetDailyActivityEntity(){
        aController.dailyActivity = null;
    }

    /**
     * Sends one day's achieved value for a single dealer and activity, tagged with request code
     * 25.
     */
    private void SendDailyActualData(DailyActivityEntity entity) {
        HashMap<Object, Object> request = SoapAPICommonMethods.GetPreInitRequest();
        request.put("p_demonstrator_cd", aController.loggedInUser.ref_code);
        request.put("p_usr_cd", aController.loggedInUser.ref_code);
        request.put("p_fordate", entity.todays_date);
        request.put("p_sys_cd_dlr", entity.dlr_cd);
        request.put("p_actv_cd", entity.actv_cd);
        request.put("p_val", entity.todays_achieved);

        new HttpAsyncTask(mContext, aController.mainActivity_Demon.iHttpAsyncTask, "saveDemonstrator_dailyactual", "http://tempuri.org/saveDemonstrator_dailyactual", true, "Saving to server...", request, 25);
    }

    /**
     * Rewrites the local table from the cache: DropTable, then CheckAndCreateTables, then one
     * InsertRecords per entity.
     */
    private class DB_Insert_AsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                DailyActivityDBMethods dbMethod = new DailyActivityDBMethods(mContext);

                dbMethod.DropTable();

                dbMethod.CheckAndCreateTables();

                if (aController.dailyActivity != null) {
                    for (int i = 0; i < aController.dailyActivity.size(); i++) {
                        // This changes the shared cached objects themselves, so the in-memory list
                        // also carries the month afterwards.
                        aController.dailyActivity.get(i).activity_month = strSelectedDate;
                        dbMethod.InsertRecords(aController.dailyActivity.get(i));
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Insert_Update_AsyncTask-doInBackground() "
                        + staticUtilsMethods.getStackTrace(e));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void notificationResult) {
            try {
                // Only the dashboard is filled here. The activity fragment was already filled in
                // parseDailyActivityDetails.
                if (calledFromActivity == 1) {
                    mFragmentDashboard.FillUIWithData();
                }

                } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Insert_AsyncTask-onPostExecute() "
                        + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    /**
     * Writes the entries the user edited, then uploads them. An entry is inserted when
     * CheckTodaysRecordCount returns 0 and updated otherwise, so saving the same day again takes
     * the update branch.
     */
    private class DB_Insert_Daily_AsyncTask extends AsyncTask<ArrayList<DailyActivityEntity>, Void, ArrayList<DailyActivityEntity>> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {

            pd = new ProgressDialog(mContext);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("Saving to device...");
            pd.show();
        }

        @Override
        protected ArrayList<DailyActivityEntity> doInBackground(ArrayList<DailyActivityEntity>... params) {
            try {
                dbMethod = new DailyActivityDBMethods(mContext);

                dbMethod.CheckAndCreateTables();

                if (params[0] != null) {
                    for (int i = 0; i < params[0].size(); i++) {
                        if (dbMethod.CheckTodaysRecordCount(params[0].get(i)) == 0) {
                            dbMethod.InsertTodaysRecords(params[0].get(i));
                        } else {
                            dbMethod.UpdateTodaysRecords(params[0].get(i));
                        }
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Insert_Update_AsyncTask-doInBackground() "
                        + staticUtilsMethods.getStackTrace(e));
            }

            // The same list reaches onPostExecute even if the database work threw, so uploads are
            // still attempted.
            return params[0];
        }

        @Override
        protected void onPostExecute(ArrayList<DailyActivityEntity> entities) {
            if (pd != null) {
                pd.dismiss();
            }

            try {
                // Offline, nothing is sent here; pending rows can be sent later through
                // SentPendingRecords.
                if (staticUtilsMethods.IsNetworkConnected(mContext)) {
                    for (int i = 0; i < entities.size(); i++) {
                        SendDailyActualData(entities.get(i));
                    }
                }
                } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Insert_Daily_AsyncTask-doInBackground() "
                        + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Returns null on a database error, so onPostExecute can tell a failure from an empty table.
     */
    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, ArrayList<DailyActivityEntity>> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(mContext);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("Loading...");
            pd.show();

        }

        @Override
        protected ArrayList<DailyActivityEntity> doInBackground(Void... params) {
            ArrayList<DailyActivityEntity> dailyActivities = new ArrayList<>();
            try {
                dbMethod = new DailyActivityDBMethods(mContext);

                dbMethod.CheckAndCreateTables();

                dailyActivities = dbMethod.SelectDailyActivity();
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Select_Notification_AsyncTask-doInBackground() "
                        + staticUtilsMethods.getStackTrace(e));
                dailyActivities = null;
            }

            return dailyActivities;
        }

        @Override
        protected void onPostExecute(ArrayList<DailyActivityEntity> dailyActivities) {
            try {
                if (pd != null) {
                    pd.dismiss();
                }

                // An empty list still counts as available data. Only null marks the activity
                // fragment unavailable.
                if (dailyActivities != null) {
                    aController.dailyActivity = dailyActivities;

                    SetDailyActivityDealers();

                    if (calledFromActivity == 0) {
                        mFragment.SetDataAvailable(true);
                        mFragment.FillDataToUI();
                    } else if (calledFromActivity == 1) {
                        mFragmentDashboard.FillUIWithData();
                    }
                } else {
                    if (calledFromActivity == 0) {
                        mFragment.SetDataAvailable(false);
                    } else if (calledFromActivity == 1) {
                        // The dashboard is asked to fill its UI on both the success path and the
                        // failure path.
                        mFragmentDashboard.FillUIWithData();
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Select_Notification_AsyncTask-onPostExecute() "
                        + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    /**
     * Stores the sent_to_server flag for one confirmed upload. No UI work follows.
     */
    private class DB_Update_AsyncTask extends AsyncTask<DailyActivityEntity, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(DailyActivityEntity... params) {
            try {
                dbMethod = new DailyActivityDBMethods(mContext);
                dbMethod.CheckAndCreateTables();

                dbMethod.UpdateSentToServerTodaysRecords(params[0]);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DailyActivityController-DB_Update_AsyncTask-doInBackground() "
                        + staticUtilsMethods.getStackTrace(e));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void notificationResult) {

        }

    }


}
