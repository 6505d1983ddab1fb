/*
 * Carries one customer row as string fields plus an int Kid, each stored and returned unchanged by
 * its accessors, and is Serializable with a fixed serialVersionUID. F_AddAdminKid is a string
 * here, unlike the int Kid fields, so comparing it with an int needs conversion first. Two ID-like
 * strings, IDCardNo and idNumber, are kept apart, and nothing copies one into the other.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class SelectCustomerInfo implements Serializable {

    private static final long serialVersionUID = -7374542946227892202L;

    private String BrokerName;
    /**
     * Held as text only; no numeric status is stored alongside it.
     */
    private String DealStatusText;
    private String F_AddAdminKid;
    private String F_Phone;
    private String F_Phone2;
    private String F_Phone3;
    private String F_Remark;
    private String F_Sex;
    private String F_Title;
    private String IDCardNo;
    /**
     * Defaults to 0 when setKid is never called.
     */
    private int Kid;

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String BrokerName) {
        this.BrokerName = BrokerName;
    }

    public String getDealStatusText() {
        return DealStatusText;
    }

    public void setDealStatusText(String DealStatusText) {
        this.DealStatusText = DealStatusText;
    }

    public String getF_AddAdminKid() {
        return F_AddAdminKid;
    }

    public void setF_AddAdminKid(String F_AddAdminKid) {
        this.F_AddAdminKid = F_AddAdminKid;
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

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    /** 证件号码 */
    private String idNumber;

    /**
     * Returns idNumber as stored; it is independent of getIDCardNo, which reads the separate
     * IDCardNo field.
     */
    public String getIdNumber() {
        return idNumber;
    }
}
