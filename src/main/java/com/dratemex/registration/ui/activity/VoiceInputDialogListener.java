/*
 * Opens voice input when the dialog is confirmed. It stores the page's function name in ConfigUtil
 * under BAIDU_ASR_FUNC, then asks on the UI thread for audio, network state, internet and storage
 * permissions. Only if all are granted does it create a CustomBaiduAsrDialog, give it the input
 * from BaseApp and show it. Otherwise it shows a toast.
 */
package com.dratemex.registration.ui.activity;

import com.dratemex.registration.BaseApp;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.CustomBaiduAsrDialog;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

        //百度语音识别
class VoiceInputDialogListener implements CommonDialog.OnListener{
    final H5Activity activity;
    final String jsFuncName;
    VoiceInputDialogListener(H5Activity activity, String jsFuncName){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
    }
    @Override
    public void negative() {
    }

    @Override
    public void positive() {
        // Stored before the permission request, so the name is kept even when permission is
        // refused.
        ConfigUtil.getInstance().put("BAIDU_ASR_FUNC", jsFuncName);
        // RxPermissions gives a single true only if every one of the four permissions is granted.
        activity.runOnUiThread(() -> new RxPermissions(activity).request(android.Manifest.permission.RECORD_AUDIO
                , android.Manifest.permission.ACCESS_NETWORK_STATE, android.Manifest.permission.INTERNET
                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                CustomBaiduAsrDialog customBaiduAsrDialog = CustomBaiduAsrDialog.newInstance();
                // The input object comes from the BaseApp singleton and must be set before show so
                // the dialog has it when displayed.
                customBaiduAsrDialog.setInput(BaseApp.getInstance().getInput());
                customBaiduAsrDialog.show(activity.getSupportFragmentManager());
            } else {
                ToastUtil.showToast("您拒绝了语音识别相关权限");
            }
        }));
    }

}
