/*
 * Keeps a synchronized list of registered Activities in one shared instance, so exit can finish
 * all of them together and then empty the list.
 */
package com.galrino.softn.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，崩溃时统一关闭
 */
public class ExitAppUtils {

    private static final ExitAppUtils INSTANCE = new ExitAppUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ExitAppUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void delActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void exit() {
        // Loops over a copy so that a delActivity during the loop cannot break iteration of the
        // live list.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
