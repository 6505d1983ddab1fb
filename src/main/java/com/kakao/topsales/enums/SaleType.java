/*
 * What is being sold: a house or a parking space, each with the numeric code sent to the server.
 */
package com.kakao.topsales.enums;

public enum SaleType {
    HOUSE(1),
    PARKING(2);

    private int value;

    SaleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
