/*
 * Shows a logged-in patient's digital outpatient queue status and lets them join the triage queue.
 * A sticky SmartMedicalScheduleEvent drives it: with QUEUE it fetches triage and queue data
 * through getTriageAndQueueInfo, and refreshState redraws the views for the returned triage state;
 * any other schedule value resets the views to the empty tip. The triage button reads the hospital
 * config and either saves the triage at once or first checks through triageIsNearHospital that the
 * device is near the hospital; saveAppointmentTriage then fetches the queue again. The shared
 * initState flag decides whether a loading spinner is shown and whether an empty reply redraws the
 * views or posts a SwitchRegisterEvent.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.SmartMedicalQueueDetailModel;
import com.dratemex.registration.api.model.SmartMedicalQueueModel;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.enums.TriageStateEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ScreenUtils;
import com.dratemex.registration.utils.SpannyUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//数字门诊排队
public class QueueFragment extends BaseFragment {

    //机器人图标
    @BindView(R.id.mRobotIV)
    ImageView mRobotIV;
    //机器人layout
    @BindView(R.id.mRobotLayout)
    LinearLayout mRobotLayout;

    //机器人提示TV
    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    //科室名称TV
    @BindView(R.id.mDeptNameTV)
    TextView mDeptNameTV;
    //医生名称TV
    @BindView(R.id.mDoctorNameTV)
    TextView mDoctorNameTV;
    //地址TV
    @BindView(R.id.mWaitingAddressTV)
    TextView mWaitingAddressTV;

    //等待layout
    @BindView(R.id.mWaitingLayout)
    LinearLayout mWaitingLayout;

    //分诊排队layout
    @BindView(R.id.mQueueLayout)
    LinearLayout mQueueLayout;
    //排队layout
    @BindView(R.id.mQueueOutLayout)
    RelativeLayout mQueueOutLayout;
    //排队layout
    @BindView(R.id.mQueueInLayout)
    LinearLayout mQueueInLayout;
    //排队TV
    @BindView(R.id.mQueueTV)
    TextView mQueueTV;
    //手指图标
    @BindView(R.id.mFingerIV)
    ImageView mFingerIV;
    //排队提示TV
    @BindView(R.id.mQueueTipTV)
    TextView mQueueTipTV;

    /**
     * Visit sequence number, shown only in the IN_QUEUE state when the queue number is not empty;
     * hidden at the start of every refresh.
     */
    @BindView(R.id.mQueueOrderTV)
    TextView mQueueOrderTV;
    /**
     * Appointment time, or room name plus time; refreshState hides it first and shows it only
     * while people are still ahead in the queue.
     */
    @BindView(R.id.mAppoientTimeTV)
    TextView mAppoientTimeTV;
    //前面排队人数标签
    @BindView(R.id.mQueueBeforeLable)
    TextView mQueueBeforeLable;
    //排队个数
    @BindView(R.id.mQueueNumTV)
    TextView mQueueNumTV;

    //排队显示layout
    @BindView(R.id.mShowQrCodeLayout)
    LinearLayout mShowQrCodeLayout;
    //二维码IV
    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;
    //房间名称或预约时间TV
    @BindView(R.id.mRoomNameAndTimeTV)
    TextView mRoomNameAndTimeTV;
    /**
     * Spacer that changeRobotImageSize shows with the large robot and hides with the small one;
     * refreshState also hides it before choosing a state.
     */
    @BindView(R.id.mEmptyView)
    View mEmptyView;

    //是否为初始状态（无排队信息）
    private boolean initState = true;

    /**
     * Takes no arguments because all content arrives later through the sticky schedule event.
     */
    public static QueueFragment newInstance() {
        QueueFragment qualityControlFragment = new QueueFragment();
        return qualityControlFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_queue;
    }

    /**
     * Left empty: nothing is loaded until a SmartMedicalScheduleEvent arrives.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Registering here delivers any sticky SmartMedicalScheduleEvent already posted as soon as
        // the views exist; onDestroyView unregisters to keep the pair balanced.
        EventBus.getDefault().register(this);
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered on registration.
     * Other BaseEvent subclasses are ignored.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof SmartMedicalScheduleEvent) {
            SmartMedicalScheduleEvent smartMedicalScheduleEvent = (SmartMedicalScheduleEvent) baseEvent;
            // Every schedule value other than QUEUE goes through refreshState(null), which sets
            // initState back to true and shows the no-queue tip.
            if (smartMedicalScheduleEvent.getScheduleEnum() != SmartMedicalScheduleEnum.QUEUE) {
                //不显示，刷新下按钮状态
                refreshState(null);
                return;
            }
            // Stores false under DIGITAL_MZ_SHOW_LOADING in Hawk before the fetch starts.
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            //获取排队信息
            getTriageAndQueueInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so the bus no longer delivers events to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取分诊和排队信息
     */
    public void getTriageAndQueueInfo() {
        // The spinner appears only while no queue data has been shown yet; refetches after a
        // successful triage run without it.
        if (initState) {
            showLoading("加载中，请稍后...");
        }
        // When not logged in it returns before any request, leaving the views as they are.
        if (!ConfigUtil.getInstance().hasLogin()) {
            dismissLoading();
            return;
        }
        // The saved current registration may be absent; both appointment and HIS register IDs are
        // then sent as empty strings.
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        GetSmartMedicalScheduleParam getSmartMedicalScheduleParam = new GetSmartMedicalScheduleParam();
        getSmartMedicalScheduleParam.setUserId(ConfigUtil.getInstance().getUserId());
        getSmartMedicalScheduleParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        getSmartMedicalScheduleParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        getSmartMedicalScheduleParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());

        getSmartMedicalScheduleParam.setAppointmentInfoId(currentRegisterModel == null ? "" : currentRegisterModel.getAppointmentInfoId());
        getSmartMedicalScheduleParam.setHisRegisterId(currentRegisterModel == null ? "" : currentRegisterModel.getHisRegisterId());
        // The current order number is always sent empty, so the server works out the position
        // itself.
        getSmartMedicalScheduleParam.setCurrentOrderNumber("");
        ApiRetrofit
                .getInstance()
                .getDigitalMzService()
                .getTriageAndQueueInfo(getSmartMedicalScheduleParam)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SmartMedicalQueueModel>() {
                    @Override
                    public void success(SmartMedicalQueueModel smartMedicalQueueModel) {
                        dismissLoading();
                        //非初始状态下已无分诊信息时切换界面
                        if (initState || (smartMedicalQueueModel != null && !StrUtil.isEmpty(smartMedicalQueueModel.getTriageState()))) {
                            refreshState(smartMedicalQueueModel);
                        } else {
                            EventBus.getDefault().post(new SwitchRegisterEvent(true));
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        dismissLoading();
                        // A failed request is treated like having no data, which also sets
                        // initState back to true.
                        refreshState(null);
                    }
                });
    }

    //刷新
    private void refreshState(SmartMedicalQueueModel smartMedicalQueueModel) {
        // initState stays true only for a null model; a model with an empty triage state still
        // makes it false, so the next empty reply switches screens.
        initState = smartMedicalQueueModel == null;
        //默认
        mRobotTipTV.setTextColor(Color.rgb(37, 37, 37));
        mAppoientTimeTV.setVisibility(View.GONE);

        // Doctor, department and address appear whenever a model exists, even when its triage
        // state is empty.
        if (smartMedicalQueueModel != null) {
            mWaitingLayout.setVisibility(View.VISIBLE);
            mDoctorNameTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDoctorName(), ""));
            mDeptNameTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDeptName(), ""));
            mWaitingAddressTV.setText(CommonUtil.getShowText(smartMedicalQueueModel.getDeptAddr(), ""));
        }
        // With no triage state only the tip and header remain; the queue block is hidden.
        if (smartMedicalQueueModel == null || StrUtil.isEmpty(smartMedicalQueueModel.getTriageState())) {
            mRobotTipTV.setCommonText("暂无您的相关排队信息");
            mQueueLayout.setVisibility(View.GONE);
            return;
        }

        // Each state below starts from every child of the queue block hidden and shows only its
        // own views.
        mQueueLayout.setVisibility(View.VISIBLE);
        mQueueOutLayout.setVisibility(View.GONE);
        mQueueTV.setVisibility(View.GONE);
        mFingerIV.setVisibility(View.GONE);

        mQueueBeforeLable.setVisibility(View.GONE);
        mQueueNumTV.setVisibility(View.GONE);
        mShowQrCodeLayout.setVisibility(View.GONE);
        mRoomNameAndTimeTV.setVisibility(View.GONE);

        mQueueTipTV.setVisibility(View.GONE);
        mQueueOrderTV.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Replaces any earlier triage click handler with a no-op, so the button only triggers
        // triage in the states that set it again.
        mQueueOutLayout.setOnClickListener(v -> {
        });
        mQueueOutLayout.clearAnimation();


        // The server code is mapped to an enum; any state not listed below falls to default and
        // leaves the queue block empty.
        TriageStateEnum triageState = TriageStateEnum.getFilterByCode(smartMedicalQueueModel.getTriageState());
        switch (triageState) {
            // Not yet triaged and number already passed share one layout; OF_OVER uses the orange
            // rings and the "number passed" text, TO_TRIAGE the green rings.
            case TO_TRIAGE:
            case OF_OVER:
                //当前为未分诊状态，显示分诊按钮
                changeRobotImageSize(false);
                mRobotTipTV.setPrintText(triageState == TriageStateEnum.OF_OVER ? "您已过号，如需就诊请再次排队" : "点击下方按钮分诊排队，等候医生叫号", true, true);

                mQueueOutLayout.setBackgroundResource(triageState == TriageStateEnum.OF_OVER ? R.drawable.bg_liveup_circle_orange_out : R.drawable.bg_liveup_circle_green_out);
                mQueueInLayout.setBackgroundResource(triageState == TriageStateEnum.OF_OVER ? R.drawable.bg_liveup_circle_orange_in : R.drawable.bg_liveup_circle_green_in);

                mQueueOutLayout.setVisibility(View.VISIBLE);
                mQueueTV.setVisibility(View.VISIBLE);
                mFingerIV.setVisibility(View.VISIBLE);

                startQueueAnimation();

                mQueueTipTV.setVisibility(View.VISIBLE);
                // The appointment time row appears only when the model has a non-empty appointment
                // time.
                mRoomNameAndTimeTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(smartMedicalQueueModel.getAppointmentTime(), "")) ? View.GONE : View.VISIBLE);
                mRoomNameAndTimeTV.setText(StrUtil.format("预约时间：{}", DigitalMzUtil.getAppointmentTime(CommonUtil.getShowText(smartMedicalQueueModel.getAppointmentTime(), ""))));

                //分诊按钮
                mQueueOutLayout.setOnClickListener(v -> DigitalMzUtil.getHospitalConfig("", new CommonUtil.CallBack<HospitalConfigModel>() {
                    @Override
                    public void success(HospitalConfigModel hospitalConfigModel) {
                        if (hospitalConfigModel != null && "1".equals(hospitalConfigModel.getDistanceAuthentication())) {
                            saveAppointmentTriage(smartMedicalQueueModel);
                        } else {
                            triageIsNearHospital(smartMedicalQueueModel);
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        triageIsNearHospital(smartMedicalQueueModel);
                    }
                }));
                break;
            case IN_QUEUE:
                //排队中
                SmartMedicalQueueDetailModel queueDetailModel = smartMedicalQueueModel.getQueueDetail();
                // Without queue details it returns after the reset, so the queue block is visible
                // with all its children hidden.
                if (queueDetailModel == null) {
                    return;
                }
                mQueueOrderTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getQueueNumber(), "")) ? View.GONE : View.VISIBLE);
                mQueueOrderTV.setText(StrUtil.format("就诊序号：{}", CommonUtil.getShowText(queueDetailModel.getQueueNumber(), "")));
                // The number of people ahead decides the layout: for example "0" gives the QR code
                // view, and "5" gives the countdown view.
                int currentCount = CommonUtil.strToInt(queueDetailModel.getCurrentOrderNumber());
                if (currentCount <= 0) {
                    //显示二维码
                    changeRobotImageSize(false);
                    mShowQrCodeLayout.setVisibility(View.VISIBLE);
                    // A call status of "1" switches the text to "the doctor has called you"; both
                    // texts fall back to the generic clinic room when the room name is empty.
                    if ("1".equals(queueDetailModel.getCallStatus())) {
                        mRobotTipTV.setPrintText(StrUtil.format("医生已叫号，请立即进入{}就诊", !StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getRoomName(), "")) ? CommonUtil.getShowText(queueDetailModel.getRoomName(), "") : "诊室"), true, true);
                    } else {
                        mRobotTipTV.setPrintText(StrUtil.format("请您立即前往{}外候诊", !StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getRoomName(), "")) ? CommonUtil.getShowText(queueDetailModel.getRoomName(), "") : "诊室"), true, true);
                    }
                    mRoomNameAndTimeTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getRoomName(), "")) ? View.GONE : View.VISIBLE);
                    mRoomNameAndTimeTV.setText(CommonUtil.getShowText(queueDetailModel.getRoomName(), ""));
                    mRobotTipTV.setTextColor(Color.rgb(231, 62, 27));
                    // The patient's QR content is drawn as a 400 by 400 pixel code for scanning at
                    // the clinic.
                    Bitmap bitmap = CodeUtils.createImage(ConfigUtil.getInstance().getPatientQrCodeModel().getContent(), 400, 400, null);
                    mQrCodeIV.setImageBitmap(bitmap);
                } else {
                    // The countdown view uses the large robot and hides the triage button.
                    changeRobotImageSize(true);
                    mAppoientTimeTV.setVisibility(View.VISIBLE);
                    mQueueOutLayout.setVisibility(View.GONE);
                    mQueueBeforeLable.setVisibility(View.VISIBLE);
                    mQueueNumTV.setVisibility(View.VISIBLE);
                    // CommonUtil.strToFloat is given -1 as its default; when it returns -1 the tip
                    // shows only the count ahead and leaves out the wait time.
                    float waitTime = CommonUtil.strToFloat(queueDetailModel.getWaitTime(), -1.0f);
                    if (waitTime == -1.0f) {
                        SpannyUtil spannyUtil = new SpannyUtil("您前面还有")
                                .append(StrUtil.format("{}人", CommonUtil.getShowText(queueDetailModel.getCurrentOrderNumber(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                .append("，请耐心等待。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                        mRobotTipTV.setCommonText(spannyUtil);
                    } else {
                        // With more than three people ahead the tip gives the count and the wait;
                        // with three or fewer it also tells the patient to go wait outside the
                        // room. For example, with 2 ahead, a wait of 10 and no room name, it reads
                        // "2 people ahead, about 10 minutes; go wait outside the clinic room".
                        SpannyUtil spannyUtil = currentCount > 3 ? new SpannyUtil("您前面还有")
                                .append(StrUtil.format("{}人", CommonUtil.getShowText(queueDetailModel.getCurrentOrderNumber(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                .append("，预计等待", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                .append(StrUtil.format("{}分钟", CommonUtil.getShowText(queueDetailModel.getWaitTime(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197))) :
                                new SpannyUtil("您前面还有")
                                        .append(StrUtil.format("{}人", CommonUtil.getShowText(queueDetailModel.getCurrentOrderNumber(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                        .append("，预计等待", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                        .append(StrUtil.format("{}分钟", CommonUtil.getShowText(queueDetailModel.getWaitTime(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                        .append("；请前往", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                        .append(!StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getRoomName(), "")) ? CommonUtil.getShowText(queueDetailModel.getRoomName(), "") : "诊室", new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                        .append("外候诊", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                        mRobotTipTV.setCommonText(spannyUtil);
                    }
                    // The same threshold of three picks the ring colours: green above three and
                    // orange at three or below.
                    mQueueOutLayout.setBackgroundResource(currentCount > 3 ? R.drawable.bg_liveup_circle_green_out : R.drawable.bg_liveup_circle_orange_out);
                    mQueueInLayout.setBackgroundResource(currentCount > 3 ? R.drawable.bg_liveup_circle_green_in : R.drawable.bg_liveup_circle_orange_in);

                    // The large count sits between two 16dp "人" units. The first unit is coloured
                    // with 0, which is fully transparent, so the number stays centred and only the
                    // trailing unit can be seen.
                    SpannyUtil spannyUtil = new SpannyUtil("")
                            .append("人", new AbsoluteSizeSpan(16, true), new ForegroundColorSpan(0))
                            .append(queueDetailModel.getCurrentOrderNumber(), new AbsoluteSizeSpan(55, true))
                            .append("人", new AbsoluteSizeSpan(16, true));
                    mQueueNumTV.setText(spannyUtil);

                    mQueueTipTV.setVisibility(View.VISIBLE);
                    // Without a room name the line shows the labelled appointment time; otherwise
                    // it shows the room followed by the time.
                    if (StrUtil.isEmpty(CommonUtil.getShowText(queueDetailModel.getRoomName(), ""))) {
                        String showText = StrUtil.format("预约时间： {}", DigitalMzUtil.getAppointmentTime(CommonUtil.getShowText(smartMedicalQueueModel.getAppointmentTime(), "")));
                        mAppoientTimeTV.setText(showText);
                    } else {
                        String showText = StrUtil.format("{} {}", CommonUtil.getShowText(queueDetailModel.getRoomName(), ""), DigitalMzUtil.getAppointmentTime(CommonUtil.getShowText(smartMedicalQueueModel.getAppointmentTime(), "")));
                        mAppoientTimeTV.setText(showText);
                    }
                    // Overwrites the text set above with an ASCII colon and "无" as the fallback;
                    // visibility is still decided by the earlier empty check.
                    mQueueOrderTV.setText(StrUtil.format("就诊序号: {}", CommonUtil.getShowText(queueDetailModel.getQueueNumber(), "无")));
                }
                break;
            default:
                break;
        }
    }


    /**
     * The large robot (95 by 140 dp, 36 dp top padding) is used for the countdown view and the
     * small one (80 by 115 dp, 13 dp top) elsewhere. The cast requires the robot's parent to be a
     * LinearLayout.
     */
    private void changeRobotImageSize(boolean big) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRobotIV.getLayoutParams();
        if (big) {
            lp.width = (int) ScreenUtils.dp2px(mContext, 95);
            lp.height = (int) ScreenUtils.dp2px(mContext, 140);
            mRobotLayout.setPadding((int) ScreenUtils.dp2px(mContext, 13), (int) ScreenUtils.dp2px(mContext, 36), (int) ScreenUtils.dp2px(mContext, 13), 0);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            lp.width = (int) ScreenUtils.dp2px(mContext, 80);
            lp.height = (int) ScreenUtils.dp2px(mContext, 115);
            mRobotLayout.setPadding((int) ScreenUtils.dp2px(mContext, 13), (int) ScreenUtils.dp2px(mContext, 13), (int) ScreenUtils.dp2px(mContext, 13), 0);
            mEmptyView.setVisibility(View.GONE);
        }
        // Setting the changed params again makes the view lay itself out at the new size.
        mRobotIV.setLayoutParams(lp);
    }

    /**
     * 排队动画。
     */
    private void startQueueAnimation() {
        // Ten keyframes alternate between full size and 0.66, giving five shrink pulses over 10
        // seconds. The animation ends at 0.66, and the interpolator eases the whole run rather
        // than each pulse.
        ObjectAnimator animX = ObjectAnimator.ofFloat(mFingerIV, "scaleX", 1f, 0.66f, 1f, 0.66f, 1f, 0.66f, 1f, 0.66f, 1f, 0.66f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(mFingerIV, "scaleY", 1f, 0.66f, 1f, 0.66f, 1f, 0.66f, 1f, 0.66f, 1f, 0.66f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animX, animY);
        animSet.setDuration(10000);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();
    }

    final void triageIsNearHospital(SmartMedicalQueueModel smartMedicalQueueModel) {
        // Each failure path below dismisses this spinner; on success saveAppointmentTriage shows
        // its own spinner and dismisses it.
        showLoading("请稍后...");
        CommonUtil.getLocationInfo(mContext, new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity locationEntity) {
                // The position is read from ConfigUtil rather than from the callback argument; a
                // null value is reported as a location failure.
                LocationEntity currentLocationInfo = ConfigUtil.getInstance().getCurrentLocationInfo();
                if (currentLocationInfo == null) {
                    dismissLoading();
                    ToastUtil.showCommonTip(getActivity(), "获取地理位置失败，请确保已授权获取您的位置");
                    return;
                }
                DigitalMzUtil.triageIsNearHospital("", "", currentLocationInfo, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // Only an explicit FALSE blocks triage; TRUE or null goes on to save it.
                        if (Boolean.FALSE.equals(aBoolean)) {
                            dismissLoading();
                            ToastUtil.showCommonTip(getActivity(), "您不在医院附近，请到医院后再进行分诊");
                        } else {
                            saveAppointmentTriage(smartMedicalQueueModel);
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        // An error in the distance check gets the same "not near the hospital"
                        // message as a FALSE result.
                        dismissLoading();
                        ToastUtil.showCommonTip(getActivity(), "您不在医院附近，请到医院后再进行分诊");
                    }
                });
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading();
                ToastUtil.showCommonTip(getActivity(), "获取地理位置失败，请确保已授权获取您的位置");
            }
        }, true, null);
    }

    /**
     * 保存分诊
     */
    final void saveAppointmentTriage(SmartMedicalQueueModel smartMedicalQueueModel) {
        // This login guard also dismisses any spinner left over from triageIsNearHospital.
        if (!ConfigUtil.getInstance().hasLogin()) {
            dismissLoading();
            return;
        }
        showLoading("请稍后...");
        GetSmartMedicalScheduleParam getSmartMedicalScheduleParam = new GetSmartMedicalScheduleParam();
        getSmartMedicalScheduleParam.setUserId(ConfigUtil.getInstance().getUserId());
        getSmartMedicalScheduleParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        getSmartMedicalScheduleParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        // Department, doctor, appointment and HIS IDs come from the queue model shown when the
        // button was set up, not from fresh data.
        getSmartMedicalScheduleParam.setDeptId(smartMedicalQueueModel.getDeptId());
        getSmartMedicalScheduleParam.setDoctorId(smartMedicalQueueModel.getDoctorId());
        getSmartMedicalScheduleParam.setAppointmentInfoId(smartMedicalQueueModel.getAppointmentInfoId());
        getSmartMedicalScheduleParam.setHisRegisterId(smartMedicalQueueModel.getHisRegisterId());
        getSmartMedicalScheduleParam.setAppointFlag(smartMedicalQueueModel.getAppointFlag());
        // Revisit is always sent as false.
        getSmartMedicalScheduleParam.setRevisitFlag(false);
        ApiRetrofit
                .getInstance()
                .getDigitalMzService()
                .saveAppointmentTriage(getSmartMedicalScheduleParam)
                .compose(this.bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void success(String s) {
                        dismissLoading();
                        // Records the GOQUEUE statistic before fetching again. Since initState is
                        // false by now, that fetch shows no spinner, and an empty reply switches
                        // screens.
                        DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.GOQUEUE);
                        //重新获取分诊和排队信息
                        getTriageAndQueueInfo();
                    }

                    @Override
                    public void failure(String errorMsg) {
                        dismissLoading();
                        // The server message is shown and the views stay as they are, so the
                        // triage button can be tapped again.
                        ToastUtil.showCenterToast(errorMsg);
                    }
                });
    }
}
