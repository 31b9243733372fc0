/* Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push, not served by any registry): a
   push message; it carries the fields it was given. */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String title;
    private final String content;
    private final int notifyID;
    private final String dataExtra;

    public DataMessage(String title, String content, int notifyID, String dataExtra) {
        this.title = title;
        this.content = content;
        this.notifyID = notifyID;
        this.dataExtra = dataExtra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}
