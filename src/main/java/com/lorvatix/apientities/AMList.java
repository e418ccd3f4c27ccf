/*
 * Public-field record keyed by an int m_sys_cd; its other three fields are Strings.
 */
package com.lorvatix.apientities;

public class AMList {
	public int m_sys_cd;
	public String m_dlr_nm;
	public String m_dlr_location_nm;
	public String f_sap_cd;
}
