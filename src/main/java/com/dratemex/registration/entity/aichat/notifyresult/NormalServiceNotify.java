/*
 * Holds a service notice made of a title, a description, a buttonName and an openUrl. Each field
 * is a plain string with a getter and setter and no validation, so an unset field reads as null.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class NormalServiceNotify {
    private String buttonName;
    private String description;
    /**
     * openUrl is stored as given; nothing checks its scheme or format.
     */
    private String openUrl;
    private String title;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
