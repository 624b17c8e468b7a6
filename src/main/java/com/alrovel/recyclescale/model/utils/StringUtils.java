/*
 * Only null and zero length count as empty; a single space does not.
 */
package com.alrovel.recyclescale.model.utils;

public class StringUtils {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
