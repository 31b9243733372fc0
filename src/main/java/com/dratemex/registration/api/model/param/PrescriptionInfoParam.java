/*
 * Points at one visit's prescriptions through appointmentInfoId and hisRegisterId, scoped by
 * hospitalCode and publicNoCode for a given patientId and userId. The class only stores and
 * returns these strings.
 */
package com.dratemex.registration.api.model.param;

public class PrescriptionInfoParam {
    /**
     * Both visit references are optional as far as this class goes: whether one, the other or both
     * must be set is not enforced here.
     */
    private String appointmentInfoId;
    private String hisRegisterId;
    private String hospitalCode;
    private String patientId;
    private String publicNoCode;
    private String userId;

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
