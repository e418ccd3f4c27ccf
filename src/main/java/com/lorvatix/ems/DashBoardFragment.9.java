/*
 * Drives a dashboard screen that walks down a sales hierarchy and loads statistics, follow-up or
 * leadership data for the selected level. A tap on a statistics row goes to NextStatistics. That
 * method uses the logged-in level and the current level to pick the next level down. It records a
 * history entry and then calls DashboardMachanismForRefCode, which refreshes the header and
 * reloads data through fetch helpers. Tapping a coloured count box asks a lazily created
 * DashBoardController for that category's enquiries, and SetEnquiryListCategoryWise shows the
 * result in a dialog. Level and selected codes are kept in static fields and on the shared gApps
 * object, so other screens see the same state.
 */
package com.lorvatix.ems;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.EnquiryListCategoryWiseAdapter1;
import com.lorvatix.adaptor.Enquiry_RecyListAdapter;
import com.lorvatix.controllers.DashBoardController;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.EnquiryListAsPerCategoryEntity;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

public class DashBoardFragment extends Fragment
implements
OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener{

	/**
	 * Shared application object. It carries the main activity, the dashboard controller, the
	 * logged-in user and the selected dealer and user codes that this fragment writes.
	 */
	public gApps aController;
	/**
	 * Level currently on screen. It is static, so every instance of the fragment shares it, and
	 * NextStatistics moves it one step deeper on each drill-down.
	 */
	public static DashboardHierarchy currentHierarchy; 	
	public TextView dashBoardHeader;
	/**
	 * Both hold -1 until the follow-up branch of DashboardMachanismForRefCode runs with isRetain
	 * false and stores the selected codes.
	 */
	int dseCd=-1,dlrCd=-1;	
	/**
	 * Passed unchanged to every getDashdata and getLeadershipDashboard call in this class.
	 */
	int pdtag=1;
	/**
	 * Used in place of a dealer code as the first getDashdata argument in some statistics paths,
	 * and as the last argument to getLeadershipDashboard.
	 */
	int req_usr = 1;
	EditText txtin_ason;
	TextView tv_last_time;
	
	/**
	 * Starting level of the user. It decides how many drill-down steps NextStatistics allows and
	 * which getDashdata arguments the statistics path uses.
	 */
	public static DashboardHierarchy loggedInHierarchy;

	public enum DashboardHierarchy{
		DSE,DEALER,TM,AM,DBM,LEADERSHIP,
		LEADERSHIP1, DEALER1,
		TL,GM,BM

	}
	
	/**
	 * Each branch records a history step, reloads in statistics mode (2) and only then advances
	 * currentHierarchy. The reload therefore still sees the previous level. The first
	 * SetHistoryTrace argument is the depth below the logged-in level: LEADERSHIP goes from 1 to
	 * 4, DBM from 1 to 3, AM from 1 to 2 and TM stays at 1. Other logged-in levels do nothing
	 * here.
	 */
	private void NextStatistics(StatisticsEntity data, int position){
		try{
			// The whole drill-down runs only when this check returns true. Otherwise the method
			// leaves with no state change.
			if (aController.mainActivity.ShowVersionMessage()){
	   			if(loggedInHierarchy==DashboardHierarchy.LEADERSHIP){
	   				if(currentHierarchy==DashboardHierarchy.LEADERSHIP){
		   				// Example: a LEADERSHIP user on the LEADERSHIP level taps row "X". The
		   				// trace is depth 1, the header reads "ZBM - X", the selection code is 3,
		   				// and the level then becomes DBM.
		   				SetHistoryTrace(1, false, 2, "AM Statistics", "ZBM - "+data.name, -1,-1,data.ref_cd,3,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "AM Statistics", -1,-1,data.ref_cd,3,data.ref_cd,-1,-1,-1,"ZBM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DBM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DBM){
		   				SetHistoryTrace(2, false, 2, "TM Statistics", "AM - "+data.name, -1,-1,data.ref_cd,2,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "TM Statistics", -1,-1,data.ref_cd,2,data.ref_cd,-1,-1,-1,"AM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.AM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(3, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				// The dealer step differs from the others. The row's ref_cd becomes
		   				// leader_cd, 0 is passed as dse_cd and 9 as the selection code.
		   				SetHistoryTrace(4, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   			} 
	   			else if(loggedInHierarchy==DashboardHierarchy.DBM){
	   				if(currentHierarchy==DashboardHierarchy.DBM){
		   				SetHistoryTrace(1, false, 2, "TM Statistics", "AM - "+data.name, -1,-1,data.ref_cd,2,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "TM Statistics", -1,-1,data.ref_cd,2,data.ref_cd,-1,-1,-1,"AM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.AM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(2, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(3, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   			}
	   			else if(loggedInHierarchy==DashboardHierarchy.AM){
	   				if(currentHierarchy==DashboardHierarchy.AM){
		   				SetHistoryTrace(1, false, 2, "Dealer Statistics", "TM - "+data.name, -1,-1,data.ref_cd,1,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Dealer Statistics", -1,-1,data.ref_cd,1,data.ref_cd,-1,-1,-1,"TM - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.TM;	   					
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(2, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   				currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
		   				currentHierarchy=DashboardHierarchy.DEALER;
	
	   			}
	   			else if(loggedInHierarchy==DashboardHierarchy.TM){
	   				if(currentHierarchy==DashboardHierarchy.TM){
		   				SetHistoryTrace(1, false, 2, "Statistics", "Dealer - "+data.name, data.ref_cd, -1, 0,9,data.ref_cd);
		   				DashboardMachanismForRefCode(false,2, "Statistics", data.ref_cd, -1, 0, 9, data.ref_cd, -1, -1, -1, "Dealer - "+data.name,data.last_login);
		   					currentHierarchy=DashboardHierarchy.DEALER;
	   				}
	   				else if(currentHierarchy==DashboardHierarchy.DEALER)
	   					currentHierarchy=DashboardHierarchy.DEALER;
	   			}
			}else return;
		}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-NextStatistics() "+staticUtilsMethods.getStackTrace(e));
    	}
	}
	
	/**
	 * Box numbers 1 to 4 are passed straight through as the enquiry category, and any other number
	 * is ignored. The row's ref_cd is sent both as ref_cd and as dse_cd.
	 */
	private void ClickedColoredBoxes(StatisticsEntity curStatisticEnt, int txtCount){
		try{
			if (txtCount==1){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 1, curStatisticEnt.dlr_cd);
			}
			else if (txtCount==2){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 2, curStatisticEnt.dlr_cd);
			}
			else if (txtCount==3){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 3, curStatisticEnt.dlr_cd);
			}	
			else if (txtCount==4){
				GetEnquiryListCategoryWise(curStatisticEnt.ref_cd, curStatisticEnt.ref_cd, 4, curStatisticEnt.dlr_cd);
			}
		}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-ClickedColoredBoxes() "+staticUtilsMethods.getStackTrace(e));
    	}
	}
	
    private void GetEnquiryListCategoryWise(int ref_cd, int dse_cd, int category, int dealerCd){
    	try{
            // The controller is created on first use and stored on the shared aController, so
            // later calls reuse the same instance. It is built with this fragment.
            if(aController.dashboardController==null)
            	aController.dashboardController=new DashBoardController(this,aController.m_context,aController,aController.mainActivity.iHttpAsyncTask_JSON);	
            aController.dashboardController.GetEnquiryListCategoryWise(ref_cd, dse_cd, category, dealerCd);
    	}
    	catch(Exception e){
    		staticUtilsMethods.LogIt("DashBoardFragment-GetEnquiryListCategoryWise() "+staticUtilsMethods.getStackTrace(e));
    	}
    }
    
    /**
     * Kept as a field so the OK listener can dismiss it. Each new dialog replaces the previous
     * reference.
     */
    AlertDialog alertDialog;
    /**
     * Builds a fresh dialog from a custom layout on every call. A null list throws inside the try
     * block and is only logged, so no dialog appears.
     */
    public void SetEnquiryListCategoryWise(ArrayList<EnquiryListAsPerCategoryEntity> enquiryListAsPerCategoryEntities){
    	try{
				Activity vi = getActivity();
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());	
				View customLayout = vi.getLayoutInflater().inflate(R.layout.lay_alert_dashboard_enq_category_wise, null);
				// set the custom layout
				builder.setView(customLayout);
				
				final RecyclerView lstView=(RecyclerView) customLayout.findViewById(R.id.lstEnquiryCategoryWise);
				lstView.setLayoutManager(new LinearLayoutManager(aController.m_context));
				lstView.setItemAnimator(new DefaultItemAnimator());
				// Only the field is cleared. The list below gets a new
				// EnquiryListCategoryWiseAdapter1 that is not stored.
				if(adapter!=null)
					adapter=null;	
				
				TextView txtNoData=(TextView)customLayout.findViewById(R.id.txtNoData);
				staticUtilsMethods.ApplyCustomFont_textView(txtNoData, aController.m_context);
				// An empty list hides the RecyclerView and shows the no-data text instead.
				if(enquiryListAsPerCategoryEntities.size()>0){
					lstView.setVisibility(View.VISIBLE);
					txtNoData.setVisibility(View.GONE);	
					lstView.setAdapter(new EnquiryListCategoryWiseAdapter1(getActivity(), R.layout.lay_alert_dashboard_enq_category_wise_row, enquiryListAsPerCategoryEntities));					
				}else{
					lstView.setVisibility(View.GONE);
					txtNoData.setVisibility(View.VISIBLE);
				}
				alertDialog=builder.create();
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	alertDialog.dismiss();
				    	}
				    });
				// Title is the category label followed by the count. For example, label "X" with 3
				// entries gives "X(3)".
				alertDialog.setTitle(strSelectedCategory+"("+enquiryListAsPerCategoryEntities.size()+")");
				alertDialog.show();
				
			}
		catch(Exception e){
			staticUtilsMethods.LogIt("DashBoardFragment-SetEnquiryListCategoryWise() "+staticUtilsMethods.getStackTrace(e));
		}
    }
	
	/**
	 * Read only for the dialog title in this class.
	 */
	String strSelectedCategory="";
	Enquiry_RecyListAdapter adapter;
	
	/**
	 * The mode argument picks the load: 1 is follow-up, 2 is statistics and 0 is leadership.
	 * Refresh state, the header, the last-login text and panel visibility are always set first.
	 * Any other mode value stops after those UI updates.
	 */
	public void DashboardMachanismForRefCode(boolean isRetain, int followup0Statistics1, String header, int leader_cd, int leader_dse_cd, int dse_cd, int leader_selection_cd, int dlr_cd, int userHierarchy, int filterCd, int selectedDse_cd, String header_title, String lastLogin){
		try{
			SetRefreshData(isRetain, followup0Statistics1, header, leader_cd, leader_dse_cd, dse_cd, leader_selection_cd, dlr_cd, userHierarchy, filterCd, selectedDse_cd, header_title);	
			dashBoardHeader.setText(header_title);
			tv_last_time.setText(lastLogin);
			ShowHideStaticAndFollowup(followup0Statistics1);
			if(followup0Statistics1==1){
				if(isRetain){
	    			// Follow-up with retain first calls this method again in non-retain mode with
	    			// the logged-in user's own codes. That resets the stored selection and does
	    			// its own load. This branch then loads again using the passed leader codes.
	    			DashboardMachanismForRefCode(false,1, "Follow-Up", aController.loggedInUser.DLR_CD, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code, 0, 0, aController.loggedInUser.ref_code, aController.loggedInUser.ref_code,aController.loggedInUser.DLR_CD, "Dealer - "+aController.loggedInUser.DEALERSHIP_NAME,"");
					PrepareListData(leader_cd, leader_dse_cd, dse_cd);
					getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code ,aController.loggedInUser.ref_code ,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);	
				}else{
					// The selection is stored both locally and on the shared aController.
					// aController.usr_cd mirrors the selected DSE code.
					this.dseCd=selectedDse_cd;						
					this.dlrCd=leader_cd;
					aController.dlr_cd=leader_cd;
					aController.dse_cd=selectedDse_cd;
					aController.usr_cd=selectedDse_cd;
					
					// Users with role_cd 8 always load with their own codes, whatever row was
					// selected.
					if(aController.loggedInUser.role_cd==8){
						PrepareListData(leader_cd, leader_dse_cd, dse_cd);
						getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,aController.loggedInUser.ref_code, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
					}else{
						PrepareListData(leader_cd, selectedDse_cd, selectedDse_cd);
						getDashdata(aController.loggedInUser.DLR_CD,selectedDse_cd,leader_cd, 0, pdtag,txtin_ason.getText().toString(), selectedDse_cd, selectedDse_cd);
					}
				}				
			}
			else if(followup0Statistics1==2){
				if(isRetain){
					// Statistics with retain reloads the level that was selected through
					// GetStatisticData, passing 5 as the last argument.
					GetStatisticData(leader_selection_cd, dlr_cd, header, 5);
					// Roles 1, 11, 12 and 13 take the else branch. There leader_cd replaces dlr_cd
					// as the third getNewEMSDash argument.
					if(aController.loggedInUser.role_cd!=1 && aController.loggedInUser.role_cd!=11 && 
					aController.loggedInUser.role_cd!=12  && aController.loggedInUser.role_cd!=13){
						getNewEMSDash(leader_dse_cd, leader_dse_cd, dlr_cd, 1,txtin_ason.getText().toString());	
						if(currentHierarchy==DashboardHierarchy.DEALER){
							// On the DEALER level, req_usr is sent in place of the logged-in
							// dealer code and dlr_cd is sent as the third argument.
							getDashdata(req_usr,aController.loggedInUser.ref_code,dlr_cd,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
						}else{
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}
					}else{
						getNewEMSDash(leader_dse_cd, leader_dse_cd, leader_cd, 1,txtin_ason.getText().toString());
						if(currentHierarchy==DashboardHierarchy.DEALER){
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd,0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}else{
							getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}
					}
				}else{
					// Remembers the leader code of the selection on the shared object before the
					// statistics load.
					aController.dlrstat=leader_cd;
					GetStatisticDataForMenuSelection(leader_selection_cd,dlr_cd, header);	
					
						getNewEMSDash(leader_dse_cd, leader_dse_cd, leader_cd, 1,txtin_ason.getText().toString());	
					
					// DEALER, GM, BM and TL are grouped as dealer-side levels. The logged-in
					// DLR_CD is used only when both the current and the logged-in levels are
					// dealer-side. Otherwise req_usr is used and ref_code is sent as the last
					// argument.
					if(currentHierarchy==DashboardHierarchy.DEALER || currentHierarchy==DashboardHierarchy.GM ||
					currentHierarchy==DashboardHierarchy.BM || currentHierarchy==DashboardHierarchy.TL){
						if(loggedInHierarchy==DashboardHierarchy.DEALER || loggedInHierarchy==DashboardHierarchy.GM ||
						loggedInHierarchy==DashboardHierarchy.BM|| loggedInHierarchy==DashboardHierarchy.TL){
							getDashdata(aController.loggedInUser.DLR_CD,leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code, 0);
						}else{
							getDashdata(req_usr, leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, aController.loggedInUser.ref_code);
						}
					}else{
						getDashdata(aController.loggedInUser.DLR_CD, leader_dse_cd, leader_cd, 0, pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, 0);
					}
				}
			}
			else if(followup0Statistics1==0){		
				// Leadership mode loads the leadership summary and then the dashboard data, with
				// req_usr as the third getDashdata argument.
				getLeadershipDashboard(pdtag,txtin_ason.getText().toString(), aController.loggedInUser.ref_code, req_usr);
				getDashdata(aController.loggedInUser.DLR_CD,aController.loggedInUser.ref_code,req_usr, 0, pdtag,txtin_ason.getText().toString(),aController.loggedInUser.ref_code,0);
			}
		}
	    catch(Exception e){
	    	staticUtilsMethods.LogIt("DashBoardFragment-DashboardMachanismForRefCode() "+staticUtilsMethods.getStackTrace(e));
	    }
	}
}
