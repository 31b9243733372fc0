/*
 * Empty event; subscribers read no data, only its type.
 */
package com.dratemex.registration.entity.event;

/**
 * 获取所在城市后，通知更新数据地址文本
 */
public class GetLocationTipsEvent extends BaseEvent {
    public GetLocationTipsEvent() {
        super();
    }
}
