/*
 * Summarises one private conversation with a doctor's id, name and head image URL plus an unread
 * count.
 */
package com.dratemex.registration.entity;

public class RYPrivateConversationEntity {
    private String doctorHeadImageUrl;
    private String doctorId;
    private String doctorName;
    /**
     * Primitive int, so it reads 0 until set; no check here keeps it non-negative.
     */
    private int unReadNum;

    public String getDoctorHeadImageUrl() {
        return doctorHeadImageUrl;
    }

    public void setDoctorHeadImageUrl(String doctorHeadImageUrl) {
        this.doctorHeadImageUrl = doctorHeadImageUrl;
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

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
