/*
 * Immutable single-int event; MonitorActivity reacts only when the state equals
 * NSTService.INTERRUPT.
 */
package com.obnovio.sdk.model;

/**
 * 监护状态变化事件（EventBus），state 取 NSTService 的状态常量
 */
public class MonitorStateEvent {
    private final int state;

    public MonitorStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
