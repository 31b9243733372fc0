/*
 * Static hub for settings: a shared read-write lock, a list of change listeners, and a weak link
 * to the document Activity so that orientation changes reach the screen. Loading this class runs
 * AppSettings.init once, before any of its members are used.
 */
package com.galrino.softn.settings;

import android.app.Activity;

import com.galrino.softn.settings.books.BookSettings;
import com.galrino.softn.settings.listeners.AppSettingsChangeListener;
import com.galrino.softn.settings.types.BookRotationType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 设置管理：应用设置的读写锁、设置变化监听，以及当前文档方向
 */
public class SettingsManager {

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static final Listeners listeners = new Listeners();

    /**
     * Weak so a finished Activity can still be garbage collected; get then returns null, and
     * setBookRotation only stores the new value.
     */
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    static {
        AppSettings.init();
    }

    /** 打开文档的页面，文档方向作用于它 */
    public static void setActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    /**
     * Stores the rotation on the book settings first, then passes its orientation constant to the
     * Activity, if one is still held.
     */
    public static void setBookRotation(BookSettings bs, BookRotationType rotation) {
        bs.rotation = rotation;
        Activity a = activity.get();
        if (a != null) {
            a.setRequestedOrientation(rotation.orientation);
        }
    }

    /**
     * 设置变化监听的集合；getListener 返回一个把事件转发给全部监听者的监听器
     */
    public static class Listeners {
        /**
         * Copy-on-write, so listeners can be added or removed while an event is being forwarded
         * without breaking the loop.
         */
        private final List<AppSettingsChangeListener> list = new CopyOnWriteArrayList<>();

        public void addListener(AppSettingsChangeListener l) {
            list.add(l);
        }

        public void removeListener(AppSettingsChangeListener l) {
            list.remove(l);
        }

        /**
         * Each call builds a new forwarder that reads the live list, so listeners added later
         * still get events; it is returned typed as Object.
         */
        public Object getListener() {
            return new AppSettingsChangeListener() {
                @Override
                public void onAppSettingsChanged(AppSettings o, AppSettings n, AppSettings.Diff diff) {
                    for (AppSettingsChangeListener l : list) {
                        l.onAppSettingsChanged(o, n, diff);
                    }
                }
            };
        }
    }
}
