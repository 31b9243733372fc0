/*
 * Carries one medication reminder row: drug name, spec, dosage both as a BigDecimal and as a
 * string, unit, frequency name and id, usage, method and an oral flag. Accessors only store and
 * return values. No method keeps dosage and dosageString in step, so a caller that sets one must
 * also set the other if both will be read.
 */
package com.dratemex.registration.entity;

import java.math.BigDecimal;

public class InHospitalItemMedicationRemindEntity {
    private String orderName;
    private String spec;
    /**
     * BigDecimal keeps decimal doses exact, so 0.1 stays 0.1 instead of becoming the nearest
     * binary double.
     */
    private BigDecimal dosage;
    private String dosageString;
    private String dosageUnit;
    private String frequencyName;
    /**
     * Boxed Long, so it can be null; unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long frequencyId;
    private String usageName;
    private String drugMethod;
    /**
     * Held as a String, not a boolean; the bean does not define which values count as set.
     */
    private String oralFlag;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public BigDecimal getDosage() {
        return dosage;
    }

    public void setDosage(BigDecimal dosage) {
        this.dosage = dosage;
    }

    public String getDosageString() {
        return dosageString;
    }

    public void setDosageString(String dosageString) {
        this.dosageString = dosageString;
    }

    public String getDosageUnit() {
        return dosageUnit;
    }

    public void setDosageUnit(String dosageUnit) {
        this.dosageUnit = dosageUnit;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public Long getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(Long frequencyId) {
        this.frequencyId = frequencyId;
    }

    public String getUsageName() {
        return usageName;
    }

    public void setUsageName(String usageName) {
        this.usageName = usageName;
    }

    public String getDrugMethod() {
        return drugMethod;
    }

    public void setDrugMethod(String drugMethod) {
        this.drugMethod = drugMethod;
    }

    public String getOralFlag() {
        return oralFlag;
    }

    public void setOralFlag(String oralFlag) {
        this.oralFlag = oralFlag;
    }
}
