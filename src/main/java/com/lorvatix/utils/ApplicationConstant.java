package com.lorvatix.utils;

import com.lorvatix.adaptor.ProductEnquiredAdaptor;
import com.lorvatix.entities.ProductEnquiredEntity;

import java.util.ArrayList;

/**
 * Process-wide mutable state. None of these fields is final, and any class can change them at
 * runtime.
 */
public class ApplicationConstant {

    //region Common Application Attributes----------------------------------------------------------------------------------------------------------------------------------------------------------
    public static String App_name 							        =	"DealerDost";				//providing the app name
    public static String playStoreUrl                               =   "https://play.google.com/store/apps/details?id=com.lorvatix.dealerdost";
    /**
     * Shared list and adapter references. They stay null until assigned elsewhere, so read them
     * only after that assignment.
     */
    public static ArrayList<ProductEnquiredEntity> 					        mlists;
    public static ProductEnquiredAdaptor                            productEnquiredAdaptor                      =   null;
    public static int 												syncCount												= 0;
    /**
     * An int with no initial value, so it starts at 0.
     */
    public static int                                               mCalledFromFragment;

    //Font related attributes
    public static boolean 				ApplyCustomFont 										=	true; 								// By default use the custom font
    /**
     * Asset paths, relative to the assets folder. A wrong path fails only when the font is loaded.
     */
    public static String 				ApplicationFont_Normal									=	"fonts/arial.ttf"; 					// Font-1 Book
    public static String 				ApplicationFont_Normal_Ince 							=	"fonts/BebasNeue.otf";			    // Font-1 Book
    public static boolean 		        ApplyCustomFont_Ince									=	true; 								// By default use the custom font
    public static String 				ApplicationFont_BOLD 									=	"fonts/arialbd.ttf"; 	            // Font-1 Bold
    public static String                EnquriesText                                            = "Enquries";
    public static boolean                                TriggeredClosed                       = false;   // flag to check closed permission from remote db

    //endregion

    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------



    //region Application Components Used-----------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static boolean 		        receiverFlag 											=	false; 								// Flag that will hold if SMS reciver is ON or OFF
    /**
     * All of these flags start false. A module sets one to true to ask another module to redo its
     * view cycle, so the reader is expected to clear it again.
     */
    public static boolean 		        enablePrintStatement 									=	true; 								// By default enable printing
    public static boolean                       isEnquiryEditMode                               = false; 						// Current-Edit operation v/s Add New Operation
    public static boolean                       EnquiryOperation_ForceDashboard_Refresh         = false; 						// Check if Main-Dashboard module Even View Cycle needs to be performed again (Force Refresh)
    public static boolean                       EnquiryOperation_ForceStatistics_Refresh        = false; 						// Force Even Cycle of Statistics FRAGMENT
    public static boolean                       EnquiryOperation_ForceGraph_Refresh             = false; 						// Force Even Cycle of Graph FRAGMENT






    //endregion

    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //  Bundle keys
    public static String		 Bundle_Enquiry_Filter_By_id				                        =	null;     			 		                                // Get the filter type/name
    /**
     * Static holders set before navigation and read by the next screen. They stay null until set,
     * and they keep their value until overwritten.
     */
    public static String		 Bundle_Enquiry_Filter_value				                        =	null;     			 		                                // Get the filter value for type/name
    public static String		 Bundle_Enquiry_Filter_order				                        =	null;     			 		                                // Get the filter order for type/name
    public static String		 Bundle_Enquiry_id						                        =	null;     			 		                                // Get the sales enquiry id/Invoice id
    //---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------











}
