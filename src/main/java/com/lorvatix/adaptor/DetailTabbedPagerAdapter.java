package com.lorvatix.adaptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lorvatix.ems.Div1;
import com.lorvatix.ems.Div2;
import com.lorvatix.ems.Div3;

/**
 * Pager of DBPDashBoardFragment's division tabs ("Div 1".."Div 6").
 */
public class DetailTabbedPagerAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;

    public DetailTabbedPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only Div1..Div3 exist, so tabs 4-6 reuse them by position modulo 3 (Div 4 shows Div1).
        switch (position % 3) {
            case 0:
                return Div1.newInstance();
            case 1:
                return Div2.newInstance();
            default:
                return Div3.newInstance();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
