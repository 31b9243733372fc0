/*
 * Routes INFO and ERROR messages to the Android log and, once a Handler has been registered
 * through setHandler, also posts each one as a Message so it can be shown on screen. Every info
 * and error overload funnels into log, with the tag defaulting to MyLogger.
 */
package com.dratemex.registration.baiduasr.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/***
 * 对于日志的处理，把INFO和ERROR两种级别的日志显示在屏幕上，
 */
public class MyLogger {

    private static final String TAG = "MyLogger";
    private static final boolean ENABLE = true;

    private static final String INFO = "INFO";
    private static final String ERROR = "ERROR";

    private static Handler handler;

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }


    public static void error(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    public static void setHandler(Handler handler1) {
        handler = handler1;
    }

    private static void log(String level, String tag, String msg) {
        if (!ENABLE) {
            return;
        }
        if (level.equals(INFO)) {
            Log.i(tag, msg);
        } else if (level.equals(ERROR)) {
            Log.e(tag, msg);
        }
        if (handler != null) {
            Message message = Message.obtain();
            // The on-screen text drops the tag: info("x", "ok") posts [INFO]ok followed by a
            // newline.
            message.obj = "[" + level + "]" + msg + "\n";
            handler.sendMessage(message);
        }
    }
}
