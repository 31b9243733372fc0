/* Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push, not served by any registry): the older
   (compatible) service that receives data messages. A start intent's extras (title, content, notifyID,
   dataExtra) are handed to processMessage as a DataMessage. */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(getApplicationContext(), new DataMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getIntExtra("notifyID", 0),
                    intent.getStringExtra("dataExtra")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
