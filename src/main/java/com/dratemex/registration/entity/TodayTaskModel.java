/*
 * Holds one task's description string with a getter and setter.
 */
package com.dratemex.registration.entity;

public class TodayTaskModel {
    private String taskDescription;

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }
}
