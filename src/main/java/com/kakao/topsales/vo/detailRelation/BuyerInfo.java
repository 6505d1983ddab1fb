/*
 * Mutable record of one additional buyer, with an id, name, gender code, ID number, address and
 * three phone numbers, each with a plain getter and setter. getGenderStr is the only derived
 * value: it turns the int gender code into the label a screen shows.
 */
package com.kakao.topsales.vo.detailRelation;

import java.io.Serializable;

/**
 * 买受人信息
 */
public class BuyerInfo implements Serializable {
    /**
     * Starts as 0 until a setter or a deserializer gives it a value.
     */
    private long otherBuyersId;
    private String buyersName;
    private int gender;//1 先生, 2 女士
    private String idNumber;
    /**
     * The three phone numbers are separate fields, and any of them may be null.
     */
    private String phone1;
    private String phone2;
    private String phone3;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyersName() {
        return buyersName;
    }

    public void setBuyersName(String buyersName) {
        this.buyersName = buyersName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The gender as shown: 1 is 先生, 2 is 女士, any other value is empty.
     */
    public String getGenderStr() {
        // An unset gender keeps the int default 0, so it shows as an empty string rather than a
        // label. For example, gender 2 yields 女士, and gender 3 yields "".
        return gender == 1 ? "先生" : gender == 2 ? "女士" : "";
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public long getOtherBuyersId() {
        return otherBuyersId;
    }

    public void setOtherBuyersId(long otherBuyersId) {
        this.otherBuyersId = otherBuyersId;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }
}
