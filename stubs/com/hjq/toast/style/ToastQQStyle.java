/* Stand-in for Toaster / ToastUtils (com.hjq:toast, not served by any registry): the QQ look, light text
   on a dark grey rounded box in the middle of the screen. */
package com.hjq.toast.style;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastQQStyle implements IToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getBackgroundColor() {
        return 0XFF333333;
    }

    @Override
    public int getTextColor() {
        return 0XFFE3E3E3;
    }

    @Override
    public float getTextSize() {
        return 12;
    }

    @Override
    public int getCornerRadius() {
        return 4;
    }

    @Override
    public int getPaddingHorizontal() {
        return 16;
    }

    @Override
    public int getPaddingVertical() {
        return 12;
    }
}
