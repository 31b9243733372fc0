/*
 * Plain data holder for one doctor's listing: identifiers, name, title, image link, two department
 * levels, two clinical-specialty levels, an online marker, a hospital id and a fee. All twelve
 * fields are strings that start null and are read and written only through matching getter and
 * setter pairs, with no checks or conversion.
 */
package com.dratemex.registration.api.model;

public class InternetDoctorModel {

    private String doctorId;
    private String jobNumber;
    private String doctorName;
    private String jobTitleName;
    private String headImageUrl;
    /**
     * First and second department names are two separate fields with no link between them beyond
     * their names; the specialty pair below has the same shape.
     */
    private String firstDeptName;
    private String secondDeptName;
    private String firstClinicalSpecName;
    private String secondClinicalSpecName;
    /**
     * An online state held as a string rather than a boolean, so the caller decides how to
     * interpret its text.
     */
    private String isOnline;
    private String internetHosId;
    /**
     * The fee is text; any arithmetic requires the caller to parse it first.
     */
    private String consultFee;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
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

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getFirstDeptName() {
        return firstDeptName;
    }

    public void setFirstDeptName(String firstDeptName) {
        this.firstDeptName = firstDeptName;
    }

    public String getSecondDeptName() {
        return secondDeptName;
    }

    public void setSecondDeptName(String secondDeptName) {
        this.secondDeptName = secondDeptName;
    }

    public String getFirstClinicalSpecName() {
        return firstClinicalSpecName;
    }

    public void setFirstClinicalSpecName(String firstClinicalSpecName) {
        this.firstClinicalSpecName = firstClinicalSpecName;
    }

    public String getSecondClinicalSpecName() {
        return secondClinicalSpecName;
    }

    public void setSecondClinicalSpecName(String secondClinicalSpecName) {
        this.secondClinicalSpecName = secondClinicalSpecName;
    }

    /**
     * Named getIsOnline, so bean-style mapping sees the property as isOnline.
     */
    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getInternetHosId() {
        return internetHosId;
    }

    public void setInternetHosId(String internetHosId) {
        this.internetHosId = internetHosId;
    }

    public String getConsultFee() {
        return consultFee;
    }

    public void setConsultFee(String consultFee) {
        this.consultFee = consultFee;
    }
}
