package com.dratemex.registration.api.model.param;

/**
 * Carries hospital, patient, public account, a business record id and an authorization source type
 * for an authorization-state request. Each is a String held as set, with no checks between fields.
 */
public class YiXinCaStateParam {
    /**
     * 医院院区
     */
    private String hospitalCode;
    /**
     * 患者id
     */
    private String patientId;
    /**
     * 公众号code
     */
    private String publicNoCode;

    /**
     * 意心从业务id
     */
    private String businessDataId;
    /**
     * 授权类型
     * 1 预约授权
     * 2 一码通行
     */
    private String sourceType;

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

    /**
     * Stored unchanged; the class does not tie this id to patientId or hospitalCode.
     */
    public String getBusinessDataId() {
        return businessDataId;
    }

    public void setBusinessDataId(String businessDataId) {
        this.businessDataId = businessDataId;
    }

    /**
     * The documented types 1 and 2 are held as text, so callers compare them as strings; other
     * values pass through unchecked.
     */
    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
