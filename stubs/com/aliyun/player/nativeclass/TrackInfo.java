/* Stand-in for the Aliyun video player SDK (com.aliyun.player, not served by any registry): a media track. */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private String vodDefinition;

    public TrackInfo() {
    }

    public TrackInfo(String vodDefinition) {
        this.vodDefinition = vodDefinition;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
