/*
 * Same four fields as AMList and DBMList: an int m_sys_cd and three Strings.
 */
package com.lorvatix.apientities;

public class TMList {
	public int m_sys_cd;
	public String m_dlr_nm;
	public String f_sap_cd;
	public String m_dlr_location_nm;
}
