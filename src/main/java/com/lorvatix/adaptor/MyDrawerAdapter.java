/*
 * Builds the rows of a navigation drawer list. Row 0 is a header that welcomes the logged-in user,
 * and every later row shows titles[position - 1] with its icon. The entry at shifted index 6 is
 * the sync item. Its label and icon come from the static ApplicationConstant.syncCount, which
 * getView recomputes on each bind and which SetSync writes before forcing a redraw. The
 * highlighted row is read from selectedposition[0] on every bind, so a change to that array
 * element by whoever holds the array shows on the next redraw.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.LoginEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

public class MyDrawerAdapter extends BaseAdapter {

    View devider;
    private String[] titles;
    private int[] images;
    /**
     * Only element 0 is read. It is compared with the shifted menu index, not with the list
     * position.
     */
    private int[] selectedposition;

    private Context context;

    private LayoutInflater inflater;
    LoginEntity loggedInUser;

    public MyDrawerAdapter(Context context, String[] titles, int[] images, int[] selectedPosition,
                           LoginEntity loggedInUser) {
        super();
        this.context = context;
        this.titles = titles;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.selectedposition = selectedPosition;
        this.loggedInUser = loggedInUser;
    }

    @Override
    public int getCount() {
        // The header row is counted inside titles.length, not added to it.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Besides caching views, this tag marks a menu row. Header rows are never tagged, which is how
     * getView tells the two recycled kinds apart.
     */
    private class ViewHolder {
        TextView tvTitle;
        ImageView ivIcon;
        View deviderView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        try {
            // The header and the menu rows use different layouts; a recycled view is reused only
            // if its ViewHolder tag matches the row kind (the header view has no ViewHolder tag).
            if (position == 0) {

                // The view is inflated with the parent and false, so the row gets its layout
                // params from the parent without being attached to it.
                if (vi == null || vi.getTag() instanceof ViewHolder) {
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    vi = inflater.inflate(R.layout.drawer_list_user_details_row, parent, false);
                }
                TextView txtUserName = (TextView) vi.findViewById(R.id.txtUserName);

                staticUtilsMethods.ApplyCustomFont_textView(txtUserName, context);

                // loggedInUser must be non-null here. Otherwise the exception is caught below and
                // the header is returned without its text.
                txtUserName.setText("Welcome " + loggedInUser.display_name);
            } else {
                // The shift drops the header, so list position 1 shows titles[0] and list position
                // 7 shows titles[6].
                position = position - 1;
                ViewHolder holder;

                if (vi == null || !(vi.getTag() instanceof ViewHolder)) {
                    inflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    vi = inflater.inflate(R.layout.drawer_list, parent, false);
                    holder = new ViewHolder();
                    vi.setTag(holder);
                } else {
                    holder = (ViewHolder) vi.getTag();
                }
                // The label is recomputed on each bind, so it follows the current syncCount even
                // if SetSync was not called. For example, a count of 3 gives "Sync (3)" with the
                // sync_on icon.
                if (position == 6) {
                    if (ApplicationConstant.syncCount > 0) {
                        titles[6] = "Sync (" + ApplicationConstant.syncCount + ")";
                        images[6] = R.drawable.sync_on;
                    } else {
                        titles[6] = "Sync";
                        images[6] = R.drawable.sync_off;
                    }
                }
                // The holder's fields are looked up again on every bind, even when the holder is
                // reused.
                holder.tvTitle = (TextView) vi.findViewById(R.id.textView1);

                staticUtilsMethods.ApplyCustomFont_textView(holder.tvTitle, context);
                holder.ivIcon = (ImageView) vi.findViewById(R.id.imageView1);
                holder.deviderView = (View) vi.findViewById(R.id.devider);

                holder.tvTitle.setText(titles[position]);
                holder.ivIcon.setImageResource(images[position]);
                // Layout param sizes are in pixels, so the icon is forced to 60 by 60 pixels
                // whatever the layout file says.
                holder.ivIcon.getLayoutParams().width = 60;
                holder.ivIcon.getLayoutParams().height = 60;
                // If selectedposition[0] is 2, list row 3 gets the gray background and white text.
                // Every other row is reset to white and black, because recycled views may still
                // carry the highlight.
                if (position == selectedposition[0]) {
                    vi.setBackgroundColor(Color.GRAY);
                    holder.tvTitle.setTextColor(Color.WHITE);
                } else {
                    vi.setBackgroundColor(Color.WHITE);
                    holder.tvTitle.setTextColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("MyDrawerAdapter-getView() " + staticUtilsMethods.getStackTrace(e));
        }
        return vi;
    }

    /**
     * Writes the count to the static ApplicationConstant.syncCount, so any code reading that value
     * sees the change.
     */
    public void SetSync(int pCount) {
        try {
            ApplicationConstant.syncCount = pCount;
            ChangeSyncColor();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("MyDrawerAdapter-SetSync() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Applies the same rule as getView. titles and images need at least 7 entries; with fewer, the
     * index error is logged and notifyDataSetChanged is skipped.
     */
    private void ChangeSyncColor() {

        try {
            if (ApplicationConstant.syncCount > 0) {
                titles[6] = "Sync (" + ApplicationConstant.syncCount + ")";
                images[6] = R.drawable.sync_on;
            } else {
                titles[6] = "Sync";
                images[6] = R.drawable.sync_off;
            }
            // This makes the list call getView again, so the new sync label appears.
            notifyDataSetChanged();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("MyDrawerAdapter-ChangeSyncColor() " + staticUtilsMethods.getStackTrace(e));
        }

    }
}
