/*
 * ErrorClass subclass carrying a String rows value and int counters; enquiryEntity starts null
 * until it is assigned.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;
import com.lorvatix.entities.EnquiryEntity;

public class MasterAPIData extends ErrorClass {
	public EnquiryEntity enquiryEntity=null;
	public String rows;
	public String reserved;
	public String msg;
	public int refcode;
	public int status;
	public int trows;
}
