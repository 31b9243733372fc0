/*
 * Stores one location as administrative codes and names in strings plus latitude and longitude in
 * doubles, all set through setters with no validation.
 */
package com.dratemex.registration.entity;

public class LocationEntity {
    private String adcode;
    private String areaAlias;
    private String city;
    private String cityAdCode;
    private String district;
    /**
     * Latitude and longitude are primitives that default to 0.0, so an unset position reads the
     * same as a real point at 0,0 and callers cannot tell the two apart from this class alone.
     */
    private double latitude;
    private double longitude;
    private String province;
    /**
     * citycode is kept apart from cityAdCode and adcode; no method here keeps the three
     * consistent, so each must be set on its own.
     */
    private String citycode;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAreaAlias() {
        return areaAlias;
    }

    public void setAreaAlias(String areaAlias) {
        this.areaAlias = areaAlias;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityAdCode() {
        return cityAdCode;
    }

    public void setCityAdCode(String cityAdCode) {
        this.cityAdCode = cityAdCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
