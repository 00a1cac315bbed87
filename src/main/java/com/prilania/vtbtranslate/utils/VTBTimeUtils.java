/*
 * Gives the current system time in milliseconds since the Unix epoch, boxed as a Long.
 */
package com.prilania.vtbtranslate.utils;

public class VTBTimeUtils {

    /**
     * 当前时间（毫秒）
     */
    public static Long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
