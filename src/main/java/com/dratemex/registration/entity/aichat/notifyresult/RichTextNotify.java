/*
 * Holds a rich-text notice: a title, a description, an imageUrl and an openUrl. Every field is a
 * free string with a getter and setter and no validation.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

public class RichTextNotify {
    private String description;
    /**
     * imageUrl and openUrl are separate fields, so the picture and the link target can point to
     * different places.
     */
    private String imageUrl;
    private String openUrl;
    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
