/*
 * Like DelaerList, but m_sys_cd is a String here rather than an int.
 */
package com.lorvatix.apientities;

public class DealerList {
	public String f_sap_cd;
	public String m_dlr_nm;
	public String m_sys_cd;
	public String m_dlr_location_nm;
}
