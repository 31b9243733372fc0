/* Stand-in for the Aliyun player demo module's player view (com.aliyun.player.alivcplayerexpand,
   not served by any registry). There is no video decoder on this host: the view is a plain
   FrameLayout that keeps the source, settings and listeners it is given and plays nothing. */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

public class AliyunVodPlayerView extends FrameLayout {
    private VidAuth mAuthInfo;
    private String mCoverUri;
    private Theme mTheme;
    private PlayerConfig mPlayerConfig = new PlayerConfig();
    private CacheConfig mCacheConfig;
    private TrackInfo mSelectedTrack;
    private boolean mAutoPlay;
    private boolean mLoop;
    private boolean mOnlyFullScreen;
    private boolean mTitleBarCanShow;
    private boolean mControlBarCanShow;
    private boolean mHardwareDecoder;
    private IPlayer.MirrorMode mMirrorMode;
    private IPlayer.RotateMode mRotateMode;
    private int mScreenBrightness;
    /**
     * Listeners are only stored and nothing here ever calls them, whereas the real view forwards
     * the player's prepared, completion, error and other events to them.
     */
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private NetConnectedListener mNetConnectedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnRenderingStartListener mOnFirstFrameStartListener;
    private IPlayer.OnTrackChangedListener mOnTrackChangedListener;
    private OnStoppedListener mOnStoppedListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnTimeExpiredErrorListener mOnTimeExpiredErrorListener;
    private OnShowMoreClickListener mOnShowMoreClickListener;
    private OnPlayStateBtnClickListener mOnPlayStateBtnClickListener;
    private IPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private OnSeekStartListener mOnSeekStartListener;
    private OnFinishListener mOnFinishListener;
    private OnScreenCostingSingleTagListener mOnScreenCostingSingleTagListener;
    private OnScreenBrightnessListener mOnScreenBrightness;
    private OnSoftKeyHideListener mSoftKeyHideListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private ControlView.OnTrackInfoClickListener mOnTrackInfoClickListener;
    private IPlayer.OnInfoListener mOnInfoListener;
    private IPlayer.OnSeiDataListener mOutOnSeiDataListener;
    private TipsView.OnTipClickListener mOnTipClickListener;
    private OnTipsViewBackClickListener mOnTipsViewBackClickListener;
    private IPlayer.OnVerifyStsCallback mOutOnVerifyStsCallback;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnStoppedListener {
        void onStop();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public interface OnFinishListener {
        void onFinishClick();
    }

    public interface OnScreenCostingSingleTagListener {
        void onScreenCostingSingleTag();
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnSoftKeyHideListener {
        void softKeyHide();

        void onClickPaint();
    }

    /**
     * The real view starts preparing the video from this source; this stub only keeps it, so no
     * prepared or error callback follows.
     */
    public void setAuthInfo(VidAuth value) {
        mAuthInfo = value;
    }

    public void setCoverUri(String value) {
        mCoverUri = value;
    }

    public void setTheme(Theme value) {
        mTheme = value;
    }

    public void setPlayerConfig(PlayerConfig value) {
        mPlayerConfig = value;
    }

    public void setCacheConfig(CacheConfig value) {
        mCacheConfig = value;
    }

    /**
     * Only stored here; the real view asks the player to switch tracks and reports the outcome
     * through the track-changed listener.
     */
    public void selectTrack(TrackInfo value) {
        mSelectedTrack = value;
    }

    public void setAutoPlay(boolean value) {
        mAutoPlay = value;
    }

    public void setLoop(boolean value) {
        mLoop = value;
    }

    public void needOnlyFullScreenPlay(boolean value) {
        mOnlyFullScreen = value;
    }

    public void setTitleBarCanShow(boolean value) {
        mTitleBarCanShow = value;
    }

    public void setControlBarCanShow(boolean value) {
        mControlBarCanShow = value;
    }

    public void setEnableHardwareDecoder(boolean value) {
        mHardwareDecoder = value;
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode value) {
        mMirrorMode = value;
    }

    public void setRenderRotate(IPlayer.RotateMode value) {
        mRotateMode = value;
    }

    public void setScreenBrightness(int value) {
        mScreenBrightness = value;
    }

    /**
     * Returns the object last passed to setPlayerConfig, or the default one made with the view;
     * the real view reads it from its player.
     */
    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    /** No media is ever prepared here. */
    public MediaInfo getMediaInfo() {
        return null;
    }

    /**
     * Empty: the real view starts or resumes playback, but here nothing plays and no state
     * changes.
     */
    public void start() {
    }

    public void onStop() {
    }

    /**
     * Empty: the real view releases its player here.
     */
    public void onDestroy() {
    }

    public void screenCostStop() {
    }

    public void enableNativeLog() {
    }

    /**
     * Empty: the real view starts watching network changes, so here NetConnectedListener is never
     * called.
     */
    public void startNetWatch() {
    }

    /** Like the real view: true lets the activity handle the key. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setNetConnectedListener(NetConnectedListener l) {
        mNetConnectedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        mOnFirstFrameStartListener = l;
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener l) {
        mOnTrackChangedListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        mOnStoppedListener = l;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener l) {
        mOrientationChangeListener = l;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener l) {
        mOnTimeExpiredErrorListener = l;
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        mOnShowMoreClickListener = l;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener l) {
        mOnPlayStateBtnClickListener = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    public void setOnSeekStartListener(OnSeekStartListener l) {
        mOnSeekStartListener = l;
    }

    public void setOnFinishListener(OnFinishListener l) {
        mOnFinishListener = l;
    }

    public void setOnScreenCostingSingleTagListener(OnScreenCostingSingleTagListener l) {
        mOnScreenCostingSingleTagListener = l;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        mOnScreenBrightness = l;
    }

    public void setSoftKeyHideListener(OnSoftKeyHideListener l) {
        mSoftKeyHideListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnTrackInfoClickListener(ControlView.OnTrackInfoClickListener l) {
        mOnTrackInfoClickListener = l;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOutOnSeiDataListener(IPlayer.OnSeiDataListener l) {
        mOutOnSeiDataListener = l;
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener l) {
        mOnTipClickListener = l;
    }

    public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener l) {
        mOnTipsViewBackClickListener = l;
    }

    public void setOutOnVerifyStsCallback(IPlayer.OnVerifyStsCallback l) {
        mOutOnVerifyStsCallback = l;
    }
}
