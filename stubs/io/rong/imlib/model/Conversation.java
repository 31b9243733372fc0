/* Stand-in for RongCloud IMLib (io.rong.imlib, not served by any registry): a conversation as kept by the in-memory store. */
package io.rong.imlib.model;

public class Conversation {
    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;
    private long sentTime;
    private long receivedTime;
    private int unreadMessageCount;
    private boolean top;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * Only these six types exist here, so setValue returns NONE for values such as 2 or 4. The
     * RongCloud SDK maps those values to its discussion and chat room types.
     */
    public enum ConversationType {
        NONE(0, "none"),
        PRIVATE(1, "private"),
        GROUP(3, "group"),
        SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /** The type with this value, or NONE. */
        public static ConversationType setValue(int value) {
            for (ConversationType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return NONE;
        }
    }
}
