/*
 * Extends BaseEvent with the PDF link, report id, report source and message id of a report, all
 * kept as Strings with plain accessors.
 */
package com.dratemex.registration.entity.aichat;

import com.dratemex.registration.entity.event.BaseEvent;

public class AiReportModelEntity extends BaseEvent {
    private String pdfUrl;
    private String reportId;
    private String reportSource;
    /**
     * Same name as the messageId in AiConversationItemEntity, but nothing here ties the two
     * objects together.
     */
    private String messageId;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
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

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
