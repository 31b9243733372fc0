package com.dratemex.registration.api.model.param;

/**
 * Holds the inputs for a payment request: user, visit, hospital, public account, order,
 * appointment, digital-gateway flag, pay scene, patient, card balance amount, top-up amount and
 * HIS register id. The class only stores these Strings; it does not check which of them a given
 * pay scene needs, and it does no arithmetic on the amounts.
 */
public class PayParam {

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
     * 入参：要支付的订单列表id
     */
    private String orderId;


    /**
     * 入参：预约id
     */
    private String appointmentInfoId;
    /**
     * 入参：是否是数字网关
     */
    private String digitalOutFlag;
    /**
     * 入参：
     * 门诊-outpatient
     * 住院-inhospital
     * 护理-nursing
     */
    private String payScene;

    /**
     * 入参：就诊人id
     */
    private String patientId;

    /**
     * 入参：卡片余额支付总金额
     */
    private String cardBalanceAmount;

    /**
     * 入参：充值金额
     */
    private String orderAmount;

    /**
     * 入参：his 预约id
     */
    private String hisRegisterId;

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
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

    /**
     * The documented scene values are plain text, so they are matched as strings, and any other
     * value is still accepted.
     */
    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    /**
     * The orderId field is a single String; the setter keeps it exactly as passed, so how several
     * orders are encoded is up to the caller.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Like the matching flag in CloudHisPayParam, this is a String rather than a boolean, and it
     * can be null.
     */
    public String getDigitalOutFlag() {
        return digitalOutFlag;
    }

    public void setDigitalOutFlag(String digitalOutFlag) {
        this.digitalOutFlag = digitalOutFlag;
    }

    /**
     * cardBalanceAmount and orderAmount are both text, so they must be parsed before they can be
     * added or compared; the class never relates one to the other.
     */
    public String getCardBalanceAmount() {
        return cardBalanceAmount;
    }

    public void setCardBalanceAmount(String cardBalanceAmount) {
        this.cardBalanceAmount = cardBalanceAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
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
}
