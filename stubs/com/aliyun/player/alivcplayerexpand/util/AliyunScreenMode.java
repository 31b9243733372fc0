/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand, not served by any registry): small or full screen. */
package com.aliyun.player.alivcplayerexpand.util;

public enum AliyunScreenMode {
    Small, Full
}
