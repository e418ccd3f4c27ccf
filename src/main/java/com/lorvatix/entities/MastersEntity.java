/*
 * A code, display text and sub_code; gApps caches lists and maps of these.
 */
package com.lorvatix.entities;

public class MastersEntity {
	public int ref_code=0;
	public String display_name=null;
	public int sub_code=0;
}
