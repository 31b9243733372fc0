/*
 * Holds a single tip string.
 */
package com.dratemex.registration.entity.aichat;

public class InputTipEntity {
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
