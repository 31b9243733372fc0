/*
 * Handles taps in the RongCloud conversation list. On a tap it clears the conversation's local
 * unread state and syncs its read status up to its received time. It then sends system, private
 * and group conversations to the matching RongYunUtil handler. Taps and long presses on portraits
 * are consumed with no action.
 */
package com.dratemex.registration.rongyun;

import android.content.Context;
import android.view.View;

import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongYunConversationListBehaviorListener implements ConversationListBehaviorListener {
    //会话项点击后触发的回调。
    @Override
    public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
        // A null item or a null mCore returns false before any unread clearing, leaving the tap to
        // the kit's default behavior.
        if (baseUiConversation == null) return false;
        if (baseUiConversation.mCore == null) return false;
        Conversation model = baseUiConversation.mCore;
        // 清除消息未读状态
        RongIM.getInstance().clearMessagesUnreadStatus(model.getConversationType(), model.getTargetId(), null);
        // 同步会话已读状态
        RongIMClient.getInstance().syncConversationReadStatus(
                model.getConversationType(), model.getTargetId(),
                model.getReceivedTime(), new RongIMClient.OperationCallback() {

                    @Override
                    public void onSuccess() {

                    }

                    // Sync failures are ignored. The sync runs asynchronously, so routing below
                    // does not wait for it either way.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {}
                });

        // The three handled types return true to stop the kit's default screen. Any other type
        // returns false and falls through to the default.
        if (model.getConversationType() == Conversation.ConversationType.SYSTEM) {
            RongYunUtil.handlerSystemMsg(model);
            return true;
        } else if (model.getConversationType() == Conversation.ConversationType.PRIVATE) {
            RongYunUtil.handlerPrivateMsg(model);
            return true;
        } else if (model.getConversationType() == Conversation.ConversationType.GROUP) {
            RongYunUtil.handlerGroupMsg(model);
            return true;
        }
        return false;
    }

    //会话项长按后触发的回调。
    @Override
    public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
        return false;
    }

    //会话列表头像点击事件监听器。
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        // Returning true swallows portrait taps and long presses, so nothing opens.
        return true;
    }

    //会话列表头像长按事件监听器。
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return true;
    }
}
