/*
 * Holds one appointment record for display: doctor, department, time, numeric state, department
 * location, a cancel flag, appointment and account ids and a scan-registration code. Only getters
 * and setters exist. Nothing confines state to the listed 0 to 6 codes, and appointTime is text
 * whose format is not checked.
 */
package com.dratemex.registration.entity.aichat;

public class AiRegistrationEntity {
    /**
     * Doctor and department names are free text; nothing links them to any id in this class.
     */
    private String docName;
    private String deptName;
    private String appointTime;
    /** 预约状态： 0-待就诊，1-已失约，2-已到诊，3-已退号，4-已停诊，5-已确认，6-挂号待扫码（键康消） */
    private Integer state;
    /** 科室位置 */
    private String deptAddr;
    /**
     * Title and picture are plain strings stored as given.
     */
    private String docTitle;
    private String docPic;
    /** 是否可退号 */
    private boolean cancel;
    /** 预约ID */
    private String appointmentInfoId;
    /** 是否为云健康就诊人 */
    private String isCloudHealth;
    /** HMS账号 */
    private String recordId;
    /** 医院药管家扫码挂号接口所需 */
    private String yyghCode;

    public String getYyghCode() {
        return yyghCode;
    }

    public void setYyghCode(String yyghCode) {
        this.yyghCode = yyghCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * Stored as text rather than a boolean, so callers must compare the string value.
     */
    public String getIsCloudHealth() {
        return isCloudHealth;
    }

    public void setIsCloudHealth(String isCloudHealth) {
        this.isCloudHealth = isCloudHealth;
    }

    public String getDocName() {
        return docName;
    }
    public void setDocName(String docName) {
        this.docName = docName;
    }
    public String getDeptName() {
        return deptName;
    }
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
    public String getAppointTime() {
        return appointTime;
    }
    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    /**
     * Returns the boxed code, which is null until set; unboxing it then throws a
     * NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getDeptAddr() {
        return deptAddr;
    }
    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public String getDocPic() {
        return docPic;
    }

    public void setDocPic(String docPic) {
        this.docPic = docPic;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    /**
     * Primitive boolean, so an unset record reads as not cancellable (false).
     */
    public boolean isCancel() {
        return cancel;
    }
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }
}
