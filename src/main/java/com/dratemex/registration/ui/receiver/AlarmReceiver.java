/*
 * Posts a high-priority notification on the "serviceReminder" channel for every broadcast
 * received, whatever the intent holds.
 */
package com.dratemex.registration.ui.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dratemex.registration.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "serviceReminder")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle("Alarm")
                .setContentText("Time to wake up!")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 replaces any earlier notification from this receiver instead of adding
        // another, and auto-cancel removes it when tapped.
        notificationManager.notify(1, builder.build());
    }
}
