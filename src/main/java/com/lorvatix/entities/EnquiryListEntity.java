/*
 * Summary row of eleven strings plus two int codes, dlr_cd and f_sys_cd_dse, both 0 by default.
 */
package com.lorvatix.entities;

public class EnquiryListEntity {

	public String enq_id, enq_dt, cust_nm, status, dse_name, village;
	public String cust_cd, m_fathername, cat, dealername, f_item_id;
	public int dlr_cd,f_sys_cd_dse;
}
