/*
 * Runs the main screen after login. onCreate registers this activity with the shared gApps
 * application object as its context and as the listener for both API result interfaces. It then
 * loads the stored login record and sets up the navigation drawer and an hourly alarm. A login
 * dated today triggers master downloads and push-token registration; any other date sends the user
 * back to LoginActivity. Drawer choices replace the fragment in R.id.container, limited by role
 * code checks and the isAllowedAccess flag. API responses come back through APIResult and
 * APIResult_JSON, which route each request code to a controller held on aController.
 */
package com.lorvatix.ems;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gcm.GCMRegistrar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvatix.adaptor.EnquiryListErrorAdapter;
import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.apientities.DailyDashBoardEntity;
import com.lorvatix.controllers.EnquiryController;
import com.lorvatix.controllers.HierarchyController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.NotificationController;
import com.lorvatix.dealerdost.GCMConstants;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.receiver.AlarmReceiver;
import com.lorvatix.receiver.MyAlarmReceiver;
import com.lorvatix.soapApi.IHttpAsyncTask;
import com.lorvatix.sql.DatabaseHelper;
import com.lorvatix.sql.LoginDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.Notif_Extra_Constants;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the drawer callback and both HTTP result interfaces so it can hand itself to
 * controllers as their listener. onCreate stores that reference in iHttpAsyncTask and
 * iHttpAsyncTask_JSON.
 */
public class MainActivity extends AppCompatActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks,
		IHttpAsyncTask , IHttpAsyncTask_JSON {
	/**
	 * Found by id in onCreate. Navigation, back handling and sync call selectFragmentItem and
	 * SetPendingEnquiryIndicator on it, so it must be set before any of those run.
	 */
	public NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Action bar title. It starts as the activity title, onSectionAttached replaces it, and
	 * restoreActionBar draws it again in white.
	 */
	private CharSequence mTitle;
	/**
	 * Drawer position last opened, or 4 or 5 when the app is opened from a notification.
	 * onBackPressed branches on it; 0 means the dashboard, where back may offer to exit.
	 */
	private int currentDrawerSelected = 0;
	HierarchyController hierarchyController;
	/**
	 * Each fragment field holds the latest instance created for its drawer item. onBackPressed
	 * calls methods on dashBoard, quickEnquiry, newEnquiry and dse_performance, so the one it uses
	 * must have been created before back is pressed.
	 */
	DashBoardFragment dashBoard;
	QuickEnquiryFragment quickEnquiry;
	NewEnquiryFragment newEnquiry;
	FollowUpFragment followup;
	EditEnquiryFragment editEnquiryFragment;
	SupportFragment support;
	ChangePassword changepass;
	ProfileFragment profile;
	DSE_Performance dse_performance;
	PTBFragment ptb;
	IncentivesActivityFragment nmActivity;
	DownloadGuide downloadGuide;
	MastersController mastersController;
	/**
	 * The application object cast to gApps. It is the shared store for the context, the logged-in
	 * user and the controllers used across screens.
	 */
	public gApps aController;
	DBPActivityFragment mDBPActivityFragment;
	/**
	 * Shared instance. onCreate always sets it to the current activity; newInstance assigns it
	 * only while null.
	 */
	static MainActivity mActivity;
	/**
	 * After onCreate, both listener fields point to mActivity, which is this instance.
	 */
	public IHttpAsyncTask iHttpAsyncTask;
	public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
	LoginDBMethods loginDBMethods;
	/**
	 * Notification id read from the launching intent in setupNavigationDrawer. It is 0 when the
	 * extra is missing.
	 */
	private int cmp_cd =0;
	/**
	 * Holds the background registration task while it runs; onPostExecute sets it back to null.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	/**
	 * Returns the shared mActivity. A new one is built with the constructor only when none exists
	 * yet.
	 */
	public static MainActivity newInstance() {
		if (mActivity == null)
			mActivity = new MainActivity();
		return mActivity;
	}

	DailyDashBoardEntity[] entity = null;
	/**
	 * Gate for drawer navigation. While false, onNavigationDrawerItemSelected does nothing and
	 * ShowVersionMessage shows its update dialog. It starts true; CheckVersion sets it false on a
	 * forced upgrade and true on the optional-update path.
	 */
	boolean isAllowedAccess = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the steps below matters. aController must be set before SetGCM and the
		// controller constructors read its fields, and the drawer must be set up before
		// setupNavigationDrawer selects a fragment.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dash_board);
		this.aController =  (gApps) getApplication();
		// Makes this instance the shared reference. The three assignments below then
		// publish that reference as the app-wide context, the main activity and both listener
		// fields.
		mActivity =this;
		// SetGCM runs before the login record is read further down. Its already-registered branch
		// therefore writes gcm_reg into whatever loggedInUser the application object holds at that
		// point, and any exception there is only logged.
		SetGCM(this);
		aController.m_context=mActivity;
		iHttpAsyncTask = mActivity;
		iHttpAsyncTask_JSON=mActivity;
		aController.mainActivity=mActivity;

		// These first controllers receive aController as their context. GetMasters later replaces
		// both with new ones built from m_context.
		mastersController = new MastersController(aController, aController, iHttpAsyncTask_JSON);

		hierarchyController = new HierarchyController(aController, aController, iHttpAsyncTask_JSON);

		// The drawer fragment is declared in the layout, so it can be found once setContentView
		// has run.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout));

		// Built with the shared context before the static SelectLoginRecords call below; the
		// instance itself is not kept.
		new LoginDBMethods(aController.m_context);
		aController.loggedInUser =  LoginDBMethods.SelectLoginRecords();
		// Prints the display name of the loaded login record, when there is one.
		if (aController.loggedInUser != null)
			System.out.println("user data -- " + aController.loggedInUser.display_name);

		// Picks the first fragment from the launching intent and then schedules the hourly
		// AlarmReceiver broadcast.
		setupNavigationDrawer();
			// Create Alarm
		createAlarm();



		// Any exception in this block, such as a null loggedInUser or last_login_dt, falls to the
		// catch. The catch wipes the local tables and sends the user to login.
		try{
			// A last_login_dt holding the text "null" skips both branches. The user then stays on
			// this screen with no masters fetched and no token sent.
			if(!aController.loggedInUser.last_login_dt.equalsIgnoreCase("null")) {
				// Compares the stored date text with today formatted as dd-MMM-yyyy. Identical
				// strings mean the login is from today. Any other value, including one in a
				// different date format, takes the re-login branch.
				if (aController.loggedInUser.last_login_dt.compareTo(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")) == 0) {
					System.out.println("Date1 is equal to Date2");
					// Order matters here. GetMasters starts the master downloads, startservice
					// fills GCMConstants.REGID from Firebase when it is empty, and
					// sendNotificationdata then sends that token with the user.
					GetMasters();
					startservice();
					sendNotificationdata();
				} else {
					// Last login was on another day: drop the login and ask the user to sign in again
					DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Login");
					// The three flags clear the task, so pressing back cannot return to this
					// screen without a fresh login.
					Intent Notif_Intent = new Intent(aController.m_context, LoginActivity.class);
					Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Notif_Intent);
					// The push token is still fetched even though login is starting again.
					startservice();
				}
			}

			}
		catch (Exception e)
		{
			System.out.println("Robin cmp id "+ cmp_cd);
			// Failure path: drop every local table and restart at LoginActivity in a cleared task.
			deleteAppData();
			Intent Notif_Intent = new Intent(aController.m_context, LoginActivity.class);
			Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Notif_Intent);
		}
	}

	/**
	 * Uses request code 12345 with FLAG_UPDATE_CURRENT. Calling it again updates the same pending
	 * intent rather than adding a second one.
	 */
	public void scheduleAlarm()
	{
		// Construct an intent that will execute the MyAlarmReceiver
		Intent intent = new Intent(getApplicationContext(), MyAlarmReceiver.class);
		// Create a PendingIntent to be triggered when the alarm goes off
		final PendingIntent pIntent = PendingIntent.getBroadcast(this, 12345,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Setup periodic alarm every 30 seconds from this point onwards
		long firstMillis = System.currentTimeMillis(); // alarm is set right away
		AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device for each broadcast. 30*1000 gives a 30000 ms interval,
		// starting at firstMillis.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, firstMillis,30*1000, pIntent);
	}
	/**
	 * Asks for storage write permission with request code 1, the code onRequestPermissionsResult
	 * checks. Nothing is asked when the permission is already granted. It uses mActivity, not
	 * this.
	 */
	public void getPermissons(){
		if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mActivity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
	}

	/**
	 * Exports the database only when code 1 comes back granted. A denial, or any other request
	 * code, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		try {
			if(requestCode == 1)
			{
				// An empty grantResults array, which the platform delivers when the request is
				// cancelled, counts as a denial.
				if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					staticUtilsMethods.exportDB();
				}
				else
					return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Fetches a Firebase token only when GCMConstants.REGID is empty, so an id already read by
	 * SetGCM is kept. Every exception, including a null REGID in toString, is logged.
	 */
	private void startservice() {
		try {
			String  test = "";
			test = GCMConstants.REGID.toString();
			System.out.println(test);

			if(GCMConstants.REGID.equals("")) {
				FirebaseApp.initializeApp(this);
				// getToken returns null when no token has been generated yet; REGID then holds
				// null.
				String t = FirebaseInstanceId.getInstance().getToken();
				GCMConstants.REGID = t;
				System.out.println("robin DD --> "+ t);
			}
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("MainActivity-startservice() "+ staticUtilsMethods.getStackTrace(ex));
		}

	}

	/**
	 * Copies the current token onto the logged-in user and creates the shared
	 * NotificationController if none exists, then asks it to send. loggedInUser must be non-null.
	 */
	private void sendNotificationdata() {
		aController.loggedInUser.gcm_reg = GCMConstants.REGID;
		if(aController.notificationController == null)	{
			aController.notificationController = new NotificationController(aController.m_context, aController);
		}
		aController.notificationController.SendNotificationID();
	}


	/**
	 * Notification id 0, or no extra at all, shows the dashboard. Id 101 opens follow-ups and 102
	 * opens PTB. These set currentDrawerSelected to drawer positions 4 and 5 so back handling
	 * treats them like drawer choices. Any other id leaves the container unchanged.
	 */
	public void setupNavigationDrawer() {
		try{
			FragmentManager fragmentManager = getSupportFragmentManager();


			cmp_cd = getIntent().getIntExtra(Notif_Extra_Constants.Notification_id, 0);
			System.out.println("robin noti_id -->> " + cmp_cd);

			if (cmp_cd==0) {
				dashBoard =  DashBoardFragment.newInstance();
				fragmentManager.beginTransaction().replace(R.id.container, dashBoard).commit();
			}
			else if (cmp_cd == 101)
			{
				currentDrawerSelected = 4;
				followup = FollowUpFragment.newInstance();
				fragmentManager.beginTransaction().replace(R.id.container, followup).commit();
			}
			else if (cmp_cd == 102)
			{
				currentDrawerSelected = 5;
				ptb = PTBFragment.newInstance();
				fragmentManager.beginTransaction().replace(R.id.container, ptb).commit();
			}
		} catch(Exception e) {
			staticUtilsMethods.LogIt("COROBMainActivity-setupNavigationDrawer"+staticUtilsMethods.getStackTrace(e));
		}
	}


	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// Position numbers follow the drawer item order. The position is stored before any role
		// check, so opening a refused module still changes currentDrawerSelected and what back
		// does next.
		try {
			if(isAllowedAccess){
				FragmentManager fragmentManager = getSupportFragmentManager();
				this.currentDrawerSelected = position;
				if (position == 0) {
					dashBoard =  DashBoardFragment.newInstance();
					fragmentManager.beginTransaction().replace(R.id.container, dashBoard).commit();
				} else if (position == 1) {
					// Role gate: CheckIsUserDSE_Dealer passes role codes 8, 1, 11, 12 and 13.
					// Users outside these get a read-only message instead of the fragment.
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ", "Read Only", "This Module is only for Dealer users and DSE.");
					} else {
						quickEnquiry =  QuickEnquiryFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, quickEnquiry).commit();
					}
				} else if (position == 2) {
					// Edit mode and the controller's current entity are cleared before the role
					// check, so these resets happen even when access is refused. A fresh
					// NewEnquiryFragment is then created.
					ApplicationConstant.isEnquiryEditMode = false;
					if(aController.enquiryController!=null)
						aController.enquiryController.mEntity = null;
					if(newEnquiry!=null)
						newEnquiry=null;
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ", "Read Only", "This Module is only for Dealer and DSE Users.");
					} else {
						newEnquiry =  NewEnquiryFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, newEnquiry).commit();
					}
				} else if (position == 3) {
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ", "Read Only", "This Module is only for Dealer and DSE Users.");
					} else {
						editEnquiryFragment =  EditEnquiryFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, editEnquiryFragment).commit();
					}
				} else if (position == 4) {
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost", "Read Only", "This Module is only for Dealer and DSE Users.");
					} else {
						followup =  FollowUpFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, followup).commit();
					}

				}  else if (position == 5) {
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost", "Read Only", "This Module is only for Dealer and DSE Users.");
					} else {
						ptb =  PTBFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, ptb).commit();
					}
				}else if (position == 6) {
					if (!CheckIsUserDSE_Dealer()) {
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ", "Read Only", "This Module is only for Dealer and DSE Users.");
					} else {
						// Position 6 replaces no fragment. It zeroes the pending badge and asks
						// the enquiry controller, created on demand, to send pending enquiries.
						mNavigationDrawerFragment.SetPendingEnquiryIndicator(0);
						if (aController.enquiryController == null)
							aController.enquiryController = new EnquiryController(MainActivity.this, aController);
						aController.enquiryController.SendPendingEnquiries1();
					}
				} else if (position == 7) {
					support =  SupportFragment.newInstance();
					fragmentManager.beginTransaction().replace(R.id.container, support).commit();
				}else if (position == 8) {
					// Only role code 8 may open the profile.
					if(aController.loggedInUser.role_cd != 8){
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ","Read Only","This Module is only for DSE Users.");
					}else{
						profile =  ProfileFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, profile).commit();
					}
				}
				else if (position == 9) {
					// Inverse gate: users who pass CheckIsUserDSE_Dealer are refused. Everyone
					// else gets the DBP fragment, followed by DBPActivity in a cleared task with a
					// fade transition.
					if (CheckIsUserDSE_Dealer()) {

						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ", "Unauthorized Access", "You are not authorized to view this module");
					} else {
						mDBPActivityFragment = DBPActivityFragment.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, mDBPActivityFragment).commit();

						Intent mIntent = new Intent(aController.m_context, DBPActivity.class);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mIntent);
						overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
					}
				} else if (position == 10) {
					// Only roles 8 and 1 may open this, a narrower set than CheckIsUserDSE_Dealer
					// allows.
					if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1){
						dse_performance =  DSE_Performance.newInstance();
						fragmentManager.beginTransaction().replace(R.id.container, dse_performance).commit();
					}else{
						staticUtilsMethods.showMsg(MainActivity.this, "DealerDost: ","Read Only","This Module is only for Dealer and DSE Users.");
					}
				}else if (position == 11) {
					downloadGuide =  DownloadGuide.newInstance();
					fragmentManager.beginTransaction().replace(R.id.container, downloadGuide).commit();
				}else if (position == 12) {
					changepass =  ChangePassword.newInstance();
					fragmentManager.beginTransaction().replace(R.id.container, changepass).commit();
				} else if (position == 13) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("DealerDost: Exit");
					builder.setMessage("Exit Application?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Exit sets the shared TriggeredClosed flag and restarts at
							// SplashScreen in a cleared task.
							ApplicationConstant.TriggeredClosed = true;
							Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				} else if (position == 14) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("DealerDost: Logout");
					builder.setMessage("Logout Application?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Logout drops all local tables before showing login in a cleared
							// task.
							deleteAppData();
							Intent Notif_Intent = new Intent(aController.m_context, LoginActivity.class);
							Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							Notif_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(Notif_Intent);
						}
					});
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
				else
					ShowVersionMessage();
			}
		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-onNavigationDrawerItemSelected() "+ staticUtilsMethods.getStackTrace(e));
		}
	}
	public void deleteAppData(){
		try{
			// The dashboard graph data and view are reset only when a dashboard controller exists.
			// The view is reset only when dashBoard has been created.
			if (aController.dashboardController != null)
			{
				aController.dashboardController.ResetGraphEntity();

				if (dashBoard != null)
					dashBoard.setdbView();
			}
			// Each table is dropped by name through the shared DatabaseHelper. All drops share one
			// try, so a failure on one skips the rest.
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Login");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Enquiry");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_District");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_DashBoard");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Statistics");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_MonthlyDashBoard");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Notification");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Tehsil");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_Enquiry_MUL");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_QuickEnquiry");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_TractorList");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_EnquiryCategoryLogic");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_ActivityList");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Version");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Crops");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Designation");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_State");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Category");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Model");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_Competitor");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_LostReason");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_EnquirySource");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_ProductApplicationList");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("T_FollowupList");
			DatabaseHelper.getDatabaseHelperInstance(aController.m_context).DropTables("M_DivisionList");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onSectionAttached(int number) {
		try
		{
			// Maps section numbers 1 to 12 to title resources; numbers 9 to 12 use
			// title_section12, 18, 19 and 21. An unknown number keeps the previous mTitle but
			// still redraws it.
			switch (number) {
				case 1:
					mTitle = "DealerDost "+ getString(R.string.title_section1);
					break;
				case 2:
					mTitle = "DealerDost "+ getString(R.string.title_section2);
					break;
				case 3:
					mTitle = "DealerDost "+ getString(R.string.title_section3);
					break;
				case 4:
					mTitle = "DealerDost "+ getString(R.string.title_section4);
					break;
				case 5:
					mTitle = "DealerDost "+ getString(R.string.title_section5);
					break;
				case 6:
					mTitle = "DealerDost "+ getString(R.string.title_section6);
					break;
				case 7:
					mTitle = "DealerDost "+ getString(R.string.title_section7);
					break;
				case 8:
					mTitle = "DealerDost "+ getString(R.string.title_section8);
					break;
				case 9:
					mTitle = "DealerDost "+ getString(R.string.title_section12);
					break;
				case 10:
					mTitle = "DealerDost "+ getString(R.string.title_section18);
					break;
				case 11:
					mTitle = "DealerDost "+ getString(R.string.title_section19);
					break;
				case 12:
					mTitle = "DealerDost "+ getString(R.string.title_section21);
					break;
			}

			ActionBar actionBar =getSupportActionBar();
			// Colours the whole title white. A null action bar throws here, and the exception is
			// only logged.
			Spannable text = new SpannableString(mTitle);
			text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(text);

		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-onSectionAttached() "+ staticUtilsMethods.getStackTrace(e));
		}
	}


	public void restoreActionBar() {
		try{
			ActionBar actionBar =getSupportActionBar();
			// Standard navigation mode and a visible title are restored before mTitle is redrawn
			// in white.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionBar.setDisplayShowTitleEnabled(true);
			Spannable text = new SpannableString(mTitle);
			text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(text);
		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-restoreActionBar() "+ staticUtilsMethods.getStackTrace(e));
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)  {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		try {
			// Reset to access enquiry listview from anywhere.
			if (dashBoard != null) {
				dashBoard.tv_hierarchy.setClickable(true);
				dashBoard.iv_hierarchy.setClickable(true);
			}

			// On the dashboard, BackButtonPress decides whether back is at the top level, and only
			// then is the exit dialog shown.
			if (currentDrawerSelected == 0) {
				if (dashBoard.BackButtonPress()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("DealerDost: Exit");
					builder.setMessage("Exit Application?");
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ApplicationConstant.TriggeredClosed = true;
							Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
					builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
			} else {
				// For quick and new enquiry, the form is cleared before returning to drawer item 0
				// with the first section title.
				if (currentDrawerSelected == 1) {
					quickEnquiry.ResetForm();
					mNavigationDrawerFragment.selectFragmentItem(0);
					onSectionAttached(1);
				}
				if (currentDrawerSelected == 2) {
					newEnquiry.ClearForm();
					mNavigationDrawerFragment.selectFragmentItem(0);
					onSectionAttached(1);
				}
				if (currentDrawerSelected == 10) {
					// Reload the logged-in user; with a single stored record, go back to that dealer's dashboard
					aController.loggedInUser1 = LoginDBMethods.SelectLoginRecords();
					// When backpress returns false and exactly one login record is stored, that
					// user is reloaded and the dealer header and role dashboard are drawn again.
					// Otherwise back returns to the dashboard.
					if(!dse_performance.backpress())
					{
						if(LoginDBMethods.CheckRecordCount() == 1)
						{
							aController.loggedInUser = LoginDBMethods.SelectLoginRecords();
							dse_performance.dashBoardHeader.setText("Dealer- "+aController.loggedInUser.DEALERSHIP_NAME);
							dse_performance.DashboardManagerAsPerRoles(aController.loggedInUser.role_cd);
						}
						else
						{
							mNavigationDrawerFragment.selectFragmentItem(0);
							onSectionAttached(1);
						}
					}else
					{
						mNavigationDrawerFragment.selectFragmentItem(0);
						onSectionAttached(1);
					}
				}
				else{
					mNavigationDrawerFragment.selectFragmentItem(0);
					onSectionAttached(1);
				}
			}
			// The database is exported after every back press unless an earlier step threw.
			staticUtilsMethods.exportDB();

		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-onBackPressed() " + staticUtilsMethods.getStackTrace(e));
		}
	}

	public void createAlarm() {
		try {
			// Example: opened at 14:30, the start time is today's 00:00, which is already past.
			// AlarmManager then sends the first broadcast promptly and repeats about every 3600000
			// ms (60*60*1000). RTC does not wake the device.
			AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

			// Hourly alarm, starting from 12:00AM today
		    final Calendar calendar = Calendar.getInstance();
		    calendar.set(Calendar.HOUR_OF_DAY, 0);
		    calendar.set(Calendar.MINUTE, 0);
		    calendar.set(Calendar.SECOND, 0);
			// Request code 123 with FLAG_UPDATE_CURRENT updates the same pending intent each time
			// onCreate runs, instead of creating a new one.
			alarm.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 60*60*1000, PendingIntent.getBroadcast(this, 123, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
		} catch (Exception e) {
			staticUtilsMethods.LogIt(" MainActivity Create Alaram ---> " + staticUtilsMethods.getStackTrace(e));
			Toast.makeText(getApplicationContext(), " MainActivity Create Alaram ---> " + e, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void APIResult(Object result, int requestCode) {
		// Routes results from the IHttpAsyncTask path by request code: 28 monthly graph, 5 enquiry
		// list, 15 category logic, 22 notification result, 16 pending-sync save, 26 incentives. Other codes are ignored,
		// and a null controller throws and is only logged.
		try{
			if(requestCode == 28){
				aController.dashboardController.parseDashboardGraphForMonth(result,requestCode);
			}else if(requestCode==5){
				aController.enquiryListController.parseEnquiryList(result,requestCode);
			}else if(requestCode == 15){
				mastersController.parseEnquiryCategoryLogic(result, requestCode);
			}else if(requestCode == 22){
				aController.notificationController.parseNotificatioResult(result, requestCode);
			}else if(requestCode == 16){
				aController.enquiryController.parsePendingSaveEnquiry(result, requestCode);
			}
			else if (requestCode == 26) {
				aController.mIncentivesController.parsegetIncentivesDetails(result,requestCode);
			}
		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-APIResult() "+ staticUtilsMethods.getStackTrace(e));
		}
	}

	private void GetMasters(){
		try{
			// Rebuilds the masters controller with m_context and calls each master fetch in turn.
			// Its listener is iHttpAsyncTask_JSON, so results arrive in APIResult_JSON under codes
			// such as 101 to 106, 123, 126, 128 to 130, 156, 163 and 166.
			mastersController = new MastersController(aController.m_context, aController, iHttpAsyncTask_JSON);
			mastersController.GetSmallMasters();
			mastersController.SetActivityListMaster();
			mastersController.SetDigiMarListMaster();
			mastersController.SetDSEMaster();
			mastersController.SetDealerMaster(0);
			mastersController.SetJDUserMaster();
			mastersController.GetEnquiryCategoryLogic();
			mastersController.GetVersionMasters();
			mastersController.GetApplication();
			mastersController.GetCompiProd();
			mastersController.GetCoGenrator();
			mastersController.GetProdCat();
			mastersController.GetBranchName();
			mastersController.GetSubVariant();

			// The hierarchy controller is rebuilt last with the same listener. Its result comes
			// back under code 138.
			hierarchyController = new HierarchyController(aController.m_context, aController, iHttpAsyncTask_JSON);
			hierarchyController.SetHierarchy();

		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-GetMasters() "+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public void RefreshNewEnquiryFragment() {
		// Selects drawer position 2, the new-enquiry item.
		mNavigationDrawerFragment.selectFragmentItem(2);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	public void SetEnquirySync(ArrayList<EnquiryEntity> syncingEnquiries){
		try{
			// Hands the list to the enquiry controller and shows its size on the pending badge; an
			// empty list shows 0. A null list or controller throws and is only logged.
			aController.enquiryController.SetPendingEnquiries(syncingEnquiries);
			mNavigationDrawerFragment.SetPendingEnquiryIndicator(syncingEnquiries.size());
		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-SetEnquirySync() "+ staticUtilsMethods.getStackTrace(e));
		}

	}
	public void CheckVersion(){
		try{
			// Runs only when the version entity and both version strings exist. A build version
			// equal to current_version, ignoring case, does nothing.
			if(aController.mVersionEntity!=null && aController.mVersionEntity.current_version!=null && aController.mVersionEntity.allowed_version!=null)
				if(!staticUtilsMethods.getBuildVersion(this).equalsIgnoreCase(aController.mVersionEntity.current_version)){
					// A forced upgrade blocks access and shows ShowVersionMessage's dialog. An
					// optional upgrade keeps access open and offers the update.
					if(aController.mVersionEntity.force_upgrade){
						isAllowedAccess = false;
						ShowVersionMessage();
					}
					else{
						isAllowedAccess = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("DealerDost: New Update");
						builder.setMessage("New Version " + aController.mVersionEntity.current_version + " is available. \nUpdate Application?");

						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
								ApplicationConstant.TriggeredClosed = true;
								// Yes finishes this screen and opens the URL held in
								// ApplicationConstant.playStoreUrl with ACTION_VIEW.
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApplicationConstant.playStoreUrl));
								startActivity(intent);

							}
						});
						builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// No sets TriggeredClosed and restarts at SplashScreen in a
								// cleared task.
								ApplicationConstant.TriggeredClosed = true;
								Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						});
						builder.show();
					}
				}
		}catch(Exception e){
			staticUtilsMethods.LogIt("MainActivity-CheckVersion() "+ staticUtilsMethods.getStackTrace(e));
		}
	}
	public boolean ShowVersionMessage(){
		// Returns true and shows nothing while access is allowed. Otherwise it shows the update
		// dialog, whose buttons act like CheckVersion's, and returns false.
		if(!isAllowedAccess){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("DealerDost: Version Warning!");
			builder.setMessage("New Version " + aController.mVersionEntity.current_version + " is available. \nUpdate Application?");

			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
					ApplicationConstant.TriggeredClosed = true;
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApplicationConstant.playStoreUrl));
					startActivity(intent);
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					ApplicationConstant.TriggeredClosed = true;
					Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			});

			builder.show();
			return false;
		}else return true;
	}
	public void ShowErrorEnquiryList(ArrayList<EnquiryEntity> errorEnquiries){
		// A null list shows no dialog. An empty list shows the dialog with the no-data text in
		// place of the list.
		if(errorEnquiries!=null)
			try{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				LayoutInflater inflater = getLayoutInflater();
				View layoutView = inflater.inflate(R.layout.lay_alert_error_enq_list, null);
				builder.setView(layoutView);
				final ListView lstEnquiryCategoryWise = (ListView) layoutView.findViewById(R.id.lstEnquiryCategoryWise);
				TextView txtNoData = (TextView) layoutView.findViewById(R.id.txtNoData);
				staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
				if(errorEnquiries.size()>0){
					lstEnquiryCategoryWise.setVisibility(View.VISIBLE);
					txtNoData.setVisibility(View.GONE);
					EnquiryListErrorAdapter adapter = new EnquiryListErrorAdapter(aController.m_context, R.layout.enquiry_list_error_rows, errorEnquiries);
					lstEnquiryCategoryWise.setAdapter(adapter);
				}else{
					lstEnquiryCategoryWise.setVisibility(View.GONE);
					txtNoData.setVisibility(View.VISIBLE);
				}
				final AlertDialog alertDialog = builder.create();
				// setButton and setButton2 are the older positive and negative setters. OK only
				// closes the dialog.
				alertDialog.setButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{

						alertDialog.dismiss();
					}
				});
				alertDialog.setButton2("Clear log", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Clear log creates the enquiry controller if needed, clears the error
						// log, then closes the dialog.
						if(aController.enquiryController==null)
							aController.enquiryController = new EnquiryController(MainActivity.this, aController);
						aController.enquiryController.ClearErrorLog();alertDialog.dismiss();
					}
				});
				alertDialog.setTitle("Failed enquiry details");
				alertDialog.show();
			}catch(Exception e){
				staticUtilsMethods.LogIt("MainActivity-ShowErrorEnquiryList() "+ staticUtilsMethods.getStackTrace(e));
			}
	}
	private void SetGCM(final Context context){
		try{
			// checkDevice and checkManifest throw when GCM is unsupported or misdeclared. The
			// exception is caught below and logged.
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			// An empty stored id starts a new registration. An id already marked as registered on
			// the server is sent through the notification controller. Otherwise a background task
			// sets the registered flag.
			GCMConstants.REGID =GCMRegistrar.getRegistrationId(context);
			if(GCMConstants.REGID.equals(""))
				GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
			else{
				if(GCMRegistrar.isRegisteredOnServer(context)){
					staticUtilsMethods.LogIt("Already registered with GCM Server");
					aController.loggedInUser.gcm_reg = GCMConstants.REGID;
					if(aController.notificationController==null)
						aController.notificationController = new NotificationController(aController.m_context, aController);
					aController.notificationController.SendNotificationID();
				}else{
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							// The loop logs the attempt number and sets the registered flag on
							// each of its five passes.
							for (int i = 1; i <= 5; i++) {
								staticUtilsMethods.LogIt("Attempt #" + i + " to register");
								GCMRegistrar.setRegisteredOnServer(context, true);
							}
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							mRegisterTask = null;
						}

					};
					// Runs doInBackground off the main thread; onPostExecute then sets
					// mRegisterTask back to null.
					mRegisterTask.execute(null, null, null);
				}}
		}catch(Exception ex){
			staticUtilsMethods.LogIt("SplashScreen-SetGCM() "+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	private boolean CheckIsUserDSE_Dealer(){
		// True for role codes 8, 1, 11, 12 and 13. A null loggedInUser throws.
		return( aController.loggedInUser.role_cd== 8 || aController.loggedInUser.role_cd== 1 ||
				aController.loggedInUser.role_cd== 11 ||   aController.loggedInUser.role_cd== 12
				||   aController.loggedInUser.role_cd== 13);
	}

	// Routes each JSON API response to the controller that handles its request code
	public void APIResult_JSON(Object result, int requestCode) {
		// The codes are checked in order and the first match wins; unmatched codes are ignored.
		// Unlike APIResult there is no try here, so a null controller on aController throws to the
		// caller.
		if(requestCode == 101)
			mastersController.parseSmallMasters(result,requestCode);
		else if(requestCode == 102)
			mastersController.parseActivityMasters(result,requestCode);
		else if(requestCode == 103)
			mastersController.parseDSEMasters(result,requestCode);
		else if(requestCode == 104)
			mastersController.parseDealerMasters(result,requestCode);
		else if(requestCode == 105)
			mastersController.parseEnquiryCategoryLogic(result, requestCode);
		else if(requestCode == 106)
			mastersController.parseVersionMasters(result, requestCode);
		else if(requestCode == 107)
			aController.dashboardController.parseDashboardGraph(result, requestCode);
		else if(requestCode == 108)
			aController.dashboardController.parseStatistics(result, requestCode);
		else if(requestCode == 109)
			mastersController.parseDistrictMasters(result, requestCode);
		else if(requestCode == 110)
			mastersController.parseTehsilMasters(result, requestCode);
		else if(requestCode==157)
			mastersController.parseVillageMasters(result,requestCode);
		else if(requestCode==158)
			mastersController.parseDSEbyVillageMasters(result,requestCode);
		else if(requestCode == 111)
			aController.dashboardController.parseDashboardGraphClickedData(result, requestCode);
		else if(requestCode == 110)
			mastersController.parseTehsilMasters(result, requestCode);
		else if(requestCode==157)
			mastersController.parseVillageMasters(result,requestCode);
		else if (requestCode ==112)
			aController.folloUpController.parseFollowUp(result,requestCode);
		else if(requestCode==165)
			aController.folloUpController.parsePTB(result,requestCode);
		else if(requestCode== 113)
			aController.folloUpController.resultSaveFollowUpTrail(result,requestCode);
		else if(requestCode== 114)
			aController.folloUpController.parseGetFollowUpTrail(result,requestCode);
		else if(requestCode == 115)
			aController.enquiryController.parseGetCustomerDetail(result, requestCode);
		else if(requestCode == 116)
			aController.enquiryController.parseSaveEnquiry1(result,requestCode);

		else if(requestCode==118)
			aController.enquiryListController.parseEnquiryList1(result,requestCode);
		else if(requestCode == 119)
			aController.enquiryController.parseEnquiryDetail(result, requestCode);
		else if(requestCode==120)
			aController.enquiryController.parsePendingSaveEnquiry1(result, requestCode);
		else if(requestCode == 121)
			aController.enquiryController.parseGetTractorDetail(result, requestCode);
		else if (requestCode ==122)
			aController.profileController.parseProfileDetails1(result,requestCode);
		else if (requestCode== 123)
			mastersController.parseJDUserMasters1(result, requestCode);
		else if(requestCode==124)
			aController.dashboardController.parseEnquiryListCategoryWise1(result, requestCode);
		else if(requestCode==125)
			aController.activitycontroller.parseActivityData(result,requestCode);
		else if(requestCode == 126)
			mastersController.parseDidiMarMasters(result,requestCode);
		else if (requestCode ==127)
			aController.change_password_controller.parseNewPassword(result,requestCode);
		else if (requestCode==128)
			mastersController.parseAppliocation(result,requestCode);
		else if (requestCode ==130)
			mastersController.parseCompiProd(result,requestCode);
		else if (requestCode ==129)
			mastersController.parseCoGenerator(result,requestCode);
		else if (requestCode ==156)
			mastersController.parseProdCat(result,requestCode);
		else if (requestCode ==166)
			mastersController.parseSubVariant(result,requestCode);
		else if (requestCode ==163)
			mastersController.parseBranchName(result,requestCode);

		else if (requestCode == 131)
			aController.enquiryController.parsSerialNo(result,requestCode);
		else if (requestCode==132)
			aController.enquiryController.parsSerialNo(result,requestCode);

		else if (requestCode ==133)
			aController.activitycontroller.parseDashData(result,requestCode);
		else if (requestCode ==134)
			aController.activitycontroller.parseDashDataDetail(result,requestCode);
		else if(requestCode==135)
			aController.enquiryListController.parseEnquiryList1(result,requestCode);
		else if (requestCode ==136)
			aController.activitycontroller.parseDashDataDeliverdLost(result,requestCode);
		else if(requestCode == 137)
			aController.dashboardController.parseStatistics(result,requestCode);

		else if (requestCode ==139)
			aController.activitycontroller.parseLeadersipDashboardFirst(result,requestCode);
		else if (requestCode ==140)
			aController.activitycontroller.parseLeadershipDashboardDse(result,requestCode);
		else if (requestCode ==141)
			aController.activitycontroller.parseLeadershipDashboardExtra(result,requestCode);


		else if (requestCode ==147)
			aController.activitycontroller.parseLeadershipDashboardExtra2(result,requestCode);

		else if (requestCode ==148)
			aController.activitycontroller.parseLeadershipDashboardExtra3(result,requestCode);

		else if(requestCode == 138 ){
			// Goes to the hierarchyController field that GetMasters replaced, the same instance
			// that made the request.
			hierarchyController.parseHierarchy(result, requestCode);
		}
		else if (requestCode ==142)
			aController.activitycontroller.parseLeadershipDashbGnrlStat(result,requestCode);
		else if (requestCode ==143)
			aController.activitycontroller.parseLeadershipDashbLostRsn(result,requestCode);
		else if (requestCode ==144)
			aController.activitycontroller.parseLeadershipDashbLostCompt(result,requestCode);
		else if (requestCode ==145)
			aController.activitycontroller.parseLeadershipDashbrdDlvryBySrc(result,requestCode);

		else if (requestCode ==146)
			aController.activitycontroller.parseLeadershipDashbMostPopModels(result,requestCode);


		else if(requestCode==149)
			aController.activitycontroller.parseDashParticipation(result,requestCode);
		else if(requestCode == 150)
			aController.activitycontroller.parseDashReSaleContri(result,requestCode);

		else if(requestCode == 151)
			aController.activitycontroller.parseReptCustContri(result,requestCode);
		else if(requestCode == 152)
			aController.activitycontroller.parseReptCustDistri(result,requestCode);
		else if(requestCode == 153)
			aController.activitycontroller.parseEnqBySrc(result,requestCode);
		else if(requestCode == 154)
			aController.activitycontroller.parseEnqActivityWise(result,requestCode);
		else if(requestCode == 155)
			aController.activitycontroller.parseDigitalEnquiry(result,requestCode);
		else if(requestCode == 162)
			aController.activitycontroller.parsePScnt(result,requestCode);
		else if(requestCode == 164)
			mastersController.parseGET_BranchState(result,requestCode);


	}

	/**
	 * Results that carry their request object are accepted and ignored.
	 */
	@Override
	public void APIResultWithObject_JSON(Object result, int requestCode,
										 Object requestObject) {

	}
}
