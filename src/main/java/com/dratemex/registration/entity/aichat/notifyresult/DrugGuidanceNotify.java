/*
 * Holds one drug-guidance notice as three plain strings: drugName, quantity and usage. Each field
 * has a getter and setter with no checks, so an unset field reads as null.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class DrugGuidanceNotify {
    private String drugName;
    /**
     * The quantity is kept as text, so nothing parses it or checks its range.
     */
    private String quantity;
    private String usage;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
