/*
 * Generic event that tags a payload of type T with an AiConversationItemEnum value, so one class
 * can carry differing payload types.
 */
package com.dratemex.registration.entity.event;

import com.dratemex.registration.entity.enums.AiConversationItemEnum;

public class AiTaskConsumerEvent<T> extends BaseEvent {

    private AiConversationItemEnum conversationItemEnum;
    /**
     * T is unbounded and nothing links it to the enum value, so a reader must know which payload
     * type each item kind carries before casting.
     */
    private T data;

    public AiTaskConsumerEvent(AiConversationItemEnum conversationItemEnum, T data) {
        super();
        this.conversationItemEnum = conversationItemEnum;
        this.data = data;
    }

    public AiConversationItemEnum getConversationItemEnum() {
        return conversationItemEnum;
    }

    public void setConversationItemEnum(AiConversationItemEnum conversationItemEnum) {
        this.conversationItemEnum = conversationItemEnum;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
