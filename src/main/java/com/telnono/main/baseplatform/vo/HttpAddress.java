/*
 * Serializable holder for a set of string settings plus two nested address objects, each reached
 * through a plain getter and setter pair. No field is set at construction, so every getter returns
 * null until its setter runs or a deserializer fills the field. Setters store the passed reference
 * with no checks, and several field declarations come after the accessors that use them, which
 * Java permits.
 */
package com.telnono.main.baseplatform.vo;

import java.io.Serializable;

/**
 * Java serialization of an instance only succeeds if every non-null field value, including the two
 * nested address objects, is itself serializable.
 */
public class HttpAddress implements Serializable {
    /**
     * Fixed stream version; changing it makes earlier serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -4395615526936991513L;
    private String Broker_SERVER_HOST;
    private String NEW_TopSales_SERVER_HOST;
    private String SERVER_OAUTH;
    private String Community_SERVER_HOST;
    private String UMENG_APPKEY;
    private String New_Broker_SERVER_HOST;
    private String TopSales_SERVER_HOST;
    private String Broker_Get_HuanXinId;
    private String huanxingAppKey;
    /**
     * Nested holder; getReport returns this same object, so changes made through it show here.
     */
    private ReportAddress Report;
    /**
     * Nested holder returned as the same object by getPoint, so changes made through it show here.
     */
    private PointAddress Point;
    private String pushResultUrl;
    private String jsqUrl;
    private String CRM_Build;
    private String Wallet_SERVER_HOST;
    private String CRM_KaKao;
    private String CRM_Broker;
    private String SHARE_WEB;
    //找房分享楼盘
    private String ShareBuildingUrl;
    /**
     * Reads a field declared further down; a method may use any field of its class regardless of
     * declaration order.
     */
    public String getPointStoreMainPageAndroid() {
        return PointStoreMainPageAndroid;
    }

    public void setPointStoreMainPageAndroid(String pointStoreMainPageAndroid) {
        // No this. is needed because the parameter differs from the field in case; a same-named
        // parameter would need it.
        PointStoreMainPageAndroid = pointStoreMainPageAndroid;
    }

    public String getPointStoreDetailPageAndroid() {
        return PointStoreDetailPageAndroid;
    }

    public void setPointStoreDetailPageAndroid(String pointStoreDetailPageAndroid) {
        PointStoreDetailPageAndroid = pointStoreDetailPageAndroid;
    }

    /**
     * Declared after the accessor pairs above that read and write them.
     */
    private String PointStoreMainPageAndroid;
    private String PointStoreDetailPageAndroid;

    public String getCJZS_HOST() {
        return CJZS_HOST;
    }

    /**
     * The parameter shadows the field of the same name, so this. is required; without it the field
     * would stay null.
     */
    public void setCJZS_HOST(String CJZS_HOST) {
        this.CJZS_HOST = CJZS_HOST;
    }

    private String CJZS_HOST;


    /**
     * Each of these six fields is exposed through one getter and setter pair in the block that
     * follows.
     */
    private String PointStoreDetailPage;
    private String PointStoreDefaultPage;
    private String AppErrorUrl;
    private String SaleReportUrl;
    private String BrokerRightUrl;
    private String ClubShareUrl;
    //查看协议
    private String AGREE_PROTECEL;

    public String getPointStoreDetailPage() {
        return PointStoreDetailPage;
    }

    public void setPointStoreDetailPage(String pointStoreDetailPage) {
        PointStoreDetailPage = pointStoreDetailPage;
    }

    public String getPointStoreDefaultPage() {
        return PointStoreDefaultPage;
    }

    public void setPointStoreDefaultPage(String pointStoreDefaultPage) {
        PointStoreDefaultPage = pointStoreDefaultPage;
    }

    public String getAppErrorUrl() {
        return AppErrorUrl;
    }

    public void setAppErrorUrl(String appErrorUrl) {
        AppErrorUrl = appErrorUrl;
    }

    public String getSaleReportUrl() {
        return SaleReportUrl;
    }

    public void setSaleReportUrl(String saleReportUrl) {
        SaleReportUrl = saleReportUrl;
    }

    public String getBrokerRightUrl() {
        return BrokerRightUrl;
    }

    public void setBrokerRightUrl(String brokerRightUrl) {
        BrokerRightUrl = brokerRightUrl;
    }

    public String getClubShareUrl() {
        return ClubShareUrl;
    }

    public void setClubShareUrl(String clubShareUrl) {
        ClubShareUrl = clubShareUrl;
    }

    public String getCRM_KaKao() {
        return CRM_KaKao;
    }

    /**
     * Same shadowing case as the other same-named setters: this. selects the field.
     */
    public void setCRM_KaKao(String CRM_KaKao) {
        this.CRM_KaKao = CRM_KaKao;
    }

    public String getCRM_Build() {
        return CRM_Build;
    }

    public void setCRM_Build(String CRM_Build) {
        this.CRM_Build = CRM_Build;
    }

    public String getCRM_Broker() {
        return CRM_Broker;
    }

    public void setCRM_Broker(String CRM_Broker) {
        this.CRM_Broker = CRM_Broker;
    }

    public String getHuanxingAppKey() {
        return huanxingAppKey;
    }

    public void setHuanxingAppKey(String huanxingAppKey) {
        this.huanxingAppKey = huanxingAppKey;
    }

    public String getSHARE_WEB() {
        return SHARE_WEB;
    }

    public void setSHARE_WEB(String SHARE_WEB) {
        this.SHARE_WEB = SHARE_WEB;
    }

    public String getPushResultUrl() {
        return pushResultUrl;
    }

    public void setPushResultUrl(String pushResultUrl) {
        this.pushResultUrl = pushResultUrl;
    }

    public String getJsqUrl() {
        return jsqUrl;
    }

    public void setJsqUrl(String jsqUrl) {
        this.jsqUrl = jsqUrl;
    }

    /**
     * Returns the stored nested object itself, not a copy.
     */
    public ReportAddress getReport() {
        return Report;
    }

    /**
     * Accepts null, after which getReport returns null, so callers reading nested values need a
     * null check.
     */
    public void setReport(ReportAddress report) {
        Report = report;
    }

    public PointAddress getPoint() {
        return Point;
    }

    public void setPoint(PointAddress point) {
        Point = point;
    }

    public String getWallet_SERVER_HOST() {
        return Wallet_SERVER_HOST;
    }

    public void setWallet_SERVER_HOST(String wallet_SERVER_HOST) {
        Wallet_SERVER_HOST = wallet_SERVER_HOST;
    }

    public String getSERVER_OAUTH() {
        return SERVER_OAUTH;
    }

    public void setSERVER_OAUTH(String SERVER_OAUTH) {
        this.SERVER_OAUTH = SERVER_OAUTH;
    }

    /**
     * Broker_SERVER_HOST and New_Broker_SERVER_HOST are separate fields; setting one leaves the
     * other unchanged.
     */
    public String getBroker_SERVER_HOST() {
        return Broker_SERVER_HOST;
    }

    public void setBroker_SERVER_HOST(String broker_SERVER_HOST) {
        Broker_SERVER_HOST = broker_SERVER_HOST;
    }

    public String getNew_Broker_SERVER_HOST() {
        return New_Broker_SERVER_HOST;
    }

    public void setNew_Broker_SERVER_HOST(String new_Broker_SERVER_HOST) {
        New_Broker_SERVER_HOST = new_Broker_SERVER_HOST;
    }

    public String getTopSales_SERVER_HOST() {
        return TopSales_SERVER_HOST;
    }

    public void setTopSales_SERVER_HOST(String topSales_SERVER_HOST) {
        TopSales_SERVER_HOST = topSales_SERVER_HOST;
    }

    /**
     * Independent of TopSales_SERVER_HOST; each has its own field and accessor pair.
     */
    public String getNEW_TopSales_SERVER_HOST() {
        return NEW_TopSales_SERVER_HOST;
    }

    public void setNEW_TopSales_SERVER_HOST(String NEW_TopSales_SERVER_HOST) {
        this.NEW_TopSales_SERVER_HOST = NEW_TopSales_SERVER_HOST;
    }

    public String getCommunity_SERVER_HOST() {
        return Community_SERVER_HOST;
    }

    public void setCommunity_SERVER_HOST(String community_SERVER_HOST) {
        Community_SERVER_HOST = community_SERVER_HOST;
    }

    public String getUMENG_APPKEY() {
        return UMENG_APPKEY;
    }

    public void setUMENG_APPKEY(String UMENG_APPKEY) {
        this.UMENG_APPKEY = UMENG_APPKEY;
    }

    /**
     * Like every getter here, returns null until the matching setter has run.
     */
    public String getBroker_Get_HuanXinId() {
        return Broker_Get_HuanXinId;
    }

    public void setBroker_Get_HuanXinId(String broker_Get_HuanXinId) {
        Broker_Get_HuanXinId = broker_Get_HuanXinId;
    }

    public String getShareBuildingUrl() {
        return ShareBuildingUrl;
    }

    /**
     * Parameter and field differ in case, so the plain assignment targets the field.
     */
    public void setShareBuildingUrl(String shareBuildingUrl) {
        ShareBuildingUrl = shareBuildingUrl;
    }


    public String getAGREE_PROTECEL() {
        return AGREE_PROTECEL;
    }

    public void setAGREE_PROTECEL(String AGREE_PROTECEL) {
        this.AGREE_PROTECEL = AGREE_PROTECEL;
    }


    /**
     * Reads API_Exchange, which is declared last, after its accessors.
     */
    public String getAPI_Exchange() {
        return API_Exchange;
    }

    /**
     * The parameter shadows the field, so this. is required for the assignment.
     */
    public void setAPI_Exchange(String API_Exchange) {
        this.API_Exchange = API_Exchange;
    }

    private String API_Exchange;
}
