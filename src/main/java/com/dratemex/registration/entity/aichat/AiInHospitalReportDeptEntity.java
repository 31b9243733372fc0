/*
 * Groups report entries under one visit context: appointment, department, doctor, registration,
 * hospital area, hospital and patient ids, plus a report type and a revisit flag. Each id is kept
 * as a String and the report entries live in reportDetail.
 */
package com.dratemex.registration.entity.aichat;

import java.util.List;

public class AiInHospitalReportDeptEntity {
    private String appointmentInfoId;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String hisRegisterId;
    private String hospitalAreaId;
    /**
     * Each AiInHospitalReportEntity in reportDetail has its own hospitalCode; nothing here keeps
     * the two equal.
     */
    private String hospitalCode;
    private String patientId;
    /**
     * Null until set; the getter hands back the same list object, so changes through it show up
     * here.
     */
    private List<AiInHospitalReportEntity> reportDetail;
    private String reportType;
    /**
     * Held as a String, not a boolean, so callers compare it against whatever text values they
     * expect.
     */
    private String revisitFlag;

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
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

    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
    }

    public String getHospitalAreaId() {
        return hospitalAreaId;
    }

    public void setHospitalAreaId(String hospitalAreaId) {
        this.hospitalAreaId = hospitalAreaId;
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

    public List<AiInHospitalReportEntity> getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(List<AiInHospitalReportEntity> reportDetail) {
        this.reportDetail = reportDetail;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getRevisitFlag() {
        return revisitFlag;
    }

    public void setRevisitFlag(String revisitFlag) {
        this.revisitFlag = revisitFlag;
    }
}
