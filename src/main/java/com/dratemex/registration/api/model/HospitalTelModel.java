/*
 * Wraps a single string value, null until set and stored unchanged.
 */
package com.dratemex.registration.api.model;

public class HospitalTelModel {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
