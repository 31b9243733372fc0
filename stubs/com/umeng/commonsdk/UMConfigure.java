/* Stand-in for Umeng's common SDK (com.umeng.commonsdk): the served SDK reports to Umeng's servers on the
   internet. A plain analytics stand-in: it keeps the app key and channel it is given, and sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
