/*
 * Tractor record whose fields are all public Strings.
 */
package com.lorvatix.apientities;

public class TractorEntity {
	public String m_Model;
	/**
	 * Returns m_Model alone, so the text form is null when no model has been set.
	 */
	public String toString()
	{
		return m_Model;
	}
	public String m_MfgYear;
	public String m_reg_no;
	public String m_ExpectedPrice;
	public String cust_cd;
	public String f_Company_cd;
	public String m_desc;
	public String saved_server;
	public String serial_no;
	
}
