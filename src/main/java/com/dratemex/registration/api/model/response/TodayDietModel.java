/*
 * Holds a single key point string with plain accessors; it is null until set.
 */
package com.dratemex.registration.api.model.response;

/**
 * 取今日饮食
 */
public class TodayDietModel {

    private String keyPoint;

    public String getKeyPoint() {
        return keyPoint;
    }

    public void setKeyPoint(String keyPoint) {
        this.keyPoint = keyPoint;
    }
}
