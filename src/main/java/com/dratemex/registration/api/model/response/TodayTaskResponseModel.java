/*
 * Payload of AiChatService.getTodayTask: text descriptions for sport, diet and the review plan, a
 * review time, near-term goals, a card visibility flag and a nested TodayTaskAllModel. Each field
 * is set on its own through its setter and starts null.
 */
package com.dratemex.registration.api.model.response;

import com.dratemex.registration.entity.TodayTaskAllModel;

/**
 * 今日任务 出参：运动、饮食、复诊计划、健康目标
 */
public class TodayTaskResponseModel {

    private String sportDesc;

    private String dietDesc;

    private String reviewPlanDesc;

    private String reviewTime;

    private String nearTermGoals;

    /**
     * showCard is a boxed Boolean, so besides true and false it is null when never set. Test it
     * with Boolean.TRUE.equals rather than unboxing, which throws NullPointerException on null.
     */
    private Boolean showCard;//是否展示 true 展示 false不展示

    /**
     * The nested result is held by reference and returned as is, so changes to it are shared with
     * whoever set it.
     */
    private TodayTaskAllModel patientTodoTasksResult;

    public TodayTaskAllModel getPatientTodoTasksResult() {
        return patientTodoTasksResult;
    }

    public void setPatientTodoTasksResult(TodayTaskAllModel patientTodoTasksResult) {
        this.patientTodoTasksResult = patientTodoTasksResult;
    }

    public String getSportDesc() {
        return sportDesc;
    }

    public void setSportDesc(String sportDesc) {
        this.sportDesc = sportDesc;
    }

    public String getDietDesc() {
        return dietDesc;
    }

    public void setDietDesc(String dietDesc) {
        this.dietDesc = dietDesc;
    }

    public String getReviewPlanDesc() {
        return reviewPlanDesc;
    }

    public void setReviewPlanDesc(String reviewPlanDesc) {
        this.reviewPlanDesc = reviewPlanDesc;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getNearTermGoals() {
        return nearTermGoals;
    }

    public void setNearTermGoals(String nearTermGoals) {
        this.nearTermGoals = nearTermGoals;
    }

    public Boolean getShowCard() {
        return showCard;
    }

    public void setShowCard(Boolean showCard) {
        this.showCard = showCard;
    }
}
