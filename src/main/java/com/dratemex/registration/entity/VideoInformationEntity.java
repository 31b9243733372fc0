/*
 * Describes one video's metadata as id, title, description, cover URL, tags and a playAuth value,
 * all strings.
 */
package com.dratemex.registration.entity;

public class VideoInformationEntity {
    private String coverURL;
    private String description;
    /**
     * playAuth is kept alongside videoId; nothing here links or checks the pair.
     */
    private String playAuth;
    /**
     * tags is a single string, not a list; any splitting into separate tags is left to callers.
     */
    private String tags;
    private String title;
    private String videoId;

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
