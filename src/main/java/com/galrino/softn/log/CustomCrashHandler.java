/*
 * Process-wide uncaught-exception hook: it logs the throwable, finishes every Activity registered
 * with ExitAppUtils, then passes the exception on to whatever default handler was installed before
 * it. setCustomCrashHanler must run once to install it.
 */
package com.galrino.softn.log;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录日志、关闭模块页面，再交给原来的处理器
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CustomCrashHandler INSTANCE = new CustomCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CustomCrashHandler getInstance() {
        return INSTANCE;
    }

    public void setCustomCrashHanler(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The self-check stops a repeat call from saving this handler as its own predecessor,
        // which would make a crash call itself again and again.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("CustomCrashHandler", "uncaught exception", e);
        ExitAppUtils.getInstance().exit();
        // Null when no default handler existed before; then nothing runs after the pages are
        // closed.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
