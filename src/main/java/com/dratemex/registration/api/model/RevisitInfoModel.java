/*
 * Describes a follow-up visit for an API response: department and doctor, the patient's place in
 * the call queue, triage and call states, and a list of pre-visit report entries. Its five queue
 * fields have the same names and types as those in SmartMedicalQueueDetailModel, so values can be
 * copied across by name. All fields are plain values read and written through accessors, with
 * states kept as String codes.
 */
package com.dratemex.registration.api.model;

import java.util.List;

/**
 * @Description: 复诊信息--接口Model
 */
public class RevisitInfoModel {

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
     * 排队码
     */
    private String queueNumber;

    /**
     * 当前叫号
     */
    private String currentOrderNumber;

    /**
     * 等待时间
     */
    private String waitTime;

    /**
     * 诊室名称
     */
    private String roomName;

    /**
     * 候诊状态,0-报道, 1-候诊，2-过号 , 3-优先 , 4-复诊 , 5-就诊，6-退号
     */
    private String triageState;

    /**
     * 叫号状态 0-等待 1-叫号
     */
    private String callStatus;

    /**
     * 患者诊前信息
     */
    private List<ReportModel> reportDetail;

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

    public String getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(String queueNumber) {
        this.queueNumber = queueNumber;
    }

    public String getCurrentOrderNumber() {
        return currentOrderNumber;
    }

    public void setCurrentOrderNumber(String currentOrderNumber) {
        this.currentOrderNumber = currentOrderNumber;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The triage state is a String, so a check must compare with equals against "5" and not
     * against the int 5; a null state matches no code.
     */
    public String getTriageState() {
        return triageState;
    }

    public void setTriageState(String triageState) {
        this.triageState = triageState;
    }

    /**
     * Returns the list object itself, so changes made by the caller show up in this model; it is
     * null, not empty, until set.
     */
    public List<ReportModel> getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(List<ReportModel> reportDetail) {
        this.reportDetail = reportDetail;
    }

    /**
     * Stored unchanged; values outside the two listed codes are kept as given.
     */
    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }
}
