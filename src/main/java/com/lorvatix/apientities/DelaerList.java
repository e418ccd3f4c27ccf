/*
 * Has the same four fields as DealerList, except that m_sys_cd is an int.
 */
package com.lorvatix.apientities;

public class DelaerList {
	public String f_sap_cd;
	public String m_dlr_nm;
	public int m_sys_cd;
	public String m_dlr_location_nm;
}
