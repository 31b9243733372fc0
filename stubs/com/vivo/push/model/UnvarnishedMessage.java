/* Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): a pass-through
   message; it carries the content it was given. */
package com.vivo.push.model;

public class UnvarnishedMessage {
    private final String content;

    public UnvarnishedMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
