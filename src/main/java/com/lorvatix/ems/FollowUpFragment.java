/*
 * Shows a dealer's follow-ups as an expandable list grouped under Past, Today, Tomorrow and
 * Next7Days, and lets the user record the next follow-up through a dialog. After the activity is
 * created, the logged-in user's role picks the path: role 8 loads its own list at once, while
 * roles 1, 11, 12 and 13 get a DSE spinner and load only when the button is pressed. Requests go
 * through the FollowUpController kept on the application object, which is handed this fragment
 * with SetFolloupInstance. The public methods prepareFollowupListData, SetFollowUpTrail and
 * closeDialog take list rows, trail rows and a finished save. The last dealer, DSE and user codes
 * are kept in fields, so refresh and closeDialog can repeat the same request.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvatix.adaptor.FollowUpAdaptor;
import com.lorvatix.adaptor.FollowUpTrailAdapter;
import com.lorvatix.adaptor.MasterDropDownAdapter1;
import com.lorvatix.controllers.FollowUpController;
import com.lorvatix.controllers.MastersController;
import com.lorvatix.custom.jDateTimeCtrl;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.FollowUpEntity;
import com.lorvatix.entities.FollowupRowEntity;
import com.lorvatix.entities.MastersEntity;
import com.lorvatix.sql.MastersDBMethods;
import com.lorvatix.utils.ApplicationConstant;
import com.lorvatix.utils.staticUtilsMethods;

import java.util.ArrayList;
import java.util.List;

public class FollowUpFragment extends Fragment implements
		ExpandableListView.OnChildClickListener {

	/**
	 * Last non-empty array passed to prepareFollowupListData; an empty result leaves it, and the
	 * list on screen, unchanged.
	 */
	FollowUpEntity listDataChild[];
	/**
	 * Group titles in display order, built by InitListUI and handed to each new FollowUpAdaptor
	 * together with the rows.
	 */
	List<String> listDataHeader;
	public gApps aController;
	/**
	 * A single instance is shared across calls to newInstance(), so the field values and views of
	 * an earlier use carry over until that instance is destroyed.
	 */
	static FollowUpFragment fragment = null;
	View rootView;
	LinearLayout listDealerDetails,layoutDSESelector;
	AlertDialog alertDialog;
    MastersController mastersController;
    Spinner spnDSE;
	MasterDropDownAdapter1 spnDSEAdaptor;
	Button btnGetFollowUp;
	int flagHome=0;
	/**
	 * Code of the DSE picked in the spinner; -1 means nothing has been picked, and the Get button
	 * refuses to load while it is -1.
	 */
	int selectedDSE_cd=-1;
	FollowUpAdaptor expandListAdaptor;
	SwipeRefreshLayout swipeLayout;

	/**
	 * Codes of the last list request, all -1 until PrepareListData first runs; pull-to-refresh
	 * does nothing while any of them is still -1.
	 */
	int dseCd=-1,userCd=-1,dlrCd=-1;

	public FollowUpFragment() {
	}

	/**
	 * Returns the one shared instance, creating it only when none exists or the last one was
	 * destroyed.
	 */
	public static FollowUpFragment newInstance() {

		if (fragment == null) {
			fragment = new FollowUpFragment();
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false so the container can add the view itself; onDestroyView detaches
		// it again.
		rootView = inflater.inflate(R.layout.fragment_followup, container,
				false);
		aController = (gApps) getActivity().getApplication();
        mastersController=MainActivity.newInstance().mastersController;

		return rootView;
	}

	/**
	 * Must run before any list data arrives, because prepareFollowupListData builds its adaptor
	 * from listDealerDetails and listDataHeader.
	 */
	private void InitListUI() {
		try {
			layoutDSESelector = (LinearLayout) rootView.findViewById(R.id.layoutDSESelector);
			listDealerDetails = (LinearLayout) rootView
					.findViewById(R.id.listDealerDetails);

			// Group headers
			listDataHeader = new ArrayList<>();
			listDataHeader.add("Past");
			listDataHeader.add("Today");
			listDataHeader.add("Tomorrow");
			listDataHeader.add("Next7Days");
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-InitListUI() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	private void InitDseSelectorUI() {
		try {
			layoutDSESelector = (LinearLayout) rootView.findViewById(R.id.layoutDSESelector);
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-InitDseSelectorUI() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Order matters: layoutDSESelector has to be found before ShowHideDSESelector runs, or
		// that method returns early and the selector is never shown or filled.
		InitDseSelectorUI();
		InitListUI();
		InitPullToRefresh();

		// Role 8 passes its ref_code as both the DSE and the user code. The four other roles only
		// get the selector and load nothing yet, and any other role takes neither branch.
		if (aController.loggedInUser.role_cd == 8) {
			ShowHideDSESelector(false);
			PrepareListData(aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
		} else if (aController.loggedInUser.role_cd == 1
				|| aController.loggedInUser.role_cd == 11
				|| aController.loggedInUser.role_cd == 12
				|| aController.loggedInUser.role_cd == 13) {
			ShowHideDSESelector(true);
		}
	}

	public void onResume() {
		super.onResume();

		try {

			// Both flags are reset before the dialog opens, so it appears only once per signal and
			// does not reopen on the next resume.
			if (ApplicationConstant.receiverFlag) {
				if (ApplicationConstant.mCalledFromFragment == 1) {
					ApplicationConstant.receiverFlag = false;
					ApplicationConstant.mCalledFromFragment = 0;
					getAlertBox(getActivity());
				}
			} 
		} catch (Exception e) {
			staticUtilsMethods.LogIt("FollowUpFragment-onResume() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Stores the codes first, so a later refresh or closeDialog repeats exactly this request. The
	 * controller is created only when the application holds none.
	 */
	private void PrepareListData(int dlr_CD,int dse_CD,int user_cd) {
		try {

            dseCd=dse_CD;
            userCd=user_cd;
            dlrCd=dlr_CD;

            if (aController.folloUpController == null) {
				aController.folloUpController = new FollowUpController(
						aController.m_context, aController,
						aController.mainActivity.iHttpAsyncTask_JSON);
			}

			aController.folloUpController.SetFolloupInstance(this);
			aController.folloUpController.SetUIFollowUp(dlr_CD,dse_CD,user_cd,1);
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-prepareListData() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	public void prepareFollowupListData(FollowUpEntity[] enqDashboardEntity) {
		try {

			// An empty array only shows a toast; a null array throws, and the exception is caught
			// and logged below.
			if (enqDashboardEntity.length > 0) {

				listDataChild = enqDashboardEntity;

				// The old adaptor is cleared before a new one replaces it, so rows from the
				// previous load do not stay in listDealerDetails.
				if (expandListAdaptor != null) {
					expandListAdaptor.ClearAdaptor();
				}

				expandListAdaptor = new FollowUpAdaptor(
						getActivity(), listDealerDetails, listDataHeader,
						enqDashboardEntity);
				expandListAdaptor.setAdapter();
				
				listDealerDetails.setVisibility(View.VISIBLE);
				
			} else {
				Toast.makeText(getActivity(), "No Date.", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-prepareFollowupListData() "
							+ staticUtilsMethods.getStackTrace(e));
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(5);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		return false;
	}

	/**
	 * Builds the dialog for the enquiry held in aController.mFollowUpEntity: next follow-up date,
	 * remark and plan-to-buy date, prefilled with that entity's plan_to_buy. If that entity is
	 * null, the exception is logged and no dialog appears.
	 */
	public void getAlertBox(Activity activity) {
		try {

			if (aController.mFollowFragment == null) {
				aController.mFollowFragment = newInstance();
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			View view = layoutInflater.inflate(
					R.layout.lay_alert_followup, null);
			builder.setView(view);

			final jDateTimeCtrl dtNextFollowUp = (jDateTimeCtrl) view
					.findViewById(R.id.dtFollowupAlert);
			dtNextFollowUp.getTextView().setGravity(Gravity.CENTER_VERTICAL);
			// Sets the picker button's width to the control's own layout height; requestLayout
			// then applies the new size.
			dtNextFollowUp
					.getButton()
					.getLayoutParams().width = dtNextFollowUp
					.getLayoutParams().height;
			dtNextFollowUp.getButton().requestLayout();

			final EditText txtRemark = (EditText) view.findViewById(R.id.txtRemark);
			staticUtilsMethods.ApplyCustomFont_EdittextView(txtRemark,
					aController.m_context);

			final jDateTimeCtrl dtNextPlanToBuyAlert = (jDateTimeCtrl) view
					.findViewById(R.id.dtNextPlanToBuyAlert);

			dtNextPlanToBuyAlert.getTextView().setGravity(Gravity.CENTER_VERTICAL);
			dtNextPlanToBuyAlert.getButton().getLayoutParams().width = dtNextPlanToBuyAlert
					.getLayoutParams().height;
			dtNextPlanToBuyAlert.getButton().requestLayout();
			
			dtNextPlanToBuyAlert.getTextView().setText(staticUtilsMethods.dateFormatAsPerDealerDost(aController.mFollowUpEntity.plan_to_buy));

			Button btnset = (Button) view.findViewById(R.id.btnset);
			staticUtilsMethods.ApplyCustomFont_Button(btnset,
					aController.m_context);
			btnset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Nothing is sent until ValidateTrail passes; otherwise it has already shown a
					// message and the dialog stays open.
					if (ValidateTrail(dtNextFollowUp.getTextView().getText().toString(), txtRemark
							.getText().toString(),dtNextPlanToBuyAlert
							.getTextView().getText().toString())) {

						if (aController.folloUpController == null) {
							return;
						}

						aController.folloUpController = new FollowUpController(
								aController.m_context, aController,
								aController.mainActivity.iHttpAsyncTask_JSON);
						// Results are routed to this fragment, the one showing the dialog.
						aController.folloUpController.SetFolloupInstance(FollowUpFragment.this);

						// Sends the enquiry id with the three values as typed; the date strings go
						// out in the same text form the pickers show.
						aController.folloUpController.SetFollowUpDetCust(
								aController.mFollowUpEntity.enq_id,
								txtRemark.getText().toString(),
								dtNextFollowUp.getTextView().getText().toString(),
								dtNextPlanToBuyAlert.getTextView().getText().toString(),
								1);
					}
				}
			});

			Button btnClose = (Button) view.findViewById(R.id.btnClose);
			staticUtilsMethods.ApplyCustomFont_Button(btnClose,
					aController.m_context);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
				}
			});

			// alertDialog is shared with SetFollowUpTrail, so the Close button and closeDialog
			// dismiss whichever dialog was built last.
			alertDialog = builder.create();
			alertDialog.setTitle("Followup Details");
			alertDialog.show();
		} catch (Exception e) {
			staticUtilsMethods.LogIt("FollowUpFragment-getAlertBox() "
					+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Dismisses the open dialog and reloads with the stored codes. Unlike refresh, it does not
	 * skip the reload when the codes are still -1.
	 */
	public void closeDialog() {
		try {
			if (alertDialog != null) {
				alertDialog.dismiss();
			}

			PrepareListData(dlrCd, dseCd, userCd);

		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-closeDialog() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared reference only when it still points here, so a newer instance created
		// meanwhile is not dropped.
		if (fragment == this) {
			fragment = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes rootView from its parent so it no longer stays attached to the old container.
		if (rootView != null) {
			ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();

			if (parentViewGroup != null) {
				parentViewGroup.removeView(rootView);
			}
		}
	}
	
	/**
	 * With true, shows the selector, fills the spinner with DSE rows from the local masters
	 * database and wires the spinner and Get button. With false, only hides it. Does nothing when
	 * layoutDSESelector was not found.
	 */
	public void ShowHideDSESelector(boolean value) {
		try {
			if (layoutDSESelector == null)
				return;
			
			if (value == true ) {
				layoutDSESelector.setVisibility(View.VISIBLE);
				spnDSE = (Spinner) rootView.findViewById(R.id.spnDSE);
				MastersDBMethods masterMethods = new MastersDBMethods(aController.m_context);
				ArrayList<MastersEntity> mastersEntitys = masterMethods.SelectRecords_DSE();
				spnDSEAdaptor = new MasterDropDownAdapter1(getActivity()
						.getApplicationContext(), R.layout.spinner_rows,
						mastersEntitys);
				spnDSEAdaptor
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spnDSE.setAdapter(spnDSEAdaptor);
				spnDSE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Choosing a DSE only records its code and hides and clears the current
						// list; data is loaded only when Get is pressed.
						MastersEntity mEntity = (MastersEntity) spnDSEAdaptor.GetValueAtIndex(position);
						selectedDSE_cd = mEntity.ref_code;

                        if(listDealerDetails!=null)
                        {

							if(expandListAdaptor!=null) {
								expandListAdaptor.ClearAdaptor();
							}

                            listDealerDetails.setVisibility(View.GONE);
                        }
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

                btnGetFollowUp = (Button) rootView.findViewById(R.id.btnGetFollowUp);
                staticUtilsMethods.ApplyCustomFont_Button(btnGetFollowUp,
                        aController.m_context);
                
                btnGetFollowUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stays -1 while no spinner item has been selected, for example when the
                        // DSE list from the database is empty.
                        if (selectedDSE_cd==-1)
                        {
                            staticUtilsMethods.showMsg(
                                    getActivity(),
                                    "DealerDost: ",
                                    "",
                                    "Please Select DSE.");
                        }
                       else
                        {
                            // The chosen DSE code is sent as both the DSE and the user code, with
                            // the logged-in user's dealer code.
                            PrepareListData(aController.loggedInUser.DLR_CD,selectedDSE_cd,selectedDSE_cd);
                        }
                    }
                });
			} else {
				layoutDSESelector.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("FollowUpFragment-ShowHideDSESelector() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Checks run in a fixed order: next follow-up date, remark, then plan-to-buy date. The first
	 * failure shows its message and returns false. Each date is compared with today's date
	 * formatted as dd-MMM-yyyy, and a true result from CompareDates rejects it. Any exception also
	 * returns false.
	 */
	private boolean ValidateTrail(String strNextFolloupDate,
			String strRemarks,String strPlanToBuyOn) {
		try {

            if(strNextFolloupDate==null) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Select next follow-up date.");
                return false;
            } else if(strNextFolloupDate.length() <= 0) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Select next follow-up date.");

                return false;
            }
            else if(staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"),strNextFolloupDate)) {

                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Next follow-up date cannot be less than current date.");
                return false;
            }
            else if(strRemarks==null) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Enter remark.");

                return false;
            } else if(strRemarks.length() <= 0) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Enter remark.");

                return false;
            }
            else if(strPlanToBuyOn==null) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Enter plan to buy on date.");

                return false;
            }
            else if(strPlanToBuyOn.length() <= 0) {
                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Enter plan to buy on date.");

                return false;
            }
            else if(staticUtilsMethods.CompareDates(staticUtilsMethods.getCurrentDateFormated("dd-MMM-yyyy"),strPlanToBuyOn)) {

                staticUtilsMethods
                        .showMsg(
                                getActivity(),
                                "DealerDost: ",
                                "",
                                "Plan to buy on date cannot be less than current date.");
                return false;
            }

		} catch (Exception e) {
			staticUtilsMethods.LogIt("FollowUpFragment-ValidateTrail() "
							+ staticUtilsMethods.getStackTrace(e));
			return false;
		}
		
		return true;
	}

	/**
	 * Shows the trail rows in a list dialog. An empty array shows the no-data text instead, and
	 * null returns without showing anything.
	 */
	public void SetFollowUpTrail(FollowupRowEntity[] followupRowEntities) {
		try {

			if (followupRowEntities == null) {
				return;
			}

			Activity activity = getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			View view = layoutInflater.inflate(
					R.layout.lay_alert_dashboard_enq_category_wise, null);
			builder.setView(view);

			FollowUpTrailAdapter mFollowUpTrailAdapter;
			ListView listEnquiryCategoryWise = (ListView) view
					.findViewById(R.id.lstEnquiryCategoryWise);

			TextView txtNoData = (TextView) view
					.findViewById(R.id.txtNoData);

			staticUtilsMethods.ApplyCustomFont_textView(txtNoData,
					aController.m_context);

			// Exactly one of the list and the no-data text is visible, chosen by whether any rows
			// arrived.
			if (followupRowEntities.length > 0) {
				listEnquiryCategoryWise.setVisibility(View.VISIBLE);
				txtNoData.setVisibility(View.GONE);
				mFollowUpTrailAdapter = new FollowUpTrailAdapter(
						getActivity(), R.layout.lay_alert_followup_trail_row,
						followupRowEntities);
				listEnquiryCategoryWise.setAdapter(mFollowUpTrailAdapter);

			} else {
				listEnquiryCategoryWise.setVisibility(View.GONE);
				txtNoData.setVisibility(View.VISIBLE);
			}

			// Reuses the alertDialog field, replacing any reference to a follow-up dialog that is
			// still open.
			alertDialog = builder.create();
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});

			alertDialog.setTitle("Followup Details");
			alertDialog.show();

		} catch (Exception e) {
			staticUtilsMethods
					.LogIt("FollowUpFragment-SetFollowUpTrail() "
							+ staticUtilsMethods.getStackTrace(e));
		}
	}

	/**
	 * Sets up pull-to-refresh on swipe_container, which repeats the last list request.
	 */
	private void InitPullToRefresh() {
		try {

			swipeLayout = (SwipeRefreshLayout) rootView
					.findViewById(R.id.swipe_container);

			swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {

					// The spinner is stopped at once instead of when data returns, so a refresh
					// that is skipped or fails never leaves it running.
					swipeLayout.setRefreshing(false);
					if (dseCd == -1 || userCd == -1 || dlrCd == -1) {
						return;
					}

					PrepareListData(dlrCd, dseCd, userCd);
				}
			});
		} catch (Exception e) {
			staticUtilsMethods.LogIt("FollowUpFragment-InitPullToRefresh() "
							+ staticUtilsMethods.getStackTrace(e));
		}

	}
}
