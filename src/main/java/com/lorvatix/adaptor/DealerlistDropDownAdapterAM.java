/*
 * Supplies rows for a spinner of AMList entries, drawing each entry's m_dlr_nm in a bold custom
 * font. It also offers linear lookups between m_sys_cd, name and list position. masterDropDown
 * holds the constructor's list, and both the lookups and the row binding read from it.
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

import com.lorvatix.apientities.AMList;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DealerlistDropDownAdapterAM extends ArrayAdapter<AMList> {

    ArrayList<AMList> masterDropDown = null;
    public int selectedIndex = -1;
    private int rowResourceId;
    Context mContext;

    public DealerlistDropDownAdapterAM(Context context, int rowResource, ArrayList<AMList> masterDropDownList) {

        super(context, rowResource, masterDropDownList);
        this.masterDropDown = masterDropDownList;
        rowResourceId = rowResource;
        mContext = context;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    public AMList GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Scans from the start and returns the first index whose m_sys_cd equals SysCd; with no match
     * it returns 0, the same as a hit on the first entry. For codes 5, 7, 9, SysCd 9 gives 2 and
     * SysCd 3 gives 0.
     */
    public int GetSelectedPositionByID(int SysCd) {
        int i;
        AMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (mst.m_sys_cd == SysCd) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Matches through TextUtils.equals, so a null name matches an entry with a null m_dlr_nm; no
     * match gives 0.
     */
    public int GetSelectedPositionByName(String name) {
        int i;
        AMList mst;

        for (i = 0; i < masterDropDown.size(); i++) {
            mst = masterDropDown.get(i);
            if (TextUtils.equals(mst.m_dlr_nm, name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Gives the name of the first entry carrying this code, or an empty string when none does.
     */
    public String GetValueByID(int SysCd) {
        int i;
        AMList mst;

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
        // The dropdown list and the closed spinner share one binding path, so both show the same
        // row.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when the spinner offers no view for reuse; this step is not
        // inside the try.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowResourceId, null);
        }
        try {
            AMList mst = masterDropDown.get(position);

            TextView row = (TextView) convertView.findViewById(R.id.txtSpnAdpt);

            staticUtilsMethods.ApplyCustomFont_textView_Bold(row, mContext);
            row.setText(mst.m_dlr_nm);

            // Both branches choose black, so all rows share one color.
            if (position == 0) {
                row.setTextColor(Color.BLACK);
            } else {
                row.setTextColor(Color.BLACK);
            }

            // The float overload of setTextSize uses scaled pixels, giving 14sp.
            row.setTextSize(14f);


        } catch (Exception e) {
            // Binding failures are logged and the view is returned as it stands, possibly still
            // showing an earlier entry.
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(e));
        }
        return convertView;
    }
}
