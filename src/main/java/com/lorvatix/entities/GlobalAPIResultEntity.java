/*
 * status and ref_code both start at 0; u_msg starts null.
 */
package com.lorvatix.entities;

public class GlobalAPIResultEntity {
	public int status = 0,ref_code=0;
	public String u_msg = null;
}
