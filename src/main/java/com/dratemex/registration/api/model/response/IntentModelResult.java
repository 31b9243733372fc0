/*
 * Holds one result item with answer, event and message_id strings.
 */
package com.dratemex.registration.api.model.response;

public class IntentModelResult {
    private String answer;
    private String event;
    /**
     * The underscore stays in the field and in the accessors, so bean introspection names this
     * property message_id.
     */
    private String message_id;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }
}
