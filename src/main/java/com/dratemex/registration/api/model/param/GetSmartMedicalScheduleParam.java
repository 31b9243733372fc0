/*
 * Gathers the inputs for one schedule request: appointment and registration references, department
 * and doctor ids, a current order number, two string flags and one boolean flag, plus the usual
 * hospitalCode, patientId, publicNoCode and userId. Values are only stored and returned, and no
 * field is parsed, compared or validated here.
 */
package com.dratemex.registration.api.model.param;

public class GetSmartMedicalScheduleParam {
    /**
     * Kept as a String, so the encoding of the flag is left to the caller and the receiver.
     */
    private String appointFlag;
    private String appointmentInfoId;
    /**
     * Stored as text rather than a number, so leading zeros or non-numeric values pass through
     * untouched.
     */
    private String currentOrderNumber;
    private String deptId;
    private String doctorId;
    private String forceFlushFlag;
    private String hisRegisterId;
    private String hospitalCode;
    private String patientId;
    private String publicNoCode;
    /**
     * Unlike the other flags this is a primitive boolean, so it reads false until set and can
     * never be null.
     */
    private boolean revisitFlag;
    private String userId;

    public String getAppointFlag() {
        return appointFlag;
    }

    public void setAppointFlag(String appointFlag) {
        this.appointFlag = appointFlag;
    }

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }

    public String getCurrentOrderNumber() {
        return currentOrderNumber;
    }

    public void setCurrentOrderNumber(String currentOrderNumber) {
        this.currentOrderNumber = currentOrderNumber;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getForceFlushFlag() {
        return forceFlushFlag;
    }

    public void setForceFlushFlag(String forceFlushFlag) {
        this.forceFlushFlag = forceFlushFlag;
    }

    public String getHisRegisterId() {
        return hisRegisterId;
    }

    public void setHisRegisterId(String hisRegisterId) {
        this.hisRegisterId = hisRegisterId;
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

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }

    /**
     * The is-prefix makes this the bean getter for the revisitFlag property.
     */
    public boolean isRevisitFlag() {
        return revisitFlag;
    }

    public void setRevisitFlag(boolean revisitFlag) {
        this.revisitFlag = revisitFlag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
