/*
 * Holds a title, link, description and service id as plain strings, with a no-argument constructor
 * and one that sets all four.
 */
package com.dratemex.registration.entity.aichat;

public class AiH5Entity {
    private String desc;
    private String serviceId;
    private String title;
    private String url;

    public AiH5Entity() {
    }

    /**
     * Arguments go in as title, url, desc, serviceId, not in field order; swapping two of them
     * still compiles because all four are Strings.
     */
    public AiH5Entity(String title, String url, String desc, String serviceId) {
        this.title = title;
        this.url = url;
        this.desc = desc;
        this.serviceId = serviceId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
