/*
 * Carries one int type, fixed at construction with no setter.
 */
package com.dratemex.registration.entity.event;

public class RYChatEvent extends BaseEvent {
    private int type;

    public RYChatEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
