/*
 * Keeps a list of DSE statistics entries, offers lookups on it by ref_cd or name, and draws the
 * entries straight into a supplied LinearLayout. SetStatisticsAdaptor inflates one row per entry
 * showing its dse_name and routes each row's click to the fragment's StatisticsOnClicked.
 * RemoveStatistics empties that layout again. getView and getDropDownView both go through
 * getCustomView.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DSE_Performance;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DSEListAdaptor extends ArrayAdapter<StatisticsEntity>{

    DSE_Performance mFragment;
    Context mContext;
    ArrayList<StatisticsEntity> statisticListArray = null;
    public int selectedIndex = -1;
    LinearLayout mStatisticsLayout;
    private int rowResourceId;

    public DSEListAdaptor(DSE_Performance _fragment, Context _context, int textViewResourceId, ArrayList<StatisticsEntity> items, LinearLayout statisticsLayout) {
        super(_context, textViewResourceId, items);
        statisticListArray = items;
        rowResourceId = textViewResourceId;
        mFragment = _fragment;
        mStatisticsLayout = statisticsLayout;
        mContext = _context;
    }

    public StatisticsEntity GetValueAtIndex(int index) {
        return statisticListArray.get(index);
    }

    /**
     * Returns the first index whose ref_cd equals id, or 0 when none does, so a miss cannot be
     * told apart from a match at index 0.
     */
    public int GetSelectedPositionByID(int id){
        for(int i=0; i< statisticListArray.size(); i++){
            if (statisticListArray.get(i).ref_cd == id)
                return i;
        }
        return 0;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null name matches the first entry whose
     * name is null; a miss returns 0.
     */
    public int GetSelectedPositionByName(String name){
        for(int i=0; i< statisticListArray.size(); i++){
            if (TextUtils.equals(statisticListArray.get(i).name, name))
                return i;
        }
        return 0;
    }

    /**
     * Returns the name of the first entry with this ref_cd, or an empty string when no entry
     * matches.
     */
    public String GetValueByID(int id){
        for(int i=0; i< statisticListArray.size(); i++){
            if (statisticListArray.get(i).ref_cd == id)
                return statisticListArray.get(i).name;
        }
        return "";
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        return convertView;

    }

    /**
     * Rows are appended without clearing the layout first, so a second call shows every entry
     * twice unless RemoveStatistics runs in between. With a null layout nothing happens. If an
     * exception is thrown, it is logged and any rows already added stay.
     */
    public void SetStatisticsAdaptor(){
        try {
            if (mStatisticsLayout != null) {
                for (final StatisticsEntity entity : statisticListArray) {
                    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = mInflater.inflate(rowResourceId, null);
                    // Each listener captures its own final entity, so a click reports the entry of
                    // that row and not the last one in the loop.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFragment.StatisticsOnClicked(entity);
                        }
                    });

                    TextView txtTitle = (TextView) v.findViewById(R.id.txtName);
                    staticUtilsMethods.ApplyCustomFont_textView(txtTitle, mContext);
                    // The row shows dse_name, while GetSelectedPositionByName and GetValueByID
                    // work on name.
                    txtTitle.setText(entity.dse_name);

                    mStatisticsLayout.addView(v);
                    mStatisticsLayout.invalidate();
                }
            }
        }catch (Exception ex){
            staticUtilsMethods.LogIt("StatisticsListAdapter-SetStatisticsAdaptor(): " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    public void RemoveStatistics(){
        try {
            if (mStatisticsLayout != null){
                mStatisticsLayout.removeAllViews();
                mStatisticsLayout.invalidate();
            }
        }catch (Exception ex){
            staticUtilsMethods.LogIt("StatisticsListAdapter-RemoveStatistics(): " + staticUtilsMethods.getStackTrace(ex));
        }
    }

}
