package com.lorvatix.soapApi;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * Builds the common part of every SOAP request and reads typed values out of reply rows.
 */
public class SoapAPICommonMethods {

	/**
	 * New request map holding the login values every call sends (elements UserName, UserPassword
	 * and ServerName). Callers add their own parameters and pass it to HttpAsyncTask.
	 */
	public static HashMap<Object, Object> GetPreInitRequest() {
		HashMap<Object, Object> request = new HashMap<Object, Object>();
		request.put("UserName", SoapAPIConstants.USER_NAME);
		request.put("UserPassword", SoapAPIConstants.USER_PSW);
		request.put("ServerName", SoapAPIConstants.SERVER_NAME);
		return request;
	}

	/**
	 * Property name of row as text. A missing property, an empty element and ksoap's "anyType{}"
	 * all give "".
	 */
	public static String parseString(SoapObject row, String name) {
		if (row == null || !row.hasProperty(name))
			return "";
		Object value = row.getProperty(name);
		if (value == null)
			return "";
		if (value instanceof SoapObject && ((SoapObject) value).getPropertyCount() == 0)
			return "";
		String text = value.toString();
		if (text.equals("anyType{}"))
			return "";
		return text;
	}

	/**
	 * Property name of row as int: missing or empty gives 0, a value that is not a whole number
	 * throws NumberFormatException (the parsers then drop the row).
	 */
	public static int parseInt(SoapObject row, String name) {
		String text = parseString(row, name).trim();
		if (text.length() == 0)
			return 0;
		return Integer.parseInt(text);
	}

	/**
	 * Property name of row as float: missing or empty gives 0, a value that is not a number throws
	 * NumberFormatException.
	 */
	public static float parseFloat(SoapObject row, String name) {
		String text = parseString(row, name).trim();
		if (text.length() == 0)
			return 0f;
		return Float.parseFloat(text);
	}
}
