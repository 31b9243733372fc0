/*
 * Looks up resource ids by name in the calling app's own package; the three public methods differ
 * only in the resource type they pass to get.
 */
package com.cyrorel.app.softn.util;

import android.content.Context;

/**
 * 按名称查找资源 id（找不到时为 0）
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    /**
     * Resources.getIdentifier returns 0 when nothing matches, so callers must check for 0 before
     * using the id.
     */
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
