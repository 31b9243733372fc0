/*
 * Converts dp to whole pixels by rounding, e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.dratemex.registration.ui.widget.bottombar;

import android.content.Context;

/**
 * 底部导航栏用到的尺寸换算
 */
public class UIUtils {

    public static int dip2Px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
