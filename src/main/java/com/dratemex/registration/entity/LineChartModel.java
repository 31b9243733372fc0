/*
 * Wraps a single string value x with a getter and setter.
 */
package com.dratemex.registration.entity;

public class LineChartModel {
    private String x;

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }
}
