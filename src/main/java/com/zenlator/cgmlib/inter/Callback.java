/*
 * Implementers get either success with no payload, or failure carrying only an int code.
 */
package com.zenlator.cgmlib.inter;

/**
 * 初始化、配对、解绑等操作的结果回调；失败时给出错误码
 */
public interface Callback {
    void onSuccess();

    void onFailure(int code);
}
