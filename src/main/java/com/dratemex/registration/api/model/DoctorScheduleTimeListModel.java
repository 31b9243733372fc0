/*
 * Carries one schedule entry for a doctor as plain mutable state: time range, fee, registration
 * class, stop status, quota counts and a nested list of DoctorScheduleTimeModel entries. Each
 * accessor reads or writes its field directly, with no checks, copies or defaults, so callers
 * supply every value and see null for anything never set. Start and end times stay as strings and
 * are never parsed here, so any ordering or comparison of cycleStartTime and cycleEndTime is left
 * to the caller.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;
import java.util.List;

public class DoctorScheduleTimeListModel {

    private Long scheduleId;//班次ID
    private String cycleName;//周期名称
    private String cycleStartTime;//开始时间
    private String cycleEndTime;//结束时间
    /**
     * Compare amounts with compareTo rather than equals, since BigDecimal.equals also compares
     * scale and so treats 10.0 and 10.00 as different.
     */
    private BigDecimal registAmt;//挂号费
    private String registFeeDesc;//挂号描述
    private String regClassId;//挂号类型ID
    private String regClassName;//挂号类型名称
    /**
     * Flags and counts here are wrapper Integers, so unboxing one that was never set, as in isStop
     * == 1, throws NullPointerException; Integer.valueOf(1).equals(isStop) treats null as a
     * non-match instead.
     */
    private Integer isStop;//停诊标志
    private Integer scheduleType;//计划类型
    private String scheduleErrorMsg;//停诊描述
    private String docCode;//医生code
    private Integer timelistShow;//是否展示分时段
    private Integer upLimit;//限号信息
    private Integer remainApp;//剩余预约数

    public Integer getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(Integer upLimit) {
        this.upLimit = upLimit;
    }

    public Integer getRemainApp() {
        return remainApp;
    }

    public void setRemainApp(Integer remainApp) {
        this.remainApp = remainApp;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public Integer getTimelistShow() {
        return timelistShow;
    }

    public void setTimelistShow(Integer timelistShow) {
        this.timelistShow = timelistShow;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getIsStop() {
        return isStop;
    }

    public void setIsStop(Integer isStop) {
        this.isStop = isStop;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public Integer getScheduleSort() {
        return scheduleSort;
    }

    public void setScheduleSort(Integer scheduleSort) {
        this.scheduleSort = scheduleSort;
    }

    public String getScheduleErrorMsg() {
        return scheduleErrorMsg;
    }

    public void setScheduleErrorMsg(String scheduleErrorMsg) {
        this.scheduleErrorMsg = scheduleErrorMsg;
    }

    /**
     * Declared between accessors, but like every field it is null before any method runs, so its
     * position has no effect.
     */
    private Integer scheduleSort;//排序规则

    public String getCycleStartTime() {
        return cycleStartTime;
    }

    public void setCycleStartTime(String cycleStartTime) {
        this.cycleStartTime = cycleStartTime;
    }

    public String getCycleEndTime() {
        return cycleEndTime;
    }

    public void setCycleEndTime(String cycleEndTime) {
        this.cycleEndTime = cycleEndTime;
    }

    public BigDecimal getRegistAmt() {
        return registAmt;
    }

    public void setRegistAmt(BigDecimal registAmt) {
        this.registAmt = registAmt;
    }

    public String getRegistFeeDesc() {
        return registFeeDesc;
    }

    public void setRegistFeeDesc(String registFeeDesc) {
        this.registFeeDesc = registFeeDesc;
    }

    public String getRegClassId() {
        return regClassId;
    }

    public void setRegClassId(String regClassId) {
        this.regClassId = regClassId;
    }

    public String getRegClassName() {
        return regClassName;
    }

    public void setRegClassName(String regClassName) {
        this.regClassName = regClassName;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this model;
     * it stays null until setTimelist is called.
     */
    public List<DoctorScheduleTimeModel> getTimelist() {
        return timelist;
    }

    public void setTimelist(List<DoctorScheduleTimeModel> timelist) {
        this.timelist = timelist;
    }

    //分时段挂号列表
    private List<DoctorScheduleTimeModel> timelist;
}
