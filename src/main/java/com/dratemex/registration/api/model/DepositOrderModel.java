/*
 * Wraps a single string id that starts null and is stored unchanged.
 */
package com.dratemex.registration.api.model;

public class DepositOrderModel {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
