/*
 * Holds a notice that points to a web page: a jumpUrl to open, a msgTips text and a title. All
 * three are unchecked strings, so any of them reads null until set.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class NormalH5Notify {
    private String jumpUrl;
    private String msgTips;
    private String title;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMsgTips() {
        return msgTips;
    }

    public void setMsgTips(String msgTips) {
        this.msgTips = msgTips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
