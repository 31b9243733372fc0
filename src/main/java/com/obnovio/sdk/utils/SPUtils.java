/*
 * Every call opens the same private preference file by name. Writes use apply, so memory is
 * updated at once while the disk write happens asynchronously and reports no failure.
 */
package com.obnovio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 模块的 SharedPreferences 读写
 */
public class SPUtils {

    public static final String FILE_NAME = "obnovio_sdk";

    /**
     * Package-private so that classes in this package, such as SPUtil, can read value types that
     * have no wrapper here.
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }
}
