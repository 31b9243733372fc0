/*
 * Places where a notice can appear, each holding Gravity flags; Invisible holds 0, meaning no
 * gravity flags at all.
 */
package com.galrino.softn.settings.types;

import android.view.Gravity;

/**
 * 提示显示位置
 */
public enum ToastPosition {
    Invisible(0),
    LeftTop(Gravity.LEFT | Gravity.TOP),
    RightTop(Gravity.RIGHT | Gravity.TOP),
    LeftBottom(Gravity.LEFT | Gravity.BOTTOM),
    Bottom(Gravity.CENTER | Gravity.BOTTOM),
    RightBottom(Gravity.RIGHT | Gravity.BOTTOM);

    /**
     * Combined Gravity bits; for example, LeftTop ORs LEFT with TOP into one value.
     */
    public final int position;

    ToastPosition(int position) {
        this.position = position;
    }
}
