/*
 * Holds a group's name and head image, two strings with getters and setters.
 */
package com.dratemex.registration.entity;

public class YXGroupEntity {
    private String groupHeadImg;
    private String groupName;

    public String getGroupHeadImg() {
        return groupHeadImg;
    }

    public void setGroupHeadImg(String groupHeadImg) {
        this.groupHeadImg = groupHeadImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
