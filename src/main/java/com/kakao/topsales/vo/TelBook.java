/*
 * Holds one phone-book entry with a title, phone, pinyin string, building key and int Kid, stored
 * as given with no sorting or pinyin generation. Unlike RecommendListInfo and RoomInfo,
 * F_BuildingKid is a String here, so comparing it with their int values needs conversion.
 */
package com.kakao.topsales.vo;

public class TelBook {

    private String F_BuildingKid;
    private String F_Phone;
    private String F_PinYin;
    private String F_Title;
    private int Kid;

    public String getF_BuildingKid() {
        return F_BuildingKid;
    }

    public void setF_BuildingKid(String F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public String getF_Phone() {
        return F_Phone;
    }

    public void setF_Phone(String F_Phone) {
        this.F_Phone = F_Phone;
    }

    public String getF_PinYin() {
        return F_PinYin;
    }

    public void setF_PinYin(String F_PinYin) {
        this.F_PinYin = F_PinYin;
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
}
