/*
 * Wraps Baidu Mobile Statistics calls in a lazily created singleton. Each method first checks the
 * consent flag from ConfigUtil.getAgree and does nothing while it is false, so no statistics call
 * is made before the user agrees.
 */
package com.dratemex.registration.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 百度埋点
 */
public class BaiduMtjUtil {
    /**
     * volatile makes double-checked locking work: another thread never sees a partly constructed
     * instance.
     */
    private static volatile BaiduMtjUtil instance;

    private BaiduMtjUtil() {
    }

    public static BaiduMtjUtil getInstance() {
        if (instance == null) {
            synchronized (BaiduMtjUtil.class) {
                if (instance == null) {
                    instance = new BaiduMtjUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean isEnable) {
        if (!ConfigUtil.getInstance().getAgree()) {
            return;
        }
        // isEnable turns statistics collection on or off, and it only takes effect once consent
        // has been given.
        StatService.setAuthorizedState(context, isEnable);//启用/禁用应用统计功能
        StatService.autoTrace(context);
    }

    public void onPageStart(Context context, String pageName) {
        if (!ConfigUtil.getInstance().getAgree()) {
            return;
        }
        // Page statistics come from pairing onPageStart and onPageEnd calls with the same context
        // and page name.
        StatService.onPageStart(context, pageName);
    }

    public void onPageEnd(Context context, String pageName) {
        if (!ConfigUtil.getInstance().getAgree()) {
            return;
        }
        StatService.onPageEnd(context, pageName);
    }
}
