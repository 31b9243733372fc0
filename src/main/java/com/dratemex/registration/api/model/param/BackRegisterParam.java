/*
 * Mutable bean of three independent strings with plain accessors and no checks.
 */
package com.dratemex.registration.api.model.param;

/**
 * All three fields start null and none is required, so a caller must set each value the receiving
 * code needs.
 */
public class BackRegisterParam {
    private String hisRegisterId;
    private String hospitalCode;
    private String patientId;

    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
