/*
 * Holds the request URLs and numeric task ids for the app's HTTP calls. Most URL constants are
 * built by appending an endpoint name and a token query parameter to ServerAddress, so changing
 * the base address changes all of them at once. A caller passes one of these URLs and a task id to
 * HttpAsyncTask_JSON. The same id comes back in the IHttpAsyncTask_JSON callbacks, so the listener
 * can tell which request a result answers. Nothing here ties a URL to its id; the calling code
 * keeps that pairing.
 */
package com.lorvatix.api;

/**
 * Used only through its static fields; it declares no instance state or methods.
 */
public class APIConstants_EMS {
    /**
     * Ends with a slash, so each endpoint name is concatenated directly with no separator added;
     * for example, ServerAddress plus "getDistricts?token=..." gives the base path followed by
     * getDistricts and its query.
     */
    public static final String ServerAddress = "https://api.service.example/EMSAPI/";
    
    /**
     * One declaration statement defines every String constant down to InterNet_MSG. Each endpoint
     * URL already carries its token as the first query parameter, so any further parameter a
     * caller appends must start with '&', not '?'. LidershipDashboard is not built from
     * ServerAddress and ends in "uhash=", so the caller appends the hash value directly.
     * InterNet_MSG is a user-facing message, not a URL.
     */
    public static final String GET_DASH_MAIN_DATA=ServerAddress+"getDashboardMain?token=YOUR_API_TOKEN",
            GET_DASH_leaderFirst_DATA=ServerAddress+"firstRow?token=YOUR_API_TOKEN",
            GET_DASH_leaderDse_DATA=ServerAddress+"secondRow_addsc?token=YOUR_API_TOKEN",
            GET_DASH_LeaderExtra_DATA=ServerAddress+"secondRow_s1?token=YOUR_API_TOKEN",
            GET_DASH_LeaderExtra_DATA2=ServerAddress+"secondRow_s2?token=YOUR_API_TOKEN",
            GET_DASH_LeaderExtra_DATA3=ServerAddress+"secondRow_s3?token=YOUR_API_TOKEN",
            GET_DASH_MAIN_DETAIL=ServerAddress+"getDashboardMainDetail?token=YOUR_API_TOKEN",
            GET_DSE_LIST_DATA=ServerAddress+"getDB_DSEData?token=YOUR_API_TOKEN",
                    GET_DILIVERD_LOST_CNT=ServerAddress+"getDashboardStatusWise?token=YOUR_API_TOKEN",
                    GET_NEW_DSE_STAT=ServerAddress+"getDashboardCatNFlwWise?token=YOUR_API_TOKEN",
                    GET_HIERARCHY=ServerAddress+"getDashboardHierarchy?token=YOUR_API_TOKEN",
                    GET_DASH_PARTICIPATION=ServerAddress+"partIndex?token=YOUR_API_TOKEN",
                    GET_DASH_REPEAT_SALE_CONTIRI=ServerAddress+"rsaleContri?token=YOUR_API_TOKEN",

            GET_DSE_BY_VILLAGE=ServerAddress+"GetDseByVillage?token=YOUR_API_TOKEN",

            GET_DASH_Repeat_Customer_Contribution=ServerAddress+"chrtRcustDetail?token=YOUR_API_TOKEN",
            GET_DASH_Repeat_Customer_Distribution=ServerAddress+"chrtRcustStatus?token=YOUR_API_TOKEN",
            GET_DASH_Enquiry_By_Sources=ServerAddress+"chrtEnqBySrcAll?token=YOUR_API_TOKEN",
            GET_DASH_Enquiries_Activity_Wise=ServerAddress+"chrtEnqByActivity?token=YOUR_API_TOKEN",
            GET_DASH_Digital_Enquiry=ServerAddress+"getDigiEnqCnt?token=YOUR_API_TOKEN",
            GET_DASH_Leader_GnrlStat=ServerAddress+"getGeneralStatisticsEx?token=YOUR_API_TOKEN",
            GET_DASH_Leader_LostReason=ServerAddress+"chartLostReason?token=YOUR_API_TOKEN",
            GET_DASH_Leader_mstPopModels=ServerAddress+"chartModels?token=YOUR_API_TOKEN",
            GET_DASH_Leader_LostCompt=ServerAddress+"chartLost?token=YOUR_API_TOKEN",
            GET_DASH_Leader_DlvrybySrc=ServerAddress+"chartDelivered?token=YOUR_API_TOKEN",
            GET_DASH_PS_Enquiry=ServerAddress+"getPSCnt?token=YOUR_API_TOKEN3",
            GET_ProdCat_MASTER=ServerAddress+"getProdCategory?token=YOUR_API_TOKEN",
            GET_ListSubVariant=ServerAddress+"listSubvariant?token=YOUR_API_TOKEN",

            SMALL_MASTER_METHOD=ServerAddress+"getSmallMasterList?token=YOUR_API_TOKEN",
                LOGIN_METHOD=ServerAddress+"GetLogindetail?token=YOUR_API_TOKEN",
                CHECK_SERIAL_NO=ServerAddress+"getserialno?token=YOUR_API_TOKEN",
                DEALER_METHOD=ServerAddress+"getDealerList?token=YOUR_API_TOKEN",
                    DSE_METHOD=ServerAddress+"GetdseList?token=YOUR_API_TOKEN",
                DISTRICT_MASTER_METHOD=ServerAddress+"getDistricts?token=YOUR_API_TOKEN",
                ACTIVITY_METHOD=ServerAddress+"getActivityList?token=YOUR_API_TOKEN",
                DAILY_DASHBOARD=ServerAddress+"getDailyDashboard?token=YOUR_API_TOKEN",
                APP_Version=ServerAddress+"getAppVersion?token=YOUR_API_TOKEN",
                ECATEGROY_METHOD=ServerAddress+"getEnquiryCategoryLogic?token=YOUR_API_TOKEN",
                TEHSIL_MASTER_METHOD=ServerAddress+"getTehsils?token=YOUR_API_TOKEN",
                GRAPH_MASTER_METHOD=ServerAddress+"getEnquiryListMOBCustom?token=YOUR_API_TOKEN",
                VILLAGE_MASTER_METHOD=ServerAddress+"getVillages?token=YOUR_API_TOKEN",
                    GET_FOLLOWUP_METHOD=ServerAddress+"getFollowupTrail?token=YOUR_API_TOKEN",
                FOLLOWUP_MASTER_METHOD=ServerAddress+"getFollowupList?token=YOUR_API_TOKEN",
                SAVE_FOLLOWUP_METHOD=ServerAddress+"saveFollowupTrail?token=YOUR_API_TOKEN",
                SAVE_NOTIFICATION_ID=ServerAddress+"saveDeviceNID?token=YOUR_API_TOKEN",
                GET_OPEN_ENQUIRY=ServerAddress+"getEnquiry?token=YOUR_API_TOKEN",
                Save_New_Enquiry=ServerAddress+"saveEnquiriesAll?token=YOUR_API_TOKEN",
                PTB_MASTER_METHOD=ServerAddress+"getPTBEnqList?token=YOUR_API_TOKEN",
                GET_BranchState=ServerAddress+"getBranchState?token=YOUR_API_TOKEN",
                GET_BranchName_MASTER=ServerAddress+"getBranchList?token=YOUR_API_TOKEN",
                GET_COGENRATOR_MASTER=ServerAddress+"getcogeneratorList?token=YOUR_API_TOKEN",
                GET_COMPI_PROD_MASTER=ServerAddress+"getcompitatorprodlist?token=YOUR_API_TOKEN",
                GET_APPLICATION_MASTER=ServerAddress+"getappprodlist?token=YOUR_API_TOKEN",
                DOWNLOAD_GUIDE=ServerAddress+"getserialno?token=YOUR_API_TOKEN",
                SET_NEW_PASSWORD=ServerAddress+"ChnagePassword?token=YOUR_API_TOKEN",

            GET_PROFILE_METHOD=ServerAddress+"getHTMLData?token=YOUR_API_TOKEN",
                GET_JDUSER_METHOD=ServerAddress+"getJDUserList?token=YOUR_API_TOKEN",
                GET_STATISTICS=ServerAddress+"getMDB_ENQCategorywise?token=YOUR_API_TOKEN",
                DIGITAL_METHOD=ServerAddress+"getDigitalMarketingList?token=YOUR_API_TOKEN",



            GET_TRACTOR_DATA=ServerAddress+"getcusttractorinventory?token=YOUR_API_TOKEN",
                    GET_CUSTOMER_DATA=ServerAddress+"getcustomerdetails?token=YOUR_API_TOKEN",
                GET_ENQUIRY_DETAILS=ServerAddress+"getenquirydetails?token=YOUR_API_TOKEN",
                    EDIT_SAVE_ENQUIRY_DETAILS=ServerAddress+"UpdateEnquiry?token=YOUR_API_TOKEN",

            GET_ENQ_CAT_DATA=ServerAddress+"getEnquiryEx?token=YOUR_API_TOKEN",
            GET_ENQUIRY_LIST_CATEGORY=ServerAddress+"getEnquiryListAsperCategory?token=YOUR_API_TOKEN",

            LidershipDashboard="https://api.service.example/DashboardNew/Leadership?uhash=",
    InterNet_MSG="Internet issue, please try again.";

    /* Task IDs */
    public static final int TASK_GET_SMALL= 101;
    /**
     * Task ids are plain ints that come back unchanged in APIResult_JSON and
     * APIResultWithObject_JSON. Every value in this class is distinct, covering 100 through 166
     * with no constant at 159, 160 or 161. That lets one listener switch on task_id. A new id must
     * not reuse an existing number, or two requests' results become indistinguishable.
     */
    public static final int TASK_GET_LOGIN= 100;
        /**
         * Declaration order does not follow the numbers; TASK_GET_LOGIN (100) is declared after
         * TASK_GET_SMALL (101). Check the whole class for a free value before adding one.
         */
        public static final int TASK_CHECK_SERIAL_NO= 131;
        public static final int TASK_GET_DSE= 103;
        public static final int TASK_GET_ACTIVITY= 102;
        public static final int TASK_GET_DEALER= 104;
        public static final int TASK_GET_STASTISTIC= 108;
        public static final int TASK_GET_CATEGORY= 105;
        public static final int TASK_GET_DISTRICT= 109;
        public static final int TASK_GET_VERSION= 106;
        public static final int TASK_GET_DAILY= 107;
        public static final int TASK_GET_SAVE= 116;
        public static final int  TASK_SAVE_NOTIFICAION_ID= 117;
        public static final int  TASK_GET_OPEN= 118;
        public static final int  TASK_SAVE_PENDING_ENQUIRY= 120;
        public static final int  TASK_GET_FOLLOWUP= 112;
        public static final int  TASK_SAVE_FOLLOWUP= 113;
        public static final int TASK_GET_ENQUIRY= 119;

        public static final int TASK_GET_TEHSIL= 110;
        public static final int TASK_GET_GRAPH= 111;
        public static final int TASK_GET_PROFILE= 122;
        public static final int TASK_GET_TRACTOR= 121;
        public static final int TASK_GET_CUSTOMER= 115;

    /**
     * Dashboard ids 133 to 135 continue directly after TASK_CHECK_SERIAL_NO (131) and
     * TASK_DOWNLOAD_GUIDE (132).
     */
    public static final int TASK_DASH_MAIN_DATA=133;
    public static final int TASK_DASH_MAIN_DETAIL=134;
    public static final int TASK_ENQ_CAT_DATA=135;

    public static final int TASK_GET_DILIVERD_LOST_CNT=136;
    public static final int TASK_GET_NEW_DSE_STAT=137;
    public static final int TASK_GET_HIERARCHY=138;
    public static final int TASK_DASH_leaderFirst_DATA=139;
    public static final int TASK_DASH_leaderdse_DATA=140;
    public static final int TASK_GET_APPLICATION=128;
    public static final int TASK_GET_COGENRATOR=129;
    public static final int TASK_GET_COMP_PROD=130;

     public static final int TASK_DOWNLOAD_GUIDE=132;

    /**
     * Branch ids 163 and 164 sit above TASK_GET_DASH_PS_Enquiry (162), and 165 and 166 follow.
     * Because 166 is the highest id, 167 is the first value that cannot collide.
     */
    public static final int TASK_GET_Branch_Name=163;
    public static final int TASK_GET_Branch_State=164;
    public static final int TASK_GET_DASH_REPEAT_SALE_CONTIRI=150;

    public static final int TASK_GET_DASH_PARTICIPATION=149;

    /**
     * 127 fills the gap between TASK_GET_DIGITAL (126) and TASK_GET_APPLICATION (128).
     */
    public static final int  TASK_SET_NEW_PASSWORD=127;

    public static final int TASK_GET_DIGITAL=126;
    public static final int TASK_GET_LIST=124;
    public static final int TASK_GET_JDUSER=123;

     public static final int TASK_GET_ACTIVITY_DATA=125;

    public static final int TASK_DASH_Leader_LostReason=143;
    public static final int TASK_GET_DASH_Digital_Enquiry=155;

    public static final int TASK_GET_DSE_BY_VILLAGE=158;
    public static final int TASK_GET_ProdCat=156;
    public static final int TASK_GET_VILLAGE=157;
    public static final int TASK_GET_DASH_PS_Enquiry=162;
    public static final int TASK_GET_PTB=165;

    public static final int TASK_GET_ListSubVariant=166;

    /**
     * Ids 151 to 154 run in the same order as the four chart URLs of the same names.
     */
    public static final int TASK_GET_DASH_Repeat_Customer_Contribution=151;
    public static final int TASK_GET_DASH_Repeat_Customer_Distribution=152;
    public static final int TASK_GET_DASH_Enquiry_By_Sources=153;
    public static final int TASK_GET_DASH_Enquiries_Activity_Wise=154;

    /**
     * The leadership ids are split. 139 to 141 cover the first rows, 142 to 146 the
     * general-statistics and chart requests, and 147 and 148 the second and third extra rows.
     */
    public static final int TASK_DASH_LeaderExtra_DATA=141;
    public static final int TASK_DASH_LeaderExtra_DATA2=147;
    public static final int TASK_DASH_LeaderExtra_DATA3=148;
    public static final int  TASK_DASH_Leader_mstPopModels=146;
    public static final int TASK_DASH_Leader_DlvrybySrc=145;
    public static final int TASK_DASH_Leader_LostCompt=144;

    /**
     * Numbered between TASK_SAVE_FOLLOWUP (113) and TASK_GET_CUSTOMER (115), although it is
     * declared near the end.
     */
    public static final int TASK_GET_FOLLOWUP_Trial= 114;

    public static final int TASK_DASH_Leader_GnrlStat=142;


}
