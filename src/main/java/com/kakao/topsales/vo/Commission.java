/*
 * Holds one commission record: room and customer contact text, several commission amounts as
 * doubles, grant flags for the waiting and reversed commissions, TranKid and consultant ids, date
 * strings and a list of BuyerLeaser parties. Every member is a plain getter or setter with no
 * derived values, so totals, status logic and formatting are left to callers. Dates such as
 * SignDate stay as text, like 1970-01-01T00:00:00 in the sample, and are never parsed here.
 */
package com.kakao.topsales.vo;

import com.kakao.topsales.vo.tradeInfo.BuyerLeaser;

import java.util.List;

/**
 * 佣金 vo
 *
 */
public class Commission {

    /**
     * Kid : 75
     * RoomTitle : E座 1座 101 0 2
     * CustomerSex : C
     * CustomerPhone :
     * CustomerPhone2 :
     * BaseCommission : 13280.0
     * JumpPointCommission : 2664.0
     * LowerLevelCommission : 5312.0
     * TotalPrice : 295111752.0
     * IsWaitGrantCommisionGranted : false
     * WaitGrantCommission : 0.0
     * IsReversedCommissionGranted : false
     * ReversedCommission : 0.0
     * TranKid : 26407
     * ConsultantKid : 136728
     * SignDate : 1970-01-01T00:00:00
     * ToTheTime : 1970-01-01T00:00:00
     */

    private int Kid;
    private String RoomTitle;
    private String CustomerName;
    private String CustomerSex;
    private String CustomerPhone;
    /**
     * Up to three customer phones are kept in separate fields, and any of them may be blank, as
     * CustomerPhone and CustomerPhone2 are in the sample.
     */
    private String CustomerPhone2;
    private String CustomerPhone3;
    /**
     * The commission amounts are doubles. Adding the sample values 13280.0, 2664.0 and 5312.0
     * gives exactly 21256.0, but amounts with fractional cents may not add up exactly.
     */
    private double BaseCommission;
    private double JumpPointCommission;
    private double LowerLevelCommission;
    /**
     * A double holds whole numbers exactly up to 2^53, so a price like 295111752.0 is stored
     * without loss.
     */
    private double TotalPrice;
    /**
     * This flag and WaitGrantCommission are independent fields. Nothing here requires the amount
     * to be non-zero when the flag is true.
     */
    private boolean IsWaitGrantCommisionGranted;
    private double WaitGrantCommission;
    /**
     * Like the waiting pair, this flag is not tied to ReversedCommission.
     */
    private boolean IsReversedCommissionGranted;
    private double ReversedCommission;
    private int TranKid;
    private int ConsultantKid;
    private String ConsultantName;
    private String SignDate;
    private String ToTheTime;
    /**
     * Null until set. The setter keeps the list reference it receives.
     */
    private List<BuyerLeaser> BuyerLeasers;
    private int RoleKid;
    /**
     * Held as a string, unlike the boolean grant flags above. This class does not relate the two.
     */
    private String CommisionGrantStatus;
    /**
     * CustomerFundTypes and CustomerFundTypes_Show are set separately, and neither is derived from
     * the other here.
     */
    private String CustomerFundTypes;
    private String CustomerFundTypes_Show;
    /**
     * Stored independently of JumpPointCommission. No per-point amount is computed from the two.
     */
    private int JumpPointCount;

    public int getRoleKid() {
        return RoleKid;
    }

    public void setRoleKid(int roleKid) {
        RoleKid = roleKid;
    }

    public String getCommisionGrantStatus() {
        return CommisionGrantStatus;
    }

    public void setCommisionGrantStatus(String commisionGrantStatus) {
        CommisionGrantStatus = commisionGrantStatus;
    }

    public String getCustomerFundTypes() {
        return CustomerFundTypes;
    }

    public void setCustomerFundTypes(String customerFundTypes) {
        CustomerFundTypes = customerFundTypes;
    }

    public String getCustomerFundTypes_Show() {
        return CustomerFundTypes_Show;
    }

    public void setCustomerFundTypes_Show(String customerFundTypes_Show) {
        CustomerFundTypes_Show = customerFundTypes_Show;
    }

    public int getJumpPointCount() {
        return JumpPointCount;
    }

    public void setJumpPointCount(int jumpPointCount) {
        JumpPointCount = jumpPointCount;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int kid) {
        Kid = kid;
    }

    public String getRoomTitle() {
        return RoomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        RoomTitle = roomTitle;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerSex() {
        return CustomerSex;
    }

    public void setCustomerSex(String customerSex) {
        CustomerSex = customerSex;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }


    public String getCustomerPhone2() {
        return CustomerPhone2;
    }

    public void setCustomerPhone2(String customerPhone2) {
        CustomerPhone2 = customerPhone2;
    }

    public String getCustomerPhone3() {
        return CustomerPhone3;
    }

    public void setCustomerPhone3(String customerPhone3) {
        CustomerPhone3 = customerPhone3;
    }

    public double getBaseCommission() {
        return BaseCommission;
    }

    public void setBaseCommission(double baseCommission) {
        BaseCommission = baseCommission;
    }

    public double getJumpPointCommission() {
        return JumpPointCommission;
    }

    public void setJumpPointCommission(double jumpPointCommission) {
        JumpPointCommission = jumpPointCommission;
    }

    public double getLowerLevelCommission() {
        return LowerLevelCommission;
    }

    public void setLowerLevelCommission(double lowerLevelCommission) {
        LowerLevelCommission = lowerLevelCommission;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * The accessor keeps the field's own Is prefix after the getter's is prefix, so callers must
     * use this exact name.
     */
    public boolean isIsWaitGrantCommisionGranted() {
        return IsWaitGrantCommisionGranted;
    }

    public void setIsWaitGrantCommisionGranted(boolean isWaitGrantCommisionGranted) {
        IsWaitGrantCommisionGranted = isWaitGrantCommisionGranted;
    }

    public double getWaitGrantCommission() {
        return WaitGrantCommission;
    }

    public void setWaitGrantCommission(double waitGrantCommission) {
        WaitGrantCommission = waitGrantCommission;
    }

    public boolean isIsReversedCommissionGranted() {
        return IsReversedCommissionGranted;
    }

    public void setIsReversedCommissionGranted(boolean isReversedCommissionGranted) {
        IsReversedCommissionGranted = isReversedCommissionGranted;
    }

    public double getReversedCommission() {
        return ReversedCommission;
    }

    public void setReversedCommission(double reversedCommission) {
        ReversedCommission = reversedCommission;
    }

    public int getTranKid() {
        return TranKid;
    }

    public void setTranKid(int tranKid) {
        TranKid = tranKid;
    }

    public int getConsultantKid() {
        return ConsultantKid;
    }

    public void setConsultantKid(int consultantKid) {
        ConsultantKid = consultantKid;
    }

    public String getConsultantName() {
        return ConsultantName;
    }

    public void setConsultantName(String consultantName) {
        ConsultantName = consultantName;
    }

    public String getSignDate() {
        return SignDate;
    }

    /**
     * Stores the text exactly as given, with no format check.
     */
    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    public String getToTheTime() {
        return ToTheTime;
    }

    public void setToTheTime(String toTheTime) {
        ToTheTime = toTheTime;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this record.
     */
    public List<BuyerLeaser> getBuyerLeasers() {
        return BuyerLeasers;
    }

    public void setBuyerLeasers(List<BuyerLeaser> buyerLeasers) {
        BuyerLeasers = buyerLeasers;
    }
}
