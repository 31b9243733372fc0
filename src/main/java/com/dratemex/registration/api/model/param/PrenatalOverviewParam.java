package com.dratemex.registration.api.model.param;

/**
 * Pairs a public-account code with a patient id for a prenatal overview request; both are
 * unchecked Strings.
 */
public class PrenatalOverviewParam {
    private String publicNoCode;
    private String patientId;

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
