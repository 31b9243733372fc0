/*
 * Receives HMS push callbacks. A new token goes to PushUtil.setClientInfo, which stores it as the
 * client ID and uploads push statistics; incoming messages and token errors are only logged.
 */
package com.dratemex.registration.push.huawei;

import android.os.Bundle;

import cn.hutool.core.util.StrUtil;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dratemex.registration.push.PushUtil;
import com.dratemex.registration.utils.LogUtil;

public class HuaweiMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        LogUtil.error("华为推送:" + token);
        // An empty token is skipped, so a stored ID is not replaced by "".
        if (StrUtil.isNotEmpty(token)) {
            PushUtil.getInstance().setClientInfo(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        LogUtil.error("收到消息");
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        e.printStackTrace();
        LogUtil.error("华为token获取失败"+ e.getMessage());
    }
}
