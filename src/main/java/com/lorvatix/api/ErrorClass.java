/*
 * Holds an error code, which defaults to 200, together with display and system messages.
 */
package com.lorvatix.api;

public class ErrorClass {
	public int ErrorCode;
	public String DisplayErrorMessage;
	public String SystemErrorMessage;
	
	public ErrorClass() {
		ErrorCode=200;
	}
}
