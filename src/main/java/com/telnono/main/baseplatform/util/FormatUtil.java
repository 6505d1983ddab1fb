package com.telnono.main.baseplatform.util;

public class FormatUtil {

    public static String formatMoney(String money) {
        return NumberFormatUtils.formatMoneyText(money);
    }
}
