/* Stand-in for the Aliyun player base module (com.aliyun.player.aliyunplayerbase, not served by any registry): screen size. */
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
