/*
 * Holds one sale record as a flat set of independent fields, each with a setter and a getter that
 * store and return the value unchanged. Money amounts mix types: F_BusinessMoney, F_FundMoney,
 * F_LoanMoney, F_EarnestMoney, F_FirstMoney and RoomPrice are floats while totalPrice is a double,
 * and no method adds, checks or converts them, so totalPrice is whatever the caller set.
 * Identifiers mix types too, with Kid, F_ConsultantKid and CustomerKid as ints and F_TranKid,
 * tranId and roomId as strings. All setters come first and the getters follow in the same field
 * order.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class SaleItem implements Serializable {
    /**
     * Fixed class identifier for Java serialization; the static getSerialversionuid at the end
     * returns this same constant.
     */
    private static final long serialVersionUID = 1886004062582373597L;

    private String F_TranType;
    private String CustomerName;
    /**
     * A float keeps about seven significant digits; between 1,048,576 and 2,097,152 its steps are
     * 0.125, so setF_BusinessMoney(1234567.89f) stores 1234567.875.
     */
    private float F_BusinessMoney;
    private String F_Type;
    private String ConsultantName;
    private int F_ConsultantKid;
    private String F_Phone3;
    private String F_Phone2;
    private float F_FundMoney;
    private String F_PayType;
    private String F_CarNumber;
    /**
     * A string here, unlike the double F_Area in RoomInfo, so numeric use needs parsing by the
     * caller.
     */
    private String RoomArea;
    private String ManPhone;
    private String F_Address;
    private int Kid;
    private String Room;
    private String F_MortgageBank;
    private float F_LoanMoney;
    private String F_Source;
    /**
     * The only double among the amounts, so it keeps more digits than the float fields; it is not
     * computed from RoomPrice or any other field.
     */
    private double totalPrice;
    private String RoomNumber;
    private String F_Phone;
    /**
     * F_TranKid and tranId are separate strings; neither setter touches the other, so each keeps
     * its own value.
     */
    private String F_TranKid;
    private String tranId;
    private String F_Remark;
    private String F_Time;
    private String F_BuildingTitle;
    /**
     * roomId, Room, RoomNumber and roomFullName are four independent strings; the full name is not
     * assembled from the others here.
     */
    private String roomId;
    private String F_NumberID;
    private float F_EarnestMoney;
    private String PayTypeName;
    /**
     * Unassigned ints default to 0, so getCustomerKid returns 0 for a record where it was never
     * set.
     */
    private int CustomerKid;
    /**
     * A float, while totalPrice is a double; comparing them widens the float, so 1234567.89f
     * compares as 1234567.875 and is not equal to a double of 1234567.89.
     */
    private float RoomPrice;
    private String roomFullName;
    private float F_FirstMoney;
    private String F_Man;


    public void setF_TranType(String F_TranType) {
        this.F_TranType = F_TranType;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public void setF_BusinessMoney(float F_BusinessMoney) {
        this.F_BusinessMoney = F_BusinessMoney;
    }

    public void setF_Type(String F_Type) {
        this.F_Type = F_Type;
    }

    public void setConsultantName(String ConsultantName) {
        this.ConsultantName = ConsultantName;
    }

    public void setF_ConsultantKid(int F_ConsultantKid) {
        this.F_ConsultantKid = F_ConsultantKid;
    }

    public void setF_Phone3(String F_Phone3) {
        this.F_Phone3 = F_Phone3;
    }

    public void setF_Phone2(String F_Phone2) {
        this.F_Phone2 = F_Phone2;
    }

    public void setF_FundMoney(float F_FundMoney) {
        this.F_FundMoney = F_FundMoney;
    }

    public void setF_PayType(String F_PayType) {
        this.F_PayType = F_PayType;
    }

    public void setF_CarNumber(String F_CarNumber) {
        this.F_CarNumber = F_CarNumber;
    }

    public void setRoomArea(String RoomArea) {
        this.RoomArea = RoomArea;
    }

    public void setManPhone(String ManPhone) {
        this.ManPhone = ManPhone;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public void setRoom(String Room) {
        this.Room = Room;
    }

    public void setF_MortgageBank(String F_MortgageBank) {
        this.F_MortgageBank = F_MortgageBank;
    }

    public void setF_LoanMoney(float F_LoanMoney) {
        this.F_LoanMoney = F_LoanMoney;
    }

    public void setF_Source(String F_Source) {
        this.F_Source = F_Source;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRoomNumber(String RoomNumber) {
        this.RoomNumber = RoomNumber;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public void setF_TranKid(String F_TranKid) {
        this.F_TranKid = F_TranKid;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public void setF_Remark(String F_Remark) {
        this.F_Remark = F_Remark;
    }

    public void setF_Time(String F_Time) {
        this.F_Time = F_Time;
    }

    public void setF_BuildingTitle(String F_BuildingTitle) {
        this.F_BuildingTitle = F_BuildingTitle;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setF_NumberID(String F_NumberID) {
        this.F_NumberID = F_NumberID;
    }

    public void setF_EarnestMoney(float F_EarnestMoney) {
        this.F_EarnestMoney = F_EarnestMoney;
    }

    public void setPayTypeName(String PayTypeName) {
        this.PayTypeName = PayTypeName;
    }

    public void setCustomerKid(int CustomerKid) {
        this.CustomerKid = CustomerKid;
    }

    public void setRoomPrice(float RoomPrice) {
        this.RoomPrice = RoomPrice;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public void setF_FirstMoney(float F_FirstMoney) {
        this.F_FirstMoney = F_FirstMoney;
    }

    public void setF_Man(String F_Man) {
        this.F_Man = F_Man;
    }

    public String getF_TranType() {
        return F_TranType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public float getF_BusinessMoney() {
        return F_BusinessMoney;
    }

    public String getF_Type() {
        return F_Type;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public int getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public String getF_Phone3() {
        return F_Phone3;
    }

    public String getF_Phone2() {
        return F_Phone2;
    }

    public float getF_FundMoney() {
        return F_FundMoney;
    }

    public String getF_PayType() {
        return F_PayType;
    }

    public String getF_CarNumber() {
        return F_CarNumber;
    }

    public String getRoomArea() {
        return RoomArea;
    }

    public String getManPhone() {
        return ManPhone;
    }

    public String getF_Address() {
        return F_Address;
    }

    public int getKid() {
        return Kid;
    }

    public String getRoom() {
        return Room;
    }

    public String getF_MortgageBank() {
        return F_MortgageBank;
    }

    public float getF_LoanMoney() {
        return F_LoanMoney;
    }

    public String getF_Source() {
        return F_Source;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getF_TranKid() {
        return F_TranKid;
    }

    public String getTranId() {
        return tranId;
    }

    public String getF_Remark() {
        return F_Remark;
    }

    public String getF_Time() {
        return F_Time;
    }

    public String getF_BuildingTitle() {
        return F_BuildingTitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getF_NumberID() {
        return F_NumberID;
    }

    public float getF_EarnestMoney() {
        return F_EarnestMoney;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public int getCustomerKid() {
        return CustomerKid;
    }

    public float getRoomPrice() {
        return RoomPrice;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public float getF_FirstMoney() {
        return F_FirstMoney;
    }

    public String getF_Man() {
        return F_Man;
    }

    /**
     * Static, so it can be called without an instance; it returns the serialVersionUID constant
     * declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
