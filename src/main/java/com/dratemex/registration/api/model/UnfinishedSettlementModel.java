/*
 * Mutable bean of six string fields and one primitive boolean, each with a plain accessor pair and
 * no validation.
 */
package com.dratemex.registration.api.model;

public class UnfinishedSettlementModel {
    /**
     * amount is text: "1.0" and "1.00" are different strings, so comparing or summing amounts
     * needs parsing first.
     */
    private String amount;
    private String businessType;
    /**
     * businessTypeFlag is independent of businessType and businessTypeUrl; it reads false until
     * set, whatever the other two hold.
     */
    private boolean businessTypeFlag;
    private String businessTypeUrl;
    private String createTime;
    private String outSettleMainId;
    private String settleCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Uses get rather than is; JavaBeans introspection still reads it as the boolean property
     * businessTypeFlag.
     */
    public boolean getBusinessTypeFlag() {
        return businessTypeFlag;
    }

    public void setBusinessTypeFlag(boolean businessTypeFlag) {
        this.businessTypeFlag = businessTypeFlag;
    }

    public String getBusinessTypeUrl() {
        return businessTypeUrl;
    }

    public void setBusinessTypeUrl(String businessTypeUrl) {
        this.businessTypeUrl = businessTypeUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOutSettleMainId() {
        return outSettleMainId;
    }

    public void setOutSettleMainId(String outSettleMainId) {
        this.outSettleMainId = outSettleMainId;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }
}
