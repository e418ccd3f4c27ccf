package com.lorvatix.controllers;
import android.content.Context;
import android.os.AsyncTask;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.entities.DashEnqByActvEntity;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.PScntEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Each insert task below follows the same order: drop the table, recreate it, write rows, and then
 * start the matching select task. The dashboard fragment is only updated from that select, so it
 * always reads whatever the insert step left in the table.
 */
public class ActivityController {

    public DashBoardFragment mBoardFragment;
    public Context mContext;
    /**
     * This field is reassigned by every insert task that runs, so insert tasks running at the same
     * time each swap in their own instance.
     */
    DashBoardDBMethods dbMethod;

    /**
     * The PScnt and digital enquiry insert tasks assign this field. Their select tasks read it
     * afterwards, so a select run before an insert has assigned it would have no instance to call.
     */
    public ActivityDBMethods dbMethods;

    /**
     * Reads rows from the activity-wise table and passes them to the fragment on the UI thread.
     */
    private class DB_Select_EnqActivityWise_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectEnqByActvData();
        }

        @Override
        protected void onPostExecute(Object result) {
            // The result is cast without a type check. A ClassCastException is caught and logged,
            // but a null result reaches the fragment unchanged.
            try {
                ArrayList<DashEnqByActvEntity> EnqByActvList = (ArrayList<DashEnqByActvEntity>) result;
                mBoardFragment.prepareEnquiriesActivityWise_graph(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the activity-wise table from one array of entities and stores each entry's share of
     * the summed counts.
     */
    public class DB_Insert_EnqActivityWise_AsyncTask extends AsyncTask<DashEnqByActvEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashEnqByActvEntity[]... statistics) {
            // Any exception here, such as a count that does not parse, leaves the table dropped
            // and only partly refilled. The select still runs afterwards.
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropEnqByActvTable();
                dbMethod.CheckAndCreateTables();
                // Only the first array passed to execute() is used.
                final DashEnqByActvEntity[] enqByActvEntities = statistics[0];
                if (enqByActvEntities != null && enqByActvEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqByActvEntities.length; i++) {
                        // Every val is parsed here with no empty check. A single empty or
                        // non-numeric val throws before any row is written.
                        tot += Integer.parseInt(enqByActvEntities[i].val);
                    }
                    // When the counts sum to zero or less, no rows are written, so the table is
                    // left empty and the chart gets an empty list. This also keeps the division
                    // below from running with a zero total.
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqByActvEntities.length; i++) {
                        // The null test runs after equalsIgnoreCase has already been called on
                        // val, so it only matters when val is not null.
                        w = !enqByActvEntities[i].val.equalsIgnoreCase("")
                                && enqByActvEntities[i].val != null ? Integer.parseInt(enqByActvEntities[i].val) : 0;
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashEnqByActvEntity enqByActvEntity = new DashEnqByActvEntity();
                        enqByActvEntity.act_name = enqByActvEntities[i].act_name;
                        // Unlike the other insert tasks, this one stores the incoming tot and val
                        // strings rather than the computed total.
                        enqByActvEntity.tot = enqByActvEntities[i].tot;
                        enqByActvEntity.val = enqByActvEntities[i].val;
                        enqByActvEntity.other = "";
                        // For a val of 3 and a summed total of 12, the share is 3 / 12 * 100,
                        // stored as "25.00". The float cast stops integer division from turning
                        // every share below 100% into 0.
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertEnqByActv_Records(enqByActvEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The select is started whether the insert succeeded, returned early or failed.
            new DB_Select_EnqActivityWise_AsyncTask().execute();
        }
    }

    /**
     * Reads rows from the enquiry-by-source table and passes them to the fragment.
     */
    private class DB_Select_EnqBySrc_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectEnqBySrcData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashEnqBySrcEntity> EnqByActvList = (ArrayList<DashEnqBySrcEntity>) result;
                mBoardFragment.prepareEnquiryBySources(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the enquiry-by-source table. Each row stores the summed total, its own count and
     * that count's percentage of the total.
     */
    public class DB_Insert_EnqBySrc_AsyncTask extends AsyncTask<DashEnqBySrcEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashEnqBySrcEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropEnqBySrcTable();
                dbMethod.CheckAndCreateTables();
                final DashEnqBySrcEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        // An empty or non-numeric val throws here and ends the rebuild, leaving
                        // the table empty.
                        tot += Integer.parseInt(enqBySrcEntities[i].val);
                    }
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        w = !enqBySrcEntities[i].val.equalsIgnoreCase("") && enqBySrcEntities[i].val != null ? Integer.parseInt(enqBySrcEntities[i].val) : 0;
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashEnqBySrcEntity enqByActvEntity = new DashEnqBySrcEntity();
                        enqByActvEntity.enq_src = enqBySrcEntities[i].enq_src;
                        // Every row stores the same total, the sum over all entries. For example,
                        // counts 5, 15 and 30 give a total of 50 and shares of 10.00, 30.00 and
                        // 60.00.
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        enqByActvEntity.other = "0";
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertEnqBySrc_Records(enqByActvEntity);
                    }
                }

            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_EnqBySrc_AsyncTask().execute();
        }
    }

    /**
     * Reads the repeat-customer distribution rows and passes them to the fragment.
     */
    private class DB_Select_DashReSaleDistri_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectReSaleDistriData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReCustStatusEntity> EnqByActvList = (ArrayList<DashReCustStatusEntity>) result;
                mBoardFragment.prepareRepeatCustomerDistribution(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the repeat-customer distribution table in the same way as the source table, keyed
     * by enq_status.
     */
    public class DB_Insert_DashReSaleDistri_AsyncTask extends AsyncTask<DashReCustStatusEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashReCustStatusEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropReSaleDistriTable();
                dbMethod.CheckAndCreateTables();
                final DashReCustStatusEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    int w, tot = 0;
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        tot += Integer.parseInt(enqBySrcEntities[i].val);
                    }
                    if (tot <= 0) {
                        return null;
                    }
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        // An empty val counts as 0 in this loop. The summing loop above has
                        // already parsed every val, though, so an empty one has thrown before this
                        // point.
                        w = enqBySrcEntities[i].val.equalsIgnoreCase("") ? 0 : Integer.parseInt(enqBySrcEntities[i].val);
                        DecimalFormat df = new DecimalFormat("0.00");
                        DashReCustStatusEntity enqByActvEntity = new DashReCustStatusEntity();
                        enqByActvEntity.enq_status = enqBySrcEntities[i].enq_status;
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        enqByActvEntity.other = "0";
                        enqByActvEntity.percentage = String.valueOf(df.format((float) w / tot * 100));
                        enqByActvEntity.otherPercentage = "0";
                        dbMethod.InsertRe_Sale_Distri_Records(enqByActvEntity);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_DashReSaleDistri_AsyncTask().execute();
        }
    }

    /**
     * Reads the repeat-customer contribution rows and passes them to the fragment.
     */
    private class DB_Select_DashReSaleContri_AsyncTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected Object doInBackground(Void... params) {
            return DashBoardDBMethods.selectReSaleContriData();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReSaleContriEntity> EnqByActvList = (ArrayList<DashReSaleContriEntity>) result;
                mBoardFragment.prepareRepeatCustomerContribution(EnqByActvList);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_LeadershipFirstData_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

    /**
     * Rebuilds the contribution table. Each entry is converted on its own, with no total across
     * entries, so an entry whose tot is 0 does not stop the others.
     */
    public class DB_Insert_DashReSaleContri_AsyncTask extends AsyncTask<DashReSaleContriEntity[], Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(DashReSaleContriEntity[]... statistics) {
            try {
                staticUtilsMethods.SysOutPrint("Loading from Local DB");
                dbMethod = new DashBoardDBMethods(mContext);
                dbMethod.DropReSaleContriTable();
                dbMethod.CheckAndCreateTables();
                DecimalFormat df = new DecimalFormat("0.00");
                final DashReSaleContriEntity[] enqBySrcEntities = statistics[0];
                if (enqBySrcEntities != null) {
                    for (int i = 0; i < enqBySrcEntities.length; i++) {
                        int tot, rdelv;
                        float w;
                        // Empty strings count as 0 for rdelv, val and tot. Non-numeric text still
                        // throws and stops the remaining rows.
                        rdelv = enqBySrcEntities[i].rdelv.equalsIgnoreCase("") ? 0 : Integer.parseInt(enqBySrcEntities[i].rdelv);
                        // Here val is already a percentage and is parsed as a float, so it can
                        // hold a fraction such as 37.5.
                        w = enqBySrcEntities[i].val.equalsIgnoreCase("") ? 0 : Float.parseFloat(enqBySrcEntities[i].val);
                        tot = !enqBySrcEntities[i].tot.equalsIgnoreCase("") ? Integer.parseInt(enqBySrcEntities[i].tot) : 0;
                        DashReSaleContriEntity enqByActvEntity = new DashReSaleContriEntity();
                        enqByActvEntity.rdelv = String.valueOf(rdelv);
                        enqByActvEntity.tot = String.valueOf(tot);
                        enqByActvEntity.val = String.valueOf(w);
                        // This is the remainder of tot after rdelv. For a tot of 10 and an rdelv
                        // of 4, it is stored as "6".
                        enqByActvEntity.other = String.valueOf(tot - rdelv);

                        // The percentage is stored exactly as received, without recomputing or
                        // formatting it. otherPercentage, below, is formatted to two decimals.
                        enqByActvEntity.percentage = String.valueOf(w);
                        // The complement of the percentage, so a val of 37.5 gives "62.50". When
                        // tot is 0, it is forced to "0.00" instead of 100.
                        enqByActvEntity.otherPercentage = String.valueOf(df.format(tot == 0 ? 0 : 100 - w));

                        dbMethod.InsertRe_Sale_Contri_Records(enqByActvEntity);
                    }

                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            new DB_Select_DashReSaleContri_AsyncTask().execute();
        }
    }

    /**
     * Reads the PScnt rows through dbMethods and hands them to the fragment's vacant enquiry view.
     */
    private class DB_Select_AsyncTaskPScnt extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashPScntRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<PScntEntity> Data = (ArrayList<PScntEntity>) result;
                mBoardFragment.setVacantEnquiry(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    /**
     * Rebuilds the PScnt table by copying rdelv, val, tot and value2 from each entity into a new
     * one before inserting it. No values are parsed, so malformed numbers are stored as given.
     */
    private class DB_Insert__AsyncTaskPScnt extends AsyncTask<PScntEntity[], Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(PScntEntity[]... arg0) {
            try {
                dbMethods = new ActivityDBMethods(mContext);

                // The table is dropped before it is recreated, so rows from an earlier run never
                // mix with the new ones.
                dbMethods.DropTableDashPScnt();//Delete Table
                dbMethods.CheckAndCreateTablesDasPScnt();//Create Table

                PScntEntity[] pscntEntities = arg0[0];
                // A null array leaves the table empty, but the select below still runs.
                if (pscntEntities != null) {
                    for (PScntEntity pscntEntity : pscntEntities) {
                        PScntEntity PScntDash = new PScntEntity();
                        PScntDash.rdelv = pscntEntity.rdelv;
                        PScntDash.val = pscntEntity.val;
                        PScntDash.tot = pscntEntity.tot;
                        PScntDash.value2 = pscntEntity.value2;
                        dbMethods.InsertRecordsDashPScnt(PScntDash);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Running the select from here ensures that dbMethods has already been assigned in
            // doInBackground.
            new DB_Select_AsyncTaskPScnt().execute();
        }
    }

    /**
     * Reads the digital enquiry rows through dbMethods and hands them to the fragment.
     */
    private class DB_Select_AsyncTaskDigitalEnquiry extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashDigitalEnquiryRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DigitalEnquiryEntity> Data = (ArrayList<DigitalEnquiryEntity>) result;
                mBoardFragment.setDigitalEnquiry(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }


    /**
     * Rebuilds the digital enquiry table by copying rdelv, val, tot and DigiCnt from each entity
     * into a new one.
     */
    private class DB_Insert__AsyncTaskDigitalEnquiry extends AsyncTask<DigitalEnquiryEntity[], Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(DigitalEnquiryEntity[]... arg0) {
            try {
                dbMethods = new ActivityDBMethods(mContext);

                dbMethods.DropTableDashDigitalEnquiry();//Delete Table
                dbMethods.CheckAndCreateTablesDasDigitalEnquiry();//Create Table

                DigitalEnquiryEntity[] pscntEntities = arg0[0];
                if (pscntEntities != null) {
                    for (DigitalEnquiryEntity pscntEntity : pscntEntities) {
                        DigitalEnquiryEntity PScntDash = new DigitalEnquiryEntity();
                        PScntDash.rdelv = pscntEntity.rdelv;
                        PScntDash.val = pscntEntity.val;
                        PScntDash.tot = pscntEntity.tot;
                        PScntDash.DigiCnt = pscntEntity.DigiCnt;
                        dbMethods.InsertRecordsDashDigitalEnquiry(PScntDash);
                    }
                }
            } catch (Exception e) {
                staticUtilsMethods.LogIt("EnquiryListController-DB_Insert_Update_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This chained select relies on dbMethods having been assigned by this task's
            // doInBackground.
            new DB_Select_AsyncTaskDigitalEnquiry().execute();

        }
    }

    /**
     * Reads the contribution rows through ActivityDBMethods rather than DashBoardDBMethods, and
     * hands them to setDashReSaleContri. It needs dbMethods to have been assigned by one of the
     * insert tasks above.
     */
    private class DB_Select_AsyncTaskDashReSaleContri extends AsyncTask<Void, Void, Object> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return dbMethods.SelectDashReSaleContriRecords();
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                ArrayList<DashReSaleContriEntity> Data = (ArrayList<DashReSaleContriEntity>) result;
                mBoardFragment.setDashReSaleContri(Data);
            } catch (Exception e) {
                staticUtilsMethods.LogIt("DashBoardController-DB_Select_Statistics_AsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
            }
        }
    }

  }
