/*
 * Carries post-operation education data for one inpatient, including hospital, stay and patient
 * identifiers, two card fields, operation name and code, pre- and post-operation education texts,
 * and an enable flag. All eleven fields are Strings with plain accessors; there is no equals or
 * hashCode override and no validation.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

/**
 * 住院手术后宣教通知提醒
 */
public class InHospitalPostOperationNotify {
    /**
     * 医院代码
     */
    private String hospitalCode;
    /**
     * 住院流水号
     */
    private String patInHosId;
    /**
     * 病人ID
     */
    private String patId;
    /**
     * 病人姓名
     */
    private String patName;
    /**
     * HIS卡编码
     */
    private String hisCardCode;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * 手术名称
     */
    private String operationName;
    /**
     * 手术前宣教内容
     */
    private String beforeOperationContent;
    /**
     * 手术后宣教内容
     */
    private String afterOperationContent;
    /**
     * 激活flag
     */
    private String enableFlag;

    /**
     * 手术代码
     */
    private String operationCode;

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

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    /**
     * hisCardCode and cardNo are separate fields; setting one leaves the other unchanged.
     */
    public String getHisCardCode() {
        return hisCardCode;
    }

    public void setHisCardCode(String hisCardCode) {
        this.hisCardCode = hisCardCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getBeforeOperationContent() {
        return beforeOperationContent;
    }

    public void setBeforeOperationContent(String beforeOperationContent) {
        this.beforeOperationContent = beforeOperationContent;
    }

    public String getAfterOperationContent() {
        return afterOperationContent;
    }

    public void setAfterOperationContent(String afterOperationContent) {
        this.afterOperationContent = afterOperationContent;
    }

    /**
     * The enable flag is a String, not a boolean, so the setter accepts any text and the flag may
     * be null.
     */
    public String getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(String enableFlag) {
        this.enableFlag = enableFlag;
    }

    /**
     * The operation code is stored apart from operationName and is not derived from it.
     */
    public String getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }
}
