/*
 * Handles the two buttons of the CGM location dialog. It follows the same flow as the Bluetooth
 * dialog, but asks for coarse and fine location plus storage permissions. If all are granted, a
 * new CGMManager reports to CgmLocationInitCallback. If any is refused, it logs, shows a toast and
 * sends "0" to pairWithCallBack. Cancel only writes a log line.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.zenlator.cgmlib.LogUtils;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CGMManager;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

class CgmLocationDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;
    /**
     * JavaScript function name on the page; it gets "0" on refusal here, or the init callback's
     * result otherwise.
     */
    final String pairWithCallBack;

    CgmLocationDialogListener(H5Activity activity, String pairWithCallBack){
        this.activity=activity;
        this.pairWithCallBack=pairWithCallBack;
    }
    @Override
    public void negative() {
        // Only logs; the page's function is not called on cancel, so the page gets no reply from
        // this path.
        LogUtils.e("initializationCGM-negative :");

    }

    @Override
    public void positive() {
        LogUtils.i("initializationCGM-positive");
        // The request is started on the UI thread, and the single boolean is true only if all four
        // permissions are granted.
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted){

                        // Overwrites the activity's cgmManager; the new manager reports success or
                        // an error code to CgmLocationInitCallback.
                        activity.cgmManager = new CGMManager( 1, new CgmLocationInitCallback(this, pairWithCallBack));

                    }else {
                        LogUtils.e("initializationCGM-您拒绝了使用蓝牙相关权限!");
                        activity.runOnUiThread(() -> ToastUtil.showToast("您拒绝了使用蓝牙相关权限!"));
                        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(pairWithCallBack, "0");

                    }
                }));
    }

}
