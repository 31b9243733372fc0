/*
 * Holds a piece of associative content and its type as plain strings, alongside the hospitalCode,
 * patientId, publicNoCode and userId identifiers that several sibling params repeat. Every field
 * starts null and stays so until its setter runs, and nothing here checks or trims the values.
 */
package com.dratemex.registration.api.model.param;

public class GetAssociativeIntentionParam {
    /**
     * Free text carried as is, so an empty string and null both pass through unchanged.
     */
    private String associativeContent;
    private String associativeType;
    private String hospitalCode;
    private String patientId;
    private String publicNoCode;
    private String userId;

    public String getAssociativeContent() {
        return associativeContent;
    }

    public void setAssociativeContent(String associativeContent) {
        this.associativeContent = associativeContent;
    }

    public String getAssociativeType() {
        return associativeType;
    }

    public void setAssociativeType(String associativeType) {
        this.associativeType = associativeType;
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
