/*
 * Inflates div_three_layout and keeps the resulting root view. It looks up no child views and sets
 * no content.
 */
package com.lorvatix.ems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lorvatix.dealerdost.R;

public class Div3 extends Fragment {

	static final String LOG_TAG = "TE_SE__TAB_Activity";
	gApps g_apps;
	Div3 fragment = null;
	View rootview;
	LinearLayout lltesedetails;

	/**
	 * Returns this once onCreateView has run. Before that, it creates and stores a new, unattached
	 * Div3.
	 */
	public Div3 getInstance() {
		if (fragment == null)
			fragment = new Div3();
		return fragment;
	}

	/**
	 * Creates a new fragment on each call.
	 */
	public static Div3 newInstance() {
		Div3 fragment = new Div3();

		return fragment;

	}

	public Div3() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		g_apps = (gApps) getActivity().getApplication();

		fragment = this;
		return inflater.inflate(R.layout.div_three_layout, container, false);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		rootview = view;

	}

}
