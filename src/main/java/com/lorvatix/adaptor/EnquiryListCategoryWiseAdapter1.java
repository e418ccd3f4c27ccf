/*
 * Shows category-wise enquiry rows in a RecyclerView with no tap handling. The constructor keeps
 * the activity as context, along with the row layout id and the list. onCreateViewHolder inflates
 * that layout, and the static MyViewHolder looks up four text views. onBindViewHolder fills those
 * views with the name and village, the model of interest, and labelled enquiry and expected buying
 * dates, applying the custom font to each.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;

import java.util.ArrayList;

import static com.lorvatix.utils.staticUtilsMethods.ApplyCustomFont_textView;
import static com.lorvatix.utils.staticUtilsMethods.LogIt;
import static com.lorvatix.utils.staticUtilsMethods.dateFormatAsPerDealerDost;
import static com.lorvatix.utils.staticUtilsMethods.getStackTrace;

public class EnquiryListCategoryWiseAdapter1 extends RecyclerView.Adapter<EnquiryListCategoryWiseAdapter1.MyViewHolder> {

    /**
     * Each instance keeps the list handed to its own constructor.
     */
    ArrayList<EnquiryListAsPerCategoryEntity> enquiryListArray;
    Context mContext;
    public int selectedIndex = -1;

    private int rowResourceId;

    public EnquiryListCategoryWiseAdapter1(FragmentActivity activity, int resource, ArrayList<EnquiryListAsPerCategoryEntity> enquiryListEntity) {

        // Kept by reference, so later changes to the caller's list show up only after the adapter
        // is notified.
        this.enquiryListArray = enquiryListEntity;
        rowResourceId = resource;
        this.mContext = activity;
    }

    /**
     * A static nested class, so it holds only its four views and cannot reach the adapter's list
     * or context.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtTopLeft, txtTopRight, txtBottomLeft, txtBottomRight;

        public MyViewHolder(View view, int viewType) {
            super(view);

            try {
                // A view id missing from the layout leaves that field null, and binding it later
                // throws inside onBindViewHolder's catch.
                txtTopLeft = (TextView) view.findViewById(R.id.txtTopLeft);
                txtTopRight = (TextView) view.findViewById(R.id.txtTopRight);
                txtBottomLeft = (TextView) view.findViewById(R.id.txtBottomLeft);
                txtBottomRight = (TextView) view.findViewById(R.id.txtBottomRight);

            } catch (Exception e) {
                LogIt("EXpenseListRecyclerAdapter-MyViewHolder" + getStackTrace(e));
            }
        }

        /**
         * This is empty, and the constructor never registers the holder as a listener, so tapping
         * a row does nothing.
         */
        @Override
        public void onClick(View v) {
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
            // Any failure while binding is caught and logged, and the row keeps whatever text it
            // already had.
            EnquiryListAsPerCategoryEntity track = enquiryListArray.get(position);

            String custnm = track.cust_name;
            // A null village adds nothing; otherwise ", " plus the village is appended to the
            // name.
            String custvlg = (track.cust_village == null) ? "" : ", " + track.cust_village;

            holder.txtTopLeft.setText(custnm+custvlg);
            ApplyCustomFont_textView(holder.txtTopLeft, mContext);

            holder.txtTopRight.setText(track.model_interested);
            ApplyCustomFont_textView(holder.txtTopRight, mContext);

            // The label is joined before formatting, so dateFormatAsPerDealerDost gets the whole
            // string: "Enq:" followed by the raw m_enq_dt.
            holder.txtBottomLeft.setText(dateFormatAsPerDealerDost("Enq:"+track.m_enq_dt));
            ApplyCustomFont_textView(holder.txtBottomLeft, mContext);

            // In the same way, "Exp.:" and m_planned_BuyingOn are passed to the formatter as one
            // string.
            holder.txtBottomRight.setText(dateFormatAsPerDealerDost("Exp.:"+track.m_planned_BuyingOn));
            ApplyCustomFont_textView(holder.txtBottomRight, mContext);


        } catch (Exception e) {
            LogIt("EXpenseListRecyclerAdapter-onBindViewHolder" + getStackTrace(e));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the stored list on each call.
        return enquiryListArray.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the row at the same
        // position.
        return position;
    }

}
