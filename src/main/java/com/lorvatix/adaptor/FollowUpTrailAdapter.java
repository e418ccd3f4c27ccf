/*
 * Binds an array of FollowupRowEntity to rows of a layout the caller chooses. Both the closed view
 * and the drop-down list go through getCustomView. Each row shows the entry's remark on the left
 * and its next follow-up date, passed through dateFormatAsPerDealerDost, on the right.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.utils.staticUtilsMethods;

public class FollowUpTrailAdapter extends ArrayAdapter<FollowupRowEntity> {
		FollowupRowEntity[] enquiryListArray = null;
	    private int rowResourceId =0;
	    Context mContext;
	    public int selectedIndex = -1;

	    //constructor
	    public FollowUpTrailAdapter(Context context, int rowResourceId, FollowupRowEntity[] entity){
	        // The base class gets the same array and takes its item count from it. getCustomView
	        // reads enquiryListArray directly by position, so the two must stay the same array.
	        super(context, rowResourceId, entity);
	        this.enquiryListArray = entity;
	        this.rowResourceId = rowResourceId;
	        this.mContext = context;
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

	        // The child views in each row.
	        TextView txtTopLeft, txtTopRight ;

	        // A recycled row keeps its earlier text until the lines below overwrite it. If they
	        // fail, the row can show another entry's values.
	        View row = convertView;
	        // Inflate the view using the layout specified for each row in the
	        // spinner, unless a view can be reused.
	        if (row == null) {
	            LayoutInflater inflater = ((LayoutInflater) getContext()
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	            // Inflated with a null parent, so the root's layout_ attributes are not applied.
	            row = inflater.inflate(rowResourceId, null);
	        }
	        
	        try {
	        	//1.
	        	txtTopLeft = (TextView) row.findViewById(R.id.txtTopLeft);
	        	staticUtilsMethods.ApplyCustomFont_textView(txtTopLeft, mContext);
	        	// The row's layout must contain txtTopLeft and txtTopRight. If it does not, the
	        	// lookup gives null, the exception is logged, and the row is returned unfilled.
	        	txtTopLeft.setText(this.enquiryListArray[position].m_Remark);

	        	//2.
	        	txtTopRight = (TextView) row.findViewById(R.id.txtTopRight);
	        	staticUtilsMethods.ApplyCustomFont_textView(txtTopRight, mContext);
	        	txtTopRight.setText(staticUtilsMethods.dateFormatAsPerDealerDost(this.enquiryListArray[position].m_NextFollowup));

	        } catch (Exception e) {
	            staticUtilsMethods.LogIt("FollowUpTrailAdapter-getView: "
	                    + staticUtilsMethods.getStackTrace(e));
	        }
	        return row;
	    }
	}
