/*
 * Pairs a data string with a JavaScript function name. It has only the default constructor, so
 * both stay null until their setters run.
 */
package com.dratemex.registration.entity.event;

/**
 * 设置H5需要的数据，并传递到H5中进行展示
 */
public class UpdateH5DataEvent extends BaseEvent {

    // 传给H5的数据
    private String data;
    // 通知H5调用的JS方法名称
    private String jsFuncName;

    public String getJsFuncName() {
        return jsFuncName;
    }

    public void setJsFuncName(String jsFuncName) {
        this.jsFuncName = jsFuncName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
