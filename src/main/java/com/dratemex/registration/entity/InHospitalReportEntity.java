/*
 * Describes one report entry with an audit time, a type code, an item name, a state flag and a
 * list of report URLs, all stored and returned as given.
 */
package com.dratemex.registration.entity;

import java.util.List;

/**
 * <p/>
 * LAB 检验
 * CHECK 检查
 * BIOCHEMISTRY 生化
 * CYTOLOGY 细胞病理
 * SURGERY 外科病理
 */
public class InHospitalReportEntity {
    private String auditTime;
    /**
     * Free String; the codes listed above are not enforced by the bean.
     */
    private String reportType;
    private String itemName;
    /**
     * Boxed Boolean gives three states: true, false and null. Unboxing null into a boolean throws.
     */
    private Boolean reportState;
    private List<String> reportUrl;

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }


    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Boolean getReportState() {
        return reportState;
    }

    public void setReportState(Boolean reportState) {
        this.reportState = reportState;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity. The result
     * may be null.
     */
    public List<String> getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(List<String> reportUrl) {
        this.reportUrl = reportUrl;
    }
}
