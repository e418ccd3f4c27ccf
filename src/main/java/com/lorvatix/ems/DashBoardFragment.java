/*
 * A dashboard fragment that inflates its layout once and reuses it, locks the screen to portrait,
 * and then in onActivityCreated sets up pull-to-refresh, the main views and the lists before
 * loading the stored login record and choosing what to show from its role code. The many view,
 * chart and flag fields are state shared across those setup steps and the click, child-click and
 * chart-selection callbacks the class implements. Static helpers open a date picker and reformat
 * dd-MM-yyyy strings. InitWebview loads a page for the user in a WebView and passes any download
 * the page starts to the system DownloadManager.
 */
package com.lorvatix.ems;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.BranchAlertAdapter;
import com.lorvatix.adaptor.DashMainEnqListAdapter;
import com.lorvatix.adaptor.DashboardFollowUpCustomAdaptor;
import com.lorvatix.adaptor.Enquiry_RecyListAdapter;
import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.adaptor.MasterDropDownAdapter2;
import com.lorvatix.adaptor.MasterDropDownAdapter3;
import com.lorvatix.adaptor.MasterDropDownAdapter4;
import com.lorvatix.adaptor.MasterDropDownAdapter5;
import com.lorvatix.adaptor.MasterDropDownAdapter6;
import com.lorvatix.adaptor.StatisticsListAdapter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.ActivityEntity;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import java.util.Locale;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.lorvatix.sql.MastersDBMethods;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.lorvatix.sql.DashBoardDBMethods;
import java.text.ParseException;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.controllers.DashBoardController;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.utils.ApplicationConstant;
import android.view.Gravity;
import android.widget.ListView;
import com.lorvatix.adaptor.FollowUpTrailAdapter;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.adaptor.EnquiryListCategoryWiseAdapter1;
import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.os.Build;
import com.lorvatix.entities.MastersEntity;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lorvatix.entities.LeaderDashDlvryBysrcEntity;
import com.lorvatix.entities.LeaderDashMostPopModels;
import androidx.core.content.ContextCompat;
import com.lorvatix.entities.LeaderDashGnrlStatEntity;
import com.lorvatix.entities.LeaderDashLostComptEntity;
import com.lorvatix.entities.LeaderDashLostRsnEntity;
import android.graphics.Typeface;
import com.lorvatix.entities.DashReSaleContriEntity;
import com.lorvatix.entities.DashEnqBySrcEntity;
import com.lorvatix.entities.DashReCustStatusEntity;
import com.lorvatix.entities.DashEnqByActvEntity;
import android.widget.AdapterView;
import com.lorvatix.entities.HierarchyEntity;
import com.lorvatix.sql.ActivityDBMethods;
import android.content.Intent;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.DashMainEntity;
import android.view.inputmethod.InputMethodManager;
import com.lorvatix.entities.DashDeliverdLostEntity;
import com.lorvatix.entities.DashParticipationEntity;
import com.lorvatix.entities.DigitalEnquiryEntity;
import com.lorvatix.entities.LeadershipDashDseEntity;
import com.lorvatix.entities.LeadershipDashExtraEntity;
import com.lorvatix.entities.LeadershipDashFirstData;
import com.lorvatix.entities.PScntEntity;

/**
 * One instance serves as the chart-value, expandable-list child and plain click listener, so every
 * handler reads and writes the same fields declared below.
 */
public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener,ExpandableListView.OnChildClickListener ,View.OnClickListener{
	
	/**
	 * Hierarchy levels of the dashboard; the static fields loggedInHierarchy, currentHierarchy,
	 * previousHierarchy, previousHierarchy1 and tocheck hold values of this type and are therefore
	 * shared by every instance of the fragment.
	 */
	public enum DashboardHierarchy
	{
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
	View rootView;
	/**
	 * Static, so the value outlives any single fragment instance and is shared across all of them.
	 */
	public static gApps controller1;
	String header;
	ScrollView ll_dlrpnl;
	public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;

	public gApps aController;
	SwipeRefreshLayout swipeLayout;
	String req_usr_nm;

	LinearLayout ll_dashStatGenrlView, ll_hierarchy,ll_dlvryBySrcDropDown,ll_gnrlStat,ll_lstRsnDropDown,
			ll_lstComptDropDown,ll_mostPopmodelsDropDown,ll_mostPopmodelsDtlTable,ll_last_login,ll_stat_header,ll_MTDYTD,ll_gnrlStatCnt;
	TextView tv_dse_actv,tv_liqudation_enq,tv_liquidation_cnt,tv_mtd,tv_qtd,tv_ytd,tv_ar,tv_warm_cnt,tv_warm,tv_hot_cnt,tv_hot,
			tv_cold_cnt,tv_cold,tv_branch,tv_hierarchy,tv_gnrlStatCnt_name,tv_gnrlStatCnt_enqCnt, tv_last_time,tv_exchange_enq,tv_exchange_cnt,
			tv_exchangeVal_enq,tv_exchangeVal_cnt,tv_liquidationval_enq,tv_liquidationval_cnt,
			tv_repeat_sale_contribution_cnt,tv_repeat_sale_contribution_enq,
			tv_UnAssigned_cnt,tv_UnAssigned_enq,tv_digital_enq,tv_digital_cnt,tv_ps_enq,tv_ps_cnt,
			tv_participation_cnt,tv_participation_enq;

	TextView tv_enqentered,tv_enqentered_cnt,tv_deliverd,tv_deliverd_cnt,tv_FollowUp_enq,tv_FollowUp_cnt,tv_lost,tv_lost_cnt,
			 tv_avgage_enq,tv_avgage_cnt,tv_ason,tv_actv_dlr,tv_actvdlr_cnt,tv_dse_actv_cnt,tv_ar_cnt,tv_prod_cat;

	ArrayList<StatisticsEntity> statisticArray;
	StatisticsListAdapter statisticAdaptor;
	public TextView dashBoardHeader,gnrlStatiscticsHeader,followupsHeader,closedEnquiryHeaderMonthly,closedGraphHeader,
			openGraphHeader,lostRsnHeader,lostComptHeader, LostReasonsHeader,LostComptHeader,dlvryBySrcHeader,tv_dlvryBySrcHeader,
					tv_Rept_Cust_DistriHeader,Rept_Cust_ContriHeader,Rept_Cust_DistriHeader,Enq_By_SrcHeader,
					statisticHeader,Enq_Actv_wiseHeader,mostpopModelHeader,
					tv_mostPopmodelsHeader;
	TextView tv_Rept_Cust_ContriHeader,tv_Enq_By_SrcHeader,tv_Enq_Actv_wiseHeader;
	ImageView img_gnrlStat,iv_arrow,iv_prod_cat,iv_dlrySrcImg,iv_lostCompt,iv_Rept_Cust_Distri, iv_Rept_Cust_Contri,
				iv_Enq_By_Src, img_lostRsn, Enq_Actv_wise_Header,Rept_Cust_Distri_Header,Rept_Cust_Contri_Header,
					Enq_By_Src_Header ,iv_Enq_Actv_wise,iv_mstpopmodel,img_mostPopmodelscHeader;

	ArrayList<BranchList_Data> arraylists2;
	BranchList_Data [] mStringArray;

	BranchAlertAdapter branchAdapter;
	MasterDropDownAdapter2 spnDlrAdaptor;
	MasterDropDownAdapter3 spnTMAdaptor;
	MasterDropDownAdapter4 spnAMAdaptor;
	MasterDropDownAdapter5 spnDBMAdaptor;
	MasterDropDownAdapter6 spnZBMAdaptor;

	LinearLayout ll_allstateviews1,ll_lstComptDtlTable,
			ll_branch, ll_select_dt,ll_date, ll_lstRsnTbleHdr,
			ll_webview, ll_mostPopmodelsTableHeader,ll_Rept_cust_contriDropdown,ll_Rept_cust_contriTable,
			ll_Rept_Cust_ContriTableHeader,ll_Rept_Cust_DisrTableHeader,ll_Rept_Cust_DisrDropdown,ll_Rept_Cust_DisrTable,
			ll_Enq_By_SrcDropdown,ll_all_new_graphs, ll_Rept_Cust_DistriGraph, ll_Rept_Cust_ContriGraph,
			ll_Enq_By_SrcGraph, ll_Enq_By_SrcTable, ll_Enq_By_SrcTableHeader, ll_Enq_Actv_wiseGraph,
			ll_Enq_Actv_wiseDropdown,ll_Enq_Actv_wiseTable,ll_Enq_Actv_wiseTableHeader, ll_enq_cat_row1,
			ll_enq_cat_row2,ll_enq_cat_row3,ll_enq_cat_row4,ll_enq_cat_row5,ll_enq_cat_row6,ll_enq_cat_row7,
	ll_enq_cat_row8,ll_enq_cat_row9,ll_enq_cat_row10,ll_ps_enq_uk,linearViewDashboard,ll_lostComptGraph,ll_mostPopModelGraph;


	Button btn_ason_go,btn_go,btn_select_hierarchy;
	AutoCompleteTextView actv_dealer;
	ImageView imagecal1, imagecal2, imgOpenEnquiryHeader, imgClosedEnquiryHeader, imgLostComptHeader,
		imgClosedEnquiryHeadermonth, iv_branch, iv_hierarchy,imagecal_ason,imgdlvryBySrcHeader,
			imgLostReasonsHeader;

	EditText searchView, txtin_todate,txtin_ason,txtin_fromdate;
	private WebView webView;

	DashboardFollowUpCustomAdaptor expandListAdaptor;
    FollowUpAdaptor expandListAdaptor1;

	List<String> listDataHeader;
	FollowUpEntity[] listDataChild;
	
	LinearLayout statisticsList,listDealerDetails, listDealerDetails1;

	Spinner spnDealer, spnAM, spnTM, spnDBM, spnZBM,spnDSE;

	/*One Mode - Open Enquries and Followups*/
	HorizontalBarChart mOpenEnquriesChart;
	TextView openEnquriesChartNoData;
	/**
	 * Section visibility flags: the graph and follow-up sections start true, the table sections
	 * declared further down start false.
	 */
	boolean OpenEnqGraphVisible = true; 
	
	HorizontalBarChart mClosedEnquriesChart;
	TextView closedEnquiriesChartNoData;
	boolean ClosedEnqGraphVisible = true; 
	
	boolean FollowupListVisible = true; 
	
	HorizontalBarChart closedEnquiriesChartMonth;
	TextView closedEnquiriesChartNoDataforthismonth;
	
	boolean ClosedEnqGraphMonthVisible = true;

	/*Two Mode - HorizontalBarChart LostRsn, PieChart Lost Comp and Dlvry By Src*/
	HorizontalBarChart mLostReasonChart;
	TextView lostRsnNoData,lostCompNoData,mostPopModelNoData;
	boolean LostRsnTableVisible = false;
	TextView Rept_Cust_DistriNoData, Rept_Cust_ContriNoData,Enq_By_SrcNoData,dlvryBySrcNoData,Enq_Actv_wiseNoData;

	PieChart mLostCompetitorsChart,mdlvryBySrcChart,mRept_Cust_DistriChart,mRept_Cust_ContriChart,mEnq_By_SrcChart,mEnq_Actv_wiseChart;
	
	LinearLayout ll_lstComptTableHeader;
	boolean LostComptTableVisible = false;
	LinearLayout lostreasonGraph;
	boolean DlvrybySrcTableVisible = false;
	LinearLayout ll_lstRsnDtlTable;
	
	LinearLayout ll_dlvryBySrcTableHeader, ll_dlvryBySrcDtlTable,ll_dlvrybySrcGraph;
	
	boolean RptCustContriTableVisible = false;
	boolean RptCustDistriTableVisible = false;
	boolean EnqBySrcTableVisible = false;
	boolean EnqActvityTableVisible = false;
	boolean MostPopModelVisible = false;
	
	private AlertDialog branchAlertDialog=null;

	/**
	 * Selected hierarchy codes, all 0 until something assigns them; the matching names stay null
	 * until then.
	 */
	public int DlrCd = 0, AmCd = 0, TmCd = 0, DbmCd = 0, ZbmCd = 0;
	String DlrNm, AmNm, TmNm, DbmNm, ZbmNm;
	jDateTimeCtrl dtason;
	int req_usr_roll = -1, pdtag = 1, req_usr= 1,branch_cd = 0;

	boolean isOpenGraphVisible = true,isClosedGraphVisible = true,isClosedGraphMonthVisible = true;
	
	ArrayList<ActivityEntity> entiti;
	public static DashboardHierarchy loggedInHierarchy,currentHierarchy;
	static DashboardHierarchy previousHierarchy,previousHierarchy1;
	public static DashboardHierarchy tocheck;

	/**
	 * All five flags start true on every new instance.
	 */
	public boolean zbf=true,dbf=true,abf=true,tbf=true,dlbf=true;


	float daysBetween;
	String m_from_date , m_to_date;

	PieChart m_mostPopularModelChart;
	
	/**
	 * Carries the same fields as HistoryTraceClass; dealershipIndex below creates five null slots,
	 * so each element must be constructed before its fields are set.
	 */
	class AddedIndex
	{
		public String headerName,titleName;
		public int Dash_user_cd,Dash_dealer_cd,Dash_ref_cd,FollowUp_user_cd,Stat_user_cd,FollowUp_dse_cd,FollowUp_dealer_cd,Stat_tag
		,showFollowupOrStatistics;
		public boolean isDefault;
		public String lastlogin; 
	}
	AddedIndex[] dealershipIndex = new AddedIndex[5];
	/**
	 * Entries of this type are kept in temp, which onActivityCreated clears before the role
	 * dispatch, so the trace starts empty each time the activity is created.
	 */
	class HistoryTraceClass
	{
		public String headerName,titleName;
		public int Dash_user_cd,Dash_dealer_cd,Dash_ref_cd,FollowUp_user_cd,Stat_user_cd,FollowUp_dse_cd,FollowUp_dealer_cd,Stat_tag
		,showFollowupOrStatistics;
		public boolean isDefault;
		public String lastlogin;
	}
	ArrayList<HistoryTraceClass> temp = new ArrayList<>();
	
	HistoryTraceClass currentCalledAPIData;
    /**
     * -1 is the starting value for these three codes, distinct from the 0 used by DlrCd and the
     * other selection codes above.
     */
    int dseCd = -1;
    int userCd = -1;
    int dlrCd = -1;
    /**
     * Always prints two decimals, e.g. 2 becomes "2.00" and 3.456 becomes "3.46".
     */
    public DecimalFormat df = new DecimalFormat("0.00");
	HistoryTraceClass[] historyTraceClasses;
	Enquiry_RecyListAdapter adapter;
	int tag = 0;
	DashMainEnqListAdapter dashAdapter;
	String strSelectedCategory = "";

    MastersController mastersController;
    AlertDialog alertDialog,alertHierarchy,alertDialog_openenq;
	
	/**
	 * Static singleton backing newInstance.
	 */
	static DashBoardFragment fragment;
	/**
	 * The first call creates the fragment and every later call returns that same object, so fields
	 * such as rootView carry over between uses.
	 */
	public static DashBoardFragment newInstance()
	{
		if (fragment == null)
		{
			fragment = new DashBoardFragment();
		}
		return fragment;
	}
	
	/**
	 * Opens a date picker preset to today's date and, once the user picks a date, writes it into v
	 * in dd-MMM-yyyy form.
	 */
	public static void getDateDialog(Context c,final TextView v)
	{
		final Calendar calendar = Calendar.getInstance();
		
		// Calendar.MONTH is zero-based, which is the month index DatePickerDialog expects, so m is
		// passed through unchanged.
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(c, new DatePickerDialog.OnDateSetListener() {

		    @Override
		    public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
		    	String dd = dayOfMonth + "";
		    	// monthOfYear arrives zero-based, so 1 is added before building the text; for
		    	// example, index 2 becomes "3".
		    	int m0 = monthOfYear + 1;
		    	String mm = m0 + "";
		    	// Both parts are zero-padded so the string matches dd-MM-yyyy; for example, day 5
		    	// and month 3 become "05" and "03".
		    	if ((dayOfMonth) < 10)
		            dd = "0" + dd;
		    	

		    	if ((m0) < 10)
		    		mm = "0" + mm;
		    	
		    	// ChangeDateString parses the dd-MM-yyyy text and reformats it, so the field shows
		    	// the month as an abbreviated name in the default locale.
		    	v.setText(ChangeDateString(dd + "-" + mm + "-" + years,"dd-MMM-yyyy"));
		    }
		}, y, m, d);
		datePickerDialog.show();
	}
	
	/**
	 * Parses _date as dd-MM-yyyy and formats it with _withPattern. An empty string is returned
	 * unchanged. Text that fails to parse is also returned unchanged because the exception is
	 * swallowed. A null argument throws inside the try and is caught the same way, so null is
	 * returned.
	 */
	public static String ChangeDateString(String _date,String _withPattern)
	{
		String strRet = _date;
		try
		{
			if(_date.length()>0)
			{
				// SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls
				// into the next month instead of failing.
				SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy");
				Date d1 = format1.parse(_date);
				strRet = new SimpleDateFormat(_withPattern).format(d1);
			}
		}
		catch(Exception ex)
		{
			
		}
		return strRet;
	}
	
	/**
	 * The layout is inflated only while rootView is null. Later calls return the same view, so its
	 * widgets keep their state across view recreation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dash_board, container, false);
		}
		// The application object is cast to gApps. Its m_context, productCat and loggedInUser
		// fields are used by the setup below.
		aController = ((gApps) getActivity().getApplication());

			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);



		return rootView;
	}
	
	/**
	 * The order matters. The Init methods run first so the views exist, the login record is loaded
	 * next, and the role dispatch runs last because it needs both. Any exception stops the
	 * remaining steps and is only logged.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {			
			InitPullToRefresh();
			InitUI2();
			InitListUI();

			staticUtilsMethods.ApplyCustomFont_textView(dashBoardHeader = (TextView) rootView.findViewById(R.id.dashBoardHeader),aController.m_context);
			// The product category is reset to "-1" each time the activity is created.
			aController.productCat = "-1";

			// The login record comes from the local database; its role_cd decides which dashboard
			// DashboardManagerAsPerRoles builds.
			aController.loggedInUser = LoginDBMethods.SelectLoginRecords();
			Log.i("roleId", String.valueOf(aController.loggedInUser.role_cd));
            ResetTextvalue();
            temp.clear();
            DashboardManagerAsPerRoles(aController.loggedInUser.role_cd);
            System.out.println("devlog user hash ---> [hidden]");
		} catch (Exception e) {
			
			// The stack trace goes to the app's own log, and the fragment stays on screen with
			// whatever setup finished before the failure.
			staticUtilsMethods.LogIt("DashBoardFragment-onActivityCreated() " + staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Loads the page for the logged-in user with the usrhash as a query parameter, enables
	 * JavaScript, and registers a download listener.
	 */
	private void InitWebview() {
		String URL = "https://portal.example/DashboardNew/Leadership?uhash=" + aController.loggedInUser.usrhash;
		// the user hash is left out of the log
		System.out.println("devlog post url --->" + "https://portal.example/DashboardNew/Leadership");
		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true); // enable javascript

		webView.loadUrl(URL);
		webView.setHorizontalScrollBarEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());

		webView.setVerticalScrollBarEnabled(true);
		// Downloads the page starts are handed to the system DownloadManager and saved under the
		// public Downloads directory.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {

				System.out.println("devlog download url --> " + url);


				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(url));



				request.allowScanningByMediaScanner();
				// The notification stays visible while the download runs and remains after it
				// completes.
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				// The file name is guessed from the URL, the Content-Disposition header and the
				// MIME type together.
				String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
				// The DownloadManager is taken from the application's stored context rather than
				// from the activity.
				DownloadManager dm = (DownloadManager) aController.m_context.getSystemService(Context.DOWNLOAD_SERVICE);
				dm.enqueue(request);
				// The toast only announces that the download was queued; enqueue returns before
				// the file is fetched.
				Toast.makeText(getActivity(), "Downloading File", //To notify the Client that the file is being downloaded
						Toast.LENGTH_LONG).show();

			}
		});
	}

    /*
     * Dashboard screen.
     */


    /**
     * Binds the dashboard views, applies fonts, sets the default date range and wires click and search listeners.
     */
    private void InitUI2(){
        // Any exception in this block skips every binding and listener after the failing line and
        // is only logged, so later fields can stay null.
        try{
            // Bound first because the text watcher added after the try block uses this field
            // directly.
            searchView = (EditText)rootView.findViewById(R.id.searchView);
            // Every font call passes aController.m_context, so aController must be non-null for
            // any styling to happen.
            staticUtilsMethods.ApplyCustomFont_textView(searchView, aController.m_context);

            tv_hot = (TextView)rootView.findViewById(R.id.tv_hot);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hot, aController.m_context);

            tv_hot_cnt = (TextView)rootView.findViewById(R.id.tv_hot_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hot_cnt, aController.m_context);

            tv_warm = (TextView)rootView.findViewById(R.id.tv_warm);
            staticUtilsMethods.ApplyCustomFont_textView(tv_warm, aController.m_context);

            tv_warm_cnt = (TextView)rootView.findViewById(R.id.tv_warm_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_warm_cnt, aController.m_context);


            tv_cold = (TextView)rootView.findViewById(R.id.tv_cold);
            staticUtilsMethods.ApplyCustomFont_textView(tv_cold, aController.m_context);

            tv_cold_cnt = (TextView)rootView.findViewById(R.id.tv_cold_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_cold_cnt, aController.m_context);


            tv_ar = (TextView)rootView.findViewById(R.id.tv_ar);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ar, aController.m_context);

            tv_ar_cnt = (TextView)rootView.findViewById(R.id.tv_ar_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ar_cnt, aController.m_context);


            tv_deliverd = (TextView)rootView.findViewById(R.id.tv_deliverd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_deliverd, aController.m_context);

            tv_deliverd_cnt = (TextView)rootView.findViewById(R.id.tv_deliverd_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_deliverd_cnt, aController.m_context);

            tv_lost = (TextView)rootView.findViewById(R.id.tv_lost);
            staticUtilsMethods.ApplyCustomFont_textView(tv_lost, aController.m_context);

            tv_lost_cnt = (TextView)rootView.findViewById(R.id.tv_lost_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_lost_cnt, aController.m_context);


            tv_ason = (TextView)rootView.findViewById(R.id.tv_ason);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ason, aController.m_context);

            tv_mtd = (TextView)rootView.findViewById(R.id.tv_mtd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_mtd, aController.m_context);

            tv_qtd = (TextView)rootView.findViewById(R.id.tv_qtd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_qtd, aController.m_context);

            tv_ytd = (TextView)rootView.findViewById(R.id.tv_ytd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ytd, aController.m_context);

            tv_UnAssigned_enq = (TextView)rootView.findViewById(R.id.tv_UnAssigned_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_UnAssigned_enq, aController.m_context);

            tv_UnAssigned_cnt = (TextView)rootView.findViewById(R.id.tv_UnAssigned_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_UnAssigned_cnt, aController.m_context);

            tv_FollowUp_enq = (TextView)rootView.findViewById(R.id.tv_FollowUp_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_FollowUp_enq, aController.m_context);

            tv_FollowUp_cnt = (TextView)rootView.findViewById(R.id.tv_FollowUp_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_FollowUp_cnt, aController.m_context);


            tv_participation_enq = (TextView)rootView.findViewById(R.id.tv_participation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_participation_enq, aController.m_context);

            tv_participation_cnt = (TextView)rootView.findViewById(R.id.tv_participation_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_participation_cnt, aController.m_context);

            tv_repeat_sale_contribution_enq = (TextView)rootView.findViewById(R.id.tv_repeat_sale_contribution_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_repeat_sale_contribution_enq, aController.m_context);

            tv_repeat_sale_contribution_cnt = (TextView)rootView.findViewById(R.id.tv_repeat_sale_contribution_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_repeat_sale_contribution_cnt, aController.m_context);


            tv_Rept_Cust_ContriHeader = (TextView)rootView.findViewById(R.id.tv_Rept_Cust_ContriHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Rept_Cust_ContriHeader, aController.m_context);

            tv_Rept_Cust_DistriHeader = (TextView)rootView.findViewById(R.id.tv_Rept_Cust_DistriHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Rept_Cust_DistriHeader, aController.m_context);


            tv_Enq_By_SrcHeader = (TextView)rootView.findViewById(R.id.tv_Enq_By_SrcHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_By_SrcHeader, aController.m_context);

            tv_Enq_Actv_wiseHeader = (TextView)rootView.findViewById(R.id.tv_Enq_Actv_wiseHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_Actv_wiseHeader, aController.m_context);


            // Looked up here but registered as a click target only near the end of the block.
            ll_select_dt = (LinearLayout)rootView.findViewById(R.id.ll_select_dt);
            // Roles 8 and 1 see follow-ups; every other role sees bookings
            if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1) {
                // Only the label text and count background change per role; both views get the
                // same click listener either way.
                tv_FollowUp_enq.setText("FollowUP");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.followup_bg);
            }
            else {
                tv_FollowUp_enq.setText("Book");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.book_bg);
            }

            tv_enqentered = (TextView)rootView.findViewById(R.id.tv_enqentered);
            staticUtilsMethods.ApplyCustomFont_textView(tv_enqentered, aController.m_context);

            tv_enqentered_cnt = (TextView)rootView.findViewById(R.id.tv_enqentered_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_enqentered_cnt, aController.m_context);

            tv_actvdlr_cnt = (TextView)rootView.findViewById(R.id.tv_actvdlr_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_actvdlr_cnt, aController.m_context);

            tv_actv_dlr = (TextView)rootView.findViewById(R.id.tv_actv_dlr);
            staticUtilsMethods.ApplyCustomFont_textView(tv_actv_dlr, aController.m_context);

            tv_dse_actv = (TextView)rootView.findViewById(R.id.tv_dse_actv);
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse_actv, aController.m_context);

            tv_dse_actv_cnt = (TextView)rootView.findViewById(R.id.tv_dse_actv_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse_actv_cnt, aController.m_context);

            tv_exchange_enq = (TextView)rootView.findViewById(R.id.tv_exchange_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchange_enq, aController.m_context);

            tv_exchange_cnt = (TextView)rootView.findViewById(R.id.tv_exchange_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchange_cnt, aController.m_context);

            tv_exchangeVal_enq = (TextView)rootView.findViewById(R.id.tv_exchangeVal_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchangeVal_enq, aController.m_context);

            tv_exchangeVal_cnt = (TextView)rootView.findViewById(R.id.tv_exchangeVal_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchangeVal_cnt, aController.m_context);

            tv_liqudation_enq = (TextView)rootView.findViewById(R.id.tv_liqudation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liqudation_enq, aController.m_context);

            tv_liquidation_cnt = (TextView)rootView.findViewById(R.id.tv_liquidation_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidation_cnt, aController.m_context);

            tv_liquidationval_enq = (TextView)rootView.findViewById(R.id.tv_liqudation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidationval_enq, aController.m_context);

            tv_liquidationval_cnt = (TextView)rootView.findViewById(R.id.tv_liquidationval_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidationval_cnt, aController.m_context);

            tv_avgage_enq = (TextView)rootView.findViewById(R.id.tv_avgage_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_avgage_enq, aController.m_context);

            tv_avgage_cnt = (TextView)rootView.findViewById(R.id.tv_avgage_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_avgage_cnt, aController.m_context);

            tv_digital_enq = (TextView)rootView.findViewById(R.id.tv_digital_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_digital_enq, aController.m_context);

            tv_digital_cnt = (TextView)rootView.findViewById(R.id.tv_digital_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_digital_cnt, aController.m_context);


            // These image views get no font call, only lookups, and are wired to onClick further
            // down.
            img_gnrlStat = (ImageView) rootView.findViewById(R.id.iv_clk_gnrlStat);
            img_lostRsn = (ImageView) rootView.findViewById(R.id.iv_lostReason);
            iv_lostCompt = (ImageView) rootView.findViewById(R.id.iv_lostCompt);
            iv_dlrySrcImg = (ImageView) rootView.findViewById(R.id.iv_dlrySrcImg);
            iv_Rept_Cust_Contri = (ImageView) rootView.findViewById(R.id.iv_Rept_Cust_Contri);
            Rept_Cust_Contri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Contri_Header);

            iv_Rept_Cust_Distri = (ImageView) rootView.findViewById(R.id.iv_Rept_Cust_Distri);
            Rept_Cust_Distri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Distri_Header);

            iv_Enq_By_Src = (ImageView) rootView.findViewById(R.id.iv_Enq_By_Src);
            Enq_By_Src_Header = (ImageView) rootView.findViewById(R.id.Enq_By_Src_Header);

            iv_Enq_Actv_wise = (ImageView) rootView.findViewById(R.id.iv_Enq_Actv_wise);
            Enq_Actv_wise_Header = (ImageView) rootView.findViewById(R.id.Enq_Actv_wise_Header);


            iv_mstpopmodel = (ImageView) rootView.findViewById(R.id.iv_mstpopmodel);

            txtin_fromdate = (EditText) rootView.findViewById(R.id.txtin_fromdate);
            txtin_todate = (EditText) rootView.findViewById(R.id.txtin_todate);

            // EditTexts take the EditText-specific font helper rather than the TextView one used
            // above.
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_fromdate, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_todate, aController.m_context);

            // Range "go" button; its taps, like the as-on button's, are routed to this fragment's
            // onClick.
            btn_go = (Button) rootView.findViewById(R.id.btn_go);
            staticUtilsMethods.ApplyCustomFont_Button(btn_go, aController.m_context);

            imagecal1 = (ImageView) rootView.findViewById(R.id.imagecal1);
            imagecal2 = (ImageView) rootView.findViewById(R.id.imagecal2);

            tv_last_time = (TextView) rootView.findViewById(R.id.tv_last_time);
            // Shown as stored; this view gets no custom font.
            tv_last_time.setText(aController.loggedInUser.last_login);

            btn_ason_go = (Button) rootView.findViewById(R.id.btn_ason_go);
            staticUtilsMethods.ApplyCustomFont_Button(btn_ason_go, aController.m_context);

            // As-on date field, prefilled with today's date further down and clickable for the
            // as-on calendar.
            txtin_ason = (EditText) rootView.findViewById(R.id.txtin_ason);

            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_ason, aController.m_context);

            imagecal_ason = (ImageView) rootView.findViewById(R.id.imagecal_ason);


            tv_hierarchy = (TextView)rootView.findViewById(R.id.tv_hierarchy);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hierarchy, aController.m_context);
            // Hierarchy selector starts by showing the logged-in user's display name.
            tv_hierarchy.setText(aController.loggedInUser.display_name);

            iv_hierarchy = (ImageView)rootView.findViewById(R.id.iv_hierarchy);
            // The branch row, its icon and its text all register for clicks, so any of the three
            // reaches onClick.
            ll_branch = (LinearLayout)rootView.findViewById(R.id.ll_branch);

            tv_branch = (TextView)rootView.findViewById(R.id.tv_branch);
            staticUtilsMethods.ApplyCustomFont_textView(tv_branch, aController.m_context);

            iv_branch=(ImageView)rootView.findViewById(R.id.iv_branch);

            tv_gnrlStatCnt_enqCnt = (TextView)rootView.findViewById(R.id.tv_gnrlStatCnt_enqCnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_gnrlStatCnt_enqCnt, aController.m_context);

            tv_gnrlStatCnt_name = (TextView)rootView.findViewById(R.id.tv_gnrlStatCnt_name);
            staticUtilsMethods.ApplyCustomFont_textView(tv_gnrlStatCnt_name, aController.m_context);

            // Declared final so the anonymous Runnable below can capture it.
            final String dt_ason=staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
            txtin_ason.setText(dt_ason);
            // The same date is applied again from a Runnable queued on the view's message queue.
            // It runs on the UI thread after work already queued there, so the as-on field still
            // shows today's date if that work changed the text.
            txtin_ason.post(new Runnable() {

                @Override
                public void run() {
                    txtin_ason.setText(dt_ason);
                }
            });

            // Section headers share the same font-application pattern as the tiles above.
            mostpopModelHeader = (TextView)rootView.findViewById(R.id.mostpopModelHeader);
            staticUtilsMethods.ApplyCustomFont_textView(mostpopModelHeader, aController.m_context);

            dlvryBySrcHeader = (TextView)rootView.findViewById(R.id.dlvryBySrcHeader);
            staticUtilsMethods.ApplyCustomFont_textView(dlvryBySrcHeader, aController.m_context);

            lostComptHeader = (TextView)rootView.findViewById(R.id.lostComptHeader);
            staticUtilsMethods.ApplyCustomFont_textView(lostComptHeader, aController.m_context);

            lostRsnHeader = (TextView)rootView.findViewById(R.id.lostRsnHeader);
            staticUtilsMethods.ApplyCustomFont_textView(lostRsnHeader, aController.m_context);

            gnrlStatiscticsHeader = (TextView)rootView.findViewById(R.id.gnrlStatiscticsHeader);
            staticUtilsMethods.ApplyCustomFont_textView(gnrlStatiscticsHeader, aController.m_context);


            tv_ps_enq =  (TextView)rootView.findViewById(R.id.tv_ps_cnt);
            tv_ps_cnt =  (TextView)rootView.findViewById(R.id.tv_ps_cnt);

            staticUtilsMethods.ApplyCustomFont_textView(tv_ps_enq, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ps_cnt, aController.m_context);

            // Product-category picker starts on the "All Category" label; taps on its text or icon
            // go to onClick.
            tv_prod_cat =  (TextView)rootView.findViewById(R.id.tv_prod_cat);
            iv_prod_cat=(ImageView)rootView.findViewById(R.id.iv_prod_cat);
            tv_prod_cat.setText("All Category");


            // From date defaults to 1 Nov of this year in December, otherwise of the previous year
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so December is 11.
            int currentYear = c.get(Calendar.YEAR);
            // Month index 11 gives 0, which passes the check and keeps the current year. Month
            // index 2 gives -9, so the from date falls back to 1 Nov of the previous year. The
            // range therefore always begins on the most recent 1 November on or before today.
            if( (c.get(Calendar.MONTH)-11)>=0)
            {
                txtin_fromdate.setText("1-Nov-"+ currentYear);
            }
            else
            {
                txtin_fromdate.setText("1-Nov-"+ (currentYear-1));
            }
            // The to date is today, with the same pattern used for the as-on field.
            txtin_todate.setText(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));

            // Kept together with the styling below so the stored period and the highlighted MTD
            // pill agree at start.
            pdtag=1;

            // Selected pill gets white text on the selected oval background; the other two get
            // black text on the plain oval, and the selection code must keep these pairs in step.
            tv_mtd.setTextColor(Color.parseColor( "#FFFFFF"));
            tv_qtd.setTextColor(Color.parseColor( "#000000"));
            tv_ytd.setTextColor(Color.parseColor( "#000000"));
            tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
            tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
            tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);

            // Every registration passes this fragment, so one onClick serves all of these views
            // and has to tell them apart by the view it receives.
            btn_go.setOnClickListener(this);
            txtin_fromdate.setOnClickListener(this);
            txtin_todate.setOnClickListener(this);
            imagecal1.setOnClickListener(this);
            imagecal2.setOnClickListener(this);
            btn_ason_go.setOnClickListener(this);
            tv_mtd.setOnClickListener(this);
            tv_qtd.setOnClickListener(this);
            tv_ytd.setOnClickListener(this);
            txtin_ason.setOnClickListener(this);
            imagecal_ason.setOnClickListener(this);


            // Each tile registers both its label and its count, so tapping either part of a tile
            // reaches onClick.
            tv_hot.setOnClickListener(this);
            tv_hot_cnt.setOnClickListener(this);

            tv_warm.setOnClickListener(this);
            tv_warm_cnt.setOnClickListener(this);

            tv_cold.setOnClickListener(this);
            tv_cold_cnt.setOnClickListener(this);

            tv_ar.setOnClickListener(this);
            tv_ar_cnt.setOnClickListener(this);

            tv_deliverd.setOnClickListener(this);
            tv_deliverd_cnt.setOnClickListener(this);

            tv_lost.setOnClickListener(this);
            tv_lost_cnt.setOnClickListener(this);

            // Registered whichever label the role check chose, FollowUP or Book.
            tv_FollowUp_enq.setOnClickListener(this);
            tv_FollowUp_cnt.setOnClickListener(this);
            tv_UnAssigned_enq.setOnClickListener(this);
            tv_UnAssigned_cnt.setOnClickListener(this);

            tv_hierarchy.setOnClickListener(this);
            iv_hierarchy.setOnClickListener(this);


            // Section icons open their statistics through the same onClick; the Header image views
            // are left out.
            img_gnrlStat.setOnClickListener(this);
            img_lostRsn.setOnClickListener(this);
            iv_lostCompt.setOnClickListener(this);
            iv_dlrySrcImg.setOnClickListener(this);
            iv_mstpopmodel.setOnClickListener(this);

            // Registered as a whole container, so taps on child views without their own listener
            // can land here.
            ll_select_dt.setOnClickListener(this);


            iv_Rept_Cust_Contri.setOnClickListener(this);
            iv_Rept_Cust_Distri.setOnClickListener(this);
            iv_Enq_By_Src.setOnClickListener(this);
            iv_Enq_Actv_wise.setOnClickListener(this);

            // Digital tile pair, wired like the status tiles above.
            tv_digital_enq.setOnClickListener(this);
            tv_digital_cnt.setOnClickListener(this);

            tv_prod_cat.setOnClickListener(this);
            iv_prod_cat.setOnClickListener(this);

            // Container, icon and text all share onClick, so a tap anywhere on the branch row is
            // handled.
            ll_branch.setOnClickListener(this);
            iv_branch.setOnClickListener(this);
            tv_branch.setOnClickListener(this);


        }
        catch(Exception e){
            // The log line reads "NewActivityFragment-InitUI()" followed by the stack trace;
            // search logs for that text when this setup fails.
            staticUtilsMethods.LogIt("NewActivityFragment-InitUI() " + staticUtilsMethods.getStackTrace(e));
        }

        // Added outside the try block, so it runs even after a failure above, and it needs
        // searchView to have been bound.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clears every compound drawable on the box each time the text changes, so any
                // icon disappears after the first keystroke.
                searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The text is lowercased with the device's default locale before it reaches the
                // adapter, so the adapter receives lowercase input.
                String text = searchView.getText().toString().toLowerCase(Locale.getDefault());
                // While statisticAdaptor is null, typing only clears the drawables and filters
                // nothing.
                if(statisticAdaptor!=null)
                {
                    statisticAdaptor.filterList(text);
                }
            }

            // The interface requires this method; it does nothing here.
            @Override
            public void afterTextChanged(Editable editable) {

            }

            // The interface requires this method; it does nothing here.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /*
     * Fragment that also registers as the chart value-selection, expandable-list child-click and
     * view-click listener through the three implemented interfaces.
     */


    /**
     * Maps a role code to a hierarchy level and runs that level's setup sequence. Codes 0 to 8 and
     * 11 to 13 are handled; 9, 10, negative values and anything else reach the default dialog.
     * Example: roleCode 12 sets BM, passes 2 to ShowHideStaticAndFollowup, sets the header to
     * "Dealer - " plus DEALERSHIP_NAME, and passes 3 as the last GetStatisticData argument.
     */
    public void DashboardManagerAsPerRoles(int roleCode) {
        switch (roleCode) {
            case 0: // Leadership
                // This logs LEADERSHIP, then the value currentHierarchy held before this branch
                // reassigns it; that value is null on the first call.
                Log.i("LoggedHierarchy", String.valueOf(DashboardHierarchy.LEADERSHIP));
                Log.i("LoggedHierarchy", String.valueOf(currentHierarchy));
                loggedInHierarchy = DashboardHierarchy.LEADERSHIP;
                currentHierarchy = DashboardHierarchy.LEADERSHIP;
                // Management branches pass mode 0. Dealer-level branches 1, 11, 12 and 13 pass 2,
                // the DSE branch passes 1, and branch 7 passes 0.
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Leadership - " +
                        this.aController.loggedInUser.display_name);
                // Enables the framework's onCreateOptionsMenu callback for this fragment. The DSE
                // branch never makes this call.
                this.setHasOptionsMenu(true);
                // Management branches pass -1 for the first two arguments; the DSE branch passes
                // DLR_CD and ref_code instead.
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                // Management branches pass ref_code as the third argument and 0 for the last two.
                // Dealer-level branches pass ref_code for the last two, and case 1 passes DLR_CD
                // as the third.
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // In every branch that records a trace, InitHistoryTrace runs before
                // SetHistoryTrace, so the level-0 entry is written after initialisation.
                this.InitHistoryTrace();
                // The integer just before the last argument follows the label: "ZBM Statistics"
                // gives 4, "AM Statistics" 3, "TM Statistics" 2, "Dealer Statistics" 1 and
                // "Statistics" 0. SetRefreshData below receives the same number.
                this.SetHistoryTrace(0, false, 0, "ZBM Statistics",
                        "Leadership - " +
                                this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 4,
                        -1);
                // refresh data
                this.SetRefreshData(false, 0, "ZBM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "Leadership - " +
                        this.aController.loggedInUser.display_name);
                break;
            // Unlike case 7, this branch also calls getNewEMSDash and GetStatisticData, and passes
            // true with mode 2 to both the trace and the refresh state.
            case 1: // Dealer
                loggedInHierarchy = DashboardHierarchy.DEALER;
                currentHierarchy = DashboardHierarchy.DEALER;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                // The first argument is always -1 in this method. The second is ref_code here,
                // while cases 11, 12 and 13 pass -1.
                this.getNewEMSDash(-1,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD, pdtag,
                        txtin_ason.getText().toString());
                // The last argument differs by role: 1 for Dealer, 2 for TL, 3 for BM and 4 for
                // GM.
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code, "Statistics",
                        1);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        -1);
                // The true flag and mode 2 match the values given to SetHistoryTrace just above,
                // so the refresh state mirrors the first trace entry.
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                // CheckPendingEnquries is the last call in branches 1, 7, 11, 12 and 13; the DSE
                // branch calls it before SetRefreshData.
                this.CheckPendingEnquries();
                break;
            // Same calls as the Leadership branch at level 2. Here InitFollowUpList comes before
            // InitHistoryTrace, and getDashdata runs after SetHistoryTrace.
            case 2: // TM
                loggedInHierarchy = DashboardHierarchy.TM;
                currentHierarchy = DashboardHierarchy.TM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("TM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "Dealer Statistics",
                        "TM - " + this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 1,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "Dealer Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,1,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "TM - " + this.aController.loggedInUser.display_name);
                break;
            // Same pattern as TM, one level up: the label is "TM Statistics" and the level number
            // is 2.
            case 3: // AM
                loggedInHierarchy = DashboardHierarchy.AM;
                currentHierarchy = DashboardHierarchy.AM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("AM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "TM Statistics",
                        "AM - " + this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 2,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "TM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,2,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "AM - " + this.aController.loggedInUser.display_name);

                break;
            // Sets hierarchy DBM, but the header prefix is "ZBM - ". The trace is labelled "AM
            // Statistics" at level 3.
            case 4: //DBM
                loggedInHierarchy = DashboardHierarchy.DBM;
                currentHierarchy = DashboardHierarchy.DBM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("ZBM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "AM Statistics",
                        "ZBM - " + this.aController.loggedInUser
                                .display_name, -1, -1,
                        this.aController.loggedInUser.ref_code, 3,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "AM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,3,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "ZBM - " +
                                this.aController.loggedInUser.display_name);
                break;
            // Runs the same statements as case 4, so role codes 4 and 5 produce identical
            // dashboards.
            case 5: //DBM
                loggedInHierarchy = DashboardHierarchy.DBM;
                currentHierarchy = DashboardHierarchy.DBM;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("ZBM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "AM Statistics",
                        "ZBM - " + this.aController.loggedInUser
                                .display_name, -1, -1,
                        this.aController.loggedInUser.ref_code, 3,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(),0,0);
                // refresh data
                this.SetRefreshData(false, 0, "AM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code,3,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "ZBM - " +
                                this.aController.loggedInUser.display_name);
                break;
            // Matches case 0 with three differences: no logging, InitHistoryTrace runs before
            // InitFollowUpList, and SetHistoryTrace's last argument is ref_code instead of -1.
            case 6: // Leadership
                loggedInHierarchy = DashboardHierarchy.LEADERSHIP;
                currentHierarchy = DashboardHierarchy.LEADERSHIP;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Leadership - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.InitFollowUpList(-1, -1,
                        this.aController.loggedInUser.ref_code);
                this.SetHistoryTrace(0, false, 0, "ZBM Statistics",
                        "Leadership - " +
                                this.aController.loggedInUser.display_name,
                        -1, -1, this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        0, pdtag, txtin_ason.getText().toString(), 0, 0);
                // refresh data
                this.SetRefreshData(false, 0, "ZBM Statistics", -1, -1,
                        this.aController.loggedInUser.ref_code, 4,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0, "Leadership - " +
                        this.aController.loggedInUser.display_name);
                break;
            // This dealer variant only records the trace and refresh state and checks pending
            // enquiries. It never calls getDashdata, getNewEMSDash, GetStatisticData or
            // InitFollowUpList, and passes false with mode 0.
            case 7: // Dealer
                loggedInHierarchy = DashboardHierarchy.DEALER;
                currentHierarchy = DashboardHierarchy.DEALER;
                ShowHideStaticAndFollowup(0);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, false, 0, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                // refresh data
                this.SetRefreshData(false, 0, "Statistics",
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // The DSE branch skips setHasOptionsMenu and the history trace. Its follow-up list and
            // refresh state are scoped with DLR_CD and ref_code rather than -1.
            case 8: // DSE
                loggedInHierarchy = DashboardHierarchy.DSE;
                currentHierarchy = DashboardHierarchy.DSE;
                ShowHideStaticAndFollowup(1);
                // This runs before the header is set, which is the reverse of the order in the
                // other branches.
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0, pdtag,
                        txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                InitFollowUpList(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                CheckPendingEnquries();
                // Mode 1 with an empty label. The three zeroes used by other branches are replaced
                // by ref_code, ref_code and DLR_CD.
                SetRefreshData(true, 1, "",
                        this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,0,0,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.DLR_CD,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                break;
            // Like case 1, except getNewEMSDash gets -1 as its second argument, GetStatisticData
            // gets 2, and SetHistoryTrace ends with ref_code.
            case 11: // TL
                loggedInHierarchy = DashboardHierarchy.TL;
                currentHierarchy = DashboardHierarchy.TL;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1,
                        this.aController.loggedInUser.DLR_CD, pdtag,
                        txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 2);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // Same sequence as the TL branch, with 3 as the GetStatisticData level.
            case 12: // BM
                loggedInHierarchy = DashboardHierarchy.BM;
                currentHierarchy = DashboardHierarchy.BM;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("Dealer - " +
                        this.aController.loggedInUser.DEALERSHIP_NAME);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1, this.aController.loggedInUser.DLR_CD,
                        pdtag, txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 3);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            // The header uses "GM - " with display_name, while the trace and refresh labels still
            // use "Dealer - " with DEALERSHIP_NAME.
            case 13: // GM
                loggedInHierarchy = DashboardHierarchy.GM;
                currentHierarchy = DashboardHierarchy.GM;
                ShowHideStaticAndFollowup(2);
                this.dashBoardHeader.setText("GM - " +
                        this.aController.loggedInUser.display_name);
                this.setHasOptionsMenu(true);
                this.getDashdata(this.aController.loggedInUser.DLR_CD,
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code, 0,
                        pdtag, txtin_ason.getText().toString(),
                        this.aController.loggedInUser.ref_code,
                        this.aController.loggedInUser.ref_code);
                this.getNewEMSDash(-1, -1, this.aController.loggedInUser.DLR_CD,
                        pdtag, txtin_ason.getText().toString());
                this.GetStatisticData(0,
                        this.aController.loggedInUser.ref_code,
                        "Statistics", 4);
                this.InitHistoryTrace();
                this.SetHistoryTrace(0, true, 2, "Statistics",
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME,
                        this.aController.loggedInUser.DLR_CD, -1,
                        this.aController.loggedInUser.ref_code, 0,
                        this.aController.loggedInUser.ref_code);
                this.SetRefreshData(true, 2, "Statistics",
                        this.aController.loggedInUser.DLR_CD,
                        -1, this.aController.loggedInUser.ref_code,
                        0,
                        this.aController.loggedInUser.ref_code,
                        0, 0, 0,
                        "Dealer - " +
                                this.aController.loggedInUser.DEALERSHIP_NAME);
                this.CheckPendingEnquries();
                break;
            default:
                // Unhandled roles get only an informational dialog built on aController.m_context.
                // The hierarchy fields, header and data are left untouched.
                android.app.AlertDialog.Builder alertDialogBuilder = new android
                        .app.AlertDialog.Builder(this.aController.m_context);
                alertDialogBuilder.setTitle("DealerDost: Dashboard Access");
                alertDialogBuilder.setMessage("Dashboard is not " +
                        "implemented for your role.");
                alertDialogBuilder.setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {

                            // Only closes the dialog; no other state changes on OK.
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                                dialog.dismiss();
                            }
                        });
                // Builds the dialog and shows it in one step, so nothing blocks here; the switch
                // simply breaks afterwards.
                alertDialogBuilder.show();
                break;
        }
    }

    /**
     * Uses the Activity overload of onAttach. The cast throws ClassCastException if the host is
     * not a MainActivity. Section 1 is reported through the object returned by
     * MainActivity.newInstance(), not through the attached activity.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        MainActivity mainActivity = ((MainActivity) activity);
        MainActivity.newInstance().onSectionAttached(1);
    }

    /**
     * Called by the framework once setHasOptionsMenu(true) has been set. It clears the menu and
     * reloads the TM, dealer and DSE master lists on each call. Any exception is logged and
     * swallowed, so menu creation never propagates a failure.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            // Clearing first removes items added earlier by the host or by a previous call.
            menu.clear();//Cleanup current menu
            MastersDBMethods mdMethods = new MastersDBMethods(
                    this.aController.m_context);

            // Each result replaces the list stored on the shared controller, so every holder of
            // aController sees the reloaded data.
            this.aController.jdUserMasters = mdMethods
                    .SelectRecords_TM();
            this.aController.dealerMasters = mdMethods
                    .SelectRecords_Dealer();
            this.aController.dseMasters = mdMethods
                    .SelectRecords_DSE();

            if (this.aController.loggedInUser.role_cd == 1 &&
                    this.aController.dseMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 2 &&
                    this.aController.dealerMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 3 &&
                    this.aController.jdUserMasters == null) {
            } else if ((this.aController.loggedInUser.role_cd == 4 ||
                    this.aController.loggedInUser.role_cd ==5) &&
                    this.aController.jdUserMasters == null) {
            } else if (this.aController.loggedInUser.role_cd == 0 ||
                    this.aController.loggedInUser.role_cd == 6) {
                if (this.aController.jdUserMasters == null) {
                }
            }
        } catch (Exception e) {
            // The log entry is prefixed with the class and method name, followed by the full stack
            // trace.
            staticUtilsMethods.LogIt("DashBoardFragment-" +
                    "onCreateOptionsMenu() " + staticUtilsMethods
                    .getStackTrace(e));
        }
    }

    /**
     * Hands the item to menuOptionSelected_AsPerRole and logs any exception it throws. It always
     * returns the base Fragment result, whether or not the item was handled.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        try {
            menuOptionSelected_AsPerRole(item);

        } catch (Exception e) {
            staticUtilsMethods
                    .LogIt("DashBoardFragment-onOptionsItemSelected() " +
                            staticUtilsMethods.getStackTrace(e));
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Fragment that is itself the listener for chart value selection, child clicks and view clicks, so
     * those callbacks all land on this one instance.
     */

	
	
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


    /*SET CLOSED ENQURIES GRAPH
     */
    public void SetClosedEnquiriesChartData(int defered, int lost, int booked, int delivered, int others) {
        // Any exception, such as a chart view not yet bound, is logged, and the chart is left as
        // it was.
        try {
            /*If data is not present then we show the no-data text
             */
            if (defered == 0 && lost == 0 && booked == 0 && delivered == 0 && others == 0) {
                closedEnquiriesChartNoData.setVisibility(View.VISIBLE);
                mClosedEnquriesChart.setVisibility(View.GONE);
                isClosedGraphVisible = false;
            } else {
                closedEnquiriesChartNoData.setVisibility(View.GONE);
                mClosedEnquriesChart.setVisibility(View.VISIBLE);
                isClosedGraphVisible = true;

                // Entries are added in x-index order 0 to 3, and each index is shown with the
                // label at the same position in xVals and the colour at the same position in
                // colors. Changing the order of one list changes what every bar shows.
                ArrayList<BarEntry> valsComp1 = new ArrayList<>();
                valsComp1.add(new BarEntry(others, 0));
                valsComp1.add(new BarEntry(delivered, 1));
                valsComp1.add(new BarEntry(booked, 2));
                valsComp1.add(new BarEntry(lost, 3));

                ArrayList<String> xVals = new ArrayList<>();
                xVals.add("DEFERRED");
                xVals.add("LOST");
                xVals.add("DELIVERED");
                xVals.add("BOOKED");

                // Leaves 10 percent of each bar slot empty as spacing between the bars.
                BarDataSet set1 = new BarDataSet(valsComp1, "Closed Enquiries");
                set1.setBarSpacePercent(10f);
                List<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(255, 192, 0));//DEFERRED//
                colors.add(Color.rgb(255, 51, 0));//LOST//
                colors.add(Color.rgb(216, 86, 207));//DELIVERED//
                colors.add(Color.rgb(80, 156, 50));//BOOKED//

                set1.setColors(colors);

                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(xVals, dataSets);
                data.setValueTextSize(10f);

                mClosedEnquriesChart.setData(data);
                // Animates the bars upward over 1000 ms each time new data is set.
                mClosedEnquriesChart.animateY(1000);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetClosedEnquiriesChartData() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /*SET CLOSED ENQURIES MONTH WISE GRAPH
     */
    public void SetClosedEnquiriesChartMonthData(int defered, int lost, int booked, int delivered, int others) {

        // Same steps as SetClosedEnquiriesChartData, but applied to the monthly chart, its own
        // no-data text and its own visibility flag.
        try {
            //if data is not present then we show the no-data text
            if (defered == 0 && lost == 0 && booked == 0 && delivered == 0 && others == 0) {
                closedEnquiriesChartNoDataforthismonth.setVisibility(View.VISIBLE);
                closedEnquiriesChartMonth.setVisibility(View.GONE);
                isClosedGraphMonthVisible = false;
            } else {
                closedEnquiriesChartNoDataforthismonth.setVisibility(View.GONE);
                closedEnquiriesChartMonth.setVisibility(View.VISIBLE);
                isClosedGraphMonthVisible = true;

                // The index-to-label-to-colour pairing must match the overall chart so the two
                // graphs read the same way.
                ArrayList<BarEntry> valsComp1 = new ArrayList<>();
                valsComp1.add(new BarEntry(others, 0));
                valsComp1.add(new BarEntry(delivered, 1));
                valsComp1.add(new BarEntry(booked, 2));
                valsComp1.add(new BarEntry(lost, 3));

                ArrayList<String> xVals = new ArrayList<>();
                xVals.add("DEFERRED");
                xVals.add("LOST");
                xVals.add("DELIVERED");
                xVals.add("BOOKED");

                BarDataSet set1 = new BarDataSet(valsComp1, "Closed Enquiries");
                set1.setBarSpacePercent(10f);
                List<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(255, 192, 0));
                colors.add(Color.rgb(255, 51, 0));
                colors.add(Color.rgb(216, 86, 207));
                colors.add(Color.rgb(80, 156, 50));
                set1.setColors(colors);

                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(xVals, dataSets);
                data.setValueTextSize(10f);

                closedEnquiriesChartMonth.setData(data);
                closedEnquiriesChartMonth.animateY(1000);
            }
        } catch (Exception e) {
            // The log tag names the overall-chart method, so monthly-chart failures show up under
            // that name in the log.
            staticUtilsMethods.LogIt("DashBoardFragment-SetClosedEnquiriesChartData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

        // The chart library passes a null entry when a selection is cleared, so there is nothing
        // to drill into.
        if (e == null) {
            return;
        }
        // Only users with role_cd 8 or 1 can open the enquiry list from a bar; every other role
        // gets only the log line.
        if (aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1) {
            GraphClickValue(h.getXIndex());
        }
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }
    /**
     * Maps the chosen bar's x-index f to a status code and a dialog title: 0 gives status 4 and
     * "ACTION Enquiries", 1 gives 3 and COLD, 2 gives 2 and WARM, 3 gives 1 and HOT. Any other
     * index keeps status 0 and leaves the previous title in place. For example, choosing the bar
     * at index 2 requests status 2 under the title "WARM Enquiries".
     */
    private void GraphClickValue(int f) {
        int status = 0;
        try {
            if (f == 0) {
                status = 4;
                ApplicationConstant.EnquriesText = "ACTION Enquiries";

            } else if (f == 1) {
                ApplicationConstant.EnquriesText = "COLD Enquiries";
                status = 3;
            } else if (f == 2) {
                ApplicationConstant.EnquriesText = "WARM Enquiries";
                status = 2;
            } else if (f == 3) {
                ApplicationConstant.EnquriesText = "HOT Enquiries";
                status = 1;
            }
            // The user's ref_code is passed both as the reference code and as the user code.
            GetDashboardGraphClickData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, status);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-GraphClickValue() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    private void GetDashboardGraphClickData(int dlrCd, int ref_code, int usrCd, int status) {
        try {
            // The dashboard controller is built once and reused; it gets this fragment, the
            // context and the main activity's JSON HTTP task.
            if (aController.dashboardController == null)
                aController.dashboardController = new DashBoardController(this, aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
            aController.dashboardController.SetUIDashboardGraphClick(dlrCd, ref_code, usrCd, status);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardGraphClickData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /*this method is used to set list of open enqury data into adaptor and show in custom alert dialog.
     **/
    public void SetOpenEnquryList(ArrayList<EnquiryListEntity> list) {
        try {
            // A null list and an empty list both end with the same short toast, and no dialog is
            // shown.
            if (list == null) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else if (list.size() < 1) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // Casting the context to Activity requires that aController.m_context is an
                    // Activity; otherwise the inner catch logs the failure and no dialog appears.
                    Activity activity = ((Activity) aController.m_context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(aController.m_context);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.alert_openenqurieslist, null);
                    builder.setView(dialogView);

                    TextView headerText = (TextView) dialogView.findViewById(R.id.txt_headertext);
                    staticUtilsMethods.ApplyCustomFont_textView(headerText, aController.m_context);
                    // The title comes from the text GraphClickValue stored before the request, so
                    // the dialog shows the bucket the user chose.
                    headerText.setText(ApplicationConstant.EnquriesText);

                    ImageView cancelDialog_Image = (ImageView) dialogView.findViewById(R.id.cancel_dialog);
                    cancelDialog_Image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog field is assigned only after create, so the null check
                            // guards a tap that comes before the dialog exists.
                            if (alertDialog_openenq != null)
                                alertDialog_openenq.dismiss();
                        }
                    });

                    RecyclerView recy_openenqlist = (RecyclerView) dialogView.findViewById(R.id.recy_open_enqlist);
                    recy_openenqlist.setLayoutManager(new LinearLayoutManager(aController.m_context));
                    recy_openenqlist.setItemAnimator(new DefaultItemAnimator());

                    if (adapter != null)
                        adapter = null;
                    // A new adapter is built from the given list on every call, so a reopened
                    // dialog never shows rows from an earlier request.
                    adapter = new Enquiry_RecyListAdapter(fragment, aController.m_context, R.layout.enquiry_list_rows, list);
                    recy_openenqlist.setAdapter(adapter);

                    // The created dialog is stored in the field before it is shown so later
                    // dismiss calls reach this instance.
                    alertDialog_openenq = builder.create();
                    alertDialog_openenq.show();
                } catch (Exception e) {
                    staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(e));
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetOpenEnquryList() " + staticUtilsMethods.getStackTrace(e));
        }
    }
    /*
    *This call dismisses the open enquiry dialog and opens the selected enquiry details
    */
    public void FillDialogData(int pos, ArrayList<EnquiryListEntity> list) {
        try {
            if (alertDialog_openenq != null)
                alertDialog_openenq.dismiss();
            EnquiryListEntity tempEntity = list.get(pos);
            // Sets the global edit-mode flag before the detail request so the enquiry screen opens
            // the record for editing.
            ApplicationConstant.isEnquiryEditMode = true;
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.enquiryController = new EnquiryController(this, getContext(), aController);
            else
                aController.enquiryController = new EnquiryController(this, getContext(), aController);
            // A fresh EnquiryController is built on every selection, replacing any earlier one on
            // aController, and it asks for the selected enquiry's details by enq_id.
            aController.enquiryController.SetUIEnquiryDetail(tempEntity.enq_id, 1);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemClick() " + staticUtilsMethods.getStackTrace(e));
        } finally {
            adapter = null;
        }
    }

    /**
     * Views are bound before data is requested so the setters that fill them find non-null fields.
     */
    private void InitFollowUpList(int dlrCd, int dseCd, int userCd) {
        InitListUI();
        PrepareListData(dlrCd, dseCd, userCd);
    }

    private void InitListUI() {
        try {
            // Makes the follow-up header visible as soon as the views are bound, even before any
            // data arrives.
            followupsHeader = (TextView) rootView.findViewById(R.id.followupsHeader);
            staticUtilsMethods.ApplyCustomFont_textView(followupsHeader, aController.m_context);
            followupsHeader.setVisibility(View.VISIBLE);

            listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            listDealerDetails1 = (LinearLayout) rootView.findViewById(R.id.listDealerDetails1);
            linearViewDashboard = (LinearLayout) rootView.findViewById(R.id.content_rel_layout);
            ll_last_login = (LinearLayout) rootView.findViewById(R.id.ll_last_login);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-InitListUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Needs listDataHeader from PrepareListData and the containers bound by InitListUI. A null
     * array throws, and the exception is caught and logged.
     */
    public void prepareStatisticsListData(FollowUpEntity[] olist) {
        try {
            if (olist.length > 0) {
                listDataChild = olist;
                // The previous adaptor is cleared before it is replaced so its rows are not left
                // in listDealerDetails1.
                if (expandListAdaptor1 != null) {
                    expandListAdaptor1.ClearAdaptor();
                }
                expandListAdaptor1 = new FollowUpAdaptor(getActivity(), listDealerDetails1, listDataHeader, listDataChild);
                expandListAdaptor1.setAdapter();

                listDealerDetails.setVisibility(View.VISIBLE);
                listDealerDetails1.setVisibility(View.VISIBLE);
                followupsHeader.setVisibility(View.VISIBLE);
            } else {
                // An empty array leaves the current list on screen and only shows a toast.
                Toast.makeText(getActivity(), "No Data.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpFragment-prepareFollowupListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    /**
     * Builds one data_layout row per ActivityEntity, showing its name followed by pairs of planned
     * and actual counts. This method has no try block, so a null list or a missing rootView throws
     * to the caller.
     */
    public void getsetDailyData(ArrayList<ActivityEntity> child) {

        TextView tv_month, tv_plschooting, tv_act_schooting, tv_newspaper, tv_act_newspaper, tv_dijitalmarketing, tv_act_dijitalmarketing,
                tv_activity, tv_act_activity;
        ll_allstateviews1 = (LinearLayout) rootView.findViewById(R.id.ll_allstateviews1);
        // Clearing the container first means each call replaces the rows rather than adding to
        // them.
        ll_allstateviews1.removeAllViews();
        for (int j = 0; j < child.size(); j++) {
            LayoutInflater layoutInflater = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customView1 = layoutInflater.inflate(R.layout.data_layout, null);
            tv_month = (TextView) customView1.findViewById(R.id.tv_month);
            tv_plschooting = (TextView) customView1.findViewById(R.id.tv_p);
            tv_act_schooting = (TextView) customView1.findViewById(R.id.tv_p1);
            tv_newspaper = (TextView) customView1.findViewById(R.id.tv_p2);
            tv_act_newspaper = (TextView) customView1.findViewById(R.id.tv_p3);
            tv_dijitalmarketing = (TextView) customView1.findViewById(R.id.tv_p4);
            tv_act_dijitalmarketing = (TextView) customView1.findViewById(R.id.tv_p5);
            tv_activity = (TextView) customView1.findViewById(R.id.tv_p6);
            tv_act_activity = (TextView) customView1.findViewById(R.id.tv_p7);

            tv_month.setText(child.get(j).name);
            // Concatenating with an empty string turns each numeric count into text, so setText is
            // never given an int, which it would treat as a resource id.
            tv_plschooting.setText(child.get(j).plSchooting + "");
            tv_act_schooting.setText(child.get(j).actSchooting + "");
            tv_newspaper.setText(child.get(j).NewsPaper + "");
            tv_act_newspaper.setText(child.get(j).actNewsPaper + "");
            tv_dijitalmarketing.setText(child.get(j).DigitalMarketing + "");
            tv_act_dijitalmarketing.setText(child.get(j).actDigitalMarketing + "");
            tv_activity.setText(child.get(j).Activity + "");
            tv_act_activity.setText(child.get(j).actActivity + "");

            ll_allstateviews1.addView(customView1);
            ll_allstateviews1.invalidate();
        }
    }

    /**
     * Requests follow-ups only when dseCd is known, then chooses which dashboard to load from the
     * user's role. Every path reads txtin_ason, so a null field throws, and the exception is
     * logged.
     */
    public void PrepareListData(int dlrCd, int dseCd, int usr_Cd) {
        try {
            if (dseCd != -1) {
                if (expandListAdaptor != null) {
                    expandListAdaptor.ClearAdaptor();
                }
                // The four headers are rebuilt on each call in this fixed order, which is the
                // order the follow-up adaptor groups are shown in.
                listDataHeader = new ArrayList<String>();
                // Adding header data
                listDataHeader.add("Past");
                listDataHeader.add("Today");
                listDataHeader.add("Tomorrow");
                listDataHeader.add("Next7Days");
                if (aController.folloUpController == null) {
                    aController.folloUpController = new FollowUpController(aController.m_context, aController, aController.mainActivity.iHttpAsyncTask_JSON);
                }
                // The codes are saved before the request so later calls in this fragment reuse the
                // same selection.
                this.dseCd = dseCd;
                userCd = usr_Cd;
                this.dlrCd = dlrCd;
                aController.folloUpController.SetDashboardInstance(this);
                // The trailing 2 is passed as the request mode for the follow-up list.
                aController.folloUpController.SetUIFollowUp(dlrCd, dseCd, usr_Cd, 2);
            }
            Log.d("aController.follr", "" + aController.folloUpController);
            /*GET  EMS DASHBOARD*/
            if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 8
                    || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12
                    || aController.loggedInUser.role_cd == 13) {
                getNewEMSDash(dseCd, usr_Cd, dlrCd, pdtag, txtin_ason.getText().toString());
            } else if (aController.loggedInUser.role_cd == 1 && aController.loggedInUser.role_cd == 8 || DlrCd != 0) {
                getNewEMSDash(dseCd, usr_Cd, dlrCd, pdtag, txtin_ason.getText().toString());
            } else {
                // The leadership dashboard is keyed by the user's ref_code and req_usr instead of
                // the dealer and user codes.
                getLeadershipDashboard(pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, req_usr);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardController-PrepareListData() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void getLeadershipDashboard(int pdtag, String toString, int ref_code, int req_usr) {
        if (aController.dashboardController == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // The fragment is registered with the controller before the request so the controller
        // holds a reference to it when data is set.
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.setLeadershipDash(ref_code, pdtag, toString, req_usr);
    }

    /*CALL  THIS METHOD FOR SET EMS DASH
     */
    private void getNewEMSDash(int dseCd, int usr_Cd, int dlrCd, int pdtag, String toString) {
        this.dseCd = dseCd;
        userCd = usr_Cd;
        this.dlrCd = dlrCd;
        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.SetDashData(dlrCd, dseCd, usr_Cd, pdtag, toString);
        // Repeats the controller setup and registration only; no extra request is made from here.
        getNewDashDeliveredlost(dlrCd, dseCd, usr_Cd, pdtag, toString);
    }

    /*set dash participation, resale, digital enquiry and PS count (EMS) Module Summary
    */
    public void getDashdata(int dlrCd, int dseCD, int usrCD, int mode, int type, String AsOn, int page_no, int rowNo) {

        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.SetDashParticipation(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//participation
        aController.activitycontroller.SetDashReSaleContri(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//Resales
        aController.activitycontroller.SetDigitalEnquiry(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//digital enquiries
        aController.activitycontroller.SetPScnt(dlrCd, dseCD, usrCD, mode, type, AsOn, page_no, rowNo);//PS count
    }

    /**
     * Only makes sure the activity controller exists and holds this fragment; it sends no request
     * of its own.
     */
    private void getNewDashDeliveredlost(int dlrCd, int dseCD, int usrCD, int mode, String AsOn) {
        if (aController.activitycontroller == null) {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        aController.activitycontroller.SetDashboardInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The pending-alert flags are cleared before the alert is shown, so the alert appears
            // only once per flag set, even if it throws.
            if (ApplicationConstant.receiverFlag && ApplicationConstant.mCalledFromFragment == 1) {
                ApplicationConstant.receiverFlag = false;
                ApplicationConstant.mCalledFromFragment = 0;
                getAlertBox(getActivity());
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-onResume() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /*
     * Acts as its own listener for chart value selection, expandable-list child clicks and plain view
     * clicks, through the interfaces it declares.
     */



    /*
    Method to get alert text box where follow-up will be updated
     */
    public void getAlertBox(Activity mainActivity){
        // Builds the follow-up edit dialog from lay_alert_followup with two date pickers, a remark
        // box and set and close buttons, then shows it; it needs aController.mFollowUpEntity to be
        // present for the pre-fill and the submit.
        try{
            AlertDialog.Builder alterBox = new AlertDialog.Builder(mainActivity);

            LayoutInflater layoutInflater  =mainActivity.getLayoutInflater();
            View viewAlertLayout =  layoutInflater.inflate(R.layout.lay_alert_followup,null);
            alterBox.setView(viewAlertLayout);

            final jDateTimeCtrl dtNextFollowUp = (jDateTimeCtrl) viewAlertLayout.findViewById(R.id.dtFollowupAlert);
            dtNextFollowUp.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            // Gives the picker button a width equal to the control's layout height, so the button
            // is square; requestLayout makes the new width take effect.
            dtNextFollowUp.getButton().getLayoutParams().width = dtNextFollowUp.getLayoutParams().height;
            dtNextFollowUp.getButton().requestLayout();

            final EditText txtRemark = (EditText) viewAlertLayout.findViewById(R.id.txtRemark);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtRemark,aController.m_context);
            final jDateTimeCtrl dtNextPlanToBuyAlert = (jDateTimeCtrl) viewAlertLayout.findViewById(R.id.dtNextPlanToBuyAlert);
            dtNextPlanToBuyAlert.getTextView().setGravity(Gravity.CENTER_VERTICAL);
            dtNextPlanToBuyAlert.getButton().getLayoutParams().width = dtNextPlanToBuyAlert.getLayoutParams().height;
            dtNextPlanToBuyAlert.getButton().requestLayout();
            // Pre-fills the plan-to-buy date from the current follow-up entity, in the form
            // dateFormatAsPerDealerDost returns, so the user starts from the stored value.
            dtNextPlanToBuyAlert.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.mFollowUpEntity.plan_to_buy));


            Button btnset = (Button)viewAlertLayout.findViewById(R.id.btnset);
            staticUtilsMethods.ApplyCustomFont_Button(btnset,aController.m_context);
            btnset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three values are read when the button is clicked, not when the dialog
                    // was built, so later edits are the ones checked; nothing is sent when
                    // ValidateTrail returns false.
                    if (ValidateTrail(dtNextFollowUp.getTextView().getText().toString(), txtRemark.getText().toString(), dtNextPlanToBuyAlert.getTextView().getText().toString())) {
                        // The inner block runs only when aController already holds a follow-up
                        // controller, which is then replaced by a new instance bound to the main
                        // activity's HTTP task.
                        if (aController.folloUpController != null) {
                            aController.folloUpController = new FollowUpController(aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
                            aController.folloUpController.SetDashboardInstance(fragment);
                            // Sends the enquiry id from mFollowUpEntity with the remark and both
                            // dates as typed, plus the constant 2; this handler does not dismiss
                            // the dialog itself.
                            aController.folloUpController.SetFollowUpDetCust(aController.mFollowUpEntity.enq_id
                                    , txtRemark.getText().toString()
                                    , dtNextFollowUp.getTextView().getText().toString()
                                    , dtNextPlanToBuyAlert.getTextView().getText().toString(), 2);
                        }
                    }
                }
            });

            Button btnClose = (Button)viewAlertLayout.findViewById(R.id.btnClose);
            staticUtilsMethods.ApplyCustomFont_Button(btnClose,aController.m_context);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });




            // The dialog is created only after every view and listener is set; storing it in
            // alertDialog is what lets btnClose and closeDialog dismiss it.
            alertDialog = alterBox.create();
            alertDialog.setTitle("Followup Details");
            alertDialog.show();
        }  catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to close dialog
     */
    public void closeDialog(){
        // The reload after the dismiss runs even when no dialog is open, using whatever dlrCd,
        // dseCd and userCd hold at the time.
        try {
            if(alertDialog!=null){
                alertDialog.dismiss();
            }
            PrepareListData(dlrCd, dseCd, userCd);
        }   catch (Exception Ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-closeDialog() " + staticUtilsMethods.getStackTrace(Ex));
        }
    }
    /*
    Method to validate follow-up before updation
     */
    private boolean ValidateTrail(String sNextFollowUp,String sRemark,String sNextPlanToBuy){
        // Checks run in a fixed order and the first failure shows its message and returns false:
        // follow-up date, its comparison with today, remark, plan-to-buy date, then its comparison
        // with the follow-up date. Each null test comes before its length test, so length() is
        // never called on null.
        boolean isLoadFollowUp=true;
        try{
            if (sNextFollowUp==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Select next follow-up date.");
                return false;
            }
            if (sNextFollowUp.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Select next follow-up date.");
                return false;
            }
            // Today is formatted as dd-MMM-yyyy before it goes to CompareDates with the picker
            // text; a true result rejects the follow-up date.
            if (staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"),sNextFollowUp)){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Next follow-up date cannot be less than current date.");
                return false;
            }
            if (sRemark==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter remark.");
                return false;
            }
            if (sRemark.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter remark.");
                return false;
            }
            if (sNextPlanToBuy==null){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter plan to buy on date.");
                return false;
            }
            if (sNextPlanToBuy.length()<=0){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Enter plan to buy on date.");
                return false;
            }
            // Same rule as the check against today, but the follow-up date is now the first
            // argument and the plan-to-buy date the second.
            if (staticUtilsMethods.CompareDates(sNextFollowUp,sNextPlanToBuy)){
                staticUtilsMethods.showMsg(getActivity(),"DealerDost: ", "Validation", "Plan to buy on date cannot be less than next follow-up date.");
                return false;
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-ValidateTrail() " + staticUtilsMethods.getStackTrace(ex));
            return false;
        }
        return isLoadFollowUp;
    }
    /*
    Method to set follow-up details
     */
    public void SetFollowUpTrail(FollowupRowEntity[] followUpTrailsObj) {
        // A null array shows nothing at all; an empty array opens the dialog with only the no-data
        // text; otherwise each FollowupRowEntity becomes a row through FollowUpTrailAdapter and
        // lay_alert_followup_trail_row.
        try {
            if (followUpTrailsObj != null) {
                Activity mainActivity = this.getActivity();

                AlertDialog.Builder alterBox    = new AlertDialog.Builder(getActivity());

                LayoutInflater layoutInflater   = mainActivity.getLayoutInflater();
                View viewAlertLayout            = layoutInflater.inflate(R.layout.lay_alert_dashboard_enq_category_wise, null);
                alterBox.setView(viewAlertLayout);
                ListView listDet = (ListView) viewAlertLayout.findViewById(R.id.lstEnquiryCategoryWise);
                TextView noData = (TextView) viewAlertLayout.findViewById(R.id.txtNoData);
                staticUtilsMethods.ApplyCustomFont_textView(noData,aController.m_context);


                if(followUpTrailsObj.length > 0){
                    listDet.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    FollowUpTrailAdapter _adpt = new FollowUpTrailAdapter(getActivity(), R.layout.lay_alert_followup_trail_row, followUpTrailsObj);
                    listDet.setAdapter(_adpt);
                }else {
                    listDet.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Overwrites alertDialog, so from here on closeDialog and the close button act on
                // this trail dialog, not on an earlier follow-up dialog.
                alertDialog = alterBox.create();
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.dismiss();
                    }
                });
                alertDialog.setTitle("Followup Details");
                alertDialog.show();
            }

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetFollowUpTrail() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /*
    Method to create instance of DashBoardController class to get data for dashboard
     */
    private void GetDashboardData(int dealer_cd,int user_cd,int graph_type,String m_stringHeaderName,String m_callingArea) {
        try {
            // The controller is created only on first use and stored on aController, so later
            // calls from any method here reuse the same instance bound to this fragment.
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Two requests go out for the same dealer, user and graph type: the overall graph and
            // the month graph.
            aController.dashboardController.SetUIDashboardGraph(dealer_cd,user_cd,graph_type);
            aController.dashboardController.SetUIDashboardGraphMonth(dealer_cd,user_cd,graph_type);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    private void GetDashboardDataForMenuSelected(int dealer_cd,int user_cd,int graph_type) {
        try {
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Menu-selected variant: a single request through the ref-code graph call, with no
            // month graph.
            aController.dashboardController.SetUIDashboardGraphForRefCode(dealer_cd,user_cd,graph_type);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetDashboardDataForMenuSelected() " + staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to init statistics list
     */
    private void InitStatisticsList() {
        try {

            // Both lookups need rootView; the header is made visible here, before any statistics
            // arrive.
            statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            staticUtilsMethods.ApplyCustomFont_textView(statisticHeader, aController.m_context);
            statisticHeader.setVisibility(View.VISIBLE);
            statisticsList = (LinearLayout) rootView.findViewById(R.id.statisticsList);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-InitStatisticsList() " +  staticUtilsMethods.getStackTrace(ex));
        }
    }
    /*
    Method to create instance of DashBoardController class to get statistics data
     */
    private void GetStatisticData(int graph_type,int user_cd,String m_stringHeaderName,int statisticStatus) {
        try {
            System.out.println("Call to GetStatisticData header from "+m_stringHeaderName+statisticStatus);
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            // Stores the graph type, user code and header on the shared gApps object before the
            // request, so the latest statistics request's parameters can be read there.
            aController.Stat_tag1=graph_type;
            aController.Stat_user_cd1=user_cd;
            aController.headerName1=m_stringHeaderName;
            aController.dashboardController.SetUIStatistics(graph_type,user_cd,m_stringHeaderName);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetStatisticData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    private void GetStatisticDataForMenuSelection(int graph_type,int user_cd,String m_stringHeaderName) {
        try {
            if (aController.dashboardController == null) {
                aController.dashboardController = new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
            aController.Stat_tag1=graph_type;
            aController.Stat_user_cd1=user_cd;
            aController.headerName1=m_stringHeaderName;
            // Records the same three values as GetStatisticData, but the request goes through the
            // ref-code statistics call.
            aController.dashboardController.SetUIStatisticsForRefCode(graph_type,user_cd,m_stringHeaderName);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-GetStatisticDataForMenuSelection() " + staticUtilsMethods.getStackTrace(ex));
        }

    }
    /*
    Method to set statistics data into list
     */
    public void prepareStatisticsListData(final ArrayList<StatisticsEntity> arStatisticData, String mStringHeaderName) {
        try {
            // The count in brackets appears only when the list has items: a header "Open" with 3
            // entries becomes "Open (3)", while a null or empty list leaves just "Open".
            // statisticHeader must already be set by InitStatisticsList.
            if(arStatisticData != null) {
                if(arStatisticData.size() > 0)
                    statisticHeader.setText(mStringHeaderName + " ("+arStatisticData.size()+")");
                else
                    statisticHeader.setText(mStringHeaderName);
            }
            else
                statisticHeader.setText(mStringHeaderName);

            // Stored before the adapter is built, since both branches construct it from this
            // field.
            statisticArray = arStatisticData;

            // An existing adapter first has RemoveStatistics called on it before being replaced;
            // both branches then build a new adapter on statisticsList and call
            // SetStatisticsAdaptor.
            if (statisticAdaptor != null) {

                statisticAdaptor.RemoveStatistics();
                statisticAdaptor = new StatisticsListAdapter(fragment, getActivity(), R.layout.dashboard_statistics_row, statisticArray, (LinearLayout) statisticsList);
                statisticAdaptor.SetStatisticsAdaptor();
            } else {
                statisticAdaptor = new StatisticsListAdapter(fragment, getActivity(), R.layout.dashboard_statistics_row, statisticArray, (LinearLayout) statisticsList);
                statisticAdaptor.SetStatisticsAdaptor();

            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DashBoardFragment-prepareStatisticsListData() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /*
     * The fragment declares itself as the listener for chart value selection, expandable-list child
     * clicks and plain view clicks.
     */


    /**
     * Entry point for a tap on a statistics entity. The entity supplies name, ref_cd and
     * last_login, and the method expects the current level to be one above the entity's level.
     */
    public void StatisticsOnClicked(StatisticsEntity entity) {
        try {
            // Placeholders go in before any drill call, so the user sees waiting text until new
            // figures are written.
            tv_hot_cnt.setText("Please wait...");
            tv_warm_cnt.setText("Please wait...");
            tv_cold_cnt.setText("Please wait...");
            tv_ar_cnt.setText("Please wait...");
            tv_deliverd_cnt.setText("Please wait...");
            tv_lost_cnt.setText("Please wait...");
            tv_FollowUp_cnt.setText("Please wait...");

            // Entered-enquiry counts are withheld when either the viewed level or the user's own
            // level is DEALER or DSE. A dealer viewed by a leadership user therefore also shows
            // "Not For This User".
            if ((currentHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.DEALER)
                    || (currentHierarchy == DashboardHierarchy.DSE) || (loggedInHierarchy == DashboardHierarchy.DSE))
                tv_enqentered_cnt.setText("Not For This User");
            else
                tv_enqentered_cnt.setText("Please wait...");

            // The unassigned count is withheld only for DSE, so dealers still get a waiting
            // placeholder here.
            if ((currentHierarchy == DashboardHierarchy.DSE) || (loggedInHierarchy == DashboardHierarchy.DSE))
                tv_UnAssigned_cnt.setText("Not For This User");
            else
                tv_UnAssigned_cnt.setText("Please wait...");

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


            // Collapsing every section on each tap keeps the expanded state consistent with the
            // newly selected entity.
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
            ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);


            // The drill-down runs only when ShowVersionMessage returns true. Otherwise the labels
            // keep the waiting text set above and currentHierarchy is unchanged.
            if (aController.mainActivity.ShowVersionMessage()) {
                // In each login branch, the first argument to SetHistoryTrace is the depth below
                // the user's own level: 1 for the first step, rising by one per level. A
                // leadership user tapping from TM therefore passes 4.
                if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP) {
                    if (currentHierarchy == DashboardHierarchy.LEADERSHIP) {
                        // The heading names the level being opened ("AM Statistics"), while the
                        // prefix names the tapped entity's own level ("ZBM - "). ref_cd goes in
                        // two positions, with 3 as the level code; the level codes are 3, 2 and 1
                        // for the AM, TM and dealer screens.
                        SetHistoryTrace(1, false, 2, "AM Statistics", "ZBM - " + entity.name, -1, -1, entity.ref_cd, 3, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "AM Statistics", -1, -1, entity.ref_cd, 3, entity.ref_cd, -1, -1, -1, "ZBM - " + entity.name, entity.last_login);
                        // Assigned after both calls, so an exception inside them leaves the level
                        // where it was and the next tap retries the same step.
                        currentHierarchy = DashboardHierarchy.DBM;
                    } else if (currentHierarchy == DashboardHierarchy.DBM) {
                        SetHistoryTrace(2, false, 2, "TM Statistics", "AM - " + entity.name, -1, -1, entity.ref_cd, 2, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "TM Statistics", -1, -1, entity.ref_cd, 2, entity.ref_cd, -1, -1, -1, "AM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.AM;
                    } else if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(3, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        // The dealer step differs from the others: ref_cd moves to the first code
                        // slot, the third slot becomes 0 and the level code is 9, instead of -1,
                        // -1, ref_cd with codes 3, 2 or 1.
                        SetHistoryTrace(4, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                    if (currentHierarchy == DashboardHierarchy.DBM) {
                        SetHistoryTrace(1, false, 2, "TM Statistics", "AM - " + entity.name, -1, -1, entity.ref_cd, 2, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "TM Statistics", -1, -1, entity.ref_cd, 2, entity.ref_cd, -1, -1, -1, "AM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.AM;
                    } else if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(2, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(3, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                    if (currentHierarchy == DashboardHierarchy.AM) {
                        SetHistoryTrace(1, false, 2, "Dealer Statistics", "TM - " + entity.name, -1, -1, entity.ref_cd, 1, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Dealer Statistics", -1, -1, entity.ref_cd, 1, entity.ref_cd, -1, -1, -1, "TM - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.TM;
                    } else if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(2, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.TM) {
                    if (currentHierarchy == DashboardHierarchy.TM) {
                        SetHistoryTrace(1, false, 2, "Statistics", "Dealer - " + entity.name, entity.ref_cd, -1, 0, 9, entity.ref_cd);
                        DashboardMachanismForRefCode(false, 2, "Statistics", entity.ref_cd, -1, 0, 9, entity.ref_cd, -1, -1, -1, "Dealer - " + entity.name, entity.last_login);
                        currentHierarchy = DashboardHierarchy.DEALER;
                    } else if (currentHierarchy == DashboardHierarchy.DEALER)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.GM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.BM)
                        DealershipHierarchy(entity);
                    else if (currentHierarchy == DashboardHierarchy.TL)
                        DealershipHierarchy(entity);
                } else if (loggedInHierarchy == DashboardHierarchy.DEALER)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.GM)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.BM)
                    DealershipHierarchy(entity);
                else if (loggedInHierarchy == DashboardHierarchy.TL)
                    DealershipHierarchy(entity);
            }
        } catch (Exception ex) {
            // The catch covers everything above, including null views or a null entity. The screen
            // keeps whatever placeholders and visibilities were already applied before the
            // failure.
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    // Moves one level down the hierarchy according to the designation of the selected statistics row.
    private void DealershipHierarchy(StatisticsEntity stats)
    {
        // Dealer-level rows can lead to BM, GM, TL or DSE. This is the only branch that can reach
        // GM.
        if (currentHierarchy == DashboardHierarchy.DEALER)
        {
            // A dealer user gets no dealer trace entry here. Any other user gets one titled
            // "Dealer - " plus DlrNm, with DlrCd in three positions and -1 in the others.
            if (loggedInHierarchy != DashboardHierarchy.DEALER)
            {
                String titleName = "Dealer - " + DlrNm;
                SetHistoryTrace(5,true,2,"Statistics",titleName,DlrCd,-1,DlrCd,-1,-1);
            }

            // Both trail slots become DEALER instead of shifting, so the trail restarts at this
            // level.
            previousHierarchy1 = DashboardHierarchy.DEALER;
            previousHierarchy = DashboardHierarchy.DEALER;
            // Matching is case-insensitive but otherwise exact, and a null desig_cd throws
            // NullPointerException. If no designation matches, currentHierarchy stays DEALER and
            // none of the calls below run, so only the trail and the possible dealer trace change.
            if (stats.desig_cd.equalsIgnoreCase("Branch Manager (BM)"))
            {
                currentHierarchy = DashboardHierarchy.BM;
                header = "BM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("General Manager (GM)"))
            {
                currentHierarchy = DashboardHierarchy.GM;
                header = "GM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                currentHierarchy = DashboardHierarchy.TL;
                header = "TL - ";
            }
            else
            if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                currentHierarchy = DashboardHierarchy.DSE;
                header = "DSE - ";
            }


            // Every call below parses stats.dsc_cd with Integer.parseInt. A non-numeric or empty
            // code throws NumberFormatException out of this method after currentHierarchy and the
            // trail have already changed.
            if (currentHierarchy == DashboardHierarchy.GM) {
                // GM, BM and TL targets store the chosen user in aController.selectedDlrUsr, while
                // DSE targets use selectedDSE.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                // Users logged in as DEALER, GM, BM or TL send their own loggedInUser.DLR_CD.
                // Every other level sends the fragment's DlrCd.
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    // The first SetHistoryTrace argument is 1 for a GM target, 2 for BM and 3 for
                    // TL. The value after the two zeros-or-fours is 0 for GM and 4 for BM and TL.
                    SetHistoryTrace(1, false, 2, "Statistic", "GM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 0, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(1, false, 2, "Statistic", "GM - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 0, Integer.parseInt(stats.dsc_cd));

                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.BM) {
                // The BM target repeats the GM pattern with trace number 2 and a 4 in place of the
                // GM trace's second 0.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.TL) {
                // The TL target passes "TL - " inline, so its title does not depend on header.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // A DSE target records no trace. It passes 1 and "Follow-Up", with 4 in the
                // seventh position, where the statistic calls pass 2, "Statistic" and 0.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                // The DSE checks add DSE itself to the logged-in levels that use
                // loggedInUser.DLR_CD.
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.GM)
        {
            // Example: with trail (DEALER, DEALER) at GM, choosing a BM row leaves
            // previousHierarchy1 DEALER, previousHierarchy GM and currentHierarchy BM.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.GM;
            // From GM only BM, TL or DSE rows descend. A GM row or an unmatched designation leaves
            // currentHierarchy at GM, and no call is made, although the trail has already shifted.
            if (stats.desig_cd.equalsIgnoreCase("Branch Manager (BM)"))
            {
                currentHierarchy = DashboardHierarchy.BM;
                header = "BM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                currentHierarchy = DashboardHierarchy.TL;
                header = "TL - ";
            }
            else if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.BM) {
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd,  Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {

                    // This path sends req_usr as the dealer code, while the matching branches
                    // elsewhere send DlrCd.
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, req_usr, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", req_usr, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.TL) {
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.BM)
        {
            // From BM only TL or DSE rows descend. Any other designation shifts the trail and
            // makes no call.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.BM;
            if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                header = "TL - ";
                currentHierarchy = DashboardHierarchy.TL;
            }
            else if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.TL)
            {
                // The TL target keeps the same trace number 3 and 0, 4 pair whether it is reached
                // from DEALER, GM or BM.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd,  Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                        stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                        "TL - " + stats.dse_name, stats.last_login);
            } }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // The DSE target from BM passes the same arguments as the DSE targets from DEALER
                // and GM.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.TL)
        {
            // From TL only a DSE row descends, and any other designation just shifts the trail.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.TL;
            if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // This runs after previousHierarchy was set to TL, so both trail slots end as TL.
                // Example: trail (GM, BM) at TL becomes (TL, TL) after choosing a DSE row.
                previousHierarchy1 = previousHierarchy;
                // The DSE id is stored before the call, so DashboardMachanismForRefCode runs after
                // selectedDSE already holds this row's code.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                        stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                        "DSE - " + stats.dse_name, stats.last_login);
                }
                else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                previousHierarchy1 = previousHierarchy;
                previousHierarchy = DashboardHierarchy.DSE;
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
                else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
    }
    /**
     * Category 1. The four handlers differ only in caption and number: Hot 1, Warm 2, Cold 3,
     * Action 4.
     */
    public void StatisticsOnClicked_Hot(StatisticsEntity parent_stat_item)
    {
        try
        {
            // The caption is set before NextStatistics runs, so it stays changed even if that call
            // throws.
            strSelectedCategory = "Hot Enquiries Details";
            NextStatistics(parent_stat_item, 1);
        } catch (Exception ignored)
        {
            // Exceptions are logged with the method name and stack trace and not rethrown, so the
            // click simply has no further effect.
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Hot() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 2, with the same catch-and-log handling as the Hot handler.
     */
    public void StatisticsOnClicked_Warm(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Warm Enquiries Details";
            NextStatistics(parent_stat_item, 2);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Warm() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 3, with the same caption-first ordering as the other handlers.
     */
    public void StatisticsOnClicked_Cold(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Cold Enquiries Details";
            NextStatistics(parent_stat_item, 3);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Cold() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 4. Its caption is the only one that does not name a temperature.
     */
    public void StatisticsOnClicked_Action(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Action Required Enquiries Details";
            NextStatistics(parent_stat_item, 4);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Action() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }

	
	/**
	 * Each branch records a history step, reloads in statistics mode (2) and only then advances
	 * currentHierarchy. The reload therefore still sees the previous level. The first
	 * SetHistoryTrace argument is the depth below the logged-in level: LEADERSHIP goes from 1 to
	 * 4, DBM from 1 to 3, AM from 1 to 2 and TM stays at 1. Other logged-in levels do nothing
	 * here.
	 */
	private void NextStatistics(StatisticsEntity data, int position){
		try{
			// The whole drill-down runs only when this check returns true. Otherwise the method
			// leaves with no state change.
			if (aController.mainActivity.ShowVersionMessage()){
	   			if(loggedInHierarchy==DashboardHierarchy.LEADERSHIP){
	   				if(currentHierarchy==DashboardHierarchy.LEADERSHIP){
		   				// Example: a LEADERSHIP user on the LEADERSHIP level taps row "X". The
		   				// trace is depth 1, the header reads "ZBM - X", the selection code is 3,
		   				// and the level then becomes DBM.
		   				SetHistoryTrace(1, false, 2, "AM Statistics", "ZBM - "+data.name, -1,-1,data.ref_cd,3,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "AM Statistics", -1,-1,data.ref_cd,3,data.ref_cd,-1,-1,-1,"ZBM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DBM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DBM){
		   				SetHistoryTrace(2, false, 2, "TM Statistics", "AM - "+data.name, -1,-1,data.ref_cd,2,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "TM Statistics", -1,-1,data.ref_cd,2,data.ref_cd,-1,-1,-1,"AM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.AM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(3, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				// The dealer step differs from the others. The row's ref_cd becomes
		   				// leader_cd, 0 is passed as dse_cd and 9 as the selection code.
		   				SetHistoryTrace(4, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   			} 
	   			else if(loggedInHierarchy==DashboardHierarchy.DBM){
	   				if(currentHierarchy==DashboardHierarchy.DBM){
		   				SetHistoryTrace(1, false, 2, "TM Statistics", "AM - "+data.name, -1,-1,data.ref_cd,2,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "TM Statistics", -1,-1,data.ref_cd,2,data.ref_cd,-1,-1,-1,"AM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.AM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(2, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(3, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   			}
	   			else if(loggedInHierarchy==DashboardHierarchy.AM){
	   				if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(1, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(2, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	
	   			}
	   			else if(loggedInHierarchy==DashboardHierarchy.TM){
	   				if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(1, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   					currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
	   					currentHierarchy=DashboardHierarchy.DEALER;
	   			}
			}else return;
		}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-NextStatistics() "+staticUtilsMethods.getStackTrace(e));
    	}
	}
	
	/**
	 * Box numbers 1 to 4 are passed straight through as the enquiry category, and any other number
	 * is ignored. The row's ref_cd is sent both as ref_cd and as dse_cd.
	 */
	private void ClickedColoredBoxes(StatisticsEntity curStatisticEnt, int txtCount){
		try{
			if (txtCount==1){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 1, curStatisticEnt.dlr_cd);
			}
			else if (txtCount==2){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 2, curStatisticEnt.dlr_cd);
			}
			else if (txtCount==3){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 3, curStatisticEnt.dlr_cd);
			}	
			else if (txtCount==4){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 4, curStatisticEnt.dlr_cd);
			}
		}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-ClickedColoredBoxes() "+staticUtilsMethods.getStackTrace(e));
    	}
	}
	
    private void GetEnquiryListCategoryWise(int ref_cd, int dse_cd, int category, int dealerCd){
    	try{
            // The controller is created on first use and stored on the shared aController, so
            // later calls reuse the same instance. It is built with this fragment.
            if(aController.dashboardController==null)
            	aController.dashboardController=new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);	
            aController.dashboardController.GetEnquiryListCategoryWise(ref_cd, dse_cd, category, dealerCd);
    	}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-GetEnquiryListCategoryWise() "+staticUtilsMethods.getStackTrace(e));
    	}
    }
    /**
     * Builds a fresh dialog from a custom layout on every call. A null list throws inside the try
     * block and is only logged, so no dialog appears.
     */
    public void SetEnquiryListCategoryWise(ArrayList<EnquiryListAsPerCategoryEntity> enquiryListAsPerCategoryEntities){
    	try{
				Activity vi = getActivity();
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());	
				View customLayout = vi.getLayoutInflater().inflate(R.layout.lay_alert_dashboard_enq_category_wise, null);
				// set the custom layout
				builder.setView(customLayout);
				
				final RecyclerView lstView=(RecyclerView) customLayout.findViewById(R.id.lstEnquiryCategoryWise);
				lstView.setLayoutManager(new LinearLayoutManager(aController.m_context));
				lstView.setItemAnimator(new DefaultItemAnimator());
				// Only the field is cleared. The list below gets a new
				// EnquiryListCategoryWiseAdapter1 that is not stored.
				if(adapter!=null)
					adapter=null;	
				
				TextView txtNoData=(TextView)customLayout.findViewById(R.id.txtNoData);
				staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
				// An empty list hides the RecyclerView and shows the no-data text instead.
				if(enquiryListAsPerCategoryEntities.size()>0){
					lstView.setVisibility(View.VISIBLE);
					txtNoData.setVisibility(View.GONE);	
					lstView.setAdapter(new EnquiryListCategoryWiseAdapter1(getActivity(), R.layout.lay_alert_dashboard_enq_category_wise_row, enquiryListAsPerCategoryEntities));					
				}else{
					lstView.setVisibility(View.GONE);
					txtNoData.setVisibility(View.VISIBLE);
				}
				alertDialog=builder.create();
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	alertDialog.dismiss();
				    	}
				    });
				// Title is the category label followed by the count. For example, label "X" with 3
				// entries gives "X(3)".
				alertDialog.setTitle(strSelectedCategory+"("+enquiryListAsPerCategoryEntities.size()+")");
				alertDialog.show();
				
			}
		catch(Exception e){
			staticUtilsMethods.LogIt("DashBoardFragment-SetEnquiryListCategoryWise() "+staticUtilsMethods.getStackTrace(e));
		}
    }
	
	/**
	 * The mode argument picks the load: 1 is follow-up, 2 is statistics and 0 is leadership.
	 * Refresh state, the header, the last-login text and panel visibility are always set first.
	 * Any other mode value stops after those UI updates.
	 */
	public void DashboardMachanismForRefCode(boolean isRetain, int followup0Statistics1, String header, int leader_cd, int leader_dse_cd, int dse_cd, int leader_selection_cd, int dlr_cd, int userHierarchy, int filterCd, int selectedDse_cd, String header_title, String lastLogin){
		try{
			SetRefreshData(isRetain, followup0Statistics1, header, leader_cd, leader_dse_cd, dse_cd, leader_selection_cd, dlr_cd, userHierarchy, filterCd, selectedDse_cd, header_title);	
			dashBoardHeader.setText(header_title);
			tv_last_time.setText(lastLogin);
			ShowHideStaticAndFollowup(followup0Statistics1);
			if(followup0Statistics1==1){
				if(isRetain){
	    			// Follow-up with retain first calls this method again in non-retain mode with
	    			// the logged-in user's own codes. That resets the stored selection and does
	    			// its own load. This branch then loads again using the passed leader codes.
	    			DashboardMachanismForRefCode(false,1, "Follow-Up", aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD, "Dealer - "+aController.loggedInUser.DEALERSHIP_NAME,"");
					PrepareListData(leader_cd, leader_dse_cd, dse_cd);
					getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code ,aController.loggedInUser.ref_code ,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);	
				}else{
					// The selection is stored both locally and on the shared aController.
					// aController.usr_cd mirrors the selected DSE code.
					this.dseCd=selectedDse_cd;						
					this.dlrCd=leader_cd;
					aController.dlr_cd=leader_cd;
					aController.dse_cd=selectedDse_cd;
					aController.usr_cd=selectedDse_cd;
					
					// Users with role_cd 8 always load with their own codes, whatever row was
					// selected.
					if(aController.loggedInUser.role_cd==8){
						PrepareListData(leader_cd, leader_dse_cd, dse_cd);
						getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
					}else{
						PrepareListData(leader_cd, selectedDse_cd, selectedDse_cd);
						getDashdata(aController.loggedInUser.DLR_CD,selectedDse_cd,leader_cd, 0, pdtag,txtin_ason.getText().toString(), selectedDse_cd, selectedDse_cd);
					}
				}				
			}
			else if(followup0Statistics1==2){
				if(isRetain){
					// Statistics with retain reloads the level that was selected through
					// GetStatisticData, passing 5 as the last argument.
					GetStatisticData(leader_selection_cd, dlr_cd, header, 5);
					// Roles 1, 11, 12 and 13 take the else branch. There leader_cd replaces dlr_cd
					// as the third getNewEMSDash argument.
					if(aController.loggedInUser.role_cd!=1 && aController.loggedInUser.role_cd!=11 && 
					aController.loggedInUser.role_cd!=12  && aController.loggedInUser.role_cd!=13){
						getNewEMSDash(leader_dse_cd, leader_dse_cd, dlr_cd, 1,txtin_ason.getText().toString());	
						if(currentHierarchy==DashboardHierarchy.DEALER){
							// On the DEALER level, req_usr is sent in place of the logged-in
							// dealer code and dlr_cd is sent as the third argument.
							getDashdata(req_usr,aController.loggedInUser.ref_code,dlr_cd,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
						}else{
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}
					}else{
						getNewEMSDash(leader_dse_cd, leader_dse_cd, leader_cd, 1,txtin_ason.getText().toString());
						if(currentHierarchy==DashboardHierarchy.DEALER){
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}else{
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}
					}
				}else{
					// Remembers the leader code of the selection on the shared object before the
					// statistics load.
					aController.dlrstat=leader_cd;
					GetStatisticDataForMenuSelection(leader_selection_cd,dlr_cd, header);	
					
						getNewEMSDash(leader_dse_cd, leader_dse_cd, leader_cd, 1,txtin_ason.getText().toString());	
					
					// DEALER, GM, BM and TL are grouped as dealer-side levels. The logged-in
					// DLR_CD is used only when both the current and the logged-in levels are
					// dealer-side. Otherwise req_usr is used and ref_code is sent as the last
					// argument.
					if(currentHierarchy==DashboardHierarchy.DEALER || currentHierarchy==DashboardHierarchy.GM ||
					currentHierarchy==DashboardHierarchy.BM || currentHierarchy==DashboardHierarchy.TL){
						if(loggedInHierarchy==DashboardHierarchy.DEALER || loggedInHierarchy==DashboardHierarchy.GM ||
						loggedInHierarchy==DashboardHierarchy.BM|| loggedInHierarchy==DashboardHierarchy.TL){
							getDashdata(aController.loggedInUser.DLR_CD,leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}else{
							getDashdata(req_usr, leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
						}
					}else{
						getDashdata(aController.loggedInUser.DLR_CD, leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
					}
				}
			}
			else if(followup0Statistics1==0){		
				// Leadership mode loads the leadership summary and then the dashboard data, with
				// req_usr as the third getDashdata argument.
				getLeadershipDashboard(pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, req_usr);
				getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,req_usr, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
			}
		}
	    catch(Exception e){
	    	staticUtilsMethods.LogIt("DashBoardFragment-DashboardMachanismForRefCode() "+staticUtilsMethods.getStackTrace(e));
	    }
	}

    /*
     * Views are kept in fields rather than locals, so every call and every member of the fragment
     * works on the same instances; the public header fields are also reachable from outside the class.
     */


    /**
     * Runs two passes in a fixed order, role first and mode second, so for any view both touch,
     * the mode wins. Known modes are 0, 1 and 2; any other value leaves only the role pass in
     * effect. Because the passes do not cover the same views, the final state can also depend on
     * the previous call.
     */
    private void ShowHideStaticAndFollowup(int mode) {
        try {

            //Initialize Statistics components
            if (statisticHeader == null) {
                // Lazy lookup: the header is fetched only when the field is still null, so a
                // repeated call does not search the hierarchy again here.
                statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            }
            //Apply Common Font
            staticUtilsMethods.ApplyCustomFont_textView(statisticHeader, aController.m_context);

            if (statisticsList == null) {
                statisticsList = (LinearLayout) rootView.findViewById(R.id.statisticsList);
            }
            //Initialize top date and last login
            ll_date = (LinearLayout) rootView.findViewById(R.id.ll_date);
            ll_last_login = (LinearLayout) rootView.findViewById(R.id.ll_last_login);
            ll_webview = (LinearLayout) rootView.findViewById(R.id.ll_webview);
            ll_enq_cat_row1 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row1);
            ll_enq_cat_row2 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row2);
            ll_enq_cat_row3 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row3);

            ll_enq_cat_row4 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row4);
            ll_enq_cat_row5 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row5);
            ll_enq_cat_row6 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row6);
            ll_enq_cat_row7 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row7);
            ll_enq_cat_row8 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row8);
            ll_enq_cat_row9 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row9);
            ll_enq_cat_row10 = (LinearLayout) rootView.findViewById(R.id.ll_enq_cat_row10);
            ll_gnrlStat = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStat);
            ll_gnrlStatCnt = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatCnt);

            ll_branch = (LinearLayout) rootView.findViewById(R.id.ll_branch);
            lostreasonGraph = (LinearLayout) rootView.findViewById(R.id.lostreasonGraph);
            ll_lstRsnDropDown = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDropDown);
            ll_lstRsnTbleHdr = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnTableHeader);
            ll_lstRsnDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDtlTable);
            ll_lostComptGraph = (LinearLayout) rootView.findViewById(R.id.ll_lostComptGraph);
            ll_lstComptDropDown = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDropDown);
            ll_lstComptDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDtlTable);
            ll_lstComptTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_lstComptTableHeader);
            ll_dlvrybySrcGraph = (LinearLayout) rootView.findViewById(R.id.ll_dlvrybySrcGraph);
            ll_dlvryBySrcDropDown = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDropDown);
            ll_dlvryBySrcDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDtlTable);
            ll_dlvryBySrcTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcTableHeader);
            ll_mostPopModelGraph = (LinearLayout) rootView.findViewById(R.id.ll_mostPopModelGraph);
            ll_mostPopmodelsDropDown = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDropDown);
            ll_mostPopmodelsDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDtlTable);
            ll_mostPopmodelsTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsTableHeader);
            ll_hierarchy = (LinearLayout) rootView.findViewById(R.id.ll_hierarchy);

            ll_Rept_Cust_ContriGraph = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriGraph);
            ll_Rept_Cust_ContriTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriTableHeader);
            // The layout ids here do not always match the field names (for example
            // ll_RptcustcontriTable), so search by id, not by field name, when tracing a view.
            ll_Rept_cust_contriDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_ContriDropDown);
            ll_Rept_cust_contriTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustcontriTable);
            ll_Rept_Cust_DistriGraph = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriGraph);
            ll_Rept_Cust_DisrTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriTableHeader);
            ll_Rept_Cust_DisrDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Rept_Cust_DistriDropDown);
            ll_Rept_Cust_DisrTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustDistrTable);
            //Enquiry By Source
            ll_Enq_By_SrcGraph = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcGraph);
            ll_Enq_By_SrcTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcTableHeader);
            ll_Enq_By_SrcDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Enq_By_SrcDropDown);
            ll_Enq_By_SrcTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqBySrcTable);

            //Enquiry Activity wise Report
            ll_Enq_Actv_wiseGraph = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseGraph);
            ll_Enq_Actv_wiseTableHeader = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseTableHeader);
            ll_Enq_Actv_wiseDropdown = (LinearLayout) rootView.findViewById(R.id.ll_Enq_Actv_wiseDropDown);
            ll_Enq_Actv_wiseTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqByActvTable);

            ll_ps_enq_uk = (LinearLayout) rootView.findViewById(R.id.ll_ps_enq_uk);

            ll_all_new_graphs = (LinearLayout) rootView.findViewById(R.id.ll_all_new_graphs);

            //Most Popular Models
            mostpopModelHeader = (TextView) rootView.findViewById(R.id.mostpopModelHeader);
            //Delivery By Source
            dlvryBySrcHeader = (TextView) rootView.findViewById(R.id.dlvryBySrcHeader);
            //List Of competitor
            lostComptHeader = (TextView) rootView.findViewById(R.id.lostComptHeader);
            //List Of Reason For Lost
            lostRsnHeader = (TextView) rootView.findViewById(R.id.lostRsnHeader);

            gnrlStatiscticsHeader = (TextView) rootView.findViewById(R.id.gnrlStatiscticsHeader);

            ll_MTDYTD = (LinearLayout) rootView.findViewById(R.id.ll_MTDYTD);
            ll_stat_header = (LinearLayout) rootView.findViewById(R.id.ll_stat_header);
            ll_dlrpnl = (ScrollView) rootView.findViewById(R.id.ll_dlrpnl);
            statisticHeader = (TextView) rootView.findViewById(R.id.statisticHeader);
            tv_FollowUp_enq = (TextView) rootView.findViewById(R.id.tv_FollowUp_enq);
            tv_FollowUp_cnt = (TextView) rootView.findViewById(R.id.tv_FollowUp_cnt);

            //Panel visibility depends on the logged in user's role
            if (aController.loggedInUser.role_cd == 8) {
                ll_last_login.setVisibility(View.GONE);
                ll_webview.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_enq_cat_row4.setVisibility(View.GONE);
                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);

                ll_enq_cat_row5.setVisibility(View.GONE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_dlrpnl.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_hierarchy.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.GONE);
                ll_branch.setVisibility(View.VISIBLE);
            } else if (aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                ll_last_login.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_webview.setVisibility(View.GONE);
                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);

                ll_enq_cat_row5.setVisibility(View.GONE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);

                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_branch.setVisibility(View.VISIBLE);
                ll_hierarchy.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_dlrpnl.setVisibility(View.VISIBLE);
            } else {
                ll_last_login.setVisibility(View.GONE);
                ll_date.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.VISIBLE);
                ll_enq_cat_row7.setVisibility(View.VISIBLE);
                ll_enq_cat_row8.setVisibility(View.VISIBLE);
                ll_enq_cat_row9.setVisibility(View.VISIBLE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);

                ll_branch.setVisibility(View.GONE);
                ll_all_new_graphs.setVisibility(View.VISIBLE);
                ll_hierarchy.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                // Looks the scroll panel up by id instead of using ll_dlrpnl, which was resolved
                // from the same id just above, so the effect is identical.
                rootView.findViewById(R.id.ll_dlrpnl).setVisibility(View.VISIBLE);


                ll_webview.setVisibility(View.GONE);
                // These two views are also reached by id, the same ids the statisticHeader and
                // ll_stat_header fields were assigned from, so the fields refer to the views being
                // hidden.
                rootView.findViewById(R.id.statisticHeader).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_stat_header).setVisibility(View.GONE);
            }

            //Followups section
            if (followupsHeader == null) {
                followupsHeader = (TextView) rootView.findViewById(R.id.followupsHeader);
            }
            //Apply Common Font
            staticUtilsMethods.ApplyCustomFont_textView(followupsHeader, aController.m_context);
            //Initialize Followups Components
            if (listDealerDetails == null) {
                listDealerDetails = (LinearLayout) rootView.findViewById(R.id.listDealerDetails);
            }

            // The mode pass starts here and overrides the role pass. Example: role 8 with mode 1
            // first hides row 4 in the role branch, then this branch makes it VISIBLE, and row 9,
            // which role 8 never set, becomes GONE.
            if (mode == 1) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.VISIBLE);
                // The dealer details are shown only in this mode. Setting its rows is followed by
                // hiding both statistics views, so mode 1 never shows statistics whatever the role
                // branch chose.
                listDealerDetails1.setVisibility(View.VISIBLE);
                ll_date.setVisibility(View.GONE);
                ll_last_login.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.GONE);

                statisticHeader.setVisibility(View.GONE);
                statisticsList.setVisibility(View.GONE);

                ll_branch.setVisibility(View.VISIBLE);
                // Both counts get the same fixed message in mode 1, while modes 0 and 2 put a
                // waiting message in at least one of them.
                tv_enqentered_cnt.setText("Not For This User");
                tv_UnAssigned_cnt.setText("Not For This User");
                ll_all_new_graphs.setVisibility(View.GONE);
            } else if (mode == 2) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.GONE);
                listDealerDetails1.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.GONE);
                ll_enq_cat_row7.setVisibility(View.GONE);
                ll_enq_cat_row8.setVisibility(View.GONE);
                ll_enq_cat_row9.setVisibility(View.GONE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_ps_enq_uk.setVisibility(View.GONE);
                ll_stat_header.setVisibility(View.VISIBLE);

                statisticHeader.setVisibility(View.VISIBLE);
                statisticsList.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                ll_branch.setVisibility(View.VISIBLE);

                if (statisticAdaptor != null) {
                    // Removes whatever statistics the adapter holds before the counts are reset
                    // below, so entries from an earlier load do not remain.
                    statisticAdaptor.RemoveStatistics();
                }
                tv_FollowUp_enq.setText("FollowUP");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.followup_bg);
                tv_enqentered_cnt.setText("Not For This User");
                // Only the unassigned count waits here; the entered count keeps the fixed message,
                // as in mode 1.
                tv_UnAssigned_cnt.setText("Please wait...");
                ll_all_new_graphs.setVisibility(View.GONE);
            } else if (mode == 0) {
                followupsHeader.setVisibility(View.GONE);
                listDealerDetails.setVisibility(View.GONE);
                listDealerDetails1.setVisibility(View.GONE);

                statisticHeader.setVisibility(View.GONE);
                statisticsList.setVisibility(View.GONE);
                followupsHeader.setVisibility(View.GONE);
                // followupsHeader is hidden twice in this branch; the second call has no further
                // effect.
                ll_stat_header.setVisibility(View.GONE);

                ll_enq_cat_row1.setVisibility(View.VISIBLE);
                ll_enq_cat_row2.setVisibility(View.VISIBLE);
                ll_enq_cat_row3.setVisibility(View.VISIBLE);
                ll_enq_cat_row4.setVisibility(View.VISIBLE);
                ll_enq_cat_row5.setVisibility(View.VISIBLE);
                ll_enq_cat_row6.setVisibility(View.VISIBLE);
                ll_enq_cat_row7.setVisibility(View.VISIBLE);
                ll_enq_cat_row8.setVisibility(View.VISIBLE);
                ll_enq_cat_row10.setVisibility(View.VISIBLE);
                ll_MTDYTD.setVisibility(View.VISIBLE);
                // The branch panel is hidden only in mode 0 among the modes, which overrides the
                // role branches that show it.
                ll_branch.setVisibility(View.GONE);

                tv_FollowUp_enq.setText("Book");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.book_bg);
                tv_enqentered_cnt.setText("Please wait...");
                tv_UnAssigned_cnt.setText("Please wait...");
                // Only mode 0 makes the general statistics header VISIBLE; the other modes leave
                // it as the layout or an earlier call set it.
                gnrlStatiscticsHeader.setVisibility(View.VISIBLE);
                ll_all_new_graphs.setVisibility(View.VISIBLE);
            }

        } catch (Exception err) {
            // Any failure partway through stops the method at that step. Visibility already set
            // stays applied and later steps are skipped, with only the log entry recording it.
            staticUtilsMethods.LogIt("DashBoardFragment-ShowHideStaticAndFollowup() " + staticUtilsMethods.getStackTrace(err));
        }
    }

    /*
     * Implements the chart value selection, expandable list child click and view click listener
     * interfaces, so one fragment instance can be registered as the handler for all three kinds of
     * event.
     */


    // Returns true when there is no earlier dashboard level to go back to.
    public boolean BackButtonPress() {
        // Starts false, so a branch that restores a level without touching it reports the press as
        // handled.
        boolean retvalue = false;
        try {

            // Tapping the hierarchy label and icon is allowed again on every press, before any
            // branch runs.
            tv_hierarchy.setClickable(true);
            iv_hierarchy.setClickable(true);

            // For a LEADERSHIP login, GM, BM, TL and DSE levels go back through the temp list,
            // DEALER rebuilds the user's own dashboard, and TM, AM and DBM step up one level
            // through historyTraceClasses.
            if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP) {
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    // The view is set up before the newest temp entry is restored. The helper
                    // returns false after a restore, so the press counts as handled.
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.GM)) {

                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {

                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;

                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    // Going back from a dealer returns straight to the user's own LEADERSHIP
                    // dashboard, rebuilt from loggedInUser rather than from saved history. It sets
                    // the header, applies toggle 0, reloads with the current date text, then calls
                    // getDashdata with DLR_CD and ref_code twice.
                    req_usr = aController.loggedInUser.ref_code;


                    dashBoardHeader.setText("Leadership- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    currentHierarchy = DashboardHierarchy.LEADERSHIP;
                    getDashdata(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                            aController.loggedInUser.ref_code, 0, pdtag, txtin_ason.getText().toString(), 0, 0);

                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    // Restores entry [2] with false as the first argument and leaves the screen at
                    // AM.
                    DashboardMachanismForRefCode(false, historyTraceClasses[2].showFollowupOrStatistics, historyTraceClasses[2].headerName, historyTraceClasses[2].Dash_dealer_cd, historyTraceClasses[2].Dash_ref_cd, historyTraceClasses[2].Dash_user_cd
                            , historyTraceClasses[2].Stat_tag, historyTraceClasses[2].Stat_user_cd, historyTraceClasses[2].FollowUp_dse_cd, historyTraceClasses[2].FollowUp_user_cd, historyTraceClasses[2].FollowUp_dealer_cd
                            , historyTraceClasses[2].titleName, historyTraceClasses[4].lastlogin);
                    // For a LEADERSHIP login drilled down to TM, the first press restores [2] and
                    // sets AM. The second restores [1] and sets DBM, the third restores [0] and
                    // sets LEADERSHIP, and the fourth reaches the else and returns true.
                    currentHierarchy = DashboardHierarchy.AM;

                } else if ((currentHierarchy == DashboardHierarchy.AM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[1].showFollowupOrStatistics, historyTraceClasses[1].headerName, historyTraceClasses[1].Dash_dealer_cd, historyTraceClasses[1].Dash_ref_cd, historyTraceClasses[1].Dash_user_cd
                            , historyTraceClasses[1].Stat_tag, historyTraceClasses[1].Stat_user_cd, historyTraceClasses[1].FollowUp_dse_cd, historyTraceClasses[1].FollowUp_user_cd, historyTraceClasses[1].FollowUp_dealer_cd
                            , historyTraceClasses[1].titleName, historyTraceClasses[4].lastlogin);
                    currentHierarchy = DashboardHierarchy.DBM;
                } else if ((currentHierarchy == DashboardHierarchy.DBM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.LEADERSHIP;
                } else {
                    // At LEADERSHIP itself, or any level not listed, nothing sits above, so the
                    // caller is told there is nothing to go back to.
                    retvalue = true;
                }


            } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                // For a DBM login the pattern shifts up by one: TM restores [1] and lands on AM,
                // AM restores [0] and lands on DBM, and DBM is the top.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    // Runs before the pop, while currentHierarchy is still DSE, so both the
                    // enquiries-entered and the unassigned counters show "Not For This User" until
                    // data arrives.
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    // The header prefix names the signed-in level, so each login branch uses its
                    // own prefix.
                    dashBoardHeader.setText("DBM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    // The user's own level is restored, so the next press from here falls to the
                    // else and returns true.
                    currentHierarchy = DashboardHierarchy.DBM;


                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[1].showFollowupOrStatistics, historyTraceClasses[1].headerName, historyTraceClasses[1].Dash_dealer_cd, historyTraceClasses[1].Dash_ref_cd, historyTraceClasses[1].Dash_user_cd
                            , historyTraceClasses[1].Stat_tag, historyTraceClasses[1].Stat_user_cd, historyTraceClasses[1].FollowUp_dse_cd, historyTraceClasses[1].FollowUp_user_cd, historyTraceClasses[1].FollowUp_dealer_cd
                            , historyTraceClasses[1].titleName, historyTraceClasses[1].lastlogin);
                    currentHierarchy = DashboardHierarchy.AM;

                } else if ((currentHierarchy == DashboardHierarchy.AM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.DBM;
                } else {
                    // DBM, and any level not listed, has nothing above it for this login.
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                // For an AM login only one array step exists: TM restores [0] and lands on AM.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    dashBoardHeader.setText("AM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    currentHierarchy = DashboardHierarchy.AM;


                } else if ((currentHierarchy == DashboardHierarchy.TM)) {
                    DashboardMachanismForRefCode(false, historyTraceClasses[0].showFollowupOrStatistics, historyTraceClasses[0].headerName, historyTraceClasses[0].Dash_dealer_cd, historyTraceClasses[0].Dash_ref_cd, historyTraceClasses[0].Dash_user_cd
                            , historyTraceClasses[0].Stat_tag, historyTraceClasses[0].Stat_user_cd, historyTraceClasses[0].FollowUp_dse_cd, historyTraceClasses[0].FollowUp_user_cd, historyTraceClasses[0].FollowUp_dealer_cd
                            , historyTraceClasses[0].titleName, historyTraceClasses[0].lastlogin);
                    currentHierarchy = DashboardHierarchy.AM;
                } else {
                    // AM is the top level for this login, so the press reports there is nothing
                    // left.
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.TM) {
                // A TM login uses no historyTraceClasses entries, only the temp list and the
                // rebuild of its own dashboard.
                if ((currentHierarchy == DashboardHierarchy.GM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.BM)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.TL)) {
                    setdbView();
                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }
                } else if ((currentHierarchy == DashboardHierarchy.DSE)) {
                    ResetTextvalue();
                    setdbView();

                    if (DealershipHierarchyBackButton()) {
                        retvalue = true;
                    } else {
                        retvalue = false;
                    }

                } else if (currentHierarchy == DashboardHierarchy.DEALER) {
                    req_usr = aController.loggedInUser.ref_code;

                    dashBoardHeader.setText("TM- " + aController.loggedInUser.display_name);
                    ShowHideStaticAndFollowup(0);
                    setdbView();
                    getLeadershipDashboard(pdtag,
                            txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 1);
                    tv_hierarchy.setText(aController.loggedInUser.display_name);
                    // Back on the user's own TM dashboard, where a further press returns true.
                    currentHierarchy = DashboardHierarchy.TM;


                } else {
                    retvalue = true;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.DEALER) {
                // For DEALER, GM, BM and TL logins, every press goes through the temp list
                // whatever level is on screen.
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.GM) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.BM) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else if (loggedInHierarchy == DashboardHierarchy.TL) {
                setdbView();
                if (DealershipHierarchyBackButton()) {
                    retvalue = true;
                } else {
                    retvalue = false;
                }
            } else {
                // A DSE, LEADERSHIP1 or DEALER1 login has no level to go back to.
                retvalue = true;

            }

        } catch (Exception ex) {
            // Any exception counts as having nothing left to go back to, so the caller gets true.
            // The stack trace is logged through LogIt.
            retvalue = true;
            staticUtilsMethods.LogIt("DashBoardFragment-BackButtonPress() " + staticUtilsMethods.getStackTrace(ex));
        }
        return retvalue;
    }

    /**
     * Restores the newest temp entry and sets currentHierarchy from its title; returns false once
     * an entry has been restored.
     */
    private boolean DealershipHierarchyBackButton() {
        boolean flag = true;

        int x = 0;
        // With an empty list x is -1 and the first get throws; when called from BackButtonPress
        // that exception is caught and the press returns true.
        x = (temp.size() - 1);


        System.out.println("swappy cnt" + (x + 1));
        // The level is chosen by the first prefix that the saved title contains, checked in this
        // order. For example "Dealer - X" gives DEALER, and a title with none of the prefixes
        // gives DSE.
        if (temp.get(x).titleName.contains("Dealer - ")) {
            currentHierarchy = DashboardHierarchy.DEALER;
        } else if (temp.get(x).titleName.contains("GM - ")) {
            currentHierarchy = DashboardHierarchy.BM;
        } else if (temp.get(x).titleName.contains("BM - ")) {
            currentHierarchy = DashboardHierarchy.GM;
        } else if (temp.get(x).titleName.contains("TL - ")) {
            currentHierarchy = DashboardHierarchy.TL;
        } else {
            currentHierarchy = DashboardHierarchy.DSE;
        }
        // The selected DSE is cleared whenever the restored level is not a DSE level.
        if (currentHierarchy != DashboardHierarchy.DSE) {
            aController.selectedDSE = 0;
        }
        // Debug output to standard output only; it changes no state.
        System.out.println("Swappy temp arraylist SIZE --> " + temp.size());
        System.out.println("Swappy temp arraylist Count --> " + x);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_dealer_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).showFollowupOrStatistics);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).headerName);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_ref_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Dash_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).Stat_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_dse_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_user_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).FollowUp_dealer_cd);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).titleName);
        System.out.println("Swappy temp arraylist --> " + temp.get(x).lastlogin);

        if (temp.size() < 1) {
            flag = true;
        } else {

            // Passes the saved fields in the order DashboardMachanismForRefCode takes them, with
            // false as the first argument as in the array-based restores.
            DashboardMachanismForRefCode(false, temp.get(x).showFollowupOrStatistics, temp.get(x).headerName, temp.get(x).Dash_dealer_cd,
                    temp.get(x).Dash_ref_cd, temp.get(x).Dash_user_cd, temp.get(x).Stat_tag, temp.get(x).Stat_user_cd,
                    temp.get(x).FollowUp_dse_cd, temp.get(x).FollowUp_user_cd, temp.get(x).FollowUp_dealer_cd, temp.get(x).titleName,
                    temp.get(x).lastlogin);
            flag = false;
            // Unless tocheck is DSE the entry is popped, so the next press restores the one saved
            // before it. Otherwise the same entry is restored again.
            if (tocheck != DashboardHierarchy.DSE) {
                temp.remove(x);
            }


        }
        return flag;
    }

    /**
     * Shows placeholders on every counter while a level reloads, and re-enables the chart icons.
     */
    private void ResetTextvalue() {

        tv_hot_cnt.setText("Please wait...");
        tv_warm_cnt.setText("Please wait...");
        tv_cold_cnt.setText("Please wait...");
        tv_ar_cnt.setText("Please wait...");
        tv_deliverd_cnt.setText("Please wait...");
        tv_lost_cnt.setText("Please wait...");

        // Enquiries entered do not apply when either the level on screen or the signed-in level is
        // DEALER or DSE.
        if (currentHierarchy == DashboardHierarchy.DEALER || loggedInHierarchy == DashboardHierarchy.DEALER ||
                currentHierarchy == DashboardHierarchy.DSE || loggedInHierarchy == DashboardHierarchy.DSE) {

            tv_enqentered_cnt.setText("Not For This User");
        } else {
            tv_enqentered_cnt.setText("Please wait...");
        }

        // Unassigned counts do not apply only when either level is DSE; a dealer still gets the
        // placeholder.
        if (currentHierarchy == DashboardHierarchy.DSE || loggedInHierarchy == DashboardHierarchy.DSE) {

            tv_UnAssigned_cnt.setText("Not For This User");
        } else {
            tv_UnAssigned_cnt.setText("Please wait...");
        }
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

        // The chart icons become tappable again for the level being loaded.
        img_gnrlStat.setClickable(true);
        img_lostRsn.setClickable(true);
        iv_lostCompt.setClickable(true);
        iv_dlrySrcImg.setClickable(true);
        iv_mstpopmodel.setClickable(true);
        iv_Rept_Cust_Contri.setClickable(true);
        iv_Rept_Cust_Distri.setClickable(true);
        iv_Enq_Actv_wise.setClickable(true);
        iv_Enq_By_Src.setClickable(true);
    }

    /*
     * Implements the chart-selection, expandable-list child-click and view-click listener interfaces,
     * so one fragment instance can be registered directly as the listener on charts, expandable lists
     * and plain views.
     */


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

        // A View can have only one parent, so removing rootView from the old container lets this
        // rootView instance be attached to a new container later without IllegalStateException.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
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

    /*
     * Registers itself as the chart value-selection listener, the expandable-list child-click listener
     * and the plain view click listener.
     */

	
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


    @Override
    public void onClick(View v) {
        // The first matching id wins, so a view whose id equals an earlier widget's id never
        // reaches later branches; any exception, including one from a missing widget, is only
        // logged by the catch at the end.
        try {
            // Each status label and its count view open the same list; the codes are hot 1, warm
            // 2, cold 3, AR 4, delivered 5, lost 6, unassigned 7, follow-up 8, digital 9.
            if (tv_hot.getId() == v.getId() || tv_hot_cnt.getId() == v.getId())
                callapi(1);
            else if (tv_warm.getId() == v.getId() || tv_warm_cnt.getId() == v.getId())
                callapi(2);
            else if (tv_cold.getId() == v.getId() || tv_cold_cnt.getId() == v.getId())
                callapi(3);
            else if (tv_ar.getId() == v.getId() || tv_ar_cnt.getId() == v.getId())
                callapi(4);
            else if (tv_deliverd.getId() == v.getId() || tv_deliverd_cnt.getId() == v.getId())
                callapi(5);
            else if (tv_lost.getId() == v.getId() || tv_lost_cnt.getId() == v.getId())
                callapi(6);
            else if (tv_UnAssigned_enq.getId() == v.getId() || tv_UnAssigned_cnt.getId() == v.getId())
                callapi(7);
            else if (tv_FollowUp_enq.getId() == v.getId() || tv_FollowUp_cnt.getId() == v.getId())
                callapi(8);
            else if (tv_digital_enq.getId() == v.getId() || tv_digital_cnt.getId() == v.getId())
                callapi(9);
            else if (txtin_ason.getId() == v.getId() || ll_select_dt.getId() == v.getId()) {

                // The date picker writes into txtin_ason, whose text later goes into the graph
                // requests as the as-on date.
                getDateDialog(getActivity(), txtin_ason);
            } else if (tv_mtd.getId() == v.getId()) {
                // Choosing a period restyles the three buttons so only the chosen one shows white
                // text on the selected background, then refreshes with the new tag.
                pdtag = 1;
                tv_mtd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_qtd.setTextColor(Color.parseColor("#000000"));
                tv_ytd.setTextColor(Color.parseColor("#000000"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);
                // The refresh runs after the tag changes so BtnAsonClick sees the new period.
                BtnAsonClick();
            } else if (tv_qtd.getId() == v.getId()) {
                pdtag = 2;
                tv_mtd.setTextColor(Color.parseColor("#000000"));
                tv_qtd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_ytd.setTextColor(Color.parseColor("#000000"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);
                BtnAsonClick();
            } else if (tv_ytd.getId() == v.getId()) {
                pdtag = 3;
                tv_mtd.setTextColor(Color.parseColor("#000000"));
                tv_qtd.setTextColor(Color.parseColor("#000000"));
                tv_ytd.setTextColor(Color.parseColor("#FFFFFF"));
                tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
                tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
                BtnAsonClick();

            } else if (tv_prod_cat.getId() == v.getId() || iv_prod_cat.getId() == v.getId()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Select Product Category");
                MastersDBMethods mstMthds1 = new MastersDBMethods(aController.m_context);
                // Categories come from the local masters table; listItems and listItemsId are
                // parallel, so the dialog's index which maps to both a name and its ref code.
                ArrayList<MastersEntity> result = mstMthds1.SelectRecords_ProdCat();
                List listItems = new ArrayList();
                List listItemsId = new ArrayList();
                for (int r = 0; r < result.size(); r++) {
                    listItems.add(result.get(r).display_name);
                    listItemsId.add(String.valueOf(result.get(r).ref_code));
                }
                String[] Prod = GetStringArray(listItems);
                // Selections are kept in the order the user ticks them, not list order; unticking
                // removes the first equal value from each list.
                ArrayList itemsSelected = new ArrayList();
                ArrayList itemsSelectedId = new ArrayList();
                builder.setMultiChoiceItems(Prod, null, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                        if (isChecked) {
                            itemsSelected.add(listItems.get(which));
                            itemsSelectedId.add(listItemsId.get(which));
                        } else {
                            itemsSelected.remove(listItems.get(which));
                            itemsSelectedId.remove(listItemsId.get(which));
                        }
                    }
                });

                builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Joins names with a comma and space and ids with a bare comma; ticking A
                        // (ref 10) then B (ref 20) gives the label A, B and productCat 10,20.
                        String selectedItemString = "";
                        String selectedItemStringId = "";
                        for (int i = 0; i < itemsSelected.size(); i++) {
                            if (selectedItemString.equalsIgnoreCase("")) {
                                selectedItemString = itemsSelected.get(i).toString();
                                selectedItemStringId = itemsSelectedId.get(i).toString();
                            } else {
                                selectedItemString = selectedItemString + itemsSelected.get(i).toString();
                                selectedItemStringId = selectedItemStringId + itemsSelectedId.get(i).toString();
                            }

                            if (i < itemsSelected.size() - 1) {
                                selectedItemString = selectedItemString + ", ";
                                selectedItemStringId = selectedItemStringId + ",";
                            }
                        }
                        // With no selection, the label shows All Category and -1 is stored as the
                        // category filter.
                        if (selectedItemString.equalsIgnoreCase("") || selectedItemString.equalsIgnoreCase("null")) {
                            tv_prod_cat.setText("All Category");
                            aController.productCat = "-1";
                        } else {
                            tv_prod_cat.setText(selectedItemString);
                            aController.productCat = selectedItemStringId;
                        }

                        dialog.dismiss();
                        // The refresh runs after the filter is stored so it reads the new
                        // productCat.
                        BtnAsonClick();

                    }
                });

                AlertDialog dialog = builder.create();

                dialog.show();
            } else if (btn_ason_go.getId() == v.getId()) {
                BtnAsonClick();
            } else if (tv_hierarchy.getId() == v.getId() || iv_hierarchy.getId() == v.getId()) {
                // Both hierarchy triggers stay disabled while the popup is open, so repeated taps
                // cannot open a second popup; the select button below re-enables them.
                tv_hierarchy.setClickable(false);
                iv_hierarchy.setClickable(false);
                showhierarchypopup();
            } else if (tv_branch.getId() == v.getId() || iv_branch.getId() == v.getId()) {
                // The branch list is reread from the database on every open, replacing arraylists2
                // before the picker shows it.
                MastersDBMethods mstMthds = new MastersDBMethods(getContext());
                arraylists2 = mstMthds.SelectRecords_BranchName();
                getAlertForViewData(getActivity(), arraylists2);
            } else if (img_gnrlStat.getId() == v.getId()) {
                // Each graph trigger is disabled and its header shows a wait text before the
                // request starts, which blocks duplicate requests for the same graph.
                img_gnrlStat.setClickable(false);
                gnrlStatiscticsHeader.setText("Please wait...");
                getGnrlStat();
            } else if (img_lostRsn.getId() == v.getId()) {
                img_lostRsn.setClickable(false);
                lostRsnHeader.setText("Please wait...");
                getLostReasonhr_graph();
            } else if (iv_lostCompt.getId() == v.getId()) {
                iv_lostCompt.setClickable(false);
                lostComptHeader.setText("Please wait...");
                getLostCompetitior_graph();
            } else if (iv_dlrySrcImg.getId() == v.getId()) {
                iv_dlrySrcImg.setClickable(false);
                dlvryBySrcHeader.setText("Please wait...");
                getDlvryBySrc_graph();
            } else if (iv_mstpopmodel.getId() == v.getId()) {
                iv_mstpopmodel.setClickable(false);
                mostpopModelHeader.setText("Please wait...");
                getMostPopModels_graph();
            } else if (iv_Rept_Cust_Contri.getId() == v.getId()) {
                iv_Rept_Cust_Contri.setClickable(false);
                tv_Rept_Cust_ContriHeader.setText("Please wait...");
                getRepeatCustomerContribution_graph();
            } else if (iv_Rept_Cust_Distri.getId() == v.getId()) {
                iv_Rept_Cust_Distri.setClickable(false);
                tv_Rept_Cust_DistriHeader.setText("Please wait...");
                getRepeatCustomerDistribution_graph();
            } else if (iv_Enq_By_Src.getId() == v.getId()) {
                iv_Enq_By_Src.setClickable(false);
                tv_Enq_By_SrcHeader.setText("Please wait...");
                getEnquiryBySources_graph();
            } else if (iv_Enq_Actv_wise.getId() == v.getId()) {
                iv_Enq_Actv_wise.setClickable(false);
                tv_Enq_Actv_wiseHeader.setText("Please wait...");
                getEnquiriesActivityWise_graph();
            } else if (btn_select_hierarchy.getId() == v.getId()) {
                // Closes the hierarchy popup if one was shown and restores the triggers that were
                // locked when it opened.
                if(alertHierarchy!=null)
                    alertHierarchy.dismiss();
                tv_hierarchy.setClickable(true);
                iv_hierarchy.setClickable(true);

                tv_hierarchy.setText(req_usr_nm);
                Log.i("Clicked",String.valueOf(currentHierarchy));
                // A dealer selection runs a follow-up refresh for the logged-in user and a
                // statistics refresh keyed by DlrCd, then asks for that dealer's branch names. The
                // host activity must implement IHttpAsyncTask_JSON, or the cast throws and the
                // catch below only logs it.
                if(currentHierarchy == DashboardHierarchy.DEALER) {
                    DashboardMachanismForRefCode(false, 2, "Follow-Up", req_usr, aController.loggedInUser.ref_code, 0, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, req_usr,"Dealer - "+DlrNm,"");
                    DashboardMachanismForRefCode(true, 2, "Statistics", -1, 0, DlrCd, -1, DlrCd, -1, -1, -1,"Dealer - "+DlrNm,"");

                    iHttpAsyncTask_JSON = (IHttpAsyncTask_JSON) getActivity();
                    mastersController = new MastersController(aController.m_context, aController, iHttpAsyncTask_JSON);
                    mastersController.GetBranchName1(DlrCd);
                }
                // This check is independent of the dealer check, so when the logged-in level is
                // itself DEALER both blocks run; this one labels the view with dbDnm.
                if(currentHierarchy == loggedInHierarchy){
                    DashboardMachanismForRefCode(false, 0, "Follow-Up", req_usr, aController.loggedInUser.ref_code, 0, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, req_usr,dbDnm(),"");
                }
                // The final refresh runs for every hierarchy selection, whichever of the blocks
                // above ran.
                BtnAsonClick();
            }
        } catch (Exception e) {
            Log.i("ContentValues", "onClick: " + e);
        }
    }

    /**
     * Copies the list into an array in the same order for the dialog's choice items; an empty list
     * yields a zero-length array.
     */
    public static String[] GetStringArray(List<String> list) {
        String[] arr = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            arr[j] = list.get(j);
        }
        return arr;
    }

    // Display name of the logged-in user, prefixed with the hierarchy level
    private String dbDnm() {
        String prefix;
        if (loggedInHierarchy == DashboardHierarchy.LEADERSHIP)
            prefix = "Leadership - ";
        else if (loggedInHierarchy == DashboardHierarchy.DBM)
            prefix = "ZBM - ";
        else if (loggedInHierarchy == DashboardHierarchy.AM)
            prefix = "AM - ";
        else if (loggedInHierarchy == DashboardHierarchy.TM)
            prefix = "TM - ";
        else
            prefix = "";
        // For example, a DBM user with display name N gets ZBM - N; any level other than the four
        // listed gets the bare name.
        return prefix + aController.loggedInUser.display_name;
    }

    private void getMostPopModels_graph() {
        // Looks up and styles the chart views on every call, so repeated calls reconfigure the
        // same chart in rootView.
        mostPopModelNoData = (TextView) rootView.findViewById(R.id.mostPopularModelNodata);
        staticUtilsMethods.ApplyCustomFont_textView(mostPopModelNoData, aController.m_context);
        m_mostPopularModelChart = (PieChart) rootView.findViewById(R.id.mostPopularModelChart);
        m_mostPopularModelChart.setOnChartValueSelectedListener(this);
        m_mostPopularModelChart.setDescription("Models (Most popular)");
        m_mostPopularModelChart.setCenterText("");

        m_mostPopularModelChart.setDrawHoleEnabled(true);
        m_mostPopularModelChart.setTransparentCircleRadius(30f);
        m_mostPopularModelChart.setHoleRadius(30f);
        m_mostPopularModelChart.setDrawSliceText(false);
        m_mostPopularModelChart.setDrawMarkerViews(true);
        m_mostPopularModelChart.setHighlightEnabled(true);
        // Selecting a slice shows that slice's x label as a toast and logs its value and indexes;
        // a null entry is ignored.
        m_mostPopularModelChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                if (e == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " +
                                e.getXIndex());
                Log.i("selected Value", m_mostPopularModelChart.getXValue(e.getXIndex()));

                Toast.makeText(aController.m_context, m_mostPopularModelChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        tv_mostPopmodelsHeader = (TextView) rootView.findViewById(R.id.tv_mostPopmodelsHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_mostPopmodelsHeader, aController.m_context);
        img_mostPopmodelscHeader = (ImageView) rootView.findViewById(R.id.img_mostPopmodelscHeader);
        tv_mostPopmodelsHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The header text and the arrow image carry identical toggles, so either one
                // collapses the table when it is expanded and expands it otherwise, updating the
                // arrow to match.
                if (MostPopModelVisible) {
                    MostPopModelVisible = false;
                    ll_mostPopmodelsTableHeader.setVisibility(View.GONE);
                    ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(View.GONE, true);
                } else {
                    MostPopModelVisible = true;

                    if (MostPopModelVisible) {
                        ll_mostPopmodelsTableHeader.setVisibility(View.VISIBLE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.VISIBLE);
                    } else
                        mostPopModelNoData.setVisibility(View.VISIBLE);

                    Animate_HeaderUpDownArrow(View.GONE, false);
                }
            }

        });

        img_mostPopmodelscHeader.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (MostPopModelVisible) {
                    MostPopModelVisible = false;
                    ll_mostPopmodelsTableHeader.setVisibility(View.GONE);
                    ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(View.GONE, true);
                } else {
                    MostPopModelVisible = true;

                    if (MostPopModelVisible) {
                        ll_mostPopmodelsTableHeader.setVisibility(View.VISIBLE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.VISIBLE);
                    } else
                        mostPopModelNoData.setVisibility(View.VISIBLE);

                    Animate_HeaderUpDownArrow(View.GONE, false);
                }
            }

        });

        // An ActivityController is created only when aController.dashboardController is null;
        // otherwise the existing activitycontroller is reused, so it must already be set.
        if (aController.dashboardController == null) {
            //API SDK version 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                aController.activitycontroller = new ActivityController(this.getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(this.getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // The fragment is handed to the controller before the request so the controller can reach
        // this dashboard when the result arrives.
        aController.activitycontroller.SetDashboardInstance(this);
        // The request carries the logged-in user's ref code, the current period tag, the as-on
        // date text as typed or picked, and req_usr.
        aController.activitycontroller.setMostPopModelsGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(),  req_usr);

    }

    /*
     * Implements chart selection, expandable-list child click and view click callbacks. The two charts
     * set up below register it as their selection listener only briefly, before an inline listener
     * replaces it.
     */


    /**
     * Renders the most-popular-models result as one inflated row per item in the detail table and
     * one pie slice per item, both in list order.
     */
    public void prepareLeadershipMostPopModels(ArrayList<LeaderDashMostPopModels> mostPopModelsArrayList) {

        try {

            mostpopModelHeader.setText("Most Popular Models");

            ArrayList<Entry> hh = new ArrayList<>();
            ArrayList<String> hh1 = new ArrayList<>();

            // Looked up again and emptied on every call, so a repeated result replaces the old
            // rows instead of appending. With an empty list the table stays empty, while the chart
            // and no-data views keep their previous state.
            ll_mostPopmodelsDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_mostPopmodelsDtlTable);
            ll_mostPopmodelsDtlTable.removeAllViews();

            if (mostPopModelsArrayList.size() > 0) {

                mostPopModelNoData.setVisibility(View.GONE);
                iv_mstpopmodel.setVisibility(View.GONE);

                // The graph and drop-down header become visible, but the detail table starts
                // collapsed until a header tap expands it.
                ll_mostPopModelGraph.setVisibility(View.VISIBLE);
                tv_mostPopmodelsHeader.setVisibility(View.VISIBLE);
                ll_mostPopmodelsDropDown.setVisibility(View.VISIBLE);
                ll_mostPopmodelsDtlTable.setVisibility(View.GONE);

                // Slice colors come from a resource array; the data set cycles through them when
                // there are more items than colors.
                final int[] MY_COLORS = aController.m_context.getResources().getIntArray(R.array.colorList);

                for (int i = 0; i < mostPopModelsArrayList.size(); i++) {
                    // Each entry takes its x index from the loop counter, matching the label added
                    // to hh1 at the same position. For example, shares "40" and "60" give entries
                    // (40,0) and (60,1), labelled by items 0 and 1. A share that is not a number
                    // throws and jumps to the catch, ending the loop.
                    hh.add(new Entry(Float.parseFloat(mostPopModelsArrayList.get(i).share), i));
                    hh1.add(mostPopModelsArrayList.get(i).title);

                    LayoutInflater vi = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, so the row gets its layout params only when addView
                    // attaches it.
                    View v = vi.inflate(R.layout.dash_mostpopmodles, null);
                    TextView tv_mostpopmodel_title = (TextView) v.findViewById(R.id.tv_mostpopmodel_title);
                    TextView tv_mostpopmodel_share = (TextView) v.findViewById(R.id.tv_mostpopmodel_share);

                    tv_mostpopmodel_title.setText(mostPopModelsArrayList.get(i).title);
                    tv_mostpopmodel_share.setText(mostPopModelsArrayList.get(i).share + "");

                    ll_mostPopmodelsDtlTable.addView(v);

                    ll_mostPopmodelsDtlTable.invalidate();
                }

                PieDataSet dataSet = new PieDataSet(hh, "Most Popular Models");
                dataSet.setColors(MY_COLORS);
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);

                // The legend is off, so slice names are not listed beside this chart.
                m_mostPopularModelChart.getLegend().setEnabled(false);

                // Pairs the label list with the data set by x index. Both lists were filled in the
                // same loop, so their sizes match.
                PieData data = new PieData(hh1, dataSet);

                // Appends a percent sign to each slice's drawn value, which is the share as
                // parsed, in white 14sp text.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(14f);

                m_mostPopularModelChart.setData(data);

                // Animates both axes over one second each, then the redraw picks up the new data.
                m_mostPopularModelChart.animateXY(1000, 1000);
                m_mostPopularModelChart.invalidate();

            }

        } catch (Exception ex) {
            // If the failure comes partway through the loop, the rows added so far stay in the
            // table and the chart keeps its old data.
            Log.d("Most Popular Error", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Binds and styles the deliveries-by-source chart, wires its tap and toggle listeners, then
     * requests its data. The chart is only filled when prepareLeadershipDlvryBySrc receives the
     * result.
     */
    private void getDlvryBySrc_graph() {
        dlvryBySrcNoData = (TextView) rootView.findViewById(R.id.dlvryBySrcNoData);
        staticUtilsMethods.ApplyCustomFont_textView(dlvryBySrcNoData, aController.m_context);

        mdlvryBySrcChart = (PieChart) rootView.findViewById(R.id.dlvryBySrcChart);
        mdlvryBySrcChart.setOnChartValueSelectedListener(this);

        mdlvryBySrcChart.setDescription("Deliveries (By Source)");
        mdlvryBySrcChart.setCenterText("");

        mdlvryBySrcChart.setDrawHoleEnabled(true);

        // The hole and the transparent circle use the same radius of 30 percent, so no translucent
        // ring shows around the hole.
        mdlvryBySrcChart.setTransparentCircleRadius(30);
        mdlvryBySrcChart.setHoleRadius(30);

        // Slice labels are hidden here and the legend is turned off in
        // prepareLeadershipDlvryBySrc, so a slice's title is shown only by the toast when it is
        // tapped.
        mdlvryBySrcChart.setDrawSliceText(false);

        mdlvryBySrcChart.setDrawMarkerViews(true);

        mdlvryBySrcChart.setHighlightEnabled(true);
        // replaces the fragment listener set above
        mdlvryBySrcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                // A tap that resolves to no entry is ignored before any index lookup.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex() + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());

                Log.i("selected Value", mdlvryBySrcChart.getXValue(e.getXIndex()));
                // Toasts the x label at the entry's index, which is the title of the list item
                // that built that slice. Tapping slice 2, for example, shows item 2's title.
                Toast.makeText(aController.m_context, mdlvryBySrcChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        tv_dlvryBySrcHeader = (TextView) rootView.findViewById(R.id.tv_dlvryBySrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_dlvryBySrcHeader,aController.m_context);
        imgdlvryBySrcHeader = (ImageView)rootView. findViewById(R.id.imgdlvryBySrcHeader);


        // The first tap expands the section, showing the table header and rows and calling the
        // arrow animation with false. The next tap collapses it and passes true.
        tv_dlvryBySrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DlvrybySrcTableVisible) {
                    DlvrybySrcTableVisible = false;
                    ll_dlvryBySrcTableHeader.setVisibility(v.GONE);
                    ll_dlvryBySrcDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(7, true);
                } else {
                    DlvrybySrcTableVisible = true;

                    if (DlvrybySrcTableVisible) {
                        ll_dlvryBySrcTableHeader.setVisibility(v.VISIBLE);
                        ll_dlvryBySrcDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        dlvryBySrcNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(7, false);
                }
            }
        });
        // Same toggle on the arrow image; it shares DlvrybySrcTableVisible, so the header text and
        // the image always act on one state.
        imgdlvryBySrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DlvrybySrcTableVisible) {
                    DlvrybySrcTableVisible = false;
                    ll_dlvryBySrcTableHeader.setVisibility(v.GONE);
                    ll_dlvryBySrcDtlTable.setVisibility(v.GONE);
                    Animate_HeaderUpDownArrow(7, true);
                } else {
                    DlvrybySrcTableVisible = true;

                    if (DlvrybySrcTableVisible) {
                        ll_dlvryBySrcTableHeader.setVisibility(v.VISIBLE);
                        ll_dlvryBySrcDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        dlvryBySrcNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(7, false);
                }
            }
        });

        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Registers this fragment with the controller before the request below is sent.
        aController.activitycontroller.SetDashboardInstance(this);
        // Requests the deliveries-by-source data for the logged-in user's ref_code, pdtag, the
        // as-on text and req_usr.
        aController.activitycontroller.setDlvryBySrcGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(), req_usr);

    }

    /**
     * Renders the deliveries-by-source result the same way as prepareLeadershipMostPopModels, but
     * each row also gets a count column filled from enqcount.
     */
    public void prepareLeadershipDlvryBySrc(ArrayList<LeaderDashDlvryBysrcEntity> leaderdashArrayList) {

        try {

            dlvryBySrcHeader.setText("Deliveries By Source");

            ArrayList<Entry> hh = new ArrayList<>();
            ArrayList<String> hh1 = new ArrayList<>();

            // Cleared on every call so each result fully replaces the previous rows.
            ll_dlvryBySrcDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_dlvryBySrcDtlTable);
            ll_dlvryBySrcDtlTable.removeAllViews();

            if (leaderdashArrayList.size() > 0) {

                dlvryBySrcNoData.setVisibility(View.GONE);
                iv_dlrySrcImg.setVisibility(View.GONE);

                ll_dlvrybySrcGraph.setVisibility(View.VISIBLE);
                tv_dlvryBySrcHeader.setVisibility(View.VISIBLE);
                ll_dlvryBySrcDropDown.setVisibility(View.VISIBLE);
                ll_dlvryBySrcDtlTable.setVisibility(View.GONE);

                final int[] MY_COLORS = aController.m_context.getResources().getIntArray(R.array.colorList);

                for (int i = 0; i < leaderdashArrayList.size(); i++) {
                    // The share sets the slice size; enqcount appears only in the table row.
                    hh.add(new Entry(Float.parseFloat(leaderdashArrayList.get(i).share), i));
                    hh1.add(leaderdashArrayList.get(i).title);

                    LayoutInflater vi = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = vi.inflate(R.layout.dash_dlvrybysrc, null);
                    TextView tv_dlvryBySrc_title = (TextView) v.findViewById(R.id.tv_dlvryBySrc_title);
                    TextView tv_dlvryBySrc_share = (TextView) v.findViewById(R.id.tv_dlvryBySrc_share);
                    TextView tv_dlvryBySrc_cnt = (TextView) v.findViewById(R.id.tv_dlvryBySrc_cnt);

                    tv_dlvryBySrc_title.setText(leaderdashArrayList.get(i).title);
                    tv_dlvryBySrc_share.setText(leaderdashArrayList.get(i).share + "");
                    tv_dlvryBySrc_cnt.setText(leaderdashArrayList.get(i).enqcount + "");

                    ll_dlvryBySrcDtlTable.addView(v);

                    ll_dlvryBySrcDtlTable.invalidate();
                }

                // The label is empty and the legend is disabled, so no data-set name is drawn for
                // this chart.
                PieDataSet dataSet = new PieDataSet(hh, "");

                dataSet.setColors(MY_COLORS);
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);

                Legend mLegend = mdlvryBySrcChart.getLegend();

                mLegend.setEnabled(false);

                PieData data = new PieData(hh1, dataSet);

                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(14f);

                // Replaces any earlier data on the chart; the animation then replays from scratch.
                mdlvryBySrcChart.setData(data);

                mdlvryBySrcChart.animateXY(1000, 1000);
                mdlvryBySrcChart.invalidate();
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Mirrors getDlvryBySrc_graph for the lost-to-competitors chart, using toggle index 4 and
     * LostComptTableVisible, and requests its data through setLostComptGraph.
     */
    private void getLostCompetitior_graph() {
        lostCompNoData = (TextView) rootView.findViewById(R.id.lostCompetitorsNoData);
        staticUtilsMethods.ApplyCustomFont_textView(lostCompNoData, aController.m_context);

        mLostCompetitorsChart = (PieChart) rootView.findViewById(R.id.lostCompetitorsChart);
        mLostCompetitorsChart.setOnChartValueSelectedListener(this);

        mLostCompetitorsChart.setDescription("Lost (To Competitors)");
        mLostCompetitorsChart.setCenterText("");

        mLostCompetitorsChart.setDrawHoleEnabled(true);

        mLostCompetitorsChart.setTransparentCircleRadius(30);
        mLostCompetitorsChart.setHoleRadius(30);

        // Slice labels are hidden, so the toast on tap is what names the selected competitor
        // slice.
        mLostCompetitorsChart.setDrawSliceText(false);

        mLostCompetitorsChart.setDrawMarkerViews(true);

        mLostCompetitorsChart.setHighlightEnabled(true);
        // replaces the fragment listener set above
        mLostCompetitorsChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex() + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());

                Log.i("selected Value", mLostCompetitorsChart.getXValue(e.getXIndex()));
                // Shows the x label of the tapped slice, taken from the label list this chart was
                // given at that index.
                Toast.makeText(aController.m_context, mLostCompetitorsChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });

        LostComptHeader = (TextView) rootView.findViewById(R.id.LostComptHeader);
        staticUtilsMethods.ApplyCustomFont_textView(LostComptHeader,aController.m_context);
        imgLostComptHeader = (ImageView)rootView. findViewById(R.id.imgLostComptHeader);

        // Tapping the header text toggles the lost-competitors table; expanding passes false to
        // the arrow animation and collapsing passes true.
        LostComptHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LostComptTableVisible) {
                    LostComptTableVisible = false;
                    ll_lstComptTableHeader.setVisibility(v.GONE);
                    ll_lstComptDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(4, true);
                } else {
                    LostComptTableVisible = true;

                    if (LostComptTableVisible) {
                        ll_lstComptTableHeader.setVisibility(v.VISIBLE);
                        ll_lstComptDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        lostCompNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(4, false);
                }
            }
        });

        // The arrow image runs the same toggle on the shared LostComptTableVisible flag.
        imgLostComptHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LostComptTableVisible) {
                    LostComptTableVisible = false;

                    ll_lstComptTableHeader.setVisibility(v.GONE);
                    ll_lstComptDtlTable.setVisibility(v.GONE);

                    Animate_HeaderUpDownArrow(4, true);
                } else {
                    LostComptTableVisible = true;

                    if (LostComptTableVisible) {
                        ll_lstComptTableHeader.setVisibility(v.VISIBLE);
                        ll_lstComptDtlTable.setVisibility(v.VISIBLE);
                    } else {
                        lostCompNoData.setVisibility(View.VISIBLE);
                    }

                    Animate_HeaderUpDownArrow(4, false);
                }
            }
        });

        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Registers this fragment with the controller again before the lost-competitors request is
        // sent.
        aController.activitycontroller.SetDashboardInstance(this);
        // Sends the same ref_code, pdtag, as-on text and req_usr as the deliveries request, so
        // both charts cover the same user and date.
        aController.activitycontroller.setLostComptGraph(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(), req_usr);

    }

    /*
     * All view lookups go through rootView. The three listener interfaces let the fragment itself be
     * passed as a chart, list or click listener.
     */


    /**
     * Turns competitor loss shares into pie slices and table rows. It runs the loop once and
     * builds the entries, labels and colors as parallel lists indexed by i. Any exception is
     * swallowed, so a failure leaves the chart as it was.
     */
    public void prepareLeadershipLoastCompt(ArrayList<LeaderDashLostComptEntity> PieLostCompetitors_arrData) {
        try {
            lostComptHeader.setText("Lost To Competitors");
            ArrayList<Entry> maLostCompetitors_share_Entry = new ArrayList<Entry>();
            ArrayList<String> maLostCompetitors_share_label = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Looked up on every call, then emptied, so rows from an earlier response are not
            // kept.
            ll_lstComptDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstComptDtlTable);
            ll_lstComptDtlTable.removeAllViews();

            // On an empty list only the table is cleared; visibility is not touched and the chart
            // keeps its previous data.
            if (PieLostCompetitors_arrData.size() > 0) {
                lostCompNoData.setVisibility(View.GONE);
                iv_lostCompt.setVisibility(View.GONE);
                ll_lostComptGraph.setVisibility(View.VISIBLE);
                LostComptHeader.setVisibility(View.VISIBLE);
                ll_lstComptDropDown.setVisibility(View.VISIBLE);
                // The detail table starts hidden even though rows are added to it below.
                ll_lstComptDtlTable.setVisibility(View.GONE);

                for (int i = 0; i < PieLostCompetitors_arrData.size(); i++) {

                    // A non-numeric share throws a NumberFormatException into the empty catch,
                    // leaving the rows added so far and an unchanged chart. The x index i pairs
                    // each entry with label i: shares "40" and "60" give Entry(40,0) and
                    // Entry(60,1), with titles in the same order.
                    maLostCompetitors_share_Entry.add(new Entry((Float.parseFloat(PieLostCompetitors_arrData.get(i).share)), i));
                    maLostCompetitors_share_label.add(PieLostCompetitors_arrData.get(i).title);

                    // Titles are matched without regard to case against a fixed list of color
                    // resources. Unmatched titles fall through to the same color as the last named
                    // case. Each pass adds exactly one color, so colors stays the same length as
                    // the slice entries.
                    if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("JOHN DEERE (I) PVT LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("MAHINDRA & MAHINDRA"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAMAHINDRA));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SONALIKA INTERNATIONAL TRACTOR LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SONALIKAINTERNATIONALTRACTORLTD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("EICHER"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.EICHER));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("KUBOTA"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.KUBOTA));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SWARAJ"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SWARAJ));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("NEW HOLLAND"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.NEWHOLLAND));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("Massey Ferguson or Tafe"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MasseyFergusonorTafe));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("ESCORT"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ESCORT));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("ACE"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ACE));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("HMT"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.HMT));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("OTHERS"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.OTHERS));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("SAME DUETZ"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SAMEDUETZ));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("POWERTRAC"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.POWERTRAC));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("FARMTRAC"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FARMTRAC));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("STANDARD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.STANDARD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("INDOFARM"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("PREET"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.PREET));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("MAHINDRA GUJARAT TRACTORS LTD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAGUJARATTRACTORSLTD));
                    else if (PieLostCompetitors_arrData.get(i).title.equalsIgnoreCase("FORD"))
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));
                    else
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));

                    // Each row is inflated without a parent and then added to the table, so the
                    // row root's layout params from its XML are not applied.
                    LayoutInflater inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = inflater.inflate(R.layout.dash_lstcompttbl, null);

                    TextView readMessage = (TextView) addView.findViewById(R.id.tv_lstCompt_title);
                    TextView sender = (TextView) addView.findViewById(R.id.tv_lstCompt_share);
                    readMessage.setText(PieLostCompetitors_arrData.get(i).title);
                    // The share is shown as the raw string received, not the parsed float, so
                    // formatting in the table follows the server.
                    sender.setText("" + PieLostCompetitors_arrData.get(i).share);
                    ll_lstComptDtlTable.addView(addView);
                    ll_lstComptDtlTable.invalidate();
                }
                PieDataSet dataSetForLostCompetitors = new PieDataSet(
                        maLostCompetitors_share_Entry, "Lost To Competitors");
                // Colors are applied by position, so slice i takes colors.get(i).
                dataSetForLostCompetitors.setColors(colors);
                dataSetForLostCompetitors.setSliceSpace(3f);
                dataSetForLostCompetitors.setDrawValues(true);
                dataSetForLostCompetitors.setHighlightEnabled(true);
                // The legend is off because the detail table already lists every title with its
                // share.
                mLostCompetitorsChart.getLegend().setEnabled(false);
                PieData LostCompetitors_dat = new PieData(
                        maLostCompetitors_share_label, dataSetForLostCompetitors);
                // Slice values are drawn through PercentFormatter in white at 14 text size.
                LostCompetitors_dat.setValueFormatter(new PercentFormatter());
                LostCompetitors_dat.setValueTextColor(Color.WHITE);
                LostCompetitors_dat.setValueTextSize(14f);
                mLostCompetitorsChart.setData(LostCompetitors_dat);
                // Animating both axes also triggers a redraw; the invalidate after it forces one
                // straight away.
                mLostCompetitorsChart.animateXY(1000, 1000);
                mLostCompetitorsChart.invalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the lost-reason chart, its no-data label and header, then sends the lost-reason
     * request. It must run before prepareLeadershipLoastRsn, which uses mLostReasonChart,
     * lostRsnNoData and LostReasonsHeader without looking them up.
     */
    private void getLostReasonhr_graph() {
        lostRsnNoData = (TextView) rootView.findViewById(R.id.lostRsn);
        staticUtilsMethods.ApplyCustomFont_textView(lostRsnNoData, aController.m_context);
        mLostReasonChart = (HorizontalBarChart) rootView.findViewById(R.id.lostRsnChart);
        // The chart holds a single value-selected listener, so the anonymous one set below
        // replaces this fragment as the listener.
        mLostReasonChart.setOnChartValueSelectedListener(this);
        mLostReasonChart.setDrawValueAboveBar(true);
        mLostReasonChart.setDescription("");
        mLostReasonChart.setDoubleTapToZoomEnabled(false);
        mLostReasonChart.setDrawGridBackground(false);
        mLostReasonChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A null entry has no x index to look up, so the handler returns early.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());
                // getXValue maps the entry's x index back to the reason label passed to BarData,
                // and that label is then shown in a toast.
                Log.i("selected Value", mLostReasonChart.getXValue(e.getXIndex()));
                Toast.makeText(aController.m_context, mLostReasonChart.getXValue(e.getXIndex()),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });
        // X labels sit at the bottom with thin grid lines; the right axis draws its line but no
        // grid, so only one set of horizontal grid lines appears.
        XAxis xAxis  = mLostReasonChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.3f);
        YAxis leftaxis = mLostReasonChart.getAxisLeft();
        leftaxis.setDrawAxisLine(true);
        leftaxis.setDrawGridLines(true);
        leftaxis.setGridLineWidth(0.3f);
        YAxis rightaxis = mLostReasonChart.getAxisRight();
        rightaxis.setDrawAxisLine(true);
        rightaxis.setDrawGridLines(false);
        LostReasonsHeader = (TextView) rootView.findViewById(R.id.LostReasonsHeader);
        staticUtilsMethods.ApplyCustomFont_textView(LostReasonsHeader, aController.m_context);
        imgLostReasonsHeader = (ImageView) rootView.findViewById(R.id.imgLostReasonsHeader);
        // Tapping the header flips LostRsnTableVisible, shows or hides the column header and
        // detail rows together, and passes 5 with true when collapsing or false when expanding to
        // Animate_HeaderUpDownArrow.
        LostReasonsHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LostRsnTableVisible) {
                    LostRsnTableVisible = false;
                    ll_lstRsnTbleHdr.setVisibility(View.GONE);
                    ll_lstRsnDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(5, true);
                } else {
                    LostRsnTableVisible = true;
                    if (LostRsnTableVisible) {
                        ll_lstRsnTbleHdr.setVisibility(View.VISIBLE);
                        ll_lstRsnDtlTable.setVisibility(View.VISIBLE);
                    } else
                        lostRsnNoData.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(5, false);
                }
            }
        });
        // Same toggle as the header text, so tapping either view gives the same result and the
        // shared flag keeps them in step.
        imgLostReasonsHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LostRsnTableVisible) {
                    LostRsnTableVisible = false;
                    ll_lstRsnTbleHdr.setVisibility(View.GONE);
                    ll_lstRsnDtlTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(5, true);
                } else {
                    LostRsnTableVisible = true;
                    if (LostRsnTableVisible) {
                        ll_lstRsnTbleHdr.setVisibility(View.VISIBLE);
                        ll_lstRsnDtlTable.setVisibility(View.VISIBLE);
                    } else
                        lostRsnNoData.setVisibility(View.VISIBLE);
                    Animate_HeaderUpDownArrow(5, false);
                }
            }
        });
        // Both branches build the ActivityController with the same arguments, using mainActivity's
        // HTTP task.
        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // The fragment is handed to the controller before the request is sent, on every call.
        aController.activitycontroller.SetDashboardInstance(this);
        // txtin_ason must already be bound, or reading its text throws here.
        aController.activitycontroller.setLostRsnBar(aController.loggedInUser.ref_code, pdtag, txtin_ason.getText().toString(),req_usr);
    }

    /**
     * Turns lost-reason shares into horizontal bars and table rows. Exceptions are logged with
     * their stack trace rather than silently dropped.
     */
    public void prepareLeadershipLoastRsn(ArrayList<LeaderDashLostRsnEntity> LostReasons_arrData) {
        try {
            lostRsnHeader.setText("Lost Reasons");
            ArrayList<BarEntry>LostReasons_dayshare_Entry = new ArrayList<BarEntry>();
            ArrayList<String>  LostReasons_dazshare_label = new ArrayList<String>();
            ll_lstRsnDtlTable = (LinearLayout) rootView.findViewById(R.id.ll_lstRsnDtlTable);
            ll_lstRsnDtlTable.removeAllViews();
            // An empty list only clears the table; the previous bars and visibility states remain.
            if (LostReasons_arrData.size() > 0) {
                lostRsnNoData.setVisibility(View.GONE);
                img_lostRsn.setVisibility(View.GONE);
                lostreasonGraph.setVisibility(View.VISIBLE);
                LostReasonsHeader.setVisibility(View.VISIBLE);
                ll_lstRsnDropDown.setVisibility(View.VISIBLE);
                // Rows are built hidden. They become visible only through the header or arrow
                // toggle.
                ll_lstRsnDtlTable.setVisibility(View.GONE);
                for (int i = 0; i < LostReasons_arrData.size(); i++) {
                    // Share strings are parsed here. A bad value jumps to the catch after some
                    // rows have been added.
                    LostReasons_dayshare_Entry.add(new BarEntry((Float.parseFloat(LostReasons_arrData.get(i).share)), i));
                    LostReasons_dazshare_label.add(LostReasons_arrData.get(i).title);
                    LayoutInflater inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = inflater.inflate(R.layout.dash_lstdsndtldata, null);
                    TextView title = (TextView) addView.findViewById(R.id.tv_lstRsn_title);
                    TextView share = (TextView) addView.findViewById(R.id.tv_lstRsn_share);
                    // The table row shows title11 while the chart label list uses title, so the
                    // two can differ.
                    title.setText(LostReasons_arrData.get(i).title11);
                    share.setText("" + LostReasons_arrData.get(i).share);
                    ll_lstRsnDtlTable.addView(addView);
                    ll_lstRsnDtlTable.invalidate();
                }
                // horizontal bars are drawn bottom-up, so the entries go in reverse order
				 final ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
                // Each BarEntry keeps its original x index, so reversing the list does not change
                // which label a bar gets. With three reasons, the list holds indexes 2, 1, 0, and
                // each still matches labels 2, 1, 0.
                for (int i = LostReasons_dayshare_Entry.size() - 1; i >= 0; i--) {
                    entries.add(LostReasons_dayshare_Entry.get(i));
                }
                BarDataSet dataSet = new BarDataSet(entries, "Lost (By Reasons)");
                // Every bar takes the single red color in the list; bars take up 90 percent of
                // their slot.
                dataSet.setBarSpacePercent(10f);
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(255, 0, 0));
                dataSet.setColors(colors);
                ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                dataSets.add(dataSet);
                // Labels stay in the original order, which is the order the x indexes refer to.
                BarData data = new BarData(LostReasons_dazshare_label, dataSets);
                data.setValueTextSize(10f);
                mLostReasonChart.setData(data);
                mLostReasonChart.animateY(1000);
            }
        }catch (Exception e){
            staticUtilsMethods.LogIt("DashBoardFragment-mLostReasonChart() "+staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Resolves the role number when it is still unset, makes sure a controller exists, and sends
     * the general statistics request with the role number added.
     */
    private void getGnrlStat() {
        // The mapping is TM to 3, AM to 2 and DBM to 1. Any other hierarchy keeps -1, and -1 is
        // sent as is.
        if (req_usr_roll == -1) {
            if (loggedInHierarchy == DashboardHierarchy.TM) {
                req_usr_roll = 3;
            } else if (loggedInHierarchy == DashboardHierarchy.AM) {
                req_usr_roll = 2;
            } else if (loggedInHierarchy == DashboardHierarchy.DBM) {
                req_usr_roll = 1;
            }
        }
        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            } else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }
        // As with the lost-reason request, the fragment is registered with the controller before
        // the request goes out.
        aController.activitycontroller.SetDashboardInstance(this);
        aController.activitycontroller.setGenearlStat(aController.loggedInUser.ref_code, pdtag,txtin_ason.getText().toString(),
                req_usr, req_usr_roll);
    }

    /**
     * Fills the statistics table and totals the enquiries. Unlike the chart methods it has no
     * try/catch, so a parse failure or an unbound view throws to the caller.
     */
    public void prepareLeadershipGnrlStatData(ArrayList<LeaderDashGnrlStatEntity> GnrlStatData) {
        gnrlStatiscticsHeader.setText("General Statistics");
        ll_dashStatGenrlView = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatTable);
        ll_dashStatGenrlView.removeAllViews();
        // An empty list clears the rows but leaves the count and total labels at their old values.
        if (GnrlStatData.size() > 0) {
            img_gnrlStat.setVisibility(View.GONE);
            ll_gnrlStat.setVisibility(View.VISIBLE);
            ll_gnrlStatCnt.setVisibility(View.VISIBLE);
            int enq_cnt = 0;
            int total_enqCnt = 0;
            for (int i = 0; i < GnrlStatData.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = inflater.inflate(R.layout.gnrl_stat_data, null);
                TextView readMessage = (TextView) addView.findViewById(R.id.tv_gnrlstat_name);
                TextView sender = (TextView) addView.findViewById(R.id.tv_gnrlstat_val);
                readMessage.setText(GnrlStatData.get(i).name);
                sender.setText("" + GnrlStatData.get(i).enquiries);
                // Integer.parseInt needs a whole-number string, and a failure stops the loop after
                // the rows already added.
                enq_cnt = Integer.parseInt(GnrlStatData.get(i).enquiries);
                // An int sum: rows "12" and "8" give a total of 20.
                total_enqCnt = total_enqCnt + enq_cnt;
                ll_dashStatGenrlView.addView(addView);
                ll_dashStatGenrlView.invalidate();
            }
            // The count is the number of rows, not the enquiry total. For those two rows it shows
            // "Count : 2", while the total label shows 20.
            tv_gnrlStatCnt_name.setText("Count : " + GnrlStatData.size());
            tv_gnrlStatCnt_enqCnt.setText("" + total_enqCnt);
        }
    }

    /*
     * Acts as its own chart-selection and click listener. Its view fields are filled by the
     * graph-setup methods rather than all at once, so each method relies on rootView already holding
     * the inflated layout.
     */


    /**
     * Binds the first chart's views, configures the chart and requests its data.
     * prepareRepeatCustomerContribution later relies on the chart and the no-data label bound
     * here.
     */
    private void getRepeatCustomerContribution_graph() {
        Rept_Cust_ContriNoData = (TextView) rootView.findViewById(R.id.Rept_Cust_ContriNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_ContriNoData, aController.m_context);

        mRept_Cust_ContriChart = (PieChart) rootView.findViewById(R.id.Rept_Cust_ContriChart);
        // The chart keeps a single value-selected listener, so the anonymous listener set a few
        // lines below replaces this registration and handles taps.
        mRept_Cust_ContriChart.setOnChartValueSelectedListener(this);

        mRept_Cust_ContriChart.setDescription("Open Enquiries Status");
        mRept_Cust_ContriChart.setCenterText("");
        mRept_Cust_ContriChart.setDrawHoleEnabled(true);
        // The hole and the transparent circle share radius 30, so no translucent ring shows around
        // the hole.
        mRept_Cust_ContriChart.setTransparentCircleRadius(30);
        mRept_Cust_ContriChart.setHoleRadius(30);

        // Slice labels are suppressed and the legend is switched off when data is set, so category
        // names appear only in the table or on a tapped slice.
        mRept_Cust_ContriChart.setDrawSliceText(false);
        mRept_Cust_ContriChart.setDrawMarkerViews(true);

        // Enable "touch / highlight" interaction inside the chart
        mRept_Cust_ContriChart.setHighlightEnabled(true);
        mRept_Cust_ContriChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                // Returns early on a null entry because its x-index is needed to look up the
                // label.
                if (entry == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + entry.getVal() + ", xIndex: "
                                + highlight.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex
                                + " data " + entry.getXIndex());

                // getXValue maps the entry's x-index back to the name stored in xVals1, and that
                // name is shown in a short toast.
                Log.i("selected Value", mRept_Cust_ContriChart.getXValue(entry.getXIndex()));
                Toast.makeText(aController.m_context, mRept_Cust_ContriChart.getXValue(entry.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }

        });

        // Assigns the header field inside the call, so the font is applied and the field is set in
        // one step. The click listener below depends on this field being non-null.
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_ContriHeader = (TextView) rootView.findViewById(R.id.Rept_Cust_ContriHeader), aController.m_context);
        Rept_Cust_Contri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Contri_Header);
        Rept_Cust_ContriHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Collapsing hides the column header and the rows and passes true to the arrow
                // animation. Expanding shows both and passes false. 9 is this section's first
                // argument; the second chart passes 10.
                if (RptCustContriTableVisible) {
                    RptCustContriTableVisible = false;
                    ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
                    ll_Rept_cust_contriTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(9, true);
                } else {
                    RptCustContriTableVisible = true;
                    if (RptCustContriTableVisible) {

                        ll_Rept_Cust_ContriTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_cust_contriTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_ContriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(9, false);
                }

            }
        });
        // The arrow image toggles the same flag and views as the header text, so tapping either
        // one gives the same result.
        Rept_Cust_Contri_Header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (RptCustContriTableVisible) {
                    RptCustContriTableVisible = false;
                    ll_Rept_Cust_ContriTableHeader.setVisibility(View.GONE);
                    ll_Rept_cust_contriTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(9, true);
                } else {
                    RptCustContriTableVisible = true;
                    if (RptCustContriTableVisible) {

                        ll_Rept_Cust_ContriTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_cust_contriTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_ContriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(9, false);
                }

            }
        });

        // Ensures aController.activitycontroller is assigned before use. It is built from this
        // fragment's context, the application holder and the main activity's async task.
        if (aController.dashboardController == null) {

            if (Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // Registers this fragment with the controller before the request call, so the controller
        // already holds the current dashboard instance when the request starts.
        aController.activitycontroller.SetDashboardInstance(this);

        // request parameters depend on the user's role and the current hierarchy level
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            // DEALER level uses req_usr for the first and third arguments and the user's ref_code
            // as both the seventh and the eighth.
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            } else if (currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL) {
                aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            } else {
                aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
        } else if (aController.loggedInUser.role_cd == 8) {
            // role_cd 8 ignores currentHierarchy and always uses DLR_CD together with the
            // Dash_ref_cd of currentCalledAPIData.
            aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd != -1) {
            aController.activitycontroller.setReptCustContriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd == -1) {
            aController.activitycontroller.setReptCustContriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.DLR_CD, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        }

    }

    /**
     * Fills the first chart and its table from the returned rows. Each row's percentage becomes a
     * slice and its name becomes the slice label; name, rdelv and percentage also fill one table
     * row. A non-numeric percentage or rdelv, or an unbound view, throws and is caught. In that
     * case the rows added so far stay in the table and the chart keeps its old data.
     */
    public void prepareRepeatCustomerContribution(ArrayList<DashReSaleContriEntity> list) {
        try {
            tv_Rept_Cust_ContriHeader.setText("Open Enquiries Status");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xVals1 = new ArrayList<>();
            ArrayList<Integer> color = new ArrayList<Integer>();
            // The table is cleared before the size check, so an empty list still removes the
            // previous rows.
            ll_Rept_cust_contriTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustcontriTable);
            ll_Rept_cust_contriTable.removeAllViews();
            if (list.size() > 0) {

                Rept_Cust_ContriNoData.setVisibility(View.GONE);
                iv_Rept_Cust_Contri.setVisibility(View.GONE);
                ll_Rept_Cust_ContriGraph.setVisibility(View.VISIBLE);
                ll_Rept_cust_contriDropdown.setVisibility(View.VISIBLE);
                // Rows are rebuilt hidden and appear only after a header tap sets the table
                // visible.
                ll_Rept_cust_contriTable.setVisibility(View.GONE);
                int total = 0;
                for (int i = 0; i < list.size(); i++) {
                    // The x-index i ties slice, label and color together, so yVals1, xVals1 and
                    // color must keep the same length and order.
                    yVals1.add(new Entry(Float.parseFloat(list.get(i).percentage), i));
                    xVals1.add(list.get(i).name);
                    // Only the two named categories are matched, ignoring case. Every other name
                    // gets the same color as the second category.
                    if (list.get(i).name.equalsIgnoreCase("JD Tractor Owner Enquiries")) {
                        color.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    } else if (list.get(i).name.equalsIgnoreCase("JD First Time Enquiries"))
                        color.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    else {
                        color.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    }

                    LayoutInflater inflater = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.dash_rptcustcontri, null);
                    TextView tv_title = (TextView) v.findViewById(R.id.tv_rptcustcontri_title);
                    TextView tv_cnt = (TextView) v.findViewById(R.id.tv_rptcustcontri_cnt);
                    TextView tv_perc = (TextView) v.findViewById(R.id.tv_rptcustcontri_perc);
                    tv_title.setText(list.get(i).name);
                    tv_cnt.setText(list.get(i).rdelv);
                    tv_perc.setText(list.get(i).percentage + "");
                    // rdelv must parse as an integer. For example, rows with rdelv "3" and "5"
                    // give a total of 8.
                    total = total + Integer.parseInt(list.get(i).rdelv);
                    Float.parseFloat(list.get(i).percentage);
                    ll_Rept_cust_contriTable.addView(v);
                    ll_Rept_cust_contriTable.invalidate();
                }

                // total row
                LayoutInflater inflater1 = (LayoutInflater) aController.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The total row is appended after the data rows. Its percentage is not summed from
                // the rows but fixed: "100.00" for any non-zero total and "0.00" when the total is
                // 0. With rows of 37.5 and 62.5 percent, it shows 8 and 100.00.
                View v1 = inflater1.inflate(R.layout.dash_rptcustcontri, null);
                TextView tv_title1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_title);
                TextView tv_cnt1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_cnt);
                TextView tv_perc1 = (TextView) v1.findViewById(R.id.tv_rptcustcontri_perc);
                tv_title1.setText("Total");
                tv_title1.setTypeface(tv_title1.getTypeface(), Typeface.BOLD);
                tv_cnt1.setText(total + "");
                if (total == 0) {
                    tv_perc1.setText("0.00");
                } else {
                    tv_perc1.setText("100.00");
                }
                ll_Rept_cust_contriTable.addView(v1);
                ll_Rept_cust_contriTable.invalidate();
                PieDataSet dataSet = new PieDataSet(yVals1, "Open Enquiries Status");

                dataSet.setColors(color);

                // Adds a small gap between slices. Values stay drawn on the slices even though
                // slice text and the legend are off.
                dataSet.setSliceSpace(3f);
                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mRept_Cust_ContriChart.getLegend().setEnabled(false);
                // instantiate pie data object now
                PieData data = new PieData(xVals1, dataSet);
                // PercentFormatter only formats each value with a percent sign, so slices show the
                // server's percentage figures as they arrived.
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);
                mRept_Cust_ContriChart.setData(data);

                // Animates both axes over 1000 ms, and invalidate triggers a redraw with the new
                // data.
                mRept_Cust_ContriChart.animateXY(1000, 1000);
                mRept_Cust_ContriChart.invalidate();
            } else {
                // An empty list only shows a toast: the chart keeps its previous data and no
                // visibility changes are made.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e("Customer Contribution ", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Mirrors the first chart's setup for the second chart, with its own views, its own visibility
     * flag and 10 as the arrow argument. The request goes through setReptCustDistriGraph with the
     * same argument choices per role and level.
     */
    private void getRepeatCustomerDistribution_graph() {
        Rept_Cust_DistriNoData = (TextView) rootView.findViewById(R.id.Rept_Cust_DistriNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_DistriNoData, aController.m_context);

        mRept_Cust_DistriChart = (PieChart) rootView.findViewById(R.id.Rept_Cust_DistriChart);
        // As with the first chart, the anonymous listener set below replaces this registration.
        mRept_Cust_DistriChart.setOnChartValueSelectedListener(this);

        mRept_Cust_DistriChart.setDescription("JD Tractor Owner Enquiries Status");
        mRept_Cust_DistriChart.setCenterText("");
        mRept_Cust_DistriChart.setDrawHoleEnabled(true);
        mRept_Cust_DistriChart.setTransparentCircleRadius(30);
        mRept_Cust_DistriChart.setHoleRadius(30);

        mRept_Cust_DistriChart.setDrawSliceText(false);
        mRept_Cust_DistriChart.setDrawMarkerViews(true);

        // Enable "touch / highlight" interaction inside the chart
        mRept_Cust_DistriChart.setHighlightEnabled(true);
        mRept_Cust_DistriChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                // Needs a non-null entry because its x-index is used to look up the tapped
                // category name.
                if (entry == null)
                    return;

                Log.i("VAL SELECTED",
                        "Value: " + entry.getVal() + ", xIndex: "
                                + highlight.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex
                                + " data " + entry.getXIndex());

                Log.i("selected Value", mRept_Cust_DistriChart.getXValue(entry.getXIndex()));
                Toast.makeText(aController.m_context, mRept_Cust_DistriChart.getXValue(entry.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }

        });

        // The arrow image is bound before the header text here, the reverse of the first chart.
        // Both are bound before any listener is attached, so the order has no effect.
        Rept_Cust_Distri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Distri_Header);
        staticUtilsMethods.ApplyCustomFont_textView(Rept_Cust_DistriHeader = (TextView) rootView.findViewById(R.id.Rept_Cust_DistriHeader), aController.m_context);
        Rept_Cust_DistriHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same toggle as the first chart, driven by RptCustDistriTableVisible and arrow
                // argument 10; the header text and the image share the flag.
                if (RptCustDistriTableVisible) {
                    RptCustDistriTableVisible = false;
                    ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
                    ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(10, true);
                } else {
                    RptCustDistriTableVisible = true;
                    if (RptCustDistriTableVisible) {

                        ll_Rept_Cust_DisrTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_Cust_DisrTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_DistriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(10, false);
                }

            }
        });
        Rept_Cust_Distri_Header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (RptCustDistriTableVisible) {
                    RptCustDistriTableVisible = false;
                    ll_Rept_Cust_DisrTableHeader.setVisibility(View.GONE);
                    ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(10, true);
                } else {
                    RptCustDistriTableVisible = true;
                    if (RptCustDistriTableVisible) {

                        ll_Rept_Cust_DisrTableHeader.setVisibility(View.VISIBLE);
                        ll_Rept_Cust_DisrTable.setVisibility(View.VISIBLE);
                    } else {
                        Rept_Cust_DistriNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(10, false);
                }

            }
        });
        // Makes sure the shared controller is assigned before this chart's request, just as for
        // the first chart.
        if (aController.dashboardController == null) {

            if (Build.VERSION.SDK_INT >= 23)
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
            else
                aController.activitycontroller = new ActivityController(getContext(), aController, aController.mainActivity.iHttpAsyncTask_JSON);
        }

        // Registers this fragment with the controller before the request, as in the first chart's
        // setup.
        aController.activitycontroller.SetDashboardInstance(this);

        // request parameters depend on the user's role and the current hierarchy level
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);

            } else if (currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.GM || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL) {
                aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            } else {

                aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);

            }
        } else if (aController.loggedInUser.role_cd == 8) {
            // role_cd 8 sends DLR_CD first and Dash_ref_cd in both the third and fourth slots, so
            // currentCalledAPIData must be set.
            aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
        } else if (aController.loggedInUser.role_cd == 1 && dseCd != -1) {
            aController.activitycontroller.setReptCustDistriGraph(req_usr, aController.loggedInUser.ref_code, req_usr, dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);

        } else if (aController.loggedInUser.role_cd == 1 && dseCd == -1) {
            // role_cd 1 with no DSE picked keys the request on DLR_CD in the first and third
            // slots.
            aController.activitycontroller.setReptCustDistriGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.DLR_CD, 0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
        }
    }

    /*
     * Fragment that owns both pie charts and their tables. Its data and controllers come from the
     * gApps instance in aController. It handles chart selection, child clicks in an expandable list
     * and view clicks, and the controller calls back into it through SetDashboardInstance(this).
     */


    /**
     * Fills the repeat-customer chart and table from one row per enquiry status. Each row becomes
     * a slice whose value is its percentage and a table line showing status, count and percentage,
     * followed by a bold Total line. Any parse or view failure is caught and logged, so rows
     * already added stay on screen.
     */
    public void prepareRepeatCustomerDistribution(ArrayList<DashReCustStatusEntity> dashget_data) {
        try {

            tv_Rept_Cust_DistriHeader.setText("JD Tractor Owner Enquiries Status (Distribution)");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xData = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();

            // Looked up on every call and emptied first, so refreshing with new data replaces the
            // old rows instead of appending to them.
            ll_Rept_Cust_DisrTable = (LinearLayout) rootView.findViewById(R.id.ll_RptcustDistrTable);
            ll_Rept_Cust_DisrTable.removeAllViews();
            float Percentage_Total = 0;
            int Value_Total = 0;
            // On an empty list the table is already cleared but the chart keeps its previous data
            // and the visibility of the sections is left unchanged; only a toast appears.
            if (dashget_data.size() > 0) {
                Rept_Cust_DistriNoData.setVisibility(View.GONE);
                iv_Rept_Cust_Distri.setVisibility(View.GONE);
                ll_Rept_Cust_DistriGraph.setVisibility(View.VISIBLE);
                ll_Rept_Cust_DisrDropdown.setVisibility(View.VISIBLE);
                // The table is collapsed after every refresh and only the graph and dropdown stay
                // visible.
                ll_Rept_Cust_DisrTable.setVisibility(View.GONE);
                for (int i = 0; i < dashget_data.size(); i++) {

                    // The x index is the row position, so row 0 with percentage "42.5" becomes
                    // Entry(42.5f, 0) and is labelled by xData.get(0).
                    yVals1.add(new Entry(Float.parseFloat(dashget_data.get(i).percentage), i));
                    xData.add(dashget_data.get(i).enq_status);
                    // Exactly one color is added per row, falling back to red for any unmatched
                    // status, so colors stays the same length as yVals1. The match ignores case,
                    // so "delivered" and "DELIVERED" get the same color.
                    if (dashget_data.get(i).enq_status.equalsIgnoreCase("Delivered")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.JOHN_DEERE));
                    } else if (dashget_data.get(i).enq_status.equalsIgnoreCase("Open")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.INDOFARM));
                    } else if (dashget_data.get(i).enq_status.equalsIgnoreCase("Lost")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.black));
                    } else {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.red));
                    }


                    // Each row is inflated with no parent and then appended, so the rows appear in
                    // the same order as the list.
                    LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = layout_inflater
                            .inflate(R.layout.dash_rptcustdistribution, null);

                    TextView tx_Title = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_title);
                    TextView tx_Enq = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_enq);
                    TextView tx_Cases = (TextView) child
                            .findViewById(R.id.tv_rptcustdistribution_percentage);


                    tx_Title.setText(dashget_data.get(i).enq_status);
                    tx_Enq.setText("" + dashget_data.get(i).val);
                    tx_Cases.setText(dashget_data.get(i).percentage);
                    // val is parsed as an int, so counts "12" and "8" give Value_Total 20; a
                    // non-numeric value throws and ends the loop at that row.
                    Value_Total = Value_Total + Integer.parseInt(dashget_data.get(i).val);
                    Percentage_Total = Percentage_Total + Float.parseFloat(dashget_data.get(i).percentage);
                    // Rounding after each addition keeps the running sum at two decimals, for
                    // example 33.33 + 33.33 gives 66.66.
                    Percentage_Total = Float.parseFloat((df.format(Percentage_Total)));

                    ll_Rept_Cust_DisrTable.addView(child);
                    ll_Rept_Cust_DisrTable.invalidate();
                }

                // The summary line is built from the same layout after the loop so it always comes
                // last.
                LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = layout_inflater
                        .inflate(R.layout.dash_rptcustdistribution, null);

                TextView tx_Title = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_title);
                TextView tx_Enq = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_enq);
                TextView tx_Cases = (TextView) child
                        .findViewById(R.id.tv_rptcustdistribution_percentage);


                tx_Title.setText("Total");
                tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                tx_Enq.setText("" + Value_Total);
                // The Total percentage is a fixed text and is not taken from Percentage_Total.
                tx_Cases.setText("100.00");


                ll_Rept_Cust_DisrTable.addView(child);
                ll_Rept_Cust_DisrTable.invalidate();
                // All slices share one data set; the 3f slice space separates adjacent slices, and
                // the legend is hidden because the table already names each status.
                PieDataSet dataSet = new PieDataSet(yVals1, "JD Tractor Owner Enquiries Status");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(3f);

                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mRept_Cust_DistriChart.getLegend().setEnabled(false);

                // xData supplies the slice labels by index, matching the x index given to each
                // Entry above.
                PieData data = new PieData(xData, dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);

                PieData pieData = data;
                PieChart chart = mRept_Cust_DistriChart;

                chart.setData(pieData);
                // Animates both axes over 1000 ms, then redraws with the new data.
                chart.animateXY(1000, 1000);
                chart.invalidate();
            } else {
                // Uses getActivity(), which is null if the fragment is detached; any exception
                // from this is caught below.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }


        } catch (Exception e) {
            // Failures here come from parsing percentage or val, or from a view field that was
            // never bound; the error is only logged.
            Log.d("ContentValues", "prepareRepeatCustomerDistribution: " + e);
        }
    }

    /**
     * Binds the enquiry-by-source views, sets up the chart appearance and header toggles, then
     * requests the chart data once for the current user. rootView, txtin_ason and
     * aController.loggedInUser must already be set. The data is shown later through
     * prepareEnquiryBySources.
     */
    private void getEnquiryBySources_graph() {

/************************************************** Enquiry By Source *****************************************************/
        Enq_By_SrcNoData = (TextView) rootView.findViewById(R.id.Enq_By_SrcNoData);
        staticUtilsMethods.ApplyCustomFont_textView(Enq_By_SrcNoData, aController.m_context);


        mEnq_By_SrcChart = (PieChart) rootView.findViewById(R.id.Enq_By_SrcChart);
        mEnq_By_SrcChart.setOnChartValueSelectedListener(this);

        mEnq_By_SrcChart.setDescription("Enquiry By Sources");
        mEnq_By_SrcChart.setCenterText("");

        mEnq_By_SrcChart.setDrawHoleEnabled(true);

        mEnq_By_SrcChart.setTransparentCircleRadius(30f);

        mEnq_By_SrcChart.setHoleRadius(30f);

        // Slice labels are not drawn on the chart; the names are shown only through the table and
        // the selection toast.
        mEnq_By_SrcChart.setDrawSliceText(false);


        mEnq_By_SrcChart.setDrawMarkerViews(true);

        mEnq_By_SrcChart.setHighlightEnabled(true);

        // On a tap this listener shows the name of the tapped slice in a toast.
        mEnq_By_SrcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A null entry means no slice was hit, so there is nothing to show.
                if (e == null)
                    return;
                Log.i("VAL SELECTED",
                        "Value: " + e.getVal() + ", xIndex: " + h.getDataSetIndex()
                                + ", DataSet index: " + dataSetIndex + " data " + e.getXIndex());
                // getXIndex returns the row position given in prepareEnquiryBySources, so tapping
                // the slice made from row 2 shows xData.get(2), that row's enq_src.
                Log.i("selected Value", mEnq_By_SrcChart.getXValue(e.getXIndex()));
                Toast.makeText(aController.m_context, mEnq_By_SrcChart.getXValue(e.getXIndex()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });


        tv_Enq_By_SrcHeader = (TextView) rootView.findViewById(R.id.tv_Enq_By_SrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_By_SrcHeader, aController.m_context);

        Enq_By_SrcHeader = (TextView) rootView.findViewById(R.id.Enq_By_SrcHeader);
        staticUtilsMethods.ApplyCustomFont_textView(Enq_By_SrcHeader, aController.m_context);

        Enq_By_Src_Header = (ImageView) rootView.findViewById(R.id.Enq_By_Src_Header);
        // Tapping the header text toggles the table and its header row between GONE and VISIBLE
        // and flips EnqBySrcTableVisible. Animate_HeaderUpDownArrow gets 11 with true when
        // collapsing and false when expanding.
        Enq_By_SrcHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnqBySrcTableVisible) {
                    EnqBySrcTableVisible = false;
                    ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);
                    ll_Enq_By_SrcTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(11, true);
                } else {
                    EnqBySrcTableVisible = true;
                    if (EnqBySrcTableVisible)
                    {
                        ll_Enq_By_SrcTableHeader.setVisibility(View.VISIBLE);
                        ll_Enq_By_SrcTable.setVisibility(View.VISIBLE);
                    }
                    else {
                        Enq_By_SrcNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(11, false);
                }
            }
        });

        // The header image repeats the text header's toggle and shares the same flag, so taps on
        // either one stay in step.
        Enq_By_Src_Header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnqBySrcTableVisible) {
                    EnqBySrcTableVisible = false;
                    ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);

                    ll_Enq_By_SrcTable.setVisibility(View.GONE);
                    Animate_HeaderUpDownArrow(11, true);
                } else {
                    EnqBySrcTableVisible = true;
                    if (EnqBySrcTableVisible)
                    {
                        ll_Enq_By_SrcTableHeader.setVisibility(View.VISIBLE);
                        ll_Enq_By_SrcTable.setVisibility(View.VISIBLE);
                    }
                    else {
                        Enq_By_SrcNoData.setVisibility(View.VISIBLE);
                    }
                    Animate_HeaderUpDownArrow(11, false);
                }

            }
        });


/************************************************** Enquiry By Source *****************************************************/


        if (aController.dashboardController == null) {
            if (Build.VERSION.SDK_INT >= 23) {
                aController.activitycontroller = new ActivityController(getContext(), aController,aController.mainActivity.iHttpAsyncTask_JSON);
            } else {
                aController.activitycontroller = new ActivityController(getContext(), aController,aController.mainActivity.iHttpAsyncTask_JSON);
            }
        }

        // Done before any setEnqBySrcGraph call so the controller holds this fragment when the
        // request is made. activitycontroller must be non-null here even when the block above is
        // skipped.
        aController.activitycontroller.SetDashboardInstance(this);

        // role_cd values other than 1 and 8 are routed by currentHierarchy. Roles 1 and 8 are
        // routed by role alone, and dseCd is consulted only for role 1.
        if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 8) {
            if (currentHierarchy == DashboardHierarchy.DEALER) {
                // DEALER sends req_usr as both the first and third arguments, 0 as the fourth, and
                // the user's ref_code as the last.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code, req_usr,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            } else
            if(currentHierarchy == DashboardHierarchy.DSE||currentHierarchy == DashboardHierarchy.GM|| currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL){
                // These hierarchy levels send the selected Dash_ref_cd as both the third and
                // fourth arguments and 0 as the last.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code,
                        currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag,
                        txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
            else {
                // Any other hierarchy, including a null currentHierarchy, sends the user's DLR_CD
                // first.
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, req_usr,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
        }
        else {
            if (aController.loggedInUser.role_cd == 8){
                // Role 8 uses the selected Dash_ref_cd like the hierarchy branch above, but sends
                // DLR_CD instead of req_usr as the first argument.
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                        currentCalledAPIData.Dash_ref_cd, currentCalledAPIData.Dash_ref_cd, pdtag,
                        txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
            }
            else if (aController.loggedInUser.role_cd == 1&&dseCd!=-1) {
                // Role 1 with a chosen dseCd sends that code as the fourth argument; with dseCd at
                // -1 the next branch sends DLR_CD in the first and third places and 0 instead.
                aController.activitycontroller.setEnqBySrcGraph(req_usr, aController.loggedInUser.ref_code, req_usr,
                        dseCd, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            }
            else if (aController.loggedInUser.role_cd == 1 && dseCd==-1) {
                aController.activitycontroller.setEnqBySrcGraph(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code,
                        aController.loggedInUser.DLR_CD,
                        0, pdtag, txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
            }

        }


    }

    /**
     * Fills the enquiry-by-source chart and table from one row per source, in the same way as the
     * repeat-customer method: slices from percentages, table lines from name, count and
     * percentage, then a bold Total line. Failures are caught and logged.
     */
    public void prepareEnquiryBySources(ArrayList<DashEnqBySrcEntity> dashget_data) {
        try {
            tv_Enq_By_SrcHeader.setText("Enquiry By Sources");
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xData = new ArrayList<String>();
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Cleared before the empty check, so an empty response empties the table but leaves
            // the old chart in place.
            ll_Enq_By_SrcTable = (LinearLayout) rootView.findViewById(R.id.ll_EnqBySrcTable);
            ll_Enq_By_SrcTable.removeAllViews();
            float Percentage_Total = 0;
            int Value_Total = 0;
            // Any data resets the section to graph-visible and table-collapsed.
            // EnqBySrcTableVisible is not reset here, so the next header tap acts on its old
            // value.
            if (dashget_data.size() > 0) {
                Enq_By_SrcNoData.setVisibility(View.GONE);
                iv_Enq_By_Src.setVisibility(View.GONE);
                ll_Enq_By_SrcGraph.setVisibility(View.VISIBLE);
                ll_Enq_By_SrcDropdown.setVisibility(View.VISIBLE);
                ll_Enq_By_SrcTable.setVisibility(View.GONE);
                for (int i = 0; i < dashget_data.size(); i++) {

                    yVals1.add(new Entry(Float.parseFloat(dashget_data.get(i).percentage), i));
                    xData.add(dashget_data.get(i).enq_src);

                    // Source names are matched ignoring case against a fixed set, and any other
                    // source gets the fallback color. Each row adds one color, keeping colors
                    // parallel to the entries.
                    if (dashget_data.get(i).enq_src.equalsIgnoreCase("Activity")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.MAHINDRAMAHINDRA));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Newspaper Ad")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SONALIKAINTERNATIONALTRACTORLTD));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Local Mechanic")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.EICHER));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Digital Marketing")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.KUBOTA));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Walk-In")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.SWARAJ));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("HPCL Outlet")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.ACE));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("Referral")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.HMT));

                    }
                    else if (dashget_data.get(i).enq_src.equalsIgnoreCase("OTHERS")) {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.OTHERS));

                    }
                    else {
                        colors.add(ContextCompat.getColor(aController.m_context, R.color.FORD));
                    }



                    // One table line per source, appended in list order beneath the table header
                    // row.
                    LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child = layout_inflater
                            .inflate(R.layout.dash_enqbysrc, null);

                    TextView tx_Title = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_name);
                    TextView tx_Enq = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_enq);
                    TextView tx_Cases = (TextView) child
                            .findViewById(R.id.tv_enqbysrc_percentage);


                    tx_Title.setText(dashget_data.get(i).enq_src);
                    tx_Enq.setText("" + dashget_data.get(i).val);
                    tx_Cases.setText("" + dashget_data.get(i).percentage);
                    // Rounded to two decimals after each addition, for example 12.345 + 10 becomes
                    // 22.35 or 22.34 depending on the half-even rounding of the float value.
                    Percentage_Total = Percentage_Total + Float.parseFloat(dashget_data.get(i).percentage);
                    Percentage_Total = Float.parseFloat((df.format(Percentage_Total)));
                    // Counts are parsed as ints, so sources with "5", "7" and "3" enquiries give a
                    // Total of 15.
                    Value_Total = Value_Total + Integer.parseInt(dashget_data.get(i).val);
                    if (i == dashget_data.size()) {
                        tx_Title.setText("Total");
                        tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                        tx_Enq.setText("" + Value_Total);
                        tx_Cases.setText("100.00");
                    }

                    ll_Enq_By_SrcTable.addView(child);
                    ll_Enq_By_SrcTable.invalidate();
                }
                // The bold Total line always follows the source rows, showing the summed count and
                // a fixed "100.00".
                LayoutInflater layout_inflater = (LayoutInflater) aController.m_context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child = layout_inflater
                        .inflate(R.layout.dash_enqbysrc, null);

                TextView tx_Title = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_name);
                TextView tx_Enq = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_enq);
                TextView tx_Cases = (TextView) child
                        .findViewById(R.id.tv_enqbysrc_percentage);


                tx_Title.setText("Total");
                tx_Title.setTypeface(tx_Title.getTypeface(), Typeface.BOLD);
                tx_Enq.setText("" + Value_Total);
                tx_Cases.setText("100.00");


                ll_Enq_By_SrcTable.addView(child);
                ll_Enq_By_SrcTable.invalidate();


                // One data set for all sources, with the legend hidden because the table lists
                // each source with its share.
                PieDataSet dataSet = new PieDataSet(yVals1, "Enquiry By Sources");
                dataSet.setColors(colors);
                dataSet.setSliceSpace(3f);

                dataSet.setDrawValues(true);
                dataSet.setHighlightEnabled(true);
                mEnq_By_SrcChart.getLegend().setEnabled(false);

                PieData data = new PieData(xData, dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextColor(ContextCompat.getColor(aController.m_context, R.color.quick_enquiry_text_hint));
                data.setValueTextSize(14f);


                // Setting data, animating for 1000 ms on each axis and invalidating makes the new
                // slices replace the previous ones.
                mEnq_By_SrcChart.setData(data);
                mEnq_By_SrcChart.animateXY(1000, 1000);
                mEnq_By_SrcChart.invalidate();


            } else {
                // Shown when the server returned no source rows.
                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Parse or view errors end up here; rows added before the failure stay in the table.
            Log.e("Enquiry By Source", String.valueOf(e.getMessage()));
        }
    }

    /*
     * Serves as the listener for chart selections, expandable-list child clicks and view clicks; the
     * hierarchy popup's select button sends its clicks to this instance.
     */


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
			Log.e("Enquiry By Activity",String.valueOf(e.getMessage()));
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


    /**
     * Fills the five spinners with full lists and attaches their listeners in the order dealer,
     * TM, AM, DBM, ZBM. It needs the fragment attached, since getActivity() is dereferenced for
     * the application context, and the spinner fields bound. The try covers only this setup:
     * listener bodies run later on selection events, so a failure there, such as a code
     * Integer.parseInt rejects, is not caught by it.
     */
    private void InitSpinners() {

        try {

            // One ActivityDBMethods built from getContext() serves the initial full lists; the
            // listeners instead create a new one per query from aController.m_context.
            ActivityDBMethods dbMethods = new ActivityDBMethods(getContext());
            ArrayList<HierarchyEntity> listDealer = dbMethods.selectDealer();
            // Every adapter uses the application context, R.layout.spinner_rows for the closed row
            // and the platform's simple_spinner_dropdown_item for the open list, so all five
            // spinners render alike.
            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDealer.setAdapter(spnDlrAdaptor);

            // Dealer level, the lowest: a pick here disables all four levels above it.
            spnDealer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id){

                    // All flags start true, so the first event a spinner reports, including one it
                    // may report when its first adapter is laid out, is handled in full.
                    if (dlbf) {

                        // These four spinners get new adapters and selections below; clearing
                        // their flags makes each of their listeners skip the event this causes.
                        abf   = false;
                        dbf   = false;
                        zbf   = false;
                        tbf   = false;
                        // ZbmCd is not cleared, so the ZBM spinner below is positioned by the ZBM
                        // code that was last picked.
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        // Position 0 acts as no filter and takes the reset branch; any other
                        // position is a real entry.
                        if(pos!=0) {
                            HierarchyEntity objDealer = spnDlrAdaptor.GetValueAtIndex(pos);
                            Log.i("AdpterDelear", objDealer.dlr_nm);
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // dlr_cd; that would leave the flags cleared above and the other
                            // spinners unchanged.
                            DlrCd   = Integer.parseInt(objDealer.dlr_cd);
                            DlrNm   = objDealer.dlr_nm;
                            req_usr = DlrCd;
                            req_usr_nm = DlrNm;
                            currentHierarchy = DashboardHierarchy.DEALER;
                            // The ZBM list is narrowed to entries linked to the picked dealer, and
                            // the spinner is disabled until a reset branch enables it again.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfDLR(DlrCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor); spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }
                            // Filling the Dbm data for filter
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfDLR(DlrCd);
                            // DBM, AM and TM are likewise narrowed to the dealer's entries and
                            // disabled.
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listAm  = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfDLR(DlrCd);
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);
                            spnAM.setEnabled(false);

                            ArrayList<HierarchyEntity> listTm   = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfDLR(DlrCd);
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);
                            spnTM.setEnabled(false);

                            // DbmCd, AmCd and TmCd were zeroed above, so these look up code 0 in
                            // the narrowed lists rather than restoring an earlier pick.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }

                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }

                        }
                        else {  req_usr=1;
                            // Reset: the request goes back to the logged-in user, with req_usr 1
                            // and role -1.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;
                            DlrCd   = 0;
                            // Undoes any locks an earlier pick set, on every level including the
                            // dealer spinner itself.
                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);


                            // Only this reset branch restores the logged-in level; the TM, AM, DBM
                            // and ZBM reset branches leave currentHierarchy as it was.
                            currentHierarchy = loggedInHierarchy;

                            // Every other level gets its full list again; the dealer spinner keeps
                            // its current adapter and its position 0.
                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }
                            // Filling the Dbm data for filter
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            // Codes were zeroed above except ZbmCd, so DBM, AM and TM are
                            // positioned by 0 while ZBM is positioned by the last ZBM code.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }

                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }


                        }
                    }
                    else {
                        // Skipped event: this only re-arms dlbf so the next dealer event is
                        // handled.
                        dlbf=true;

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });


            // Full TM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listTm = dbMethods.selectTM();
            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTM.setAdapter(spnTMAdaptor);


            // TM level: a pick disables ZBM, DBM and AM and narrows the dealer list, which stays
            // selectable.
            spnTM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Same one-shot suppression as the dealer listener; tbf itself stays true
                    // because the TM spinner is not refilled here.
                    if (tbf) {
                        dbf   = false;
                        abf    = false;
                        zbf   = false;
                        dlbf = false;
                        // DbmCd, AmCd, TmCd and DlrCd are zeroed; ZbmCd is kept, as in the dealer
                        // listener.
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        if(pos!=0) {
                            HierarchyEntity objTm = spnTMAdaptor.GetValueAtIndex(pos);
                            // parseInt on tm_cd throws on non-numeric text, after the flags above
                            // are already cleared.
                            TmCd      = Integer.parseInt(objTm.tm_cd);
                            TmNm      = objTm.tm_nm;
                            req_usr = TmCd;
                            req_usr_roll = 3; //TM
                            req_usr_nm = TmNm;


                            // The local names are crossed: the SelectRecords_ZBMOfTM result
                            // (listDBM) fills the ZBM spinner and the SelectRecords_DBMOfTM result
                            // (listZbm) fills the DBM spinner.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfTM(TmCd);
                            ArrayList<HierarchyEntity> listDBM    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfTM(TmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listDBM);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows, listZbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfTM(TmCd);
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);
                            spnAM.setEnabled(false);


                            // The dealer spinner gets only this TM's dealers and stays enabled;
                            // dlbf was cleared above, so the event this refill causes is skipped.
                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfTM(TmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);


                            // With the codes just zeroed, each narrowed spinner is positioned by
                            // code 0.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                            // TM-scoped from here; a later handled pick on any other spinner
                            // overwrites this.
                            currentHierarchy = DashboardHierarchy.TM;

                        } else {req_usr=1;
                            // Reset to the logged-in user; the codes were zeroed before this
                            // branch, so the full lists below are positioned by 0, except ZBM,
                            // which uses the last ZBM code.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;



                            // Enables every level again; the ZBM spinner is then marked not
                            // clickable just below, which the dealer reset branch does not do.
                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // The dealer spinner, which an earlier pick may have narrowed, gets
                            // the full dealer list again.
                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms tbf.
                        tbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });


            // Full AM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listAm = dbMethods.selectAM();
            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnAM.setAdapter(spnAMAdaptor);
            // AM level: a pick disables DBM and ZBM and narrows TM and dealer, which stay
            // selectable.
            spnAM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Clears the other four flags and zeroes DbmCd, AmCd, TmCd and DlrCd; ZbmCd is
                    // kept.
                    if (abf) {  dbf   = false;
                        tbf    = false; zbf   = false;dlbf = false;
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        if(pos!=0) {
                            // objDBM here is the entry at pos in the AM adapter; its am_cd must
                            // parse as an int, or the callback throws.
                            HierarchyEntity objDBM = spnAMAdaptor.GetValueAtIndex(pos);
                            AmCd      = Integer.parseInt(objDBM.am_cd);
                            AmNm     = objDBM.am_nm;
                            req_usr = AmCd;
                            req_usr_roll = 2; //AM
                            req_usr_nm = AmNm;

                            // DBM is narrowed to entries linked to this AM and disabled.
                            ArrayList<HierarchyEntity> listDbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfAM(AmCd);
                            spnDBMAdaptor    = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfAM(AmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            // TM is narrowed but left enabled, so the user can go on to a TM under
                            // this AM; tbf was cleared, so the refill's event is skipped.
                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfAM(AmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);


                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfAM(AmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }


                            // AM-scoped from here until another handled pick.
                            currentHierarchy = DashboardHierarchy.AM;
                        } else {req_usr=1;
                            // Reset: like the TM reset branch, except that the AM spinner is the
                            // one left with its current adapter.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;

                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            // As in the TM reset branch, ZBM is enabled above and then marked not
                            // clickable.
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms abf.
                        abf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });

            // Full DBM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listDbm = dbMethods.selectDBM();
            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDBM.setAdapter(spnDBMAdaptor);
            // DBM level: a pick disables only ZBM and narrows AM, TM and dealer, which stay
            // selectable.
            spnDBM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Unlike the dealer, TM and AM listeners, this one zeroes no codes, so AmCd,
                    // TmCd and DlrCd from earlier picks are looked up in the narrowed lists below.
                    if (dbf) {      abf    = false;
                        tbf    = false; zbf   = false;dlbf = false;

                        if(pos!=0) {
                            HierarchyEntity objDBM = spnDBMAdaptor.GetValueAtIndex(pos);
                            // dbm_cd must parse as an int, or the callback throws after the flags
                            // were cleared.
                            DbmCd      = Integer.parseInt(objDBM.dbm_cd);
                            DbmNm     = objDBM.dbm_nm;
                            req_usr = DbmCd;
                            // Role 1 marks req_usr as a DBM code.
                            req_usr_roll = 1;
                            req_usr_nm = DbmNm;

                            ArrayList<HierarchyEntity> listAm    = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfDBM(DbmCd);
                            spnAMAdaptor    = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // Crossed local name: listDBM holds the SelectRecords_ZBMOfDBM result
                            // and fills the ZBM spinner, which is then disabled.
                            ArrayList<HierarchyEntity> listDBM    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfDBM(DbmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listDBM);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfDBM(DbmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfDBM(DbmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            // These positions come from the AmCd, TmCd and DlrCd left over from
                            // earlier picks, since nothing was zeroed.
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                            // DBM-scoped from here until another handled pick.
                            currentHierarchy = DashboardHierarchy.DBM;
                        } else {
                            // Reset to the logged-in user; no codes are zeroed, so the full lists
                            // below are positioned by the earlier picks' codes.
                            req_usr=1;
                            req_usr_roll=-1;
                            req_usr_nm = aController.loggedInUser.display_name;

                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            // ZBM is enabled above and then marked not clickable, as in the TM and
                            // AM reset branches.
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms dbf.
                        dbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });




            // Full ZBM list; the ZBM listener is the last of the five to be attached.
            ArrayList<HierarchyEntity> listZbm = dbMethods.selectZBM();
            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnZBM.setAdapter(spnZBMAdaptor);

            // ZBM level, the top: a pick narrows all four lower levels and marks the DBM spinner
            // not clickable instead of disabling it.
            spnZBM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {

                    // Like the DBM listener, this zeroes no codes, and no listener ever clears
                    // ZbmCd; only a ZBM pick changes it.
                    if (zbf) {         abf   = false;
                        tbf    = false; dbf   = false;dlbf = false;

                        if(pos!=0) {
                            HierarchyEntity objDBM = spnZBMAdaptor.GetValueAtIndex(pos);
                            // salehead_Cd must parse as an int, or the callback throws; the name
                            // comes from saleheadname.
                            ZbmCd      = Integer.parseInt(objDBM.salehead_Cd);
                            ZbmNm     = objDBM.saleheadname;
                            req_usr = ZbmCd;
                            // Role 0 marks req_usr as a ZBM code.
                            req_usr_roll = 0;
                            req_usr_nm = ZbmNm;

                            ArrayList<HierarchyEntity> listAm    = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfZBM(ZbmCd);
                            spnAMAdaptor    = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // Crossed local name: listZbm holds the SelectRecords_DBMofZBMO result
                            // and fills the DBM spinner.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMofZBMO(ZbmCd);
                            spnDBMAdaptor    = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setClickable(false);
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfZBM(ZbmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfZBM(ZbmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }


                            // A ZBM pick scopes the dashboard as LEADERSHIP.
                            currentHierarchy = DashboardHierarchy.LEADERSHIP;
                        } else {
                            // Reset to the logged-in user. Unlike the other reset branches, this
                            // one calls no setEnabled(true), so levels disabled by an earlier pick
                            // stay disabled, and ZbmCd keeps the last picked code.
                            req_usr=1;
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;

                            // DBM gets its full list again and is again marked not clickable.
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setClickable(false);
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms zbf.
                        zbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });

        } catch (Exception ex) {
            // Logs the tag and stack trace; setup stops at the failing step, so spinners later in
            // the order get no list or listener.
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-InitSpinners() " + staticUtilsMethods.getStackTrace(ex) );
        }
    }

    /*
     * The chart, child-click and click listener interfaces make the fragment its own callback target.
     * The refresh, callapi and FillDialogData1 all read shared controller state through aController.
     */



    /**
     * Order matters here: validate the date, set every label to placeholder text, collapse and
     * re-enable the report sections, and only then issue the loader calls. The loaders may
     * overwrite the placeholders, but nothing here restores them.
     */
    private void BtnAsonClick() {
        try {
            // An empty date stops the refresh before any label changes and puts focus back on the
            // field.
            if (txtin_ason.getText().toString().equalsIgnoreCase("")) {
                staticUtilsMethods.showMsg(aController.mainActivity, "DealerDost", "", "Please Enter As on date.");
                txtin_ason.requestFocus();
            } else if (staticUtilsMethods.CompareDates(txtin_ason.getText().toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"))) {
                staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", "As on date cannot be greater than current date.");
                txtin_ason.requestFocus();
            } else {
                tv_hot_cnt.setText("Please wait...");
                tv_warm_cnt.setText("Please wait...");
                tv_cold_cnt.setText("Please wait...");
                tv_ar_cnt.setText("Please wait...");
                tv_deliverd_cnt.setText("Please wait...");
                tv_lost_cnt.setText("Please wait...");
                // Any of DEALER, GM, BM, TL or DSE on either side, current or logged-in, hides the
                // entered-enquiry count. For example, current TM with logged-in BM still shows
                // "Not For This User", because one side matching is enough.
                if(currentHierarchy==DashboardHierarchy.DEALER || loggedInHierarchy==DashboardHierarchy.DEALER || currentHierarchy==DashboardHierarchy.GM
                        || loggedInHierarchy==DashboardHierarchy.GM || currentHierarchy==DashboardHierarchy.BM
                        || loggedInHierarchy==DashboardHierarchy.BM || currentHierarchy==DashboardHierarchy.TL || loggedInHierarchy==DashboardHierarchy.TL || currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy==DashboardHierarchy.DSE){
                    tv_enqentered_cnt.setText("Not For This User");
                }else {
                    tv_enqentered_cnt.setText("Please wait...");
                }

                // Only DSE on either side hides the unassigned count. setDashMainData repeats the
                // same test so the result stays hidden after data arrives.
                if(currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy== DashboardHierarchy.DSE){
                    tv_UnAssigned_cnt.setText("Not For This User");
                }else {
                    tv_UnAssigned_cnt.setText("Please wait...");
                }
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

                // These four sections are collapsed to their header image on every refresh,
                // whatever the role. Without this, tables from the previous date would stay open
                // over the new data.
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

                // Re-enables the section images so each can be expanded again after the reload.
                img_gnrlStat.setClickable(true);
                img_lostRsn.setClickable(true);
                iv_lostCompt.setClickable(true);
                iv_dlrySrcImg.setClickable(true);
                iv_mstpopmodel.setClickable(true);
                iv_Enq_By_Src.setClickable(true);
                iv_Rept_Cust_Contri.setClickable(true);
                iv_Rept_Cust_Distri.setClickable(true);
                iv_Enq_Actv_wise.setClickable(true);
                // Role 8 uses its own ref_code as both of the first two codes and loads the list
                // through PrepareListData, not through GetStatisticData.
                if (aController.loggedInUser.role_cd == 8) {
                    getNewEMSDash(aController.loggedInUser.ref_code,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                    PrepareListData(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                    getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);

                } else if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 11 && aController.loggedInUser.role_cd != 12 && (aController.loggedInUser.role_cd != 13 || dseCd == -1) ) {

                    // Inside the outer branch this test is true exactly when the role is not 13. A
                    // role-13 user reaching here always has dseCd == -1, which fails the second
                    // part, so role 13 never enters this block and always goes to the own-level or
                    // selected-user cases below.
                    if (aController.loggedInUser.role_cd != 1 && aController.loggedInUser.role_cd != 11 && aController.loggedInUser.role_cd != 12 && (aController.loggedInUser.role_cd != 13 || dseCd != -1) ) {
                        iv_mstpopmodel.setVisibility(View.VISIBLE);
                        ll_mostPopModelGraph.setVisibility(View.GONE);
                        ll_mostPopmodelsDropDown.setVisibility(View.GONE);
                        ll_mostPopmodelsDtlTable.setVisibility(View.GONE);
                        ll_mostPopmodelsTableHeader.setVisibility(View.GONE);

                        iv_dlrySrcImg.setVisibility(View.VISIBLE);
                        ll_dlvrybySrcGraph.setVisibility(View.GONE);
                        ll_dlvryBySrcDropDown.setVisibility(View.GONE);
                        ll_dlvryBySrcDtlTable.setVisibility(View.GONE);
                        ll_dlvryBySrcTableHeader.setVisibility(View.GONE);

                        iv_lostCompt.setVisibility(View.VISIBLE);
                        ll_lostComptGraph.setVisibility(View.GONE);
                        ll_lstComptDtlTable.setVisibility(View.GONE);
                        ll_lstComptDropDown.setVisibility(View.GONE);
                        lostreasonGraph.setVisibility(View.GONE);
                        ll_lstComptTableHeader.setVisibility(View.GONE);

                        img_gnrlStat.setVisibility(View.VISIBLE);
                        ll_gnrlStat.setVisibility(View.GONE);
                        ll_gnrlStatCnt.setVisibility(View.GONE);
                        // The table container is looked up again from rootView and emptied, so
                        // general-statistic rows from the last load are dropped before new ones
                        // are added. rootView must already be inflated.
                        ll_dashStatGenrlView = (LinearLayout) rootView.findViewById(R.id.ll_gnrlStatTable);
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
                        // Sets the same header's visibility again and has no further effect.
                        ll_Enq_By_SrcTableHeader.setVisibility(View.GONE);

                        iv_Enq_Actv_wise.setVisibility(View.VISIBLE);
                        ll_Enq_Actv_wiseGraph.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseDropdown.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseTable.setVisibility(View.GONE);
                        ll_Enq_Actv_wiseTableHeader.setVisibility(View.GONE);




                        // A DEALER view passes -1 for both codes together with req_usr, and also
                        // asks GetStatisticData for the "Statistic" data with 5.
                        if(currentHierarchy==DashboardHierarchy.DEALER){
                            getNewEMSDash(-1, -1,req_usr,pdtag, txtin_ason.getText().toString());
                            getDashdata(req_usr,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                            GetStatisticData(pdtag,req_usr,"Statistic", 5);

                        }else if(currentHierarchy==DashboardHierarchy.DSE){
                            getNewEMSDash(aController.dse_cd, aController.usr_cd,aController.dlr_cd,pdtag, txtin_ason.getText().toString());
                            getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.dlr_cd,req_usr,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.dse_cd);
                            PrepareListData(aController.dlr_cd,aController.dse_cd,aController.usr_cd);
                        }else{
                            getLeadershipDashboard(pdtag, txtin_ason.getText().toString(),aController.loggedInUser.ref_code,req_usr);
                            getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,req_usr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        }
                    } else if(currentHierarchy==loggedInHierarchy){
                        getNewEMSDash(-1, -1,aController.loggedInUser.DLR_CD,pdtag, txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                        GetStatisticData(pdtag,aController.loggedInUser.ref_code,"Statistic", 5);
                    }else{
                        getNewEMSDash(aController.selectedDlrUsr,-1,aController.loggedInUser.DLR_CD,pdtag, txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.selectedDlrUsr,aController.selectedDlrUsr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        GetStatisticData(pdtag,aController.loggedInUser.ref_code,"Statistic", 5);
                    }

                } else {

                    // Roles 1, 11, 12, and role 13 with a chosen DSE, end up here. At their own
                    // level the chosen dseCd is sent twice, otherwise selectedDlrUsr is.
                    if (currentHierarchy == loggedInHierarchy){
                        getNewEMSDash(dseCd, dseCd,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,aController.loggedInUser.ref_code);
                        PrepareListData(aController.loggedInUser.DLR_CD,aController.dse_cd,aController.usr_cd);
                    }else{
                        getNewEMSDash(aController.selectedDlrUsr, aController.selectedDlrUsr,aController.loggedInUser.DLR_CD,pdtag,txtin_ason.getText().toString());
                        getDashdata(aController.loggedInUser.DLR_CD,aController.selectedDlrUsr,aController.selectedDlrUsr,0,pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
                        PrepareListData(aController.loggedInUser.DLR_CD,aController.dse_cd,aController.usr_cd);
                    }

                    System.out.println("dealer login to dse dashboard" + dseCd);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onMTD_YTDQ_TDClick() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    /**
     * Nothing happens unless the current level is DSE, DEALER, GM, BM or TL. The fragment is
     * handed to the controller before the request, then dseCd, dlrCd, the given reqdse, pdtag and
     * the as-on text are passed along.
     */
    private void callapi(int reqdse)
    {
        if(currentHierarchy == DashboardHierarchy.DSE || currentHierarchy == DashboardHierarchy.DEALER  || currentHierarchy == DashboardHierarchy.GM
                || currentHierarchy == DashboardHierarchy.BM || currentHierarchy == DashboardHierarchy.TL )
        {
            aController.activitycontroller.SetDashboardInstance(this);
            aController.activitycontroller.SetDashDataDetail( dseCd, dlrCd,reqdse, pdtag,txtin_ason.getText().toString());
        }
    }



    /**
     * Roles 8, 1, 11, 12 and 13 get the editor, and every other role does nothing here. enqNo
     * indexes ListenqStatEnti. An index past the end throws and is only logged, for example enqNo
     * 3 with a list of 3 entries.
     */
    public void FillDialogData1(int enqNo,ArrayList<DashMainDetailEntity> ListenqStatEnti) {

        try {
            if (aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1 || aController.loggedInUser.role_cd == 11 || aController.loggedInUser.role_cd == 12 || aController.loggedInUser.role_cd == 13) {
                // The open dialog is dismissed before the activity starts, so it does not stay on
                // screen behind the editor.
                if (alertDialog_openenq != null)
                    alertDialog_openenq.dismiss();
                DashMainDetailEntity enquiryObj = ListenqStatEnti.get(enqNo);
                // A global flag that switches the enquiry screens into edit mode. It is set before
                // the activity starts and is not cleared in this method.
                ApplicationConstant.isEnquiryEditMode = true;
                Intent edit_enquiry_intent = new Intent(aController.m_context, EditSingleEnquiryActivity.class);
                edit_enquiry_intent.putExtra(ApplicationConstant.Bundle_Enquiry_id, enquiryObj.enq_no);
                // CLEAR_TOP means that if the editor is already in the back stack, the activities
                // above it are finished, not stacked on again.
                edit_enquiry_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(edit_enquiry_intent);
            }

        } catch(Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemClick() " + staticUtilsMethods.getStackTrace(e));
        } finally{
            // Runs on every path, including the role check failing and exceptions, so the adapter
            // reference is always dropped after this call.
            adapter=null;
        }
    }

    /**
     * Reads only list.get(0). An empty list throws IndexOutOfBoundsException, and a null field
     * throws on equalsIgnoreCase. Neither is caught here, so the caller must supply at least one
     * fully populated row.
     */
    public void setDashMainData(ArrayList<DashMainEntity> list) {
        String hot, warm, cold, ar, followup_cnt, unassigned,deliver,lost;
        hot = list.get(0).HOT;
        warm = list.get(0).WARM;
        cold = list.get(0).COLD;
        ar = list.get(0).AR;
        followup_cnt = list.get(0).followup_cnt;
        unassigned = list.get(0).UNASSIGNED;
        deliver=list.get(0).DELIVERED;
        lost=list.get(0).LOST;

        // Empty strings become "0" so no count label is left blank. For example, HOT "" and WARM
        // "12" display as 0 and 12.
        if (hot.equalsIgnoreCase(""))
            hot = "0";
        if (warm.equalsIgnoreCase(""))
            warm = "0";
        if (cold.equalsIgnoreCase(""))
            cold = "0";
        if (ar.equalsIgnoreCase(""))
            ar = "0";
        if (followup_cnt.equalsIgnoreCase(""))
            followup_cnt = "0";
        if (unassigned.equalsIgnoreCase(""))
            unassigned = "0";
        if(deliver.equalsIgnoreCase(""))
            deliver="0";
        if(lost.equalsIgnoreCase(""))
            lost="0";

        tv_deliverd_cnt.setText(deliver);
        tv_lost_cnt.setText(lost);
        tv_hot_cnt.setText(hot);
        tv_warm_cnt.setText(warm);
        tv_cold_cnt.setText(cold);
        tv_ar_cnt.setText(ar);
        tv_FollowUp_cnt.setText(followup_cnt);

        // This repeats the DSE check from the refresh, so the unassigned count stays hidden once
        // the real data arrives.
        if(currentHierarchy==DashboardHierarchy.DSE || loggedInHierarchy== DashboardHierarchy.DSE){
            tv_UnAssigned_cnt.setText("Not For This User");
        }else {
            tv_UnAssigned_cnt.setText(unassigned);
        }
    }

    /*
     * The setters write directly into the TextView and layout fields, so those fields must be assigned
     * before any setter runs; nothing here checks them for null.
     */




    /**
     * A null or empty list only shows a "No data available" toast; otherwise it builds a dialog
     * that lists the rows.
     */
    public void setDashMainDataDetail(ArrayList<DashMainDetailEntity> dsh_drilldown) {

        try {

            if (dsh_drilldown == null) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            } else if (dsh_drilldown.size() < 1) {
                Toast.makeText(aController.m_context, "No data available", Toast.LENGTH_SHORT).show();
            }

            else {
                try {
                    Activity action = (Activity) aController.m_context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = action.getLayoutInflater();
                    View view = inflater.inflate(R.layout.alert_openenqurieslist, null);
                    builder.setView(view);

                    TextView txtheader = (TextView) view.findViewById(R.id.txt_headertext);
                    staticUtilsMethods.ApplyCustomFont_textView(txtheader, aController.m_context);
                    // Header reads EnquriesText followed by the row count, e.g. five rows give
                    // EnquriesText + "(5)".
                    txtheader.setText(ApplicationConstant.EnquriesText + "(" + dsh_drilldown.size() + ")");

                    ImageView btncancel = (ImageView) view.findViewById(R.id.cancel_dialog);
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DashBoardFragment.this.alertDialog_openenq != null) {
                                alertDialog_openenq.dismiss();
                            }

                        }
                    });

                    RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy_open_enqlist);
                    recy.setLayoutManager(new LinearLayoutManager(getContext()));
                    recy.setItemAnimator(new DefaultItemAnimator());
                    if (dashAdapter != null) {
                        dashAdapter = null;
                    }
                    // A new adapter is built on every call, so the dialog always shows the list
                    // passed in, not an earlier one.
                    dashAdapter = new DashMainEnqListAdapter(fragment, aController.m_context, R.layout.dash_enq_list_row, dsh_drilldown);
                    recy.setAdapter(dashAdapter);

                    // The dialog is created after the adapter is attached, and the field is
                    // overwritten on each call, so cancel dismisses the newest dialog.
                    alertDialog_openenq = builder.create();
                    alertDialog_openenq.show();

                }catch (Exception e){
                    staticUtilsMethods.LogIt("DashBoardFragment-getAlertBox() " +staticUtilsMethods.getStackTrace(e));
                }

            }

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetOpenEnquryList() " +staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Only element 0 is read, and there is no null or empty check, so the caller must pass at
     * least one row. Empty strings are shown as "0".
     */
    public void setDashMainDeliverdLost(ArrayList<DashDeliverdLostEntity> dsh_drilldown) {
        String delivered_cnt = dsh_drilldown.get(0).delivered_cnt;
        String lost_cnt = dsh_drilldown.get(0).lost_cnt;


        if (delivered_cnt.equalsIgnoreCase(""))delivered_cnt="0";
        if (lost_cnt.equalsIgnoreCase(""))lost_cnt="0";

          tv_deliverd_cnt.setText(delivered_cnt);
        tv_lost_cnt.setText(lost_cnt);

    }

     /**
      * Copies the first row's status counts into the counters and ignores any further rows. A null
      * or empty list changes nothing, and exceptions are logged rather than thrown.
      */
     public void prepareLeadershipData(ArrayList<LeadershipDashFirstData> leadershipFirstDatalist) {
        try {
            if (leadershipFirstDatalist != null) {
                if (leadershipFirstDatalist.size()>0){
                    String hot, ar, warm, cold, delivered, lost, booked,unassigned, enq_ent;
                     hot = leadershipFirstDatalist.get(0).HOT;
                     ar = leadershipFirstDatalist.get(0).AR;
                     warm = leadershipFirstDatalist.get(0).WARM;
                     cold = leadershipFirstDatalist.get(0).COLD;
                     booked = leadershipFirstDatalist.get(0).BOOKED;
                     delivered = leadershipFirstDatalist.get(0).DELIVERED;
                     lost = leadershipFirstDatalist.get(0).LOST;
                      unassigned = leadershipFirstDatalist.get(0).UNASSIGNED;
                     enq_ent = leadershipFirstDatalist.get(0).ENQENT;


                    tv_hot_cnt.setText(hot);
                    tv_warm_cnt.setText(warm);
                    tv_cold_cnt.setText(cold);
                    tv_ar_cnt.setText(ar);

                    // The BOOKED value is shown in the follow-up counter.
                    tv_FollowUp_cnt.setText(booked);
                    tv_UnAssigned_cnt.setText(unassigned);


                    // DEALER users see a fixed message instead of the ENQENT count; every other
                    // hierarchy sees the number.
                    if (currentHierarchy == DashboardHierarchy.DEALER) {
                        tv_enqentered_cnt.setText("Not For This User");
                    }else {
                        tv_enqentered_cnt.setText(enq_ent);
                    }

                    tv_deliverd_cnt.setText(delivered);
                    tv_lost_cnt.setText(lost);
                }

            }

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-prepareStatisticsListData() " + staticUtilsMethods.getStackTrace(e));
        }

    }

    /**
     * Shows the first row as "value / value2", e.g. value "3" and value2 "10" display "3 / 10".
     * Column1 is read but not displayed.
     */
    public void prepareLeadershipDataofDse(ArrayList<LeadershipDashDseEntity> dsh_drilldown) {
        if (dsh_drilldown != null) {
            if (dsh_drilldown.size()>0){

                String name = dsh_drilldown.get(0).Column1;
                String id = dsh_drilldown.get(0).value;
                String value = dsh_drilldown.get(0).value2;

                tv_dse_actv_cnt.setText(id+" / "+value);
            }
        }
    }

    /**
     * Routes each row to a counter by its id string: "1" through "6" each select one TextView, and
     * any other id is skipped. If two rows share an id, the later row's value wins. For example, a
     * row with id "2" and value "14" sets tv_exchange_cnt to "14".
     */
    public void prepareLeadershipDataofExtra(ArrayList<LeadershipDashExtraEntity> dsh_drilldown) {
        if (dsh_drilldown != null) {
            if (dsh_drilldown.size()>0){
                String name , id , value ;

                for (int no = 0;no<dsh_drilldown.size();no++){
                     name = dsh_drilldown.get(no).name;
                     id = dsh_drilldown.get(no).id;
                     value = dsh_drilldown.get(no).value;

                    if (id.equalsIgnoreCase("1") ) tv_actvdlr_cnt.setText(value);
                    else if (id.equalsIgnoreCase("2") ) tv_exchange_cnt.setText(value);
                    else if (id.equalsIgnoreCase("3") )tv_exchangeVal_cnt.setText(value);
                    else if (id.equalsIgnoreCase("4") )  tv_liquidation_cnt.setText(value);
                    else if (id.equalsIgnoreCase("5") )  tv_liquidationval_cnt.setText(value);
                    else if (id.equalsIgnoreCase("6") )  tv_avgage_cnt.setText(value);


                }
            }
        }
    }

    /**
     * Needs at least one row. Only val reaches the screen, with an empty value shown as "0"; delv,
     * lost and tot are defaulted but not displayed.
     */
    public void setDashParticipation(ArrayList<DashParticipationEntity> dsh_drilldown) {
        String delv = dsh_drilldown.get(0).delv;
        String lost = dsh_drilldown.get(0).lost;
        String tot = dsh_drilldown.get(0).tot;
        String val = dsh_drilldown.get(0).val;

        if (delv.equalsIgnoreCase(""))delv="0";
        if (lost.equalsIgnoreCase(""))lost="0";
        if (tot.equalsIgnoreCase(""))tot="0";
        if (val.equalsIgnoreCase(""))val="0";

        tv_participation_cnt.setText(val);


    }

    /**
     * Needs at least one row. Besides the empty string, the literal text "null" (in any case) is
     * also shown as "0".
     */
    public void setDashReSaleContri(ArrayList<DashReSaleContriEntity> dsh_drilldown) {
        String rdelv = dsh_drilldown.get(0).rdelv;
        String tot = dsh_drilldown.get(0).tot;
        String val = dsh_drilldown.get(0).val;

        if (rdelv.equalsIgnoreCase(""))rdelv="0";
        if (tot.equalsIgnoreCase(""))tot="0";
        if (val.equalsIgnoreCase("") || val.equalsIgnoreCase("null") )val="0";

        tv_repeat_sale_contribution_cnt.setText(val);


    }

    /**
     * Needs at least one row; an empty DigiCnt is shown as "0".
     */
    public void setDigitalEnquiry(ArrayList<DigitalEnquiryEntity> dsh_drilldown) {
        String digicnt = dsh_drilldown.get(0).DigiCnt;

        if (digicnt.equalsIgnoreCase(""))digicnt="0";


        tv_digital_cnt.setText(digicnt);


    }

    /**
     * Reads value2 from the first row. An empty value becomes "0", which keeps the row visible and
     * shows 0.
     */
    public void setVacantEnquiry(ArrayList<PScntEntity> dsh_drilldown) {
        String ps_cnt = dsh_drilldown.get(0).value2;

        if (ps_cnt.equalsIgnoreCase(""))ps_cnt="0";


        // A negative count hides the PS enquiry row
        if (Integer.parseInt(ps_cnt) < 0) {
            ll_ps_enq_uk.setVisibility(View.GONE);
        } else {
            ll_ps_enq_uk.setVisibility(View.VISIBLE);
            tv_ps_cnt.setText(ps_cnt);
        }



    }

    /**
     * Builds the branch picker in code: a search box stacked above a list inside a vertical
     * LinearLayout. The list contents come from arraylists2, not from the BrList argument.
     */
    public void getAlertForViewData(final Activity action, ArrayList<BranchList_Data> BrList) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(action);

            final EditText editSearchSeName = new EditText(action);
            final ListView listReassignSeNames = new ListView(action);
            editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            LinearLayout container = new LinearLayout(action);
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(editSearchSeName);
            container.addView(listReassignSeNames);
            builder.setView(container);

                // The array is sized to the list first, so toArray fills this same array rather
                // than allocating another.
                mStringArray = new BranchList_Data[arraylists2.size()];
                mStringArray = (BranchList_Data[]) arraylists2.toArray(mStringArray);

            branchAdapter = new BranchAlertAdapter(this.mStringArray, aController, aController.m_context, DashBoardFragment.this);
                listReassignSeNames.setAdapter(this.branchAdapter);

            listReassignSeNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        ((InputMethodManager) aController.m_context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(aController.mainActivity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        ;
                    }

                    // The dialog is closed before the data lookup, so it closes even if the lookup
                    // below fails.
                    branchAlertDialog.dismiss();

                   BranchList_Data dealerDataEntity = null;

                    try {
                        // Positions refer to the filtered list while a search is active
                        BranchList_Data[] Data = aController.filteredBranchList != null ? aController.filteredBranchList : mStringArray;

                        // While a search is active, the position refers to the filtered array. For
                        // example, position 0 after typing a filter selects the first match, not
                        // the first branch overall.
                        dealerDataEntity = Data[position];

                        branch_cd = dealerDataEntity.sys_cd;
                        // The chosen branch is stored both locally and on aController, where it
                        // stays for later calls.
                        aController.br_cd = branch_cd;

                        aController.branch_name = dealerDataEntity.branch_nm;

                        tv_branch.setText(aController.branch_name);

                        // Runs only after br_cd and branch_name are updated, passing the Stat
                        // values and header name held on aController.
                        GetStatisticData(aController.Stat_tag1, aController.Stat_user_cd1,aController.headerName1, aController.Stat_id);

                        BtnAsonClick();

                    } catch (Exception e) {
                            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-listReassignSeNames.setOnItemClickListener" + staticUtilsMethods.getStackTrace(e));
                    }




                }
            });
            editSearchSeName.addTextChangedListener(new TextWatcher() {
                // Filters again on every keystroke with the lower-cased text in the default
                // locale; the icon reset repeats the one done at setup.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    editSearchSeName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    String text = editSearchSeName.getText().toString().toLowerCase(Locale.getDefault());
                    branchAdapter.filterSENameList(text);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable s) {
                }
            });


            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The dialog is stored in branchAlertDialog before it is shown, so the item listener
            // always has a dialog to dismiss.
            branchAlertDialog = builder.create();
            branchAlertDialog.show();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("ComplaintListRecyclerAdapter-getAlertForReassign() " + staticUtilsMethods.getStackTrace(e));
        }

    }

     @Override
    public void onNothingSelected() {
    }

    @Override
    public boolean onChildClick(
            ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        // Returning false reports the child click as not handled, so the ExpandableListView
        // carries out its default handling.
        return false;
    }
}
