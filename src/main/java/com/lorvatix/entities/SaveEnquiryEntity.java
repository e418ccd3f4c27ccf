/*
 * Holds an enquiry together with an int status, a message and a reference code and text.
 */
package com.lorvatix.entities;

public class SaveEnquiryEntity {

	public EnquiryEntity enquiryEntity = null;
	public int status = 0;
	public String msg = null;
	public int ref_cd = 0;
	public String ref_text = null;

}
