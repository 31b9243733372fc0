/*
 * Lets a thread that is waiting on a CountDownLatch learn the dialog's outcome. The caller
 * supplies a one-element array and the latch. Each path writes resultData[0] and then counts the
 * latch down once, which releases the waiter. A refused permission also shows a toast.
 */
package com.dratemex.registration.ui.activity;

import android.Manifest;

import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.CountDownLatch;

        //处理调用语音识别的情况
class RecordDialogListener implements CommonDialog.OnListener {
    final H5Activity activity;
    /**
     * One-element array used as an out-parameter. It is written before countDown, so the thread
     * that returns from await sees the value.
     */
    final String resultData[];
    final CountDownLatch latch;
    RecordDialogListener(H5Activity activity, String resultData[], CountDownLatch latch){
        this.activity=activity;
        this.resultData=resultData;
        this.latch=latch;
    }
    @Override
    public void negative() {
        resultData[0]="语音转文字error";
        latch.countDown();
    }

    @Override
    public void positive() {
        // The permission result arrives later on the UI thread; until it does, the waiting thread
        // stays blocked.
        activity.runOnUiThread(() -> new RxPermissions(activity).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted){
                resultData[0]="语音转文字error";
                latch.countDown();
            }else {
                resultData[0]="语音转文字error";
                latch.countDown();
                // The toast is shown after countDown, so the waiting thread may already be running
                // again when it appears.
                ToastUtil.showToast("拒绝权限将无法使用此功能!");
            }
        }));
    }
}
