/*
 * Adapts QuickEnquiryEntity records for a list or drop-down. Each row shows the customer name, the
 * model, the enquiry date and the planned buying date, and both dates go through the shared date
 * formatter. Tapping a row passes that row's entity to the NewEnquiryFragment given at
 * construction, through SetQuickEnquiryToNew. getView and getDropDownView both delegate to
 * getCustomView.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.NewEnquiryFragment;
import com.lorvatix.entities.QuickEnquiryEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class QuickEnquiryAdapter extends
		ArrayAdapter<QuickEnquiryEntity> {
	/**
	 * Holds the same list object that is passed to the superclass.
	 */
	ArrayList<QuickEnquiryEntity> enquiryListArray = null;
	/**
	 * Field's used to get the context from the calling class, records
	 * selectedIndex , array list and the layout id
	 */
	public int selectedIndex = -1;
	/**
	 * This fragment receives the tapped entity, so it must be non-null by the time a row is
	 * clicked.
	 */
	NewEnquiryFragment mNewEnquiryFragment;
	Context mContext;
	private int rowResourceId;

	public QuickEnquiryAdapter(Context context, NewEnquiryFragment p_NewEnquiryFragment, int resource,
			ArrayList<QuickEnquiryEntity> objects) {

		super(context, resource, objects);
		this.enquiryListArray = objects;
		this.rowResourceId = resource;
		this.mNewEnquiryFragment = p_NewEnquiryFragment;
		this.mContext = context;
	}

	/**
	 * No bounds check is made, so an out-of-range index throws IndexOutOfBoundsException.
	 */
	public QuickEnquiryEntity GetValueAtIndex(int index) {
		return this.enquiryListArray.get(index);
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
		View myListView = convertView;

		// Inflation happens only when no recycled view is supplied.
		if (myListView == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myListView = inflater.inflate(this.rowResourceId, null);
		}

		try {
			final QuickEnquiryEntity entity = this.enquiryListArray
					.get(position);
			// The listener is replaced on every bind, so a recycled row reports the entity for its
			// current position and not one it showed earlier. That is also why entity is final,
			// which lets the listener capture it.
			myListView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mNewEnquiryFragment.SetQuickEnquiryToNew(entity);
				}
			});

			TextView txtTopLeft = (TextView) myListView
					.findViewById(R.id.txtTopLeft);
			staticUtilsMethods.ApplyCustomFont_textView(txtTopLeft, mContext);
			txtTopLeft.setText(entity.cust_name);

			TextView txtTopRight = (TextView) myListView
					.findViewById(R.id.txtTopRight);
			staticUtilsMethods.ApplyCustomFont_textView(txtTopRight, mContext);
			// The model name is shown as is; the two dates below go through the date formatter.
			txtTopRight.setText(entity.model_name);

			TextView txtBottomLeft = (TextView) myListView
					.findViewById(R.id.txtBottomLeft);
			staticUtilsMethods.ApplyCustomFont_textView(txtBottomLeft, mContext);
			// The "Enq: " prefix is added after formatting, so the formatter gets the raw date,
			// not the prefixed string.
			txtBottomLeft.setText("Enq: " + staticUtilsMethods.dateFormatAsPerDealerDost(entity.qkenq_dt));

			TextView txtBottomRight = (TextView) myListView
					.findViewById(R.id.txtBottomRight);
			staticUtilsMethods.ApplyCustomFont_textView(txtBottomRight, mContext);
			// The planned buying date gets the "Ptb: " prefix after the same formatter.
			txtBottomRight.setText("Ptb: " + staticUtilsMethods.dateFormatAsPerDealerDost(entity.m_plan_buying_on));


		} catch (Exception ex) {
			staticUtilsMethods.LogIt("QuickEnquiryAdapter-getView: "
					+ staticUtilsMethods.getStackTrace(ex));
		}
		return myListView;

	}


}
