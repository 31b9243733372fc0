/* Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): there is no push
   server; turning push on hands a per-process reg id ("vivo-" + UUID) to the app's
   OpenClientPushMessageReceiver, and getRegId returns it. */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static final String REG_ID = "vivo-" + UUID.randomUUID();
    private static PushClient instance;
    private final Context context;
    private PushConfig config;
    private boolean on;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        on = config != null;
        if (on) {
            context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, REG_ID));
        }
        if (listener != null) {
            listener.onStateChanged(on ? 0 : 1);
        }
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (on) {
            listener.onSuccess(REG_ID);
        } else {
            listener.onFail(1);
        }
    }
}
