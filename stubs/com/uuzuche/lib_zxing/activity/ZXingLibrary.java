/* Stand-in for the uuzuche zxing helper (cn.yipianfengye.android:zxing-library, not served by any registry):
   remembers the screen metrics that the library's scanner views size themselves by. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {

    static float density;
    static int screenWidthPx;
    static int screenHeightPx;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
