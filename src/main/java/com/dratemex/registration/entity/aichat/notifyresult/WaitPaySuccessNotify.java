/*
 * Holds a payment notice as two strings, amount and itemName. The amount is text, so nothing
 * parses it as a number or checks its range.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class WaitPaySuccessNotify {
    private String amount;
    private String itemName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
