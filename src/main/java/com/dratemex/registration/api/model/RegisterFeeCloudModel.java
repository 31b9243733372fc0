/*
 * Holds the four money amounts of a registration fee as BigDecimal: the registration fee, the
 * extra fee, the discount and the amount actually charged. No arithmetic links them, so factFee is
 * not derived from the others here.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;

/**
 * @Description: 挂号费用--接口Model
 */
public class RegisterFeeCloudModel {

    /**
     * 挂号费
     */
    private BigDecimal registFee;

    /**
     * 诊金/附加费
     */
    private BigDecimal extraFee;

    /**
     * 优惠金额
     */
    private BigDecimal discountFee;

    /**
     * 实收费用
     */
    private BigDecimal factFee;

    public BigDecimal getRegistFee() {
        return registFee;
    }

    public void setRegistFee(BigDecimal registFee) {
        this.registFee = registFee;
    }

    public BigDecimal getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(BigDecimal extraFee) {
        this.extraFee = extraFee;
    }

    public BigDecimal getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(BigDecimal discountFee) {
        this.discountFee = discountFee;
    }

    /**
     * Compare amounts with compareTo, since BigDecimal equals also checks scale: 5.0 and 5.00 are
     * unequal under equals, but compareTo returns 0.
     */
    public BigDecimal getFactFee() {
        return factFee;
    }

    public void setFactFee(BigDecimal factFee) {
        this.factFee = factFee;
    }
}
