/*
 * Read-only accessors over the same preference file that SPUtils opens; keys that are missing give
 * "" or false.
 */
package com.obnovio.sdk.utils;

import android.content.Context;

/**
 * 用户相关设置（与 SPUtils 同一份存储）：用户id、预产期、是否院内监护
 */
public class SPUtil {

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_YUCHANQI = "yuchanqi";
    public static final String KEY_MONITOR_LOCATION = "monitor_location";

    public static String getUserId(Context context) {
        return SPUtils.getString(context, KEY_USER_ID, "");
    }

    /** 预产期 yyyy-MM-dd */
    public static String getYuChanQi(Context context) {
        return SPUtils.getString(context, KEY_YUCHANQI, "");
    }

    /** true 为院内监护 */
    public static boolean getMoniotrLocation(Context context) {
        // Reads the boolean through SPUtils.sp directly, which is possible because sp is
        // package-private and both classes are in this package.
        return SPUtils.sp(context).getBoolean(KEY_MONITOR_LOCATION, false);
    }
}
