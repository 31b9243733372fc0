/*
 * Extends BaseExtraEntity and adds five strings that link a message to a report: message id,
 * report id, report source, a reference report URL and a patient name. Whatever BaseExtraEntity
 * declares is inherited alongside them.
 */
package com.dratemex.registration.entity;

import com.dratemex.registration.entity.aichat.BaseExtraEntity;

public class ReportInterpretationRecordDTO extends BaseExtraEntity {
    private String messageId;
    private String referenceReportUrl;
    /**
     * reportId and referenceReportUrl are set separately; nothing here checks that they describe
     * the same report.
     */
    private String reportId;
    private String reportSource;
    private String patientName;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReferenceReportUrl() {
        return referenceReportUrl;
    }

    public void setReferenceReportUrl(String referenceReportUrl) {
        this.referenceReportUrl = referenceReportUrl;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportSource() {
        return reportSource;
    }

    public void setReportSource(String reportSource) {
        this.reportSource = reportSource;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
