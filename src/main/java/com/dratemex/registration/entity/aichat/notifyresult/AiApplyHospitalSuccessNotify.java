/*
 * Flat holder of nine String fields describing a completed hospital admission, covering the
 * patient, diagnosis, department and ward, the time and notice text, and two stay identifiers. It
 * extends no base class and overrides neither equals nor hashCode, so two instances with the same
 * values are still unequal. Every value, the completion time included, is text, so no date parsing
 * or range check happens here.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

/**
 * 办理入院成功提醒
 */
public class AiApplyHospitalSuccessNotify {
    /**
     * 病人姓名
     */
    private String hisPatientName;
    /**
     * 住院流水号
     */
    private String patInHosId;
    /**
     * 确诊疾病
     */
    private String diagnosis;
    /**
     * 科室name
     */
    private String hisDeptName;
    /**
     * 病区
     */
    private String hisWardName;
    /**
     * 科室地址
     */
    private String hisDeptAddress;
    /**
     * 办理时间
     */
    private String completeTime;
    /**
     * 入院通知
     */
    private String admissionNotice;
    /**
     * 住院号
     */
    private String patInHosCode;

    public String getHisPatientName() {
        return hisPatientName;
    }

    public void setHisPatientName(String hisPatientName) {
        this.hisPatientName = hisPatientName;
    }

    /**
     * patInHosId and patInHosCode are distinct fields; each getter returns only its own value, so
     * callers must not treat them as interchangeable.
     */
    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getHisDeptName() {
        return hisDeptName;
    }

    public void setHisDeptName(String hisDeptName) {
        this.hisDeptName = hisDeptName;
    }

    public String getHisWardName() {
        return hisWardName;
    }

    public void setHisWardName(String hisWardName) {
        this.hisWardName = hisWardName;
    }

    public String getHisDeptAddress() {
        return hisDeptAddress;
    }

    public void setHisDeptAddress(String hisDeptAddress) {
        this.hisDeptAddress = hisDeptAddress;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    /**
     * Takes the completion time as a String; its format is whatever the caller supplies, and
     * nothing here parses it.
     */
    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * The admission notice is kept as a single String of any length, null until set.
     */
    public String getAdmissionNotice() {
        return admissionNotice;
    }

    public void setAdmissionNotice(String admissionNotice) {
        this.admissionNotice = admissionNotice;
    }

    public String getPatInHosCode() {
        return patInHosCode;
    }

    public void setPatInHosCode(String patInHosCode) {
        this.patInHosCode = patInHosCode;
    }
}
