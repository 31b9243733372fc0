/*
 * Passes network changes to a ChangeListener. onLost calls lost(), and onCapabilitiesChanged calls
 * available() with WIFI, MOBILE or OTHER, but only once the network is validated. onAvailable only
 * logs, so listeners learn about a new network through the capability callback. A null listener is
 * allowed; events are then only logged.
 */
package com.dratemex.registration.ui.receiver;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dratemex.registration.utils.LogUtil;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    private ChangeListener mListener;
    public static final int WIFI = 0;
    public static final int MOBILE = 1;
    public static final int OTHER = 2;

    public NetworkCallbackImpl(ChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtil.error("网络已链接");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogUtil.error("网络已断开");
        if (null != this.mListener) {
            this.mListener.lost();
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        //检查网络是否可用
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            //判断当前网络是WIFI or Mobile
            int type = OTHER;
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports counts
            // as WIFI. Any other validated transport is reported as OTHER.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = WIFI;
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                type = MOBILE;
            }
            if (null != this.mListener) {
                this.mListener.available(type);
            }
        } else {
            LogUtil.error("当前网络不可用");
        }
    }

    /**
     * 观察者
     */
    public interface ChangeListener {

        /**
         * The argument is one of the WIFI, MOBILE or OTHER constants.
         */
        public void available(int id);

        public void lost();
    }
}
