/*
 * Hosts the demonstrator screen. On creation it registers for push messages, publishes itself into
 * the shared gApps application object and wires the navigation drawer, whose selections swap the
 * dashboard or daily-activity fragment into the container or ask to exit. Results of asynchronous
 * HTTP calls come back through APIResult and are routed by task id to controllers held by gApps.
 * CheckVersion compares the build version with the version entity stored on gApps; a forced
 * upgrade clears isAllowedAccess, so every later drawer selection only shows the upgrade prompt.
 * Exiting never finishes this activity directly: it sets ApplicationConstant.TriggeredClosed and
 * restarts SplashScreen in a cleared task.
 */
package com.lorvatix.ems;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.gcm.GCMRegistrar;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.controllers.NotificationController;
import com.lorvatix.dealerdost.GCMConstants;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryEntity;
import com.lorvatix.soapApi.IHttpAsyncTask;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class MainActivity_Demonstrator extends AppCompatActivity
		implements
		NavDrawerFragment_Demonstrator.NavDrawerCallbacks,IHttpAsyncTask{

	/**
	 * Index of the last drawer item accepted while access was allowed; onBackPressed treats 0 as
	 * the dashboard and prompts to exit only there.
	 */
	private int currentDrawerSelected = 0;

    /**
     * Shared by newInstance and onCreate; each onCreate puts itself here, so gApps and
     * iHttpAsyncTask receive the live instance, also after a recreate.
     */
    private static MainActivity_Demonstrator mActivity;
    public gApps aController;
    public IHttpAsyncTask iHttpAsyncTask;
    public NavDrawerFragment_Demonstrator mNavigationDrawerFragment;
    private CharSequence mTitle;
    
    MastersController mastersController;
    
    DashBoardDemonFragment dashBoard;
    DailyActivityFragment dailyActivity;
    
    AsyncTask<Void, Void, Void> mRegisterTask;
    
    /**
     * Cleared by CheckVersion on a forced upgrade; while false, drawer selections are not recorded
     * and only show the upgrade prompt.
     */
    boolean isAllowedAccess = true;

	public MainActivity_Demonstrator() {

	}

	/**
	 * Returns the static instance and creates one with the plain constructor if none is set; an
	 * instance made here has not gone through onCreate.
	 */
	public static MainActivity_Demonstrator newInstance() {
		if (mActivity == null)
            mActivity = new MainActivity_Demonstrator();
		return mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dash_board_demon);

		aController = (gApps) getApplication();
        mActivity = this;

        // SetGCM runs before m_context is assigned below, so a NotificationController it creates
        // receives the m_context value gApps held before this call.
        SetGCM(this);

        aController.m_context = mActivity;
        iHttpAsyncTask = mActivity;
        aController.mainActivity_Demon = mActivity;

        // The drawer fragment is declared in the layout, so it can be found only after
        // setContentView has run; setUp then attaches it to the DrawerLayout.
        mNavigationDrawerFragment = (NavDrawerFragment_Demonstrator) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
       
        GetMasters();
        
        staticUtilsMethods.exportDB();
	}
	
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		try {
			// When a forced upgrade has blocked access, the selection is neither recorded nor
			// acted on, and only the version dialog appears.
			if (isAllowedAccess) {
				currentDrawerSelected = position;
				FragmentManager fragmentManager = getSupportFragmentManager();
				// Each fragment selection builds a new fragment that replaces the one in the
				// container. Position 2 only opens the exit dialog and leaves the current
				// fragment, yet currentDrawerSelected still becomes 2, so a later back press
				// returns to the dashboard instead of prompting.
				if (position == 0) {
					dashBoard = DashBoardDemonFragment.newInstance();
					fragmentManager
							.beginTransaction()
							.replace(
									com.google.android.material.R.id.container, dashBoard).commit();;
				} else if (position == 1) {
                    dailyActivity = DailyActivityFragment.newInstance();
					fragmentManager
							.beginTransaction()
							.replace(
									com.google.android.material.R.id.container, dailyActivity).commit();
				} else if (position == 2) {
					 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	 	        	 alertDialog.setTitle("DealerDost: Exit");
	 	        	 alertDialog.setMessage("Exit Application?");	
	 	        	 alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 	        	        public void onClick(DialogInterface dialog,int which) {
	 	        	        	// The flag is set before SplashScreen is restarted, and the three
	 	        	        	// intent flags clear the existing task so this activity does not
	 	        	        	// remain beneath it.
	 	        	        	ApplicationConstant.TriggeredClosed = true;
	 	        	        	Intent i = new Intent(getApplicationContext(),
	 									SplashScreen.class);
	 	        	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	        	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	 	        	        	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 							startActivity(i);
	 	        	        
	 	        	        }
	 	        	    });			
	 	            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
	 	        	      public void onClick(DialogInterface dialog, int which) {
	 	        	         dialog.dismiss();
	 	        	      }
	 	        	   });	
	 	         alertDialog.show();
				}

			} else
				ShowVersionMessage();
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("MainActivity-onNavigationDrawerItemSelected() "
							+ staticUtilsMethods.getStackTrace(e));
		}

	}
	
	/**
	 * Sets mTitle from the section number reported by an attached fragment: 1 and 2 map to two
	 * string resources, and any other number keeps the previous title but still re-applies it in
	 * white.
	 */
	public void onSectionAttached(int number) {
		try {
			switch (number) {
			case 1:
				mTitle = "DealerDost "
						+ getString(R.string.title_section1);
				break;
			case 2:
				mTitle = "DealerDost "
						+ getString(R.string.title_section11);
				break;
			}

			ActionBar actionBar = getSupportActionBar();
			CharSequence title = mTitle;
			// Wrapping the title in a span colours the whole text, from index 0 to its length,
			// white whatever the action bar theme is.
			Spannable span = new SpannableString(title);
			ForegroundColorSpan setsp = new ForegroundColorSpan(Color.WHITE);
			span.setSpan(setsp, 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			actionBar.setTitle(span);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-onSectionAttached() "+staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Re-applies mTitle in white with standard navigation; onCreateOptionsMenu calls it while the
	 * drawer is closed.
	 */
	public void restoreActionBar() {
		try {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionBar.setDisplayShowTitleEnabled(true);
			 
			Spannable span = new SpannableString(mTitle);
			ForegroundColorSpan setsp = new ForegroundColorSpan(Color.WHITE);
			span.setSpan(setsp, 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(span);
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-restoreActionBar() "+staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is closed, the title is restored and true is returned without inflating
		// any items; while it is open, the default handling runs.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		try {
			// On the dashboard, back asks to exit. Elsewhere it selects drawer item 0 and sets the
			// dashboard title instead of leaving the activity.
			if(currentDrawerSelected == 0){
			 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
         	 alertDialog.setTitle("DealerDost: Exit");
         	 alertDialog.setMessage("Exit Application?");	
         	 alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
         	        public void onClick(DialogInterface dialog,int which) {
         	        	ApplicationConstant.TriggeredClosed = true;
         		        Intent i = new Intent(getApplicationContext(),
									SplashScreen.class);
         	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
         	        	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
         	        
         	        }
         	    });			
             alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
         	      public void onClick(DialogInterface dialog, int which) {
         	         dialog.dismiss();
         	      }
         	   });	
         alertDialog.show();
			}else{
				mNavigationDrawerFragment.selectFragmentItem(0);
				onSectionAttached(1);
			}

		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-onBackPressed() "+staticUtilsMethods.getStackTrace(e));
		}

	
	}

	@Override
	public void APIResult(Object result, int task_id) {
		try {
			// Dispatches by task id: 19 goes to the masters controller, and 24 and 25 go to the
			// two daily-activity parsers. Other ids are ignored, and a parser exception is logged
			// rather than thrown.
			if (task_id == 19)	{		
					mastersController.parseVersionMasters(result, task_id);
			}else if (task_id == 24) {
				aController.dailyActivityController.parseDailyActivityDetails(result, task_id);
			}else if (task_id == 25) {
				aController.dailyActivityController.parseDailyActualResult(result, task_id);
			}

			
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-APIResult() "+staticUtilsMethods.getStackTrace(e));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Hands the pending enquiries to the enquiry controller, then shows their count on the drawer;
	 * a null list reaches the catch only after the controller call has run.
	 */
	public void SetEnquirySync(ArrayList<EnquiryEntity> pendingEnquiries){
		try {
			aController.enquiryController.SetPendingEnquiries(pendingEnquiries);
			mNavigationDrawerFragment.SetPendingEnquiryIndicator(pendingEnquiries.size());
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-SetEnquirySync() "+staticUtilsMethods.getStackTrace(e));

		}
	}
	
	public void CheckVersion(){
		try {
			// A prompt appears only when a version entity with both version strings exists and the
			// build version differs from current_version, ignoring case. For example, build 1.2
			// against current 1.3 prompts, while 1.3 against 1.3 does nothing.
			if(aController.mVersionEntity != null && aController.mVersionEntity.current_version != null &&
					aController.mVersionEntity.allowed_version != null && 
					!staticUtilsMethods.getBuildVersion(MainActivity_Demonstrator.this).equalsIgnoreCase(aController.mVersionEntity.current_version)
					){	
				// A forced upgrade blocks access and shows the blocking dialog; otherwise access
				// stays open and the user may dismiss the optional update prompt.
				if(aController.mVersionEntity.force_upgrade){
					isAllowedAccess =   false;
					ShowVersionMessage();
				}else{
					isAllowedAccess =   true;
					 final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity_Demonstrator.this);
		        	 alertDialog.setTitle("DealerDost: New Update");
		        	 alertDialog.setMessage("New Version "+aController.mVersionEntity.current_version+" is available. \nUpdate Application?");	
		        	 alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		        	        public void onClick(DialogInterface dialog,int which) {
		        	        	// Opens the store link from ApplicationConstant with a generic
		        	        	// view intent, leaving the choice of handling app to the system.
		        	        	Intent viewIntent = 								new Intent("android.intent.action.VIEW",Uri.parse(ApplicationConstant.playStoreUrl));
		        	            startActivity(viewIntent); 
		        	        }
		        	    });			
		            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		        	      public void onClick(DialogInterface dialog, int which) {
		        	         dialog.dismiss();
		        	      }
		        	   });	
		            alertDialog.show();
				}
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("MainActivity-CheckVersion() "+staticUtilsMethods.getStackTrace(e));
		}
	}
	
	/**
	 * Returns true when access is allowed. Otherwise it shows a dialog whose two answers both set
	 * TriggeredClosed, where Yes opens the store link and No restarts SplashScreen in a cleared
	 * task, and returns false.
	 */
	public boolean ShowVersionMessage(){
		if(!isAllowedAccess){
			 AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity_Demonstrator.this);
           	 alertDialog.setTitle("DealerDost: Version Warning!");
           	 alertDialog.setMessage("New version is available.\n\nUpgrade Application?");	
           	 alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
           	        public void onClick(DialogInterface dialog,int which) {
           	        	ApplicationConstant.TriggeredClosed = true;
           			Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(ApplicationConstant.playStoreUrl));
           			startActivity(viewIntent); 
           	        }
           	    });			
            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
           	      public void onClick(DialogInterface dialog, int which) {
           	    	ApplicationConstant.TriggeredClosed = true;
           		        Intent i = new Intent(getApplicationContext(),
									SplashScreen.class);
           	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           	        	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
           	        	 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
           	      }
           	   });	
           alertDialog.show();
			return false;
		}else
			return true;	
	}
	/**
	 * Checks device and manifest support and stores the current registration id in
	 * GCMConstants.REGID. An empty id leads to a registration request, an id already marked on the
	 * server is sent through the notification controller, and any other id is marked as registered
	 * on a background task.
	 */
	private void SetGCM(final Context context) {
		 try {
				GCMRegistrar.checkDevice(context);
				GCMRegistrar.checkManifest(context);
				final String regId = GCMRegistrar.getRegistrationId(context);
				GCMConstants.REGID = regId;

				if (regId.equals("")) {
					GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
				} else {
					if (GCMRegistrar.isRegisteredOnServer(context)) {
						staticUtilsMethods.LogIt("Already registered with GCM Server");
						aController.loggedInUser.gcm_reg = regId;
						// The notification controller is created on first need and kept on gApps,
						// so later calls reuse the same one.
						if (aController.notificationController == null)
							aController.notificationController = new NotificationController(aController.m_context ,aController);
						aController.notificationController.SendNotificationID();
					} else {
						mRegisterTask = new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								// Logs five numbered attempts, setting the registered-on-server
								// flag on each pass.
								for (int i = 1; i <= 5; i++) {
									staticUtilsMethods.LogIt("Attempt #" + i + " to register");
									GCMRegistrar.setRegisteredOnServer(context, true);
								}

								return null;
							}
							@Override
							protected void onPostExecute(Void result) {
								// The field holds the task only while it runs and is cleared once
								// the background work has ended.
								mRegisterTask = null;
							}
						};
						// execute AsyncTask
						mRegisterTask.execute(new Void[]{null, null, null});
					}
				}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("SplashScreen-SetGCM() " + staticUtilsMethods.getStackTrace(e));
		}
	}
	
	
	private void GetMasters(){
		}

}
