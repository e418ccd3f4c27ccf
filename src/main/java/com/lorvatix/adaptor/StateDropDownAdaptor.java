/*
 * Adapts a list of DBP_State records for a spinner, showing each record's m_dlr_nm. The entry at
 * position 0 is drawn in gray and every other entry in black, in both the closed view and the
 * drop-down. Lookups scan the list linearly by m_sys_cd or by name and return the first match.
 * When nothing matches they return position 0 or "", which lands on the gray first entry.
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

import com.lorvatix.apientities.DBP_State;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class StateDropDownAdaptor extends
		ArrayAdapter<DBP_State> {
	/**
	 * Holds the same list object that is passed to the superclass, which the lookups and the
	 * rendering both read.
	 */
	ArrayList<DBP_State> masterDropDown1 = null;
	/**
	 * Field's used to get the context from the calling class, records
	 * selectedIndex , array list and the layout id
	 */
	public int selectedIndex = -1;

	Context mContext;
	private int rowResourceId;

	public StateDropDownAdaptor(Context context, int resource,
								ArrayList<DBP_State> objects) {

		super(context, resource, objects);
		this.masterDropDown1 = objects;
		this.rowResourceId = resource;
		this.mContext = context;
	}

	public DBP_State GetValueAtIndex(int index) {
		return this.masterDropDown1.get(index);
	}

	/**
	 * For m_sys_cd values [0, 12, 27], an id of 27 gives 2, and an unknown id gives 0, the gray
	 * first entry.
	 */
	public int GetSelectedPositionByID(int dId) {
		int selectedPos = 0;

		for (int j = 0; j < this.masterDropDown1.size(); j++) {
			DBP_State md = this.masterDropDown1.get(j);
			if (md.m_sys_cd == dId) {
				selectedPos = j;
				break;
			}
		}
		return selectedPos;
	}

	/**
	 * TextUtils.equals is case-sensitive and safe with nulls. A null argument matches the first
	 * item whose m_dlr_nm is also null.
	 */
	public int GetSelectedPositionByName(String displayname) {
		int selectedPos = 0;

		for (int j = 0; j < this.masterDropDown1.size(); j++) {
			DBP_State md = this.masterDropDown1.get(j);
			if (TextUtils.equals(md.m_dlr_nm, displayname)) {
				selectedPos = j;
				break;
			}
		}
		return selectedPos;
	}

	/**
	 * Returns the m_dlr_nm of the first item whose m_sys_cd equals dId, or "" when none does.
	 */
	public String GetValueByID(int dId) {
		String selectedPos = "";

		for (int j = 0; j < this.masterDropDown1.size(); j++) {
			DBP_State md = this.masterDropDown1.get(j);
			if (md.m_sys_cd == dId) {
				selectedPos = md.m_dlr_nm;
				break;
			}
		}
		return selectedPos;
	}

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

		// Inflation happens only when no recycled view is supplied.
		if (mySpinner == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mySpinner = inflater.inflate(this.rowResourceId, null);
		}

		try {
			DBP_State mySelectedItem = this.masterDropDown1.get(position);
			TextView textView = (TextView) mySpinner
					.findViewById(R.id.txtSpnAdpt);
			staticUtilsMethods.ApplyCustomFont_textView(textView, mContext);
			textView.setText(mySelectedItem.m_dlr_nm);
			// Both branches set the color, because a recycled view that last showed position 0
			// would otherwise stay gray.
			if (position == 0) {
				// Set the hint text color gray
				textView.setTextColor(Color.GRAY);
			} else {
				textView.setTextColor(Color.BLACK);
			}
			textView.setTextSize(14f);
		} catch (Exception ex) {
			staticUtilsMethods.LogIt("MasterDropDown1Adapter-getView: "
					+ staticUtilsMethods.getStackTrace(ex));
		}
		return mySpinner;

	}


}
