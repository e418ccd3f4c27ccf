/*
 * Supplies a RecyclerView with one header row followed by navigation items. Position 0 is the
 * header, showing the name and the app name, and position i for i of 1 or more shows
 * mNavTitles[i-1] with mIcons[i-1]. getItemViewType picks the row type, onCreateViewHolder
 * inflates the matching layout, the ViewHolder records the type in Holderid, and onBindViewHolder
 * branches on that value.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private String[] mNavTitles;
    /**
     * These entries are matched to titles by index, so there must be at least as many icons as
     * titles.
     */
    private int[] mIcons;
    private String name;
    private String appName;
    private int profile;
    Context mContext;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public RecyclerViewAdapter(String[] Titles, int[] Icons, String Name, String appName, Context context) {
        mNavTitles = Titles;
        mIcons = Icons;
        name = Name;
        this.appName = appName;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns TYPE_HEADER or TYPE_ITEM, so the null return after
        // these branches is not reached through it.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_navigation_list_row, parent, false);
            ViewHolder vhItem = new ViewHolder(view, viewType);
            return vhItem;
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_navigation_header, parent, false);
            ViewHolder vhHeader = new ViewHolder(view, viewType);
            return vhHeader;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holderid 1 marks an item row. List position 3 shows mNavTitles[2] and mIcons[2].
        if (holder.Holderid == 1) {
            holder.textView.setText(mNavTitles[position - 1]);
            holder.imageView.setImageResource(mIcons[position - 1]);
        } else {
            holder.Name.setText(name);
            // Only the app name gets the bold custom font; the name keeps the layout's own
            // typeface.
            staticUtilsMethods.ApplyCustomFont_textView_Bold(holder.appname, mContext);
            holder.appname.setText(appName);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the header, so 5 titles give 6 rows.
        return mNavTitles.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once in the constructor: 1 for an item row, 0 for a header row.
         */
        int Holderid;

        TextView textView;
        ImageView imageView;

        TextView Name;
        TextView appname;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            // Any view type other than TYPE_ITEM is treated as a header and wired to name1 and
            // name2.
            if (ViewType == TYPE_ITEM) {
                textView = (TextView) itemView.findViewById(R.id.rowText);
                imageView = (ImageView) itemView.findViewById(R.id.rowIcon);
                Holderid = 1;
            } else {
                Name = (TextView) itemView.findViewById(R.id.name1);
                appname = (TextView) itemView.findViewById(R.id.name2);
                Holderid = 0;
            }
        }
    }
}
