/*
 * Serializable holder for one room purchase entry: customer and consultant links, loan and payment
 * amounts, contact details and room data. Each of its 29 fields has a getter and setter that pass
 * values through unchanged. No serialVersionUID is declared, so the JVM derives one from the class
 * layout, and any member change makes earlier serialized copies unreadable. Numeric fields are
 * ints and doubles that default to 0, and all other data, times included, stays as Strings that
 * default to null.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class BuyroomListPageInfo implements Serializable {

    /**
     * CustomerKid and Kid are separate int values with no link between them here. Swapping them
     * compiles without complaint because both are int.
     */
    private int CustomerKid;
    private int Kid;
    private String F_Type;
    /**
     * F_LoanMoney, F_FundMoney and F_FirstMoney are separate doubles. Nothing here sums them or
     * checks them against RoomPrice, so any total must be computed by the caller.
     */
    private double F_LoanMoney;
    private double F_FundMoney;
    private double F_FirstMoney;
    private String F_MortgageBank;
    private String F_CarNumber;
    private String F_NumberID;
    /**
     * F_PayType and PayTypeName are stored independently; setting one does not update the other.
     */
    private String F_PayType;
    private String PayTypeName;
    private double F_EarnestMoney;
    private double F_BusinessMoney;
    private String F_Address;
    private String F_Man;
    /**
     * ManPhone is a separate field from F_Phone, F_Phone2 and F_Phone3; none of them is derived
     * from another.
     */
    private String F_Phone;
    private String F_Phone2;
    private String F_Phone3;
    private String F_Sex;
    /**
     * F_ConsultantKid and ConsultantName are set separately, so the name is not looked up from the
     * id here.
     */
    private int F_ConsultantKid;
    private String ConsultantName;
    private String F_Time;
    private String F_Remark;
    /**
     * Doubles that default to 0.0, so an unset area or price reads the same as a real zero.
     */
    private double RoomArea;
    private double RoomPrice;
    private String ManPhone;
    /**
     * RoomNumber and Room are separate strings; neither is built from the other.
     */
    private String RoomNumber;
    private String Room;
    private String CustomerName;

    /**
     * Getters return fields exactly as stored: null for any String never set and 0 for any number
     * never set.
     */
    public String getConsultantName() {
        return ConsultantName;
    }

    public int getCustomerKid() {
        return CustomerKid;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getF_Address() {
        return F_Address;
    }

    public double getF_BusinessMoney() {
        return F_BusinessMoney;
    }

    public String getF_CarNumber() {
        return F_CarNumber;
    }

    public int getF_ConsultantKid() {
        return F_ConsultantKid;
    }

    public double getF_EarnestMoney() {
        return F_EarnestMoney;
    }

    public double getF_FirstMoney() {
        return F_FirstMoney;
    }

    public double getF_FundMoney() {
        return F_FundMoney;
    }

    public double getF_LoanMoney() {
        return F_LoanMoney;
    }

    public String getF_Man() {
        return F_Man;
    }

    public String getF_MortgageBank() {
        return F_MortgageBank;
    }

    public String getF_NumberID() {
        return F_NumberID;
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

    public int getKid() {
        return Kid;
    }

    public String getManPhone() {
        return ManPhone;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public String getRoom() {
        return Room;
    }

    public double getRoomArea() {
        return RoomArea;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public double getRoomPrice() {
        return RoomPrice;
    }

    /**
     * Each setter overwrites one field without validation. The parameters reuse the field names,
     * so the this. qualifier is needed for the assignment to reach the field.
     */
    public void setConsultantName(String ConsultantName) {
        this.ConsultantName = ConsultantName;
    }

    public void setCustomerKid(int CustomerKid) {
        this.CustomerKid = CustomerKid;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public void setF_BusinessMoney(double F_BusinessMoney) {
        this.F_BusinessMoney = F_BusinessMoney;
    }

    public void setF_CarNumber(String F_CarNumber) {
        this.F_CarNumber = F_CarNumber;
    }

    public void setF_ConsultantKid(int F_ConsultantKid) {
        this.F_ConsultantKid = F_ConsultantKid;
    }

    public void setF_EarnestMoney(double F_EarnestMoney) {
        this.F_EarnestMoney = F_EarnestMoney;
    }

    public void setF_FirstMoney(double F_FirstMoney) {
        this.F_FirstMoney = F_FirstMoney;
    }

    public void setF_FundMoney(double F_FundMoney) {
        this.F_FundMoney = F_FundMoney;
    }

    public void setF_LoanMoney(double F_LoanMoney) {
        this.F_LoanMoney = F_LoanMoney;
    }

    public void setF_Man(String F_Man) {
        this.F_Man = F_Man;
    }

    public void setF_MortgageBank(String F_MortgageBank) {
        this.F_MortgageBank = F_MortgageBank;
    }

    public void setF_NumberID(String F_NumberID) {
        this.F_NumberID = F_NumberID;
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

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public void setManPhone(String ManPhone) {
        this.ManPhone = ManPhone;
    }

    public void setPayTypeName(String PayTypeName) {
        this.PayTypeName = PayTypeName;
    }

    public void setRoom(String Room) {
        this.Room = Room;
    }

    public void setRoomArea(double RoomArea) {
        this.RoomArea = RoomArea;
    }

    public void setRoomNumber(String RoomNumber) {
        this.RoomNumber = RoomNumber;
    }

    public void setRoomPrice(double RoomPrice) {
        this.RoomPrice = RoomPrice;
    }
}
