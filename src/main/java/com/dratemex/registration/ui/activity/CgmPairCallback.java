/*
 * Reports the outcome of pairing the CGM device with serial number sn to the web page. On success
 * it hides the loading view, calls successCallBack with "success", toasts the SN and starts a
 * glucose fetch with a null argument. On failure it hides the loading view, toasts the message for
 * the error code and sends "failure".
 */
package com.dratemex.registration.ui.activity;

import com.zenlator.cgmlib.LogUtils;
import com.zenlator.cgmlib.inter.Callback;
import com.dratemex.registration.utils.ErrorUtils;
import com.dratemex.registration.utils.ToastUtil;

/**
 * pairWithUseridCGM：app-CGM配对设备
 */
class CgmPairCallback implements Callback {
    final H5Activity activity;
    /**
     * sn is used only in the success toast; successCallBack receives the literal "success" or
     * "failure".
     */
    final String sn, successCallBack;
     CgmPairCallback(H5Activity activity, String successCallBack, String sn){
         this.activity=activity;
         this.successCallBack=successCallBack;
         this.sn=sn;
     }
    @Override
    public void onSuccess() {

        // The whole success path is posted to the UI thread, so the loading view is dismissed, the
        // page is told, and only then the glucose fetch starts.
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            LogUtils.i("pairWithUseridCGM-配对成功");
            activity.mAgentWeb.getJsAccessEntrace().quickCallJs(successCallBack, "success");
            activity.runOnUiThread(() ->ToastUtil.showToast("配对成功，SN :" + sn));

            //配对成功，直接获取血糖数据
            activity.getGlucoseDateRangeWthDeviceSnCGM(null);
        });
    }

    @Override
    public void onFailure(int i) {
        activity.dismissLoading();
        LogUtils.e("pairWithUseridCGM-没有配对成功 :" + i);
        // The toast text comes from ErrorUtils mapping the code i to a message.
        activity.runOnUiThread(() ->
                ToastUtil.showToast(ErrorUtils.getErrorMsg(activity, i)));
        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(successCallBack, "failure");
    }
}
