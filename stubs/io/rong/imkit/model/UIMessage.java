/* Stand-in for RongCloud IMKit 2.x's message row model (io.rong.imkit.model, not served by any registry). */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
