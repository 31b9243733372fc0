/*
 * Holds a single repeatAmount as BigDecimal, so money values keep exact decimal digits.
 */
package com.dratemex.registration.entity;

import java.math.BigDecimal;

public class DuplicatePricingEntity {

    private BigDecimal repeatAmount;

    public BigDecimal getRepeatAmount() {
        return repeatAmount;
    }

    public void setRepeatAmount(BigDecimal repeatAmount) {
        this.repeatAmount = repeatAmount;
    }
}
