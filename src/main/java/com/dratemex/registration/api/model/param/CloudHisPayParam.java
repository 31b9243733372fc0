package com.dratemex.registration.api.model.param;

/**
 * Holds the inputs for a payment request: user, visit, hospital, public account, appointment and
 * HIS register ids, patient, order, pay scene and a digital-gateway flag. It also carries two
 * platform open ids and a code field. Values are raw Strings held exactly as set, with no defaults
 * or cross-field checks, so the caller decides which combination is present for a given scene.
 */
public class CloudHisPayParam {

    /**
     * 入参：用户id
     */
    private String userId;

    /**
     * 入参：就诊id
     */
    private String visitId;

    /**
     * 入参：医院code
     */
    private String hospitalCode;

    /**
     * 入参：当前公众号code
     */
    private String publicNoCode;

    /**
     * 入参：预约id
     */
    private String appointmentInfoId;
    /**
     * 入参：是否是数字网关
     */
    private String digitalOutFlag;
    /**
     * 入参：支付场景
     */
    private String payScene;
    /**
     * 入参：his 预约id
     */
    private String hisRegisterId;
    /**
     * 患者id
     */
    private String patientId;
    /**
     * 订单id
     */
    private String  orderId;
    /**
     * miniOpenId and aliOpenId are independent fields; nothing here requires either one to be set,
     * or forbids both.
     */
    private String  miniOpenId;
    private String  aliOpenId;
    /**
     * Has no descriptive comment; it is stored and returned unchanged, and no other member reads
     * it.
     */
    private String  code;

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

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    /**
     * A single order id String; it is stored exactly as passed, so any list format is up to the
     * caller.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The flag is a String rather than a boolean, so a caller must compare it against its expected
     * text, and a null value is possible.
     */
    public String getDigitalOutFlag() {
        return digitalOutFlag;
    }

    public void setDigitalOutFlag(String digitalOutFlag) {
        this.digitalOutFlag = digitalOutFlag;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }

    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
    }

    public String getMiniOpenId() {
        return miniOpenId;
    }

    public void setMiniOpenId(String miniOpenId) {
        this.miniOpenId = miniOpenId;
    }

    public String getAliOpenId() {
        return aliOpenId;
    }

    public void setAliOpenId(String aliOpenId) {
        this.aliOpenId = aliOpenId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
