/*
 * Empties the internal and external cache directories, keeping the directories themselves, and
 * deletes two WebView database files by name.
 */
package com.dratemex.registration.utils;

import android.content.Context;

import java.io.File;

/**
 * 清理应用缓存数据
 */
public class CacheUtil {

    /**
     * 清除内部缓存、外部缓存和 WebView 数据库
     */
    public static void cleanAppData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied before its own delete, since File.delete cannot remove a
            // directory that still has content.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
