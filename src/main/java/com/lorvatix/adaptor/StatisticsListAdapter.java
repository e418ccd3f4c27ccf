/*
 * Renders a list of statistics entities as rows appended straight into a supplied LinearLayout,
 * and forwards row and count taps to the dashboard fragment. SetStatisticsAdaptor inflates one row
 * per entity in statisticListArray, fills in the name with a designation suffix, tints the row by
 * level and wires click handlers for the row and its four counts. filterList narrows
 * statisticListArray from the full list kept in mListFinal, then clears the layout with
 * RemoveStatistics and rebuilds it. The lookup helpers search whichever list statisticListArray
 * currently holds, so after a filter they see only the matching entries.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.ems.DashBoardFragment;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.Objects;

public class StatisticsListAdapter extends ArrayAdapter<StatisticsEntity> {

    ArrayList<StatisticsEntity> statisticListArray = null;
    /**
     * Keeps the unfiltered list. Both fields start as the same list, and only statisticListArray
     * is replaced by filterList, so every filter starts again from all entries.
     */
    ArrayList<StatisticsEntity> mListFinal = null;
    private int rowResourceId;
    public int selectedIndex = -1;
    Context mContext;
    LinearLayout mStatisticsLayout;
    DashBoardFragment mFragment;
    /**
     * Suffix for the row being built, rewritten for every entity inside SetStatisticsAdaptor
     * rather than kept per row.
     */
    String header;

    public StatisticsListAdapter(DashBoardFragment f, Context context, int layout, ArrayList<StatisticsEntity> statisticsList, LinearLayout statisticsLayout) {
        super(context, layout, statisticsList);
        this.statisticListArray = statisticsList;
        this.mListFinal = statisticListArray;
        this.rowResourceId = layout;
        this.mFragment = f;
        this.mStatisticsLayout = statisticsLayout;
        this.mContext = context;
    }

    public StatisticsEntity GetValueAtIndex(int index) {

        return statisticListArray.get(index);
    }

    /**
     * Linear scan on ref_cd that returns the first match. When none matches it returns 0, the same
     * result as a match in the first row.
     */
    public int GetSelectedPositionByID(int plaza_id) {

        for (int i = 0; i < statisticListArray.size(); i++) {

            if (statisticListArray.get(i).ref_cd == (plaza_id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Objects.equals lets a null plaza_name match an entity whose name is null. Returns 0 when
     * nothing matches.
     */
    public int GetSelectedPositionByName(String plaza_name) {

        for (int i = 0; i < statisticListArray.size(); i++) {

            if (Objects.equals(statisticListArray.get(i).name, plaza_name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the name of the first entity whose ref_cd equals plaza_id, or an empty string when
     * none does.
     */
    public String GetValueByID(int plaza_id) {

        for (int i = 0; i < statisticListArray.size(); i++) {

            if (statisticListArray.get(i).ref_cd == (plaza_id)) {

                return statisticListArray.get(i).name;
            }
        }
        return "";
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Both adapter view callbacks route here, and it hands back convertView as received without
     * inflating or binding anything; the visible rows come from SetStatisticsAdaptor instead.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    // Rows are added directly to mStatisticsLayout instead of being served through getView.
    public void SetStatisticsAdaptor() {
        // Any exception is logged and ends the loop, leaving the rows already added in the layout.
        try {

            // Rows are appended without clearing first, so calling this twice without
            // RemoveStatistics in between shows every entity twice.
            if (mStatisticsLayout != null) {
                for (final StatisticsEntity entity : statisticListArray) {

                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View view = inflater.inflate(rowResourceId, null);
                    // Each listener captures its own loop entity, so a tap reports the entity of
                    // the row that was tapped, not the last one in the list.
                    view.setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {
                            mFragment.StatisticsOnClicked(entity);
                        }
                    });

                    LinearLayout linear = view.findViewById(R.id.linearLayout2);

                    LinearLayout mainLayout = view.findViewById(R.id.ll_main);

                    TextView txtName = (TextView) view.findViewById(R.id.txtName);
                    staticUtilsMethods.ApplyCustomFont_textView(txtName, mContext);

                    // A desig_cd matching none of these strings gets no suffix; a null desig_cd
                    // throws before the check.
                    if (entity.desig_cd.equalsIgnoreCase("Dealer Admin"))
                    {
                        header = "";
                    }
                    else if (entity.desig_cd.equalsIgnoreCase("Branch Manager (BM)"))
                    {
                        header = " (BM) ";
                    }
                    else if (entity.desig_cd.equalsIgnoreCase("General Manager (GM)"))
                    {
                        header = " (GM)";
                    }
                    else if (entity.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
                    {
                        header = " (TL)";
                    }
                    else if (entity.desig_cd.equalsIgnoreCase("DSE"))
                    {
                        header = " (DSE)";
                    }
                    else if (entity.desig_cd.equalsIgnoreCase(""))
                    {
                        header = "";
                    }
                    else
                    {
                        header = "";
                    }

                    // For example, dse_name X with desig_cd "team lead (tl)" matches
                    // case-insensitively and shows "X (TL)", while a Branch Manager row gets "
                    // (BM) " with a trailing space.
                    if (header.equalsIgnoreCase("")) {
                        txtName.setText(entity.dse_name);
                    } else {
                        txtName.setText(entity.dse_name + header);
                    }

                    // Levels "2", "3" and "4" each get a fixed background colour. Any other level
                    // keeps the layout's own background, and a null level throws into the catch
                    // below.
                    if (entity.level.equalsIgnoreCase("2")) {
                        mainLayout.setBackgroundColor(Color.parseColor("#acfa6b"));
                    } else if (entity.level.equalsIgnoreCase("3")) {
                        mainLayout.setBackgroundColor(Color.parseColor("#ffff7a"));
                    } else if (entity.level.equalsIgnoreCase("4")) {
                        mainLayout.setBackgroundColor(Color.parseColor("#F5F5C0"));
                    }

                    // The last-login view only receives its font here; no text is set on it.
                    TextView txt_last_login = (TextView) view.findViewById(R.id.txt_last_login);
                    staticUtilsMethods.ApplyCustomFont_textView(txt_last_login, mContext);

                    TextView txtHot = (TextView) view.findViewById(R.id.txtHot);
                    staticUtilsMethods.ApplyCustomFont_textView_Bold(txtHot, mContext);
                    // Counts are shown as decimal strings. Each count cell has its own listener,
                    // separate from the row's listener, so a tap on a count reports that specific
                    // count.
                    txtHot.setText(String.valueOf(entity.hot_cnt));
                    txtHot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFragment.StatisticsOnClicked_Hot(entity);
                        }
                    });

                    TextView txtWarm = (TextView) view.findViewById(R.id.txtWarm);
                    staticUtilsMethods.ApplyCustomFont_textView_Bold(txtWarm, mContext);
                    txtWarm.setText(String.valueOf(entity.warm_cnt));
                    txtWarm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFragment.StatisticsOnClicked_Warm(entity);
                        }
                    });

                    TextView txtCold = (TextView) view.findViewById(R.id.txtCold);
                    staticUtilsMethods.ApplyCustomFont_textView_Bold(txtCold, mContext);
                    // The cold cell shows ar_cnt, and a tap on it goes to
                    // StatisticsOnClicked_Cold.
                    txtCold.setText(String.valueOf(entity.ar_cnt));
                    txtCold.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFragment.StatisticsOnClicked_Cold(entity);
                        }
                    });

                    TextView txtActionReq = (TextView) view.findViewById(R.id.txtActionReq);
                    staticUtilsMethods.ApplyCustomFont_textView_Bold(txtActionReq, mContext);
                    txtActionReq.setText(String.valueOf(entity.followup_cnt));
                    txtActionReq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mFragment.StatisticsOnClicked_Action(entity);
                        }
                    });

                    mStatisticsLayout.addView(view);
                    mStatisticsLayout.invalidate();
                }
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("StatisticsListAdapter-SetStatisticsAdaptor(): " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Removes every row view from the layout, and does nothing when no layout was given.
     */
    public void RemoveStatistics() {

        try {
            if (mStatisticsLayout != null) {
                mStatisticsLayout.removeAllViews();
                mStatisticsLayout.invalidate();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("StatisticsListAdapter-RemoveStatistics(): " + staticUtilsMethods.getStackTrace(ex));
        }

    }

    /**
     * charText is matched as given against the lowercased dse_name, so callers must pass lowercase
     * text, and an empty string keeps every entry. An entity with a null dse_name throws out of
     * this method, since there is no catch here.
     */
    public void filterList(String charText) {

        if (mListFinal != null) {
            ArrayList<StatisticsEntity> listByName = new ArrayList<StatisticsEntity>();

            for (int i = 0; i < mListFinal.size(); i++) {
                if (mListFinal.get(i).dse_name.toLowerCase().contains(charText)) {
                    listByName.add(mListFinal.get(i));
                }
            }

            // Only the working list is replaced; mListFinal keeps the full set for the next call.
            statisticListArray = listByName;

            // Removal must come first, because SetStatisticsAdaptor appends to whatever is already
            // shown.
            RemoveStatistics();
            SetStatisticsAdaptor();
        }
    }

}
