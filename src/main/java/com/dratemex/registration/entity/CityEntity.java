/*
 * Describes a city by area code, name and alias, with its latitude and longitude kept as strings.
 */
package com.dratemex.registration.entity;

public class CityEntity {
    private String areaAlias;
    private String areaCode;
    private String areaName;
    /**
     * The coordinates are strings, so callers must parse them, for example with
     * Double.parseDouble, and must handle null or malformed text themselves.
     */
    private String latitude;
    private String longitude;

    public String getAreaAlias() {
        return areaAlias;
    }

    public void setAreaAlias(String areaAlias) {
        this.areaAlias = areaAlias;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
