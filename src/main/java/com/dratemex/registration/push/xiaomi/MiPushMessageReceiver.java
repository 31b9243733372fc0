/*
 * Handles Xiaomi push callbacks. When a notification is tapped, its "intent_uri" extra is cut down
 * to a targetId, which PushUtil turns into a page URL that H5Activity opens. A successful
 * "register" command result hands its first argument to PushUtil.setClientInfo. Arrival and
 * register-result callbacks only log and defer to the base receiver.
 */
package com.dratemex.registration.push.xiaomi;

import android.content.Context;
import android.content.Intent;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.ui.activity.H5Activity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        //点击
        LogUtil.error("小米---onNotificationMessageClicked");
        try {
            String url = (String) message.getExtra().get("intent_uri");
            if (StrUtil.isEmpty(url)) {
                return;
            }
            // Keeps the text between "h5;" and ";end", so "x;h5;A;B;end" becomes "A;B", and
            // CommonUtil.strToMap then splits that on ';'. If ";end" is absent the end index is
            // -1, substring throws, and the catch below ends the tap with nothing opened.
            url = url.substring(url.indexOf("h5;") + 3, url.indexOf(";end"));
            HashMap<String, String> dataMap = CommonUtil.strToMap(url, ";");
            String id = "";
            if (dataMap.containsKey("targetId")) {
                id = dataMap.get("targetId");
            }
            // A missing or empty targetId, or an empty URL from PushUtil, stops here without
            // opening any page.
            if (StrUtil.isEmpty(id)) {
                return;
            }
            url = PushUtil.getInstance().getSystemNotificationsUrl(id);
            if (StrUtil.isEmpty(url)) {
                return;
            }
            //跳转h5
            Intent intent = new Intent(context, H5Activity.class);
            // The receiver's context is not an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        //接收通知
        LogUtil.error("小米收到推送" + JSON.toJSONString(message));
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Uses the first command argument, or an empty string when the argument list is null or
        // empty.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : "");

        if ("register".equals(command)) {
            // Only a result code of 0 stores the value; failed register results are ignored.
            if (message.getResultCode() == 0L) {
                PushUtil.getInstance().setClientInfo(cmdArg1);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
    }
}
