/*
 * Profile record made only of public Strings, so joining_dt and account_no stay as text and any
 * formatting is left to callers.
 */
package com.lorvatix.apientities;

public class ProfileEntity1 {
	public String sap_cd;
	public String dlr_nm;
	public String state_name;
	public String dlr_location;
	public String dse_name;
	public String vendor_cd;
	public String p_usr_cd;
	public String racf_id;
	public String PAN_NO;
	public String IFSC;
	public String account_no;
	public String joining_dt;
	
}
