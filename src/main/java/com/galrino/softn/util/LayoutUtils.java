/*
 * Layout helper that sets a view's size to MATCH_PARENT in both directions.
 */
package com.galrino.softn.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 布局工具
 */
public class LayoutUtils {

    /**
     * 让 view 填满 parent（设置 MATCH_PARENT 布局参数）
     */
    public static void fillInParent(ViewGroup parent, View view) {
        // parent is not used; the view is not added to it here.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
