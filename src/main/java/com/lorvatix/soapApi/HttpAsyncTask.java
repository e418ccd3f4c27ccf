package com.lorvatix.soapApi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvatix.api.APICommonMethods;
import com.lorvatix.utils.staticUtilsMethods;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * SOAP 1.1 call to the .asmx service. Like HttpAsyncTask_JSON, the constructor starts the request,
 * and the listener's APIResult(result, taskId) runs on the UI thread.
 *
 * Request: POST to APICommonMethods.ServerUrl(SoapAPIConstants.BASE_URL), headers
 * "Content-Type: text/xml; charset=utf-8" and "SOAPAction: <soapAction>" (unquoted), body:
 * <pre>
 * &lt;?xml version="1.0" encoding="utf-8"?&gt;
 * &lt;soap:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
 *     xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap="http://schemas.xmlsoap.org/soap/envelope/"&gt;
 *  &lt;soap:Body&gt;&lt;getDSEIncentive xmlns="http://tempuri.org/"&gt;
 *   &lt;UserName&gt;YOUR_USERNAME&lt;/UserName&gt;&lt;p_usr_cd&gt;12&lt;/p_usr_cd&gt;...      one element per map entry, any order
 *   &lt;subenq&gt;&lt;clssubenq&gt;&lt;model_interested&gt;3&lt;/model_interested&gt;...&lt;/clssubenq&gt;&lt;/subenq&gt;  a SoapObject value
 *   &lt;data&gt;&lt;/data&gt;                                                           an empty SoapObject value
 *   &lt;p_x xsi:nil="true"/&gt;                                                     a null value
 *  &lt;/getDSEIncentive&gt;&lt;/soap:Body&gt;&lt;/soap:Envelope&gt;
 * </pre>
 * The operation element (in NAMESPACE) is methodName, or the last path segment of soapAction when
 * methodName is blank (getEnquiryListMOB is sent with " "). Values are their toString() text.
 *
 * Reply: HTTP 200 and a SOAP envelope. Elements are matched by local name; prefixes, namespaces
 * and attributes are ignored.
 * <pre>
 * &lt;soap:Envelope ...&gt;&lt;soap:Body&gt;
 *  &lt;XResponse&gt;                            first element in Body
 *   &lt;XResult&gt;                             first element in XResponse: the SoapObject the listener gets
 *    &lt;Table&gt;                              result.getProperty(0): the table (any name)
 *     &lt;Row&gt;&lt;col&gt;v&lt;/col&gt;...&lt;/Row&gt;        table.getProperty(i): one element per row (any name)
 *     &lt;Row&gt;&lt;col&gt;v&lt;/col&gt;...&lt;/Row&gt;        row columns are leaf elements, read by name
 *    &lt;/Table&gt;
 *   &lt;/XResult&gt;
 *  &lt;/XResponse&gt;
 * &lt;/soap:Body&gt;&lt;/soap:Envelope&gt;
 * </pre>
 * Parsing rules: an element with child elements becomes a SoapObject whose properties are its
 * children in document order (names may repeat); a leaf element with text becomes that String
 * (not trimmed); an empty element (no children, at most whitespace) becomes an empty SoapObject,
 * which SoapAPICommonMethods.parseString reads as "". So an empty table is &lt;Table/&gt; and an
 * empty column &lt;col/&gt;. Text beside child elements is ignored.
 * When XResult holds text only (a plain string result such as getHTMLData's HTML), the listener
 * gets XResponse instead, so that result.getProperty("XResult") is the string.
 * No connection, an HTTP status other than 200 (a SOAP Fault comes with 500), a soap:Fault body
 * or unreadable XML give null.
 */
public class HttpAsyncTask {
	Context curContext;
	IHttpAsyncTask iHttpAsyncTask;
	String methodName, soapAction, diaMsg;
	boolean showProcessDia;
	HashMap<Object, Object> request;
	int task_id;

	public HttpAsyncTask(Context context, IHttpAsyncTask iHttpAsyncTask, String methodName, String soapAction,
			boolean showProcessDialog, String diaMsg, HashMap<Object, Object> request, int task_id) {
		this.curContext = context;
		this.iHttpAsyncTask = iHttpAsyncTask;
		this.methodName = methodName;
		this.soapAction = soapAction;
		this.showProcessDia = showProcessDialog;
		this.diaMsg = diaMsg;
		this.request = request;
		this.task_id = task_id;
		if (diaMsg == null || diaMsg.equalsIgnoreCase("")) {
			this.diaMsg = "Loading...\nPlease wait";
		}

		// As in HttpAsyncTask_JSON, no network only shows a toast and the listener is not called.
		if (staticUtilsMethods.IsNetworkConnected(curContext)) {
			new SoapCallTask().execute();
		} else {
			Toast.makeText(curContext, "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	/** Operation name: methodName, or the last path segment of soapAction when it is blank. */
	static String OperationName(String methodName, String soapAction) {
		if (methodName != null && methodName.trim().length() > 0)
			return methodName.trim();
		return soapAction.substring(soapAction.lastIndexOf('/') + 1);
	}

	static String BuildEnvelope(String operation, HashMap<Object, Object> request) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		sb.append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		sb.append("<soap:Body>");
		sb.append('<').append(operation).append(" xmlns=\"").append(TextUtils.htmlEncode(SoapAPIConstants.NAMESPACE)).append("\">");
		if (request != null) {
			for (Map.Entry<Object, Object> entry : request.entrySet())
				AppendElement(sb, String.valueOf(entry.getKey()), entry.getValue());
		}
		sb.append("</").append(operation).append('>');
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString();
	}

	private static void AppendElement(StringBuilder sb, String name, Object value) {
		if (value == null) {
			sb.append('<').append(name).append(" xsi:nil=\"true\"/>");
			return;
		}
		sb.append('<').append(name).append('>');
		if (value instanceof SoapObject) {
			SoapObject obj = (SoapObject) value;
			for (int i = 0; i < obj.getPropertyCount(); i++)
				AppendElement(sb, obj.getPropertyName(i), obj.getProperty(i));
		} else {
			sb.append(TextUtils.htmlEncode(value.toString()));
		}
		sb.append("</").append(name).append('>');
	}

	/** Reads a reply envelope into the object handed to the listener (see the class comment). */
	static Object ParseResponse(InputStream in) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		parser.nextTag();
		Object envelope = ReadElement(parser);
		if (!(envelope instanceof SoapObject) || !((SoapObject) envelope).hasProperty("Body"))
			return null;
		Object body = ((SoapObject) envelope).getProperty("Body");
		if (!(body instanceof SoapObject) || ((SoapObject) body).getPropertyCount() == 0)
			return null;
		SoapObject soapBody = (SoapObject) body;
		if (soapBody.getPropertyName(0).equals("Fault") || !(soapBody.getProperty(0) instanceof SoapObject))
			return null;
		SoapObject response = (SoapObject) soapBody.getProperty(0);
		if (response.getPropertyCount() > 0 && response.getProperty(0) instanceof SoapObject)
			return response.getProperty(0);
		return response;
	}

	/** Reads the element at the current START_TAG up to its END_TAG. */
	private static Object ReadElement(XmlPullParser parser) throws Exception {
		SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		boolean hasChildren = false;
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				obj.addProperty(name, ReadElement(parser));
				hasChildren = true;
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				break;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of reply");
			}
		}
		if (hasChildren || text.toString().trim().length() == 0)
			return obj;
		return text.toString();
	}

	/** Posts the envelope and parses the reply; null on any failure. */
	static Object Call(String methodName, String soapAction, HashMap<Object, Object> request) {
		HttpURLConnection con = null;
		try {
			String operation = OperationName(methodName, soapAction);
			byte[] body = BuildEnvelope(operation, request).getBytes("UTF-8");
			con = (HttpURLConnection) new URL(APICommonMethods.ServerUrl(SoapAPIConstants.BASE_URL)).openConnection();
			con.setConnectTimeout(30000);
			con.setReadTimeout(60000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			con.setRequestProperty("SOAPAction", soapAction);
			con.setFixedLengthStreamingMode(body.length);
			staticUtilsMethods.SysOutPrint("SOAP " + soapAction + " -- " + request);
			OutputStream out = con.getOutputStream();
			out.write(body);
			out.close();
			int status = con.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				staticUtilsMethods.LogIt("HttpAsyncTask-Call() " + soapAction + " HTTP " + status);
				return null;
			}
			InputStream in = con.getInputStream();
			try {
				return ParseResponse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			staticUtilsMethods.LogIt("HttpAsyncTask-Call() " + soapAction + " " + staticUtilsMethods.getStackTrace(e));
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	private class SoapCallTask extends AsyncTask<Void, Void, Object> {
		ProgressDialog pd;

		protected void onPreExecute() {
			if (showProcessDia) {
				try {
					pd = new ProgressDialog(curContext);
					pd.setMessage(diaMsg);
					pd.setCanceledOnTouchOutside(false);
					pd.show();
				} catch (Exception e) {
					staticUtilsMethods.LogIt("HttpAsyncTask-onPreExecute() " + staticUtilsMethods.getStackTrace(e));
				}
			}
		}

		protected Object doInBackground(Void... params) {
			return Call(methodName, soapAction, request);
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}
			} catch (Exception e) {
				staticUtilsMethods.LogIt("HttpAsyncTask-onPostExecute() " + staticUtilsMethods.getStackTrace(e));
			}
			// A listener exception is logged and not passed on, as in HttpAsyncTask_JSON.
			try {
				iHttpAsyncTask.APIResult(result, task_id);
			} catch (Exception e) {
				staticUtilsMethods.LogIt("HttpAsyncTask-APIResult() " + staticUtilsMethods.getStackTrace(e));
			}
		}
	}
}
