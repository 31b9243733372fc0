/*
 * Customizes the IM conversation screen for a consultation chat. On view creation it reads the
 * conversation type and target from ConfigUtil, registers on EventBus, binds views and wires click
 * handlers. For private chats it then shows the input extension, waiting panel or status banner
 * according to ConsultUtil flags; group chats get a fixed layout. A global message interceptor
 * uses the isSendMessage flag to block outgoing messages, and after a text is sent it drives a
 * follow-up step of the TCM answer flow. Most actions read the current consultation record from
 * Hawk under "current_chat_info" and call the backend through ApiRetrofit; EventBus events later
 * switch the layout as the status changes.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ConsultRelationEntity;
import com.dratemex.registration.entity.CustomerServiceRecordEntity;
import com.dratemex.registration.entity.TcmAnswerEntity;
import com.dratemex.registration.entity.TcmQuestionEntity;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.RYChatEvent;
import com.dratemex.registration.entity.event.TcmAiConsultEvent;
import com.dratemex.registration.ui.base.BaseActivity;
import com.dratemex.registration.ui.dialog.CancleConsultDialog;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.TcmConsultQuestionDialog;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.ConsultUtil;
import com.dratemex.registration.utils.LogUtil;
import com.dratemex.registration.utils.PhoneSystemUtil;
import com.dratemex.registration.utils.SoftKeyBoardUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomConversationFragment extends ConversationFragment {
    /**
     * Label per star count, indexed by starLevel - 1, so ratings 1 to 5 map to indexes 0 to 4;
     * starLevel must stay in that range wherever it is used as an index.
     */
    private String[] starsRating = {"非常不满意", "不满意", "一般", "满意", "非常满意"};
    /**
     * Five label sets, one per star level, filled by initCustomer; each holds the three tag texts
     * and a "value" score that is submitted for any tag left selected.
     */
    private List<Map<String, String>> listMap = new ArrayList<>();
    /**
     * Current star rating; starting at 5 means the labels shown first come from the last entry of
     * listMap.
     */
    private Integer starLevel = 5;
    /**
     * Selection state of the three evaluation tags; each starts selected and is set back to
     * selected whenever the rating changes.
     */
    private boolean replyLevel = true;
    private boolean mannerLevel = true;
    private boolean businessrLevel = true;
    /**
     * Set when a dialog answer is sent as a chat message; the send interceptor reads it to decide
     * whether to prompt for a diagnosis, and it is cleared after any text message is sent.
     */
    private boolean isTcmAiAnswer = false;
    /**
     * Guards onResume so the latest message is checked for a TCM question only until a dialog has
     * been shown; cleared again in initView and when an answer is picked.
     */
    private boolean hasShowTcmDialog = false;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Whether the user may still send; read by the message interceptor and initGroupType, set from
     * ConsultUtil at construction, and cleared after an evaluation request returns, whether it
     * succeeded or failed.
     */
    boolean isSendMessage = true;
    /**
     * Sent as the id of the evaluation record; stays null when the no-argument constructor is
     * used.
     */
    private Long kfId;

    private TextView mWaiTitleTV;
    private TextView mWaitTipTV;
    private TextView mGoZhuanZhenTV;
    private TextView mCancleOrderTV;
    private LinearLayout mNewStatusLayout;
    private TextView mNewStatusTV;
    private TextView mSolveTV;
    private TextView mNotSolveTV;
    private TextView mEvaluateTV;
    private TextView mAgainConsultTV;
    private RatingBar ratingBar;
    LinearLayout mEvaluateLayout;
    private LinearLayout mWaitStatusLayout;
    private LinearLayout mEndConsulateLayout;
    private LinearLayout mAppealChatLayout;
    private LinearLayout mVideoChatLayout;
    private LinearLayout mPluginModulesLayout;
    private LinearLayout mSendImageLayout;
    private TextView mReplyLevelLabel;
    private TextView mMannerLevelLabel;
    private TextView mBusinessrLevelLabel;
    private TextView mStatusTV;
    private RelativeLayout mStatusLayout;
    private TextView mCancleConsulateTV;
    private RongExtension mRongExtension;

    /**
     * Only the send permission is initialised here; no tip view is updated and kfId stays null.
     */
    public CustomConversationFragment() {
        isSendMessage = ConsultUtil.isCustomerChat();
    }

    /**
     * Updates the supplied tip view at once when sending is not allowed, and keeps the id that the
     * evaluation request will carry.
     */
    public CustomConversationFragment(TextView tipTv, Long kfId) {
        isSendMessage = ConsultUtil.isCustomerChat();
        this.kfId = kfId;
        if (!isSendMessage) {
            tipTv.setText("已经结束会话,不能发消息!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity or its intent nothing below runs, so the bus is not registered, the
        // views are not bound and no listeners are set.
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }

        // The conversation type and target come from ConfigUtil rather than fragment arguments;
        // both are used later to fetch the latest message, send messages and start calls.
        conversationType = ConfigUtil.getInstance().getConversationType();
        targetId = ConfigUtil.getInstance().getTargetId();

        // Registration is undone in onDestroyView, which keeps the pair balanced across view
        // recreation.
        EventBus.getDefault().register(this);
        initView(view);
    }

    private void initView(View view) {
        // Reset so that onResume checks the latest message again for each newly created view.
        hasShowTcmDialog = false;
        mRongExtension = view.findViewById(R.id.rc_extension);
        mPluginModulesLayout = view.findViewById(R.id.mPluginModulesLayout);
        mSendImageLayout = view.findViewById(R.id.mSendImageLayout);
        mEndConsulateLayout = view.findViewById(R.id.mEndConsulateLayout);

        mVideoChatLayout = view.findViewById(R.id.mVideoChatLayout);
        mAppealChatLayout = view.findViewById(R.id.mAppealChatLayout);

        mWaitStatusLayout = view.findViewById(R.id.mWaitStatusLayout);
        mWaiTitleTV = view.findViewById(R.id.mWaiTitleTV);
        mWaitTipTV = view.findViewById(R.id.mWaitTipTV);
        mGoZhuanZhenTV = view.findViewById(R.id.mGoZhuanZhenTV);
        mCancleOrderTV = view.findViewById(R.id.mCancleOrderTV);

        mNewStatusLayout = view.findViewById(R.id.mNewStatusLayout);
        mNewStatusTV = view.findViewById(R.id.mNewStatusTV);
        mAgainConsultTV = view.findViewById(R.id.mAgainConsultTV);
        mStatusLayout = view.findViewById(R.id.mStatusLayout);
        mStatusTV = view.findViewById(R.id.mStatusTV);

        mCancleConsulateTV = view.findViewById(R.id.mCancleConsulateTV);
        // The cancel-consultation link starts hidden whatever the conversation type.
        mCancleConsulateTV.setVisibility(View.GONE);

        // Order matters: initCustomer looks up mEvaluateLayout, and the type-specific setup that
        // follows changes its visibility.
        initCommon();
        initCustomer(view);


        // Only PRIVATE and GROUP adjust the layout; any other type keeps the layout as inflated.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            //处理单聊
            initNewPrivateType();
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            //处理群聊
            initGroupType();
        }
    }

    private void initCustomer(View view) {
        // Builds the label table indexed by star count minus one. One and two stars share the same
        // tags and value 1, three and four share tags and value 2, and five stars has its own tags
        // and value 3.
        Map<String, String> map1 = new HashMap<>();
        map1.put("replyLevel", "回复不及时");
        map1.put("mannerLevel", "客服态度差");
        map1.put("businessrLevel", "客服业务不熟悉");
        map1.put("value", "1");
        listMap.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("replyLevel", "回复不及时");
        map2.put("mannerLevel", "客服态度差");
        map2.put("businessrLevel", "客服业务不熟悉");
        map2.put("value", "1");

        listMap.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put("replyLevel", "回复及时");
        map3.put("mannerLevel", "客服态度一般");
        map3.put("businessrLevel", "客服对业务了解");
        map3.put("value", "2");
        listMap.add(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put("replyLevel", "回复及时");
        map4.put("mannerLevel", "客服态度一般");
        map4.put("businessrLevel", "客服对业务了解");
        map4.put("value", "2");
        listMap.add(map4);

        Map<String, String> map5 = new HashMap<>();
        map5.put("replyLevel", "解决非常及时");
        map5.put("mannerLevel", "客服态度好");
        map5.put("businessrLevel", "客服对业务熟悉");
        map5.put("value", "3");
        listMap.add(map5);


        mEvaluateLayout = view.findViewById(R.id.mEvaluateLayout);
        ratingBar = view.findViewById(R.id.ratingBar);
        mEvaluateTV = view.findViewById(R.id.mEvaluateTV);
        mSolveTV = view.findViewById(R.id.mSolveTV);
        mNotSolveTV = view.findViewById(R.id.mNotSolveTV);
        mReplyLevelLabel = view.findViewById(R.id.mReplyLevelLabel);
        mMannerLevelLabel = view.findViewById(R.id.mMannerLevelLabel);
        mBusinessrLevelLabel = view.findViewById(R.id.mBusinessrLevelLabel);

        // The first labels come from starLevel 5, which is index 4 of listMap.
        mReplyLevelLabel.setText(listMap.get(starLevel - 1).get("replyLevel"));
        mMannerLevelLabel.setText(listMap.get(starLevel - 1).get("mannerLevel"));
        mBusinessrLevelLabel.setText(listMap.get(starLevel - 1).get("businessrLevel"));

        // All three tags start in the selected style, matching the true initial values of the
        // level flags.
        mReplyLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
        mMannerLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
        mBusinessrLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
        mReplyLevelLabel.setTextColor(Color.RED);
        mMannerLevelLabel.setTextColor(Color.RED);
        mBusinessrLevelLabel.setTextColor(Color.RED);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The integer progress is used as the star count; for example, 3 selects
                // starsRating[2] and listMap index 2.
                starLevel = ratingBar.getProgress();
                mEvaluateTV.setText(starsRating[starLevel - 1]);
                // Every tag is reset to selected so that no deselection carries over from the
                // previous label set.
                replyLevel = true;
                mannerLevel = true;
                businessrLevel = true;
                mReplyLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
                mMannerLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
                mBusinessrLevelLabel.setBackgroundResource(R.drawable.bg_cancle_label_choose);
                mReplyLevelLabel.setTextColor(Color.RED);
                mMannerLevelLabel.setTextColor(Color.RED);
                mBusinessrLevelLabel.setTextColor(Color.RED);
                mReplyLevelLabel.setText(listMap.get(starLevel - 1).get("replyLevel"));
                mMannerLevelLabel.setText(listMap.get(starLevel - 1).get("mannerLevel"));
                mBusinessrLevelLabel.setText(listMap.get(starLevel - 1).get("businessrLevel"));

            }
        });

        // Each tag click flips its flag and restyles the tag: selected uses the chosen background
        // with red text, deselected uses the plain background with black text.
        mReplyLevelLabel.setOnClickListener(v -> {
            replyLevel = !replyLevel;
            mReplyLevelLabel.setBackgroundResource(replyLevel ? R.drawable.bg_cancle_label_choose : R.drawable.bg_cancle_label);
            mReplyLevelLabel.setTextColor(replyLevel ? Color.RED : Color.BLACK);
        });
        mMannerLevelLabel.setOnClickListener(v -> {
            mannerLevel = !mannerLevel;
            mMannerLevelLabel.setBackgroundResource(mannerLevel ? R.drawable.bg_cancle_label_choose : R.drawable.bg_cancle_label);
            mMannerLevelLabel.setTextColor(mannerLevel ? Color.RED : Color.BLACK);
        });
        mBusinessrLevelLabel.setOnClickListener(v -> {
            businessrLevel = !businessrLevel;
            mBusinessrLevelLabel.setBackgroundResource(businessrLevel ? R.drawable.bg_cancle_label_choose : R.drawable.bg_cancle_label);
            mBusinessrLevelLabel.setTextColor(businessrLevel ? Color.RED : Color.BLACK);
        });
        // Submits the evaluation marked as solved. A selected tag sends the "value" of the current
        // star level and a deselected one sends 0; for example, four stars with the manner tag off
        // gives reply 2, manner 0 and business 2.
        mSolveTV.setOnClickListener(v -> {
            mSolveTV.setBackgroundResource(R.drawable.bg_cancle_label_choose);
            mSolveTV.setTextColor(Color.RED);
            CustomerServiceRecordEntity entity = new CustomerServiceRecordEntity();
            entity.setId(kfId);
            entity.setStarLevel(starLevel);
            entity.setReplyLevel(replyLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setMannerLevel(mannerLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setBusinessrLevel(businessrLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setIsSolve("1");
            ApiRetrofit.getInstance().getSystemService().evaluateSever(entity)
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void success(String data) {
                            // Success and failure both close the panel and block further sending,
                            // so a failed save is only logged.
                            isSendMessage = false;
                            mEvaluateLayout.setVisibility(View.GONE);
                            LogUtil.error("保存客服评价成功!");
                        }

                        @Override
                        public void failure(String errorMsg) {
                            isSendMessage = false;
                            mEvaluateLayout.setVisibility(View.GONE);
                            LogUtil.error("保存客服评价异常!");
                        }
                    });

        });
        // Same request as the solved button, but isSolve is "0".
        mNotSolveTV.setOnClickListener(v -> {
            mNotSolveTV.setBackgroundResource(R.drawable.bg_cancle_label_choose);
            mNotSolveTV.setTextColor(Color.RED);
            CustomerServiceRecordEntity entity = new CustomerServiceRecordEntity();
            entity.setId(kfId);
            entity.setStarLevel(starLevel);
            entity.setReplyLevel(replyLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setMannerLevel(mannerLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setBusinessrLevel(businessrLevel ? Integer.valueOf(listMap.get(starLevel - 1).get("value")) : 0);
            entity.setIsSolve("0");
            ApiRetrofit.getInstance().getSystemService().evaluateSever(entity)
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void success(String data) {
                            isSendMessage = false;
                            mEvaluateLayout.setVisibility(View.GONE);
                            LogUtil.error("保存客服评价成功!");
                        }

                        @Override
                        public void failure(String errorMsg) {
                            isSendMessage = false;
                            mEvaluateLayout.setVisibility(View.GONE);
                            LogUtil.error("保存客服评价异常!");
                        }
                    });
        });
    }

    /**
     * Hides every optional area first, then reveals only the one matching the consultation state
     * from ConsultUtil. The states are checked in priority order: returning or chatting, then
     * waiting, cancelled, referred and ended.
     */
    private void initNewPrivateType() {
        //处理单聊
        mRongExtension.setVisibility(View.GONE);
        mPluginModulesLayout.setVisibility(View.GONE);
        mEvaluateLayout.setVisibility(View.GONE);
        mWaitStatusLayout.setVisibility(View.GONE);
        mNewStatusLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);

        boolean returning = ConsultUtil.isReturning();
        boolean chatting = ConsultUtil.isChatting();
        boolean waiting = ConsultUtil.isWaiting();
        boolean cancled = ConsultUtil.isCancled();
        boolean hasRefresh = ConsultUtil.hasRefresh();
        boolean end = ConsultUtil.isEnd();
        // An active consultation gets the input bar and the plugin row; the video entry shows only
        // for video consultations.
        if (returning || chatting) {
            mRongExtension.setVisibility(View.VISIBLE);
            mPluginModulesLayout.setVisibility(View.VISIBLE);
            if (ConsultUtil.isVideoConsult()) {
                mVideoChatLayout.setVisibility(View.VISIBLE);
            } else {
                mVideoChatLayout.setVisibility(View.GONE);
            }
        } else {
            if (waiting) {
                mWaitStatusLayout.setVisibility(View.VISIBLE);
                // The stored record must be present in the waiting state. Delays are measured
                // against its nowDate rather than the device clock, and they are divided by 1000
                // before counting, so they are treated as milliseconds.
                ConsultRelationEntity consultRelationEntity = Hawk.get("current_chat_info");

                long nowDate = consultRelationEntity.getNowDate();
                long canReferralTime = consultRelationEntity.getCanReferralTime();
                long canCancelTime = consultRelationEntity.getCanCancelTime();

                long canReferralDelay = canReferralTime - nowDate;
                long canCancleDelay = canCancelTime - nowDate;

                // If referral is still ahead, a countdown tied to the activity lifecycle moves the
                // panel to state 1 once it reports zero; for example, a delay of 90000 passes 90
                // to CommonUtil.countdown.
                if (canReferralDelay > 0) {
                    // The host must be CustomConversationActivity, because its lifecycle binding
                    // is used to stop the countdown.
                    CommonUtil.countdown(canReferralDelay / 1000)
                            .compose(((CustomConversationActivity) getActivity()).bindToLifecycle())
                            .subscribe(aLong -> {
                                if (aLong <= 0) {
                                    setWaitingStatus(1);
                                }
                            });
                }
                // Likewise, the cancel countdown moves the panel to state 2 when it reaches zero.
                if (canCancleDelay > 0) {
                    CommonUtil.countdown(canCancleDelay / 1000)
                            .compose(((CustomConversationActivity) getActivity()).bindToLifecycle())
                            .subscribe(aLong -> {
                                if (aLong <= 0) {
                                    setWaitingStatus(2);
                                }
                            });
                }
                // Sets the starting state from the two delays: both ahead gives 0, referral passed
                // with cancel still ahead or exactly due gives 1, and both passed gives 2. For
                // example, referral one minute ago and cancel in four minutes gives state 1. Any
                // other combination leaves the panel texts as inflated until a countdown fires.
                if (canCancleDelay > 0 && canReferralDelay > 0) {
                    setWaitingStatus(0);
                } else if (canCancleDelay >= 0 && canReferralDelay < 0) {
                    setWaitingStatus(1);
                } else if (canCancleDelay < 0 && canReferralDelay < 0) {
                    setWaitingStatus(2);
                }
            } else if (cancled) {
                // Terminal states show only the status banner with a fixed label.
                mNewStatusLayout.setVisibility(View.VISIBLE);
                mNewStatusTV.setText("已取消");
            } else if (hasRefresh) {
                mNewStatusLayout.setVisibility(View.VISIBLE);
                mNewStatusTV.setText("已转诊");
            } else if (end) {
                mNewStatusLayout.setVisibility(View.VISIBLE);
                // An ended consultation opens the comment page on click only when no comment
                // exists yet; the already-commented label subscribes to clicks with an empty
                // handler.
                if (ConsultUtil.hasComment()) {
                    mNewStatusTV.setText("已评价");
                    RxView.clicks(mNewStatusTV)
                            .subscribe(aVoid -> {

                            });
                } else {
                    mNewStatusTV.setText("去评价");
                    RxView.clicks(mNewStatusTV)
                            .subscribe(aVoid -> {
                                CommonUtil.jumpConsuleComment();
                            });
                }
            }
        }
    }

    //等待接诊状态
    private void setWaitingStatus(int state) {
        // Rebuilds the wait texts from the stored record. The minute figures are measured from
        // payTime; for example, payTime 0 and canReferralTime 300000 give canReferralMin 5.
        ConsultRelationEntity consultRelationEntity = Hawk.get("current_chat_info");
        long canReferralTime = consultRelationEntity.getCanReferralTime();
        long canCancelTime = consultRelationEntity.getCanCancelTime();
        long payTime = consultRelationEntity.getPayTime();
        int canReferralMin = (int) ((canReferralTime - payTime) / 1000 / 60);
        int canCancelMin = (int) ((canCancelTime - payTime) / 1000 / 60);
        // State 0 keeps referral disabled and cancel hidden, state 1 enables referral, and state 2
        // also shows cancel; any other value changes nothing.
        switch (state) {
            case 0:
                mCancleOrderTV.setVisibility(View.INVISIBLE);
                mGoZhuanZhenTV.setEnabled(false);
                mWaiTitleTV.setText("正在通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
            case 1:
                mCancleOrderTV.setVisibility(View.INVISIBLE);
                mGoZhuanZhenTV.setEnabled(true);
                mWaiTitleTV.setText("已加急通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
            case 2:
                mCancleOrderTV.setVisibility(View.VISIBLE);
                mGoZhuanZhenTV.setEnabled(true);
                mWaiTitleTV.setText("已加急通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
        }
    }

    /**
     * Each bottom action takes only the first click per second, so a quick double tap opens one
     * dialog or starts one request.
     */
    private void initCommon() {
        //选择图片
        RxView.clicks(mSendImageLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Image sending reuses the first plugin of the extension's plugin board with
                    // index 0; a null or empty plugin list, or a null first plugin, does nothing.
                    List<IPluginModule> pluginModules = mRongExtension.getPluginBoard().getPluginModules();
                    if (CollUtil.isEmpty(pluginModules)) {
                        return;
                    }
                    if (pluginModules.get(0) != null) {
                        //发送图片
                        pluginModules.get(0).onClick(CustomConversationFragment.this, mRongExtension, 0);
                    }
                });
        //结束问诊
        RxView.clicks(mEndConsulateLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Ending the consultation goes straight to the comment page, with no
                    // confirmation dialog.
                    CommonUtil.jumpConsuleComment();
                });
        //视频问诊
        RxView.clicks(mVideoChatLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    startSingleCall();
                });
        //跳转投诉
        RxView.clicks(mAppealChatLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    CommonUtil.jumpConsuleAppeal();
                });

        //医生未接诊时去转诊
        RxView.clicks(mGoZhuanZhenTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Referral needs confirmation: only the positive button calls zhuanZhen, and
                    // the other button keeps the user waiting.
                    final CommonDialog dialog = CommonDialog.newInstance("5分钟未接诊", "您的问诊医生已超过5分钟未接诊，建议您去转诊其他医生", "继续等待", "去转诊");
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void positive() {
                            zhuanZhen();
                        }

                        @Override
                        public void negative() {

                        }
                    });
                    dialog.show(getChildFragmentManager());
                });
        //取消订单
        RxView.clicks(mCancleOrderTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Cancelling also needs confirmation; the positive button goes through
                    // cancleOrder to cancelConsult.
                    final CommonDialog dialog = CommonDialog.newInstance("请确认", "您确定要取消订单吗？不再等等此名医了吗？", "继续等待", "取消订单");
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void positive() {
                            cancleOrder();
                        }

                        @Override
                        public void negative() {
                        }
                    });
                    dialog.show(getChildFragmentManager());
                });

        //再次问诊
        RxView.clicks(mAgainConsultTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Asks the backend whether the same doctor can be consulted again, then
                    // chooses which dialog to show.
                    isApplyConsult();
                });

        //监听发消息
        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                // Incoming messages are never blocked.
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {

                // Returning true stops the send; the toast goes through runOnUiThread so it shows
                // whichever thread calls the interceptor.
                if (!isSendMessage) {
                    getActivity().runOnUiThread(() -> {
                        ToastUtil.showToast("已经结束会话,不能发消息!");
                    });
                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String s,
                                                            Message.SentStatus sentStatus, MessageContent messageContent, long l) {
                // Once sending is disallowed, inserting local outgoing messages is blocked as
                // well.
                return !isSendMessage;
            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String s,
                                                            String s1, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long l) {
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                // Runs after a message is sent and drives the diagnosis step. The dialog answer
                // that asks for a diagnosis turns the input hint into a prompt and opens the
                // keyboard, the next text sent while that hint shows is reported as the answer,
                // and any other send clears the hint.
                try {
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage message1 = (TextMessage) message.getContent();
                        EditText inputEditText = mRongExtension.getInputEditText();
                        if ("有西医诊断".equals(message1.getContent()) && isTcmAiAnswer) {
                            inputEditText.setHint("请输入西医诊断");
                            SoftKeyBoardUtil.showSoftKeyBoard(getContext(), inputEditText);
                        } else if ("请输入西医诊断".contentEquals(inputEditText.getHint())) {
                            TcmQuestionEntity tcmQuestionEntity = ConfigUtil.getInstance().getTcmQuestionEntity();
                            TcmAnswerEntity tcmAnswerEntity = new TcmAnswerEntity();
                            tcmAnswerEntity.setAnswer(message1.getContent());
                            tcmAnswerEntity.setCacheKey(tcmQuestionEntity.getCacheKey());
                            tcmAnswerEntity.setAge(tcmQuestionEntity.getAge());
                            tcmAnswerEntity.setSex(tcmQuestionEntity.getSex());
                            // The consult id comes from the stored record and is sent as text.
                            tcmAnswerEntity.setConsultId(((ConsultRelationEntity) Hawk.get("current_chat_info")).getId() + "");
                            tcmAnswerEntity.setUserId(ConfigUtil.getInstance().getUserId());
                            tcmAnswerEntity.setDoctorId(targetId);
                            tcmAnswer(tcmAnswerEntity);
                            inputEditText.setHint("");
                        } else {
                            inputEditText.setHint("");
                        }
                        // Cleared after every text message, so only the send right after a dialog
                        // answer can trigger the prompt.
                        isTcmAiAnswer = false;
                    }
                } catch (Exception e) {
                    mRongExtension.getInputEditText().setHint("");
                    e.printStackTrace();
                }
                // Returning false lets the sent message be handled normally.
                return false;
            }
        });
    }

    private void isApplyConsult() {
        ConsultRelationEntity consultRelationEntity = Hawk.get("current_chat_info");
        // Ids are sent as strings built by concatenation with an empty string.
        ApiRetrofit.getInstance().getSystemService().isApplyConsult(consultRelationEntity.getDoctorId() + "",
                consultRelationEntity.getInternetHosId() + "", consultRelationEntity.getConsultType() + "")
                .compose(((BaseActivity) getActivity()).bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<Boolean>>() {
                    @Override
                    public void success(List<Boolean> booleanList) {
                        // Only the first element is read: true leads to rebooking the same doctor,
                        // false leads to offering other doctors, and a null or empty list does
                        // nothing.
                        if (booleanList != null && booleanList.size() > 0) {
                            if (booleanList.get(0)) {
                                applyConsult();
                            } else {
                                //问诊其他医生
                                applyConsultOtherDoctor();
                            }
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }

    private void applyConsultOtherDoctor() {
        // The positive button opens the doctor list through the H5 route and finishes this screen;
        // if no list URL is configured, the button does nothing.
        CommonDialog dialog = CommonDialog.newInstance("医生已下班", "您此次问诊的" + ((ConsultRelationEntity) Hawk.get("current_chat_info")).getDoctorName() + "医生已下班", "取消", "问诊其他医生");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void positive() {
                AppConfigEntity config = ConfigUtil.getInstance().getConfig();
                if (config != null && !TextUtils.isEmpty(config.getDoctorListUrl())) {
                    ARouter.getInstance()
                            .build("/ipatientservice/h5")
                            .withString("url", config.getDoctorListUrl())
                            .navigation();
                    getActivity().finish();
                }
            }

            @Override
            public void negative() {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    private void applyConsult() {
        ConsultRelationEntity entity = Hawk.get("current_chat_info");
        if (entity == null) {
            return;
        }
        // Asks for confirmation before rebooking the same doctor; the positive button needs a
        // configured detail URL.
        CommonDialog dialog = CommonDialog.newInstance("请确认", "请确认再次问诊" + entity.getDoctorName() + "医生", "取消", "再次问诊");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void positive() {
                AppConfigEntity config = ConfigUtil.getInstance().getConfig();
                if (config != null && !TextUtils.isEmpty(config.getDoctorDetailUrl())) {
                    ConsultRelationEntity consultRelationEntity = Hawk.get("current_chat_info");
                    // Fills the detail URL template. For example, a template holding #doctorId#
                    // with doctor 12 gets 12 in its place; the doctor id comes from the record
                    // read above, while the hospital id and public number code come from a fresh
                    // read.
                    ARouter.getInstance()
                            .build("/ipatientservice/h5")
                            .withString("url", config.getDoctorDetailUrl()
                                    .replaceAll("#doctorId#", entity.getDoctorId() + "")
                                    .replaceAll("#internetHosId#", consultRelationEntity.getInternetHosId() + "")
                                    .replaceAll("#publicNoCode#", consultRelationEntity.getPublicNoCode())
                            )
                            .navigation();
                    getActivity().finish();
                }
            }

            @Override
            public void negative() {

            }
        });
        dialog.show(getChildFragmentManager());
    }

    //取消订单
    final void cancleOrder() {
        // Cancelling the order sends the same request as the cancel-consultation dialog.
        cancelConsult();
    }

    //去转诊
    final void zhuanZhen() {
        // Requests a referral for the current consultation id and closes the screen on success; on
        // failure it only shows the server message.
        ConsultRelationEntity consultRelationEntity = Hawk.get("current_chat_info");
        ApiRetrofit.getInstance().getSystemService().userReferral(consultRelationEntity.getId() + "")
                .compose(((BaseActivity) getActivity()).bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String data) {
                        ToastUtil.showToast("操作成功");
                        getActivity().finish();
                    }

                    @Override
                    public void failure(String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }

    /**
     * Group chats always show the input bar but hide the end, video and appeal actions; the plugin
     * row follows isSendMessage. INVISIBLE keeps their space in the layout, unlike GONE.
     */
    private void initGroupType() {
        mEndConsulateLayout.setVisibility(View.INVISIBLE);
        mVideoChatLayout.setVisibility(View.INVISIBLE);
        mAppealChatLayout.setVisibility(View.INVISIBLE);
        if (!isSendMessage) {
            mPluginModulesLayout.setVisibility(View.INVISIBLE);
        } else {
            mPluginModulesLayout.setVisibility(View.VISIBLE);
        }
        mRongExtension.setVisibility(View.VISIBLE);
        mEvaluateLayout.setVisibility(View.GONE);
        mWaitStatusLayout.setVisibility(View.GONE);
        mNewStatusLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checks the latest message on each resume until a TCM dialog has been shown, so coming
        // back to the screen does not reopen it.
        if (!hasShowTcmDialog) {
            handlerTcmConsult();
        }
    }

    private void handlerTcmConsult() {
        // Fetches only the most recent message. If it is a text carrying an extra, the extra is
        // parsed as a TcmQuestionEntity and offered in a dialog; a non-text latest message fails
        // the cast and the catch swallows it.
        RongIM.getInstance().getLatestMessages(conversationType, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> data) {
                if (data.size() > 0) {
                    try {
                        TextMessage content = (TextMessage) data.get(0).getContent();
                        if (content != null && content.getExtra() != null) {
                            LogUtil.error(content.getExtra());
                            String question = content.getContent();
                            TcmQuestionEntity tcmQuestionEntity = JSON.parseObject(content.getExtra(), TcmQuestionEntity.class);
                            showAiTcmConsultDialog(question, tcmQuestionEntity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    private void showAiTcmConsultDialog(String question, TcmQuestionEntity tcmQuestionEntity) {
        // The entity is saved even when no dialog is shown, and the diagnosis step in the send
        // interceptor reads it back from ConfigUtil.
        ConfigUtil.getInstance().saveTcmQuestionEntity(tcmQuestionEntity);
        // The dialog appears only for AI consult questions with at least one answer option, and
        // the answer list must not be null when the flag is set.
        if (tcmQuestionEntity != null && tcmQuestionEntity.isAiConsultFlag() && tcmQuestionEntity.getAnswerList().size() > 0) {
            final TcmConsultQuestionDialog dialog = TcmConsultQuestionDialog.newInstance(question, tcmQuestionEntity);
            // Picking an answer sends it as chat text and reports it, except for the answer asking
            // for a diagnosis. That case is reported later by the send interceptor. The
            // no-diagnosis answer is reported as an empty string.
            dialog.setmListener(answer -> {
                hasShowTcmDialog = false;
                isTcmAiAnswer = true;
                sendMessage(answer);
                TcmAnswerEntity tcmAnswerEntity = new TcmAnswerEntity();
                tcmAnswerEntity.setAnswer(answer);
                if ("有西医诊断".equals(answer)) {
                    return;
                } else if ("无西医诊断".equals(answer)) {
                    tcmAnswerEntity.setAnswer("");
                }
                tcmAnswerEntity.setCacheKey(tcmQuestionEntity.getCacheKey());
                tcmAnswerEntity.setAge(tcmQuestionEntity.getAge());
                tcmAnswerEntity.setSex(tcmQuestionEntity.getSex());
                tcmAnswerEntity.setConsultId(((ConsultRelationEntity) Hawk.get("current_chat_info")).getId() + "");
                tcmAnswerEntity.setUserId(ConfigUtil.getInstance().getUserId());
                tcmAnswerEntity.setDoctorId(targetId);
                tcmAnswer(tcmAnswerEntity);
            });
            dialog.show(getChildFragmentManager());
            // Set after showing the dialog, so onResume does not query again while the dialog is
            // open.
            hasShowTcmDialog = true;
        }
    }

    /**
     * Reports the answer without acting on the outcome; both callbacks are empty.
     */
    private void tcmAnswer(TcmAnswerEntity tcmAnswerEntity) {
        ApiRetrofit.getInstance().getSystemService().tcmAnswer(tcmAnswerEntity)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String data) {

                    }

                    @Override
                    public void failure(String errorMsg) {

                    }
                });
    }

    //开启视频通话
    private void startSingleCall() {
        // The manufacturer check ignores case. For the two manufacturers named here,
        // PhoneSystemUtil decides whether background pop-ups are allowed; every other device
        // starts the call directly.
        boolean isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
        boolean isVivo = Build.MANUFACTURER.equalsIgnoreCase("vivo");

        if ((!isXiaomi || PhoneSystemUtil.canMiBackgroundStart(getActivity()))
                && (!isVivo || PhoneSystemUtil.canVivoBackgroundStart(getActivity()))) {
            RongCallKit.startSingleCall(getActivity(), targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        } else {
            // Without that permission the user chooses: negative still starts the call, and
            // positive opens this app's details settings with request code 308, after which
            // onActivityResult starts the call.
            final CommonDialog dialog = CommonDialog.newInstance("温馨提示", "视频聊天需要开启应用的‘后台弹出界面’权限，不开启可能会影响使用？现在去设置-权限-后台弹出界面允许", "取消", "去设置");
            dialog.setListener(new CommonDialog.OnListener() {

                @Override
                public void negative() {
                    RongCallKit.startSingleCall(getContext(), targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                }

                @Override
                public void positive() {
                    try {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivityForResult(localIntent, 308);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show(getFragmentManager());
        }
    }

    //取消问诊弹窗
    private void showCancleConsultDialog() {
        CancleConsultDialog dialog = CancleConsultDialog.newInstance();
        // Confirming the dialog cancels through the same request that cancleOrder uses.
        dialog.setListener(() -> {
            cancelConsult();
        });
        dialog.show(getFragmentManager());
    }

    private void cancelConsult() {
        // The response arrives as a raw JSON string and is checked here by hand instead of through
        // BaseObserver.
        int consultId = ((ConsultRelationEntity) Hawk.get("current_chat_info")).getId();
        ApiRetrofit.getInstance().getSystemService().cancelConsult(consultId)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A "success" key with value true finishes the activity if it is still
                            // attached. A false value, a missing key or unparsable text each show
                            // a failure toast.
                            if (jsonObject.containsKey("success")) {
                                if (jsonObject.getBoolean("success")) {
                                    ToastUtil.showToast("取消问诊成功");
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                } else {
                                    ToastUtil.showToast("取消问诊失败");
                                }
                            } else {
                                ToastUtil.showToast("取消问诊出错");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("取消问诊出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors only show a toast and log the message.
                        ToastUtil.showToast("取消问诊出错");
                        LogUtil.error("shibai:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void sendMessage(String answer) {
        // Builds a text message to the current target and sends it with no push content, push data
        // or callback, so the result is not observed here.
        TextMessage myTextMessage = TextMessage.obtain(answer);
        Message myMessage = Message.obtain(targetId, conversationType, myTextMessage);
        RongIM.getInstance().sendMessage(myMessage, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    @Subscribe
    public void event(BaseEvent event) {
        // Status events carry a type code that picks the layout. Each branch uses runOnUiThread,
        // because EventBus by default delivers on the thread that posted the event.
        if (event instanceof RYChatEvent) {
            RYChatEvent chatEvent = (RYChatEvent) event;
            if (getActivity() == null) {
                return;
            }
            //根据问诊状态更新界面
            switch (chatEvent.getType()) {
                // Types 0, 1, 3, 5 and 6 hide the input and show a banner, and type 1 also opens
                // the comment page. Types 2 and 4 reopen the input: 2 hides the end and appeal
                // actions, 4 shows them. Every listed type hides the host's countdown.
                case 0:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("问诊已结束");
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                    });
                    break;
                case 1:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("问诊已结束");
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("此次问诊已结束，请去评价");
                        CommonUtil.jumpConsuleComment();
                    });
                    break;
                case 2:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.VISIBLE);
                        mPluginModulesLayout.setVisibility(View.VISIBLE);
                        mEndConsulateLayout.setVisibility(View.INVISIBLE);
                        mAppealChatLayout.setVisibility(View.INVISIBLE);

                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.GONE);
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("医生开始回访");
                    });
                    break;
                case 3:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("回访结束");
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("医生结束回访");
                    });

                    break;
                case 4:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.VISIBLE);
                        mPluginModulesLayout.setVisibility(View.VISIBLE);
                        mEndConsulateLayout.setVisibility(View.VISIBLE);
                        mAppealChatLayout.setVisibility(View.VISIBLE);

                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.GONE);
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                    });
                    break;
                case 5:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                        mNewStatusTV.setText("已取消");
                        ToastUtil.showToast("此次问诊已取消");
                    });
                    break;
                case 6:
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("已转诊");
                        ((CustomConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("此次问诊已转诊");
                    });
                    break;
                default:
                    break;
            }
        } else if (event instanceof TcmAiConsultEvent) {
            TcmAiConsultEvent tcmAiConsultEvent = (TcmAiConsultEvent) event;
            showAiTcmConsultDialog(tcmAiConsultEvent.getQuestion(), tcmAiConsultEvent.getTcmQuestionEntity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page started with 308 starts the video call whatever the
        // result code.
        if (requestCode == 308) {
            RongCallKit.startSingleCall(getActivity(), targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onViewCreated and initCommon, so the bus and the IM kit
        // stop holding this fragment.
        EventBus.getDefault().unregister(this);
        IMCenter.getInstance().setMessageInterceptor(null);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
