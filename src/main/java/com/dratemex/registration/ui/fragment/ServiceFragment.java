/*
 * Builds the service tab for the logged-in user's current patient. On each visible turn,
 * ChangeHospitalEvent or LoginSuccessEvent, fillData fetches patients; showUserPatient picks and
 * stores one, then requests chat groups and resident tags. The tag response starts either the
 * renal flow (getTodayTask, getExplanation, getSelfCheck, getLisCheck) or, when only the Tnb flag
 * is set, getTnbServiceInfo. Both flows share the today-task card by swapping adapters on one
 * RecyclerView. They also set mTodoUrl and mTnbServiceInfo, which click handlers pass to openUrl.
 * EventBus registration lasts from initData until onDestroyView.
 */
package com.dratemex.registration.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.PatientQrCodeModel;
import com.dratemex.registration.api.model.UserPatientInfoModel;
import com.dratemex.registration.api.model.param.GroupChatListParam;
import com.dratemex.registration.api.model.param.TodayTaskParam;
import com.dratemex.registration.api.model.response.ExplanationModel;
import com.dratemex.registration.api.model.response.LisItemModel;
import com.dratemex.registration.api.model.response.ResidentTagModel;
import com.dratemex.registration.api.model.response.TnbServiceInfoModel;
import com.dratemex.registration.api.model.response.TodayTaskResponseModel;
import com.dratemex.registration.entity.CustomMarkerView;
import com.dratemex.registration.entity.GroupItemModel;
import com.dratemex.registration.entity.LineChartModel;
import com.dratemex.registration.entity.RenalDiseaseLisItemModel;
import com.dratemex.registration.entity.SelfCheckHomeIndexModel;
import com.dratemex.registration.entity.TodayTaskAllModel;
import com.dratemex.registration.entity.TodayTaskModel;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.entity.event.AiHomeSendMsgEvent;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.ChangeHospitalEvent;
import com.dratemex.registration.entity.event.ChangeMainTabEvent;
import com.dratemex.registration.entity.event.LoginSuccessEvent;
import com.dratemex.registration.entity.event.ReceiveNewMsgEvent;
import com.dratemex.registration.ui.adapter.LisItemAdapter;
import com.dratemex.registration.ui.adapter.aichat.GroupItemAdapter;
import com.dratemex.registration.ui.adapter.aichat.RenalDiseaseLisItemAdapter;
import com.dratemex.registration.ui.adapter.aichat.TodayTaskAdapter;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.digitalmz.PatientQrCodeDialog;
import com.dratemex.registration.ui.dialog.digitalmz.SelectUserPatientDialog;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 健康服务（首页第2个tab）：就诊卡与就诊码、聊天群组、慢病（肾病/糖尿病）管理卡片，
 * 以及预约挂号、诊间缴费、报告查询等入口
 */
public class ServiceFragment extends BaseFragment {

    //肾病检验指标（项目名称、项目编码）
    private static final String[][] LIS_ITEMS = {{"血肌酐", "CREA"}, {"尿素", "UREA"}, {"尿酸", "UA"}, {"肾小球滤过率", "eGFR"}};

    LinearLayoutCompat mPatientLayout;
    TextView mPatientNameTV;
    TextView mPatientNoTV;
    AppCompatImageView mShowQrCodeIV;
    AppCompatImageView mChangePatientIV;
    LinearLayoutCompat mChatGroupLayout;
    RecyclerView mGroupRecyclerView;
    AppCompatTextView mUnReadMsgTV;
    RecyclerView mServiceRecyclerView;
    /**
     * mDiseaseLayout wraps both the renal and the Tnb cards. getResidentTag shows it when either
     * flag is set.
     */
    NestedScrollView mDiseaseLayout;
    AppCompatTextView mRecentTargetTV;
    /**
     * mTodayTaskAllLayout is the shared today-task card, filled by either getTodayTask or
     * getTnbServiceInfo.
     */
    LinearLayoutCompat mTodayTaskAllLayout;
    LinearLayoutCompat mTodayTaskLayout;
    RTextView mTodayTaskLableTV;
    AppCompatTextView mTodayTaskNumTV;
    AppCompatImageView mFinishTaskIV;
    /**
     * A single RecyclerView serves both flows. Each flow attaches its own adapter before
     * refreshing.
     */
    RecyclerView mTodayTaskRecyclerView;
    AppCompatTextView mNoTaskTipTV;
    LinearLayoutCompat mTodaySportLayout;
    TextView mTodaySportLableTV;
    AppCompatTextView mTodaySportTV;
    LinearLayoutCompat mTodayDietLayout;
    TextView mTodayDietLableTV;
    AppCompatTextView mTodayDietTV;
    LinearLayoutCompat mFollowUpVisitLayout;
    AppCompatTextView mFollowUpVisitTimeTV;
    AppCompatTextView mFollowUpVisitTV;
    RelativeLayout mJkzcLayout;
    RelativeLayout mSfpgLayout;
    AppCompatTextView mSfpgTitleTV;
    AppCompatTextView mSfpgDescTV;
    RelativeLayout mJkkpLayout;
    LinearLayoutCompat mYyghLayout;
    LinearLayoutCompat mZjjfLayout;
    LinearLayoutCompat mBgcxLayout;
    LinearLayoutCompat mMoreLayout;
    LinearLayoutCompat mTnbDiseaseJieDuLayout;
    LinearLayoutCompat mTnbBloodSugarLayout;
    AppCompatTextView mTnbBloodSugarTV;
    AppCompatImageView mTnbBloodSugarUpDownIV;
    AppCompatTextView mTnbBloodSugarTimeTV;
    LineChart mTnbBloodSugarLineChart;
    LinearLayoutCompat mTnbPulseLayout;
    AppCompatTextView mTnbPulseTV;
    AppCompatTextView mTnbPulseTimeTV;
    LineChart mTnbPulseLineChart;
    LinearLayoutCompat mTnbShouSuoYaLayout;
    AppCompatTextView mTnbShouSuoYaTV;
    AppCompatTextView mTnbShouSuoYaTimeTV;
    LineChart mTnbShouSuoYaLineChart;
    LinearLayoutCompat mTnbShuZhangYaLayout;
    AppCompatTextView mTnbShuZhangYaTV;
    AppCompatTextView mTnbShuZhangYaTimeTV;
    LineChart mTnbShuZhangYaLineChart;
    LinearLayoutCompat mRenalDiseaseJieDuLayout;
    SegmentTabLayout mSegmentTabLayout;
    LinearLayoutCompat mLisCheckLayout;
    AppCompatTextView mLisJieDuTV;
    RecyclerView mLisItemRecyclerView;
    LineChart mLisLineChart;
    AppCompatTextView mLisJieXiTV;
    LinearLayoutCompat mSelfCheckLayout;
    AppCompatTextView mSelfJieDuTV;
    AppCompatTextView mBmiTV;
    AppCompatImageView mWeightUpDownIV;
    AppCompatTextView mBmiTimeTV;
    LineChart mBmiLineChart;
    AppCompatTextView mPulseTV;
    AppCompatTextView mPulseTimeTV;
    LineChart mPulseLineChart;
    AppCompatTextView mShouSuoYaTV;
    AppCompatTextView mShouSuoYaTimeTV;
    LineChart mShouSuoYaLineChart;
    AppCompatTextView mShuZhangYaTV;
    AppCompatTextView mShuZhangYaTimeTV;
    LineChart mShuZhangYaLineChart;
    AppCompatTextView mUrineTV;
    AppCompatTextView mUrineTimeTV;
    LineChart mUrineLineChart;
    AppCompatTextView mBloodSugarTV;
    AppCompatTextView mBloodSugarTimeTV;
    LineChart mBloodSugarLineChart;

    /**
     * These lists back the adapters below. They are cleared and refilled in place, then
     * notifyDataSetChanged is called.
     */
    private final List<GroupItemModel> mGroupList = new ArrayList<>();
    private final List<TodayTaskModel> mTaskList = new ArrayList<>();
    /**
     * Holds the plain task texts from the Tnb response, shown through mTnbTaskAdapter.
     */
    private final List<String> mTnbTaskList = new ArrayList<>();
    /**
     * Holds the entries of LIS_ITEMS, built once in initView. The checked entry is the one that
     * gets charted.
     */
    private final List<RenalDiseaseLisItemModel> mLisItemList = new ArrayList<>();
    private GroupItemAdapter mGroupItemAdapter;
    private TodayTaskAdapter mTodayTaskAdapter;
    private LisItemAdapter mTnbTaskAdapter;
    private RenalDiseaseLisItemAdapter mLisItemAdapter;
    /**
     * Replaced on each patient-list response, with null turned into an empty list. The
     * change-patient button and its dialog read it.
     */
    private List<UserPatientInfoModel> mPatientList = new ArrayList<>();
    //肾病管理医院（居民标签返回）
    private String mRenalHospitalCode = "";
    //今日任务和各入口的跳转地址
    private String mTodoUrl = "";
    /**
     * The latest Tnb response. It is null before a response arrives, after a patient switch, or
     * when the body is null, and while null the Tnb click handlers open nothing.
     */
    private TnbServiceInfoModel mTnbServiceInfo;

    @Override
    protected int getContentView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        //聊天群组
        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mGroupItemAdapter = new GroupItemAdapter(R.layout.item_group_item, mGroupList);
        mGroupRecyclerView.setAdapter(mGroupItemAdapter);
        mServiceRecyclerView.setVisibility(View.GONE);

        //今日任务：肾病为任务列表，糖尿病为任务文字
        mTodayTaskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each task row click opens mTodoUrl, read at click time, so it follows the latest
        // getTodayTask response.
        mTodayTaskAdapter = new TodayTaskAdapter(R.layout.item_today_task, mTaskList, item -> openUrl(mTodoUrl));
        // Neither adapter is attached here. getTodayTask and getTnbServiceInfo each attach their
        // own to mTodayTaskRecyclerView.
        mTnbTaskAdapter = new LisItemAdapter(mContext, R.layout.item_lis_item, mTnbTaskList);

        //检验指标项目
        for (String[] item : LIS_ITEMS) {
            RenalDiseaseLisItemModel model = new RenalDiseaseLisItemModel();
            model.setItemName(item[0]);
            model.setItemCode(item[1]);
            mLisItemList.add(model);
        }
        // The CREA entry starts checked, and getResidentTag charts whichever entry is checked.
        mLisItemList.get(0).setCheck(true);
        mLisItemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports a code and a list position. The name used for the chart label is
        // looked up by that position in mLisItemList.
        mLisItemAdapter = new RenalDiseaseLisItemAdapter(R.layout.item_renal_disease_lis_item, mLisItemList,
                (code, position) -> getLisCheck(code, mLisItemList.get(position).getItemName()));
        mLisItemRecyclerView.setAdapter(mLisItemAdapter);

        //检验指标 / 自测指标
        mSegmentTabLayout.setTabData(new String[]{"检验指标", "自测指标"});
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showCheckTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on tab 0, which is the lab layout.
        showCheckTab(0);

        //就诊码
        addClick(mShowQrCodeIV, () -> DigitalMzUtil.getPatientCardQrCode(new CommonUtil.CallBack<PatientQrCodeModel>() {
            @Override
            public void success(PatientQrCodeModel model) {
                mContext.runOnUiThread(() -> PatientQrCodeDialog.newInstance().show(getChildFragmentManager()));
            }

            @Override
            public void error(String msg) {
                ToastUtil.showToast(msg);
            }
        }));
        //切换就诊人
        addClick(mChangePatientIV, () -> {
            // The button is shown only when there is more than one patient, and the empty check
            // guards the dialog's list.
            if (CollUtil.isNotEmpty(mPatientList)) {
                showSelectUserPatientDialog();
            }
        });

        //预约挂号、诊间缴费、报告查询、更多
        addClick(mYyghLayout, () -> DigitalMzUtil.jumpH5(BaseConstant.URL.GO_GUA_HAO_URL));
        addClick(mZjjfLayout, () -> {
            // Switches to main tab 0 first, then posts an AiHomeSendMsgEvent carrying the
            // CHAFEIYONG intent code.
            EventBus.getDefault().post(new ChangeMainTabEvent(0));
            EventBus.getDefault().post(new AiHomeSendMsgEvent(true, "诊间缴费", AiIntentEnum.CHAFEIYONG.getCode(), true));
        });
        addClick(mBgcxLayout, () -> DigitalMzUtil.jumpH5(BaseConstant.URL.CHA_BAO_GAO_URL));
        addClick(mMoreLayout, () -> DigitalMzUtil.jumpH5(BaseConstant.URL.MORE_SERVICE_URL));

        //今日任务、运动、饮食、复诊和健康服务入口
        addClick(mTodayTaskLayout, () -> openUrl(mTodoUrl));
        // Before mTnbServiceInfo arrives, the Tnb entries fall back to an empty URL, which openUrl
        // ignores.
        addClick(mTodaySportLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getStepUrl()));
        addClick(mTodayDietLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getDietUrl()));
        addClick(mFollowUpVisitLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getVisitUrl()));
        addClick(mJkzcLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getHealthySelfUrl()));
        addClick(mSfpgLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getFollowRecordUrl()));
        addClick(mJkkpLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getHealthyScienceUrl()));
        addClick(mTnbBloodSugarLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getSugarUrl()));
        // The pulse card and both pressure cards open the same blood URL.
        addClick(mTnbPulseLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getBloodUrl()));
        addClick(mTnbShouSuoYaLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getBloodUrl()));
        addClick(mTnbShuZhangYaLayout, () -> openUrl(mTnbServiceInfo == null ? "" : mTnbServiceInfo.getBloodUrl()));
    }

    @Override
    protected void initData() {
        // The guard is needed because onCreateView, and so initData, runs again each time the view
        // is recreated. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onShowFragment() {
        // Reloads the patient and all cards each time the tab becomes visible, since BaseFragment
        // calls onShowFragment on every visible turn.
        fillData();
    }

    private void addClick(View view, Runnable action) {
        // Uses a one-second throttle, so only the first tap in each window runs.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> action.run());
    }

    private void openUrl(String url) {
        // Empty or null URLs, the state before a card's data arrives, open nothing.
        if (StrUtil.isEmpty(url)) {
            return;
        }
        // The URL is handed to the /ipatientservice/h5 route as its url extra.
        ARouter.getInstance().build("/ipatientservice/h5").withString("url", url).navigation();
    }

    private void showCheckTab(int position) {
        // Position 0 shows the lab layout and hides the self-check layout, and any other position
        // does the reverse.
        mLisCheckLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mSelfCheckLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void event(BaseEvent event) {
        // fillData touches views, so it runs through DigitalMzUtil.runOnUiThread.
        if (event instanceof ChangeHospitalEvent || event instanceof LoginSuccessEvent) {
            DigitalMzUtil.runOnUiThread(this::fillData);
        } else if (event instanceof ReceiveNewMsgEvent) {
            int unread = ((ReceiveNewMsgEvent) event).getUnreadMsg();
            DigitalMzUtil.runOnUiThread(() -> {
                if (mUnReadMsgTV == null) {
                    return;
                }
                mUnReadMsgTV.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                // The badge is hidden at 0 or below and caps its text at 99+. For example, 5 shows
                // 5 and 120 shows 99+.
                mUnReadMsgTV.setText(unread > 99 ? "99+" : String.valueOf(unread));
            });
        }
    }

    /**
     * 未登录提示登录；已登录取就诊人列表
     */
    private void fillData() {
        // Both the event path and the visibility path call this method, so it bails out while
        // mPatientNameTV is null.
        if (mPatientNameTV == null) {
            return;
        }
        // Both optional cards start hidden and reappear only when their requests succeed with
        // data.
        mDiseaseLayout.setVisibility(View.GONE);
        mChatGroupLayout.setVisibility(View.GONE);
        if (!ConfigUtil.getInstance().hasLogin()) {
            mPatientNameTV.setText("未登录");
            mPatientNoTV.setText("点击登录");
            mShowQrCodeIV.setVisibility(View.GONE);
            mChangePatientIV.setVisibility(View.GONE);
            // When logged out, the whole patient row becomes a login entry.
            mPatientLayout.setOnClickListener(v -> ARouter.getInstance().build("/ipatientservice/login").navigation());
            return;
        }
        // The list comes back through a callback. showUserPatient runs on the main thread and
        // checks the views again.
        DigitalMzUtil.getUserPatientList(new CommonUtil.CallBack<List<UserPatientInfoModel>>() {
            @Override
            public void success(List<UserPatientInfoModel> list) {
                mContext.runOnUiThread(() -> showUserPatient(list));
            }

            @Override
            public void error(String msg) {
                // Errors only show a toast, and the patient row keeps its previous text.
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 没有就诊人时去添加；有则选当前就诊人（没有时取第一个）并加载其数据
     */
    private void showUserPatient(List<UserPatientInfoModel> patientList) {
        if (mPatientNameTV == null) {
            return;
        }
        // A null list is stored as an empty one, so later size and emptiness checks need no null
        // test.
        mPatientList = patientList == null ? new ArrayList<>() : patientList;
        if (CollUtil.isEmpty(mPatientList)) {
            mPatientNameTV.setText("添加就诊卡");
            mPatientNoTV.setText("");
            mShowQrCodeIV.setVisibility(View.GONE);
            mChangePatientIV.setVisibility(View.GONE);
            // With no patients, tapping the row leads to adding one through
            // DigitalMzUtil.jumpH5NoHospital.
            mPatientLayout.setOnClickListener(v -> {
                ToastUtil.showCenterToast("无就诊卡，请先添加");
                DigitalMzUtil.jumpH5NoHospital(BaseConstant.URL.ADD_USER_PATIENT_URL);
            });
            return;
        }
        String currentPatientId = ConfigUtil.getInstance().getPatientId();
        // Picks the stored patient id if it is in the list, otherwise the first entry. For
        // example, with ids [a, b, c], a stored b picks b, while a stored d or an empty id picks
        // a.
        UserPatientInfoModel patient = mPatientList.get(0);
        for (UserPatientInfoModel item : mPatientList) {
            if (StrUtil.isNotEmpty(currentPatientId) && currentPatientId.equals(item.getPatientId())) {
                patient = item;
                break;
            }
        }
        // Saving makes this patient current in ConfigUtil, and the requests below read the patient
        // id from there.
        ConfigUtil.getInstance().savePatientInfo(patient);
        //上一位就诊人的跳转地址不再用
        mTnbServiceInfo = null;
        mTodoUrl = "";
        mPatientNameTV.setText(CommonUtil.getShowText(patient.getPatientName(), ""));
        mPatientNoTV.setText(CommonUtil.getShowText(ConfigUtil.getInstance().getShowCardId(), ""));
        mShowQrCodeIV.setVisibility(View.VISIBLE);
        // The change button is shown only when there is a second patient to switch to.
        mChangePatientIV.setVisibility(mPatientList.size() > 1 ? View.VISIBLE : View.GONE);
        // Clears any login or add-patient click left over from an earlier state.
        mPatientLayout.setOnClickListener(null);

        // These two requests run independently. The disease card flows start only from the
        // resident tag response.
        getGroupChatList();
        getResidentTag();
    }

    private void showSelectUserPatientDialog() {
        SelectUserPatientDialog dialog = SelectUserPatientDialog.newInstance(mPatientList);
        dialog.setListener(userPatientInfoModel -> {
            // Picking the current patient again does nothing. A different patient is saved and
            // announced with ChangeHospitalEvent, which event() turns into a full fillData reload.
            if (!ConfigUtil.getInstance().getPatientId().equals(userPatientInfoModel.getPatientId())) {
                ConfigUtil.getInstance().savePatientInfo(userPatientInfoModel);
                EventBus.getDefault().post(new ChangeHospitalEvent(false, true, true));
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * 当前就诊人的聊天群组
     */
    private void getGroupChatList() {
        GroupChatListParam param = new GroupChatListParam();
        // Both ids come from ConfigUtil after showUserPatient has saved the chosen patient.
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        // Like every request in this class, this one is bound to the fragment lifecycle, so a
        // response after the matching lifecycle step never reaches the views.
        ApiRetrofit.getInstance().getAiChatService().getGroupChatList(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<GroupItemModel>>() {
                    @Override
                    public void success(List<GroupItemModel> result) {
                        // Cleared in place because the adapter holds this same list.
                        mGroupList.clear();
                        if (result != null) {
                            mGroupList.addAll(result);
                        }
                        mGroupItemAdapter.notifyDataSetChanged();
                        // The group row shows only when at least one group came back, and a
                        // failure hides it.
                        mChatGroupLayout.setVisibility(mGroupList.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void failure(String msg) {
                        mChatGroupLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 居民标签：肾病患者显示肾病管理，糖尿病患者显示糖尿病管理；两者都有时只显示肾病管理
     */
    private void getResidentTag() {
        ApiRetrofit.getInstance().getAiChatService().getResidentTag(ConfigUtil.getInstance().getPatientId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ResidentTagModel>() {
                    @Override
                    public void success(ResidentTagModel result) {
                        // Only Boolean.TRUE counts, so a null flag or a null body reads as false.
                        boolean renal = result != null && Boolean.TRUE.equals(result.getRenalDiseaseFlag());
                        boolean tnb = result != null && Boolean.TRUE.equals(result.getTnbFlag());
                        mDiseaseLayout.setVisibility(renal || tnb ? View.VISIBLE : View.GONE);
                        mRenalDiseaseJieDuLayout.setVisibility(renal ? View.VISIBLE : View.GONE);
                        // Renal takes precedence: when both flags are true, only the renal card
                        // shows and only the renal requests are made.
                        mTnbDiseaseJieDuLayout.setVisibility(tnb && !renal ? View.VISIBLE : View.GONE);
                        // The task card and the Tnb entries stay hidden until a flow's own
                        // response shows them again.
                        mTodayTaskAllLayout.setVisibility(View.GONE);
                        showTnbEntries(View.GONE);
                        if (renal) {
                            // Stored before the renal requests start, because they send it through
                            // newParam().
                            mRenalHospitalCode = CommonUtil.nullToEmpty(result.getRenalDiseaseHospitalCode());
                            // Cleared so that getExplanation or getSelfCheck can rebuild the
                            // self-check summary for this patient.
                            mSelfJieDuTV.setText("");
                            // The four renal requests run in parallel, and each fills its own part
                            // of the card.
                            getTodayTask();
                            getExplanation();
                            getSelfCheck();
                            // Charts the last checked entry and falls back to the first. With only
                            // the first checked, as initView leaves it, the CREA entry is charted.
                            RenalDiseaseLisItemModel selected = mLisItemList.get(0);
                            for (RenalDiseaseLisItemModel item : mLisItemList) {
                                if (item.isCheck()) {
                                    selected = item;
                                }
                            }
                            getLisCheck(selected.getItemCode(), selected.getItemName());
                        } else if (tnb) {
                            getTnbServiceInfo();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // A failure hides both disease cards at once through their shared
                        // container.
                        mDiseaseLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Carries the patient id plus the hospital code from the last renal tag response. getLisCheck
     * adds the item code on top.
     */
    private TodayTaskParam newParam() {
        TodayTaskParam param = new TodayTaskParam();
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setHospitalCode(mRenalHospitalCode);
        return param;
    }

    /**
     * 肾病：今日任务、运动、饮食、复诊计划、近期目标
     */
    private void getTodayTask() {
        ApiRetrofit.getInstance().getAiChatService().getTodayTask(newParam())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<TodayTaskResponseModel>() {
                    @Override
                    public void success(TodayTaskResponseModel result) {
                        // The card shows only when showCard is exactly TRUE, so a null body or a
                        // null flag hides it.
                        if (result == null || !Boolean.TRUE.equals(result.getShowCard())) {
                            mTodayTaskAllLayout.setVisibility(View.GONE);
                            return;
                        }
                        mTodayTaskAllLayout.setVisibility(View.VISIBLE);
                        // Each text passes a fallback, 暂无 or blank, to CommonUtil.getShowText for
                        // missing values.
                        mRecentTargetTV.setText(CommonUtil.getShowText(result.getNearTermGoals(), "暂无"));
                        mTodaySportTV.setText(CommonUtil.getShowText(result.getSportDesc(), "暂无"));
                        mTodayDietTV.setText(CommonUtil.getShowText(result.getDietDesc(), "暂无"));
                        mFollowUpVisitTimeTV.setText(CommonUtil.getShowText(result.getReviewTime(), ""));
                        mFollowUpVisitTV.setText(CommonUtil.getShowText(result.getReviewPlanDesc(), "暂无"));
                        TodayTaskAllModel all = result.getPatientTodoTasksResult();
                        List<TodayTaskModel> tasks = all == null ? null : all.getTaskList();
                        mTaskList.clear();
                        if (tasks != null) {
                            mTaskList.addAll(tasks);
                        }
                        mTodoUrl = all == null ? "" : CommonUtil.nullToEmpty(all.getTodoUrl());
                        // Attaching mTodayTaskAdapter here replaces the Tnb adapter if that flow
                        // ran earlier on this RecyclerView.
                        mTodayTaskRecyclerView.setAdapter(mTodayTaskAdapter);
                        mTodayTaskAdapter.notifyDataSetChanged();
                        showTaskNum(all == null ? 0 : all.getTaskNumber(), all == null ? 0 : all.getTaskFinishNumber());
                    }

                    @Override
                    public void failure(String msg) {
                        mTodayTaskAllLayout.setVisibility(View.GONE);
                    }
                });
    }

    private void showTaskNum(int total, int finish) {
        // The count is shown as finished/total, so 2 of 5 reads 2/5.
        mTodayTaskNumTV.setText(StrUtil.format("{}/{}", finish, total));
        boolean noTask = total == 0;
        mNoTaskTipTV.setVisibility(noTask ? View.VISIBLE : View.GONE);
        mTodayTaskRecyclerView.setVisibility(noTask ? View.GONE : View.VISIBLE);
        // The finished mark needs at least one task and finish >= total. For example, 3/3 shows
        // it, while 0/0 shows the no-task tip instead and hides the list.
        mFinishTaskIV.setVisibility(!noTask && finish >= total ? View.VISIBLE : View.GONE);
    }

    /**
     * 肾病：检验和自测数据解读
     */
    private void getExplanation() {
        ApiRetrofit.getInstance().getAiChatService().getExplanation(newParam())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<ExplanationModel>() {
                    @Override
                    public void success(ExplanationModel result) {
                        // The lab summary falls back to 暂无解读 when the body or the summary is
                        // missing, and also on failure.
                        mLisJieDuTV.setText(CommonUtil.getShowText(result == null ? null : result.getLisSummary(), "暂无解读"));
                        // The self summary is written only when non-empty. getSelfCheck fills the
                        // same view only while it is empty, so whichever request returns first, a
                        // non-empty summary from here is what ends up shown.
                        if (result != null && StrUtil.isNotEmpty(result.getSelfDataSummary())) {
                            mSelfJieDuTV.setText(result.getSelfDataSummary());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        mLisJieDuTV.setText("暂无解读");
                    }
                });
    }

    /**
     * 肾病：某项检验指标的历次结果
     */
    private void getLisCheck(String itemCode, String itemName) {
        // Called from getResidentTag and from item taps in the lab adapter, and each call replaces
        // the lab chart.
        TodayTaskParam param = newParam();
        param.setItemCode(itemCode);
        ApiRetrofit.getInstance().getAiChatService().getLisCheck(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<LisItemModel>>() {
                    @Override
                    public void success(List<LisItemModel> result) {
                        List<Entry> entries = new ArrayList<>();
                        if (result != null) {
                            for (int i = 0; i < result.size(); i++) {
                                LisItemModel item = result.get(i);
                                // x is the index in the returned order and y is the result parsed
                                // with 0f as the fallback. The audit date is carried in a
                                // LineChartModel for the marker.
                                entries.add(new Entry(i, CommonUtil.strToFloat(item.getResult(), 0f), chartModel(item.getReportAuditDate())));
                            }
                        }
                        setLineChart(mLisLineChart, entries, itemName, true);
                        if (CollUtil.isEmpty(result)) {
                            // A null or empty result shows a no-result line using that item's
                            // name.
                            mLisJieXiTV.setText(StrUtil.format("暂无{}检验结果", itemName));
                        } else {
                            // The summary uses the last list entry as the most recent result.
                            LisItemModel last = result.get(result.size() - 1);
                            mLisJieXiTV.setText(StrUtil.format("{}最近一次结果：{}（{}）", itemName,
                                    CommonUtil.getShowText(last.getResult(), ""), CommonUtil.timeToDate(last.getReportAuditDate())));
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // A failure clears the chart with an empty series and shows the error
                        // message as the summary.
                        setLineChart(mLisLineChart, new ArrayList<>(), itemName, false);
                        mLisJieXiTV.setText(CommonUtil.getShowText(msg, ""));
                    }
                });
    }

    /**
     * 肾病：自测指标（BMI、心率、血压、尿量、血糖）最新值和趋势
     */
    private void getSelfCheck() {
        ApiRetrofit.getInstance().getAiChatService().getSelfCheck(ConfigUtil.getInstance().getPatientId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<SelfCheckHomeIndexModel>() {
                    @Override
                    public void success(SelfCheckHomeIndexModel result) {
                        // A null body leaves every self-check view as it was.
                        if (result == null) {
                            return;
                        }
                        // Fills the shared summary only while it is empty. See getExplanation for
                        // which summary wins.
                        if (StrUtil.isNotEmpty(result.getExplanation()) && StrUtil.isEmpty(mSelfJieDuTV.getText())) {
                            mSelfJieDuTV.setText(result.getExplanation());
                        }
                        showValue(mBmiTV, mBmiTimeTV, result.getBmi(), result.getBmiTime());
                        Integer trend = result.getBmiTrend();
                        // The sign of the trend picks the arrow: positive shows up, negative shows
                        // down, and null or 0 hides it.
                        mWeightUpDownIV.setVisibility(trend == null || trend == 0 ? View.GONE : View.VISIBLE);
                        if (trend != null && trend != 0) {
                            mWeightUpDownIV.setImageResource(trend > 0 ? R.drawable.icon_pregnent_arrow_up : R.drawable.icon_pregnent_arrow_down);
                        }
                        List<Entry> bmi = new ArrayList<>();
                        if (result.getBmiList() != null) {
                            for (int i = 0; i < result.getBmiList().size(); i++) {
                                SelfCheckHomeIndexModel.RenalDiseaseBmiVO vo = result.getBmiList().get(i);
                                // Only the BMI chart keeps dates and a marker. The other
                                // self-check charts are plotted without them.
                                bmi.add(new Entry(i, CommonUtil.strToFloat(vo.getBmi(), 0f), chartModel(vo.getRecordDay())));
                            }
                        }
                        setLineChart(mBmiLineChart, bmi, "BMI", true);

                        showValue(mPulseTV, mPulseTimeTV, result.getPulse(), result.getPulseTime());
                        List<Entry> pulse = new ArrayList<>();
                        if (result.getPulseList() != null) {
                            for (int i = 0; i < result.getPulseList().size(); i++) {
                                // intValue plots null pulse values as 0.
                                pulse.add(new Entry(i, intValue(result.getPulseList().get(i).getPulse())));
                            }
                        }
                        setLineChart(mPulseLineChart, pulse, "心率", false);

                        showValue(mShouSuoYaTV, mShouSuoYaTimeTV, result.getSystolicPressure(), result.getBloodPressureTime());
                        // Systolic and diastolic share one timestamp. Both charts are built from
                        // the same record list, index by index.
                        showValue(mShuZhangYaTV, mShuZhangYaTimeTV, result.getDiastolicPressure(), result.getBloodPressureTime());
                        List<Entry> sbp = new ArrayList<>();
                        List<Entry> dbp = new ArrayList<>();
                        if (result.getBloodPressureList() != null) {
                            for (int i = 0; i < result.getBloodPressureList().size(); i++) {
                                SelfCheckHomeIndexModel.RenalDiseaseBloodPressureVO vo = result.getBloodPressureList().get(i);
                                sbp.add(new Entry(i, intValue(vo.getSystolicPressure())));
                                dbp.add(new Entry(i, intValue(vo.getDiastolicPressure())));
                            }
                        }
                        setLineChart(mShouSuoYaLineChart, sbp, "收缩压", false);
                        setLineChart(mShuZhangYaLineChart, dbp, "舒张压", false);

                        showValue(mUrineTV, mUrineTimeTV, result.getUrine(), result.getUrineTime());
                        List<Entry> urine = new ArrayList<>();
                        if (result.getUrineList() != null) {
                            for (int i = 0; i < result.getUrineList().size(); i++) {
                                urine.add(new Entry(i, intValue(result.getUrineList().get(i).getUrine())));
                            }
                        }
                        setLineChart(mUrineLineChart, urine, "尿量", false);

                        showValue(mBloodSugarTV, mBloodSugarTimeTV, result.getBloodSugar(), result.getBloodSugarTime());
                        List<Entry> sugar = new ArrayList<>();
                        if (result.getBloodSugarList() != null) {
                            for (int i = 0; i < result.getBloodSugarList().size(); i++) {
                                sugar.add(new Entry(i, CommonUtil.strToFloat(result.getBloodSugarList().get(i).getBloodSugar(), 0f)));
                            }
                        }
                        setLineChart(mBloodSugarLineChart, sugar, "血糖", false);
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    /**
     * 糖尿病：今日任务、步数、饮食、复诊计划和血糖、血压、心率
     */
    private void getTnbServiceInfo() {
        ApiRetrofit.getInstance().getAiChatService().getTnbServiceInfo(ConfigUtil.getInstance().getPatientId())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<TnbServiceInfoModel>() {
                    @Override
                    public void success(TnbServiceInfoModel result) {
                        // Stored even when null, which leaves the Tnb click handlers inactive. The
                        // card then stays hidden, as getResidentTag left it.
                        mTnbServiceInfo = result;
                        if (result == null) {
                            return;
                        }
                        mTodayTaskAllLayout.setVisibility(View.VISIBLE);
                        showTnbEntries(View.VISIBLE);
                        // Clears any recent-target text left from earlier renal data.
                        mRecentTargetTV.setText("");
                        mTodoUrl = CommonUtil.nullToEmpty(result.getTodoUrl());
                        // Cleared in place because mTnbTaskAdapter holds this list.
                        mTnbTaskList.clear();
                        if (result.getPatientTaskInfoList() != null) {
                            for (TnbServiceInfoModel.PatientTaskInfoListDTO item : result.getPatientTaskInfoList()) {
                                mTnbTaskList.add(item.getSubtaskMsg());
                            }
                        }
                        // Swaps in the Tnb adapter of plain task strings on the shared
                        // RecyclerView.
                        mTodayTaskRecyclerView.setAdapter(mTnbTaskAdapter);
                        mTnbTaskAdapter.notifyDataSetChanged();
                        // The counts feed the same showTaskNum used by the renal flow.
                        showTaskNum(result.getPatientTaskNumber(), result.getPatientTaskFinishNumber());
                        // The step count gets a unit suffix, so 8000 becomes 8000步, and an empty
                        // value shows 暂无.
                        mTodaySportTV.setText(StrUtil.isEmpty(result.getTodayStepNumber()) ? "暂无" : result.getTodayStepNumber() + "步");
                        mTodayDietTV.setText(CommonUtil.getShowText(result.getDietUploadStatus(), "暂无"));
                        mFollowUpVisitTimeTV.setText(CommonUtil.getShowText(result.getVisitPlanTime(), ""));
                        mFollowUpVisitTV.setText(CommonUtil.getShowText(result.getVisitPlanItem(), "暂无"));

                        // Latest values use the same -- fallback and date formatting as the renal
                        // cards.
                        showValue(mTnbBloodSugarTV, mTnbBloodSugarTimeTV, result.getSugarNumber(), result.getSugarDate());
                        // The arrow direction follows the sign of sugarStatus, and the arrow is
                        // hidden at 0.
                        mTnbBloodSugarUpDownIV.setVisibility(result.getSugarStatus() == 0 ? View.GONE : View.VISIBLE);
                        if (result.getSugarStatus() != 0) {
                            mTnbBloodSugarUpDownIV.setImageResource(result.getSugarStatus() > 0 ? R.drawable.icon_pregnent_arrow_up : R.drawable.icon_pregnent_arrow_down);
                        }
                        showValue(mTnbPulseTV, mTnbPulseTimeTV, result.getPulseNumber(), result.getPulseDate());
                        showValue(mTnbShouSuoYaTV, mTnbShouSuoYaTimeTV, result.getSbpNumber(), result.getSbpDate());
                        showValue(mTnbShuZhangYaTV, mTnbShuZhangYaTimeTV, result.getDbpNumber(), result.getDbpDate());

                        List<Entry> sugar = new ArrayList<>();
                        if (result.getBloodSugarRecordList() != null) {
                            for (int i = 0; i < result.getBloodSugarRecordList().size(); i++) {
                                sugar.add(new Entry(i, CommonUtil.strToFloat(result.getBloodSugarRecordList().get(i).getSugar(), 0f)));
                            }
                        }
                        setLineChart(mTnbBloodSugarLineChart, sugar, "血糖", false);
                        List<Entry> pulse = new ArrayList<>();
                        List<Entry> sbp = new ArrayList<>();
                        List<Entry> dbp = new ArrayList<>();
                        if (result.getBloodRecordList() != null) {
                            for (int i = 0; i < result.getBloodRecordList().size(); i++) {
                                TnbServiceInfoModel.BloodRecordListDTO vo = result.getBloodRecordList().get(i);
                                // Pulse and both pressures come from the same record list, so the
                                // three charts stay aligned by index.
                                pulse.add(new Entry(i, vo.getPulse()));
                                sbp.add(new Entry(i, vo.getSbp()));
                                dbp.add(new Entry(i, vo.getDbp()));
                            }
                        }
                        setLineChart(mTnbPulseLineChart, pulse, "心率", false);
                        setLineChart(mTnbShouSuoYaLineChart, sbp, "收缩压", false);
                        setLineChart(mTnbShuZhangYaLineChart, dbp, "舒张压", false);
                    }

                    @Override
                    public void failure(String msg) {
                        // A failure hides the task card, and the Tnb entries stay hidden as
                        // getResidentTag set them.
                        mTodayTaskAllLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 糖尿病的健康自查、随访评估、健康卡片：地址只来自糖尿病数据
     */
    private void showTnbEntries(int visibility) {
        mJkzcLayout.setVisibility(visibility);
        mSfpgLayout.setVisibility(visibility);
        mJkkpLayout.setVisibility(visibility);
    }

    private void showValue(TextView valueTV, TextView timeTV, Object value, String time) {
        // Values use -- as the fallback text. An empty time leaves the time label blank; otherwise
        // CommonUtil.timeToDate formats it.
        valueTV.setText(CommonUtil.getShowText(value, "--"));
        timeTV.setText(StrUtil.isEmpty(time) ? "" : CommonUtil.timeToDate(time));
    }

    private static float intValue(Integer value) {
        // Unboxes with null treated as 0f, so a missing reading plots at zero.
        return value == null ? 0f : value;
    }

    private static LineChartModel chartModel(String date) {
        LineChartModel model = new LineChartModel();
        // Only x is set, and it carries the date string shown by CustomMarkerView.
        model.setX(date);
        return model;
    }

    /**
     * 折线图；带日期的数据点击时用 CustomMarkerView 显示数值和日期
     */
    private void setLineChart(LineChart chart, List<Entry> entries, String label, boolean withMarker) {
        // Each call builds fresh data that replaces the chart's previous series.
        chart.setData(new LineData(new LineDataSet(entries, label)));
        if (withMarker && !entries.isEmpty()) {
            // A marker is attached only when withMarker is set and the series has points.
            chart.setMarker(new CustomMarkerView(mContext, R.layout.layout_custom_marker_view, label));
        }
        chart.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration ends with the view, pairing with the register call in initData, so
        // BaseFragment's later isRegistered check in onDestroy finds nothing to unregister.
        EventBus.getDefault().unregister(this);
    }
}
