package com.telnono.main.baseplatform.util;

import java.text.SimpleDateFormat;

public class TimeUtils {
    /** yyyy-MM-dd HH:mm:ss */
    public static SimpleDateFormat dateFormat = DateUtil2.dateTimeFormat;
    /** HH:mm */
    public static SimpleDateFormat dateFormat6 = DateUtil2.timeFormat;
    /** 请求参数 time 的格式，与 RequestSigner 相同 */
    public static SimpleDateFormat dateFormat7 = DateUtil2.dateFormat;
    /** MM-dd */
    public static SimpleDateFormat dateFormat8 = DateUtil2.monthDayFormat;

    /** 几小时前 / 几分钟前 / 刚刚，超过 12 小时为 MM-dd */
    public static String getJokeTime(String str) {
        return DateUtil2.friendlyTime(str);
    }

    /** mm:ss 转为秒 */
    public static int getStringToSeconds(String str) {
        return DateUtil2.timeToMinutes(str);
    }
}
