/*
 * Four public String fields; even the f_sys_cd_* fields hold text.
 */
package com.lorvatix.apientities;

public class Get_Branch_State_data {
	
	public String m_ref_name; 
	public String f_sys_cd_aor; 
	public String f_sys_cd_branch; 
	public String f_dlr_cd_aor;

}
