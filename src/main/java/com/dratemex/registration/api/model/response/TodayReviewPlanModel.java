/*
 * Holds one visit item string, null until set, with no checks on its content.
 */
package com.dratemex.registration.api.model.response;

/**
 * 取下次复诊
 */
public class TodayReviewPlanModel {

    private String visitItem;

    public String getVisitItem() {
        return visitItem;
    }

    public void setVisitItem(String visitItem) {
        this.visitItem = visitItem;
    }
}
