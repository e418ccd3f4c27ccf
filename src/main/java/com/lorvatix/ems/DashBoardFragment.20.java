/*
 * Drives a dashboard's five linked filter spinners, which narrow one another from the ZBM level
 * down through DBM, AM and TM to dealer, and records whose data is requested. InitSpinners fills
 * each spinner with its full list from ActivityDBMethods and attaches a listener to it. When the
 * user picks an entry past position 0, that listener stores the picked code, name and role in
 * req_usr, req_usr_nm and req_usr_roll, sets currentHierarchy, and reloads the other spinners with
 * only the entries linked to that pick, locking some of them. Picking position 0 reloads full
 * lists and points the request back at the logged-in user. A listener that refills the other
 * spinners first clears their skip flags, and each skipped listener only sets its own flag back,
 * so the echo of one update is not handled as a user pick.
 */
package com.lorvatix.ems;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.adaptor.MasterDropDownAdapter2;
import com.lorvatix.adaptor.MasterDropDownAdapter3;
import com.lorvatix.adaptor.MasterDropDownAdapter4;
import com.lorvatix.adaptor.MasterDropDownAdapter5;
import com.lorvatix.adaptor.MasterDropDownAdapter6;
import com.lorvatix.dealerdost.R;
import com.lorvatix.entities.HierarchyEntity;
import com.lorvatix.sql.ActivityDBMethods;
import com.lorvatix.utils.staticUtilsMethods;
import java.util.ArrayList;

public class DashBoardFragment extends Fragment  implements
        OnChartValueSelectedListener,
        ExpandableListView.OnChildClickListener,
        View.OnClickListener {

    /**
     * Levels a dashboard can be scoped to; InitSpinners' listeners assign DEALER, TM, AM, DBM or
     * LEADERSHIP (for a ZBM pick) to currentHierarchy.
     */
    public enum DashboardHierarchy {
        DSE,
        DEALER,
        TM,
        AM,
        DBM,
        LEADERSHIP,
        LEADERSHIP1,
        DEALER1,
        TL,
        GM,
        BM
    }

    static DashBoardFragment fragment;

    /**
     * The five filter levels, which must all be bound to views before InitSpinners runs: it calls
     * setAdapter and setOnItemSelectedListener on each, and a null one throws inside its try,
     * which logs the error and skips all later setup.
     */
    Spinner spnDBM, spnAM, spnTM, spnDealer, spnZBM;
    /**
     * Each adapter field is replaced whenever its spinner gets a new list, so it always refers to
     * the adapter that spinner currently shows; the listeners read the picked entity through it
     * with GetValueAtIndex(pos), which keeps the position and the entity in step.
     */
    MasterDropDownAdapter5 spnDBMAdaptor;
    MasterDropDownAdapter4 spnAMAdaptor;
    MasterDropDownAdapter3 spnTMAdaptor;
    MasterDropDownAdapter2 spnDlrAdaptor;
    MasterDropDownAdapter6 spnZBMAdaptor;

    /**
     * Id of the user whose data is requested: the picked ZBM, DBM, AM, TM or dealer code, or 1
     * whenever a spinner goes back to position 0.
     */
    int req_usr = 1;
    /**
     * Name of the picked entry, or the logged-in user's display_name after a reset.
     */
    String req_usr_nm;
    /**
     * Role paired with req_usr: the listeners set 0 for a ZBM pick, 1 for DBM, 2 for AM, 3 for TM
     * and -1 on reset; a dealer pick sets req_usr but leaves this value as it was.
     */
    int req_usr_roll = -1;
    /**
     * Must be set before any selection event, since every listener builds ActivityDBMethods from
     * its m_context and the reset branches read loggedInUser.display_name.
     */
    public gApps aController;
    /**
     * Codes of the current picks, parsed from the picked entity's string field; 0 means nothing is
     * picked at that level. After a spinner gets a new adapter it is positioned with
     * GetSelectedPositionByID on the matching code, so these values decide what the narrowed
     * spinners show.
     */
    public int DlrCd = 0, AmCd =0,TmCd =0,DbmCd=0,ZbmCd =0 ;
    // Each flag lets its spinner's listener skip one selection event caused by another spinner's update
    public boolean zbf = true;
    /**
     * A listener clears the other four flags but never its own, so repeated picks on one spinner
     * are all handled. A cleared flag stays false until its spinner reports an event, so if that
     * spinner reports none after the update, the user's next pick there is the one skipped.
     */
    public boolean dbf = true;
    public boolean abf = true;
    public boolean tbf = true;
    public boolean dlbf = true;
    /**
     * Names of the picks, kept beside the codes and copied into req_usr_nm.
     */
    String DbmNm,AmNm,TmNm,DlrNm,ZbmNm;



    /**
     * Static, so shared by every instance of the fragment; read here only when the dealer spinner
     * goes back to position 0.
     */
    public static DashboardHierarchy loggedInHierarchy;
    /**
     * Static; each handled pick past position 0 writes the level it was made on, and the dealer
     * reset branch copies loggedInHierarchy back in. The other reset branches leave it unchanged.
     */
    public static DashboardHierarchy currentHierarchy;

    /**
     * Fills the five spinners with full lists and attaches their listeners in the order dealer,
     * TM, AM, DBM, ZBM. It needs the fragment attached, since getActivity() is dereferenced for
     * the application context, and the spinner fields bound. The try covers only this setup:
     * listener bodies run later on selection events, so a failure there, such as a code
     * Integer.parseInt rejects, is not caught by it.
     */
    private void InitSpinners() {

        try {

            // One ActivityDBMethods built from getContext() serves the initial full lists; the
            // listeners instead create a new one per query from aController.m_context.
            ActivityDBMethods dbMethods = new ActivityDBMethods(getContext());
            ArrayList<HierarchyEntity> listDealer = dbMethods.selectDealer();
            // Every adapter uses the application context, R.layout.spinner_rows for the closed row
            // and the platform's simple_spinner_dropdown_item for the open list, so all five
            // spinners render alike.
            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDealer.setAdapter(spnDlrAdaptor);

            // Dealer level, the lowest: a pick here disables all four levels above it.
            spnDealer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id){

                    // All flags start true, so the first event a spinner reports, including one it
                    // may report when its first adapter is laid out, is handled in full.
                    if (dlbf) {

                        // These four spinners get new adapters and selections below; clearing
                        // their flags makes each of their listeners skip the event this causes.
                        abf   = false;
                        dbf   = false;
                        zbf   = false;
                        tbf   = false;
                        // ZbmCd is not cleared, so the ZBM spinner below is positioned by the ZBM
                        // code that was last picked.
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        // Position 0 acts as no filter and takes the reset branch; any other
                        // position is a real entry.
                        if(pos!=0) {
                            HierarchyEntity objDealer = spnDlrAdaptor.GetValueAtIndex(pos);
                            Log.i("AdpterDelear", objDealer.dlr_nm);
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // dlr_cd; that would leave the flags cleared above and the other
                            // spinners unchanged.
                            DlrCd   = Integer.parseInt(objDealer.dlr_cd);
                            DlrNm   = objDealer.dlr_nm;
                            req_usr = DlrCd;
                            req_usr_nm = DlrNm;
                            currentHierarchy = DashboardHierarchy.DEALER;
                            // The ZBM list is narrowed to entries linked to the picked dealer, and
                            // the spinner is disabled until a reset branch enables it again.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfDLR(DlrCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor); spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }
                            // Filling the Dbm data for filter
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfDLR(DlrCd);
                            // DBM, AM and TM are likewise narrowed to the dealer's entries and
                            // disabled.
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listAm  = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfDLR(DlrCd);
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);
                            spnAM.setEnabled(false);

                            ArrayList<HierarchyEntity> listTm   = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfDLR(DlrCd);
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);
                            spnTM.setEnabled(false);

                            // DbmCd, AmCd and TmCd were zeroed above, so these look up code 0 in
                            // the narrowed lists rather than restoring an earlier pick.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }

                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }

                        }
                        else {  req_usr=1;
                            // Reset: the request goes back to the logged-in user, with req_usr 1
                            // and role -1.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;
                            DlrCd   = 0;
                            // Undoes any locks an earlier pick set, on every level including the
                            // dealer spinner itself.
                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);


                            // Only this reset branch restores the logged-in level; the TM, AM, DBM
                            // and ZBM reset branches leave currentHierarchy as it was.
                            currentHierarchy = loggedInHierarchy;

                            // Every other level gets its full list again; the dealer spinner keeps
                            // its current adapter and its position 0.
                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }
                            // Filling the Dbm data for filter
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            // Codes were zeroed above except ZbmCd, so DBM, AM and TM are
                            // positioned by 0 while ZBM is positioned by the last ZBM code.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }

                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }


                        }
                    }
                    else {
                        // Skipped event: this only re-arms dlbf so the next dealer event is
                        // handled.
                        dlbf=true;

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });


            // Full TM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listTm = dbMethods.selectTM();
            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTM.setAdapter(spnTMAdaptor);


            // TM level: a pick disables ZBM, DBM and AM and narrows the dealer list, which stays
            // selectable.
            spnTM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Same one-shot suppression as the dealer listener; tbf itself stays true
                    // because the TM spinner is not refilled here.
                    if (tbf) {
                        dbf   = false;
                        abf    = false;
                        zbf   = false;
                        dlbf = false;
                        // DbmCd, AmCd, TmCd and DlrCd are zeroed; ZbmCd is kept, as in the dealer
                        // listener.
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        if(pos!=0) {
                            HierarchyEntity objTm = spnTMAdaptor.GetValueAtIndex(pos);
                            // parseInt on tm_cd throws on non-numeric text, after the flags above
                            // are already cleared.
                            TmCd      = Integer.parseInt(objTm.tm_cd);
                            TmNm      = objTm.tm_nm;
                            req_usr = TmCd;
                            req_usr_roll = 3; //TM
                            req_usr_nm = TmNm;


                            // The local names are crossed: the SelectRecords_ZBMOfTM result
                            // (listDBM) fills the ZBM spinner and the SelectRecords_DBMOfTM result
                            // (listZbm) fills the DBM spinner.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfTM(TmCd);
                            ArrayList<HierarchyEntity> listDBM    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfTM(TmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listDBM);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows, listZbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfTM(TmCd);
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);
                            spnAM.setEnabled(false);


                            // The dealer spinner gets only this TM's dealers and stays enabled;
                            // dlbf was cleared above, so the event this refill causes is skipped.
                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfTM(TmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);


                            // With the codes just zeroed, each narrowed spinner is positioned by
                            // code 0.
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                            // TM-scoped from here; a later handled pick on any other spinner
                            // overwrites this.
                            currentHierarchy = DashboardHierarchy.TM;

                        } else {req_usr=1;
                            // Reset to the logged-in user; the codes were zeroed before this
                            // branch, so the full lists below are positioned by 0, except ZBM,
                            // which uses the last ZBM code.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;



                            // Enables every level again; the ZBM spinner is then marked not
                            // clickable just below, which the dealer reset branch does not do.
                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // The dealer spinner, which an earlier pick may have narrowed, gets
                            // the full dealer list again.
                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms tbf.
                        tbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });


            // Full AM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listAm = dbMethods.selectAM();
            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnAM.setAdapter(spnAMAdaptor);
            // AM level: a pick disables DBM and ZBM and narrows TM and dealer, which stay
            // selectable.
            spnAM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Clears the other four flags and zeroes DbmCd, AmCd, TmCd and DlrCd; ZbmCd is
                    // kept.
                    if (abf) {  dbf   = false;
                        tbf    = false; zbf   = false;dlbf = false;
                        DbmCd = 0;
                        AmCd = 0;
                        TmCd = 0;
                        DlrCd = 0;

                        if(pos!=0) {
                            // objDBM here is the entry at pos in the AM adapter; its am_cd must
                            // parse as an int, or the callback throws.
                            HierarchyEntity objDBM = spnAMAdaptor.GetValueAtIndex(pos);
                            AmCd      = Integer.parseInt(objDBM.am_cd);
                            AmNm     = objDBM.am_nm;
                            req_usr = AmCd;
                            req_usr_roll = 2; //AM
                            req_usr_nm = AmNm;

                            // DBM is narrowed to entries linked to this AM and disabled.
                            ArrayList<HierarchyEntity> listDbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMOfAM(AmCd);
                            spnDBMAdaptor    = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setEnabled(false);

                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfAM(AmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            // TM is narrowed but left enabled, so the user can go on to a TM under
                            // this AM; tbf was cleared, so the refill's event is skipped.
                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfAM(AmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);


                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfAM(AmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }


                            // AM-scoped from here until another handled pick.
                            currentHierarchy = DashboardHierarchy.AM;
                        } else {req_usr=1;
                            // Reset: like the TM reset branch, except that the AM spinner is the
                            // one left with its current adapter.
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;

                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            // As in the TM reset branch, ZBM is enabled above and then marked not
                            // clickable.
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms abf.
                        abf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });

            // Full DBM list for the initial state; its listener is attached right after.
            ArrayList<HierarchyEntity> listDbm = dbMethods.selectDBM();
            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDBM.setAdapter(spnDBMAdaptor);
            // DBM level: a pick disables only ZBM and narrows AM, TM and dealer, which stay
            // selectable.
            spnDBM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {


                    // Unlike the dealer, TM and AM listeners, this one zeroes no codes, so AmCd,
                    // TmCd and DlrCd from earlier picks are looked up in the narrowed lists below.
                    if (dbf) {      abf    = false;
                        tbf    = false; zbf   = false;dlbf = false;

                        if(pos!=0) {
                            HierarchyEntity objDBM = spnDBMAdaptor.GetValueAtIndex(pos);
                            // dbm_cd must parse as an int, or the callback throws after the flags
                            // were cleared.
                            DbmCd      = Integer.parseInt(objDBM.dbm_cd);
                            DbmNm     = objDBM.dbm_nm;
                            req_usr = DbmCd;
                            // Role 1 marks req_usr as a DBM code.
                            req_usr_roll = 1;
                            req_usr_nm = DbmNm;

                            ArrayList<HierarchyEntity> listAm    = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfDBM(DbmCd);
                            spnAMAdaptor    = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // Crossed local name: listDBM holds the SelectRecords_ZBMOfDBM result
                            // and fills the ZBM spinner, which is then disabled.
                            ArrayList<HierarchyEntity> listDBM    = new ActivityDBMethods(aController.m_context).SelectRecords_ZBMOfDBM(DbmCd);
                            spnZBMAdaptor    = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listDBM);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            spnZBM.setEnabled(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfDBM(DbmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfDBM(DbmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            // These positions come from the AmCd, TmCd and DlrCd left over from
                            // earlier picks, since nothing was zeroed.
                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                            // DBM-scoped from here until another handled pick.
                            currentHierarchy = DashboardHierarchy.DBM;
                        } else {
                            // Reset to the logged-in user; no codes are zeroed, so the full lists
                            // below are positioned by the earlier picks' codes.
                            req_usr=1;
                            req_usr_roll=-1;
                            req_usr_nm = aController.loggedInUser.display_name;

                            spnZBM.setEnabled(true);
                            spnDBM.setEnabled(true);
                            spnAM.setEnabled(true);
                            spnTM.setEnabled(true);
                            spnDealer.setEnabled(true);

                            ArrayList<HierarchyEntity> listZbm = new ActivityDBMethods(aController.m_context).selectZBM();
                            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnZBM.setAdapter(spnZBMAdaptor);
                            // ZBM is enabled above and then marked not clickable, as in the TM and
                            // AM reset branches.
                            spnZBM.setClickable(false);
                            if(spnZBMAdaptor!=null) {
                                spnZBM.setSelection(spnZBMAdaptor.GetSelectedPositionByID(ZbmCd));
                            }

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms dbf.
                        dbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });




            // Full ZBM list; the ZBM listener is the last of the five to be attached.
            ArrayList<HierarchyEntity> listZbm = dbMethods.selectZBM();
            spnZBMAdaptor = new MasterDropDownAdapter6(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
            spnZBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnZBM.setAdapter(spnZBMAdaptor);

            // ZBM level, the top: a pick narrows all four lower levels and marks the DBM spinner
            // not clickable instead of disabling it.
            spnZBM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
                {

                    // Like the DBM listener, this zeroes no codes, and no listener ever clears
                    // ZbmCd; only a ZBM pick changes it.
                    if (zbf) {         abf   = false;
                        tbf    = false; dbf   = false;dlbf = false;

                        if(pos!=0) {
                            HierarchyEntity objDBM = spnZBMAdaptor.GetValueAtIndex(pos);
                            // salehead_Cd must parse as an int, or the callback throws; the name
                            // comes from saleheadname.
                            ZbmCd      = Integer.parseInt(objDBM.salehead_Cd);
                            ZbmNm     = objDBM.saleheadname;
                            req_usr = ZbmCd;
                            // Role 0 marks req_usr as a ZBM code.
                            req_usr_roll = 0;
                            req_usr_nm = ZbmNm;

                            ArrayList<HierarchyEntity> listAm    = new ActivityDBMethods(aController.m_context).SelectRecords_AMOfZBM(ZbmCd);
                            spnAMAdaptor    = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            // Crossed local name: listZbm holds the SelectRecords_DBMofZBMO result
                            // and fills the DBM spinner.
                            ArrayList<HierarchyEntity> listZbm    = new ActivityDBMethods(aController.m_context).SelectRecords_DBMofZBMO(ZbmCd);
                            spnDBMAdaptor    = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listZbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setClickable(false);
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            ArrayList<HierarchyEntity> listTm    = new ActivityDBMethods(aController.m_context).SelectRecords_TMOfZBM(ZbmCd);
                            spnTMAdaptor    = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).SelectRecords_DLROfZBM(ZbmCd);
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }


                            // A ZBM pick scopes the dashboard as LEADERSHIP.
                            currentHierarchy = DashboardHierarchy.LEADERSHIP;
                        } else {
                            // Reset to the logged-in user. Unlike the other reset branches, this
                            // one calls no setEnabled(true), so levels disabled by an earlier pick
                            // stay disabled, and ZbmCd keeps the last picked code.
                            req_usr=1;
                            req_usr_roll=-1; req_usr_nm = aController.loggedInUser.display_name;

                            // DBM gets its full list again and is again marked not clickable.
                            ArrayList<HierarchyEntity> listDbm = new ActivityDBMethods(aController.m_context).selectDBM();
                            spnDBMAdaptor = new MasterDropDownAdapter5(getActivity().getApplicationContext(), R.layout.spinner_rows,listDbm);
                            spnDBMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDBM.setAdapter(spnDBMAdaptor);
                            spnDBM.setClickable(false);
                            if(spnDBMAdaptor!=null) {
                                spnDBM.setSelection(spnDBMAdaptor.GetSelectedPositionByID(DbmCd));
                            }

                            ArrayList<HierarchyEntity> listAm = new ActivityDBMethods(aController.m_context).selectAM();
                            spnAMAdaptor = new MasterDropDownAdapter4(getActivity().getApplicationContext(), R.layout.spinner_rows,listAm);
                            spnAMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnAM.setAdapter(spnAMAdaptor);

                            ArrayList<HierarchyEntity> listTm = new ActivityDBMethods(aController.m_context).selectTM();
                            spnTMAdaptor = new MasterDropDownAdapter3(getActivity().getApplicationContext(), R.layout.spinner_rows,listTm);
                            spnTMAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnTM.setAdapter(spnTMAdaptor);

                            ArrayList<HierarchyEntity> listDealer = new ActivityDBMethods(aController.m_context).selectDealer();
                            spnDlrAdaptor = new MasterDropDownAdapter2(getActivity().getApplicationContext(), R.layout.spinner_rows,listDealer);
                            spnDlrAdaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spnDealer.setAdapter(spnDlrAdaptor);

                            if(spnAMAdaptor!=null) {
                                spnAM.setSelection(spnAMAdaptor.GetSelectedPositionByID(AmCd));
                            }
                            if(spnTMAdaptor!=null) {
                                spnTM.setSelection(spnTMAdaptor.GetSelectedPositionByID(TmCd));
                            }
                            if(spnDlrAdaptor!=null) {
                                spnDealer.setSelection(spnDlrAdaptor.GetSelectedPositionByID(DlrCd));
                            }

                        }

                    }
                    else {
                        // Skipped event: this only re-arms zbf.
                        zbf=true;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                { } });

        } catch (Exception ex) {
            // Logs the tag and stack trace; setup stops at the failing step, so spinners later in
            // the order get no list or listener.
            staticUtilsMethods.LogIt("EnquiryFragment_CustomerDetails-InitSpinners() " + staticUtilsMethods.getStackTrace(ex) );
        }
    }
}
