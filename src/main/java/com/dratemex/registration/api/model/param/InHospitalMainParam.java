/*
 * Collects the identifiers for an inpatient request: user, hospital, patient, inpatient stay, a
 * further patient id, ward and meal type, plus the public-account code. Each is a String held as
 * set; the class does not keep these ids consistent with each other.
 */
package com.dratemex.registration.api.model.param;

public class InHospitalMainParam {
    private String userId;
    private String hospitalCode;
    private String patientId;
    /**
     * patientId, patInHosId and patId are three distinct fields; none is filled from another, so a
     * caller must set each one the request needs.
     */
    private String patInHosId;
    private String patId;
    private String wardId;
    /**
     * A String with no listed values; it is stored and returned unchanged.
     */
    private String mealType;

    /**
     * 当前公众号code
     */
    private String publicNoCode;

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    public String getWardId() {
        return wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }
}
