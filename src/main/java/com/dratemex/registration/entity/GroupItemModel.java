/*
 * Holds a group's code, name and head image string, each set and read directly with no checks.
 */
package com.dratemex.registration.entity;

public class GroupItemModel {
    private String groupCode;
    /**
     * Kept as a string, not an int, unlike the icon fields held as ints elsewhere.
     */
    private String groupHeadImage;
    private String groupName;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupHeadImage() {
        return groupHeadImage;
    }

    public void setGroupHeadImage(String groupHeadImage) {
        this.groupHeadImage = groupHeadImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
