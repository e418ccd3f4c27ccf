/*
 * Feeds an ExpandableListView on the dashboard with follow-up records grouped under header titles:
 * each string in the header list keys a list of FollowUpEntity rows in the map, and the group and
 * child methods reach rows through that title. A child row shows either a no-data layout or the
 * customer's details. Tapping such a row stores the entity on the application object and asks the
 * follow-up controller for its trail. Tapping the call icon places a phone call after a permission
 * check and a SIM check. The context and the gApps application object come from the fragment once,
 * in the constructor, and every row uses them.
 */
package com.lorvatix.adaptor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.HashMap;
import java.util.List;

public class DashboardFollowUpExpandListAdaptor extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Group order comes from this list, and every title in it must also be a key in
     * _listDataChild, or getChild and getChildrenCount throw a NullPointerException.
     */
    private List<String> _listDataHeader; // header titles
    DashBoardFragment mFragment;
    // child data in format of header title, child title
    private HashMap<String, List<FollowUpEntity>> _listDataChild;
    /**
     * Application object cast from the context's application context; child rows write the tapped
     * or called entity into its mFollowUpEntity field.
     */
    gApps aController;

    public DashboardFollowUpExpandListAdaptor(DashBoardFragment mFragment, List<String> listDataHeader, HashMap<String, List<FollowUpEntity>> listChildData) {
        this.mFragment = mFragment;
        // _context must be assigned before the next line, which derives the application object
        // from it.
        this._context = mFragment.aController.mainActivity;
        aController = (gApps) _context.getApplicationContext();
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: the group position gives a header title, the title gives its child
        // list, and the child position indexes that list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        try {

            final FollowUpEntity entity = (FollowUpEntity) getChild(groupPosition, childPosition);

            // The list view hands back old rows for reuse, so a view is inflated only when none is
            // offered; everything below rebinds it in full.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = infalInflater.inflate(R.layout.dashboard_followup_list_data_row, null);
            }

            LinearLayout lytNodata = (LinearLayout) convertView.findViewById(R.id.layoutNoData);
            RelativeLayout lytRoot = (RelativeLayout) convertView.findViewById(R.id.rl1);

            // Both layouts get their visibility set on every call, because a recycled view may
            // come from a row of the other kind.
            if (!entity.isDataPresent) {
                lytNodata.setVisibility(View.VISIBLE);
                lytRoot.setVisibility(View.GONE);
            } else {
                lytNodata.setVisibility(View.GONE);
                lytRoot.setVisibility(View.VISIBLE);

                convertView.setClickable(true);

                TextView txtCustomerName = (TextView) convertView.findViewById(R.id.txtCustomerName);
                staticUtilsMethods.ApplyCustomFont_textView_Bold(txtCustomerName, _context);
                txtCustomerName.setText(entity.customer_name);


                TextView txtCategory = (TextView) convertView.findViewById(R.id.txtCategory);
                staticUtilsMethods.ApplyCustomFont_textView(txtCategory, _context);
                txtCategory.setText(entity.village);


                TextView txtModelInterested = (TextView) convertView.findViewById(R.id.txtModelInterested);
                staticUtilsMethods.ApplyCustomFont_textView_Bold(txtModelInterested, _context);
                txtModelInterested.setText(entity.model_interested);


                TextView txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
                staticUtilsMethods.ApplyCustomFont_textView(txtStatus, _context);
                txtStatus.setText(entity.days_ago);

                ImageView imgCall = (ImageView) convertView.findViewById(R.id.imgCall);

                // A new listener is attached on every bind so that it captures this call's entity,
                // and a recycled row never acts on the record it showed before.
                lytRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The entity is stored on the application object before the trail request
                        // is made, so it is already in place when the request runs.
                        aController.mFollowUpEntity = entity;
                        aController.folloUpController.getFollowUpTrail(entity.enq_id,
                                1,
                                2);

                    }
                });

                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // Without CALL_PHONE the tap only requests the permission with request
                            // code 1 and returns; no call follows the grant, so the user must tap
                            // again.
                            if (ActivityCompat.checkSelfPermission(mFragment.getActivity(),
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                mFragment.getActivity().requestPermissions(
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        1);
                                return;
                            }
                            // A null or empty number does nothing, and no message is shown.
                            if (entity.mobile_no != null && entity.mobile_no.length() > 0) {
                                if (staticUtilsMethods.checkSim(_context)) {
                                    aController.mFollowUpEntity = entity;
                                    // Shared state written for the outgoing call: the entity on
                                    // the application object and the value 2 in
                                    // ApplicationConstant.
                                    ApplicationConstant.mCalledFromFragment = 2;
                                    // For a number such as 12345 the URI becomes tel:12345;
                                    // ACTION_CALL dials it directly instead of opening the dialer.
                                    String uri = "tel:" + entity.mobile_no;
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse(uri));

                                    _context.startActivity(intent);
                                } else {
                                    // The message dialog needs an Activity, hence the cast of
                                    // _context; this branch runs when checkSim reports false.
                                    staticUtilsMethods.showMsg((Activity) _context,
                                            "",
                                            "",
                                            "Network Problem . Please try again later.");
                                }
                            }

                        } catch (Exception e) {
                            // Any failure while calling, such as no app handling ACTION_CALL, ends
                            // in a generic error dialog instead of a crash.
                            staticUtilsMethods.showMsg((Activity) _context,
                                    "",
                                    "",
                                    "Something is wrong . Please try again later.");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are only logged; the view is still returned, possibly half bound, so
            // the list keeps drawing.
            staticUtilsMethods.LogIt("DashboardFollowUpExpandListAdaptor-getChildView() " + staticUtilsMethods.getStackTrace(e));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws when the header has no entry in the map; an empty list gives a group with no
        // children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        try {


            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Header rows are recycled the same way as child rows, so this view is inflated
                // only when none is offered for reuse.
                convertView = infalInflater.inflate(R.layout.dashboard_followup_list_header_row, null);
            }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // Bold is applied on every bind, so a recycled header always shows the bold style.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashboardFollowUpExpandListAdaptor-getGroupView() " + staticUtilsMethods.getStackTrace(e));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks and selection.
        return true;
    }

    void callHideText(LinearLayout lyt){
    }

}
