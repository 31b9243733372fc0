/* Stand-in for RongCloud IMKit 2.x's conversation screen (io.rong.imkit.fragment, not served by any
   registry): the 5.x conversation screen stand-in with the 2.x accessors. */
package io.rong.imkit.fragment;

import io.rong.imlib.model.Conversation;

public class ConversationFragment extends io.rong.imkit.conversation.ConversationFragment {

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }
}
