/*
 * Describes one doctor schedule slot: the source system's schedule key, the date and amPm, a time
 * window, the clinic category, treatment type, status codes, fee, quota counts and room. Values
 * are stored exactly as set. Nothing checks the numeric codes against their listed ranges or keeps
 * the quota counts consistent.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;

public class DoctorScheduleModel {
    private Long id;
    private String hisScheduleId;//his返回的排班主键(预约的时候需要原样传入)
    private String amPm;
    /**
     * A primitive int, so it reads 0 when never set, while the other numbers are nullable Integer.
     */
    private int scheduleSort;
    private String regClassId;/*门诊类别*/
    private String regClassName;/*门诊类别名称*/
    private String cycleName;
    /**
     * Start and end times are plain strings, so ordering two slots by time needs parsing. An empty
     * string is stored as is.
     */
    private String cycleStartTime;
    private String cycleEndTime;
    private String scheduleDate;
    /**
     * Nothing here rejects values outside the listed codes, and hisOpType is not converted into
     * this field.
     */
    private Integer opType;//诊疗类型 0门诊，1专家门诊，2特需门诊
    private String hisOpType; //原始诊疗类型
    private Integer scheduleType;//是否出诊标识 取值：0-停诊；1-出诊
    /**
     * Stored as any Integer, whatever the listed codes. scheduleType is a separate field and is
     * not updated along with it.
     */
    private Integer isStop;//删除标志 0无效 1有效（新生成）9删除
    /**
     * The numeric fee used for amounts. registFeeDesc is separate text and is not regenerated when
     * this value changes.
     */
    private BigDecimal registAmt;//挂号费
    private String registFeeDesc;//带货币符号挂号描述
    private Integer upLimit;//上限
    private Integer appNum;//已预约人数
    private String roomId;//科室编码
    private String roomName;//科室名
    /**
     * Not computed from upLimit and appNum: with upLimit 20 and appNum 5 it still holds whatever
     * was set, not 15. Unset Integer fields stay null.
     */
    private Integer usableNum;//可用号数
    
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAmPm() {
		return amPm;
	}
	public void setAmPm(String amPm) {
		this.amPm = amPm;
	}
	public int getScheduleSort() {
		return scheduleSort;
	}
	public void setScheduleSort(int scheduleSort) {
		this.scheduleSort = scheduleSort;
	}
	public String getCycleName() {
		return cycleName;
	}
	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}
	public String getScheduleDate() {
		return scheduleDate;
	}
	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}
	public Integer getOpType() {
		return opType;
	}
	public void setOpType(Integer opType) {
		this.opType = opType;
	}
	public String getHisOpType() {
		return hisOpType;
	}
	public void setHisOpType(String hisOpType) {
		this.hisOpType = hisOpType;
	}
	public Integer getScheduleType() {
		return scheduleType;
	}
	public void setScheduleType(Integer scheduleType) {
		this.scheduleType = scheduleType;
	}
	public Integer getIsStop() {
		return isStop;
	}
	public void setIsStop(Integer isStop) {
		this.isStop = isStop;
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
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getHisScheduleId() {
		return hisScheduleId;
	}
	public void setHisScheduleId(String hisScheduleId) {
		this.hisScheduleId = hisScheduleId;
	}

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

	public Integer getUsableNum() {
		return usableNum;
	}

	public void setUsableNum(Integer usableNum) {
		this.usableNum = usableNum;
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
}
