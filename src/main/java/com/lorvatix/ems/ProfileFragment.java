/*
 * Shows the logged-in user's profile. onCreateView inflates the layout and registers the fragment
 * on the shared gApps object. onActivityCreated binds the value TextViews in InitUI, then asks a
 * ProfileController to fetch the profile. That controller is kept on gApps and is rebuilt whenever
 * it was made for a different fragment instance, which a static owner field tracks. SetProfileData
 * copies the first profile record into the bound views, and SetDataAvailable switches between the
 * no-data message and the scrolling details, so both need InitUI to have run first. A separate
 * public method fills a plan-versus-actual table from staticUtilsMethods.PlanActData.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvatix.apientities.ProfileEntity1;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.ProfileController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.PlanActualsData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {

    gApps aController;
    Spinner spinner_division;
    String[] plants = new String[]{
            "Select Dealer",
            "Northfield Farm Equipment",
            "Riverbend Agro Works"
    };

    Spinner sp_data;

    String[] plants1 = new String[]{
            "Enquiries",
            "Activities",
            "Deliveries",
            "Sales Lost"
    };

    /**
     * Cached instance handed out by newInstance, shared by every caller that goes through
     * newInstance rather than the constructor.
     */
    static ProfileFragment fragment;
    /**
     * Records which fragment instance the controller on gApps was built with. Because it is
     * static, it outlives any single instance and lets GetProfileData tell whether the stored
     * controller belongs to the current one.
     */
    private static ProfileFragment profileControllerOwner;
    View rootView;
    /**
     * Value views are fields because SetProfileData and SetDataAvailable write into them after
     * InitUI has bound them. Caption views stay local in InitUI, since only their font is ever
     * set.
     */
    TextView txtNoData, dashBoardHeader, tv_dse_name, tv_racf_id, tv_del_name, tv_sap_cd, tv_deal_loc, tv_ifsc_cd,
            tv_sate_name, tv_vend_cd, tv_ac_no, tv_pan_no, tv_join_dt, tv_dse, tv_del, tv_racf;
    MainActivity mainActivity;
    MastersController mastersController;
    SwipeRefreshLayout swipeLayout;
    LinearLayout ll_allstateviews1;
    ScrollView sc_logininfo;


    /**
     * Lazily creates one instance and returns that same object on every later call, so state such
     * as rootView and the bound views belongs to the shared fragment.
     */
    public static ProfileFragment newInstance() {
        if (fragment == null) {
            fragment = new ProfileFragment();
        }
        return fragment;
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.aController = ((gApps) getActivity().getApplication());
        this.mastersController = MainActivity.newInstance().mastersController;
        // Publishing the live fragment on gApps lets code that holds the application object reach
        // it. A fresh layout is inflated on every call here; no earlier view is reused.
        this.aController.profileFragment = this;
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        this.rootView = paramLayoutInflater.inflate(R.layout.fragment_profile, paramViewGroup, false);
        return this.rootView;
    }

    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // Views must be bound before the fetch starts, because its results are written into the
        // fields InitUI fills.
        InitUI();
        GetProfileData();

    }


    private void InitUI1() {
        try {
            this.dashBoardHeader = ((TextView) this.rootView.findViewById(R.id.dashBoardHeader));
            staticUtilsMethods.ApplyCustomFont_textView(this.dashBoardHeader, this.aController.m_context);
            this.dashBoardHeader.setText(this.aController.loggedInUser.display_name);
            spinner_division = (Spinner)this.rootView.findViewById(R.id.spinner_division);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(aController.m_context,android.R.layout.simple_spinner_dropdown_item,plants);
            spinner_division.setAdapter(adapter);

            sp_data = (Spinner)this.rootView.findViewById(R.id.sp_data);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(aController.m_context,android.R.layout.simple_spinner_dropdown_item,plants1);
            sp_data.setAdapter(adapter1);
            getsetDailyData();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ProfileActivity-InitUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Appends one inflated data_layout row per PlanActualsData entry to ll_allstateviews1, with
     * the state in tv_month and plan and actual figures in tv_p to tv_p7. The container is not
     * cleared first, so calling this twice leaves two sets of rows.
     */
    public void getsetDailyData(){
        ll_allstateviews1 = (LinearLayout)this.rootView.findViewById(R.id.ll_allstateviews1);
        ArrayList<PlanActualsData>temp = staticUtilsMethods.PlanActData();
        for(int i = 0;i<temp.size();i++){
            LayoutInflater vi1 = (LayoutInflater)aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             View vi = vi1.inflate(R.layout.data_layout,null);

            TextView tv_month = (TextView)vi.findViewById(R.id.tv_month);
            TextView tv_p = (TextView)vi.findViewById(R.id.tv_p);
            TextView tv_p1 = (TextView)vi.findViewById(R.id.tv_p1);
            TextView tv_p2 = (TextView)vi.findViewById(R.id.tv_p2);
            TextView tv_p3 = (TextView)vi.findViewById(R.id.tv_p3);
            TextView tv_p4 = (TextView)vi.findViewById(R.id.tv_p4);
            TextView tv_p5 = (TextView)vi.findViewById(R.id.tv_p5);
            TextView tv_p6 = (TextView)vi.findViewById(R.id.tv_p6);
            TextView tv_p7 = (TextView)vi.findViewById(R.id.tv_p7);

            tv_month.setText(temp.get(i)._state);
            // String concatenation turns the value into text with a leading 0, so a bl_plan of 5
            // is shown as 05.
            tv_p.setText("0"+temp.get(i).bl_plan);
            tv_p1.setText("0"+temp.get(i).bl_act);
            tv_p2.setText("0"+temp.get(i).del_plan);
            tv_p3.setText("0"+temp.get(i).del_act);
            tv_p4.setText("0"+temp.get(i).col_plan);
            tv_p5.setText("0"+temp.get(i).col_act);
            tv_p6.setText("0"+temp.get(i).col_plan);
            tv_p7.setText("0"+temp.get(i).col_act);
            ll_allstateviews1.addView(vi);
            ll_allstateviews1.invalidate();
        }
    }

    private void InitUI() {
        try {
            // sc_logininfo and txtNoData are the pair that SetDataAvailable toggles between.
            sc_logininfo = (ScrollView) rootView.findViewById(R.id.sc_logininfo);
            this.txtNoData = ((TextView) this.rootView.findViewById(R.id.txtNoData));
            staticUtilsMethods.ApplyCustomFont_textView(this.txtNoData, this.aController.m_context);

            // Each caption view is followed by its value view, and every one gets the custom font
            // from staticUtilsMethods, built from the application context kept on gApps.
            tv_dse = ((TextView) this.rootView.findViewById(R.id.tv_dse));
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse, this.aController.m_context);
            tv_dse_name = ((TextView) this.rootView.findViewById(R.id.tv_dse_name));
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse_name, this.aController.m_context);
            tv_racf = ((TextView) this.rootView.findViewById(R.id.tv_racf));
            staticUtilsMethods.ApplyCustomFont_textView(tv_racf, this.aController.m_context);

            tv_racf_id = ((TextView) this.rootView.findViewById(R.id.tv_racf_id));
            staticUtilsMethods.ApplyCustomFont_textView(tv_racf_id, this.aController.m_context);
            tv_del = ((TextView) this.rootView.findViewById(R.id.tv_del));
            staticUtilsMethods.ApplyCustomFont_textView(tv_del, this.aController.m_context);
            tv_del_name = ((TextView) this.rootView.findViewById(R.id.tv_del_name));
            staticUtilsMethods.ApplyCustomFont_textView(tv_del_name, this.aController.m_context);
            TextView tv_sap = (TextView) this.rootView.findViewById(R.id.tv_sap);
            staticUtilsMethods.ApplyCustomFont_textView(tv_sap, this.aController.m_context);
            tv_sap_cd = ((TextView) this.rootView.findViewById(R.id.tv_sap_cd));
            staticUtilsMethods.ApplyCustomFont_textView(tv_sap_cd, this.aController.m_context);

            TextView tv_deal = (TextView) this.rootView.findViewById(R.id.tv_deal);
            staticUtilsMethods.ApplyCustomFont_textView(tv_deal, this.aController.m_context);
            tv_deal_loc = ((TextView) this.rootView.findViewById(R.id.tv_deal_loc));
            staticUtilsMethods.ApplyCustomFont_textView(tv_deal_loc, this.aController.m_context);

            TextView tv_state = (TextView) this.rootView.findViewById(R.id.tv_state);
            staticUtilsMethods.ApplyCustomFont_textView(tv_state, this.aController.m_context);
            tv_sate_name = ((TextView) this.rootView.findViewById(R.id.tv_sate_name));
            staticUtilsMethods.ApplyCustomFont_textView(tv_sate_name, this.aController.m_context);

            TextView tv_vend = (TextView) this.rootView.findViewById(R.id.tv_vend);
            staticUtilsMethods.ApplyCustomFont_textView(tv_vend, this.aController.m_context);
            tv_vend_cd = ((TextView) this.rootView.findViewById(R.id.tv_vend_cd));
            staticUtilsMethods.ApplyCustomFont_textView(tv_vend_cd, this.aController.m_context);

            TextView tv_ac = (TextView) this.rootView.findViewById(R.id.tv_ac);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ac, this.aController.m_context);
            tv_ac_no = ((TextView) this.rootView.findViewById(R.id.tv_ac_no));
            staticUtilsMethods.ApplyCustomFont_textView(tv_ac_no, this.aController.m_context);

            TextView tv_ifsc = (TextView) this.rootView.findViewById(R.id.tv_ifsc);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ifsc, this.aController.m_context);
            tv_ifsc_cd = ((TextView) this.rootView.findViewById(R.id.tv_ifsc_cd));
            staticUtilsMethods.ApplyCustomFont_textView(tv_ifsc_cd, this.aController.m_context);

            TextView tv_pan = (TextView) this.rootView.findViewById(R.id.tv_pan);
            staticUtilsMethods.ApplyCustomFont_textView(tv_pan, this.aController.m_context);
            tv_pan_no = ((TextView) this.rootView.findViewById(R.id.tv_pan_no));
            staticUtilsMethods.ApplyCustomFont_textView(tv_pan_no, this.aController.m_context);

            TextView tv_join = (TextView) this.rootView.findViewById(R.id.tv_join);
            staticUtilsMethods.ApplyCustomFont_textView(tv_join, this.aController.m_context);
            tv_join_dt = ((TextView) this.rootView.findViewById(R.id.tv_join_dt));
            staticUtilsMethods.ApplyCustomFont_textView(tv_join_dt, this.aController.m_context);

        } catch (Exception e) {
            // The exception is logged and not rethrown, so onActivityCreated still goes on to
            // GetProfileData.
            staticUtilsMethods.LogIt("ProfileActivity-InitUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * The ProfileController is created once per fragment instance and kept on the application
     * object. Its first argument stays bound to this fragment instance, so later results are
     * delivered to that same fragment.
     */
    private void GetProfileData() {
        try {
            // Example: instance A builds the controller and becomes owner. If newInstance later
            // hands out a different instance B, the owner is A, not B, so a new controller bound
            // to B replaces A's. An existing controller is reused only when the same instance
            // calls again.
            if (this.aController.profileController == null || profileControllerOwner != this) {
                // The controller is handed mainActivity.iHttpAsyncTask_JSON from gApps, so
                // mainActivity must already be set there when this runs. Otherwise the resulting
                // exception is caught and logged below.
                this.aController.profileController = new ProfileController(this, this.aController.m_context, this.aController, this.aController.mainActivity.iHttpAsyncTask_JSON);
                profileControllerOwner = this;
            }
            // Runs on every call, including when an existing controller is reused, so each time
            // the fragment's activity is created the profile is requested again.
            this.aController.profileController.GetProfileDetails1();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Fills the value views bound by InitUI from the first record only; any further records are
     * ignored. The list needs at least one entry: an empty list throws IndexOutOfBoundsException,
     * which is not caught here.
     */
    public void SetProfileData(ArrayList<ProfileEntity1> prof) {
        tv_dse_name.setText(prof.get(0).dse_name);
        tv_racf_id.setText(prof.get(0).racf_id);
        tv_del_name.setText(prof.get(0).dlr_nm);
        tv_sap_cd.setText(prof.get(0).sap_cd);
        tv_deal_loc.setText(prof.get(0).dlr_location);
        tv_sate_name.setText(prof.get(0).state_name);
        tv_vend_cd.setText(prof.get(0).vendor_cd);
        tv_ac_no.setText(prof.get(0).account_no);
        tv_ifsc_cd.setText(prof.get(0).IFSC);
        tv_pan_no.setText(prof.get(0).PAN_NO);
        tv_join_dt.setText(prof.get(0).joining_dt);

    }

    private void InitPullToRefresh() {
        try {
            this.swipeLayout = ((SwipeRefreshLayout) this.rootView.findViewById(R.id.profile_swipe_container));
            this.swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            this.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    ProfileFragment.this.swipeLayout.setRefreshing(false);
                    if (ProfileFragment.this.aController.profileController != null) {
                        ProfileFragment.this.aController.profileController.ResetProfileEntity();
                    }
                    ProfileFragment.this.GetProfileData();
                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-InitPullToRefresh() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Reports section 8 to MainActivity's shared instance. newInstance is reached through the cast
     * activity, so the cast still throws ClassCastException if the host is not a MainActivity.
     */
    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        ((MainActivity) paramActivity).newInstance().onSectionAttached(8);
    }

    /**
     * Removes rootView from whatever container holds it, so it can be attached to a new parent.
     * Other children of that container are left in place.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            ViewGroup localViewGroup = (ViewGroup) this.rootView.getParent();
            if (localViewGroup != null) {
                localViewGroup.removeView(this.rootView);
            }
        }
    }

    /**
     * Afterwards exactly one of the two views is visible. true shows the profile scroll view and
     * hides txtNoData, and false does the reverse. Both views must already have been bound by
     * InitUI.
     */
    public void SetDataAvailable(boolean isDataAvailable) {
        if (isDataAvailable) {
            this.txtNoData.setVisibility(View.GONE);
            sc_logininfo.setVisibility(View.VISIBLE);
        } else {
            this.txtNoData.setVisibility(View.VISIBLE);
            sc_logininfo.setVisibility(View.GONE);
        }
    }
}
