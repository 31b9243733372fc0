/*
 * Provides one shared instance, created on the first getInstance() call by double-checked locking.
 * The volatile field is tested once without a lock and again inside a class lock, and only then
 * does the constructor run with the BaseApp instance.
 */
package com.dratemex.registration.utils;

import android.content.Context;

import com.dratemex.registration.BaseApp;

public class HeartBeatUtil {
    private static volatile HeartBeatUtil instance = null;// 单例,volatile保证即时可见性

    private HeartBeatUtil(Context context) {
    }

    /**
     * 使用DCL双校验锁保证只有一个实例
     *
     * @return
     */
    public static HeartBeatUtil getInstance() {
        if (instance == null) {
            synchronized (ConfigUtil.class) {
                if (instance == null) {
                    instance = new HeartBeatUtil(BaseApp.getInstance());
                }
            }
        }
        return instance;
    }

    public void startHeartBeat() {
    }

}
