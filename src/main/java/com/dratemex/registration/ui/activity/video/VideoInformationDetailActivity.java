/*
 * Shows one video's detail page: it plays the video in an Aliyun player view and lists its
 * comments under a header, with load-more paging and a box for posting new comments. initView sets
 * up the player listeners and configuration, the refresh layout and the input box, and initData
 * builds the comment adapter and calls getVideoDetail. When the detail request succeeds, it stores
 * videoEntity, adds the header, starts the player and requests the first comment page. videoEntity
 * stays null until then, and sharing, comment loading and comment posting all do nothing without
 * it. The page and limit fields drive paging, and a successful post resets paging to reload from
 * page 1. Orientation changes switch the player between a 16:9 inline size and full screen.
 */
package com.dratemex.registration.ui.activity.video;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.alivcplayerexpand.view.quality.QualityItem;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.svideo.common.utils.FileUtils;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.InformationCommentEntity;
import com.dratemex.registration.entity.ShareEntity;
import com.dratemex.registration.entity.VideoInformationEntity;
import com.dratemex.registration.ui.adapter.VideoInformationCommentAdapter;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.ShareDialog;
import com.dratemex.registration.ui.widget.spanny.IconTextSpan;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频资讯详情
 */
public class VideoInformationDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Filled from the launching intent's "videoId" extra by ARouter injection. It is sent to the
     * detail request and placed in the share link.
     */
    @Autowired
    String videoId;

    @BindView(R.id.mTopLayout)
    LinearLayout mTopLayout;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mShareIV)
    ImageView mShareIV;
    @BindView(R.id.mAliyunVodPlayerView)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBootomLayout)
    LinearLayout mBootomLayout;
    @BindView(R.id.mCommentContentET)
    EditText mCommentContentET;
    @BindView(R.id.mSendTV)
    TextView mSendTV;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Owns the comment list. Rows are added through getDatas and then refreshed through the
     * wrapper, so positions stay correct with the header on top.
     */
    private VideoInformationCommentAdapter mCommentAdapter;
    /**
     * Wraps the comment adapter so the detail header can sit above the comments. It is the adapter
     * actually set on the RecyclerView.
     */
    private HeaderAndFooterWrapper<VideoInformationCommentAdapter> mHeaderAndFooterWrapper;
    /**
     * Null until getVideoDetail succeeds. Later steps read its video id, play auth, title, tags
     * and cover.
     */
    private VideoInformationEntity videoEntity;

    //页码
    private int page = 1;
    /**
     * Page size for comment requests; page is the next page to ask for and starts at 1. A reply
     * shorter than limit ends paging.
     */
    private int limit = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_videoinformation_detail;
    }

    @Override
    protected void initView() {
        // Starts page timing under this label; onDestroy ends it with the same label.
        BaiduMtjUtil.getInstance().onPageStart(this, "视频详情页");
        addClick(mBackIV, () -> finish());
        addClick(mShareIV, () -> {
            // Clicks before the detail has loaded are ignored, because the share text and cover
            // come from videoEntity.
            if (videoEntity != null) {
                // The share link is the base domain followed by
                // "patientApp/#/videoDemand?videoId=" and the video id. Title, description and
                // cover come from the loaded entity.
                ShareEntity shareEntity = new ShareEntity(videoEntity.getTitle(), videoEntity.getDescription(), BaseConstant.URL.BaseDoMain + "patientApp/#/videoDemand?videoId=" + videoId, videoEntity.getCoverURL());
                ShareDialog dialog = ShareDialog.newInstance(false);
                dialog.setShareEntity(shareEntity);
                dialog.show(getSupportFragmentManager());
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        // Gives the player a 16:9 box across the screen width, using integer math. For example,
        // width 1080 gives 1080*9/16 = 607.
        layoutParams.height = CommonUtil.getScreenWidth(this) * 9 / 16;
        mAliyunVodPlayerView.setLayoutParams(layoutParams);
        // Listeners are attached first; initPlayerConfig then applies the player settings and, at
        // its end, the cache configuration.
        initAliyunPlayerView();
        initPlayerConfig();

        // Only load-more is used, so onRefresh is left empty.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addTextChanges(mCommentContentET, content -> {
            // Send is enabled only while the box has text. The 200-character check only shows a
            // toast on each change past the limit; it neither trims the text nor disables sending.
            mSendTV.setEnabled(content.length() > 0);
            if (content.length() > 200) {
                ToastUtil.showToast("评论字数限制200字");
            }
        });

        addClick(mSendTV, () -> {
            saveComment();
        });
    }

    @Override
    protected void initData() {
        List<InformationCommentEntity> list = new ArrayList<>();
        // The adapter starts with an empty list, which getDatas later returns for clearing and
        // appending.
        mCommentAdapter = new VideoInformationCommentAdapter(this, R.layout.item_video_information_comment, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mCommentAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Everything else (header, playback, comments) is started from the success path of this
        // request.
        getVideoDetail();
    }

    private void initCacheConfig() {
        CacheConfig cacheConfig = new CacheConfig();
        // Writes the cache directory into the shared global player config before copying it, so
        // any other reader of GlobalPlayerConfig sees this path too.
        GlobalPlayerConfig.PlayCacheConfig.mDir = FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH;
        //开启缓存功能
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache;
        //缓存目录的位置
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir;
        //缓存的最大时长 单位秒
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS;
        //缓存的最大大小 按大小缓存
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB;
        mAliyunVodPlayerView.setCacheConfig(cacheConfig);
    }

    private void getCommentList() {
        // Without the loaded entity there is no video id to ask for. The load-more spinner is
        // closed so it does not hang.
        if (videoEntity == null) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Requests the current page number with limit rows for this video. page only moves forward
        // after a non-empty reply.
        ApiRetrofit.getInstance().getSystemService()
                .getVideoCommentList(page, limit, videoEntity.getVideoId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<InformationCommentEntity>>() {
                    @Override
                    public void success(List<InformationCommentEntity> list) {
                        // A null or empty reply leaves page unchanged and load-more enabled, so
                        // the next load-more asks for the same page again.
                        if (list != null && list.size() > 0) {
                            // 从第一页重新加载时替换已有数据
                            if (page == 1) {
                                // On page 1 the old rows are dropped first, so reloading after a
                                // post replaces the list instead of adding the same comments
                                // twice.
                                mCommentAdapter.getDatas().clear();
                            }
                            mCommentAdapter.getDatas().addAll(list);
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                            // A short page means no more data. With limit 10, a reply of 7
                            // disables load-more; a full reply of 10 keeps it on, and the next
                            // request may come back empty.
                            if (list.size() < limit && mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                            // Advances to the next page only after rows were added.
                            page++;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void failure(String message) {
                        // On failure, page and rows are left as they were, so a later load-more
                        // retries the same page.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取视频详情
     */
    private void getVideoDetail() {
        // The player stays hidden until the detail arrives; initAliPlayer makes it visible again.
        mAliyunVodPlayerView.setVisibility(View.GONE);
        // Shows the loading state, which is replaced by content on success or by the empty state
        // on failure.
        mStateView.showLoading();
        ApiRetrofit.getInstance().getSystemService()
                .getVideoDetail(videoId, true)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<VideoInformationEntity>() {
                    @Override
                    public void success(VideoInformationEntity videoInformationEntity) {
                        // A null entity calls neither showContent nor showEmpty, so the loading
                        // state stays on.
                        if (videoInformationEntity != null) {
                            mStateView.showContent();
                            // Must be set before the three calls below, since each of them reads
                            // videoEntity.
                            videoEntity = videoInformationEntity;
                            // Adds one header per successful detail load. getVideoDetail is only
                            // called from initData.
                            initHeaderView();
                            initAliPlayer();
                            getCommentList();
                        }
                    }

                    @Override
                    public void failure(String message) {
                        // Failure shows the empty state and a toast with the server's message.
                        mStateView.showEmpty();
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * 保存评论内容
     */
    private void saveComment() {
        String content = mCommentContentET.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so text made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }
        // Posting needs the loaded video id; before the detail arrives, the tap is silently
        // dropped.
        if (videoEntity == null) {
            return;
        }

        ApiRetrofit.getInstance().getSystemService()
                .saveVideoComment(ConfigUtil.getInstance().getUserId(), videoEntity.getVideoId(), content)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        // Resetting to page 1 and turning load-more back on restarts paging. The
                        // reload then replaces the list, even if an earlier short page had turned
                        // load-more off.
                        page = 1;
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        getCommentList();
                        // The box is cleared only after a successful post; on failure it keeps the
                        // text and nothing is shown.
                        mCommentContentET.setText("");
                    }

                    @Override
                    public void failure(String message) {

                    }
                });
    }

    /**
     * 初始化阿里Vid播放源
     */
    private void initAliPlayer() {
        // Guards against calls after onDestroy has set the view to null.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setVisibility(View.VISIBLE);
            // Plays by VID with the play auth from the detail response, rather than by a direct
            // URL.
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(videoEntity.getVideoId());
            vidAuth.setPlayAuth(videoEntity.getPlayAuth());
            // The cover is set before the source so it can show until playback begins.
            mAliyunVodPlayerView.setCoverUri(videoEntity.getCoverURL());
            mAliyunVodPlayerView.setAuthInfo(vidAuth);
            mAliyunVodPlayerView.start();
        }
    }

    private void initHeaderView() {
        // Inflated without a parent, so the header's root layout params come from the wrapper when
        // it is attached.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_video_information_detail_header, null);
        TextView mTitleTV = view.findViewById(R.id.mTitleTV);
        TextView mDescTV = view.findViewById(R.id.mDescTV);
        // With no tags, the title is plain text. Otherwise a "#tag" chip is drawn at 12dp with an
        // IconTextSpan on the tag_bg colour, followed by the title. For example, tags "News" gives
        // a "#News" chip, then the title.
        if (TextUtils.isEmpty(videoEntity.getTags())) {
            mTitleTV.setText(videoEntity.getTitle());
        } else {
            CharSequence charSequence = new SpannyUtil().append("#" + videoEntity.getTags(), new AbsoluteSizeSpan(12, true), new IconTextSpan(this, R.color.tag_bg, "#" + videoEntity.getTags(), 12))
                    .append(videoEntity.getTitle());
            mTitleTV.setText(charSequence);
        }
        mDescTV.setText(videoEntity.getDescription());
        // The header is placed by the wrapper above all comment rows.
        mHeaderAndFooterWrapper.addHeaderView(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player size and window flags follow the new orientation each time the configuration
        // changes.
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Reads the orientation from current resources rather than from newConfig.
            // Orientations other than portrait or landscape change nothing.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait leaves full screen, hides the player title bar, restores system UI and
                // shows the top bar again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //// 小窗口
                mAliyunVodPlayerView.setTitleBarCanShow(false);
                mAliyunVodPlayerView.setSystemUiVisibility(0);
                // 设置view的布局，宽高
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Same 16:9 rule as in initView, but with float math truncated to int. For
                // example, 1080*9.0/16 = 607.5 gives 607.
                aliVcVideoViewLayoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mTopLayout.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //设置全屏的相关属性
                mAliyunVodPlayerView.setTitleBarCanShow(true);
                // Listed devices skip the fullscreen window flag and immersive flags, but the
                // player still fills the screen and the top bar is hidden.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    );
                }
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mTopLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 横屏时不设置全屏沉浸模式的机型
     */
    protected boolean isStrangePhone() {
        // Matches on the device name, ignoring case. Two entries also require the manufacturer to
        // match.
        return "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unless background playback is enabled in the global config, leaving the foreground turns
        // off autoplay and stops the player.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setAutoPlay(false);
                mAliyunVodPlayerView.onStop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and set to null; the null checks elsewhere then turn later calls
        // into no-ops.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // Ends the page timing started in initView under the same label.
        BaiduMtjUtil.getInstance().onPageEnd(this, "视频详情页");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player handles the key first. If it returns false, the activity's default handling
        // is skipped and the event is reported as not handled. A null player defers straight to
        // super.
        return (mAliyunVodPlayerView == null || mAliyunVodPlayerView.onKeyDown(keyCode, event)) && super.onKeyDown(keyCode, event);
    }

    /**
     * Pull-to-refresh is disabled in initView, so this is never needed.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page number held in page, which the last non-empty reply advanced.
        getCommentList();
    }
    /**************************   阿里短视频 封装代码开始  **************************/
    private void initAliyunPlayerView() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //设置皮肤
        mAliyunVodPlayerView.setTheme(Theme.Green);
        //设置自动播放，这里设为false
        mAliyunVodPlayerView.setAutoPlay(false);
        //不限制为仅全屏播放
        mAliyunVodPlayerView.needOnlyFullScreenPlay(false);
        //准备成功事件，可以在这个事件中从MediaInfo中获取你想要的信息
        mAliyunVodPlayerView.setOnPreparedListener(() -> {
            // getMediaInfo is only valid after prepare, so track details are read here.
            LogUtil.error("准备完毕,开始播放");
            //获取当前播放的资源的信息,需要在准备成功之后调用
            try {
                // Any exception from reading media or track info is caught and printed, so the
                // prepared callback cannot crash playback.
                MediaInfo mediaInfo = mAliyunVodPlayerView.getMediaInfo();
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                for (int i = 0; i < trackInfos.size(); i++) {
                    // Maps each track's definition code to a quality name and logs it.
                    String item = QualityItem.getItem(this, trackInfos.get(i).getVodDefinition(), false).getName();
                    LogUtil.error(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //网络变化监听回调
        mAliyunVodPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {

            }

            @Override
            public void onNetUnConnected() {

            }
        });
        //播放完成事件
        mAliyunVodPlayerView.setOnCompletionListener(() -> {
            // Completion, stop, orientation and the other listeners below only log or do nothing.
            // Since loop is turned on in initPlayerConfig, completion does not end the page.
            LogUtil.error("播放完毕");
        });
        //第一帧显示
        mAliyunVodPlayerView.setOnFirstFrameStartListener(() -> {

        });

        //切换清晰度成功事件
        mAliyunVodPlayerView.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });
        //播放事件停止事件
        mAliyunVodPlayerView.setOnStoppedListener(() -> {
            LogUtil.error("停止播放监听");
        });
        //屏幕方向改变
        mAliyunVodPlayerView.setOrientationChangeListener((from, currentMode) -> {
            LogUtil.error("屏幕方向改变");

        });
        //播放鉴权过期
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(() -> {

        });
        //横屏下点击更多
        mAliyunVodPlayerView.setOnShowMoreClickListener(() -> {
            LogUtil.error("横屏下显示更多");

        });
        //播放状态按钮点击
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(playState -> {
            LogUtil.error("播放状态点击");
        });
        //seek完成回调事件
        mAliyunVodPlayerView.setOnSeekCompleteListener(() -> {

        });
        //seek开始回调事件
        mAliyunVodPlayerView.setOnSeekStartListener(position -> {

        });
        mAliyunVodPlayerView.setOnFinishListener(() -> {
            LogUtil.error("Finish监听");
        });
        mAliyunVodPlayerView.setOnScreenCostingSingleTagListener(() -> {

        });
        mAliyunVodPlayerView.setOnScreenBrightness(brightness -> {

        });
        mAliyunVodPlayerView.setSoftKeyHideListener(new AliyunVodPlayerView.OnSoftKeyHideListener() {
            @Override
            public void softKeyHide() {

            }

            @Override
            public void onClickPaint() {

            }
        });
        mAliyunVodPlayerView.setOnErrorListener(info -> {

        });
        // Starts the player gesture brightness from the activity's current window brightness.
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        mAliyunVodPlayerView.setOnTrackInfoClickListener(new ControlView.OnTrackInfoClickListener() {
            @Override
            public void onDefinitionClick(List<TrackInfo> trackInfos) {

            }

            @Override
            public void onBitrateClick(List<TrackInfo> trackInfos) {

            }

            @Override
            public void onAudioClick(List<TrackInfo> trackInfos) {

            }

            @Override
            public void onSubtitleClick(List<TrackInfo> trackInfos) {

            }
        });
        mAliyunVodPlayerView.setOnInfoListener(infoBean -> {

        });
        mAliyunVodPlayerView.setOutOnSeiDataListener((type, data) -> {

        });
        mAliyunVodPlayerView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                LogUtil.error("onContinuePlay");
            }

            @Override
            public void onStopPlay() {
                LogUtil.error("onStopPlay");
            }

            @Override
            public void onRetryPlay(int errorCode) {
                LogUtil.error("onRetryPlay");
            }

            @Override
            public void onReplay() {
                LogUtil.error("onReplay");
            }

            @Override
            public void onRefreshSts() {
                LogUtil.error("onRefreshSts");
            }

            @Override
            public void onWait() {
                LogUtil.error("onWait");
            }

            @Override
            public void onExit() {
                LogUtil.error("onExit");
            }
        });
        mAliyunVodPlayerView.setOnTipsViewBackClickListener(new OnTipsViewBackClickListener() {
            @Override
            public void onBackClick() {
                LogUtil.error("返回按钮点击");
            }
        });

        // The STS verification callback returns null for every StsInfo; playback here uses VID
        // auth, not STS.
        mAliyunVodPlayerView.setOutOnVerifyStsCallback(new IPlayer.OnVerifyStsCallback() {
            @Override
            public IPlayer.StsStatus onVerifySts(StsInfo stsInfo) {
                return null;
            }
        });
        // Starts native player logging and network watching; the network listener registered above
        // has empty callbacks.
        mAliyunVodPlayerView.enableNativeLog();
        mAliyunVodPlayerView.startNetWatch();
    }

    //设置一些播放器配置
    private void initPlayerConfig() {
        // Every setting below is skipped if the view is null, including the cache configuration.
        if (mAliyunVodPlayerView != null) {
            //硬件解码
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            //镜像模式
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            //需要渲染角度的方向
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);
            //配置是否显示完全的titlebar
            mAliyunVodPlayerView.setTitleBarCanShow(false);
            //设置是否显示controlBar
            mAliyunVodPlayerView.setControlBarCanShow(true);
            //停止手势的控制
            mAliyunVodPlayerView.screenCostStop();
            //开启循环播放
            mAliyunVodPlayerView.setLoop(true);
            //字幕或音轨
            mAliyunVodPlayerView.selectTrack(new TrackInfo());
            // Takes the player's current config, overwrites the buffer, timeout, probe, referrer,
            // proxy, retry, SEI and clear-on-stop fields from the static
            // GlobalPlayerConfig.PlayConfig values, then sets it back.
            PlayerConfig config = mAliyunVodPlayerView.getPlayerConfig();
            //开始播放buffer
            config.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            //高缓冲时长
            config.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            //最大的缓冲时长
            config.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            //需要设置播放延迟追赶时长
            config.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            //网络超时时间
            config.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            //最大探测大小
            config.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            // Referrer and proxy are copied as they stand; whatever the global config holds is
            // passed to the player.
            config.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
            config.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
            //重试次数
            config.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            config.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
            //停止时清除画面
            config.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            //配置播放器
            mAliyunVodPlayerView.setPlayerConfig(config);
            // Cache settings are applied last, after the player config has been set.
            initCacheConfig();
        }
    }
    /**************************   阿里短视频 封装代码结束  **************************/
}
