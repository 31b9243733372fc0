/*
 * Carries a SmartMedicalScheduleEnum step and a flag for whether the user is currently not
 * visiting.
 */
package com.dratemex.registration.entity.event;

import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;

public class SmartMedicalScheduleEvent extends BaseEvent {

    private SmartMedicalScheduleEnum scheduleEnum;
    //根据情况设置用户当前是否就诊
    private boolean userNotVisitFlag;

    /**
     * Leaves scheduleEnum null and the flag false, so subscribers must handle a null step.
     */
    public SmartMedicalScheduleEvent() {
        super();
    }

    /**
     * userNotVisitFlag stays false unless it is set after construction.
     */
    public SmartMedicalScheduleEvent(SmartMedicalScheduleEnum scheduleEnum) {
        super();
        this.scheduleEnum = scheduleEnum;
    }

    public SmartMedicalScheduleEnum getScheduleEnum() {
        return scheduleEnum;
    }

    public void setScheduleEnum(SmartMedicalScheduleEnum scheduleEnum) {
        this.scheduleEnum = scheduleEnum;
    }

    public boolean isUserNotVisitFlag() {
        return userNotVisitFlag;
    }

    public void setUserNotVisitFlag(boolean userNotVisitFlag) {
        this.userNotVisitFlag = userNotVisitFlag;
    }
}
