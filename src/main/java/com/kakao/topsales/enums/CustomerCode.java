/*
 * Customer source categories, each pairing an integer code from 0 to 4 with a Chinese label;
 * DEFAULT uses code 0.
 */
package com.kakao.topsales.enums;

public enum CustomerCode {

    DEFAULT(0, "全部客户"),
    VISIT(1, "来访客户"),
    PHONE(2, "来电客户"),
    COMMON(3, "公共池客户"),
    REPORT(4, "线上报备");

    private String name;
    private int value;

    CustomerCode(int value, String name) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

}
