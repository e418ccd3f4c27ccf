/*
 * Hosts the edit-enquiry screen: onCreate inflates the layout, publishes the activity on the
 * application object, reads the filter extras and then constructs an EnquiryListController with
 * this activity. SetEnquiryList is public so a result list can be passed in later; it shows or
 * hides the no-data label depending on whether the list is null, empty or filled. onDestroy undoes
 * the application-level registration.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvatix.adaptor.EnquiryListAdapter;
import com.lorvatix.controllers.EnquiryListController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class EditEnquiryList extends Activity implements OnItemClickListener {

	gApps aController;
	ListView enquiryList;
	ArrayList<EnquiryListEntity> mEntity;
	EnquiryListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_enquiry_list);		
		aController = (gApps) getApplication();
		// Stored on the shared application object so other code can reach this instance; onDestroy
		// clears it again.
		aController.editEnquiryList = this;
		
		try{
			staticUtilsMethods.ApplyCustomFont_textView_Bold((TextView) findViewById(R.id.txt_enql), aController.m_context);
			
			// If the intent carries no extras, data is null and the getInt call throws; the catch
			// only logs it, so onCreate still goes on to build the list.
			Bundle data = getIntent().getExtras();
			@SuppressWarnings("unused")
			int libraryGroupId = data.getInt(ApplicationConstant.Bundle_Enquiry_Filter_By_id);
			@SuppressWarnings("unused")
			String libraryGroupTitle = data.getString(ApplicationConstant.Bundle_Enquiry_Filter_value);
			@SuppressWarnings("unused")
			int libraryFilterOrder = data.getInt(ApplicationConstant.Bundle_Enquiry_Filter_order);
			
		}catch(Exception ex){
			staticUtilsMethods.LogIt("EditEnquiryList-onCreate() " + staticUtilsMethods.getStackTrace(ex));
		}
		
		// Runs before GetEnquiryListData so enquiryList is already assigned if SetEnquiryList is
		// reached afterwards; otherwise the listener call there would hit null and only be logged.
		InitEnquiryList();
		GetEnquiryListData();
	}
	
	private void InitEnquiryList() {
		enquiryList = (ListView) findViewById(R.id.enquiryList);
	}
	
	private void GetEnquiryListData() {
		try {
			aController.enquiryListController = new EnquiryListController(this, this, aController);
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EditEnquiryList-GetEnquiryListData() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}

	public void SetEnquiryList(ArrayList<EnquiryListEntity> mEntity) {
		
		try {					
			TextView txtNoData = (TextView) findViewById(R.id.txtNoData);				
			staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
			
			// Null and empty lists both show the no-data label: a size of 0 satisfies size() < 1,
			// while a size of 1 or more hides the label and enables item clicks.
			if (mEntity == null) {	
				txtNoData.setVisibility(View.VISIBLE);
			}
			else {
				if (mEntity.size() < 1) {			
					txtNoData.setVisibility(View.VISIBLE);
				}
				else {
					txtNoData.setVisibility(View.GONE);
					
					enquiryList.setOnItemClickListener((OnItemClickListener) this);

				}
			}
		} catch (Exception ex) {
			staticUtilsMethods
					.LogIt("EditEnquiryList-SetEnquiryList() "
							+ staticUtilsMethods.getStackTrace(ex));
		}
	}
	
	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points here, so destroying an older instance does
		// not unset a newer one that registered itself since.
		if (aController != null && aController.editEnquiryList == this) {
			aController.editEnquiryList = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		
	}


   
	
}
