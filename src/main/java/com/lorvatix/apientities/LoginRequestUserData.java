/*
 * Login response that extends ErrorClass, holding rows as an array of inner records plus msg and
 * status.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;

public class LoginRequestUserData extends ErrorClass 
{
	public LoginRequestData[] rows;
	public String msg;
	public int status;
	
	/**
	 * This is a non-static inner class, so an instance can only be created through an enclosing
	 * LoginRequestUserData.
	 */
	public class LoginRequestData
	{
		public String display_name;
		public String last_login;
		public String app_right;
		public String u_msg;
		public String rpt_right;
		public String lvl_cd;
		
		public String resettag;
		public String status;
		public String gcm_reg;
		public String DEALERSHIP_NAME;
		
		public String role_cd;
		public String ref_code;
		public String DLR_CD;
		public String State_cd;
		
	}
}
