/*
 * Keeps the ActivityUtil page stack in step with activity creation and destruction. While a
 * BaseActivity is in the foreground, it also watches the external image store. onActivityResumed
 * registers the single ContentObserver and onActivityPaused unregisters it. Each change
 * notification runs showScreenShot on the main thread, which reads the newest image and uses
 * lastScreenShot to open ScreenShotDialogActivity at most once per new screenshot path.
 */
package com.dratemex.registration.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dratemex.registration.ui.activity.tool.ScreenShotDialogActivity;
import com.dratemex.registration.utils.ActivityUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 维护 ActivityUtil 里的页面栈：创建时入栈，销毁时出栈；
 * 页面在前台时监听系统图库，出现新的截屏图片时弹出截屏卡片（分享、反馈）
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    private ContentObserver screenShotObserver;
    /** 已弹过卡片的截屏，同一张只弹一次 */
    private String lastScreenShot;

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
        // ScreenShotDialogActivity is excluded so the card's own page does not start a second
        // watch. Pages that are not BaseActivity subclasses are not watched at all.
        if (!(activity instanceof BaseActivity) || activity instanceof ScreenShotDialogActivity) {
            return;
        }
        // The main-looper Handler makes onChange run on the main thread, where startActivity is
        // called.
        screenShotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                showScreenShot(activity);
            }
        };
        // notifyForDescendants is true, so changes to individual image rows under the collection
        // also reach the observer.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (screenShotObserver != null) {
            activity.getContentResolver().unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
    }

    /**
     * 图库里最新的一张是截屏时，带上路径（extra img）打开截屏卡片
     */
    private void showScreenShot(Activity activity) {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The query sorts by DATE_ADDED descending, so the first row is the newest image. A
            // null or empty cursor yields no path.
            String path = c != null && c.moveToFirst() ? c.getString(0) : null;
            // The path is matched without regard to case. If the same newest path is seen again,
            // as when several notifications follow one image, it is skipped.
            if (path == null || !path.toLowerCase().contains("screenshot") || path.equals(lastScreenShot)) {
                return;
            }
            lastScreenShot = path;
            activity.startActivity(new Intent(activity, ScreenShotDialogActivity.class).putExtra("img", path));
        } catch (SecurityException e) {
            // 没有读取图库的权限时不弹
        }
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
