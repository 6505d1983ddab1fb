/*
 * Models one field of a chance list: a title, show and required flags for the app, come and phone
 * cases, an item type, and a list of ChanceItem options. Two getters build text from that list
 * instead of reading a stored string. getChanceItemValue joins the titles of selected options, and
 * getValue joins the titles of default options, each separated by commas. The rest of the members
 * are plain accessors, plus a constructor that fills most fields at once.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 机会列表下每条信息 模板
 */
public class ChanceInfo implements Serializable {

    /**
     * Leaves every field at its Java default, so chanceItemList is null until it is set and both
     * join methods return an empty string.
     */
    public ChanceInfo() {
    }

    /**
     * Copies all thirteen arguments straight into fields and keeps the list reference as given
     * rather than copying it. isSelect starts false and value starts null.
     */
    public ChanceInfo(int kid, String f_Title, boolean f_IsAppShow,
                      boolean f_IsComeShow, boolean f_IsPhoneShow,
                      boolean f_IsComeRequired, boolean f_IsPhoneRequired,
                      boolean isRequired, int f_ItemType,
                      List<ChanceItem> chanceItemList, String item_name,
                      String item_kid, int isCheck) {
        Kid = kid;
        F_Title = f_Title;
        F_IsAppShow = f_IsAppShow;
        F_IsComeShow = f_IsComeShow;
        F_IsPhoneShow = f_IsPhoneShow;
        F_IsComeRequired = f_IsComeRequired;
        F_IsPhoneRequired = f_IsPhoneRequired;
        IsRequired = isRequired;
        F_ItemType = f_ItemType;
        this.chanceItemList = chanceItemList;
        this.item_name = item_name;
        this.item_kid = item_kid;
        this.isCheck = isCheck;
    }

    /**
     * A fixed serial version, so serialized instances stay readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -47310953246243701L;
    /**
     * Kid : 1
     * F_Title : 本人意向
     * F_IsAppShow : false
     * F_IsComeShow : false
     * F_IsPhoneShow : false
     * F_IsComeRequired : false
     * F_IsPhoneRequired : false
     * IsRequired : false
     * F_ItemType : 1
     * ChanceItemList : []
     */

    private int Kid;
    private String F_Title;
    private boolean F_IsAppShow;
    private boolean F_IsComeShow;
    private boolean F_IsPhoneShow;
    private boolean F_IsComeRequired;
    private boolean F_IsPhoneRequired;
    private boolean IsRequired;
    private int F_ItemType;
    private List<ChanceItem> chanceItemList;
    private String item_name;
    private String item_kid;
    private int isCheck;// 是否是可以选择

    /**
     * Selection flag for this field as a whole. It is separate from the per-option isSelect flags
     * that getChanceItemValue reads.
     */
    private boolean isSelect;

    private String value;
    /**
     * Walks the options in list order and appends the title of each selected one, with a comma
     * before every title after the first. For example, options A (selected), B (not) and C
     * (selected) give "A,C". A null list gives an empty string.
     */
    public String getChanceItemValue() {
        StringBuffer strBuff = new StringBuffer();
        if (chanceItemList == null) {
            return strBuff.toString();
        } else {
            for (ChanceItem item : chanceItemList) {
                if (item.isSelect()) {
                    // An empty buffer means nothing has been appended yet, so no separator is
                    // needed. An empty first title leaves the buffer empty, so the next title also
                    // gets no comma.
                    if (strBuff.toString().equals("")) {
                        strBuff.append(item.getF_Title());
                    } else {
                        strBuff.append(",");
                        strBuff.append(item.getF_Title());
                    }
                }
            }
            return strBuff.toString();
        }
    }
    public List<ChanceItem> getChanceItemList() {
        return chanceItemList;
    }

    public int getF_ItemType() {
        return F_ItemType;
    }

    public String getF_Title() {
        return F_Title;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public String getItem_kid() {
        return item_kid;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getKid() {
        return Kid;
    }

    /**
     * Uses the same join as getChanceItemValue but filters on each option's isF_IsDefault instead
     * of isSelect. For options A (default), B (default) and C (not), it returns "A,B". It never
     * reads the value field, so the result always comes from chanceItemList.
     */
    public String getValue() {
        StringBuffer strBuff = new StringBuffer();
        if (chanceItemList == null) {
            return strBuff.toString();
        } else {
            for (ChanceItem item : chanceItemList) {
                if (item.isF_IsDefault()) {
                    if (strBuff.toString().equals("")) {
                        strBuff.append(item.getF_Title());
                    } else {
                        strBuff.append(",");
                        strBuff.append(item.getF_Title());
                    }
                }
            }
            return strBuff.toString();
        }
    }

    public boolean isF_IsAppShow() {
        return F_IsAppShow;
    }

    public boolean isF_IsComeRequired() {
        return F_IsComeRequired;
    }

    public boolean isF_IsComeShow() {
        return F_IsComeShow;
    }

    public boolean isF_IsPhoneRequired() {
        return F_IsPhoneRequired;
    }

    public boolean isF_IsPhoneShow() {
        return F_IsPhoneShow;
    }

    public boolean isIsRequired() {
        return IsRequired;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Replaces the options that both join methods read. Passing null makes both return an empty
     * string.
     */
    public void setChanceItemList(List<ChanceItem> chanceItemList) {
        this.chanceItemList = chanceItemList;
    }

    public void setF_IsAppShow(boolean f_IsAppShow) {
        F_IsAppShow = f_IsAppShow;
    }

    public void setF_IsComeRequired(boolean f_IsComeRequired) {
        F_IsComeRequired = f_IsComeRequired;
    }

    public void setF_IsComeShow(boolean f_IsComeShow) {
        F_IsComeShow = f_IsComeShow;
    }

    public void setF_IsPhoneRequired(boolean f_IsPhoneRequired) {
        F_IsPhoneRequired = f_IsPhoneRequired;
    }

    public void setF_IsPhoneShow(boolean f_IsPhoneShow) {
        F_IsPhoneShow = f_IsPhoneShow;
    }

    public void setF_ItemType(int f_ItemType) {
        F_ItemType = f_ItemType;
    }

    public void setF_Title(String f_Title) {
        F_Title = f_Title;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsRequired(boolean isRequired) {
        IsRequired = isRequired;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setItem_kid(String item_kid) {
        this.item_kid = item_kid;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setKid(int kid) {
        Kid = kid;
    }

    /**
     * Stores into value, which getValue does not read. Reading back through getValue still gives
     * the joined default titles.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
