/*
 * Mutable bean of fourteen string fields and one list of strings, each behind a plain getter and
 * setter. It keeps no invariants: ids, URLs, flags and times are all free text, set and read back
 * unchanged.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class RegisterInfoModel {
    /**
     * appointmentInfoId and hisRegisterId share their names with fields in CurrentRegisterModel,
     * but nothing here links or copies values between the two classes.
     */
    private String appointmentInfoId;
    private String appointmentUrl;
    private String deptName;
    private String doctorName;
    private String doctorUrl;
    private String hisRegisterId;
    private String internetDoctorId;
    private String internetHosId;
    /**
     * relatedTime is a String, so its format is whatever the caller supplied, and text order can
     * differ from time order; for example, "9:30" sorts after "10:00".
     */
    private String relatedTime;
    /**
     * These flags are strings, not booleans: "false" and "0" are both non-null values, so a null
     * check alone does not tell whether a flag is off.
     */
    private String showFollowUpOnline;
    private String showGoFlag;
    private String source;
    private String state;
    /**
     * The list setter stores the reference it is given and the getter returns that same list, so
     * edits through either side are shared, and an unset list reads as null rather than empty.
     */
    private List<String> unCheckItemNameList;
    private String unCheckedFlag;

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }

    public String getAppointmentUrl() {
        return appointmentUrl;
    }

    public void setAppointmentUrl(String appointmentUrl) {
        this.appointmentUrl = appointmentUrl;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public void setDoctorUrl(String doctorUrl) {
        this.doctorUrl = doctorUrl;
    }

    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
    }

    public String getInternetDoctorId() {
        return internetDoctorId;
    }

    public void setInternetDoctorId(String internetDoctorId) {
        this.internetDoctorId = internetDoctorId;
    }

    public String getInternetHosId() {
        return internetHosId;
    }

    public void setInternetHosId(String internetHosId) {
        this.internetHosId = internetHosId;
    }

    public String getRelatedTime() {
        return relatedTime;
    }

    public void setRelatedTime(String relatedTime) {
        this.relatedTime = relatedTime;
    }

    public String getShowFollowUpOnline() {
        return showFollowUpOnline;
    }

    public void setShowFollowUpOnline(String showFollowUpOnline) {
        this.showFollowUpOnline = showFollowUpOnline;
    }

    public String getShowGoFlag() {
        return showGoFlag;
    }

    public void setShowGoFlag(String showGoFlag) {
        this.showGoFlag = showGoFlag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<String> getUnCheckItemNameList() {
        return unCheckItemNameList;
    }

    public void setUnCheckItemNameList(List<String> unCheckItemNameList) {
        this.unCheckItemNameList = unCheckItemNameList;
    }

    public String getUnCheckedFlag() {
        return unCheckedFlag;
    }

    public void setUnCheckedFlag(String unCheckedFlag) {
        this.unCheckedFlag = unCheckedFlag;
    }
}
