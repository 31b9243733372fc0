/*
 * Marker event holding no state beyond its type.
 */
package com.dratemex.registration.entity.event;

public class H5NotifyEvent extends BaseEvent {

    public H5NotifyEvent() {
        super();
    }
}
