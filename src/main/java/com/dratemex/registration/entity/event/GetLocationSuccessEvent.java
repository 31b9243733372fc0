/*
 * Carries the LocationEntity of a successful location lookup. The reference is fixed at
 * construction and has no setter.
 */
package com.dratemex.registration.entity.event;

import com.dratemex.registration.entity.LocationEntity;

public class GetLocationSuccessEvent extends BaseEvent {
    private LocationEntity locationEntity;

    public GetLocationSuccessEvent(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    public LocationEntity getLocationEntity() {
        return locationEntity;
    }
}
