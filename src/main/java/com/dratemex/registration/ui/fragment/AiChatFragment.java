/*
 * Runs the AI assistant chat screen. Typed text, speech-recognition results and bus events are
 * turned into intent-recognition requests, and the conversation adapter renders the replies.
 * initView wires the list, the input, voice and scan listeners and registers with EventBus.
 * initData starts text-to-speech and calls fillData, which reloads the patient label, the patient
 * list and the pregnancy card; many events call fillData again. State shared across methods lives
 * partly in Hawk keys: AI_CAN_SCROLL_BOTTOM gates auto-scroll, AI_SEND_STATUS blocks a new send
 * until it is reset to true, and AI_DEBUG adds the model name to the footer tip.
 */
package com.dratemex.registration.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.UUID;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RetrofitParameterBuilder;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppWaitPayModel;
import com.dratemex.registration.api.model.ApplyHospitalModel;
import com.dratemex.registration.api.model.PrenatalOverviewModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.SurgicalInfoModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.api.model.param.PrenatalOverviewParam;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.api.model.response.PregnancyGuessYouAskModel;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.ReportInterpretationRecordDTO;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.aichat.AiModelConversationEntity;
import com.dratemex.registration.entity.aichat.AiReportModelEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.BaseExtraEntity;
import com.dratemex.registration.entity.aichat.extraobj.InsertConsultExtra;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.event.AiAsyncMsgEvent;
import com.dratemex.registration.entity.event.AiChangeModelTypeEvent;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.entity.event.AiPlayAudioFinishEvent;
import com.dratemex.registration.entity.event.AiTaskConsumerEvent;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.HideTabEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.ReloadHzznEvent;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiPregnancyGuessYouWantAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.adapter.layoutmanager.LayoutCompletedLayoutManager;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.digitalmz.SelectUserPatientDialog;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.ui.widget.aichat.RecordAudioButton;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.BaiduMtjUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzTask;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.SoftKeyBoardUtil;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.TextToSpeechQueueUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.dratemex.registration.utils.WebSocket;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * AI-聊天fragment
 */
public class AiChatFragment extends BaseFragment {
    /**
     * Root of the chat area; each global layout pass stores its measured height in finalHeight,
     * the target height when the pregnancy card expands.
     */
    @BindView(R.id.mChatRootLayout)
    RelativeLayout mChatRootLayout;//主布局
    //////////////////////////////////////////////////会话输入和键盘，图片//////////////////////////////////////////////////
    @BindView(R.id.mChangeKeyboardIV)
    AppCompatImageView mChangeKeyboardIV;//键盘
    @BindView(R.id.mChangeVoiceIV)
    AppCompatImageView mChangeVoiceIV;//语音切换
    @BindView(R.id.mWenWenDoctorIV)
    AppCompatImageView mWenWenDoctorIV;//问问医生图标
    @BindView(R.id.mToBottomIV)
    AppCompatImageView mToBottomIV;//回到底部
    //////////////////////////////////////////////////语音//////////////////////////////////////////////////
    @BindView(R.id.mYinLangIV)//声波动画
            ImageView mYinLangIV;
    @BindView(R.id.mVoiceTipTV)
    TextView mVoiceTipTV;//语音提示文案
    @BindView(R.id.mVoiceBgLayout)
    LinearLayout mVoiceBgLayout;//语音动画区
    //////////////////////////////////////////////////键盘与语音//////////////////////////////////////////////////
    @BindView(R.id.mVoiceLayout)
    RelativeLayout mVoiceLayout;//语音键盘
    @BindView(R.id.mKeyboardLayout)
    RelativeLayout mKeyboardLayout;//文字键盘
    @BindView(R.id.mRecordAudioButton)
    RecordAudioButton mRecordAudioButton;//按住说话
    @BindView(R.id.mKeyboardET)
    EditText mKeyboardET;//输入框
    @BindView(R.id.mSendIV)
    AppCompatImageView mSendIV;//发送
    @BindView(R.id.mMsunGptTipLayout)
    LinearLayout mMsunGptTipLayout;//底部提示
    @BindView(R.id.mMsunGptTipTV)
    AppCompatTextView mMsunGptTipTV;
    /**
     * Bottom input area whose height changeVoiceStatus switches between 150dp while recording and
     * 80dp otherwise; its layout params are cast to ConstraintLayout params there.
     */
    @BindView(R.id.mBottomLayout)
    RelativeLayout mBottomLayout;//按住说话区域
    //////////////////////////////////////////////////会话//////////////////////////////////////////////////
    @BindView(R.id.mConversationLayout)
    RelativeLayout mConversationLayout;//会话内容
    @BindView(R.id.mConversationListView)
    RecyclerView mConversationListView;//会话内容
    @BindView(R.id.mScanIV)
    AppCompatImageView mScanIV;//二维码
    //顶部就诊人
    @BindView(R.id.mPatientNameTV)
    RTextView mPatientNameTV;
    //////////////////////////////////////////////////孕期卡片//////////////////////////////////////////////////
    @BindView(R.id.mRootLayout)
    LinearLayout mRootLayout;
    @BindView(R.id.mPregnancyOpenLayout)
    LinearLayout mPregnancyOpenLayout;//孕期卡片（展开）
    @BindView(R.id.mOpenPregnancyIV)
    AppCompatImageView mOpenPregnancyIV;//孕期卡片展开
    /**
     * Collapsed pregnancy card; each global layout pass stores its measured height in initHeight,
     * the start height of the expand animation and the end height of the collapse animation.
     */
    @BindView(R.id.mPregnancyCloseLayout)//孕期卡片（收起）
            LinearLayout mPregnancyCloseLayout;
    @BindView(R.id.mClosePregnancyIV)
    AppCompatImageView mClosePregnancyIV;//孕期卡片关闭
    //关闭
    @BindView(R.id.mCloseNameTV)
    AppCompatTextView mCloseNameTV;
    @BindView(R.id.mCloseTimeTV)
    AppCompatTextView mCloseTimeTV;
    //展开
    @BindView(R.id.mNameTV)
    AppCompatTextView mNameTV;
    @BindView(R.id.mTimeTV)
    AppCompatTextView mTimeTV;
    @BindView(R.id.mDescTV)
    AppCompatTextView mDescTV;
    //本次产检
    @BindView(R.id.mCheckTimeTV)
    AppCompatTextView mCheckTimeTV;
    @BindView(R.id.mAppoientIV)
    AppCompatImageView mAppoientIV;
    @BindView(R.id.mCheckItemNameTV)
    AppCompatTextView mCheckItemNameTV;
    //体重
    @BindView(R.id.mWeightLayout)
    LinearLayoutCompat mWeightLayout;
    @BindView(R.id.mWeightUpDownIV)
    AppCompatImageView mWeightUpDownIV;
    @BindView(R.id.mWeightTV)
    AppCompatTextView mWeightTV;
    //胎动
    @BindView(R.id.mBabyKicksLayout)
    LinearLayoutCompat mBabyKicksLayout;
    @BindView(R.id.mBabyKicksTV)
    AppCompatTextView mBabyKicksTV;
    @BindView(R.id.mBabyKicksUnitTV)
    AppCompatTextView mBabyKicksUnitTV;
    //血糖
    @BindView(R.id.mGluLayout)
    LinearLayoutCompat mGluLayout;
    @BindView(R.id.mGluTV)
    AppCompatTextView mGluTV;
    //血压
    @BindView(R.id.mPressureLayout)
    LinearLayoutCompat mPressureLayout;
    @BindView(R.id.mSystolicPressureTV)
    AppCompatTextView mSystolicPressureTV;
    @BindView(R.id.mDiastolicPressureTV)
    AppCompatTextView mDiastolicPressureTV;
    ////////////////////////
    @BindView(R.id.mGuessYouWantRecyclerView)
    RecyclerView mGuessYouWantRecyclerView;
    @BindView(R.id.mGuessYouWantLayout)
    LinearLayout mGuessYouWantLayout;

    ////////////////////////

    private AiConversationAdapter aiConversationAdapter;

    /**
     * Speech-to-text session for the latest granted recording; null until the first one, which is
     * why stopRecord checks it before calling stop.
     */
    WebSocket webSocket;
    /**
     * Kept as a field so scrollToBottom can scroll without fetching and casting the list's layout
     * manager.
     */
    private LayoutCompletedLayoutManager layoutManager;
    /**
     * Both heights stay 0 until the first global layout pass, and they are refreshed on every pass
     * after that.
     */
    private int finalHeight = 0;
    private int initHeight = 0;
    private boolean canSendVoice = false;
    /**
     * Collects recognized text segments across messages of one utterance and is replaced with a
     * new builder only after a final result has been sent.
     */
    private StringBuilder voiceBuilder = new StringBuilder();


    @Override
    protected int getContentView() {
        return R.layout.fragment_ai_chat;
    }

    /**
     * Wires every view listener once. EventBus registration here is paired with unregistering in
     * onDestroyView.
     */
    @Override
    protected void initView(View rootView) {
        // Starts page tracking under the same page name that onDestroyView passes to onPageEnd.
        BaiduMtjUtil.getInstance().onPageStart(getActivity(), "健康管家");
        // From here on, every bus event reaches the event(BaseEvent) subscriber below until
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        //聊天列表
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        layoutManager = new LayoutCompletedLayoutManager(getContext());
        mConversationListView.setLayoutManager(layoutManager);
        // With no item animator, adapter updates redraw rows in place, without the default change
        // animation.
        mConversationListView.setItemAnimator(null);
        aiConversationAdapter = new AiConversationAdapter(getContext());
        mConversationListView.setAdapter(aiConversationAdapter);
        // initFirst is also called after a hospital change in event(), together with fillData.
        aiConversationAdapter.initFirst();
        //监听滚动，控制回到底部按钮
        mConversationListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag turns auto-scroll off so new messages do not pull the list away
                // while history is read. The to-bottom button, the keyboard opening, voice mode,
                // fillData and service notifications turn it back on.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Hawk.put("AI_CAN_SCROLL_BOTTOM", false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Shows the button only when more than one item lies below the last visible one.
                // For example, 10 items with last visible index 7 give 10-1-7=2, so it shows;
                // index 8 gives 1, so it hides.
                mToBottomIV.setVisibility(itemCount - 1 - lastVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
            }
        });
        //滚动到底部
        mToBottomIV.setOnClickListener(v -> {
            // The flag must be set first because scrollToBottom does nothing while it is false.
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            scrollToBottom();
        });
        //////////////////////////////////////////////////键盘与语音//////////////////////////////////////////////////
        mChangeKeyboardIV.setOnClickListener(v -> {
            changeInputMode(false);
        });
        mChangeVoiceIV.setOnClickListener(v -> {
            changeInputMode(true);
        });
        mSendIV.setOnClickListener(v -> {
            String text = mKeyboardET.getText().toString();
            if (StrUtil.isNotEmpty(text)) {
                // Typed messages carry an empty message id; only voice messages get a generated
                // one.
                sendMsg(text, "", AiIntentEnum.DEFAULT);
            }
        });
        //长按图标切换调试信息显示
        RxView.longClicks(mWenWenDoctorIV)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> DigitalMzUtil.runOnUiThread(() -> {
                    // Flips the stored flag, then reads it back to choose the footer text, with
                    // the model name appended only in debug mode.
                    Hawk.put("AI_DEBUG", !Hawk.get("AI_DEBUG", false).booleanValue());
                    if (!Hawk.get("AI_DEBUG", false).booleanValue()) {
                        mMsunGptTipTV.setText(StrUtil.format("对话内容由msunGPT 输出，仅供参考"));
                    } else {
                        AiModelConversationEntity aiModelConversation = ConfigUtil.getInstance().getAiModelConversation();
                        mMsunGptTipTV.setText(StrUtil.format("对话内容由msunGPT 输出，仅供参考-{}",
                                StrUtil.isEmpty(aiModelConversation.getModelName()) ? "" : aiModelConversation.getModelName()));
                    }
                }));
        //////////////////////////////////////////////////键盘//////////////////////////////////////////////////
        mKeyboardET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit re-evaluates whether the send icon is visible.
                changeSendStatus();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mKeyboardET.setOnEditorActionListener((v, i, keyEvent) -> {
            // The IME send action sends even empty text; sendMsg returns early on empty text, and
            // returning true consumes the action either way.
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendMsg(v.getText().toString(), "", AiIntentEnum.DEFAULT);
                return true;
            }
            return false;
        });
        //////////////////////////////////////////////////语音//////////////////////////////////////////////////
        mRecordAudioButton.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                // canSendVoice is set before startRecord, so results that arrive while the user
                // holds the button are accepted.
                canSendVoice = true;
                startRecord();
            }

            @Override
            public void onStopRecord() {
                stopRecord();
                // Resets the tip to the send wording, so the next recording starts with the normal
                // hint even if the last gesture ended in cancel state.
                changeVoiceTip(true);
            }

            @Override
            public void onWillCancelRecord() {
                // Sliding up into cancel turns result sending off and shows the cancel tip in red;
                // onContinueRecord undoes both.
                canSendVoice = false;
                changeVoiceTip(false);
            }

            @Override
            public void onContinueRecord() {
                canSendVoice = true;
                changeVoiceTip(true);
            }
        });
        //////////////////////////////////////////////////软键盘监听//////////////////////////////////////////////////
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the very first pass never counts as a shrink, even if the keyboard
            // is already up.
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                // Both card heights are re-measured on every layout pass before the keyboard
                // check, so the expand and collapse animations use current sizes.
                finalHeight = mChatRootLayout.getMeasuredHeight();
                initHeight = mPregnancyCloseLayout.getMeasuredHeight();
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int rootViewHeight = rootView.getRootView().getHeight();
                int displayHeight = r.bottom - r.top;
                boolean isKeyboardShown = (rootViewHeight - displayHeight) > rootViewHeight * 0.15;
                // 检查键盘是否显示，以及可见区域是否刚刚缩小
                if (isKeyboardShown) {
                    // Reacts only when the visible area shrank since the last pass, meaning the
                    // keyboard just opened. It asks for the tab bar to hide and jumps to the
                    // newest message.
                    if (previousHeight > displayHeight) {
                        EventBus.getDefault().post(new HideTabEvent(false));
                        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
                        scrollToBottom();
                    }
                } else {
                    // While the keyboard is hidden, a show-tab event is posted on every layout
                    // pass, not only on the transition.
                    EventBus.getDefault().post(new HideTabEvent(true));
                }
                // Remembering this pass's height is what lets the next pass tell a fresh keyboard
                // opening from a steady one.
                previousHeight = displayHeight;
            }
        });
        //////////////////////////////////////////////////扫码//////////////////////////////////////////////////
        mScanIV.setOnClickListener(v -> {
            // Scanning requires login; without it the user is sent to the login route and nothing
            // else happens.
            if (!ConfigUtil.getInstance().hasLogin()) {
                ToastUtil.showCenterToast("未登录，请先登录");
                ARouter.getInstance().build("/ipatientservice/login").navigation();
                return;
            }
            // Shows an explanation dialog first; the runtime permission is requested only after
            // the positive button.
            CommonUtil.showPemReqDialog(mContext, "App需要使用相机权限扫描二维码，访问相机闪光灯将使用手电筒权限。", new CommonDialog.OnListener() {
                @Override
                public void positive() {
                    // 申请相机权限
                    mContext.runOnUiThread(() -> {
                        new RxPermissions(mContext).request(
                                // 危险权限
                                Manifest.permission.CAMERA).subscribe(grant -> {
                            // A denied camera permission ends the flow silently.
                            if (grant) {
                                //创建扫码所需的参数对象，只扫描二维码
                                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                        .setPhotoMode(false)
                                        .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                                        .setViewType(1)
                                        .create();
                                //开始扫码
                                ScanUtil.startScan(getActivity(), 301, options);
                            }
                        });
                    });
                }

                @Override
                public void negative() {
                }
            }, Manifest.permission.CAMERA);
        });
    }

    /**
     * 初始化孕期卡片视图和监听
     */
    private void initPregnacyLayout() {
        // Both card states stay hidden until getPrenatalOverview returns an entity.
        mPregnancyCloseLayout.setVisibility(View.GONE);
        mPregnancyOpenLayout.setVisibility(View.GONE);
        // throttleFirst drops taps within one second, which also covers the 500 ms animation, so a
        // second tap cannot start an overlapping animator.
        RxView.clicks(mOpenPregnancyIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    mPregnancyOpenLayout.setVisibility(View.VISIBLE);
                    mPregnancyCloseLayout.setVisibility(View.GONE);
                    // The open layout is sized down to the collapsed height before it animates, so
                    // expanding appears to grow out of the collapsed card.
                    mPregnancyOpenLayout.getLayoutParams().height = initHeight;
                    // Grows from initHeight to finalHeight, the chat root's height. The 1.2
                    // overshoot tension briefly passes finalHeight before settling on it.
                    ValueAnimator animator = ValueAnimator.ofInt(initHeight, finalHeight);
                    animator.addUpdateListener(animation -> {
                        int value = (int) animation.getAnimatedValue();
                        // The null check keeps the listener from writing to params that are
                        // missing when it runs.
                        if (mPregnancyOpenLayout.getLayoutParams() != null) {
                            mPregnancyOpenLayout.getLayoutParams().height = value;
                            mPregnancyOpenLayout.requestLayout();
                        }
                    });
                    animator.setInterpolator(new OvershootInterpolator(1.2f));
                    animator.setDuration(500);
                    animator.start();
                });
        RxView.clicks(mClosePregnancyIV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Collapse runs the same animation in reverse, from finalHeight down to
                    // initHeight.
                    ValueAnimator animator = ValueAnimator.ofInt(finalHeight, initHeight);
                    animator.addUpdateListener(animation -> {
                        int value = (int) animation.getAnimatedValue();
                        if (mPregnancyOpenLayout.getLayoutParams() != null) {
                            mPregnancyOpenLayout.getLayoutParams().height = value;
                            mPregnancyOpenLayout.requestLayout();
                        }
                        // The overshoot dips below initHeight near the end, so the swap to the
                        // collapsed layout happens then. The final frame equals initHeight, so the
                        // swap happens no later than the end.
                        if (value <= initHeight) {
                            mPregnancyCloseLayout.setVisibility(View.VISIBLE);
                            mPregnancyOpenLayout.setVisibility(View.GONE);
                        }
                    });
                    animator.setInterpolator(new OvershootInterpolator(1.2f));
                    animator.setDuration(500);
                    animator.start();
                });
        // The overview is fetched after the click handlers are attached, and its result decides
        // which card state is visible.
        getPrenatalOverview();
    }

    /**
     * 获取孕期总览
     */
    private void getPrenatalOverview() {
        // The request is keyed by the current public-number code and patient id as stored at call
        // time.
        PrenatalOverviewParam param = new PrenatalOverviewParam();
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        ApiRetrofit.getInstance().getAiChatService()
                .getPrenatalOverview(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<PrenatalOverviewModel>() {
                    @Override
                    public void success(PrenatalOverviewModel entity) {
                        // With no pregnancy data both card states are hidden; the guess-you-want
                        // section keeps whatever visibility it already had.
                        if (entity == null) {
                            mPregnancyCloseLayout.setVisibility(View.GONE);
                            mPregnancyOpenLayout.setVisibility(View.GONE);
                            return;
                        }
                        mPregnancyCloseLayout.setVisibility(View.GONE);
                        // A successful load shows the expanded card directly, without running the
                        // expand animation.
                        mPregnancyOpenLayout.setVisibility(View.VISIBLE);
                        //获取到孕期信息，就要隐藏猜你想问
                        mGuessYouWantLayout.setVisibility(View.GONE);
                        //关闭状态的文案
                        mCloseNameTV.setText(StrUtil.format("Hi～ {}", entity.getPregnantName()));
                        // The same days-left text is shared by the collapsed and expanded headers,
                        // and tapping either one opens the maternal page URL.
                        String format = StrUtil.format("距离预产期 {}天", entity.getLeftPregnancyDay());
                        mCloseTimeTV.setText(format);
                        RxView.clicks(mCloseTimeTV)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getMaternalUrl()));
                        //展开状态
                        mNameTV.setText(StrUtil.format("Hi～ {}", entity.getPregnantName()));
                        mTimeTV.setText(format);
                        RxView.clicks(mTimeTV)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getMaternalUrl()));
                        // Builds one line of week and day, then the mother's change remark, then
                        // the baby's change remark drawn in gray (RGB 122,122,122).
                        SpannyUtil descSpan = new SpannyUtil(StrUtil.format("{}，{}，",
                                CommonUtil.getShowText(entity.getPregnancyWeekAndDay(), ""),
                                CommonUtil.getShowText(entity.getMotherChangeRemark(), "")))
                                .append(CommonUtil.getShowText(entity.getBabyChangeRemark(), ""), new ForegroundColorSpan(Color.rgb(122, 122, 122)));
                        mDescTV.setText(descSpan);
                        //本次产检
                        mCheckItemNameTV.setText(CommonUtil.getShowText(entity.getCheckupItemRemark(), ""));
                        mCheckTimeTV.setText(CommonUtil.getShowText(entity.getPlanCheckupTime(), ""));
                        // The appointment arrow shows only when a check-up URL is present.
                        mAppoientIV.setVisibility(StrUtil.isEmpty(entity.getCheckupItemUrl()) ? View.GONE : View.VISIBLE);
                        RxView.clicks(mAppoientIV)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getCheckupItemUrl()));
                        RxView.clicks(mWeightLayout)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getWeightMeasureUrl()));//体重趋势
                        // A weight equal to the server's "not measured" text is shown as is, and
                        // the trend arrow is hidden.
                        if ("未测量".equals(entity.getWeight())) {
                            mWeightTV.setText("未测量");
                            mWeightUpDownIV.setVisibility(View.GONE);
                        } else {
                            mWeightTV.setText(CommonUtil.getShowText(entity.getWeight(), ""));
                            // A weight status of null or 0 hides the arrow. 1 picks the down arrow
                            // and any other value picks the up arrow; for example, 2 shows up.
                            mWeightUpDownIV.setVisibility(entity.getWeightStatus() == null || entity.getWeightStatus() == 0 ? View.GONE : View.VISIBLE);
                            mWeightUpDownIV.setImageResource(entity.getWeightStatus() != null && entity.getWeightStatus() == 1 ?
                                    R.drawable.icon_pregnent_arrow_down : R.drawable.icon_pregnent_arrow_up);
                        }
                        RxView.clicks(mBabyKicksLayout)//胎动
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getMovementMeasureUrl()));
                        // The same "not measured" text for fetal movement also hides the count's
                        // unit label.
                        if ("未测量".equals(entity.getMovementCount())) {
                            mBabyKicksTV.setText("未测量");
                            mBabyKicksUnitTV.setVisibility(View.GONE);
                        } else {
                            mBabyKicksTV.setText(CommonUtil.getShowText(entity.getMovementCount(), ""));
                            mBabyKicksUnitTV.setVisibility(View.VISIBLE);
                        }
                        RxView.clicks(mGluLayout)//血糖
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getBloodSugarUrl()));
                        // Blood sugar falls back to the "not measured" text instead of an empty
                        // string.
                        mGluTV.setText(CommonUtil.getShowText(entity.getBloodSugar(), "未测量"));
                        RxView.clicks(mPressureLayout)//血压
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(v -> DigitalMzUtil.jumpFuncUrl(entity.getBloodUrl()));
                        // The "not measured" text appears only when both readings are empty.
                        // Otherwise the values show as systolic plus "/diastolic"; for example,
                        // "120" and "80" display as 120 and /80.
                        if (StrUtil.isEmpty(entity.getBloodHigh()) && StrUtil.isEmpty(entity.getBloodLow())) {
                            mSystolicPressureTV.setText("未测量");
                            mDiastolicPressureTV.setText("");
                        } else {
                            mSystolicPressureTV.setText(CommonUtil.getShowText(entity.getBloodHigh(), ""));
                            mDiastolicPressureTV.setText(StrUtil.format("/{}", CommonUtil.getShowText(entity.getBloodLow(), "")));
                        }
                        //////////////////////////////////////////////////猜你想问//////////////////////////////////////////////////
                        ApiRetrofit.getInstance().getAiChatService()
                                .getGuessYouAskByPregnancyId(entity.getPregnancyInfoId())
                                .compose(RxUtil.normalSchedulers())
                                .subscribe(new BaseObserver<PregnancyGuessYouAskModel>() {
                                    @Override
                                    public void success(PregnancyGuessYouAskModel model) {
                                        // A missing model or an empty question list leaves the
                                        // guess section hidden, as set above.
                                        if (model == null || CollUtil.isEmpty(model.getQuestions())) {
                                            return;
                                        }
                                        mGuessYouWantLayout.setVisibility(View.VISIBLE);
                                        if (!StrUtil.isEmpty(model.getPatientInfo())) {
                                            // Patient info is cached under a key made of the fixed
                                            // prefix plus the current patient id, so each patient
                                            // keeps a separate entry.
                                            Hawk.put("AI_PREGNANCY_PATIENT_INFO" + ConfigUtil.getInstance().getPatientId(), model.getPatientInfo());
                                        }
                                        try {
                                            mGuessYouWantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                            // The spacing decoration is added only once, because
                                            // every overview response runs this block again and
                                            // would otherwise stack decorations.
                                            if (mGuessYouWantRecyclerView.getItemDecorationCount() == 0) {
                                                mGuessYouWantRecyclerView.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(8)));
                                            }
                                            // The callback given to the adapter switches the card
                                            // to its collapsed state without animation.
                                            AiPregnancyGuessYouWantAdapter guessYouWantAdapter = new AiPregnancyGuessYouWantAdapter(R.layout.item_ai_guess_you_want, model.getQuestions(), () -> {
                                                mPregnancyCloseLayout.setVisibility(View.VISIBLE);
                                                mPregnancyOpenLayout.setVisibility(View.GONE);
                                            });
                                            mGuessYouWantRecyclerView.setAdapter(guessYouWantAdapter);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failure(String errorMsg) {

                                    }
                                });

                        //////////////////////////////////////////////////猜你想问//////////////////////////////////////////////////
                    }

                    // A failed overview request leaves both card states hidden as
                    // initPregnacyLayout set them.
                    @Override
                    public void failure(String errorMsg) {

                    }
                });
    }

    @Override
    protected void initData() {
        //初始化TTS
        TextToSpeechQueueUtil.getInstance().init();
        // Clears the busy flag on entry so the first message can be sent even if an earlier
        // session left it false.
        Hawk.put("AI_SEND_STATUS", true);
        //首次进入页面，第一时间加载就诊人数据
        fillData();
    }

    /**
     * Pausing clears the adapter's audio-playing state so no bubble still shows as playing when
     * the user returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停的时候，清除界面状态
        aiConversationAdapter.clearPlayAudioState();
    }

    /**
     * 发送按钮状态
     */
    private void changeSendStatus() {
        // INVISIBLE rather than GONE keeps the icon's space, so the input row does not shift as
        // text appears.
        DigitalMzUtil.runOnUiThread(() -> {
            if (StrUtil.isEmpty(mKeyboardET.getText().toString())) {
                mSendIV.setVisibility(View.INVISIBLE);
            } else {
                mSendIV.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 切换语音提示文案
     */
    private void changeVoiceTip(boolean isSend) {
        // Send mode shows the release-to-send hint in gray; cancel mode shows the
        // release-to-cancel hint in red.
        mVoiceTipTV.setText(isSend ? "松开发送，上滑取消" : "松手取消");
        mVoiceTipTV.setTextColor(ContextCompat.getColor(isSend ? ActivityUtil.getInstance().getCurrentActivty() : ActivityUtil.getInstance().getCurrentActivty(),
                isSend ? R.color.txt_999 : R.color.red));
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // Stopping the session does not clear webSocket; startRecord replaces it on the next
        // granted recording.
        if (null != webSocket) {
            webSocket.stop();
        }
        ////切换录音UI
        DigitalMzUtil.runOnUiThread(() -> {
            changeVoiceStatus(false);
        });
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        //清除语音朗读状态
        aiConversationAdapter.clearPlayAudioState();
        if (!ConfigUtil.getInstance().hasLogin()) {
            ToastUtil.showCenterToast("未登录，请先登录");
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())) {
            ToastUtil.showCenterToast("请先选择就诊人");
            return;
        }
        if (StrUtil.isEmpty(Hawk.get("CURRENT_VOICE_URL"))) {
            ToastUtil.showCenterToast("语音服务未开通，请联系管理员");
            return;
        }
        //切换录音UI
        DigitalMzUtil.runOnUiThread(() -> {
            changeVoiceStatus(true);
            //检查录音权限
            int voicePemStatus = ContextCompat.checkSelfPermission(ActivityUtil.getInstance().getCurrentActivty(), Manifest.permission.RECORD_AUDIO);
            CommonUtil.showPemReqDialog(ActivityUtil.getInstance().getCurrentActivty(), "App需要使用录音权限进行录音", new CommonDialog.OnListener() {
                @Override
                public void positive() {
                    // 申请录音权限
                    DigitalMzUtil.runOnUiThread(() -> {
                        new RxPermissions(ActivityUtil.getInstance().getCurrentActivty()).request(
                                // 危险权限
                                Manifest.permission.RECORD_AUDIO).subscribe(grant -> {
                            //刚刚授权时不开始识别，需要重新按住说话
                            if (grant && voicePemStatus != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            if (grant) {
                                // 语音转文本
                                webSocket = new WebSocket(new CommonUtil.CallBackNew<String>() {
                                    @Override
                                    public void success(String data) {

                                    }

                                    @Override
                                    public void error(String msg) {

                                    }

                                    @Override
                                    public void close() {

                                    }

                                    @Override
                                    public void onMessage(String data, String filePath) {
                                        LogUtil.error("语音识别结果：" + data);
                                        handlerVoiceMsg(data, filePath);
                                    }
                                });
                            } else {
                                // 拒绝授权做点其他事情
                                ToastUtil.showToast("拒绝权限将无法使用此功能!");
                            }
                        });
                    });
                }

                @Override
                public void negative() {

                }
            }, Manifest.permission.RECORD_AUDIO);
        });
    }

    /**
     * 切换语音状态
     */
    private void changeVoiceStatus(boolean voiceState) {
        // The cast assumes the bottom layout sits in a ConstraintLayout; any other parent would
        // throw here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomLayout.getLayoutParams();
        if (voiceState) {
            // Recording mode: 150dp height, wave animation visible, keyboard switch and footer tip
            // hidden, and the list is forced to the bottom.
            params.height = CommonUtil.dp2px(150);
            mBottomLayout.setLayoutParams(params);
            ////展开状态
            ////语音
            mVoiceBgLayout.setVisibility(View.VISIBLE);
            mYinLangIV.setVisibility(View.VISIBLE);
            ////其他
            mChangeKeyboardIV.setVisibility(View.GONE);
            mRecordAudioButton.setText("");
            mMsunGptTipLayout.setVisibility(View.GONE);
            //滚动到底部
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            scrollToBottom();
        } else {
            // Idle mode: 80dp height with the hold-to-talk label and the footer tip restored.
            params.height = CommonUtil.dp2px(80);
            mBottomLayout.setLayoutParams(params);
            ////关闭状态
            ////语音
            mVoiceBgLayout.setVisibility(View.GONE);
            mYinLangIV.setVisibility(View.GONE);
            ////其他
            mChangeKeyboardIV.setVisibility(View.VISIBLE);
            mRecordAudioButton.setText("按住说话");
            mMsunGptTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理语音消息
     *
     * @param str      识别结果
     * @param filePath 录音文件路径
     */
    final void handlerVoiceMsg(String str, String filePath) {
        // Recognition results are dropped while canSendVoice is false. It starts false, is set
        // true in onStartRecord and onContinueRecord and is set false in onWillCancelRecord.
        if (!canSendVoice) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(str);
            // Messages missing is_final or mode are ignored entirely and contribute no text.
            if (!jsonObject.containsKey("is_final") || !jsonObject.containsKey("mode")) {
                return;
            }
            String mode = jsonObject.getString("mode");
            boolean isFinal = jsonObject.getBoolean("is_final");
            // Only modes ending in "-offline" add text, but an is_final flag from any mode
            // triggers the send. For example, an "x-offline" message with text "hi" and is_final
            // false appends "hi" and waits.
            if (mode.endsWith("-offline")) {
                String text = jsonObject.getString("text");
                voiceBuilder.append(text);
            }
            if (!isFinal) {
                return;
            }
            // A final message with nothing collected sends nothing, and the builder is kept.
            if (StrUtil.isNotEmpty(voiceBuilder.toString())) {
                LogUtil.error("准备发送语音文件：" + filePath);
                // Trailing full-width commas are stripped, so text ending in two such commas loses
                // both before sending.
                String text = voiceBuilder.toString().replaceAll("，+$", "");
                // A 32-character id made of the UUID without hyphens links the text message and
                // the audio upload that follows.
                String messageId = UUID.randomUUID().toString().replaceAll("-", "");
                sendMsg(text, messageId, AiIntentEnum.DEFAULT);
                sendVoiceFile(filePath, text, messageId);
                // The builder is replaced only after both calls, so the next utterance starts
                // empty.
                voiceBuilder = new StringBuilder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送语音文件到服务器
     *
     * @param filePath
     * @param voiceToText
     * @param messageId
     */
    private void sendVoiceFile(String filePath, String voiceToText, String messageId) {
        // Multipart upload of the recording together with the recognized text and the shared
        // message id; fileName is fixed to "wav".
        RetrofitParameterBuilder builder = RetrofitParameterBuilder.newBuilder()
                .addParameter("publicNoCode", ConfigUtil.getInstance().getPublicNoCode())
                .addParameter("userId", ConfigUtil.getInstance().getUserId())
                .addParameter("patientId", ConfigUtil.getInstance().getPatientId())
                .addParameter("messageId", messageId)
                .addParameter("voiceToText", voiceToText)
                .addParameter("file", new File(filePath))
                .addParameter("fileName", "wav");
        LocationEntity locationInfo = ConfigUtil.getInstance().getCurrentLocationInfo();
        // Location fields are added only when a location is stored. The location joins province,
        // city and district, while "district" carries the adcode.
        if (locationInfo != null) {
            String location = StrUtil.format("{}{}{}", locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict());
            builder.addParameter("location", location)
                    .addParameter("city", locationInfo.getCity())
                    .addParameter("district", locationInfo.getAdcode());
        }
        ApiRetrofit.getInstance().getAiChatService()
                .saveVoiceFile(builder.bulider())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String response) {
                        LogUtil.error("上传语音文件：" + response);
                    }

                    @Override
                    public void failure(String errorMsg) {
                        LogUtil.error("上传语音文件失败：" + errorMsg);
                    }
                });
    }

    /**
     * 文字发送-用户文字消息
     */
    private void sendMsg(String msg, String messageId, AiIntentEnum aiIntentEnum) {
        //每次点击发送消息，先清空播放气泡的状态
        aiConversationAdapter.clearPlayAudioState();
        //是否未登录判断
        if (!ConfigUtil.getInstance().hasLogin()) {
            ToastUtil.showCenterToast("未登录，请先登录");
            ARouter.getInstance().build("/ipatientservice/login").navigation();
            return;
        }
        //判断是否选择就诊人
        if (StrUtil.isEmpty(ConfigUtil.getInstance().getPatientId())) {
            ToastUtil.showCenterToast("请先选择就诊人");
            return;
        }
        if (StrUtil.isEmpty(msg)) {
            return;
        }
        // A false flag means an earlier message has not finished; it is set false below when a
        // message is accepted.
        if (!Hawk.get("AI_SEND_STATUS", true)) {
            ToastUtil.showCenterToast("问问医生正在忙，请稍后");
            return;
        }
        //ui显示用户文字
        DigitalMzUtil.runOnUiThread(() -> {
            // If the pregnancy card shows in either state, it drops to the collapsed form to make
            // room for the conversation.
            if (mPregnancyCloseLayout.getVisibility() == View.VISIBLE || mPregnancyOpenLayout.getVisibility() == View.VISIBLE) {
                mPregnancyCloseLayout.setVisibility(View.VISIBLE);
                mPregnancyOpenLayout.setVisibility(View.GONE);
            }
            aiConversationAdapter.sendUserMsg(msg, false);
            mKeyboardET.setText("");
            // Blocks further sends right after showing the user bubble; initData and fillData set
            // the flag back to true.
            Hawk.put("AI_SEND_STATUS", false);
            changeSendStatus();
        });
        //调用意图识别接口
        startIntentRecognition(false, msg, aiIntentEnum, new BaseExtraEntity(), messageId);
    }

    /**
     * 意图识别结果
     */
    private void startIntentRecognition(boolean showLoading, String msg, AiIntentEnum aiIntentEnum, BaseExtraEntity baseExtraEntity, String messageId) {

        // The adapter's history query is sent along as conversation context, together with the
        // intent code and the optional message id.
        AiIntentRecognitionUtil.startIntentRecognition(showLoading, msg, aiConversationAdapter.getHistoryQuery(),
                aiIntentEnum.getCode(), baseExtraEntity, new AiIntentRecognitionUtil.CallBack() {
                    @Override
                    public void success(IntentRecognitionResponse response) {
                        // Responses are rendered by the adapter on the UI thread.
                        DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.handlerMsg(response));
                    }

                    @Override
                    public void fail(String errorMsg) {
                        // The error toast appears only for requests that showed a loading
                        // indicator, but a failure bubble is always added.
                        if (showLoading) {
                            ToastUtil.showCenterToast(errorMsg);
                        }
                        DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendFailMsg());
                    }
                }, messageId);
    }

    /**
     * 切换键盘与语音
     */
    private void changeInputMode(boolean isVoice) {
        if (isVoice) {
            // Voice mode hides the soft keyboard before swapping layouts so the keyboard does not
            // cover the hold-to-talk area.
            SoftKeyBoardUtil.hideSoftKeyBoard(ActivityUtil.getInstance().getCurrentActivty(), mKeyboardET);
            mKeyboardLayout.setVisibility(View.GONE);
            mVoiceLayout.setVisibility(View.VISIBLE);
        } else {
            // Keyboard mode waits for the next layout pass, so focus is requested only after the
            // input layout has become visible.
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Remove this listener to avoid repeated calls
                    mKeyboardET.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Now the layout is complete, you can request focus and show the keyboard
                    mKeyboardET.requestFocus();
                    // The 200 ms delay gives the focus change time to settle before the keyboard
                    // is requested.
                    mKeyboardET.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) ActivityUtil.getInstance().getCurrentActivty().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(mKeyboardET, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }, 200);
                }
            };
            mKeyboardET.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            mKeyboardLayout.setVisibility(View.VISIBLE);
            mVoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 自动滚到底部
     */
    private void scrollToBottom() {
        // Scrolls only while auto-scroll is allowed, to the last adapter position (item count
        // minus one).
        if (aiConversationAdapter != null && Hawk.get("AI_CAN_SCROLL_BOTTOM", true).booleanValue()) {
            int itemCount = aiConversationAdapter.getItemCount() - 1;
            if (layoutManager != null) {
                layoutManager.scrollToPosition(itemCount);
            }
        }
    }

    /**
     * Single subscriber that dispatches on the event's runtime type. EventBus delivers on the
     * poster's thread by default, so UI work here is posted with runOnUiThread.
     */
    @Subscribe
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof ChangeHospitalEvent) {
            //清空语音播放队列
            TextToSpeechQueueUtil.getInstance().stop();
            // With no stored public-account patient id the screen reloads at once. Otherwise
            // appCreateByGzhJump runs first, and the reload happens only on success, while an
            // error leaves the screen as it is.
            if (StrUtil.isEmpty(Hawk.get("DIGITAL_MZ_GZH_PATIENT_ID", ""))) {
                DigitalMzUtil.runOnUiThread(() -> {
                    fillData();
                    aiConversationAdapter.initFirst();
                });
            } else {
                DigitalMzUtil.appCreateByGzhJump(new CommonUtil.CallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        DigitalMzUtil.runOnUiThread(() -> {
                            fillData();
                            aiConversationAdapter.initFirst();
                        });
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        } else if (baseEvent instanceof LoginSuccessEvent) {
            // After login the patient label, the list and the pregnancy card are reloaded, but the
            // conversation is not reset.
            DigitalMzUtil.runOnUiThread(() -> {
                fillData();
            });
        } else if (baseEvent instanceof AiChangeModelTypeEvent) {
            // Refreshes the footer tip with the same debug rules as the long-press toggle.
            DigitalMzUtil.runOnUiThread(() -> {
                if (!Hawk.get("AI_DEBUG", false).booleanValue()) {
                    mMsunGptTipTV.setText(StrUtil.format("对话内容由msunGPT 输出，仅供参考"));
                } else {
                    AiModelConversationEntity aiModelConversation = ConfigUtil.getInstance().getAiModelConversation();
                    mMsunGptTipTV.setText(StrUtil.format("对话内容由msunGPT 输出，仅供参考-{}",
                            StrUtil.isEmpty(aiModelConversation.getModelName()) ? "" : aiModelConversation.getModelName()));
                }
            });
        } else if (baseEvent instanceof AiAsyncMsgEvent) {
            AiAsyncMsgEvent aiAsyncMsgEvent = (AiAsyncMsgEvent) baseEvent;
            //事件类型，1滑动到底部，2插入问诊消息，3复诊
            int type = aiAsyncMsgEvent.getType();
            switch (type) {
                case 1:
                    //滑动到底部
                    new Handler().postDelayed(() -> DigitalMzUtil.runOnUiThread(() -> scrollToBottom()), 50);
                    break;
                case 2:
                    //重置会话模型，恢复语音区状态
                    ConfigUtil.getInstance().saveAiModelConversation(new AiModelConversationEntity());
                    changeVoiceStatus(false);
                    //插入问诊消息
                    InsertConsultExtra insertConsultExtra = new InsertConsultExtra();
                    insertConsultExtra.setConsultId(aiAsyncMsgEvent.getConsultId());
                    insertConsultExtra.setDescription(aiAsyncMsgEvent.getChiefComplaint());
                    // Consult insertion sends an empty message with the consult id and chief
                    // complaint as the extra, and shows a loading indicator.
                    startIntentRecognition(true, "", AiIntentEnum.INSERT_CONSULT, insertConsultExtra, "");

                    break;
                case 3:
                    // Follow-up requests send an empty message with an empty extra and show a
                    // loading indicator.
                    startIntentRecognition(true, "", AiIntentEnum.FOLLOWUP_VISIT, new BaseExtraEntity(), "");
                    break;
                default:
                    break;
            }
        } else if (baseEvent instanceof AiRongYunModelEntity) {
            // Service notifications turn auto-scroll on so the inserted notice is brought into
            // view.
            Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
            AiRongYunModelEntity aiRongYunModelEntity = (AiRongYunModelEntity) baseEvent;
            DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendServiceNotify(aiRongYunModelEntity));
        } else if (baseEvent instanceof AiPlayAudioFinishEvent) {
            // When audio finishes, the conversation list is saved before the playing state is
            // cleared.
            aiConversationAdapter.saveConversationList();
            aiConversationAdapter.clearPlayAudioState();
        } else if (baseEvent instanceof AiHomeSendMsgEvent) {
            AiHomeSendMsgEvent aiHomeSendMsgEvent = (AiHomeSendMsgEvent) baseEvent;
            // With isAddMsg the text goes through sendMsg, with all its guards and a user bubble.
            // Otherwise recognition runs directly with the event's loading flag, and no bubble or
            // guard applies.
            if (aiHomeSendMsgEvent.isAddMsg()) {
                //添加数据
                sendMsg(aiHomeSendMsgEvent.getMsg(), "", AiIntentEnum.getIntent(aiHomeSendMsgEvent.getModelType()));
            } else {
                //不添加消息，直接按类型进行意图识别
                startIntentRecognition(aiHomeSendMsgEvent.isShowLoading(), aiHomeSendMsgEvent.getMsg(),
                        AiIntentEnum.getIntent(aiHomeSendMsgEvent.getModelType()), new BaseExtraEntity(), "");
            }
        } else if (baseEvent instanceof AiReportModelEntity) {
            // The whole event is printed to standard output as JSON before interpretation starts.
            System.out.println("-----------reportInterpretation----------:" + JSON.toJSONString(baseEvent));
            AiReportModelEntity aiReportModelEntity = (AiReportModelEntity) baseEvent;
            //报告解读 //报告来源（1：检验，2:上传 3历史报告）
            startReportInterpretation(aiReportModelEntity);
        } else if (baseEvent instanceof ReloadHzznEvent) {
            DigitalMzUtil.runOnUiThread(() -> fillData());
        } else if (baseEvent instanceof AiTaskConsumerEvent) {
            AiTaskConsumerEvent aiTaskConsumerEvent = (AiTaskConsumerEvent) baseEvent;
            AiConversationItemEnum conversationItemEnum = aiTaskConsumerEvent.getConversationItemEnum();
            // Each case casts the event data to the type its enum value implies; data of another
            // type would throw when the posted runnable runs.
            switch (conversationItemEnum) {
                case DIGITAL_MZ_INSPECT:
                    DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendDigitalMzInspect((AiInHospitalInspectEntity) aiTaskConsumerEvent.getData()));
                    break;
                case DIGITAL_MZ_PAY:
                    DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendDigitalMzPay((AppWaitPayModel) aiTaskConsumerEvent.getData()));
                    break;
                case DIGITAL_MZ_QUEUE:
                    DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendDigitalMzQueue((SmartMedicalQueueModel) aiTaskConsumerEvent.getData()));
                    break;
                case IN_HOSPITAL_APPLY:
                    DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendDigitalMzApplyHospital((ApplyHospitalModel) aiTaskConsumerEvent.getData()));
                    break;
                case IN_HOSPITAL_OPERATION_PROGRESS:
                    DigitalMzUtil.runOnUiThread(() -> aiConversationAdapter.sendDigitalMzOperateProgress((SurgicalInfoModel) aiTaskConsumerEvent.getData()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // Every reload collapses the voice area, re-enables auto-scroll and sending, and clears
        // the stored medical-advice selection.
        changeVoiceStatus(false);
        Hawk.put("AI_CAN_SCROLL_BOTTOM", true);
        Hawk.put("AI_SEND_STATUS", true);
        Hawk.put("MEDICAL_ADCICE_SELECT_ID", "");
        String currentPatientName = Hawk.get("CURRENT_SHOW_PATIENT_NAME", "");
        // The stored display name is used if present, otherwise a choose-patient prompt.
        mPatientNameTV.setText(StrUtil.isEmpty(currentPatientName) ? "请选择就诊人" : currentPatientName);
        //判断是否登录
        if (!ConfigUtil.getInstance().hasLogin()) {
            //未登录,
            RxView.clicks(mPatientNameTV)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(aVoid -> {
                        ToastUtil.showCenterToast("未登录，请先登录");
                        ARouter.getInstance().build("/ipatientservice/login").navigation();
                    });
            return;
        }
        // The list callback is posted to the UI thread; errors leave the label as set above.
        DigitalMzUtil.getUserPatientList(new CommonUtil.CallBack<List<UserPatientInfoModel>>() {
            @Override
            public void success(List<UserPatientInfoModel> list) {
                mContext.runOnUiThread(() -> showUserPatient(list));
            }

            @Override
            public void error(String msg) {
            }
        });
        // Runs right after the patient-list request starts, without waiting for it, so the
        // overview uses the patient id stored at this moment.
        initPregnacyLayout();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the page tracking started in initView and unregisters the subscriber before
        // stopping the shared task runner.
        BaiduMtjUtil.getInstance().onPageEnd(getActivity(), "健康管家");
        EventBus.getDefault().unregister(this);
        DigitalMzTask.getInstance().stop();
    }

    /**
     * 填充就诊人数据
     *
     * @param patientList
     */
    private void showUserPatient(List<UserPatientInfoModel> patientList) {
        // No patients: the label becomes add-card and a plain click listener opens the add-patient
        // page.
        if (CollUtil.isEmpty(patientList)) {
            //还没有就诊人
            mPatientNameTV.setText("添加就诊卡");
            mPatientNameTV.setOnClickListener(v -> {
                ToastUtil.showCenterToast("无就诊卡，请先添加");
                DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
            });
            return;
        }
        /**
         * 自动选择就诊人策略：
         * 优先选择当前就诊人，没有时取列表第一个
         */
        String currentPatientId = ConfigUtil.getInstance().getPatientId();
        // Keeps the stored patient if it is still in the list, otherwise takes the first. For
        // example, a stored "p2" with list [p1, p2] keeps p2, while a stored "p9" falls back to
        // p1.
        UserPatientInfoModel firstPatientItem = patientList.get(0);
        if (StrUtil.isNotEmpty(currentPatientId)) {
            for (UserPatientInfoModel item : patientList) {
                if (currentPatientId.equals(item.getPatientId())) {
                    firstPatientItem = item;
                    break;
                }
            }
        }
        // The chosen patient is saved as current before anything that reads the patient id.
        ConfigUtil.getInstance().savePatientInfo(firstPatientItem);
        mPatientNameTV.setText(firstPatientItem.getPatientName());
        //就诊码（排队卡片等取用）
        DigitalMzUtil.getPatientCardQrCode(new CommonUtil.CallBack<PatientQrCodeModel>() {
            @Override
            public void success(PatientQrCodeModel result) {
            }

            @Override
            public void error(String msg) {
            }
        });
        //点击展示
        RxView.clicks(mPatientNameTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    //其他就诊卡
                    showSelectUserPatientDialog(patientList);
                });
        // When the helper returns "1", the selection dialog opens without a tap.
        if ("1".equals(DigitalMzUtil.getShowSelectUserPatient(0))) {
            //需要主动弹出选择就诊人
            showSelectUserPatientDialog(patientList);
        }
    }

    /**
     * 显示选择就诊人
     *
     * @param patientList
     */
    private void showSelectUserPatientDialog(List<UserPatientInfoModel> patientList) {
        SelectUserPatientDialog selectUserPatientDialog = SelectUserPatientDialog.newInstance(patientList);
        selectUserPatientDialog.setListener(userPatientInfoModel -> {
            // Picking the current patient does nothing. A different pick is saved and a
            // ChangeHospitalEvent is posted, which this fragment's own event handler receives and
            // uses to reload.
            if (!ConfigUtil.getInstance().getPatientId().equals(userPatientInfoModel.getPatientId())) {
                ConfigUtil.getInstance().savePatientInfo(userPatientInfoModel);
                EventBus.getDefault().post(new ChangeHospitalEvent(false, true, true));
            }
        });
        selectUserPatientDialog.show(getChildFragmentManager());
    }

    /**
     * 开始请求报告解读接口 //报告来源（1：检验，2:上传 )
     *
     * @param reportModelEntity
     */
    private void startReportInterpretation(AiReportModelEntity reportModelEntity) {
        // Source "2" (upload) first shows each comma-separated URL as a user image bubble, so
        // "a.png,b.png" gives two bubbles. It then assigns a new hyphenated UUID as the report id.
        boolean isInspectHistory = false;
        if (reportModelEntity.getReportSource().equals("2")) {
            //上传，直接显示用户图片数据
            //图片消息
            String[] pdfUrlArr = reportModelEntity.getPdfUrl().split(",");
            for (String url : pdfUrlArr) {
                aiConversationAdapter.sendUserImageMsg(url);
                scrollToBottom();
            }
            //上传的报告生成新的报告ID
            reportModelEntity.setReportId(UUID.randomUUID().toString());
        }
        //调用解读接口
        ReportInterpretationRecordDTO reportInterpretationRecordDTO = new ReportInterpretationRecordDTO();
        reportInterpretationRecordDTO.setReportId(reportModelEntity.getReportId());
        String currentPatientName = Hawk.get("CURRENT_SHOW_PATIENT_NAME", "");
        reportInterpretationRecordDTO.setPatientName(currentPatientName);
        reportInterpretationRecordDTO.setReferenceReportUrl(reportModelEntity.getPdfUrl());
        reportInterpretationRecordDTO.setReportSource(reportModelEntity.getReportSource());
        // Source "3" (history) marks the request as history and sends it as source "2". Only the
        // request object is changed, not the incoming event.
        if (reportInterpretationRecordDTO.getReportSource().equals("3")) {
            isInspectHistory = true;
            reportInterpretationRecordDTO.setReportSource("2");
        }
        //ui展示
        boolean finalIsInspectHistory = isInspectHistory;
        // The placeholder interpreting bubble is added on the UI thread, together with the history
        // flag.
        DigitalMzUtil.runOnUiThread(() -> {
            aiConversationAdapter.startSendReportMsg("报告解读中...", false, reportInterpretationRecordDTO, finalIsInspectHistory);
            scrollToBottom();
        });
        System.out.println("reportInterpretation-报告解读入参:" + JSON.toJSONString(reportInterpretationRecordDTO));
        //请求报告解读
        startIntentRecognition(false, "获取报告解读结果", AiIntentEnum.REPORT_INTERPRETATION_RESULT, reportInterpretationRecordDTO, "");
    }
}
