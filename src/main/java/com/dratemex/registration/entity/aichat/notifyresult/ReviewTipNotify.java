/*
 * Holds a follow-up plan ID and its description text; unlike FollowUpVisitExtra it has no base
 * class and only the default constructor.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class ReviewTipNotify {

    /**
     * 复查描述
     */
    private String description;
    /**
     * 复查计划ID
     */
    private String followPlanId;

    public String getFollowPlanId() {
        return followPlanId;
    }

    public void setFollowPlanId(String followPlanId) {
        this.followPlanId = followPlanId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
