/*
 * Carries no data; its type alone marks the login.
 */
package com.dratemex.registration.entity.event;

public class LoginSuccessEvent extends BaseEvent {
    public LoginSuccessEvent() {
        super();
    }
}
