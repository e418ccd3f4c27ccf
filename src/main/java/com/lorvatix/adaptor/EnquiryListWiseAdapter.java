/*
 * Lists tractor records in a RecyclerView and passes a tapped row to an
 * EnquiryFragment_OldTractorDetails. Each holder looks up five text views and applies the custom
 * font once, when it is created. onBindViewHolder then writes the description, model, serial
 * number, registration number and customer code of the entity at that position. A tap on the row
 * container calls the fragment's FillDialogData with the clicked position and the whole list.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.apientities.TractorEntity;
import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.EnquiryFragment_OldTractorDetails;

import java.util.ArrayList;

import static com.lorvatix.utils.staticUtilsMethods.ApplyCustomFont_textView;
import static com.lorvatix.utils.staticUtilsMethods.LogIt;
import static com.lorvatix.utils.staticUtilsMethods.getStackTrace;

public class EnquiryListWiseAdapter extends RecyclerView.Adapter<EnquiryListWiseAdapter.MyViewHolder> {

    /**
     * Each adapter instance holds its own list, context and fragment, used by its holders.
     */
    ArrayList<TractorEntity> enquiryListArray;
    Context mContext;
    public int selectedIndex = -1;
    EnquiryFragment_OldTractorDetails mFragment;
    private int rowResourceId;

    /**
     * Stores the list by reference, so the index passed on click refers to this same list object.
     */
    public EnquiryListWiseAdapter(EnquiryFragment_OldTractorDetails fragment, Context context, int resource, ArrayList<TractorEntity> enquiryListEntity) {

        this.enquiryListArray = enquiryListEntity;
        rowResourceId = resource;
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * A non-static inner class, so each holder uses the owning adapter's mContext,
     * enquiryListArray and mFragment.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtCustName, txtDate, txtBottomLeft, txtCenterLeft, txtBottomRight_Left, txtBottomRight_Right;

        LinearLayout ll_rowitem;

        public MyViewHolder(View view, int viewType) {
            super(view);

            try {
                txtCustName = (TextView) view.findViewById(R.id.txtCustName);
                txtDate = (TextView) view.findViewById(R.id.txtDate);
                txtBottomLeft = (TextView) view.findViewById(R.id.txtBottomLeft);
                txtCenterLeft = (TextView) view.findViewById(R.id.txtCenterLeft);
                txtBottomRight_Left = (TextView) view.findViewById(R.id.txtBottomRight_Left);

                ll_rowitem = (LinearLayout) view.findViewById(R.id.ll_rowitem);
                // If the layout lacks ll_rowitem, this throws, and the catch below skips the font
                // calls that follow.
                ll_rowitem.setOnClickListener(this);

                // The fonts are applied once per holder here, so each bind only changes the text.
                ApplyCustomFont_textView(txtCustName, mContext);
                ApplyCustomFont_textView(txtDate, mContext);
                ApplyCustomFont_textView(txtBottomLeft, mContext);
                ApplyCustomFont_textView(txtCenterLeft, mContext);
                ApplyCustomFont_textView(txtBottomRight_Left, mContext);

            } catch (Exception e) {
                LogIt("EXpenseListRecyclerAdapter-MyViewHolder" + getStackTrace(e));
            }
        }

        @Override
        public void onClick(View v) {
            // The position in the current layout is what the fragment receives as the row index.
            int iPositionOfClickedItem = getLayoutPosition();

            if (ll_rowitem.getId() == v.getId()) {

                // The fragment gets the index and the full list, and reads the chosen
                // TractorEntity itself.
                mFragment.FillDialogData(iPositionOfClickedItem, enquiryListArray);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the error is logged and null is returned.
        MyViewHolder viewHolder = null;
        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(rowResourceId, parent, false);

            viewHolder = new MyViewHolder(v, viewType);
        } catch (Exception e) {
            LogIt("EXpenseListRecyclerAdapter-onCreateViewHolder" + getStackTrace(e));
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            TractorEntity track = enquiryListArray.get(position);

            // Each value is joined to an empty string, so a null field shows as the text "null"
            // and non-string fields are turned into text.
            holder.txtCustName.setText(""+track.m_desc);
            holder.txtDate.setText(""+track.m_Model);
            holder.txtBottomLeft.setText(""+track.serial_no);
            holder.txtCenterLeft.setText(""+track.m_reg_no);
            holder.txtBottomRight_Left.setText(""+track.cust_cd);


        } catch (Exception e) {
            LogIt("EXpenseListRecyclerAdapter-onBindViewHolder" + getStackTrace(e));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call; after the list changes, the adapter must
        // be notified.
        return enquiryListArray.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row at the same
        // position.
        return position;
    }

}
