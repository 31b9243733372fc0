/*
 * Holds the doctor tied to a consultation notice: a doctorId and a doctorName. Both are plain
 * strings that stay null until set.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class ReceiveConsultNotify {
    private String doctorId;
    private String doctorName;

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
}
