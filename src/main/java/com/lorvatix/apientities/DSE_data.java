/*
 * Three public String fields; M_SYS_CD is text here, unlike the int m_sys_cd in other records.
 */
package com.lorvatix.apientities;

public class DSE_data {
	public String m_vendor_cd;
	public String M_SYS_CD;
	public String M_DISPLAY_NAME;
	
}
