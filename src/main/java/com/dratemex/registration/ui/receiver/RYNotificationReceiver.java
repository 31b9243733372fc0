/*
 * Receives push notifications from the Rong push library. When one arrives, it is only logged and
 * the method returns false. On a click, a private or group conversation is built from the message
 * and handed to RongYunUtil. Any other conversation type launches MainActivity instead, and every
 * click path returns true.
 */
package com.dratemex.registration.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RYNotificationReceiver extends PushMessageReceiver {


    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.error("通知到达：" + pushNotificationMessage.toString());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtil.error("通知点击:" + pushNotificationMessage.getSenderId()
                + "--" + pushNotificationMessage.getTargetId()
                + "--" + pushNotificationMessage.getExtra()
                + "---" + pushNotificationMessage.getPushFlag()
                + "----" + pushNotificationMessage.getConversationType().getName());

        // Conversation.obtain takes the conversation type, the push's target id and the push
        // title. The target id and title therefore serve as the conversation's id and name in both
        // branches.
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
            Conversation conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, pushNotificationMessage.getTargetId(), pushNotificationMessage.getPushTitle());
            RongYunUtil.handlerPrivateMsg(conversation);
        } else if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP) {
            //群聊 ,当是群聊类型的时候 targetID 是 conversaion的标志
            Conversation conversation = Conversation.obtain(Conversation.ConversationType.GROUP, pushNotificationMessage.getTargetId(), pushNotificationMessage.getPushTitle());
            RongYunUtil.handlerGroupMsg(conversation);
        } else {
            // FLAG_ACTIVITY_NEW_TASK is required because the context comes from a receiver, not an
            // activity. RESET_TASK_IF_NEEDED makes MainActivity open as the task's entry point
            // when an existing task is brought forward.
            Intent launchIntent = new Intent(context, MainActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }

        // Returning true reports the click as handled here, whichever branch ran.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String token, long resultCode) {
        super.onThirdPartyPushState(pushType, token, resultCode);
    }
}
