/*
 * Lets the user pick a from-date and a to-date, then asks an IncentivesController for incentive
 * figures over that range and lists one row per incentive entity. onCreateView inflates the view
 * and registers the fragment in gApps, and InitUI wires it up once the activity exists. Each date
 * field, and the calendar icon beside it, opens a picker that writes a dd-MMM-yyyy string back
 * into that field. BtnClick checks that both fields are filled and copies them into m_from_date
 * and m_to_date, which CallApiForData then sends. ShowData takes an IncentivesEntity array and
 * rebuilds the visible list from it.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvatix.controllers.IncentivesController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.IncentivesEntity;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IncentivesActivityFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared instance handed out by newInstance; once set it is never cleared here, so every later
     * call returns the same fragment object.
     */
    static IncentivesActivityFragment fragment;
    gApps g_apps;
    MastersController mastersController;
    View rootView;
    EditText txtin_todate;
    Button btn_go;
    LinearLayout ll_hed;
    ImageView imagecal1, imagecal2;

    LinearLayout ll_alldata;
    /**
     * Trimmed copies of the two date fields, set by BtnClick and read by CallApiForData; they stay
     * null until the first Go press that passes validation.
     */
    String m_from_date, m_to_date;
    EditText txtin_fromdate;

    /**
     * Creates the fragment lazily on the first call and returns that same object on every later
     * call, so its fields persist from one use to the next.
     */
    public static IncentivesActivityFragment newInstance() {
        if (fragment == null) {
            fragment = new IncentivesActivityFragment();
        }
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g_apps = ((gApps) getActivity().getApplication());
        // Borrows the masters controller from the instance that MainActivity.newInstance returns
        // rather than creating one here.
        mastersController = MainActivity.newInstance().mastersController;
        // CallApiForData passes g_apps.mIncentivesActivityFragment, not this, to the controller,
        // so this registration has to happen before Go is pressed.
        g_apps.mIncentivesActivityFragment = this;
        // Inflated with attachToRoot false so that the fragment machinery adds it to the
        // container; onDestroyView detaches it again.
        rootView = inflater.inflate(R.layout.layout_incentivesactivity, container, false);
        return rootView;
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView is already inflated when InitUI looks up its
        // children.
        InitUI();
    }

    /**
     * Finds the date fields, the Go button, the calendar icons and the two result containers,
     * applies the custom font, and routes all five clickable views to onClick. Any exception is
     * logged rather than thrown.
     */
    private void InitUI() {
        try {


            txtin_fromdate = (EditText) rootView.findViewById(R.id.txtin_fromdate);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_fromdate, g_apps.m_context);

            txtin_todate = (EditText) rootView.findViewById(R.id.txtin_todate);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_todate, g_apps.m_context);

            btn_go = (Button) rootView.findViewById(R.id.btn_go);
            staticUtilsMethods.ApplyCustomFont_Button(btn_go, g_apps.m_context);


            imagecal1 = (ImageView) rootView.findViewById(R.id.imagecal1);
            imagecal2 = (ImageView) rootView.findViewById(R.id.imagecal2);

            ll_alldata = (LinearLayout) rootView.findViewById(R.id.ll_alldata);

            ll_hed = (LinearLayout) rootView.findViewById(R.id.ll_hed);
            // The header row stays hidden until ShowData receives a non-empty array.
            ll_hed.setVisibility(View.GONE);


            btn_go.setOnClickListener(this);

            txtin_fromdate.setOnClickListener(this);
            txtin_todate.setOnClickListener(this);

            imagecal1.setOnClickListener(this);
            imagecal2.setOnClickListener(this);

        } catch (Exception e) {
            staticUtilsMethods.LogIt("NewActivityFragment-InitUI() " + staticUtilsMethods.getStackTrace(e));
        }


    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; a text field and its calendar icon open the same picker, so
        // tapping either one edits the same date.
        if (btn_go.getId() == v.getId()) {
            BtnClick();

        } else if (txtin_fromdate.getId() == v.getId()) {
            // Launch Date Picker Dialog
            getDateDialog(g_apps.m_context, txtin_fromdate);
        } else if (txtin_todate.getId() == v.getId()) {
            // Launch Date Picker Dialog
            getDateDialog(g_apps.m_context, txtin_todate);


        } else if (imagecal1.getId() == v.getId()) {
            // Launch Date Picker Dialog
            getDateDialog(g_apps.m_context, txtin_fromdate);
        } else if (imagecal2.getId() == v.getId()) {
            // Launch Date Picker Dialog
            getDateDialog(g_apps.m_context, txtin_todate);
        }
    }

    /**
     * Shows a date picker seeded with today's date. On confirm, the chosen day and month are
     * zero-padded into dd-MM-yyyy, converted to dd-MMM-yyyy and written into v. It is static and
     * depends only on the context and target view passed in.
     */
    public static void getDateDialog(Context context, final TextView v) {

        /* Use the current date as the default date in the picker */
        final Calendar c = Calendar.getInstance();
        int yr = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, like the picker's initial month argument, so it is passed
        // through unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        /* Create a new instance of DatePickerDialog and show it */
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int year, int monthOfYear, int dayOfMonth) {

                String ddt = String.valueOf(dayOfMonth);
                // The picker reports months zero-based, hence the +1; for example, day 5 of the
                // third month arrives as dayOfMonth 5 and monthOfYear 2, so mm starts as "3".
                String mm = String.valueOf(monthOfYear + 1);

                // Pads whichever of day and month is below 10 with a leading zero. The three
                // branches cover day only, month only, and both; when neither is below 10, both
                // strings already have two digits.
                if (dayOfMonth < 10 && (monthOfYear + 1) >= 10) {
                    ddt = "0" + ddt;
                    mm = String.valueOf(monthOfYear + 1);

                } else if ((monthOfYear + 1) < 10 && dayOfMonth >= 10) {
                    mm = "0" + (monthOfYear + 1);
                    ddt = String.valueOf(dayOfMonth);

                } else if ((monthOfYear + 1) < 10 && dayOfMonth < 10) {
                    mm = "0" + (monthOfYear + 1);
                    ddt = "0" + dayOfMonth;
                }

                // Continuing the example, the both-below-10 branch gives "05-03-" plus the year,
                // which the next call renders as "05-Mar-" plus the year, with month names from
                // the default locale.
                String cdate = ddt + "-" + mm + "-" + year;
                v.setText(IncentivesActivityFragment.ChangeDateString(cdate, "dd-MMM-yyyy"));

            }
        }, yr, month, day);
        mDatePicker.show();


    }

    /**
     * Parses date as dd-MM-yyyy and formats it with the datetotype pattern. An empty string is
     * returned unchanged. If parsing throws, the original input comes back, because toDateStr is
     * only reassigned after a successful format; a null date throws inside the try and null is
     * returned.
     */
    public static String ChangeDateString(String date, String datetotype) {
        SimpleDateFormat fmt1;
        String toDateStr = date;
        try {

            if (date.length() > 0) {
                // SimpleDateFormat is lenient by default, so an out-of-range field such as day 32
                // rolls into the following month instead of failing.
                fmt1 = new SimpleDateFormat("dd-MM-yyyy");
                Date startDate1 = fmt1.parse(date);

                SimpleDateFormat fmt = new SimpleDateFormat(datetotype);
                toDateStr = fmt.format(startDate1);
                return toDateStr;
            } else {
                return date;
            }
        } catch (Exception ex) {
            return toDateStr;
        }

    }


    /**
     * Checks the from-date and then the to-date; the first empty one gets a message and focus, and
     * the method stops there. Only when both are filled are the trimmed values stored and the
     * request sent.
     */
    private void BtnClick() {
        if (txtin_fromdate.getText().toString().equalsIgnoreCase("")) {
            staticUtilsMethods.showMsg(g_apps.mainActivity, "DealerDost",
                    "", getResources().getString(R.string.please_enter_FromDate));
            txtin_fromdate.requestFocus();
            return;
        } else if (txtin_todate.getText().toString().equalsIgnoreCase("")) {
            staticUtilsMethods.showMsg(g_apps.mainActivity, "DealerDost",
                    "", getResources().getString(R.string.please_enter_ToDate));
            txtin_todate.requestFocus();
            return;
        }
        m_from_date = txtin_fromdate.getText().toString().trim();
        m_to_date = txtin_todate.getText().toString().trim();

        CallApiForData();

    }

    /**
     * Builds a new IncentivesController on every call and stores it in gApps, replacing any
     * earlier one, then requests incentives for the stored range; BtnClick must have set both
     * dates first.
     */
    public void CallApiForData() {

        g_apps.mIncentivesController = new IncentivesController(g_apps.mIncentivesActivityFragment, getActivity(), g_apps);
        g_apps.mIncentivesController.getIncentives(m_from_date, m_to_date);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) activity;
        // Reports section 9 to the shared MainActivity instance each time the fragment attaches.
        MainActivity.newInstance().onSectionAttached(9);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rootView from its parent when the view is torn down, since a view can belong to
        // only one parent at a time.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    /**
     * A null array is ignored and leaves the screen unchanged. An empty array hides the list and
     * leaves the header in its current state. Otherwise the header is shown, old rows are removed,
     * and one incentives_row is inflated per entity, in array order.
     */
    public void ShowData(IncentivesEntity[] mIncentivesEntities) {
        if (mIncentivesEntities == null) return;
        if (mIncentivesEntities.length == 0) {
            ll_alldata.setVisibility(View.GONE);

        } else {
            ll_hed.setVisibility(View.VISIBLE);
            ll_alldata.setVisibility(View.VISIBLE);
            ll_alldata.removeAllViews();
            ll_alldata.invalidate();
            for (int i = 0; i < mIncentivesEntities.length; i++) {
                View my_ll_Layout;
                //---inflate the layout---
                LayoutInflater inflater = (LayoutInflater)
                        g_apps.m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the row's own root layout attributes are dropped, and
                // addView later supplies the container's default layout params.
                my_ll_Layout = inflater.inflate(R.layout.incentives_row, null);


                TextView txt_dt = (TextView) my_ll_Layout.findViewById(R.id.txt_dt);
                TextView txt_hotenq = (TextView) my_ll_Layout.findViewById(R.id.txt_hotenq);
                TextView txt_warmenq = (TextView) my_ll_Layout.findViewById(R.id.txt_warmenq);
                TextView txt_coldenq = (TextView) my_ll_Layout.findViewById(R.id.txt_coldenq);
                TextView txt_hotinc = (TextView) my_ll_Layout.findViewById(R.id.txt_hotinc);
                TextView txt_warminc = (TextView) my_ll_Layout.findViewById(R.id.txt_warminc);
                TextView txt_coldinc = (TextView) my_ll_Layout.findViewById(R.id.txt_coldinc);
                TextView txt_delenq = (TextView) my_ll_Layout.findViewById(R.id.txt_delenq);
                TextView txt_delinc = (TextView) my_ll_Layout.findViewById(R.id.txt_delinc);


                // When the flag is on, the typeface is loaded from assets once per row and shared
                // by that row's nine text views.
                if (ApplicationConstant.ApplyCustomFont_Ince) {
                    Typeface custom_font = Typeface.createFromAsset(g_apps.m_context.getAssets(), ApplicationConstant.ApplicationFont_Normal_Ince);
                    txt_dt.setTypeface(custom_font);
                    txt_hotenq.setTypeface(custom_font);
                    txt_warmenq.setTypeface(custom_font);
                    txt_coldenq.setTypeface(custom_font);
                    txt_delenq.setTypeface(custom_font);
                    txt_hotinc.setTypeface(custom_font);
                    txt_warminc.setTypeface(custom_font);
                    txt_coldinc.setTypeface(custom_font);
                    txt_delinc.setTypeface(custom_font);
                }

                // Day and counts are shown as plain strings through concatenation, while the four
                // incentive amounts below get a "Rs." prefix and pass through AddCurrencyFormat.
                txt_dt.setText("" + mIncentivesEntities[i].sday);
                txt_hotenq.setText("" + mIncentivesEntities[i].tot_hot_enq);
                txt_warmenq.setText("" + mIncentivesEntities[i].tot_warm_enq);
                txt_coldenq.setText("" + mIncentivesEntities[i].tot_cold_enq);

                txt_hotinc.setText("Rs." + staticUtilsMethods.AddCurrencyFormat(mIncentivesEntities[i].tot_hot_inc));
                txt_warminc.setText("Rs." + staticUtilsMethods.AddCurrencyFormat(mIncentivesEntities[i].tot_warm_inc));
                txt_coldinc.setText("Rs." + staticUtilsMethods.AddCurrencyFormat(mIncentivesEntities[i].tot_cold_inc));

                txt_delenq.setText("" + mIncentivesEntities[i].tot_delv_enq);
                txt_delinc.setText("Rs." + staticUtilsMethods.AddCurrencyFormat(mIncentivesEntities[i].tot_delv_inc));


                ll_alldata.addView(my_ll_Layout);

                ll_alldata.invalidate();

            }
        }
    }
}
