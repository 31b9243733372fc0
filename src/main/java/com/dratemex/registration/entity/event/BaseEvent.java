/*
 * Holds no state; subclasses share only this common supertype.
 */
package com.dratemex.registration.entity.event;

//所有事件继承自该类
public class BaseEvent {

    public BaseEvent() {
        super();
    }
}
