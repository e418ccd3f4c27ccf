/*
 * Shows enquiry rows in a RecyclerView and hands a tapped row back to an EditEnquiryFragment. The
 * constructor stores the fragment, context, row layout id and list. onCreateViewHolder inflates
 * that layout, and each holder looks up its text views. onBindViewHolder fills those views from
 * the entity at the bound position and colours the category text. A tap on the row container sends
 * the clicked position and the whole list to the fragment's setData, so the index the fragment
 * gets refers to this same list.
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
import com.lorvatix.ems.EditEnquiryFragment;
import com.lorvatix.entities.EnquiryListEntity;

import java.util.ArrayList;

import static com.lorvatix.utils.staticUtilsMethods.ApplyCustomFont_textView;
import static com.lorvatix.utils.staticUtilsMethods.LogIt;
import static com.lorvatix.utils.staticUtilsMethods.getStackTrace;

public class EnquiryListAdapter extends RecyclerView.Adapter<EnquiryListAdapter.MyViewHolder> {

    /**
     * Read by this adapter's view holders; each adapter keeps its own list.
     */
    ArrayList<EnquiryListEntity> enquiryListArray;
    Context mContext;
    public int selectedIndex = -1;
    /**
     * Fragment that receives clicks from this adapter's rows.
     */
    EditEnquiryFragment mFragment;
    /**
     * Layout inflated for every row; its views must carry the ids looked up in MyViewHolder, or
     * those fields stay null.
     */
    private int rowResourceId;

    /**
     * The list is kept as given, so the same object backs the row count, binding and the list
     * passed on click.
     */
    public EnquiryListAdapter(EditEnquiryFragment fragment, Context context, int resource, ArrayList<EnquiryListEntity> enquiryListEntity) {

        this.enquiryListArray = enquiryListEntity;
        rowResourceId = resource;
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * A non-static inner class, so each holder reads the owning adapter's enquiryListArray and
     * mFragment directly.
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
                txtBottomRight_Right = (TextView) view.findViewById(R.id.txtBottomRight_Right);

                ll_rowitem = (LinearLayout) view.findViewById(R.id.ll_rowitem);
                // If the layout has no ll_rowitem this call throws, and the catch below logs it,
                // leaving a holder that ignores taps.
                ll_rowitem.setOnClickListener(this);

            } catch (Exception e) {
                LogIt("EXpenseListRecyclerAdapter-MyViewHolder" + getStackTrace(e));
            }
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's index in the current layout, which is sent on as
            // the index into enquiryListArray.
            int iPositionOfClickedItem = getLayoutPosition();

            if (ll_rowitem.getId() == v.getId()) {

                mFragment.setData(iPositionOfClickedItem, enquiryListArray);

            }


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation or holder creation throws, the error is logged and null is returned.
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
            // Any exception while binding, such as a position past the list end or a missing view,
            // is caught and logged, and the row is left partly filled.
            EnquiryListEntity track = enquiryListArray.get(position);

            String custnm = track.cust_nm;
            // A null village adds nothing; otherwise it follows a comma, e.g. name "N" and village
            // "V" give "N, V". A null name is joined as the text "null".
            String custvlg = (track.village == null) ? "" : ", " + track.village;

            holder.txtCustName.setText(custnm+custvlg);
            ApplyCustomFont_textView(holder.txtCustName,mContext);

            holder.txtDate.setText(track.enq_dt);
            ApplyCustomFont_textView(holder.txtDate,mContext);

            holder.txtBottomLeft.setText(track.enq_id);
            ApplyCustomFont_textView(holder.txtBottomLeft,mContext);

            holder.txtCenterLeft.setText(track.f_item_id);
            ApplyCustomFont_textView(holder.txtCenterLeft,mContext);

            holder.txtBottomRight_Left.setText(track.cat);
            ApplyCustomFont_textView(holder.txtBottomRight_Left,mContext);

            // The category text in txtBottomRight_Left is coloured by the category's own value.
            SetStatusColor(track.cat, holder.txtBottomRight_Left);

            holder.txtBottomRight_Right.setText(track.status);
            ApplyCustomFont_textView(holder.txtBottomRight_Right,mContext);


        } catch (Exception e) {
            LogIt("EXpenseListRecyclerAdapter-onBindViewHolder" + getStackTrace(e));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on every call, so any change to the list must be
        // followed by a notify call.
        return enquiryListArray.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    /**
     * Matches the text case-insensitively against five fixed values, each with its own colour. A
     * null or any other value leaves the TextView's current colour as it is.
     */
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
                    LogIt("EnquiryListAdapter-SetStatusColor() " + getStackTrace(e));
                }

            }

    }

}
