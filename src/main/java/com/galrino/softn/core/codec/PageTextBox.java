package com.galrino.softn.core.codec;

import android.graphics.RectF;

/**
 * 页面上一段文字的外框（页面坐标）
 */
public class PageTextBox extends RectF {
    /** 是否与前一个框在同一行 */
    public boolean isInSameLine;
}
