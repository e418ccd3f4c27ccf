/*
 * Plain holder for three password strings, each null until set.
 */
package com.lorvatix.entities;

public class NewPasswordEntity {
	public String currentpass;
	public String newpass;
	public String confirmpass;
}
