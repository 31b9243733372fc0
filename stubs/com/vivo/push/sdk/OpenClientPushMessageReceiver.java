/* Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): the app's push
   receiver. A broadcast with EXTRA_REG_ID goes to onReceiveRegId, one with EXTRA_CONTENT to
   onTransmissionMessage. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UnvarnishedMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        String content = intent.getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            onTransmissionMessage(context, new UnvarnishedMessage(content));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
    }
}
