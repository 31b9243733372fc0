/*
 * Stores a random UUID with its dashes removed, which is 32 hex characters, under one key. getUUID
 * returns "" until saveUUID has run, and each save replaces the previous id.
 */
package com.obnovio.sdk.utils;

import android.content.Context;

import java.util.UUID;

/**
 * 每次监护记录的本地id：saveUUID 生成新的id，getUUID 读取
 */
public class SPUUIDUtils {

    private static final String KEY = "local_record_uuid";

    public static void saveUUID(Context context) {
        SPUtils.putString(context, KEY, UUID.randomUUID().toString().replace("-", ""));
    }

    public static String getUUID(Context context) {
        return SPUtils.getString(context, KEY, "");
    }
}
