/*
 * Describes one health article entry: an id, title, classification label and image path, plus like
 * and view counts.
 */
package com.dratemex.registration.entity;

public class HealthInformationEntity {
    private String classificationLabel;
    private String id;
    private String imagePath;
    /**
     * The counts are strings, so callers that compare them as numbers must parse them first; as
     * text, "12" sorts after "100".
     */
    private String loveNumber;
    private String title;
    private String views;

    public String getClassificationLabel() {
        return classificationLabel;
    }

    public void setClassificationLabel(String classificationLabel) {
        this.classificationLabel = classificationLabel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLoveNumber() {
        return loveNumber;
    }

    public void setLoveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
