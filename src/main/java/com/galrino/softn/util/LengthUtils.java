/*
 * Emptiness checks where null counts as empty, for both strings and collections.
 */
package com.galrino.softn.util;

import java.util.Collection;

/**
 * 判空工具
 */
public class LengthUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
