/*
 * Thin wrappers over android.util.Log under a single tag; String.valueOf turns a null message into
 * "null".
 */
package com.obnovio.sdk.utils;

import android.util.Log;

/**
 * 模块日志
 */
public class LogUtils {

    private static final String TAG = "ObnoVioSdk";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
