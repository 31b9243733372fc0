/*
 * Data holder for one doctor record. It combines the archive id and doctor id, names, avatar and
 * home-page URLs, hospital identity, rating and count fields, fee and a consult flag. All members
 * are plain getters and setters. Rates, counts, fees and the consult flag are stored as String, so
 * nothing here parses them or checks a range. Both ids are boxed Long and stay null until set.
 */
package com.dratemex.registration.entity.aichat;

/**
 * 获取邻院医嘱返回多个如果只有一个相应信息
 * 其他的也返回
 */
public class AiInterDoctorEntity {
    //存档中的id
    private Long id;

    /**
     * Separate from the archive id above; setting one never updates the other.
     */
    private Long doctorId;
    private String doctorName;

    /**
     * jobTitleName and name are independent of doctorName, and nothing here keeps them consistent.
     */
    private String jobTitleName;
    private String name;

    /** 本院头像 */
    private String smallHeadAddress;
    /** 外院头像 */
    private String headImageUrl;
    /** 外院首页地址 */
    private String doctorHomeUrl;

    /**
     * Code and name are set separately, and the class does not check that they refer to the same
     * hospital.
     */
    private String hospitalCode;
    private String hospitalName;

    /** 临床名称 */
    private String secondClinicalName;
    /** 综合好评率 */
    private String favorableAverage;
    /**
     * Kept apart from favorableAverage and stored as text with no percent or number format
     * enforced.
     */
    private String favorableRate;
    /** 接诊次数 */
    private String clinicalCount;
    /** 擅长 */
    private String expertise;
    /** 咨询费 */
    private String consultFee;
    /** 是否可邻院会诊 */
    private String isApplyConsult;


    /**
     * Returns the boxed Long; unboxing it while still null throws a NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }
    public String getDoctorName() {
        return doctorName;
    }
    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
    public String getJobTitleName() {
        return jobTitleName;
    }
    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSmallHeadAddress() {
        return smallHeadAddress;
    }

    public void setSmallHeadAddress(String smallHeadAddress) {
        this.smallHeadAddress = smallHeadAddress;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
    public String getDoctorHomeUrl() {
        return doctorHomeUrl;
    }
    public void setDoctorHomeUrl(String doctorHomeUrl) {
        this.doctorHomeUrl = doctorHomeUrl;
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

    public String getSecondClinicalName() {
        return secondClinicalName;
    }
    public void setSecondClinicalName(String secondClinicalName) {
        this.secondClinicalName = secondClinicalName;
    }
    public String getFavorableAverage() {
        return favorableAverage;
    }
    public void setFavorableAverage(String favorableAverage) {
        this.favorableAverage = favorableAverage;
    }
    public String getFavorableRate() {
        return favorableRate;
    }
    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
    }
    public String getClinicalCount() {
        return clinicalCount;
    }
    public void setClinicalCount(String clinicalCount) {
        this.clinicalCount = clinicalCount;
    }
    public String getExpertise() {
        return expertise;
    }
    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getConsultFee() {
        return consultFee;
    }
    public void setConsultFee(String consultFee) {
        this.consultFee = consultFee;
    }

    /**
     * Because the field itself starts with is and is a String, the bean property name is
     * isApplyConsult, and callers compare its text rather than read a boolean.
     */
    public String getIsApplyConsult() {
        return isApplyConsult;
    }

    public void setIsApplyConsult(String isApplyConsult) {
        this.isApplyConsult = isApplyConsult;
    }
}
