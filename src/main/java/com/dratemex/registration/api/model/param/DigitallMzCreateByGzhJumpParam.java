/*
 * Mutable bean of four independent string fields with plain getters and setters.
 */
package com.dratemex.registration.api.model.param;

public class DigitallMzCreateByGzhJumpParam {
    /**
     * gzhPatientId is a field of its own, not derived from userId or hospitalCode; every field
     * reads null until set and is stored exactly as passed.
     */
    private String gzhPatientId;
    private String hospitalCode;
    private String publicNoCode;
    private String userId;

    public String getGzhPatientId() {
        return gzhPatientId;
    }

    public void setGzhPatientId(String gzhPatientId) {
        this.gzhPatientId = gzhPatientId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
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
