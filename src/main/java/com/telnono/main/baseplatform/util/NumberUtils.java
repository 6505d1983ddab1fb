package com.telnono.main.baseplatform.util;

public class NumberUtils {

    public static String formatMoney(double money) {
        return NumberFormatUtils.formatMoney(money);
    }

    /** 以万为单位，保留两位小数 */
    public static String formatMoneyWang(String money) {
        return NumberFormatUtils.formatTenThousandMoney(money);
    }
}
