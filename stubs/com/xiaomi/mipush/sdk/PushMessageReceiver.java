/* Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry): the app's
   push receiver. ACTION_RECEIVE_MESSAGE with EXTRA_COMMAND goes to onReceiveRegisterResult (for
   "register") and onCommandResult; with EXTRA_MESSAGE to onNotificationMessageClicked;
   ACTION_MESSAGE_ARRIVED with EXTRA_MESSAGE to onNotificationMessageArrived. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike the Xiaomi SDK receiver, which also has onReceivePassThroughMessage, this stub sends
 * every MiPushMessage to the arrived or the clicked callback, chosen by the intent's action alone.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_COMMAND = "key_command";
    public static final String EXTRA_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage cmd = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(cmd.getCommand())) {
                onReceiveRegisterResult(context, cmd);
            }
            onCommandResult(context, cmd);
        }
        if (message instanceof MiPushMessage) {
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            } else {
                onNotificationMessageClicked(context, (MiPushMessage) message);
            }
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
