package com.dratemex.registration.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "registration";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
