/*
 * Shows the patient's return-visit status inside the digital clinic screen. A sticky schedule
 * event triggers the flow: getRevisitInfo sends the logged-in user and current registration to the
 * server, and refreshState rebuilds the views from the reply. The rebuilt screen shows any report
 * list, the queue position with spoken-style tips and a QR code when nobody is ahead, or a rejoin
 * button for a missed number. The rejoin button runs a hospital-config check and then a location
 * check before re-reporting. The initState flag is shared between the fetch and the render and
 * decides whether a reply is drawn or hands control back via SwitchRegisterEvent. EventBus
 * registration in initView must be matched by the unregister in onDestroyView.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.RevisitInfoModel;
import com.dratemex.registration.api.model.param.RevisitInfoParam;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.enums.TriageStateEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.adapter.ReportAdapter;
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

/**
 * Holds no data of its own beyond initState; everything shown is rebuilt from each
 * RevisitInfoModel reply.
 */
public class RevisitFragment extends BaseFragment {


    public static RevisitFragment newInstance() {
        return new RevisitFragment();
    }

    @BindView(R.id.mRobotLayout)
    LinearLayout mRobotLayout;
    @BindView(R.id.mRobotIV)
    ImageView mRobotIV;
    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    @BindView(R.id.mQueueLayout)
    LinearLayout mQueueLayout;
    @BindView(R.id.mDeptAndDoctorTV)
    TextView mDeptAndDoctorTV;
    @BindView(R.id.mQueueInLayout)
    LinearLayout mQueueInLayout;
    @BindView(R.id.mQueueOutLayout)
    RelativeLayout mQueueOutLayout;
    @BindView(R.id.mQueueTV)
    TextView mQueueTV;
    @BindView(R.id.mFingerIV)
    ImageView mFingerIV;
    @BindView(R.id.mQueueBeforeLable)
    TextView mQueueBeforeLable;
    @BindView(R.id.mQueueNumTV)
    TextView mQueueNumTV;
    @BindView(R.id.mShowQrCodeLayout)
    LinearLayout mShowQrCodeLayout;
    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;
    @BindView(R.id.mReportRecyclerView)
    RecyclerView mReportRecyclerView;
    @BindView(R.id.mEmptyView)
    View mEmptyView;

    /**
     * True until a non-null model has been rendered. While true, each fetch shows a loading dialog
     * and any successful reply is rendered even without a triage state. refreshState resets it to
     * true whenever it is given null.
     */
    private boolean initState = true;

    @Override
    protected int getContentView() {
        return R.layout.fragment_re_visit;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Registering here lets the sticky handler below fire as soon as the views exist, because
        // a sticky event is delivered on registration.
        EventBus.getDefault().register(this);

        mReportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Only SmartMedicalScheduleEvent is handled. Any schedule other than REVISIT resets the views
     * to the empty "no return visit" state. REVISIT clears stored state and fetches fresh data.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof SmartMedicalScheduleEvent) {
            if (((SmartMedicalScheduleEvent) baseEvent).getScheduleEnum() != SmartMedicalScheduleEnum.REVISIT) {
                refreshState(null);
                return;
            }
            CurrentRegisterModel register = Hawk.get("CURRENT_REGISTER", null);
            if (register != null) {
                // Clears the stored medical-advice selection for this registration. The key is the
                // prefix plus the HIS register id, so id "H1" gives "MEDICAL_ADCICE_SELECT_ID"
                // followed by "H1".
                Hawk.put("MEDICAL_ADCICE_SELECT_ID" + register.getHisRegisterId(), "");
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            getRevisitInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading dialog only on the first load (initState true), so later refreshes update
     * the views silently.
     */
    private void getRevisitInfo() {
        if (initState) {
            showLoading("加载中，请稍后...");
        }
        // When not logged in, it returns without requesting or touching the views, and only the
        // loading dialog is closed.
        if (!ConfigUtil.getInstance().hasLogin()) {
            dismissLoading();
            return;
        }
        CurrentRegisterModel register = Hawk.get("CURRENT_REGISTER", null);
        RevisitInfoParam param = new RevisitInfoParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());

        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        // With no stored current registration, both registration ids are sent as empty strings
        // rather than null.
        param.setAppointmentInfoId(register == null ? "" : register.getAppointmentInfoId());
        param.setHisRegisterId(register != null ? register.getHisRegisterId() : "");
        // bindToLifecycle ties the request to the fragment's lifecycle, so a reply arriving after
        // teardown is not delivered to these views.
        ApiRetrofit.getInstance().getDigitalMzService()
                .getReVisitInfo(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<RevisitInfoModel>() {
                    @Override
                    public void success(RevisitInfoModel revisitInfoModel) {
                        // On the first load every reply is drawn. After that, a reply with no
                        // triage state (or a null reply) leaves the screen as it is and posts
                        // SwitchRegisterEvent(true) instead.
                        if (initState || (revisitInfoModel != null && !StrUtil.isEmpty(revisitInfoModel.getTriageState()))) {
                            refreshState(revisitInfoModel);
                        } else {
                            dismissLoading();
                            EventBus.getDefault().post(new SwitchRegisterEvent(true));
                        }
                    }

                    @Override
                    public void failure(String error) {
                        // A failed request shows the empty state and, through refreshState(null),
                        // sets initState back to true, so the next fetch shows the loading dialog
                        // again.
                        refreshState(null);
                    }
                });
    }

    /**
     * Rebuilds the screen from scratch. It hides every optional view and sets the default "no
     * return visit found" tip, then turns parts back on from the model. A null model therefore
     * yields the plain empty state.
     */
    private void refreshState(RevisitInfoModel revisitInfoModel) {
        dismissLoading();
        // Any non-null model, even one with no triage state, switches later fetches to the silent
        // mode.
        initState = revisitInfoModel == null;
        mRobotTipTV.setCommonText("(回诊)暂未查询到您有相关回诊信息");

        mQueueLayout.setVisibility(View.GONE);
        mReportRecyclerView.setVisibility(View.GONE);
        mDeptAndDoctorTV.setVisibility(View.GONE);
        mQueueOutLayout.setVisibility(View.GONE);
        mQueueTV.setVisibility(View.GONE);
        mFingerIV.setVisibility(View.GONE);
        mQueueBeforeLable.setVisibility(View.GONE);
        mQueueNumTV.setVisibility(View.GONE);
        mShowQrCodeLayout.setVisibility(View.GONE);
        mReportRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Cancels a running view animation on the queue ring before it may be hidden or reshown.
        mQueueOutLayout.clearAnimation();

        // The report list is independent of the queue state and appears whenever the reply carries
        // at least one report.
        if (revisitInfoModel != null && CollUtil.isNotEmpty(revisitInfoModel.getReportDetail())) {
            mReportRecyclerView.setVisibility(View.VISIBLE);
            mReportRecyclerView.setAdapter(new ReportAdapter(getContext(), R.layout.item_inspect_report, revisitInfoModel.getReportDetail()));
        }

        // The queue block appears only with a non-empty triage state. The department and doctor
        // line is filled with blanks for missing names, for example "Cardiology " when the doctor
        // is absent.
        if (revisitInfoModel != null && !StrUtil.isEmpty(revisitInfoModel.getTriageState())) {
            TriageStateEnum filterByCode = TriageStateEnum.getFilterByCode(revisitInfoModel.getTriageState());
            mQueueLayout.setVisibility(View.VISIBLE);
            mDeptAndDoctorTV.setVisibility(View.VISIBLE);
            mDeptAndDoctorTV.setText(StrUtil.format("{} {}",
                    CommonUtil.getShowText(revisitInfoModel.getDeptName(), ""),
                    CommonUtil.getShowText(revisitInfoModel.getDoctorName(), "")));
            // IN_QUEUE and FINISH share the waiting logic, and OF_OVER shows the rejoin button.
            // Any other state leaves only the department and doctor line visible.
            switch (filterByCode) {
                case IN_QUEUE:
                case FINISH:
                    // The count of people ahead drives every branch below, including the size of
                    // the robot, the tip wording and the ring colours.
                    int currentOrderNumber = CommonUtil.strToInt(revisitInfoModel.getCurrentOrderNumber());
                    // 如果等待人数为0
                    if (currentOrderNumber == 0) {
                        // With nobody ahead, the robot is drawn small and the empty spacer is
                        // hidden. The tip depends on callStatus: "1" means the doctor has called
                        // and the patient should enter, otherwise the patient should wait outside.
                        // The room name falls back to a generic "consulting room" word when blank.
                        changeRobotImageSize(false);
                        SpannyUtil robotTip = new SpannyUtil(
                                ("1".equals(revisitInfoModel.getCallStatus()) ? "(回诊)医生已叫号，请立即进入" : "(回诊)请您立即前往"))
                                .append(!StrUtil.isEmpty(CommonUtil.getShowText(revisitInfoModel.getRoomName(), ""))
                                        ? CommonUtil.getShowText(revisitInfoModel.getRoomName(), "") : "诊室",
                                        new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                .append("1".equals(revisitInfoModel.getCallStatus()) ? "就诊" : "外候诊",
                                        new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                        mRobotTipTV.setCommonText(robotTip);
                        mShowQrCodeLayout.setVisibility(View.VISIBLE);
                        // Renders the patient's QR content as a 400x400 bitmap for scanning at the
                        // room. The call expects getPatientQrCodeModel() to return a model here.
                        Bitmap mBitmap = CodeUtils.createImage(ConfigUtil.getInstance().getPatientQrCodeModel().getContent(), 400, 400, null);
                        mQrCodeIV.setImageBitmap(mBitmap);
                    } else {
                        // With people ahead, the robot is drawn full size and the spacer is shown.
                        // The count label and number become visible, and the ring layout itself
                        // stays hidden.
                        changeRobotImageSize(true);
                        mQueueOutLayout.setVisibility(View.GONE);
                        mQueueBeforeLable.setVisibility(View.VISIBLE);
                        mQueueNumTV.setVisibility(View.VISIBLE);

                        // 没有预计等待时间时只提示人数
                        if (CommonUtil.strToFloat(revisitInfoModel.getWaitTime(), -1) == -1) {
                            SpannyUtil robotTip = new SpannyUtil("(回诊)您前面还有")
                                    .append(StrUtil.format("{}人", currentOrderNumber), new ForegroundColorSpan(Color.rgb(117, 222, 197)));
                            // 不超过3人时提示前往诊室外候诊
                            if (currentOrderNumber > 3) {
                                robotTip.append("，请耐心等待。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                            } else {
                                robotTip.append("，请前往", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                        .append(!StrUtil.isEmpty(CommonUtil.getShowText(revisitInfoModel.getRoomName(), ""))
                                                ? CommonUtil.getShowText(revisitInfoModel.getRoomName(), "") : "诊室",
                                                new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                        .append("外候诊。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                            }
                            mRobotTipTV.setCommonText(robotTip);
                        } else {
                            // 如果大于3个人,小于等于3个人
                            SpannyUtil robotTip = (currentOrderNumber > 3) ?
                                    new SpannyUtil("(回诊)您前面还有")
                                            .append(StrUtil.format("{}人", CommonUtil.getShowText(revisitInfoModel.getCurrentOrderNumber(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                            .append("，预计等待", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                            .append(StrUtil.format("{}分钟。", revisitInfoModel.getWaitTime()), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                    : new SpannyUtil("(回诊)您前面还有")
                                    .append(StrUtil.format("{}人", CommonUtil.getShowText(revisitInfoModel.getCurrentOrderNumber(), "0")), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                    .append("，预计等待", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                    .append(StrUtil.format("{}分钟", revisitInfoModel.getWaitTime()), new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                    .append("；请前往", new ForegroundColorSpan(Color.rgb(0, 0, 0)))
                                    .append(!StrUtil.isEmpty(CommonUtil.getShowText(revisitInfoModel.getRoomName(), ""))
                                            ? CommonUtil.getShowText(revisitInfoModel.getRoomName(), "") : "诊室",
                                            new ForegroundColorSpan(Color.rgb(117, 222, 197)))
                                    .append("外候诊。", new ForegroundColorSpan(Color.rgb(0, 0, 0)));
                            mRobotTipTV.setCommonText(robotTip);
                        }

                        // A leading transparent "人" of the same 16sp size mirrors the visible
                        // trailing "人". This keeps the 55sp number visually centred in its circle.
                        SpannyUtil realQueueNumSpan = new SpannyUtil("")
                                .append("人", new Object[]{
                                        new AbsoluteSizeSpan(16, true),
                                        new ForegroundColorSpan(Color.TRANSPARENT)
                                })
                                .append(revisitInfoModel.getCurrentOrderNumber(), new AbsoluteSizeSpan(55, true))
                                .append("人", new AbsoluteSizeSpan(16, true));
                        mQueueNumTV.setText(realQueueNumSpan);
                        // The ring colour follows the same threshold as the tip: green when more
                        // than 3 are ahead, orange for 1 to 3.
                        mQueueOutLayout.setBackgroundResource(currentOrderNumber > 3
                                ? R.drawable.bg_liveup_circle_green_out
                                : R.drawable.bg_liveup_circle_orange_out);
                        mQueueInLayout.setBackgroundResource(currentOrderNumber > 3
                                ? R.drawable.bg_liveup_circle_green_in
                                : R.drawable.bg_liveup_circle_orange_in);
                    }
                    break;
                // Missed number: the tip is typed out, and the orange ring with a rejoin button
                // and a pulsing finger is shown. The click listener is replaced on every refresh,
                // so only the latest handler runs.
                case OF_OVER:
                    mRobotTipTV.setPrintText(StrUtil.format("(回诊)您已过号，如需回诊请再次排队"), true, true);
                    mQueueOutLayout.setVisibility(View.VISIBLE);
                    mQueueOutLayout.setBackgroundResource(R.drawable.bg_liveup_circle_orange_out);
                    mQueueInLayout.setBackgroundResource(R.drawable.bg_liveup_circle_orange_in);
                    mQueueTV.setVisibility(View.VISIBLE);
                    mFingerIV.setVisibility(View.VISIBLE);
                    startQueueAnimation();
                    mQueueTV.setOnClickListener(v -> {
                        // The hospital config decides the path. When distanceAuthentication is
                        // "1", it re-reports straight away with no location check. In every other
                        // case, including a null config or a config error, it goes through
                        // offOverQueue, which checks location first.
                        DigitalMzUtil.getHospitalConfig("", new CommonUtil.CallBack<HospitalConfigModel>() {
                            @Override
                            public void success(HospitalConfigModel hospitalConfigModel) {
                                if (hospitalConfigModel != null && "1".equals(hospitalConfigModel.getDistanceAuthentication())) {
                                    showLoading("请稍后...");
                                    DigitalMzUtil.reportImmediately(null, new CommonUtil.CallBack<String>() {
                                        @Override
                                        public void success(String data) {
                                            dismissLoading();
                                            // A successful re-report posts
                                            // SwitchRegisterEvent(false), handing the screen over
                                            // to the registration flow.
                                            EventBus.getDefault().post(new SwitchRegisterEvent(false));
                                        }

                                        @Override
                                        public void error(String error) {
                                            ToastUtil.showToast(error);
                                            dismissLoading();
                                        }
                                    });
                                } else {
                                    offOverQueue();
                                }
                            }

                            @Override
                            public void error(String error) {
                                offOverQueue();
                            }
                        });
                    });
                    // The small robot size also hides the empty spacer, leaving room for the ring
                    // and button.
                    changeRobotImageSize(false);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Switches the robot image between two sizes: 95x140dp with a 36dp top padding and the spacer
     * shown, or 80x115dp with a 13dp top padding and the spacer hidden. The cast assumes the image
     * sits inside a LinearLayout.
     */
    private void changeRobotImageSize(boolean fullSize) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRobotIV.getLayoutParams();
        if (fullSize) {
            layoutParams.width = (int) ScreenUtils.dp2px(mContext, 95);
            layoutParams.height = (int) ScreenUtils.dp2px(mContext, 140);
            mRobotLayout.setPadding(
                    (int) ScreenUtils.dp2px(mContext, 13),
                    (int) ScreenUtils.dp2px(mContext, 36),
                    (int) ScreenUtils.dp2px(mContext, 13),
                    0);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.width = (int) ScreenUtils.dp2px(mContext, 80);
            layoutParams.height = (int) ScreenUtils.dp2px(mContext, 115);
            mRobotLayout.setPadding(
                    (int) ScreenUtils.dp2px(mContext, 13),
                    (int) ScreenUtils.dp2px(mContext, 13),
                    (int) ScreenUtils.dp2px(mContext, 13),
                    0);
            mEmptyView.setVisibility(View.GONE);
        }

        // The params object is edited in place and then set again, so the view is laid out anew
        // with the new size.
        mRobotIV.setLayoutParams(layoutParams);
    }


    // 开始过号排队
    final void offOverQueue() {
        showLoading("请稍后...");
        CommonUtil.getLocationInfo(mContext, new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity data) {
                // The location used is read back from ConfigUtil, not from the callback's data. A
                // null there is reported as a location failure.
                LocationEntity location = ConfigUtil.getInstance().getCurrentLocationInfo();
                if (location == null) {
                    dismissLoading();
                    ToastUtil.showCommonTip(getActivity(), "获取地理位置失败，请确保已授权获取您的位置");
                    return;
                }
                DigitalMzUtil.triageIsNearHospital("", "", location, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        // Only an explicit FALSE blocks the patient. A null result is treated as
                        // near and goes on to the re-report.
                        if (Boolean.FALSE.equals(data)) {
                            dismissLoading();
                            ToastUtil.showCommonTip(getActivity(), "您不在医院附近，请到医院后再进行分诊");
                            return;
                        }
                        DigitalMzUtil.reportImmediately(null, new CommonUtil.CallBack<String>() {
                            @Override
                            public void success(String data) {
                                dismissLoading();
                                EventBus.getDefault().post(new SwitchRegisterEvent(false));
                            }

                            @Override
                            public void error(String error) {
                                ToastUtil.showToast(error);
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void error(String error) {
                        dismissLoading();
                        ToastUtil.showCommonTip(getActivity(), "您不在医院附近，请到医院后再进行分诊");
                    }
                });
            }

            @Override
            public void error(String error) {
                dismissLoading();
                ToastUtil.showCommonTip(getActivity(), "获取地理位置失败，请确保已授权获取您的位置");
            }
        }, true, null);
    }

    /**
     * Plays ten keyframes alternating between 1 and 0.66 on both axes together, which gives five
     * pulses over 10 seconds (nine segments of about 1.1s each). The set runs once, ends at 0.66
     * scale, and is not repeated.
     */
    private void startQueueAnimation() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFingerIV, "scaleX", 1, 0.66f, 1, 0.66f, 1, 0.66f, 1, 0.66f, 1, 0.66f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFingerIV, "scaleY", 1, 0.66f, 1, 0.66f, 1, 0.66f, 1, 0.66f, 1, 0.66f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(10000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }
}
