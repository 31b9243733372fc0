/*
 * A small holder of patientId, hospitalCode and itemCode. Unlike most of the params beside it, it
 * carries neither publicNoCode nor userId.
 */
package com.dratemex.registration.api.model.param;

public class TodayTaskParam {
    private String patientId;
    private String hospitalCode;
    /**
     * Stored verbatim, and null means no item was set.
     */
    private String itemCode;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
