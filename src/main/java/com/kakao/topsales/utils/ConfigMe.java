/*
 * Holds one shared set of server endpoint strings that callers read through getInstance. Four
 * private base addresses are read from AppProfile's HTTP address object when the instance is
 * built, and most public fields append a fixed API path to one of them. The report, point, sales
 * report, point store and calculator fields instead take a complete address straight from
 * AppProfile. Every value is worked out in field initializers, so the strings reflect the
 * configured hosts as they stood at the first getInstance call. They stay that way unless a caller
 * reassigns one of the public fields.
 */
package com.kakao.topsales.utils;

import com.telnono.main.baseplatform.Application.AppProfile;

/**
 * Only one instance is kept, in configMe, but the class has no explicit constructor, so new
 * ConfigMe() elsewhere would build a separate copy with freshly read addresses.
 */
public class ConfigMe {
    /**
     * Null until the first getInstance call fills it, and this class never resets it afterwards.
     */
    private static ConfigMe configMe;
    /**
     * Static and not read from AppProfile; SignUtils sends the same text as its own literal in the
     * source parameter rather than reading this field.
     */
    public static String SOURCE_TYPE = "APPAndroid";
    /**
     * Base for paths on the TopSales host. Unlike the other three bases it already ends in the
     * /api segment, so a host h gives url_login as h/api/sysconfig/admin/login.
     */
    private String TOPSALES_URL_STRING = AppProfile.getHttpAddress().getTopSales_SERVER_HOST() + "/api";
    /**
     * The broker host with nothing appended; fields built on it add their path directly, so a host
     * b gives url_saveCustomer as b/Customer/SaveCustomer.
     */
    private String TOPSALES_URL_STRING_2000 = AppProfile.getHttpAddress().getBroker_SERVER_HOST();
    /**
     * Base for the newer broker host; every field built on it, such as url_auditBrokerApplyV1 and
     * url_signToGetScore, ends in a V1 endpoint.
     */
    private String TOPSALES_URL_STRING_2000_new = AppProfile.getHttpAddress().getNew_Broker_SERVER_HOST();
    /**
     * Base for the newer TopSales host, whose dependent fields all end in V1 paths. The four base
     * fields must stay declared above the fields that concatenate them, because Java rejects a
     * simple-name forward reference inside an instance field initializer.
     */
    private String TOPSALES_URL_STRING_NEW = AppProfile.getHttpAddress().getNEW_TopSales_SERVER_HOST();
    /**
     * The chart fields take complete addresses from AppProfile's report object instead of a base
     * plus a path, so editing the four bases above does not move them.
     */
    public String URL_CHART_CONSULTANT_CHANNNEL = AppProfile.getHttpAddress().getReport().getZygw_xgqd_1();
    public String URL_CHART_MANAGER_REPORTFORM = AppProfile.getHttpAddress().getReport().getXsjl_bb_2();
    public String URL_CHART_MANAGER_CHANNNEL = AppProfile.getHttpAddress().getReport().getXsjl_xgqd_2();
    public String URL_CHART_DECISION_CHANNNEL = AppProfile.getHttpAddress().getReport().getJcfx_xgqd_3();
    public String URL_CHART_DECISION_REPORTFORM = AppProfile.getHttpAddress().getReport().getJcfx_bb_3();
    public String URL_CHART_DECISION_ALLDEAL = AppProfile.getHttpAddress().getReport().getJcfx_zcjbb_3();
    public String URL_CHART_DECISION_TODAY = AppProfile.getHttpAddress().getReport().getJcfx_jrbb_3();
    public String URL_CHART_DELAY_MANAGET_CHANNEL = AppProfile.getHttpAddress().getReport().getZygw_xgqd_1();

    /**
     * 积分相关的URL
     **/
    public String URL_POINT_LOGIN = AppProfile.getHttpAddress().getPoint().getPointLogin();
    public String URL_POINT_DETAIL = AppProfile.getHttpAddress().getPoint().getPointDetail();
    public String URL_POINT_TOTAL = AppProfile.getHttpAddress().getPoint().getPointTotal();

    /**
     * 销售日报
     **/
    public String URL_SALES_REPORT = AppProfile.getHttpAddress().getSaleReportUrl();

    /**
     * 积分商城URL
     **/
    public String URL_REPORT_POINT_STORE = AppProfile.getHttpAddress().getPointStoreDefaultPage();
    public String URL_REPORT_POINT_DETAIL = AppProfile.getHttpAddress().getPointStoreDetailPage();

    /**
     * The Android variants come from their own AppProfile getters, so they can differ from the two
     * point store fields above.
     */
    public String URL_REPORT_POINT_STORE_ANDROID = AppProfile.getHttpAddress().getPointStoreMainPageAndroid();
    public String URL_REPORT_POINT_DETAIL_ANDROID = AppProfile.getHttpAddress().getPointStoreDetailPageAndroid();

    //自定义key值
    public String token_key = "YOUR_TOKEN_KEY";
    //自定义aes值
    public String aes_key = "YOUR_AES_KEY";
    public String app_key = "YOUR_APP_KEY";
    //分页 pageSize
    public int pageSize = 40;
    //审核经纪人申请 AuditBrokerApply

    public String url_auditBrokerApplyV1 = TOPSALES_URL_STRING_2000_new + "/Broker/BrokerApply/AuditBrokerApplyV1";
    public String url_easmob = "";
    public String url_get_user = TOPSALES_URL_STRING_2000_new + "/Profile/GetAdminInfoV1";

    /**
     * A complete address built from the CRM build host that ends in '?', so a query string can be
     * appended to it directly.
     */
    public String TOPSALES_URL_ControlTalbe = AppProfile.getHttpAddress().getCRM_Build() + "/APP/SaleArea_App?";

    /**
     * A fixed absolute page that no AppProfile host feeds into, so it stays the same whatever
     * addresses are configured.
     */
    public String TOPSALES_URL_About = "http://api.company.example/about_android.html";

    public String url_login = TOPSALES_URL_STRING + "/sysconfig/admin/login";

    public String url_addFeedBack = TOPSALES_URL_STRING + "/sysconfig/FeedBack/AddFeedBack";

    public String url_modifyPassword = TOPSALES_URL_STRING + "/sysconfig/admin/ModifyPassword";
    public String url_getAdminValidTime = TOPSALES_URL_STRING + "/SysConfig/Admin/GetAdminValidTime";

    public String url_getLastDeviceId = TOPSALES_URL_STRING + "/SysConfig/Admin/GetLastDeviceId";

    public String url_getBuildingContactsListByBuildingKid = TOPSALES_URL_STRING + "/building/building/GetBuildingContactsListByBuildingKid";


    /**
     * Both index-page fields use the new TopSales base, while the analysis and delay pages after
     * them use the /api base.
     */
    public String url_getIndexPageToSales = TOPSALES_URL_STRING_NEW + "/building/building/GetIndexPageToSalesV1";
    public String url_getIndexPageToConsultant = TOPSALES_URL_STRING_NEW + "/Building/building/GetIndexPageToConsultantV1";
    public String url_getIndexPageToAnaly = TOPSALES_URL_STRING + "/Building/Building/GetIndexPageToAnaly";
    public String url_getIndexPageToDelay = TOPSALES_URL_STRING + "/Building/Building/GetIndexPageToDelay";

    public String url_getAllConsultantByBuildingKid = TOPSALES_URL_STRING + "/building/building/GetAllConsultantByBuildingKid";

    /**
     * The message list and status calls use the broker base, so they follow that host rather than
     * the TopSales one.
     */
    public String url_queryMessageList = TOPSALES_URL_STRING_2000 + "/SysConfig/Message/QueryMessageList";

    public String url_changeMessageStatus = TOPSALES_URL_STRING_2000 + "/SysConfig/Message/ChangeMessageStatus";
    public String url_getBusinessNumRank = TOPSALES_URL_STRING + "/Building/Consultant/GetBusinessNumRank";
    public String url_getTicketNumRank = TOPSALES_URL_STRING + "/Building/Consultant/GetTicketNumRank";
    public String url_getTicketRank = TOPSALES_URL_STRING + "/Building/Consultant/GetTicketRank";
    public String url_getBusinessRank = TOPSALES_URL_STRING + "/Building/Consultant/GetBusinessRank";
    public String url_getDataReport = TOPSALES_URL_STRING + "/Building/Consultant/GetDataReport";
    public String url_getCustomerListPage = TOPSALES_URL_STRING + "/Customer/Customer/GetCustomerListPage";
    public String url_changeCustomer = TOPSALES_URL_STRING + "/customer/customer/ChangeCustomer";

    public String url_batchChangeCustomer = TOPSALES_URL_STRING + "/customer/customer/BatchChangeCustomer";
    public String url_ticketCustomer = TOPSALES_URL_STRING + "/customer/customer/TicketCustomer";
    public String url_getCustomFollowListPage = TOPSALES_URL_STRING + "/customer/CustomFollow/GetCustomFollowListPage";


    public String url_getCustomer = TOPSALES_URL_STRING + "/customer/customer/GetCustomer";

    public String url_getCustomerFollowTypeList = TOPSALES_URL_STRING + "/customer/CustomerFollowType/GetCustomerFollowTypeList";

    public String url_getCustomerBuyRoomListPage = TOPSALES_URL_STRING_NEW + "/customer/CustomerBuyRoom/GetCustomerBuyRoomListPageV1";

    public String url_viewNewCustom = TOPSALES_URL_STRING + "/customer/customer/ViewNewCustom";

    public String url_getCustomerListPageByCustomerFollowType = TOPSALES_URL_STRING + "/customer/Customer/GetCustomerListPageByCustomerFollowType";


    public String url_getCustomFollow = TOPSALES_URL_STRING + "/Customer/CustomFollow/GetCustomFollow";

    public String url_addCustomFollow = TOPSALES_URL_STRING + "/Customer/CustomFollow/AddCustomFollow";

    public String url_getFollowingCustomerListPage = TOPSALES_URL_STRING_NEW + "/Customer/Customer/GetFollowingCustomerListPageV1";

    public String url_validateWeiXinQRCode = TOPSALES_URL_STRING + "/Customer/Customer/ValidateWeiXinQRCode";

    public String url_nonChannelConfirmWithLook = TOPSALES_URL_STRING+"/Customer/Customer/NonChannelConfirmWithLook";

    public String url_channelConfirmWithLook = TOPSALES_URL_STRING + "/Customer/Customer/ChannelConfirmWithLook";
    public String url_changeCustomerPhoneV1 = TOPSALES_URL_STRING_NEW + "/Customer/Customer/ChangeCustomerPhoneV1";

    /**
     * Name changes go to the broker base under /Customer/EditCustomerTitle, not the
     * /Customer/Customer path used by the neighbouring edit calls.
     */
    public String url_changeCustomerName = TOPSALES_URL_STRING_2000 + "/Customer/EditCustomerTitle";
    public String url_changeCustomerChanceInfo = TOPSALES_URL_STRING + "/Customer/Customer/ChangeCustomerChanceInfo";
    public String url_changeSalesManagerDefineStatus = TOPSALES_URL_STRING + "/Customer/Customer/ChangeSalesManagerDefineStatus";
    public String url_recoveryBrokerRelationship = TOPSALES_URL_STRING + "/Customer/Customer/RecoveryBrokerRelationship";
    public String url_verifyCustomerPhoneAlreadyExists = TOPSALES_URL_STRING_2000 + "/Customer/Customer/VerifyCustomerPhoneAlreadyExists";
    public String url_getCustomerWaitDelayListInfo = TOPSALES_URL_STRING + "/Customer/Customer/GetCustomerWaitDelayListInfo";
    public String url_getChanceInfoListV1 = TOPSALES_URL_STRING_NEW + "/sysconfig/ChanceInfo/GetChanceInfoListV1";

    public String GetChanceInfoListNewV1 = TOPSALES_URL_STRING_NEW + "/sysconfig/ChanceInfo/GetChanceInfoListNewV1";

    public String url_getChanceInfo = TOPSALES_URL_STRING + "/SysConfig/ChanceInfo/GetChanceInfo";
    public String url_getBrokerCustomerWaitListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomerWait/GetBrokerCustomerWaitListPage";
    public String url_saveCustomer = TOPSALES_URL_STRING_2000 + "/Customer/SaveCustomer";
    public String url_getAllocationCustomerListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomer/GetAllocationCustomerListPage";
    public String url_getBrokerCustomerWait_Confirm_ListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomerWait/GetBrokerCustomerWait_Confirm_ListPage";
    public String url_getBrokerCustomerWait_Outflow_ListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomerWait/GetBrokerCustomerWait_Outflow_ListPage";


    public String url_brokerCustomerIndex = TOPSALES_URL_STRING + "/Broker/BrokerCustomer/BrokerCustomerIndex";

    public String url_getBrokerCustomerListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomer/GetBrokerCustomerListPage";
    public String url_getBrokerValidCustomerListPage = TOPSALES_URL_STRING + "/Broker/BrokerCustomer/GetBrokerValidCustomerListPage";

    public String url_auditBrokerApply = TOPSALES_URL_STRING_2000 + "/Broker/BrokerApply/AuditBrokerApply";//老版本审核经纪人申请
    /**
     * Resolves to the same path on the same base as url_recoveryBrokerRelationship; the two are
     * separate fields, so editing one leaves the other unchanged.
     */
    public String task_url_belongtoBrokerApply = TOPSALES_URL_STRING + "/Customer/Customer/RecoveryBrokerRelationship";
    public String url_customerBuyRoomAudit = TOPSALES_URL_STRING_2000_new + "/Customer/CustomerBuyRoom/CustomerBuyRoomAuditV1";
    public String url_outflowApply = TOPSALES_URL_STRING + "/Broker/BrokerCustomerWait/OutflowApply";
    public String url_getBrokerApply = TOPSALES_URL_STRING_NEW + "/Broker/BrokerApply/GetBrokerApplyV1";
    public String url_getCustomerBuyRoom = TOPSALES_URL_STRING_2000_new + "/Customer/CustomerBuyRoom/GetCustomerBuyRoomV1";
    public String url_confirmCustomerWait = TOPSALES_URL_STRING + "/Broker/BrokerCustomerWait/ConfirmCustomerWait";
    public String url_batchPublicCustomer = TOPSALES_URL_STRING + "/customer/customer/BatchPublicCustomer";
    public String url_getPendingList = TOPSALES_URL_STRING_2000_new + "/SysConfig/Message/GetToDoListTwoPageDataV1";

    public String URL_GET_DIALOG_SHI = TOPSALES_URL_STRING + "/building/room/GetRoomCustomerList";
    public String URL_GET_XIAOKONG_LIST = TOPSALES_URL_STRING + "/Building/RoomZhuang/GetRoomZhuangUnitList";
    public String URL_GET_XIAOKONG_SHI_LIST = TOPSALES_URL_STRING + "/building/Room/GetListMoreFloor";

    public String URL_COMPETEE_LIST = TOPSALES_URL_STRING_2000 + "/Building/BuildingCompeteConfig/GetAllBuildingCompeteLogStatisticalInfo";
    public String url_getFormAll = TOPSALES_URL_STRING_2000 + "/SysConfig/ReportConfig/Get";


    //修改密码
    public String url_getCode = TOPSALES_URL_STRING_2000 + "/SysConfig/Message/SendSMSCheckCodeNew";

    public String url_checkCode = TOPSALES_URL_STRING + "/SysConfig/Admin/CheckCode";
    public String url_newPassword = TOPSALES_URL_STRING_NEW + "/SysConfig/Admin/ModifyPasswordV1";
    /**
     * The V1 message list on the new broker host; url_queryMessageList reaches the unversioned
     * action on the plain broker base.
     */
    public String GetBacklogList = TOPSALES_URL_STRING_2000_new + "/SysConfig/Message/QueryMessageListV1";
    public String url_uploadImg = TOPSALES_URL_STRING_2000_new + "/SysConfig/Admin/EditAdminProfileV1";

    /**
     * Holds an address string rather than acting as a getter: the loginV1 path on the same /api
     * base as url_login.
     */
    public String getUser = TOPSALES_URL_STRING + "/sysconfig/admin/loginV1";

    public String url_signToGetScore = TOPSALES_URL_STRING_2000_new + "/SysConfig/Admin/SignV1";


    /**
     * The V1 path on the new TopSales base, whereas url_getIndexPageToDelay uses the /api base.
     */
    public String url_getIndexPageToDelayV1 = TOPSALES_URL_STRING_NEW + "/Building/Building/GetIndexPageToDelayV1";

    public String url_getBrokerCustomerWaitAllListPage = TOPSALES_URL_STRING_NEW + "/Broker/BrokerCustomerWait/GetBrokerCustomerWaitAllListPageV1";

    public String url_getGetTodayIntentComeListPageV1 = TOPSALES_URL_STRING_NEW + "/Customer/Customer/GetTodayIntentComeListPageV1";

    public String url_getGetTodayIntentPhoneListPageV1 = TOPSALES_URL_STRING_NEW + "/Customer/Customer/GetTodayIntentPhoneListPageV1";

    public String url_getRecommendCustomerList = TOPSALES_URL_STRING_NEW + "/Broker/BrokerCustomerWait/GetBrokerPushCustomerListPageV1";

    public String url_confirmCustomerWaitv1 = TOPSALES_URL_STRING_2000_new + "/Broker/BrokerCustomerWait/ConfirmCustomerWaitV1";

    /**
     * Builds exactly the same address as url_getCustomerBuyRoomListPage; the two fields are
     * independent copies.
     */
    public String url_getCustomerBuyRoomList = TOPSALES_URL_STRING_NEW + "/customer/CustomerBuyRoom/GetCustomerBuyRoomListPageV1";

    /**
     * Builds the same address as url_getDataReport.
     */
    public String url_getConsultantDetail = TOPSALES_URL_STRING + "/Building/Consultant/GetDataReport";

    public String url_getRecommendCustomerDetail = TOPSALES_URL_STRING_2000_new + "/BrokerApp/CustomerApp/GetMyCustomerPushDataV1";

    public String url_getBrokerCustomerWaitInfo = TOPSALES_URL_STRING_NEW + "/Broker/BrokerCustomerWait/GetBrokerCustomerWaitInfoV1";

    public String url_getBuildingContactsV1 = TOPSALES_URL_STRING_NEW + "/building/building/GetBuildingContactsListByBuildingKidV1";

    public String url_GetBrokerApplyListV1 = TOPSALES_URL_STRING_NEW + "/SysConfig/Message/GetBrokerApplyListV1";

    public String url_GetCustomerBuyRoomListV1 = TOPSALES_URL_STRING_NEW + "/SysConfig/Message/GetCustomerBuyRoomListV1";
    public String getCounterHtml = AppProfile.getHttpAddress().getJsqUrl();//计算器h5页面

    // 返回ConfigMe的实例

    public static ConfigMe getInstance() {
        // The first call constructs the instance, which runs every field initializer above in
        // declaration order and so calls AppProfile.getHttpAddress() many times. That object must
        // already be set up by then, since each initializer dereferences its result at once.
        if (configMe == null) {
            configMe = new ConfigMe();
        }
        // Later calls return the same object, so the values read at first construction persist.
        return configMe;
    }
}
