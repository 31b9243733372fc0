/*
 * Customizes a consultation chat screen. After the view is built, it finds its status panels,
 * buttons and input bar, binds their click handlers, and then shows or hides them. The choice
 * depends on the conversation type and on the consultation state read from ConsultUtil and from
 * the "current_chat_info" record in Hawk. Taps lead to confirmation dialogs and ApiRetrofit calls
 * (referral, cancellation, booking again); some of these close the host activity when they
 * succeed. Status changes arrive as EventBus events and redraw the same panels on the UI thread,
 * while a send listener and the latest message's extra drive a question dialog whose answers are
 * posted to the server. The EventBus registration and the send listener are set up while the view
 * is created and cleared in onDestroyView, and the host activity must accept the casts to
 * ConversationActivity and BaseActivity.
 */
package com.dratemex.registration.ui.activity.rongyun;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dratemex.registration.entity.ImNewConsultRelationEntity;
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
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the IM kit's ConversationFragment and keeps its message list and input handling, adding
 * consultation panels found by id in the same layout. Every id looked up in initView must exist in
 * that layout, because the later setVisibility calls run on whatever findViewById returned.
 */
public class MyConversationFragment extends ConversationFragment {

    /**
     * Panel shown while an order waits for a doctor. setWaitingStatus rewrites its title, its tip,
     * the referral button and the cancel button.
     */
    private LinearLayout mWaitStatusLayout;
    private TextView mWaiTitleTV;
    private TextView mWaitTipTV;
    private TextView mCancleOrderTV;
    private TextView mGoZhuanZhenTV;
    /**
     * One-line status banner for finished, cancelled or referred consultations. Both
     * initNewPrivateType and event() write its text through mNewStatusTV.
     */
    private LinearLayout mNewStatusLayout;
    private TextView mNewStatusTV;
    /**
     * Status bar with its own cancel link. Only initPrivateType drives it, using the IM info
     * record from ConfigUtil instead of ConsultUtil.
     */
    private RelativeLayout mStatusLayout;
    private TextView mStatusTV;
    private TextView mAgainConsultTV;
    private TextView mCancleConsulateTV;
    private LinearLayout mEndConsulateLayout;

    private LinearLayout mSendImageLayout;
    private LinearLayout mVideoChatLayout;
    /**
     * Saved in onViewCreated so initView can find child views after the superclass has inflated
     * them.
     */
    private View rootView;
    /**
     * Becomes true once the question dialog is shown, so later onResume calls skip fetching the
     * latest message. The dialog's answer callback sets it back to false.
     */
    private boolean hasShowTcmDialog = false;
    /**
     * True from the moment a dialog answer is sent until the send listener sees a text send. This
     * lets the listener treat the "has diagnosis" text as the dialog's answer rather than as typed
     * chat.
     */
    private boolean isTcmAiAnswer = false;//是否是 有无西医诊断按钮
    private LinearLayout mPluginModulesLayout;
    /**
     * The kit's input bar. The image button reuses its first plugin module, and the hint of its
     * edit text marks the step where the user types a diagnosis.
     */
    private RongExtension mRongExtension;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass must build the conversation view first, because rootView and every lookup
        // in initView depend on that view.
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Pairs with the unregister in onDestroyView, so event() only receives posts while the
        // panels it changes exist.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Cleared on every view build, so a recreated view can show the question dialog again from
        // onResume.
        hasShowTcmDialog = false;
        mRongExtension = rootView.findViewById(R.id.rc_extension);
        mPluginModulesLayout = rootView.findViewById(R.id.mPluginModulesLayout);
        mSendImageLayout = rootView.findViewById(R.id.mSendImageLayout);
        mEndConsulateLayout = rootView.findViewById(R.id.mEndConsulateLayout);
        mVideoChatLayout = rootView.findViewById(R.id.mVideoChatLayout);
        //等待问诊信息
        mWaitStatusLayout = rootView.findViewById(R.id.mWaitStatusLayout);
        mWaiTitleTV = rootView.findViewById(R.id.mWaiTitleTV);
        mWaitTipTV = rootView.findViewById(R.id.mWaitTipTV);
        mGoZhuanZhenTV = rootView.findViewById(R.id.mGoZhuanZhenTV);
        mCancleOrderTV = rootView.findViewById(R.id.mCancleOrderTV);

        mNewStatusLayout = rootView.findViewById(R.id.mNewStatusLayout);
        mNewStatusTV = rootView.findViewById(R.id.mNewStatusTV);
        mAgainConsultTV = rootView.findViewById(R.id.mAgainConsultTV);

        mStatusLayout = rootView.findViewById(R.id.mStatusLayout);
        mStatusTV = rootView.findViewById(R.id.mStatusTV);
        mCancleConsulateTV = rootView.findViewById(R.id.mCancleConsulateTV);
        // Hidden by default. Only the waiting branch of initPrivateType makes it visible.
        mCancleConsulateTV.setVisibility(View.GONE);

        //公共事件
        initCommon();
        // Click handlers are bound before the type-specific setup, which only changes visibility.
        // A conversation that is neither PRIVATE nor GROUP keeps the layout's default visibility.
        Conversation.ConversationType conversationType = getConversationType();

        if (conversationType == Conversation.ConversationType.PRIVATE) {
            initNewPrivateType();
        } else if (conversationType == Conversation.ConversationType.GROUP) {
            initGroupType();
        }

    }

    /**
     * 新私信状态 初始化
     */
    private void initNewPrivateType() {
        // Every panel starts hidden, and at most one branch below turns its own panel on. The
        // checks run in priority order: returning or chatting first, then waiting, cancelled,
        // referred and ended. If no flag is set, everything stays hidden.
        mRongExtension.setVisibility(View.GONE);
        mPluginModulesLayout.setVisibility(View.GONE);
        mWaitStatusLayout.setVisibility(View.GONE);
        mNewStatusLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);

        boolean isReturning = ConsultUtil.isReturning(); //是否是回访
        boolean isChatting = ConsultUtil.isChatting();  //是否是聊天中
        boolean isWaiting = ConsultUtil.isWaiting();  //是否是等待中
        boolean isCancle = ConsultUtil.isCancled();      //是否已取消
        boolean hasRefresh = ConsultUtil.hasRefresh();   //是否转诊
        boolean isEnd = ConsultUtil.isEnd();           //是否已结束

        if (isReturning || isChatting) {
            mRongExtension.setVisibility(View.VISIBLE);
            mPluginModulesLayout.setVisibility(View.VISIBLE);
            // The video button becomes INVISIBLE rather than GONE, so it keeps its space and the
            // buttons next to it do not move.
            if (ConsultUtil.isVideoConsult()) {
                mVideoChatLayout.setVisibility(View.VISIBLE);
            } else {
                mVideoChatLayout.setVisibility(View.INVISIBLE);
            }
        } else if (isWaiting) {
            mWaitStatusLayout.setVisibility(View.VISIBLE);
            // The waiting branch expects the stored record to be present. Remaining times are
            // measured from the record's nowDate, not from the device clock.
            ConsultRelationEntity entity = (ConsultRelationEntity) Hawk.get("current_chat_info");
            long nowDate = entity.getNowDate();
            long canReferralTime = entity.getCanReferralTime(); //转诊时间
            long canCancelTime = entity.getCanCancelTime();     //取消时间
            // Values are in milliseconds. For example, canReferralTime 1,000,000 minus nowDate
            // 700,000 leaves 300,000 ms, which becomes a 300-second countdown below.
            long referralRemain = (canReferralTime - nowDate); //转诊剩余时间（毫秒）
            long cancelRemain = (canCancelTime - nowDate);   //取消剩余时间（毫秒）

            if (referralRemain > 0) {
                // The countdown receives whole seconds, because integer division drops any
                // leftover milliseconds. It is bound to the host's lifecycle so it stops with the
                // activity, and at zero it switches the panel to state 1.
                CommonUtil.countdown(referralRemain / 1000).compose(((ConversationActivity) getActivity()).bindToLifecycle())
                        .subscribe(count -> {
                            if (count <= 0) {
                                setWaitingStatus(1);
                            }
                        });
            }

            if (cancelRemain > 0) {
                // A second timer counts down to the cancel deadline. When it ends it sets state 2,
                // which enables referral as well, so it overrides state 1 whenever it fires later.
                CommonUtil.countdown(cancelRemain / 1000).compose(((ConversationActivity) getActivity()).bindToLifecycle())
                        .subscribe(count -> {
                            if (count <= 0) {
                                setWaitingStatus(2);
                            }
                        });
            }

            // Sets the starting state from both remaining times. For example, cancel 600,000 with
            // referral 300,000 gives state 0; cancel 100,000 with referral -5,000 gives 1; both
            // negative give 2.
            if (cancelRemain > 0 && referralRemain > 0) {
                setWaitingStatus(0);
            } else if (cancelRemain >= 0 && referralRemain < 0) {
                setWaitingStatus(1);
            } else if (cancelRemain < 0 && referralRemain < 0) {
                setWaitingStatus(2);
            }

        } else if (isCancle) {
            // In the cancelled, referred and ended states the input bar stays hidden and only the
            // banner shows, so nothing can be typed.
            mNewStatusLayout.setVisibility(View.VISIBLE);
            mNewStatusTV.setText("已取消");
        } else if (hasRefresh) {
            mNewStatusLayout.setVisibility(View.VISIBLE);
            mNewStatusTV.setText("已转诊");
        } else if (isEnd) {
            mNewStatusLayout.setVisibility(View.VISIBLE);
            // Once the consultation has been rated, the banner gets a click handler that does
            // nothing, so taps have no effect.
            if (ConsultUtil.hasComment()) {//如果已评论
                mNewStatusTV.setText("已评价");
                //点击事件无效
                RxView.clicks(mNewStatusTV)
                        .subscribe(o -> {
                        });
            } else {
                mNewStatusTV.setText("去评价");
                // Before a rating exists, tapping the banner opens the comment screen.
                RxView.clicks(mNewStatusTV)
                        .subscribe(o -> {
                            CommonUtil.jumpConsuleComment();
                        });
            }

        }
    }

    /**
     * 等待中已下单
     *
     * @param type (0=通知中，1=可转诊，2=可取消)
     */
    private void setWaitingStatus(int type) {
        // The record is read again here instead of passing its times in, so each countdown
        // callback only has to pass the state number.
        ConsultRelationEntity entity = (ConsultRelationEntity) Hawk.get("current_chat_info");
        long canReferralTime = entity.getCanReferralTime(); //转诊时间
        long canCancelTime = entity.getCanCancelTime();     //取消时间
        long payTime = entity.getPayTime();   //下单时间

        // Minutes from payment to each deadline, rounded down. For example, payTime 0 and
        // canReferralTime 330,000 ms give 5 minutes, since 5.5 is truncated.
        int canReferralMin = (int) ((canReferralTime - payTime) / 1000 / 60);// 下单至可转诊的分钟数
        int canCancelMin = (int) ((canCancelTime - payTime) / 1000 / 60);// 下单至可取消的分钟数

        // State 0 disables referral and hides cancel, state 1 enables referral, and state 2 also
        // shows cancel. The tip text is the same in all three states, and any other value changes
        // nothing.
        switch (type) {
            case 0:       //默认，通知中
                mCancleOrderTV.setVisibility(View.INVISIBLE);
                mGoZhuanZhenTV.setEnabled(false);
                mWaiTitleTV.setText("正在通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
            case 1: //到达可转诊时间
                mCancleOrderTV.setVisibility(View.INVISIBLE);
                mGoZhuanZhenTV.setEnabled(true);
                mWaiTitleTV.setText("已加急通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
            case 2:  //到达可取消时间
                mCancleOrderTV.setVisibility(View.VISIBLE);
                mGoZhuanZhenTV.setEnabled(true);
                mWaiTitleTV.setText("已加急通知，请等待…");
                mWaitTipTV.setText("下单" + canReferralMin + "分钟后医生不接单建议您去转诊，" + canCancelMin + "分钟后您可以取消订单");
                break;
        }
    }

    /**
     * Binds each button once per view build. Every tap stream keeps only the first tap in each
     * second, so a double tap cannot open two dialogs or send two requests. The image button calls
     * the input bar's plugin at index 0, so it depends on that plugin being the intended one.
     */
    private void initCommon() {
        //图片事件
        RxView.clicks(mSendImageLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ((IPluginModule) mRongExtension.getPluginModules().get(0)).onClick(MyConversationFragment.this, mRongExtension);
                });
        //结束事件
        RxView.clicks(mEndConsulateLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> CommonUtil.jumpConsuleComment());
        //视频事件
        RxView.clicks(mVideoChatLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startSingleCall());

        //等待状态去转诊
        RxView.clicks(mGoZhuanZhenTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Referral asks for confirmation first. Only the positive button calls
                    // zhuanZhen; the negative one just lets the dialog close.
                    CommonDialog dialog = CommonDialog.newInstance("5分钟未接诊", "您的问诊医生已超过5分钟未接诊，建议您去转诊其他医生", "继续等待", "去转诊");
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void negative() {
                            //什么也不做
                        }

                        @Override
                        public void positive() {
                            zhuanZhen();
                        }
                    });
                    // The dialog is shown through the child fragment manager, so it belongs to
                    // this fragment.
                    dialog.show(getChildFragmentManager());
                });
        //等待中点击事件 取消订单
        RxView.clicks(mCancleOrderTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Cancelling the order also needs confirmation. The positive button reaches
                    // cancelConsult through cancleOrder, the same request the status-bar cancel
                    // link sends.
                    CommonDialog dialog = CommonDialog.newInstance("请确认", "您确定要取消订单吗？不再等等此名医了吗？", "继续等待", "取消订单");
                    dialog.setListener(new CommonDialog.OnListener() {
                        @Override
                        public void negative() {
                            //什么也不做
                        }

                        @Override
                        public void positive() {
                            cancleOrder();
                        }
                    });
                    dialog.show(getChildFragmentManager());

                });
        //再次问诊 -- 先去接口查
        RxView.clicks(mAgainConsultTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The server is asked first because its answer decides which dialog appears:
                    // booking the same doctor again, or choosing another doctor.
                    isApplyConsult(); //需要判断是否有可以问诊的医生

                });

        //设置发送信息监听
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                try {
                    // Only text messages whose send reported no error code are examined.
                    if (sentMessageErrorCode == null) {
                        if (message.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            EditText inputEditText = mRongExtension.getInputEditText();
                            // First step of a two-step answer. When the dialog's "has diagnosis"
                            // text is sent, the hint changes and the keyboard opens; the next text
                            // sent while that hint shows is taken as the diagnosis.
                            if ("有西医诊断".equals(textMessage.getContent()) && isTcmAiAnswer) {
                                inputEditText.setHint("请输入西医诊断");
                                SoftKeyBoardUtil.showSoftKeyBoard(getActivity(), inputEditText);
                            } else if ("请输入西医诊断".equals(inputEditText.getHint())) {
                                // Builds the answer from the question that showAiTcmConsultDialog
                                // saved. If no question was saved, the call throws and the catch
                                // below clears the hint.
                                TcmQuestionEntity tcmQuestionEntity = ConfigUtil.getInstance().getTcmQuestionEntity();
                                //保存回答
                                TcmAnswerEntity answerEntity = new TcmAnswerEntity();
                                answerEntity.setAnswer(textMessage.getContent());
                                answerEntity.setCacheKey(tcmQuestionEntity.getCacheKey());
                                answerEntity.setAge(tcmQuestionEntity.getAge());
                                answerEntity.setSex(tcmQuestionEntity.getSex());
                                answerEntity.setConsultId("" + ((ConsultRelationEntity) Hawk.get("current_chat_info")).getId());
                                answerEntity.setUserId(ConfigUtil.getInstance().getUserId());
                                answerEntity.setDoctorId(getTargetId());
                                tcmAnswer(answerEntity);
                                // Clearing the hint ends the diagnosis step, so later messages are
                                // not posted as answers.
                                inputEditText.setHint("");
                            } else {
                                inputEditText.setHint("");
                            }
                            // Reset after every successful text send, so the dialog flag only ever
                            // applies to the message the dialog sent.
                            isTcmAiAnswer = false;
                        }
                    }
                } catch (Exception e) {
                    // On any error the hint is cleared, so the input does not stay stuck in the
                    // diagnosis step.
                    mRongExtension.getInputEditText().setHint("");
                    e.printStackTrace();
                }
                // Returning false lets the kit carry on with its own handling of the sent message.
                return false;
            }

            @Override
            public Message onSend(Message message) {
                // Outgoing messages pass through unchanged.
                return message;
            }
        });
    }

    /**
     * 是否可以继续问诊
     * 先去接口查
     */
    private void isApplyConsult() {

        // The doctor, hospital and consultation-type values are turned into strings by
        // concatenating them with "".
        ConsultRelationEntity entity = (ConsultRelationEntity) Hawk.get("current_chat_info");

        ApiRetrofit.getInstance().getSystemService().isApplyConsult(entity.getDoctorId() + "", entity.getInternetHosId() + "", entity.getConsultType() + "")
                .compose(((BaseActivity) getActivity()).bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<Boolean>>() {
                    @Override
                    public void success(List<Boolean> entity) {
                        // Only the first element counts: true leads to applyConsult, false to
                        // applyConsultOtherDoctor. A null or empty list does nothing.
                        if (entity != null && entity.size() > 0) {
                            if (entity.get(0)) {
                                applyConsult();
                            } else {
                                applyConsultOtherDoctor();
                            }
                        }
                    }


                    @Override
                    public void failure(String message) {
                        // On failure the server's message is shown and the screen stays open.
                        ToastUtil.showToast(message);
                    }
                });

    }

    /**
     * 去问诊其他医生
     */
    private void applyConsultOtherDoctor() {
        // The dialog text includes the doctor's name from the stored record.
        CommonDialog dialog = CommonDialog.newInstance("医生已下班", "您此次问诊的" + ((ConsultRelationEntity) Hawk.get("current_chat_info")).getDoctorName() + "医生已下班", "取消", "问诊其他医生");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void negative() {

            }

            @Override
            public void positive() {
                AppConfigEntity appConfig = ConfigUtil.getInstance().getConfig();
                // Navigation and finishing the activity only happen when the config has a
                // non-empty doctor-list URL; otherwise confirming changes nothing here.
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getDoctorListUrl())) {
                    //再次问诊
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", appConfig.getDoctorListUrl()).navigation();
                    //结束问诊界面
                    getActivity().finish();
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * 可以再次预约
     */
    private void applyConsult() {
        // This first read of the record supplies the doctor's name for the dialog and the doctor
        // id for the URL.
        ConsultRelationEntity entity = (ConsultRelationEntity) Hawk.get("current_chat_info");

        CommonDialog dialog = CommonDialog.newInstance("请确认", "请确认再次问诊" + entity.getDoctorName() + "医生", "取消", "再次问诊");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void negative() {

            }

            @Override
            public void positive() {
                AppConfigEntity appConfig = ConfigUtil.getInstance().getConfig();
                // The detail URL is a template. Each #doctorId#, #internetHosId# and
                // #publicNoCode# placeholder is replaced by the matching value, so doctorId 12
                // turns #doctorId# into 12.
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getDoctorDetailUrl())) {
                    //再次问诊
                    ConsultRelationEntity chatEntity = (ConsultRelationEntity) Hawk.get("current_chat_info");
                    // The hospital id and publicNoCode come from a second read of the record made
                    // at confirm time, while the doctor id comes from the read made when the
                    // dialog was built.
                    ARouter.getInstance().build("/ipatientservice/h5").withString("url", appConfig.getDoctorDetailUrl()
                            .replaceAll("#doctorId#", entity.getDoctorId() + "")
                            .replaceAll("#internetHosId#", chatEntity.getInternetHosId() + "")
                            .replaceAll("#publicNoCode#", chatEntity.getPublicNoCode()))
                            .navigation();
                    //结束问诊界面
                    getActivity().finish();
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * 取消订单 -- 按的取消订单按钮
     */
    final void cancleOrder() {
        // Kept as the wait panel's entry point; it sends the same cancel request as the status-bar
        // link.
        cancelConsult();
    }

    /**
     * 去转诊
     */
    final void zhuanZhen() {
        // Asks the server to refer this consultation by its record id. On success a toast shows
        // and the screen closes; on failure the server's message shows and the screen stays.
        ConsultRelationEntity entity = (ConsultRelationEntity) Hawk.get("current_chat_info");

        ApiRetrofit.getInstance().getSystemService().userReferral(entity.getId() + "")
                .compose(((BaseActivity) getActivity()).bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String entity) {
                        ToastUtil.showToast("操作成功");
                        getActivity().finish();
                    }


                    @Override
                    public void failure(String message) {
                        ToastUtil.showToast(message);
                    }
                });

    }

    /**
     * 群聊的状态 -- 聊天状态
     * 有录音发语音按钮 和 没有录音的时候的+按钮
     */
    private void initGroupType() {
        // Group chats always show the input bar and plugins but neither the end nor the video
        // button, and none of the three status panels.
        mEndConsulateLayout.setVisibility(View.INVISIBLE);
        mVideoChatLayout.setVisibility(View.INVISIBLE);
        mPluginModulesLayout.setVisibility(View.VISIBLE);
        mRongExtension.setVisibility(View.VISIBLE);
        mWaitStatusLayout.setVisibility(View.GONE);
        mNewStatusLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);
    }

    /**
     * 私聊的状态
     */
    private void initPrivateType() {
        //等待问诊信息
        mWaitStatusLayout.setVisibility(View.GONE);
        // The state comes from the IM info record in ConfigUtil rather than from ConsultUtil's
        // flags.
        mNewStatusLayout.setVisibility(View.GONE);
        //问诊类型（3=视频）
        ImNewConsultRelationEntity entity = ConfigUtil.getInstance().getCurrentImInfo();

        // The video button appears only for consult type "3", compared ignoring case. A missing
        // record, result or type hides it.
        if (entity == null || entity.getResult() == null || TextUtils.isEmpty(entity.getResult().getConsultType())) {
            mVideoChatLayout.setVisibility(View.INVISIBLE);
        } else if ("3".equalsIgnoreCase(entity.getResult().getConsultType())) {
            mVideoChatLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoChatLayout.setVisibility(View.INVISIBLE);
        }


        // States "2", "9" and "99" count as in progress. Every other state counts as stopped.
        String consultState = entity.getResult().getConsultState();
        String returnVisitState = entity.getResult().getReturnVisitState();//是否复诊


        boolean isTalking = false;//问诊是否进行中
        if ("2".equals(consultState) || "9".equals(consultState) || "99".equals(consultState)) {
            isTalking = true;
        }

        //问诊时显示结束回访
        if ("1".equals(returnVisitState)|| !isTalking) {
            // The end button appears only during an in-progress first visit. A return visit ("1")
            // or a stopped consultation hides it.
            mEndConsulateLayout.setVisibility(View.INVISIBLE);
        } else {
            mEndConsulateLayout.setVisibility(View.VISIBLE);
        }


        //如果不是复诊并且问诊不在进行中
        if (!"1".equals(returnVisitState) && !isTalking) {
            //清除草稿
            RongIMClient.getInstance().clearTextMessageDraft(getConversationType(), getTargetId(), new RongIMClient.ResultCallback<Boolean>() {

                // Whether clearing the draft succeeds or fails, the result is ignored.
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });

            // For a stopped first visit, the draft is cleared and the input area is replaced by
            // the status bar, so nothing can be typed.
            mRongExtension.setVisibility(View.GONE);
            mPluginModulesLayout.setVisibility(View.GONE);
            mStatusLayout.setVisibility(View.VISIBLE);
            // State "1" is still waiting and offers a cancel link. State "7" is cancelled. Every
            // other stopped state is shown as ended.
            if ("1".equals(consultState)) {
                mStatusTV.setText("等待医生接诊…");
                mCancleConsulateTV.setVisibility(View.VISIBLE);
                RxView.clicks(mCancleConsulateTV)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> showCancleConsultDialog());
            } else if ("7".equals(consultState)) {
                mStatusTV.setText("问诊已取消");
            } else {
                mStatusTV.setText("问诊已结束");
                //未评价时去评价
                if ("14".equals(consultState) && TextUtils.isEmpty(ConfigUtil.getInstance().getCurrentImInfo().getResult().getEvalContent())) {
                    // For state "14" with no evaluation text, the user is sent straight to the
                    // comment screen with a prompt.
                    ToastUtil.showToast("此次问诊已结束，请去评价");
                    CommonUtil.jumpConsuleComment();
                }
            }
        } else {
            mRongExtension.setVisibility(View.VISIBLE);
            mPluginModulesLayout.setVisibility(View.VISIBLE);
            mStatusLayout.setVisibility(View.GONE);
        }
    }

    private void startSingleCall() {
        // Only these two manufacturers are checked for the background pop-up permission; other
        // devices start the call at once.
        boolean isXiaomi = Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
        boolean isVivo = Build.MANUFACTURER.equalsIgnoreCase("vivo");
        // && binds tighter than ||, so this reads as (Xiaomi and not allowed) or (vivo and not
        // allowed).
        if (isXiaomi && !PhoneSystemUtil.canMiBackgroundStart(getActivity()) || isVivo && !PhoneSystemUtil.canVivoBackgroundStart(getActivity())) {
            CommonDialog dialog = CommonDialog.newInstance("温馨提示", "视频聊天需要开启应用的‘后台弹出界面’权限，不开启可能会影响使用？现在去设置-权限-后台弹出界面允许", "取消", "去设置");
            dialog.setListener(new CommonDialog.OnListener() {
                @Override
                public void negative() {
                    // Declining the prompt still starts the video call.
                    RongCallKit.startSingleCall(getActivity(), getTargetId(),
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                }

                @Override
                public void positive() {
                    try {
                        // Opens this app's details page in system settings. Request code 308 is
                        // matched in onActivityResult, which starts the call on return.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 308);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            dialog.show(getFragmentManager());
        } else {
            RongCallKit.startSingleCall(getActivity(), getTargetId(),
                    RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume looks at the latest message again until a question dialog has been shown for
        // this view.
        if (!hasShowTcmDialog) {
            handlerTcmConsult();
        }
    }

    /**
     * 根据最后一条消息处理中医问诊
     */
    private void handlerTcmConsult() {
        // 拿到最后一条信息，如果带有extra，取出并弹窗
        RongIM.getInstance().getLatestMessages(getConversationType(), getTargetId(), 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                // Only one message is fetched. If its content is not a TextMessage, the cast
                // throws and the catch skips it; a text without an extra is ignored.
                if (messageList.size() > 0) {
                    try {
                        //最后一条消息
                        Message tcmDataMessage = messageList.get(0);
                        TextMessage textMessage = (TextMessage) tcmDataMessage.getContent();
                        if (textMessage != null && textMessage.getExtra() != null) {
                            LogUtil.error(textMessage.getExtra());
                            String msg = textMessage.getContent();
                            // The extra is parsed from JSON into the question entity, and the
                            // message's text becomes the dialog's prompt.
                            TcmQuestionEntity tcmQuestionEntity = JSON.parseObject(textMessage.getExtra(), TcmQuestionEntity.class);
                            showAiTcmConsultDialog(msg, tcmQuestionEntity);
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


    /**
     * 中医问诊弹窗
     */
    private void showAiTcmConsultDialog(String msg, TcmQuestionEntity tcmQuestionEntity) {
        // The question is saved even when no dialog appears, so the send listener can build an
        // answer from it later.
        ConfigUtil.getInstance().saveTcmQuestionEntity(tcmQuestionEntity);
        //不需要弹窗或者没有问题集合 不显示
        if (tcmQuestionEntity != null && tcmQuestionEntity.isAiConsultFlag() && tcmQuestionEntity.getAnswerList().size() > 0) {
            //弹窗
            TcmConsultQuestionDialog dialog = TcmConsultQuestionDialog.newInstance(msg, tcmQuestionEntity);
            // For each answer, it is first sent as chat text. "Has diagnosis" stops there and
            // waits for the typed diagnosis; "no diagnosis" is posted as an empty answer; anything
            // else is posted as it is.
            dialog.setmListener(answer -> {
                hasShowTcmDialog = false; //以防下次能再显示
                // Tells the send listener that the next text send came from this dialog.
                isTcmAiAnswer = true; //中医
                sendMessage(answer);
                TcmAnswerEntity answerEntity = new TcmAnswerEntity();
                answerEntity.setAnswer(answer);
                if ("有西医诊断".equals(answer)) {
                    return;
                } else if ("无西医诊断".equals(answer)) {
                    answerEntity.setAnswer("");
                }
                answerEntity.setCacheKey(tcmQuestionEntity.getCacheKey());
                answerEntity.setAge(tcmQuestionEntity.getAge());
                answerEntity.setSex(tcmQuestionEntity.getSex());
                answerEntity.setConsultId("" + ((ConsultRelationEntity) Hawk.get("current_chat_info")).getId());
                answerEntity.setUserId(ConfigUtil.getInstance().getUserId());
                answerEntity.setDoctorId(getTargetId());
                tcmAnswer(answerEntity);
            });
            dialog.show(getChildFragmentManager());
            // Set after showing, so later resumes do not open another copy of the dialog.
            hasShowTcmDialog = true;
        }
    }

    /**
     * 提交答案
     */
    private void tcmAnswer(TcmAnswerEntity entity) {
        // The reply is ignored: both callbacks are empty, so the user sees no result.
        ApiRetrofit.getInstance().getSystemService().tcmAnswer(entity)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String entity) {


                    }

                    @Override
                    public void failure(String message) {

                    }
                });
    }

    private void showCancleConsultDialog() {
        // The status-bar cancel link confirms through its own dialog before calling cancelConsult.
        CancleConsultDialog dialog = CancleConsultDialog.newInstance();
        dialog.setListener(() -> {
            cancelConsult();
        });
        dialog.show(getFragmentManager());
    }

    private void cancelConsult() {
        int id = ((ConsultRelationEntity) Hawk.get("current_chat_info")).getId();
        // The reply is read as raw JSON. A true "success" shows a toast and closes the screen;
        // false shows a failure toast; a missing key, a parse error or a network error all show
        // the error toast.
        ApiRetrofit.getInstance().getSystemService().cancelConsult(id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = JSON.parseObject(s);
                            if (object.containsKey("success")) {
                                if (object.getBoolean("success")) {
                                    ToastUtil.showToast("取消问诊成功");
                                    // The fragment may be detached by the time the reply arrives,
                                    // so finishing is skipped when there is no activity.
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
                        ToastUtil.showToast("取消问诊出错");
                        LogUtil.error("shibai:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 发送文本消息
     */
    private void sendMessage(String answer) {
        // Sends the answer as ordinary chat text to the current target, with null extras and no
        // send callback, so errors are not reported here.
        TextMessage textMessage = TextMessage.obtain(answer);
        Message message = Message.obtain(getTargetId(), getConversationType(), textMessage);
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * 接诊  挂断 通知
     *
     * @param event
     */
    @Subscribe
    public void event(BaseEvent event) {
        // @Subscribe without a thread mode runs on the posting thread. That is why every view
        // change below is wrapped in runOnUiThread.
        if (event instanceof RYChatEvent) {
            RYChatEvent ryChatEvent = (RYChatEvent) event;
            // Events that arrive while the fragment is detached are dropped.
            if (getActivity() == null) {
                return;
            }
            // Types 0, 1, 3, 5 and 6 close the input and show the banner with their own text.
            // Types 2 and 4 reopen the input, and only 4 shows the end button. Every case hides
            // the host's countdown, and other values do nothing.
            switch (ryChatEvent.getType()) {
                case 0://"挂断"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("问诊已结束");
                        ((ConversationActivity) getActivity()).hideCountDown();
                    });
                    break;
                case 1://"结束"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("问诊已结束");
                        ((ConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("此次问诊已结束，请去评价");
                        // Only type 1 also opens the comment screen.
                        CommonUtil.jumpConsuleComment();
                    });
                    break;
                case 2://"开始回访"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.VISIBLE);
                        mPluginModulesLayout.setVisibility(View.VISIBLE);
                        mEndConsulateLayout.setVisibility(View.INVISIBLE);

                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.GONE);
                        ((ConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("医生开始回访");
                    });
                    break;
                case 3://"结束回访"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("回访结束");
                        ((ConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("医生结束回访");
                    });
                    break;

                case 4://"开始问诊"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.VISIBLE);
                        mPluginModulesLayout.setVisibility(View.VISIBLE);
                        mEndConsulateLayout.setVisibility(View.VISIBLE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.GONE);
                        ((ConversationActivity) getActivity()).hideCountDown();
                    });
                    break;

                case 5://"取消"
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        ((ConversationActivity) getActivity()).hideCountDown();
                        mNewStatusTV.setText("已取消");
                        ToastUtil.showToast("此次问诊已取消");
                    });
                    break;

                case 6://问诊转诊
                    getActivity().runOnUiThread(() -> {
                        mRongExtension.setVisibility(View.GONE);
                        mPluginModulesLayout.setVisibility(View.GONE);
                        mWaitStatusLayout.setVisibility(View.GONE);
                        mNewStatusLayout.setVisibility(View.VISIBLE);
                        mNewStatusTV.setText("已转诊");
                        ((ConversationActivity) getActivity()).hideCountDown();
                        ToastUtil.showToast("此次问诊已转诊");
                    });

                    break;
            }

        } else if (event instanceof TcmAiConsultEvent) {
            // A question pushed by event opens the dialog without checking hasShowTcmDialog.
            TcmAiConsultEvent tcmAiConsultEvent = (TcmAiConsultEvent) event;
            showAiTcmConsultDialog(tcmAiConsultEvent.getQuestion(), tcmAiConsultEvent.getTcmQuestionEntity());
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the user comes back from the settings page opened with 308, the call starts
        // regardless of resultCode.
        switch (requestCode) {
            // 从应用设置界面返回时发起视频通话
            case 308:
                RongCallKit.startSingleCall(getActivity(), getTargetId(),
                        RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the registrations made in onViewCreated and initCommon, so neither events nor
        // send callbacks reach this fragment's destroyed views.
        EventBus.getDefault().unregister(this);
        RongIM.getInstance().setSendMessageListener(null);
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are handled entirely by the kit's fragment.
        return super.onBackPressed();
    }
}
