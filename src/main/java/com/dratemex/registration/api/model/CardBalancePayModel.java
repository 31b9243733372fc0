/*
 * Carries the card-balance payment options: whether to show balance payment, two balances, a
 * balance-only switch and the balance payment URL. All are stored without checks.
 */
package com.dratemex.registration.api.model;

import java.math.BigDecimal;

public class CardBalancePayModel {
    /**
     * A Boolean wrapper that is null until set. onlyBalancePay below is a primitive that starts as
     * false.
     */
    private Boolean showCardBalancePay;
    private BigDecimal balance;
    /**
     * Kept separately from balance. No method here combines or compares the two.
     */
    private BigDecimal unificationBalance;
    private boolean onlyBalancePay;
    private String balancePayUrl;

    public Boolean getShowCardBalancePay() {
        return showCardBalancePay;
    }

    public void setShowCardBalancePay(Boolean showCardBalancePay) {
        this.showCardBalancePay = showCardBalancePay;
    }
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getUnificationBalance() {
        return unificationBalance;
    }

    public void setUnificationBalance(BigDecimal unificationBalance) {
        this.unificationBalance = unificationBalance;
    }

    public boolean isOnlyBalancePay() {
        return onlyBalancePay;
    }

    public void setOnlyBalancePay(boolean onlyBalancePay) {
        this.onlyBalancePay = onlyBalancePay;
    }

    public String getBalancePayUrl() {
        return balancePayUrl;
    }

    public void setBalancePayUrl(String balancePayUrl) {
        this.balancePayUrl = balancePayUrl;
    }
}
