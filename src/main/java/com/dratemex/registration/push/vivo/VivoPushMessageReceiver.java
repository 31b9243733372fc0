package com.dratemex.registration.push.vivo;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * Only delegates to the base class. The regid is actually obtained through getRegId in
 * PushUtil.vivoInit.
 */
public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    /**
     * 厂商通道的id（regid）获取的监听
     *
     * @param context 应用上下文
     * @param s       获取到的通道id
     */
    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
    }


    /**
     * 透传消息的监听
     *
     * @param context 应用上下文
     * @param msg     透传消息内容
     */
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        // Pass-through messages get no handling beyond the base class.
        super.onTransmissionMessage(context, msg);
    }

}
