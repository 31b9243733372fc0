package com.dratemex.registration.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃日志写到指定目录，再交给原来的处理器
 */
public class CrashLogHandlerUtils implements Thread.UncaughtExceptionHandler {
    private static volatile CrashLogHandlerUtils instance;

    private final Context context;
    private File savePath;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashLogHandlerUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CrashLogHandlerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashLogHandlerUtils.class) {
                if (instance == null) {
                    instance = new CrashLogHandlerUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param savePath 日志目录；为 null 时写到应用内部目录 crash/
     */
    public CrashLogHandlerUtils setSavePath(File savePath) {
        this.savePath = savePath;
        return this;
    }

    public void start() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            writeLog(thread, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeLog(Thread thread, Throwable throwable) throws Exception {
        File dir = savePath != null ? savePath : new File(context.getFilesDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            writer.println("time: " + time);
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        }
    }
}
