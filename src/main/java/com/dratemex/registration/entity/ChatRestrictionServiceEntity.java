/*
 * Pairs a key string with a service string; both are null until set, and neither is validated.
 */
package com.dratemex.registration.entity;

public class ChatRestrictionServiceEntity {
    private String key;
    private String service;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
