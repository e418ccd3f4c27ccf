/*
 * Binds a list of HierarchyEntity rows to a spinner-style widget, showing each row's dbm_nm, and
 * maps between positions, dbm_cd codes and names. The constructor hands the same list object to
 * ArrayAdapter, so rendering and lookups share it. getView and getDropDownView both use
 * getCustomView, so the closed and open states look the same. The lookups scan in list order and
 * return 0 or an empty string when nothing matches.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.HierarchyEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class MasterDropDownAdapter5 extends ArrayAdapter<HierarchyEntity> {
    ArrayList<HierarchyEntity> masterDropDown = null;
    private int rowResourceId;
    Context mContext;
    public int selectedIndex = -1;

    /**
     * The int serves as the row layout for both the superclass and getCustomView, and that layout
     * must contain a TextView with id txtSpnAdpt.
     */
    public MasterDropDownAdapter5(Context context, int textViewResourceId, ArrayList<HierarchyEntity> objects) {
        super(context, textViewResourceId, objects);
        masterDropDown = objects;
        rowResourceId = textViewResourceId;
        mContext = context;
    }

    public HierarchyEntity GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Parses each dbm_cd as an int before comparing, so "03" matches id 3. A null or non-numeric
     * dbm_cd throws NumberFormatException out of this method. A miss returns 0, the same as a
     * match on the first row.
     */
    public int GetSelectedPositionByID(int id) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            if (Integer.parseInt(masterDropDown.get(cnt).dbm_cd) == id) {
                System.out.println("Jory DN  -->  " + masterDropDown.get(cnt).dbm_nm);

                return cnt;
            }
        }

        return 0;
    }

    /**
     * The comparison ignores case. A null DispName never matches and yields 0, while a null dbm_nm
     * on a row throws.
     */
    public int GetSelectedPositionByName(String DispName) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            System.out.println("master data ==" + masterDropDown.get(cnt).dbm_nm);
            System.out.println("master data ==" + DispName);
            if (masterDropDown.get(cnt).dbm_nm.equalsIgnoreCase(DispName)) {
                return cnt;
            }
        }

        return 0;
    }

    /**
     * Uses the same parsed comparison as GetSelectedPositionByID and returns "" rather than null
     * on a miss.
     */
    public String GetValueByID(int id) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            if (Integer.parseInt(masterDropDown.get(cnt).dbm_cd) == id) {
                return masterDropDown.get(cnt).dbm_nm;
            }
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
        View row = convertView;

        // Inflates a row only when there is no recycled row to reuse, passing no parent.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowResourceId, null);
        }
        // Styling is set again on each bind because recycled rows may come from other positions.
        // An exception is logged and the row is returned with whatever text it already had.
        try {
            HierarchyEntity tempObj = masterDropDown.get(position);
            TextView label = (TextView) row.findViewById(R.id.txtSpnAdpt);
            staticUtilsMethods.ApplyCustomFont_textView(label, mContext);
            label.setText(tempObj.dbm_nm);
            label.setTextColor(Color.BLACK);
            label.setTextSize(14);

        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(ex));
        }

        return row;

    }

}
