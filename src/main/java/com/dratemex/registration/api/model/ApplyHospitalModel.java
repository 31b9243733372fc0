/*
 * Holds one inpatient admission application as shown to a patient: who the patient is, the
 * hospital, department and ward, the applying doctor and diagnosis, the application status, and
 * the prepayment settings. Every member is a plain field with a matching accessor pair. Nothing is
 * computed, checked or converted, so a reader gets each value exactly as a caller set it. Dates,
 * age and prepayAmount are text, while the prepayment limits are BigDecimal, so callers convert
 * between the two themselves.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;

public class ApplyHospitalModel {
    private String outPatName;
    private String patientName;
    /**
     * This is the raw identity card number. hideIdCard is a separate field and setting one never
     * updates the other, so a masked copy exists only if a caller fills it.
     */
    private String patIdCard;
    private String hospitalName;
    private String hospitalCode;
    private String patientId;
    private String publicNoCode;
    private String userId;
    private String outPatCode;
    private String outPatId;
    private String applyStatus;
    private String relationshipName;
    private String deptName;
    private String professionName;
    /**
     * The phone number. hideTel is kept apart in the same way and is not derived from this value.
     */
    private String outPhoneNo;
    private String othersContacts;
    /**
     * Held as a String, unlike the BigDecimal limits below, so comparing it with prepayLimitAmount
     * or maxPrepayAmount needs a parse first. A blank or non-numeric value would make that parse
     * throw.
     */
    private String prepayAmount;
    /**
     * Age is text too, so any numeric use needs the caller to parse it.
     */
    private String age;
    private String sexName;
    private String deptAddress;
    /**
     * Ward name, ward address, in-hospital notice and admission notice are free text with no
     * length or format limit here.
     */
    private String wardName;
    private String strMemo;
    private String diagnosisName;
    private String applyDoctor;
    private String admissionCardId;
    /**
     * The application date is kept as an unparsed string in whatever format the setter received.
     */
    private String applyDate;
    private String applyDept;
    private String hideTel;
    private String hideIdCard;
    /**
     * The primitive booleans here default to false on a new instance, so an unset flag reads as
     * false rather than null.
     */
    private boolean noUseAdmissionApplication;
    /**
     * This reason text is set independently of noUseAdmissionApplication, so nothing here keeps
     * the two consistent.
     */
    private String noUseAdmissionApplicationCause;
    /**
     * Independent of noUseAdmissionApplication: both can be true at once, since no setter checks
     * the other.
     */
    private boolean affirmHospitalizedApply;
    private boolean pushNotification;
    /**
     * An Integer rather than a boolean, so it is null when unset. No code here restricts which
     * numbers it may take.
     */
    private Integer applicationIsPay;
    private boolean area;//是否显示对账单

    private BigDecimal prepayLimitAmount; //预交金余额上限
    /**
     * Stored alongside prepayLimitAmount with no link between them. Setting one leaves the other
     * untouched, and either may be null.
     */
    private BigDecimal maxPrepayAmount; //预缴金余额上限
    /**
     * A Boolean wrapper with three states: true, false, or null when never set. Unboxing it
     * directly throws on null.
     */
    private Boolean openNewSettlePay;  //新版结算缴费开关
    private String inHospitalNotice; //住院须知
    private String wardAddress;  //病房位置
    private String admissionNotice;//入院通知

    //预缴是否可以继续点击
    private String flagPay;
    private String notAllowPayMsg;

    public String getFlagPay() {
        return flagPay;
    }

    public void setFlagPay(String flagPay) {
        this.flagPay = flagPay;
    }

    public String getNotAllowPayMsg() {
        return notAllowPayMsg;
    }

    public void setNotAllowPayMsg(String notAllowPayMsg) {
        this.notAllowPayMsg = notAllowPayMsg;
    }

    public String getApplyDoctor() {
        return applyDoctor;
    }

    public void setApplyDoctor(String applyDoctor) {
        this.applyDoctor = applyDoctor;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApplyDept() {
        return applyDept;
    }

    public void setApplyDept(String applyDept) {
        this.applyDept = applyDept;
    }

    public String getOutPatName() {
        return outPatName;
    }

    public void setOutPatName(String outPatName) {
        this.outPatName = outPatName;
    }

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

    public String getOthersContacts() {
        return othersContacts;
    }

    public void setOthersContacts(String othersContacts) {
        this.othersContacts = othersContacts;
    }

    public String getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(String prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getOutPhoneNo() {
        return outPhoneNo;
    }

    public void setOutPhoneNo(String outPhoneNo) {
        this.outPhoneNo = outPhoneNo;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getDeptAddress() {
        return deptAddress;
    }

    public void setDeptAddress(String deptAddress) {
        this.deptAddress = deptAddress;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getOutPatCode() {
        return outPatCode;
    }

    public void setOutPatCode(String outPatCode) {
        this.outPatCode = outPatCode;
    }

    public String getStrMemo() {
        return strMemo;
    }

    public void setStrMemo(String strMemo) {
        this.strMemo = strMemo;
    }

    public String getOutPatId() {
        return outPatId;
    }

    public void setOutPatId(String outPatId) {
        this.outPatId = outPatId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRelationshipName() {
        return relationshipName;
    }

    public void setRelationshipName(String relationshipName) {
        this.relationshipName = relationshipName;
    }

    public String getAdmissionCardId() {
        return admissionCardId;
    }

    public void setAdmissionCardId(String admissionCardId) {
        this.admissionCardId = admissionCardId;
    }

    public String getHideTel() {
        return hideTel;
    }

    public void setHideTel(String hideTel) {
        this.hideTel = hideTel;
    }

    public String getHideIdCard() {
        return hideIdCard;
    }

    public void setHideIdCard(String hideIdCard) {
        this.hideIdCard = hideIdCard;
    }

    /**
     * Primitive boolean properties use the is prefix on their getters, so bean mapping names them
     * noUseAdmissionApplication, affirmHospitalizedApply, pushNotification and area.
     */
    public boolean isNoUseAdmissionApplication() {
        return noUseAdmissionApplication;
    }

    public void setNoUseAdmissionApplication(boolean noUseAdmissionApplication) {
        this.noUseAdmissionApplication = noUseAdmissionApplication;
    }

    public String getNoUseAdmissionApplicationCause() {
        return noUseAdmissionApplicationCause;
    }

    public void setNoUseAdmissionApplicationCause(String noUseAdmissionApplicationCause) {
        this.noUseAdmissionApplicationCause = noUseAdmissionApplicationCause;
    }

    public boolean isAffirmHospitalizedApply() {
        return affirmHospitalizedApply;
    }

    public void setAffirmHospitalizedApply(boolean affirmHospitalizedApply) {
        this.affirmHospitalizedApply = affirmHospitalizedApply;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public Integer getApplicationIsPay() {
        return applicationIsPay;
    }

    public void setApplicationIsPay(Integer applicationIsPay) {
        this.applicationIsPay = applicationIsPay;
    }

    public boolean isArea() {
        return area;
    }

    public void setArea(boolean area) {
        this.area = area;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so sharing it between instances
     * cannot change the amount.
     */
    public BigDecimal getPrepayLimitAmount() {
        return prepayLimitAmount;
    }

    public void setPrepayLimitAmount(BigDecimal prepayLimitAmount) {
        this.prepayLimitAmount = prepayLimitAmount;
    }

    public BigDecimal getMaxPrepayAmount() {
        return maxPrepayAmount;
    }

    public void setMaxPrepayAmount(BigDecimal maxPrepayAmount) {
        this.maxPrepayAmount = maxPrepayAmount;
    }

    public Boolean getOpenNewSettlePay() {
        return openNewSettlePay;
    }

    public void setOpenNewSettlePay(Boolean openNewSettlePay) {
        this.openNewSettlePay = openNewSettlePay;
    }

    public String getInHospitalNotice() {
        return inHospitalNotice;
    }

    public void setInHospitalNotice(String inHospitalNotice) {
        this.inHospitalNotice = inHospitalNotice;
    }

    public String getWardAddress() {
        return wardAddress;
    }

    public void setWardAddress(String wardAddress) {
        this.wardAddress = wardAddress;
    }

    public String getAdmissionNotice() {
        return admissionNotice;
    }

    public void setAdmissionNotice(String admissionNotice) {
        this.admissionNotice = admissionNotice;
    }
}
