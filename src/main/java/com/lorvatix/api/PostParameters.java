/*
 * Plain holder for one numbered key and value pair, with public mutable fields.
 */
package com.lorvatix.api;

public class PostParameters {
	public int ID;
	public String Key;
	public String Value;
}
