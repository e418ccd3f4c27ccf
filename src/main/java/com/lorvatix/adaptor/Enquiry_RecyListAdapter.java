package com.lorvatix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.EditEnquiryFragment;
import com.lorvatix.ems.EnquiryFragment_CustomerDetails;
import com.lorvatix.entities.DashMainDetailEntity;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class Enquiry_RecyListAdapter extends RecyclerView.Adapter<Enquiry_RecyListAdapter.MyViewHolder> {

	public int selectedIndex = -1;
	/**
	 * These fields belong to each adapter, so every adapter and its holders read only the list,
	 * context and callbacks given to its own constructor.
	 */
	ArrayList<EnquiryListEntity> enquiryListArray;
	ArrayList<DashMainDetailEntity> dashMainDetailEntities;
	Context mContext;
	DashBoardFragment mActivity;
	EnquiryFragment_CustomerDetails mFragment;
	EditEnquiryFragment mActivity1;
	private int rowResourceId ;
	
	/**
	 * Used from the dashboard; only this constructor sets mActivity, which row clicks forward to.
	 */
	public Enquiry_RecyListAdapter(DashBoardFragment mACTIVITY,Context con,int layoutResourceId, ArrayList<EnquiryListEntity> list) {
		enquiryListArray = list;
		rowResourceId = layoutResourceId;
		mContext = con;
		mActivity = mACTIVITY;
	}
	
	
	/**
	 * Used from the customer details screen; sets mFragment and leaves mActivity null.
	 */
	public Enquiry_RecyListAdapter(EnquiryFragment_CustomerDetails mFRAGMENT,Context con,int layoutResourceId, ArrayList<EnquiryListEntity> list) {
		enquiryListArray = list;
		rowResourceId = layoutResourceId;
		mContext = con;
		mFragment = mFRAGMENT;
	}
	
	

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null when inflation or holder setup throws; the failure is only logged.
		MyViewHolder view = null;

		try {
			// attachToRoot is false because RecyclerView attaches the row itself.
			View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(rowResourceId, parent, false);
			view = new MyViewHolder(itemLayoutView, viewType);

		} catch (Exception e) {

			staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-onCreateViewHolder" + staticUtilsMethods.getStackTrace(e));
		}
		return view;
	}

	
	
	

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		try {
			EnquiryListEntity listItem = enquiryListArray.get(position);
			
			// Joins name and village, e.g. cust_nm "A" with village "B" shows "A, B"; a null
			// village shows just "A".
			String strVillage = listItem.village;
			if(strVillage==null){
				strVillage="";
			}else{
				strVillage =", "+strVillage;
			}
			holder.txtCustName.setText(listItem.cust_nm+strVillage);
			holder.txtDate.setText(listItem.enq_dt);
			holder.txtBottomLeft.setText(listItem.enq_id);
			holder.txtCenterLeft.setText(listItem.f_item_id);			
			
			// Sets the color before the text; an unmatched or null category keeps the view's
			// previous color.
			SetStatusColor(listItem.cat,holder.txtBottomRight_Left);
			holder.txtBottomRight_Left.setText(listItem.cat);
			holder.txtBottomRight_Right.setText(listItem.status);			
		
		} catch (Exception e) {

			staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-onBindViewHolder" + staticUtilsMethods.getStackTrace(e));

		}
		
		
	}

	
	
	@Override
	public int getItemCount() {
		// Reads this adapter's list, so the count follows the list given to its constructor.
		return enquiryListArray.size();
	}

	// Every row gets its own view type, so holders are never shared between positions
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	
	
	
	
	public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView txtCustName,txtDate,txtBottomLeft,txtCenterLeft,txtBottomRight_Left,txtBottomRight_Right;
		LinearLayout ll_rowitem;
		
		public MyViewHolder(View itemView, int viewType) {

			super(itemView);
			try {
				
				txtCustName = (TextView)itemView.findViewById(R.id.txtCustName);
				txtDate = (TextView)itemView.findViewById(R.id.txtDate);
				txtBottomLeft = (TextView)itemView.findViewById(R.id.txtBottomLeft);
				txtCenterLeft = (TextView)itemView.findViewById(R.id.txtCenterLeft);
				txtBottomRight_Left = (TextView)itemView.findViewById(R.id.txtBottomRight_Left);
				txtBottomRight_Right = (TextView)itemView.findViewById(R.id.txtBottomRight_Right);
								
				
				ll_rowitem = (LinearLayout)itemView.findViewById(R.id.ll_rowitem);
				ll_rowitem.setOnClickListener(this);
				
				// Fonts use the adapter's context, so the context from its constructor is applied.
				staticUtilsMethods.ApplyCustomFont_textView(txtCustName,mContext);
				staticUtilsMethods.ApplyCustomFont_textView(txtDate,mContext);
				staticUtilsMethods.ApplyCustomFont_textView(txtBottomLeft,mContext);
				staticUtilsMethods.ApplyCustomFont_textView(txtCenterLeft,mContext);
				staticUtilsMethods.ApplyCustomFont_textView(txtBottomRight_Left,mContext);
				staticUtilsMethods.ApplyCustomFont_textView(txtBottomRight_Right,mContext);
				

			} catch (Exception e) {
				
				staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-MyViewHolder" + staticUtilsMethods.getStackTrace(e));
			}

		}

		@Override
		public void onClick(View v) {
			// The layout position is passed as an index into the adapter's list, so it must match
			// that list's order.
			int index = getLayoutPosition();
			
			// Only clicks on the row container are handled, and only for the dashboard's adapter;
			// the customer details screen has no row action.
			if (ll_rowitem.getId() == v.getId() && mActivity != null) {
				mActivity.FillDialogData(index,enquiryListArray);

			}			
					
		}

	
	}

	

	private void SetStatusColor(String cate, TextView textView) {
		try{
		// Category matching ignores case, so "HOT" and "hot" both get the red color.
		if(cate!=null){
			if(cate.equalsIgnoreCase("Hot")){					
				textView.setTextColor(Color.parseColor("#CC0000"));
				
			}else if(cate.equalsIgnoreCase("warm")){
				textView.setTextColor(Color.parseColor("#509C32"));
				
			}else if(cate.equalsIgnoreCase("cold")){
				textView.setTextColor(Color.parseColor("#4cd6f2"));
				
			}else if(cate.equalsIgnoreCase("Action Required")){
				textView.setTextColor(Color.parseColor("#ff8c00"));
				
			}else if(cate.equalsIgnoreCase("-na-")){
				textView.setTextColor(Color.GRAY);
				
			}
			
		}
		}catch (Exception ex) {
			staticUtilsMethods.LogIt("EnquiryListAdapter-SetStatusColor() " +staticUtilsMethods.getStackTrace(ex));
		}
	}	
}
