/*
 * Carries hospitalCode, patientId, publicNoCode and a key string for a nurse message. Unlike most
 * sibling params, it has no userId field.
 */
package com.dratemex.registration.api.model.param;

public class SendNurseMsgParam {
    private String hospitalCode;
    /**
     * An opaque string that this class neither checks nor generates.
     */
    private String key;
    private String patientId;
    private String publicNoCode;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }
}
