/*
 * Carries one answer record: message id, question, continue flag, summary, chief complaint,
 * consult id and a mid-consult flag. Both yes/no flags are Strings holding true or false as text,
 * so callers compare strings rather than read booleans. All members are plain getters and setters.
 */
package com.dratemex.registration.entity.aichat;

public class PrivateDoctorAnswerEntity {
    private String messageId;
    private String question;
    /** 是否继续咨询 true或false */
    private String isContinue;
    /** 简要概述 */
    private String description;
    /**
     * Free-text chief complaint, stored alongside description; the two are set independently.
     */
    private String chiefComplaint;
    /** 问诊记录，存在不为空
     * 页面显示[私人医生]*/
    private Long consultId;
    /** 是否能进行中途会诊 true或false */
    private String canConsultFlag;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getIsContinue() {
        return isContinue;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    /**
     * Returns the boxed id, which stays null when no consult record exists; unboxing it then
     * throws a NullPointerException, so callers should test for null first.
     */
    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getCanConsultFlag() {
        return canConsultFlag;
    }

    public void setCanConsultFlag(String canConsultFlag) {
        this.canConsultFlag = canConsultFlag;
    }
}
