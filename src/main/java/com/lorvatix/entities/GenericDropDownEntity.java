/*
 * An id, text value and ref_id; both ints start at -1, not 0.
 */
package com.lorvatix.entities;

public class GenericDropDownEntity {

	public int id = -1;
	public String value = null;
	public int ref_id = -1;
}
