/* Stand-in for the Aliyun player demo module (com.aliyun.player.alivcplayerexpand, not served by any registry): the control bar. */
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.aliyun.player.nativeclass.TrackInfo;

import java.util.List;

public class ControlView extends RelativeLayout {

    public ControlView(Context context) {
        super(context);
    }

    public interface OnTrackInfoClickListener {
        void onDefinitionClick(List<TrackInfo> trackInfos);

        void onBitrateClick(List<TrackInfo> trackInfos);

        void onAudioClick(List<TrackInfo> trackInfos);

        void onSubtitleClick(List<TrackInfo> trackInfos);
    }
}
