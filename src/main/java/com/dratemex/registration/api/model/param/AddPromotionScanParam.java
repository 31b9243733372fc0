/*
 * Carries the three identifiers for recording a promotion scan: the promoting user, the
 * public-account code and a work user. Every value is an unchecked String and stays null until
 * set.
 */
package com.dratemex.registration.api.model.param;

public class AddPromotionScanParam {
    private String promotionUserId;
    private String publicNoCode;
    private String workUserId;

    public String getWorkUserId() {
        return workUserId;
    }

    public void setWorkUserId(String workUserId) {
        this.workUserId = workUserId;
    }

    public String getPromotionUserId() {
        return promotionUserId;
    }

    public void setPromotionUserId(String promotionUserId) {
        this.promotionUserId = promotionUserId;
    }

    public String getPublicNoCode() {
        return publicNoCode;
    }

    public void setPublicNoCode(String publicNoCode) {
        this.publicNoCode = publicNoCode;
    }
}
