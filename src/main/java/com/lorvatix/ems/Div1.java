/*
 * Shows one row per entry from staticUtilsMethods.PlanActData(), each with a state name and its
 * plan and actual values for three measures. onCreateView only inflates the layout and records
 * this instance. onViewCreated then inflates a row layout for each entry, fills its seven text
 * views and appends it to ll_allstateviews.
 */
package com.lorvatix.ems;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.PlanActualsData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class Div1 extends Fragment {
	static final String LOG_TAG = "TE_SE__TAB_Activity";
	gApps g_apps;
	/**
	 * Set to this in onCreateView. Until then, getInstance creates and keeps a separate new Div1.
	 */
	Div1 fragment = null;
	View rootview;
	LinearLayout ll_allstateviews;
	ArrayList<PlanActualsData> entityList;
	TextView txt_date_div;

	public Div1 getInstance() {
		if (fragment == null)
			fragment = new Div1();
		return fragment;
	}

	/**
	 * Unlike getInstance, this returns a new fragment on every call.
	 */
	public static Div1 newInstance() {
		Div1 fragment = new Div1();

		return fragment;

	}

	public Div1() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		g_apps = (gApps) getActivity().getApplication();

		fragment = this;

		return inflater.inflate(R.layout.div_one_layout, container, false);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootview = view;

		txt_date_div = (TextView) rootview.findViewById(R.id.txt_date_div);

		  staticUtilsMethods.ApplyCustomFont_textView_Bold(txt_date_div, g_apps.m_context);

		ll_allstateviews = (LinearLayout) rootview
				.findViewById(R.id.ll_allstateviews);

		// The list is fetched each time the view is created. The rows go into the freshly inflated
		// layout, so they do not pile up across recreations.
		entityList = staticUtilsMethods.PlanActData();

		for (int i = 0; i < entityList.size(); i++) {

			LayoutInflater inflater = (LayoutInflater)g_apps.m_context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // With a null root and attach set to false, the row's own layout parameters from XML
	        // are not applied until addView gives it default ones.
	        View rowView = inflater.inflate(R.layout.statewise_data_layout, null, false);

			TextView txt_state = (TextView) rowView.findViewById(R.id.txt_state);
			TextView txt_bl_plan = (TextView) rowView.findViewById(R.id.txt_bi_plan);
			TextView txt_bi_act = (TextView) rowView.findViewById(R.id.txt_bi_act);
			TextView txt_del_plan = (TextView) rowView.findViewById(R.id.txt_del_plan);
			TextView txt_del_act = (TextView) rowView.findViewById(R.id.txt_del_act);
			TextView txt_col_plan = (TextView) rowView.findViewById(R.id.txt_col_plan);
			TextView txt_col_act = (TextView) rowView.findViewById(R.id.txt_col_act);

			txt_state.setText(entityList.get(i)._state);
			// Concatenating with "" turns each value into a String for setText.
			txt_bl_plan.setText(""+entityList.get(i).bl_plan);
			txt_bi_act.setText(""+entityList.get(i).bl_act);
			txt_del_plan.setText(""+entityList.get(i).del_plan);
			txt_del_act.setText(""+entityList.get(i).del_act);
			txt_col_plan.setText(""+entityList.get(i).col_plan);
			txt_col_act.setText(""+entityList.get(i).col_act);

			ll_allstateviews.addView(rowView);
			ll_allstateviews.invalidate();
		}
	}
}
