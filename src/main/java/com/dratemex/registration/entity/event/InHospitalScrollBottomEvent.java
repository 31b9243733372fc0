/*
 * No payload; subscribers trigger their load on the event type.
 */
package com.dratemex.registration.entity.event;

/**
 * 我的住院滚动到底部，通知加载更多
 */
public class InHospitalScrollBottomEvent extends BaseEvent {
    public InHospitalScrollBottomEvent() {
        super();
    }
}
