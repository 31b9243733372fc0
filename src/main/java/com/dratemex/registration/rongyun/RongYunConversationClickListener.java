/*
 * Customizes taps inside a RongCloud chat screen. Tapping another user's avatar in a private chat
 * opens the configured doctor-info page through the ARouter "/ipatientservice/h5" route. A
 * rich-content message opens its own URL on the same route. Each return value tells the kit
 * whether the tap was consumed; false lets its default handling run.
 */
package com.dratemex.registration.rongyun;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.rongyun.custommessage.CustomMessage;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ConsultUtil;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class RongYunConversationClickListener implements ConversationClickListener {
    //点击头像后触发的回调
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        // Avatars in group or other conversation types get no custom action.
        if (conversationType != Conversation.ConversationType.PRIVATE) {
            return false;
        }
        // The stored user id is the receiver of equals, so it must be set. Tapping your own avatar
        // does nothing extra.
        if (ConfigUtil.getInstance().getUserId().equals(userInfo.getUserId()))
            return false;
        AppConfigEntity config = ConfigUtil.getInstance().getConfig();
        if (config != null) {
            String doctorInfoUrl = config.getDoctorInfoUrl();
            if (!TextUtils.isEmpty(doctorInfoUrl)) {
                // Every "#doctorId#" in the configured path is replaced by the tapped user's id.
                // For example, "info?id=#doctorId#" for user 42 becomes DOMAIN + "info?id=42". The
                // method still returns false, so the kit's default avatar handling also runs.
                ARouter.getInstance().build("/ipatientservice/h5")
                        .withString("url", BaseConstant.URL.DOMAIN + doctorInfoUrl.replace("#doctorId#", userInfo.getUserId()))
                        .navigation();
            }
        }
        return false;
    }

    //长按头像后触发的回调
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    //点击消息内容后触发的回调
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Text and custom messages fall to the default handling. A hang-up record is consumed,
        // blocking the default, only while ConsultUtil.canChat() returns false.
        if (message.getContent() instanceof TextMessage) {
            return false;
        } else if (message.getContent() instanceof CustomMessage) {
            //使用自定义系统消息，使用框架默认处理方式
            return false;
        } else if (message.getContent() instanceof CallSTerminateMessage) {
            //挂断
            return !ConsultUtil.canChat();
        } else if (message.getContent() instanceof RichContentMessage) {
            try {
                String url = ((RichContentMessage) message.getContent()).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/ipatientservice/h5")
                            .withString("url", url)
                            .navigation();
                }
                // Returns true even when the URL is empty, so the default handling is suppressed
                // for every rich message unless reading it throws.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }

    //消息的 LinkText 被点击时触发的回调
    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        // Link clicks are always consumed, so the kit never opens message links on its own.
        return true;
    }

    //长按消息内容后触发的回调
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    //在点击私聊会话界面已读回执时触发的回调
    @Override
    public boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }

    @Override
    public boolean onQuickReplyClick(Context context) {
        // Defers to the interface's default implementation.
        return ConversationClickListener.super.onQuickReplyClick(context);
    }
}
