/*
 * Three audit kinds, each paired with a fixed code string that getValue returns.
 */
package com.kakao.topsales.enums;

/**
 * Description : 复查类型
 * 
 */
public enum FundAuditType {

    ToAccount("101"), Delay("110"), Refund("102");

    private String value;

    FundAuditType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
