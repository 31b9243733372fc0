/*
 * Receives firmware upgrade state changes with a progress value, or an error code when the upgrade
 * fails.
 */
package com.zenlator.cgmlib.dfu;

/**
 * 固件升级进度监听
 */
public interface OnProgressChangeListener {
    void onStateChange(int state, int progress);

    void onError(int code);
}
