/*
 * Same response shape as getAMList, getTMList and getDelaerList, and also extends ErrorClass.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;

public class getDBMList extends ErrorClass {
	public String rows;
	public String msg;
	public int refcode;
	public int status;
	public int trows;
}
