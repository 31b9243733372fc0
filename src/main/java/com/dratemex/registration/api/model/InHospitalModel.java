/*
 * Carries four fields sharing the durNurse prefix, a Long id and three strings, with direct
 * getters and setters; all are null until set.
 */
package com.dratemex.registration.api.model;

public class InHospitalModel {
    /**
     * Wrapper Long, so compare ids with equals; == compares references and fails for most values
     * outside the small cached range.
     */
    private Long durNurseId;
    private String durNurseName;
    private String durNurseUrl;
    private String durNurseRongYunUserId;

    public Long getDurNurseId() {
        return durNurseId;
    }

    public void setDurNurseId(Long durNurseId) {
        this.durNurseId = durNurseId;
    }

    public String getDurNurseName() {
        return durNurseName;
    }

    public void setDurNurseName(String durNurseName) {
        this.durNurseName = durNurseName;
    }

    public String getDurNurseUrl() {
        return durNurseUrl;
    }

    public void setDurNurseUrl(String durNurseUrl) {
        this.durNurseUrl = durNurseUrl;
    }

    public String getDurNurseRongYunUserId() {
        return durNurseRongYunUserId;
    }

    public void setDurNurseRongYunUserId(String durNurseRongYunUserId) {
        this.durNurseRongYunUserId = durNurseRongYunUserId;
    }
}
