/*
 * Two public String fields, user_id and password, with no behavior.
 */
package com.lorvatix.apientities;

public class LoginUserRequestEntity {
	
	public String user_id;
	public String password;
}
