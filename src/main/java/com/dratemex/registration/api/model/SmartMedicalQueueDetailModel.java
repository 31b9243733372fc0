/*
 * Holds the call-queue details for one patient: call state, queue number, the number now being
 * called, wait time and room, all as Strings. An instance is nested in SmartMedicalQueueModel
 * through queueDetail, and its five fields match RevisitInfoModel's queue fields by name and type.
 */
package com.dratemex.registration.api.model;

/**
 * @Description: 智慧就医详细排队信息--接口Model
 */
public class SmartMedicalQueueDetailModel {

    /**
     * 叫号状态 0-等待 1-叫号
     */
    private String callStatus;

    /**
     * 排队码
     */
    private String queueNumber;

    /**
     * 当前叫号
     */
    private String currentOrderNumber;

    /**
     * 等待时间
     */
    private String waitTime;

    /**
     * 诊室名称
     */
    private String roomName;

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(String queueNumber) {
        this.queueNumber = queueNumber;
    }

    public String getCurrentOrderNumber() {
        return currentOrderNumber;
    }

    public void setCurrentOrderNumber(String currentOrderNumber) {
        this.currentOrderNumber = currentOrderNumber;
    }

    /**
     * Wait time is stored as free text, so its unit and format come from whoever sets it; nothing
     * here parses it.
     */
    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
