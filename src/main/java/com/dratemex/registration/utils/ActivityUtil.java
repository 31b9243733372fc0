/*
 * Keeps a process-wide list of activities in the order they were added, and treats the last entry
 * as the top of the stack. Activities register themselves with addActivity and removeActivity. The
 * class reads the list to find the current, previous or notification-eligible screen, and finishes
 * selected entries. The list is static, and callers reach it through the single instance returned
 * by getInstance.
 */
package com.dratemex.registration.utils;

import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.activity.rongyun.CustomConversationActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description activity栈
 */
public class ActivityUtil {

    /**
     * Append order is stack order: index size-1 is the topmost activity.
     */
    private static final List<RxAppCompatActivity> activityStack = new ArrayList<>();//RxAppCompatActivity栈
    private static final ActivityUtil instance = new ActivityUtil();

    private ActivityUtil() {
    }

    public RxAppCompatActivity getCurrentActivty() {
        if (activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Second-to-last entry: with [A, B, C] this returns B. It returns null when fewer than two
     * activities are registered.
     */
    public RxAppCompatActivity getPreviousActivity() {
        if (activityStack.size() > 1) {
            return activityStack.get(activityStack.size() - 2);
        } else {
            return null;
        }
    }

    /**
     * 可以弹新消息的Activity
     * 不能弹的是：客服聊天页面，以及MainActivity的第0、1、3个标签页
     */
    public RxAppCompatActivity getCanShowNewMsgActivity() {
        if (activityStack.size() > 0) {
            RxAppCompatActivity rxAppCompatActivity = activityStack.get(activityStack.size() - 1);
            if (rxAppCompatActivity instanceof CustomConversationActivity) {
                return null;
            } else if (rxAppCompatActivity instanceof MainActivity) {
                // curTab is a static field of MainActivity, so this reads whichever tab was
                // selected most recently, even if it is the only MainActivity check.
                if (MainActivity.curTab == 3 || MainActivity.curTab == 1 || MainActivity.curTab == 0) {
                    return null;
                } else {
                    return rxAppCompatActivity;
                }
            } else {
                return rxAppCompatActivity;
            }
        } else {
            return null;
        }
    }

    public static ActivityUtil getInstance() {
        return instance;
    }

    /**
     * 获取栈中实例个数
     *
     * @return 实例个数
     */
    public int getSize() {
        return activityStack.size();
    }

    /**
     * 添加activity到栈
     *
     * @param activity Activity
     */
    public void addActivity(RxAppCompatActivity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除activity
     *
     * @param aty Activity
     */
    public void removeActivity(RxAppCompatActivity aty) {
        try {
            // List.remove(Object) removes the first equal element and returns false when it is
            // absent, so removing an unregistered activity changes nothing.
            activityStack.remove(aty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除并关闭所有H5Activity
     */
    public void finishAllH5() {
        // The explicit Iterator lets entries be removed during the loop without a
        // ConcurrentModificationException. Null entries are purged as they are met.
        for (Iterator<RxAppCompatActivity> iter = activityStack.iterator(); iter.hasNext(); ) {
            RxAppCompatActivity activity = iter.next();
            if (activity == null) {
                iter.remove();
                continue;
            }

            if (activity instanceof H5Activity) {
                iter.remove();
                activity.finish();
            }
        }
    }

    /**
     * 退出应用时移除所有Activity
     */
    public void finishAllActivity() {
        for (Iterator<RxAppCompatActivity> iter = activityStack.iterator(); iter.hasNext(); ) {
            RxAppCompatActivity activity = iter.next();
            if (activity == null) {
                iter.remove();
                continue;
            }

            // Each entry leaves the list before finish is called, so a later removeActivity for
            // the same activity finds nothing to remove.
            iter.remove();
            activity.finish();
        }
    }

    /**
     * 移除上一层Activity
     */
    public void finishPreviousActivity() {
        // This only asks the activity under the top to finish; it stays in the list until
        // removeActivity is called for it.
        if (activityStack.size() < 2) return;
        activityStack.get(activityStack.size() - 2).finish();
    }
}
