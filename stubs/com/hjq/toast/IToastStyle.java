/* Stand-in for Toaster / ToastUtils (com.hjq:toast, not served by any registry): the look of a toast. */
package com.hjq.toast;

public interface IToastStyle {

    int getGravity();

    int getBackgroundColor();

    int getTextColor();

    /** Text size in sp. */
    float getTextSize();

    /** Corner radius in dp. */
    int getCornerRadius();

    /** Horizontal and vertical padding in dp. */
    int getPaddingHorizontal();

    int getPaddingVertical();
}
