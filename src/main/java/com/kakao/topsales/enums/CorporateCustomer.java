/*
 * Two customer kinds, personal and corporate, each with a numeric code and a Chinese label.
 * Lookups by label or code fall back to NORMAL when nothing matches.
 */
package com.kakao.topsales.enums;

import java.util.ArrayList;
import java.util.List;

public enum CorporateCustomer {

    NORMAL(1, "个人客户"), CORPORATE_CUSTOMER(2, "对公客户");

    private int value;
    private String name;

    CorporateCustomer(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public int getValue() {
        return value;
    }

    /**
     * Builds a new list on each call in declaration order, so NORMAL's label always comes first.
     */
    public static List<String> getNameList() {
        List<String> typeList = new ArrayList<>();
        for (CorporateCustomer relation : CorporateCustomer.values()) {
            typeList.add(relation.getName());
        }
        return typeList;
    }

    /**
     * Exact label match only; a null or unknown label returns NORMAL, never null.
     */
    public static CorporateCustomer getWithName(String name) {
        for (CorporateCustomer relation : CorporateCustomer.values()) {
            if (relation.getName().equals(name)) {
                return relation;
            }
        }
        return NORMAL;
    }

    /**
     * Code 2 yields CORPORATE_CUSTOMER; any other code, including 1, 0 or -1, yields NORMAL.
     */
    public static CorporateCustomer getWithValue(int value) {
        for (CorporateCustomer relation : CorporateCustomer.values()) {
            if (relation.getValue() == value) {
                return relation;
            }
        }
        return NORMAL;
    }

}
