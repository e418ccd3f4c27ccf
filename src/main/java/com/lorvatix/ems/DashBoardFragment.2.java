/*
 * Builds the dashboard screen's initial state. InitUI2 looks up every statistic label and count,
 * date field, section header and icon from rootView, and styles the text views with the app font
 * through aController.m_context. It then fills in defaults: the user's last login and display
 * name, today's as-on date, a from/to range and MTD as the highlighted period. Finally it
 * registers the fragment as the click listener for nearly all of them. rootView and aController
 * must be set before InitUI2 runs, and loggedInUser.role_cd decides whether the follow-up tile
 * reads FollowUP or Book. Text typed in searchView is lowercased and passed to statisticAdaptor's
 * filter whenever that adapter exists.
 */
package com.lorvatix.ems;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.StatisticsListAdapter;
import com.lorvatix.dealerdost.R;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dashboard screen.
 */
public class DashBoardFragment extends Fragment  implements  OnChartValueSelectedListener,  ExpandableListView.OnChildClickListener,
        View.OnClickListener
{
    /**
     * Inflated layout that every findViewById in InitUI2 searches; it must be non-null before
     * InitUI2 runs or the first lookup throws.
     */
    View rootView;
    /**
     * Shared controller supplying the font context (m_context) and the logged-in user whose
     * role_cd, last_login and display_name shape this screen.
     */
    public gApps aController;
    /**
     * Label and count views for the enquiry-status tiles, plus the as-on and MTD/QTD/YTD
     * selectors; InitUI2 binds each pair and sends taps on most of them to this fragment's
     * onClick.
     */
    TextView tv_hot,tv_hot_cnt,tv_warm,tv_warm_cnt,tv_cold,tv_cold_cnt,tv_ar,tv_ar_cnt,tv_deliverd,tv_deliverd_cnt,
            tv_lost,tv_lost_cnt,tv_ason,tv_liquidationval_enq,
            tv_mtd,tv_qtd,tv_ytd,tv_liquidationval_cnt;

    /**
     * Unassigned and follow-up tiles; the follow-up pair is relabelled per role in InitUI2.
     */
    TextView tv_UnAssigned_enq,tv_UnAssigned_cnt,tv_FollowUp_enq,tv_FollowUp_cnt;
    TextView tv_participation_enq,tv_participation_cnt;
    TextView tv_repeat_sale_contribution_enq,tv_repeat_sale_contribution_cnt;

    /**
     * Filter box whose text, lowercased, drives statisticAdaptor.filterList on every change.
     */
    EditText searchView;

    /**
     * Further statistic tiles; tv_last_time shows the user's last_login string exactly as stored.
     */
    TextView tv_enqentered,tv_enqentered_cnt,tv_actvdlr_cnt,tv_actv_dlr,tv_dse_actv,tv_dse_actv_cnt,
            tv_exchange_enq,tv_exchange_cnt,tv_exchangeVal_enq,tv_exchangeVal_cnt,tv_liqudation_enq,
            tv_liquidation_cnt,tv_avgage_enq,tv_avgage_cnt,tv_last_time;

    /**
     * Starts at 1 and is set to 1 again in InitUI2 at the same point where the MTD pill is drawn
     * as selected.
     */
    int pdtag=1;

    Button btn_go,btn_ason_go;
    /**
     * ll_select_dt and ll_branch are containers registered as click targets themselves, so a tap
     * anywhere inside them reaches onClick.
     */
    LinearLayout ll_select_dt,ll_branch;
    /**
     * From, to and as-on date fields, prefilled in InitUI2 and clickable so onClick can react to
     * them.
     */
    EditText txtin_fromdate,txtin_todate,txtin_ason;
    /**
     * Icons used as tap targets for statistic sections and calendar pickers; the four ending in
     * Header are only looked up and get no listener.
     */
    ImageView imagecal1,imagecal_ason,imagecal2,img_gnrlStat,img_lostRsn,iv_lostCompt,iv_dlrySrcImg,iv_mstpopmodel,
            iv_Rept_Cust_Contri,Rept_Cust_Contri_Header,iv_Rept_Cust_Distri,Rept_Cust_Distri_Header,
            iv_Enq_By_Src,Enq_By_Src_Header,iv_Enq_Actv_wise,Enq_Actv_wise_Header;


    TextView tv_Enq_Actv_wiseHeader;
    TextView tv_Enq_By_SrcHeader;
    public TextView tv_Rept_Cust_DistriHeader;
    TextView tv_Rept_Cust_ContriHeader;

    /**
     * Section header texts are public so code holding this fragment can reach them; InitUI2
     * applies the custom font to each.
     */
    public TextView mostpopModelHeader;

    public TextView dlvryBySrcHeader;
    public TextView lostComptHeader;
    public TextView lostRsnHeader;
    public TextView gnrlStatiscticsHeader;

    TextView tv_ps_cnt;
    TextView tv_digital_enq,tv_digital_cnt;

    TextView tv_ps_enq;
    ImageView iv_prod_cat;
    TextView tv_prod_cat;

    ImageView iv_branch;
    TextView tv_branch;

    ImageView iv_hierarchy;
    TextView tv_hierarchy;

    /**
     * Filtering target for searchView; it may be null, and the text watcher checks for that before
     * every call.
     */
    StatisticsListAdapter statisticAdaptor;
    TextView tv_gnrlStatCnt_name,tv_gnrlStatCnt_enqCnt;

    /**
     * Binds the dashboard views, applies fonts, sets the default date range and wires click and search listeners.
     */
    private void InitUI2(){
        // Any exception in this block skips every binding and listener after the failing line and
        // is only logged, so later fields can stay null.
        try{
            // Bound first because the text watcher added after the try block uses this field
            // directly.
            searchView = (EditText)rootView.findViewById(R.id.searchView);
            // Every font call passes aController.m_context, so aController must be non-null for
            // any styling to happen.
            staticUtilsMethods.ApplyCustomFont_textView(searchView, aController.m_context);

            tv_hot = (TextView)rootView.findViewById(R.id.tv_hot);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hot, aController.m_context);

            tv_hot_cnt = (TextView)rootView.findViewById(R.id.tv_hot_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hot_cnt, aController.m_context);

            tv_warm = (TextView)rootView.findViewById(R.id.tv_warm);
            staticUtilsMethods.ApplyCustomFont_textView(tv_warm, aController.m_context);

            tv_warm_cnt = (TextView)rootView.findViewById(R.id.tv_warm_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_warm_cnt, aController.m_context);


            tv_cold = (TextView)rootView.findViewById(R.id.tv_cold);
            staticUtilsMethods.ApplyCustomFont_textView(tv_cold, aController.m_context);

            tv_cold_cnt = (TextView)rootView.findViewById(R.id.tv_cold_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_cold_cnt, aController.m_context);


            tv_ar = (TextView)rootView.findViewById(R.id.tv_ar);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ar, aController.m_context);

            tv_ar_cnt = (TextView)rootView.findViewById(R.id.tv_ar_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ar_cnt, aController.m_context);


            tv_deliverd = (TextView)rootView.findViewById(R.id.tv_deliverd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_deliverd, aController.m_context);

            tv_deliverd_cnt = (TextView)rootView.findViewById(R.id.tv_deliverd_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_deliverd_cnt, aController.m_context);

            tv_lost = (TextView)rootView.findViewById(R.id.tv_lost);
            staticUtilsMethods.ApplyCustomFont_textView(tv_lost, aController.m_context);

            tv_lost_cnt = (TextView)rootView.findViewById(R.id.tv_lost_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_lost_cnt, aController.m_context);


            tv_ason = (TextView)rootView.findViewById(R.id.tv_ason);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ason, aController.m_context);

            tv_mtd = (TextView)rootView.findViewById(R.id.tv_mtd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_mtd, aController.m_context);

            tv_qtd = (TextView)rootView.findViewById(R.id.tv_qtd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_qtd, aController.m_context);

            tv_ytd = (TextView)rootView.findViewById(R.id.tv_ytd);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ytd, aController.m_context);

            tv_UnAssigned_enq = (TextView)rootView.findViewById(R.id.tv_UnAssigned_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_UnAssigned_enq, aController.m_context);

            tv_UnAssigned_cnt = (TextView)rootView.findViewById(R.id.tv_UnAssigned_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_UnAssigned_cnt, aController.m_context);

            tv_FollowUp_enq = (TextView)rootView.findViewById(R.id.tv_FollowUp_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_FollowUp_enq, aController.m_context);

            tv_FollowUp_cnt = (TextView)rootView.findViewById(R.id.tv_FollowUp_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_FollowUp_cnt, aController.m_context);


            tv_participation_enq = (TextView)rootView.findViewById(R.id.tv_participation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_participation_enq, aController.m_context);

            tv_participation_cnt = (TextView)rootView.findViewById(R.id.tv_participation_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_participation_cnt, aController.m_context);

            tv_repeat_sale_contribution_enq = (TextView)rootView.findViewById(R.id.tv_repeat_sale_contribution_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_repeat_sale_contribution_enq, aController.m_context);

            tv_repeat_sale_contribution_cnt = (TextView)rootView.findViewById(R.id.tv_repeat_sale_contribution_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_repeat_sale_contribution_cnt, aController.m_context);


            tv_Rept_Cust_ContriHeader = (TextView)rootView.findViewById(R.id.tv_Rept_Cust_ContriHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Rept_Cust_ContriHeader, aController.m_context);

            tv_Rept_Cust_DistriHeader = (TextView)rootView.findViewById(R.id.tv_Rept_Cust_DistriHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Rept_Cust_DistriHeader, aController.m_context);


            tv_Enq_By_SrcHeader = (TextView)rootView.findViewById(R.id.tv_Enq_By_SrcHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_By_SrcHeader, aController.m_context);

            tv_Enq_Actv_wiseHeader = (TextView)rootView.findViewById(R.id.tv_Enq_Actv_wiseHeader);
            staticUtilsMethods.ApplyCustomFont_textView(tv_Enq_Actv_wiseHeader, aController.m_context);


            // Looked up here but registered as a click target only near the end of the block.
            ll_select_dt = (LinearLayout)rootView.findViewById(R.id.ll_select_dt);
            // Roles 8 and 1 see follow-ups; every other role sees bookings
            if(aController.loggedInUser.role_cd == 8 || aController.loggedInUser.role_cd == 1) {
                // Only the label text and count background change per role; both views get the
                // same click listener either way.
                tv_FollowUp_enq.setText("FollowUP");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.followup_bg);
            }
            else {
                tv_FollowUp_enq.setText("Book");
                tv_FollowUp_cnt.setBackgroundResource(R.drawable.book_bg);
            }

            tv_enqentered = (TextView)rootView.findViewById(R.id.tv_enqentered);
            staticUtilsMethods.ApplyCustomFont_textView(tv_enqentered, aController.m_context);

            tv_enqentered_cnt = (TextView)rootView.findViewById(R.id.tv_enqentered_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_enqentered_cnt, aController.m_context);

            tv_actvdlr_cnt = (TextView)rootView.findViewById(R.id.tv_actvdlr_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_actvdlr_cnt, aController.m_context);

            tv_actv_dlr = (TextView)rootView.findViewById(R.id.tv_actv_dlr);
            staticUtilsMethods.ApplyCustomFont_textView(tv_actv_dlr, aController.m_context);

            tv_dse_actv = (TextView)rootView.findViewById(R.id.tv_dse_actv);
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse_actv, aController.m_context);

            tv_dse_actv_cnt = (TextView)rootView.findViewById(R.id.tv_dse_actv_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_dse_actv_cnt, aController.m_context);

            tv_exchange_enq = (TextView)rootView.findViewById(R.id.tv_exchange_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchange_enq, aController.m_context);

            tv_exchange_cnt = (TextView)rootView.findViewById(R.id.tv_exchange_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchange_cnt, aController.m_context);

            tv_exchangeVal_enq = (TextView)rootView.findViewById(R.id.tv_exchangeVal_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchangeVal_enq, aController.m_context);

            tv_exchangeVal_cnt = (TextView)rootView.findViewById(R.id.tv_exchangeVal_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_exchangeVal_cnt, aController.m_context);

            tv_liqudation_enq = (TextView)rootView.findViewById(R.id.tv_liqudation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liqudation_enq, aController.m_context);

            tv_liquidation_cnt = (TextView)rootView.findViewById(R.id.tv_liquidation_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidation_cnt, aController.m_context);

            tv_liquidationval_enq = (TextView)rootView.findViewById(R.id.tv_liqudation_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidationval_enq, aController.m_context);

            tv_liquidationval_cnt = (TextView)rootView.findViewById(R.id.tv_liquidationval_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_liquidationval_cnt, aController.m_context);

            tv_avgage_enq = (TextView)rootView.findViewById(R.id.tv_avgage_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_avgage_enq, aController.m_context);

            tv_avgage_cnt = (TextView)rootView.findViewById(R.id.tv_avgage_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_avgage_cnt, aController.m_context);

            tv_digital_enq = (TextView)rootView.findViewById(R.id.tv_digital_enq);
            staticUtilsMethods.ApplyCustomFont_textView(tv_digital_enq, aController.m_context);

            tv_digital_cnt = (TextView)rootView.findViewById(R.id.tv_digital_cnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_digital_cnt, aController.m_context);


            // These image views get no font call, only lookups, and are wired to onClick further
            // down.
            img_gnrlStat = (ImageView) rootView.findViewById(R.id.iv_clk_gnrlStat);
            img_lostRsn = (ImageView) rootView.findViewById(R.id.iv_lostReason);
            iv_lostCompt = (ImageView) rootView.findViewById(R.id.iv_lostCompt);
            iv_dlrySrcImg = (ImageView) rootView.findViewById(R.id.iv_dlrySrcImg);
            iv_Rept_Cust_Contri = (ImageView) rootView.findViewById(R.id.iv_Rept_Cust_Contri);
            Rept_Cust_Contri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Contri_Header);

            iv_Rept_Cust_Distri = (ImageView) rootView.findViewById(R.id.iv_Rept_Cust_Distri);
            Rept_Cust_Distri_Header = (ImageView) rootView.findViewById(R.id.Rept_Cust_Distri_Header);

            iv_Enq_By_Src = (ImageView) rootView.findViewById(R.id.iv_Enq_By_Src);
            Enq_By_Src_Header = (ImageView) rootView.findViewById(R.id.Enq_By_Src_Header);

            iv_Enq_Actv_wise = (ImageView) rootView.findViewById(R.id.iv_Enq_Actv_wise);
            Enq_Actv_wise_Header = (ImageView) rootView.findViewById(R.id.Enq_Actv_wise_Header);


            iv_mstpopmodel = (ImageView) rootView.findViewById(R.id.iv_mstpopmodel);

            txtin_fromdate = (EditText) rootView.findViewById(R.id.txtin_fromdate);
            txtin_todate = (EditText) rootView.findViewById(R.id.txtin_todate);

            // EditTexts take the EditText-specific font helper rather than the TextView one used
            // above.
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_fromdate, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_todate, aController.m_context);

            // Range "go" button; its taps, like the as-on button's, are routed to this fragment's
            // onClick.
            btn_go = (Button) rootView.findViewById(R.id.btn_go);
            staticUtilsMethods.ApplyCustomFont_Button(btn_go, aController.m_context);

            imagecal1 = (ImageView) rootView.findViewById(R.id.imagecal1);
            imagecal2 = (ImageView) rootView.findViewById(R.id.imagecal2);

            tv_last_time = (TextView) rootView.findViewById(R.id.tv_last_time);
            // Shown as stored; this view gets no custom font.
            tv_last_time.setText(aController.loggedInUser.last_login);

            btn_ason_go = (Button) rootView.findViewById(R.id.btn_ason_go);
            staticUtilsMethods.ApplyCustomFont_Button(btn_ason_go, aController.m_context);

            // As-on date field, prefilled with today's date further down and clickable for the
            // as-on calendar.
            txtin_ason = (EditText) rootView.findViewById(R.id.txtin_ason);

            staticUtilsMethods.ApplyCustomFont_EdittextView(txtin_ason, aController.m_context);

            imagecal_ason = (ImageView) rootView.findViewById(R.id.imagecal_ason);


            tv_hierarchy = (TextView)rootView.findViewById(R.id.tv_hierarchy);
            staticUtilsMethods.ApplyCustomFont_textView(tv_hierarchy, aController.m_context);
            // Hierarchy selector starts by showing the logged-in user's display name.
            tv_hierarchy.setText(aController.loggedInUser.display_name);

            iv_hierarchy = (ImageView)rootView.findViewById(R.id.iv_hierarchy);
            // The branch row, its icon and its text all register for clicks, so any of the three
            // reaches onClick.
            ll_branch = (LinearLayout)rootView.findViewById(R.id.ll_branch);

            tv_branch = (TextView)rootView.findViewById(R.id.tv_branch);
            staticUtilsMethods.ApplyCustomFont_textView(tv_branch, aController.m_context);

            iv_branch=(ImageView)rootView.findViewById(R.id.iv_branch);

            tv_gnrlStatCnt_enqCnt = (TextView)rootView.findViewById(R.id.tv_gnrlStatCnt_enqCnt);
            staticUtilsMethods.ApplyCustomFont_textView(tv_gnrlStatCnt_enqCnt, aController.m_context);

            tv_gnrlStatCnt_name = (TextView)rootView.findViewById(R.id.tv_gnrlStatCnt_name);
            staticUtilsMethods.ApplyCustomFont_textView(tv_gnrlStatCnt_name, aController.m_context);

            // Declared final so the anonymous Runnable below can capture it.
            final String dt_ason=staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy");
            txtin_ason.setText(dt_ason);
            // The same date is applied again from a Runnable queued on the view's message queue.
            // It runs on the UI thread after work already queued there, so the as-on field still
            // shows today's date if that work changed the text.
            txtin_ason.post(new Runnable() {

                @Override
                public void run() {
                    txtin_ason.setText(dt_ason);
                }
            });

            // Section headers share the same font-application pattern as the tiles above.
            mostpopModelHeader = (TextView)rootView.findViewById(R.id.mostpopModelHeader);
            staticUtilsMethods.ApplyCustomFont_textView(mostpopModelHeader, aController.m_context);

            dlvryBySrcHeader = (TextView)rootView.findViewById(R.id.dlvryBySrcHeader);
            staticUtilsMethods.ApplyCustomFont_textView(dlvryBySrcHeader, aController.m_context);

            lostComptHeader = (TextView)rootView.findViewById(R.id.lostComptHeader);
            staticUtilsMethods.ApplyCustomFont_textView(lostComptHeader, aController.m_context);

            lostRsnHeader = (TextView)rootView.findViewById(R.id.lostRsnHeader);
            staticUtilsMethods.ApplyCustomFont_textView(lostRsnHeader, aController.m_context);

            gnrlStatiscticsHeader = (TextView)rootView.findViewById(R.id.gnrlStatiscticsHeader);
            staticUtilsMethods.ApplyCustomFont_textView(gnrlStatiscticsHeader, aController.m_context);


            tv_ps_enq =  (TextView)rootView.findViewById(R.id.tv_ps_cnt);
            tv_ps_cnt =  (TextView)rootView.findViewById(R.id.tv_ps_cnt);

            staticUtilsMethods.ApplyCustomFont_textView(tv_ps_enq, aController.m_context);
            staticUtilsMethods.ApplyCustomFont_textView(tv_ps_cnt, aController.m_context);

            // Product-category picker starts on the "All Category" label; taps on its text or icon
            // go to onClick.
            tv_prod_cat =  (TextView)rootView.findViewById(R.id.tv_prod_cat);
            iv_prod_cat=(ImageView)rootView.findViewById(R.id.iv_prod_cat);
            tv_prod_cat.setText("All Category");


            // From date defaults to 1 Nov of this year in December, otherwise of the previous year
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so December is 11.
            int currentYear = c.get(Calendar.YEAR);
            // Month index 11 gives 0, which passes the check and keeps the current year. Month
            // index 2 gives -9, so the from date falls back to 1 Nov of the previous year. The
            // range therefore always begins on the most recent 1 November on or before today.
            if( (c.get(Calendar.MONTH)-11)>=0)
            {
                txtin_fromdate.setText("1-Nov-"+ currentYear);
            }
            else
            {
                txtin_fromdate.setText("1-Nov-"+ (currentYear-1));
            }
            // The to date is today, with the same pattern used for the as-on field.
            txtin_todate.setText(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"));

            // Kept together with the styling below so the stored period and the highlighted MTD
            // pill agree at start.
            pdtag=1;

            // Selected pill gets white text on the selected oval background; the other two get
            // black text on the plain oval, and the selection code must keep these pairs in step.
            tv_mtd.setTextColor(Color.parseColor( "#FFFFFF"));
            tv_qtd.setTextColor(Color.parseColor( "#000000"));
            tv_ytd.setTextColor(Color.parseColor( "#000000"));
            tv_mtd.setBackgroundResource(R.drawable.btn_white_border_oval_selected);
            tv_qtd.setBackgroundResource(R.drawable.btn_white_border_oval);
            tv_ytd.setBackgroundResource(R.drawable.btn_white_border_oval);

            // Every registration passes this fragment, so one onClick serves all of these views
            // and has to tell them apart by the view it receives.
            btn_go.setOnClickListener(this);
            txtin_fromdate.setOnClickListener(this);
            txtin_todate.setOnClickListener(this);
            imagecal1.setOnClickListener(this);
            imagecal2.setOnClickListener(this);
            btn_ason_go.setOnClickListener(this);
            tv_mtd.setOnClickListener(this);
            tv_qtd.setOnClickListener(this);
            tv_ytd.setOnClickListener(this);
            txtin_ason.setOnClickListener(this);
            imagecal_ason.setOnClickListener(this);


            // Each tile registers both its label and its count, so tapping either part of a tile
            // reaches onClick.
            tv_hot.setOnClickListener(this);
            tv_hot_cnt.setOnClickListener(this);

            tv_warm.setOnClickListener(this);
            tv_warm_cnt.setOnClickListener(this);

            tv_cold.setOnClickListener(this);
            tv_cold_cnt.setOnClickListener(this);

            tv_ar.setOnClickListener(this);
            tv_ar_cnt.setOnClickListener(this);

            tv_deliverd.setOnClickListener(this);
            tv_deliverd_cnt.setOnClickListener(this);

            tv_lost.setOnClickListener(this);
            tv_lost_cnt.setOnClickListener(this);

            // Registered whichever label the role check chose, FollowUP or Book.
            tv_FollowUp_enq.setOnClickListener(this);
            tv_FollowUp_cnt.setOnClickListener(this);
            tv_UnAssigned_enq.setOnClickListener(this);
            tv_UnAssigned_cnt.setOnClickListener(this);

            tv_hierarchy.setOnClickListener(this);
            iv_hierarchy.setOnClickListener(this);


            // Section icons open their statistics through the same onClick; the Header image views
            // are left out.
            img_gnrlStat.setOnClickListener(this);
            img_lostRsn.setOnClickListener(this);
            iv_lostCompt.setOnClickListener(this);
            iv_dlrySrcImg.setOnClickListener(this);
            iv_mstpopmodel.setOnClickListener(this);

            // Registered as a whole container, so taps on child views without their own listener
            // can land here.
            ll_select_dt.setOnClickListener(this);


            iv_Rept_Cust_Contri.setOnClickListener(this);
            iv_Rept_Cust_Distri.setOnClickListener(this);
            iv_Enq_By_Src.setOnClickListener(this);
            iv_Enq_Actv_wise.setOnClickListener(this);

            // Digital tile pair, wired like the status tiles above.
            tv_digital_enq.setOnClickListener(this);
            tv_digital_cnt.setOnClickListener(this);

            tv_prod_cat.setOnClickListener(this);
            iv_prod_cat.setOnClickListener(this);

            // Container, icon and text all share onClick, so a tap anywhere on the branch row is
            // handled.
            ll_branch.setOnClickListener(this);
            iv_branch.setOnClickListener(this);
            tv_branch.setOnClickListener(this);


        }
        catch(Exception e){
            // The log line reads "NewActivityFragment-InitUI()" followed by the stack trace;
            // search logs for that text when this setup fails.
            staticUtilsMethods.LogIt("NewActivityFragment-InitUI() " + staticUtilsMethods.getStackTrace(e));
        }

        // Added outside the try block, so it runs even after a failure above, and it needs
        // searchView to have been bound.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clears every compound drawable on the box each time the text changes, so any
                // icon disappears after the first keystroke.
                searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // The text is lowercased with the device's default locale before it reaches the
                // adapter, so the adapter receives lowercase input.
                String text = searchView.getText().toString().toLowerCase(Locale.getDefault());
                // While statisticAdaptor is null, typing only clears the drawables and filters
                // nothing.
                if(statisticAdaptor!=null)
                {
                    statisticAdaptor.filterList(text);
                }
            }

            // The interface requires this method; it does nothing here.
            @Override
            public void afterTextChanged(Editable editable) {

            }

            // The interface requires this method; it does nothing here.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

}
