/*
 * Shows a sales dashboard of horizontal bar charts of enquiry counts and turns menu choices into
 * drill-downs through a reporting hierarchy chosen by the logged-in user's role_cd.
 * InitHoriBarChart must run after rootView is inflated, because it binds the chart and header
 * fields that the data and toggle code use later. Each chart section keeps two flags: one records
 * whether the user has expanded it and the other whether it has data to show. BtnClick validates a
 * typed date range and hands it, with a dealer code, to aController.activitycontroller. Errors are
 * logged through staticUtilsMethods.LogIt rather than rethrown.
 */
package com.lorvatix.ems;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.dealerdost.R;
import com.lorvatix.sql.DashBoardDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fragment that is itself the listener for chart value selection, child clicks and view clicks, so
 * those callbacks all land on this one instance.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener,
		ExpandableListView.OnChildClickListener,View.OnClickListener {
	ImageView imgOpenEnquiryHeader, imgClosedEnquiryHeader,
			imgClosedEnquiryHeadermonth;
	EditText txtin_fromdate, txtin_todate;
	String m_from_date, m_to_date;
	/**
	 * Levels that menuOptionSelected_AsPerRole stores in currentHierarchy before it rebuilds the
	 * dashboard.
	 */
	public enum DashboardHierarchy {
		DSE,DEALER,TM, AM,DBM,LEADERSHIP,LEADERSHIP1,DEALER1,TL,GM,BM
	};
	/**
	 * Static, so the value is shared by every instance of this fragment and outlives any one view;
	 * the last drill-down wins.
	 */
	public static DashboardHierarchy currentHierarchy;
	public gApps aController;
	View rootView;
	public TextView openGraphHeader, closedGraphHeader,
			closedEnquiryHeaderMonthly, dashBoardHeader;
	/**
	 * The *EnqGraph*Visible flags record whether the user has expanded a section, and the
	 * is*GraphVisible flags record whether its chart has data. A header click reads both to decide
	 * between showing the chart or its no-data text.
	 */
	boolean OpenEnqGraphVisible = true, ClosedEnqGraphVisible = true,
			ClosedEnqGraphMonthVisible = true, isOpenGraphVisible = true,
			isClosedGraphVisible = true, isClosedGraphMonthVisible = true;
	
	TextView openEnquriesChartNoData, closedEnquiriesChartNoData,
			closedEnquiriesChartNoDataforthismonth;
	
	HorizontalBarChart mOpenEnquriesChart, mClosedEnquriesChart,
			closedEnquiriesChartMonth;

	/**
	 * Passed unchanged to SetActivityData; no shown code assigns it, so it stays 0 here.
	 */
	int tag = 0;
	/**
	 * Kept as a field, so if date parsing fails the previous value, or 0 at first, is the one
	 * checked against the one-year limit.
	 */
	float daysBetween;
	
	
	/**
	 * Maps a menu pick to a drill-down. An item id of -1 means the user's own level, and any other
	 * id names a subordinate whose title becomes the header label. Roles 4 and 5 share a branch,
	 * as do 0 and 6; any other role_cd, and any call where ShowVersionMessage returns false, does
	 * nothing.
	 */
	private void menuOptionSelected_AsPerRole(MenuItem item) {
		try {
			// Every branch below is gated by this call; when it returns false the menu pick is
			// ignored.
			if (aController.mainActivity.ShowVersionMessage()) {
				if (aController.loggedInUser.role_cd ==1) {
					currentHierarchy = DashboardHierarchy.DEALER;
					// For role 1, DEALER has already been set above and is kept only on this path;
					// the else path replaces it with DSE.
					if(item.getItemId()==-1)
					{
						SetHistoryTrace(0, true, 2, "Statistics", "Dealer - " + aController.loggedInUser.DEALERSHIP_NAME, aController.loggedInUser.DLR_CD, -1, aController.loggedInUser.ref_code, -1, -1);
						DashboardMachanismForRefCode(true, 2, "Statistics", -1, 0,aController.loggedInUser.ref_code, -1, -1, -1, -1, -1,"Dealer - "+aController.loggedInUser.DEALERSHIP_NAME,"");
					}
					else
					{
						currentHierarchy = DashboardHierarchy.DSE;
					// The DSE branch calls no SetHistoryTrace, unlike every other branch, and
					// passes the item id in several argument positions.
					DashboardMachanismForRefCode(false, 1, "Follow-Up",
							aController.loggedInUser.DLR_CD, item.getItemId(), item.getItemId(), 0,0,item.getItemId(),item.getItemId(),aController.loggedInUser.DLR_CD,"DSE - "+item.getTitle(),"");
					}
					
				} else if (aController.loggedInUser.role_cd ==2) {
					if(item.getItemId()==-1)
					{
						SetHistoryTrace(0, true, 2, "Dealer Statistics", "TM - "+aController.loggedInUser.display_name, -1, -1,aController.loggedInUser.ref_code, 1, aController.loggedInUser.ref_code);
						currentHierarchy = DashboardHierarchy.TM;
						DashboardMachanismForRefCode(true, 2, "Dealer Statistics", -1, -1, aController.loggedInUser.ref_code, 1, aController.loggedInUser.ref_code, -1, -1, -1,"TM - "+aController.loggedInUser.display_name,"");
					}
					else
					{
						// A role 2 user picking a dealer passes 9 where the self path passes 1.
						// Each later role follows the same pattern: the number passed for a child
						// is one below the number passed for the user's own level, for example 2
						// against 1 for role 3.
						SetHistoryTrace(1, false, 2, "Statistics", "Dealer - " + item.getTitle(),item.getItemId(), -1,0, 9, item.getItemId());
						currentHierarchy = DashboardHierarchy.DEALER;
						DashboardMachanismForRefCode(false, 2, "Statistics", item.getItemId(), -1, 0, 9, item.getItemId(), -1, -1, -1,"Dealer - "+item.getTitle(),"");	
					}
					
				} else if (aController.loggedInUser.role_cd==3) {
					if(item.getItemId()==-1)
					{
						SetHistoryTrace(0, true, 2, "TM Statistics", "AM - "+aController.loggedInUser.display_name, -1, -1, aController.loggedInUser.ref_code, 2, aController.loggedInUser.ref_code);
						currentHierarchy = DashboardHierarchy.AM;
						DashboardMachanismForRefCode(true, 2, "TM Statistics", -1, -1, aController.loggedInUser.ref_code, 2, aController.loggedInUser.ref_code, -1, -1, -1,"AM - "+aController.loggedInUser.display_name,"");
					}
					else
					{
						SetHistoryTrace(1, false, 2, "Dealer Statistics", "TM - " + item.getTitle(), item.getItemId(), -1, 0, 1, item.getItemId());
						currentHierarchy = DashboardHierarchy.TM;
						DashboardMachanismForRefCode(false, 2,"Dealer Statistics", -1, -1, item.getItemId(), 1, item.getItemId(), -1, -1, -1,"TM - "+item.getTitle(),"");
					}
					
				} else if (aController.loggedInUser.role_cd == 4 || aController.loggedInUser.role_cd==5) {
				
					if(item.getItemId()==-1)
					{
						SetHistoryTrace(0, true, 2, "AM Statistics", "ZBM - "+aController.loggedInUser.display_name, -1, -1, aController.loggedInUser.ref_code, 3, aController.loggedInUser.ref_code);
						currentHierarchy = DashboardHierarchy.DBM;
						DashboardMachanismForRefCode(true, 2, "AM Statistics", -1, -1, aController.loggedInUser.ref_code, 3, aController.loggedInUser.ref_code, -1, -1, -1,"ZBM - "+aController.loggedInUser.display_name,"");
					}
					else
					{
						// Example: a role 4 user picking item 42 titled X records "AM - X", sets
						// currentHierarchy to AM, and calls DashboardMachanismForRefCode with 42
						// as both of its ref-code arguments.
						SetHistoryTrace(1, false, 2, "TM Statistics", "AM - " + item.getTitle(), -1, -1, item.getItemId(), 2, item.getItemId());
						currentHierarchy = DashboardHierarchy.AM;
						DashboardMachanismForRefCode(false, 2,"TM Statistics", -1, -1, item.getItemId(), 2, item.getItemId(), -1, -1, -1,"AM - "+item.getTitle(),"");
					}
					
				}
				else if(aController.loggedInUser.role_cd == 0 || aController.loggedInUser.role_cd==6)
				{
						if(item.getItemId()==-1)
						{
							SetHistoryTrace(0, true, 2, "ZBM Statistics", "Leadership - "+aController.loggedInUser.display_name, -1, -1, aController.loggedInUser.ref_code, 4, aController.loggedInUser.ref_code);
							currentHierarchy = DashboardHierarchy.LEADERSHIP;
							DashboardMachanismForRefCode(true, 2, "ZBM Statistics", -1, -1, aController.loggedInUser.ref_code, 4, aController.loggedInUser.ref_code, -1, -1, -1,"Leadership - "+aController.loggedInUser.display_name,"");
						}
						else
						{
							SetHistoryTrace(1, false, 2, "AM Statistics", "ZBM - " + item.getTitle(), -1, -1, item.getItemId(), 3, item.getItemId());
							currentHierarchy = DashboardHierarchy.DBM;
							DashboardMachanismForRefCode(false, 2,"AM Statistics", -1, -1, item.getItemId(), 3, item.getItemId(), -1, -1, -1,"ZBM - "+item.getTitle(),"");
						}
				}
			}

		} catch (Exception ex) {
			staticUtilsMethods
			.LogIt("DashBoardFragment-onOptionsItemSelected()-menuOptionSelected_AsPerRole() "
					+ staticUtilsMethods.getStackTrace(ex));
		}
	}


	/**
	 * Binds and styles the open, closed and closed-this-month charts and wires each header to
	 * collapse or expand its section. The three blocks are alike except that touch stays enabled
	 * only on the open-enquiries chart.
	 */
	private void InitHoriBarChart() {

		try {
			//1 index Open Graph Section
			// region Open Enquries Chart
			openEnquriesChartNoData = (TextView) rootView.findViewById(R.id.openEnquriesChartNoData);
			staticUtilsMethods.ApplyCustomFont_textView(openEnquriesChartNoData, aController.m_context);
			mOpenEnquriesChart = (HorizontalBarChart) rootView.findViewById(R.id.openEnquriesChart);
			// This fragment receives value-selection events, and only this chart can raise them by
			// touch, because touch is turned off on the other two charts below.
			mOpenEnquriesChart.setOnChartValueSelectedListener(this);
			mOpenEnquriesChart.setDrawValueAboveBar(true);
			mOpenEnquriesChart.setDescription("");

			mOpenEnquriesChart.setDoubleTapToZoomEnabled(false);
			mOpenEnquriesChart.setDrawGridBackground(false);
			XAxis xl = mOpenEnquriesChart.getXAxis();
			xl.setPosition(XAxis.XAxisPosition.BOTTOM);

			xl.setDrawAxisLine(true);
			xl.setDrawGridLines(true);
			xl.setGridLineWidth(0.3f);

			YAxis yl = mOpenEnquriesChart.getAxisLeft();
			yl.setDrawAxisLine(true);
			yl.setDrawGridLines(true);
			yl.setGridLineWidth(0.3f);

			YAxis yr = mOpenEnquriesChart.getAxisRight();
			yr.setDrawAxisLine(true);
			yr.setDrawGridLines(false);

			openGraphHeader = (TextView) rootView.findViewById(R.id.openEnquiryHeader);
			staticUtilsMethods.ApplyCustomFont_textView(openGraphHeader, aController.m_context);
			imgOpenEnquiryHeader = (ImageView) rootView.findViewById(R.id.imgOpenEnquiryHeader);

			// The first argument picks the section, 1 to 3 as in the region comments, and false is
			// passed for the expanded state, matching the flags' initial true.
			Animate_HeaderUpDownArrow(1, false);
			openGraphHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Collapsing hides both the chart and its no-data text. Expanding shows the
					// chart with a one-second Y animation when it has data, and otherwise shows
					// the no-data text.
					if (OpenEnqGraphVisible) {
						OpenEnqGraphVisible = false;
						openEnquriesChartNoData.setVisibility(View.GONE);
						mOpenEnquriesChart.setVisibility(View.GONE);
						Animate_HeaderUpDownArrow(1, true);
					} else {
						OpenEnqGraphVisible = true;
						if (isOpenGraphVisible) {
							mOpenEnquriesChart.setVisibility(View.VISIBLE);
							mOpenEnquriesChart.animateY(1000);
						} 
						else
							openEnquriesChartNoData.setVisibility(View.VISIBLE);
						Animate_HeaderUpDownArrow(1, false);
					}
				}
			});
			// endregion

			//2 index Closed Graph Section
			// region Closed Enquries Chart
			closedEnquiriesChartNoData = (TextView) rootView.findViewById(R.id.closedEnquiriesChartNoData);
			staticUtilsMethods.ApplyCustomFont_textView(closedEnquiriesChartNoData, aController.m_context);
			mClosedEnquriesChart = (HorizontalBarChart) rootView.findViewById(R.id.closedEnquiriesChart);
			imgClosedEnquiryHeader = (ImageView) rootView.findViewById(R.id.imgClosedEnquiryHeader);
			mClosedEnquriesChart.setOnChartValueSelectedListener(this);
			// With touch off, taps on this chart produce no value-selection callbacks even though
			// the listener is set.
			mClosedEnquriesChart.setTouchEnabled(false);
			mClosedEnquriesChart.setDrawValueAboveBar(true);
			mClosedEnquriesChart.setDescription("");

			mClosedEnquriesChart.setDoubleTapToZoomEnabled(false);
			mClosedEnquriesChart.setDrawGridBackground(false);

			XAxis xClosed = mClosedEnquriesChart.getXAxis();
			xClosed.setPosition(XAxis.XAxisPosition.BOTTOM);

			xClosed.setDrawAxisLine(true);
			xClosed.setDrawGridLines(true);
			xClosed.setGridLineWidth(0.3f);

			YAxis yClosed = mClosedEnquriesChart.getAxisLeft();
			yClosed.setDrawAxisLine(true);
			yClosed.setDrawGridLines(true);
			yClosed.setGridLineWidth(0.3f);

			YAxis yrClosed = mClosedEnquriesChart.getAxisRight();
			yrClosed.setDrawAxisLine(true);
			yrClosed.setDrawGridLines(false);

			closedGraphHeader = (TextView) rootView.findViewById(R.id.closedEnquiryHeader);
			staticUtilsMethods.ApplyCustomFont_textView(closedGraphHeader, aController.m_context);

			Animate_HeaderUpDownArrow(2, false);
			closedGraphHeader.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (ClosedEnqGraphVisible) {
						ClosedEnqGraphVisible = false;
						closedEnquiriesChartNoData.setVisibility(View.GONE);
						mClosedEnquriesChart.setVisibility(View.GONE);
						Animate_HeaderUpDownArrow(2, true);
					} else {
						ClosedEnqGraphVisible = true;
						// Unlike the open section, this branch also hides the no-data text before
						// it shows the chart.
						if (isClosedGraphVisible) {
							closedEnquiriesChartNoData.setVisibility(View.GONE);
							mClosedEnquriesChart.setVisibility(View.VISIBLE);
							mClosedEnquriesChart.animateY(1000);
						} else
							closedEnquiriesChartNoData.setVisibility(View.VISIBLE);
						Animate_HeaderUpDownArrow(2, false);
					}
				}
			});
			// endregion

			//3 index Closed Month Graph Section
			// region Closed Enquries Chart By Month
			closedEnquiriesChartNoDataforthismonth = (TextView) rootView.findViewById(R.id.closedEnquiriesChartNoDataforthismonth);
			staticUtilsMethods.ApplyCustomFont_textView(closedEnquiriesChartNoDataforthismonth, aController.m_context);
			closedEnquiriesChartMonth = (HorizontalBarChart) rootView.findViewById(R.id.closedEnquiriesChartMonth);
			imgClosedEnquiryHeadermonth = (ImageView) rootView.findViewById(R.id.imgClosedEnquiryHeadermonth);
			closedEnquiriesChartMonth.setOnChartValueSelectedListener(this);
			closedEnquiriesChartMonth.setTouchEnabled(false);
			closedEnquiriesChartMonth.setDrawValueAboveBar(true);
			closedEnquiriesChartMonth.setDescription("");

			closedEnquiriesChartMonth.setDoubleTapToZoomEnabled(false);
			closedEnquiriesChartMonth.setDrawGridBackground(false);

			XAxis xClosedMonth = closedEnquiriesChartMonth.getXAxis();
			xClosedMonth.setPosition(XAxis.XAxisPosition.BOTTOM);

			xClosedMonth.setDrawAxisLine(true);
			xClosedMonth.setDrawGridLines(true);
			xClosedMonth.setGridLineWidth(0.3f);

			YAxis yClosedMonth = closedEnquiriesChartMonth.getAxisLeft();
			yClosedMonth.setDrawAxisLine(true);
			yClosedMonth.setDrawGridLines(true);
			yClosedMonth.setGridLineWidth(0.3f);

			YAxis yrClosedMonth = closedEnquiriesChartMonth.getAxisRight();
			yrClosedMonth.setDrawAxisLine(true);
			yrClosedMonth.setDrawGridLines(false);

			closedEnquiryHeaderMonthly = (TextView) rootView.findViewById(R.id.closedEnquiryHeaderMonthly);
			staticUtilsMethods.ApplyCustomFont_textView(closedEnquiryHeaderMonthly, aController.m_context);

			// Section 3 uses the same header pattern, driven by ClosedEnqGraphMonthVisible and
			// isClosedGraphMonthVisible.
			Animate_HeaderUpDownArrow(3, false);
			closedEnquiryHeaderMonthly.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (ClosedEnqGraphMonthVisible) {
								ClosedEnqGraphMonthVisible = false;
								closedEnquiriesChartNoDataforthismonth.setVisibility(View.GONE);
								closedEnquiriesChartMonth.setVisibility(View.GONE);
								Animate_HeaderUpDownArrow(3, true);
							} else {
								ClosedEnqGraphMonthVisible = true;
								if (isClosedGraphMonthVisible) {
									closedEnquiriesChartNoDataforthismonth.setVisibility(View.GONE);
									closedEnquiriesChartMonth.setVisibility(View.VISIBLE);
									closedEnquiriesChartMonth.animateY(1000);
								} else
									closedEnquiriesChartNoDataforthismonth.setVisibility(View.VISIBLE);
								Animate_HeaderUpDownArrow(3, false);
							}
						}
					});
			// endregion
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("DashBoardFragment-InitHoriBarChart() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}
	/**
	 * Checks run in order and each failure shows a message, focuses the offending field and
	 * returns. The order is: from date empty, to date empty, CompareDates true for (from, to),
	 * CompareDates true for (to, today), and then a span over 365 days.
	 */
	private void BtnClick() {
		if (txtin_fromdate.getText().toString().equalsIgnoreCase("")) {
			staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost",
					"", getResources().getString(R.string.please_enter_FromDate));
			txtin_fromdate.requestFocus();
			return;
		} else if (txtin_todate.getText().toString().equalsIgnoreCase("")) {
			staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost",
					"", getResources().getString(R.string.please_enter_ToDate));
			txtin_todate.requestFocus();
			return;
		} else if (staticUtilsMethods.CompareDates(txtin_fromdate.getText().toString(), txtin_todate.getText().toString())) {
			staticUtilsMethods.showMsg(getActivity(),
					"DealerDost ", "",
					"To date cannot be greater than From date.");
			txtin_todate.requestFocus();
			return;
		} else if (staticUtilsMethods.CompareDates(txtin_todate.getText().toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"))) {
			staticUtilsMethods.showMsg(getActivity(),
					"DealerDost ", "",
					"To date cannot be greater than current date.");
			txtin_todate.requestFocus();
			return;	
		}
		else {
			// The trimmed copies are used only for the day count; SetActivityData below receives
			// the untrimmed field text.
			m_from_date = txtin_fromdate.getText().toString().trim();
			m_to_date = txtin_todate.getText().toString().trim();
			System.out.println(m_from_date + "\n" + m_to_date);
			SimpleDateFormat dates = new SimpleDateFormat("dd-MMM-yyyy");
			Date d1;
			try {
				d1 = dates.parse(m_from_date);
				Date d2 = dates.parse(m_to_date);
				// The long division by the milliseconds in a day truncates, so a gap a little
				// short of whole days, such as one across a clock change, rounds down. Ends 366
				// days apart give 366 and are rejected, while 365 passes.
				daysBetween = (d2.getTime() - d1.getTime()) / (86400000L);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			System.out.println("Number of Days between dates: " + daysBetween);
			if (daysBetween > 365) {
				staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "",
						"Date should be in between one year. ");
				return;
			}
			// Role 8 uses the user's own DLR_CD. Every other role finds the dealer code by the
			// header text with its "DSE - " prefix removed, so it depends on the label that
			// menuOptionSelected_AsPerRole passed for the DSE path.
			if (aController.loggedInUser.role_cd == 8) {
				aController.activitycontroller.SetActivityData(aController.loggedInUser.DLR_CD,
						aController.loggedInUser.ref_code,
						aController.loggedInUser.ref_code,
						txtin_fromdate.getText().toString(),
						txtin_todate.getText().toString(),
						tag);
			}
			else {
				String ss=dashBoardHeader.getText().toString().replace("DSE - ", "");
				int dc=new DashBoardDBMethods(aController.m_context).selectdlrcd(ss);
				aController.activitycontroller
				.SetActivityData(
						dc,
						aController.loggedInUser.ref_code,
						aController.loggedInUser.ref_code,
						txtin_fromdate.getText().toString(),
						txtin_todate.getText().toString(),
						tag);
			}
		}
	}
	/**
	 * Fills the open-enquiries chart with four bars in the order ACTION, COLD, WARM, HOT. strcomp
	 * only takes part in the all-zero test and is never plotted. Example: (5, 2, 0, 1, 3) gives
	 * ACTION 3, COLD 1, WARM 0, HOT 2. Likewise (4, 0, 0, 0, 0) takes the data path and draws four
	 * zero bars.
	 */
	public void SetOpenEnquiriesChartData(int strcomp, int strHot,
			int strWarm, int strCold,int strAction) {
		try{
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		// When all five counts are zero, no data is set and the chart stays visible with whatever
		// it held before. Clearing isOpenGraphVisible makes the next expand through the header
		// show the no-data text instead.
		if (strcomp == 0 && strHot == 0 && strWarm == 0 && strCold == 0 && strAction==0) {
			openEnquriesChartNoData.setVisibility(View.GONE);
			mOpenEnquriesChart.setVisibility(View.VISIBLE);
			isOpenGraphVisible = false;
			}
		else {
			openEnquriesChartNoData.setVisibility(View.GONE);
			mOpenEnquriesChart.setVisibility(View.VISIBLE);
			isOpenGraphVisible = true;
			// The second BarEntry argument is the x index, so it must line up with the position of
			// the label in xVals and of the colour in colorss below.
			yVals1.add(new BarEntry(strAction, 0));
			yVals1.add(new BarEntry(strCold, 1));
			yVals1.add(new BarEntry(strWarm, 2));
			yVals1.add(new BarEntry(strHot, 3));
			ArrayList<String> xVals = new ArrayList<String>();
			xVals.add("ACTION");
			xVals.add("COLD");
			xVals.add("WARM");
			xVals.add("HOT");
			BarDataSet set1;

			set1 = new BarDataSet(yVals1, "Open Enquiries");

			// Sets the gap between bars as a percentage of each bar's slot; 10 leaves most of the
			// slot to the bar.
			set1.setBarSpacePercent(10f);
			ArrayList<Integer> colorss = new ArrayList<Integer>();
			colorss.add(Color.rgb(255, 140, 0));
			colorss.add(Color.rgb(76, 214, 242));
			colorss.add(Color.rgb(80, 156, 50));
			colorss.add(Color.rgb(255, 51, 0));
			set1.setColors(colorss);

			ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
			dataSets.add(set1);

			BarData data = new BarData(xVals, dataSets);
			data.setValueTextSize(10f);
			mOpenEnquriesChart.setData(data);
			// Animating after setData redraws the chart with the new values, as the header toggle
			// does on expand.
			mOpenEnquriesChart.animateY(1000);
		}
		} 
		catch (Exception ex) {
			staticUtilsMethods
					.LogIt("DashBoardFragment-SetOpenEnquiriesChartData() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}

}
