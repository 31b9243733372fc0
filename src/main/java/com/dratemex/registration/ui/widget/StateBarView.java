/*
 * Empty spacer view whose height equals the platform's status bar height resource and whose width
 * comes from the parent's spec.
 */
package com.dratemex.registration.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏占位：高度等于系统状态栏高度，用于沉浸式页面顶部
 */
public class StateBarView extends View {

    public StateBarView(Context context) {
        this(context, null);
    }

    public StateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Looks up the framework dimension by name; if it is not found, the height stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        // The height ignores the parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
