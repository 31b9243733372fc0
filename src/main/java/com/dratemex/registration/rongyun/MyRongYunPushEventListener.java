/*
 * Handles taps on RongCloud push notifications. A private or group push is wrapped in a
 * Conversation built from the push's target id and title and passed to the matching RongYunUtil
 * handler. Any other conversation type just brings up MainActivity. The other callbacks are empty,
 * and the pre-arrival hook returns false.
 */
package com.dratemex.registration.rongyun;

import android.content.Context;
import android.content.Intent;

import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

public class MyRongYunPushEventListener implements PushEventListener {
    /**
     * 点击通知栏消息的回调。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.error("通知点击:" + pushNotificationMessage.getSenderId() + "--" + pushNotificationMessage.getTargetId() + "--" + pushNotificationMessage.getExtra() + "---" + pushNotificationMessage.getPushFlag() + "----" + pushNotificationMessage.getConversationType().getName());
        // The push payload carries RongPushClient's own conversation-type enum, so the type is
        // compared there and then mapped to the imlib enum when the Conversation is built.
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
            RongYunUtil.handlerPrivateMsg(Conversation.obtain(Conversation.ConversationType.PRIVATE, pushNotificationMessage.getTargetId(), pushNotificationMessage.getPushTitle()));
        } else if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP) {
            RongYunUtil.handlerGroupMsg(Conversation.obtain(Conversation.ConversationType.GROUP, pushNotificationMessage.getTargetId(), pushNotificationMessage.getPushTitle()));
        } else {
            // Fallback for system and other conversation types: no specific screen is targeted, so
            // the app is only opened.
            Intent resultIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the context may not be an Activity, and
            // RESET_TASK_IF_NEEDED brings an existing task forward in its reset state.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(resultIntent);
        }
        // Returns true for every type, reporting the click as handled by this listener.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }

    @Override
    public void onTokenReceived(PushType pushType, String token) {
    }

    @Override
    public void onTokenReportResult(PushType pushType, int resultCode, PushType modifiedPushType, String token) {
    }

    /**
     * Returning false does not claim the notification, so the SDK goes on handling the arrival
     * itself.
     */
    @Override
    public boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //第三方收到通知，预处理回调。
        return false;
    }

    @Override
    public void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
    }

}
