package com.dratemex.registration.utils;

import android.content.Context;

/**
 * 设备标识（OAID）获取。
 * 移动安全联盟的 OAID SDK 在这里拿不到，所以不读取任何设备标识：
 * 每次获取都直接回调空标识，调用方按"没有标识"处理。
 */
public class DemoHelper {

    public interface AppIdsUpdater {
        void onOaId(String id);
    }

    private final AppIdsUpdater appIdsUpdater;

    /**
     * @param appIdsUpdater 结果回调
     * @param libName       SDK 的本地库名（没有 SDK，不加载）
     */
    public DemoHelper(AppIdsUpdater appIdsUpdater, String libName) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        if (appIdsUpdater != null) {
            appIdsUpdater.onOaId("");
        }
    }
}
