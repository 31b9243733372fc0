/* Stand-in for RongCloud CallLib (io.rong.calllib, not served by any registry): one call; it
   carries the values it was given. */
package io.rong.calllib;

public class RongCallSession {
    private final String sessionId;
    private final String selfUserId;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;

    public RongCallSession(String sessionId, String selfUserId, String targetId, RongCallCommon.CallMediaType mediaType) {
        this.sessionId = sessionId;
        this.selfUserId = selfUserId;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
