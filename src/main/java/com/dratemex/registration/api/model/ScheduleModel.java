/*
 * Describes one bookable schedule entry for an API response together with the doctor it belongs
 * to: hospital, department, branch and doctor codes and names, date and half-day, fee, quotas and
 * states, the matching ids used by each digital-hospital site, and the doctor's profile. A nested
 * list of DoctorScheduleModel entries can be attached through schedule. Fields are independent
 * values set and read by accessor pairs; nothing is computed or validated here, and each starts as
 * null until set.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 号源信息--接口Model
 */
public class ScheduleModel {

    /**
     * Long key of the entry, kept apart from hisScheduleId, which is the String schedule id used
     * by a digital-hospital site.
     */
    private Long id;

    /**
     * 医院编码
     */
    private String hosCode;

    /**
     * 医院名称
     */
    private String hosName;

    /**
     * 科室编码
     */
    private String deptCode;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 医生编码
     */
    private String docCode;

    /**
     * 医生名称
     */
    private String docName;

    /**
     * 科室分院编码
     */
    private String branchCode;

    /**
     * 科室分院名称
     */
    private String branchName;

    /**
     * 排班日期
     */
    private String scheduleDate;

    /**
     * 上下午
     */
    private String amPm;

    /**
     * 序号(排序用)
     */
    private Integer sn;

    /**
     * 挂号费用
     */
    private BigDecimal registAmt;

    /**
     * 站点类型 1-窗口 2-自助机 3-小程序
     */
    private Integer opType;

    /**
     * 号源状态 0-停诊 1-未限号 2-已限号
     */
    private Integer scheduleType;

    /**
     * 是否停诊 1-停诊
     */
    private Integer isStop;

    /**
     * 限号数量
     */
    private Integer upLimit;

    /**
     * 号源数量
     */
    private Integer appNum;

    /**
     * 数字医院各站点的排班ID
     */
    private String hisScheduleId;

    /**
     * 数字医院各站点的科室id
     */
    private String hisDeptCode;

    /**
     * 数字医院各站点的医生id
     */
    private String hisDocId;

    /**
     * 数字医院各站点的类型
     */
    private String hisOpType;

    /**
     * 数字医院各站点的类型名称
     */
    private String hisOpTypeName;

    /**
     * 科室分院数字医院编码
     */
    private String yyghCode;

    /**
     * 医生照片地址url
     */
    private String pic;

    /**
     * 医生职称
     */
    private Integer docTitle;

    /**
     * 数字医院各站点职称编码
     */
    private String hisTitle;

    /**
     * 医生擅长
     */
    private String speciality;

    /**
     * 医生简介
     */
    private String description;

    /**
     * 性别
     */
    private Integer sex;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * 出生年月
     */
    private String birthDate;

    /**
     * 荣誉标签
     */
    private List<String> honorTagList;

    /**
     * Nested entries of type DoctorScheduleModel; null until set, and the getter hands back the
     * same list object.
     */
    private List<DoctorScheduleModel> schedule;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * yyghCode is a separate field from branchCode; setting one does not change the other.
     */
    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getHosCode() {
        return hosCode;
    }

    public void setHosCode(String hosCode) {
        this.hosCode = hosCode;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * sn is an Integer used for ordering, so a comparator over it must handle null, for example
     * with Comparator.nullsLast, or sorting throws NullPointerException when an entry has none.
     */
    public Integer getSn() {
        return sn;
    }

    public void setSn(Integer sn) {
        this.sn = sn;
    }

    /**
     * The schedule date is a String, so sorting by it gives date order only if every value uses
     * the same zero-padded format.
     */
    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getAmPm() {
        return amPm;
    }

    public void setAmPm(String amPm) {
        this.amPm = amPm;
    }

    /**
     * scheduleType and isStop can both mark a stopped schedule, with 0 and 1 respectively per
     * their field comments; they are separate fields, and nothing here keeps them in step.
     */
    public Integer getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public Integer getIsStop() {
        return isStop;
    }

    public void setIsStop(Integer isStop) {
        this.isStop = isStop;
    }

    /**
     * upLimit and appNum are separate Integer counts; the model does not check one against the
     * other, and unboxing either when null throws NullPointerException.
     */
    public Integer getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(Integer upLimit) {
        this.upLimit = upLimit;
    }

    public Integer getAppNum() {
        return appNum;
    }

    public void setAppNum(Integer appNum) {
        this.appNum = appNum;
    }

    /**
     * registAmt is a BigDecimal; use compareTo to compare fees, as equals treats 20.0 and 20.00 as
     * different.
     */
    public BigDecimal getRegistAmt() {
        return registAmt;
    }

    public void setRegistAmt(BigDecimal registAmt) {
        this.registAmt = registAmt;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * The site type hisOpType and its name hisOpTypeName are separate Strings, kept apart from
     * opType, the Integer station type.
     */
    public String getHisOpType() {
        return hisOpType;
    }

    public void setHisOpType(String hisOpType) {
        this.hisOpType = hisOpType;
    }

    public String getHisOpTypeName() {
        return hisOpTypeName;
    }

    public void setHisOpTypeName(String hisOpTypeName) {
        this.hisOpTypeName = hisOpTypeName;
    }

    public String getHisDocId() {
        return hisDocId;
    }

    public void setHisDocId(String hisDocId) {
        this.hisDocId = hisDocId;
    }

    public String getHisDeptCode() {
        return hisDeptCode;
    }

    public void setHisDeptCode(String hisDeptCode) {
        this.hisDeptCode = hisDeptCode;
    }

    public String getHisScheduleId() {
        return hisScheduleId;
    }

    public void setHisScheduleId(String hisScheduleId) {
        this.hisScheduleId = hisScheduleId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * docTitle is an Integer code while hisTitle is the String title code from a digital-hospital
     * site; the model does not map one to the other.
     */
    public Integer getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(Integer docTitle) {
        this.docTitle = docTitle;
    }

    public String getHisTitle() {
        return hisTitle;
    }

    public void setHisTitle(String hisTitle) {
        this.hisTitle = hisTitle;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Here birthDate is a String, unlike the Date-typed birthDate in PrenatalOverviewModel, so it
     * cannot be passed where a Date is expected without parsing.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Returns the stored list itself, so a caller adding tags changes this model; null until set.
     */
    public List<String> getHonorTagList() {
        return honorTagList;
    }

    public void setHonorTagList(List<String> honorTagList) {
        this.honorTagList = honorTagList;
    }

    public List<DoctorScheduleModel> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<DoctorScheduleModel> schedule) {
        this.schedule = schedule;
    }
}
