/*
 * Public-field record of an enquired product; modelInterested and subModelInterested start at -1,
 * and both prices are kept as strings.
 */
package com.lorvatix.entities;

public class ProductEnquiredEntity {
	public int id;
	public int m_sys_cd;
	public int modelInterested=-1;
	public int subModelInterested=-1;
	public int f_sys_cd_DSE;
	public String modelname;
	public String customerExpectedPrice;	// Customer Expected Price
	public String offeredPrice;	// Offered price
	public String serial_no;
	public String registra_no;
}
