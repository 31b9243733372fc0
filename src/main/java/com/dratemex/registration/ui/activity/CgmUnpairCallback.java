/*
 * Reports the outcome of unpairing a CGM device. Both paths dismiss the loading view first.
 * Success shows a fixed toast and calls successCallBack with "success". Failure toasts the message
 * for the error code and calls it with "failure".
 */
package com.dratemex.registration.ui.activity;

import com.zenlator.cgmlib.LogUtils;
import com.zenlator.cgmlib.inter.Callback;
import com.dratemex.registration.utils.ErrorUtils;
import com.dratemex.registration.utils.ToastUtil;

/**
 * unpairWithErrorCGM:解除设备配对
 */

class CgmUnpairCallback implements Callback {
    final H5Activity activity;

    /**
     * The page's JavaScript function; it receives exactly one of the literals "success" or
     * "failure".
     */
    final String successCallBack;
    CgmUnpairCallback(H5Activity activity, String successCallBack){
        this.activity=activity;
        this.successCallBack=successCallBack;
    }
    @Override
    public void onSuccess() {
        // Dismissed first on both paths, so the loading view is gone before the page is told.
        activity.dismissLoading();
        LogUtils.e("unpairWithErrorCGM-解除设备配对成功");
        activity.runOnUiThread(() ->ToastUtil.showToast("解除设备配对成功"));
        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(successCallBack, "success");
    }

    @Override
    public void onFailure(int i) {
        activity.dismissLoading();
        LogUtils.e("unpairWithErrorCGM-没有解除设备:" + i);
        // ErrorUtils maps the library's error code to the toast message.
        activity.runOnUiThread(() -> ToastUtil.showToast(ErrorUtils.getErrorMsg(activity, i)));
        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(successCallBack, "failure");
    }
}
