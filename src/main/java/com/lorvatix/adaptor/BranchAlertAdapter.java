/*
 * Shows an array of branches as a list of names and narrows it by a substring search. The full
 * array stays in mListFinal, while mLists holds what is shown, and getCount and getView both read
 * mLists. filterSENameList rebuilds mLists from mListFinal, stores it in g_apps.filteredBranchList
 * and refreshes the list.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.apientities.BranchList_Data;
import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.QuickEnquiryFragment;
import com.lorvatix.ems.gApps;

import java.util.ArrayList;

public class BranchAlertAdapter extends ArrayAdapter<BranchList_Data> {

    private LayoutInflater mInflater = null;
    BranchList_Data[] mLists;
    BranchList_Data[] mListFinal;
    gApps g_apps;
    Context mContext;
    QuickEnquiryFragment quickEnquiryFragment;
    DashBoardFragment dashBoardFragment;
    public BranchAlertAdapter(BranchList_Data[] mLists, gApps context, Context mContext, DashBoardFragment dashBoardFragment) {
        // Resource id 0 and no item list go to the superclass, so the rows and their count come
        // only from mLists through the overrides below.
        super(mContext, 0);
        this.mLists = mLists;
        this.g_apps = context;
        this.mListFinal = mLists;
        this.mContext = mContext;
        // The inflater comes from the context held by g_apps, not from mContext.
        mInflater = (LayoutInflater) context.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dashBoardFragment = dashBoardFragment;
    }

    @Override
    public int getCount() {
        // The count follows mLists, so it shrinks or grows after each filter call.
        return mLists.length;
    }

    @Override
    public BranchList_Data getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // A reused row carries its holder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.reassign_user_row, null);
            holder.text_reassign_to_name = (TextView) convertView.findViewById(R.id.text_reassign_to_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes the filtered mLists, not mListFinal.
        holder.text_reassign_to_name.setText((mLists[position].branch_nm));

        return convertView;
    }

    private class ViewHolder {
        TextView text_reassign_to_name;

    }

    /**
     * A branch is kept when its lowercased name contains charText, and charText itself is not
     * lowercased here: "pun" matches a branch named "Pune East", but "Pune" matches nothing. An
     * empty charText keeps every branch. When mListFinal is null, mLists is left unchanged.
     */
    public void filterSENameList(String charText) {
        this.clear();
        if(mListFinal != null){
            ArrayList<BranchList_Data> arrayList = new ArrayList<BranchList_Data>();

            for (int i1 = 0; i1 < mListFinal.length; i1++) {
                if (mListFinal[i1].branch_nm.toLowerCase().contains(charText)) {
                    arrayList.add(mListFinal[i1]);
                }
            }
            // Copies the matches into an array of exactly their count, keeping the order of
            // mListFinal.
            mLists = new BranchList_Data[arrayList.size()];
            for (int i1 = 0; i1 < mLists.length; i1++) {
                mLists[i1] = arrayList.get(i1);
            }
            // Publishes the filtered array so other screens can map a clicked position back to the
            // branch, then notifies the list of the new count.
            g_apps.filteredBranchList = mLists;
            notifyDataSetChanged();
        }
    }
}
