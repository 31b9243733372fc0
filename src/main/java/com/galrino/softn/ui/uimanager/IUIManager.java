/*
 * Title-bar state hooks per Activity, with a shared default whose resume and pause hooks do
 * nothing.
 */
package com.galrino.softn.ui.uimanager;

import android.app.Activity;

/**
 * 页面标题栏等界面状态管理
 */
public interface IUIManager {

    IUIManager instance = new IUIManager() {
        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }

        @Override
        public boolean isTitleVisible(Activity activity) {
            // True when the framework action bar, or for AppCompat pages the support action bar,
            // exists and is showing; && binds tighter than ||, so each side is checked on its own.
            return activity.getActionBar() != null && activity.getActionBar().isShowing()
                    || activity instanceof androidx.appcompat.app.AppCompatActivity
                    && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() != null
                    && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().isShowing();
        }
    };

    void onResume(Activity activity);

    void onPause(Activity activity);

    boolean isTitleVisible(Activity activity);
}
