/*
 * Holds a deposit balance record for display: ward, bed, admission time, hospital details, several
 * money figures, tips and a service URL. All twenty fields are Strings with plain getters and
 * setters. The class computes nothing, so any link between the amounts is left to whoever fills
 * it.
 */
package com.dratemex.registration.entity.aichat;

public class AiDepositBalanceEntity {
    private String patInHosId;
    private String patInHosCode;
    private String showHisCardCode;
    /**
     * Money values such as totals, prepay, limit, balance and available charge are Strings, so
     * they keep the source's formatting and must be parsed before any sum. No relation, for
     * example balance equal to prepay minus costs, is enforced or checked here.
     */
    private String totalCosts;
    private String totalPrepay;
    private String wardName;
    private String patWardId;
    /**
     * A String flag with no allowed values given here, so checks against it depend on exact text.
     */
    private String flagPay;
    private String prepayLimit;
    private String balance;
    private String prepayLeft;
    /**
     * Both hospitalId and hospitalCode are kept, separately from hospitalName, and nothing here
     * keeps them consistent.
     */
    private String hospitalId;
    private String availableCharge;
    private String bedNo;
    /**
     * Stored as text with no parsing, so its format comes from the source.
     */
    private String patInTime;
    /**
     * Tips and the service URL travel with the record unchanged; this class does not build or
     * check them.
     */
    private String queryTips;
    private String serviceUrl;
    private String hospitalCode;
    private String hospitalName;

    public String getShowHisCardCode() {
        return showHisCardCode;
    }

    public void setShowHisCardCode(String showHisCardCode) {
        this.showHisCardCode = showHisCardCode;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getInPatName() {
        return inPatName;
    }

    public void setInPatName(String inPatName) {
        this.inPatName = inPatName;
    }

    /**
     * Declared after its getter and setter, which Java permits; like the rest, it starts null.
     */
    private String inPatName;

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getPatInHosCode() {
        return patInHosCode;
    }

    public void setPatInHosCode(String patInHosCode) {
        this.patInHosCode = patInHosCode;
    }

    public String getTotalCosts() {
        return totalCosts;
    }

    public void setTotalCosts(String totalCosts) {
        this.totalCosts = totalCosts;
    }

    public String getTotalPrepay() {
        return totalPrepay;
    }

    public void setTotalPrepay(String totalPrepay) {
        this.totalPrepay = totalPrepay;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getPatWardId() {
        return patWardId;
    }

    public void setPatWardId(String patWardId) {
        this.patWardId = patWardId;
    }

    public String getFlagPay() {
        return flagPay;
    }

    public void setFlagPay(String flagPay) {
        this.flagPay = flagPay;
    }

    public String getPrepayLimit() {
        return prepayLimit;
    }

    public void setPrepayLimit(String prepayLimit) {
        this.prepayLimit = prepayLimit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPrepayLeft() {
        return prepayLeft;
    }

    public void setPrepayLeft(String prepayLeft) {
        this.prepayLeft = prepayLeft;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getAvailableCharge() {
        return availableCharge;
    }

    public void setAvailableCharge(String availableCharge) {
        this.availableCharge = availableCharge;
    }

    public String getBedNo() {
        return bedNo;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    public String getPatInTime() {
        return patInTime;
    }

    public void setPatInTime(String patInTime) {
        this.patInTime = patInTime;
    }

    public String getQueryTips() {
        return queryTips;
    }

    public void setQueryTips(String queryTips) {
        this.queryTips = queryTips;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
