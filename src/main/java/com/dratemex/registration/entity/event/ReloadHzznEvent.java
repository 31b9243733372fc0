/*
 * Holds no data; subscribers act on its type.
 */
package com.dratemex.registration.entity.event;

//通知重新加载就诊人信息
public class ReloadHzznEvent extends BaseEvent {
    public ReloadHzznEvent() {
        super();
    }
}
