/* Stand-in for RongCloud IMLib core (io.rong.imlib, not served by any registry): conversation
   tags, kept in memory on top of the RongIMClient stand-in's store. */
package io.rong.imlib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.TagInfo;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();
    private final Map<String, TagInfo> tags = new HashMap<>();
    private final Map<String, Set<String>> taggedConversations = new HashMap<>();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** There is only one process here either way. */
    public void enableSingleProcess(boolean enable) {
    }

    public synchronized void addTag(TagInfo tagInfo, IRongCoreCallback.OperationCallback callback) {
        if (tagInfo == null || tagInfo.getTagId() == null) {
            if (callback != null) {
                callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        tags.put(tagInfo.getTagId(), tagInfo);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void addConversationsToTag(String tagId, List<ConversationIdentifier> identifiers,
                                                   IRongCoreCallback.OperationCallback callback) {
        if (tagId == null || identifiers == null) {
            if (callback != null) {
                callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        Set<String> keys = taggedConversations.get(tagId);
        if (keys == null) {
            keys = new HashSet<>();
            taggedConversations.put(tagId, keys);
        }
        for (ConversationIdentifier id : identifiers) {
            keys.add(RongIMClient.key(id.getType(), id.getTargetId()));
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Sum of the unread counts of the conversations that carry the tag. */
    public void getUnreadCountByTag(String tagId, boolean containBlocked, IRongCoreCallback.ResultCallback<Integer> callback) {
        Set<String> keys;
        synchronized (this) {
            Set<String> tagged = taggedConversations.get(tagId);
            keys = tagged == null ? new HashSet<>() : new HashSet<>(tagged);
        }
        int count = 0;
        for (Conversation c : RongIMClient.getInstance().conversations()) {
            if (keys.contains(RongIMClient.key(c.getConversationType(), c.getTargetId()))) {
                count += c.getUnreadMessageCount();
            }
        }
        if (callback != null) {
            callback.onSuccess(count);
        }
    }
}
