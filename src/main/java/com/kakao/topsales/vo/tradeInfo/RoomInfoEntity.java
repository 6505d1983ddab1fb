/*
 * Describes one room as strings: its id, room type, area, unit, building, full and short titles,
 * price and average price. The class implements Serializable, and every setter assigns one field
 * with no checks or derived values.
 */
package com.kakao.topsales.vo.tradeInfo;

import java.io.Serializable;

/**
 * Every field is a String, so default serialization handles it, and a RoomInfoEntity can also sit
 * inside a PurchaseEntity.
 */
public class RoomInfoEntity implements Serializable {

    private String Kid;
    private String RoomTypeName;
    /**
     * Area and both prices are text, so any sum or comparison needs parsing first.
     */
    private String Area;
    private String RoomUnitName;
    private String RoomRidgepoleName;
    private String FullTitle;
    private String Price;
    private String F_Title;
    private String AvgPrice;

    public String getKid() {
        return Kid;
    }

    /**
     * Each setter's parameter has the same name as its field, so this is required. Without it, the
     * line would assign the parameter to itself and leave the field null.
     */
    public void setKid(String Kid) {
        this.Kid = Kid;
    }

    public String getRoomTypeName() {
        return RoomTypeName;
    }

    public void setRoomTypeName(String RoomTypeName) {
        this.RoomTypeName = RoomTypeName;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getRoomUnitName() {
        return RoomUnitName;
    }

    public void setRoomUnitName(String RoomUnitName) {
        this.RoomUnitName = RoomUnitName;
    }

    public String getRoomRidgepoleName() {
        return RoomRidgepoleName;
    }

    public void setRoomRidgepoleName(String RoomRidgepoleName) {
        this.RoomRidgepoleName = RoomRidgepoleName;
    }

    public String getFullTitle() {
        return FullTitle;
    }

    public void setFullTitle(String FullTitle) {
        this.FullTitle = FullTitle;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getF_Title() {
        return F_Title;
    }

    public void setF_Title(String F_Title) {
        this.F_Title = F_Title;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String AvgPrice) {
        this.AvgPrice = AvgPrice;
    }
}
