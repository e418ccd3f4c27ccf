/*
 * Supplies rows for a spinner of TMList entries and draws each entry's m_dlr_nm in a bold custom
 * font. Its helpers scan the list kept from the constructor to turn an m_sys_cd or a name into a
 * position, or an m_sys_cd into a name, always taking the first match.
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

import com.lorvatix.apientities.TMList;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DealerlistDropDownAdapterTM extends ArrayAdapter<TMList> {

    ArrayList<TMList> masterDropDown = null;
    public int selectedIndex = -1;
    private int rowResourceId;
    Context mContext;

    public DealerlistDropDownAdapterTM(Context context, int rowResource, ArrayList<TMList> masterDropDownList) {

        super(context, rowResource, masterDropDownList);
        this.masterDropDown = masterDropDownList;
        rowResourceId = rowResource;
        mContext = context;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public TMList GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Linear search for the first entry with m_sys_cd equal to SysCd; a missing code yields 0, the
     * same result as a match on the first entry. For codes 4, 8, 12, SysCd 8 gives 1.
     */
    public int GetSelectedPositionByID(int SysCd) {
        int i;
        TMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Two null names count as equal under TextUtils.equals; with no match the method returns 0.
     */
    public int GetSelectedPositionByName(String name) {
        int i;
        TMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (TextUtils.equals(mst.m_dlr_nm, name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Yields the name of the first entry with this code, or an empty string when none has it.
     */
    public String GetValueByID(int SysCd) {
        int i;
        TMList mst;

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
        // The closed spinner and its dropdown both use getCustomView and so render identically.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when none is offered for reuse, and this step is not guarded by
        // the try.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResourceId, null);
        }
        try {
            TMList mst = masterDropDown.get(position);

            TextView row = (TextView) convertView.findViewById(R.id.txtSpnAdpt);

            staticUtilsMethods.ApplyCustomFont_textView_Bold(row, mContext);
            row.setText(mst.m_dlr_nm);

            // Black is chosen in either branch, so position 0 gets no distinct color.
            if (position == 0) {
                row.setTextColor(Color.BLACK);
            } else {
                row.setTextColor(Color.BLACK);
            }

            // Scaled pixels apply to setTextSize(float), so rows use 14sp.
            row.setTextSize(14f);


        } catch (Exception e) {
            // A failed bind is logged, and the view goes back unchanged, possibly still holding
            // earlier text.
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(e));
        }
        return convertView;
    }
}
