/*
 * Carries one inpatient's fee summary plus identifying codes as plain string fields with direct
 * accessors. Every amount is a String, so sums, differences or comparisons need parsing first, and
 * a blank or non-numeric value fails that parse. Nothing here checks that the totals agree with
 * one another. The last five fields are declared below the accessors, which has no effect on their
 * initial null values.
 */
package com.dratemex.registration.api.model;

public class InHospitalFeeModel {

    private String patientName;//患者姓名
    private String hospitalName;//医院名称
    private String bedNumber;//床号
    /**
     * totalAmount, todayCost and totalCost are independent strings; none is derived from the
     * others, so keeping them consistent is up to whoever fills them.
     */
    private String totalAmount;//累计费用（累计住院费用）
    private String todayCost;//当日费用（当日费用）
    private String totalCost;//总费用(入院总费用)
    private String remainingSum;//剩余可用额度
    private String balance;//余额（预交款余额）

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getBedNumber() {
        return bedNumber;
    }

    public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTodayCost() {
        return todayCost;
    }

    public void setTodayCost(String todayCost) {
        this.todayCost = todayCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getRemainingSum() {
        return remainingSum;
    }

    public void setRemainingSum(String remainingSum) {
        this.remainingSum = remainingSum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPatInTime() {
        return patInTime;
    }

    public void setPatInTime(String patInTime) {
        this.patInTime = patInTime;
    }

    /**
     * Admission time is text here, unlike the Date used for patInTime in InspatientInfoModel, so
     * moving a value between the two models needs explicit formatting or parsing.
     */
    private String patInTime;//入院时间
    private String hospitalCode;

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * admissionId, hospitalId and siteId are separate from hospitalCode and hospitalName, and
     * nothing here ties them together.
     */
    private String admissionId;
    private String hospitalId;
    private String siteId;


}
