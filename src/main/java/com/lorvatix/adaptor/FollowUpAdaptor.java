/*
 * Builds a collapsible follow-up list inside a layout the caller passes in. setAdapter looks up
 * the yesterday, today and next-7-days sections by resource id. It fills each one with a
 * separately inflated row for every FollowUpEntity whose level matches that section's tag, and
 * wires the section header to collapse or expand it. Each section keeps its expanded state in a
 * boolean field, and Animate_HeaderUpDownArrow turns its arrow to match. GetFollowUpRow builds
 * each row; a tap on the row loads that enquiry's trail through the application object, and a tap
 * on its call icon places a phone call. ClearAdaptor resets captions, empties the containers and
 * turns the arrows, touching only the views the set methods have already looked up.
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
import androidx.fragment.app.FragmentActivity;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.gApps;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.List;

/**
 * This is not an Android Adapter subclass. It adds rows straight into LinearLayout containers, so
 * every matching entity gets its own inflated view and no view is recycled.
 */
public class FollowUpAdaptor {
	/**
	 * Application object taken from the activity's context. Rows write the selected entity to its
	 * mFollowUpEntity field and call its folloUpController.
	 */
	gApps aController;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // follow-up entries, grouped by their level
    private FollowUpEntity[] _listDataChild;
    /**
     * These section containers stay null until their set method runs, which is why ClearAdaptor
     * checks each one before emptying it.
     */
    LinearLayout listFollowupYesterdayDetails, listFollowupNext7DaysDetails, listFollowupTodayDetails, listFollowupTomorrowDetails;
    LinearLayout layoutNoData;
    LinearLayout mListDealerDetails;
    
    ImageView imgYesterdayHeader  , imgTodayHeader, imgTomorrowHeader, imgNext7DaysHeader;
    TextView txtYesterdayHeader  , txtTodayHeader, txtTomorrowHeader, txtNext7DaysHeader;
    String finaltxt = "";
    /**
     * Kept as an activity so the call-icon handler can ask for the CALL_PHONE permission.
     */
    FragmentActivity _ptrActivity = null;
    /**
     * Each flag is true while its section's rows sit in the container. Header taps flip it and add
     * or drop the rows to match.
     */
    boolean isChildTodayShowing;
    boolean isChildTomorrowShowing;
    boolean isChildNext7DaysShowing;
    boolean isChildYesterdayShowing;
    ///////////////////////////////////////////////////////////////////////////////
    //1.
    // constructor
    ///////////////////////////////////////////////////////////////////////////////
    public FollowUpAdaptor(FragmentActivity context, LinearLayout listFollowupDetails,
    					List<String> listDataHeader,
                         FollowUpEntity[] listChildData) {
        // The same activity is stored twice. _context is cast back to Activity for showMsg, and
        // that cast holds because the constructor only accepts a FragmentActivity.
        _ptrActivity = context;
    	this._context = (Context) context;
        // The cast requires the application class to be gApps; otherwise the constructor throws
        // ClassCastException.
        this.aController = (gApps) context.getApplicationContext();
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        // Every findViewById in the set methods searches beneath this layout, so it must contain
        // the header, arrow, caption and container ids of each section.
        this.mListDealerDetails = listFollowupDetails;
    }
    ///////////////////////////////////////////////////////////////////////////////
    //2.
    // setAdapter()
    ///////////////////////////////////////////////////////////////////////////////
    public void setAdapter() {
        // Each set method catches and logs its own failures, so a failure in one section does not
        // stop the sections after it. This outer catch covers anything left over.
        try {
        	// With a null layout nothing is built and no header gets a listener. ClearAdaptor
        	// still runs without error afterwards, because every field it touches stays null.
        	if(mListDealerDetails != null){
                //1. yesterday data
                this.SetYesterdayData();
                //2. today data
                this.SetTodayData();
                //3. next 7 days data
                this.SetNext7DaysData();
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-setAdapter() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    //3.
    // SetYesterdayData()
    ///////////////////////////////////////////////////////////////////////////////
    private void SetYesterdayData() {
        try {
            //1. id
            LinearLayout layoutYesterdayHeader = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutYesterdayHeader);

            this.listFollowupYesterdayDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupYesterdayDetails);

            this.imgYesterdayHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgYesterdayHeader);
            // The arrow first turns 0 to 180 degrees and then 180 back to 0. The second
            // startAnimation replaces the first, so the arrow ends in the expanded position.
            this.Animate_HeaderUpDownArrow(imgYesterdayHeader, true);

            //2. name
            this.txtYesterdayHeader = (TextView) mListDealerDetails.findViewById(R.id.txtYesterdayHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(this.txtYesterdayHeader, _context);
            // The section is marked expanded before its rows are added, so the first header tap
            // collapses it.
            this.isChildYesterdayShowing = true;
            //3. show child-row
            this.Animate_HeaderUpDownArrow(imgYesterdayHeader, false);
            // The container is emptied first, so calling setAdapter again replaces the rows
            // instead of adding a second copy.
            this.listFollowupYesterdayDetails.removeAllViews();
            for (FollowUpEntity eachViewDetails : this._listDataChild) {
                // The comparison ignores case, so "ysday" also matches. Entities with other levels
                // are skipped here and picked up by the other sections.
                if(eachViewDetails.level.equalsIgnoreCase("YSDAY"))
                    this.listFollowupYesterdayDetails.addView(GetFollowUpRow(eachViewDetails));

                //OnClick
                layoutYesterdayHeader.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View headerView) {
                        if (FollowUpAdaptor.this.isChildYesterdayShowing) {
                            FollowUpAdaptor.this.isChildYesterdayShowing = false;
                            //1.Hide child
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgYesterdayHeader, true);
                            FollowUpAdaptor.this.listFollowupYesterdayDetails.removeAllViews();
                        } else {
                            //2.Show child
                            FollowUpAdaptor.this.isChildYesterdayShowing = true;
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgYesterdayHeader, false);
                            FollowUpAdaptor.this.listFollowupYesterdayDetails.removeAllViews();
                            // The whole array is scanned on every expand, so a list of n entities
                            // costs n level checks per tap.
                            for (FollowUpEntity eachViewDetails : FollowUpAdaptor.this._listDataChild) {
                                if(eachViewDetails.level.equalsIgnoreCase("YSDAY"))
                                    FollowUpAdaptor.this.listFollowupYesterdayDetails.addView(GetFollowUpRow(eachViewDetails));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-SetYesterdayData() "+ staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Same pattern as SetYesterdayData, using the level tag "Today".
     */
    private void SetTodayData() {
        try {
            LinearLayout layoutTodayHeader = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutTodayHeader);
            this.listFollowupTodayDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupTodayDetails);
            this.imgTodayHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgTodayHeader);
            this.Animate_HeaderUpDownArrow(imgTodayHeader, true);

            //2. name
			this.txtTodayHeader = (TextView) mListDealerDetails.findViewById(R.id.txtTodayHeader);
			staticUtilsMethods.ApplyCustomFont_textView_Bold(this.txtTodayHeader, _context);

            // The section starts expanded, so the first header tap takes the collapse branch.
            this.isChildTodayShowing = true;
            //3. show child-row
            this.Animate_HeaderUpDownArrow(imgTodayHeader, false);
            this.listFollowupTodayDetails.removeAllViews();
			for (FollowUpEntity eachViewDetails : this._listDataChild) {
                // "Today" is compared ignoring case, so "TODAY" or "today" also lands in this
                // section.
                if(eachViewDetails.level.equalsIgnoreCase("Today"))
                {
                    this.listFollowupTodayDetails.addView(GetFollowUpRow(eachViewDetails));
                }

                //OnClick
                layoutTodayHeader.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View headerView) {
                        // The flag decides the branch. The arrow, the rows and the flag change
                        // together, so they stay in step as long as nothing else edits the
                        // container.
                        if (FollowUpAdaptor.this.isChildTodayShowing) {
                            FollowUpAdaptor.this.isChildTodayShowing = false;
                            //1.Hide child
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgTodayHeader, true);
                            FollowUpAdaptor.this.listFollowupTodayDetails.removeAllViews();
                        } else {
                            //2.Show child
                            FollowUpAdaptor.this.isChildTodayShowing = true;
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgTodayHeader, false);
                            FollowUpAdaptor.this.listFollowupTodayDetails.removeAllViews();
                            for (FollowUpEntity eachViewDetails : FollowUpAdaptor.this._listDataChild) {
                                if(eachViewDetails.level.equalsIgnoreCase("Today"))
                                    FollowUpAdaptor.this.listFollowupTodayDetails.addView(GetFollowUpRow(eachViewDetails));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-SetTodayData() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    //3.
    // SetTomorrowData()
    ///////////////////////////////////////////////////////////////////////////////
    private void SetTomorrowData() {
        try {
            LinearLayout layoutTomorrowHeader = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutTomorrowHeader);
            this.listFollowupTomorrowDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupTomorrowDetails);
            this.imgTomorrowHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgTomorrowHeader);
            this.Animate_HeaderUpDownArrow(imgTomorrowHeader, true);

            //2. name
            this.txtTomorrowHeader = (TextView) mListDealerDetails.findViewById(R.id.txtTomorrowHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(this.txtTomorrowHeader, _context);

            this.isChildTomorrowShowing = true;
            //3. show child-row
            this.Animate_HeaderUpDownArrow(imgTomorrowHeader, false);
            this.listFollowupTomorrowDetails.removeAllViews();
            // Unlike the other sections, this loop adds a row for every entity without checking
            // its level, and no header click listener is attached.
            for (FollowUpEntity eachViewDetails : this._listDataChild) {
                this.listFollowupTomorrowDetails.addView(GetFollowUpRow(eachViewDetails));
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-SetTomorrowData() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    //4.
    // SetNext7DaysData()
    ///////////////////////////////////////////////////////////////////////////////
    private void SetNext7DaysData() {
        // Same pattern as the yesterday and today sections, using the level tag "NXTSEVEN".
        try {
            //1. id
            LinearLayout layoutNext7DaysTopCaption_follow = (LinearLayout) mListDealerDetails.findViewById(R.id.layoutNext7DaysHeader);

            this.listFollowupNext7DaysDetails = (LinearLayout) mListDealerDetails.findViewById(R.id.listFollowupNext7DaysDetails);

            this.imgNext7DaysHeader = (ImageView) mListDealerDetails.findViewById(R.id.imgNext7DaysHeader);
            this.Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);

            //2. name
            this.txtNext7DaysHeader = (TextView) mListDealerDetails.findViewById(R.id.txtNext7DaysHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(this.txtNext7DaysHeader, _context);
            this.isChildNext7DaysShowing = true;
            //3. show child-row
            this.Animate_HeaderUpDownArrow(imgNext7DaysHeader, false);
            this.listFollowupNext7DaysDetails.removeAllViews();
            for (FollowUpEntity eachViewDetails : this._listDataChild) {
                // Matched ignoring case. An entity whose level fits no tag appears in none of the
                // three sections that setAdapter fills.
                if(eachViewDetails.level.equalsIgnoreCase("NXTSEVEN"))
                    this.listFollowupNext7DaysDetails.addView(GetFollowUpRow(eachViewDetails));

                //OnClick
                layoutNext7DaysTopCaption_follow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View headerView) {
                        // Same toggle as the other headers: collapse drops the rows and expand
                        // rebuilds them from the current array.
                        if (FollowUpAdaptor.this.isChildNext7DaysShowing) {
                            FollowUpAdaptor.this.isChildNext7DaysShowing = false;
                            //1.Hide child
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);
                            FollowUpAdaptor.this.listFollowupNext7DaysDetails.removeAllViews();
                        } else {
                            //2.Show child
                            FollowUpAdaptor.this.isChildNext7DaysShowing = true;
                            FollowUpAdaptor.this.Animate_HeaderUpDownArrow(imgNext7DaysHeader, false);
                            FollowUpAdaptor.this.listFollowupNext7DaysDetails.removeAllViews();
                            for (FollowUpEntity eachViewDetails : FollowUpAdaptor.this._listDataChild) {
                                if(eachViewDetails.level.equalsIgnoreCase("NXTSEVEN"))
                                    FollowUpAdaptor.this.listFollowupNext7DaysDetails.addView(GetFollowUpRow(eachViewDetails));
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashboardFollowUpCustomAdaptor-SetNext7DaysData() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    //5.
    // GetFollowUpRow()
    ///////////////////////////////////////////////////////////////////////////////
    public View GetFollowUpRow(final FollowUpEntity eachViewDetails) {
        // Builds one standalone row for an entity and wires its row tap and call-icon tap. It is
        // inflated with no parent, so the root's layout_ attributes in the XML are not applied and
        // the container's default layout params are used instead.
        final View convertView ;
        LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.followup_list_data_row, null);
        // Any failure below is logged, and the partly filled row is still returned and added to
        // the section.
        try {
            //1. row
			LinearLayout layoutNoData = (LinearLayout) convertView.findViewById(R.id.layoutNoData);
			RelativeLayout layoutMain = (RelativeLayout) convertView.findViewById(R.id.rl1);

			// The row layout has a no-data panel as well as the main panel. A row built here
			// always has an entity, so only the main panel is shown.
			layoutNoData.setVisibility(View.GONE);
			layoutMain.setVisibility(View.VISIBLE);

			convertView.setClickable(true);
            //2. name
            TextView txtCustomerName = (TextView) convertView.findViewById(R.id.txtCustomerName);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtCustomerName, _context);
            // Shows the name and then the number in brackets. String concatenation turns a null
            // name or number into the text "null".
            txtCustomerName.setText(eachViewDetails.customer_name + " (" + eachViewDetails.mobile_no + ")");

            //3. village
            TextView txtCategory = (TextView) convertView.findViewById(R.id.txtCategory);
            staticUtilsMethods.ApplyCustomFont_textView(txtCategory, _context);
            txtCategory.setText(eachViewDetails.village);

            //4. model interested
            TextView txtModelInterested = (TextView) convertView.findViewById(R.id.txtModelInterested);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(txtModelInterested, _context);
            txtModelInterested.setText(eachViewDetails.model_interested);

            //5. days ago
            TextView txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            staticUtilsMethods.ApplyCustomFont_textView(txtStatus, _context);
            txtStatus.setText(eachViewDetails.days_ago);

            // Only the font is applied here; this call sets no text on this view.
            TextView textModel = (TextView) convertView.findViewById(R.id.txtModelbuy);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(textModel, _context);

            //6.followup date
			TextView editModel = (TextView) convertView.findViewById(R.id.txtfollowupdate);
			staticUtilsMethods.ApplyCustomFont_textView(editModel, _context);
			// Uses a source pattern with a literal T and a time, and a target pattern with only
			// day, month and year, so the time part is left out of what is shown.
			editModel.setText(staticUtilsMethods.ChangeDateStringFormat(eachViewDetails.nxtflwup,
                    "dd-MMM-yyyy'T'HH:mm:ss", "dd-MMM-yyyy"));

			TextView plantoby = (TextView) convertView.findViewById(R.id.txt_plantobuy);
			staticUtilsMethods.ApplyCustomFont_textView(plantoby, _context);
			plantoby.setText(staticUtilsMethods.ChangeDateStringFormat(eachViewDetails.plan_to_buy,
					"dd-MMM-yyyy'T'HH:mm:ss", "dd-MMM-yyyy"));

            //7.call
            ImageView imgCall = (ImageView) convertView.findViewById(R.id.imgCall);

			// Tapping the main panel stores this entity on the application object before
			// getFollowUpTrail runs, so the entity is already in place during that call.
			layoutMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FollowUpAdaptor.this.aController.mFollowUpEntity = eachViewDetails;
					FollowUpAdaptor.this.aController.folloUpController.getFollowUpTrail(eachViewDetails.enq_id, 1,1);
				}
			});


            // A null or empty number only swaps in the disabled icon. The click listener below is
            // still attached, and it re-checks the number and does nothing when it is empty.
            if(eachViewDetails.mobile_no == null)
            {
                //mobile
                imgCall.setImageResource(R.drawable.call_disabled);
            }
            else
            {
                if(eachViewDetails.mobile_no.length() <= 0) {
                    //mobile
                    imgCall.setImageResource(R.drawable.call_disabled);
                }
            }

            imgCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without CALL_PHONE the handler asks for it with request code 1 and
                        // returns. The call is not retried here, so the user has to tap again once
                        // permission is granted.
                        if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            _ptrActivity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        } else {
                            // The checks run in order: permission, then network, then a non-empty
                            // number, then the SIM. Only when all of them pass is the entity
                            // stored and the call started.
                            if (staticUtilsMethods.IsNetworkConnected(_context)) {
                                String mobileNo = eachViewDetails.mobile_no;
                                if (mobileNo != null && mobileNo.length() > 0) {
                                    //1.1 check SIM
                                    if (staticUtilsMethods.checkSim(_context)) {
                                        //1.2. remember the entity being called
                                        FollowUpAdaptor.this.aController.mFollowUpEntity = eachViewDetails;

                                        // This flag is set before the dialer activity starts, so
                                        // it is already set when the call begins.
                                        ApplicationConstant.mCalledFromFragment = 1;

                                        Intent intentCall = new Intent(Intent.ACTION_CALL);
                                        // The raw number is appended to "tel:" without encoding.
                                        // ACTION_CALL dials it directly instead of opening the
                                        // dialer for the user to confirm.
                                        intentCall.setData(Uri.parse("tel:" + eachViewDetails.mobile_no));

                                        FollowUpAdaptor.this._context.startActivity(intentCall);
                                    } else {
                                        // This branch runs when checkSim returns false, even
                                        // though the message speaks of a network problem.
                                        staticUtilsMethods.showMsg((Activity) FollowUpAdaptor.this._context, "", "", "Network Problem . Please try again later.");
                                    }
                                }
                            } else {
                                staticUtilsMethods.ToastNetNotAvailable(FollowUpAdaptor.this._context);
                            }
                        }
                    }catch (Exception ex)
                    {
                        // Any exception in the call path, including a failed Activity cast or a
                        // failed startActivity, ends in this generic message.
                        staticUtilsMethods.showMsg((Activity)FollowUpAdaptor.this._context, "","", "Something is wrong . Please try again later.");
                    }
                }
            });

        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-GetFollowUpRow() "+ staticUtilsMethods.getStackTrace(e));
        }
        // The inflated view is returned even when filling it failed, so a section never receives
        // null.
        return convertView;
    }
    ///////////////////////////////////////////////////////////////////////////////
    //7.
    // ClearAdaptor()
    ///////////////////////////////////////////////////////////////////////////////
    public void ClearAdaptor() {
        // Each reset is guarded, because sections whose set method never ran still have null
        // fields.
        try {
            if(txtYesterdayHeader != null)
                this.txtYesterdayHeader.setText("Past");

            if(txtTodayHeader != null)
                this.txtTodayHeader.setText("Today");

            if(txtTomorrowHeader != null)
                this.txtTomorrowHeader.setText("Tomorrow");

            if(txtNext7DaysHeader != null)
                this.txtNext7DaysHeader.setText("Next 7 days");

            // Emptying the containers drops the row views and their listeners. Header listeners
            // stay attached, and a later expand tap rebuilds rows from _listDataChild.
            if(this.listFollowupYesterdayDetails != null)
                this.listFollowupYesterdayDetails.removeAllViews();

            if(this.listFollowupTodayDetails != null)
                this.listFollowupTodayDetails.removeAllViews();

            if(this.listFollowupTomorrowDetails != null)
                this.listFollowupTomorrowDetails.removeAllViews();

            if(this.listFollowupNext7DaysDetails != null)
                this.listFollowupNext7DaysDetails.removeAllViews();

            // Each arrow turns 0 to 180 degrees into the collapsed position, matching the emptied
            // container.
            if(imgYesterdayHeader != null)
                this.Animate_HeaderUpDownArrow(imgYesterdayHeader, true);

            if(imgTodayHeader != null)
                this.Animate_HeaderUpDownArrow(imgTodayHeader, true);

            if(imgTomorrowHeader != null)
                this.Animate_HeaderUpDownArrow(imgTomorrowHeader, true);

            if(imgNext7DaysHeader != null)
                this.Animate_HeaderUpDownArrow(imgNext7DaysHeader, true);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-ClearAdaptor() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    //8.
    // Animate_HeaderUpDownArrow()
    ///////////////////////////////////////////////////////////////////////////////
    private void Animate_HeaderUpDownArrow(ImageView imgArrow, boolean isUpArrow) {
        // true turns the arrow 0 to 180 degrees and false turns it 180 back to 0, each over 300 ms
        // around the image centre (pivot 0.5 of its own width and height). setFillAfter keeps the
        // final angle after the animation ends. The image at rest is the expanded arrow.
        try {
            if (isUpArrow) {
                RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);
                imgArrow.startAnimation(rotate);
            } else {
                RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);
                imgArrow.startAnimation(rotate);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("FollowUpAdaptor-Animate_HeaderUpDownArrow() "+ staticUtilsMethods.getStackTrace(e));
        }
    }
}
