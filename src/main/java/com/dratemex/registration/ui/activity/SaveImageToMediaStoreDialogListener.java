/*
 * Only requests storage write permission when confirmed. A grant triggers nothing more here, a
 * refusal shows a toast, and cancel does nothing.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

        //请求存储权限
class SaveImageToMediaStoreDialogListener implements CommonDialog.OnListener{
    final H5Activity activity;
    SaveImageToMediaStoreDialogListener(H5Activity activity){
        this.activity=activity;
    }
    @Override
    public void negative() {
    }

    @Override
    public void positive() {
        // The request runs on the UI thread; granted is true only if permission is given.
        activity.runOnUiThread(()->new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtil.showToast("您拒绝了相关权限");
                    }
                }));

    }
}
