package com.lorvatix.ems;

import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.ApplicationConstant;

/**
 * MainActivity_Demonstrator's navigation drawer: the DealerDost drawer of NavigationDrawerFragment
 * (theme colour, version title) with the rows of
 * MainActivity_Demonstrator.onNavigationDrawerItemSelected: 0 dashboard, 1 daily activity, 2 exit.
 */
public class NavDrawerFragment_Demonstrator extends NavigationDrawerFragment {

    public NavDrawerFragment_Demonstrator() {
    }

    @Override
    protected String[] getDrawerTitles() {
        // The adapter shows one row fewer than the array holds, so exit is listed twice.
        return new String[]{getString(R.string.title_section1),getString(R.string.title_section11),
                getString(R.string.title_section9),getString(R.string.title_section9)};
    }

    @Override
    protected int[] getDrawerImages() {
        return new int[]{R.drawable.dashboard,R.drawable.calendar_normal,R.drawable.logout,
                R.drawable.logout};
    }

    /**
     * This drawer has no sync row (MyDrawerAdapter's row 6), so the count is only stored.
     */
    @Override
    public void SetPendingEnquiryIndicator(int icount) {
        ApplicationConstant.syncCount = icount;
    }

    /**
     * Callbacks interface that MainActivity_Demonstrator implements. It extends the DBP one, so
     * the attach check of DBPNavigationFragment accepts the activity.
     */
    public interface NavDrawerCallbacks extends NavigationDrawerCallbacks1 {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }
}
