package com.lorvatix.controllers;
import android.content.Context;
import android.os.AsyncTask;
import com.lorvatix.ems.DSE_Performance;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

public class ActivityController {

    DashBoardDBMethods dbMethod;
    public Context mContext;
    public DashBoardFragment mBoardFragment;
    public DSE_Performance dse_Performance;

    public ActivityDBMethods dbMethods;

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTask extends AsyncTask<ActivityEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(ActivityEntity[]... entity) {
            try {
                // The select task that follows reads this same field, so it must be assigned here
                // before onPostExecute starts that task; a select run on its own finds only the
                // value left by the last insert task of this kind.
                dbMethods = new ActivityDBMethods(mContext);
                // The table is dropped and rebuilt on every run, so the local table holds only the
                // rows passed in this call and never merges with earlier data.
                dbMethods.DropTable();
                dbMethods.CheckAndCreateTables();
                // A null array leaves the freshly created table empty, and the select task still
                // runs and hands an empty result to the screen.
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        // Each row is copied field by field into a new entity, so only the fields
                        // listed below reach the table.
                        ActivityEntity mEntity = new ActivityEntity();

                        mEntity.mnth = entity[0][i].mnth;
                        mEntity.name = entity[0][i].name;

                        mEntity.plSchooting = entity[0][i].plSchooting;
                        mEntity.actSchooting = entity[0][i].actSchooting;

                        mEntity.actNewsPaper = entity[0][i].actNewsPaper;
                        mEntity.NewsPaper = entity[0][i].NewsPaper;

                        mEntity.actDigitalMarketing = entity[0][i].actDigitalMarketing;
                        mEntity.DigitalMarketing = entity[0][i].DigitalMarketing;

                        mEntity.actActivity = entity[0][i].actActivity;
                        mEntity.Activity = entity[0][i].Activity;

                        // Rows are inserted one at a time in array order; an exception on any row
                        // skips the remaining rows but keeps the rows already written.
                        dbMethods.InsertListRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread after the inserts finish, so the select always
            // sees the rows written above.
            new DB_Select_AsyncTask().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Relies on dbMethods having been set by the insert task; this task is only started
            // from that task's onPostExecute.
            return dbMethods.SelectRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // The unchecked cast assumes SelectRecords returns an ArrayList of ActivityEntity;
                // a different type fails here and is only logged.
                final ArrayList<ActivityEntity> mData = (ArrayList<ActivityEntity>) result;
                // Runs on the main thread, so the performance screen can update its views directly
                // from this list.
                dse_Performance.getsetDailyData(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTask1 extends AsyncTask<DashMainEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashMainEntity[]... entity) {
            try {
                // The dashboard summary table is rebuilt from scratch, so it only ever holds the
                // rows from this call.
                dbMethods = new ActivityDBMethods(mContext);
                dbMethods.DropTableDashMain();
                dbMethods.CheckAndCreateTablesDashMain();
                // A null array leaves the summary table empty, yet the select task still runs and
                // passes on the empty result.
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashMainEntity mEntity = new DashMainEntity();

                        mEntity.HOT = entity[0][i].HOT;
                        mEntity.WARM = entity[0][i].WARM;
                        mEntity.COLD = entity[0][i].COLD;
                        mEntity.AR = entity[0][i].AR;
                        mEntity.followup_cnt = entity[0][i].followup_cnt;
                        mEntity.UNASSIGNED = entity[0][i].UNASSIGNED;
                        mEntity.DELIVERED = entity[0][i].DELIVERED;
                        mEntity.LOST = entity[0][i].LOST;

                        // An exception on one row stops the loop; rows inserted before it stay in
                        // the table.
                        dbMethods.InsertRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Started only after the inserts complete, so the fragment receives the rows just
            // written.
            new DB_Select_AsyncTask1().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTask1 extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Uses the dbMethods instance created by the insert task above, which must have run
            // first.
            return dbMethods.SelectDashMainRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Assumes SelectDashMainRecords returns an ArrayList of DashMainEntity; any cast
                // failure is logged and the fragment is not updated.
                final ArrayList<DashMainEntity> mData = (ArrayList<DashMainEntity>) result;
                // Needs mBoardFragment to be set before the chain starts; a null fragment throws
                // here and is only logged.
                mBoardFragment.setDashMainData(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashDetail extends AsyncTask<DashMainDetailEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashMainDetailEntity[]... entity) {
            try {
                dbMethods = new ActivityDBMethods(mContext);
                // The detail table is dropped each run so old enquiries never linger beside the
                // new list.
                dbMethods.DropTableDashMainDetail();
                dbMethods.CheckAndCreateTablesDashMainDetail();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashMainDetailEntity mEntity = new DashMainDetailEntity();

                        mEntity.enq_no = entity[0][i].enq_no;
                        mEntity.enq_date = entity[0][i].enq_date;
                        mEntity.cust_name = entity[0][i].cust_name;
                        mEntity.cust_no = entity[0][i].cust_no;
                        mEntity.model_intrested = entity[0][i].model_intrested;
                        mEntity.enq_cat = entity[0][i].enq_cat;
                        mEntity.enq_status = entity[0][i].enq_status;
                        mEntity.next_flw_dt = entity[0][i].next_flw_dt;
                        mEntity.ptb_dt = entity[0][i].ptb_dt;

                        // village is not taken from the input; every stored row gets an empty
                        // string for it.
                        mEntity.village = "";

                        // Rows keep the order of the input array; a failure part way leaves a
                        // partial list in the table.
                        dbMethods.InsertRecordsDashMainDetail(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The select runs only after all detail rows are written.
            new DB_Select_AsyncTaskDashDetail().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashDetail extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Depends on dbMethods having been assigned by the detail insert task.
            return dbMethods.SelectDashMainDetailRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashMainDetailEntity> mData = (ArrayList<DashMainDetailEntity>) result;
                // Delivered on the main thread; a null fragment or a cast failure is caught and
                // only logged.
                mBoardFragment.setDashMainDataDetail(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashDeliverdLost extends AsyncTask<DashDeliverdLostEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashDeliverdLostEntity[]... entity) {
            try {
                dbMethods = new ActivityDBMethods(mContext);
                // Rebuilding the table means the delivered and lost counts shown are only those
                // from this call.
                dbMethods.DropTableDashDeliverdLost();
                dbMethods.CheckAndCreateTablesDashDeliverdLost();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashDeliverdLostEntity mEntity = new DashDeliverdLostEntity();

                        mEntity.tot_enq = entity[0][i].tot_enq;
                        mEntity.delivered_cnt = entity[0][i].delivered_cnt;
                        mEntity.lost_cnt = entity[0][i].lost_cnt;

                        // Counts are stored exactly as given; no totals are derived here.
                        dbMethods.InsertRecordsDashDeliverdLost(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Chained so the fragment reads the table only after the counts are stored.
            new DB_Select_AsyncTaskDashDeliverdLost().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashDeliverdLost extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Uses the dbMethods instance set by the delivered and lost insert task.
            return dbMethods.SelectDashDeliverdLostRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashDeliverdLostEntity> mData = (ArrayList<DashDeliverdLostEntity>) result;
                // Any exception, including a null fragment, is caught and logged, leaving the
                // screen as it was.
                mBoardFragment.setDashMainDeliverdLost(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }


    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskParticipation extends AsyncTask<DashParticipationEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashParticipationEntity[]... entity) {
            try {
                dbMethods = new ActivityDBMethods(mContext);
                // The participation table is dropped first so stale rows from a previous load are
                // not mixed in.
                dbMethods.DropTableDashParticipation();
                // Create must follow drop; inserting before it would target a table that no longer
                // exists.
                dbMethods.CheckAndCreateTablesDasParticipation();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashParticipationEntity mEntity = new DashParticipationEntity();

                        mEntity.delv = entity[0][i].delv;
                        mEntity.lost = entity[0][i].lost;
                        mEntity.val = entity[0][i].val;
                        mEntity.tot = entity[0][i].tot;

                        // Each row is stored as given; a failure stops the loop with the earlier
                        // rows kept.
                        dbMethods.InsertRecordsDashParticipation(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The select is started only once inserting is finished.
            new DB_Select_AsyncTaskDashParticipation().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashParticipation extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Relies on dbMethods set by the participation insert task.
            return dbMethods.SelectDashParticipationRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashParticipationEntity> mData = (ArrayList<DashParticipationEntity>) result;
                // Runs on the main thread; errors are logged and the fragment is left unchanged.
                mBoardFragment.setDashParticipation(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }

    // ------------------------------------------------------------------------------------
    // Insert Records in local db
    // ------------------------------------------------------------------------------------
    private class DB_Insert__AsyncTaskDashReSaleContri extends AsyncTask<DashReSaleContriEntity[], Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DashReSaleContriEntity[]... entity) {
            try {
                dbMethods = new ActivityDBMethods(mContext);
                // The resale contribution table is rebuilt on every run and holds only this call's
                // rows.
                dbMethods.DropTableDashReSaleContri();
                // Create must follow drop so the inserts below have a table to write to.
                dbMethods.CheckAndCreateTablesDasReSaleContri();
                if (entity[0] != null) {
                    for (int i = 0; i < entity[0].length; i++) {
                        DashReSaleContriEntity mEntity = new DashReSaleContriEntity();

                        mEntity.rdelv = entity[0][i].rdelv;
                        mEntity.val = entity[0][i].val;
                        mEntity.tot = entity[0][i].tot;

                        // Rows go in one by one; an exception leaves only the rows written before
                        // it.
                        dbMethods.InsertRecordsDashReSaleContri(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Chained so the read happens after all rows are stored.
            new DB_Select_AsyncTaskDashReSaleContri().execute();
        }
    }

    // ------------------------------------------------------------------------------------
    // Select Records from local db
    // ------------------------------------------------------------------------------------
    private class DB_Select_AsyncTaskDashReSaleContri extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Void... voids) {
            // Uses the dbMethods instance set by the resale insert task.
            return dbMethods.SelectDashReSaleContriRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<DashReSaleContriEntity> mData = (ArrayList<DashReSaleContriEntity>) result;
                // Errors, including a failed cast or a null fragment, are caught and logged.
                mBoardFragment.setDashReSaleContri(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }

    }


    // ---------------------------------------------------------------------------------------------------
    // ------------------- Leadership Dashboard ------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------
    public class DB_Insert_LeadershipGnrlStatData_AsyncTask extends AsyncTask<LeaderDashGnrlStatEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashGnrlStatEntity[]... dashBoardEntities) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                // dbMethod is shared with the matching select task, which reads it after this
                // method returns.
                dbMethod = new DashBoardDBMethods(mContext);
                // Only the general statistics table is dropped; CheckAndCreateTables then
                // recreates whatever tables are missing.
                dbMethod.DropLeadershipGnrlStatTable();
                dbMethod.CheckAndCreateTables();
                // A null array leaves the table empty, and the select still runs.
                if (dashBoardEntities[0] != null) {
                    for (int i = 0; i < dashBoardEntities[0].length; i++) {
                        LeaderDashGnrlStatEntity mEntity = new LeaderDashGnrlStatEntity();

                        mEntity.enquiries = dashBoardEntities[0][i].enquiries;
                        mEntity.name = dashBoardEntities[0][i].name;

                        // Only enquiries and name are copied for each row.
                        dbMethod.InsertLeadershipGnrlStatRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Started on the main thread after the inserts, so the select sees every stored row.
            new DB_Select_LeadershipGnrlStatData_AsyncTask().execute();
        }
    }

    private class DB_Select_LeadershipGnrlStatData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // Depends on dbMethod having been set by the general statistics insert task.
            return dbMethod.selectLeadershipGnrlStatData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                // Assumes an ArrayList of LeaderDashGnrlStatEntity; a mismatch is caught and
                // logged.
                final ArrayList<LeaderDashGnrlStatEntity> mData = (ArrayList<LeaderDashGnrlStatEntity>) result;
                // Needs mBoardFragment set before the task runs; otherwise the call throws and is
                // only logged.
                mBoardFragment.prepareLeadershipGnrlStatData(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------
    // ------------------- Leadership Dashboard ------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------------
    public class DB_Insert_LeadershipLostRsnData_AsyncTask extends AsyncTask<LeaderDashLostRsnEntity[], Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(LeaderDashLostRsnEntity[]... dashBoardEntities) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                // Reassigns dbMethod; if the general statistics chain runs at the same time, its
                // select may use this instance.
                dbMethod = new DashBoardDBMethods(mContext);
                // Only the lost reason table is dropped here before the tables are recreated.
                dbMethod.DropLeadershipLstRsnTable();
                dbMethod.CheckAndCreateTables();
                if (dashBoardEntities[0] != null) {
                    for (int i = 0; i < dashBoardEntities[0].length; i++) {
                        LeaderDashLostRsnEntity mEntity = new LeaderDashLostRsnEntity();

                        mEntity.title = dashBoardEntities[0][i].title;
                        mEntity.title11 = dashBoardEntities[0][i].title11;
                        mEntity.Cause = dashBoardEntities[0][i].Cause;
                        mEntity.share = dashBoardEntities[0][i].share;

                        // title, title11, Cause and share are copied unchanged; the order of the
                        // input array is kept.
                        dbMethod.InsertLeadershipLstRsnRecords(mEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The lost reason select starts only after every row is written.
            new DB_Select_LeadershipLstRsnData_AsyncTask().execute();
        }
    }

    private class DB_Select_LeadershipLstRsnData_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... voids) {
            // Uses the dbMethod instance set by the lost reason insert task.
            return dbMethod.selectLeadershipLstRsnData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                final ArrayList<LeaderDashLostRsnEntity> mData = (ArrayList<LeaderDashLostRsnEntity>) result;
                // Delivered on the main thread; a null fragment or a cast failure is caught and
                // only logged.
                mBoardFragment.prepareLeadershipLoastRsn(mData);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }
}
