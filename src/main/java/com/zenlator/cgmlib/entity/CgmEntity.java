/*
 * Plain data holder for one paired transmitter. It keeps the serial number, MAC address, owning
 * user id and a sensorFirstTime value as a long. Each field has a getter and setter with no
 * checks, so unset strings stay null and the time stays 0.
 */
package com.zenlator.cgmlib.entity;

/**
 * 已配对的发射器信息（表 TransmitterEntity 的一行）
 */
public class CgmEntity {
    private String deviceSn;
    private String deviceMac;
    private String userId;
    /**
     * Held as a raw long; no unit or conversion is applied here.
     */
    private long sensorFirstTime;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getSensorFirstTime() {
        return sensorFirstTime;
    }

    public void setSensorFirstTime(long sensorFirstTime) {
        this.sensorFirstTime = sensorFirstTime;
    }
}
