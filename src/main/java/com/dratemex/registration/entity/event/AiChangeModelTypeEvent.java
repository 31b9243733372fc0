/*
 * Marker event with no fields, so subscribers react to its type alone.
 */
package com.dratemex.registration.entity.event;

public class AiChangeModelTypeEvent extends BaseEvent {
    public AiChangeModelTypeEvent() {
        super();
    }
}
