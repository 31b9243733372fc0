/*
 * Blends two colors channel by channel, returning the opaque color at a given fraction of the way
 * from the start color to the end color.
 */
package com.dratemex.registration.utils;

import android.graphics.Color;

public class LinearGradientUtil {
    private int mStartColor;
    private int mEndColor;

    public LinearGradientUtil(int startColor,int endColor) {
        this.mStartColor = startColor;
        this.mEndColor = endColor;  //初始颜色和结束颜色
    }

    public void setStartColor(int start){
        this.mStartColor = start;
    }

    public void setEndColor(int end){
        this.mEndColor= end;
    }

    public int getColor(float fraction) {//fraction 在[0,1]之间
        // Alpha is always 255, so the alpha of both input colors is ignored.
        int alpha = 255;
        int red = Color.red(mStartColor) ;
        int blue = Color.blue(mStartColor);
        int green = Color.green(mStartColor);

        // The compound assignment truncates to int, and the +0.5 turns that truncation into
        // rounding. For example, red going from 0 to 255 gives 0 + 127.5 + 0.5 = 128 at fraction
        // 0.5, and 255.5, truncated to 255, at fraction 1.0.
        red += (Color.red(mEndColor) - red) * fraction + 0.5;
        green += (Color.green(mEndColor) - green) * fraction + 0.5;
        blue += (Color.blue(mEndColor) - blue) * fraction + 0.5;

        return Color.argb(alpha,red,green,blue);
    }
}
