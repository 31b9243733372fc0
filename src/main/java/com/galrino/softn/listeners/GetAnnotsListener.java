/*
 * Callback that receives the annotation list once reading has finished.
 */
package com.galrino.softn.listeners;

import com.galrino.softn.entity.AnnotEntity;

import java.util.List;

/**
 * 批注列表读取完成
 */
public interface GetAnnotsListener {
    void onFinished(List<AnnotEntity> list);
}
