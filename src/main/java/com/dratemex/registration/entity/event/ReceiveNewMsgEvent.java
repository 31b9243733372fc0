/*
 * Carries an unread message count, stored as passed with no check against negative values.
 */
package com.dratemex.registration.entity.event;

public class ReceiveNewMsgEvent extends BaseEvent {

    private int unreadMsg;

    public ReceiveNewMsgEvent(int unreadMsg) {
        super();
        this.unreadMsg = unreadMsg;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
