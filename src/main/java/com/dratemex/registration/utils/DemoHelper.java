package com.dratemex.registration.utils;

import android.content.Context;

import com.bun.miitmdid.core.InfoCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.orhanobut.hawk.Hawk;

/**
 * 设备标识（OAID）获取：用配置下发的证书（Hawk ASSET_FILE_NAME_CERT）初始化移动安全联盟的 OAID SDK，
 * 取得的 OAID 交给回调；证书无效等初始化失败时 SDK 不回调，这里回调空标识，调用方按"没有标识"处理。
 */
public class DemoHelper implements IIdentifierListener {

    public interface AppIdsUpdater {
        void onOaId(String id);
    }

    private final AppIdsUpdater appIdsUpdater;

    /**
     * @param appIdsUpdater 结果回调
     * @param libName       SDK 的本地库名
     */
    public DemoHelper(AppIdsUpdater appIdsUpdater, String libName) {
        System.loadLibrary(libName);
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        MdidSdkHelper.InitCert(context, Hawk.get("ASSET_FILE_NAME_CERT", ""));
        int code = MdidSdkHelper.InitSdk(context, false, isGetOAID, isGetVAID, isGetAAID, this);
        if (code != InfoCode.INIT_INFO_RESULT_OK && code != InfoCode.INIT_INFO_RESULT_DELAY) {
            LogUtil.error("OAID SDK 初始化失败：" + code);
            onSupport(null);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        if (appIdsUpdater != null) {
            appIdsUpdater.onOaId(supplier == null || supplier.getOAID() == null ? "" : supplier.getOAID());
        }
    }
}
