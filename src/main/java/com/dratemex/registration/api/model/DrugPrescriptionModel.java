/*
 * Mutable bean of six string fields, each read and written through its own getter and setter, with
 * no validation.
 */
package com.dratemex.registration.api.model;

public class DrugPrescriptionModel {
    /**
     * Quantity and useAmount are kept as text, so nothing here parses, rounds or range-checks
     * them: a value such as "2.5" comes back exactly as it was set, and a field never set reads as
     * null.
     */
    private String drugName;
    private String frequencyName;
    private String quantity;
    private String spec;
    private String usage;
    private String useAmount;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }
}
