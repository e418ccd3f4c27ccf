/*
 * Holds the state and helpers of an Android dashboard fragment that drills down through levels of
 * a user hierarchy. InitHistoryTrace sizes a per-level trace array from the logged-in level.
 * SetHistoryTrace fills one slot per drill-down step and copies some steps into a flat list. The
 * pull-to-refresh handler replays the request kept in currentCalledAPIData. Section headers carry
 * arrow images that Animate_HeaderUpDownArrow turns according to a numeric section id. The
 * hierarchy levels are static and shared by every instance; loggedInHierarchy must be set before
 * InitHistoryTrace, InitHistoryTrace must run before SetHistoryTrace, and rootView must be
 * assigned before InitPullToRefresh.
 */
package com.lorvatix.ems;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

/**
 * Implements the chart-selection, expandable-list child-click and view-click listener interfaces,
 * so one fragment instance can be registered directly as the listener on charts, expandable lists
 * and plain views.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

    /**
     * Levels a dashboard can be shown at. InitHistoryTrace uses loggedInHierarchy to choose the
     * trace depth, and SetHistoryTrace tests both hierarchy fields against DEALER, GM, BM, TL and
     * DSE. DSE and DEALER1 have no branch in InitHistoryTrace.
     */
    public static enum DashboardHierarchy {
        DSE,
        DEALER,
        TM,
        AM,
        DBM,
        LEADERSHIP,
        LEADERSHIP1,
        DEALER1,
        TL,
        GM,
        BM
    }
    /**
     * Layout root. InitPullToRefresh finds the swipe container inside it, and onDestroyView
     * detaches it from its parent.
     */
    View rootView;


    /**
     * Static, so a single reference is shared by every instance of the fragment rather than held
     * per instance.
     */
    static DashBoardFragment fragment;
    /**
     * Application-wide controller. This class reads loggedInUser.role_cd and dashboardController
     * from it and stores a new enquiryController into it.
     */
    public gApps aController;
    /**
     * Static and mutable, so every instance and caller sees the same values. loggedInHierarchy
     * sizes the trace array, and both fields decide whether SetHistoryTrace also appends a step to
     * temp.
     */
    public static DashboardHierarchy loggedInHierarchy, currentHierarchy;
    /**
     * Assigned by InitPullToRefresh. The refresh listener reads it back to hide the spinner.
     */
    SwipeRefreshLayout swipeLayout;
    /**
     * One slot per drill-down level, sized by InitHistoryTrace. The caller of SetHistoryTrace
     * picks the slot index, and a later call with the same index overwrites the earlier record.
     */
    HistoryTraceClass[] historyTraceClasses;
    /**
     * The refresh handler resets this text to the headerName of the replayed record before
     * reissuing the request.
     */
    public TextView statisticHeader;
    /**
     * Record replayed on pull-to-refresh. While it is null, a refresh only resets the graphs and
     * rebuilds the view.
     */
    HistoryTraceClass currentCalledAPIData;

    /**
     * Arrow images beside the collapsible section headers. Each one is turned by a single case of
     * Animate_HeaderUpDownArrow and must be bound before that case runs.
     */
    ImageView imgOpenEnquiryHeader, img_mostPopmodelscHeader, imgdlvryBySrcHeader, Enq_Actv_wise_Header, imgLostReasonsHeader, imgLostComptHeader, imgClosedEnquiryHeader, Rept_Cust_Contri_Header, Rept_Cust_Distri_Header, Enq_By_Src_Header, imgClosedEnquiryHeadermonth;

    /**
     * Replaces historyTraceClasses with a new all-null array whenever a branch matches, which
     * drops every earlier step. DEALER, GM, BM, TL and DBM get 4 slots, TM 2, AM 3, LEADERSHIP 5
     * and LEADERSHIP1 6. For DSE, DEALER1 or a null level no branch matches and the field keeps
     * its old value. Valid SetHistoryTrace indices run from 0 to size minus 1; for example, an AM
     * login accepts 0, 1 and 2.
     */
    private void InitHistoryTrace(){
        try {
            if(loggedInHierarchy == DashboardHierarchy.DEALER || loggedInHierarchy == DashboardHierarchy.GM || loggedInHierarchy == DashboardHierarchy.BM || loggedInHierarchy == DashboardHierarchy.TL)
                historyTraceClasses = new HistoryTraceClass[4];
            else if(loggedInHierarchy == DashboardHierarchy.TM){
                historyTraceClasses = new HistoryTraceClass[2];
            }
            else if(loggedInHierarchy == DashboardHierarchy.AM){
                historyTraceClasses = new HistoryTraceClass[3];
            }else if(loggedInHierarchy == DashboardHierarchy.DBM){
                historyTraceClasses = new HistoryTraceClass[4];
            }else if(loggedInHierarchy == DashboardHierarchy.LEADERSHIP){
                historyTraceClasses = new HistoryTraceClass[5];
            }else if(loggedInHierarchy == DashboardHierarchy.LEADERSHIP1){
                historyTraceClasses = new HistoryTraceClass[6];
            }
        }catch (Exception e){
            // Any failure is only logged, and the array keeps whatever value it held before.
            staticUtilsMethods.LogIt("DashBoardFragment-InitHistoryTrace() "+staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds a fresh trace record and stores it at historyTraceClasses[index]. isDashboard goes
     * into isDefault, ShowHistory into showFollowupOrStatistics and showHideTitleMessage into
     * titleName. The FollowUp_* fields and lastlogin are never written here, so these records
     * carry 0 and null for them. The array must already have been allocated by InitHistoryTrace.
     */
    public void SetHistoryTrace(int index, boolean isDashboard, int ShowHistory, String headerName, String showHideTitleMessage, int Dash_dealer_cd, int Dash_ref_cd, int Dash_user_cd, int Stat_tag, int Stat_user_cd){
        try{
            // A new object is created on every call, so the temp entry and the array slot point to
            // the same record, and a change to one field is seen through both.
            HistoryTraceClass traceClass = new HistoryTraceClass();

            traceClass.isDefault = isDashboard;
            traceClass.showFollowupOrStatistics = ShowHistory;
            traceClass.headerName = headerName;
            traceClass.titleName = showHideTitleMessage;
            traceClass.Dash_dealer_cd = Dash_dealer_cd;
            traceClass.Dash_ref_cd = Dash_ref_cd;
            traceClass.Dash_user_cd = Dash_user_cd;
            traceClass.Stat_tag = Stat_tag;
            traceClass.Stat_user_cd = Stat_user_cd;

            // The step is also appended to temp when the user logged in at DEALER, GM, BM or TL,
            // or when currentHierarchy is DEALER, GM, BM, TL or DSE. For example, an AM login with
            // currentHierarchy DSE appends, while an AM login with currentHierarchy TM does not.
            if(loggedInHierarchy == DashboardHierarchy.DEALER || loggedInHierarchy == DashboardHierarchy.GM || loggedInHierarchy == DashboardHierarchy.BM || loggedInHierarchy == DashboardHierarchy.TL
                    || currentHierarchy == DashboardHierarchy.DEALER || currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL
                    || currentHierarchy == DashboardHierarchy.DSE) {
                // The append runs before the array write, so a record whose index is out of range
                // still lands in temp. This method only appends, so repeated calls with the same
                // index add duplicate entries while the array slot is simply replaced.
                temp.add(traceClass);
            }

            // Throws if the array was never allocated or if index is outside 0 to length minus 1,
            // for example index 3 with the three-slot AM array. The catch below logs it, and the
            // record then exists only in temp when it was appended above.
            historyTraceClasses[index] = traceClass;

            // Dumps every stored field to standard output, which Android routes to logcat. These
            // prints do not change any state.
            System.out.println("dbtrace traceClass "+traceClass.isDefault);
            System.out.println("dbtrace traceClass "+traceClass.showFollowupOrStatistics);
            System.out.println("dbtrace traceClass "+traceClass.headerName);
            System.out.println("dbtrace traceClass "+traceClass.titleName);
            System.out.println("dbtrace traceClass "+traceClass.Dash_dealer_cd);
            System.out.println("dbtrace traceClass "+traceClass.Dash_ref_cd);
            System.out.println("dbtrace traceClass "+traceClass.Dash_user_cd);
            System.out.println("dbtrace traceClass "+traceClass.Stat_tag);
            System.out.println("dbtrace traceClass "+traceClass.Stat_user_cd);
            // Shows how many records temp holds after this call.
            System.out.println("dbtrace traceClass[temp] "+temp.size());
        }catch (Exception e){
            staticUtilsMethods.LogIt("DashBoardFragment-SetHistoryTrace() "+staticUtilsMethods.getStackTrace(e));
            // Prints the failing index together with the exception, in addition to the log entry
            // written above.
            System.out.println("dbtrace historyTraceClasses["+index+"] "+e);
        }
    }

    /**
     * A non-static inner class, so each record keeps a reference to its enclosing fragment. It
     * holds the arguments of one dashboard request so the request can be kept per level and
     * reissued later.
     */
    class HistoryTraceClass{
        public boolean isDefault;
        public String lastlogin;
        /**
         * SetHistoryTrace fills showFollowupOrStatistics and the Dash_* and Stat_* values. The
         * refresh replay also reads the FollowUp_* codes, which SetHistoryTrace leaves at 0.
         */
        public int showFollowupOrStatistics, Dash_dealer_cd, Dash_ref_cd, Dash_user_cd, Stat_tag, Stat_user_cd, FollowUp_dse_cd, FollowUp_user_cd, FollowUp_dealer_cd;
        public String headerName, titleName;
    }

    /**
     * Flat list of trace records, appended in call order by SetHistoryTrace under its hierarchy
     * test. Unlike historyTraceClasses, InitHistoryTrace does not reset it.
     */
    ArrayList<HistoryTraceClass> temp = new ArrayList<>();


    /**
     * Acts only when role_cd is 8 or 1. It then replaces aController.enquiryController with a new
     * controller built from the current activity and asks that controller to fetch pending enquiry
     * details. Each call drops the previous controller held in aController, and any other role
     * leaves it untouched.
     */
    private void CheckPendingEnquries(){
        try {
            if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1){
                // Must run while the fragment is attached, because getActivity() returns null
                // otherwise.
                aController.enquiryController = new EnquiryController(getActivity(), aController);
                aController.enquiryController.FetchPendingEnquiryDetails();
            }
        }catch(Exception e){
            // A null aController or loggedInUser ends here as a logged exception instead of a
            // crash.
            staticUtilsMethods.LogIt("DashBoardFragment-CheckPendingEnquries() "+staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first, and the root is detached from its container
        // afterwards.
        super.onDestroyView();

        // A View can have only one parent, so removing the old container's children lets this
        // rootView instance be attached to a new container later without IllegalStateException.
        // removeAllViews clears every child of that parent, not just rootView.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }
    }

    // Rotates the arrow of the given section header: 0 -> 180 when expanding, 180 -> 0 when collapsing
    private void Animate_HeaderUpDownArrow(int ImgViewId, boolean ExpandedOrCollapsed) {
        {

            // Maps a section id to its arrow: 1 imgOpenEnquiryHeader, 2 imgClosedEnquiryHeader, 3
            // imgClosedEnquiryHeadermonth, 4 imgLostComptHeader, 5 imgLostReasonsHeader, 7
            // imgdlvryBySrcHeader, 8 img_mostPopmodelscHeader, 9 Rept_Cust_Contri_Header, 10
            // Rept_Cust_Distri_Header, 11 Enq_By_Src_Header, 12 Enq_Actv_wise_Header. Id 6 and any
            // other value match no case, so nothing animates.
            switch (ImgViewId) {

                case 8:
                    try{
                        if (ExpandedOrCollapsed) {
                            // The pivot sits at 0.5 of the image's own width and height, so the
                            // arrow spins about its centre.
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            // A linear interpolator gives a constant turning speed over the 300 ms
                            // duration.
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            // fillEnabled together with fillAfter keeps the final angle once the
                            // animation ends; without them the arrow would snap back. This is a
                            // view animation that changes only how the view is drawn, not its
                            // rotation property.
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            img_mostPopmodelscHeader.startAnimation(rotateAnimation2);

                        } else {
                            // Always starts at 180 whatever angle the arrow currently shows, so
                            // the caller must pass a flag that matches the section's real state.
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            img_mostPopmodelscHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        // Each case catches its own exceptions, so an unbound ImageView for one
                        // section is logged without affecting the other sections.
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                // The cases are not in numeric order. Each case ends in break, so a call turns
                // exactly one arrow.
                case 3:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgClosedEnquiryHeadermonth.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgClosedEnquiryHeadermonth.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 2:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgClosedEnquiryHeader.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgClosedEnquiryHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 4:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgLostComptHeader.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgLostComptHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 1:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgOpenEnquiryHeader.startAnimation(rotateAnimation2);
                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgOpenEnquiryHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 5:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgLostReasonsHeader.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgLostReasonsHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;
                // There is no case 6 between 5 and 7, so id 6 falls through the switch without any
                // effect.
                case 7:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            imgdlvryBySrcHeader.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            imgdlvryBySrcHeader.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;
                // Id 12 turns Enq_Actv_wise_Header, using the same 0-to-180 and 180-to-0 pair as
                // every other section.
                case 12:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            Enq_Actv_wise_Header.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            Enq_Actv_wise_Header.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 11:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            Enq_By_Src_Header.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            Enq_By_Src_Header.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                case 10:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            Rept_Cust_Distri_Header.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            Rept_Cust_Distri_Header.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;

                // Id 9 is the last case. Falling off the switch after any id not listed is silent
                // and logs nothing.
                case 9:
                    try{
                        if (ExpandedOrCollapsed) {
                            final RotateAnimation rotateAnimation2 = new RotateAnimation(0,
                                    180, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation2.setInterpolator(new LinearInterpolator());
                            rotateAnimation2.setDuration(300);
                            rotateAnimation2.setFillEnabled(true);
                            rotateAnimation2.setFillAfter(true);
                            Rept_Cust_Contri_Header.startAnimation(rotateAnimation2);

                        } else {
                            final RotateAnimation rotateAnimation = new RotateAnimation(180,
                                    0, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            rotateAnimation.setDuration(300);
                            rotateAnimation.setFillEnabled(true);
                            rotateAnimation.setFillAfter(true);
                            Rept_Cust_Contri_Header.startAnimation(rotateAnimation);
                        }
                    }catch(Exception e){
                        staticUtilsMethods.LogIt("DashBoardFragment-Animate_HeaderUpDownArrow() "+staticUtilsMethods.getStackTrace(e));
                    }
                    break;
            }
        }

    }
    /**
     * Wires pull-to-refresh to the swipe container inside rootView. If rootView is still null or
     * lacks that id, the lookup or the calls on the result throw, and the failure is only logged,
     * leaving refresh unwired.
     */
    private void InitPullToRefresh()
    {
        try {
            swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
            // Cycles the four platform holo colours in the progress indicator while a refresh is
            // showing.
            swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
                // The listener runs on the UI thread each time the user pulls down.
                swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Hides the spinner at once. The work below is started without waiting on
                        // it, so the indicator does not track reload progress.
                        swipeLayout.setRefreshing(false);

                        // Graph state is cleared and the view rebuilt through setdbView only when
                        // a dashboard controller exists; otherwise this step is skipped silently.
                        if(aController.dashboardController != null){
                            aController.dashboardController.ResetGraphEntity();
                            setdbView();
                        }

                        // Reissues the request held in currentCalledAPIData with its stored
                        // arguments, so a refresh repeats that request instead of starting from a
                        // default one.
                        if(currentCalledAPIData != null){
                            // Logs the record object itself, which prints the default identity
                            // string because HistoryTraceClass does not override toString.
                            Log.i("appicall12",String.valueOf(currentCalledAPIData));
                            statisticHeader.setText(currentCalledAPIData.headerName);
                            // The header text is set before the call. The arguments are passed
                            // field by field, followed by titleName and an empty string as the
                            // final argument.
                            DashboardMachanismForRefCode(currentCalledAPIData.isDefault, currentCalledAPIData.showFollowupOrStatistics, currentCalledAPIData.headerName, currentCalledAPIData.Dash_dealer_cd, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_user_cd, currentCalledAPIData.Stat_tag,currentCalledAPIData.Stat_user_cd, currentCalledAPIData.FollowUp_dse_cd, currentCalledAPIData.FollowUp_user_cd, currentCalledAPIData.FollowUp_dealer_cd, currentCalledAPIData.titleName,"");
                        }
                    }
                });
        }catch (Exception e){
            staticUtilsMethods.LogIt("DashBoardFragment-InitPullToRefresh() "+staticUtilsMethods.getStackTrace(e));
        }
    }

}
