/*
 * Serializable holder for one building's data plus a selection flag: plain getters and setters
 * over strings and ints, and one boolean that only has a getter. No serialVersionUID is declared,
 * so Java computes one from the class's shape. Changing members therefore stops previously
 * serialized instances from being read back.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class Building implements Serializable {

    /** 标记选中 */
    private boolean isSelected;

    private String F_Address;

    /** 跟进来访  */
    private int F_FollowComeDay;

    /**  跟进电话 */
    private int F_FollowPhoneDay;

    private String F_Number;

    private String F_Phone;

    private String F_Remark;

    /** 楼盘状态  */
    private int F_Status;

    private String F_Taxis;

    private String F_Title;
    /** 粉丝关注数  */
    private String F_WeiXinCount;

    private int FollowIntentCount;

    /**
     * An int here, so an unset value reads as 0 rather than null.
     */
    private int Kid;

    public String getF_Address() {
        return F_Address;
    }

    public int getF_FollowComeDay() {
        return F_FollowComeDay;
    }

    public int getF_FollowPhoneDay() {
        return F_FollowPhoneDay;
    }

    public String getF_Number() {
        return F_Number;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public String getF_Remark() {
        return F_Remark;
    }

    public int getF_Status() {
        return F_Status;
    }

    public String getF_Taxis() {
        return F_Taxis;
    }

    public String getF_Title() {
        return F_Title;
    }

    public String getF_WeiXinCount() {
        return F_WeiXinCount;
    }

    public int getFollowIntentCount() {
        return FollowIntentCount;
    }

    public int getKid() {
        return Kid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setF_Address(String F_Address) {
        this.F_Address = F_Address;
    }

    public void setF_FollowComeDay(int F_FollowComeDay) {
        this.F_FollowComeDay = F_FollowComeDay;
    }

    public void setF_FollowPhoneDay(int F_FollowPhoneDay) {
        this.F_FollowPhoneDay = F_FollowPhoneDay;
    }

    public void setF_Number(String F_Number) {
        this.F_Number = F_Number;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public void setF_Remark(String F_Remark) {
        this.F_Remark = F_Remark;
    }

    public void setF_Status(int F_Status) {
        this.F_Status = F_Status;
    }

    public void setF_Taxis(String F_Taxis) {
        this.F_Taxis = F_Taxis;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public void setF_WeiXinCount(String F_WeiXinCount) {
        this.F_WeiXinCount = F_WeiXinCount;
    }

    public void setFollowIntentCount(int FollowIntentCount) {
        this.FollowIntentCount = FollowIntentCount;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** 楼盘是否启用装修方案 (decoration cases) */
    private boolean ObtainDecorateCase;

    /**
     * Read-only access. The leading underscore means it does not follow the getX or isX pattern
     * that the other accessors use.
     */
    public boolean _localGetObtainDecorateCase() {
        return ObtainDecorateCase;
    }
}
