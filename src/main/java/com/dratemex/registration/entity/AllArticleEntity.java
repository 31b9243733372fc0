/*
 * Wraps a list of HealthInformationEntity items in a single data field; the list is null until it
 * is set.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class AllArticleEntity {
    private List<HealthInformationEntity> data;

    public List<HealthInformationEntity> getData() {
        return data;
    }

    public void setData(List<HealthInformationEntity> data) {
        this.data = data;
    }
}
