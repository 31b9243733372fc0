/*
 * Mutable bean of twelve string fields, one list of strings and two primitive booleans, each with
 * a plain accessor pair. Nothing is computed, validated or kept consistent between fields, so
 * whatever a caller sets is what a later getter returns.
 */
package com.dratemex.registration.api.model;

import java.util.List;

public class InspectScheduleModel {
    private String appointmentTime;
    private String attention;
    private String callStatus;
    private String canNotRegisterReason;
    private String dataType;
    private String deptAddr;
    /**
     * itemName and itemNameList are separate fields, and setting one leaves the other untouched,
     * so a reader may find a name, a list, both or neither.
     */
    private String itemName;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list, made through either side, show up through getItemNameList.
     */
    private List<String> itemNameList;
    private String itemType;
    /**
     * queueNumber and waitPeople are strings, so arithmetic on them needs parsing first; for
     * example, "12" + "3" concatenates to "123" instead of adding to 15.
     */
    private String queueNumber;
    private String roomName;
    private String roomType;
    private String waitPeople;
    /**
     * Primitive booleans start as false and cannot be null, so isOpenFlag and isShowAppointmentBtn
     * return false until set, and an unset value cannot be told apart from an explicit false.
     */
    private boolean openFlag;
    private boolean showAppointmentBtn;

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getCanNotRegisterReason() {
        return canNotRegisterReason;
    }

    public void setCanNotRegisterReason(String canNotRegisterReason) {
        this.canNotRegisterReason = canNotRegisterReason;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDeptAddr() {
        return deptAddr;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public List<String> getItemNameList() {
        return itemNameList;
    }

    public void setItemNameList(List<String> itemNameList) {
        this.itemNameList = itemNameList;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(String queueNumber) {
        this.queueNumber = queueNumber;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getWaitPeople() {
        return waitPeople;
    }

    public void setWaitPeople(String waitPeople) {
        this.waitPeople = waitPeople;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public boolean isShowAppointmentBtn() {
        return showAppointmentBtn;
    }

    public void setShowAppointmentBtn(boolean showAppointmentBtn) {
        this.showAppointmentBtn = showAppointmentBtn;
    }
}
