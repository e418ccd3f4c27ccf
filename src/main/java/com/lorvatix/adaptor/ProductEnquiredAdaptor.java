/*
 * Keeps a list of product enquiries in memory and shows it as inflated rows inside a parent
 * LinearLayout, rebuilding all rows whenever the list changes. A caller passes the list, the
 * layout and the master data to SetData, which builds the spinner adapters and then does the first
 * render, so it has to run before the add, edit and inline-row methods do anything useful. Tapping
 * a row opens an edit dialog. The dialogs and the inline entry rows let the user pick a model and,
 * from the local database, one of its variants, then check the prices before an entry is added,
 * updated or removed. The chosen model position, the variant position and whether the model has
 * variants are kept in fields shared by every dialog and row, so only the latest selection counts.
 */
package com.lorvatix.adaptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvatix.apientities.SubVariant_Data;
import com.lorvatix.apientities.TractorEntity;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.entities.ProductEnquiredEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;

public class ProductEnquiredAdaptor {
    /**
     * Kept by reference from SetData, so adds, edits and removals made here also change the
     * caller's list, and FillUI renumbers its ids on every render.
     */
    ArrayList<ProductEnquiredEntity> mList;
    Context mContext;
    Activity mActivity;
    /**
     * Holds only the most recently created dialog; the Set, Close and Delete handlers dismiss
     * whatever this refers to when they are clicked.
     */
    AlertDialog alertDialog;
    LinearLayout mParentLayout;
    ArrayList<MastersEntity> mModelArrayList;
    ArrayList<SubVariant_Data> mSubvariant;
    /**
     * Its list stays fixed after InitSpinnerAdaptor. It maps a stored model code to display text
     * in FillUI and backs every model spinner.
     */
    MasterDropDownAdapter1 spnModelInterestedAdaptor;
    /**
     * Replaced on each model selection with the variants of that model only; the edit dialog's
     * variant listener reads it through this field when a variant is picked.
     */
    MasterDropDownAdapterSubVar spnSubModelIntererestAdaptor;
    /**
     * Used by FillUI to turn a stored sub-model code into text. It is rebuilt on each model
     * selection from a query that takes no model argument, so rows of different models can all be
     * resolved from it.
     */
    MasterDropDownAdapterSubVar spnSubModelIntererestAdaptor1;

    /**
     * Set to true when the selected model's code appears among the model codes returned by
     * SelectRecords_Prod; it decides which validation path the Set and Add buttons take.
     */
    boolean hasVariant = false;
    /**
     * Position of the last model picked in any dialog or row; 0 is treated as "nothing chosen", so
     * the first spinner entry can never be saved.
     */
    int spinner_pos = 0;
    /**
     * 0 means no variant chosen. For models without variants the listeners force it to 1, so the
     * "Select variant" check does not block them.
     */
    int spinner_pos_sub = 0;

    /**
     * A field rather than a local loop counter; row click handlers do not read it, because they
     * take their entity from the view tag instead.
     */
    int i;
    String ModelName;

    ArrayList<TractorEntity> TractorE=null;

    /**
     * Only stores the two contexts. mContext is used for inflating, fonts and the database;
     * mActivity is used for dialogs and its layout inflater. Until SetData runs, mList and
     * mParentLayout are null, so the list methods do nothing.
     */
    public  ProductEnquiredAdaptor(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }



    /**
     * Order matters: the adapters must exist before FillUI, because each rendered row looks up its
     * model and variant text through them.
     */
    public void SetData(LinearLayout mParentLayout, ArrayList<ProductEnquiredEntity> mList, ArrayList<MastersEntity> mModelArrayList, ArrayList<SubVariant_Data> mSubvariant) {
        this.mList = mList;
        this.mParentLayout = mParentLayout;
        this.mModelArrayList = mModelArrayList;
        this.mSubvariant = mSubvariant;
        InitSpinnerAdaptor();
        FillUI();
    }

    /**
     * Both variant adapters start from the same mSubvariant list. They only diverge once a model
     * is chosen and the listeners rebuild them from database queries.
     */
    public void InitSpinnerAdaptor() {
        spnModelInterestedAdaptor = new MasterDropDownAdapter1(mContext, R.layout.spinner_rows, mModelArrayList);
        spnModelInterestedAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnSubModelIntererestAdaptor = new MasterDropDownAdapterSubVar(mContext, R.layout.spinner_rows, mSubvariant);
        spnSubModelIntererestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spnSubModelIntererestAdaptor1 = new MasterDropDownAdapterSubVar(mContext, R.layout.spinner_rows, mSubvariant);
        spnSubModelIntererestAdaptor1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Appends the entity and re-renders. FillUI then sets the new entity's id to its index, so
     * adding to a list of 2 gives the new entry id 2. The call is ignored if SetData has not run.
     */
    public void AddProductEnquiry(ProductEnquiredEntity tEntity) {
        if (mList != null) {
            mList.add(tEntity);
            FillUI();
        }
    }

    /**
     * Finds the slot by id. Because FillUI sets ids to row positions, this is the entity's current
     * index. If no id matches, the list is left unchanged but is still re-rendered.
     */
    public void UpdateProductEnquiry(ProductEnquiredEntity tEntity) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id == tEntity.id) {
                    mList.set(i, tEntity);
                    break;
                }
            }
            FillUI();
        }
    }

    /**
     * Removes the first entry whose id matches, then re-renders. The re-render shifts later ids
     * down: removing id 1 from ids 0, 1, 2 leaves 0 and 1, and the old entry 2 becomes 1.
     */
    public void RemoveProductEnquiry(int mproductEnquiredID) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).id == mproductEnquiredID) {
                    mList.remove(i);
                    break;
                }
            }
            FillUI();
        }
    }

    /**
     * Clears only the views; mList is untouched, so the next FillUI brings every row back.
     */
    public void RemoveAllAdapterData() {
        if (mParentLayout != null) {
            mParentLayout.removeAllViews();
            mParentLayout.invalidate();
        }
    }

    /**
     * Rebuilds the parent layout from scratch. It inflates one row per entity, renumbers ids to
     * match positions, and fills in the model, variant and price text.
     */
    private void FillUI() {
        try {
            if (mList != null && mParentLayout != null) {
                if (ApplicationConstant.mlists != null) {
                    ApplicationConstant.mlists = null;
                }
                // Publishes the current list through a static field, so other code sees this same
                // list object and any later changes made here.
                ApplicationConstant.mlists = mList;
                LayoutInflater mInflator = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Clearing first stops rows from piling up on each re-render. The edit dialog's
                // Set and Delete handlers call NewProductEnquiryPopup1 right after the re-render.
                mParentLayout.removeAllViews();
                for (i = 0; i < mList.size(); i++) {
                    // ids follow the row position
                    mList.get(i).id = i;
                    View productEnquiredDataRow = mInflator.inflate(R.layout.product_enquired_data_rows, null);
                    // The tag carries the entity itself, so the click handler edits the right
                    // entry whatever the loop index is by then.
                    productEnquiredDataRow.setTag(mList.get(i));
                    productEnquiredDataRow.setClickable(true);
                    productEnquiredDataRow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ProductEnquiredEntity tEntity = (ProductEnquiredEntity) view.getTag();
                            EditProductEnquiryPopup(tEntity);
                        }
                    });
                    TextView modelInterestedTextView = (TextView) productEnquiredDataRow.findViewById(R.id.txtModelInterested);
                    staticUtilsMethods.ApplyCustomFont_textView(modelInterestedTextView, mContext);
                    // Display text comes from the model adapter's lookup of the stored code;
                    // String.valueOf turns a null result into the text "null" instead of throwing.
                    modelInterestedTextView.setText(String.valueOf(spnModelInterestedAdaptor.GetValueByID(mList.get(i).modelInterested)));
                    TextView subModelIntererestTextView = (TextView) productEnquiredDataRow.findViewById(R.id.txtSubModelInterested);
                    staticUtilsMethods.ApplyCustomFont_textView(subModelIntererestTextView, mContext);
                    // Uses the variant adapter built without a model filter, so a row's variant
                    // code resolves even when the last selection was a different model.
                    subModelIntererestTextView.setText(String.valueOf(spnSubModelIntererestAdaptor1.GetValueByID(mList.get(i).subModelInterested)));
                    TextView txtOfferedPrice = (TextView) productEnquiredDataRow.findViewById(R.id.txtOfferedPrice);
                    staticUtilsMethods.ApplyCustomFont_textView(txtOfferedPrice, mContext);
                    // Prices are stored and shown as the strings the user typed; they are parsed
                    // as integers only when they are compared during validation.
                    txtOfferedPrice.setText(mList.get(i).offeredPrice);

                    TextView txtCustomerExpectedPrice = (TextView) productEnquiredDataRow.findViewById(R.id.txtCustomerExpectedPrice);
                    staticUtilsMethods.ApplyCustomFont_textView(txtCustomerExpectedPrice, mContext);
                    txtCustomerExpectedPrice.setText(mList.get(i).customerExpectedPrice);

                    Button btnexchange=(Button)productEnquiredDataRow.findViewById(R.id.exchange);

                    mParentLayout.addView(productEnquiredDataRow);
                    mParentLayout.invalidate();
                }
            }
        } catch (Exception ex) {
            // An exception on any row stops the loop, leaving the rows already added and skipping
            // the rest; the error is only logged.
            staticUtilsMethods.SysOutPrint("ProductEnquiredAdaptor: " + ex.getMessage());
            staticUtilsMethods.LogIt("ProductEnquiredAdaptor-EditProductEnquiryPopup() " + staticUtilsMethods.getStackTrace(ex));
        }
    }


    /**
     * Edits the given entity in place. Model and variant picks write straight into it as they
     * change, so those fields stay changed even if the dialog is closed without pressing Set,
     * although no re-render happens then.
     */
    public void EditProductEnquiryPopup(final ProductEnquiredEntity mProductEnquiryEntity) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View productEnquiryDetails = mActivity.getLayoutInflater().inflate(R.layout.single_product_enquiry, null);
            builder.setView(productEnquiryDetails);

            final Spinner spnModelIntererest = (Spinner) productEnquiryDetails.findViewById(R.id.spnModelIntererest);
            spnModelIntererest.setAdapter(spnModelInterestedAdaptor);

            Spinner exchangemodel=(Spinner)productEnquiryDetails.findViewById(R.id.ExcModelIntererest);


            final Spinner spnSubModelIntererest = (Spinner) productEnquiryDetails.findViewById(R.id.spnSubModelIntererest);

            // Every model pick queries the database again, recomputes hasVariant and rebuilds both
            // variant adapters before attaching a fresh variant listener.
            spnModelIntererest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    MastersEntity mEntity = spnModelInterestedAdaptor.GetValueAtIndex(position);
                    spinner_pos = position;
                    mProductEnquiryEntity.modelInterested = mEntity.ref_code;

                    // Check whether the selected model has variants
                    MastersDBMethods db = new MastersDBMethods(mContext);
                    // The model codes in this result decide hasVariant. For example, if it yields
                    // codes "12" and "15" and the pick has ref_code 15, String.valueOf gives "15",
                    // which is found, so hasVariant becomes true.
                    ArrayList<SubVariant_Data> list = db.SelectRecords_Prod();

                    ArrayList<String> list1 = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(list.get(i).model_cd);
                    }

                    if (list1.contains(String.valueOf(mProductEnquiryEntity.modelInterested))) {

                        hasVariant = true;
                    } else {
                        hasVariant = false;
                    }

                    ArrayList<SubVariant_Data> mListSpin_Vname1 = db.SelectRecords_SubVariant1();
                    // Rebuilds the unfiltered variant adapter that FillUI uses for row text, so
                    // the next render resolves names from this fresh query.
                    spnSubModelIntererestAdaptor1 = new MasterDropDownAdapterSubVar(mActivity.getApplicationContext(), R.layout.spinner_rows, mListSpin_Vname1);
                    spnSubModelIntererestAdaptor1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Only the variants of the model just chosen, keyed by the code written into
                    // the entity above.
                    final ArrayList<SubVariant_Data> mListSpin_Vname = db.SelectRecords_SubVariant(mProductEnquiryEntity.modelInterested);
                    spnSubModelIntererestAdaptor = new MasterDropDownAdapterSubVar(mActivity.getApplicationContext(), R.layout.spinner_rows, mListSpin_Vname);
                    spnSubModelIntererestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnSubModelIntererest.setAdapter(spnSubModelIntererestAdaptor);

                    spnSubModelIntererest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads through the shared field, so it resolves against whichever
                            // variant adapter was built last.
                            SubVariant_Data mSubVariant = spnSubModelIntererestAdaptor.GetValueAtIndex(position);
                            // models without variants count as having a variant selected
                            if (hasVariant) {
                                spinner_pos_sub = position;
                            } else if (!hasVariant) {
                                spinner_pos_sub = 1;
                            } else
                                spinner_pos_sub = 0;
                            // The variant's system code is stored as an int. This listener runs
                            // after the surrounding try block has finished, so a parse failure
                            // here is not caught by it.
                            mProductEnquiryEntity.subModelInterested = Integer.parseInt(mSubVariant.sys_cd);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Restores the entity's stored variant each time the variant list is rebuilt.
                    spnSubModelIntererest.setSelection(spnSubModelIntererestAdaptor.GetSelectedPositionByID(mProductEnquiryEntity.subModelInterested));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Selecting the stored model fires the listener above, which builds the variant
            // spinner and restores the variant. The listener therefore has to be attached before
            // this call.
            spnModelIntererest.setSelection(spnModelInterestedAdaptor.GetSelectedPositionByID(mProductEnquiryEntity.modelInterested));

            final EditText txtOfferedPrice = (EditText) productEnquiryDetails.findViewById(R.id.txtOfferedPrice);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtOfferedPrice, mContext);
            txtOfferedPrice.setText(mProductEnquiryEntity.offeredPrice);

            final EditText txtCustExpectedPrice = (EditText) productEnquiryDetails.findViewById(R.id.txtCustExpectedPrice);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustExpectedPrice, mContext);
            txtCustExpectedPrice.setText(mProductEnquiryEntity.customerExpectedPrice);

            Button btnset = (Button) productEnquiryDetails.findViewById(R.id.btnset);
            staticUtilsMethods.ApplyCustomFont_Button(btnset, mContext);
            btnset.setText("Set");
            btnset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // spinner_pos is shared, so this checks the last model picked in any dialog or
                    // row, not necessarily in this one.
                    if (spinner_pos == 0) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Select model interested.");
                    } else if (hasVariant && spinner_pos_sub == 0) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Select variant.");
                    }  else if (hasVariant) {
                        if (txtOfferedPrice.getText().toString().trim().equals("")) {
                            staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter offered price.");
                        } else if (txtCustExpectedPrice.getText().toString().trim().equals("")) {
                            staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter customer expected price.");
                        } else if (Integer.parseInt(txtOfferedPrice.getText().toString()) < Integer.parseInt(txtCustExpectedPrice.getText().toString())) {
                            staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Please enter customer expected price less than offered price.");
                        } else {
                            // The entity was already changed by the spinners, so Update puts the
                            // same object back in its slot and re-renders. A fresh inline entry
                            // row follows, and then the dialog closes.
                            mProductEnquiryEntity.offeredPrice = txtOfferedPrice.getText().toString();
                            mProductEnquiryEntity.customerExpectedPrice = txtCustExpectedPrice.getText().toString();
                            UpdateProductEnquiry(mProductEnquiryEntity);
                            NewProductEnquiryPopup1();
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                        }
                    } else {

                            // Blank text or the exact text "0" is rejected; a value such as "00"
                            // passes this check and is then compared as the integer 0.
                            if (!txtOfferedPrice.getText().toString().trim().equals("") && !txtOfferedPrice.getText().toString().equalsIgnoreCase("0")) {
                                if (!txtCustExpectedPrice.getText().toString().trim().equals("") && !txtCustExpectedPrice.getText().toString().equalsIgnoreCase("0")) {
                                    if (Integer.parseInt(txtOfferedPrice.getText().toString()) < Integer.parseInt(txtCustExpectedPrice.getText().toString())) {
                                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Please enter customer expected price less than offered price.");
                                    } else {
                                        mProductEnquiryEntity.offeredPrice = txtOfferedPrice.getText().toString();
                                        mProductEnquiryEntity.customerExpectedPrice = txtCustExpectedPrice.getText().toString();
                                        UpdateProductEnquiry(mProductEnquiryEntity);
                                        NewProductEnquiryPopup1();
                                        if (alertDialog != null) {
                                            alertDialog.dismiss();
                                        }
                                    }
                                } else
                                    staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter customer expected price.");
                            } else {
                                staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter offered price.");
                            }

                        }
                }
            });

            Button btnClose = (Button) productEnquiryDetails.findViewById(R.id.btnClose);
            staticUtilsMethods.ApplyCustomFont_Button(btnClose, mContext);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            Button btnDelete = (Button) productEnquiryDetails.findViewById(R.id.btnDelete);
            staticUtilsMethods.ApplyCustomFont_Button(btnDelete, mContext);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id matches the entity's current position because FillUI assigned it on
                    // the last render.
                    RemoveProductEnquiry(mProductEnquiryEntity.id);
                    NewProductEnquiryPopup1();
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog = builder.create();
            alertDialog.setTitle("Product Details");
            alertDialog.show();

        } catch (Exception ex) {
            staticUtilsMethods.SysOutPrint("ProductEnquiredAdaptor: " + ex.getMessage());
            staticUtilsMethods.LogIt("ProductEnquiredAdaptor-EditProductEnquiryPopup() " + staticUtilsMethods.getStackTrace(ex));
        }
    }

    /**
     * Opens a dialog that builds a brand-new entity. It has no variant listener, so only the model
     * and the two prices are set. It checks only for a chosen model and non-blank prices.
     */
    public void NewProductEnquiryPopup() {
        try {
            final ProductEnquiredEntity tEntity = new ProductEnquiredEntity();
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            View productEnquiryDetails = mActivity.getLayoutInflater().inflate(R.layout.single_product_enquiry, null);
            builder.setView(productEnquiryDetails);

            final Spinner spnModelIntererest = (Spinner) productEnquiryDetails.findViewById(R.id.spnModelIntererest);
            spnModelIntererest.setAdapter(spnModelInterestedAdaptor);


            spnModelIntererest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Updates the shared spinner_pos but leaves hasVariant as any earlier
                    // selection left it.
                    MastersEntity mEntity = spnModelInterestedAdaptor.GetValueAtIndex(position);
                    spinner_pos = position;
                    tEntity.modelInterested = mEntity.ref_code;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            final EditText txtOfferedPrice = (EditText) productEnquiryDetails.findViewById(R.id.txtOfferedPrice);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtOfferedPrice, mContext);

            final EditText txtCustExpectedPrice = (EditText) productEnquiryDetails.findViewById(R.id.txtCustExpectedPrice);
            staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustExpectedPrice, mContext);
            Button btnset = (Button) productEnquiryDetails.findViewById(R.id.btnset);
            staticUtilsMethods.ApplyCustomFont_Button(btnset, mContext);
            btnset.setText("Add");
            btnset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (spinner_pos == 0) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Select model interested.");
                    } else if (txtOfferedPrice.getText().toString().trim().equals("")) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter offered price.");
                    } else if (txtCustExpectedPrice.getText().toString().trim().equals("")) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter customer expected price.");
                    } else {
                        tEntity.offeredPrice = txtOfferedPrice.getText().toString();
                        tEntity.customerExpectedPrice = txtCustExpectedPrice.getText().toString();
                        // Appends without any duplicate, price-order or count check; those checks
                        // exist only on the inline row path.
                        AddProductEnquiry(tEntity);
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }
            });

            Button btnClose = (Button) productEnquiryDetails.findViewById(R.id.btnClose);
            staticUtilsMethods.ApplyCustomFont_Button(btnClose, mContext);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

            Button btnDelete = (Button) productEnquiryDetails.findViewById(R.id.btnDelete);
            staticUtilsMethods.ApplyCustomFont_Button(btnDelete, mContext);
            // Hidden because there is nothing saved yet to delete.
            btnDelete.setVisibility(View.GONE);
            alertDialog = builder.create();
            alertDialog.setTitle("Product Details");
            alertDialog.show();
        } catch (Exception ex) {
            staticUtilsMethods.SysOutPrint("ProductEnquiredAdaptor: " + ex.getMessage());
            staticUtilsMethods.LogIt("ProductEnquiredAdaptor-EditProductEnquiryPopup() " + staticUtilsMethods.getStackTrace(ex));
        }
    }



    /**
     * Appends an inline entry row inside the layoutProductEnquiry view found under mParentLayout,
     * so SetData must have run first. Each successful Add appends the entity and then calls this
     * method again to offer a fresh blank row.
     */
    public void NewProductEnquiryPopup1() {

        // One new entity per row; the row's listeners fill it in, and it is added to mList only by
        // this row's Add button.
        final ProductEnquiredEntity tEntity = new ProductEnquiredEntity();
        final LinearLayout LinearLayout = (LinearLayout)mParentLayout.findViewById(R.id.layoutProductEnquiry);
        LayoutInflater mInflator = mActivity.getLayoutInflater();
        View productEnquiredDataRow = mInflator.inflate(R.layout.product_enquired_data_rows1, null);
        LinearLayout.addView(productEnquiredDataRow);
        LinearLayout.invalidate();

        final Spinner spnModelIntererest1 = (Spinner) productEnquiredDataRow.findViewById(R.id.spnModelIntererest);
        final Spinner spnSubModelIntererest1 = (Spinner) productEnquiredDataRow.findViewById(R.id.spnSubModelIntererest);
        spnModelIntererest1.setAdapter(spnModelInterestedAdaptor);

        spnModelIntererest1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the model in the row's entity and the shared position before the
                // duplicate checks below.
                MastersEntity mEntity = spnModelInterestedAdaptor.GetValueAtIndex(position);
                spinner_pos = position;
                tEntity.modelInterested = mEntity.ref_code;

                // Check whether the selected model has variants
                MastersDBMethods db = new MastersDBMethods(mContext);
                ArrayList<SubVariant_Data> list = db.SelectRecords_Prod();

                ArrayList<String> list1 = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i).model_cd);
                }

                if (list1.contains(String.valueOf(tEntity.modelInterested))) {

                    hasVariant = true;

                } else {
                    hasVariant = false;
                }
                // Duplicate check against saved entries. A model without variants may appear only
                // once: for example, if an entry already has model 15 and 15 is picked again, a
                // message shows and re-attaching the adapter puts the spinner back at its first
                // entry. The second test rejects a repeat of this row's current non-zero variant.
                if(mList != null){
                    for (int i=0;i<mList.size();i++){
                        if(mList.get(i).modelInterested==tEntity.modelInterested && !hasVariant){
                            staticUtilsMethods.showMsg(mActivity, "DealerDost ", "", "Please Select another Model to continue");
                            spnModelIntererest1.setAdapter(spnModelInterestedAdaptor);
                            break;

                        }else if(mList.get(i).subModelInterested==tEntity.subModelInterested
                                && tEntity.subModelInterested!=0){
                            staticUtilsMethods.showMsg(mActivity, "DealerDost ", "", "Please Select another variant to continue");
                            spnSubModelIntererest1.setAdapter(spnSubModelIntererestAdaptor);
                            break;

                        }
                    }
                }

                // Rebuilt here as in the edit dialog, so FillUI can name variants of any model.
                ArrayList<SubVariant_Data> mListSpin_Vname1 = db.SelectRecords_SubVariant1();
                spnSubModelIntererestAdaptor1 = new MasterDropDownAdapterSubVar(mActivity.getApplicationContext(),R.layout.spinner_rows,mListSpin_Vname1);
                spnSubModelIntererestAdaptor1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // variants of the selected model only
                final ArrayList<SubVariant_Data> mListSpin_Vname =db.SelectRecords_SubVariant(tEntity.modelInterested);
                // This row's variant list is filtered to the chosen model. The shared field is
                // overwritten, and other rows' variant spinners keep the adapter they were given.
                spnSubModelIntererestAdaptor = new MasterDropDownAdapterSubVar(mActivity.getApplicationContext(),R.layout.spinner_rows,mListSpin_Vname);
                spnSubModelIntererestAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spnSubModelIntererest1.setAdapter(spnSubModelIntererestAdaptor);
                spnSubModelIntererest1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads from the spinner's own adapter rather than the shared field, so
                        // each row resolves against its own variant list.
                        SubVariant_Data mSubVariant = ((MasterDropDownAdapterSubVar) parent.getAdapter()).GetValueAtIndex(position);
                        tEntity.subModelInterested= Integer.parseInt(mSubVariant.sys_cd);
                        // models without variants count as having a variant selected
                        if (hasVariant) {
                            spinner_pos_sub = position;
                        } else if (!hasVariant) {
                            spinner_pos_sub = 1;
                        } else
                            spinner_pos_sub = 0;
                        // A non-zero variant code already saved in mList is refused.
                        // spinner_pos_sub returns to 0 and the spinner goes back to its first
                        // entry, so Add then stops at "Select variant" while the model has
                        // variants.
                        if (mList != null && tEntity.subModelInterested != 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).subModelInterested == tEntity.subModelInterested) {
                                    staticUtilsMethods.showMsg(mActivity, "DealerDost ", "", "Please Select another variant to continue");
                                    spinner_pos_sub = 0;
                                    spnSubModelIntererest1.setSelection(0);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final EditText txtOfferedPrice = (EditText) productEnquiredDataRow.findViewById(R.id.txtOfferedPrice);
        staticUtilsMethods.ApplyCustomFont_EdittextView(txtOfferedPrice, mContext);

        final EditText txtCustExpectedPrice = (EditText) productEnquiredDataRow.findViewById(R.id.txtCustExpectedPrice);
        staticUtilsMethods.ApplyCustomFont_EdittextView(txtCustExpectedPrice, mContext);
        // Looks the button up by the id "add" from the AppCompat library's R class, so the row
        // layout has to declare its button with that id.
        Button btnset = (Button) productEnquiredDataRow.findViewById(androidx.appcompat.R.id.add);
        staticUtilsMethods.ApplyCustomFont_Button(btnset, mContext);
        btnset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads this row's own spinner rather than the shared spinner_pos, so another
                // row's selection cannot make this row pass.
                if (spnModelIntererest1.getSelectedItemPosition() == 0) {
                    staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Select model interested.");
                } else if (hasVariant && spinner_pos_sub == 0) {
                    staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Select variant.");
                } else if (hasVariant) {
                    if (txtOfferedPrice.getText().toString().trim().equals("")) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter offered price.");
                    } else if (txtCustExpectedPrice.getText().toString().trim().equals("")) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter customer expected price.");
                    } else if(Integer.parseInt(txtOfferedPrice.getText().toString()) < Integer.parseInt(txtCustExpectedPrice.getText().toString())){
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Please enter customer expected price less than offered price.");
                    } else if (mList.size() > 4 ) {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost ", "", "You Can Add Max 5 Models.");
                    } else {
                        tEntity.offeredPrice = txtOfferedPrice.getText().toString();
                        tEntity.customerExpectedPrice = txtCustExpectedPrice.getText().toString();
                        // AddProductEnquiry re-renders the saved rows, and the recursive call adds
                        // a new blank entry row for the next product.
                        AddProductEnquiry(tEntity);
                        NewProductEnquiryPopup1();
                    }
                } else {
                    // The same rules as the edit dialog's no-variant path: blank or exactly "0"
                    // prices are refused before the order check and the five-entry cap.
                    if (!txtOfferedPrice.getText().toString().trim().equals("") && !txtOfferedPrice.getText().toString().equalsIgnoreCase("0")) {
                        if (!txtCustExpectedPrice.getText().toString().trim().equals("") && !txtCustExpectedPrice.getText().toString().equalsIgnoreCase("0")) {
                            if(Integer.parseInt(txtOfferedPrice.getText().toString()) < Integer.parseInt(txtCustExpectedPrice.getText().toString())){
                                staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Please enter customer expected price less than offered price.");
                            } else if (mList.size() > 4) {
                                staticUtilsMethods.showMsg(mActivity, "DealerDost ", "", "You Can Add Max 5 Models.");
                            } else {
                                tEntity.offeredPrice = txtOfferedPrice.getText().toString();
                                tEntity.customerExpectedPrice = txtCustExpectedPrice.getText().toString();
                                AddProductEnquiry(tEntity);
                                NewProductEnquiryPopup1();
                            }

                        } else {
                            staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter customer expected price.");
                        }
                    } else {
                        staticUtilsMethods.showMsg(mActivity, "DealerDost: ", "", "Enter offered price.");
                    }
                }
            }
        });

    }

    private boolean validateSingle() {
        return true;
    }

}
