/*
 * Models one option inside a chance field: an id, a title, an item type, a default flag, a type
 * string, an int selectable marker, a value and a selection flag. ChanceInfo joins the titles of
 * options whose default flag or selection flag is set.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 机会列表下每条信息下每条信息 模板
 *
 */
public class ChanceItem implements Serializable {

    /**
     * Kid : 1
     * F_Title : 本人意向
     * F_ItemType : 1
     * F_IsDefault : false
     */

    private static final long serialVersionUID = -2510741112546009375L;

    private int Kid;
    private String F_Title;
    private int F_ItemType;
    /**
     * Read by ChanceInfo.getValue to choose which option titles it joins.
     */
    private boolean F_IsDefault;
    private String F_Type;
    private int    isCheck;// 是否是可以选择

    private String value;
    /**
     * Set through setIsSelect. ChanceInfo.getChanceItemValue includes this option's title only
     * when this is true.
     */
    private boolean isSelect;

    public int getF_ItemType() {
        return F_ItemType;
    }

    public String getF_Title() {
        return F_Title;
    }

    public String getF_Type() {
        return F_Type;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getKid() {
        return Kid;
    }

    public String getValue() {
        return value;
    }

    public boolean isF_IsDefault() {
        return F_IsDefault;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setF_IsDefault(boolean f_IsDefault) {
        F_IsDefault = f_IsDefault;
    }

    public void setF_ItemType(int f_ItemType) {
        F_ItemType = f_ItemType;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    public void setF_Type(String f_Type) {
        F_Type = f_Type;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setKid(int kid) {
        Kid = kid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
