/*
 * Holds the identifiers of a waiting-for-visit notice: hospitalCode, patientId, publicNoCode and
 * userId. All four are unchecked strings that read null until set.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class WaitVisitNotify {
    /**
     * The fields repeat those of WaitInspectNotify and InHospitalOperationNotify, but the classes
     * share no supertype.
     */
    private String hospitalCode;
    private String patientId;
    private String publicNoCode;
    private String userId;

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

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
