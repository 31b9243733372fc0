/* Stand-in for the Tencent location SDK's TencentLocationRequest (see TencentLocationManager): keeps the
   settings of a request. */
package com.tencent.map.geolocation;

/**
 * The settings are only stored and have no getters. The SDK's request class exposes them through
 * getters such as getInterval().
 */
public final class TencentLocationRequest {
    private long interval;
    private int requestLevel;
    private boolean allowGPS;
    private boolean allowDirection;
    private boolean indoorLocationMode;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        this.indoorLocationMode = indoorLocationMode;
        return this;
    }
}
