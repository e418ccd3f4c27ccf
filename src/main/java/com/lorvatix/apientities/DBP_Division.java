/*
 * Same two fields as DBP_State: an int m_sys_cd and a String m_dlr_nm.
 */
package com.lorvatix.apientities;

public class DBP_Division {
	 public int m_sys_cd;
	 public String m_dlr_nm;
}
