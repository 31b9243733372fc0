/*
 * Holds two independent texts, a bed-allocation message and an admission guide, with plain
 * accessors and no checks; both stay null until set.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

/**
 * 分配床位后提醒
 */
public class InHospitalBedSettingNotify {

    /**
     * 分配床位提醒消息
     */
    private String allocateBedMsg;
    /**
     * 入院指南
     */
    private String admissionGuide;

    public String getAllocateBedMsg() {
        return allocateBedMsg;
    }

    public void setAllocateBedMsg(String allocateBedMsg) {
        this.allocateBedMsg = allocateBedMsg;
    }

    public String getAdmissionGuide() {
        return admissionGuide;
    }

    public void setAdmissionGuide(String admissionGuide) {
        this.admissionGuide = admissionGuide;
    }
}
