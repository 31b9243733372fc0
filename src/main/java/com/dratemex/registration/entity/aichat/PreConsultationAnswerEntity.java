/*
 * Holds a question and an isContinue string, with the same shape as FollowVisitEntity.
 */
package com.dratemex.registration.entity.aichat;

public class PreConsultationAnswerEntity {
    /**
     * Kept as text, not a boolean, so callers decide which strings mean go on.
     */
    private String isContinue;
    private String question;

    public String getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
