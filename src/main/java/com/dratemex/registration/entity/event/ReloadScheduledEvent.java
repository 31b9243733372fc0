/*
 * Field-less event; its class is the only message.
 */
package com.dratemex.registration.entity.event;

//通知重新加载看病日程信息
public class ReloadScheduledEvent extends BaseEvent {
    public ReloadScheduledEvent() {
        super();
    }
}
