/* Stand-in for the Aliyun video player SDK (com.aliyun.player, not served by any registry): STS credentials. */
package com.aliyun.player.source;

public class StsInfo {
}
