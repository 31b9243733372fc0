/*
 * Groups hospital-level switches and settings as plain fields with direct getters and setters, and
 * no validation or defaults. Some switches are Boolean and others String, so each needs its own
 * test: the Boolean ones can be null, and the String ones need equals against the expected text.
 */
package com.dratemex.registration.api.model;

public class HospitalConfigModel {

    private String openInhospitalNotice;//住院通知开关

    /**
     * Unboxing a null Boolean, as in if (getTriageNotDateAreaPage()), throws NullPointerException,
     * while Boolean.TRUE.equals(...) treats null as false.
     */
    private Boolean triageNotDateAreaPage;//是否不需要选择日期和普通/副高/官员页面  true:需要   false:不需要

    private String notJumpInfo; //不可以跳过弹窗配置

    /**
     * Like area and triageNotDateAreaPage, a null here means the flag was never set, and callers
     * must tell that apart from false.
     */
    private Boolean hospitalNotTriage;//是否不分诊 true:不分诊，界面上不显示分诊科室，false:分诊，界面显示分诊科室

    private Boolean area;// 是否特殊显示

    private String firmType;//软件企业类型

    private String ifJumpAppointTriage;// 是否可以跳过挂前分诊步骤（直接预约挂号）

    /**
     * Stored as text, so any distance comparison must parse it first, and a blank or non-numeric
     * value fails that parse.
     */
    private String triageAllowDistance;//分诊允许最小距离：分诊时当距离多?以上让选择预约挂号

    /**
     * Holds the words 是 or 否 rather than a Boolean, so compare with equals on those strings; any
     * other value, including null, matches neither.
     */
    private String distanceAuthentication;//挂号费判断是否距离认证 是：是，否：否

    private String useNewTriage;//新版分诊

    public String getDistanceAuthentication() {
        return distanceAuthentication;
    }

    public void setDistanceAuthentication(String distanceAuthentication) {
        this.distanceAuthentication = distanceAuthentication;
    }

    public String getUseNewTriage() {
        return useNewTriage;
    }

    public void setUseNewTriage(String useNewTriage) {
        this.useNewTriage = useNewTriage;
    }

    public String getOpenInhospitalNotice() {
        return openInhospitalNotice;
    }

    public void setOpenInhospitalNotice(String openInhospitalNotice) {
        this.openInhospitalNotice = openInhospitalNotice;
    }

    public Boolean getTriageNotDateAreaPage() {
        return triageNotDateAreaPage;
    }

    public void setTriageNotDateAreaPage(Boolean triageNotDateAreaPage) {
        this.triageNotDateAreaPage = triageNotDateAreaPage;
    }

    public String getNotJumpInfo() {
        return notJumpInfo;
    }

    public void setNotJumpInfo(String notJumpInfo) {
        this.notJumpInfo = notJumpInfo;
    }

    public Boolean getHospitalNotTriage() {
        return hospitalNotTriage;
    }

    public void setHospitalNotTriage(Boolean hospitalNotTriage) {
        this.hospitalNotTriage = hospitalNotTriage;
    }

    public Boolean getArea() {
        return area;
    }

    public void setArea(Boolean area) {
        this.area = area;
    }

    public String getFirmType() {
        return firmType;
    }

    public void setFirmType(String firmType) {
        this.firmType = firmType;
    }

    public String getIfJumpAppointTriage() {
        return ifJumpAppointTriage;
    }

    public void setIfJumpAppointTriage(String ifJumpAppointTriage) {
        this.ifJumpAppointTriage = ifJumpAppointTriage;
    }

    public String getTriageAllowDistance() {
        return triageAllowDistance;
    }

    public void setTriageAllowDistance(String triageAllowDistance) {
        this.triageAllowDistance = triageAllowDistance;
    }
}
