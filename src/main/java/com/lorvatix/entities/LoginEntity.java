/*
 * Public-field record that gApps keeps in loggedInUser and loggedInUser1; its six ints default to
 * 0 and its nine strings to null.
 */
package com.lorvatix.entities;

public class LoginEntity {

	public int ref_code;
	public String display_name;
	public int DLR_CD;
	public int role_cd;
	public String last_login;
	public String last_login_dt;
	public String usrhash;
	public String gcm_reg;
	public String DEALERSHIP_NAME;
	public String msg;
	public int status;
	public int State_cd;
	public int lvl_cd;
	public String app_right;
	public String rpt_right;
}
