/*
 * ErrorClass subclass with String rows and msg plus three int fields.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;

public class SetDealerData_Output extends ErrorClass {

	public String rows;
	public String msg;
	public int refcode;
	public int status;
	public int trows;
}
