/*
 * Pairs an id with a cancel flag.
 */
package com.dratemex.registration.entity.aichat;

public class CancelConsultEntity {
    /**
     * Boxed Long, so it can be null, and unboxing it to a long while null throws an exception.
     */
    private Long id;
    private boolean cancel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
