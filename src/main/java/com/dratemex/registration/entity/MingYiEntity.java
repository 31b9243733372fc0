/*
 * Holds one doctor's profile: clinical count, fee, expertise, two favour figures, head image path,
 * hospital, id, job title, name and secondary clinic name. Every field is set and read through
 * plain accessors, with no derived values and no checks.
 */
package com.dratemex.registration.entity;

public class MingYiEntity {
    /**
     * clinicalCount : 35
     * consultFee : 16
     * expertise : 各种小儿疾病
     * favorableAverage : 587
     * favorableRate : 10
     * headImageUrl : oss/800000006/2017-01/14/fc6e71b1ab62b5f7bfdf1a2cd28d111d.png
     * hospitalName :
     * id : 7
     * jobTitleName :
     * secondClinicalName : 中医科
     */

    private int clinicalCount;
    /**
     * Integer fee; no currency or unit is kept with it.
     */
    private int consultFee;
    private String expertise;
    /**
     * favorableAverage and favorableRate are independent ints. The bean does not compute one from
     * the other, so each holds whatever value was set.
     */
    private int favorableAverage;
    private int favorableRate;
    /**
     * Stored as given, and the sample above shows a relative path. Nothing here turns it into a
     * full URL.
     */
    private String headImageUrl;
    /**
     * May be empty, as the sample above shows; the bean does not replace an empty name with
     * anything.
     */
    private String hospitalName;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String jobTitleName;
    /**
     * Not in the sample above, but an ordinary field with its own accessors like the rest.
     */
    private String name;
    private String secondClinicalName;

    public int getClinicalCount() {
        return clinicalCount;
    }

    public void setClinicalCount(int clinicalCount) {
        this.clinicalCount = clinicalCount;
    }

    public int getConsultFee() {
        return consultFee;
    }

    public void setConsultFee(int consultFee) {
        this.consultFee = consultFee;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public int getFavorableAverage() {
        return favorableAverage;
    }

    public void setFavorableAverage(int favorableAverage) {
        this.favorableAverage = favorableAverage;
    }

    public int getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(int favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSecondClinicalName() {
        return secondClinicalName;
    }

    public void setSecondClinicalName(String secondClinicalName) {
        this.secondClinicalName = secondClinicalName;
    }
}
