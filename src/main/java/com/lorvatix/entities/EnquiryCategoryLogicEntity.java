/*
 * Pairs a category string with int bounds minday and maxday, both 0 by default.
 */
package com.lorvatix.entities;

public class EnquiryCategoryLogicEntity {

	public String category = null;

	public int minday = 0;

	public int maxday = 0;

}
