/*
 * Converts between epoch milliseconds and text with a DateFormat the caller supplies. The
 * exception is getNowString, which builds its own pattern in the default locale and time zone. A
 * null text also yields -1, through the caught NullPointerException.
 */
package com.alrovel.recyclescale.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Now as yyyy-MM-dd HH:mm:ss.
     */
    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * -1 when the text does not match the format.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
