/*
 * Holds an inpatient's deposit view: patient and admission identifiers, hospital and ward, total
 * costs and prepaid amount, plus a pay flag, limits, balances, bed and admission time. Fields are
 * declared in two groups, the second after the first group's accessors, which changes nothing at
 * run time. Every amount is BigDecimal and may be null. No method derives one amount from another,
 * so each, such as prepayLeft, holds only what a caller set.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;

public class DepositPayModel {
    private String inPatName; //住院患者名称
    private String patInHosId;  //住院号
    private String patInHosCode; //住院流水号
    /**
     * The totals are BigDecimal, so money keeps its exact decimal scale. Readers must handle null,
     * since nothing initialises these fields.
     */
    private BigDecimal totalCosts; //总花费
    private BigDecimal totalPrepay;  // 预缴金
    private String wardName;
    private String hospitalName;
    /**
     * A card code for display, kept apart from the patient ids above. No formatting is applied
     * here.
     */
    private String showHisCardCode;
    private String hospitalCode;
    private String patWardId;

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

    public BigDecimal getTotalCosts() {
        return totalCosts;
    }

    public void setTotalCosts(BigDecimal totalCosts) {
        this.totalCosts = totalCosts;
    }

    public BigDecimal getTotalPrepay() {
        return totalPrepay;
    }

    public void setTotalPrepay(BigDecimal totalPrepay) {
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

    /**
     * A String, like the flagPay in ApplyHospitalModel. The values it takes are decided by whoever
     * sets it.
     */
    private String flagPay;
    /**
     * prepayLimit, balance, prepayLeft and availableCharge are four independent amounts. Setting
     * one never adjusts the others, so a caller that changes balance must set any dependent figure
     * itself.
     */
    private BigDecimal prepayLimit;
    private BigDecimal balance;
    private BigDecimal prepayLeft;
    /**
     * hospitalId sits beside hospitalCode, and neither is derived from the other.
     */
    private String hospitalId;
    private BigDecimal availableCharge;
    private String bedNo;
    /**
     * The admission time is an unparsed String, so sorting or comparing it needs the caller to
     * parse it first.
     */
    private String patInTime;

    public String getFlagPay() {
        return flagPay;
    }

    public void setFlagPay(String flagPay) {
        this.flagPay = flagPay;
    }

    public BigDecimal getPrepayLimit() {
        return prepayLimit;
    }

    public void setPrepayLimit(BigDecimal prepayLimit) {
        this.prepayLimit = prepayLimit;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getPrepayLeft() {
        return prepayLeft;
    }

    public void setPrepayLeft(BigDecimal prepayLeft) {
        this.prepayLeft = prepayLeft;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public BigDecimal getAvailableCharge() {
        return availableCharge;
    }

    public void setAvailableCharge(BigDecimal availableCharge) {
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
}
