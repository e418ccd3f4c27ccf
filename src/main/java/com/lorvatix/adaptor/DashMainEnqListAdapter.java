/*
 * A RecyclerView adapter that lists dashboard enquiries. Each row shows the customer and village,
 * the date, the enquiry number, the model and the status, plus a category whose text colour
 * depends on its value. A click on a row's ll_rowitem calls FillDialogData1 on the
 * DashBoardFragment given to the constructor, passing the row position and the adapter's whole
 * list.
 */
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
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DashMainEnqListAdapter extends RecyclerView.Adapter<DashMainEnqListAdapter.MyViewHolder> {

    /**
     * Fields belong to each adapter instance; its view holders use this adapter's click target
     * and data.
     */
    ArrayList<DashMainDetailEntity> dashMainDetailEntities;
    public int selectedIndex = -1;
    DashBoardFragment mActivity;
    EnquiryFragment_CustomerDetails mFragment;
    EditEnquiryFragment mActivity1;
    private int rowResourceId;
    Context mContext;

    public DashMainEnqListAdapter(DashBoardFragment activity, Context context, int rowResourceId, ArrayList<DashMainDetailEntity> dashMainDetailEntity) {

        dashMainDetailEntities = dashMainDetailEntity;
        this.rowResourceId = rowResourceId;
        mContext = context;
        mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        try {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // and leaves attaching it to the RecyclerView.
            View v = LayoutInflater.from(parent.getContext()).inflate(rowResourceId, parent, false);
            viewHolder = new MyViewHolder(v, viewType);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-onCreateViewHolder" + staticUtilsMethods.getStackTrace(ex));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            DashMainDetailEntity item = dashMainDetailEntities.get(position);

            // A null village is left out: cust_name "A" with village "B" shows "A, B", and with a
            // null village it shows "A".
            holder.txtCustName.setText(item.cust_name + (item.village == null ? "" : ", " + item.village));
            holder.txtDate.setText(item.enq_date);

            holder.txtBottomLeft.setText(item.enq_no);
            holder.txtCenterLeft.setText(item.model_intrested);

            // The code "AR" is mapped to the full label for colouring, but the row still shows
            // "AR". A null enq_cat gets no colour and the row is still bound.
            if("AR".equalsIgnoreCase(item.enq_cat)){
                SetStatusColor("action required", holder.txtBottomRight_Left);
            }else{
                SetStatusColor(item.enq_cat, holder.txtBottomRight_Left);
            }

            holder.txtBottomRight_Left.setText(item.enq_cat);
            holder.txtBottomRight_Right.setText(item.enq_status);
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-onBindViewHolder" + staticUtilsMethods.getStackTrace(ex));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so changes to that list need a notify call
        // before the rows follow.
        return dashMainDetailEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only recycled
        // for the same position and onCreateViewHolder runs once for each new position.
        return position;
    }

    /**
     * Matching ignores case. Any category outside the five listed values, and a null category,
     * leaves the text colour as it was.
     */
    private void SetStatusColor(String enqCategory, TextView txtCategory) {
        if (enqCategory != null) {
            try {
                if (enqCategory.equalsIgnoreCase("hot")) {
                    txtCategory.setTextColor(Color.parseColor("#CC0000"));
                } else if (enqCategory.equalsIgnoreCase("warm")) {
                    txtCategory.setTextColor(Color.parseColor("#509C32"));
                } else if (enqCategory.equalsIgnoreCase("cold")) {
                    txtCategory.setTextColor(Color.parseColor("#4cd6f2"));
                } else if (enqCategory.equalsIgnoreCase("action required")) {
                    txtCategory.setTextColor(Color.parseColor("#ff8c00"));
                } else if (enqCategory.equalsIgnoreCase("-na-")) {
                    txtCategory.setTextColor(Color.GRAY);
                }
            } catch (Exception ex) {
                staticUtilsMethods.LogIt("EnquiryListAdapter-SetStatusColor() " + staticUtilsMethods.getStackTrace(ex));
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtCustName;
        TextView txtDate;
        TextView txtBottomLeft;
        TextView txtCenterLeft;
        TextView txtBottomRight_Left;
        TextView txtBottomRight_Right;
        LinearLayout ll_rowitem;


        /**
         * Fonts use the owning adapter's mContext.
         */
        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            try {

                txtCustName = (TextView) itemView.findViewById(R.id.txtCustName);
                txtDate = (TextView) itemView.findViewById(R.id.txtDate);
                txtBottomLeft = (TextView) itemView.findViewById(R.id.txtBottomLeft);
                txtCenterLeft = (TextView) itemView.findViewById(R.id.txtCenterLeft);
                txtBottomRight_Left = (TextView) itemView.findViewById(R.id.txtBottomRight_Left);
                txtBottomRight_Right = (TextView) itemView.findViewById(R.id.txtBottomRight_Right);
                ll_rowitem = (LinearLayout) itemView.findViewById(R.id.ll_rowitem);
                // If the layout has no ll_rowitem, this call throws; the exception is caught
                // below, so the fonts are not applied and the row has no click handling.
                ll_rowitem.setOnClickListener(this);

                staticUtilsMethods.ApplyCustomFont_textView(txtCustName, mContext);
                staticUtilsMethods.ApplyCustomFont_textView(txtDate, mContext);
                staticUtilsMethods.ApplyCustomFont_textView(txtBottomLeft, mContext);
                staticUtilsMethods.ApplyCustomFont_textView(txtCenterLeft, mContext);
                staticUtilsMethods.ApplyCustomFont_textView(txtBottomRight_Left, mContext);
                staticUtilsMethods.ApplyCustomFont_textView(txtBottomRight_Right, mContext);

            } catch (Exception ex) {
                staticUtilsMethods.LogIt("EXpenseListRecyclerAdapter-MyViewHolder" + staticUtilsMethods.getStackTrace(ex));
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the layout after any earlier
            // inserts or removals.
            int position = getLayoutPosition();
            // Only clicks coming from ll_rowitem are handled.
            if(ll_rowitem.getId() == v.getId()){
                // Passes the adapter's whole list so the dashboard can look up the entry at this
                // position.
                mActivity.FillDialogData1(position, dashMainDetailEntities);
            }
        }
    }

}
