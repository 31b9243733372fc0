/*
 * Global state for the monitoring module: an application context and a page-visibility flag.
 */
package com.obnovio.sdk;

import android.content.Context;

/**
 * 胎心监护模块的全局状态：应用上下文，以及监护页面是否在前台
 */
public class ObnoVioApplication {

    /** 监护页面（MonitorActivity）是否正在显示 */
    public static boolean isMonitor;

    private static Context context;

    public static void init(Context ctx) {
        // Stores the application context rather than the caller's, so no Activity is kept alive;
        // getInstance returns null before init.
        context = ctx.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }
}
