/*
 * Wraps one entry of a mixed list: an int code saying what kind of entry it is, a payload of any
 * type T, and a happenTime string, with no logic beyond storing them.
 */
package com.dratemex.registration.entity;

public class InHospitalItemEntity<T> {
    public InHospitalItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * Leaves itemType at 0, which is the first code listed below, and leaves data and happenTime
     * null until the setters run.
     */
    public InHospitalItemEntity() {
    }

    /**
     * 0:治疗;1:医嘱;2:检验/检查报告
     */
    private int itemType;
    private T data;

    private String happenTime;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }
}
