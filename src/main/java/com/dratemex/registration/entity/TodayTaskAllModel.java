package com.dratemex.registration.entity;

import java.util.List;

public class TodayTaskAllModel {
    private List<TodayTaskModel> taskList;
    /**
     * taskNumber and taskFinishNumber are plain ints set on their own; nothing ties them to
     * taskList.size() or keeps finished at or below the total.
     */
    private int taskNumber;
    private int taskFinishNumber;
    private String todoUrl;

    public List<TodayTaskModel> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TodayTaskModel> taskList) {
        this.taskList = taskList;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public int getTaskFinishNumber() {
        return taskFinishNumber;
    }

    public void setTaskFinishNumber(int taskFinishNumber) {
        this.taskFinishNumber = taskFinishNumber;
    }

    public String getTodoUrl() {
        return todoUrl;
    }

    public void setTodoUrl(String todoUrl) {
        this.todoUrl = todoUrl;
    }
}
