/*
 * Holds one string that starts null and is stored unchanged by its setter.
 */
package com.dratemex.registration.api.model;

public class FastingRemindModel {
    private String orderName;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
}
