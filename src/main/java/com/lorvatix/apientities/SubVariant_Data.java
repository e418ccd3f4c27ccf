/*
 * Holds a String sys_cd and an int m_sys_cd as separate fields.
 */
package com.lorvatix.apientities;

public class SubVariant_Data {
  	public String sys_cd;
	public String model;
	public int m_sys_cd;
	public String model_cd;
  	public String variant_model;
	
}
