/*
 * Carries three hospital codes as Strings for an API response: the hospital most recently visited,
 * the nearest hospital, and the hospital that the digital hospital belongs to. Each is set and
 * read independently, and any of them stays null until set.
 */
package com.dratemex.registration.api.model;

/**
 * @Description: 最近的医院信息--接口Model
 */
public class RecentHospitalModel {

    /**
     * 最近就诊的医院信息
     */
    private String recentlyVisitedHospitalCode;

    /**
     * 距离最近的医院信息
     */
    private String nearestHospitalCode;

    /**
     * 数字医院所属医院编码
     */
    private String digitalHospitalCode;

    public String getRecentlyVisitedHospitalCode() {
        return recentlyVisitedHospitalCode;
    }

    public void setRecentlyVisitedHospitalCode(String recentlyVisitedHospitalCode) {
        this.recentlyVisitedHospitalCode = recentlyVisitedHospitalCode;
    }

    public String getNearestHospitalCode() {
        return nearestHospitalCode;
    }

    public void setNearestHospitalCode(String nearestHospitalCode) {
        this.nearestHospitalCode = nearestHospitalCode;
    }

    /**
     * The three codes are not compared with each other, so all three may hold the same code.
     */
    public String getDigitalHospitalCode() {
        return digitalHospitalCode;
    }

    public void setDigitalHospitalCode(String digitalHospitalCode) {
        this.digitalHospitalCode = digitalHospitalCode;
    }
}
