/*
 * Holder of eight public string fields, each null until assigned.
 */
package com.lorvatix.entities;

public class PScntEntity {
	public String name;
	public String rdelv;
	public String percentage;
	public String val;
	public String other;
	public String tot;
	public String otherPercentage;
	public String value2;
}
