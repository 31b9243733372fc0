/*
 * Carries one boolean, show, fixed at construction and read through isShow().
 */
package com.dratemex.registration.entity.event;

public class HideTabEvent extends BaseEvent {
    private boolean show;

    public HideTabEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
