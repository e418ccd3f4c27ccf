package com.lorvatix.ems;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lorvatix.adaptor.MyDrawerAdapter;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class DBPNavigationFragment extends Fragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Shared preference tracking whether the user has opened the drawer manually.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks1 mCallbacks1;
    /**
     * Never assigned in this class.
     */
    NavigationView navigationView;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;

    /**
     * Index into the selectable items, with the header row excluded.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mFromSavedInstanceState;
    private boolean mUserLearnedDrawer;
    gApps aController;
    String strVersion = "";
    private String[] titles;
    private int[] images;
    /**
     * Array of length one, shared with MyDrawerAdapter. Writing element 0 and then calling
     * notifyDataSetChanged() is how the highlighted row changes.
     */
    private int[] selectedposition;
    private MyDrawerAdapter mMyDrawerAdapter;


    public DBPNavigationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aController=(gApps)getActivity().getApplication();
        // Read in the flag indicating whether or not the user has demonstrated
        // awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);
// Version shown in the title while the drawer is open.
strVersion= staticUtilsMethods.getBuildVersion(getActivity());
        // After a recreation, the last selected position is restored and its callback runs again
        // below.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState
                    .getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

        // Select either the default item (0) or the last selected item.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
        mDrawerListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // the first row is not a selectable item
                        if(position!=0){
                            // List row 1 maps to position 0, because row 0 is the header.
                            int pos=position-1;
                            // Every tap writes the same icon values back into images, so every row
                            // keeps its default icon.
                            int[] defaultImages=getDrawerImages();
                            System.arraycopy(defaultImages,0,images,0,defaultImages.length);
                            selectedposition[0]=pos;
                            mMyDrawerAdapter.notifyDataSetChanged();
                            selectItem(pos);
                        }

                    }
                });
        titles = getDrawerTitles();
        images=getDrawerImages();
        // Starts with the position restored in onCreate(), so the highlight matches after a
        // recreation.
        selectedposition=new int[]{mCurrentSelectedPosition};
        mMyDrawerAdapter=new MyDrawerAdapter(getActivity(),titles,images,selectedposition,aController.loggedInUser);
        mDrawerListView.setAdapter(mMyDrawerAdapter);
        // Checks the list row at the position index, while the adapter's highlight uses
        // selectedposition. The two can point at different rows, because of the header row.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        return mDrawerListView;
    }

    /**
     * Drawer titles. MyDrawerAdapter shows one row fewer than this array holds (the header takes
     * list row 0), so the array ends with one unshown entry. Subclasses give their own rows.
     */
    protected String[] getDrawerTitles() {
        // The last two entries both use logout, so titles and images each hold five items.
        // Positions 3 and 4 therefore look the same.
        return new String[]{getString(R.string.title_section1),getString(R.string.title_section16),
                getString(R.string.title_section17),getString(R.string.title_section9),
                getString(R.string.title_section9)};
    }

    /**
     * Default row icons, one per title. A new array on every call.
     */
    protected int[] getDrawerImages() {
        return new int[]{R.drawable.dashboard,R.drawable.dbp,R.drawable.dbp,R.drawable.logout,
                R.drawable.logout};
    }

    /**
     * Action bar look set in setUp(): the DBP section's fixed colour.
     */
    protected void SetActionBarColor(ActionBar actionBar) {
        actionBar
                .setBackgroundDrawable(new ColorDrawable(Color
                        .parseColor("#ddbc16")));
    }

    /**
     * Title shown while the drawer is open, before the version number.
     */
    protected String getVersionTitle() {
        return "DBP Version ";
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null
                && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Users of this fragment must call this method to set up the navigation
     * drawer interactions.
     *
     * @param fragmentId
     *            The android:id of this fragment in its activity's layout.
     * @param drawerLayout
     *            The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        try {

            // fragmentId must be this fragment's own container. isDrawerOpen() and closeDrawer()
            // look it up with this view.
            mFragmentContainerView = getActivity().findViewById(fragmentId);
            mDrawerLayout = drawerLayout;

            // set a custom shadow that overlays the main content when the drawer opens
            mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

            // configure the action bar
            final ActionBar actionBar = getActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Action bar background color (fixed for the DBP section).
            SetActionBarColor(actionBar);

            // ActionBarDrawerToggle ties together the the proper interactions
            // between the navigation drawer and the action bar app icon.
            mDrawerToggle = new ActionBarDrawerToggle(getActivity(),

                        /* host Activity */
                    mDrawerLayout, /* DrawerLayout object */
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close /*
                                             * "close drawer"
														 * description for
														 * accessibility
														 */
            ) {
                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    if (!isAdded()) {
                        return;
                    }
                    // Triggers a new options menu pass, so the activity restores the section
                    // title.
                    getActivity().supportInvalidateOptionsMenu(); // calls
                    // onPrepareOptionsMenu()
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    if (!isAdded()) {
                        return;
                    }
                    // Written to preferences only once, the first time the drawer is opened by
                    // hand.
                    if (!mUserLearnedDrawer) {
                        // The user manually opened the drawer; store this flag.
                        mUserLearnedDrawer = true;
                        SharedPreferences sp = PreferenceManager
                                .getDefaultSharedPreferences(getActivity());
                        sp.edit()
                                .putBoolean(PREF_USER_LEARNED_DRAWER, true)
                                .commit();
                    }

                    getActivity().supportInvalidateOptionsMenu(); // calls
                    // onPrepareOptionsMenu()
                }
            };

            // Defer code dependent on restoration of previous instance state.
            mDrawerLayout.post(new Runnable() {
                @Override
                public void run() {
                    mDrawerToggle.syncState();
                }
            });

            mDrawerLayout.setDrawerListener(mDrawerToggle);
        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-setUp() "
                    + staticUtilsMethods.getStackTrace(err));
        }
    }

    /**
     * Runs in onCreate(), before onCreateView() and setUp(). The list and layout null checks cover
     * that early call.
     */
    private void selectItem(int position) {
        try {
            mCurrentSelectedPosition = position;
            if (mDrawerListView != null) {
                mDrawerListView.setItemChecked(position, true);

            }
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }
            // Null while the fragment is detached. The selection is then stored but the activity
            // is not told.
            if (mCallbacks1 != null) {
                mCallbacks1.onNavigationDrawerItemSelected(position);
            }
        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-selectItem() "
                    + staticUtilsMethods.getStackTrace(err));
        }

    }
    /**
     * Like selectItem(), but also moves the adapter's highlight. mMyDrawerAdapter exists once the
     * list view does, so it is guarded by the same check.
     */
    public void selectFragmentItem(int position) {
        try {
            mCurrentSelectedPosition = position;
            if (mDrawerListView != null) {
                mDrawerListView.setItemChecked(position, true);
                selectedposition[0]=position;
                mMyDrawerAdapter.notifyDataSetChanged();

            }
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }
            if (mCallbacks1 != null) {
                mCallbacks1.onNavigationDrawerItemSelected(mCurrentSelectedPosition);
            }
        } catch (Exception err) {
            staticUtilsMethods.LogIt("MainActivity-selectFragmentItem() "
                    + staticUtilsMethods.getStackTrace(err));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Requires the host activity to implement NavigationDrawerCallbacks1. Otherwise
            // attaching fails with a clear message.
            mCallbacks1 = (NavigationDrawerCallbacks1) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks1.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks1 = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar. See also
        // showGlobalContextActionBar, which controls the top-left area of the action bar.
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the toggle handle the home button, so tapping it opens or closes the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showGlobalContextActionBar() {
        try {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            Spannable spanText = new SpannableString(getVersionTitle()+strVersion);
            spanText.setSpan(new ForegroundColorSpan(-1), 0, spanText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(spanText);
        } catch (Exception err) {
            staticUtilsMethods
                    .LogIt("MainActivity-showGlobalContextActionBar() "
                            + staticUtilsMethods.getStackTrace(err));
        }

    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Callbacks interface that all activities using this fragment must
     * implement.
     */
    public interface NavigationDrawerCallbacks1 {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }
    /**
     * Forwards a count to the adapter. It must not be called before onCreateView() has created
     * mMyDrawerAdapter.
     */
    public void SetPendingEnquiryIndicator(int icount){
    mMyDrawerAdapter.SetSync(icount);

    }
}
