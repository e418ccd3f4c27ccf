/*
 * Nine public String fields in three groups of three, with the suffixes b, c and d.
 */
package com.lorvatix.apientities;

public class DBP_NextDay {
	public String pt_b, pt_c, pt_d;
	public String nd_b, nd_c, nd_d;
	public String at_b, at_c, at_d;
}
