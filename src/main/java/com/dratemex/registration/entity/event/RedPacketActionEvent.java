/*
 * Carries one int action, fixed at construction and read through getAction().
 */
package com.dratemex.registration.entity.event;

public class RedPacketActionEvent extends BaseEvent {
    private int action;

    public RedPacketActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
