/*
 * Extends BaseExtraEntity with a consult id and a description.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

public class InsertConsultExtra extends BaseExtraEntity {
    /**
     * Boxed Long, so it can be null when no consult id is set.
     */
    private Long consultId;
    private String description;

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
