/* Stand-in for Huawei HMS Push Kit (com.huawei.hms.push, not served by any registry): the app's
   messaging service. A start intent with EXTRA_TOKEN is handed to onNewToken, one with
   EXTRA_MESSAGE (a Bundle) to onMessageReceived. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            Bundle message = intent.getBundleExtra(EXTRA_MESSAGE);
            if (token != null) {
                onNewToken(token, intent.getExtras());
            }
            if (message != null) {
                onMessageReceived(new RemoteMessage(message));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onTokenError(Exception e) {
    }
}
