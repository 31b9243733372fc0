/*
 * Gathers one patient's queue situation for an API response: whether an appointment exists, the
 * appointment and registration ids, department, doctor and location, triage state, a nested
 * SmartMedicalQueueDetailModel with the queue position, and flags for the revisit queue and
 * pre-consultation. Status codes are Strings and the two flags are primitive booleans. Fields are
 * set and read independently through accessor pairs; nothing is derived here.
 */
package com.dratemex.registration.api.model;

/**
 * @Description: 智慧就医排队信息--接口Model
 */
public class SmartMedicalQueueModel {

    /**
     * 预约是否存在 0-不存在预约 1-存在预约
     */
    private String appointFlag;

    /**
     * 预约挂号信息主键
     */
    private String appointmentInfoId;

    /**
     * 挂号主键
     */
    private String hisRegisterId;

    /**
     * 预约时间
     */
    private String appointmentTime;

    /**
     * 科室id
     */
    private String deptId;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 医生id
     */
    private String doctorId;

    /**
     * 医生姓名
     */
    private String doctorName;

    /**
     * 科室地点
     */
    private String deptAddr;

    /**
     * 医院所属片区id
     */
    private String hospitalAreaId;

    /**
     * 候诊状态,0-报道, 1-候诊，2-过号 , 3-优先 , 4-复诊 , 5-就诊，6-退号
     */
    private String triageState;

    /**
     * 医生照片
     */
    private String docPic;

    /**
     * 排队详细信息
     */
    private SmartMedicalQueueDetailModel queueDetail;

    /**
     * 是否是复诊队列
     */
    private boolean isRevisitQueue;

    /**
     * 医院编码
     */
    private String hospitalCode;

    /**
     * 健康档案id
     */
    private String patientId;

    /**
     * 查询的医院是否开启诊前通道 true-开启， false-不开启
     */
    private boolean preConsultationFlag;

    /**
     * The flag is a primitive boolean, so it reads false until set and cannot tell unset from
     * false; bean tools see the property as preConsultationFlag.
     */
    public boolean isPreConsultationFlag() {
        return preConsultationFlag;
    }

    public void setPreConsultationFlag(boolean preConsultationFlag) {
        this.preConsultationFlag = preConsultationFlag;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDeptAddr() {
        return deptAddr;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }

    /**
     * Two keys are kept: appointmentInfoId for the appointment and hisRegisterId for the
     * registration; either may be null on its own.
     */
    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getTriageState() {
        return triageState;
    }

    public void setTriageState(String triageState) {
        this.triageState = triageState;
    }

    /**
     * Returns the nested detail object itself, not a copy, so changing its fields changes what
     * this model holds; it is null until set.
     */
    public SmartMedicalQueueDetailModel getQueueDetail() {
        return queueDetail;
    }

    public void setQueueDetail(SmartMedicalQueueDetailModel queueDetail) {
        this.queueDetail = queueDetail;
    }

    /**
     * appointFlag is the String "0" or "1"; compare with equals, since a null flag matches neither
     * code.
     */
    public String getAppointFlag() {
        return appointFlag;
    }

    public void setAppointFlag(String appointFlag) {
        this.appointFlag = appointFlag;
    }

    public String getDocPic() {
        return docPic;
    }

    public void setDocPic(String docPic) {
        this.docPic = docPic;
    }

    public String getHospitalAreaId() {
        return hospitalAreaId;
    }

    public void setHospitalAreaId(String hospitalAreaId) {
        this.hospitalAreaId = hospitalAreaId;
    }

    /**
     * The getter isRevisitQueue and setter setRevisitQueue make the bean property name
     * revisitQueue, so JSON or bean mapping by accessors uses that name, not the field name
     * isRevisitQueue.
     */
    public boolean isRevisitQueue() {
        return isRevisitQueue;
    }

    /**
     * Assigns the field directly; like the other flag it is a primitive boolean and defaults to
     * false.
     */
    public void setRevisitQueue(boolean revisitQueue) {
        isRevisitQueue = revisitQueue;
    }
}
