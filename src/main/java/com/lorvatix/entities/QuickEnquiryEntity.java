/*
 * Public-field record of a quick enquiry: customer name, contact and location text with matching
 * integer codes, model and exchange details, follow-up and buying dates kept as strings, and
 * fields for server sync.
 */
package com.lorvatix.entities;

public class QuickEnquiryEntity {

	public int Unique_id;
	public String qkenq_sys_cd;
	public String model_name;
	public String qkenq_dt;
	public String cust_name;
	public String last_name;
	public String middle_name;
	public String cust_mobile;
	public String cust_email;
	public String cust_cd;
	public String SubVar_cd;
	public int f_sys_cd_model_enquired;
	public int m_dse_cd;
	public String m_exchange_manufac;
	public String m_exchange_model;
	public int m_dse_name;
	public String m_next_followup_on;
	public String m_plan_buying_on;
	public int convertToEnquiry;
	public String  cust_state;
	public String cust_village;
	public String cust_tehsil;
    public String cust_district;
    public int state_cd;
    public int village_cd;
    public int tehsil_cd;
    public int district_cd;

	/**
	 * Starts as the string "0" rather than null, while sentToServer starts false, so a freshly
	 * built record reads as id zero and not sent.
	 */
	public String quickEnquiryServerID = "0";
	public boolean sentToServer ;
}
