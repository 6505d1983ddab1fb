/*
 * Formats money through NumberFormatUtils in a display form and an input form, and shows the
 * display form in a hint TextView under an amount field.
 */
package com.telnono.main.baseplatform.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class MoneyFormat {

    /** 用于显示：千分位、两位小数 */
    public static String format(String money) {
        return NumberFormatUtils.formatMoneyText(money);
    }

    /** 用于输入框：无千分位，digits 位小数 */
    public static String format(double money, int digits) {
        return NumberFormatUtils.formatDoubleDigits(money, digits);
    }

    public static String formatMoney(Double money, int digits) {
        return NumberFormatUtils.formatDoubleDigits(money, digits);
    }

    /** 在输入框下方的提示里显示格式化后的金额，输入为空时隐藏提示 */
    public static void showAmountTip(TextView tipView, String money) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the hint; any other text, even
        // spaces, goes to the formatter and is shown.
        if (TextUtils.isEmpty(money)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(NumberFormatUtils.formatMoneyText(money));
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public static void setMoneyTip(TextView tipView, String money) {
        showAmountTip(tipView, money);
    }
}
