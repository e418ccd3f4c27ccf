/*
 * Supplies rows for a spinner of DBP_Division entries and shows each entry's m_dlr_nm in the
 * regular custom font. The first row is grey and the others black. Lookup helpers scan the list
 * kept from the constructor to map m_sys_cd or a name to a position, and m_sys_cd to a name,
 * taking the first match each time.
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

import com.lorvatix.apientities.DBP_Division;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DivisionDropDownAdaptor extends ArrayAdapter<DBP_Division> {

    ArrayList<DBP_Division> masterDropDown = null;
    public int selectedIndex = -1;
    private int rowResourceId;
    Context mContext;

    public DivisionDropDownAdaptor(Context context, int rowResource, ArrayList<DBP_Division> masterDropDownList) {

        super(context, rowResource, masterDropDownList);
        this.masterDropDown = masterDropDownList;
        rowResourceId = rowResource;
        mContext = context;
    }

    /**
     * Throws IndexOutOfBoundsException when the index is out of range.
     */
    public DBP_Division GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Returns the index of the first entry whose m_sys_cd equals SysCd, or 0 when none matches,
     * the same value as a match on the first entry. For codes 2, 4, 6, SysCd 6 gives 2.
     */
    public int GetSelectedPositionByID(int SysCd) {
        int i;
        DBP_Division mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Compares with TextUtils.equals, so a null name matches an entry with a null m_dlr_nm; no
     * match returns 0.
     */
    public int GetSelectedPositionByName(String name) {
        int i;
        DBP_Division mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (TextUtils.equals(mst.m_dlr_nm, name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first matching entry's name, or an empty string when the code is not in the
     * list.
     */
    public String GetValueByID(int SysCd) {
        int i;
        DBP_Division mst;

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
        // Routing both the dropdown and the closed spinner through getCustomView keeps their look
        // the same, grey first row included.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Only a fresh row is inflated here, outside the try, so an inflation failure reaches the
        // caller.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResourceId, null);
        }
        try {
            DBP_Division mst = masterDropDown.get(position);

            TextView row = (TextView) convertView.findViewById(R.id.txtSpnAdpt);

            staticUtilsMethods.ApplyCustomFont_textView(row, mContext);
            row.setText(mst.m_dlr_nm);

           // The color is set in both branches because a recycled view may carry the other color;
           // position 0 is grey, and every later position is black.
           if (position == 0) {
               row.setTextColor(Color.GRAY);
           } else {
               row.setTextColor(Color.BLACK);
           }

            // setTextSize(float) works in scaled pixels, so rows are 14sp.
            row.setTextSize(14f);


        } catch (Exception e) {
            // Errors while binding are logged, and the view is returned possibly still showing a
            // previous entry.
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(e));
        }
        return convertView;
    }
}
