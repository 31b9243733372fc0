/*
 * Serializable holder pairing a versionCode string with a list of GeoAreaEntity results; it only
 * stores and returns what is set.
 */
package com.dratemex.registration.entity;

import java.io.Serializable;
import java.util.List;

public class AllGeoAreaEntity implements Serializable {

    private String versionCode;

    private List<GeoAreaEntity> result;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public List<GeoAreaEntity> getResult() {
        return result;
    }

    public void setResult(List<GeoAreaEntity> result) {
        this.result = result;
    }

    /**
     * The output is labelled AllCityEntity, so search logs for that text.
     */
    @Override
    public String toString() {
        return "AllCityEntity{" +
                "versionCode='" + versionCode + '\'' +
                ", result=" + result +
                '}';
    }
}
