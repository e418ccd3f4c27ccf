/*
 * Spinner adapter over a list of GenericDropDownEntity id/value pairs. Every row shows its value,
 * with position 0 drawn in grey and the others in black. Helper methods map ids and values to
 * positions or values by linear scan; when nothing matches they fall back to position 0 or an
 * empty string.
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
import com.lorvatix.entities.GenericDropDownEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.Objects;

/////////////////////////////////////////////////////////
public class MasterDropDownAdapter extends ArrayAdapter<GenericDropDownEntity>{
    /**
     * This is the same list object that was handed to the base class, so the lookups below and the
     * rows drawn read the same entries.
     */
    ArrayList<GenericDropDownEntity>  masterDropDown = null;
    private int rowResourceId =0;
    Context mContext;
    public int selectedIndex = -1;

    //constructor
    public MasterDropDownAdapter(Context context, int rowResourceId, ArrayList<GenericDropDownEntity>  entityArrayList){
        super(context, rowResourceId, entityArrayList);
        this.masterDropDown = entityArrayList;
        this.rowResourceId = rowResourceId;
        this.mContext = context;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //1..
    public GenericDropDownEntity GetValueAtIndex(int index) {
    	// Reads by position without a range check, so an out-of-range index throws
    	// IndexOutOfBoundsException.
    	return this.masterDropDown.get(index);
	}
    ///////////////////////////////////////////////////////////////////////////
  //2..
    public int GetSelectedPositionByID(int id) {
    	// Returns the first position whose id matches. Example with ids [0, 5, 9]: id 9 gives 2,
    	// and id 7 finds nothing and gives 0, the grey first row. A miss and a real match at
    	// position 0 cannot be told apart.
    	for (int i = 0; i < this.masterDropDown.size(); i++) {
    		if(this.masterDropDown.get(i).id == id)
    		{
    			return i;
    		}
		}
    	return 0;
	}
    
    public int GetSelectedPositionByName(String name) {
    	for (int i = 0; i < this.masterDropDown.size(); i++) {
    		// Objects.equals lets a null name match an entry whose value is null. Matching is
    		// case-sensitive and the first match wins.
    		if(Objects.equals(this.masterDropDown.get(i).value, name))
    		{
    			return i;
    		}
		}
    	return 0;
	}
    ///////////////////////////////////////////////////////////////////////////
  //3..
    public String GetValueByID(int index) {
    	// Although the parameter is called index, it is compared against each entry's id. When no
    	// id matches, an empty string is returned.
    	for (int i = 0; i < this.masterDropDown.size(); i++) {
    		if(this.masterDropDown.get(i).id == index)
    		{
    			return this.masterDropDown.get(i).value;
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

    	 GenericDropDownEntity renderTabSummary = null;
        // The child views in each row.
        TextView txtSpnAdpt;

        View row = convertView;
        // Inflate the view using the layout specified for each row in the
        // spinner, unless a view can be reused.
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(rowResourceId, null);
        }
        
        try {
        	// Throws IndexOutOfBoundsException for a bad position; the catch logs it and returns
        	// the row unfilled.
        	renderTabSummary = (GenericDropDownEntity)this.masterDropDown.get(position);
        	
        	//1.
        	txtSpnAdpt = (TextView) row.findViewById(R.id.txtSpnAdpt);
        	staticUtilsMethods.ApplyCustomFont_textView(txtSpnAdpt, mContext);
        	txtSpnAdpt.setText(renderTabSummary.value);
        	
			// Both the drop-down rows and the closed spinner go through this method, so whenever
			// position 0 is selected the closed view also shows grey text.
			if(position == 0)
			{
	        	txtSpnAdpt.setTextColor(Color.GRAY);
			}
			else
			{
	        	txtSpnAdpt.setTextColor(Color.BLACK);

			}
        	// setTextSize with a bare float uses scaled pixels (sp), so this is 14sp and follows
        	// the user's font scale.
        	txtSpnAdpt.setTextSize(14);
		} catch (Exception e) {
            staticUtilsMethods.LogIt("MasterDropDownAdapter-getView: "
                    + staticUtilsMethods.getStackTrace(e));
        }
        return row;
    }
}
