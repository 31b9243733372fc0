/*
 * Pairs an article classification name with its id; both are stored as strings and exposed through
 * getters and setters.
 */
package com.dratemex.registration.entity;

public class ArticleClassifyEntity {
    private String classifyName;
    private String id;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
