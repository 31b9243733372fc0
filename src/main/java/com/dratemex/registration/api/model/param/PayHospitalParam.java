/*
 * Carries the inputs for a hospital payment: user, public account, patient, hospital, and HIS-side
 * details such as card number, department and ward names, outpatient serial number, ID card
 * number, department address, admission card id and amount. It also holds a smart-medical marker.
 * All text fields are Strings stored as passed in, and only the boolean has a non-null default.
 */
package com.dratemex.registration.api.model.param;

public class PayHospitalParam {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 公众号 code
     */
    private String publicNoCode;

    /**
     * 患者id
     */
    private String patientId;

    /**
     * 医院编号
     */
    private String hospitalCode;
    /**
     * 1.1.4	HIS门诊卡号
     */
    private String hisCardNo;
    /**
     * 1.1.22	第三方对接开单科室名称
     */
    private String hisDeptName;
    /**
     * 1.1.3	HIS门诊流水号 添加住院就诊
     */
    private String outpatId;
    /**
     * 1.1.2	患者身份证号
     */
    private String patientIdcard;
    /**
     * 1.1.21	第三方对接病区名称
     */
    private String hisWardName;
    /**
     * 1.1.5	第三方对开单科室地址
     */
    private String hisDeptAddress;
    /**
     * 1.1.20	住院证id
     */
    private String admissionCardId;
    /**
     * 1.1.18	支付金额
     */
    private String amount;

    /**
     * 是否属于智慧医疗
     */
    private boolean smartMedical;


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

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getHisCardNo() {
        return hisCardNo;
    }

    public void setHisCardNo(String hisCardNo) {
        this.hisCardNo = hisCardNo;
    }

    public String getHisDeptName() {
        return hisDeptName;
    }

    public void setHisDeptName(String hisDeptName) {
        this.hisDeptName = hisDeptName;
    }

    /**
     * Stored as text, so any leading zeros in the serial number survive.
     */
    public String getOutpatId() {
        return outpatId;
    }

    public void setOutpatId(String outpatId) {
        this.outpatId = outpatId;
    }

    public String getPatientIdcard() {
        return patientIdcard;
    }

    public void setPatientIdcard(String patientIdcard) {
        this.patientIdcard = patientIdcard;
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

    public String getAdmissionCardId() {
        return admissionCardId;
    }

    public void setAdmissionCardId(String admissionCardId) {
        this.admissionCardId = admissionCardId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Uses the is-prefix getter, so the bean property name is smartMedical.
     */
    public boolean isSmartMedical() {
        return smartMedical;
    }

    public void setSmartMedical(boolean smartMedical) {
        this.smartMedical = smartMedical;
    }
}
