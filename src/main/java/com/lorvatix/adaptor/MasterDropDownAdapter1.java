/*
 * Binds a list of MastersEntity rows to a spinner-style widget, showing each row's display_name,
 * and maps between list positions, ref_code or sub_code values and display names. The constructor
 * hands the same list object to ArrayAdapter, so rendering and lookups read one list. getView and
 * getDropDownView both go through getCustomView, so the closed and open states look the same.
 * Lookups scan in list order and report position 0 when nothing matches.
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
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class MasterDropDownAdapter1 extends ArrayAdapter<MastersEntity> {
    ArrayList<MastersEntity> masterDropDown = null;
    private int rowResourceId;
    Context mContext;
    public int selectedIndex = -1;

    /**
     * The int is used as the row layout both by the superclass and by getCustomView when it
     * inflates a row, so that layout must contain a TextView with id txtSpnAdpt.
     */
    public MasterDropDownAdapter1(Context context, int textViewResourceId, ArrayList<MastersEntity> objects) {
        super(context, textViewResourceId, objects);
        masterDropDown = objects;
        rowResourceId = textViewResourceId;
        mContext = context;
    }

    public MastersEntity GetValueAtIndex(int index) {
        return masterDropDown.get(index);
    }

    /**
     * Returns the first row whose ref_code equals id, so duplicates resolve to the earliest one.
     * With ref_codes 5, 7, 9, id 7 gives 1, while id 8 gives 0, the same result as a match on the
     * first row.
     */
    public int GetSelectedPositionByID(int id) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            if (masterDropDown.get(cnt).ref_code == id) {
                System.out.println("Jory DN  -->  " + masterDropDown.get(cnt).display_name);

                return cnt;
            }
        }

        return 0;
    }



    /**
     * Same scan as GetSelectedPositionByID, but it compares sub_code instead.
     */
    public int GetSelectedPositionByID1(int id) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            if (masterDropDown.get(cnt).sub_code == id) {
                System.out.println("Jory DN  -->  " + masterDropDown.get(cnt).display_name);
                return cnt;
            }
        }

        return 0;
    }

    /**
     * The match ignores case. A null DispName matches nothing and yields 0, while a row with a
     * null display_name throws.
     */
    public int GetSelectedPositionByName(String DispName) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            System.out.println("master data ==" + masterDropDown.get(cnt).display_name);
            System.out.println("master data ==" + DispName);
            if (masterDropDown.get(cnt).display_name.equalsIgnoreCase(DispName)) {
                return cnt;
            }
        }

        return 0;
    }

    public String GetValueByID(int id) {
        for (int cnt = 0; cnt < masterDropDown.size(); cnt++) {
            if (masterDropDown.get(cnt).ref_code == id) {
                return masterDropDown.get(cnt).display_name;
            }
        }

        // Returns an empty string rather than null when no ref_code matches, so callers can set
        // the result as text directly.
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

        // Reuses a recycled row if one is passed in; otherwise it inflates one with no parent, so
        // the root's layout parameters are not resolved against parent.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowResourceId, null);
        }

        // Font, colour and size are set again on each bind because a recycled row may come from
        // any position. If any step throws, the error is logged and the row is still returned with
        // whatever text it held.
        try {
            MastersEntity tempObj = masterDropDown.get(position);
            TextView label = (TextView) row.findViewById(R.id.txtSpnAdpt);
            staticUtilsMethods.ApplyCustomFont_textView(label, mContext);
            label.setText(tempObj.display_name);
            label.setTextColor(Color.BLACK);
            label.setTextSize(14);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: " + staticUtilsMethods.getStackTrace(ex));
        }

        return row;

    }

}
