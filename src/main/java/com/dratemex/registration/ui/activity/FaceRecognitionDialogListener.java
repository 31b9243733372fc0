/*
 * Starts face capture when the dialog is confirmed. It first stores the JavaScript callback name,
 * the URL and the parameter in ConfigUtil, then asks for camera permission on the UI thread. If
 * permission is granted, it opens CameraActivity2 in "face" mode with the output path from
 * CameraUtil and waits for a result with request code 311. Refusal and cancel do nothing further.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity2;
import com.dratemex.registration.BaseApp;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.CameraUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

        //处理扫人脸识别
class FaceRecognitionDialogListener implements CommonDialog.OnListener {

    final H5Activity activity;
    final String successCallBack;

    /**
     * param and finalUrl are not used here directly; they are only stored in ConfigUtil as
     * faceParam and facePathUrl.
     */
    final String param, finalUrl;
    FaceRecognitionDialogListener(H5Activity activity, String successCallBack, String finalUrl, String param){
        this.activity=activity;
        this.successCallBack=successCallBack;
        this.finalUrl=finalUrl;
        this.param=param;
    }
    @Override
    public void positive() {
        // These three values are written before the permission request, so they stay stored even
        // when the camera is refused.
        ConfigUtil.getInstance().put("SCAN_FACE_FUNC", successCallBack);
        ConfigUtil.getInstance().put("facePathUrl",finalUrl);
        ConfigUtil.getInstance().put("faceParam",param);
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(
                mGranted -> {
                    if (mGranted) {
                        Intent intent = new Intent(activity, CameraActivity2.class);
                        // The capture screen gets an absolute file path from
                        // CameraUtil.getSaveFile, using the application context from BaseApp.
                        intent.putExtra("outputFilePath",
                                CameraUtil.getSaveFile(BaseApp.getInstance()).getAbsolutePath());
                        intent.putExtra("contentType", "face");
                        // Request code 311 marks this capture's result, keeping it apart from the
                        // 301 and 302 requests started by the scan dialogs.
                        activity.startActivityForResult(intent, 311);

                    }
                }));
    }

    @Override
    public void negative() {
    }
}
