/*
 * Stores dashboard figures and a sales hierarchy in local SQLite tables, sending every statement
 * through the shared DatabaseHelper singleton. Each section follows the same cycle. A
 * check-and-create method builds its table only when the helper reports it absent. Insert methods
 * turn one entity into one INSERT, with quotes doubled by sqlValue. Select methods walk a cursor
 * into a new list of entities, and drop methods remove the table so the next check recreates it
 * empty. Every call reaches the database through the static curContext, which only the constructor
 * sets, so an instance must exist before any method runs, static ones included. Errors are logged,
 * not thrown.
 */
package com.lorvatix.sql;

import android.content.Context;
import android.database.Cursor;

import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.HierarchyEntity;
import com.lorvatix.entities.PScntEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * Table names are public static, non-final strings, so any class can read them. Reassigning one
 * sends every method here, including its create, insert, select and drop, to a different table
 * name.
 */
public class ActivityDBMethods {
    /**
     * Static, so one context is shared by every instance and by the static methods. Each
     * construction replaces it, and a method run before any construction passes null to
     * DatabaseHelper.getDatabaseHelperInstance.
     */
    static Context curContext = null;
    /**
     * Activity table with ten text columns, one row per ActivityEntity inserted. It is created by
     * CheckAndCreateTables, filled by InsertListRecords, read by SelectRecords and removed by
     * DropTable.
     */
    public static String PAGE_TABLE = "T_ActivityData";
    Cursor curLogin=null;
    /**
     * Eight-column table created by CheckAndCreateTablesDashMain, filled from DashMainEntity by
     * InsertRecords and read back by SelectDashMainRecords.
     */
    public static String DASH_MAIN_TABLE = "T_DashMainData";

    /**
     * Ten-column table holding one row per DashMainDetailEntity inserted by
     * InsertRecordsDashMainDetail.
     */
    public static String DASH_MAIN_DETAIL_TABLE = "T_DashMainDetail";
    /**
     * Four-column table, but SelectDashDigitalEnquiryRecords reads back only its digicnt column.
     */
    public static String DASH_DIG_CNT_TABLE = "T_DashDigitalCnt";

    /**
     * Four-column table, but SelectDashPScntRecords reads back only its value2 column.
     */
    public static String DASH_PS_CNT_TABLE = "T_DashPSCnt";
    /**
     * Four-column table (delv, lost, tot, val) filled and read through DashParticipationEntity.
     */
    public static String DASH_PARTICIPATION_TABLE = "T_DashParticipation";
    /**
     * Three-column table (rdelv, tot, val) filled and read through DashReSaleContriEntity.
     */
    public static String DASH_RE_SALE_CORTRI_TABLE = "T_DashReSaleContri";
    /**
     * Fifteen-column table in which each row ties one dealer to a tm, am, dbm and sale-head entry,
     * each given as a code, a name and a role. The hierarchy readers below filter on one level's
     * code and group on another level's triple.
     */
    public static String HIERARCHY = "M_HIERARCHY";

    /**
     * Three-column table (tot_enq, delivered_cnt, lost_cnt) filled and read through
     * DashDeliverdLostEntity.
     */
    public static String DASH_DELIVERED_LOST_TABLE = "T_DashDeliveredLost";

    /**
     * Writing through this reaches the static field, not an instance field. Building a second
     * instance with another context therefore changes the context used by every existing instance
     * and by the static methods.
     */
    public ActivityDBMethods(Context curContext){
        this.curContext = curContext;

    }

    // Escapes single quotes so a value can be placed inside a quoted SQL literal.
    private static String sqlValue(Object value){
        // String.valueOf turns a null field into the text null, so a null entity field is stored
        // as those four letters, not as SQL NULL. Each single quote is doubled, so it's becomes
        // it''s and stays inside the quotes that the callers wrap around each value.
        return String.valueOf(value).replace("'", "''");
    }



    /***********************************      ACTIVITY DASH        ********************************************************/
    public void CheckAndCreateTables(){
        // This local cursor is separate from the instance field of the same name. It lives only
        // for this call and is closed in finally whether creation succeeds, fails or is skipped.
        Cursor curLogin=null;
        try{
            // The helper's cursor is read as a count in its first column. A value of 0 is taken to
            // mean the table is absent and leads to the CREATE below.
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(PAGE_TABLE);
            if(curLogin != null ) {
                // moveToFirst has to run before getInt because a new cursor sits before its first
                // row. If the cursor had no rows, getInt would throw, the catch would log it, and
                // no table would be created.
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Every column is plain text, so months and counts are stored as strings. An
                    // existing table with a different layout is kept unchanged because creation
                    // happens only on a zero count, so change the columns by dropping the table
                    // first.
                    String sqlLogin = "Create Table " +PAGE_TABLE+ " (mnth text, "+
                            "name text, "+
                            "plSchooting text, "+
                            "actSchooting text, " +
                            "NewsPaper text, " +
                            "actNewsPaper text, " +
                            "DigitalMarketing text," +
                            "actDigitalMarketing text, "+
                            "Activity text, " +
                            "actActivity text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            // Failures are logged and swallowed, so the caller gets no sign of whether the table
            // exists afterwards, and the next insert may fail and be logged in its turn.
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            // Closing in finally releases the cursor on every path, including when getInt or
            // executeSQL throws.
            if(curLogin != null)
                curLogin.close();
        }
    }
    /**
     * Same existence check as CheckAndCreateTables, applied to the dashboard main table. Running
     * it repeatedly is harmless because a nonzero count skips the CREATE.
     */
    public void CheckAndCreateTablesDashMain(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_MAIN_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // The last four columns use the type name txt, which SQLite's affinity rules
                    // treat as numeric. A numeric-looking value such as '007' is then stored as 7
                    // and comes back from getString as 7.
                    String sqlLogin = "Create Table " +DASH_MAIN_TABLE+ " (HOT text, "+
                            "WARM text, "+
                            "COLD text, "+
                            "AR text," +
                            "followup_cnt txt," +
                            "Unassigned_cnt txt," +
                            "DELIVERED txt," +
                            "LOST txt)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            // The log tag is the same text as in the activity table's method, so the stack trace,
            // not the tag, shows which table failed.
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }


    /**
     * Static, so it depends on a constructor having set curContext earlier. The VALUES list gives
     * plSchooting second and name third, while the column list names name second and plSchooting
     * third, so each value lands in the other's column. SelectRecords reads index 9 into
     * plSchooting and index 1 into name, which swaps them back, so both orders have to change
     * together.
     */
    public static void InsertListRecords(ActivityEntity objEnquiryLstEntityList){
        // A null entity is a silent no-op: nothing is logged and no row is written.
        if(objEnquiryLstEntityList != null){
            try{
                // The values are spliced into the statement text. Each is wrapped in single quotes
                // after sqlValue doubles any quote inside it, so the statement stays well formed
                // whatever text a field holds.
                String sqlInsert = "INSERT INTO " +PAGE_TABLE+
                        "(mnth, name, plSchooting, actSchooting, NewsPaper, actNewsPaper, DigitalMarketing, actDigitalMarketing, Activity, actActivity)" +
                        " VALUES('" +sqlValue(objEnquiryLstEntityList.mnth)+"','"+
                        sqlValue(objEnquiryLstEntityList.plSchooting)+"','"+
                        sqlValue(objEnquiryLstEntityList.name)+"','"+
                        sqlValue(objEnquiryLstEntityList.actSchooting)  +"','"+
                        sqlValue(objEnquiryLstEntityList.NewsPaper)  +"','"+
                        sqlValue(objEnquiryLstEntityList.actNewsPaper)  +"','"+
                        sqlValue(objEnquiryLstEntityList.DigitalMarketing)  +"','"+
                        sqlValue(objEnquiryLstEntityList.actDigitalMarketing)  +"','"+
                        sqlValue(objEnquiryLstEntityList.Activity)  +"','"+
                        sqlValue(objEnquiryLstEntityList.actActivity) +"')";
                // Each call appends exactly one row. There is no key or duplicate check, so
                // inserting the same entity twice leaves two identical rows until DropTable runs.
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                // If the table does not exist, the insert throws inside executeSQL (assuming the
                // helper propagates errors), and the row is dropped after this log line.
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }



    /**
     * Static like InsertListRecords. After it runs, inserts fail and are logged, and SelectRecords
     * returns an empty list, until CheckAndCreateTables builds the table again.
     */
    public static void DropTable(){
        try {
            // The table name is passed to the helper as a parameter. Whether dropping a missing
            // table throws depends on the helper; any exception ends here.
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(PAGE_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }
    /**
     * Static counterpart for the dashboard main table. Run it before CheckAndCreateTablesDashMain
     * and InsertRecords to replace the stored figures instead of adding to them.
     */
    public static void DropTableDashMain(){
        try {
            // A failure here leaves the old rows in place, so a following insert would add to
            // them.
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_MAIN_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }


    /**
     * Static reader for the activity table. It returns a new list that is never null. The list is
     * empty when the table is missing (the query throws and is logged) or has no rows.
     */
    public static ArrayList<ActivityEntity> SelectRecords() {
        // The list is created before the try block, so every exit path returns it, even one that
        // breaks off part way through the cursor.
        ArrayList<ActivityEntity> listPurchaseOrder=new ArrayList<ActivityEntity>();
        Cursor curSalesOrder = null;
        try{
            // The select order fixes the indexes read below: 0 mnth, 1 plSchooting, 2
            // actSchooting, through 8 actActivity, then 9 name.
            String sqlSalesOrder="SELECT mnth," +
                    " plSchooting," +
                    " actSchooting," +
                    " NewsPaper," +
                    " actNewsPaper," +
                    " DigitalMarketing," +
                    " actDigitalMarketing," +
                    " Activity," +
                    " actActivity," +
                    " name FROM "+PAGE_TABLE ;

            // A concatenated Java string is never null, so this check always passes and the query
            // always runs.
            if(sqlSalesOrder != null){

                // getSQL hands back a cursor that this method owns and must close, which the
                // finally block does.
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {

                    // With zero rows the loop is skipped and the empty list is returned without
                    // calling moveToFirst.
                    if(curSalesOrder.getCount() > 0){
                        // The cursor is placed on row 0 before the loop. Each pass reads the
                        // current row, then moveToNext advances it.
                        curSalesOrder.moveToFirst();
                        // The loop is bounded by getCount rather than by the return value of
                        // moveToNext. For 3 rows, k runs 0, 1, 2 and reads rows 0, 1, 2 in turn.
                        for(int k=0; k < curSalesOrder.getCount(); k++){

                            ActivityEntity objActivityEntity= new ActivityEntity();
                            objActivityEntity.mnth = curSalesOrder.getString(0);
                            // Index 9 is the name column, which InsertListRecords fills with the
                            // entity's plSchooting. Reading it back into plSchooting restores the
                            // original field.
                            objActivityEntity.plSchooting = curSalesOrder.getString(9);
                            objActivityEntity.actSchooting = curSalesOrder.getString(2);
                            objActivityEntity.NewsPaper = curSalesOrder.getString(3);
                            objActivityEntity.actNewsPaper = curSalesOrder.getString(4);
                            objActivityEntity.DigitalMarketing = curSalesOrder.getString(5);
                            objActivityEntity.actDigitalMarketing = curSalesOrder.getString(6);
                            objActivityEntity.Activity = curSalesOrder.getString(7);
                            objActivityEntity.actActivity = curSalesOrder.getString(8);
                            // Index 1 is the plSchooting column, which holds the inserted entity's
                            // name, so the name is restored here.
                            objActivityEntity.name = curSalesOrder.getString(1);

                            listPurchaseOrder.add(objActivityEntity);
                            // Advancing last keeps the read and the add on the same row. Moving
                            // this line earlier would skip row 0 and read past the end.
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            // An exception part way through leaves the entities already added in the list, so the
            // caller can get a partial result with no signal that it is partial.
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            // Closing in finally releases the cursor even when the row mapping throws.
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
        return listPurchaseOrder;
    }

    /**
     * Instance method, so curContext is set by the time it runs. Eight values are written in the
     * same order as the column list. The entity field UNASSIGNED goes to the column
     * Unassigned_cnt.
     */
    public void InsertRecords(DashMainEntity objDashMainEntity){
        // A null entity writes nothing and logs nothing.
        if(objDashMainEntity != null){
            try{
                // Each value passes through sqlValue, so a null entity field becomes the text null
                // in its column.
                String sqlInsert = "INSERT INTO " +DASH_MAIN_TABLE+
                        "(HOT,WARM,COLD,AR,followup_cnt,Unassigned_cnt,DELIVERED,LOST)" +
                        " VALUES('" +sqlValue(objDashMainEntity.HOT)+"','"+
                        sqlValue(objDashMainEntity.WARM)+"','"+
                        sqlValue(objDashMainEntity.COLD)+"','"+
                        sqlValue(objDashMainEntity.AR)  +"','"+
                        sqlValue(objDashMainEntity.followup_cnt)  +"','"+
                        sqlValue(objDashMainEntity.UNASSIGNED)  +"','"+
                        sqlValue(objDashMainEntity.DELIVERED)  +"','"+
                        sqlValue(objDashMainEntity.LOST) +"')";
                // Appends one row per call, so the select returns one entity per insert made since
                // the last DropTableDashMain.
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                // This fixed message is printed for every exception, whatever its cause; the real
                // cause is in the logged stack trace on the next line.
                System.out.println("no such table: T_DashMainData");
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords()  "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Declared to return Object, but it always returns an ArrayList of DashMainEntity, so callers
     * must cast before using it.
     */
    public Object SelectDashMainRecords() {
        // Created outside the try block, so an empty list is returned when the table is missing or
        // the query fails.
        ArrayList<DashMainEntity> listPurchaseOrder=new ArrayList<DashMainEntity>();
        Cursor curSalesOrder = null;
        try{
            // The column order matches the indexes read below: 0 HOT through 7 LOST.
            // Unassigned_cnt is at index 5 and is read into UNASSIGNED.
            String sqlSalesOrder="SELECT HOT,WARM,COLD,AR,followup_cnt,Unassigned_cnt,DELIVERED,LOST FROM "+DASH_MAIN_TABLE ;

            if(sqlSalesOrder != null){

                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {

                    // No rows means no entities and no cursor movement; the list stays empty.
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){

                            DashMainEntity objDashMainEntity= new DashMainEntity();
                            objDashMainEntity.HOT = curSalesOrder.getString(0);
                            objDashMainEntity.WARM = curSalesOrder.getString(1);
                            objDashMainEntity.COLD = curSalesOrder.getString(2);
                            objDashMainEntity.AR = curSalesOrder.getString(3);
                            objDashMainEntity.followup_cnt = curSalesOrder.getString(4);
                            // Index 5 is Unassigned_cnt, read back into UNASSIGNED, the same field
                            // InsertRecords wrote from.
                            objDashMainEntity.UNASSIGNED = curSalesOrder.getString(5);
                            objDashMainEntity.DELIVERED = curSalesOrder.getString(6);
                            objDashMainEntity.LOST = curSalesOrder.getString(7);

                            listPurchaseOrder.add(objDashMainEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            // Errors are swallowed after logging; a failure part way through returns the entities
            // read so far.
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // With more than one insert since the last drop, the list holds several entities, one per
        // row, with no ORDER BY on the query.
        return listPurchaseOrder;
    }


/***********************************      DASH MAIN DETAIL        ********************************************************/

    public void DropTableDashMainDetail(){
        // Removes the detail table. Until CheckAndCreateTablesDashMainDetail runs again, inserts
        // fail (logged) and SelectDashMainDetailRecords returns an empty list.
        try {
            // Any exception, such as one raised by the helper for a missing table, is logged and
            // not rethrown.
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_MAIN_DETAIL_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the enquiry detail table only when the helper's count is 0; calling it again on an
     * existing table does nothing.
     */
    public void CheckAndCreateTablesDashMainDetail(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_MAIN_DETAIL_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                // A count other than 0 skips creation, so an existing table keeps its columns even
                // if the statement below changes.
                if(curLogin.getInt(0) == 0) {
                    // Ten text columns in the order also used by the insert and the select. Adding
                    // a column means changing all three statements, and dropping the old table
                    // first.
                    String sqlLogin = "Create Table " +DASH_MAIN_DETAIL_TABLE+ " (enq_no text, "+
                            "enq_date text, "+
                            "cust_name text, "+
                            "cust_no text, "+
                            "model_intrested text, "+
                            "enq_cat text," +
                            "enq_status text, " +
                            "next_flw_dt text, " +
                            "ptb_dt text,"+
                            "village text)";

                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * One DashMainDetailEntity becomes one row. A null entity is ignored with no log.
     */
    public void InsertRecordsDashMainDetail(DashMainDetailEntity objDashMainDetailEntity){
        if(objDashMainDetailEntity != null){
            try{
                // The column list and the VALUES list are in the same order (enq_no through
                // village), so each field lands in the column of the same name.
                String sqlInsert = "INSERT INTO " +DASH_MAIN_DETAIL_TABLE+
                        "(enq_no, "+
                        "enq_date, "+
                        "cust_name, "+
                        "cust_no, "+
                        "model_intrested, "+
                        "enq_cat, " +
                        "enq_status, " +
                        "next_flw_dt, " +
                        "ptb_dt,"+
                        "village)"+
                        " VALUES('" +sqlValue(objDashMainDetailEntity.enq_no)+"','"+
                        sqlValue(objDashMainDetailEntity.enq_date)+"','"+
                        sqlValue(objDashMainDetailEntity.cust_name)+"','"+
                        sqlValue(objDashMainDetailEntity.cust_no)  +"','"+
                        sqlValue(objDashMainDetailEntity.model_intrested)  +"','"+
                        sqlValue(objDashMainDetailEntity.enq_cat)  +"','"+
                        sqlValue(objDashMainDetailEntity.enq_status)  +"','"+
                        sqlValue(objDashMainDetailEntity.next_flw_dt)  +"','"+
                        sqlValue(objDashMainDetailEntity.ptb_dt) +"','"+
                        sqlValue(objDashMainDetailEntity.village) +"')";
                // No key exists, so re-inserting the same enquiry number adds a second row rather
                // than replacing the first.
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object but always an ArrayList of DashMainDetailEntity, empty when the table is
     * missing or empty.
     */
    public Object SelectDashMainDetailRecords() {
        ArrayList<DashMainDetailEntity> listPurchaseOrder=new ArrayList<DashMainDetailEntity>();
        Cursor curSalesOrder = null;
        try{
            // Indexes follow this order: 0 enq_no, 1 enq_date, and so on up to 9 village. They
            // match the assignments in the loop.
            String sqlSalesOrder="SELECT enq_no, "+
                    "enq_date, "+
                    "cust_name, "+
                    "cust_no, "+
                    "model_intrested, "+
                    "enq_cat, " +
                    "enq_status, " +
                    "next_flw_dt, " +
                    "ptb_dt, "+
                    "village"+
                    " FROM "+DASH_MAIN_DETAIL_TABLE ;

            // The query is printed to standard output before it runs; on Android this output goes
            // to the system log.
            System.out.println("DashMainDetailEntity select query -->  "+sqlSalesOrder);
            if(sqlSalesOrder != null){

                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        // One entity per cursor row. For 4 rows, k runs 0 to 3 and the list ends
                        // with 4 entities.
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            DashMainDetailEntity objDashMainDetailEntity= new DashMainDetailEntity();
                            objDashMainDetailEntity.enq_no = curSalesOrder.getString(0);
                            objDashMainDetailEntity.enq_date = curSalesOrder.getString(1);
                            objDashMainDetailEntity.cust_name = curSalesOrder.getString(2);
                            objDashMainDetailEntity.cust_no = curSalesOrder.getString(3);
                            objDashMainDetailEntity.model_intrested = curSalesOrder.getString(4);
                            objDashMainDetailEntity.enq_cat = curSalesOrder.getString(5);
                            objDashMainDetailEntity.enq_status = curSalesOrder.getString(6);
                            objDashMainDetailEntity.next_flw_dt = curSalesOrder.getString(7);
                            objDashMainDetailEntity.ptb_dt = curSalesOrder.getString(8);
                            // Index 9 is village, the last column, so reading index 10 would fail
                            // on this cursor.
                            objDashMainDetailEntity.village = curSalesOrder.getString(9);
                            listPurchaseOrder.add(objDashMainDetailEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            // A failure logs and returns whatever entities were built before it.
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // The list is never null, so callers can iterate it directly after casting.
        return listPurchaseOrder;
    }

  /***********************************      Dash Deliver & Lost        ********************************************************/

    public void DropTableDashDeliverdLost(){
        // Drops the delivered and lost table; the select then returns an empty list until the
        // table is recreated and refilled.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_DELIVERED_LOST_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the three-column table only if the helper reports a count of 0.
     */
    public void CheckAndCreateTablesDashDeliverdLost(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_DELIVERED_LOST_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // All three counts are stored as text, so any arithmetic on them needs parsing
                    // by the caller.
                    String sqlLogin = "Create Table " +DASH_DELIVERED_LOST_TABLE+ " (tot_enq text, "+
                            "delivered_cnt text, "+
                            "lost_cnt text)";

                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * Writes tot_enq, delivered_cnt and lost_cnt in that order. A null entity is skipped.
     */
    public void InsertRecordsDashDeliverdLost(DashDeliverdLostEntity objDashDeliverLost){
        if(objDashDeliverLost != null){
            try{
                // The values go through sqlValue, and their order matches the column list, so no
                // value moves to another column.
                String sqlInsert = "INSERT INTO " +DASH_DELIVERED_LOST_TABLE+
                        "(tot_enq, "+
                        "delivered_cnt, "+
                        "lost_cnt)"+
                        " VALUES('" +sqlValue(objDashDeliverLost.tot_enq)+"','"+
                        sqlValue(objDashDeliverLost.delivered_cnt)+"','"+
                        sqlValue(objDashDeliverLost.lost_cnt)  +"')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object, always an ArrayList of DashDeliverdLostEntity, one entry per stored row.
     */
    public Object SelectDashDeliverdLostRecords() {
        ArrayList<DashDeliverdLostEntity> listPurchaseOrder=new ArrayList<DashDeliverdLostEntity>();
        Cursor curSalesOrder = null;
        try{
            // Selected in insert order, so index 0 is tot_enq, 1 delivered_cnt and 2 lost_cnt.
            String sqlSalesOrder="SELECT tot_enq, "+
                    "delivered_cnt, "+
                    "lost_cnt FROM "+DASH_DELIVERED_LOST_TABLE ;

            // Prints the query to standard output; the label differs from the table name but the
            // printed query shows it.
            System.out.println("DashdlivlostEntity select query -->  "+sqlSalesOrder);

            if(sqlSalesOrder != null){

                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        // The loop runs getCount times from row 0. With one stored row, the list
                        // has exactly one entity.
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            DashDeliverdLostEntity objDashDeliverLost= new DashDeliverdLostEntity();
                            objDashDeliverLost.tot_enq = curSalesOrder.getString(0);
                            objDashDeliverLost.delivered_cnt = curSalesOrder.getString(1);
                            // Index 2 is the last column, lost_cnt.
                            objDashDeliverLost.lost_cnt = curSalesOrder.getString(2);

                            listPurchaseOrder.add(objDashDeliverLost);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Empty when the table is missing (logged exception) or has no rows, never null.
        return listPurchaseOrder;
    }

    /***********************************      DashParticipation        ********************************************************/

    public void DropTableDashParticipation(){
        // Drops the participation table; its log tag names another table, so trace the stack to
        // find the source.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_PARTICIPATION_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the participation table only when the helper's count is 0.
     */
    public void CheckAndCreateTablesDasParticipation(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_PARTICIPATION_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Four text columns in the order delv, lost, tot, val; the select below reads
                    // them in a different order.
                    String sqlLogin = "Create Table " +DASH_PARTICIPATION_TABLE+ " (delv text, "+
                            "lost text, "+
                            "tot text, "+
                            "val text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * One DashParticipationEntity becomes one row. A null entity is ignored.
     */
    public void InsertRecordsDashParticipation(DashParticipationEntity objDashParticipationEntity){
        if(objDashParticipationEntity != null){
            try{
                // The column list and the values follow the same order, so tot goes to tot and val
                // goes to val.
                String sqlInsert = "INSERT INTO " +DASH_PARTICIPATION_TABLE+
                        "(delv, lost, tot, val)" +
                        " VALUES('"
                        + sqlValue(objDashParticipationEntity.delv)+"','"+
                        sqlValue(objDashParticipationEntity.lost)+"','"+
                        sqlValue(objDashParticipationEntity.tot)  +"','"+
                        sqlValue(objDashParticipationEntity.val)  +"')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object, always an ArrayList of DashParticipationEntity.
     */
    public Object SelectDashParticipationRecords() {
        ArrayList<DashParticipationEntity> listPurchaseOrder=new ArrayList<DashParticipationEntity>();
        Cursor curSalesOrder = null;
        try{
            // The select puts val before tot, so index 2 is val and index 3 is tot. The loop reads
            // them in that order.
            String sqlSalesOrder="SELECT delv, lost, val, tot FROM "+DASH_PARTICIPATION_TABLE ;

            System.out.println("DashdlivlostEntity select query -->  "+sqlSalesOrder);

            if(sqlSalesOrder != null){

                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            DashParticipationEntity objDashParticipationEntity= new DashParticipationEntity();
                            // Index 0 is delv and index 1 is lost, the same order as the table.
                            objDashParticipationEntity.delv= curSalesOrder.getString(0);
                            objDashParticipationEntity.lost = curSalesOrder.getString(1);
                            // Index 2 here is val, not the table's third column tot, because the
                            // select listed val third.
                            objDashParticipationEntity.val = curSalesOrder.getString(2);
                            objDashParticipationEntity.tot= curSalesOrder.getString(3);
                            listPurchaseOrder.add(objDashParticipationEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Empty on a missing table or on zero rows; a failure part way through returns a partial
        // list.
        return listPurchaseOrder;
    }

    /***********************************      Dash Re-sale Contribution        ********************************************************/

    public void DropTableDashReSaleContri(){
        // Drops the resale table so that a following create starts it empty.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_RE_SALE_CORTRI_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the three-column resale table only when the helper's count is 0.
     */
    public void CheckAndCreateTablesDasReSaleContri(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_RE_SALE_CORTRI_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Text columns rdelv, tot and val; the select reads them as rdelv, val, tot.
                    String sqlLogin = "Create Table " +DASH_RE_SALE_CORTRI_TABLE+ " (rdelv text, "+
                            "tot text, "+
                            "val text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * One DashReSaleContriEntity becomes one row. A null entity writes nothing.
     */
    public void InsertRecordsDashReSaleContri(DashReSaleContriEntity objDashReSaleContriEntity){
        if(objDashReSaleContriEntity != null){
            try{
                // The values are in the same order as the column list, so each field lands in its
                // named column.
                String sqlInsert = "INSERT INTO " +DASH_RE_SALE_CORTRI_TABLE+
                        "(rdelv, tot, val)" +
                        " VALUES('"
                        + sqlValue(objDashReSaleContriEntity.rdelv)+"','"+
                        sqlValue(objDashReSaleContriEntity.tot)+"','"+
                        sqlValue(objDashReSaleContriEntity.val)  +"')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object, always an ArrayList of DashReSaleContriEntity.
     */
    public Object SelectDashReSaleContriRecords() {
        ArrayList<DashReSaleContriEntity> listPurchaseOrder=new ArrayList<DashReSaleContriEntity>();
        Cursor curSalesOrder = null;
        try{
            // The select order sets index 1 to val and index 2 to tot, which the assignments below
            // follow.
            String sqlSalesOrder="SELECT rdelv, val, tot FROM "+DASH_RE_SALE_CORTRI_TABLE ;
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            DashReSaleContriEntity objDashReSaleContriEntity= new DashReSaleContriEntity();
                            // Index 0 is rdelv.
                            objDashReSaleContriEntity.rdelv = curSalesOrder.getString(0);
                            // Index 1 is val because of the select order, and index 2 is then read
                            // into tot.
                            objDashReSaleContriEntity.val= curSalesOrder.getString(1);
                            objDashReSaleContriEntity.tot = curSalesOrder.getString(2);
                            listPurchaseOrder.add(objDashReSaleContriEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Never null; empty when nothing could be read.
        return listPurchaseOrder;
    }


    /***********************************      Dash Digital Enquiry        ********************************************************/

    public void DropTableDashDigitalEnquiry(){
        // Drops the digital enquiry table; inserts then fail and are logged until it is recreated.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_DIG_CNT_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the four-column digital table only when the helper's count is 0.
     */
    public void CheckAndCreateTablesDasDigitalEnquiry(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_DIG_CNT_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Columns rdelv, tot, val and digicnt, all text.
                    String sqlLogin = "Create Table " +DASH_DIG_CNT_TABLE+ " (rdelv text, "+
                            "tot text, "+
                            "val text, "+
                            "digicnt text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * The entity field DigiCnt is written to the column digicnt. A null entity writes nothing.
     */
    public void InsertRecordsDashDigitalEnquiry(DigitalEnquiryEntity objDigitalEnquiryEntity){
        if(objDigitalEnquiryEntity != null){
            try{
                // The column list puts digicnt third, and the values follow that order (rdelv,
                // tot, DigiCnt, val), so each value matches its column.
                String sqlInsert = "INSERT INTO " +DASH_DIG_CNT_TABLE+
                        "(rdelv, tot, digicnt, val)" +
                        " VALUES('"
                        + sqlValue(objDigitalEnquiryEntity.rdelv)+"','"+
                        sqlValue(objDigitalEnquiryEntity.tot)+"','"+
                        sqlValue(objDigitalEnquiryEntity.DigiCnt)+"','"+
                        sqlValue(objDigitalEnquiryEntity.val)  +"')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object, always an ArrayList of DigitalEnquiryEntity, one per stored row.
     */
    public Object SelectDashDigitalEnquiryRecords() {
        ArrayList<DigitalEnquiryEntity> listPurchaseOrder=new ArrayList<DigitalEnquiryEntity>();
        Cursor curSalesOrder = null;
        try{
            // Only digicnt is selected, so the returned entities have just DigiCnt set by this
            // method.
            String sqlSalesOrder="SELECT digicnt FROM "+DASH_DIG_CNT_TABLE ;
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            DigitalEnquiryEntity objDigitalEnquiryEntity= new DigitalEnquiryEntity();
                            // Index 0 is the only column in this cursor.
                            objDigitalEnquiryEntity.DigiCnt = curSalesOrder.getString(0);
                            listPurchaseOrder.add(objDigitalEnquiryEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // One entity per row. Three inserts since the last drop give three entities, each carrying
        // only its DigiCnt.
        return listPurchaseOrder;
    }


    /***********************************      Dash PS Count        ********************************************************/

    public void DropTableDashPScnt(){
        // Drops the PS count table; the select then returns an empty list until it is recreated
        // and refilled.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(DASH_PS_CNT_TABLE);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the four-column PS table only when the helper's count is 0.
     */
    public void CheckAndCreateTablesDasPScnt(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(DASH_PS_CNT_TABLE);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Columns rdelv, tot, val and value2, all text.
                    String sqlLogin = "Create Table " +DASH_PS_CNT_TABLE+ " (rdelv text, "+
                            "tot text, "+
                            "val text, "+
                            "value2 text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * Writes rdelv, tot, value2 and val, matching the column list order. A null entity is ignored.
     */
    public void InsertRecordsDashPScnt(PScntEntity objPScntEntity){
        if(objPScntEntity != null){
            try{
                // Each value passes through sqlValue. A null value2 is stored as the text null and
                // read back as that string.
                String sqlInsert = "INSERT INTO " +DASH_PS_CNT_TABLE+
                        "(rdelv, tot, value2, val)" +
                        " VALUES('"
                        + sqlValue(objPScntEntity.rdelv)+"','"+
                        sqlValue(objPScntEntity.tot)+"','"+
                        sqlValue(objPScntEntity.value2)+"','"+
                        sqlValue(objPScntEntity.val)+"')";
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /**
     * Returns Object, always an ArrayList of PScntEntity.
     */
    public Object SelectDashPScntRecords() {
        ArrayList<PScntEntity> listPurchaseOrder=new ArrayList<PScntEntity>();
        Cursor curSalesOrder = null;
        try{
            // Only value2 is selected, so the returned entities carry just that field from this
            // method.
            String sqlSalesOrder="SELECT value2 FROM "+DASH_PS_CNT_TABLE ;
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            PScntEntity objPScntEntity= new PScntEntity();
                            // Index 0 is value2, the single selected column.
                            objPScntEntity.value2 = curSalesOrder.getString(0);
                            listPurchaseOrder.add(objPScntEntity);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Never null; one entity per stored row, in the order SQLite returns them.
        return listPurchaseOrder;
    }

/************************************************                        HIERARCHY            *************************************************************/

    public void DropTableHierarchy(){
        // Drops the hierarchy table, after which every hierarchy reader returns only its
        // placeholder entry, or an empty list for readers without one.
        try {
            DatabaseHelper.getDatabaseHelperInstance(curContext).DropTables(HIERARCHY);
        }catch (Exception ex){
            staticUtilsMethods.LogIt("DASH_MAIN_DETAIL_TABLE-DropTable() "+staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Creates the hierarchy table only when the helper's count is 0; existing rows survive
     * repeated calls.
     */
    public void CheckAndCreateHierarchy(){
        Cursor curLogin=null;
        try{
            curLogin = DatabaseHelper.getDatabaseHelperInstance(curContext).CheckTableExists(HIERARCHY);
            if(curLogin != null ) {
                curLogin.moveToFirst();
                if(curLogin.getInt(0) == 0) {
                    // Fifteen text columns in five groups of code, name and role: dealer, tm, am,
                    // dbm and sale head. The readers select one group and group by all three of
                    // its columns.
                    String sqlLogin = "Create Table " +HIERARCHY+ " (dlr_cd text, "+
                            " dlr_nm text, "+
                            " dlr_role text, "+
                            " tm_cd text, "+
                            " tm_nm text, "+
                            " tm_role text, "+
                            " am_cd text, "+
                            " am_nm text, "+
                            " am_role text, "+
                            " dbm_cd text, "+
                            " dbm_nm text, "+
                            " dbm_role text, "+
                            " salehead_Cd text, "+
                            " saleheadname text, "+
                            " saleshead_role text)";
                    DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlLogin);
                }
            }
        }catch(Exception ex){
            staticUtilsMethods.LogIt("EnquiryListDBMethods-CheckAndCreateTables() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curLogin != null)
                curLogin.close();
        }
    }

    /**
     * One HierarchyEntity becomes one row linking all five levels. A null entity writes nothing.
     */
    public void InsertRecordsHierarchy(HierarchyEntity objHierarchyEntity){
        if(objHierarchyEntity != null){
            try{
                // The fifteen columns and the fifteen values follow the same order, so each field
                // lands in the column of the same name.
                String sqlInsert = "INSERT INTO " +HIERARCHY+
                        "(dlr_cd, dlr_nm, dlr_role, tm_cd, tm_nm, tm_role, am_cd, am_nm, am_role," +
                        "dbm_cd, dbm_nm, dbm_role, salehead_Cd, saleheadname, saleshead_role)" +
                        " VALUES('"
                        + sqlValue(objHierarchyEntity.dlr_cd)+"','"+
                        sqlValue(objHierarchyEntity.dlr_nm)+"','"+
                        sqlValue(objHierarchyEntity.dlr_role)+"','"+
                        sqlValue(objHierarchyEntity.tm_cd)+"','"+
                        sqlValue(objHierarchyEntity.tm_nm)+"','"+
                        sqlValue(objHierarchyEntity.tm_role)+"','"+
                        sqlValue(objHierarchyEntity.am_cd)+"','"+
                        sqlValue(objHierarchyEntity.am_nm)+"','"+
                        sqlValue(objHierarchyEntity.am_role)+"','"+
                        sqlValue(objHierarchyEntity.dbm_cd)+"','"+
                        sqlValue(objHierarchyEntity.dbm_nm)+"','"+
                        sqlValue(objHierarchyEntity.dbm_role)+"','"+

                        sqlValue(objHierarchyEntity.salehead_Cd)+"','"+
                        sqlValue(objHierarchyEntity.saleheadname)+"','"+
                        sqlValue(objHierarchyEntity.saleshead_role)+"')";
                // Rows are only appended, so the same dealer can appear in many rows. The readers'
                // GROUP BY collapses those repeats.
                DatabaseHelper.getDatabaseHelperInstance(curContext).executeSQL(sqlInsert);
            }catch(Exception ex){
                staticUtilsMethods.LogIt("EnquiryListDBMethods-InsertEnquiryListRecords() "+staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    /***********************************      SELECT        ********************************************************/

    public ArrayList<HierarchyEntity> selectDealer(){
        // The list starts with a placeholder whose dealer code is "0" and whose name is prompt
        // text. Real dealers follow it in name order.
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        // Only dlr_cd and dlr_nm are set on the placeholder; its role and the other levels are not
        // set here.
        HierarchyEntity objHierarchyEntity = new HierarchyEntity();
        objHierarchyEntity.dlr_cd = "0";
        objHierarchyEntity.dlr_nm = "Select Dealer";
        listPurchaseOrder.add(objHierarchyEntity);
        Cursor curSalesOrder = null;
        try{
            // GROUP BY on all three dealer columns returns each distinct (code, name, role) triple
            // once. A dealer code stored with two different names therefore appears twice. ORDER
            // BY sorts the result by name ascending.
            String sqlSalesOrder="SELECT dlr_cd, dlr_nm, dlr_role FROM "+HIERARCHY +" group by dlr_cd, dlr_nm, dlr_role order by dlr_nm ASC";
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    // With no rows, the list keeps only the placeholder, size 1.
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.dlr_cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.dlr_nm = curSalesOrder.getString(1);
                            objHierarchyEntity1.dlr_role = curSalesOrder.getString(2);
                            // Real entries are appended after the placeholder, so index 0 stays
                            // the placeholder while more than one dealer exists.
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // If exactly one dealer was found (placeholder plus one = 2), the placeholder is removed
        // and the single dealer becomes index 0. With zero dealers the size is 1; with three it is
        // 4, and the placeholder stays.
        if(listPurchaseOrder.size() == 2){
            listPurchaseOrder.remove(0);
        }
        // Never null and never empty: it holds at least the placeholder or the single found
        // dealer.
        return listPurchaseOrder;
    }

    /**
     * Builds the sale-head list in the same shape as selectDealer: a placeholder with code "0",
     * then distinct entries sorted by saleheadname.
     */
    public ArrayList<HierarchyEntity> selectZBM(){
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        HierarchyEntity objHierarchyEntity = new HierarchyEntity();
        // The placeholder sets only salehead_Cd and saleheadname.
        objHierarchyEntity.salehead_Cd = "0";
        objHierarchyEntity.saleheadname = "Select ZBM";
        listPurchaseOrder.add(objHierarchyEntity);
        Cursor curSalesOrder = null;
        try{
            // Groups on code, name and role together, so only an exact triple repeat is merged
            // into one entry.
            String sqlSalesOrder="SELECT salehead_Cd, saleheadname, saleshead_role FROM "+HIERARCHY +" group by salehead_Cd, saleheadname, saleshead_role " +
                    "order by saleheadname ASC";
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.salehead_Cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.saleheadname = curSalesOrder.getString(1);
                            objHierarchyEntity1.saleshead_role = curSalesOrder.getString(2);
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // One real sale head found (size 2) removes the placeholder. Zero found leaves only the
        // placeholder; two or more keep it.
        if(listPurchaseOrder.size() == 2){
            listPurchaseOrder.remove(0);
        }
        return listPurchaseOrder;
    }

    /**
     * Lists distinct dbm triples sorted by dbm_nm, with a leading placeholder whose dbm_cd is "0".
     */
    public ArrayList<HierarchyEntity> selectDBM(){
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        HierarchyEntity objHierarchyEntity = new HierarchyEntity();
        // Only dbm_cd and dbm_nm are set on the placeholder; its prompt text is whatever the next
        // line assigns.
        objHierarchyEntity.dbm_cd = "0";
        objHierarchyEntity.dbm_nm = "Select ZBM";
        listPurchaseOrder.add(objHierarchyEntity);
        Cursor curSalesOrder = null;
        try{
            // Each distinct (dbm_cd, dbm_nm, dbm_role) appears once, ordered by name ascending.
            String sqlSalesOrder="SELECT dbm_cd, dbm_nm, dbm_role FROM "+HIERARCHY +" group by dbm_cd, dbm_nm, dbm_role " +
                    "order by dbm_nm ASC";
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.dbm_cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.dbm_nm = curSalesOrder.getString(1);
                            objHierarchyEntity1.dbm_role = curSalesOrder.getString(2);
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }

        // Exactly one dbm found gives size 2 and drops the placeholder; in every other case the
        // list is returned as built.
        if(listPurchaseOrder.size() == 2){
            listPurchaseOrder.remove(0);
        }
        return listPurchaseOrder;
    }

    /**
     * Lists distinct am triples sorted by am_nm after a placeholder whose am_cd is "0".
     */
    public ArrayList<HierarchyEntity> selectAM(){
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        HierarchyEntity objHierarchyEntity = new HierarchyEntity();
        // Only the am code and name are set on the placeholder.
        objHierarchyEntity.am_cd = "0";
        objHierarchyEntity.am_nm = "Select AM";
        listPurchaseOrder.add(objHierarchyEntity);
        Cursor curSalesOrder = null;
        try{
            // Distinct (am_cd, am_nm, am_role) triples in name order.
            String sqlSalesOrder="SELECT am_cd, am_nm, am_role FROM "+HIERARCHY +" group by am_cd, am_nm, am_role " +
                    "order by am_nm ASC";
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.am_cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.am_nm = curSalesOrder.getString(1);
                            objHierarchyEntity1.am_role = curSalesOrder.getString(2);
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // With a single am, the placeholder is removed, so the caller gets a one-item list holding
        // that am.
        if(listPurchaseOrder.size() == 2){
            listPurchaseOrder.remove(0);
        }
        return listPurchaseOrder;
    }

    /**
     * Unlike the other readers, this one adds no placeholder, uses no GROUP BY and no ORDER BY. It
     * returns one entity per hierarchy row, repeats included.
     */
    public ArrayList<HierarchyEntity> selectDSE(){
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        Cursor curSalesOrder = null;
        try{
            // Twelve columns are selected, but the loop reads only the first three, tm_cd, tm_nm
            // and tm_role.
            String sqlSalesOrder="SELECT tm_cd, tm_nm, tm_role, am_cd, am_nm, am_role," +
                    "dbm_cd, dbm_nm, dbm_role, salehead_Cd, saleheadname, saleshead_role " +
                    "FROM "+HIERARCHY ;
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        // For 10 hierarchy rows naming the same tm, the list gets 10 entities with
                        // equal tm fields.
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.tm_cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.tm_nm = curSalesOrder.getString(1);
                            objHierarchyEntity1.tm_role = curSalesOrder.getString(2);
                            // Only the tm fields are set on each entity; the other levels are not
                            // filled in by this method.
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // Empty, not null, when the table is missing or has no rows, since there is no
        // placeholder.
        return listPurchaseOrder;
    }

    /**
     * Lists distinct tm triples sorted by tm_nm after a placeholder whose tm_cd is "0".
     */
    public ArrayList<HierarchyEntity> selectTM(){
        ArrayList<HierarchyEntity> listPurchaseOrder=new ArrayList<HierarchyEntity>();
        HierarchyEntity objHierarchyEntity = new HierarchyEntity();
        // Only tm_cd and tm_nm are set on the placeholder.
        objHierarchyEntity.tm_cd = "0";
        objHierarchyEntity.tm_nm = "Select TM";
        listPurchaseOrder.add(objHierarchyEntity);
        Cursor curSalesOrder = null;
        try{
            // Distinct (tm_cd, tm_nm, tm_role) triples in name order.
            String sqlSalesOrder="SELECT tm_cd, tm_nm, tm_role FROM "+HIERARCHY +" group by tm_cd, tm_nm, tm_role " +
                    "order by tm_nm ASC";
            if(sqlSalesOrder != null){
                curSalesOrder =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlSalesOrder);
                if(curSalesOrder != null ) {
                    if(curSalesOrder.getCount() > 0){
                        curSalesOrder.moveToFirst();
                        for(int k=0; k < curSalesOrder.getCount(); k++){
                            HierarchyEntity objHierarchyEntity1= new HierarchyEntity();
                            objHierarchyEntity1.tm_cd = curSalesOrder.getString(0);
                            objHierarchyEntity1.tm_nm = curSalesOrder.getString(1);
                            objHierarchyEntity1.tm_role = curSalesOrder.getString(2);
                            listPurchaseOrder.add(objHierarchyEntity1);
                            curSalesOrder.moveToNext();
                        }
                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardDBMethods-SelectStatisticsRecords() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSalesOrder != null)
                curSalesOrder.close();
        }
        // A single tm found removes the placeholder; zero or several keep it.
        if(listPurchaseOrder.size() == 2){
            listPurchaseOrder.remove(0);
        }
        return listPurchaseOrder;
    }

    /***********************************      AM OF DBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_AMOfDBM(int prodUid) {
        // Lists the am entries under one dbm code, after a placeholder. Unlike selectAM, a single
        // match keeps the placeholder, so the list has at least one item and two when one am
        // matches.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's am_cd is "0" and its name is prompt text; no role is set.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.am_cd = "0";
        objHierarchyEntity.am_nm = "Select AM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // The int is appended unquoted, so for prodUid 105 the filter reads where dbm_cd =
            // 105. Being an int, it can only add digits and an optional minus sign to the
            // statement. The result is grouped on the am triple and ordered by am_nm.
            String sqlCompetitor = "SELECT am_cd, am_nm, am_role FROM "+HIERARCHY + " where dbm_cd = " + prodUid +" group by am_cd, am_nm, am_role order by am_nm ASC";
            // Prints the finished query to standard output before running it.
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.am_cd = curSwachPrice.getString(0);
                            objDealerEntity.am_nm = curSwachPrice.getString(1);
                            objDealerEntity.am_role = curSwachPrice.getString(2);


                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Never null. A missing table or no match for the code leaves just the placeholder.
        return listAM;

    }

    /***********************************      TM OF DBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_TMOfDBM(int prodUid) {
        // Lists tm entries under one dbm code, placeholder first. The placeholder is kept even
        // when exactly one tm matches.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder sets tm_cd to "0" and a prompt name.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.tm_cd = "0";
        objHierarchyEntity.tm_nm = "Select TM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // Filters on dbm_cd with the unquoted int. For prodUid 7 it reads where dbm_cd = 7,
            // then returns distinct tm triples by name.
            String sqlCompetitor = "SELECT tm_cd, tm_nm, tm_role FROM "+HIERARCHY + " where dbm_cd = " + prodUid +" group by tm_cd, tm_nm, tm_role order by tm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.tm_cd = curSwachPrice.getString(0);
                            objDealerEntity.tm_nm = curSwachPrice.getString(1);
                            objDealerEntity.tm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // At least the placeholder is returned, never null.
        return listAM;

    }
    /***********************************      DEALRER OF DBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DLROfDBM(int prodUid) {
        // Lists dealers under one dbm code, placeholder first; the placeholder stays whatever the
        // match count.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's dlr_cd is "0".
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.dlr_cd = "0";
        objHierarchyEntity.dlr_nm = "Select Dealer";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // where dbm_cd = prodUid, then distinct dealer triples ordered by dlr_nm ascending. A
            // dealer repeated across many rows for that dbm appears once.
            String sqlCompetitor = "SELECT dlr_cd, dlr_nm, dlr_role FROM "+HIERARCHY + " where dbm_cd = " + prodUid +" group by dlr_cd, dlr_nm, dlr_role order by dlr_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dlr_cd = curSwachPrice.getString(0);
                            objDealerEntity.dlr_nm = curSwachPrice.getString(1);
                            objDealerEntity.dlr_role = curSwachPrice.getString(2);


                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Size is 1 plus the number of distinct dealer triples found.
        return listAM;

    }
    /***********************************      ZBM OF DBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_ZBMOfDBM(int prodUid) {
        // Lists sale heads above one dbm code, without a placeholder, so an unknown code or a
        // missing table gives an empty list.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // Filters on dbm_cd and groups on the sale-head triple. A dbm that sits under two sale
            // heads yields two entries, sorted by saleheadname.
            String sqlCompetitor = "SELECT salehead_Cd, saleheadname, saleshead_role FROM "+HIERARCHY + " where dbm_cd = " + prodUid +" group by salehead_Cd, saleheadname, saleshead_role order by saleheadname ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.salehead_Cd = curSwachPrice.getString(0);
                            objDealerEntity.saleheadname = curSwachPrice.getString(1);
                            objDealerEntity.saleshead_role = curSwachPrice.getString(2);


                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty rather than null when nothing matches.
        return listAM;

    }

    /***********************************      DBM OF AM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DBMOfAM(int prodUid) {
        // Lists dbm entries above one am code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // where am_cd = prodUid, grouped on the dbm triple and ordered by dbm_nm. For prodUid
            // 12 with rows under one dbm, the list has one entry.
            String sqlCompetitor = "SELECT dbm_cd, dbm_nm, dbm_role FROM "+HIERARCHY + " where am_cd = " + prodUid +" group by dbm_cd, dbm_nm, dbm_role order by dbm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dbm_cd = curSwachPrice.getString(0);
                            objDealerEntity.dbm_nm = curSwachPrice.getString(1);
                            objDealerEntity.dbm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when the am code has no rows.
        return listAM;

    }


    /***********************************      TM OF AM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_TMOfAM(int prodUid) {
        // Lists tm entries under one am code, placeholder first; the placeholder is never removed
        // here.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's tm_cd is "0", with prompt text as its name.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.tm_cd = "0";
        objHierarchyEntity.tm_nm = "Select TM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // Filters on am_cd and returns distinct tm triples sorted by tm_nm.
            String sqlCompetitor = "SELECT tm_cd, tm_nm, tm_role FROM "+HIERARCHY + " where am_cd = " + prodUid +" group by tm_cd, tm_nm, tm_role order by tm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.tm_cd = curSwachPrice.getString(0);
                            objDealerEntity.tm_nm = curSwachPrice.getString(1);
                            objDealerEntity.tm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // One placeholder plus one entry per distinct tm triple.
        return listAM;

    }


    /***********************************      DEALER OF AM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DLROfAM(int prodUid) {
        // Lists dealers under one am code, with a leading placeholder that is always kept.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's dlr_cd is "0".
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.dlr_cd = "0";
        objHierarchyEntity.dlr_nm = "Select Dealer";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // where am_cd = prodUid, grouped on the dealer triple and ordered by dlr_nm ascending.
            String sqlCompetitor = "SELECT dlr_cd, dlr_nm, dlr_role FROM "+HIERARCHY + " where am_cd = " + prodUid +" group by dlr_cd, dlr_nm, dlr_role order by dlr_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dlr_cd = curSwachPrice.getString(0);
                            objDealerEntity.dlr_nm = curSwachPrice.getString(1);
                            objDealerEntity.dlr_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // At least one entry, the placeholder, even when the table is missing.
        return listAM;

    }

    /***********************************      ZBM OF AM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_ZBMOfAM(int prodUid) {
        // Lists sale heads above one am code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // The double space after where does not change the SQL. The result is distinct
            // sale-head triples for that am, sorted by name.
            String sqlCompetitor = "SELECT salehead_Cd, saleheadname, saleshead_role FROM "+HIERARCHY + " where  am_cd = " + prodUid +" group by salehead_Cd, saleheadname, saleshead_role order by saleheadname ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.salehead_Cd = curSwachPrice.getString(0);
                            objDealerEntity.saleheadname = curSwachPrice.getString(1);
                            objDealerEntity.saleshead_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when the am code matches no row.
        return listAM;

    }

    /***********************************      DBM OF TM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DBMOfTM(int prodUid) {
        // Lists dbm entries above one tm code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // where tm_cd = prodUid, grouped on the dbm triple. A tm linked to two dbms gives two
            // entries ordered by dbm_nm.
            String sqlCompetitor = "SELECT dbm_cd, dbm_nm, dbm_role FROM "+HIERARCHY + " where tm_cd = " + prodUid +" group by dbm_cd, dbm_nm, dbm_role order by dbm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dbm_cd = curSwachPrice.getString(0);
                            objDealerEntity.dbm_nm = curSwachPrice.getString(1);
                            objDealerEntity.dbm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty, not null, on no match or on a logged failure.
        return listAM;

    }

    /***********************************      AM OF TM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_AMOfTM(int prodUid) {
        // Lists am entries above one tm code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // Filters on tm_cd and returns distinct am triples sorted by am_nm.
            String sqlCompetitor = "SELECT am_cd, am_nm, am_role FROM "+HIERARCHY + " where tm_cd = " + prodUid +" group by am_cd, am_nm, am_role order by am_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.am_cd = curSwachPrice.getString(0);
                            objDealerEntity.am_nm = curSwachPrice.getString(1);
                            objDealerEntity.am_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when nothing matches.
        return listAM;

    }



    /***********************************      DEALER OF TM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DLROfTM(int prodUid) {
        // Lists dealers under one tm code, placeholder first and always kept.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's dlr_cd is "0".
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.dlr_cd = "0";
        objHierarchyEntity.dlr_nm = "Select Dealer";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // where tm_cd = prodUid, then distinct dealer triples by name. For prodUid 3 with two
            // dealers, the list holds three entries including the placeholder.
            String sqlCompetitor = "SELECT dlr_cd, dlr_nm, dlr_role FROM "+HIERARCHY + " where tm_cd = " + prodUid +" group by dlr_cd, dlr_nm, dlr_role order by dlr_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dlr_cd = curSwachPrice.getString(0);
                            objDealerEntity.dlr_nm = curSwachPrice.getString(1);
                            objDealerEntity.dlr_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Never null; at least the placeholder.
        return listAM;

    }

    /***********************************      ZBM OF TM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_ZBMOfTM(int prodUid) {
        // Lists sale heads above one tm code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // Filters on tm_cd and groups on the sale-head triple ordered by saleheadname.
            String sqlCompetitor = "SELECT salehead_Cd, saleheadname, saleshead_role FROM "+HIERARCHY + " where tm_cd = " + prodUid +" group by salehead_Cd, saleheadname, saleshead_role order by saleheadname ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.salehead_Cd = curSwachPrice.getString(0);
                            objDealerEntity.saleheadname = curSwachPrice.getString(1);
                            objDealerEntity.saleshead_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when the tm code has no rows.
        return listAM;

    }

    /***********************************      DBM OF DEALER        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DBMOfDLR(int prodUid) {
        // Lists dbm entries above one dealer code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // where dlr_cd = prodUid with the int unquoted, grouped on the dbm triple and ordered
            // by dbm_nm.
            String sqlCompetitor = "SELECT dbm_cd, dbm_nm, dbm_role FROM "+HIERARCHY + " where dlr_cd = " + prodUid +" group by dbm_cd, dbm_nm, dbm_role order by dbm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dbm_cd = curSwachPrice.getString(0);
                            objDealerEntity.dbm_nm = curSwachPrice.getString(1);
                            objDealerEntity.dbm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when the dealer code has no rows or the query fails.
        return listAM;

    }

    /***********************************      AM OF DEALER        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_AMOfDLR(int prodUid) {
        // Lists am entries above one dealer code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // Filters on dlr_cd and returns distinct am triples sorted by am_nm.
            String sqlCompetitor = "SELECT am_cd, am_nm, am_role FROM "+HIERARCHY + " where dlr_cd = " + prodUid +" group by am_cd, am_nm, am_role order by am_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.am_cd = curSwachPrice.getString(0);
                            objDealerEntity.am_nm = curSwachPrice.getString(1);
                            objDealerEntity.am_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty on no match.
        return listAM;

    }

    /***********************************      TM OF DEALER        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_TMOfDLR(int prodUid) {
        // Lists tm entries above one dealer code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // where dlr_cd = prodUid, grouped on the tm triple and ordered by tm_nm.
            String sqlCompetitor = "SELECT tm_cd, tm_nm, tm_role FROM "+HIERARCHY + " where dlr_cd = " + prodUid +" group by tm_cd, tm_nm, tm_role order by tm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.tm_cd = curSwachPrice.getString(0);
                            objDealerEntity.tm_nm = curSwachPrice.getString(1);
                            objDealerEntity.tm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty when nothing matches.
        return listAM;

    }

    /***********************************      ZBM OF DEALER        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_ZBMOfDLR(int prodUid) {
        // Lists sale heads above one dealer code, with no placeholder.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        Cursor curSwachPrice = null;
        try{
            // The empty string appended after prodUid adds nothing. The query is the same
            // filter-group-order shape as the other readers, applied to the sale-head triple.
            String sqlCompetitor = "SELECT salehead_Cd, saleheadname, saleshead_role FROM "+HIERARCHY + " where dlr_cd = " + prodUid +"" +
                    " group by salehead_Cd, saleheadname, saleshead_role order by saleheadname ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.salehead_Cd = curSwachPrice.getString(0);
                            objDealerEntity.saleheadname = curSwachPrice.getString(1);
                            objDealerEntity.saleshead_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Empty, not null, on no match or failure.
        return listAM;

    }

    /***********************************      AM LIST OF ZBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_AMOfZBM(int prodUid) {
        // Lists am entries under one sale-head code, placeholder first; the placeholder is kept
        // even with a single match.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's am_cd is "0", with prompt text as its name.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.am_cd = "0";
        objHierarchyEntity.am_nm = "Select AM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // where salehead_Cd = prodUid, grouped on the am triple and ordered by am_nm. For
            // prodUid 2 with three ams, the list holds four entries.
            String sqlCompetitor = "SELECT am_cd, am_nm, am_role FROM "+HIERARCHY + " where salehead_Cd = " + prodUid +" group by am_cd, am_nm, am_role order by am_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.am_cd = curSwachPrice.getString(0);
                            objDealerEntity.am_nm = curSwachPrice.getString(1);
                            objDealerEntity.am_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Never null; at least the placeholder.
        return listAM;

    }

    /***********************************      DBM LIST OF ZBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DBMofZBMO(int prodUid) {
        // Lists dbm entries under one sale-head code, with a leading placeholder that is never
        // removed.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's dbm_cd is "0"; its name is the prompt text assigned next.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.dbm_cd = "0";
        objHierarchyEntity.dbm_nm = "Select ZBM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // Filters on salehead_Cd and returns distinct dbm triples sorted by dbm_nm.
            String sqlCompetitor = "SELECT dbm_cd, dbm_nm, dbm_role FROM "+HIERARCHY + " where salehead_Cd = " + prodUid +" group by dbm_cd, dbm_nm, dbm_role order by dbm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dbm_cd = curSwachPrice.getString(0);
                            objDealerEntity.dbm_nm = curSwachPrice.getString(1);
                            objDealerEntity.dbm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // One placeholder plus one entry per distinct dbm triple.
        return listAM;

    }

    /***********************************      TMLIST OF ZBM        ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_TMOfZBM(int prodUid) {
        // Lists tm entries under one sale-head code, placeholder first.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's tm_cd is "0".
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.tm_cd = "0";
        objHierarchyEntity.tm_nm = "Select TM";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // where salehead_Cd = prodUid, grouped on the tm triple and ordered by tm_nm
            // ascending.
            String sqlCompetitor = "SELECT tm_cd, tm_nm, tm_role FROM "+HIERARCHY + " where salehead_Cd = " + prodUid +" group by tm_cd, tm_nm, tm_role order by tm_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.tm_cd = curSwachPrice.getString(0);
                            objDealerEntity.tm_nm = curSwachPrice.getString(1);
                            objDealerEntity.tm_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // At least the placeholder, even when the table is missing.
        return listAM;

    }

    /***********************************      DEALERLIST OF ZBM      ********************************************************/
    public ArrayList<HierarchyEntity> SelectRecords_DLROfZBM(int prodUid) {
        // Lists dealers under one sale-head code, with a placeholder that is always kept.
        ArrayList<HierarchyEntity> listAM=new ArrayList<HierarchyEntity>();

        // The placeholder's dlr_cd is "0", with prompt text as its name.
        HierarchyEntity objHierarchyEntity= new HierarchyEntity();
        objHierarchyEntity.dlr_cd = "0";
        objHierarchyEntity.dlr_nm = "Select Dealer";
        listAM.add(objHierarchyEntity);

        Cursor curSwachPrice = null;
        try{
            // Filters on salehead_Cd and groups on the dealer triple sorted by dlr_nm. A dealer
            // repeated across rows for that sale head appears once.
            String sqlCompetitor = "SELECT dlr_cd, dlr_nm, dlr_role FROM "+HIERARCHY + " where salehead_Cd = " + prodUid +" group by dlr_cd, dlr_nm, dlr_role order by dlr_nm ASC";
            System.out.println("swappy prod list --> "+sqlCompetitor);
            if(sqlCompetitor != null){
                curSwachPrice =DatabaseHelper.getDatabaseHelperInstance(curContext).getSQL(sqlCompetitor);
                if(curSwachPrice != null ) {
                    if(curSwachPrice.getCount() > 0){
                        curSwachPrice.moveToFirst();
                        for(int k=0; k < curSwachPrice.getCount(); k++){

                            HierarchyEntity objDealerEntity=new HierarchyEntity();
                            objDealerEntity.dlr_cd = curSwachPrice.getString(0);
                            objDealerEntity.dlr_nm = curSwachPrice.getString(1);
                            objDealerEntity.dlr_role = curSwachPrice.getString(2);

                            listAM.add(objDealerEntity);
                            curSwachPrice.moveToNext();

                        }

                    }
                }
            }
        }catch (Exception ex) {
            staticUtilsMethods.LogIt("MastersDBMethods-SelectRecords_Competitor() "+staticUtilsMethods.getStackTrace(ex));
        }finally{
            if(curSwachPrice != null)
                curSwachPrice.close();
        }
        // Size is one plus the number of distinct dealer triples under the given sale-head code.
        return listAM;

    }


}
