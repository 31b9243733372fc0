/*
 * Describes one report item: the hospital code, the item name, a ready-or-not state and a link to
 * the report.
 */
package com.dratemex.registration.entity.aichat;

public class AiInHospitalReportEntity {
    private String hospitalCode;
    private String itemName;
    /**
     * Primitive boolean, so it reads false until set; its getter is named getReportState rather
     * than isReportState.
     */
    private boolean reportState;
    private String reportUrl;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean getReportState() {
        return reportState;
    }

    public void setReportState(boolean reportState) {
        this.reportState = reportState;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
