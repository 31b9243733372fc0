/*
 * Turns the result of CGM initialization started from the location dialog into one call to the
 * page's pairWithCallBack function. On success the library's stored CgmEntity decides the value:
 * present gives "0", null gives "1". Failure toasts the message for the error code and then sends
 * "0", the same value as a found device.
 */
package com.dratemex.registration.ui.activity;

import com.alibaba.fastjson.JSON;
import com.zenlator.cgmlib.CgmManager;
import com.zenlator.cgmlib.LogUtils;
import com.zenlator.cgmlib.entity.CgmEntity;
import com.zenlator.cgmlib.inter.Callback;
import com.dratemex.registration.utils.ErrorUtils;
import com.dratemex.registration.utils.ToastUtil;

class CgmLocationInitCallback implements Callback {
    /**
     * Used only for outer.activity, which gives access to mAgentWeb for the JavaScript call.
     */
    final CgmLocationDialogListener outer;
    final String pairWithCallBack;
    CgmLocationInitCallback(CgmLocationDialogListener outer, String pairWithCallBack){
        this.outer=outer;
        this.pairWithCallBack=pairWithCallBack;
    }

    @Override
    public void onSuccess() {
        LogUtils.i("initializationCGM-h-onSuccess:初始化");
        // The device info is read after initialization reports success; it is logged as JSON
        // before the page is told.
        CgmEntity cgmInfo = CgmManager.getInstance().getCgmInfo();
        if (cgmInfo !=null){
            LogUtils.e("initializationCGM-获取设备数据 :" + JSON.toJSONString(cgmInfo));
            outer.activity.mAgentWeb.getJsAccessEntrace().quickCallJs(pairWithCallBack, "0");
        }else {
            LogUtils.e("initializationCGM-没有配对设备-回调方法:" + pairWithCallBack);
            // "1" is sent only on this branch, when initialization succeeded but there is no
            // stored device info.
            outer.activity.mAgentWeb.getJsAccessEntrace().quickCallJs(pairWithCallBack, "1");
        }
    }

    @Override
    public void onFailure(int i) {
        LogUtils.e("initializationCGM-h-onFailure :" + i);
        outer.activity.runOnUiThread(() ->
                ToastUtil.showToast(ErrorUtils.getErrorMsg(outer.activity, i)));
        outer.activity.mAgentWeb.getJsAccessEntrace().quickCallJs(pairWithCallBack, "0");
    }
}
