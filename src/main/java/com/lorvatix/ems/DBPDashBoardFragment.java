/*
 * Drives a role-based sales dashboard with five sections: state-wise daily figures, billing,
 * deliveries, collection and next-day plan. Each section is filled for one user code and a numeric
 * user type: dealer 2, TM 3, AM 4, DBM 5 and leadership 6. Each section method clears its
 * container and rewires its header's collapse toggle. When the network is up it passes the code
 * and type to a new controller stored on the shared gApps object; otherwise it reads that
 * section's SQLite cache and inflates one row view per record. One spinner drives the drill-down:
 * picking a DBM, AM or TM entry reloads all five sections and refills the spinner with the level
 * below, while picking a dealer only reloads the sections. Every controller is built with the
 * static fragment field, which onCreateView points at the instance whose view was just inflated.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.lorvatix.adaptor.DealerlistDropDownAdapter;
import com.lorvatix.adaptor.DealerlistDropDownAdapterAM;
import com.lorvatix.adaptor.DealerlistDropDownAdapterDBM;
import com.lorvatix.adaptor.DealerlistDropDownAdapterTM;
import com.lorvatix.adaptor.DetailTabbedPagerAdapter;
import com.lorvatix.adaptor.DivisionDropDownAdaptor;
import com.lorvatix.adaptor.StateDropDownAdaptor;
import com.lorvatix.apientities.AMList;
import com.lorvatix.apientities.DBMList;
import com.lorvatix.apientities.DBP_Billing;
import com.lorvatix.apientities.DBP_Collection;
import com.lorvatix.apientities.DBP_Daily;
import com.lorvatix.apientities.DBP_Delivery;
import com.lorvatix.apientities.DBP_NextDay;
import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.TMList;
import com.lorvatix.controllers.Billing_Controller;
import com.lorvatix.controllers.Collection_Controller;
import com.lorvatix.controllers.Daily_Controller;
import com.lorvatix.controllers.Delivery_Controller;
import com.lorvatix.controllers.NextDayPlan_Controller;
import com.lorvatix.controllers.User_Controller;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.DBP_GetCollectionData;
import com.lorvatix.sql.DBP_GetDayData;
import com.lorvatix.sql.DBP_GetDeliveryData;
import com.lorvatix.sql.DBP_GetNextDayData;
import com.lorvatix.sql.DB_GetBillingdata;
import com.lorvatix.sql.DB_GetDelaerlist;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.MyValueFormatter;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * The lifecycle order matters: onAttach runs first, onCreateView sets g_apps, fragment and
 * rootView, and onActivityCreated then finds views through rootView and starts loading, so nothing
 * that reads rootView may run before onCreateView.
 */
public class DBPDashBoardFragment extends Fragment {

    /**
     * Inflated on each onCreateView call; the section, spinner and chart methods look up their
     * views through it, and onDestroyView detaches it from its parent.
     */
    View rootView;
    /**
     * Application object cast in onCreateView. It supplies the logged-in user, the context used
     * for inflation, network checks and database helpers, and the controller slots that each fetch
     * overwrites.
     */
    public gApps g_apps;

    public int usr_cd;
    LinearLayout graph, data;
    static DBPDashBoardFragment fragment = null;
    protected HorizontalBarChart mChart;
    Typeface tf;
    LinearLayout ll_division, ll_state, ll_dealer;
    TextView tv_division, tv_state, tv_dealer, dashBoardHeader;
    ImageView iv_back_division, iv_back_state, iv_back_allindia, iv_back_state1;
    LinearLayout ll_all_india, ll_allstateviews1;
    LinearLayout ll_alldivstateviews, ll_allstateviews, ll_allstateviews2, ll_allstateviews3, ll_dailyview, ll_view_billing, ll_view_deliveries, ll_view_collection, ll_view_nextdayplan;
    TextView txt_mtd, txt_week, txt_last, txt_planday;
    Button dashBoardButton1, dashBoardButton2, dashBoardButton3;
    /**
     * Latest rows read by the offline readers, one list per section; each read replaces the
     * previous list, and the rows are copied again before rendering.
     */
    ArrayList<DBP_Daily> arrayList;
    ArrayList<DBP_Billing> arrayListbilling;
    ArrayList<DBP_Collection> arrayListcollection;
    ArrayList<DBP_Delivery> arrayListdelivery;
    ArrayList<DBP_NextDay> arrayListNextDay;
    /**
     * Cached spinner-level lists exactly as read from SQLite, without the placeholder row that the
     * adapter copies gain at index 0.
     */
    ArrayList<TMList> ArrayTMList;
    ArrayList<DelaerList> ArrayDealerList;
    ArrayList<DBMList> ArrayDBMList;
    ArrayList<AMList> ArrayAMList;
    LinearLayout ll_daily, ll_billing, ll_deliveries, ll_collection, ll_nextday;
    Spinner state_spinner, division_spinner;
    String state1, division1;
    /**
     * One adapter per drill-down level. All four end up on the same spinner_division view, each
     * setAdapter replacing the last, and each item listener reads its entries back from its own
     * adapter field.
     */
    DealerlistDropDownAdapter mDealerlistDropDownAdapter;
    DealerlistDropDownAdapterTM mDealerlistDropDownAdapterTM;
    DealerlistDropDownAdapterDBM mDealerlistDropDownAdapterDBM;
    DealerlistDropDownAdapterAM mDealerlistDropDownAdapterAM;
    StateDropDownAdaptor mStateDropDownAdaptor;
    DivisionDropDownAdaptor mDivisionDropDownAdaptor;
    /**
     * X-axis labels for the bar chart; setData takes label i modulo the array length, so six bars
     * use each label once.
     */
    public String[] mAllDiv = new String[]{
            "Div1",
            "Div2",
            "Div3",
            "Div4",
            "Div5",
            "Div6",
    };


    /**
     * Expanded state of each collapsible section, true at start because the sections begin shown.
     * The listeners set in GetBillingData, GetDeliveryData, GetCollectionData, InItNewScreen and
     * GetNextDayPlanData read billing_flag, collection_flag, deliveries_flag, daily_flag and
     * nextdayplan_flag respectively. Being fields, they keep a collapsed section collapsed across
     * reloads.
     */
    boolean billing_flag = true;
    /**
     * One highlight flag shared by every billing, delivery and collection row, unlike the per-row
     * flag of the daily rows, so a tap on any of those rows flips it for all of them.
     */
    boolean statusflag = true;
    boolean deliveries_flag = true;
    boolean collection_flag = true;
    boolean daily_flag = true;
    boolean nextdayplan_flag = true;
    // set on the first spinner callback so the initial selection is skipped
    boolean dbp_billing_flag = true;

    /**
     * Header arrow images that Animate_HeaderUpDownArrow rotates when their section collapses or
     * expands.
     */
    ImageView img_dailyheader, img_billingheader, img_deliveriesheader, img_collectionheader, img_nextdayplanheader;

    /**
     * Set by SetTabView_Data: tabLayout holds the six division tabs and vg its first child, whose
     * children are the tab views.
     */
    TabLayout tabLayout = null;
    ViewGroup vg = null;
    /**
     * Returns one shared instance held in a static field, so every call hands back the same
     * fragment. The data controllers are built with that static reference, which onCreateView
     * points at the instance whose view is being created, so results reach the shown screen.
     */
    public static DBPDashBoardFragment newInstance() {
        if(fragment == null)
            fragment = new DBPDashBoardFragment();
        return fragment;
    }

    /**
     * Pager adapter and pager built by SetTabView_Data and DashBoardTab_data; the adapter is sized
     * to the tab count.
     */
    DetailTabbedPagerAdapter adapter = null;
    ViewPager viewPager;

    /**
     * Passed as the first argument of every controller call: _Token to the user, daily and billing
     * controllers, and _Token1 to the delivery, collection and next-day controllers.
     */
    String _Token="",_Token1="";

    /**
     * Casts the host to DBPActivity, so attaching to any other activity throws ClassCastException,
     * then passes 1 to onSectionAttached on the instance that DBPActivity's newInstance returns.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DBPActivity mDBPActivity = (DBPActivity)activity;
        mDBPActivity.newInstance().onSectionAttached(1);
    }

    /**
     * Leaves menu handling to the superclass, so the role-based items built in onCreateOptionsMenu
     * trigger no action here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment; newInstance
     * calls it once and then reuses the result.
     */
    public DBPDashBoardFragment(){

    }
    @Override
    public void onDestroyView() {
        // Detaches the kept rootView from its parent, so it has no parent when a view is created
        // again.
        super.onDestroyView();
        if(rootView!=null) {
            ViewGroup parentViewGroup = (ViewGroup)rootView.getParent();
            if (parentViewGroup!= null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    /**
     * Inflates a fresh layout on each call and repoints the static fragment field at this
     * instance, so controllers created afterwards are handed whichever fragment owns the current
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {

        // Taken before any other work because every later method reads the user, context and
        // controller slots from it.
        g_apps = (gApps) getActivity().getApplication();
        fragment = this;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.dbp_dashboard_layout, container, false);
        return rootView;
    }

    /**
     * Runs after onCreateView, so rootView exists. The header view is found first because
     * NameInitializeUserWise writes to it. InItUI runs last; its back-button handler clears
     * containers that the section methods called by NameInitializeUserWise have already looked up.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dashBoardHeader=rootView.findViewById(R.id.dashBoardHeader);
        staticUtilsMethods.ApplyCustomFont_textView(dashBoardHeader,g_apps.m_context);
        NameInitializeUserWise();
        InItUI();
    }


    /**
     * Chooses the header prefix and the user type from loggedInUser.role_cd, then starts loading
     * for the user's own ref_code. For example, role_cd 3 shows "AM - " plus display_name, loads
     * the five sections with type 4 and fills the spinner with the TM list for that code. Role 1
     * only sets the header and loads nothing, and a role_cd outside 0 to 6 changes nothing at all.
     */
    private void NameInitializeUserWise(){

        if(g_apps.loggedInUser.role_cd==1){
            dashBoardHeader.setText("Dealer - "+g_apps.loggedInUser.display_name);
        }
        else if(g_apps.loggedInUser.role_cd==2){
            dashBoardHeader.setText("TM - "+g_apps.loggedInUser.display_name);
            int usercode=g_apps.loggedInUser.ref_code;
            // TM users load their sections as type 3, and the dealer list is fetched with the same
            // type.
            CallApiForDBPDashboard(usercode,3);
            CallApiForGetDealerNew(usercode,3);
        }
        else if(g_apps.loggedInUser.role_cd==3){
            dashBoardHeader.setText("AM - "+g_apps.loggedInUser.display_name);
            int usercode=g_apps.loggedInUser.ref_code;
            CallApiForDBPDashboard(usercode,4);
            CallApiForGetTM(usercode);

        }
        else if(g_apps.loggedInUser.role_cd==4 || g_apps.loggedInUser.role_cd==5){
            dashBoardHeader.setText("DBM - "+g_apps.loggedInUser.display_name);
            int usercode=g_apps.loggedInUser.ref_code;
            CallApiForDBPDashboard(usercode,5);
            CallApiForGetAM(usercode);

        }
        else if(g_apps.loggedInUser.role_cd==0 || g_apps.loggedInUser.role_cd==6){
            dashBoardHeader.setText("LeaderShip - "+g_apps.loggedInUser.display_name);
            int usercode=g_apps.loggedInUser.ref_code;
            CallApiForDBPDashboard(usercode,6);
            CallApiForGetDBM(usercode);
        }
    }

    /**
     * Loads all five sections for one code and type, each through its own method and controller
     * slot. Only the logged-in user's load goes through here; spinner picks call the five methods
     * directly.
     */
    private void CallApiForDBPDashboard(int usercode1, int roletype1) {
        InItNewScreen(usercode1,roletype1);
        GetBillingData(usercode1,roletype1);
        GetDeliveryData(usercode1,roletype1);
        GetCollectionData(usercode1,roletype1);
        GetNextDayPlanData(usercode1,roletype1);
    }

    /**
     * Rebuilds the menu from the master list that matches role_cd: an ALL item with id -1 first,
     * then one item per master entity, with its ref_code as the id. If the matching list is null,
     * or the role has no branch, the menu stays empty after clear. Roles 3, 4, 5, 0 and 6 all read
     * jdUserMasters.
     */
    @Override
    public void onCreateOptionsMenu(Menu m_menu, MenuInflater inflater) {
        try {
            // Cleared first so that repeated calls do not append a second copy of every item.
            m_menu.clear();

            if (g_apps.loggedInUser.role_cd == 1 && g_apps.dseMasters != null) {

                m_menu.add(0, -1, 0, "ALL");
                for (MastersEntity me : g_apps.dseMasters) {
                    // Items share group 0 and order 0, so they keep insertion order; two entities
                    // with the same ref_code produce two items with the same id.
                    m_menu.add(0, me.ref_code, 0, me.display_name);
                }

            }else if (g_apps.loggedInUser.role_cd == 2 && g_apps.dealerMasters != null) {

                m_menu.add(0, -1, 0, "ALL");
                for (MastersEntity me : g_apps.dealerMasters) {
                    m_menu.add(0, me.ref_code, 0, me.display_name);
                }

            }else if (g_apps.loggedInUser.role_cd == 3 && g_apps.jdUserMasters != null) {

                m_menu.add(0, -1, 0, "ALL");
                for (MastersEntity me : g_apps.jdUserMasters) {
                    m_menu.add(0, me.ref_code, 0, me.display_name);
                }

            }else if ((g_apps.loggedInUser.role_cd == 4 || g_apps.loggedInUser.role_cd == 5)
            && g_apps.jdUserMasters != null) {

                m_menu.add(0, -1, 0, "ALL");
                for (MastersEntity me : g_apps.jdUserMasters) {
                    m_menu.add(0, me.ref_code, 0, me.display_name);
                }

            }else if ((g_apps.loggedInUser.role_cd == 0 || g_apps.loggedInUser.role_cd == 6)
                    && g_apps.jdUserMasters != null) {

                m_menu.add(0, -1, 0, "ALL");
                for (MastersEntity me : g_apps.jdUserMasters) {
                    m_menu.add(0, me.ref_code, 0, me.display_name);
                }

            }
            // Asks the activity to rebuild its options menu once the items are added.
            getActivity().supportInvalidateOptionsMenu();


        } catch (Exception ex) {
            // Any exception is logged, and the menu keeps whatever items were added before it was
            // thrown.
            String log = "DashBoardFragment-onCreateOptionsMenu() " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Wires the period selector and the back button. The four period labels only change colours:
     * the tapped label gets #CEE0FA and the other three turn white, and no data is reloaded.
     */
    private void InItUI() {
        txt_mtd = (TextView) rootView.findViewById(R.id.txt_mtd);
        txt_week = (TextView) rootView.findViewById(R.id.txt_week);
        txt_last = (TextView) rootView.findViewById(R.id.txt_last);
        txt_planday = (TextView) rootView.findViewById(R.id.txt_planday);

        iv_back_state1=rootView.findViewById(R.id.iv_back_state1);
        // Returns to the logged-in user's own level: it empties all five section containers and
        // reruns NameInitializeUserWise, which refetches the sections and the spinner list for
        // loggedInUser.ref_code.
        iv_back_state1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ll_alldivstateviews.removeAllViews();
                ll_allstateviews.removeAllViews();
                ll_allstateviews1.removeAllViews();
                ll_allstateviews2.removeAllViews();
                ll_allstateviews3.removeAllViews();
                NameInitializeUserWise();


            }
        });

        staticUtilsMethods.ApplyCustomFont_textView(txt_mtd,g_apps.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_week,g_apps.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_last,g_apps.m_context);
        staticUtilsMethods.ApplyCustomFont_textView(txt_planday,g_apps.m_context);



        // Month-to-date starts highlighted. Text colour is set to black once here, and the click
        // handlers below change only backgrounds.
        txt_mtd.setBackgroundColor(Color.parseColor("#CEE0FA"));
        txt_mtd.setTextColor(Color.parseColor("#000000"));
        txt_week.setBackgroundColor(Color.parseColor("#ffffff"));
        txt_week.setTextColor(Color.parseColor("#000000"));
        txt_last.setBackgroundColor(Color.parseColor("#ffffff"));
        txt_last.setTextColor(Color.parseColor("#000000"));
        txt_planday.setBackgroundColor(Color.parseColor("#ffffff"));
        txt_planday.setTextColor(Color.parseColor("#000000"));

        txt_mtd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_mtd.setBackgroundColor(Color.parseColor("#CEE0FA"));
                txt_week.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_last.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_planday.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });

        txt_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_mtd.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_week.setBackgroundColor(Color.parseColor("#CEE0FA"));
                txt_last.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_planday.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });


        txt_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_mtd.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_week.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_last.setBackgroundColor(Color.parseColor("#CEE0FA"));
                txt_planday.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        });

        txt_planday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_mtd.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_week.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_last.setBackgroundColor(Color.parseColor("#ffffff"));
                txt_planday.setBackgroundColor(Color.parseColor("#CEE0FA"));

            }
        });
    }

    /**
     * Fills the spinner with DBM entries for userCode1, online through a new user controller or
     * offline from the cached DBM table via GetDBMList. Failures are logged, not thrown.
     */
    private void CallApiForGetDBM(int userCode1){
        try {

            // Every loader in this class branches on this check, so the same screen can show live
            // or cached data depending on connectivity at the moment of the call.
            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                // The controller slot on g_apps holds only the newest request's controller; this
                // step and the next replace whatever an earlier fetch stored there.
                if(g_apps.mDBP_User_Controller!=null)
                    g_apps.mDBP_User_Controller = null;

                g_apps.mDBP_User_Controller = new User_Controller(fragment, g_apps);
                g_apps.mDBP_User_Controller.SetgetDBMdata(_Token, userCode1);

            }else{
                // The offline path ignores userCode1: GetDBMList shows every row in the cached
                // table.
                GetDBMList();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Same pattern as CallApiForGetDBM one level down: AM entries for userCode1, or the cached AM
     * table when offline.
     */
    private void CallApiForGetAM(int userCode1){
        try {

            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_User_Controller!=null)
                    g_apps.mDBP_User_Controller = null;

                g_apps.mDBP_User_Controller = new User_Controller(fragment, g_apps);
                g_apps.mDBP_User_Controller.SetgetAMdata(_Token, userCode1);

            }else{
                GetAMList();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Reads the cached AM table, prepends a "Select AM" placeholder with m_sys_cd 0 and binds the
     * list to spinner_division with a listener that drills into the chosen AM. An empty or null
     * table leaves the spinner's previous adapter and listener in place.
     */
    public void GetAMList() {
        try {
            DB_GetDelaerlist mDB_GetDelaerlist = new DB_GetDelaerlist(g_apps.m_context);
            mDB_GetDelaerlist.CheckAndCreateTablesAM();
            ArrayAMList = mDB_GetDelaerlist.SelectRecordsAM();

            if (ArrayAMList != null && ArrayAMList.size() != 0) {
                ArrayList<AMList> mArrayAMList = new ArrayList();
                AMList mAMList = null;

                // The placeholder at index 0 shifts every cached row up by one: with three cached
                // AMs the adapter list has four entries, and cached element k sits at position
                // k+1.
                mAMList = new AMList();
                mAMList.m_sys_cd = 0;
                mAMList.m_dlr_location_nm = "";
                mAMList.m_dlr_nm = "Select AM";
                mAMList.f_sap_cd = "";
                mArrayAMList.add(mAMList);

                // Copies the four fields into new objects, so the adapter list shares no elements
                // with ArrayAMList.
                for (int i = 0; i < ArrayAMList.size(); i++) {
                    mAMList = new AMList();
                    mAMList.m_sys_cd = ArrayAMList.get(i).m_sys_cd;
                    mAMList.m_dlr_location_nm = ArrayAMList.get(i).m_dlr_location_nm;
                    mAMList.m_dlr_nm = ArrayAMList.get(i).m_dlr_nm;
                    mAMList.f_sap_cd = ArrayAMList.get(i).f_sap_cd;
                    mArrayAMList.add(mAMList);
                }
                // The same spinner view serves every level; setting this adapter and listener
                // replaces those of the previous level.
                Spinner division = (Spinner) rootView.findViewById(R.id.spinner_division);
                mDealerlistDropDownAdapterAM = new DealerlistDropDownAdapterAM(getActivity().getApplicationContext(), R.layout.spinner_rows, mArrayAMList);
                mDealerlistDropDownAdapterAM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division.setAdapter(mDealerlistDropDownAdapterAM);
                division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, int i, long l) {
                        // Only the very first callback seen by any of the four spinner listeners
                        // lands here, because dbp_billing_flag is one field they share and nothing
                        // sets it back to true. Here the header becomes DBM plus the logged-in
                        // user's display_name.
                        if(dbp_billing_flag){
                            dbp_billing_flag=false;
                            dashBoardHeader.setText("DBM - "+g_apps.loggedInUser.display_name);
                        }else {
                            // Position 0 is the placeholder, so selecting it, including when the
                            // spinner reports it by itself, loads nothing.
                            if(i!=0) {
                                AMList mAMList1 = mDealerlistDropDownAdapterAM.GetValueAtIndex(i);
                                int refCode = mAMList1.m_sys_cd;
                                String dlrName = mAMList1.m_dlr_nm;
                                dashBoardHeader.setText("AM - " + dlrName);

                                // Drills one level down: the TM list for this AM replaces the
                                // spinner contents, and the five sections reload as type 4, the
                                // same type an AM login uses.
                                CallApiForGetTM(refCode);
                                GetBillingData(refCode, 4);
                                GetDeliveryData(refCode, 4);
                                GetCollectionData(refCode, 4);
                                InItNewScreen(refCode, 4);
                                GetNextDayPlanData(refCode, 4);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Fetches TM entries for userCode1 online, or falls back to the cached TM table offline.
     */
    private void CallApiForGetTM(int userCode1){
        try {

            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_User_Controller!=null)
                    g_apps.mDBP_User_Controller = null;

                g_apps.mDBP_User_Controller = new User_Controller(fragment, g_apps);
                g_apps.mDBP_User_Controller.SetgetTMdata(_Token, userCode1);

            }else{
                GetTMlist();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Builds the TM level of the spinner the same way as GetAMList, with a "Select TM"
     * placeholder; its first-callback branch leaves the header unchanged.
     */
    public void GetTMlist() {
        try {
            DB_GetDelaerlist mDB_GetDelaerlist = new DB_GetDelaerlist(g_apps.m_context);
            mDB_GetDelaerlist.CheckAndCreateTables_TM();
            ArrayTMList = mDB_GetDelaerlist.SelectRecords_TM();

            if (ArrayTMList != null && ArrayTMList.size() != 0) {

                ArrayList<TMList> mArrayTMList = new ArrayList();

                TMList mTMList = null;
                mTMList = new TMList();
                mTMList.m_sys_cd = 0;
                mTMList.m_dlr_location_nm = "";
                mTMList.m_dlr_nm = "Select TM";
                mTMList.f_sap_cd = "";
                mArrayTMList.add(mTMList);

                for (int i = 0; i < ArrayTMList.size(); i++) {
                    mTMList = new TMList();
                    mTMList.m_sys_cd = ArrayTMList.get(i).m_sys_cd;
                    mTMList.m_dlr_location_nm = ArrayTMList.get(i).m_dlr_location_nm;
                    mTMList.m_dlr_nm = ArrayTMList.get(i).m_dlr_nm;
                    mTMList.f_sap_cd = ArrayTMList.get(i).f_sap_cd;
                    mArrayTMList.add(mTMList);
                }
                Spinner division = (Spinner) rootView.findViewById(R.id.spinner_division);
                mDealerlistDropDownAdapterTM = new DealerlistDropDownAdapterTM(getActivity().getApplicationContext(), R.layout.spinner_rows, mArrayTMList);
                mDealerlistDropDownAdapterTM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division.setAdapter(mDealerlistDropDownAdapterTM);
                division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, int i, long l) {
                        if(dbp_billing_flag){
                            dbp_billing_flag=false;
                        }else {
                        // A TM pick loads the dealer list for that TM with type 3 and reloads the
                        // five sections as type 3.
                        if(i!=0) {
                            TMList mTMList1 = mDealerlistDropDownAdapterTM.GetValueAtIndex(i);
                            int refCode = mTMList1.m_sys_cd;
                            String dlrName = mTMList1.m_dlr_nm;
                            dashBoardHeader.setText("TM - " + dlrName);
                            CallApiForGetDealerNew(refCode, 3);
                            GetBillingData(refCode, 3);
                            GetDeliveryData(refCode, 3);
                            GetCollectionData(refCode, 3);
                            InItNewScreen(refCode, 3);
                            GetNextDayPlanData(refCode, 3);
                        }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Fetches the dealer list for userCode1 and passes usertype1 through to the controller;
     * offline it falls back to the cached dealer table, ignoring both arguments.
     */
    private void CallApiForGetDealerNew(int userCode1, int usertype1){
        try {

            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_User_Controller!=null)
                    g_apps.mDBP_User_Controller = null;

                g_apps.mDBP_User_Controller = new User_Controller(fragment, g_apps);
                g_apps.mDBP_User_Controller.SetgetNewDealerdata(_Token, userCode1,usertype1);

            }else{
                GetDealerlist();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Bottom spinner level: a "Select Dealer" placeholder plus the cached dealers. Selecting a
     * dealer only reloads the sections, because there is no level below.
     */
    public void GetDealerlist() {
        try {
            DB_GetDelaerlist mDB_GetDelaerlist = new DB_GetDelaerlist(g_apps.m_context);
            mDB_GetDelaerlist.CheckAndCreateTablesDrole();
            ArrayDealerList = mDB_GetDelaerlist.SelectRecords_Drole();

            if (ArrayDealerList != null && ArrayDealerList.size() != 0) {
                ArrayList<DelaerList> mArrayDealerList = new ArrayList();

                DelaerList mDelaerList = null;
                mDelaerList = new DelaerList();
                mDelaerList.m_sys_cd = 0;
                mDelaerList.m_dlr_location_nm = "";
                mDelaerList.m_dlr_nm = "Select Dealer";
                mDelaerList.f_sap_cd = "";
                mArrayDealerList.add(mDelaerList);

                for (int i = 0; i < ArrayDealerList.size(); i++) {
                    mDelaerList = new DelaerList();
                    mDelaerList.m_sys_cd = ArrayDealerList.get(i).m_sys_cd;
                    mDelaerList.m_dlr_location_nm = ArrayDealerList.get(i).m_dlr_location_nm;
                    mDelaerList.m_dlr_nm = ArrayDealerList.get(i).m_dlr_nm;
                    mDelaerList.f_sap_cd = ArrayDealerList.get(i).f_sap_cd;
                    mArrayDealerList.add(mDelaerList);
                }
                Spinner division = (Spinner) rootView.findViewById(R.id.spinner_division);
                mDealerlistDropDownAdapter = new DealerlistDropDownAdapter(getActivity().getApplicationContext(), R.layout.spinner_rows, mArrayDealerList);
                mDealerlistDropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division.setAdapter(mDealerlistDropDownAdapter);
                division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, int i, long l) {
                        // The first callback resets the header to TM plus the logged-in user's
                        // display_name instead of loading anything.
                        if(dbp_billing_flag){
                            dbp_billing_flag=false;
                            dashBoardHeader.setText("TM - "+g_apps.loggedInUser.display_name);
                        }else {
                          if(i!=0) {
                              DelaerList mDelaerList1 = mDealerlistDropDownAdapter.GetValueAtIndex(i);
                              int refCode = mDelaerList1.m_sys_cd;
                              String dlrName = mDelaerList1.m_dlr_nm;
                              dashBoardHeader.setText("Dealer - " + dlrName);
                              // Dealers load as type 2, one below the TM's 3.
                              GetBillingData(refCode, 2);
                              GetDeliveryData(refCode, 2);
                              GetCollectionData(refCode, 2);
                              InItNewScreen(refCode, 2);
                              GetNextDayPlanData(refCode, 2);
                          }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Daily section loader: clears the state rows, rewires the header toggle and fetches daily
     * figures online or from the cache. The listener is set again on every call and replaces the
     * previous one, while daily_flag keeps the collapsed or expanded state across reloads.
     */
    public void InItNewScreen(int usercode,int usertype) {
        ll_alldivstateviews = (LinearLayout) rootView.findViewById(R.id.ll_alldivstateviews);
        img_dailyheader = (ImageView) rootView.findViewById(R.id.img_dailyheader);
        ll_daily = (LinearLayout) rootView.findViewById(R.id.ll_daily);
        ll_dailyview = (LinearLayout) rootView.findViewById(R.id.ll_dailyview);
        // Old rows must go before loading, because getsetDailyData only appends.
        ll_alldivstateviews.removeAllViews();
        ll_daily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // True means shown. The first tap hides the rows and the column header strip and
                // turns the arrow from 0 to 180 degrees; the next tap shows them and turns it
                // back.
                if (daily_flag == true) {
                    daily_flag = false;
                    ll_alldivstateviews.setVisibility(View.GONE);
                    ll_dailyview.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(1, true, img_dailyheader);

                } else {
                    daily_flag = true;
                    ll_alldivstateviews.setVisibility(View.VISIBLE);
                    ll_dailyview.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(1, false, img_dailyheader);

                }

            }
        });

        try {

            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_Daily_Controller!=null)
                    g_apps.mDBP_Daily_Controller = null;

                // The controller receives the static fragment field, which onCreateView set to the
                // instance that owns the current view.
                g_apps.mDBP_Daily_Controller = new Daily_Controller(fragment, g_apps);
                g_apps.mDBP_Daily_Controller.SetgetDailydata(_Token,usercode ,usertype);

            }else{
                // The offline branch reads the daily cache; usercode and usertype play no part
                // there.
                GetDailyData();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }


    }

    /**
     * Copies the cached daily rows (state name plus plan and actual for billing, collection and
     * delivery) and renders them. A null or empty cache renders nothing and leaves the container
     * as it was cleared.
     */
    public void GetDailyData() {
        try {
            DBP_GetDayData mDB_GetDaydata = new DBP_GetDayData(g_apps.m_context);
            mDB_GetDaydata.CheckAndCreateTables();
            arrayList = mDB_GetDaydata.SelectRecords_();

            if (arrayList != null && arrayList.size() != 0) {
                ArrayList<DBP_Daily> mArrayData = new ArrayList();

                for (int i = 0; i < arrayList.size(); i++) {
                    DBP_Daily mDBPData = new DBP_Daily();
                    mDBPData.state_nm = arrayList.get(i).state_nm;
                    mDBPData.tplan_billing = arrayList.get(i).tplan_billing;
                    mDBPData.tactual_billing = arrayList.get(i).tactual_billing;
                    mDBPData.tplan_collect = arrayList.get(i).tplan_collect;
                    mDBPData.tactual_collect = arrayList.get(i).tactual_collect;
                    mDBPData.tplan_delivery = arrayList.get(i).tplan_delivery;
                    mDBPData.tactual_delivery = arrayList.get(i).tactual_delivery;
                    mArrayData.add(mDBPData);


                }

                // Holds whenever the cache had rows, since every cached row is copied.
                if(mArrayData.size()!=0){
                    getsetDailyData(mArrayData);

                }
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Appends one statewise_data_layout row per record to ll_alldivstateviews without clearing it,
     * so two calls without a clear in between show each state twice. Values are built by string
     * concatenation, so a null field appears as the text null.
     */
    public void getsetDailyData(ArrayList<DBP_Daily> mDBPList){
        ll_alldivstateviews = (LinearLayout) rootView.findViewById(R.id.ll_alldivstateviews);
         for (int i=0; i<mDBPList.size(); i++){
             LayoutInflater l1 = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             // Inflated without a parent and added to the container below; each row owns its seven
             // TextViews, and the row's click listener captures them.
             View mView1 = l1.inflate(R.layout.statewise_data_layout, null);
             final TextView txt_state = (TextView) mView1.findViewById(R.id.txt_state);
             final TextView txt_bi_plan = (TextView) mView1.findViewById(R.id.txt_bi_plan);
             final TextView txt_bi_act = (TextView) mView1.findViewById(R.id.txt_bi_act);
             final TextView txt_del_plan = (TextView) mView1.findViewById(R.id.txt_del_plan);
             final TextView txt_del_act = (TextView) mView1.findViewById(R.id.txt_del_act);
             final TextView txt_col_plan = (TextView) mView1.findViewById(R.id.txt_col_plan);
             final TextView txt_col_act = (TextView) mView1.findViewById(R.id.txt_col_act);

             txt_state.setText(""+mDBPList.get(i).state_nm);
             txt_bi_plan.setText(""+mDBPList.get(i).tplan_billing);
             txt_bi_act.setText(""+mDBPList.get(i).tactual_billing);
             txt_del_plan.setText(""+mDBPList.get(i).tplan_delivery);
             txt_del_act.setText(""+mDBPList.get(i).tactual_delivery);
             txt_col_plan.setText(""+mDBPList.get(i).tplan_collect);
             txt_col_act.setText(""+mDBPList.get(i).tactual_collect);
             // Tapping the state name toggles highlighting on that row only. The on/off state is
             // kept per row in rowflag.
             final boolean[] rowflag = {true};
             txt_state.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // A row starts with rowflag true, so the first tap turns the state name
                      // white and removes the cell backgrounds. The second tap shows a toast with
                      // the state name, turns the name black and paints the six cells cyan.
                      if(rowflag[0]==true){
                          rowflag[0]=false;
                          txt_state.setTextColor(0xFFFFFFFF);
                          txt_bi_plan.setBackgroundResource(0);
                          txt_bi_act.setBackgroundResource(0);
                          txt_del_plan.setBackgroundResource(0);
                          txt_del_act.setBackgroundResource(0);
                          txt_col_plan.setBackgroundResource(0);
                          txt_col_act.setBackgroundResource(0);

                      }else {
                          rowflag[0]=true;
                          String txt1 = txt_state.getText().toString();
                          Toast.makeText(getActivity(), ""+txt1, Toast.LENGTH_LONG).show();
                          txt_state.setTextColor(0xFF000000);
                          txt_bi_act.setBackgroundColor(0xFF00FFFF);
                          txt_bi_plan.setBackgroundColor(0xFF00FFFF);
                          txt_del_plan.setBackgroundColor(0xFF00FFFF);
                          txt_del_act.setBackgroundColor(0xFF00FFFF);
                          txt_col_plan.setBackgroundColor(0xFF00FFFF);
                          txt_col_act.setBackgroundColor(0xFF00FFFF);

                      }

                  }
              });
             ll_alldivstateviews.addView(mView1);
             ll_alldivstateviews.invalidate();
         }
    }

    /**
     * Billing section loader, with the same shape as InItNewScreen: clear ll_allstateviews, rewire
     * the header toggle on billing_flag, then fetch online or read the billing cache.
     */
    private void GetBillingData(int usercode,int usertype){
        ll_allstateviews = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews);
        img_billingheader = (ImageView) rootView.findViewById(R.id.img_billingheader);
        ll_billing = (LinearLayout) rootView.findViewById(R.id.ll_billing);
        ll_view_billing = (LinearLayout) rootView.findViewById(R.id.ll_view_billing);
        ll_allstateviews.removeAllViews();
        ll_billing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (billing_flag == true) {
                    billing_flag = false;
                    ll_allstateviews.setVisibility(View.GONE);
                    ll_view_billing.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(1, true, img_billingheader);

                } else {
                    billing_flag = true;
                    ll_allstateviews.setVisibility(View.VISIBLE);
                    ll_view_billing.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(1, false, img_billingheader);

                }

            }
        });

        try {
            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_Billing_Controller!=null)
                    g_apps.mDBP_Billing_Controller = null;

                g_apps.mDBP_Billing_Controller = new Billing_Controller(fragment, g_apps);
                g_apps.mDBP_Billing_Controller.SetgetBillingdata(_Token,usercode ,usertype);

            }else{
                GetofflineBillingData();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Copies the state name and the three billing figures from the cache, and renders them when at
     * least one row exists.
     */
    public void GetofflineBillingData() {
        try {
            DB_GetBillingdata mDB_GetBillingdata = new DB_GetBillingdata(g_apps.m_context);
            mDB_GetBillingdata.CheckAndCreateTables();
            arrayListbilling = mDB_GetBillingdata.SelectRecords_();

            if (arrayListbilling != null && arrayListbilling.size() != 0) {
                ArrayList<DBP_Billing> mArrayData = new ArrayList();

                for (int i = 0; i < arrayListbilling.size(); i++) {
                    DBP_Billing mDBPData = new DBP_Billing();
                    mDBPData.state_nm = arrayListbilling.get(i).state_nm;
                    mDBPData.bplan_billing = arrayListbilling.get(i).bplan_billing;
                    mDBPData.bmtd_billing = arrayListbilling.get(i).bmtd_billing;
                    mDBPData.bachiv_billing = arrayListbilling.get(i).bachiv_billing;


                    mArrayData.add(mDBPData);


                }

                if(mArrayData.size()!=0){
                    getsetBillingData(mArrayData);

                }
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Appends one billinglayout row per record to ll_allstateviews; it does not clear the
     * container, because GetBillingData does that first.
     */
    private void getsetBillingData(ArrayList<DBP_Billing> mDBBList){
        ll_allstateviews = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews);
        for (int i=0; i<mDBBList.size(); i++){
            LayoutInflater l1 = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView1 = l1.inflate(R.layout.billinglayout, null);
            final TextView txt_state = (TextView) mView1.findViewById(R.id.txt_bil_div);
            final TextView txt_bi_plan = (TextView) mView1.findViewById(R.id.txt_biling_plan);
            final TextView txt_bi_act = (TextView) mView1.findViewById(R.id.txt_mtd_plan);
            final TextView txt_del_plan = (TextView) mView1.findViewById(R.id.txt_ache_plan);


            txt_state.setText(""+mDBBList.get(i).state_nm);
            // An empty plan value shows as a dash. "".equals returns false for null, so a null
            // plan prints as null rather than a dash. Example: "" shows -, "500" shows 500.
            if("".equals(mDBBList.get(i).bplan_billing)){
                txt_bi_plan.setText("-");
            }else{
                txt_bi_plan.setText(""+mDBBList.get(i).bplan_billing);
            }

            txt_bi_act.setText(""+mDBBList.get(i).bmtd_billing);
            txt_del_plan.setText(""+mDBBList.get(i).bachiv_billing);

            txt_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All billing, delivery and collection rows share statusflag. Example: tapping
                    // row A flips it from true to false and whitens A's name. Tapping row B next
                    // flips it back, toasts B's name and paints B's cells cyan, while A stays
                    // white.
                    if(statusflag==true){
                        statusflag=false;
                        txt_state.setTextColor(0xFFFFFFFF);
                        txt_bi_plan.setBackgroundResource(0);
                        txt_bi_act.setBackgroundResource(0);
                        txt_del_plan.setBackgroundResource(0);


                    }else {
                        statusflag=true;
                        String txt1 = txt_state.getText().toString();
                        Toast.makeText(getActivity(), ""+txt1, Toast.LENGTH_LONG).show();
                        txt_state.setTextColor(0xFF000000);
                        txt_bi_act.setBackgroundColor(0xFF00FFFF);
                        txt_bi_plan.setBackgroundColor(0xFF00FFFF);
                        txt_del_plan.setBackgroundColor(0xFF00FFFF);

                    }

                }
            });
            ll_allstateviews.addView(mView1);
            ll_allstateviews.invalidate();
        }
    }

    /**
     * Delivery section loader. Its header toggle keeps its state in collection_flag, and online
     * requests go through the delivery controller with _Token1.
     */
    private void GetDeliveryData(int usercode,int usertype){
        ll_allstateviews1 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews1);
        img_deliveriesheader = (ImageView) rootView.findViewById(R.id.img_deliveriesheader);
        ll_deliveries = (LinearLayout) rootView.findViewById(R.id.ll_deliveries);
        ll_view_deliveries = (LinearLayout) rootView.findViewById(R.id.ll_view_deliveries);
        ll_allstateviews1.removeAllViews();
        ll_deliveries.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (collection_flag == true) {
                    collection_flag = false;
                    ll_allstateviews1.setVisibility(View.GONE);
                    ll_view_deliveries.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(1, true, img_deliveriesheader);

                } else {
                    collection_flag = true;
                    ll_allstateviews1.setVisibility(View.VISIBLE);
                    ll_view_deliveries.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(1, false, img_deliveriesheader);

                }

            }
        });

        try {


            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_Delivery_Controller!=null)
                    g_apps.mDBP_Delivery_Controller = null;

                g_apps.mDBP_Delivery_Controller = new Delivery_Controller(fragment, g_apps);
                g_apps.mDBP_Delivery_Controller.Setgetdeliverydata(_Token1,usercode ,usertype);

            }else{
                GetDeliveryofflinedata();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Copies the state name and the five delivery figures from the cache, and renders them when
     * any row exists.
     */
    public void GetDeliveryofflinedata() {
        try {
            DBP_GetDeliveryData mDB_GetDeliverydata = new DBP_GetDeliveryData(g_apps.m_context);
            mDB_GetDeliverydata.CheckAndCreateTables();
            arrayListdelivery = mDB_GetDeliverydata.SelectRecords_();

            if (arrayListdelivery != null && arrayListdelivery.size() != 0) {
                ArrayList<DBP_Delivery> mArrayData = new ArrayList();

                for (int i = 0; i < arrayListdelivery.size(); i++) {
                    DBP_Delivery mDDList = new DBP_Delivery();
                    mDDList.state_nm = arrayListdelivery.get(i).state_nm;
                    mDDList.dplan_delivery = arrayListdelivery.get(i).dplan_delivery;
                    mDDList.dmtd_delivery = arrayListdelivery.get(i).dmtd_delivery;
                    mDDList.dachiv_delivery = arrayListdelivery.get(i).dachiv_delivery;
                    mDDList.hot_Deliveries = arrayListdelivery.get(i).hot_Deliveries;
                    mDDList.booking_Delivery = arrayListdelivery.get(i).booking_Delivery;

                    mArrayData.add(mDDList);


                }

                if(mArrayData.size()!=0){
                    getsetDeliveryOfflineData(mArrayData);

                }
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Appends one deliverylayout row per record with six values, including the booking and hot
     * figures; clearing is left to GetDeliveryData.
     */
    private void getsetDeliveryOfflineData(ArrayList<DBP_Delivery> mDBBList) {
        ll_allstateviews1 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews1);
        for (int i = 0; i < mDBBList.size(); i++) {
            LayoutInflater l1 = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView1 = l1.inflate(R.layout.deliverylayout, null);
            final TextView txt_state = (TextView) mView1.findViewById(R.id.txt_deli_div);
            final TextView txt_bi_plan = (TextView) mView1.findViewById(R.id.txt_deli_plan);
            final TextView txt_bi_act = (TextView) mView1.findViewById(R.id.txt_deli_mtd_plan);
            final TextView txt_del_plan = (TextView) mView1.findViewById(R.id.txt_deli_ache_plan);
            final TextView txt_deli_booking = (TextView) mView1.findViewById(R.id.txt_deli_booking);
            final TextView txt_deli_hot = (TextView) mView1.findViewById(R.id.txt_deli_hot);

            txt_state.setText("" + mDBBList.get(i).state_nm);
            txt_bi_plan.setText("" + mDBBList.get(i).dplan_delivery);
            txt_bi_act.setText("" + mDBBList.get(i).dmtd_delivery);
            txt_del_plan.setText("" + mDBBList.get(i).dachiv_delivery);
            txt_deli_booking.setText("" + mDBBList.get(i).booking_Delivery);
            txt_deli_hot.setText("" + mDBBList.get(i).hot_Deliveries);

            txt_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the shared statusflag, so its highlight toggling interleaves with the
                    // billing and collection rows; it acts on all five value cells.
                    if (statusflag == true) {
                        statusflag = false;
                        txt_state.setTextColor(0xFFFFFFFF);
                        txt_bi_act.setBackgroundResource(0);
                        txt_bi_plan.setBackgroundResource(0);
                        txt_del_plan.setBackgroundResource(0);
                        txt_deli_booking.setBackgroundResource(0);
                        txt_deli_hot.setBackgroundResource(0);


                    } else {
                        statusflag = true;
                        String txt1 = txt_state.getText().toString();
                        Toast.makeText(getActivity(), "" + txt1, Toast.LENGTH_LONG).show();
                        txt_state.setTextColor(0xFF000000);
                        txt_bi_act.setBackgroundColor(0xFF00FFFF);
                        txt_bi_plan.setBackgroundColor(0xFF00FFFF);
                        txt_del_plan.setBackgroundColor(0xFF00FFFF);
                        txt_deli_booking.setBackgroundColor(0xFF00FFFF);
                        txt_deli_hot.setBackgroundColor(0xFF00FFFF);

                    }

                }
            });
            ll_allstateviews1.addView(mView1);
            ll_allstateviews1.invalidate();
        }
    }

    /**
     * Collection section loader. Its header toggle keeps its state in deliveries_flag, and online
     * requests use the collection controller with _Token1.
     */
    private void GetCollectionData(int usercode,int usertype){
        ll_allstateviews2 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews2);
        img_collectionheader = (ImageView) rootView.findViewById(R.id.img_collectionheader);
        ll_collection = (LinearLayout) rootView.findViewById(R.id.ll_collection);
        ll_view_collection = (LinearLayout) rootView.findViewById(R.id.ll_view_collection);
        ll_allstateviews2.removeAllViews();
        ll_collection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (deliveries_flag == true) {
                    deliveries_flag = false;
                    ll_allstateviews2.setVisibility(View.GONE);
                    ll_view_collection.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(1, true, img_collectionheader);

                } else {
                    deliveries_flag = true;
                    ll_allstateviews2.setVisibility(View.VISIBLE);
                    ll_view_collection.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(1, false, img_collectionheader);

                }

            }
        });

        try {


            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_Collection_Controller!=null)
                    g_apps.mDBP_Collection_Controller = null;

                g_apps.mDBP_Collection_Controller = new Collection_Controller(fragment, g_apps);
                g_apps.mDBP_Collection_Controller.Setgetcollectiongdata(_Token1,usercode ,usertype);

            }else{
                GetOfflinecollectonData();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Copies the state name and the three collection figures from the cache, and renders them if
     * any exist.
     */
    public void GetOfflinecollectonData() {
        try {
            DBP_GetCollectionData mDB_GetCollectiondata = new DBP_GetCollectionData(g_apps.m_context);
            mDB_GetCollectiondata.CheckAndCreateTables();
            arrayListcollection = mDB_GetCollectiondata.SelectRecords_();

            if (arrayListcollection != null && arrayListcollection.size() != 0) {
                ArrayList<DBP_Collection> mArrayData = new ArrayList();

                for (int i = 0; i < arrayListcollection.size(); i++) {
                    DBP_Collection mCollection = new DBP_Collection();
                    mCollection.state_nm = arrayListcollection.get(i).state_nm;
                    mCollection.cplan_collection = arrayListcollection.get(i).cplan_collection;
                    mCollection.cmtd_collection = arrayListcollection.get(i).cmtd_collection;
                    mCollection.cachiv_collection = arrayListcollection.get(i).cachiv_collection;
                    mArrayData.add(mCollection);


                }

                if(mArrayData.size()!=0){
                    getsetCollectionDataoffline(mArrayData);

                }
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Appends one collectionlayout row per record to ll_allstateviews2; tapping a row uses the
     * shared statusflag, as the billing rows do.
     */
    private void getsetCollectionDataoffline(ArrayList<DBP_Collection> mDBBList){
        ll_allstateviews2 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews2);
        for (int i=0; i<mDBBList.size(); i++){
            LayoutInflater l1 = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView1 = l1.inflate(R.layout.collectionlayout, null);
            final TextView txt_state = (TextView) mView1.findViewById(R.id.txt_coll_div);
            final TextView txt_bi_plan = (TextView) mView1.findViewById(R.id.txt_coll_plan);
            final TextView txt_bi_act = (TextView) mView1.findViewById(R.id.txt_coll_mtd_plan);
            final TextView txt_del_plan = (TextView) mView1.findViewById(R.id.txt_coll_ache_plan);


            txt_state.setText(""+mDBBList.get(i).state_nm);
            txt_bi_plan.setText(""+mDBBList.get(i).cplan_collection);
            txt_bi_act.setText(""+mDBBList.get(i).cmtd_collection);
            txt_del_plan.setText(""+mDBBList.get(i).cachiv_collection);


            txt_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(statusflag==true){
                        statusflag=false;
                        txt_state.setTextColor(0xFFFFFFFF);
                        txt_bi_plan.setBackgroundResource(0);
                        txt_bi_act.setBackgroundResource(0);
                        txt_del_plan.setBackgroundResource(0);


                    }else {
                        statusflag=true;
                        String txt1 = txt_state.getText().toString();
                        Toast.makeText(getActivity(), ""+txt1, Toast.LENGTH_LONG).show();
                        txt_state.setTextColor(0xFF000000);
                        txt_bi_act.setBackgroundColor(0xFF00FFFF);
                        txt_bi_plan.setBackgroundColor(0xFF00FFFF);
                        txt_del_plan.setBackgroundColor(0xFF00FFFF);

                    }

                }
            });
            ll_allstateviews2.addView(mView1);
            ll_allstateviews2.invalidate();
        }
    }

    /**
     * Next-day plan loader: clears ll_allstateviews3, rewires its header toggle on
     * nextdayplan_flag, then fetches online or reads the cache.
     */
    private void GetNextDayPlanData(int usercode,int usertype){
        ll_allstateviews3 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews3);
        img_nextdayplanheader = (ImageView) rootView.findViewById(R.id.img_nextdayplanheader);
        ll_nextday = (LinearLayout) rootView.findViewById(R.id.ll_nextday);
        ll_view_nextdayplan = (LinearLayout) rootView.findViewById(R.id.ll_view_nextdayplan);

        ll_allstateviews3.removeAllViews();

        ll_nextday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (nextdayplan_flag == true) {
                    nextdayplan_flag = false;
                    ll_allstateviews3.setVisibility(View.GONE);
                    ll_view_nextdayplan.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(1, true, img_nextdayplanheader);

                } else {
                    nextdayplan_flag = true;
                    ll_allstateviews3.setVisibility(View.VISIBLE);
                    ll_view_nextdayplan.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(1, false, img_nextdayplanheader);

                }

            }
        });

        try {

            if(staticUtilsMethods.IsNetworkConnected(g_apps.m_context)) {

                if(g_apps.mDBP_NextDayPlan_Controller!=null)
                    g_apps.mDBP_NextDayPlan_Controller = null;

                g_apps.mDBP_NextDayPlan_Controller = new NextDayPlan_Controller(fragment, g_apps);
                g_apps.mDBP_NextDayPlan_Controller.SetgetNextdaydata(_Token1,usercode ,usertype);

            }else{
                GetNextDayOfflineData();
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment InItUISpinner - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Copies the nine next-day fields of each cached row; these rows carry no state name.
     */
    public void GetNextDayOfflineData() {
        try {
            DBP_GetNextDayData mDB_GetNextDayData = new DBP_GetNextDayData(g_apps.m_context);
            mDB_GetNextDayData.CheckAndCreateTables();
            arrayListNextDay = mDB_GetNextDayData.SelectRecords_();

            if (arrayListNextDay != null && arrayListNextDay.size() != 0) {
                ArrayList<DBP_NextDay> mArrayData = new ArrayList();

                for (int i = 0; i < arrayListNextDay.size(); i++) {
                    DBP_NextDay mNextData = new DBP_NextDay();
                    mNextData.pt_b = arrayListNextDay.get(i).pt_b;
                    mNextData.pt_c = arrayListNextDay.get(i).pt_c;
                    mNextData.pt_d= arrayListNextDay.get(i).pt_d;
                    mNextData.at_b = arrayListNextDay.get(i).at_b;
                    mNextData.at_c = arrayListNextDay.get(i).at_c;
                    mNextData.at_d= arrayListNextDay.get(i).at_d;
                    mNextData.nd_b = arrayListNextDay.get(i).nd_b;
                    mNextData.nd_c = arrayListNextDay.get(i).nd_c;
                    mNextData.nd_d= arrayListNextDay.get(i).nd_d;

                    mArrayData.add(mNextData);


                }

                if(mArrayData.size()!=0){
                    getsetNextDayofflineData(mArrayData);

                }
            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

    /**
     * Lays each record out as a three-by-three grid. The _b fields fill the billing views, the _c
     * fields the collection views and the _d fields the delivery views, with pt_, at_ and nd_
     * going to the todayplan, actualtodayplan and nextdayplan views respectively. These rows have
     * no tap handling.
     */
    private void getsetNextDayofflineData(ArrayList<DBP_NextDay> mDBBList){
        ll_allstateviews3 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews3);
        for (int i = 0; i < mDBBList.size(); i++) {
            LayoutInflater l1 = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView1 = l1.inflate(R.layout.nextdayplan, null);
            final TextView txt_state = (TextView) mView1.findViewById(R.id.txt_billing_todayplan);
            final TextView txt_bi_plan = (TextView) mView1.findViewById(R.id.txt_billing_actualtodayplan);
            final TextView txt_bi_act = (TextView) mView1.findViewById(R.id.txt_billing_nextdayplan);
            final TextView txt_del_plan = (TextView) mView1.findViewById(R.id.txt_collection_todayplan);
            final TextView txt_deli_booking = (TextView) mView1.findViewById(R.id.txt_collection_actualtodayplan);
            final TextView txt_deli_hot = (TextView) mView1.findViewById(R.id.txt_collection_nextdayplan);
            final TextView txt_deli_1 = (TextView) mView1.findViewById(R.id.txt_delivery_todayplan);
            final TextView txt_deli_2 = (TextView) mView1.findViewById(R.id.txt_delivery_actualtodayplan);
            final TextView txt_deli_3 = (TextView) mView1.findViewById(R.id.txt_delivery_nextdayplan);

            txt_state.setText("" + mDBBList.get(i).pt_b);
            txt_bi_plan.setText("" + mDBBList.get(i).at_b);
            txt_bi_act.setText("" + mDBBList.get(i).nd_b);
            txt_del_plan.setText("" + mDBBList.get(i).pt_c);
            txt_deli_booking.setText("" + mDBBList.get(i).at_c);
            txt_deli_hot.setText("" + mDBBList.get(i).nd_c);
            txt_deli_1.setText("" + mDBBList.get(i).pt_d);
            txt_deli_2.setText("" + mDBBList.get(i).at_d);
            txt_deli_3.setText("" + mDBBList.get(i).nd_d);

            ll_allstateviews3.addView(mView1);
            ll_allstateviews3.invalidate();
        }

    }

    /**
     * Rotates a section's arrow around its centre over 300 ms: flag true turns it from 0 to 180
     * degrees, and false turns it from 180 back to 0. Only screenno 1 does anything, and every
     * call in the class passes 1.
     */
    private void Animate_HeaderUpDownArrow(int screenno, boolean flag, ImageView img_menu_status) {
        if (screenno == 1) {
            try {
                if (flag) {

                    RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, (float)0.5, RotateAnimation.RELATIVE_TO_SELF, (float)0.5);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setDuration(300);
                    // The fill settings keep the final angle after the animation ends, so the
                    // arrow stays flipped while the section is collapsed.
                    rotate.setFillEnabled(true);
                    rotate.setFillAfter(true);
                    img_menu_status.startAnimation(rotate);
                } else {

                    RotateAnimation rotate2 = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, (float)0.5, RotateAnimation.RELATIVE_TO_SELF, (float)0.5);
                    rotate2.setInterpolator(new LinearInterpolator());
                    rotate2.setDuration(300);
                    rotate2.setFillEnabled(true);
                    rotate2.setFillAfter(true);
                    img_menu_status.startAnimation(rotate2);
                }
            } catch (Exception ex) {
                String log = "DashBoardFragment-Animate_HeaderUpDownArrow() " + staticUtilsMethods.getStackTrace(ex);
                staticUtilsMethods.LogIt(log);
            }
        }
    }

    /**
     * Configures the horizontal stacked bar chart: values drawn inside the bars, grid lines on the
     * x-axis and left axis only, then six random entries and a 2.5 second vertical animation.
     */
    private void graphDrawn() {
        mChart = rootView.findViewById(R.id.chart_graph);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);
        // Labels every stack segment, not only the bar as a whole.
        mChart.setDrawValuesForWholeStack(true);


        mChart.setDescription("");


        // Value labels stop being drawn once the visible entries reach this count; the six bars
        // stay well under it.
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(true);

        mChart.setDrawGridBackground(false);


        // The font is loaded from the assets of g_apps.mDBPActivity, so that activity must be set
        // before this runs.
        tf = Typeface.createFromAsset(g_apps.mDBPActivity.getAssets(), ApplicationConstant.ApplicationFont_Normal);

        XAxis xLabels = mChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setTypeface(tf);
        xLabels.setDrawAxisLine(true);

        xLabels.setDrawGridLines(true);
        xLabels.setGridLineWidth(0.3f);

        YAxis left = mChart.getAxisLeft();
        left.setTypeface(tf);
        left.setDrawAxisLine(true);
        left.setDrawGridLines(true);
        left.setGridLineWidth(0.3f);

        YAxis right = mChart.getAxisRight();
        right.setTypeface(tf);
        right.setDrawAxisLine(true);
        right.setDrawGridLines(false);
        // Six entries, matching the six labels in mAllDiv.
        int cvalue = 6;

        setData(cvalue, 20);

        mChart.animateY(2500);

        // the legend is configured after the data has been set
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);

    }

    /**
     * Builds count stacked entries of three random values each and sets them as the chart's only
     * data set. The x labels come from mAllDiv and start cycling once count exceeds six.
     */
    private void setData(int count, int range) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Example: count 8 gives labels Div1 to Div6, then Div1 and Div2 again.
            xVals.add((mAllDiv[i % mAllDiv.length]));

        }

        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        for (int i = 0; i < count; i++) {

            // Each value is a random number times mult, plus mult/3. With range 20, mult is 21, so
            // each of the three values lies in [7, 28) and a stacked bar totals between 21 and 84.
            float mult = (range + 1);

            float oval1 = (float) (Math.random() * mult + mult / 3);
            float oval2 = (float) (Math.random() * mult + mult / 3);
            float oval3 = (float) (Math.random() * mult + mult / 3);

            float[] vals = new float[]{oval1, oval2, oval3};
            // One entry per x index i, holding the three values as a stack in Billing, Delivery,
            // Collection order.
            yVals.add(new BarEntry(vals, i));


        }

        BarDataSet set1 = new BarDataSet(yVals, " (12 Oct) ");
        // getColors supplies three colours, one per stack segment, in the same order as the stack
        // labels below.
        set1.setColors(getColors(count));
        set1.setStackLabels(new String[]{"Billing", "Delivery", "Collection"});

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);

        // Pairs the label list with the data set; both have count items, so labels line up with
        // entries by index.
        BarData data = new BarData(xVals, dataSets);

        data.setValueFormatter(new MyValueFormatter());
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Returns the three stack colours copied into a new array; mcount does not affect the result,
     * and the array always has three entries.
     */
    private int[] getColors(int mcount) {
        int stacksize = 3;

        // have as many colors as stack-values per entry
        int[] colorsmain = new int[stacksize];
        colorsmain[0] = Color.parseColor("#6FC2FA");
        colorsmain[1] = Color.parseColor("#F7C65C");
        colorsmain[2] = Color.parseColor("#84FF61");

        int[] colors = new int[colorsmain.length];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorsmain[i];
        }
        return colors;
    }

    /**
     * Adds six division tabs to tab_det_layout, optionally restyles their text, then finds
     * pager_det and hands off to DashBoardTab_data, which needs both views.
     */
    private void SetTabView_Data(View v) {
        tabLayout = (TabLayout) v.findViewById(R.id.tab_det_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Div 1"));
        tabLayout.addTab(tabLayout.newTab().setText("Div 2"));
        tabLayout.addTab(tabLayout.newTab().setText("Div 3"));
        tabLayout.addTab(tabLayout.newTab().setText("Div 4"));
        tabLayout.addTab(tabLayout.newTab().setText("Div 5"));
        tabLayout.addTab(tabLayout.newTab().setText("Div 6"));

        // Applies the custom font by walking the tab views. Child 0 of the TabLayout must be a
        // ViewGroup whose children are ViewGroups, one per tab, or the casts throw, and nothing
        // here catches that.
        if (ApplicationConstant.ApplyCustomFont) {
            Typeface mCustomTypeface = Typeface.createFromAsset(g_apps.m_context.getAssets(), ApplicationConstant.ApplicationFont_Normal);
            vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    // Only TextView children are restyled, with the custom typeface and all-caps
                    // turned off.
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(mCustomTypeface);
                        ((TextView) tabViewChild).setAllCaps(false);
                    }
                }
            }
        }

        // Looked up before DashBoardTab_data runs, because that method dereferences viewPager.
        viewPager = (ViewPager) v.findViewById(R.id.pager_det);

        DashBoardTab_data();
    }

    /**
     * Links the pager and the tabs both ways: swiping a page selects the matching tab, and
     * selecting a tab moves the pager. The adapter is created with the tab count, which is six
     * after SetTabView_Data.
     */
    public void DashBoardTab_data() {
        adapter = new DetailTabbedPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // setOnTabSelectedListener replaces any listener set earlier; reselecting a tab or leaving
        // one does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Top spinner level for leadership users: a placeholder plus the cached DBM rows. Selecting
     * one loads the AM list below it and reloads the sections as type 5.
     */
    public void GetDBMList() {
        try {
            DB_GetDelaerlist mDB_GetDelaerlist = new DB_GetDelaerlist(g_apps.m_context);
            mDB_GetDelaerlist.CheckAndCreateTablesDBM();
            ArrayDBMList = mDB_GetDelaerlist.SelectRecordsDBM();

            if (ArrayDBMList != null && ArrayDBMList.size() != 0) {
                ArrayList<DBMList> mArrayTMList = new ArrayList();
                DBMList mDBMList = null;

                mDBMList = new DBMList();
                mDBMList.m_sys_cd = 0;
                mDBMList.m_dlr_location_nm = "";
                mDBMList.m_dlr_nm = "Select ZBM";
                mDBMList.f_sap_cd = "";
                mArrayTMList.add(mDBMList);

                for (int i = 0; i < ArrayDBMList.size(); i++) {
                    mDBMList = new DBMList();
                    mDBMList.m_sys_cd = ArrayDBMList.get(i).m_sys_cd;
                    mDBMList.m_dlr_location_nm = ArrayDBMList.get(i).m_dlr_location_nm;
                    mDBMList.m_dlr_nm = ArrayDBMList.get(i).m_dlr_nm;
                    mDBMList.f_sap_cd = ArrayDBMList.get(i).f_sap_cd;
                    mArrayTMList.add(mDBMList);
                }
                Spinner division = (Spinner) rootView.findViewById(R.id.spinner_division);
                mDealerlistDropDownAdapterDBM = new DealerlistDropDownAdapterDBM(getActivity().getApplicationContext(), R.layout.spinner_rows, mArrayTMList);
                mDealerlistDropDownAdapterDBM.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division.setAdapter(mDealerlistDropDownAdapterDBM);
                division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> adapterView, final View view, int i, long l) {
                        // The first callback is swallowed without touching the header.
                        if(dbp_billing_flag){
                            dbp_billing_flag=false;
                        }else {
                            if(i!=0) {
                                DBMList mDBMList1 = mDealerlistDropDownAdapterDBM.GetValueAtIndex(i);
                                int refCode = mDBMList1.m_sys_cd;
                                String dlrName = mDBMList1.m_dlr_nm;
                                dashBoardHeader.setText("DBM - " + dlrName);
                                // The AM list for the chosen DBM replaces this level in the
                                // spinner, and the AM level's own listener then handles
                                // selections.
                                CallApiForGetAM(refCode);
                                GetBillingData(refCode, 5);
                                GetDeliveryData(refCode, 5);
                                GetCollectionData(refCode, 5);
                                InItNewScreen(refCode, 5);
                                GetNextDayPlanData(refCode, 5);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }

                });

            }
        } catch (Exception ex) {
            String log = "DBPActivityFragment GetDealerlist - " + staticUtilsMethods.getStackTrace(ex);
            staticUtilsMethods.LogIt(log);
        }
    }

}
