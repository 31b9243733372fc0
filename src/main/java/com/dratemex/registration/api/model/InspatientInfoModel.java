/*
 * Carries an inpatient's admission details as plain fields with direct getters and setters and no
 * validation. Fields are declared both above and below the accessors, which has no effect, since
 * each starts as null.
 */
package com.dratemex.registration.api.model;

import java.util.Date;

public class InspatientInfoModel {
    //住院号
    private String admissionNumber;
    //床位
    private String bedNumber;
    //病区
    private String wardName;

    /**
     * patId sits apart from patInHosId and admissionNumber, and the class links none of these
     * identifiers.
     */
    private String patId;

    public String getPatId() {
        return patId;
    }

    public void setPatId(String patId) {
        this.patId = patId;
    }

    //科室
    private String deptName;
    //入院时间
    private Date patInTime;
    //病区地址
    private String wardAddress;

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    public String getBedNumber() {
        return bedNumber;
    }

    public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Returns the stored Date itself, and the setter keeps the caller's instance, so calling
     * setTime on either reference changes this model's admission time.
     */
    public Date getPatInTime() {
        return patInTime;
    }

    public void setPatInTime(Date patInTime) {
        this.patInTime = patInTime;
    }

    public String getWardAddress() {
        return wardAddress;
    }

    public void setWardAddress(String wardAddress) {
        this.wardAddress = wardAddress;
    }

    public String getPatInHosId() {
        return patInHosId;
    }

    public void setPatInHosId(String patInHosId) {
        this.patInHosId = patInHosId;
    }

    public String getWardId() {
        return wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }

    /**
     * The field is isTodayOutHospital, but the accessors drop the is prefix, so bean-based mappers
     * see a property named todayOutHospital. A null means the value was never set, and unboxing it
     * throws NullPointerException.
     */
    public Boolean getTodayOutHospital() {
        return isTodayOutHospital;
    }

    public void setTodayOutHospital(Boolean todayOutHospital) {
        isTodayOutHospital = todayOutHospital;
    }

    //住院id
    private String patInHosId;
    //病区id
    private  String wardId;
    //是否当天出院
    private Boolean isTodayOutHospital;

}
