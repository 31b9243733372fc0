/*
 * Acts on RongCloud IM connection changes. Only KICKED_OFFLINE_BY_OTHER_CLIENT triggers
 * CommonUtil.kickedByOtherClient, and all other states are ignored.
 */
package com.dratemex.registration.rongyun;

import com.dratemex.registration.utils.CommonUtil;

import io.rong.imlib.RongIMClient;

public class RongYunConnectionStatusListener implements RongIMClient.ConnectionStatusListener {
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                CommonUtil.kickedByOtherClient();
                break;
        }
    }
}
