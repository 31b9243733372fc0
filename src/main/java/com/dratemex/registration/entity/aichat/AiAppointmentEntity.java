/*
 * Holds one appointment reply: a question, a type, a continue marker, two URLs and two lists, one
 * of departments and one of AiRegistrationEntity records.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiAppointmentEntity {
    /**
     * Both lists stay null until set; callers iterating deptList or recordList must check for null
     * first.
     */
    private List<AiAppointmentDeptEntity> deptList;
    /**
     * isContinue is a string, not a boolean, so callers compare its text and should handle null.
     */
    private String isContinue;
    private String question;
    private List<AiRegistrationEntity> recordList;
    /**
     * recordUrl and registerHomeUrl are separate links stored as given; nothing here checks them.
     */
    private String recordUrl;
    private String registerHomeUrl;
    private String type;

    public List<AiAppointmentDeptEntity> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<AiAppointmentDeptEntity> deptList) {
        this.deptList = deptList;
    }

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

    public List<AiRegistrationEntity> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AiRegistrationEntity> recordList) {
        this.recordList = recordList;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getRegisterHomeUrl() {
        return registerHomeUrl;
    }

    public void setRegisterHomeUrl(String registerHomeUrl) {
        this.registerHomeUrl = registerHomeUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
