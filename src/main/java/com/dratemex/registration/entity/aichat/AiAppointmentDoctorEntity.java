/*
 * Describes one doctor for appointment results: name, code, title, a sex code, picture and detail
 * links, and a list of AiAppointmentScheduleEntity entries, each settable through plain accessors.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiAppointmentDoctorEntity {
    private String docName;
    private String docCode;
    private String docTitle;
    /**
     * Sex is an Integer code whose values are not defined in this class, and it can be null.
     */
    private Integer docSex;
    private String docPic;
    private String docDetailUrl;

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public List<AiAppointmentScheduleEntity> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<AiAppointmentScheduleEntity> scheduleList) {
        this.scheduleList = scheduleList;
    }


    /**
     * Declared after its accessors, which Java allows; the getter returns this list itself rather
     * than a copy, and it stays null until set.
     */
    private List<AiAppointmentScheduleEntity> scheduleList;

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public Integer getDocSex() {
        return docSex;
    }

    public void setDocSex(Integer docSex) {
        this.docSex = docSex;
    }

    public String getDocPic() {
        return docPic;
    }

    public void setDocPic(String docPic) {
        this.docPic = docPic;
    }

    public String getDocDetailUrl() {
        return docDetailUrl;
    }

    public void setDocDetailUrl(String docDetailUrl) {
        this.docDetailUrl = docDetailUrl;
    }
}
