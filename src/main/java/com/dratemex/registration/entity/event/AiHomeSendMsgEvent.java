/*
 * Bundles a message text, a model type and two flags for subscribers. The three-argument
 * constructor leaves addMsg at false, while the four-argument one sets it explicitly.
 */
package com.dratemex.registration.entity.event;

/**
 * AI首页快捷功能 初始化进入AI聊天页面
 */
public class AiHomeSendMsgEvent extends BaseEvent {

    //是否将内容当做聊天消息发送给 AI Server
    private boolean addMsg = false;
    private String msg;
    private String modelType;
    private boolean showLoading;

    /**
     * addMsg keeps its false initializer here, so subscribers see false unless setAddMsg(true) is
     * called later.
     */
    public AiHomeSendMsgEvent(String msg, String modelType, boolean showLoading) {
        super();
        this.msg = msg;
        this.modelType = modelType;
        this.showLoading = showLoading;
    }

    /**
     * Use this form when addMsg must be chosen at construction; the argument overrides the field's
     * false initializer.
     */
    public AiHomeSendMsgEvent(boolean addMsg, String msg, String modelType, boolean showLoading) {
        super();
        this.addMsg = addMsg;
        this.msg = msg;
        this.modelType = modelType;
        this.showLoading = showLoading;
    }

    public boolean isAddMsg() {
        return addMsg;
    }

    public void setAddMsg(boolean addMsg) {
        this.addMsg = addMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
