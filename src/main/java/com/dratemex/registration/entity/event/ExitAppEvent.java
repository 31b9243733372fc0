/*
 * Carries nothing; receiving this type is the whole signal.
 */
package com.dratemex.registration.entity.event;

//通知退出应用程序
public class ExitAppEvent extends BaseEvent {
    public ExitAppEvent() {
        super();
    }
}
