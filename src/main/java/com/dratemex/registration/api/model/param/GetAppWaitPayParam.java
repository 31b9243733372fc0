/*
 * Holds the inputs for looking up items waiting for payment: user, patient, public account,
 * hospital, pay scene and a usage-scene marker. Every field is a String that stays null until set,
 * and no field is checked against another.
 */
package com.dratemex.registration.api.model.param;

/**
 * 查询待缴费项入参实体类
 */
public class GetAppWaitPayParam {
    /**
     * 入参：用户id
     */
    private String userId;

    /**
     * 入参：患者id
     */
    private String patientId;

    /**
     * 入参：公众号
     */
    private String publicNoCode;


    /**
     * 入参：院区
     */
    private String hospitalCode;

    /**
     * 入参：扫描支付场景
     */
    private String payScene;
    /**
     * 入参：hospitalChargeIterfaceUsedScene 1:我的 2:推荐缴费
     */
    private String hospitalChargeIterfaceUsedScene;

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

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    /**
     * The marker is a String, so the documented scenes 1 and 2 have to be matched as the text "1"
     * or "2", not as numbers; any other value is stored without complaint.
     */
    public String getHospitalChargeIterfaceUsedScene() {
        return hospitalChargeIterfaceUsedScene;
    }

    public void setHospitalChargeIterfaceUsedScene(String hospitalChargeIterfaceUsedScene) {
        this.hospitalChargeIterfaceUsedScene = hospitalChargeIterfaceUsedScene;
    }
}
