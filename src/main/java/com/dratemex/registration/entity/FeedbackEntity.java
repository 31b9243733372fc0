/*
 * Holds one feedback submission: the problem type, the content text, an image path string and the
 * user id.
 */
package com.dratemex.registration.entity;

public class FeedbackEntity {
    /**
     * A single string field that stays null until set; the class does not split it or check it.
     */
    private String imagePath;
    private String problemContent;
    private String problemType;
    private String userId;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
