/*
 * Drives the drill-down of a dashboard: when a statistics row is chosen, the level being viewed
 * and the row's designation decide the next level, the title prefix and which dealer code is
 * passed on. The level fields are static, so every instance of this fragment shares one logged-in
 * level, one current level and a two-slot trail of earlier levels. Each descent to a GM, BM or TL
 * row first records a step through SetHistoryTrace and then calls DashboardMachanismForRefCode
 * with "Statistic". A DSE row skips the trace and calls the same method with "Follow-Up". The four
 * category click handlers each store a caption and pass a category number to NextStatistics,
 * logging any exception instead of rethrowing it.
 */
package com.lorvatix.ems;
import android.view.View;
import android.widget.ExpandableListView;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorvatix.entities.StatisticsEntity;
import com.lorvatix.utils.staticUtilsMethods;

public class DashBoardFragment extends Fragment implements OnChartValueSelectedListener, ExpandableListView.OnChildClickListener, View.OnClickListener
{

    /**
     * Levels are only ever compared by equality here; the declaration order is never used, so
     * reordering the constants does not change the drill-down.
     */
    public enum DashboardHierarchy {
        DSE, DEALER, TM, AM, DBM, LEADERSHIP, LEADERSHIP1, DEALER1, TL, GM, BM
    }
    /**
     * Level of the signed-in user. DealershipHierarchy uses it to choose whether
     * aController.loggedInUser.DLR_CD or a field of this fragment is passed as the dealer code.
     */
    public static DashboardHierarchy loggedInHierarchy;
    /**
     * Level being viewed. DealershipHierarchy reads it to pick a branch and then overwrites it
     * with the target level, so it must be set before the first row is chosen.
     */
    public static DashboardHierarchy currentHierarchy;
    /**
     * Two-step trail of levels left behind. Each descent normally moves previousHierarchy into
     * previousHierarchy1 and then stores the level just left in previousHierarchy.
     */
    static DashboardHierarchy previousHierarchy, previousHierarchy1;

    /**
     * Used only to build the "Dealer - " title recorded when a user who is not a dealer drills in
     * from the dealer level.
     */
    String DlrNm;
    /**
     * Prefix set by the designation match. GM and BM calls append dse_name to it, while TL and DSE
     * calls build their prefix inline.
     */
    String header;
    public gApps aController;
    /**
     * Starts at 1 and is passed as the dealer code only on the GM-to-BM path, when the logged-in
     * level is outside DEALER, GM, BM and TL.
     */
    int req_usr = 1;
    /**
     * Defaults to 0. It is the dealer code passed when the logged-in level is outside the
     * dealer-side set, so such a user with DlrCd still 0 sends 0.
     */
    public int DlrCd = 0;
    /**
     * Caption for the chosen enquiry category. Each click handler sets it before calling
     * NextStatistics, and it starts empty.
     */
    String strSelectedCategory = "";

    // Moves one level down the hierarchy according to the designation of the selected statistics row.
    private void DealershipHierarchy(StatisticsEntity stats)
    {
        // Dealer-level rows can lead to BM, GM, TL or DSE. This is the only branch that can reach
        // GM.
        if (currentHierarchy == DashboardHierarchy.DEALER)
        {
            // A dealer user gets no dealer trace entry here. Any other user gets one titled
            // "Dealer - " plus DlrNm, with DlrCd in three positions and -1 in the others.
            if (loggedInHierarchy != DashboardHierarchy.DEALER)
            {
                String titleName = "Dealer - " + DlrNm;
                SetHistoryTrace(5,true,2,"Statistics",titleName,DlrCd,-1,DlrCd,-1,-1);
            }

            // Both trail slots become DEALER instead of shifting, so the trail restarts at this
            // level.
            previousHierarchy1 = DashboardHierarchy.DEALER;
            previousHierarchy = DashboardHierarchy.DEALER;
            // Matching is case-insensitive but otherwise exact, and a null desig_cd throws
            // NullPointerException. If no designation matches, currentHierarchy stays DEALER and
            // none of the calls below run, so only the trail and the possible dealer trace change.
            if (stats.desig_cd.equalsIgnoreCase("Branch Manager (BM)"))
            {
                currentHierarchy = DashboardHierarchy.BM;
                header = "BM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("General Manager (GM)"))
            {
                currentHierarchy = DashboardHierarchy.GM;
                header = "GM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                currentHierarchy = DashboardHierarchy.TL;
                header = "TL - ";
            }
            else
            if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                currentHierarchy = DashboardHierarchy.DSE;
                header = "DSE - ";
            }


            // Every call below parses stats.dsc_cd with Integer.parseInt. A non-numeric or empty
            // code throws NumberFormatException out of this method after currentHierarchy and the
            // trail have already changed.
            if (currentHierarchy == DashboardHierarchy.GM) {
                // GM, BM and TL targets store the chosen user in aController.selectedDlrUsr, while
                // DSE targets use selectedDSE.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                // Users logged in as DEALER, GM, BM or TL send their own loggedInUser.DLR_CD.
                // Every other level sends the fragment's DlrCd.
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    // The first SetHistoryTrace argument is 1 for a GM target, 2 for BM and 3 for
                    // TL. The value after the two zeros-or-fours is 0 for GM and 4 for BM and TL.
                    SetHistoryTrace(1, false, 2, "Statistic", "GM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 0, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(1, false, 2, "Statistic", "GM - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 0, Integer.parseInt(stats.dsc_cd));

                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.BM) {
                // The BM target repeats the GM pattern with trace number 2 and a 4 in place of the
                // GM trace's second 0.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.TL) {
                // The TL target passes "TL - " inline, so its title does not depend on header.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // A DSE target records no trace. It passes 1 and "Follow-Up", with 4 in the
                // seventh position, where the statistic calls pass 2, "Statistic" and 0.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                // The DSE checks add DSE itself to the logged-in levels that use
                // loggedInUser.DLR_CD.
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.GM)
        {
            // Example: with trail (DEALER, DEALER) at GM, choosing a BM row leaves
            // previousHierarchy1 DEALER, previousHierarchy GM and currentHierarchy BM.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.GM;
            // From GM only BM, TL or DSE rows descend. A GM row or an unmatched designation leaves
            // currentHierarchy at GM, and no call is made, although the trail has already shifted.
            if (stats.desig_cd.equalsIgnoreCase("Branch Manager (BM)"))
            {
                currentHierarchy = DashboardHierarchy.BM;
                header = "BM - ";

            } else if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                currentHierarchy = DashboardHierarchy.TL;
                header = "TL - ";
            }
            else if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.BM) {
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd,  Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                } else {

                    // This path sends req_usr as the dealer code, while the matching branches
                    // elsewhere send DlrCd.
                    SetHistoryTrace(2, false, 2, "Statistic", "BM - " + stats.dse_name, req_usr, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", req_usr, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            header + stats.dse_name, stats.last_login);
                }
            } else if (currentHierarchy == DashboardHierarchy.TL) {
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.BM)
        {
            // From BM only TL or DSE rows descend. Any other designation shifts the trail and
            // makes no call.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.BM;
            if (stats.desig_cd.equalsIgnoreCase("Team Lead (TL)"))
            {
                header = "TL - ";
                currentHierarchy = DashboardHierarchy.TL;
            }
            else if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.TL)
            {
                // The TL target keeps the same trace number 3 and 0, 4 pair whether it is reached
                // from DEALER, GM or BM.
                aController.selectedDlrUsr = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)) {
                    SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                    DashboardMachanismForRefCode(false, 2, "Statistic", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd,  Integer.parseInt(stats.dsc_cd),
                            "TL - " + stats.dse_name, stats.last_login);
                } else {
                SetHistoryTrace(3, false, 2, "Statistic", "TL - " + stats.dse_name, DlrCd, Integer.parseInt(stats.dsc_cd), 0, 4, Integer.parseInt(stats.dsc_cd));
                DashboardMachanismForRefCode(false, 2, "Statistic", DlrCd, Integer.parseInt(stats.dsc_cd),
                        stats.ref_cd, 0, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                        "TL - " + stats.dse_name, stats.last_login);
            } }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // The DSE target from BM passes the same arguments as the DSE targets from DEALER
                // and GM.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                } else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
        else
        if (currentHierarchy == DashboardHierarchy.TL)
        {
            // From TL only a DSE row descends, and any other designation just shifts the trail.
            previousHierarchy1 = previousHierarchy;
            previousHierarchy = DashboardHierarchy.TL;
            if (stats.desig_cd.equalsIgnoreCase("DSE"))
            {
                header = "DSE - ";
                currentHierarchy = DashboardHierarchy.DSE;
            }
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                // This runs after previousHierarchy was set to TL, so both trail slots end as TL.
                // Example: trail (GM, BM) at TL becomes (TL, TL) after choosing a DSE row.
                previousHierarchy1 = previousHierarchy;
                // The DSE id is stored before the call, so DashboardMachanismForRefCode runs after
                // selectedDSE already holds this row's code.
                aController.selectedDSE = Integer.parseInt(stats.dsc_cd);
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                        stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                        "DSE - " + stats.dse_name, stats.last_login);
                }
                else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
            else
            if (currentHierarchy == DashboardHierarchy.DSE)
            {
                previousHierarchy1 = previousHierarchy;
                previousHierarchy = DashboardHierarchy.DSE;
                if ((loggedInHierarchy == DashboardHierarchy.DEALER) || (loggedInHierarchy == DashboardHierarchy.GM) || (loggedInHierarchy == DashboardHierarchy.BM) || (loggedInHierarchy == DashboardHierarchy.TL)||(loggedInHierarchy == DashboardHierarchy.DSE)) {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", aController.loggedInUser.DLR_CD, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
                else {
                    DashboardMachanismForRefCode(false, 1, "Follow-Up", DlrCd, Integer.parseInt(stats.dsc_cd),
                            stats.ref_cd, 4, Integer.parseInt(stats.dsc_cd), stats.ref_cd, stats.ref_cd, Integer.parseInt(stats.dsc_cd),
                            "DSE - " + stats.dse_name, stats.last_login);
                }
            }
        }
    }
    /**
     * Category 1. The four handlers differ only in caption and number: Hot 1, Warm 2, Cold 3,
     * Action 4.
     */
    public void StatisticsOnClicked_Hot(StatisticsEntity parent_stat_item)
    {
        try
        {
            // The caption is set before NextStatistics runs, so it stays changed even if that call
            // throws.
            strSelectedCategory = "Hot Enquiries Details";
            NextStatistics(parent_stat_item, 1);
        } catch (Exception ignored)
        {
            // Exceptions are logged with the method name and stack trace and not rethrown, so the
            // click simply has no further effect.
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Hot() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 2, with the same catch-and-log handling as the Hot handler.
     */
    public void StatisticsOnClicked_Warm(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Warm Enquiries Details";
            NextStatistics(parent_stat_item, 2);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Warm() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 3, with the same caption-first ordering as the other handlers.
     */
    public void StatisticsOnClicked_Cold(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Cold Enquiries Details";
            NextStatistics(parent_stat_item, 3);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Cold() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }
    /**
     * Category 4. Its caption is the only one that does not name a temperature.
     */
    public void StatisticsOnClicked_Action(StatisticsEntity parent_stat_item)
    {
        try
        {
            strSelectedCategory = "Action Required Enquiries Details";
            NextStatistics(parent_stat_item, 4);
        } catch (Exception ignored)
        {
            staticUtilsMethods.LogIt("DashBoardFragment-StatisticsOnClicked_Action() " +staticUtilsMethods.getStackTrace(ignored));
        }
    }

}
