/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand, not served by any registry): a quality
   entry; its name is the track's definition as given. */
package com.aliyun.player.alivcplayerexpand.view.quality;

import android.content.Context;

public class QualityItem {
    private final String name;

    private QualityItem(String name) {
        this.name = name;
    }

    public static QualityItem getItem(Context context, String quality, boolean isMts) {
        return new QualityItem(quality);
    }

    public String getName() {
        return name;
    }
}
