/*
 * Records a customer service rating: an id, a star level, three per-aspect int levels and an
 * isSolve string.
 */
package com.dratemex.registration.entity;

public class CustomerServiceRecordEntity {
    /**
     * The boxed Long and Integer fields may be null when unset, while the three int levels default
     * to 0; callers that unbox getId or getStarLevel must check for null first.
     */
    private Long id;
    private Integer starLevel;
    private int businessrLevel;
    /**
     * A string rather than a boolean, so its accepted values are up to the callers.
     */
    private String isSolve;
    private int mannerLevel;
    private int replyLevel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public int getBusinessrLevel() {
        return businessrLevel;
    }

    public void setBusinessrLevel(int businessrLevel) {
        this.businessrLevel = businessrLevel;
    }

    public String getIsSolve() {
        return isSolve;
    }

    public void setIsSolve(String isSolve) {
        this.isSolve = isSolve;
    }

    public int getMannerLevel() {
        return mannerLevel;
    }

    public void setMannerLevel(int mannerLevel) {
        this.mannerLevel = mannerLevel;
    }

    public int getReplyLevel() {
        return replyLevel;
    }

    public void setReplyLevel(int replyLevel) {
        this.replyLevel = replyLevel;
    }
}
