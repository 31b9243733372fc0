/*
 * Starts a QR scan when the dialog is confirmed. It stores the page's function name and the scan
 * type in ConfigUtil under SCAN_QR_FUNC and SCAN_TYPE. It then asks for camera permission on the
 * UI thread and, if granted, starts the scan kit with request code 301. Refusal and cancel do
 * nothing further.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ConfigUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

        //处理调用扫码的情况
class OpenQrCodeDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;
    /**
     * scanType is not used to configure the scanner here; it is only stored in ConfigUtil.
     */
    final  String jsFuncName,scanType;
    OpenQrCodeDialogListener(H5Activity activity, String jsFuncName, String scanType){
        this.activity=activity;
        this.jsFuncName=jsFuncName;
        this.scanType=scanType;
    }
    @Override
    public void negative() {
    }

    @Override
    public void positive() {
        // Both values are stored before permission is known, so they remain set even if the camera
        // is refused.
        ConfigUtil.getInstance().put("SCAN_QR_FUNC",jsFuncName);
        ConfigUtil.getInstance().put("SCAN_TYPE",scanType);
        activity.runOnUiThread(()->new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(mGranted -> {
            if (mGranted) {
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setPhotoMode(false)
                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE) // 仅扫描二维码
                        .setViewType(1)
                        .create();
                // Request code 301 tags the scan result when it returns to the activity.
                ScanUtil.startScan(activity, 301, options);
            }
        }));
    }
}
