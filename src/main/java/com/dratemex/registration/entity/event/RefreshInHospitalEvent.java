/*
 * No payload; its type alone requests the refresh.
 */
package com.dratemex.registration.entity.event;

public class RefreshInHospitalEvent extends BaseEvent {

    public RefreshInHospitalEvent() {
        super();
    }
}
