/*
 * Android screen for finding enquiries by mobile number, enquiry number, customer name or village,
 * showing the matches in a dialog and opening one for editing. onCreateView inflates the layout
 * once and keeps it, and onActivityCreated then binds the widgets and listeners in a fixed order.
 * The Get Data click checks the form and hands the filters to the enquiry controller kept on the
 * application object. SetEnquiryList shows a result list in a dialog, and setData closes that
 * dialog and starts EditSingleEnquiryActivity for one row. Listeners update the shared fields
 * orderById, selectedModel and selectedDSE, which the click handlers read later.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatix.adaptor.EnquiryListAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.controllers.EnquiryListController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryListEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class EditEnquiryFragment extends Fragment implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    RecyclerView enquiryList;
    View rootView;

    /**
     * Sort choice sent with each search: 1 for ascending and 2 for descending, set by the radio
     * group in InitOrderByRadio; a value of 0 is rejected by the Get Data check.
     */
    int orderById = 1;
    EnquiryListAdapter adapter;
    gApps aController;
    MastersController mastersController;

    TextView EditEnquiryHeader, txtNoData,EditEnquiryResultHeader;
    ImageView imgEditEnquiryHeader;
    LinearLayout layoutEditEnquiries, layoutDSE;
    String filterValue;
    ScrollView scrollView;

    Spinner spnModelInterested;
    String selectedModel;
    EditText txtEnquiryCutomerName;
    EditText txtVillage;
    jDateTimeCtrl dtEnquiryFromDate, dtEnquiryToDate;
    Spinner spnFilterBy,spnDSE;

    MasterDropDownAdapter1 spnFilterByAdaptor, spnModelInterestedAdaptor, spnDSEAdaptor;
    EditText txtEnquiryNumber,txtEnquiryMobileNumber;
    gApps apps;
    ArrayList<EnquiryListEntity> mEntity;
    /**
     * -1 means no DSE has been chosen. A DSE user gets their own ref_code in InitFromToDate, and
     * other users get the ref_code picked in spnDSE.
     */
    int selectedDSE=-1;
    /**
     * Tells ShowHideResult whether the results section counts as open. The constructor sets it to
     * true, but InitEnquiryList sets it back to false before the header listener is attached.
     */
    boolean isFilterVisible;

    public EditEnquiryFragment() {
        isFilterVisible = true;
    }

    /**
     * Shared instance handed out by newInstance; onDestroy clears it only when it still points at
     * the fragment being destroyed.
     */
    static EditEnquiryFragment fragment;

    /**
     * Returns one shared instance held in a static field; until that fragment is destroyed every
     * caller gets the same fragment.
     */
    public static EditEnquiryFragment newInstance() {
        if (fragment == null) {
            fragment = new EditEnquiryFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application object is cast to gApps, which holds loggedInUser and the
        // enquiryListController that the click handlers call.
        aController = (gApps) (getActivity()).getApplication();
        mastersController = MainActivity.newInstance().mastersController;

        // The view tree is inflated once and then reused, so the widgets, their text and their
        // listeners survive view recreation; onDestroyView detaches it so it can be returned
        // again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.edit_enquiry, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: InitFilterUI binds the EditTexts that ClearForm and the click handler
        // read, and InitEnquiryList binds EditEnquiryResultHeader, which the click writes to
        // before it validates.
        InitFromToDate();
        InitButton1();
        InitFilterUI();
        InitOrderByRadio();
        InitEnquiryList();
        ClearForm();
    }

    @Override
    public void onAttach(Activity ac) {
        super.onAttach(ac);
        // The cast throws ClassCastException unless the host activity is a MainActivity; section 4
        // is reported to the shared MainActivity instance, not to the passed activity.
        MainActivity activity = (MainActivity) ac;
        MainActivity.newInstance().onSectionAttached(4);
    }

    private void InitFromToDate() {
        try {

                // For role_cd 8 (DSE), selectedDSE is fixed to the user's own ref_code, so the DSE
                // check in InitButton1 passes even though InitFilterUI hides the DSE spinner.
                if (aController.loggedInUser.role_cd == 8)//DSE
                    selectedDSE = aController.loggedInUser.ref_code;

                // Any date control left from an earlier pass that still has text is cleared and
                // dropped before the controls are bound again from rootView.
                if (dtEnquiryFromDate != null) {
                    if (!dtEnquiryFromDate.getTextView().getText().toString().equals("")) {
                        dtEnquiryFromDate.getTextView().setText("");
                        dtEnquiryFromDate = null;
                    }
                }

                if (dtEnquiryToDate != null) {
                    if (!dtEnquiryToDate.getTextView().getText().toString().equals("")) {
                        dtEnquiryToDate.getTextView().setText("");
                        dtEnquiryToDate = null;
                    }
                }

                dtEnquiryFromDate = (jDateTimeCtrl) rootView.findViewById(R.id.dtEnquiryFromDate);
                dtEnquiryFromDate.getTextView().setGravity(Gravity.CENTER_VERTICAL);
                ViewGroup.LayoutParams params1 = dtEnquiryFromDate.getButton().getLayoutParams();
                // The picker button's width is set to the control's layout height, so the button
                // is as wide as the control is tall whenever that height is a fixed size.
                params1.width = dtEnquiryFromDate.getLayoutParams().height;
                dtEnquiryFromDate.getButton().requestLayout();
                dtEnquiryToDate = (jDateTimeCtrl) rootView.findViewById(R.id.dtEnquiryToDate);
                dtEnquiryToDate.getTextView().setGravity(Gravity.CENTER_VERTICAL);
                ViewGroup.LayoutParams params2 = dtEnquiryToDate.getButton().getLayoutParams();
                params2.width = dtEnquiryToDate.getLayoutParams().height;
                dtEnquiryToDate.getButton().requestLayout();

                // After binding, both date fields are emptied, so every search starts without a
                // date range.
                if (!dtEnquiryFromDate.getTextView().getText().toString().equals(""))
                    dtEnquiryFromDate.getTextView().setText("");
                if (!dtEnquiryToDate.getTextView().getText().toString().equals(""))
                    dtEnquiryToDate.getTextView().setText("");
            }

         catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitFromToDate() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Date-range search: validates both dates before calling SetUIEnquiryList with the dates,
     * name, selected model, village, enquiry number, order and DSE.
     */
    private void InitButton() {
        try {

            Button btnGetData = (Button) rootView.findViewById(R.id.btnGetData);
            staticUtilsMethods.ApplyCustomFont_Button(btnGetData,getContext());
            btnGetData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditEnquiryResultHeader.setText("Filtered List");
                    StringBuilder errMsg = new StringBuilder();
                    // The checks run as an else-if chain, so only the first failure is shown. A
                    // true result from CompareDates against today's date in dd-MMM-yyyy format is
                    // reported as a future date.
                    if (dtEnquiryFromDate.getTextView().getText().length() < 1)
                        errMsg.append("Select From Enquiry Date.");
                    else if (staticUtilsMethods.CompareDates(dtEnquiryFromDate.getTextView().getText().toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")))
                        errMsg.append("From Enquiry Date cannot be future date.");
                    else if (dtEnquiryToDate.getTextView().getText().length() < 1)
                        errMsg.append("Select To Enquiry Date.");
                    else if (staticUtilsMethods.CompareDates(dtEnquiryToDate.getTextView().getText().toString(), staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy")))
                        errMsg.append("To Enquiry Date cannot be future date.");
                    else if (dtEnquiryFromDate.getSelectedDate().after(dtEnquiryToDate.getSelectedDate())) {
                        errMsg.append("Enquiry 'To' date greater than 'FROM'.");
                    }
                    if (errMsg.toString().trim().length() > 0) {
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", errMsg.toString());
                        return;
                    }
                    // The old adapter is detached before new data is requested, so earlier rows
                    // are not shown while the request is running.
                    if (enquiryList != null)
                        enquiryList.setAdapter(null);

                    aController.enquiryListController.SetUIEnquiryList(dtEnquiryFromDate.GetDateTextView(), dtEnquiryToDate.GetDateTextView(), txtEnquiryCutomerName.getText().toString(), selectedModel, txtVillage.getText().toString(), txtEnquiryNumber.getText().toString(), orderById, selectedDSE);
                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitButton() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Registers the Get Data handler that onActivityCreated actually wires up. It searches by text
     * fields and DSE instead of by dates.
     */
    private void InitButton1() {
        try {

            Button btnGetData = (Button) rootView.findViewById(R.id.btnGetData);
            staticUtilsMethods.ApplyCustomFont_Button(btnGetData,getContext());

            btnGetData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditEnquiryResultHeader.setText("Filtered List");
                    StringBuilder errMsg = new StringBuilder();


                    String location = txtVillage.getText().toString();
                    String enq_no = txtEnquiryNumber.getText().toString();
                    String enq_name = txtEnquiryCutomerName.getText().toString();
                    String mobile_num = txtEnquiryMobileNumber.getText().toString();



                    // A mobile number may be left empty, but a non-empty one shorter than 9
                    // characters is rejected. For example, "12345" fails here, while "" goes on to
                    // the next checks.
                    if (!txtEnquiryMobileNumber.getText().toString().equalsIgnoreCase("") && txtEnquiryMobileNumber.getText().toString().length() < 9)
                        errMsg.append("Please Enter Mobile Number.");
                    else if (orderById == 0)
                        errMsg.append("Please Enter Enquiry Category.");
                    else if (location.equalsIgnoreCase("") && enq_name.equalsIgnoreCase("") && mobile_num.equalsIgnoreCase("") && enq_no.equalsIgnoreCase(""))
                        errMsg.append("Please Enter Customer Name,Mobile Number,Enquiry Number or Village.");
                    else if (selectedDSE == -1)
                        errMsg.append("Please select DSE.");

                    if (errMsg.toString().trim().length() > 0) {
                        staticUtilsMethods.showMsg(getActivity(), "DealerDost ", "", errMsg.toString());
                        return;
                    }

                    // Only the four text fields, orderById and selectedDSE go to the controller;
                    // selectedModel is not passed on this path.
                    aController.enquiryListController.SetUIEnquiryList1(txtEnquiryMobileNumber.getText().toString(), txtEnquiryNumber.getText().toString(), txtEnquiryCutomerName.getText().toString(), txtVillage.getText().toString(), orderById, selectedDSE);

                    // The text fields are cleared once the request has been handed off; orderById
                    // and selectedDSE keep their values for the next search.
                    txtEnquiryMobileNumber.setText("");
                    txtEnquiryNumber.setText("");
                    txtEnquiryCutomerName.setText("");
                    txtVillage.setText("");

                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitButton() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Not wrapped in try, so it needs InitFilterUI to have bound all four EditTexts; if any is
     * null, the NullPointerException escapes from onActivityCreated.
     */
    private void ClearForm(){
        txtEnquiryMobileNumber.setText("");
        txtEnquiryCutomerName.setText("");
        txtVillage.setText("");
        txtEnquiryNumber.setText("");

    }
    private void InitFilterUI() {
        try {
            txtEnquiryCutomerName = (EditText) rootView.findViewById(R.id.txtEnquiryCutomerName);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtEnquiryCutomerName,getContext());
            txtEnquiryNumber = (EditText) rootView.findViewById(R.id.txtEnquiryNumber);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtEnquiryNumber,getContext());
            txtVillage = (EditText) rootView.findViewById(R.id.txtVillage);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtVillage,getContext());
            txtEnquiryMobileNumber = (EditText) rootView.findViewById(R.id.txtEnquiryMobileNumber);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtEnquiryMobileNumber,getContext());

            //Model interested dropdown
            spnModelInterested = (Spinner) rootView.findViewById(R.id.spnModelInterested);
            // Model choices come from the local master tables through
            // MastersDBMethods.SelectRecords_Model.
            MastersDBMethods mastDBMethods = new MastersDBMethods(getContext());
            ArrayList<MastersEntity> _arrayList = mastDBMethods.SelectRecords_Model();
            spnModelInterestedAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, _arrayList);
            spnModelInterestedAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnModelInterested.setAdapter(spnModelInterestedAdaptor);
            spnModelInterested.setOnItemSelectedListener(this);

            //DSE dropdown
            layoutDSE=(LinearLayout)rootView.findViewById(R.id.layoutDSE);
            // Only non-DSE users get a DSE dropdown. For DSE users, spnDSE and spnDSEAdaptor stay
            // null, which onItemSelected relies on.
            if (aController.loggedInUser.role_cd != 8) {
                layoutDSE.setVisibility(View.VISIBLE);
                spnDSE = (Spinner) rootView.findViewById(R.id.spnDSE);
                MastersDBMethods mastersDBMethods = new MastersDBMethods(getContext());
                ArrayList<MastersEntity> _arrayListDSE = mastersDBMethods.SelectRecords_DSE();
                spnDSEAdaptor = new MasterDropDownAdapter1(getActivity().getApplicationContext(), R.layout.spinner_rows, _arrayListDSE);
                spnDSEAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnDSE.setAdapter(spnDSEAdaptor);
                // Both spinners share this fragment as their listener, and onItemSelected tells
                // them apart by comparing the parent view.
                spnDSE.setOnItemSelectedListener(this);
            } else
                layoutDSE.setVisibility(View.GONE);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitFilterUI() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    private void InitOrderByRadio() {
        try {
            RadioGroup rgOrderBy = (RadioGroup) rootView.findViewById(R.id.rgFilterOrder);
            rgOrderBy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Radio ids map to the order codes: Asc becomes 1 and Desc becomes 2; any
                    // other id leaves orderById unchanged.
                    if (checkedId == R.id.rgFilterOrderAsc)
                        orderById = 1;
                    else if (checkedId == R.id.rgFilterOrderDesc)
                        orderById = 2;
                }
            });
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitOrderByRadio() " + staticUtilsMethods.getStackTrace(e));
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Each branch checks its adaptor first. For a DSE user, spnDSEAdaptor is null, so the
            // second branch short-circuits before spnDSE.hashCode() could hit a null spnDSE.
            if (spnModelInterestedAdaptor != null && parent.hashCode() == spnModelInterested.hashCode()) {
                MastersEntity Entity = spnModelInterestedAdaptor.GetValueAtIndex(position);
                // The entry with ref_code 0 means "no model" and is stored as an empty string; any
                // other entry stores its display name.
                selectedModel = (Entity.ref_code == 0) ? "" : Entity.display_name;
            }
            if (spnDSEAdaptor != null && parent.hashCode() == spnDSE.hashCode()) {
                MastersEntity Entity = spnDSEAdaptor.GetValueAtIndex(position);
                // The placeholder is recognised by its display text, ignoring case. If the user
                // goes back to "Select DSE" after picking someone, selectedDSE returns to -1 and
                // the next search is rejected.
                if (Entity.display_name.equalsIgnoreCase("Select DSE"))
                    selectedDSE = -1;
                else
                    selectedDSE = Entity.ref_code;
            }


        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemSelected() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Binds the result header and list views and creates the enquiry controller on the application
     * object, passing this fragment so results come back through SetEnquiryList.
     */
    private void InitEnquiryList() {
        try {

            EditEnquiryResultHeader = (TextView) rootView.findViewById(R.id.EditEnquiryResultHeader);
            staticUtilsMethods.ApplyCustomFont_textView_Bold(EditEnquiryResultHeader,getContext());
            aController.enquiryListController = new EnquiryListController(this, getActivity(), aController);
            enquiryList = (RecyclerView) rootView.findViewById(R.id.enquiryList);
            txtNoData = (TextView) rootView.findViewById(R.id.txtNoData);
            staticUtilsMethods.ApplyCustomFont_textView(txtNoData,getContext());

            layoutEditEnquiries = (LinearLayout) rootView.findViewById(R.id.layoutEditEnquiries);
            EditEnquiryHeader = (TextView) rootView.findViewById(R.id.EditEnquiryHeader);//clicked text nd open/close same here
            staticUtilsMethods.ApplyCustomFont_textView_Bold(EditEnquiryHeader,getContext());
            imgEditEnquiryHeader = (ImageView) rootView.findViewById(R.id.imgEditEnquiryHeader);//arrow

            // The flag is false while the arrow is turned up and the layout shown, so the first
            // header tap takes the show branch (still visible) and the second tap hides it.
            isFilterVisible = false;
            Animate_HeaderUpDownArrow(true);
            layoutEditEnquiries.setVisibility(View.VISIBLE);
            EditEnquiryHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowHideResult();
                }
            });

            scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-InitEnquiryList() " + staticUtilsMethods.getStackTrace(e));
        }
    }




    private void ShowHideResult() {
        try {
            // Each tap flips isFilterVisible, rotates the arrow to match, and shows or hides
            // layoutEditEnquiries.
            if (isFilterVisible) {
                isFilterVisible = false;
                Animate_HeaderUpDownArrow(false);
                layoutEditEnquiries.setVisibility(View.GONE);
            } else {
                isFilterVisible = true;
                Animate_HeaderUpDownArrow(true);
                layoutEditEnquiries.setVisibility(View.VISIBLE);
            }

                } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-ShowHideResult() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    /**
     * Builds a new dialog on every call, puts a RecyclerView of enq_list in it, and stores the
     * dialog in alertDialog for the close icon and setData.
     */
    public void SetEnquiryList(final ArrayList<EnquiryListEntity> enq_list) {
        try {
            LayoutInflater layoutInflater;
            final Activity activity = (Activity) getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            layoutInflater = activity.getLayoutInflater();
            View dialogview = layoutInflater.inflate(R.layout.alert_openenqurieslist, null);
            builder.setView(dialogview);
            TextView title = (TextView) dialogview.findViewById(R.id.txt_headertext);
            staticUtilsMethods.ApplyCustomFont_textView(title,getContext());
            title.setText("Enquiry Details");

            ImageView cancel_dialog = (ImageView) dialogview.findViewById(R.id.cancel_dialog);
            cancel_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so the close icon dismisses the dialog most
                    // recently stored by SetEnquiryList.
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
            });

            RecyclerView recy_open_enqlist = (RecyclerView) dialogview.findViewById(R.id.recy_open_enqlist);
            recy_open_enqlist.setLayoutManager(new LinearLayoutManager(getContext()));
            recy_open_enqlist.setItemAnimator(new DefaultItemAnimator());
            if (adapter != null)
                adapter = null;
            // The adapter is given this fragment and the same list, so a row position can be
            // resolved against enq_list when setData is called.
            adapter = new EnquiryListAdapter(this, getContext(), R.layout.enquiry_list_rows, enq_list);
            recy_open_enqlist.setAdapter(adapter);

            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            staticUtilsMethods.LogIt("DashBoardFragment-SetEnquiryListCategoryWise() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onDestroyView() {
        // rootView is cached and reused, and a View can have only one parent. Removing it here
        // lets the next onCreateView return it without an IllegalStateException when it is added
        // again.
        super.onDestroyView();

        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the cached view forces a fresh inflate, and clearing the static field lets
        // newInstance create a new fragment instead of returning this destroyed one.
        super.onDestroy();
        rootView = null;
        if (fragment == this)
            fragment = null;
    }

    /**
     * Clears only the mobile number field; any exception, such as the field not being bound yet,
     * is logged.
     */
    public void UpdateEnquiry() {
        try {
            txtEnquiryMobileNumber.setText("");
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-UpdateEnquiry() " + staticUtilsMethods.getStackTrace(e));
        }
    }
/**
 * The dialog last created by SetEnquiryList; it stays null until the first result list is shown.
 */
AlertDialog alertDialog;
    private void Animate_HeaderUpDownArrow(boolean isShowUp) {
        try {
            if (isShowUp) {
                // Turns the header arrow 180 degrees about its centre over 300 ms at constant
                // speed, and fillAfter keeps it at its final angle.
                RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);
                imgEditEnquiryHeader.startAnimation(rotate);
            } else {
                // The reverse turn, from 180 back to 0 degrees, with the same centre, timing and
                // fill.
                RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(300);
                rotate.setFillEnabled(true);
                rotate.setFillAfter(true);
                imgEditEnquiryHeader.startAnimation(rotate);
            }
        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-Animate_HeaderUpDownArrow() " + staticUtilsMethods.getStackTrace(e));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

    }

    public void setData(int pos, ArrayList<EnquiryListEntity> list) {
        try {

            // Assumes SetEnquiryList has already run. If alertDialog is null, the
            // NullPointerException is caught and logged, and no activity is started.
            alertDialog.dismiss();

            // A static edit-mode flag is set before the launch, so it is already true when the new
            // activity starts.
            ApplicationConstant.isEnquiryEditMode=true;
            Intent i = new Intent(getContext(), EditSingleEnquiryActivity.class);
            // Only the enq_id of row pos is passed; a pos outside the list throws, and the
            // exception is caught and logged.
            i.putExtra(ApplicationConstant.Bundle_Enquiry_id, list.get(pos).enq_id);
            // With FLAG_ACTIVITY_CLEAR_TOP, if EditSingleEnquiryActivity is already in the task,
            // the activities above it are closed instead of stacking a second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);


        } catch (Exception e) {
            staticUtilsMethods.LogIt("EditEnquiryFragment-onItemClick() " + staticUtilsMethods.getStackTrace(e));
        }

    }

}
