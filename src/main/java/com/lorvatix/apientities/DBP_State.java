/*
 * Holds an int m_sys_cd and a String m_dlr_nm, matching DBP_Division field for field.
 */
package com.lorvatix.apientities;

public class DBP_State {
	
	public int m_sys_cd;
	public String m_dlr_nm;

}
