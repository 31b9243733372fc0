/*
 * Empty event; posting it is the whole instruction.
 */
package com.dratemex.registration.entity.event;

/**
 * 打开门诊缴费
 */
public class OpenDigitalMzEvent extends BaseEvent {
    public OpenDigitalMzEvent() {
        super();
    }
}
