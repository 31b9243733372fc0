/*
 * Pairs a hospital number with the URL of its map picture; both are plain strings stored and
 * returned without checks.
 */
package com.dratemex.registration.entity;

public class MapInfoEntity {
    private String hospitalNum;
    private String mapPicUrl;

    public String getHospitalNum() {
        return hospitalNum;
    }

    public void setHospitalNum(String hospitalNum) {
        this.hospitalNum = hospitalNum;
    }

    public String getMapPicUrl() {
        return mapPicUrl;
    }

    public void setMapPicUrl(String mapPicUrl) {
        this.mapPicUrl = mapPicUrl;
    }
}
