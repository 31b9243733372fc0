/*
 * Holds one schedule slot: date and time, available count, registration amount and registration
 * URL.
 */
package com.dratemex.registration.entity.aichat;

public class AiAppointmentScheduleEntity {
    /**
     * An Integer, so an unknown count can stay null; nothing here stops it from being zero or
     * negative.
     */
    private Integer availableNum;
    private String scheduleDate;
    /**
     * The amount is text, so the caller shows or parses it as given, with no rounding here.
     */
    private String registAmount;
    private String registUrl;

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    private String scheduleTime;

    public Integer getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(Integer availableNum) {
        this.availableNum = availableNum;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getRegistAmount() {
        return registAmount;
    }

    public void setRegistAmount(String registAmount) {
        this.registAmount = registAmount;
    }

    public String getRegistUrl() {
        return registUrl;
    }

    public void setRegistUrl(String registUrl) {
        this.registUrl = registUrl;
    }
}
