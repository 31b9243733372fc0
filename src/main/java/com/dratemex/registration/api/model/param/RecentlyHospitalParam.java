/*
 * Holds a coordinate pair and a patientId as plain strings.
 */
package com.dratemex.registration.api.model.param;

public class RecentlyHospitalParam {
    /**
     * Coordinates are text, so no numeric parsing or range check, such as -90 to 90, happens here.
     */
    private String latitude;
    private String longitude;
    private String patientId;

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

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
