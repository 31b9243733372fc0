/*
 * Does the same work as OppoPushCompatibleMessageService for the standard Heytap data-message
 * callback, but first logs the message's extra data. Both services build the same URL and the same
 * notification.
 */
package com.dratemex.registration.push.oppo;

import android.content.Context;
import android.content.Intent;

import cn.hutool.core.util.StrUtil;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.NotificationUtil;

public class OppoPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        LogUtil.error("oppo推送消息",  message.getDataExtra());
        try {
            String url = PushUtil.getInstance().getSystemNotificationsUrl("");
            if (StrUtil.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(context, H5Activity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts an activity from a
            // service context, outside any existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            // Title, content and notify ID come straight from the pushed message.
            NotificationUtil.sendNotification(message.getTitle(), message.getContent(), message.getNotifyID(), intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("oppo业务跳转失败");
        }
    }
}
