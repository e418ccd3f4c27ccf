/*
 * Adapts a list of MastersEntity items for a spinner, showing each item's display_name. Both the
 * closed view and the open drop-down rows come from getCustomView, which inflates the row layout
 * only when no recycled view is given and then fills txtSpnAdpt in black at size 14. The lookup
 * helpers scan the same list linearly and return the first match. When nothing matches they return
 * position 0 or an empty string, so callers cannot tell "not found" from a match on the first
 * item.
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

public class MasterDropDownAdaptervillage extends
        ArrayAdapter<MastersEntity> {
    /**
     * Holds the same list object that is passed to the superclass, so the lookups and the row
     * rendering read the items the ArrayAdapter displays.
     */
    ArrayList<MastersEntity> masterDropDown = null;
    /**
     * Field's used to get the context from the calling class, records
     * selectedIndex , array list and the layout id
     */
    public int selectedIndex = -1;

    Context mContext;
    private int rowResourceId;

    public MasterDropDownAdaptervillage(Context context, int resource,
                                        ArrayList<MastersEntity> objects) {

        super(context, resource, objects);
        this.masterDropDown = objects;
        this.rowResourceId = resource;
        this.mContext = context;
    }

    /**
     * No bounds check is made, so an index outside 0 to size()-1 throws IndexOutOfBoundsException.
     */
    public MastersEntity GetValueAtIndex(int index) {
        return this.masterDropDown.get(index);
    }

    /**
     * Compares ref_code and stops at the first equal item; for ref_codes [5, 9, 9], an id of 9
     * gives 1 and an id of 7 gives 0.
     */
    public int GetSelectedPositionByID(int dId) {
        int selectedPos = 0;
        for (int j = 0; j < this.masterDropDown.size(); j++) {
            MastersEntity md = this.masterDropDown.get(j);
            if (md.ref_code == dId) {
                selectedPos = j;
                System.out.println("Swappy DN  -->  " + md.display_name);
                break;
            }
        }
        return selectedPos;
    }

    /**
     * Works like GetSelectedPositionByID but compares sub_code instead of ref_code.
     */
    public int GetSelectedPositionByID1(int dId) {
        int selectedPos = 0;
        for (int j = 0; j < this.masterDropDown.size(); j++) {
            MastersEntity md = this.masterDropDown.get(j);
            if (md.sub_code == dId) {
                selectedPos = j;
                System.out.println("Swappy DN  -->  " + md.display_name);
                break;
            }
        }
        return selectedPos;
    }

    /**
     * The match ignores case, so "north" finds "NORTH". Every item scanned needs a non-null
     * display_name. A null argument matches nothing, so the result is 0.
     */
    public int GetSelectedPositionByName(String displayname) {
        int selectedPos = 0;
        for (int j = 0; j < this.masterDropDown.size(); j++) {
            MastersEntity md = this.masterDropDown.get(j);
            System.out.println("master data ==" + md.display_name);
            System.out.println("master data ==" + displayname);
            if (md.display_name.equalsIgnoreCase(displayname)) {
                selectedPos = j;
                break;
            }
        }
        return selectedPos;
    }

    /**
     * Returns the display_name of the first item whose ref_code equals dId, or "" when none does.
     */
    public String GetValueByID(int dId) {
        String selectedPos = "";
        for (int j = 0; j < this.masterDropDown.size(); j++) {
            MastersEntity md = this.masterDropDown.get(j);
            if (md.ref_code == dId) {
                selectedPos = md.display_name;
                break;
            }
        }
        return selectedPos;
    }

    /**
     * Routing both views through getCustomView makes the open list rows look the same as the
     * closed spinner.
     */
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);

    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View mySpinner = convertView;

        // A recycled view already has the row layout, so inflation happens only for a new row.
        // With a null root, the layout is inflated without a parent.
        if (mySpinner == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mySpinner = inflater.inflate(this.rowResourceId, null);
        }

        // Any failure while binding is logged, and the view is still returned; a recycled view
        // then keeps whatever text it showed before.
        try {
            MastersEntity mySelectedItem = this.masterDropDown.get(position);
            TextView textView = (TextView) mySpinner
                    .findViewById(R.id.txtSpnAdpt);
            staticUtilsMethods.ApplyCustomFont_textView(textView, mContext);
            textView.setText(mySelectedItem.display_name);
            // set font color and size
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(14f);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: "
                    + staticUtilsMethods.getStackTrace(ex));
        }
        return mySpinner;

    }


}
