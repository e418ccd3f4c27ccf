/*
 * An ArrayAdapter of category-wise enquiry entities that starts empty and takes its row layout
 * from the given resource id.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;

public class EnquiryListCategoryWiseAdapter extends ArrayAdapter<EnquiryListAsPerCategoryEntity> {

	public EnquiryListCategoryWiseAdapter(Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);
	}

}
