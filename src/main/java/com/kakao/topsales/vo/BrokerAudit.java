/*
 * Holds one broker audit record as 23 String fields, each with a getter and setter that store and
 * return the value unchanged. Every field is a String, including ones named like flags, ids and
 * times, so no parsing or type checking happens here and callers must interpret the text. The
 * class implements neither Serializable nor Parcelable, so an instance cannot go into an Intent or
 * Bundle as it stands.
 */
package com.kakao.topsales.vo;

/**
 * No constructor is declared, so the default one leaves every field null, and getters return null
 * for anything that was never set.
 */
public class BrokerAudit {

    private String F_ApplyType;
    private String F_ApplyTypeName;
    private String F_AuditResult;
    private String F_BuildingKid;
    private String F_BuildingTitle;
    private String F_CallbackParameter;
    private String F_CustomerName;
    private String F_FrameworkKid;
    /**
     * F_IsAudite, F_IsRebut and F_Pass are Strings, not booleans. Checks on them need string
     * comparison with equals, and null has to be allowed for because nothing here sets a default.
     */
    private String F_IsAudite;
    private String F_IsRebut;
    private String F_MessageTextKid;
    private String F_Pass;
    private String F_Phone;
    private String F_RecKid;
    private String F_Room;
    private String F_SendChannel;
    private String F_SendKid;
    /**
     * Kept as raw text; no time format is checked or parsed here.
     */
    private String F_SendTime;
    private String F_Sex;
    private String F_Status;
    private String F_Type;
    private String F_TypeCode;
    /**
     * The only field without the F_ prefix; its getter and setter follow the same plain pattern as
     * the rest.
     */
    private String Kid;

    public String getF_ApplyType() {
        return F_ApplyType;
    }

    public String getF_ApplyTypeName() {
        return F_ApplyTypeName;
    }

    public String getF_AuditResult() {
        return F_AuditResult;
    }

    public String getF_BuildingKid() {
        return F_BuildingKid;
    }

    public String getF_BuildingTitle() {
        return F_BuildingTitle;
    }

    public String getF_CallbackParameter() {
        return F_CallbackParameter;
    }

    public String getF_CustomerName() {
        return F_CustomerName;
    }

    public String getF_FrameworkKid() {
        return F_FrameworkKid;
    }

    public String getF_IsAudite() {
        return F_IsAudite;
    }

    public String getF_IsRebut() {
        return F_IsRebut;
    }

    public String getF_MessageTextKid() {
        return F_MessageTextKid;
    }

    public String getF_Pass() {
        return F_Pass;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getF_RecKid() {
        return F_RecKid;
    }

    public String getF_Room() {
        return F_Room;
    }

    public String getF_SendChannel() {
        return F_SendChannel;
    }

    public String getF_SendKid() {
        return F_SendKid;
    }

    public String getF_SendTime() {
        return F_SendTime;
    }

    public String getF_Sex() {
        return F_Sex;
    }

    public String getF_Status() {
        return F_Status;
    }

    public String getF_Type() {
        return F_Type;
    }

    public String getF_TypeCode() {
        return F_TypeCode;
    }

    public String getKid() {
        return Kid;
    }

    /**
     * Setters accept any value, null included, and overwrite the field without validation. Each
     * parameter shares its field's name, so the this. qualifier is what makes the assignment reach
     * the field.
     */
    public void setF_ApplyType(String F_ApplyType) {
        this.F_ApplyType = F_ApplyType;
    }

    public void setF_ApplyTypeName(String F_ApplyTypeName) {
        this.F_ApplyTypeName = F_ApplyTypeName;
    }

    public void setF_AuditResult(String F_AuditResult) {
        this.F_AuditResult = F_AuditResult;
    }

    public void setF_BuildingKid(String F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public void setF_BuildingTitle(String F_BuildingTitle) {
        this.F_BuildingTitle = F_BuildingTitle;
    }

    public void setF_CallbackParameter(String F_CallbackParameter) {
        this.F_CallbackParameter = F_CallbackParameter;
    }

    public void setF_CustomerName(String F_CustomerName) {
        this.F_CustomerName = F_CustomerName;
    }

    public void setF_FrameworkKid(String F_FrameworkKid) {
        this.F_FrameworkKid = F_FrameworkKid;
    }

    public void setF_IsAudite(String F_IsAudite) {
        this.F_IsAudite = F_IsAudite;
    }

    public void setF_IsRebut(String F_IsRebut) {
        this.F_IsRebut = F_IsRebut;
    }

    public void setF_MessageTextKid(String F_MessageTextKid) {
        this.F_MessageTextKid = F_MessageTextKid;
    }

    public void setF_Pass(String F_Pass) {
        this.F_Pass = F_Pass;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public void setF_RecKid(String F_RecKid) {
        this.F_RecKid = F_RecKid;
    }

    public void setF_Room(String F_Room) {
        this.F_Room = F_Room;
    }

    public void setF_SendChannel(String F_SendChannel) {
        this.F_SendChannel = F_SendChannel;
    }

    public void setF_SendKid(String F_SendKid) {
        this.F_SendKid = F_SendKid;
    }

    public void setF_SendTime(String F_SendTime) {
        this.F_SendTime = F_SendTime;
    }

    public void setF_Sex(String F_Sex) {
        this.F_Sex = F_Sex;
    }

    public void setF_Status(String F_Status) {
        this.F_Status = F_Status;
    }

    public void setF_Type(String F_Type) {
        this.F_Type = F_Type;
    }

    public void setF_TypeCode(String F_TypeCode) {
        this.F_TypeCode = F_TypeCode;
    }

    public void setKid(String Kid) {
        this.Kid = Kid;
    }
}
