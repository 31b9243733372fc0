/*
 * Holds one pregnant woman's prenatal overview for an API response: identity, the pregnancy record
 * and its dates, progress in weeks and days, remark texts, the latest weight, fetal movement,
 * blood pressure and blood sugar readings, and several URLs. It is a plain data holder in which
 * each field has its own getter and setter, and nothing is computed or checked. Values that depend
 * on each other, such as the due date, the current week and the days left, are stored separately,
 * so whoever fills the model must set them together.
 */
package com.dratemex.registration.api.model;

import java.util.Date;

/**
 * @Description: 产前总览--接口Model
 */
public class PrenatalOverviewModel {

    /**
     * 孕妇信息主键
     */
    private Long pregnantWomanInfoId;

    /**
     * 孕妇姓名
     */
    private String pregnantName;

    /**
     * 证件号码
     */
    private String idCard;

    /**
     * 出生日期
     */
    private Date birthDate;

    /**
     * 妊娠信息主键
     */
    private Long pregnancyInfoId;

    /**
     * 孕期开始时间
     */
    private Date pregnancyStartDate;

    /**
     * 末次月经时间
     */
    private Date lastMenstrualDate;

    /**
     * 预产期
     */
    private Date expectedDueDate;

    /**
     * 怀孕状态
     */
    private Integer pregnancyStatus;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 当前孕周数
     */
    private Integer currentPregnancyWeek;

    /**
     * 孕期周+天
     */
    private String pregnancyWeekAndDay;

    /**
     * 距离预产期天数
     */
    private Integer leftPregnancyDay;

    /**
     * 胎儿变化信息
     */
    private String babyChangeRemark;

    /**
     * 母体变化信息
     */
    private String motherChangeRemark;

    /**
     * 检查项目信息
     */
    private String checkupItemRemark;

    /**
     * 计划检查时间
     */
    private String planCheckupTime;

    /**
     * 检验项目url
     */
    private String checkupItemUrl;

    /**
     * 体重
     */
    private String weight;

    /**
     * 体重状态
     */
    private Integer weightStatus;

    /**
     * 体重测量url
     */
    private String weightMeasureUrl;

    /**
     * 胎动次数
     */
    private String movementCount;

    /**
     * 胎动测量url
     */
    private String movementMeasureUrl;

    /**
     * 血压-高
     */
    private String bloodHigh;

    /**
     * 血压-低
     */
    private String bloodLow;

    /**
     * 血压url
     */
    private String bloodUrl;

    /**
     * 血糖
     */
    private String bloodSugar;

    /**
     * 血糖url
     */
    private String bloodSugarUrl;

    /**
     * 孕妇宣教url
     */
    private String maternalUrl;

    /**
     * Returns the woman's key; the pregnancy has its own key in pregnancyInfoId, and both are Long
     * values that stay null until set.
     */
    public Long getPregnantWomanInfoId() {
        return pregnantWomanInfoId;
    }

    public void setPregnantWomanInfoId(Long pregnantWomanInfoId) {
        this.pregnantWomanInfoId = pregnantWomanInfoId;
    }

    public String getPregnantName() {
        return pregnantName;
    }

    public void setPregnantName(String pregnantName) {
        this.pregnantName = pregnantName;
    }

    /**
     * The identity number is a String, so its characters, including leading zeros or a final
     * letter, are kept exactly as set.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result also
     * changes this model's birth date; the other Date getters behave the same way.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public Long getPregnancyInfoId() {
        return pregnancyInfoId;
    }

    public void setPregnancyInfoId(Long pregnancyInfoId) {
        this.pregnancyInfoId = pregnancyInfoId;
    }

    public Date getPregnancyStartDate() {
        return pregnancyStartDate;
    }

    /**
     * The pregnancy start date and the last menstrual date are set separately; neither is derived
     * from the other here.
     */
    public void setPregnancyStartDate(Date pregnancyStartDate) {
        this.pregnancyStartDate = pregnancyStartDate;
    }

    public Date getLastMenstrualDate() {
        return lastMenstrualDate;
    }

    public void setLastMenstrualDate(Date lastMenstrualDate) {
        this.lastMenstrualDate = lastMenstrualDate;
    }

    public Date getExpectedDueDate() {
        return expectedDueDate;
    }

    /**
     * Setting the due date does not update leftPregnancyDay or currentPregnancyWeek; those keep
     * their old values until they are set themselves.
     */
    public void setExpectedDueDate(Date expectedDueDate) {
        this.expectedDueDate = expectedDueDate;
    }

    /**
     * Status is a boxed Integer, so unboxing it into an int while it is null throws
     * NullPointerException.
     */
    public Integer getPregnancyStatus() {
        return pregnancyStatus;
    }

    public void setPregnancyStatus(Integer pregnancyStatus) {
        this.pregnancyStatus = pregnancyStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getCurrentPregnancyWeek() {
        return currentPregnancyWeek;
    }

    /**
     * Whole weeks go here as an Integer, while pregnancyWeekAndDay holds the week-plus-day text;
     * nothing keeps the two in agreement.
     */
    public void setCurrentPregnancyWeek(Integer currentPregnancyWeek) {
        this.currentPregnancyWeek = currentPregnancyWeek;
    }

    public String getPregnancyWeekAndDay() {
        return pregnancyWeekAndDay;
    }

    public void setPregnancyWeekAndDay(String pregnancyWeekAndDay) {
        this.pregnancyWeekAndDay = pregnancyWeekAndDay;
    }

    public Integer getLeftPregnancyDay() {
        return leftPregnancyDay;
    }

    /**
     * Stored as given, so a negative count set by the caller is kept unchanged.
     */
    public void setLeftPregnancyDay(Integer leftPregnancyDay) {
        this.leftPregnancyDay = leftPregnancyDay;
    }

    public String getBabyChangeRemark() {
        return babyChangeRemark;
    }

    public void setBabyChangeRemark(String babyChangeRemark) {
        this.babyChangeRemark = babyChangeRemark;
    }

    public String getMotherChangeRemark() {
        return motherChangeRemark;
    }

    public void setMotherChangeRemark(String motherChangeRemark) {
        this.motherChangeRemark = motherChangeRemark;
    }

    public String getCheckupItemRemark() {
        return checkupItemRemark;
    }

    public void setCheckupItemRemark(String checkupItemRemark) {
        this.checkupItemRemark = checkupItemRemark;
    }

    /**
     * planCheckupTime is text rather than a Date, so it is passed through without parsing and its
     * format is whatever the caller sets.
     */
    public String getPlanCheckupTime() {
        return planCheckupTime;
    }

    public void setPlanCheckupTime(String planCheckupTime) {
        this.planCheckupTime = planCheckupTime;
    }

    public String getCheckupItemUrl() {
        return checkupItemUrl;
    }

    public void setCheckupItemUrl(String checkupItemUrl) {
        this.checkupItemUrl = checkupItemUrl;
    }

    /**
     * Weight is a String, so comparing or averaging it needs parsing first; an empty or
     * non-numeric value is stored unchanged.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * weightStatus is a separate Integer code; it is not computed from weight.
     */
    public Integer getWeightStatus() {
        return weightStatus;
    }

    public void setWeightStatus(Integer weightStatus) {
        this.weightStatus = weightStatus;
    }

    public String getWeightMeasureUrl() {
        return weightMeasureUrl;
    }

    public void setWeightMeasureUrl(String weightMeasureUrl) {
        this.weightMeasureUrl = weightMeasureUrl;
    }

    /**
     * The fetal movement count is a String, not a number, so arithmetic on it needs parsing.
     */
    public String getMovementCount() {
        return movementCount;
    }

    public void setMovementCount(String movementCount) {
        this.movementCount = movementCount;
    }

    public String getMovementMeasureUrl() {
        return movementMeasureUrl;
    }

    public void setMovementMeasureUrl(String movementMeasureUrl) {
        this.movementMeasureUrl = movementMeasureUrl;
    }

    /**
     * Low and high pressure are two separate Strings, and nothing here checks that the low value
     * is below the high one.
     */
    public String getBloodLow() {
        return bloodLow;
    }

    public void setBloodLow(String bloodLow) {
        this.bloodLow = bloodLow;
    }

    public String getBloodHigh() {
        return bloodHigh;
    }

    public void setBloodHigh(String bloodHigh) {
        this.bloodHigh = bloodHigh;
    }

    public String getBloodUrl() {
        return bloodUrl;
    }

    public void setBloodUrl(String bloodUrl) {
        this.bloodUrl = bloodUrl;
    }

    /**
     * Blood sugar is also a String, and its URL sits in bloodSugarUrl, apart from bloodUrl for
     * pressure.
     */
    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getBloodSugarUrl() {
        return bloodSugarUrl;
    }

    public void setBloodSugarUrl(String bloodSugarUrl) {
        this.bloodSugarUrl = bloodSugarUrl;
    }

    public String getMaternalUrl() {
        return maternalUrl;
    }

    public void setMaternalUrl(String maternalUrl) {
        this.maternalUrl = maternalUrl;
    }
}
