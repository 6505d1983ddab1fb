/*
 * Holds two reckoned amounts, a brokerage and a money award, as strings. There is no arithmetic or
 * parsing here, so callers format and parse the numbers themselves.
 */
package com.kakao.topsales.vo;

import java.io.Serializable;

/**
 * 计算佣金
 *
 */
public class CalculateBrokerage implements Serializable {
    private String F_Brokerage_Reckon;//佣金
    private String F_MoneyAward_Reckon;//现金奖励


    public String getF_Brokerage_Reckon() {
        return F_Brokerage_Reckon;
    }

    public String getF_MoneyAward_Reckon() {
        return F_MoneyAward_Reckon;
    }

    public void setF_Brokerage_Reckon(String f_Brokerage_Reckon) {
        F_Brokerage_Reckon = f_Brokerage_Reckon;
    }

    public void setF_MoneyAward_Reckon(String f_MoneyAward_Reckon) {
        F_MoneyAward_Reckon = f_MoneyAward_Reckon;
    }
}
