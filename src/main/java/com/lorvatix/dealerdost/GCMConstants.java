package com.lorvatix.dealerdost;

/**
 * Constants for GCM helper class
 * 
 */
public class GCMConstants {
	// sender id
	public static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";	//DealerDost project ID

	// created after registration
	// you will get this from server
	public static String REGID = "";
}
