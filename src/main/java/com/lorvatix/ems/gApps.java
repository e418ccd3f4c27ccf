/*
 * Keeps process-wide state in one Application subclass: public fields hold activity, fragment and
 * controller references, LoginEntity records, cached master lists and the current dealer, user,
 * village and branch codes. Any component that reaches the Application object reads and overwrites
 * these fields directly, and no method here guards or resets them. Only onCreate runs code: it
 * records the instance as m_context and sets the fragment state manager before any screen exists.
 */
package com.lorvatix.ems;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.apientities.LoginRequestUserData;
import com.lorvatix.apientities.LoginUserRequestEntity;
import com.lorvatix.controllers.ActivityController;
import com.lorvatix.controllers.Billing_Controller;
import com.lorvatix.controllers.Change_Password_Controller;
import com.lorvatix.controllers.Collection_Controller;
import com.lorvatix.controllers.DBP_Actual_nextdayPlanController;
import com.lorvatix.controllers.DailyActivityController;
import com.lorvatix.controllers.Daily_Controller;
import com.lorvatix.controllers.DashBoardController;
import com.lorvatix.controllers.Delivery_Controller;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.EnquiryListController;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.controllers.IncentivesController;
import com.lorvatix.controllers.LoginRequest_Controller;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.NextDayPlan_Controller;
import com.lorvatix.controllers.NotificationController;
import com.lorvatix.controllers.ProfileController;
import com.lorvatix.controllers.QuickEnquiryController;
import com.lorvatix.controllers.User_Controller;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.entities.EnquiryCategoryLogicEntity;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.entities.GenericDropDownEntity;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.VersionEntity;
import com.lorvatix.sql.LoginDBMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android creates one instance per process, and only when the manifest names this class as the
 * application, so every field lives as long as that process.
 */
public class gApps extends Application {

	/**
	 * Stat_tag1, Stat_user_cd1 and headerName1 have no access modifier, so only classes in
	 * com.lorvatix.ems can reach them.
	 */
	public int Stat_id = 0;
	int Stat_tag1 = 0;
	int Stat_user_cd1 = 0;
	String headerName1 = "";

	public String m_ref_name = "";


	/**
	 * Null until onCreate runs, then the Application itself, so holding it keeps no activity
	 * alive.
	 */
	public Context m_context = null;
	/**
	 * Screen and fragment references start null and nothing in this class assigns them; a stored
	 * object stays reachable until its field is overwritten, even after that screen is destroyed.
	 */
	public LoginActivity loginActivity = null;
	public LoginEntity loggedInUser = null;
	public LoginEntity loggedInUser1 = null;
	public MainActivity mainActivity = null;
	public DashBoardFragment dashBoardFragment = null;

	public MainActivity_Demonstrator mainActivity_Demon = null;
	public DBPActivity mDBPActivity = null;

	public DashBoardController dashboardController=null;
	public EnquiryListController enquiryListController=null;
	public User_Controller mDBP_User_Controller=null;
	public LoginDBMethods loginDBMethods;
	public EditEnquiryList editEnquiryList=null;
	public EnquiryController enquiryController=null;
	public QuickEnquiryController quickEnquiryController=null;
	public IncentivesController mIncentivesController=null;
	public NewEnquiryFragment newEnquiryFragment=null;
	public QuickEnquiryFragment quickFragment=null;
	public IncentivesActivityFragment mIncentivesActivityFragment=null;
	public DBPActivityFragment mDBPActivityFragment=null;
	public DBPDashBoardFragment mDBPDashboardFragment=null;
	public EditSingleEnquiryActivity editSingleEnquiryActivity=null;
	public FollowUpController folloUpController=null;
	public FollowUpFragment mFollowFragment=null;
	public MastersController mMastersController=null;
	public PTBFragment mPTBFragment=null;
	public FollowUpEntity mFollowUpEntity=null;
	public NotificationController notificationController=null;
	public ProfileFragment profileFragment=null;
	public ProfileController profileController=null;
	public DailyActivityFragment dailyActivityFragment=null;	
	public DailyActivityController dailyActivityController=null;	
	public DBP_Actual_nextdayPlanController mDBP_Actual_nextdayPlanController=null;
	public DSE_Performance dse_performance = null;
	public ActivityController activitycontroller=null;
	public Change_Password_Controller change_password_controller = null;
	public Billing_Controller mDBP_Billing_Controller = null;
	public Collection_Controller mDBP_Collection_Controller = null;
	public Delivery_Controller mDBP_Delivery_Controller = null;
	public Daily_Controller mDBP_Daily_Controller = null;
	public NextDayPlan_Controller mDBP_NextDayPlan_Controller= null;
	
	public VersionEntity mVersionEntity;
	/**
	 * Master caches are null until loaded, not empty, so readers must tell an unloaded cache from
	 * an empty list.
	 */
	public ArrayList<MastersEntity> dseMasters = null;	
	public ArrayList<MastersEntity> dealerMasters = null;
	public ArrayList<MastersEntity> jdUserMasters=null;
	public ArrayList<MastersEntity> activityListMasters=null;
	public HashMap<String, ArrayList<MastersEntity>> smallMasters=null;
	public ArrayList<EnquiryCategoryLogicEntity> enquiryCategoryLogic = null;
	/**
	 * Both maps key their lists by an Integer, so a lookup with a String key, as smallMasters
	 * uses, would find nothing.
	 */
	public HashMap<Integer, ArrayList<MastersEntity>> districtByStatesMasters=null;
	public HashMap<Integer, ArrayList<MastersEntity>> tehsilByDistrictMasters=null;

	public int selectedDlrUsr;
    public int selectedDSE;
    public int dlrstat=0;
    /**
     * Starts at -2, distinct from the -1 of dlr_cd, dse_cd and usr_cd and from the 0 of
     * selectedDlrUsr and selectedDSE.
     */
    public int origenal_jd_value=-2;
    
    public LoginRequest_Controller login_Controller=null;
    public LoginUserRequestEntity loginRequestEntity=new LoginUserRequestEntity();
    public  LoginRequestUserData.LoginRequestData loginrequest_lists=null;
    public  String productCat="-1";
    
    public MastersEntity[] filteredVillageList=null;
    public BranchList_Data[] filteredBranchList=null;
    
    public  int village_usr_cd=0;
    public  int br_cd=0;
    public  String village_name="";
    
    public  String customerCode="";
    public  int branch_cd=0;
    public  String branch_name="";
    
    public ArrayList<FollowupRowEntity> listFollowUpEntity = null;
    /**
     * Has no initializer, so it is null until assigned; each value is a list of FollowUpEntity
     * under a String key.
     */
    public HashMap<String, List<FollowUpEntity>> listDataChild;
	public ArrayList<GenericDropDownEntity> dailyActivityDealers = null;
	public ArrayList<DailyActivityEntity> dailyActivity = null;
	public int toRefresh = 0;
	/**
	 * These three codes start at -1, while branch_cd, br_cd and village_usr_cd start at 0.
	 */
	public int dlr_cd = -1;
    public int dse_cd = -1;
    public int usr_cd = -1;
    public int p_is_village_update=0;
    public int DSE_By_Village=-1;

    
    /**
     * All three have no initializer and so start null, unlike customerCode, which is initialized.
     */
    public String Cust_cd,Cust_MobNo,reserved;
    
	/**
	 * The fragment switch below is a static, process-wide setting, so it is applied here before
	 * any FragmentManager is used.
	 */
	@Override
	public void onCreate() {
		// the very first call of application
		super.onCreate();
		// Android calls this before creating any activity, service or receiver, so those see
		// m_context set; content providers are created earlier and would still read null.
		m_context = this;
		// Fragments moved between managers (the shared enquiry pages) in the order of the old
		// support library.
		FragmentManager.enableNewStateManager(false);
	}

}
