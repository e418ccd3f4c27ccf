/*
 * Supplies rows for a spinner of DelaerList entries, showing each entry's m_dlr_nm in a bold
 * custom font. It also offers linear lookups between an entry's m_sys_cd, its name and its
 * position. The constructor keeps its own reference to the list for those lookups and for
 * getCustomView.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.apientities.DelaerList;
import com.lorvatix.apientities.TMList;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DealerlistDropDownAdapter extends ArrayAdapter<DelaerList> {

    ArrayList<DelaerList> masterDropDown = null;
    ArrayList<TMList> masterDropDownTM = null;
    public int selectedIndex = -1;
    private int rowResourceId;
    Context mContext;

    public DealerlistDropDownAdapter(Context context, int rowResource, ArrayList<DelaerList> masterDropDownList) {

        super(context, rowResource, masterDropDownList);
        this.masterDropDown = masterDropDownList;
        rowResourceId = rowResource;
        mContext = context;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside the list.
     */
    public DelaerList GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Returns the index of the first entry whose m_sys_cd equals SysCd, and 0 when none matches,
     * which looks the same as a match on the first entry. For codes 10, 20, 30, SysCd 20 gives 1
     * and SysCd 40 gives 0.
     */
    public int GetSelectedPositionByID(int SysCd) {
        int i;
        DelaerList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return i;
            }
        }
        return 0;
    }
    /**
     * TextUtils.equals treats two nulls as equal, so a null name matches the first entry whose
     * m_dlr_nm is null; no match gives 0.
     */
    public int GetSelectedPositionByName(String name) {
        int i;
        DelaerList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (TextUtils.equals(mst.m_dlr_nm, name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the name of the first entry with this code, or an empty string when none matches.
     */
    public String GetValueByID(int SysCd) {
        int i;
        DelaerList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return mst.m_dlr_nm;
            }
        }
        return "";
    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open list and the closed spinner both draw through getCustomView, so they look
        // alike.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflation sits outside the try, so a failure here reaches the caller; only errors while
        // binding are caught below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResourceId, null);
        }
        try {
            DelaerList mst = masterDropDown.get(position);

            TextView row = (TextView) convertView.findViewById(R.id.txtSpnAdpt);

            staticUtilsMethods.ApplyCustomFont_textView_Bold(row, mContext);
            row.setText(mst.m_dlr_nm);

            // Both branches set black, so every row, the first one included, is drawn black.
            if (position == 0) {
                row.setTextColor(Color.BLACK);
            } else {
                row.setTextColor(Color.BLACK);
            }

            // setTextSize(float) takes scaled pixels, so this is 14sp.
            row.setTextSize(14f);


        } catch (Exception e) {
            // On an error the view is returned unbound and keeps the text from its previous use if
            // it was recycled.
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(e));
        }
        return convertView;
    }
}
