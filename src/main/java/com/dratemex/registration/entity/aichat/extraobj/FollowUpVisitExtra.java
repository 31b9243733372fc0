/*
 * Pairs a question type with a follow-up plan ID as a BaseExtraEntity subtype. Its only
 * constructor takes both values, so Java supplies no no-argument constructor for this class.
 */
package com.dratemex.registration.entity.aichat.extraobj;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

/**
 * 复诊返回手机端实体
 */
public class FollowUpVisitExtra extends BaseExtraEntity {
    /**
     * 问题类型
     */
    private String questionType;
    /**
     * 复查计划ID
     */
    private String followPlanId;

    /**
     * Stores both arguments exactly as given, nulls included; the setters below can still replace
     * them afterwards.
     */
    public FollowUpVisitExtra(String questionType, String followPlanId) {
        this.questionType = questionType;
        this.followPlanId = followPlanId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getFollowPlanId() {
        return followPlanId;
    }

    public void setFollowPlanId(String followPlanId) {
        this.followPlanId = followPlanId;
    }
}
