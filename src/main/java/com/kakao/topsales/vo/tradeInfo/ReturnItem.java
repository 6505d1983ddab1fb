/*
 * Pairs a refund entry's name with its amount, both strings. The fields are public, so code can
 * reach them directly as well as through the accessors.
 */
package com.kakao.topsales.vo.tradeInfo;

/**
 * 退款列表的bean
 *
 */

public class ReturnItem {
    public String getMoney() {
        return Money;
    }

    public String getName() {
        return Name;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Money : 1000
     * Name : 首付款
     */

    public String Money;
    public String Name;
}
