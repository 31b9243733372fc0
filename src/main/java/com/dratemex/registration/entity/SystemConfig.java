/*
 * Holds one configuration string, the OAID certificate, with a getter and setter.
 */
package com.dratemex.registration.entity;

public class SystemConfig {
    /** isGetOaid=1 时下发的 OAID SDK 证书（PEM） */
    private String oaidCert;

    public String getOaidCert() {
        return oaidCert;
    }

    public void setOaidCert(String oaidCert) {
        this.oaidCert = oaidCert;
    }
}
