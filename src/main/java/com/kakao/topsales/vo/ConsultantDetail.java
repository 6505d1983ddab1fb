/*
 * Holds one consultant's profile fields and lifetime totals with plain getters and setters. None
 * of the totals is derived from another here, so they agree only if the setter calls supply
 * consistent numbers. The class is Serializable with no declared serialVersionUID, so the JVM
 * computes one from the class shape and any field change alters it.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class ConsultantDetail implements Serializable {
    /**
     *
     * ---------消息说明---------
     *     Kid : 顾问ID
     *     F_Title : 顾问名称
     *     F_FacePic :顾问头像URL
     *     F_Phone :顾问电话
     *     AllBusinessCount :总交易量
     *     AllBusiness :总业绩
     *     AllCheckfundsCount :总到访
     *     AllVisitorsLogCount :总拜访
     *     AllPreordainCount :总认购
     *     AllTicketCount :总成交
     */

    private int Kid;
    private String F_Title;
    private String F_FacePic;
    private String F_Phone;
    private int AllBusinessCount;
    /**
     * The only double among the totals. The other totals are ints, which top out at 2147483647 and
     * wrap to negative if pushed past it.
     */
    private double AllBusiness;
    private int AllCheckfundsCount;
    private int AllVisitorsLogCount;
    private int AllPreordainCount;
    private int AllTicketCount;

    public double getAllBusiness() {
        return AllBusiness;
    }

    public int getAllBusinessCount() {
        return AllBusinessCount;
    }

    public int getAllCheckfundsCount() {
        return AllCheckfundsCount;
    }

    public int getAllPreordainCount() {
        return AllPreordainCount;
    }

    public int getAllTicketCount() {
        return AllTicketCount;
    }

    public int getAllVisitorsLogCount() {
        return AllVisitorsLogCount;
    }

    public String getF_FacePic() {
        return F_FacePic;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getF_Title() {
        return F_Title;
    }

    public int getKid() {
        return Kid;
    }

    public void setAllBusiness(double allBusiness) {
        AllBusiness = allBusiness;
    }

    public void setAllBusinessCount(int allBusinessCount) {
        AllBusinessCount = allBusinessCount;
    }

    public void setAllCheckfundsCount(int allCheckfundsCount) {
        AllCheckfundsCount = allCheckfundsCount;
    }

    public void setAllPreordainCount(int allPreordainCount) {
        AllPreordainCount = allPreordainCount;
    }

    public void setAllTicketCount(int allTicketCount) {
        AllTicketCount = allTicketCount;
    }

    public void setAllVisitorsLogCount(int allVisitorsLogCount) {
        AllVisitorsLogCount = allVisitorsLogCount;
    }

    public void setF_FacePic(String f_FacePic) {
        F_FacePic = f_FacePic;
    }

    public void setF_Phone(String f_Phone) {
        F_Phone = f_Phone;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    /**
     * The id is an int here, while ConfirmLookInfo keeps ConsultantKid as a String, so ids moved
     * between them must be converted.
     */
    public void setKid(int kid) {
        Kid = kid;
    }
}
