/*
 * Carries the code string from a login callback, fixed at construction with no setter.
 */
package com.dratemex.registration.entity.event;

public class WxLoginEvent extends BaseEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
