/*
 * Marker event with no fields, identified by type alone.
 */
package com.dratemex.registration.entity.event;

public class RYConnectSuccessEvent extends BaseEvent {

    public RYConnectSuccessEvent() {
        super();
    }
}
