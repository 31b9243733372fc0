/*
 * Packages a signed document for upload: a PDF carried as Base64 text, the business record it
 * belongs to, the patInHosId, and the usual hospitalCode, patientId, publicNoCode and userId
 * strings.
 */
package com.dratemex.registration.api.model.param;

public class UploadPatientSignParam {
    /**
     * A boxed Long, so it is null when unset, whereas a primitive long would default to 0.
     */
    private Long businessDataId;
    private String hospitalCode;
    private String patInHosId;
    private String patientId;
    /**
     * The whole document travels in this one String, and the class does no encoding, decoding or
     * size check.
     */
    private String pdfBase64;
    private String publicNoCode;
    private String userId;

    public Long getBusinessDataId() {
        return businessDataId;
    }

    public void setBusinessDataId(Long businessDataId) {
        this.businessDataId = businessDataId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPdfBase64() {
        return pdfBase64;
    }

    public void setPdfBase64(String pdfBase64) {
        this.pdfBase64 = pdfBase64;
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
