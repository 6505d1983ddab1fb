/*
 * Builds a file name from the current time, so calls in the same millisecond collide.
 */
package com.telnono.main.baseplatform.util;

import java.util.Date;

public class FileNameUtil {

    /**
     * 以当前时间（yyyyMMddHHmmssSSS）生成文件名，不含扩展名
     */
    public static String createName() {
        return DateUtil2.compactTimestampFormat.format(new Date());
    }
}
