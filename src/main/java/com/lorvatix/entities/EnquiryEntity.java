/*
 * Carries one enquiry as public fields covering identifiers and status, product, customer, and
 * booking, delivery, loss and follow-up details, with most dates and prices kept as strings. It
 * extends ErrorClass and so inherits whatever that class declares.
 */
package com.lorvatix.entities;

import com.lorvatix.api.ErrorClass;

public class EnquiryEntity extends ErrorClass {

	/* ********* Identification of enquiry and status ********** */
	public String enq_id;
	public String subenq_cd;
	public int f_enq_cat;
	public int enq_status;
	/**
	 * Starts at -1, unlike f_enq_cat and enq_status, which start at the int default 0.
	 */
	public int status_flag = -1;
	public String cust_cd;
	public int village_cd;
	public String m_enq_dt;

	/* ********* Product Details ********** */

	public int modelenq;
	public String model_sys_cd;
	public String p_sub_product_MP;
	public String p_sub_product_MD;
	public String m_planned_BuyingOn;
	public String mv_int, mv_bk, mv_dlv;
	/**
	 * An int, so an unset quantity reads as 0 rather than null.
	 */
	public int qty;

	/* ********* Customer details ********** */
	
	public String cust_name, cust_address, cust_contactno, quickEnquiryServerID = "0",cust_mobno;
	public String cust_village_nm, tehsil_nm, district_nm;
	public String cust_tehsil, cust_district;
	public int cust_state_cd, cust_dist_cd, cust_block_cd;

	
	
	/* ********* Others ********** */
	public String cust_pincode;

	public String m_jd_model_cd;
	public String p_sub_product;
	public int p_f_sys_Cd_prodappln,p_JD_tractor;
	public String m_jd_model_year, m_jd_sr_no, m_jd_rc_no;
	public String gm_remark, bm_remark, m_ref_name, m_email, m_fathername;
	/**
	 * m_LostReason and m_lostReason differ only in case, so Java treats them as two fields and
	 * writing one leaves the other unchanged.
	 */
	public String m_Model, m_LostReason, m_lostReason;
	public int quickEnquiryUniqueID;
	public int ims_enq_tag;

	public int f_Company_cd;
	public int f_sys_cd_model_purchased;
	public int  m_man_prod;
	public int m_lost_prod;
	public String m_ModelPurchased, m_lostDate, m_serialNo;
	public String  m_reg_no;
	public int m_MfgYear;
	public String m_lastname, Application, Crops, enqsrc, cogen1Name,
			Landsize, cogenName;
	public int f_sys_cd_cgenerator1,f_sys_cd_cgenerator2,f_sys_cd_dlr;
	public int Unique_id;
	public String serial_no;
	public String tl_remark;
	public String appln_desc;
	public int appln_cd,f_sys_cd_dse,enqsrc_cd;
	public String cust_village;
	public String m_Delivery_price;
	public String m_DeliveryOn;
	public String m_Booking_Reason;
	public String m_BookingAmount;
	public String m_Delivery_Person_Name;
	public String m_Delivery_Reason;
	public String m_LostModelPrice;
	public String m_CustExpected_Price;
	public String m_ProposedDeliveryOn;

	public String m_BuyingOn;
	public String m_FinalPrice;
	public int m_PaymentMode;
	public String m_ExpectedPrice;
	public String m_Edexpectedprice;
	public String m_Open_reason;
	public String m_callremark;
	public String m_Deffer_reason;
	public String m_NextFollowUpOn;
	public String OfferedPrice;
	public String MainEnquiryID;
	
	public String m_Deffer_till;
	public String m_Open_remark;
	public String save_error_msg;
	public int m_LostReasonCd;
	public int m_LostToCompanyCd;

	public int actv_cd;
	public String actv_dt;

	/**
	 * Defaults to false until a caller sets it.
	 */
	public boolean sentToServer;
	
	public String item_offer_price;
	
	public int model_delv_cd=0;
}
