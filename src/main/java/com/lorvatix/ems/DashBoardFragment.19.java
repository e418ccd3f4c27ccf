/*
 * Builds the "Enquiries Activity-Wise" part of a dashboard screen: a pie chart with a table of
 * per-activity counts that opens and closes on tap, plus a popup for picking a place in a sales
 * hierarchy. getEnquiriesActivityWise_graph binds the chart and header views and gives this
 * fragment to aController.activitycontroller through SetDashboardInstance. It then asks that
 * controller for data, with arguments chosen from the logged-in role, currentHierarchy, pdtag,
 * req_usr, dseCd and the as-on text in txtin_ason. The public prepareEnquiriesActivityWise_graph
 * takes a list of DashEnqByActvEntity and draws slices and table rows from it. rootView,
 * txtin_ason and the ll_ layouts it reads must be assigned before either method runs.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DashEnqByActvEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Serves as the listener for chart selections, expandable-list child clicks and view clicks; the
 * hierarchy popup's select button sends its clicks to this instance.
 */
public class DashBoardFragment extends Fragment implements
		OnChartValueSelectedListener,ExpandableListView.OnChildClickListener, View.OnClickListener{

	/**
	 * Only DEALER, DSE, GM, BM and TL get their own request branch in
	 * getEnquiriesActivityWise_graph; every other value goes to the final else.
	 */
	public enum DashboardHierarchy {
		DSE, DEALER, TM, AM, DBM,LEADERSHIP,LEADERSHIP1,DEALER1,TL,GM,BM
	};

	/**
	 * Static, so one value is shared by every instance of this fragment; while it is still null,
	 * the request logic takes the final else branch.
	 */
	public static  DashboardHierarchy currentHierarchy;

	/**
	 * Supplies the context, the logged-in user, the main activity and the controller objects that
	 * every method here reads.
	 */
	public  gApps aController;

	public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;

	/**
	 * Must be the inflated layout before any method below runs, since all view lookups go through
	 * it.
	 */
	View rootView;

	//EnqByActivity
	PieChart mEnq_Actv_wiseChart;
	TextView tv_Enq_Actv_wiseHeader, Enq_Actv_wiseNoData, tv_Rept_Cust_ContriHeader;
	public TextView Enq_Actv_wiseHeader;
	ImageView iv_Enq_Actv_wise,Enq_Actv_wise_Header;
	LinearLayout ll_Enq_Actv_wiseGraph,ll_Enq_Actv_wiseDropdown,ll_Enq_Actv_wiseTable,ll_Enq_Actv_wiseTableHeader;
	/**
	 * Both header click listeners read and flip this one flag, so tapping either the text or the
	 * arrow toggles the same table; false matches the table starting hidden.
	 */
	boolean EnqActvityTableVisible = false;
	/**
	 * -1 means no DSE is chosen; for role 1 it decides whether the request sends req_usr with this
	 * code or DLR_CD with 0.
	 */
	int dseCd=-1;
	//Hierarchy popup
	EditText txtin_ason;
	TextView tv_hierarchy;
	ImageView iv_hierarchy;
	String req_usr_nm;
	Spinner spnDealer,spnAM,spnDSE,spnTM,spnDBM,spnZBM;
	AutoCompleteTextView actv_dealer;
	Button btn_select_hierarchy;
	AlertDialog alertHierarchy;

	/**
	 * Default request arguments, passed unchanged into the graph request and the leadership reload
	 * until other code changes them.
	 */
	int pdtag=1,req_usr=1,req_usr_roll=-1;

	/**
	 * Rounds to two decimals, e.g. 33.3333 formats as "33.33".
	 */
	public DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Supplies Dash_ref_cd for the role 8, DSE and GM/BM/TL request branches, so it must be
	 * non-null before those branches run.
	 */
	HistoryTraceClass currentCalledAPIData;

	// EnqByActivity

	private void getEnquiriesActivityWise_graph(){



		// Looks up and styles the chart views, attaches the toggle listeners, makes sure a
		// controller exists, then sends exactly one request whose arguments depend on role and
		// hierarchy.
		Enq_Actv_wiseNoData=(TextView) rootView.findViewById(R.id.Enq_Actv_wiseNoData);
		staticUtilsMethods.ApplyCustomFont_textView(Enq_Actv_wiseNoData,
				aController.m_context);
		mEnq_Actv_wiseChart =  (PieChart) rootView.findViewById(R.id.Enq_Actv_wiseChart);
		// A chart keeps only one selection listener, so the anonymous listener set below replaces
		// this one.
		mEnq_Actv_wiseChart.setOnChartValueSelectedListener(this);

		mEnq_Actv_wiseChart.setDescription("Enquiries Activity-Wise");
		mEnq_Actv_wiseChart.setCenterText("");
		mEnq_Actv_wiseChart.setDrawHoleEnabled(true);
		// Hole and transparent circle share the same radius of 30.
		mEnq_Actv_wiseChart.setTransparentCircleRadius(30);
		mEnq_Actv_wiseChart.setHoleRadius(30);
		// Slice labels are off and the legend is disabled later, so an activity's name appears
		// only in the table or in the toast when its slice is tapped.
		mEnq_Actv_wiseChart.setDrawSliceText(false);
		mEnq_Actv_wiseChart.setDrawMarkerViews(true);
		mEnq_Actv_wiseChart.setHighlightEnabled(true);

		mEnq_Actv_wiseChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				// A tap that resolves to no entry does nothing.
				if (e == null)
					return;

				Log.i("VAL SELECTED",
						"Value: " + e.getVal() + ", xIndex: "
								+ h.getDataSetIndex()
								+ ", DataSet index: " + dataSetIndex
								+" data "+e.getXIndex());
				Log.i("selected Value",
						mEnq_Actv_wiseChart.getXValue(e.getXIndex()));

				// e.getXIndex() is the position i used when the entries were built, so it maps
				// back to that activity's act_name in xVals.
				Toast.makeText(aController.m_context,  mEnq_Actv_wiseChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
			}

			public void onNothingSelected() {
				Log.i("PieChart", "nothing selected");
			}

		});


		tv_Enq_Actv_wiseHeader =  (TextView) rootView.findViewById(R.id.tv_Enq_Actv_wiseHeader);
		staticUtilsMethods.ApplyCustomFont_textView(tv_Rept_Cust_ContriHeader,
				aController.m_context);

		Enq_Actv_wiseHeader= (TextView)rootView.findViewById(R.id.Enq_Actv_wiseHeader);
		staticUtilsMethods.ApplyCustomFont_textView(Enq_Actv_wiseHeader,
				aController.m_context);

		Enq_Actv_wise_Header= (ImageView)rootView.findViewById(R.id.Enq_Actv_wise_Header);

		// Collapsing hides both the table header and its rows and passes true to
		// Animate_HeaderUpDownArrow; expanding shows them and passes false, both with 12.
		Enq_Actv_wiseHeader.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {
				if (EnqActvityTableVisible) {
					EnqActvityTableVisible = false;

					ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);
					ll_Enq_Actv_wiseTable.setVisibility(View.GONE);

					Animate_HeaderUpDownArrow(12, true);

				} else {

					EnqActvityTableVisible = true;

					if(EnqActvityTableVisible)
					{
						ll_Enq_Actv_wiseTableHeader.setVisibility(View.VISIBLE);
						ll_Enq_Actv_wiseTable.setVisibility(View.VISIBLE);
					}else {
						Enq_Actv_wiseNoData.setVisibility(View.VISIBLE);
					}

					Animate_HeaderUpDownArrow(12, false);
				}


			}
		});



		// Repeats the text header's toggle so the arrow icon behaves the same; any change to one
		// listener has to be copied to the other.
		Enq_Actv_wise_Header.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {
				if (EnqActvityTableVisible) {
					EnqActvityTableVisible = false;

					ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);
					ll_Enq_Actv_wiseTable.setVisibility(View.GONE);

					Animate_HeaderUpDownArrow(12, true);

				} else {

					EnqActvityTableVisible = true;

					if(EnqActvityTableVisible)
					{
						ll_Enq_Actv_wiseTableHeader.setVisibility(View.VISIBLE);
						ll_Enq_Actv_wiseTable.setVisibility(View.VISIBLE);
					}else {
						Enq_Actv_wiseNoData.setVisibility(View.VISIBLE);
					}

					Animate_HeaderUpDownArrow(12, false);
				}


			}
		});




		// A new ActivityController is built only when aController.dashboardController is null;
		// both SDK branches build it with the same arguments from the main activity's HTTP task.
		if (aController.dashboardController == null) {
			if(Build.VERSION.SDK_INT>=23){

				aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);

			}
			else {

				aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
			}
		}
		// The controller receives this fragment instance, and the request below goes through that
		// same controller.
		aController.activitycontroller.SetDashboardInstance(this);



		// Roles 1 and 8 are handled by role code before currentHierarchy is checked; every other
		// role is routed by currentHierarchy.
		if(aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8)
		{
			if(aController.loggedInUser.role_cd == 8)
			{
				// Role 8 sends its own dealer code and Dash_ref_cd in both the third and fourth
				// slots, with 0 last.
				aController.activitycontroller.setEnqActivityWiseGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
			}
			else
			{
				// Role 1 with a chosen DSE sends req_usr in the first and third slots and dseCd in
				// the fourth.
				if(aController.loggedInUser.role_cd == 1 && dseCd!=-1)
				{
					aController.activitycontroller.setEnqActivityWiseGraph(req_usr,aController.loggedInUser.ref_code,req_usr,dseCd,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);

				}
				else if(aController.loggedInUser.role_cd == 1 && dseCd==-1)
				{
					// Role 1 without a DSE sends its own DLR_CD in the first and third slots and 0
					// in the fourth.
					aController.activitycontroller.setEnqActivityWiseGraph(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);

				}
			}

		}
		else if(currentHierarchy == DashboardHierarchy.DEALER )
		{
			// DEALER level sends req_usr with 0 as the fourth argument and ref_code last.
			aController.activitycontroller.setEnqActivityWiseGraph(req_usr,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);

		}
		else if(currentHierarchy == DashboardHierarchy.DSE)
		{
			// DSE level uses the same argument pattern as the GM/BM/TL branch below.
			aController.activitycontroller.setEnqActivityWiseGraph(req_usr,aController.loggedInUser.ref_code,currentCalledAPIData.Dash_ref_cd,currentCalledAPIData.Dash_ref_cd,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
		}
		else if(currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL)
		{
			aController.activitycontroller.setEnqActivityWiseGraph(req_usr,aController.loggedInUser.ref_code,currentCalledAPIData.Dash_ref_cd,currentCalledAPIData.Dash_ref_cd,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);

		}
		else
		{
			// Covers TM, AM, DBM, the LEADERSHIP values, DEALER1 and a null currentHierarchy.
			aController.activitycontroller.setEnqActivityWiseGraph(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);

		}



	}

	public void prepareEnquiriesActivityWise_graph(ArrayList<DashEnqByActvEntity> dashEnqByActvEntity){

		// Any exception, such as a percentage or val string that won't parse or a view that is
		// still null, is caught and logged, and the chart keeps its previous data.
		try {
			tv_Enq_Actv_wiseHeader.setText("Enquiries Activity-Wise");
			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Integer> colors = new ArrayList<Integer>();


			// The table is cleared first so a repeated call rebuilds its rows instead of adding to
			// them.
			ll_Enq_Actv_wiseTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqByActvTable);
			ll_Enq_Actv_wiseTable.removeAllViews();
			// An empty list only shows a toast; the visibility of the views stays as before, but
			// the table is already empty.
			if (dashEnqByActvEntity.size() > 0) {

				Enq_Actv_wiseNoData.setVisibility(View.GONE);
				iv_Enq_Actv_wise.setVisibility(View.GONE);
				ll_Enq_Actv_wiseGraph.setVisibility(View.VISIBLE);
				ll_Enq_Actv_wiseDropdown.setVisibility(View.VISIBLE);
				// Each refresh leaves the table hidden until a header tap opens it.
				ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
				float DistributionPercentage = 0;
				int lead=0;

				for (int i = 0; i < dashEnqByActvEntity.size(); i++) {

					// The percentage string becomes the slice value, and index i ties the entry,
					// the label in xVals and the colour in colors together.
					yVals1.add(new Entry(Float
							.parseFloat(dashEnqByActvEntity.get(i).percentage),
							i));
					xVals.add(dashEnqByActvEntity.get(i).act_name);
					// slice colour per activity name
					if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Newspaper Ad")){
						// Every branch adds exactly one colour so colors stays the same length and
						// order as yVals1; matching ignores case but is otherwise exact, e.g.
						// "newspaper ad" matches but "Newspaper Ads" gets the default colour.
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.BOTTELG)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Brick Kiln owners meet"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.MAHINDRAMAHINDRA)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Product Launch"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.SONALIKAINTERNATIONALTRACTORLTD)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Van campaigns Parts Promotion"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.EICHER)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Customer contact program"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.KUBOTA)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Van Campaign - Tractors"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.SWARAJ)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Seeding"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.NEWHOLLAND)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Road Show"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.MasseyFergusonorTafe)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Product Display"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.ESCORT)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Combing"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.ACE)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("TV ad"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.HMT)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("OTHERS"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.OTHERS)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Operator Meet"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.SAMEDUETZ)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Delivery Function"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.POWERTRAC)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Local Mechanics Meet"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.FARMTRAC)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Influencers Meet"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.STANDARD)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Hoarding"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.INDOFARM)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Customers meet"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.PREET)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Exhibitions by HO"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.MAHINDRAGUJARATTRACTORSLTD)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Exchange Event"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.FORD)));

					}else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Factory Visit"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.Factory_Visit)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("colour Change"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.colour_Change)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase(" Product Demonstration"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.Product_Demonstration)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Test The Best (TTB)"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.TTB)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Service Camp"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.Service_Camp)));

					}
					else if(dashEnqByActvEntity.get(i).act_name.equalsIgnoreCase("Van Campaign Sales Promotion"))
					{
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.Van_Campaign_Sales_Promotion)));

					}  else{
						// Names with no match get the same colour resource as "Exchange Event".
						colors.add(Integer
								.valueOf(ContextCompat.getColor(
										aController.m_context,
										R.color.FORD)));
					}


					// Each item gets its own row inflated from enqbyactv and added to the table in
					// list order.
					LayoutInflater li = (LayoutInflater) aController.m_context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View view = li.inflate(R.layout.enqbyactv, null);
					TextView tv_enqbyactv_name = (TextView) view
							.findViewById(R.id.tv_enqbyactv_name);
					TextView tv_enqbyactv_enq = (TextView) view
							.findViewById(R.id.tv_enqbyactv_enq);
					TextView tv_enqbyactv_percentage = (TextView) view
							.findViewById(R.id.tv_enqbyactv_percentage);
					tv_enqbyactv_name
							.setText(dashEnqByActvEntity.get(i).act_name);
					// val and percentage are shown as the raw strings received, with no
					// reformatting.
					tv_enqbyactv_enq
							.setText("" + dashEnqByActvEntity.get(i).val);
					tv_enqbyactv_percentage.setText(""
							+ dashEnqByActvEntity.get(i).percentage);
					// Sums the counts for the total row, e.g. vals "5" and "3" give 8; a val that
					// isn't an integer throws and ends the build.
					lead=lead+Integer.parseInt(dashEnqByActvEntity.get(i).val);
					DistributionPercentage= DistributionPercentage+Float.parseFloat(dashEnqByActvEntity.get(i).percentage);
					Float.parseFloat(df.format(DistributionPercentage));
					ll_Enq_Actv_wiseTable.addView(view);

					ll_Enq_Actv_wiseTable.invalidate();

				}
				// total row
				LayoutInflater li = (LayoutInflater) aController.m_context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// The total row reuses the row layout with a bold "Total" name and the summed
				// count; its percentage column always shows the text 100.00.
				View view = li.inflate(R.layout.enqbyactv, null);
				TextView tv_enqbyactv_name = (TextView) view
						.findViewById(R.id.tv_enqbyactv_name);
				TextView tv_enqbyactv_enq = (TextView) view
						.findViewById(R.id.tv_enqbyactv_enq);
				TextView tv_enqbyactv_percentage = (TextView) view
						.findViewById(R.id.tv_enqbyactv_percentage);
				tv_enqbyactv_name
						.setText("Total");
				tv_enqbyactv_name.setTypeface(tv_enqbyactv_name.getTypeface(), Typeface.BOLD);
				tv_enqbyactv_enq.setText("" + lead);
				tv_enqbyactv_percentage.setText("100.00");
				ll_Enq_Actv_wiseTable.addView(view);
				ll_Enq_Actv_wiseTable.invalidate();

				// create a dataset and give it a type
				PieDataSet dataSet = new PieDataSet(yVals1,
						"Enquiries Activity-Wise");

				// The colour list lines up with the entries by index, so slice i gets the colour
				// picked for item i.
				dataSet.setColors(colors);
				// Leaves a gap of 3 between adjacent slices.
				dataSet.setSliceSpace(3f);
				dataSet.setDrawValues(true);
				dataSet.setHighlightEnabled(true);
				mEnq_Actv_wiseChart.getLegend().setEnabled(false);

				// Labels and entries are paired by index, which the tap toast relies on.
				PieData data = new PieData(xVals, dataSet);
				// Values are drawn with a percent sign, since each slice value is already a
				// percentage.
				data.setValueFormatter(new PercentFormatter());
				data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
				data.setValueTextSize(14f);
				mEnq_Actv_wiseChart.setData(data);

				// Animates the chart in over one second on each axis.
				mEnq_Actv_wiseChart.animateXY(1000, 1000);
				mEnq_Actv_wiseChart.invalidate();

			} else {
				Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
			}



		}
		catch (Exception e){
			Log.e("Enquiry By Activity",e.getMessage());
		}

	}





	/**
	 * Closes the popup if it is open, shows the chosen name, then reloads the leadership dashboard
	 * for req_usr; req_usr and req_usr_nm must be set before this is called.
	 */
	private  void getHierarchy(){
		if(alertHierarchy!=null)
			alertHierarchy.dismiss();
		tv_hierarchy.setText(req_usr_nm);

		// Uses the same pdtag and as-on text as the activity graph, with the user's own ref_code
		// as requester.
		getLeadershipDashboard(pdtag, txtin_ason.getText().toString(),aController.loggedInUser.ref_code,req_usr);
		System.out.println("Request User = "+ req_usr+" Request user roll"+req_usr_roll);
	}

	/**
	 * Builds the hierarchy dialog from alert_hierarchy, binds its spinners and buttons to the
	 * fields above, then shows it.
	 */
	private void showhierarchypopup() {

		try {
			// aController.m_context must be an Activity; if it isn't, the cast throws and the
			// catch below only logs it, so no dialog appears.
			Activity activity = (Activity) aController.m_context;
			final AlertDialog.Builder alert = new AlertDialog.Builder(
					getContext());
			LayoutInflater inflater = activity.getLayoutInflater();
			final View alertView = inflater.inflate(R.layout.alert_hierarchy,
					null);

			spnDealer = (Spinner) alertView.findViewById(R.id.spnDealer);
			spnAM = (Spinner) alertView.findViewById(R.id.spnAM);
			spnDSE = (Spinner) alertView.findViewById(R.id.spnDSE);
			spnTM = (Spinner) alertView.findViewById(R.id.spnTM);
			spnDBM = (Spinner) alertView.findViewById(R.id.spnDBM);
			spnZBM = (Spinner) alertView.findViewById(R.id.spnZBM);
			actv_dealer = (AutoCompleteTextView) alertView
					.findViewById(R.id.actv_dealer);
			btn_select_hierarchy = (Button) alertView
					.findViewById(R.id.btn_select_hierarchy);
			// The select button's clicks go to this fragment's onClick.
			btn_select_hierarchy.setOnClickListener(this);

			alert.setView(alertView);
			TextView txt_headertext_hirarchy = (TextView) alertView
					.findViewById(R.id.txt_headertext_hirarchy);
			staticUtilsMethods.ApplyCustomFont_textView(
					txt_headertext_hirarchy, aController.m_context);
			ImageView closehierarchypopup = (ImageView) alertView.findViewById(R.id.cancel_dialog);

			closehierarchypopup.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Makes tv_hierarchy and iv_hierarchy clickable again when the dialog is
					// closed with the icon.
					tv_hierarchy.setClickable(true);
					iv_hierarchy.setClickable(true);
					if (alertHierarchy != null)
						alertHierarchy.dismiss();
				}
			});

			// Runs after the spinners are assigned and before the dialog is shown.
			InitSpinners();

			// Kept in a field so getHierarchy and the close icon can dismiss this same dialog.
			alertHierarchy = alert.create();
			// A touch outside the dialog does not close it.
			alertHierarchy.setCanceledOnTouchOutside(false);
			alertHierarchy.show();
		} catch (Exception e) {
			staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() "
					+ staticUtilsMethods.getStackTrace(e));
		}

	}

}
