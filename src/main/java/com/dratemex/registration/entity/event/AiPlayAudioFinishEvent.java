/*
 * Holds no data; the event's type is the whole message.
 */
package com.dratemex.registration.entity.event;

/**
 * 语音播放完成事件
 */
public class AiPlayAudioFinishEvent extends BaseEvent {
    public AiPlayAudioFinishEvent() {
        super();
    }
}
