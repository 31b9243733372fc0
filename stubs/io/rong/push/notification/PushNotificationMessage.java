/* Stand-in for RongCloud Push (io.rong.push, not served by any registry): a push notification;
   it carries the fields it was given. */
package io.rong.push.notification;

import java.io.Serializable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Serializable {
    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String senderId;
    private final String pushTitle;
    private final String pushContent;
    private final String pushFlag;
    private final String extra;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId, String senderId,
                                   String pushTitle, String pushContent, String pushFlag, String extra) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderId = senderId;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushFlag = pushFlag;
        this.extra = extra;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{" + conversationType + ", targetId=" + targetId + ", senderId=" + senderId
                + ", pushTitle=" + pushTitle + ", pushContent=" + pushContent + ", extra=" + extra + "}";
    }
}
