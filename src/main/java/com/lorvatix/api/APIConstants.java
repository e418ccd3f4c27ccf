/*
 * Holds the fixed values the request layer reads: endpoint URLs, Basic authentication credentials,
 * error texts and their code, numeric task identifiers, and the statuses whose response bodies are
 * read.
 */
package com.lorvatix.api;

public class APIConstants {
    public static final String ServerAddress = "http://api.portal.example/dbpm/";
    /**
     * Endpoints end in "?token=" so that a caller appends the token directly. ServerUrl later
     * swaps only the scheme and host, keeping this path and query.
     */
    public static final String GetToken = "http://api.portal.example/dbpm/getToken?token=";
    public static final String GETDBPDealerDATA = "http://api.portal.example/dbpm/getDailyMIS?token=";
    public static final String GetDBPDealerlist = "http://api.portal.example/dbpm/getDealerList?token=";
    public static final String SETDBPDealerDATA = "http://api.portal.example/dbpm/saveDailyMIS?token=";
    public static final String GetBillingDashboard = "http://api.portal.example/dbpm/getbillingdata?token=";
    public static final String GetDailyDashboard = "http://api.portal.example/dbpm/getdailydata?token=";
    public static final String GetCollectionDashboard = "http://api.portal.example/dbpm/getcollectiondata?token=";
    public static final String GetDeliveryDashboard = "http://api.portal.example/dbpm/getdeliverydata?token=";
    public static final String GetAMlist = "http://api.portal.example/dbpm/getamdbpdata?token=";
    public static final String GetTMlist = "http://api.portal.example/dbpm/gettmamdata?token=";
    public static final String GetDBMlist = "http://api.portal.example/dbpm/getdbmdbpdata?token=";
    public static final String GetNexDayPlanDashboard = "http://api.portal.example/dbpm/getNexDayPlanDashboard?token=";

    /**
     * Joined as user:pass and Base64-encoded by GetBase64Auth for the GET and POST Authorization
     * header.
     */
    public static final String BasicAuthUser = "";
    public static final String BasicAuthPass = "";
    /**
     * User texts for a response with no content stream and for a caught exception. Both travel
     * with NullInputStreamCode.
     */
    public static final String NullInputStream = "Error getting response. Try Again";
    public static final String AppInternalError = "Internal App Error. Try Again";
    public static final int NullInputStreamCode = 1000;

    public static final boolean DisplaySystemErrorMsg = true;

    /**
     * Task identifiers are distinct consecutive values from 100 to 113.
     */
    public static final int TASK_GET_TOKEN = 100;
    public static final int TASK_GET_DEALERLIST = 101;
    public static final int TASK_SET_DEALERDATA = 102;
    public static final int TASK_GET_DEALERDATA = 103;
    public static final int TASK_GET_BillingDATA = 104;
    public static final int TASK_GET_CollectionDATA = 105;
    public static final int TASK_GET_DeliveryDATA = 106;
    public static final int TASK_GET_DailyDATA = 107;
    public static final int TASK_GET_NextDayDATA = 108;
    public static final int TASK_GET_UserDATA = 109;
    public static final int TASK_GET_TMLIST = 110;
    public static final int TASK_GET_AMLIST = 111;
    public static final int TASK_GET_DealerAMDATA = 112;
    public static final int TASK_GET_DBM_LIST = 113;

    /**
     * A status listed here makes getValidStatusCodes return null, so the body is read instead of
     * the status getting its own error message.
     */
    public static final int[] StatusCodesByTush = {200, 500, 401};
}
