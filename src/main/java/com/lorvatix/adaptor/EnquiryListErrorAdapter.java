/*
 * Supplies enquiry rows that failed to save to a list or spinner through ArrayAdapter, and offers
 * lookups over the same list. getView and getDropDownView both build their row with getCustomView.
 * That method reuses or inflates the row layout and fills in the customer name with village, the
 * enquiry date, the save error message in a fixed colour, and the mobile number. The lookup
 * methods scan the list in order by f_sys_cd_dse or cust_name. UpdateEnquiry redraws every row
 * when an entity with a matching enq_id is present.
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
import com.lorvatix.entities.EnquiryEntity;

import java.util.ArrayList;
import java.util.Objects;

import static com.lorvatix.utils.staticUtilsMethods.ApplyCustomFont_textView;
import static com.lorvatix.utils.staticUtilsMethods.LogIt;
import static com.lorvatix.utils.staticUtilsMethods.getStackTrace;

public class EnquiryListErrorAdapter extends ArrayAdapter<EnquiryEntity> {

	/**
	 * The constructor's list, also passed to ArrayAdapter; getCustomView and the lookups index
	 * into it directly.
	 */
	ArrayList<EnquiryEntity> enquiryListArray =null;
	private int rowResourceId;
	Context mContext;
	public int selectedIndex = -1;
	
	public EnquiryListErrorAdapter(Context context, int resource, ArrayList<EnquiryEntity> objects) {
		super(context, resource, objects);
		
		this.enquiryListArray = objects;
		rowResourceId = resource;
		this.mContext = context; 	   
		
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public EnquiryEntity GetValueAtIndex(int position) 
	{
		return 	enquiryListArray.get(position);
	}
	
	/**
	 * Returns the index of the first entity whose f_sys_cd_dse equals id. The result is 0 both
	 * when the first entity matches and when none does.
	 */
	public int GetSelectedPositionByID(int id)	
	{		 
				
		for (int j=0;j<enquiryListArray.size();j++)
		{	
			EnquiryEntity track = enquiryListArray.get(j);			
			int id_individual = track.f_sys_cd_dse;
			if(id_individual == id)
				return j;					 
		}
		return 0;		
	}  
	
	/**
	 * Compares with Objects.equals, so a null name matches the first entity whose cust_name is
	 * also null. With no match the result is 0, the same as a match at the first index.
	 */
	public int GetSelectedPositionByName(String name) 
	{		 
				
		for (int j=0;j<enquiryListArray.size();j++)
		{	
			EnquiryEntity track = enquiryListArray.get(j);			
			String uname = track.cust_name;
			if(Objects.equals(uname, name))
				return j;					 
		}
		return 0;		
	}
	
	/**
	 * Returns the cust_name of the first entity with a matching f_sys_cd_dse, or an empty string
	 * when none matches.
	 */
	public String GetValueByID(int id) 
	{
		for (int j=0;j<enquiryListArray.size();j++)
		{	
			EnquiryEntity track = enquiryListArray.get(j);
			int id_individual = track.f_sys_cd_dse;
			if(id_individual == id)
				return track.cust_name;
					 
		}
		return "";
	}
	
	/**
	 * Dropdown rows use the same layout and binding as the closed view.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) 
	{
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		return getCustomView(position, convertView, parent);
	}
	
	public View getCustomView(int position, View convertView, ViewGroup parent) 
	{   		
		// A recycled view is reused as it is. A new one is inflated with no parent, so the layout
		// root's own layout parameters are not applied.
		if(convertView == null) {

			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(rowResourceId, null);

		}

		try {

			// The views are looked up on every call. Any failure is caught and logged, and the
			// view is returned partly filled.
			EnquiryEntity enquiryList = enquiryListArray.get(position);

			TextView txtCustName = (TextView) convertView.findViewById(R.id.txtCustName);
			ApplyCustomFont_textView(txtCustName, this.mContext);

			// The village is left out when it is null or holds the text "null" in any case;
			// otherwise it follows a comma.
			txtCustName.setText(enquiryList.cust_name + ((enquiryList.cust_village == null || enquiryList.cust_village.equalsIgnoreCase("null")) ? "" : ", " + enquiryList.cust_village));

			TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);
			ApplyCustomFont_textView(txtDate, this.mContext);

			txtDate.setText(enquiryList.m_enq_dt);

			TextView txtBottomLeft = (TextView) convertView.findViewById(R.id.txtBottomLeft);
			ApplyCustomFont_textView(txtBottomLeft, this.mContext);
			// Error messages always show in this one fixed colour.
			txtBottomLeft.setTextColor(Color.parseColor("#CC0000"));

			txtBottomLeft.setText(enquiryList.save_error_msg);

			TextView txtBottomRight = (TextView) convertView.findViewById(R.id.txtBottomRight);
			ApplyCustomFont_textView(txtBottomRight, this.mContext);

			txtBottomRight.setText(enquiryList.cust_mobno);

		} catch (Exception e) {
			LogIt("EnquiryListErrorAdapter-getView: " + getStackTrace(e));
		}
		return convertView;
	}

	private void SetStatusColor(String strStatus, TextView textView) {

		if (strStatus != null) {
			try {

				if (strStatus.equalsIgnoreCase("hot"))
					textView.setTextColor(Color.parseColor("#CC0000"));
				else if (strStatus.equalsIgnoreCase("warm"))
					textView.setTextColor(Color.parseColor("#509C32"));
				else if (strStatus.equalsIgnoreCase("cold"))
					textView.setTextColor(Color.parseColor("#4cd6f2"));
				else if (strStatus.equalsIgnoreCase("action required"))
					textView.setTextColor(Color.parseColor("#ff8c00"));
				else if (strStatus.equalsIgnoreCase("-na-"))
					textView.setTextColor(Color.GRAY);

			} catch (Exception e) {
				LogIt("EnquiryListErrorAdapter-SetStatusColor() " + getStackTrace(e));
			}

		}

	}

	/**
	 * Only triggers a redraw: if any list entry has the same enq_id, compared with ==, the whole
	 * list is refreshed once. The entity passed in is not stored, so values change only if the
	 * list's own objects were altered. A null argument or list returns with no action.
	 */
	public void UpdateEnquiry(EnquiryEntity enquiryEntity) {

		if(enquiryEntity == null)
			return;

		try {
			if (enquiryListArray == null)
				return;

			for(EnquiryEntity obj: enquiryListArray) {
				if (obj.enq_id == enquiryEntity.enq_id) {
					notifyDataSetChanged();
					break;
				}
			}

		} catch(Exception e) {
			LogIt("EnquiryListErrorAdapter-UpdateEnquiry() " + getStackTrace(e));
		}
	}
}
