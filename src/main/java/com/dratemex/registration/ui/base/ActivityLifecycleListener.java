package com.dratemex.registration.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dratemex.registration.utils.ActivityUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 维护 ActivityUtil 里的页面栈：创建时入栈，销毁时出栈
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof RxAppCompatActivity) {
            ActivityUtil.getInstance().addActivity((RxAppCompatActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof RxAppCompatActivity) {
            ActivityUtil.getInstance().removeActivity((RxAppCompatActivity) activity);
        }
    }
}
