/*
 * Holds one entry of the list that AiChatService.getLisCheck returns. The report audit date and
 * the result are both kept as raw strings, with no parsing or checking.
 */
package com.dratemex.registration.api.model.response;

public class LisItemModel {

    private String reportAuditDate;

    private String result;

    public String getReportAuditDate() {
        return reportAuditDate;
    }

    public void setReportAuditDate(String reportAuditDate) {
        this.reportAuditDate = reportAuditDate;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
