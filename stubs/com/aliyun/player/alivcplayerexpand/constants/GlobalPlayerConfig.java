/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand, not served by any registry):
   global player settings the app copies into the player. */
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

public class GlobalPlayerConfig {
    /** Cache folder below the app's files directory. */
    public static final String CACHE_DIR_PATH = "/player_cache";
    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    public static class PlayConfig {
        public static int mStartBufferDuration;
        public static int mHighBufferDuration;
        public static int mMaxBufferDuration;
        public static int mMaxDelayTime;
        public static int mNetworkTimeout;
        public static int mMaxProbeSize;
        public static String mReferrer;
        public static String mHttpProxy;
        public static int mNetworkRetryCount;
        public static boolean mEnableSei;
        public static boolean mEnableClearWhenStop;
        public static boolean mEnablePlayBackground;
    }

    public static class PlayCacheConfig {
        public static boolean mEnableCache;
        public static String mDir;
        public static int mMaxDurationS;
        public static int mMaxSizeMB;
    }
}
