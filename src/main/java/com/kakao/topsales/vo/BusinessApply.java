/*
 * Serializable record of one business apply entry: ids, amounts, times, contact details, review
 * data and an attached file list. Each of its 36 fields has a getter and setter that store and
 * return values unchanged. Amounts and area are doubles, ids and F_Check are ints, and times stay
 * as Strings, so no date parsing or amount checking happens here. The fixed serialVersionUID lets
 * serialized instances still be read after compatible class changes, and fileList brings its
 * RejectImage elements into the same serialization.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

public class BusinessApply implements Serializable {

    /**
     * Changing this number makes earlier serialized instances fail to load with
     * InvalidClassException. Keep it unless the stored form is meant to become incompatible.
     */
    private static final long serialVersionUID = -7981933338679937752L;
    private int Kid;
    private String F_AddTime;
    private String F_Remark;
    private String F_CheckAdminId;
    private String F_CheckInfo;
    private String F_CheckTime;
    /**
     * Numeric check state; F_CheckShow and F_CheckInfo are separate text fields, and nothing here
     * keeps them consistent with it.
     */
    private int F_Check;
    /**
     * Amount fields are doubles that pass through set and get unchanged. An unset amount reads as
     * 0.0, the same as a real zero.
     */
    private double F_EarnestMoney;
    /**
     * Ids are ints, so an unset F_BuildingKid or F_ConsultantKid reads as 0.
     */
    private int F_BuildingKid;
    private int F_ConsultantKid;
    private String F_PayType;
    private String F_Time;
    private String F_CheckShow;
    private String F_Phone;
    private String F_Man;
    private String F_EndTime;
    /**
     * Independent of F_Phone; none of the three phone fields is checked, required or derived from
     * another here.
     */
    private String F_Phone2;
    private String F_Phone3;
    private String F_Sex;
    private String F_BeginTime;
    private double F_BusinessMoney;
    private String F_Type;
    private double F_LeaseMoney;
    private String F_RefuseRemark;
    private String F_Address;
    private String RoomTitle;
    private String RoomRidgepoleTitle;
    private String RoomUnitTitle;
    private String CustomerName;
    private double Price;
    private double Area;
    private String BuildingName;
    private String CheckAdminName;
    private String ConsultantName;
    private String ConsultantPhone;
    /**
     * Java serialization writes this list together with its elements. The list and each
     * RejectImage in it must be serializable at that moment, or writing the object throws
     * NotSerializableException.
     */
    private List<RejectImage> fileList;

    public double getArea() {
        return Area;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getCheckAdminName() {
        return CheckAdminName;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public String getConsultantPhone() {
        return ConsultantPhone;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getF_AddTime() {
        return F_AddTime;
    }

    public String getF_Address() {
        return F_Address;
    }

    public String getF_BeginTime() {
        return F_BeginTime;
    }

    public int getF_BuildingKid() {
        return F_BuildingKid;
    }

    public double getF_BusinessMoney() {
        return F_BusinessMoney;
    }

    public int getF_Check() {
        return F_Check;
    }

    public String getF_CheckAdminId() {
        return F_CheckAdminId;
    }

    public String getF_CheckInfo() {
        return F_CheckInfo;
    }

    public String getF_CheckShow() {
        return F_CheckShow;
    }

    public String getF_CheckTime() {
        return F_CheckTime;
    }

    public int getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public double getF_EarnestMoney() {
        return F_EarnestMoney;
    }

    public String getF_EndTime() {
        return F_EndTime;
    }

    public double getF_LeaseMoney() {
        return F_LeaseMoney;
    }

    public String getF_Man() {
        return F_Man;
    }

    public String getF_PayType() {
        return F_PayType;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getF_Phone2() {
        return F_Phone2;
    }

    public String getF_Phone3() {
        return F_Phone3;
    }

    public String getF_RefuseRemark() {
        return F_RefuseRemark;
    }

    public String getF_Remark() {
        return F_Remark;
    }

    public String getF_Sex() {
        return F_Sex;
    }

    public String getF_Time() {
        return F_Time;
    }

    public String getF_Type() {
        return F_Type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<RejectImage> getFileList() {
        return fileList;
    }

    public int getKid() {
        return Kid;
    }

    public double getPrice() {
        return Price;
    }

    public String getRoomRidgepoleTitle() {
        return RoomRidgepoleTitle;
    }

    public String getRoomTitle() {
        return RoomTitle;
    }

    public String getRoomUnitTitle() {
        return RoomUnitTitle;
    }

    public void setArea(double Area) {
        this.Area = Area;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public void setCheckAdminName(String CheckAdminName) {
        this.CheckAdminName = CheckAdminName;
    }

    public void setConsultantName(String ConsultantName) {
        this.ConsultantName = ConsultantName;
    }

    public void setConsultantPhone(String ConsultantPhone) {
        this.ConsultantPhone = ConsultantPhone;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public void setF_AddTime(String F_AddTime) {
        this.F_AddTime = F_AddTime;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public void setF_BeginTime(String F_BeginTime) {
        this.F_BeginTime = F_BeginTime;
    }

    public void setF_BuildingKid(int F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public void setF_BusinessMoney(double F_BusinessMoney) {
        this.F_BusinessMoney = F_BusinessMoney;
    }

    public void setF_Check(int F_Check) {
        this.F_Check = F_Check;
    }

    public void setF_CheckAdminId(String F_CheckAdminId) {
        this.F_CheckAdminId = F_CheckAdminId;
    }

    public void setF_CheckInfo(String F_CheckInfo) {
        this.F_CheckInfo = F_CheckInfo;
    }

    public void setF_CheckShow(String F_CheckShow) {
        this.F_CheckShow = F_CheckShow;
    }

    public void setF_CheckTime(String F_CheckTime) {
        this.F_CheckTime = F_CheckTime;
    }

    public void setF_ConsultantKid(int F_ConsultantKid) {
        this.F_ConsultantKid = F_ConsultantKid;
    }

    public void setF_EarnestMoney(double F_EarnestMoney) {
        this.F_EarnestMoney = F_EarnestMoney;
    }

    public void setF_EndTime(String F_EndTime) {
        this.F_EndTime = F_EndTime;
    }

    public void setF_LeaseMoney(double F_LeaseMoney) {
        this.F_LeaseMoney = F_LeaseMoney;
    }

    public void setF_Man(String F_Man) {
        this.F_Man = F_Man;
    }

    public void setF_PayType(String F_PayType) {
        this.F_PayType = F_PayType;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public void setF_Phone2(String F_Phone2) {
        this.F_Phone2 = F_Phone2;
    }

    public void setF_Phone3(String F_Phone3) {
        this.F_Phone3 = F_Phone3;
    }

    public void setF_RefuseRemark(String F_RefuseRemark) {
        this.F_RefuseRemark = F_RefuseRemark;
    }

    public void setF_Remark(String F_Remark) {
        this.F_Remark = F_Remark;
    }

    public void setF_Sex(String F_Sex) {
        this.F_Sex = F_Sex;
    }

    public void setF_Time(String F_Time) {
        this.F_Time = F_Time;
    }

    public void setF_Type(String F_Type) {
        this.F_Type = F_Type;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getFileList.
     */
    public void setFileList(List<RejectImage> fileList) {
        this.fileList = fileList;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setRoomRidgepoleTitle(String RoomRidgepoleTitle) {
        this.RoomRidgepoleTitle = RoomRidgepoleTitle;
    }

    public void setRoomTitle(String RoomTitle) {
        this.RoomTitle = RoomTitle;
    }

    public void setRoomUnitTitle(String RoomUnitTitle) {
        this.RoomUnitTitle = RoomUnitTitle;
    }
}
