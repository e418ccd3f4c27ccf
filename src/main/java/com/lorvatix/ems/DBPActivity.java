/*
 * Hosts the DBP screen by swapping fragments in the content_frame container, mostly in response to
 * position callbacks from DBPNavigationFragment. onCreate stores this activity, its context and
 * its JSON callback on the shared gApps application object. It also keeps the support
 * FragmentManager in a static field, so other code can reach them. Exit and back-navigation
 * dialogs either finish the activity or restart the app at SplashScreen or MainActivity in a
 * cleared task. JSON API replies come back through APIResult_JSON and are routed by integer task
 * ID to parser methods on controllers held by gApps.
 */
package com.lorvatix.ems;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvatix.api.IHttpAsyncTask_JSON;
import com.lorvatix.dealerdost.R;
import com.lorvatix.soapApi.IHttpAsyncTask;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * Only APIResult_JSON does work of the three async-result callbacks; the SOAP and with-object
 * variants are empty. The drawer fragment casts the hosting activity to NavigationDrawerCallbacks1
 * in onAttach and throws ClassCastException otherwise, so this interface is required.
 */
public class DBPActivity extends AppCompatActivity implements
        DBPNavigationFragment.NavigationDrawerCallbacks1, IHttpAsyncTask,
        IHttpAsyncTask_JSON {

    DrawerLayout Drawer;
    public DBPNavigationFragment mNavigationDrawerFragment;
    private CharSequence mTitle="DBP";
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Written only by newInstance; onCreate does not assign it.
     */
    static  DBPActivity mActivity=null;
    gApps g_apps;
    /**
     * Static, so it outlives this instance; onNavigationDrawerItemSelected uses it for positions 0
     * and 1 and needs onCreate to have set it first.
     */
    public static FragmentManager fragmentManager;
    /**
     * Written by selectItem and replaceFragment with the 1-based index of the last replacement.
     */
    int currentFragmentIndex=-1;
    AsyncTask<Void, Void, Void> mRegisterTask;
    public IHttpAsyncTask_JSON iHttpAsyncTask_JSON;
    DBPDashBoardFragment dashBoard;
    DBPActivityFragment dbpactivity;
    /**
     * Last 0-based drawer position; onBackPressed shows the exit dialog only while it is 0.
     */
    private int currentDrawerSelected=0;

    void setUpFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DBPDashBoardFragment fragment = new DBPDashBoardFragment();
        transaction.commit();
    }

    /**
     * Lazily builds one object with the constructor and returns the same one on later calls; it is
     * not the instance the system creates and runs onCreate on.
     */
    public static DBPActivity newInstance() {
        if(mActivity==null)
            mActivity = new DBPActivity();

            return mActivity;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        g_apps = (gApps) getApplication();
        // The JSON callback field, gApps.m_context and gApps.mDBPActivity all point at this
        // instance from here on, so results and context lookups made through gApps land in this
        // activity.
        iHttpAsyncTask_JSON=this;
        g_apps.m_context = this;
        g_apps.mDBPActivity=this;
        fragmentManager = getSupportFragmentManager();
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Puts a fresh dashboard into content_frame before the drawer is wired up.
        setUpFragment1();
        mNavigationDrawerFragment = (DBPNavigationFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Sets the flag through the dashBoard field, which onNavigationDrawerItemSelected assigns
        // when position 0 is chosen.
        dashBoard.dbp_billing_flag=true;
        // setUp needs the fragment found just above and the drawer_layout view from activity_main.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

    }
    private void setUpFragment1(){

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame,DBPDashBoardFragment.newInstance(),"")
                .commit();
    }

    /**
     * Positions are 0-based and come from the drawer list with its header row removed: 0
     * dashboard, 1 activity fragment, 2 back to MainActivity, 3 exit prompt. Any other value does
     * nothing. Exceptions are caught and logged, so a failed transaction never propagates.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        try {
            currentDrawerSelected=position;

                if(position==0){
                    dashBoard=DBPDashBoardFragment.newInstance();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, dashBoard)
                            .commit();
                }else if(position==1){
                    // Sets the flag on the previously created dashboard before switching away to
                    // the activity fragment.
                    dashBoard.dbp_billing_flag=true;
                    dbpactivity=DBPActivityFragment.newInstance();
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, dbpactivity)
                            .commit();
                }else if (position==2){
                    // Resets content_frame to the dashboard before leaving, so it holds the
                    // dashboard if this activity is shown again.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame,DBPDashBoardFragment.newInstance(),"")
                            .commit();
                    Intent Api = new Intent(g_apps.m_context, MainActivity.class);
                    // CLEAR_TASK with NEW_TASK clears the task MainActivity will be started in
                    // before launching it, so Back does not lead to this screen.
                    Api.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Api.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Api.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Api);
                    // Replaces the default activity animation with AppCompat's fade in and fade
                    // out.
                    this.overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in,
                            androidx.appcompat.R.anim.abc_fade_out);
                }else if(position==3){
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle("DealerDost: Exit");
                    alertDialogBuilder.setMessage("Exit Application?");
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    // Raised before the restart; its consumer is outside this
                                    // class.
                                    ApplicationConstant.TriggeredClosed=true;

                                    // Restarts the app at SplashScreen as the root of a cleared
                                    // task, using the same flag trio as the MainActivity launch.
                                    Intent reset = new Intent(getApplicationContext(), SplashScreen.class);
                                    reset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    reset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    reset.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(reset);
                                }
                            });
                    alertDialogBuilder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialogBuilder.show();

                }



        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-onNavigationDrawerItemSelected() "
                    + staticUtilsMethods.getStackTrace(err));
        }
    }
    /**
     * Maps section numbers 1 to 3 to "DBP " plus a string resource, e.g. 2 gives "DBP " +
     * title_section16. Any other number keeps the previous mTitle, which starts as "DBP". The
     * result is applied to the action bar at once.
     */
    public void onSectionAttached(int number) {
        try {
            switch (number) {
                case 1:
                    mTitle = "DBP "+getString(R.string.title_section1);
                    break;
                case 2:
                    mTitle = "DBP "+getString(R.string.title_section16);
                    break;
                case 3:
                    mTitle = "DBP "+getString(R.string.title_section17);
                    break;
            }
            final ActionBar actionBar = getSupportActionBar();
            Spannable spanText = new SpannableString(mTitle);
            spanText.setSpan(new ForegroundColorSpan(-1), 0, spanText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            actionBar.setTitle(spanText);
        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-onSectionAttached() "
                    + staticUtilsMethods.getStackTrace(err));
        }
    }

    /**
     * Forwards the change to the toggle only when Drawer has been set.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Drawer != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Uses 1-based positions, unlike onNavigationDrawerItemSelected: 1 dashboard, 2 activity
     * fragment tagged "DBPActivityFragment", 3 MainActivity in a cleared task, 4 exitApp. Other
     * values only record the index. Its only caller is replaceFragment.
     */
    private void selectItem(int position) {
        currentFragmentIndex=position;
        switch (position) {
            case 1:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame,DBPDashBoardFragment.newInstance(),"")
                        .commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame,
                                DBPActivityFragment.newInstance(),"DBPActivityFragment").commit();
                break;
                case 3:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame,DBPDashBoardFragment.newInstance(),"")
                            .commit();
                    Intent Api = new Intent(g_apps.m_context, MainActivity.class);
                    Api.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Api.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Api.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Api);
                    this.overridePendingTransition(androidx.appcompat.R.anim.abc_fade_in,
                            androidx.appcompat.R.anim.abc_fade_out);
                    break;
            case 4:
                exitApp();
                break;
        }

    }
    /**
     * Case 0 shows the dashboard itself and sets the action bar title "DBP"; 1 to 3 delegate to
     * selectItem, and 4 asks to exit. Trace for 2: the index is set to 2, then to 1, then
     * selectItem sets it back to 2. For 0 it ends at 1.
     */
    public void replaceFragment(int position){

        currentFragmentIndex=position;
         switch (position) {
         case 0:
         getSupportFragmentManager().beginTransaction()
         .replace(R.id.content_frame, DBPDashBoardFragment.newInstance(),"")
         .commit();
             currentFragmentIndex=1;
             staticUtilsMethods.setFonttoActionbar(getSupportActionBar(),"DBP");
         break;
         case 1:
             currentFragmentIndex=1;
             selectItem(position);
                break;
         case 2:
             currentFragmentIndex=1;
             selectItem(position);
         break;
             case 3:
                 currentFragmentIndex=1;
                 selectItem(position);
                 break;
         case 4:
             exitApp();
         break;
            }

    }
    /**
     * With the drawer closed, the section title is reapplied and true is returned. With it open,
     * the super call lets the drawer fragment's onCreateOptionsMenu show its version title
     * instead.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            getMenuInflater();
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Reapplies mTitle as the action bar title in standard navigation mode, undoing the drawer's
     * version title. Failures are only logged.
     */
    public void restoreActionBar() {
        try {
            final ActionBar actionBar = getSupportActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setDisplayShowTitleEnabled(true);
            Spannable spanText = new SpannableString(mTitle);
            spanText.setSpan(new ForegroundColorSpan(-1), 0, spanText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(spanText);
        } catch (Exception err) {
            staticUtilsMethods
                    .LogIt("MainActivity-restoreActionBar() "
                            + staticUtilsMethods.getStackTrace(err));
        }
    }

    /**
     * Returns the default handling. A false result lets the item be offered to fragments with
     * options menus, such as the drawer fragment whose toggle handles the home button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Yes finishes only this activity; No leaves the dialog to close. Reached from selectItem
     * position 4 and replaceFragment position 4.
     */
    public void exitApp() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCustomTitle(staticUtilsMethods.CreateCustomTitle(g_apps.m_context,ApplicationConstant.App_name))
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // do nothing
                            }
                        }).show();
        // Runs after show(), because the dialog's message view is created when it is shown; before
        // that, findViewById would find nothing.
        if (ApplicationConstant.ApplyCustomFont) {
            TextView textView = (TextView) dialog
                    .findViewById(android.R.id.message);
            Typeface font = Typeface.createFromAsset(g_apps.m_context.getAssets(),
                    ApplicationConstant.ApplicationFont_Normal);
            textView.setTypeface(font);
        }
    }
    /**
     * super.onBackPressed is never called, so Back never closes the activity directly. At position
     * 0 it shows the exit prompt; every press then selects drawer item 0 and exports the database.
     * Trace from position 1: no prompt, item 0 is selected, the dashboard returns and
     * currentDrawerSelected becomes 0, so the next Back shows the prompt.
     */
    @Override
    public void onBackPressed() {
        try {
            if(currentDrawerSelected==0){
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("DealerDost: Exit");
                alertDialogBuilder.setMessage("Exit Application?");
                alertDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                ApplicationConstant.TriggeredClosed=true;

                                Intent reset = new Intent(getApplicationContext(), SplashScreen.class);
                                reset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                reset.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                reset.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(reset);
                            }
                        });
                alertDialogBuilder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
            // Goes through the drawer fragment so its list highlight and adapter update before the
            // callback re-enters onNavigationDrawerItemSelected(0).
            mNavigationDrawerFragment.selectFragmentItem(0);
            staticUtilsMethods.exportDB();
        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-onBackPressed() "
                    + staticUtilsMethods.getStackTrace(err));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * SOAP results are not handled by this activity.
     */
    @Override
    public void APIResult(Object result, int taskID) {

    }
    @Override
    public void APIResultWithObject_JSON(Object result, int taskID, Object object) {

    }

    /**
     * Routes by task ID: 100 to 103 go to the actual/next-day plan controller (token, dealer list,
     * set and get dealer data), 104 to 108 to the billing, collection, delivery, daily and
     * next-day plan controllers, and 109, 110, 111 and 113 to the user controller. Any other ID,
     * such as 112, is dropped. The result and ID are passed on unchanged.
     */
    @Override
    public void APIResult_JSON(Object result, int taskID) {
        if(taskID==101) {
            g_apps.mDBP_Actual_nextdayPlanController.parsegetDealerlist(result,taskID);
        }else if(taskID==102) {
            g_apps.mDBP_Actual_nextdayPlanController.parseSetDealerdata(result,taskID);
        }else if(taskID==103) {
            g_apps.mDBP_Actual_nextdayPlanController.parseGetDealerdata(result,taskID);
        }else if(taskID==100) {
            g_apps.mDBP_Actual_nextdayPlanController.parseGetToken(result,taskID);
        }else if(taskID==104) {
            g_apps.mDBP_Billing_Controller.parseGetBillingData(result,taskID);
        }else if(taskID==105) {
            g_apps.mDBP_Collection_Controller.parseGetCollectionData(result,taskID);
        }else if(taskID==106) {
            g_apps.mDBP_Delivery_Controller.parseGetDeliveryData(result,taskID);
        }else if(taskID==107){
            g_apps.mDBP_Daily_Controller.parseGetDailyData(result,taskID);
        }else if(taskID==108){
            g_apps.mDBP_NextDayPlan_Controller.parseGetNextdayPlanData(result,taskID);
        }else if(taskID==110){
            g_apps.mDBP_User_Controller.parseGetTMData(result,taskID);
        }else if(taskID==111){
            g_apps.mDBP_User_Controller.parseGetAMData(result,taskID);
        }else if(taskID==109){
            g_apps.mDBP_User_Controller.parseGetDealerDataNew(result,taskID);
        }else if(taskID==113){
            g_apps.mDBP_User_Controller.parseGetDBMData(result,taskID);
        }
    }
}
