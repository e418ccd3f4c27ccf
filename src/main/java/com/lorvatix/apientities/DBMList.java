/*
 * Same shape as AMList and TMList: an int m_sys_cd plus three String fields.
 */
package com.lorvatix.apientities;

public class DBMList {
	public int m_sys_cd;
	public String m_dlr_nm;
	public String f_sap_cd;
	public String m_dlr_location_nm;
}
