/*
 * Handles the two buttons of the CGM Bluetooth dialog. On confirm it asks, on the UI thread, for
 * the Bluetooth and storage permissions. If all are granted it stores a new CGMManager on the
 * activity, and the result goes to CgmBluetoothInitCallback. If any is refused it shows a toast
 * and calls the page's JavaScript function pairWithCallBack with "0".
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CGMManager;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

class CgmBluetoothDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;

    /**
     * Name of the page's JavaScript function that gets the outcome; it is handed on to the init
     * callback unchanged.
     */
    final String pairWithCallBack;
    CgmBluetoothDialogListener(H5Activity activity, String pairWithCallBack){
        this.activity=activity;
        this.pairWithCallBack=pairWithCallBack;
    }
    @Override
    public void negative() {

    }

    @Override
    public void positive() {
        // RxPermissions emits one true only when every listed permission is granted, so refusing
        // any one of them takes the else branch.
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted){

                        // Replaces any CGMManager the activity already holds; its outcome arrives
                        // in CgmBluetoothInitCallback.
                        activity.cgmManager = new CGMManager(1, new CgmBluetoothInitCallback(this, pairWithCallBack));

                    }else {
                        activity.runOnUiThread(() -> ToastUtil.showToast("您拒绝了使用蓝牙相关权限!"));
                        activity.mAgentWeb.getJsAccessEntrace().quickCallJs(pairWithCallBack, "0");
                    }
                }));
    }

}
