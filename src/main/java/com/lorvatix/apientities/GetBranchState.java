/*
 * Extends ErrorClass with a response shape whose rows and sql are Strings and whose counters are
 * ints.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;

public class GetBranchState extends ErrorClass {
	public String rows;
	public String sql;
	public int rowsize;
	public String reserved;
	public String msg;
	public int refcode;
	public int status;
	public int trows;

}
