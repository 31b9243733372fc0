/*
 * Pairs a doctor id with a user id as plain strings; both are null until set.
 */
package com.dratemex.registration.entity;

public class FocusDoctorEntity {
    private String doctorId;
    private String userId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
