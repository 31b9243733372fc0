/* Stand-in for TencentLocationManager of the Tencent location SDK (the served TencentLocationSdk-openplatform
   7.2.8 lacks the static setUserAgreePrivacy(boolean) that BaseApp calls, loads native code, and its bytecode
   fails Robolectric's verifier). A plain device stand-in: it keeps the privacy consent, and a location
   request is answered through the listener with an error code, since there is no location fix here. */
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {

    private static volatile boolean sUserAgreePrivacy;
    private static TencentLocationManager sInstance;

    private TencentLocationManager() {
    }

    public static void setUserAgreePrivacy(boolean agree) {
        sUserAgreePrivacy = agree;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /**
     * Registers a single request; returns 0 as the SDK does for an accepted request. The answer comes
     * on the given looper (the main one if null): ERROR_UNKNOWN with a reason, and no location.
     */
    public final int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                                Looper looper) {
        if (listener == null) {
            return 0;
        }
        final String reason = sUserAgreePrivacy ? "定位失败：当前设备无法获取位置" : "定位失败：用户未同意隐私政策";
        new Handler(looper != null ? looper : Looper.getMainLooper())
                .post(() -> listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, reason));
        return 0;
    }
}
