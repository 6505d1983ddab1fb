/*
 * Carries one customer awaiting confirmation: name, phone, building id, broker company,
 * recommender, consultant, WeiXin ids and add time, a type, a request time, and a custom level
 * held both as a ChanceItem list and as a title string. getF_BuildingKid and getType replace a
 * null field with an empty string on read and store that back, so after the first read the field
 * is no longer null. Every other getter returns its field as stored.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 待确认客户信息
 *
 */
public class ConfirmLookInfo implements Serializable {

    /**
     * Kid is a String here, while Consultant and ChanceInfo keep Kid as an int.
     */
    private String Kid;
    /**
     * Like F_WeiXinAddTime, this is kept as text and is not parsed into a date here.
     */
    private String reqTime;
    /**
     * A fixed serial version, so serialized instances stay readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -6416855300639574091L;
    private String F_Name;
    private String F_Phone;
    private String F_BuildingKid;
    private String F_BrokerCompanyName;
    private String RecommendName;
    private String RecommendPhone;
    private boolean F_IsChannelDefine;
    private String ConsultantName;
    private String ConsultantKid;
    private String waitKid;
    private String F_WeiXinCustomerKid;
    private String F_WeiXinBrokerKid;
    private String F_WeiXinAddTime;
    private String Type;



    public String getWaitKid() {
        return waitKid;
    }

    public void setWaitKid(String waitKid) {
        this.waitKid = waitKid;
    }

    /**
     * Set independently of CustomLevelValue. The title string is not derived from this list.
     */
    private List<ChanceItem> CustomLevelItem;

    public String getF_WeiXinCustomerKid() {
        return F_WeiXinCustomerKid;
    }

    public void setF_WeiXinCustomerKid(String f_WeiXinCustomerKid) {
        F_WeiXinCustomerKid = f_WeiXinCustomerKid;
    }

    public String getF_WeiXinBrokerKid() {
        return F_WeiXinBrokerKid;
    }

    public void setF_WeiXinBrokerKid(String f_WeiXinBrokerKid) {
        F_WeiXinBrokerKid = f_WeiXinBrokerKid;
    }

    public String getF_WeiXinAddTime() {
        return F_WeiXinAddTime;
    }

    public void setF_WeiXinAddTime(String f_WeiXinAddTime) {
        F_WeiXinAddTime = f_WeiXinAddTime;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public String getCustomLevelValue() {
        return CustomLevelValue;
    }

    public void setCustomLevelValue(String customLevelValue) {
        CustomLevelValue = customLevelValue;
    }

    private String CustomLevelValue;//客户等级Title
    public List<ChanceItem> getCustomLevelItem() {
        return CustomLevelItem;
    }

    public void setCustomLevelItem(List<ChanceItem> customLevelItem) {
        CustomLevelItem = customLevelItem;
    }


    public String getKid() {
        return Kid;
    }

    public void setKid(String kid) {
        Kid = kid;
    }

    /**
     * A static accessor for the serial version constant. It does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String f_Name) {
        F_Name = f_Name;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public void setF_Phone(String f_Phone) {
        F_Phone = f_Phone;
    }

    /**
     * Turns null into an empty string and writes it back, so this getter changes the object. For
     * example, after setF_BuildingKid(null), this returns "" and the field then holds "".
     */
    public String getF_BuildingKid() {
        if (F_BuildingKid == null) F_BuildingKid = "";
        return F_BuildingKid;
    }

    public void setF_BuildingKid(String f_BuildingKid) {
        F_BuildingKid = f_BuildingKid;
    }

    public String getF_BrokerCompanyName() {
        return F_BrokerCompanyName;
    }

    public void setF_BrokerCompanyName(String f_BrokerCompanyName) {
        F_BrokerCompanyName = f_BrokerCompanyName;
    }

    public String getRecommendName() {
        return RecommendName;
    }

    public void setRecommendName(String recommendName) {
        RecommendName = recommendName;
    }

    public String getRecommendPhone() {
        return RecommendPhone;
    }

    public void setRecommendPhone(String recommendPhone) {
        RecommendPhone = recommendPhone;
    }

    public boolean isF_IsChannelDefine() {
        return F_IsChannelDefine;
    }

    public void setF_IsChannelDefine(boolean f_IsChannelDefine) {
        F_IsChannelDefine = f_IsChannelDefine;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String consultantName) {
        ConsultantName = consultantName;
    }

    public String getConsultantKid() {
        return ConsultantKid;
    }

    /**
     * Takes the consultant id as a String, while Consultant and ConsultantDetail keep Kid as an
     * int, so values passed between them need converting.
     */
    public void setConsultantKid(String consultantKid) {
        ConsultantKid = consultantKid;
    }

    /**
     * Does the same null-to-empty rewrite as getF_BuildingKid: setType(null) followed by getType()
     * returns "" and stores it.
     */
    public String getType() {
        if (Type == null) Type = "";
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
