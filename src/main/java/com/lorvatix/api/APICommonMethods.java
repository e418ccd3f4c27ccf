/*
 * Sends HTTP requests over one shared Apache HttpClient and hands every outcome back as a String:
 * either the server's response body or a one-element JSON error array. GET, POST and FileUploader
 * each rewrite their target through ServerUrl, execute the request, then ask getValidStatusCodes
 * whether the status allows reading the body. A null answer leads to convertInputStreamToString,
 * and any other answer is returned as it is. Exceptions on that path are caught and turned into an
 * error array with NullInputStreamCode through ErrorsCustom. IsNetworkConnected is a separate
 * check that callers can make before sending.
 */
package com.lorvatix.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvatix.utils.staticUtilsMethods;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class APICommonMethods {

    /**
     * Local aliases of APIConstants values. StatusCodesByTush refers to the same array object, so
     * a change to that array's elements is seen here as well.
     */
    private static final int[] StatusCodesByTush = APIConstants.StatusCodesByTush;
    private static final String NullInputStream = APIConstants.NullInputStream;
    private static final String AppInternalError = APIConstants.AppInternalError;
    private static final int NullInputStreamCode = APIConstants.NullInputStreamCode;

    /**
     * Created by the first of GET, POST or FileUploader to run and reused by all three afterwards,
     * so any state the client keeps carries over from one request to the next.
     */
    private static HttpClient httpclient = null;

    /**
     * Builds the Basic Authorization value from BasicAuthUser and BasicAuthPass joined by a colon.
     * NO_WRAP keeps the Base64 text on one line, because the default flags would insert line
     * breaks, and a line break is not allowed inside a header value. getBytes uses the platform
     * charset.
     */
    private static String GetBase64Auth() {
        return "Basic " + Base64.encodeToString((APIConstants.BasicAuthUser + ":" + APIConstants.BasicAuthPass).getBytes(), Base64.NO_WRAP);
    }

    /**
     * With the system property ems.server set (for example http://127.0.0.1:8080), a request goes
     * to that server with the given URL's path and query; unset, the given URL stands.
     */
    public static String ServerUrl(String url) {
        String server = System.getProperty("ems.server");
        if (server == null || server.isEmpty())
            return url;
        return url.replaceFirst("^[A-Za-z]+://[^/]+", server);
    }

    /**
     * Reports whether a default network exists and is connected. It does not test whether the
     * server itself can be reached.
     */
    public static boolean IsNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Reads the whole body line by line and joins the lines with no separator, so line breaks are
     * dropped. For example, a body made of the lines "[{" and "}]" comes back as "[{}]". Bytes are
     * decoded with the platform default charset. On an IOException the partial text is thrown away
     * and an error array with NullInputStreamCode and AppInternalError is returned instead.
     */
    private static String convertInputStreamToString(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        try {
            while ((line = bufferedReader.readLine()) != null)
                result += line;
            staticUtilsMethods.SysOutPrint("result : " + result);
        } catch (IOException e) {
            result = ErrorsCustom(NullInputStreamCode, e.getMessage(), AppInternalError);
        } finally {
            try {
                // The stream is closed whether or not reading failed. An IOException from close is
                // ignored because the result has already been settled.
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    /**
     * Sends a GET with the Basic Authorization header to the rewritten URL. Exceptions raised
     * inside the try are not passed on. A network failure, an unknown host, or a response without
     * an entity (where getContent then throws a NullPointerException) all end in the catch and
     * yield an error array with NullInputStreamCode.
     */
    public static String GET(String url) {
        String result = "";
        try {
            if (httpclient == null)
                httpclient = new DefaultHttpClient();
            HttpGet getRequest = new HttpGet(ServerUrl(url));
            getRequest.addHeader("Authorization", GetBase64Auth());
            getRequest.addHeader("Content-Type", "application/json; charset=utf-8");
            HttpResponse httpResponse = httpclient.execute(getRequest);
            int tempStatusCode = httpResponse.getStatusLine().getStatusCode();
            // A null result means the status is listed in StatusCodesByTush and the body should be
            // read. Any other status returns its error array and leaves the body unread.
            result = getValidStatusCodes(tempStatusCode);
            if (result == null) {
                // If getContent returns null instead of throwing, the else branch reports it with
                // the user text NullInputStream.
                InputStream inputStream = httpResponse.getEntity().getContent();
                if (inputStream != null)
                    result = convertInputStreamToString(inputStream);
                else
                    result = ErrorsCustom(NullInputStreamCode, "Response is Null", NullInputStream);
            }
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null" for the log call.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            String ErrorCode = ErrorsCustom(NullInputStreamCode, e.getMessage(), AppInternalError);
            result = ErrorCode;
        }
        return result;
    }

    /**
     * Expects inputMap to hold the target under "url" and a HashMap of request fields under
     * "param", and sends those fields as a JSON object body. A missing "url" key throws a
     * NullPointerException, and a "param" value of another type throws a ClassCastException. The
     * catch returns either one as an error array with NullInputStreamCode.
     */
    public static String POST(HashMap<Object, Object> inputMap) {
        String result = "";
        try {
            if (httpclient == null)
                httpclient = new DefaultHttpClient();
            String url = inputMap.get("url").toString();
            HashMap<Object, Object> params = (HashMap<Object, Object>) inputMap.get("param");
            HttpPost httpPost = new HttpPost(ServerUrl(url));
            String Json;
            httpPost.addHeader("Authorization", GetBase64Auth());
            httpPost.addHeader("Content-Type", "application/json; charset=utf-8");
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            Json = gson.toJson(params);
            Log.i("passedJSON", Json);
            // The body is encoded as UTF-8 to match the charset named in the Content-Type header
            // added above.
            StringEntity se = new StringEntity(Json, "utf-8");
            httpPost.setEntity(se);
            HttpResponse httpResponse = httpclient.execute(httpPost);
            int tempStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Same status gate as in GET: the body is read only when this result is null.
            result = getValidStatusCodes(tempStatusCode);
            if (result == null) {
                InputStream inputStream1 = httpResponse.getEntity().getContent();
                if (inputStream1 != null)
                    result = convertInputStreamToString(inputStream1);
                else
                    result = ErrorsCustom(NullInputStreamCode, "Response is Null", NullInputStream);
            }
        } catch (Exception e) {
            staticUtilsMethods.SysOutPrint("InputStream " + e.getLocalizedMessage());
            String ErrorCode = ErrorsCustom(NullInputStreamCode, e.getMessage(), AppInternalError);
            result = ErrorCode;
        }
        return result;
    }

    /**
     * Packs an error into the shape that every failure path returns: a JSON array holding one
     * object with ErrorCode, SystemErrorMessage and DisplayErrorMessage. For example,
     * ErrorsCustom(404, "x", "Not Found.") yields
     * [{"ErrorCode":404,"SystemErrorMessage":"x","DisplayErrorMessage":"Not Found."}], though the
     * key order can differ because a HashMap keeps none. Server statuses are three-digit codes,
     * while local failures use NullInputStreamCode, so callers can tell the two kinds apart.
     */
    public static String ErrorsCustom(int ErrorCode, String messageSys, String messageUser) {
        HashMap<Object, Object> inputMap = new HashMap<Object, Object>();
        inputMap.put("ErrorCode", ErrorCode);
        inputMap.put("SystemErrorMessage", messageSys);
        inputMap.put("DisplayErrorMessage", messageUser);
        return ConvertToJsonArray(inputMap);
    }

    /**
     * Wraps Gson's form of the map in square brackets, which turns the single object into a
     * one-element array so that errors share the array shape callers parse. Map keys come out as
     * JSON strings under Gson's default rules.
     */
    public static String ConvertToJsonArray(HashMap<Object, Object> inputMap) {
        Gson gson = new Gson();
        gson.toJson(inputMap);
        return "[" + gson.toJson(inputMap) + "]";
    }

    /**
     * Uploads one file as a multipart POST. The file named by "filepath" goes in a part called
     * "filename", and each entry of the optional "param" map becomes a text part. Unlike GET and
     * POST, it sets no Authorization header. A missing "url" or "filepath" key, or a null value
     * inside "param", throws a NullPointerException that the catch turns into an error array. The
     * response passes through the same status gate as in POST.
     */
    public static String FileUploader(HashMap<Object, Object> inputMap) {
        String result = "";
        try {
            if (httpclient == null)
                httpclient = new DefaultHttpClient();
            String url = inputMap.get("url").toString();
            String filepath = inputMap.get("filepath").toString();
            HashMap<Object, Object> params = (HashMap<Object, Object>) inputMap.get("param");
            HttpPost httpPost = new HttpPost(ServerUrl(url));
            // The listener ignores every progress callback, so no upload progress is reported
            // anywhere.
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
                @Override
                public void transferred(long num) {
                }
            });
            entity.addPart("filename", new FileBody(new File(filepath)));
            if (params != null)
                for (Map.Entry<Object, Object> entry : params.entrySet()) {
                    // Keys of any type become part names through String.valueOf, and each value is
                    // sent as its toString text.
                    entity.addPart(String.valueOf(entry.getKey()), new StringBody(entry.getValue().toString()));
                }
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpclient.execute(httpPost);
            int tempStatusCode = httpResponse.getStatusLine().getStatusCode();
            // As in GET, a null result means the status is listed and the body is read. Otherwise
            // the error array is returned directly.
            result = getValidStatusCodes(tempStatusCode);
            if (result == null) {
                InputStream inputStream1 = httpResponse.getEntity().getContent();
                if (inputStream1 != null)
                    result = convertInputStreamToString(inputStream1);
                else
                    result = ErrorsCustom(NullInputStreamCode, "Response is Null", NullInputStream);
            }
        } catch (Exception e) {
            staticUtilsMethods.SysOutPrint("InputStream " + e.getLocalizedMessage());
            String ErrorCode = ErrorsCustom(NullInputStreamCode, e.getMessage(), AppInternalError);
            result = ErrorCode;
        }
        return result;
    }

    // Returns null for status codes whose body should be read, otherwise an error JSON array.
    public static String getValidStatusCodes(int statusCode) {
        // Scans StatusCodesByTush linearly. With its entries 200, 500 and 401, a 500 or 401 reply
        // returns null just as a 200 does, so its body reaches the caller in place of an error
        // array.
        boolean statusOk = false;
        for (int i = 0; i < StatusCodesByTush.length; i++) {
            if (statusCode == StatusCodesByTush[i]) {
                statusOk = true;
                break;
            }
        }
        if (statusOk)
            return null;
        // Any other status gets a technical text and a short display text. For example, 404 gives
        // ErrorCode 404 with "Not Found. Try again later.". A code present in StatusCodesByTush
        // has already returned above, so its case here applies only once the code is removed from
        // that array.
        switch (statusCode) {
            // Case order carries no meaning. The switch matches the exact value, so the mixed
            // order of 2xx, 4xx and 5xx codes does not change the result.
            case 226:
                return ErrorsCustom(statusCode, "The server has fulfilled a GET request for the resource, and the response is a representation of the result of one or more instance-manipulations applied to the current instance.", "IM Used.");
            case 426:
                return ErrorsCustom(statusCode, "The client should switch to a different protocol such as TLS/1.0. ", "Upgrade Required. Try again later.");
            case 431:
                return ErrorsCustom(statusCode, "The server is unwilling to process the request because either an individual header field, or all the header fields collectively, are too large.", "Request Header Fields Too Large. Try again later.");
            case 440:
                return ErrorsCustom(statusCode, "A Microsoft extension. Indicates that your session has expired.", "Login Timeout (Microsoft). Try again later.");
            case 444:
                return ErrorsCustom(statusCode, "Used in Nginx logs to indicate that the server has returned no information to the client and closed the connection (useful as a deterrent for malware).", "No Response (Nginx). Try again later.");
            case 400:
                return ErrorsCustom(statusCode, "The request cannot be fulfilled due to bad syntax.", "Bad Request. Try again later.");
            case 401:
                return ErrorsCustom(statusCode, "The response must include a WWW-Authenticate header field containing a challenge applicable to the requested resource.", "Unauthorized. Try again later.");
            case 428:
                return ErrorsCustom(statusCode, "The origin server requires the request to be conditional. Intended to prevent the 'lost update' problem, where a client GETs a resource's state, modifies it, and PUTs it back to the server, when meanwhile a third party has modified the state on the server, leading to a conflict.", "Precondition Required. Try again later.");
            case 429:
                return ErrorsCustom(statusCode, "The user has sent too many requests in a given amount of time. Intended for use with rate limiting schemes.", "Too Many Requests. Try again later.");
            case 598:
                return ErrorsCustom(statusCode, "This status code is not specified in any RFCs, but is used by Microsoft HTTP proxies to signal a network read timeout behind the proxy to a client in front of the proxy.", "Network read timeout error. Try again later.");
            case 599:
                return ErrorsCustom(statusCode, "This status code is not specified in any RFCs, but is used by Microsoft HTTP proxies to signal a network connect timeout behind the proxy to a client in front of the proxy.", "Network connect timeout error. Try again later.");
            case 200:
                return ErrorsCustom(statusCode, "Standard response for successful HTTP requests. The actual response will depend on the request method used. In a GET request, the response will contain an entity corresponding to the requested resource. In a POST request the response will contain an entity describing or containing the result of the action.", "OK.");
            case 201:
                return ErrorsCustom(statusCode, "The request has been fulfilled and resulted in a new resource being created.", "Created.");
            case 202:
                return ErrorsCustom(statusCode, "The request has been accepted for processing, but the processing has not been completed. The request might or might not eventually be acted upon, as it might be disallowed when processing actually takes place.", "Accepted.");
            case 203:
                return ErrorsCustom(statusCode, "The server successfully processed the request, but is returning information that may be from another source.", "Non-Authoritative Information.");
            case 204:
                return ErrorsCustom(statusCode, "The server successfully processed the request, but is not returning any content. Usually used as a response to a successful delete request.", "No Content.");
            case 205:
                return ErrorsCustom(statusCode, "The server successfully processed the request, but is not returning any content. Unlike a 204 response, this response requires that the requester reset the document view.", "Reset Content.");
            case 206:
                return ErrorsCustom(statusCode, "The server is delivering only part of the resource due to a range header sent by the client. The range header is used by tools like wget to enable resuming of interrupted downloads, or split a download into multiple simultaneous streams.", "Partial Content.");
            case 207:
                return ErrorsCustom(statusCode, "The message body that follows is an XML message and can contain a number of separate response codes, depending on how many sub-requests were made.", "Multi-Status.");
            case 208:
                return ErrorsCustom(statusCode, "The members of a DAV binding have already been enumerated in a previous reply to this request, and are not being included again.", "Already Reported");
            case 403:
                return ErrorsCustom(statusCode, "The request was a valid request, but the server is refusing to respond to it. Unlike a 401 Unauthorized response, authenticating will make no difference.", "Forbidden. Try again later.");
            case 404:
                return ErrorsCustom(statusCode, "The requested resource could not be found but may be available again in the future. Subsequent requests by the client are permissible.", "Not Found. Try again later.");
            case 405:
                return ErrorsCustom(statusCode, "A request was made of a resource using a request method not supported by that resource.", "Method Not Allowed. Try again later.");
            case 406:
                return ErrorsCustom(statusCode, "The requested resource is only capable of generating content not acceptable according to the Accept headers sent in the request.", "Not Acceptable. Try again later.");
            case 407:
                return ErrorsCustom(statusCode, "The client must first authenticate itself with the proxy.", "Proxy Authentication Required. Try again later.");
            case 408:
                return ErrorsCustom(statusCode, "The server timed out waiting for the request. According to HTTP specifications:The client did not produce a request within the time that the server was prepared to wait. The client MAY repeat the request without modifications at any later time.", "Request Timeout. Try again later.");
            case 409:
                return ErrorsCustom(statusCode, "Indicates that the request could not be processed because of conflict in the request, such as an edit conflict in the case of multiple updates.", "Conflict. Try again later.");
            case 410:
                return ErrorsCustom(statusCode, "Indicates that the resource requested is no longer available and will not be available again. This should be used when a resource has been intentionally removed and the resource should be purged.", "Gone. Try again later.");
            case 411:
                return ErrorsCustom(statusCode, "The request did not specify the length of its content, which is required by the requested resource.", "Length Required. Try again later.");
            case 412:
                return ErrorsCustom(statusCode, "The server does not meet one of the preconditions that the requester put on the request.", "Precondition Failed. Try again later.");
            case 413:
                return ErrorsCustom(statusCode, "The request is larger than the server is willing or able to process.", "Request Entity Too Large. Try again later.");
            case 414:
                return ErrorsCustom(statusCode, "The URI provided was too long for the server to process. Often the result of too much data being encoded as a query-string of a GET request, in which case it should be converted to a POST request.", "Request-URI Too Long. Try again later.");
            case 415:
                return ErrorsCustom(statusCode, "The request entity has a media type which the server or resource does not support. For example, the client uploads an image as image/svg+xml, but the server requires that images use a different format.", "Unsupported Media Type. Try again later.");
            case 416:
                return ErrorsCustom(statusCode, "The client has asked for a portion of the file, but the server cannot supply that portion. For example, if the client asked for a part of the file that lies beyond the end of the file.", "Requested Range Not Satisfiable. Try again later.");
            case 417:
                return ErrorsCustom(statusCode, "The server cannot meet the requirements of the Expect request-header field.", "Expectation Failed. Try again later.");
            case 418:
                return ErrorsCustom(statusCode, "This code was defined in 1998 as one of the traditional IETF April Fools' jokes, in RFC 2324, Hyper Text Coffee Pot Control Protocol, and is not expected to be implemented by actual HTTP servers.", "Error. Try again later.");
            case 419:
                return ErrorsCustom(statusCode, "Not a part of the HTTP standard, 419 Authentication Timeout denotes that previously valid authentication has expired. It is used as an alternative to 401 Unauthorized in order to differentiate from otherwise authenticated clients being denied access to specific server resources.", "Authentication Timeout. Try again later.");
            case 420:
                return ErrorsCustom(statusCode, "Not part of the HTTP standard, but defined by Spring in the HttpStatus class to be used when a method failed. This status code is deprecated by Spring.", "Method Failure (Spring Framework). Try again later.");
            case 422:
                return ErrorsCustom(statusCode, "The request was well-formed but was unable to be followed due to semantic errors.", "Unprocessable Entity. Try again later.");
            case 423:
                return ErrorsCustom(statusCode, "The resource that is being accessed is locked.", "Locked. Try again later.");
            case 424:
                return ErrorsCustom(statusCode, "The request failed due to failure of a previous request.", "Failed Dependency. Try again later.");
            case 449:
                return ErrorsCustom(statusCode, "A Microsoft extension. The request should be retried after performing the appropriate action.", "Retry With (Microsoft). Try again later.");
            case 450:
                return ErrorsCustom(statusCode, "A Microsoft extension. This error is given when Windows Parental Controls are turned on and are blocking access to the given webpage.", "Blocked by Windows Parental Controls (Microsoft). Try again later.");
            case 451:
                return ErrorsCustom(statusCode, "Defined in the internet draft: A New HTTP Status Code for Legally-restricted Resources. Intended to be used when resource access is denied for legal reasons, e.g. censorship or government-mandated blocked access.", "Unavailable For Legal Reasons (Internet draft). Try again later.");
            case 494:
                return ErrorsCustom(statusCode, "Nginx internal code similar to 431 but it was introduced earlier in version 0.9.4.", "Request Header Too Large. Try again later.");
            case 495:
                return ErrorsCustom(statusCode, "Nginx internal code used when SSL client certificate error occurred to distinguish it from 4XX in a log and an error page redirection.", "Cert Error (Nginx). Try again later.");
            case 496:
                return ErrorsCustom(statusCode, "Nginx internal code used when client didn't provide certificate to distinguish it from 4XX in a log and an error page redirection.", "No Cert (Nginx). Try again later.");
            case 497:
                return ErrorsCustom(statusCode, "Nginx internal code used for the plain HTTP requests that are sent to HTTPS port to distinguish it from 4XX in a log and an error page redirection.", "HTTP to HTTPS (Nginx). Try again later.");
            case 498:
                return ErrorsCustom(statusCode, "Returned by ArcGIS for Server. A code of 498 indicates an expired or otherwise invalid token.", "Token expired/invalid (Esri). Try again later.");
            case 499:
                return ErrorsCustom(statusCode, "Used in Nginx logs to indicate when the connection has been closed by client while the server is still processing its request, making server unable to send a status code back.", "Client Closed Request (Nginx). Try again later.");
            case 501:
                return ErrorsCustom(statusCode, "The server either does not recognize the request method, or it lacks the ability to fulfill the request.", "Not Implemented. Try again later.");
            case 502:
                return ErrorsCustom(statusCode, "The server was acting as a gateway or proxy and received an invalid response from the upstream server.", "Bad Gateway. Try again later.");
            case 503:
                return ErrorsCustom(statusCode, "The server is currently unavailable (because it is overloaded or down for maintenance). Generally, this is a temporary state.", "Service Unavailable. Try again later.");
            case 504:
                return ErrorsCustom(statusCode, "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.", "Gateway Timeout. Try again later.");
            case 505:
                return ErrorsCustom(statusCode, "The server does not support the HTTP protocol version used in the request.", "HTTP Version Not Supported. Try again later.");
            case 506:
                return ErrorsCustom(statusCode, "Transparent content negotiation for the request results in a circular reference.", "Variant Also Negotiates. Try again later.");
            case 507:
                return ErrorsCustom(statusCode, "The server is unable to store the representation needed to complete the request.", "Insufficient Storage. Try again later.");
            case 508:
                return ErrorsCustom(statusCode, "The server detected an infinite loop while processing the request.", "Loop Detected. Try again later.");
            case 509:
                return ErrorsCustom(statusCode, "This status code is not specified in any RFCs. Its use is unknown.", "Bandwidth Limit Exceeded. Try again later.");
            case 510:
                return ErrorsCustom(statusCode, "Further extensions to the request are required for the server to fulfill it.", "Not Extended. Try again later.");
            case 511:
                return ErrorsCustom(statusCode, "The client needs to authenticate to gain network access. Intended for use by intercepting proxies used to control access to the network.", "Network Authentication Required. Try again later.");
            // Every status without its own case ends here with the generic texts. This includes
            // redirects such as 301 or 302, informational 1xx codes, and 500 if it were removed
            // from StatusCodesByTush.
            default:
                return ErrorsCustom(statusCode, "UNKNOWN ERROR", "Unknown Error. Try again later.");
        }
    }
}
