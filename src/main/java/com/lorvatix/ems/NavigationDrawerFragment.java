package com.lorvatix.ems;

import androidx.appcompat.app.ActionBar;

import com.lorvatix.dealerdost.R;

/**
 * MainActivity's navigation drawer. It works like DBPNavigationFragment (same layout, same
 * MyDrawerAdapter, setUp, isDrawerOpen, selectFragmentItem, SetPendingEnquiryIndicator) with the
 * EMS rows of MainActivity.onNavigationDrawerItemSelected: 0 dashboard .. 14 logout, row 6 the sync
 * row that MyDrawerAdapter retitles "Sync (n)".
 */
public class NavigationDrawerFragment extends DBPNavigationFragment {

    public NavigationDrawerFragment() {
    }

    @Override
    protected String[] getDrawerTitles() {
        // The adapter shows one row fewer than the array holds, so logout is listed twice.
        return new String[]{getString(R.string.title_section1),getString(R.string.title_section2),
                getString(R.string.title_section3),getString(R.string.title_section4),
                getString(R.string.title_section5),getString(R.string.title_section6),
                getString(R.string.title_sync),getString(R.string.title_section7),
                getString(R.string.title_section8),getString(R.string.title_dbp),
                getString(R.string.title_dse_performance),getString(R.string.title_section19),
                getString(R.string.title_section18),getString(R.string.title_section9),
                getString(R.string.title_logout),getString(R.string.title_logout)};
    }

    @Override
    protected int[] getDrawerImages() {
        return new int[]{R.drawable.dashboard,R.drawable.dealerdost_256,R.drawable.dealerdost_256,
                R.drawable.dealerdost_256,R.drawable.calendar_normal,R.drawable.calendar_normal,
                R.drawable.sync_off,R.drawable.call_disabled,R.drawable.dealerdost_256,R.drawable.dbp,
                R.drawable.dashboard,R.drawable.dealerdost_256,R.drawable.dealerdost_256,
                R.drawable.logout,R.drawable.logout,R.drawable.logout};
    }

    @Override
    protected void SetActionBarColor(ActionBar actionBar) {
        // The EMS and demonstrator screens keep the theme's action bar colour.
    }

    @Override
    protected String getVersionTitle() {
        return "DealerDost Version ";
    }

    /**
     * Callbacks interface that MainActivity implements. It extends the DBP one, so the attach
     * check of DBPNavigationFragment accepts the activity.
     */
    public interface NavigationDrawerCallbacks extends NavigationDrawerCallbacks1 {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }
}
