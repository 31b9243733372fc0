/*
 * Drives the registration screen of the digital outpatient flow. It shows a configurable entry
 * tile, shortcut tiles that open web pages and record a statistics entry, a robot tip line, and a
 * list of the patient's registration records. initView subscribes to EventBus and wires the
 * clicks. A sticky SmartMedicalScheduleEvent for the REGISTER stage prints the greeting and calls
 * getRegisterInfo, which requests records only for a logged-in user and passes them to
 * refreshState. Any other stage resets the screen to its no-record state. The subscription is
 * undone in onDestroyView.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.RegisterInfoModel;
import com.dratemex.registration.api.model.param.RegisterInfoParam;
import com.dratemex.registration.entity.RegisterUrlEntity;
import com.dratemex.registration.entity.enums.DigitalMzStatisticsEnum;
import com.dratemex.registration.entity.enums.DigitalMzVoiceJudgeTypeEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.RegisterRecordAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 挂号
 */
public class RegisterFragment extends BaseFragment {
    @BindView(R.id.mNoRobotGifIV)
    ImageView mNoRobotGifIV;
    @BindView(R.id.mRobotGifIV)
    ImageView mRobotGifIV;
    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    @BindView(R.id.mRegisterRecyclerView)
    RecyclerView mRegisterRecyclerView;
    @BindView(R.id.mGoGuaHaoLayout)
    LinearLayout mGoGuaHaoLayout;
    @BindView(R.id.mGuaHaoTitleTV)
    TextView mGuaHaoTitleTV;
    @BindView(R.id.mGuaHaoDescTV)
    TextView mGuaHaoDescTV;
    @BindView(R.id.mAskDoctorLayout)
    LinearLayout mAskDoctorLayout;
    @BindView(R.id.mChaBaoGaoLayout)
    LinearLayout mChaBaoGaoLayout;
    @BindView(R.id.mChaAILayout)
    LinearLayout mChaAILayout;
    @BindView(R.id.mMoreServiceLayout)
    LinearLayout mMoreServiceLayout;

    /**
     * Holds whether the most recent refreshState call received no records; it starts true because
     * nothing has been shown yet.
     */
    private boolean initState = true;

    @Override
    protected int getContentView() {
        return R.layout.fragment_register;
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Because the handler below is sticky, registering can deliver the last posted sticky
        // event at once. Every registration here must be matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        // The lambda below captures this entity, so later changes to the config do not reach an
        // already created view.
        RegisterUrlEntity registerUrl = ConfigUtil.getInstance().getRegisterUrl();
        mGuaHaoTitleTV.setText(registerUrl.getTitle());
        mGuaHaoDescTV.setText(registerUrl.getDesc());

        mGoGuaHaoLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(registerUrl.getUrl());
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.REGISTER);
        });
        mAskDoctorLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(BaseConstant.URL.ASK_DOCTOR_URL);
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.ASK_DOCTOR);
        });
        mChaBaoGaoLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(BaseConstant.URL.CHA_BAO_GAO_URL);
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.CHECK_REPORT);
        });
        mChaAILayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(BaseConstant.URL.CHA_AI_URL);
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.CHECK_AI);
        });
        mMoreServiceLayout.setOnClickListener(v -> {
            DigitalMzUtil.jumpH5(BaseConstant.URL.MORE_SERVICE_URL);
            DigitalMzUtil.saveDigitalMzStatistics(DigitalMzStatisticsEnum.MORE_SERVICE);
        });

        // The tile keeps its listener but is hidden, and refreshState never shows it again.
        mMoreServiceLayout.setVisibility(View.GONE);
    }

    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        if (event instanceof LoginSuccessEvent) {
            // Posts to the host activity's UI thread because the event may arrive on another
            // thread.
            mContext.runOnUiThread(this::initData);
        } else if (event instanceof SmartMedicalScheduleEvent) {
            // A schedule stage other than REGISTER clears the list and shows the no-robot image
            // instead of loading records.
            if (((SmartMedicalScheduleEvent) event).getScheduleEnum() != SmartMedicalScheduleEnum.REGISTER) {
                refreshState(null);
                return;
            }

            mRobotTipTV.setPrintText("您好，我是您的数字陪诊人，全程陪您就诊。", true, DigitalMzVoiceJudgeTypeEnum.DATE);
            // The greeting is printed before the request is made, so it appears even when
            // getRegisterInfo returns early because the user is not logged in.
            getRegisterInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering lets a recreated view register again; EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新状态
     */
    private void refreshState(List<RegisterInfoModel> records) {
        // These two tiles become visible on every refresh, whether or not records were found.
        mAskDoctorLayout.setVisibility(View.VISIBLE);
        mChaAILayout.setVisibility(View.VISIBLE);
        initState = CollUtil.isEmpty(records);

        // For example, records null gives no-robot image VISIBLE, robot image GONE and list GONE;
        // a list of two records gives the reverse plus a two-row list.
        mNoRobotGifIV.setVisibility(CollUtil.isEmpty(records) ? View.VISIBLE : View.GONE);
        mRobotGifIV.setVisibility(CollUtil.isEmpty(records) ? View.GONE : View.VISIBLE);
        if (CollUtil.isEmpty(records)) {
            mRegisterRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRegisterRecyclerView.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on every call, replacing whatever the list
        // showed before.
        mRegisterRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRegisterRecyclerView.setAdapter(new RegisterRecordAdapter(mContext, R.layout.item_register_record, records));
    }

    /**
     * 获取挂号信息
     */
    private void getRegisterInfo() {
        // When not logged in, no request is made and the screen keeps its current state.
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        // The stored flag works as a one-shot: it is cleared as soon as it is read true, so a
        // later call shows no loader unless the flag is set again. Even then, the loader appears
        // only when MainActivity.curTab is 3.
        if (Hawk.get("DIGITAL_MZ_SHOW_LOADING", false)) {
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            if (MainActivity.curTab == 3) {
                showLoading("加载中...");
            }
        }

        RegisterInfoParam param = new RegisterInfoParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());

        // bindToLifecycle ties the subscription to this fragment's lifecycle, so the callbacks
        // below are not meant to run after the fragment is torn down.
        ApiRetrofit.getInstance().getDigitalMzService().getRegisterInfo(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<RegisterInfoModel>>() {
                    @Override
                    public void success(List<RegisterInfoModel> model) {
                        dismissLoading();
                        // Trace: with initState false and an empty body, the first branch runs
                        // refreshState(null). With initState true, an empty body reaches
                        // refreshState(model). Both paths produce the no-record layout; only a
                        // non-empty list shows records.
                        if (!initState && CollUtil.isEmpty(model)) {
                            refreshState(null);
                            return;
                        }
                        refreshState(model);
                    }

                    @Override
                    public void failure(String reason) {
                        // On failure, the loader is hidden and the screen falls back to the
                        // no-record state instead of keeping stale rows.
                        dismissLoading();
                        refreshState(null);
                    }
                });
    }

}
