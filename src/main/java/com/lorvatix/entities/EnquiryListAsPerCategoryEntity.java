/*
 * Display row for an enquiry in which every field, qty and f_enq_cat included, is a string,
 * whereas EnquiryEntity keeps both as ints.
 */
package com.lorvatix.entities;

public class EnquiryListAsPerCategoryEntity {
	public String cust_name;
	public String cust_village;
	public String cust_mobile;
	public String enquiry_src;
	public String model_interested;
	public String nextfollowup;
	public String m_planned_BuyingOn;
	public String m_CustExpected_Price;
	public String m_Offered_Price;
	public String qty;
	public String f_enq_cat;
	public String m_enq_dt;
	public String m_enq_status;

}
