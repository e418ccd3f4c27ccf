/*
 * Builds one editable row per daily activity inside a LinearLayout and gathers the activities
 * whose achieved-today value the user types in. SetAdaptor swaps in a new list and rebuilds the
 * rows through AddActivityRow. Each row's TextWatcher writes the typed number, mDate and
 * sent_to_server = 0 into the entity itself, then records that entity through AddToSelectedArray.
 * GetSelectedActivity hands the collected entries back. SetAdaptor does not empty
 * selectedActivityList, so edits made to an earlier list stay in it.
 */
package com.lorvatix.adaptor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.DailyActivityEntity;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class DailyActivityListAdapter {

    Context mContext;
    ArrayList<DailyActivityEntity> dailyActivityListArray = null;
    public int selectedIndex = -1;
    private ArrayList<DailyActivityEntity> selectedActivityList = null;
    public String mDate;

    /**
     * Holds the container layout that the rows are added to.
     */
    private LinearLayout rowResourceId;

    public DailyActivityListAdapter(Context _context , LinearLayout container, String date) {
        rowResourceId = container;
        mContext = _context;
        selectedActivityList = new ArrayList<DailyActivityEntity>();
        mDate = date;
    }

    /**
     * dailyActivityListArray stays null until SetAdaptor is called.
     */
    public DailyActivityEntity GetValueAtIndex(int position) {
        return dailyActivityListArray.get(position);
    }

    public void SetAdaptor(ArrayList<DailyActivityEntity> activityList) {
        try {
            dailyActivityListArray = activityList;
            // The views are removed before the null check, so passing null leaves the container
            // empty.
            rowResourceId.removeAllViews();
            if (dailyActivityListArray != null) {
                for (final DailyActivityEntity entity : dailyActivityListArray) {
                    View v = AddActivityRow(entity);
                    // AddActivityRow returns null when binding a row throws, and such rows are
                    // skipped.
                    if (v != null)
                        rowResourceId.addView(v);
                }
                rowResourceId.invalidate();
            }
        } catch (Exception ex) {
            staticUtilsMethods.LogIt("DailyActivityListAdapter-SetAdaptor: " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * For a null techVo the inflated row is returned without any binding or listener.
     */
    public View AddActivityRow(final DailyActivityEntity techVo){
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.daily_activity_list_rows, null);
        if (techVo != null) {
            try {
                v.setClickable(true);

                TextView txtTitle = (TextView) v.findViewById(R.id.txtActivityName);
                staticUtilsMethods.ApplyCustomFont_textView(txtTitle, mContext);
                txtTitle.setText(techVo.actv_name);

                TextView txtTarget = (TextView) v.findViewById(R.id.txtTarget);
                staticUtilsMethods.ApplyCustomFont_textView(txtTarget, mContext);
                txtTarget.setText(techVo.m_target);

                TextView txtAchieved = (TextView) v.findViewById(R.id.txtAchvdTillYest);
                staticUtilsMethods.ApplyCustomFont_textView(txtAchieved, mContext);
                txtAchieved.setText(String.valueOf(techVo.achieved_till_yesterday));

                final EditText edtAchieve = (EditText) v.findViewById(R.id.edtTodyAchvd);
                staticUtilsMethods.ApplyCustomFont_EdittextView(edtAchieve, mContext);
                // The initial value is set before the watcher is attached, so showing it does not
                // count as an edit.
                edtAchieve.setText(String.valueOf(techVo.todays_achieved));
                edtAchieve.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // Empty text is ignored, so clearing the field leaves the last parsed
                            // value in the entity. Typing "1" and then "5" stores 1 and then 15.
                            // Text such as "12a", or a number beyond the int range, makes parseInt
                            // throw; the exception is logged and the entity keeps its previous
                            // value.
                            if (s.toString().length() > 0) {
                                techVo.todays_achieved = Integer.parseInt(s.toString());
                                techVo.todays_date = mDate;
                                techVo.sent_to_server = 0;
                                AddToSelectedArray(techVo);
                            }
                        } catch (Exception ex) {
                            staticUtilsMethods.LogIt("DailyActivityListAdapter-AddActivityRow: " + staticUtilsMethods.getStackTrace(ex));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }catch (Exception ex) {
                staticUtilsMethods.LogIt("DailyActivityListAdapter-getView: " + staticUtilsMethods.getStackTrace(ex));
                return null;
            }
        }
        return v;
    }

    // Replaces any entry for the same dealer and activity, otherwise appends
    private void AddToSelectedArray(DailyActivityEntity vo) {
        if (selectedActivityList.size() == 0) {
            selectedActivityList.add(vo);
        } else {
            boolean isAdded = false;
            // The loop does not stop at the first match, so every entry with the same dlr_cd and
            // actv_cd is replaced by vo.
            for (int i = 0; i < selectedActivityList.size(); i++) {
                if (selectedActivityList.get(i).dlr_cd == vo.dlr_cd && selectedActivityList.get(i).actv_cd == vo.actv_cd) {
                    selectedActivityList.set(i, vo);
                    isAdded = true;
                }
            }
            if (!isAdded)
                selectedActivityList.add(vo);
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes show up here as
     * well.
     */
    public ArrayList<DailyActivityEntity> GetSelectedActivity(){
        return selectedActivityList;
    }

}
