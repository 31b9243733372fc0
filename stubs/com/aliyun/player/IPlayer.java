/* Stand-in for the Aliyun video player SDK (com.aliyun.player, not served by any registry): the player's listener types and modes. */
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;

/**
 * Unlike the SDK's IPlayer, which also declares the player's control methods such as prepare and
 * start, this stub holds only the nested enums and listener types.
 */
public interface IPlayer {
    enum MirrorMode { MIRROR_MODE_NONE, MIRROR_MODE_HORIZONTAL, MIRROR_MODE_VERTICAL }

    enum RotateMode { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

    enum StsStatus { Valid, Invalid, Pending }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnSeiDataListener {
        void onSeiData(int type, byte[] data);
    }

    interface OnVerifyStsCallback {
        StsStatus onVerifySts(StsInfo stsInfo);
    }
}
