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
}
