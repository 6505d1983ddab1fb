/*
 * Holds two money amounts, ReturnBalanceMoney and ReturnMoney, as Strings. Callers must parse them
 * before doing arithmetic, and nothing here checks their format.
 */
package com.kakao.topsales.vo.tradeInfo;

public class CustomerFund {
    private String ReturnBalanceMoney;
    private String ReturnMoney;

    public String getReturnBalanceMoney() {
        return ReturnBalanceMoney;
    }

    public String getReturnMoney() {
        return ReturnMoney;
    }

    public void setReturnBalanceMoney(String returnBalanceMoney) {
        ReturnBalanceMoney = returnBalanceMoney;
    }

    public void setReturnMoney(String returnMoney) {
        ReturnMoney = returnMoney;
    }
}
