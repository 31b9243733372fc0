/*
 * Wraps the CgmManager singleton of the CGM library. The constructor sets the current user id and
 * starts the module with the application context, reporting the result to callback. pair sets the
 * user id again before pairing the given serial number, while unpair and getCgmInfo pass straight
 * through.
 */
package com.dratemex.registration.utils;

import com.dratemex.registration.BaseApp;
import com.zenlator.cgmlib.CgmManager;
import com.zenlator.cgmlib.entity.CgmEntity;
import com.zenlator.cgmlib.inter.Callback;

/**
 * 动态血糖仪（CGM）：初始化 CGM 模块，配对、解绑发射器（H5 桥接的 pairWithUseridCGM / unpairWithErrorCGM / getCgmInfo 用）
 */
public class CGMManager {
    /**
     * @param type     调用场景（H5 页面传 1，目前只有这一种）
     * @param callback 初始化结果
     */
    public CGMManager(int type, Callback callback) {
        CgmManager.getInstance().setUserId(ConfigUtil.getInstance().getUserId());
        CgmManager.getInstance().init(BaseApp.getInstance(), callback);
    }

    public void pair(String sn, Callback callback) {
        // The user id is set again so pairing uses whoever is logged in now, even if the login
        // changed after construction.
        CgmManager.getInstance().setUserId(ConfigUtil.getInstance().getUserId());
        CgmManager.getInstance().pair(sn, callback);
    }

    public void unpair(Callback callback) {
        CgmManager.getInstance().unpair(callback);
    }

    public CgmEntity getCgmInfo() {
        return CgmManager.getInstance().getCgmInfo();
    }
}
