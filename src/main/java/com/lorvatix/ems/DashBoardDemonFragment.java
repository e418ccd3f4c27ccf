/*
 * Shows the current month's activity targets as a pie chart, or a "no data" text when there is
 * nothing to plot. onActivityCreated looks up the views, then GetDailyActivity builds a
 * DailyActivityController on the shared gApps application object and asks it for details keyed by
 * the first day of the month. FillUIWithData starts DB_Select_AsyncTask, which reads graph figures
 * from the local database off the UI thread and then either hides the chart or configures and
 * fills it. Pull-to-refresh repeats the request after resetting the stored entity, and both the
 * fragment instance and its root view are cached between uses.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.controllers.DailyActivityController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.sql.DailyActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

/**
 * The expandable-list child-click callback returns false, so clicks it receives are never consumed
 * here.
 */
public class DashBoardDemonFragment extends Fragment implements
		OnChartValueSelectedListener, ExpandableListView.OnChildClickListener {

	public gApps aController;
	TextView dashBoardHeader, chartNoData;
	private PieChart mPieChart;
	HorizontalBarChart DailyActivityChart;
	View rootView;
	/**
	 * A single shared instance handed out by newInstance. onDestroy clears it only while it still
	 * points at the instance being destroyed.
	 */
	static DashBoardDemonFragment fragment;
	SwipeRefreshLayout swipeLayout;

	/**
	 * Returns the same object on every call until onDestroy clears the static reference.
	 */
	public static DashBoardDemonFragment newInstance() {
		if (null == fragment)
			fragment = new DashBoardDemonFragment();
		return fragment;
	}

	public DashBoardDemonFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. onDestroyView detaches it from its old
		// parent, because adding a view that already has a parent throws IllegalStateException.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dash_board_demon,
					container, false);
		}
		// Refreshed on every onCreateView. The controller and the activity reference used by the
		// background task are both read from this application object.
		aController = (gApps) getActivity().getApplication();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String tag = "DashBoardDemonFragment-onActivityCreated() ";
		// The views must be found before GetDailyActivity and InitPullToRefresh run, because the
		// chart, no-data and refresh code all use these fields. Any exception is logged and then
		// dropped.
		try {
			// UI components
			dashBoardHeader = (TextView) rootView
					.findViewById(R.id.dashBoardHeader);
			staticUtilsMethods.ApplyCustomFont_textView_Bold(dashBoardHeader,
					aController.m_context);
			dashBoardHeader.setText("Activity Targets");

			mPieChart = (PieChart) rootView.findViewById(R.id.pieChart1);
			chartNoData = (TextView) rootView.findViewById(R.id.chartNoData);
			staticUtilsMethods.ApplyCustomFont_textView(chartNoData,
					aController.m_context);

			// Load data for the pie chart
			GetDailyActivity(false);

			// Initialise pull to refresh
			InitPullToRefresh();

		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast needs the host activity to be a MainActivity_Demonstrator. Section 1 is then
		// reported to the instance that newInstance() returns.
		MainActivity_Demonstrator av = (MainActivity_Demonstrator) activity;
		av = MainActivity_Demonstrator.newInstance();
		av.onSectionAttached(1);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		String tag = "DashBoardDemonFragment-onCreateOptionsMenu() ";
		try {
			getActivity().supportInvalidateOptionsMenu();
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads daily activity data
	 * 
	 * @param fetchFromServer
	 *            Bool: True - resets the stored daily activity entity
	 *            before loading
	 */
	private void GetDailyActivity(boolean fetchFromServer) {
		String tag = "DailyActivityFragment-InitUI() ";
		try {
			// A new controller replaces the one stored on the application on every load, and it is
			// given this fragment as its owner.
			aController.dailyActivityController = new DailyActivityController(
					this, aController.m_context, aController);
			// Only the pull-to-refresh path passes true and clears the stored entity before the
			// request. The first load passes false.
			if (fetchFromServer)
				aController.dailyActivityController
						.ResetDailyActivityEntity();
			// The request key is today's date in dd-MMM-yyyy form with the day forced to 01.
			aController.dailyActivityController
					.GetDailyActivityDetails(SetDateToOne());
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Reads data from DB and fills UI components
	 */
	public void FillUIWithData() {
		// A new task object is created on each call, because an AsyncTask instance can be executed
		// only once.
		new DB_Select_AsyncTask().execute();
	}

	/**
	 * Changes current date to 01-MMM-yyyy
	 */
	private String SetDateToOne() {
		String curDateFormatedDDMMMYYYY = staticUtilsMethods
				.getCurrentDateFormated("dd-MMM-yyyy");
		String tag = "DailyActivityFragment-SetDateToOne() ";
		// When the date helper returns null, null is returned unchanged.
		if (curDateFormatedDDMMMYYYY != null) {
			// day must always be "01"
			try {
				// Only an 11-character string of the form "dd-MMM-yyyy" is rewritten; any other
				// length, such as a longer month name in some locales, is returned unchanged.
				if (curDateFormatedDDMMMYYYY.length() == 11) {
					// Prepends "01" to everything after the first two characters, which replaces
					// the day part of the string.
					String temp = "01"
							+ curDateFormatedDDMMMYYYY.substring(2);
					curDateFormatedDDMMMYYYY = temp;
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt(tag
						+ staticUtilsMethods.getStackTrace(e));
			}
		}
		return curDateFormatedDDMMMYYYY;
	}

	/**
	 * Runs before each data fill in onPostExecute. Percent mode must be on here so that
	 * PercentFormatter in SetPieChartDate shows shares of the whole.
	 */
	private void InitPieCharts() {
		String tag = "DashBoardController-InitPieCharts() ";
		try {
			// use percent values or absolute
			mPieChart.setUsePercentValues(true);

			// An empty description string leaves no description text on the chart.
			mPieChart.setDescription("");

			mPieChart.setDragDecelerationFrictionCoef(0.95f);

			mPieChart.setDrawHoleEnabled(true);

			mPieChart.setHoleColorTransparent(true);

			mPieChart.setTransparentCircleColor(Color.WHITE);

			// Both radii are percentages of the pie radius, so the gap from 58 to 61 forms a thin
			// see-through white ring around the hole.
			mPieChart.setHoleRadius(58f);
			mPieChart.setTransparentCircleRadius(61f);

			mPieChart.setDrawCenterText(true);

			mPieChart.setRotationAngle(0);

			// enable rotation of the chart by touch
			mPieChart.setRotationEnabled(true);

			// Slice taps go to onValueSelected, which only logs the entry.
			mPieChart.setOnChartValueSelectedListener(this);

			// Animates the slices along the Y axis for 1500 ms with ease-in-out.
			mPieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Draws three slices: achieved till yesterday, achieved today and pending. Pending is total
	 * minus both achieved counts and is zero if the achieved counts exceed the total.
	 */
	public void SetPieChartDate(int totalActivity, int achievedTillYesterday,
			int achievedToday) {
		String tag = "DashBoardController-SetPieChartDate() ";
		try {

			// Display a different message when no targets are achieved yet
			if (achievedTillYesterday == 0 && achievedToday == 0) {
				mPieChart
						.setCenterText("Till date no targets achieved. \nYou need to achieve "
								+ totalActivity + " activity targets.");
				mPieChart.setCenterTextSize(15f);
			} else {
				mPieChart.setCenterText("Total Activity Targets \n"
						+ totalActivity);
				mPieChart.setCenterTextSize(12f);
			}
			// Example: total 10, yesterday 4, today 3 gives pending 10 - 7 = 3. Total 5 with the
			// same counts gives max(0, -2) = 0, so no negative slice appears.
			int pending = Math.max(0, totalActivity
					- (achievedTillYesterday + achievedToday));

			ArrayList<Entry> yVals1 = new ArrayList<Entry>();

			// The x indexes 0, 1 and 2 tie each entry to the label at the same position in xVals
			// and to the colour at that position in colors.
			yVals1.add(new Entry(achievedTillYesterday, 0));
			yVals1.add(new Entry(achievedToday, 1));
			yVals1.add(new Entry(pending, 2));

			ArrayList<String> xVals = new ArrayList<String>();

			xVals.add("Till Yesterday (" + achievedTillYesterday + ")");
			xVals.add("Today's (" + achievedToday + ")");
			xVals.add("Pending (" + pending + ")");

			PieDataSet dataSet = new PieDataSet(yVals1, "Activities Results");
			dataSet.setSliceSpace(3f);
			dataSet.setSelectionShift(5f);

			ArrayList<Integer> colors = new ArrayList<Integer>();

			colors.add(Color.rgb(0, 148, 255)); // Blue
			colors.add(Color.rgb(21, 163, 11)); // Green
			colors.add(Color.rgb(240, 41, 41)); // Red

			dataSet.setColors(colors);

			PieData data = new PieData(xVals, dataSet);
			// With percent values on, the counts 4, 3 and 3 display as 40 %, 30 % and 30 %. The
			// raw counts appear only in the labels.
			data.setValueFormatter(new PercentFormatter());
			data.setValueTextSize(11f);
			data.setValueTextColor(Color.WHITE);
			mPieChart.setData(data);

			// undo all highlights
			mPieChart.highlightValues(null);
			mPieChart.invalidate();
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public void onNothingSelected() {

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		// Guards against a selection callback that carries no entry.
		if (e == null)
			return;
		Log.i("VAL SELECTED", "Value: " + e.getVal() + ", xIndex: "
				+ e.getXIndex() + ", DataSet index: " + dataSetIndex);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
			if (parentViewGroup != null) {
				// Removes rootView from its parent, so that the cached rootView can be added
				// to a new parent next time.
				parentViewGroup.removeView(rootView);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the cached view means the next onCreateView inflates a fresh layout instead of
		// reusing views from a destroyed fragment.
		rootView = null;
		if (fragment == this)
			fragment = null;
	}

	/**
	 * Initialize pull to refresh
	 * 
	 */
	private void InitPullToRefresh() {
		String tag = "DashBoardDemonFragment-InitPullToRefresh() ";
		try {
			swipeLayout = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);
			// The four colour resource ids cycle in the refresh spinner.
			swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// The spinner is stopped at once, and the reload then runs with
					// fetchFromServer set to true.
					swipeLayout.setRefreshing(false);
					GetDailyActivity(true);
				}
			});
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt(tag + staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Sets visibilities of PieChart and TextView with "No data available"
	 * @param isDataAvailable
	 *            Bool
	 */
	public void SetDataAvailable(boolean isDataAvailable) {
		// Exactly one of the chart and the no-data text is visible after each call.
		if (isDataAvailable) {
			chartNoData.setVisibility(View.GONE);
			mPieChart.setVisibility(View.VISIBLE);
		} else {
			chartNoData.setVisibility(View.VISIBLE);
			mPieChart.setVisibility(View.GONE);
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
	 * thread. The dialog shown before the read is closed after it.
	 */
	private class DB_Select_AsyncTask extends
			AsyncTask<Void, Void, DailyActivityEntity> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			// The dialog is attached to the activity held by the application object, not to
			// getActivity().
			pd = new ProgressDialog(aController.mainActivity_Demon);
			// Tapping outside does not close the dialog. Only onPostExecute dismisses it.
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("Loading...");
			pd.show();
		}

		@Override
		protected DailyActivityEntity doInBackground(Void... param) {
			// Created before the try block so that a failed read still returns this object rather
			// than nothing.
			DailyActivityEntity dailyActivityEntity_db = new DailyActivityEntity();
			String tag = "DailyActivityFragment-doInBackground() ";

			try {
				DailyActivityDBMethods dbMethods = new DailyActivityDBMethods(
						aController.mainActivity_Demon);
				// Tables are created if they are missing, so the read that follows does not fail
				// on a fresh install.
				dbMethods.CheckAndCreateTables();
				// Filling data
				dailyActivityEntity_db.todays_date = staticUtilsMethods
						.getCurrentDateFormated("dd-MMM-yyyy");
				dailyActivityEntity_db.activity_month = SetDateToOne();
				// The object is replaced by whatever GetGraphData returns, which can be null;
				// onPostExecute treats null as no data.
				dailyActivityEntity_db = dbMethods
						.GetGraphData(dailyActivityEntity_db);
			} catch (Exception e) {
				staticUtilsMethods.LogIt(tag
						+ staticUtilsMethods.getStackTrace(e));
			}
			return dailyActivityEntity_db;
		}

		@Override
		protected void onPostExecute(DailyActivityEntity result) {
			String tag = "DailyActivityFragment-onPostExecute() ";

			try {
				// The dismiss happens first in the try block, so the dialog closes even if the
				// chart code below throws.
				if (pd != null) {
					pd.dismiss();
				}

				if (result != null) {
					// All three counts at zero counts as empty. Any non-zero count, even one
					// achieved with a total of zero, draws the chart.
					if (result.graph_totalActivity == 0
							&& result.graph_achievedActivity == 0
							&& result.graph_todayActivity == 0) {
						SetDataAvailable(false);
					} else {
						SetDataAvailable(true);
						InitPieCharts();

						SetPieChartDate(result.graph_totalActivity,
								result.graph_achievedActivity,
								result.graph_todayActivity);

					}
				} else {
					SetDataAvailable(false);
				}
			} catch (Exception e) {
				staticUtilsMethods
						.LogIt(tag + staticUtilsMethods.getStackTrace(e));
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}
}
