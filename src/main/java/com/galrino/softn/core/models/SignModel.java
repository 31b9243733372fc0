/*
 * Holds one current signing mode; it starts as READ, and setMode replaces it without checks or
 * notifications.
 */
package com.galrino.softn.core.models;

/**
 * 签批模式
 */
public class SignModel {

    public enum SignMode {
        /** 浏览 */
        READ,
        /** 手写签批 */
        WRITE,
        /** 定位（点击文档取坐标） */
        LOCATE,
        /** 取框 */
        RECT_POSITION
    }

    private SignMode mode = SignMode.READ;

    public SignMode getMode() {
        return mode;
    }

    public void setMode(SignMode mode) {
        this.mode = mode;
    }
}
