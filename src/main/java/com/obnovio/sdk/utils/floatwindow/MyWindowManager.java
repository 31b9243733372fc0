/*
 * Combines a static, volatile slot for the heart value, which MonitorActivity polls, with a
 * singleton whose single instance method starts MonitorFinishActivity.
 */
package com.obnovio.sdk.utils.floatwindow;

import android.content.Context;
import android.content.Intent;

import com.obnovio.sdk.ui.activity.MonitorFinishActivity;

/**
 * 监护悬浮信息：保存最新胎心值供监护页显示；监护结束时打开监护完成页
 */
public class MyWindowManager {

    private static final MyWindowManager INSTANCE = new MyWindowManager();
    /**
     * Volatile so a value written on another thread is seen by the main-thread poller. It starts
     * empty, which the monitor page shows as --.
     */
    private static volatile String monitorWindowValue = "";

    public static MyWindowManager getInstance() {
        return INSTANCE;
    }

    public static void setMonitorWindowValue(String value) {
        monitorWindowValue = value;
    }

    public static String getMonitorWindowValue() {
        return monitorWindowValue;
    }

    public void showMonitorFinishDialog(Context context) {
        if (context == null) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as a service or the
        // application, start the page.
        context.startActivity(new Intent(context, MonitorFinishActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
