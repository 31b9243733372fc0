/*
 * Carries a search input together with a city code, a county code and a city name, all set by the
 * constructor and replaceable through setters.
 */
package com.dratemex.registration.entity.event;

/**
 * 发送搜附近医院的信息
 */
public class ChangeCountyEvent extends BaseEvent {
    private String inputString;
    private String cityCode;
    private String countyCode;
    private String orageName; //城市汉字

    /**
     * Stores the four arguments as given, with no null or format checks, so subscribers may
     * receive null codes.
     */
    public ChangeCountyEvent(String inputString, String cityCode, String countyCode, String orageName) {
        super();
        this.inputString = inputString;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
        this.orageName = orageName;
    }

    public String getInputString() {
        return inputString;
    }

    public void setInputString(String inputString) {
        this.inputString = inputString;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getOrageName() {
        return orageName;
    }

    public void setOrageName(String orageName) {
        this.orageName = orageName;
    }
}
