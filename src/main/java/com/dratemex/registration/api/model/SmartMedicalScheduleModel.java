/*
 * Carries a schedule state String and a primitive boolean flag for the not-visited flow; the flag
 * reads false until set, so unset and off look the same.
 */
package com.dratemex.registration.api.model;

public class SmartMedicalScheduleModel {

    /**
     * 号源未体检状态
     */
    private String scheduleState;

    /**
     * 用户未到院流程：true-开启 false-未开启
     */
    private boolean userNotVisitFlag;

    public String getScheduleState() {
        return scheduleState;
    }

    public void setScheduleState(String scheduleState) {
        this.scheduleState = scheduleState;
    }

    public boolean isUserNotVisitFlag() {
        return userNotVisitFlag;
    }

    public void setUserNotVisitFlag(boolean userNotVisitFlag) {
        this.userNotVisitFlag = userNotVisitFlag;
    }
}
