/*
 * Holds the two summary strings that AiChatService.getExplanation returns inside its HttpResult.
 * Both start null and are only set and read through plain accessors.
 */
package com.dratemex.registration.api.model.response;

public class ExplanationModel {

    private String lisSummary;
    private String selfDataSummary;

    public String getLisSummary() {
        return lisSummary;
    }

    public void setLisSummary(String lisSummary) {
        this.lisSummary = lisSummary;
    }

    public String getSelfDataSummary() {
        return selfDataSummary;
    }

    public void setSelfDataSummary(String selfDataSummary) {
        this.selfDataSummary = selfDataSummary;
    }
}
