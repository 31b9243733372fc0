/*
 * Holds one check-suggestion notice: a title, a description, a user apply record id, a button flag
 * and a list of suggested hospitals. Each hospital entry is a nested class with a code, a name and
 * a distance, all kept as Strings. The classes only store and return values; the order of the list
 * is whatever the setter was given.
 */
package com.dratemex.registration.entity.aichat.notifyresult;

import java.util.List;

public class CheckSuggestNotify {
    private String description;
    /**
     * Null until set; the getter returns the list itself, so changes made through it show here.
     */
    private List<CheckSuggestNotifyHospitalEntity> hospitalList;
    private String title;
    /**
     * A String, so it is not parsed or checked as a number.
     */
    private String userApplyRecordId;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean showButton;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<CheckSuggestNotifyHospitalEntity> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<CheckSuggestNotifyHospitalEntity> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserApplyRecordId() {
        return userApplyRecordId;
    }

    public void setUserApplyRecordId(String userApplyRecordId) {
        this.userApplyRecordId = userApplyRecordId;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    /**
     * Static nested class, so an entry can be built without a CheckSuggestNotify instance.
     */
    public static class CheckSuggestNotifyHospitalEntity {
        /**
         * Distance is text, not a number, so sorting by it compares strings: "10" comes before
         * "9".
         */
        private String distance;
        private String hospitalCode;
        private String hospitalName;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getHospitalCode() {
            return hospitalCode;
        }

        public void setHospitalCode(String hospitalCode) {
            this.hospitalCode = hospitalCode;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    }
}
