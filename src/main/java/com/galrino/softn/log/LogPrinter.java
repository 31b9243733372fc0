/*
 * Single shared logger with a settable tag: info messages print only while debugging is enabled,
 * which is off by default, while error messages always print.
 */
package com.galrino.softn.log;

import android.util.Log;

/**
 * 模块日志输出，可开关
 */
public class LogPrinter {

    private static final LogPrinter INSTANCE = new LogPrinter();
    private String tag = "SoftN";
    private boolean debugEnable = false;

    public static LogPrinter getInstance() {
        return INSTANCE;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    public void setDebugEnable(boolean enable) {
        this.debugEnable = enable;
    }

    public boolean getDebugEnable() {
        return debugEnable;
    }

    public void out_info(String msg) {
        if (debugEnable) {
            // String.valueOf makes a null message log as the text null.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void out_error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
