/*
 * Treats null and zero-length text alike as empty.
 */
package com.nj.baijiayun.basic.utils;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
