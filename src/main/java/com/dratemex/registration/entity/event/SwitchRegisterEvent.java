/*
 * Carries one forbiddenCache flag. The no-arg constructor is the same as passing false.
 */
package com.dratemex.registration.entity.event;

//切换到挂号界面事件
public class SwitchRegisterEvent extends BaseEvent {

    private boolean forbiddenCache;


    public SwitchRegisterEvent(boolean forbiddenCache) {
        super();
        this.forbiddenCache = forbiddenCache;
    }

    public SwitchRegisterEvent() {
        super();
        this.forbiddenCache = false;
    }

    public boolean isForbiddenCache() {
        return forbiddenCache;
    }

    public void setForbiddenCache(boolean forbiddenCache) {
        this.forbiddenCache = forbiddenCache;
    }
}
