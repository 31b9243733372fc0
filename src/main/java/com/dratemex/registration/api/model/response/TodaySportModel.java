/*
 * Holds one aerobic duration as a boxed Integer that is null until set; unboxing that null throws
 * NullPointerException.
 */
package com.dratemex.registration.api.model.response;

/**
 * 取今日运动
 */
public class TodaySportModel {

    private Integer aerobicDuration;

    public Integer getAerobicDuration() {
        return aerobicDuration;
    }

    public void setAerobicDuration(Integer aerobicDuration) {
        this.aerobicDuration = aerobicDuration;
    }
}
