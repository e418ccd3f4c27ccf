/*
 * Lists MastersEntity entries by display_name in reassign_user_row rows and filters them by a
 * search string. getCount and getView read the array in mLists. filterSENameList replaces mLists
 * with the matches taken from the full array in mListFinal, also stores that result in
 * g_apps.filteredVillageList, and tells the view to refresh. Each constructor stores one of two
 * fragment types and leaves the other field null.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.ems.QuickEnquiryFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.MastersEntity;

import java.util.ArrayList;

public class VillageAlertAdapter extends ArrayAdapter<MastersEntity> {

    MastersEntity[] mLists;
    gApps g_apps;
    private LayoutInflater mInflater = null;
    /**
     * The unfiltered array. Both fields start as the same array and only mLists is reassigned, so
     * each filter works from all entries.
     */
    MastersEntity[] mListFinal;

    QuickEnquiryFragment quickEnquiryFragment;
    EnquiryFragment_CustomerDetails enquiryFragment_customerDetails;
    Context mContext;


    public VillageAlertAdapter(MastersEntity[] lists, gApps m_apps, Context context, EnquiryFragment_CustomerDetails fragment) {
        super(context, 0);
        this.mLists = lists;
        g_apps = m_apps;
        mListFinal= lists;
        mContext = context;
        // The inflater comes from g_apps.m_context, not from the context passed in.
        mInflater = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        enquiryFragment_customerDetails = fragment;
    }
    public VillageAlertAdapter(MastersEntity[] lists, gApps m_apps, Context context, QuickEnquiryFragment fragment) {
        super(context, 0);
        this.mLists = lists;
        g_apps = m_apps;
        mListFinal= lists;
        mContext = context;
        mInflater = (LayoutInflater) g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        quickEnquiryFragment = fragment;
    }





    @Override
    public MastersEntity getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // The row count follows the current filtered array, not the adapter's base item list.
        return mLists.length;
    }


    private class ViewHolder {
        TextView text_reassign_to_name;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        VillageAlertAdapter.ViewHolder viewHolder;

        // A new row is inflated only when none is recycled; a recycled row carries its ViewHolder
        // in its tag.
        if (convertView == null) {
            viewHolder = new VillageAlertAdapter.ViewHolder();

            view = mInflater.inflate(R.layout.reassign_user_row, null);
            viewHolder.text_reassign_to_name = (TextView) view.findViewById(R.id.text_reassign_to_name);

            view.setTag(viewHolder);
        } else {
            viewHolder = (VillageAlertAdapter.ViewHolder) convertView.getTag();
        }

        // position indexes the current mLists, so after a filter it refers to the filtered order.
        viewHolder.text_reassign_to_name.setText(mLists[position].display_name);

        return view;
    }

        public void filterSENameList(String charText) {
            clear();

            if (mListFinal != null) {
                ArrayList<MastersEntity> listByName = new ArrayList<MastersEntity>();

                for (int i = 0; i < mListFinal.length; i++) {
                    // The search text is compared as given against the lowercased name, so it must
                    // already be lowercase to match names containing uppercase letters; an empty
                    // string keeps all entries.
                    if (mListFinal[i].display_name.toLowerCase().contains(charText)) {
                        listByName.add(mListFinal[i]);
                    }
                }
                // Copies the matches into a new array in the same order, because mLists holds an
                // array rather than a list.
                MastersEntity[] mListNew = new MastersEntity[listByName.size()];
                for (int i = 0; i < mListNew.length; i++) {
                    mListNew[i] = listByName.get(i);
                }
                mLists = mListNew;
                g_apps.filteredVillageList = mListNew;
                notifyDataSetChanged();
            }

        }




}
