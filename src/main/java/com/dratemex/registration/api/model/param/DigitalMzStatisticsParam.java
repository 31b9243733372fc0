/*
 * Mutable bean of six independent string fields with plain accessors and no derived values.
 */
package com.dratemex.registration.api.model.param;

public class DigitalMzStatisticsParam {
    private String areaCode;
    private String hospitalCode;
    /**
     * operateType is free text rather than an enum, so any string, an unrecognized one included,
     * is accepted and returned unchanged.
     */
    private String operateType;
    /**
     * patientId and userId are separate fields; nothing here checks that one belongs to the other
     * or fills one from the other.
     */
    private String patientId;
    private String publicNoCode;
    private String userId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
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
