/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry): there is no
   push server; registerPush hands a per-process reg id ("xiaomi-" + UUID) to the app's
   PushMessageReceiver as a successful "register" command. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final String REG_ID = "xiaomi-" + UUID.randomUUID();

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, 0L, null,
                Collections.singletonList(REG_ID));
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }
}
