/*
 * Carries the list of selected ModuleEntity items from sender to subscribers.
 */
package com.dratemex.registration.entity.event;

import com.dratemex.registration.entity.ModuleEntity;

import java.util.List;

/**
 * 模块路线的改变，进行消息发送
 */
public class ModuleChangeEvent extends BaseEvent {

    private List<ModuleEntity> selectList;

    /**
     * Keeps the caller's list reference, so later changes by the sender show through to
     * subscribers.
     */
    public ModuleChangeEvent(List<ModuleEntity> selectList){
        this.selectList = selectList;
    }

    public List<ModuleEntity> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<ModuleEntity> selectList) {
        this.selectList = selectList;
    }
}
