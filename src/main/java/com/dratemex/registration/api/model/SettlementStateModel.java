/*
 * Holds a single settlement state as a String code, so it must be compared as text with equals,
 * not as a number.
 */
package com.dratemex.registration.api.model;

/**
 * @Description: 结算状态--接口Model
 */
public class SettlementStateModel {

    /**
     * 处方信息， 0-已结算， 1-未结算
     */
    private String recordState;

    public String getRecordState() {
        return recordState;
    }

    public void setRecordState(String recordState) {
        this.recordState = recordState;
    }
}
