/*
 * Mutable holder for four string values, each read and written through its own getter and setter,
 * with no checks or conversion.
 */
package com.dratemex.registration.api.model;

/**
 * Every field starts as null, and any string, null included, is stored as given; equals and
 * hashCode come from Object, so two instances with the same values still compare unequal.
 */
public class CurrentRegisterModel {
    private String appointmentInfoId;
    private String appointmentTime;
    private String doctorId;
    private String hisRegisterId;

    public String getAppointmentInfoId() {
        return appointmentInfoId;
    }

    public void setAppointmentInfoId(String appointmentInfoId) {
        this.appointmentInfoId = appointmentInfoId;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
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
}
