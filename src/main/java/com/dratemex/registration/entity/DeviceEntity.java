/*
 * Links a device to two user ids, userFacility for the user in the maker's system and userSystem
 * for the user in the hospital's system, as the field notes say.
 */
package com.dratemex.registration.entity;

public class DeviceEntity {
    //device;//设备
    //userFacility;//厂商系统的用户id
    //userSystem;//医院系统的用户id

    private String device;
    private String userFacility;
    private String userSystem;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUserFacility() {
        return userFacility;
    }

    public void setUserFacility(String userFacility) {
        this.userFacility = userFacility;
    }

    public String getUserSystem() {
        return userSystem;
    }

    public void setUserSystem(String userSystem) {
        this.userSystem = userSystem;
    }
}
