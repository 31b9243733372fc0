/*
 * Runs a clinic-visit dashboard as a pager of eleven step tabs (Register, Queue, Visit, Medical
 * Advice, Revisit, Prescription, Apply Hospital, Apply Hospital Success, Digital In Hospital,
 * Digital Out Hospital and Hospital) and keeps the selected tab in step with the server. A Timer
 * polls every ten seconds through refreshSchedule and getCurrentRegister; getCurrentRegister picks
 * the step itself or hands off to getSmartMedicalSchedule, and each outcome posts a
 * SmartMedicalScheduleEvent and moves the pager through changeStepTab. Hospital, patient and
 * register state is shared through ConfigUtil and Hawk keys such as CURRENT_REGISTER and
 * DIGITAL_MZ_SHOW_LOADING. Sticky EventBus events (hospital change, patient switch, login,
 * reloads) and pull-to-refresh re-run initData, the patient list, the QR code and the poll.
 */
package com.dratemex.registration.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.AppointmentInfoModel;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.SmartMedicalScheduleModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.api.model.param.GetSmartMedicalScheduleParam;
import com.dratemex.registration.entity.HospitalEntity;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.ReloadHzznEvent;
import com.dratemex.registration.entity.event.ReloadScheduledEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.activity.digitalmz.SelectHospitalActivity;
import com.dratemex.registration.ui.adapter.TabAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.digitalmz.PatientQrCodeDialog;
import com.dratemex.registration.ui.dialog.digitalmz.SelectUserPatientDialog;
import com.dratemex.registration.ui.fragment.digitalmz.ApplyHospitalFragment;
import com.dratemex.registration.ui.fragment.digitalmz.ApplyHospitalSuccessFragment;
import com.dratemex.registration.ui.fragment.digitalmz.DigitalInHospitalFragment;
import com.dratemex.registration.ui.fragment.digitalmz.DigitalOutHospitalFragment;
import com.dratemex.registration.ui.fragment.digitalmz.HospitalFragment;
import com.dratemex.registration.ui.fragment.digitalmz.MedicalAdviceFragment;
import com.dratemex.registration.ui.fragment.digitalmz.PrescriptionFragment;
import com.dratemex.registration.ui.fragment.digitalmz.QueueFragment;
import com.dratemex.registration.ui.fragment.digitalmz.RegisterFragment;
import com.dratemex.registration.ui.fragment.digitalmz.RevisitFragment;
import com.dratemex.registration.ui.fragment.digitalmz.VisitFragment;
import com.dratemex.registration.ui.widget.NoScrollViewPager;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be registered on EventBus in initView before sticky events can arrive, and it unregisters
 * in onDestroyView; load-more is disabled, so only pull-to-refresh reaches the listener.
 */
public class DigitalMzFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.mTopBgView)
    LinearLayout mTopBgView;
    @BindView(R.id.mDigitalMzMoreIV)
    ImageView mDigitalMzMoreIV;
    @BindView(R.id.mChangeHospitalTV)
    TextView mChangeHospitalTV;
    @BindView(R.id.mChangeHospitalArrowIV)
    ImageView mChangeHospitalArrowIV;
    @BindView(R.id.mChangeHospitalLayout)
    LinearLayout mChangeHospitalLayout;
    @BindView(R.id.mQrCodeIV)
    ImageView mQrCodeIV;
    @BindView(R.id.mInHospitalStatusTV)
    TextView mInHospitalStatusTV;
    @BindView(R.id.mUserPatientTV)
    TextView mUserPatientTV;
    @BindView(R.id.mUserPatientArrowIV)
    ImageView mUserPatientArrowIV;
    @BindView(R.id.mSelectPatientLayout)
    LinearLayout mSelectPatientLayout;
    @BindView(R.id.mTopHospitalLayout)
    LinearLayout mTopHospitalLayout;
    @BindView(R.id.mScrollViewPager)
    NoScrollViewPager mScrollViewPager;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mGuaHaoRecordLayout)
    RelativeLayout mGuaHaoRecordLayout;
    @BindView(R.id.mWardNameTV)
    TextView mWardNameTV;
    @BindView(R.id.mBedNumberTV)
    TextView mBedNumberTV;
    @BindView(R.id.mAdmissionNumberTV)
    TextView mAdmissionNumberTV;
    @BindView(R.id.mInHospitalApplyIV)
    ImageView mInHospitalApplyIV;
    @BindView(R.id.mDaiZhenTipTV)
    TextView mDaiZhenTipTV;
    @BindView(R.id.mUserPatientLayout)
    RelativeLayout mUserPatientLayout;
    @BindView(R.id.mUserPatientIV)
    ImageView mUserPatientIV;
    @BindView(R.id.mMoreServiceTipIV)
    ImageView mMoreServiceTipIV;
    /**
     * Created together in timeTaskSchedule and cancelled together in onDestroyView, so initView
     * must run before the view is destroyed.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Endless fade loops, alphaAnim on the patient icon and alphaAnim2 on the guide tip; both are
     * rebuilt on each showScanAnimation and cancelled when the view goes away.
     */
    private ValueAnimator alphaAnim;
    private ValueAnimator alphaAnim2;

    @Override
    protected int getContentView() {
        return R.layout.fragment_digtal_mz;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        // Offsets the refresh header from its start; the value is passed as given.
        mRefreshLayout.setHeaderInsetStart(-10);
        //设置tab页
        List<Fragment> list = new ArrayList<>(10);
        list.add(RegisterFragment.newInstance());//未挂号tab
        list.add(QueueFragment.newInstance());//已挂号但无就诊记录tab
        list.add(VisitFragment.newInstance());//就诊记录tab
        list.add(MedicalAdviceFragment.newInstance());//医嘱tab
        list.add(RevisitFragment.newInstance());//复诊预约tab
        list.add(PrescriptionFragment.newInstance());//相关处方tab
        list.add(ApplyHospitalFragment.newInstance());//申请入院tab
        list.add(ApplyHospitalSuccessFragment.newInstance());//申请入院成功tab -> 未安床
        // Pages 8 and 9 carry no label; they are reached only through the page numbers of the enum
        // values that point at them.
        list.add(DigitalInHospitalFragment.newInstance());
        list.add(DigitalOutHospitalFragment.newInstance());
        list.add(HospitalFragment.newInstance());//已安床
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager(), list);
        mScrollViewPager.setAdapter(tabAdapter);
        // A limit of 11, equal to the tab count, keeps every child fragment alive, so tabs can
        // react to posted SmartMedicalScheduleEvents even while off screen.
        mScrollViewPager.setOffscreenPageLimit(list.size());
        mScrollViewPager.setCurrentItem(0);
        mGuaHaoRecordLayout.setOnClickListener(view1 -> DigitalMzUtil.jumpH5(BaseConstant.URL.GUA_HAO_RECORD_URL));
        //默认展示未挂号
        changeStepTab(0);
        //定时轮询
        timeTaskSchedule();

        // Opening the more-service page also marks the tip as seen, so
        // showDigitalMzMorePopupWindow will not show it again.
        mDigitalMzMoreIV.setOnClickListener(view1 -> {
            DigitalMzUtil.jumpH5(BaseConstant.URL.MORE_SERVICE_URL);
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.MORE_SERVICE);
            Hawk.put("SHOW_DIGITAL_MZ_MORE_SERVICE_TIP", true);
        });
        showDigitalMzMorePopupWindow();
    }

    /**
     * Shows the more-service tip once per install: the Hawk flag is set either by the more button
     * or when the countdown ends, and after that every call returns early.
     */
    private void showDigitalMzMorePopupWindow(){
        if (!ConfigUtil.getInstance().showDigitalMz()) {
            return;
        }
        //判断是否展示过
        if (Hawk.get("SHOW_DIGITAL_MZ_MORE_SERVICE_TIP", false)) {
            return;
        }
        // setUserVisibleHint can run before the views are bound, so a null view means there is
        // nothing to show yet.
        if (mMoreServiceTipIV == null) {
            return;
        }
        mMoreServiceTipIV.setVisibility(View.VISIBLE);
        // bindToLifecycle ties the countdown to this fragment so the callback does not outlive it;
        // the tip hides and the flag is saved when the count reaches zero or below.
        CommonUtil.countdown(8).compose(bindToLifecycle()).subscribe(time -> {
            if (time <= 0) {
                Hawk.put("SHOW_DIGITAL_MZ_MORE_SERVICE_TIP", true);
                mMoreServiceTipIV.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lets the tip appear when the user switches to this page later, not only at first layout.
        if (isVisibleToUser) {
            showDigitalMzMorePopupWindow();
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is delivered on register; every
     * branch funnels into initData, refreshSchedule or both, and each call that touches views is
     * wrapped in runOnUiThread.
     */
    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof ChangeHospitalEvent) {
            ChangeHospitalEvent changeHospitalEvent = (ChangeHospitalEvent) event;
            // Events that do not request a refresh are ignored here, including ones posted by
            // other screens.
            if (!changeHospitalEvent.isRefreshDigitalMz()) {
                return;
            }
            // Dropping the stored register makes the next getCurrentRegister send empty
            // appointment and HIS register ids.
            if (changeHospitalEvent.isClearRegisterInfo()) {
                Hawk.put("CURRENT_REGISTER", null);
            }
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
            // With no stored DIGITAL_MZ_GZH_PATIENT_ID the reload happens at once; otherwise
            // appCreateByGzhJump must succeed first, and on its error nothing is reloaded.
            if (StrUtil.isEmpty(Hawk.get("DIGITAL_MZ_GZH_PATIENT_ID", ""))) {
                mContext.runOnUiThread(() -> {
                    initData();
                    refreshSchedule(false);
                });
                return;
            }
            DigitalMzUtil.appCreateByGzhJump(new CommonUtil.CallBack<Object>() {
                @Override
                public void success(Object result) {
                    mContext.runOnUiThread(() -> {
                        initData();
                        refreshSchedule(false);
                    });
                }

                @Override
                public void error(String msg) {
                }
            });
        } else if (event instanceof SwitchRegisterEvent) {
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
            refreshSchedule(((SwitchRegisterEvent) event).isForbiddenCache());
        } else if (event instanceof LoginSuccessEvent){
            if (StrUtil.isEmpty(Hawk.get("DIGITAL_MZ_GZH_PATIENT_ID", ""))) {
                mContext.runOnUiThread(this::initData);
                return;
            }
            DigitalMzUtil.appCreateByGzhJump(new CommonUtil.CallBack<Object>() {
                @Override
                public void success(Object result) {
                    mContext.runOnUiThread(() -> {
                        initData();
                    });
                }

                @Override
                public void error(String msg) {
                }
            });
        } else if (event instanceof ReloadHzznEvent) {
            mContext.runOnUiThread(() -> {
                initData();
                Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
                refreshSchedule(false);
            });
        } else if (event instanceof ReloadScheduledEvent){
            mContext.runOnUiThread(() -> {
                initData();
                Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
                refreshSchedule(false);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Stops the polling thread so no further requests fire after the view is gone.
        timerTask.cancel();
        timer.cancel();
        if (alphaAnim != null) {
            alphaAnim.cancel();
        }
        if (alphaAnim2 != null) {
            alphaAnim2.cancel();
        }
    }

    /**
     * Sets the loading flag before the first run, which fires after a delay of 0 and then every 10
     * * 1000 = 10000 ms; run is called on the Timer's own thread, not the UI thread.
     */
    private void timeTaskSchedule() {
        Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                refreshSchedule(false);
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 10 * 1000);
    }

    /**
     * Every refresh path goes through here, so getCurrentRegister is the single entry point of the
     * poll.
     */
    private void refreshSchedule(boolean forbiddenCache) {
        getCurrentRegister(forbiddenCache);
    }

    @Override
    protected void initData() {
        DigitalMzUtil.stopDigitalZyTask();
        HospitalEntity model = ConfigUtil.getInstance().getHospitalInfo();

        if (model == null) {
            mChangeHospitalTV.setText("请选择医院");
        } else {
            mChangeHospitalTV.setText(StrUtil.format("{}", model.getHospitalName()));
        }
        // closeHospital is read once here and captured by the listener, so a later change to
        // DIGITAL_MZ_CLOSE_HOSPITAL applies only after the next initData.
        boolean closeHospital = Hawk.get("DIGITAL_MZ_CLOSE_HOSPITAL", false);
        mChangeHospitalArrowIV.setVisibility(closeHospital ? View.GONE : View.VISIBLE);
        mChangeHospitalLayout.setOnClickListener(view -> {
            if (closeHospital) {
                return;
            }
            // Without login the click opens the login route instead of the hospital picker.
            if (!ConfigUtil.getInstance().hasLogin()) {
                ARouter.getInstance().build("/ipatientservice/login").navigation();
                return;
            }
            startActivity(new Intent(getActivity(), SelectHospitalActivity.class));
        });
        DigitalMzUtil.setTextEllipsize(mChangeHospitalTV, TextUtils.TruncateAt.END);
        getUsersPatientList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add-patient label means no patient was loaded, so coming back, for example from the
        // add-patient page, retries the load.
        if ("添加就诊人".equals(mUserPatientTV.getText().toString())){
            initData();
        }
    }

    /**
     * Moves the pager unless the one-shot INTERRUPT_ONCE_CHANGE_TAB flag is set; that flag
     * swallows exactly one call and is reset, so the next poll switches normally.
     */
    private void changeStepTab(int pageNum) {
        Boolean interrupt = Hawk.get("INTERRUPT_ONCE_CHANGE_TAB", false);
        if (interrupt) {
            Hawk.put("INTERRUPT_ONCE_CHANGE_TAB", false);
            return;
        }
        // Skipping the same page avoids resetting the pager on every ten-second poll when the step
        // has not changed.
        if (mScrollViewPager.getCurrentItem() == pageNum) {
            return;
        }

        mScrollViewPager.setCurrentItem(pageNum);
    }

    /**
     * Second stage of the poll, called by getCurrentRegister once a register record exists; it
     * asks for the schedule state of that record and maps it to a tab, or to the apply-hospital
     * page when an admission was applied for.
     */
    public void getSmartMedicalSchedule(boolean forbiddenCache, CurrentRegisterModel currentRegisterModel,
                                         boolean inHospitalApplyFlag) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }

        if (StrUtil.isEmpty(ConfigUtil.getInstance().getHospitalCode())) {
            return;
        }

        GetSmartMedicalScheduleParam param = new GetSmartMedicalScheduleParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        // A null record sends empty ids; that same case forces a refresh through the flag below.
        param.setAppointmentInfoId(currentRegisterModel == null ? "" : currentRegisterModel.getAppointmentInfoId());
        param.setHisRegisterId(currentRegisterModel == null ? "" : currentRegisterModel.getHisRegisterId());
        /**
         * 禁用缓存或无当前挂号记录时强制刷新
         */
        param.setForceFlushFlag(forbiddenCache || currentRegisterModel == null ? "1" : "0");

        ApiRetrofit.getInstance().getDigitalMzService()
                .getSmartMedicalSchedule(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SmartMedicalScheduleModel>() {
                    @Override
                    public void success(SmartMedicalScheduleModel model) {
                        // An empty schedule state leaves the tab unchanged and only clears the
                        // loading flag.
                        if (model == null || StrUtil.isEmpty(model.getScheduleState())) {
                            //显示默认
                            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
                            return;
                        }
                        SmartMedicalScheduleEnum smartMedicalScheduleEnum = SmartMedicalScheduleEnum.getFilterByCode(model.getScheduleState());
                        //已申请住院时切换到申请入院页
                        boolean mayAppliedFlag = Hawk.get("APPLY_HOSPITAL_FROM_CHILD" + ConfigUtil.getInstance().getPatientId(), false);
                        // Example: with inHospitalApplyFlag true and the stored flag false,
                        // INSPECT or PRESCRIPTION keeps the normal schedule tab, while any other
                        // state opens the apply page; with the stored flag true, every state opens
                        // it.
                        if (inHospitalApplyFlag && (mayAppliedFlag || (smartMedicalScheduleEnum != SmartMedicalScheduleEnum.INSPECT && smartMedicalScheduleEnum != SmartMedicalScheduleEnum.PRESCRIPTION))) {
                            // Passing the stored value back keeps the flag as it was instead of
                            // clearing it.
                            changeApplyHospitalPage(mayAppliedFlag);
                            return;
                        }
                        // Tabs learn the step and the userNotVisit flag from this event before the
                        // pager moves to the enum's page.
                        SmartMedicalScheduleEvent event = new SmartMedicalScheduleEvent(smartMedicalScheduleEnum);
                        event.setUserNotVisitFlag(model.isUserNotVisitFlag());
                        EventBus.getDefault().post(event);
                        changeStepTab(smartMedicalScheduleEnum.getPageNum());
                    }

                    @Override
                    public void failure(String msg) {
                        // The only reset of the loading flag in this method besides the
                        // empty-result case; success paths leave it set.
                        Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
                    }
                });
    }

    /**
     * First stage of every poll; with the feature shown, a login and a hospital code, it fetches
     * the current register info and picks the step from its fields.
     */
    private void getCurrentRegister(boolean forbiddenCache) {
        if (!ConfigUtil.getInstance().showDigitalMz()) {
            return;
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }

        if (StrUtil.isEmpty(ConfigUtil.getInstance().getHospitalCode())) {
            return;
        }

        // Uses the record saved by the previous poll, so the server can match the same appointment
        // across ticks.
        CurrentRegisterModel currentRegisterRecord = Hawk.get("CURRENT_REGISTER", null);

        GetSmartMedicalScheduleParam param = new GetSmartMedicalScheduleParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        param.setAppointmentInfoId(currentRegisterRecord == null ? "" : currentRegisterRecord.getAppointmentInfoId());
        param.setHisRegisterId(currentRegisterRecord == null ? "" : currentRegisterRecord.getHisRegisterId());

        ApiRetrofit.getInstance().getDigitalMzService()
                .getCurrentRegisterInfo(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<AppointmentInfoModel>() {
                    @Override
                    public void success(AppointmentInfoModel model) {
                        //院内导诊检验项展示
                        String daizhen = DigitalMzUtil.getDaiZhenText(model);
                        // The guide tip shows only when getDaiZhenText returns non-empty text.
                        mDaiZhenTipTV.setVisibility(StrUtil.isNotEmpty(daizhen) ? View.VISIBLE : View.GONE);
                        mDaiZhenTipTV.setText(daizhen);
                        // Resets the header to the not-in-hospital layout first; the in-hospital
                        // branches below turn the status text back on and hide the register-record
                        // entry.
                        mTopHospitalLayout.setVisibility(View.GONE);
                        mInHospitalStatusTV.setVisibility(View.GONE);
                        mGuaHaoRecordLayout.setVisibility(View.VISIBLE);
                        mTopBgView.setBackgroundResource(R.drawable.bg_digital_mz_top);
                        // Decision order: no model selects Register; in hospital selects by bed
                        // number; discharged today with ZY enabled selects apply or out-hospital;
                        // then a missing record selects apply or Register, and a record hands off
                        // to getSmartMedicalSchedule.
                        if (model == null) {
                            //用户未挂号，只展示未挂号和挂号记录
                            EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.REGISTER));
                            changeStepTab(0);
                        } else {
                            if (Boolean.TRUE.equals(model.getInHospitalFlag())) {
                                //是否在院字段为true，从model里边取数据
                                Hawk.put("CURRENT_INHOSPITAL_INFO", model.getInPatientInfo());
                                mInHospitalStatusTV.setVisibility(View.VISIBLE);
                                // A missing in-patient info and an empty bed number both give "",
                                // which counts as waiting for a bed.
                                String bedNumber = model.getInPatientInfo() == null || StrUtil.isEmpty(model.getInPatientInfo().getBedNumber()) ? "" : model.getInPatientInfo().getBedNumber();
                                mInHospitalStatusTV.setText(StrUtil.isEmpty(bedNumber) ? "待安床" : "住院中");
                                mGuaHaoRecordLayout.setVisibility(View.GONE);
                                if (StrUtil.isEmpty(bedNumber)) {
                                    EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.APPLY_HOSPITAL_SUCCESS));
                                    changeStepTab(SmartMedicalScheduleEnum.APPLY_HOSPITAL_SUCCESS.getPageNum());
                                } else {
                                    // With ZY enabled the bed case goes to the HOSPITAL step,
                                    // otherwise to OLD_HOSPITAL; each carries its own page number.
                                    if (ConfigUtil.getInstance().showDigitalZy()) {
                                        EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.HOSPITAL));
                                        changeStepTab(SmartMedicalScheduleEnum.HOSPITAL.getPageNum());
                                    } else {
                                        EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.OLD_HOSPITAL));
                                        changeStepTab(SmartMedicalScheduleEnum.OLD_HOSPITAL.getPageNum());
                                    }
                                }
                            } else {
                                //判断出院
                                if (model.getInPatientInfo() != null && Boolean.TRUE.equals(model.getInPatientInfo().getTodayOutHospital()) && ConfigUtil.getInstance().showDigitalZy()) {
                                    // A new admission application takes priority over showing the
                                    // discharge.
                                    if (Boolean.TRUE.equals(model.getInHospitalApplyFlag())){
                                        //已申请入院
                                        changeApplyHospitalPage(false);
                                    } else {
                                        Hawk.put("CURRENT_INHOSPITAL_INFO", model.getInPatientInfo());
                                        mInHospitalStatusTV.setVisibility(View.VISIBLE);
                                        mInHospitalStatusTV.setText("已出院");
                                        mGuaHaoRecordLayout.setVisibility(View.GONE);
                                        EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.OUT_HOSPITAL));
                                        changeStepTab(SmartMedicalScheduleEnum.OUT_HOSPITAL.getPageNum());
                                    }
                                } else {
                                    // No record detail means no current visit, so only an
                                    // admission application can move off the Register tab.
                                    if (model.getRecordDetail() == null) {
                                        if (Boolean.TRUE.equals(model.getInHospitalApplyFlag())){
                                            //已申请入院
                                            changeApplyHospitalPage(false);
                                        } else {
                                            EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.REGISTER));
                                            changeStepTab(0);
                                        }
                                    } else {
                                        //是否在院字段为false，从recordDetail里边去数据
                                        Hawk.put("CURRENT_REGISTER", model.getRecordDetail());
                                        // If getInHospitalApplyFlag returns null, unboxing to the
                                        // boolean parameter throws here.
                                        getSmartMedicalSchedule(forbiddenCache, model.getRecordDetail(), model.getInHospitalApplyFlag());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
                        // On failure the guide tip hides, but the tab stays where it was.
                        mDaiZhenTipTV.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called with true from a child tab, this keeps later polls on the apply page even during
     * INSPECT or PRESCRIPTION. The schedule poll passes the stored value back; other calls from
     * this class pass false.
     */
    public void changeApplyHospitalPage(boolean fromChild) {
        // Saved per patient id, so the flag must be written before the tab change that child tabs
        // may react to.
        Hawk.put("APPLY_HOSPITAL_FROM_CHILD" + ConfigUtil.getInstance().getPatientId(), fromChild);
        EventBus.getDefault().post(new SmartMedicalScheduleEvent(SmartMedicalScheduleEnum.APPLY_HOSPITAL));
        changeStepTab(SmartMedicalScheduleEnum.APPLY_HOSPITAL.getPageNum());
    }

    /**
     * Loads the account's patients and shows one; with no hospital the add-patient state is shown
     * without a request, and without login nothing changes.
     */
    private void getUsersPatientList() {
        if (ConfigUtil.getInstance().getHospitalInfo() == null) {
            showUserPatient(null);
            return;
        }

        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }

        ApiRetrofit.getInstance().getDigitalMzService()
                .getUsersPatientList(ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPublicNoCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<UserPatientInfoModel>>() {
                    @Override
                    public void success(List<UserPatientInfoModel> models) {
                        showUserPatient(models);
                        // An empty list starts a sync, and a successful sync reloads the list; if
                        // the sync keeps returning no patients the list stays empty without
                        // another retry.
                        if (CollUtil.isEmpty(models)) {
                            //无就诊人信息，进行就诊人同步
                            DigitalMzUtil.syncUserPatient(new CommonUtil.CallBack<String>() {
                                @Override
                                public void success(String patientId) {
                                    //重新拉取就诊人
                                    getUsersPatientList();
                                }

                                @Override
                                public void error(String msg) {
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        showUserPatient(null);
                    }
                });
    }

    private void showUserPatient(List<UserPatientInfoModel> models) {
        // Empty or null list: the header switches to the add-patient state that onResume and
        // onRefresh detect by its label text.
        if (CollUtil.isEmpty(models)) {
            mUserPatientIV.setImageResource(R.drawable.icon_add_jzr);
            mUserPatientIV.clearAnimation();
            mQrCodeIV.setVisibility(View.GONE);
            mUserPatientTV.setText("添加就诊人");
            mUserPatientArrowIV.setVisibility(View.GONE);
            // Clicks are throttled to one per second; the list is re-requested before the add page
            // opens.
            RxView.clicks(mSelectPatientLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                getUsersPatientList();
                DigitalMzUtil.jumpH5(BaseConstant.URL.ADD_USER_PATIENT_URL);
            });
            RxView.clicks(mUserPatientLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                getUsersPatientList();
                DigitalMzUtil.jumpH5(BaseConstant.URL.ADD_USER_PATIENT_URL);
            });
        } else {
            // Prefers the patient whose id matches the stored patient id and falls back to the
            // first entry, for example when the stored id is empty or no longer in the list.
            UserPatientInfoModel selectPatient = models.get(0);
            String selectPatientId = ConfigUtil.getInstance().getPatientId();
            if (StrUtil.isNotEmpty(selectPatientId)) {
                for (int i = 0; i < models.size(); i++) {
                    UserPatientInfoModel model = models.get(i);
                    if (selectPatientId.equals(model.getPatientId())) {
                        selectPatient = model;
                        break;
                    }
                }
            }
            // Saving here makes the chosen patient the one every later request uses through
            // getPatientId.
            ConfigUtil.getInstance().savePatientInfo(selectPatient);

            mUserPatientIV.setImageResource(R.drawable.icon_buling);
            mQrCodeIV.setVisibility(View.VISIBLE);
            mUserPatientTV.setText(selectPatient.getPatientName());
            mUserPatientArrowIV.setVisibility(View.VISIBLE);

            // Prefetches the QR code without a dialog so that a later tap can open it from the
            // cache.
            getPatientQrCode(false);

            RxView.clicks(mSelectPatientLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showSelectUserPatientDialog(models));
            RxView.clicks(mUserPatientLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> getPatientQrCode(true));
            showScanAnimation();
            // Opens the picker at once when getShowSelectUserPatient(0) returns "1".
            if ("1".equals(DigitalMzUtil.getShowSelectUserPatient(0))) {
                showSelectUserPatientDialog(models);
            }
        }
    }

    /**
     * Restarts both loops; cancelling first stops a second animator from driving the same view.
     */
    private void showScanAnimation() {
        if (alphaAnim != null) {
            alphaAnim.cancel();
        }
        // Seven keyframes over 1000 ms: the icon blinks 1→0→1→0 in the first half of each cycle
        // and stays hidden for the second half, then the repeat starts again at 1.
        alphaAnim = ValueAnimator.ofFloat(1.0f, 0f, 1.0f, 0f, 0f, 0f, 0f);
        alphaAnim.setDuration(1000);
        alphaAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mUserPatientIV.setAlpha(value);
        });
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.start();

        if (alphaAnim2 != null) {
            alphaAnim2.cancel();
        }
        // Eight keyframes over 2000 ms: the tip stays visible for about two sevenths of the cycle,
        // dips to 0 and back, stays visible again, then fades to 0 at the end before repeating
        // from 1.
        alphaAnim2 = ValueAnimator.ofFloat(1.0f, 1.0f, 1.0f, 0f, 1.0f, 1.0f, 1.0f, 0f);
        alphaAnim2.setDuration(2000);
        alphaAnim2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mDaiZhenTipTV.setAlpha(value);
        });
        alphaAnim2.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim2.start();
    }

    /**
     * With showDialog and a cached code the dialog opens without a request; otherwise the code is
     * fetched and cached, and the dialog opens only if it was asked for and the result is
     * non-null.
     */
    private void getPatientQrCode(boolean showDialog) {
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }

        PatientQrCodeModel model = ConfigUtil.getInstance().getPatientQrCodeModel();
        if (showDialog && model != null) {
            PatientQrCodeDialog.newInstance().show(getChildFragmentManager());
        } else {
            ApiRetrofit.getInstance().getDigitalMzService()
                    .getPatientCardQrCode(ConfigUtil.getInstance().getPublicNoCode(), ConfigUtil.getInstance().getUserId(), ConfigUtil.getInstance().getPatientId())
                    .compose(bindToLifecycle())
                    .compose(RxUtil.normalSchedulers())
                    .subscribe(new BaseObserver<PatientQrCodeModel>() {
                        @Override
                        public void success(PatientQrCodeModel qrCodeModel) {
                            ConfigUtil.getInstance().savePatientQrCodeModel(qrCodeModel);
                            if (showDialog && qrCodeModel != null) {
                                PatientQrCodeDialog.newInstance().show(getChildFragmentManager());
                            }
                        }

                        @Override
                        public void failure(String msg) {
                            // A failed fetch puts the header back into the add-patient state, so
                            // the next onResume or refresh reloads the patients.
                            showUserPatient(null);
                        }
                    });
        }
    }

    /**
     * Choosing a new patient clears the old register state and posts a ChangeHospitalEvent, which
     * reaches this fragment's own handler; picking the current patient does nothing.
     */
    private void showSelectUserPatientDialog(List<UserPatientInfoModel> models) {
        SelectUserPatientDialog dialog = SelectUserPatientDialog.newInstance(models);
        dialog.setListener(model -> {
            if (ConfigUtil.getInstance().getPatientId().equals(model.getPatientId())) {
                return;
            }
            CurrentRegisterModel currentRegisterRecord = Hawk.get("CURRENT_REGISTER", null);
            if (currentRegisterRecord != null) {
                // Clears the advice selection stored under the old register's HIS id so it is not
                // reused for the new patient.
                Hawk.put("MEDICAL_ADCICE_SELECT_ID" + currentRegisterRecord.getHisRegisterId(), "");
            }
            Hawk.put("CURRENT_REGISTER", null);
            ConfigUtil.getInstance().savePatientInfo(model);
            EventBus.getDefault().post(new ChangeHospitalEvent(false, true, true));
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Also retries the patient load when none was shown.
        if ("添加就诊人".equals(mUserPatientTV.getText().toString())){
            initData();
        }
        DigitalMzUtil.stopDigitalZyTask();
        Hawk.put("DIGITAL_MZ_SHOW_LOADING", true);
        // Passes true so getSmartMedicalSchedule sends a force-refresh flag of "1".
        refreshSchedule(true);
        // The header closes after 1000 ms whatever the requests return.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
