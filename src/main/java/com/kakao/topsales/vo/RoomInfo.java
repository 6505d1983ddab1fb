/*
 * Holds one room's data as independent fields with plain getters and setters and no logic linking
 * them. F_Area and F_Price are doubles while F_AvgPrice is a string, and nothing here derives one
 * from another, so setting F_Price leaves F_AvgPrice untouched. The class is Serializable with a
 * fixed serialVersionUID, so adding a field does not by itself change the class identifier written
 * into the stream.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private static final long serialVersionUID = -738544805341360969L;

    /**
     * Stored exactly as given; with an area of 89.5 and a price of 1500000.0 no quotient is
     * computed here, and F_AvgPrice keeps whatever string was set.
     */
    private double F_Area;
    private String F_AvgPrice;
    private int F_BuildingKid;
    private String F_Code;
    /**
     * Floor, room and sub-room numbers are separate ints that default to 0, so 0 is returned for
     * any that was never set.
     */
    private int F_FloorNumber;
    private String F_GUID;
    /**
     * Defaults to false; the flag is only stored, and no method in this class filters or skips an
     * object because of it.
     */
    private boolean F_IsDelete;
    private double F_Price;
    private String F_Remark;
    private int F_RoomNumber;
    private String F_RoomTitle;
    private String F_RoomType;
    private int F_RoomUnitKid;
    private String F_RoomUnitTitle;
    /**
     * F_Status and status_name are two independent strings; setting one never updates the other.
     */
    private String F_Status;
    private int F_SubRoomNumber;
    /**
     * Lower-case after the prefix, so its accessors are getF_buildDataTitle and
     * setF_buildDataTitle; renaming the field without them breaks callers.
     */
    private String F_buildDataTitle;
    private int Kid;
    private String status_name;
    /**
     * Kept apart from F_SubRoomNumber; the two ints are never compared or synchronised here.
     */
    private int tagSubRoomNumber;

    public double getF_Area() {
        return F_Area;
    }

    public void setF_Area(double F_Area) {
        this.F_Area = F_Area;
    }

    public String getF_AvgPrice() {
        return F_AvgPrice;
    }

    public void setF_AvgPrice(String F_AvgPrice) {
        this.F_AvgPrice = F_AvgPrice;
    }

    public int getF_BuildingKid() {
        return F_BuildingKid;
    }

    public void setF_BuildingKid(int F_BuildingKid) {
        this.F_BuildingKid = F_BuildingKid;
    }

    public String getF_Code() {
        return F_Code;
    }

    public void setF_Code(String F_Code) {
        this.F_Code = F_Code;
    }

    public int getF_FloorNumber() {
        return F_FloorNumber;
    }

    public void setF_FloorNumber(int F_FloorNumber) {
        this.F_FloorNumber = F_FloorNumber;
    }

    public String getF_GUID() {
        return F_GUID;
    }

    public void setF_GUID(String F_GUID) {
        this.F_GUID = F_GUID;
    }

    public boolean isF_IsDelete() {
        return F_IsDelete;
    }

    public void setF_IsDelete(boolean F_IsDelete) {
        this.F_IsDelete = F_IsDelete;
    }

    public double getF_Price() {
        return F_Price;
    }

    public void setF_Price(double F_Price) {
        this.F_Price = F_Price;
    }

    public String getF_Remark() {
        return F_Remark;
    }

    public void setF_Remark(String F_Remark) {
        this.F_Remark = F_Remark;
    }

    public int getF_RoomNumber() {
        return F_RoomNumber;
    }

    public void setF_RoomNumber(int F_RoomNumber) {
        this.F_RoomNumber = F_RoomNumber;
    }

    public String getF_RoomTitle() {
        return F_RoomTitle;
    }

    public void setF_RoomTitle(String F_RoomTitle) {
        this.F_RoomTitle = F_RoomTitle;
    }

    public String getF_RoomType() {
        return F_RoomType;
    }

    public void setF_RoomType(String F_RoomType) {
        this.F_RoomType = F_RoomType;
    }

    public int getF_RoomUnitKid() {
        return F_RoomUnitKid;
    }

    public void setF_RoomUnitKid(int F_RoomUnitKid) {
        this.F_RoomUnitKid = F_RoomUnitKid;
    }

    public String getF_RoomUnitTitle() {
        return F_RoomUnitTitle;
    }

    public void setF_RoomUnitTitle(String F_RoomUnitTitle) {
        this.F_RoomUnitTitle = F_RoomUnitTitle;
    }

    public String getF_Status() {
        return F_Status;
    }

    public void setF_Status(String F_Status) {
        this.F_Status = F_Status;
    }

    public int getF_SubRoomNumber() {
        return F_SubRoomNumber;
    }

    public void setF_SubRoomNumber(int F_SubRoomNumber) {
        this.F_SubRoomNumber = F_SubRoomNumber;
    }

    public String getF_buildDataTitle() {
        return F_buildDataTitle;
    }

    public void setF_buildDataTitle(String F_buildDataTitle) {
        this.F_buildDataTitle = F_buildDataTitle;
    }

    public int getKid() {
        return Kid;
    }

    public void setKid(int Kid) {
        this.Kid = Kid;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public int getTagSubRoomNumber() {
        return tagSubRoomNumber;
    }

    public void setTagSubRoomNumber(int tagSubRoomNumber) {
        this.tagSubRoomNumber = tagSubRoomNumber;
    }
}
