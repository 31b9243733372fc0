/*
 * Log wrappers under one tag: d and debug both log at debug level, e and error both log at error
 * level, and a null message is logged as "null".
 */
package com.zenlator.cgmlib;

import android.util.Log;

/**
 * 模块日志
 */
public class LogUtils {

    private static final String TAG = "CgmLib";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
