/*
 * Fills a dashboard panel of collapsible follow-up sections from an array of FollowUpEntity,
 * placing each entity in a section by its level code. The constructor takes the fragment, the
 * container layout and the data. setAdapter then finds each section's header, arrow and row
 * container by id inside that container, adds the rows, and attaches a header click handler that
 * toggles the section. Each section's open state is a boolean field that its handler reads and
 * flips: collapsing empties the row container, and expanding rebuilds the rows from the same
 * array. GetFollowUpRow builds one row and wires two taps: the row body records the entity on the
 * application object and asks for its trail, and the call icon places a phone call after
 * permission and SIM checks.
 */
package com.lorvatix.adaptor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

import java.util.List;

/**
 * Not an Android Adapter subclass: it writes row views straight into child layouts of the
 * container it is given, so that container's layout must hold every id looked up below, or the
 * cast or first use fails and is logged.
 */
public class DashboardFollowUpCustomAdaptor {

    /**
     * The activity taken from the fragment's application controller. It is used to inflate rows,
     * apply fonts and start the call intent, and it is cast to Activity for message dialogs.
     */
    private Context _context;
    private List<String> _listDataHeader; // header titles

    /**
     * Every follow-up for every section. Each section builder filters it by the entity's level
     * string, compared without regard to case.
     */
    private FollowUpEntity[] _listDataChild;
    LinearLayout mListDealerDetails;
    LinearLayout listFollowupYesterdayDetails, listFollowupTodayDetails, listFollowupTomorrowDetails, listFollowupNext7DaysDetails;
    TextView txtYesterdayHeader, txtTodayHeader, txtTomorrowHeader, txtNext7DaysHeader;
    ImageView imgYesterdayHeader, imgTodayHeader, imgTomorrowHeader, imgNext7DaysHeader;
    /**
     * One open flag per section. It is set true when the section is built and flipped by that
     * section's header click handler.
     */
    boolean isChildYesterdayShowing;
    boolean isChildTodayShowing;
    boolean isChildTomorrowShowing;
    boolean isChildNext7DaysShowing;
    /**
     * Overwritten by each row that is inflated, so after building it refers only to the
     * placeholder of the last row made.
     */
    LinearLayout layoutNoData;
    /**
     * Application object cast from the context. Row taps store the chosen entity on it and call
     * its follow-up controller.
     */
    gApps aController;
    DashBoardFragment mFragment;
    /**
     * The context comes from the fragment's aController.mainActivity, so that must already be set
     * when this is constructed. A null there throws here, outside any try block.
     */
    public DashboardFollowUpCustomAdaptor(DashBoardFragment fragment ,LinearLayout ListDealerDetails, List<String> listDataHeader, FollowUpEntity[] listChildData) {

        mFragment = fragment;
        this._context = mFragment.aController.mainActivity;
        aController = (gApps)_context.getApplicationContext();
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.mListDealerDetails = ListDealerDetails;

    }

    /**
     * Builds the sections in this order. Each builder catches and logs its own exceptions, so a
     * failure in one section still lets the later ones be built. Nothing is done when the
     * container is null.
     */
    public void setAdapter() {
        try {
            if (mListDealerDetails != null) {
                SetYesterdayData();
                SetTodayData();
                SetNext7DaysData();
            }
        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-setAdapter() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds the yesterday section from entities whose level is YSDAY in any case. The two arrow
     * calls run back to back: the second animation replaces the first on the same view, so the
     * arrow ends in the open position.
     */
    private void SetYesterdayData() {
        try {
            LinearLayout accItem = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutYesterdayHeader);
            listFollowupYesterdayDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupYesterdayDetails);
            imgYesterdayHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgYesterdayHeader);
            Animate_HeaderUpDownArrow(imgYesterdayHeader, true);
            txtYesterdayHeader = (TextView) mListDealerDetails.findViewById(R.id.txtYesterdayHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtYesterdayHeader, _context);
            isChildYesterdayShowing = true;
            Animate_HeaderUpDownArrow(imgYesterdayHeader, false);

            // Cleared first so that a repeated setAdapter call does not stack duplicate rows.
            listFollowupYesterdayDetails.removeAllViews();
            for (FollowUpEntity yesterday : _listDataChild) {
                // A null level throws here. The catch then logs it, and the section is left partly
                // filled and without a header click handler, because the handler is attached after
                // this loop.
                if (yesterday.level.equalsIgnoreCase("YSDAY")) {
                    View row = GetFollowUpRow(yesterday);
                    listFollowupYesterdayDetails.addView(row);
                }
            }

            accItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing removes the row views instead of hiding them. The expand branch
                    // rebuilds them from the array, so later changes to the array's entities
                    // appear on the next expand.
                    if (isChildYesterdayShowing) {
                        isChildYesterdayShowing = false;
                        Animate_HeaderUpDownArrow(imgYesterdayHeader, true);
                        listFollowupYesterdayDetails.removeAllViews();

                    } else {
                        isChildYesterdayShowing = true;
                        Animate_HeaderUpDownArrow(imgYesterdayHeader, false);

                        listFollowupYesterdayDetails.removeAllViews();

                        for (FollowUpEntity yesterday : _listDataChild) {
                            if (yesterday.level.equalsIgnoreCase("YSDAY")) {
                                View row = GetFollowUpRow(yesterday);
                                listFollowupYesterdayDetails.addView(row);
                            }
                        }

                    }
                }
            });
        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-SetYesterdayData() " +staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds the today section from entities whose level is Today in any case, using the same
     * arrow setup and open flag pattern as the yesterday section.
     */
    private void SetTodayData() {
        try {
            LinearLayout accItem = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutTodayHeader);
            listFollowupTodayDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupTodayDetails);
            imgTodayHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgTodayHeader);
            Animate_HeaderUpDownArrow(imgTodayHeader, true);
            txtTodayHeader = (TextView) mListDealerDetails.findViewById(R.id.txtTodayHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtTodayHeader, _context);
            isChildTodayShowing = true;
            Animate_HeaderUpDownArrow(imgTodayHeader, false);
            listFollowupTodayDetails.removeAllViews();
            for (FollowUpEntity today : _listDataChild) {
                if (today.level.equalsIgnoreCase("Today")) {
                    View row = GetFollowUpRow(today);
                    listFollowupTodayDetails.addView(row);
                }

                // Attached on each pass of the loop. Each call replaces the header's previous
                // listener, so the last one set is the handler that runs.
                accItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChildTodayShowing) {
                            isChildTodayShowing = false;
                            Animate_HeaderUpDownArrow(imgTodayHeader, true);
                            listFollowupTodayDetails.removeAllViews();

                        } else {
                            isChildTodayShowing = true;
                            Animate_HeaderUpDownArrow(imgTodayHeader, false);
                            listFollowupTodayDetails.removeAllViews();
                            for (FollowUpEntity today : _listDataChild) {
                                if (today.level.equalsIgnoreCase("Today")) {
                                    View row = GetFollowUpRow(today);
                                    listFollowupTodayDetails.addView(row);
                                }

                            }

                        }
                    }
                });

            }
        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-SetTodayData() " +staticUtilsMethods.getStackTrace(e));

        }
    }

    /**
     * Builds the tomorrow section with one row for each entity in the array. No level filter is
     * applied, either here or in its expand branch.
     */
    private void SetTomorrowData() {
        try {
            LinearLayout accItem = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutTomorrowHeader);
            listFollowupTomorrowDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupTomorrowDetails);
            imgTomorrowHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgTomorrowHeader);
            Animate_HeaderUpDownArrow(imgTomorrowHeader, true);
            txtTomorrowHeader = (TextView) mListDealerDetails.findViewById(R.id.txtTomorrowHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtTomorrowHeader, _context);
            isChildTomorrowShowing = true;
            Animate_HeaderUpDownArrow(imgTomorrowHeader, false);
            listFollowupTomorrowDetails.removeAllViews();
            for (FollowUpEntity tomorrow : _listDataChild) {
                View row = GetFollowUpRow(tomorrow);
                listFollowupTomorrowDetails.addView(row);
            }

            accItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isChildTomorrowShowing) {
                        isChildTomorrowShowing = false;
                        Animate_HeaderUpDownArrow(imgTomorrowHeader, true);
                        listFollowupTomorrowDetails.removeAllViews();

                    } else {
                        isChildTomorrowShowing = true;
                        Animate_HeaderUpDownArrow(imgTomorrowHeader, false);
                        listFollowupTomorrowDetails.removeAllViews();
                        for (FollowUpEntity tomorrow : _listDataChild) {
                            View row = GetFollowUpRow(tomorrow);
                            listFollowupTomorrowDetails.addView(row);
                        }

                    }
                }
            });
        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-SetTomorrowData() " +staticUtilsMethods.getStackTrace(e));

        }
    }

    /**
     * Builds the next-seven-days section from entities whose level is NXTSEVEN in any case.
     */
    private void SetNext7DaysData() {
        try {
            LinearLayout accItem = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutNext7DaysHeader);
            listFollowupNext7DaysDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupNext7DaysDetails);
            imgNext7DaysHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgNext7DaysHeader);
            Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);
            txtNext7DaysHeader = (TextView) mListDealerDetails.findViewById(R.id.txtNext7DaysHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtNext7DaysHeader, _context);
            // This section starts with its flag true, matching the arrow and rows set up as open.
            // So the first click takes the collapse branch.
            isChildNext7DaysShowing = true;
            Animate_HeaderUpDownArrow(imgNext7DaysHeader, false);
            listFollowupNext7DaysDetails.removeAllViews();
            for (FollowUpEntity Next7Days : _listDataChild) {
                if (Next7Days.level.equalsIgnoreCase("NXTSEVEN")) {
                    View row = GetFollowUpRow(Next7Days);
                    listFollowupNext7DaysDetails.addView(row);
                }

                // Set on each pass of the loop, as in the today section; each call replaces the
                // previous listener on the header.
                accItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChildNext7DaysShowing) {
                            isChildNext7DaysShowing = false;
                            Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);
                            listFollowupNext7DaysDetails.removeAllViews();

                        } else {
                            isChildNext7DaysShowing = true;
                            Animate_HeaderUpDownArrow(imgNext7DaysHeader, false);
                            listFollowupNext7DaysDetails.removeAllViews();
                            for (FollowUpEntity Next7Days : _listDataChild) {
                                if (Next7Days.level.equalsIgnoreCase("NXTSEVEN")) {
                                    View row = GetFollowUpRow(Next7Days);
                                    listFollowupNext7DaysDetails.addView(row);
                                }

                            }

                        }
                    }
                });

            }

        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-SetNext7DaysData() " +staticUtilsMethods.getStackTrace(e));

        }
    }

    /**
     * Inflates followup_list_data_row without a parent, so the root's layout attributes from the
     * XML are not applied when the row is added. It hides the placeholder, shows the data area and
     * fills the texts. An exception after inflation is logged and the partly filled row is still
     * returned, so callers get a view back whenever inflation works.
     */
    private View GetFollowUpRow(final FollowUpEntity entity) {
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mView = infalInflater.inflate(R.layout.followup_list_data_row, null);
        try{
        layoutNoData = (LinearLayout) mView.findViewById(R.id.layoutNoData);
        RelativeLayout rl1 = (RelativeLayout) mView.findViewById(R.id.rl1);
        layoutNoData.setVisibility(View.GONE);
        rl1.setVisibility(View.VISIBLE);
        mView.setClickable(true);

            TextView txtCustomerName = (TextView) mView.findViewById(R.id.txtCustomerName);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtCustomerName, _context);
            // String concatenation prints a null name or number as the text null. For example,
            // name X with a null number shows as "X (null)".
            txtCustomerName.setText(entity.customer_name + " (" + entity.mobile_no + ")");

            TextView txtCategory = (TextView) mView.findViewById(R.id.txtCategory);
            staticUtilsMethods.ApplyCustomFont_textView(txtCategory, _context);
            txtCategory.setText(entity.village);
            TextView txtModelbuy = (TextView) mView.findViewById(R.id.txtModelbuy);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtModelbuy, _context);
            TextView txt_plantobuy = (TextView) mView.findViewById(R.id.txt_plantobuy);
            staticUtilsMethods.ApplyCustomFont_textView(txt_plantobuy, _context);
            // Reformats plan_to_buy from day-month-year with a T and time into day-month-year
            // only, dropping the time part. The result for a string in another form depends on
            // that helper.
            txt_plantobuy.setText(staticUtilsMethods.ChangeDateStringFormat(entity.plan_to_buy, "dd-MMM-yyyy'T'HH:mm:ss", "dd-MMM-yyyy"));

            TextView txtModelInterested = (TextView) mView.findViewById(R.id.txtModelInterested);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtModelInterested, _context);
            txtModelInterested.setText(entity.model_interested);
            TextView txtStatus = (TextView) mView.findViewById(R.id.txtStatus);
            staticUtilsMethods.ApplyCustomFont_textView(txtStatus, _context);
            txtStatus.setText(entity.days_ago);

            ImageView imgCall=(ImageView) mView.findViewById(R.id.imgCall);

            // Only the data area reacts to this tap, not the whole row. The entity is stored on
            // the application object before the trail request, so it is already set when
            // getFollowUpTrail runs with the entity's enq_id and the arguments 1 and 2.
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    aController.mFollowUpEntity = entity;
                    aController.folloUpController.getFollowUpTrail(entity.enq_id, 1, 2);

                }
            });


            // A null or empty number only changes the icon. The click handler below is still
            // attached, and it checks the number again before calling.
            if(entity.mobile_no==null)
            {
                imgCall.setImageResource(R.drawable.call_disabled);
            }else if(entity.mobile_no.length()<=0)
            {
                imgCall.setImageResource(R.drawable.call_disabled);
            }

            // Permission is checked first. When it is not granted, the handler requests it with
            // request code 1 and returns, so the user must tap again after granting. After that, a
            // non-empty number and a passing SIM check are both needed before the ACTION_CALL
            // intent is started.
            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        int permissionCheck = ActivityCompat.checkSelfPermission(mFragment.getActivity(), Manifest.permission.CALL_PHONE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            mFragment.getActivity().requestPermissions(
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    1);
                            return;
                        }

                        if (entity.mobile_no != null && (entity.mobile_no.length() > 0)) {

                        if (staticUtilsMethods.checkSim(_context)) {

                            // Stores the entity and sets mCalledFromFragment to 2 before starting
                            // the call, so both values are already set when the call activity
                            // starts.
                            aController.mFollowUpEntity = entity;
                            ApplicationConstant.mCalledFromFragment = 2;
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + entity.mobile_no));
                            _context.startActivity(callIntent);


                        } else {
                            // When the SIM check fails, a network message is shown and no call is
                            // placed.
                            staticUtilsMethods.showMsg((Activity) _context, "", "", "Network Problem " +". Please try again later." );
                        }//close if
                        }//close if

                    }catch(Exception ex)
                    {
                        // Any exception raised while checking or starting the call is caught here
                        // and shown as a generic message instead.
                        staticUtilsMethods.showMsg((Activity) _context, "", "", "Something is wrong . Please try again later." );
                    }
                }//close OnClick
            });//close OnClickListener

        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-GetFollowUpRow() "  +staticUtilsMethods.getStackTrace(e));
            return mView;
        }
        return mView;

    }

    /**
     * Resets the yesterday, today and tomorrow header texts to fixed labels, removes all rows from
     * each section, and runs the down-turn animation on each arrow. Fields are still null when
     * their builder never ran, and those are skipped. The open flags are not changed here, so the
     * next header click follows whatever value each flag already holds.
     */
    public void ClearAdaptor() {
        try {
            if (txtYesterdayHeader != null) {
                txtYesterdayHeader.setText("Yesterday");
            }
            if (txtTodayHeader != null) {
                txtTodayHeader.setText("Today");
            }
            if (txtTomorrowHeader != null) {
                txtTomorrowHeader.setText("Tomorrow");
            }
            if (listFollowupYesterdayDetails != null) {
                listFollowupYesterdayDetails.removeAllViews();
            }
            if (listFollowupTodayDetails != null) {
                listFollowupTodayDetails.removeAllViews();
            }
            if (listFollowupTomorrowDetails != null) {
                listFollowupTomorrowDetails.removeAllViews();
            }
            if (listFollowupNext7DaysDetails != null) {
                listFollowupNext7DaysDetails.removeAllViews();
            }
            if (imgYesterdayHeader != null) {
                Animate_HeaderUpDownArrow(imgYesterdayHeader, true);
            }
            if (imgTodayHeader != null) {
                Animate_HeaderUpDownArrow(imgTodayHeader, true);
            }
            if (imgTomorrowHeader != null) {
                Animate_HeaderUpDownArrow(imgTomorrowHeader, true);
            }
            if (imgNext7DaysHeader != null) {
                Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);
            }

        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-ClearAdaptor() " +staticUtilsMethods.getStackTrace(e));

        }
    }


    /**
     * Turns the arrow half a turn around its own centre over 300 ms: true goes from 0 to 180
     * degrees, and false goes from 180 back to 0. Fill-after keeps only the drawn angle and leaves
     * the view's own rotation property at zero, so the angle shown is set by the last animation
     * started on that view.
     */
    private void Animate_HeaderUpDownArrow(ImageView imgToAnimate, boolean intialise_Down) {
        try {
            if (intialise_Down) {
                RotateAnimation rotate = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);//Set animation to 300 ms.
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);//Tell it to persist after the animation ends
                imgToAnimate.startAnimation(rotate);
            } else {
                RotateAnimation rotate = new RotateAnimation(180, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);//Set animation to 300 ms.
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);//Tell it to persist after the animation ends
                imgToAnimate.startAnimation(rotate);
            }
        }catch(Exception e)
        {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-Animate_HeaderUpDownArrow() " +staticUtilsMethods.getStackTrace(e));

        }
    }


}
