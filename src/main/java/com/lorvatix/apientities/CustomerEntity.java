/*
 * Mutable record of customer details with public fields and no behavior. Location is held twice:
 * as String names, and as int codes in the cust_*_cd fields that read 0 when never assigned.
 */
package com.lorvatix.apientities;

public class CustomerEntity
{
	public String code;
	public String alterno;
	/**
	 * p_JD_tractor is an int, so it also reads 0 when never assigned.
	 */
	public int p_JD_tractor;
	public String m_FatherName;
	public String m_LastName;
	public String m_village;
	public String village;
	public String m_jd_rc_no;
	public String district;
	public String Tehsil;
	public String state;
	public String m_jd_model_cd;
	public String m_jd_sr_no;
	public String m_jd_model_year;
	public String m_email;
	public String m_sold_text;
	public String cust_address;
	public int cust_state_cd;
	public int cust_dist_cd;
	public int cust_block_cd;
	public int cust_village_cd;
	
	public String cust_village_nm;
	public String cust_mobno;
	public String cust_contactno;
	public String cust_pincode;
	public String cust_cd;
	public String cust_name;
	public String cust_village;
}
