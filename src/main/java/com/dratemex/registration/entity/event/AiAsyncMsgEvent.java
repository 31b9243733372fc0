/*
 * Carries an asynchronous chat event: a type number, a consultation id and a chief-complaint text.
 * It extends BaseEvent, so it can go through the same EventBus subscribers as the other event
 * classes.
 */
package com.dratemex.registration.entity.event;

public class AiAsyncMsgEvent extends BaseEvent {
    private String chiefComplaint;
    private Long consultId;
    /**
     * Because type is a primitive int, the no-argument constructor leaves it at 0. consultId is a
     * Long and stays null until setConsultId is called.
     */
    private int type;

    public AiAsyncMsgEvent() {
    }

    public AiAsyncMsgEvent(int type) {
        this.type = type;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
