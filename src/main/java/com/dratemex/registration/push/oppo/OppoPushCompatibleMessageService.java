/*
 * Handles OPPO data messages on the compatible Heytap service path. It posts a local notification
 * whose tap opens H5Activity at the system-notification URL from PushUtil.
 */
package com.dratemex.registration.push.oppo;

import android.content.Context;
import android.content.Intent;

import cn.hutool.core.util.StrUtil;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.NotificationUtil;

public class OppoPushCompatibleMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        try {
            // An empty messageId leaves ${targetId} blank. An empty result means no template is
            // configured, so no notification is shown.
            String url = PushUtil.getInstance().getSystemNotificationsUrl("");
            if (StrUtil.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(context, H5Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            NotificationUtil.sendNotification(message.getTitle(), message.getContent(), message.getNotifyID(), intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("oppo业务跳转失败");
        }
    }
}
