/*
 * Firmware-update service from the DFU library. Tapping its notification opens DfuActivity, and
 * its debug mode is switched on.
 */
package com.zenlator.cgmlib.dfu;

import android.app.Activity;

import com.zenlator.cgmlib.DfuActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class CgmDfuService extends DfuBaseService {

    /**
     * 返回点击通知跳转的Activity
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuActivity.class;
    }

    protected boolean isDebug(){
        return true;
    }
}
