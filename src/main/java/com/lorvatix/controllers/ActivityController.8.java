package com.lorvatix.controllers;

import android.content.Context;
import android.os.AsyncTask;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import com.lorvatix.entities.LeadershipDashDseEntity;
import com.lorvatix.entities.LeadershipDashExtraEntity;
import com.lorvatix.entities.LeadershipDashFirstData;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

// This file is an excerpt of the ActivityController class. It holds the nested AsyncTask
// classes that store leadership dashboard data in the local database, read it back, pass it
// to the dashboard fragment and, for some of them, trigger the next leadership dashboard refresh.
// Members used here but declared elsewhere in the class:
//   public void setLeadershipDash1(int i, int i1, String s, int i2)
//   public void setLeadershipDash4(int i, int i1, String s, int i2)
//   public void setLeadershipDash3(int i, int i1, String s, int i2)
//   public void setLeadershipDash2(int i, int i1, String s, int i2)
@SuppressWarnings("unchecked")
public class ActivityController {

    private int ref_cd, p_tag, req_user;
    public String p_date;
    public DashBoardFragment mBoardFragment;
    public Context mContext;
    DashBoardDBMethods dbMethod;

    /**
     * Stores the first leadership summary rows, then starts
     * DB_Select_LeadershipFirstData_AsyncTask from onPostExecute. The select is started only after
     * doInBackground has returned, so it never reads a half-written table.
     */
    private class DB_Insert_LeadershipFirstData_AsyncTask extends AsyncTask<LeadershipDashFirstData[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashFirstData[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // The drop must come before CheckAndCreateTables; the reverse order would leave
                // the table missing for the inserts.
                DashBoardDBMethods.DropLeadershipFirstTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashFirstData[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        // Each incoming row is copied into a new entity, and only the fields
                        // assigned below reach the database. A field added to
                        // LeadershipDashFirstData must also be copied here to be stored.
                        LeadershipDashFirstData mInsertDetailsTrans = new LeadershipDashFirstData();
                        mInsertDetailsTrans.HOT = mData[i].HOT;
                        mInsertDetailsTrans.WARM = mData[i].WARM;
                        mInsertDetailsTrans.COLD = mData[i].COLD;
                        mInsertDetailsTrans.LOST = mData[i].LOST;
                        mInsertDetailsTrans.AR = mData[i].AR;
                        mInsertDetailsTrans.BOOKED = mData[i].BOOKED;
                        mInsertDetailsTrans.DELIVERED = mData[i].DELIVERED;
                        mInsertDetailsTrans.ENQENT = mData[i].ENQENT;
                        mInsertDetailsTrans.UNASSIGNED = mData[i].UNASSIGNED;
                        dbMethod.InsertLeadershipDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                // Any exception, including one part-way through the loop, is only logged.
                // onPostExecute still runs and the select shows whatever rows were written before
                // the failure.
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            // The select always starts, whether or not the insert succeeded.
            DB_Select_LeadershipFirstData_AsyncTask mDB_Select_LeadershipFirstData_AsyncTask = new DB_Select_LeadershipFirstData_AsyncTask();
            mDB_Select_LeadershipFirstData_AsyncTask.execute();
        }
    }

    /**
     * Reads the stored first-section rows, hands them to the fragment, then starts the next
     * refresh step through setLeadershipDash1 with the same ref_cd, p_tag, p_date and req_user.
     */
    private class DB_Select_LeadershipFirstData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipFirstData();
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the UI thread, so the fragment can be updated here directly.
            // The unchecked cast lets a null result through unchanged. A failure in
            // prepareLeadershipData is caught, so setLeadershipDash1 is then skipped.
            try {
                ArrayList<LeadershipDashFirstData> mData = (ArrayList<LeadershipDashFirstData>) result;
                mBoardFragment.prepareLeadershipData(mData);
                setLeadershipDash1(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Same drop, recreate, insert and select sequence as the first-section task, for the DSE rows.
     * Only Column1, value and value2 are stored.
     */
    private class DB_Insert_LeadershipDseData_AsyncTask extends AsyncTask<LeadershipDashDseEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashDseEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                DashBoardDBMethods.DropLeadershipDseTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashDseEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashDseEntity mInsertDetailsTrans = new LeadershipDashDseEntity();
                        mInsertDetailsTrans.Column1 = mData[i].Column1;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.value2 = mData[i].value2;
                        dbMethod.InsertLeadershipDseDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipDseData_AsyncTask mDB_Select_LeadershipDseData_AsyncTask = new DB_Select_LeadershipDseData_AsyncTask();
            mDB_Select_LeadershipDseData_AsyncTask.execute();
        }
    }

    /**
     * After showing the DSE rows, this triggers setLeadershipDash2, so the DSE section loads
     * before the step that method starts.
     */
    private class DB_Select_LeadershipDseData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipDseData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashDseEntity> mData = (ArrayList<LeadershipDashDseEntity>) result;
                mBoardFragment.prepareLeadershipDataofDse(mData);
                setLeadershipDash2(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Drops and refills the extra table. DB_Insert_LeadershipExtraData2_AsyncTask and
     * DB_Insert_LeadershipExtraData3_AsyncTask write to the same table without dropping it, so
     * this task is the one that clears it.
     */
    private class DB_Insert_LeadershipExtraData_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                DashBoardDBMethods.DropLeadershipExtraTable();
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData_AsyncTask mDB_Select_LeadershipExtraDseData_AsyncTask = new DB_Select_LeadershipExtraDseData_AsyncTask();
            mDB_Select_LeadershipExtraDseData_AsyncTask.execute();
        }
    }

    /**
     * Continues the chain with setLeadershipDash3 after showing the extra rows.
     */
    private class DB_Select_LeadershipExtraDseData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                mBoardFragment.prepareLeadershipDataofExtra(mData);
                setLeadershipDash3(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Replaces the lost-competition rows. Unlike the first three sections, its select step only
     * updates the fragment and starts no further refresh.
     */
    public class DB_Insert_LeadershipLostComptData_AsyncTask extends AsyncTask<LeaderDashLostComptEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashLostComptEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                // This drop is called through the dbMethod instance just created, while the first
                // three tasks call their drop methods statically.
                dbMethod.DropLeadershipLstComptTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashLostComptEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashLostComptEntity mInsertDetailsTrans = new LeaderDashLostComptEntity();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        dbMethod.InsertLeadershipLstComptRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipLstComptData_AsyncTask mDB_Select_LeadershipLstComptData_AsyncTask = new DB_Select_LeadershipLstComptData_AsyncTask();
            mDB_Select_LeadershipLstComptData_AsyncTask.execute();
        }
    }

    /**
     * This is the end of this chain; no setLeadershipDash call follows.
     */
    private class DB_Select_LeadershipLstComptData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipLtComptData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashLostComptEntity> mData = (ArrayList<LeaderDashLostComptEntity>) result;
                mBoardFragment.prepareLeadershipLoastCompt(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Replaces the most-popular-models rows. All seven listed fields are copied for each row.
     */
    public class DB_Insert_LeadershipMostPopModelsData_AsyncTask extends AsyncTask<LeaderDashMostPopModels[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashMostPopModels[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipMostPopModelsTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashMostPopModels[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashMostPopModels mInsertDetailsTrans = new LeaderDashMostPopModels();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        mInsertDetailsTrans.rownum = mData[i].rownum;
                        mInsertDetailsTrans.modelc = mData[i].modelc;
                        mInsertDetailsTrans.tot = mData[i].tot;
                        mInsertDetailsTrans.a1 = mData[i].a1;
                        mInsertDetailsTrans.ftot = mData[i].ftot;
                        dbMethod.InsertLeadershipMostPopModelsRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipMostPopModelsData_AsyncTask mDB_Select_LeadershipMostPopModelsData_AsyncTask = new DB_Select_LeadershipMostPopModelsData_AsyncTask();
            mDB_Select_LeadershipMostPopModelsData_AsyncTask.execute();
        }
    }

    /**
     * This task reads through dbMethod, the field assigned by the insert task's doInBackground. It
     * therefore depends on an insert having set dbMethod before it runs, which the insert's
     * onPostExecute ensures.
     */
    private class DB_Select_LeadershipMostPopModelsData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return dbMethod.selectLeadershipMostPopModelsData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashMostPopModels> mData = (ArrayList<LeaderDashMostPopModels>) result;
                mBoardFragment.prepareLeadershipMostPopModels(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Replaces the delivery-by-source rows, keeping title, share and enqcount.
     */
    public class DB_Insert_LeadershipDlvryBySrcData_AsyncTask extends AsyncTask<LeaderDashDlvryBysrcEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashDlvryBysrcEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropLeadershipDlvryBySrcTable();
                dbMethod.CheckAndCreateTables();
                LeaderDashDlvryBysrcEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeaderDashDlvryBysrcEntity mInsertDetailsTrans = new LeaderDashDlvryBysrcEntity();
                        mInsertDetailsTrans.title = mData[i].title;
                        mInsertDetailsTrans.share = mData[i].share;
                        mInsertDetailsTrans.enqcount = mData[i].enqcount;
                        dbMethod.InsertLeadershipDlvryBySrcRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipDlvryBySrctData_AsyncTask mDB_Select_LeadershipDlvryBySrctData_AsyncTask = new DB_Select_LeadershipDlvryBySrctData_AsyncTask();
            mDB_Select_LeadershipDlvryBySrctData_AsyncTask.execute();
        }
    }

    /**
     * Like the most-popular-models select, this reads through the dbMethod field set by the
     * preceding insert and ends its chain without a further refresh.
     */
    private class DB_Select_LeadershipDlvryBySrctData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return dbMethod.selectLeadershipDlvryBySrctData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeaderDashDlvryBysrcEntity> mData = (ArrayList<LeaderDashDlvryBysrcEntity>) result;
                mBoardFragment.prepareLeadershipDlvryBySrc(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * No drop step here: the rows are appended to whatever the extra table already holds. This
     * includes rows from DB_Insert_LeadershipExtraData_AsyncTask. For example, 3 stored rows plus
     * 2 new ones give the select 5 rows.
     */
    private class DB_Insert_LeadershipExtraData2_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData2_AsyncTask mDB_Select_LeadershipExtraDseData2_AsyncTask = new DB_Select_LeadershipExtraDseData2_AsyncTask();
            mDB_Select_LeadershipExtraDseData2_AsyncTask.execute();
        }
    }

    /**
     * Passes every stored extra row to prepareLeadershipDataofExtra, not only the rows just
     * inserted, then starts setLeadershipDash4.
     */
    private class DB_Select_LeadershipExtraDseData2_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                mBoardFragment.prepareLeadershipDataofExtra(mData);
                setLeadershipDash4(ref_cd, p_tag,
                        p_date, req_user);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }

    /**
     * Also appends to the extra table without dropping it, so the rows build up together with
     * those from the two earlier extra tasks.
     */
    private class DB_Insert_LeadershipExtraData3_AsyncTask extends AsyncTask<LeadershipDashExtraEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeadershipDashExtraEntity[]... params) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.CheckAndCreateTables();
                LeadershipDashExtraEntity[] mData = params[0];
                if (mData != null) {
                    for (int i = 0; i < mData.length; i++) {
                        LeadershipDashExtraEntity mInsertDetailsTrans = new LeadershipDashExtraEntity();
                        mInsertDetailsTrans.id = mData[i].id;
                        mInsertDetailsTrans.value = mData[i].value;
                        mInsertDetailsTrans.name = mData[i].name;
                        dbMethod.InsertLeadershipExtraDashboardRecords(mInsertDetailsTrans);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            DB_Select_LeadershipExtraDseData3_AsyncTask mDB_Select_LeadershipExtraDseData3_AsyncTask = new DB_Select_LeadershipExtraDseData3_AsyncTask();
            mDB_Select_LeadershipExtraDseData3_AsyncTask.execute();
        }
    }

    /**
     * Shows all extra rows again and starts no further refresh, so this is where the extra-data
     * chain stops.
     */
    private class DB_Select_LeadershipExtraDseData3_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectLeadershipExtraData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<LeadershipDashExtraEntity> mData = (ArrayList<LeadershipDashExtraEntity>) result;
                mBoardFragment.prepareLeadershipDataofExtra(mData);
            } catch (Exception mException) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(mException));
            }
        }
    }
}
