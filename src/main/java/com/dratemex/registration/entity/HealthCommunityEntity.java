/*
 * Carries two counters, joinCount and serviceCount, plus a list of HealthCommunityTaskEntity
 * items. The ints default to 0 and the list to null until set, so readers must check items before
 * iterating.
 */
package com.dratemex.registration.entity;

import java.util.List;

public class HealthCommunityEntity {
    private int joinCount;
    private int serviceCount;

    private List<HealthCommunityTaskEntity> items;

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public List<HealthCommunityTaskEntity> getItems() {
        return items;
    }

    public void setItems(List<HealthCommunityTaskEntity> items) {
        this.items = items;
    }
}
