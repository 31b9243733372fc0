/* Stand-in for RongCloud CallKit (io.rong.callkit, not served by any registry). There is no
   audio/video call engine on this host: a call cannot connect, so startSingleCall reports it to
   the handler listener as disconnected with NO_RESPONSE. */
package io.rong.callkit;

import android.content.Context;

import java.util.UUID;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;

public class RongCallKit {
    private static RongCallCustomerHandlerListener customerHandlerListener;

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        customerHandlerListener = listener;
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        RongCallCustomerHandlerListener listener = customerHandlerListener;
        if (listener != null) {
            RongCallSession session = new RongCallSession(UUID.randomUUID().toString(),
                    RongIMClient.getInstance().getCurrentUserId(), targetId,
                    mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO ? RongCallCommon.CallMediaType.VIDEO
                            : RongCallCommon.CallMediaType.AUDIO);
            listener.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.NO_RESPONSE);
        }
    }
}
