/* Stand-in for RongCloud IMKit's list item model (io.rong.imkit.conversationlist, not served by
   any registry): wraps one conversation of the in-memory store. */
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
    }

    public ConversationIdentifier getConversationIdentifier() {
        return new ConversationIdentifier(mCore.getConversationType(), mCore.getTargetId());
    }
}
