/*
 * Marker event with no fields; its class alone identifies it.
 */
package com.dratemex.registration.entity.event;

public class DrugDistributionEvent extends BaseEvent {

    public DrugDistributionEvent() {
        super();
    }
}
