/*
 * Extends ErrorClass and adds one String field, New_Token.
 */
package com.lorvatix.apientities;

import com.lorvatix.api.ErrorClass;

public class getTokenData extends ErrorClass {
	public String New_Token;
}
