package com.lorvatix.adaptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.EnquiryFragment_EnquiryDetails;
import com.lorvatix.ems.EnquiryFragment_EnquiryStatus;
import com.lorvatix.ems.EnquiryFragment_OldTractorDetails;

/**
 * The four pages of an enquiry: 0 customer, 1 old tractor, 2 enquiry details, 3 status. getItem
 * hands out the pages' shared newInstance() objects, so NewEnquiryFragment and
 * EditSingleEnquiryActivity can call it at any time to read or fill the live pages.
 */
public class EnquiryFragmentAdaptor extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Customer", "Old Tractor", "Enquiry", "Status"};

    public EnquiryFragmentAdaptor(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return EnquiryFragment_CustomerDetails.newInstance();
            case 1:
                return EnquiryFragment_OldTractorDetails.newInstance();
            case 2:
                return EnquiryFragment_EnquiryDetails.newInstance();
            default:
                return EnquiryFragment_EnquiryStatus.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
