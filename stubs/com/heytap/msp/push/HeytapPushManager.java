/* Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push, not served by any registry): there
   is no push server; register hands a per-process register id ("oppo-" + UUID) to the callback. */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static final String REGISTER_ID = "oppo-" + UUID.randomUUID();

    public static void init(Context ctx, boolean debug) {
    }

    public static boolean isSupportPush(Context ctx) {
        return true;
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(0, REGISTER_ID, ctx.getPackageName(), null);
        }
    }

    public static void requestNotificationPermission() {
    }
}
