/*
 * Holds an item name, a primitive boolean that reads false until set, and a list of strings stored
 * by reference.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class ReportModel {
    private String itemName;
    private boolean reportState;
    private List<String> reportUrl;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Uses get rather than is for a boolean; JavaBeans introspection accepts either form and names
     * the property reportState.
     */
    public boolean getReportState() {
        return reportState;
    }

    public void setReportState(boolean reportState) {
        this.reportState = reportState;
    }

    public List<String> getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(List<String> reportUrl) {
        this.reportUrl = reportUrl;
    }
}
