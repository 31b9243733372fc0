/*
 * Starts an ID card front scan when the dialog is confirmed. It stores the page's function name in
 * ConfigUtil under SCAN_IDENTITY_CARD, then asks for camera permission on the UI thread. If
 * permission is granted, it clears two ScanUtil flags and opens CameraActivity with contentType
 * "IDCardFront", an output path from CameraUtil and request code 302. If permission is refused, it
 * shows a toast.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;
import android.content.Intent;

import com.baidu.ocr.ui.ScanUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CameraUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

        //处理调用扫身份证的情况
class IdentityCardDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;
    final String jsFuncName;
    IdentityCardDialogListener(H5Activity activity, String jsFuncName){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
    }
    @Override
    public void negative() {
    }

    @Override
    public void positive() {
        // Written before the permission request, so the key keeps this name even if the camera is
        // refused.
        ConfigUtil.getInstance().put("SCAN_IDENTITY_CARD", jsFuncName);
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(mGranted -> {
            if (mGranted) {
                Intent intent = new Intent(activity, CameraActivity.class);
                // These flags are static fields set through the class, so the false values stay in
                // place for every later use of ScanUtil in the process until something sets them
                // again.
                ScanUtil.SHOW_HEALTH_CARD = false;
                ScanUtil.JUMP_TO_DANGAN = false;
                intent.putExtra("outputFilePath",
                        CameraUtil.getSaveFile(BaseApp.getInstance()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                // Request code 302 marks the ID card result, distinct from 301 (QR scan) and 311
                // (face capture).
                activity.startActivityForResult(intent, 302);
            }else {
                ToastUtil.showToast("您拒绝了该应用访问相机权限");
            }
        }));
    }
}
