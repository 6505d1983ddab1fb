/*
 * Carries one row of a recommendation list as plain mutable fields, each with a getter and setter
 * that store and return the value unchanged, with no validation, conversion or cross-field logic.
 * The fields whose names end in Time are held as String, so any parsing or formatting happens in
 * the caller. The class implements Serializable, so instances can be written with standard Java
 * serialization.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class RecommendListInfo implements Serializable {

    /**
     * Held as raw text; nothing here parses it or counts it down, so a caller that needs a number
     * or duration must parse it itself.
     */
    private String CountdownTime;

    /**
     * Returns 0 until setStage is called, because an unassigned int field defaults to zero.
     */
    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they are declared, so
     * moving this line changes nothing.
     */
    private int stage;
    private String F_AddTime;
    private int F_BrokerAgreementKid;
    private int F_BrokerCustomerKid;
    private int F_BrokerKid;
    private int F_BuildingKid;
    private String F_BuildingTitle;
    private int F_EditAdminKid;
    private String F_EditTime;
    /**
     * Unassigned booleans default to false, so isF_IsConfirm returns false on a new object until
     * setF_IsConfirm(true) runs.
     */
    private boolean F_IsConfirm;
    private String F_LastProcessTime;
    /**
     * The three phone strings are stored independently; no setter copies one into another or
     * checks its format, so any of them may stay null while the others are set.
     */
    private String F_Phone;
    private String F_Phone2;
    private String F_Phone3;
    private int F_ProcessNumber;
    private String F_ProcessText;
    private String F_Remark;
    private String F_Sex;
    private String F_Title;
    /**
     * Plain int with default 0, so getKid returns 0 for an object on which setKid was never
     * called.
     */
    private int Kid;
    private String WeiXinBrokerName;

    public String getCountdownTime() {
        return CountdownTime;
    }

    public void setCountdownTime(String CountdownTime) {
        this.CountdownTime = CountdownTime;
    }

    public String getF_AddTime() {
        return F_AddTime;
    }

    public void setF_AddTime(String F_AddTime) {
        this.F_AddTime = F_AddTime;
    }

    public int getF_BrokerAgreementKid() {
        return F_BrokerAgreementKid;
    }

    public void setF_BrokerAgreementKid(int F_BrokerAgreementKid) {
        this.F_BrokerAgreementKid = F_BrokerAgreementKid;
    }

    public int getF_BrokerCustomerKid() {
        return F_BrokerCustomerKid;
    }

    public void setF_BrokerCustomerKid(int F_BrokerCustomerKid) {
        this.F_BrokerCustomerKid = F_BrokerCustomerKid;
    }

    public int getF_BrokerKid() {
        return F_BrokerKid;
    }

    public void setF_BrokerKid(int F_BrokerKid) {
        this.F_BrokerKid = F_BrokerKid;
    }

    public int getF_BuildingKid() {
        return F_BuildingKid;
    }

    public void setF_BuildingKid(int F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public String getF_BuildingTitle() {
        return F_BuildingTitle;
    }

    public void setF_BuildingTitle(String F_BuildingTitle) {
        this.F_BuildingTitle = F_BuildingTitle;
    }

    public int getF_EditAdminKid() {
        return F_EditAdminKid;
    }

    public void setF_EditAdminKid(int F_EditAdminKid) {
        this.F_EditAdminKid = F_EditAdminKid;
    }

    public String getF_EditTime() {
        return F_EditTime;
    }

    public void setF_EditTime(String F_EditTime) {
        this.F_EditTime = F_EditTime;
    }

    /**
     * The boolean getter uses the is prefix, giving isF_IsConfirm rather than getF_IsConfirm;
     * tools that follow the JavaBeans naming convention derive the property name from this form.
     */
    public boolean isF_IsConfirm() {
        return F_IsConfirm;
    }

    public void setF_IsConfirm(boolean F_IsConfirm) {
        this.F_IsConfirm = F_IsConfirm;
    }

    public String getF_LastProcessTime() {
        return F_LastProcessTime;
    }

    public void setF_LastProcessTime(String F_LastProcessTime) {
        this.F_LastProcessTime = F_LastProcessTime;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public String getF_Phone2() {
        return F_Phone2;
    }

    public void setF_Phone2(String F_Phone2) {
        this.F_Phone2 = F_Phone2;
    }

    public String getF_Phone3() {
        return F_Phone3;
    }

    public void setF_Phone3(String F_Phone3) {
        this.F_Phone3 = F_Phone3;
    }

    public int getF_ProcessNumber() {
        return F_ProcessNumber;
    }

    public void setF_ProcessNumber(int F_ProcessNumber) {
        this.F_ProcessNumber = F_ProcessNumber;
    }

    public String getF_ProcessText() {
        return F_ProcessText;
    }

    public void setF_ProcessText(String F_ProcessText) {
        this.F_ProcessText = F_ProcessText;
    }

    public String getF_Remark() {
        return F_Remark;
    }

    public void setF_Remark(String F_Remark) {
        this.F_Remark = F_Remark;
    }

    public String getF_Sex() {
        return F_Sex;
    }

    public void setF_Sex(String F_Sex) {
        this.F_Sex = F_Sex;
    }

    public String getF_Title() {
        return F_Title;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public String getWeiXinBrokerName() {
        return WeiXinBrokerName;
    }

    public void setWeiXinBrokerName(String WeiXinBrokerName) {
        this.WeiXinBrokerName = WeiXinBrokerName;
    }
}
