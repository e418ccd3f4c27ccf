/*
 * Supplies rows for a spinner of DBMList entries, showing each entry's m_dlr_nm in a bold custom
 * font. It also provides first-match lookups from m_sys_cd or name to a list position and from
 * m_sys_cd to a name. All of them, and the row binding, read the list kept from the constructor.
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

import com.lorvatix.apientities.DBMList;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DealerlistDropDownAdapterDBM extends ArrayAdapter<DBMList> {

    ArrayList<DBMList> masterDropDown = null;
    public int selectedIndex = -1;
    private int rowResourceId;
    Context mContext;

    public DealerlistDropDownAdapterDBM(Context context, int rowResource, ArrayList<DBMList> masterDropDownList) {

        super(context, rowResource, masterDropDownList);
        this.masterDropDown = masterDropDownList;
        rowResourceId = rowResource;
        mContext = context;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list.
     */
    public DBMList GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Returns the first position whose m_sys_cd equals SysCd; an unknown code returns 0, which
     * cannot be told apart from a match at position 0. For codes 1, 2, 3, SysCd 3 gives 2.
     */
    public int GetSelectedPositionByID(int SysCd) {
        int i;
        DBMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Null-safe comparison through TextUtils.equals: a null name matches the first entry whose
     * m_dlr_nm is null; no match returns 0.
     */
    public int GetSelectedPositionByName(String name) {
        int i;
        DBMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (TextUtils.equals(mst.m_dlr_nm, name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first matching entry's name, or an empty string when the code is absent.
     */
    public String GetValueByID(int SysCd) {
        int i;
        DBMList mst;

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
        // The expanded list uses the same row binding as the closed spinner.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Inflation happens only for a fresh row and lies outside the try, so an inflation error
        // propagates.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResourceId, null);
        }
        try {
            DBMList mst = masterDropDown.get(position);

            TextView row = (TextView) convertView.findViewById(R.id.txtSpnAdpt);

            staticUtilsMethods.ApplyCustomFont_textView_Bold(row, mContext);
            row.setText(mst.m_dlr_nm);

            // Black is set in both branches, so the first row looks like the rest.
            if (position == 0) {
                row.setTextColor(Color.BLACK);
            } else {
                row.setTextColor(Color.BLACK);
            }

            // 14 is in scaled pixels, the unit setTextSize(float) uses.
            row.setTextSize(14f);


        } catch (Exception e) {
            // The row is returned even after a failed bind, possibly with stale text from reuse.
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(e));
        }
        return convertView;
    }
}
