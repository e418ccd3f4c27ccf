/*
 * Lets the user pick an entry from staticUtilsMethods.PlanActData() in a spinner and shows that
 * entry's three plan and three actual values. onViewCreated first looks up the six text views in
 * InItUI, then SpinnerUI binds the list and registers the selection listener. The listener writes
 * into those fields, so that order must be kept.
 */
package com.lorvatix.ems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.PlanActualsData;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class Div2 extends Fragment {
	static final String LOG_TAG = "TE_SE__TAB_Activity";
	gApps g_apps;
	/**
	 * Set to this in onCreateView. getInstance builds a new Div2 only when this is still null.
	 */
	Div2 fragment = null;
	View rootview;
	TextView txt_bl_plan, txt_delie_plan, txt_collect_plan, txt_bl_act,
			txt_delivery_act, txt_collecti_act;

	ArrayList<PlanActualsData> arrayList;
	Spinner spn_state;

	public Div2 getInstance() {
		if (fragment == null)
			fragment = new Div2();
		return fragment;
	}

	/**
	 * Returns a new fragment on every call, independent of the field getInstance uses.
	 */
	public static Div2 newInstance() {
		Div2 fragment = new Div2();

		return fragment;

	}

	public Div2() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		g_apps = (gApps) getActivity().getApplication();

		fragment = this;

		return inflater.inflate(R.layout.div_two_layout, container, false);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootview = view;

		// Must come before SpinnerUI, because the spinner reports its first selection once laid
		// out and the listener then writes into these text views.
		InItUI();
		SpinnerUI();

	}

	private void SpinnerUI() {
		spn_state = (Spinner) rootview.findViewById(R.id.spn_state);

		arrayList = staticUtilsMethods.PlanActData();
		// ArrayAdapter shows each item's toString() in the spinner_text layout.
		ArrayAdapter<PlanActualsData> adapter = new ArrayAdapter<PlanActualsData>(g_apps.m_context ,R.layout.spinner_text, arrayList);
		spn_state.setAdapter(adapter);
		spn_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// pos indexes the same list that was given to the adapter, so the spinner
				// positions and the list entries line up.
				txt_bl_plan.setText("" + arrayList.get(pos).bl_plan);
				txt_delie_plan.setText("" + arrayList.get(pos).del_plan);
				txt_collect_plan.setText("" + arrayList.get(pos).col_plan);

				txt_bl_act.setText("" + arrayList.get(pos).bl_act);
				txt_delivery_act.setText("" + arrayList.get(pos).del_act);
				txt_collecti_act.setText("" + arrayList.get(pos).col_act);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	private void InItUI() {

		txt_bl_plan = (TextView) rootview.findViewById(R.id.txt_bl_plan);
		txt_delie_plan = (TextView) rootview.findViewById(R.id.txt_delie_plan);
		txt_collect_plan = (TextView) rootview
				.findViewById(R.id.txt_collect_plan);

		txt_bl_act = (TextView) rootview.findViewById(R.id.txt_bl_act);
		txt_delivery_act = (TextView) rootview
				.findViewById(R.id.txt_delivery_act);
		txt_collecti_act = (TextView) rootview
				.findViewById(R.id.txt_collecti_act);

	}

	
}
