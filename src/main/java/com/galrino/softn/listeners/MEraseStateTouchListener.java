/*
 * Callback giving the touched annotation's handle and its page index while erasing.
 */
package com.galrino.softn.listeners;

/**
 * 擦除状态下点到了批注
 */
public interface MEraseStateTouchListener {
    void onTouch(long annotHandle, int pageIndex);
}
