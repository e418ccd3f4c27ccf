/*
 * Drives a dashboard screen whose count fields and collapsible report sections are reset before
 * fresh figures arrive, and records the parameters of the latest dashboard request. setdbView puts
 * placeholder text in every count view and blanks out counts that do not apply to the current or
 * logged-in level. It then re-enables the section icons and collapses the sections back to
 * icon-only. SetRefreshData stores the request parameters in a new HistoryTraceClass and clears
 * two selections on the shared controller. Both methods need the view fields, rootView and
 * aController assigned first, or they throw NullPointerException.
 */
package com.lorvatix.ems;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * Registers itself as the chart value-selection listener, the expandable-list child-click listener
 * and the plain view click listener.
 */
public class DashBoardFragment extends Fragment implements
		OnChartValueSelectedListener, ExpandableListView.OnChildClickListener,
		View.OnClickListener {


	/**
	 * Holds the parameters of one dashboard request, grouped by prefix into the dashboard,
	 * statistics and follow-up sets. It is an inner class, so each instance belongs to a fragment
	 * instance; SetRefreshData never sets lastlogin, so it stays null there.
	 */
	class HistoryTraceClass {

		public String titleName;
		public String headerName;
		public boolean isDefault;
		public int showFollowupOrStatistics;

		public int Dash_dealer_cd;
		public int Dash_ref_cd;
		public int Dash_user_cd;
		public int Stat_tag;
		public int Stat_user_cd;
		public int FollowUp_dealer_cd;
		public int FollowUp_dse_cd;
		public int FollowUp_user_cd;
		public String lastlogin;

	}

	/**
	 * Levels held in currentHierarchy and loggedInHierarchy; of these, setdbView only compares
	 * against DEALER and DSE.
	 */
	public enum DashboardHierarchy {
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

	LinearLayout ll_Enq_Actv_wiseDropdown;
	LinearLayout ll_Enq_Actv_wiseGraph;
	LinearLayout ll_Enq_Actv_wiseTable;
	LinearLayout ll_Enq_Actv_wiseTableHeader;

	LinearLayout ll_Enq_By_SrcDropdown;
	LinearLayout ll_Enq_By_SrcGraph;
	LinearLayout ll_Enq_By_SrcTable;
	LinearLayout ll_Enq_By_SrcTableHeader;

	LinearLayout ll_Rept_Cust_ContriGraph;
	LinearLayout ll_Rept_Cust_ContriTableHeader;
	LinearLayout ll_Rept_Cust_DisrDropdown;
	LinearLayout ll_Rept_Cust_DisrTable;
	LinearLayout ll_Rept_Cust_DisrTableHeader;
	LinearLayout ll_Rept_Cust_DistriGraph;
	LinearLayout ll_Rept_cust_contriDropdown;
	LinearLayout ll_Rept_cust_contriTable;
	LinearLayout ll_dashStatGenrlView;


	LinearLayout ll_dlvryBySrcDropDown;
	LinearLayout ll_dlvryBySrcDtlTable;
	LinearLayout ll_dlvrybySrcGraph;
	
	LinearLayout ll_lstComptDropDown;
	LinearLayout ll_lstComptDtlTable;
	LinearLayout ll_lostComptGraph;
	
	
	LinearLayout ll_lstRsnDropDown;
	LinearLayout ll_lstRsnDtlTable;
	LinearLayout lostreasonGraph;
	LinearLayout ll_lstRsnTbleHdr;
	
	
	LinearLayout ll_mostPopModelGraph;
	LinearLayout ll_mostPopmodelsDropDown;
	LinearLayout ll_mostPopmodelsDtlTable;
	
	/**
	 * Root of the inflated layout; setdbView looks the general-statistics table up from it on each
	 * call.
	 */
	View rootView;

	ImageView iv_lostCompt;
	ImageView iv_dlrySrcImg;
	ImageView img_gnrlStat;
	ImageView iv_mstpopmodel;
	ImageView iv_Rept_Cust_Contri;
	ImageView iv_Rept_Cust_Distri;
	ImageView iv_Enq_Actv_wise;
	ImageView iv_Enq_By_Src;
	ImageView img_lostRsn;

	/**
	 * Shared controller that supplies loggedInUser.role_cd to setdbView and has dse_cd and usr_cd
	 * cleared by SetRefreshData.
	 */
	public gApps aController;
	/**
	 * Replaced with a new object on every SetRefreshData call, so it only ever describes the
	 * latest request.
	 */
	HistoryTraceClass currentCalledAPIData;

	LinearLayout ll_gnrlStat, ll_gnrlStatCnt;


	TextView tv_ar_cnt;
	TextView tv_deliverd_cnt;
	TextView tv_dse_actv_cnt;
	TextView tv_avgage_cnt;
	TextView tv_liquidationval_cnt;
	TextView tv_liquidation_cnt;
	TextView tv_exchangeVal_cnt;
	TextView tv_exchange_cnt;
	TextView tv_actvdlr_cnt;

	TextView tv_lost_cnt;
	TextView tv_warm_cnt;
	TextView tv_hot_cnt;
	TextView tv_cold_cnt;
	TextView tv_enqentered_cnt;
	TextView tv_UnAssigned_cnt;
	TextView tv_FollowUp_cnt;

	TextView tv_participation_cnt;
	TextView tv_repeat_sale_contribution_cnt;
	TextView tv_digital_cnt;

	


	/**
	 * Static, so both levels are shared by every instance of this fragment and outlive any single
	 * view.
	 */
	public static DashboardHierarchy currentHierarchy;
	public static DashboardHierarchy loggedInHierarchy;
	
	public void setdbView() {
		tv_hot_cnt.setText("Please wait...");
		tv_warm_cnt.setText("Please wait...");
		tv_cold_cnt.setText("Please wait...");

		tv_ar_cnt.setText("Please wait...");
		tv_deliverd_cnt.setText("Please wait...");
		tv_lost_cnt.setText("Please wait...");

		// The enquiries-entered count is withheld when either the viewed or the logged-in level is
		// DEALER or DSE. For example, a TM drilling into a DEALER gets "Not For This User",
		// because currentHierarchy is DEALER.
		if (currentHierarchy==DashboardHierarchy.DEALER ||(loggedInHierarchy==DashboardHierarchy.DEALER)
			|| currentHierarchy==DashboardHierarchy.DSE ||(loggedInHierarchy== DashboardHierarchy.DSE))
			tv_enqentered_cnt.setText("Not For This User");
		else
			tv_enqentered_cnt.setText("Please wait...");

		// The unassigned count is withheld only for DSE. A DEALER still gets the placeholder and,
		// later, a value.
		if (currentHierarchy==DashboardHierarchy.DSE ||(loggedInHierarchy== DashboardHierarchy.DSE))
			tv_UnAssigned_cnt.setText("Not For This User");
		else
			tv_UnAssigned_cnt.setText("Please wait...");

		tv_FollowUp_cnt.setText("Please wait...");
		tv_actvdlr_cnt.setText("Please wait...");
		tv_dse_actv_cnt.setText("Please wait...");
		tv_exchange_cnt.setText("Please wait...");
		tv_exchangeVal_cnt.setText("Please wait...");
		tv_liquidation_cnt.setText("Please wait...");
		tv_liquidationval_cnt.setText("Please wait...");
		tv_avgage_cnt.setText("Please wait...");
		tv_participation_cnt.setText("Please wait..");
		tv_repeat_sale_contribution_cnt.setText("Please wait..");
		tv_digital_cnt.setText("Please wait...");

		// Re-enables taps on every section icon, so a section can be expanded again after the
		// reset.
		img_gnrlStat.setClickable(true);
		img_lostRsn.setClickable(true);
		iv_lostCompt.setClickable(true);
		iv_dlrySrcImg.setClickable(true);
		iv_mstpopmodel.setClickable(true);
		
		iv_Rept_Cust_Contri.setClickable(true);
		iv_Rept_Cust_Distri.setClickable(true);
		iv_Enq_Actv_wise.setClickable(true);
		iv_Enq_By_Src.setClickable(true);
			
		// Roles 8 and 1 keep their current section layout
		if(aController.loggedInUser.role_cd!=8&&aController.loggedInUser.role_cd!=1)
		{	

		// Each block that follows leaves a section's icon visible and hides its graph, dropdown,
		// table and header, collapsing the section.
		iv_mstpopmodel.setVisibility(View.VISIBLE);
		ll_mostPopModelGraph.setVisibility(View.GONE);
		ll_mostPopmodelsDropDown.setVisibility(View.GONE);
		ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
		
		iv_dlrySrcImg.setVisibility(View.VISIBLE);
		ll_dlvrybySrcGraph.setVisibility(View.GONE);
		ll_dlvryBySrcDropDown.setVisibility(View.GONE);
		ll_dlvryBySrcDtlTable.setVisibility(View.GONE);
		
		iv_lostCompt.setVisibility(View.VISIBLE);
		ll_lostComptGraph.setVisibility(View.GONE);
		ll_lstComptDtlTable.setVisibility(View.GONE);
		ll_lstComptDropDown.setVisibility(View.GONE);
		
		lostreasonGraph.setVisibility(View.GONE);
		
		

		img_gnrlStat.setVisibility(View.VISIBLE);
		ll_gnrlStat.setVisibility(View.GONE);
		ll_gnrlStatCnt.setVisibility(View.GONE);
		// Looks the table up again on each call instead of caching it. removeAllViews then drops
		// rows from the previous load, so old statistics never mix with new ones.
		ll_dashStatGenrlView =  (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatTable);

		ll_dashStatGenrlView.removeAllViews();

		img_lostRsn.setVisibility(View.VISIBLE);
		ll_lstRsnDropDown.setVisibility(View.GONE);
		ll_lstRsnDtlTable.setVisibility(View.GONE);
		ll_lstRsnTbleHdr.setVisibility(View.GONE);
		iv_Rept_Cust_Contri.setVisibility(View.VISIBLE);
		ll_Rept_cust_contriDropdown.setVisibility(View.GONE);
		ll_Rept_cust_contriTable.setVisibility(View.GONE);
		ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
		ll_Rept_Cust_ContriGraph.setVisibility(View.GONE);
		
		iv_Rept_Cust_Distri.setVisibility(View.VISIBLE);
		ll_Rept_Cust_DisrDropdown.setVisibility(View.GONE);
		ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
		ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
		ll_Rept_Cust_DistriGraph.setVisibility(View.GONE);
		
		iv_Enq_By_Src.setVisibility(View.VISIBLE);
		ll_Enq_By_SrcGraph.setVisibility(View.GONE);
		ll_Enq_By_SrcTable.setVisibility(View.GONE);
		ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);
		ll_Enq_By_SrcDropdown.setVisibility(View.GONE);
		
		iv_Enq_Actv_wise.setVisibility(View.VISIBLE);
		ll_Enq_Actv_wiseGraph.setVisibility(View.GONE);
		ll_Enq_Actv_wiseDropdown.setVisibility(View.GONE);
		ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
		ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);
		
		
		}
		// These four sections are collapsed for every role, including roles 8 and 1 that skip the
		// block above. This keeps them closed whatever role is logged in.
		iv_Rept_Cust_Contri.setVisibility(View.VISIBLE);
		ll_Rept_cust_contriDropdown.setVisibility(View.GONE);
		ll_Rept_cust_contriTable.setVisibility(View.GONE);
		ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
		ll_Rept_Cust_ContriGraph.setVisibility(View.GONE);
		
		iv_Rept_Cust_Distri.setVisibility(View.VISIBLE);
		ll_Rept_Cust_DisrDropdown.setVisibility(View.GONE);
		ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
		ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
		ll_Rept_Cust_DistriGraph.setVisibility(View.GONE);
		
		iv_Enq_By_Src.setVisibility(View.VISIBLE);
		ll_Enq_By_SrcGraph.setVisibility(View.GONE);
		ll_Enq_By_SrcTable.setVisibility(View.GONE);
		ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);
		ll_Enq_By_SrcDropdown.setVisibility(View.GONE);
		
		iv_Enq_Actv_wise.setVisibility(View.VISIBLE);
		ll_Enq_Actv_wiseGraph.setVisibility(View.GONE);
		ll_Enq_Actv_wiseDropdown.setVisibility(View.GONE);
		ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
		ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);
		
		
	}
	
	/**
	 * Note the parameter order: the follow-up codes arrive as dse, user, dealer, unlike the field
	 * order. Callers must pass arguments in this order, since all three are plain ints and a swap
	 * compiles silently.
	 */
	public void SetRefreshData( boolean bIsDefault, int iShowFollowupOrStatistics,
			String headerName, int Dash_dealer_cd, int Dash_ref_cd,
			int Dash_user_cd, int Stat_tag, int Stat_user_cd,
			int FollowUp_dse_cd, int FollowUp_user_cd, int FollowUp_dealer_cd,
			String titleName) {

		try {
			currentCalledAPIData = new HistoryTraceClass();
			currentCalledAPIData.isDefault = bIsDefault;
			currentCalledAPIData.showFollowupOrStatistics = iShowFollowupOrStatistics;
			currentCalledAPIData.headerName = headerName;
			currentCalledAPIData.titleName = titleName;

			currentCalledAPIData.Dash_dealer_cd = Dash_dealer_cd;
			currentCalledAPIData.Dash_ref_cd = Dash_ref_cd;
			currentCalledAPIData.Dash_user_cd = Dash_user_cd;

			currentCalledAPIData.Stat_tag = Stat_tag;
			currentCalledAPIData.Stat_user_cd = Stat_user_cd;

			currentCalledAPIData.FollowUp_dealer_cd = FollowUp_dealer_cd;
			currentCalledAPIData.FollowUp_dse_cd = FollowUp_dse_cd;
			currentCalledAPIData.FollowUp_user_cd = FollowUp_user_cd;

			// Sets both controller selections to -1 whenever new request parameters are recorded.
			// This affects any other code that reads aController.dse_cd or usr_cd.
			aController.dse_cd = -1;
			aController.usr_cd = -1;

		} catch (Exception ex) {
			// Any exception is only logged, so the method always returns normally. If aController
			// is null, currentCalledAPIData has already been fully filled when the
			// NullPointerException is raised.
			staticUtilsMethods
					.LogIt("DashBoardFragment-SetRefreshData() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}


}
