/*
 * Shows the current patient's pending medical-advice items (drug pickup queues, inspection queues,
 * reports, prescriptions, other items) as a list and drives the follow-up actions around them. A
 * sticky SmartMedicalScheduleEvent starts getInspectInfo when its schedule is INSPECT and clears
 * the view otherwise. The server response flows into refreshState, which builds the rows, picks
 * the robot tip text and restores or auto-selects the open row. The open row is stored in Hawk
 * under a key per hisRegisterId: selectItem writes it and isOpen reads it back on the next
 * refresh. The bottom buttons start either the revisit flow, ending in a SwitchRegisterEvent, or
 * the online-consultation H5 page.
 */
package com.dratemex.registration.ui.fragment.digitalmz;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.CurrentRegisterModel;
import com.dratemex.registration.api.model.HospitalConfigModel;
import com.dratemex.registration.api.model.InspectInfoModel;
import com.dratemex.registration.api.model.InternetDoctorModel;
import com.dratemex.registration.api.model.TriageResultModel;
import com.dratemex.registration.api.model.param.InspectInfoParam;
import com.dratemex.registration.api.model.param.TriageInspectParam;
import com.dratemex.registration.entity.LocationEntity;
import com.dratemex.registration.entity.MedicalAdviceEntity;
import com.dratemex.registration.entity.enums.DigitallMzConfigEnum;
import com.dratemex.registration.entity.enums.MedicalAdviceTypeEnum;
import com.dratemex.registration.entity.enums.SmartMedicalScheduleEnum;
import com.dratemex.registration.entity.event.BaseEvent;
import com.dratemex.registration.entity.event.SmartMedicalScheduleEvent;
import com.dratemex.registration.entity.event.SwitchRegisterEvent;
import com.dratemex.registration.ui.activity.MainActivity;
import com.dratemex.registration.ui.adapter.MedicalAdviceAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.CenterLayoutManager;
import com.dratemex.registration.ui.base.BaseFragment;
import com.dratemex.registration.ui.dialog.CommonDialog;
import com.dratemex.registration.ui.dialog.digitalmz.PatientQrCodeDialog;
import com.dratemex.registration.ui.fragment.DigitalMzFragment;
import com.dratemex.registration.ui.widget.PrinterTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MedicalAdviceFragment extends BaseFragment {

    @BindView(R.id.mMedicalAdviceRecyclerView)
    RecyclerView mMedicalAdviceRecyclerView;
    @BindView(R.id.mRobotTipTV)
    PrinterTextView mRobotTipTV;
    @BindView(R.id.mBottomOperateLayout)
    LinearLayout mBottomOperateLayout;
    @BindView(R.id.mFindDoctorReadReportLayout)
    TextView mFindDoctorReadReportLayout;
    @BindView(R.id.mOnlineConsultationLayout)
    LinearLayout mOnlineConsultationLayout;

    private MedicalAdviceAdapter mAdapter;

    /**
     * True at start and after any refresh that received no model; while true, getInspectInfo may
     * show the loading dialog before requesting.
     */
    private boolean initState = true;

    public static MedicalAdviceFragment newInstance() {
        return new MedicalAdviceFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_medical_advice;
    }

    @Override
    protected void initView(View view) {
        // Registration happens here and unregistration in onDestroyView, so events are only
        // handled while the view exists; because the subscriber is sticky, the last posted
        // BaseEvent is delivered right after registering.
        EventBus.getDefault().register(this);
        mMedicalAdviceRecyclerView.setLayoutManager(new CenterLayoutManager(getContext()));
        // The adapter starts empty and is attached to the RecyclerView only in refreshState, once
        // there are rows to show.
        mAdapter = new MedicalAdviceAdapter(mContext, R.layout.item_medical_advice, new ArrayList<>());
        mMedicalAdviceRecyclerView.setVisibility(View.GONE);
        mBottomOperateLayout.setVisibility(View.GONE);
        mFindDoctorReadReportLayout.setText("找医生，看报告(回诊)");
        // The configured text replaces the default label only on success; on error the label set
        // just above stays.
        DigitalMzUtil.getConfigValue(DigitallMzConfigEnum.SMART_MEDICAL_REVISIT_TEXT, new CommonUtil.CallBack<String>() {
            @Override
            public void success(String v) {
                mFindDoctorReadReportLayout.setText(v);
            }

            @Override
            public void error(String error) {

            }
        });
        mOnlineConsultationLayout.setVisibility(ConfigUtil.getInstance().showOnlineConsultation() ? View.VISIBLE : View.GONE);
        mOnlineConsultationLayout.setOnClickListener(v -> {
            getInternetDoctorInfo();
        });
    }

    /**
     * Returns silently, with no loading and no message, when there is no stored CURRENT_REGISTER
     * or the user is not logged in; otherwise it looks up the internet doctor for the
     * registration's doctor and opens the online-ask URL with its two placeholders filled in.
     */
    private void getInternetDoctorInfo() {
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        if (currentRegisterModel == null) {
            return;
        }
        if (!ConfigUtil.getInstance().hasLogin()) {
            return;
        }
        showLoading("加载中，请稍后...");
        ApiRetrofit.getInstance().getDigitalMzService().getInternetDoctorInfo(currentRegisterModel.getDoctorId(),
                        ConfigUtil.getInstance().getHospitalCode(), ConfigUtil.getInstance().getPublicNoCode())
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<InternetDoctorModel>() {
                    @Override
                    public void success(InternetDoctorModel internetDoctorModel) {
                        dismissLoading();
                        // Each placeholder is passed through CommonUtil.getShowText with an empty
                        // default before replacement, so the URL is built even if the model lacks
                        // an id.
                        DigitalMzUtil.jumpH5(BaseConstant.URL.ONLINE_ASK_DOCTOR_URL.replace("${doctorId}", CommonUtil.getShowText(internetDoctorModel.getDoctorId(), ""))
                                .replace("${internetHosId}", CommonUtil.getShowText(internetDoctorModel.getInternetHosId(), "")));
                    }

                    @Override
                    public void failure(String errMsg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(errMsg);
                    }
                });
    }

    @Subscribe(sticky = true)
    public void event(BaseEvent event) {
        // Other BaseEvent types are ignored; a schedule event other than INSPECT clears the list
        // via refreshState(null) without a request.
        if (event instanceof SmartMedicalScheduleEvent) {
            if (((SmartMedicalScheduleEvent) event).getScheduleEnum() != SmartMedicalScheduleEnum.INSPECT) {
                refreshState(null);
                return;
            }
            getInspectInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    private void getInspectInfo() {
        // The loading dialog is shown on the first load, or once after something stores
        // DIGITAL_MZ_SHOW_LOADING as true; the flag is reset here so later refreshes stay silent.
        // It is only shown when MainActivity.curTab equals 3.
        if (initState || Boolean.TRUE.equals(Hawk.get("DIGITAL_MZ_SHOW_LOADING", false))) {
            Hawk.put("DIGITAL_MZ_SHOW_LOADING", false);
            if (MainActivity.curTab == 3) {
                showLoading("加载中，请稍后...");
            }
        }
        // Without a login no request is made and the list keeps whatever state it had.
        if (!ConfigUtil.getInstance().hasLogin()) {
            dismissLoading();
            return;
        }
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        InspectInfoParam param = new InspectInfoParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        param.setPatientId(ConfigUtil.getInstance().getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        // Without a current registration both ids are sent empty and lisFinish is false; with one,
        // lisFinish is read from Hawk using the hisRegisterId itself as the key.
        param.setAppointmentInfoId(currentRegisterModel != null ? currentRegisterModel.getAppointmentInfoId() : "");
        param.setHisRegisterId(currentRegisterModel != null ? currentRegisterModel.getHisRegisterId() : "");
        param.setLisFinish(currentRegisterModel != null ? Hawk.get(currentRegisterModel.getHisRegisterId(), false) : false);
        ApiRetrofit.getInstance().getDigitalMzService().getInspectInfo(param)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<InspectInfoModel>() {
                    @Override
                    public void success(InspectInfoModel inspectInfoModel) {
                        if (inspectInfoModel != null) {
                            // The patient id the request was made for is copied onto the response,
                            // so refreshState can tell whether the active patient changed before
                            // the answer arrived.
                            inspectInfoModel.setPatientId(param.getPatientId());
                        }
                        refreshState(inspectInfoModel);
                    }

                    @Override
                    public void failure(String errMsg) {
                        refreshState(null);
                    }
                });
    }

    /**
     * Central render step for both success and failure; a null model resets the view, a non-null
     * one rebuilds the rows, the tip text and the selection.
     */
    private void refreshState(InspectInfoModel inspectInfoModel) {
        dismissLoading();
        // Set before any early return, so a later getInspectInfo shows loading again only if this
        // refresh had no data.
        initState = inspectInfoModel == null;
        mBottomOperateLayout.setVisibility(View.GONE);
        // With no data the tip resets, the stored selection for the current registration is
        // cleared so the next list opens its first row again, and the list is hidden.
        if (inspectInfoModel == null) {
            mRobotTipTV.setCommonText("请根据引导，依次进行以下项目");
            CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
            if (currentRegisterModel != null) {
                Hawk.put("MEDICAL_ADCICE_SELECT_ID" + currentRegisterModel.getHisRegisterId(), "");
            }
            mMedicalAdviceRecyclerView.setVisibility(View.GONE);
            return;
        }
        // On older devices the method stops after hiding the bottom layout, so the list and tip
        // are not updated.
        if (Build.VERSION.SDK_INT < 24) {
            //以下逻辑使用 stream，需要 Android 7.0 及以上
            return;
        }
        // Applies only when the flag is exactly TRUE; a null flag falls through. The cast requires
        // this fragment to be hosted inside a DigitalMzFragment.
        if (Boolean.TRUE.equals(inspectInfoModel.isApplyInhospitalFlag())) {
            //跳转到住院功能界面
            ((DigitalMzFragment) getParentFragment()).changeApplyHospitalPage(true);
            return;
        }
        // A response for another patient is not rendered: the list is hidden and the loading
        // dialog is shown, with nothing here dismissing it.
        if (!inspectInfoModel.getPatientId().equals(ConfigUtil.getInstance().getPatientId())) {
            mMedicalAdviceRecyclerView.setVisibility(View.GONE);
            showLoading("加载中，请稍后...");
            return;
        }
        mBottomOperateLayout.setVisibility(View.VISIBLE);
        // The listener is set again on every refresh and captures this model, so the button always
        // acts on the latest response. Only an explicit FALSE revisit flag shows the blocking
        // dialog; TRUE or null proceed.
        mFindDoctorReadReportLayout.setOnClickListener(v -> {
            if (Boolean.FALSE.equals(inspectInfoModel.getReVisitFlag())) {
                CommonDialog.newInstance("温馨提示", "还有未完成的报告，如需回诊，请到分诊台处理", "", "确定").show(getChildFragmentManager());
            } else {
                // If the hospital config cannot be loaded, the location-checked revisit flow in
                // findDoctorReadReport is used.
                DigitalMzUtil.getHospitalConfig("", new CommonUtil.CallBack<HospitalConfigModel>() {
                    @Override
                    public void success(HospitalConfigModel v) {
                        if (v != null && "1".equals(v.getDistanceAuthentication())) {
                            //配置为1时不做位置校验，直接报到
                            showLoading("请稍后...");
                            DigitalMzUtil.reportImmediately(null, new CommonUtil.CallBack<String>() {
                                @Override
                                public void success(String v) {
                                    dismissLoading();
                                    // A successful report posts SwitchRegisterEvent(false) for
                                    // other screens to react; the loading dialog is dismissed on
                                    // both outcomes.
                                    EventBus.getDefault().post(new SwitchRegisterEvent(false));
                                }

                                @Override
                                public void error(String error) {
                                    ToastUtil.showToast(error);
                                    dismissLoading();
                                }
                            });
                        } else {
                            //跳转回诊
                            findDoctorReadReport();
                        }
                    }

                    @Override
                    public void error(String error) {
                        findDoctorReadReport();
                    }
                });
            }
        });
        // Rows are built in fixed order: one per drug queue entry, one per inspection queue entry,
        // then at most one row each for the report list, prescriptions and other items. Each row's
        // open state is looked up by type code plus display name.
        List<MedicalAdviceEntity> datas = new ArrayList<>();
        if (CollUtil.isNotEmpty(inspectInfoModel.getDrugQueueDetailList())) {
            inspectInfoModel.getDrugQueueDetailList().forEach(drugQueueData -> {
                datas.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.DRUG_QUEUE, "取药", drugQueueData,
                        isOpen(MedicalAdviceTypeEnum.DRUG_QUEUE, "取药"), ""));
            });
        }
        if (CollUtil.isNotEmpty(inspectInfoModel.getQueueDetailList())) {
            inspectInfoModel.getQueueDetailList().forEach(queueData -> {
                datas.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.INSPECT_QUEUE,
                        queueData.getItemName(), queueData,
                        isOpen(MedicalAdviceTypeEnum.INSPECT_QUEUE, queueData.getItemName()), ""));
            });
        }
        if (CollUtil.isNotEmpty(inspectInfoModel.getReportDetail())) {
            datas.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.REPORT, "报告列表", inspectInfoModel.getReportDetail(),
                    isOpen(MedicalAdviceTypeEnum.REPORT, "报告列表"), ""));
        }
        if (CollUtil.isNotEmpty(inspectInfoModel.getDrugInfoList())) {
            datas.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.PRESCRIPTION, "用药指导",
                    inspectInfoModel.getDrugInfoList(),
                    isOpen(MedicalAdviceTypeEnum.PRESCRIPTION, "用药指导"), ""));
        }
        if (CollUtil.isNotEmpty(inspectInfoModel.getOtherList())) {
            datas.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.OTHER, "其他",
                    inspectInfoModel.getOtherList(),
                    isOpen(MedicalAdviceTypeEnum.OTHER, "其他"), ""));
        }
        // With nothing to show, the previous list, tip text and selection are left as they were.
        if (CollUtil.isEmpty(datas)) {
            //没有数据需要展示就直接不处理
            return;
        }
        // When DigitalMzUtil.isSameObj reports the current and new rows as the same, the adapter
        // is not reset, so the tip and selection logic below does not rerun.
        if (DigitalMzUtil.isSameObj(mAdapter.getDatas(), datas)) {
            return;
        }
        mAdapter.setData(datas);
        mAdapter.setListener(new MedicalAdviceAdapter.SelectListener() {
            @Override
            public void select(MedicalAdviceEntity data, int position) {
                selectItem(data, position);
            }

            @Override
            public void triageInspect() {
                goTriageInspect();
            }

            @Override
            public void showQrCodeDialog() {
                PatientQrCodeDialog.newInstance().show(getChildFragmentManager());
            }
        });
        mMedicalAdviceRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is attached again on each change, after its data and listener are in place.
        mMedicalAdviceRecyclerView.setAdapter(mAdapter);
        // findFirst().isPresent() is true exactly when the list is non-null and has at least one
        // element.
        boolean hasDrugQueueDetailList = inspectInfoModel.getDrugQueueDetailList() != null && inspectInfoModel.getDrugQueueDetailList().stream().findFirst().isPresent();
        boolean hasQueueDetailList = inspectInfoModel.getQueueDetailList() != null && inspectInfoModel.getQueueDetailList().stream().findFirst().isPresent();
        // The tip follows a priority: queued drugs and inspections first, then pending reports
        // while the revisit flag is FALSE (text chosen by waitingTime), then reports with revisit
        // allowed, then prescriptions, then a generic prompt.
        if (hasDrugQueueDetailList && hasQueueDetailList) {
            mRobotTipTV.setCommonText("您有待取药品和待查验项目，请根据医嘱，依次进行");
        } else if (hasQueueDetailList) {
            mRobotTipTV.setCommonText("您有待查验项目，请根据引导前往进行查验");
        } else if (hasDrugQueueDetailList) {
            mRobotTipTV.setCommonText("您有待取药品，请前往取药");
        } else if (CollUtil.isNotEmpty(inspectInfoModel.getReportDetail()) && Boolean.FALSE.equals(inspectInfoModel.getReVisitFlag())) {
            if (StrUtil.isEmpty(inspectInfoModel.getWaitingTime())) {
                mRobotTipTV.setCommonText("预计2个工作小时出报告，报告全部出来后，点击下方按钮回诊");
            } else {
                // The switch has no default, so a waitingTime value not listed leaves the tip text
                // from before unchanged.
                switch (inspectInfoModel.getWaitingTime()) {
                    case "2小时":
                        mRobotTipTV.setCommonText("预计2个工作小时出报告，报告全部出来后，点击下方按钮回诊");
                        break;
                    case "3小时出报告":
                        mRobotTipTV.setCommonText("预计3个工作小时出报告（如遇医院休息时间，出报告时间会顺延）");
                        break;
                    case "2小时出报告":
                        mRobotTipTV.setCommonText("预计2个工作小时出报告（如遇医院休息时间，出报告时间会顺延）");
                        break;
                    case "1小时出报告":
                        mRobotTipTV.setCommonText("预计1个工作小时出报告（如遇医院休息时间，出报告时间会顺延）");
                        break;
                    case "半小时出报告":
                        mRobotTipTV.setCommonText("预计30分钟出报告（如遇医院休息时间，出报告时间会顺延）");
                        break;
                    case "15分钟以内出报告":
                        mRobotTipTV.setCommonText("医生正在出报告，请耐心等待");
                        break;
                    case "以实际情况为准":
                        mRobotTipTV.setCommonText("含报告出具时间较长的项目，具体出报告时间请咨询分诊台护士");
                        break;
                }
            }
        } else if (CollUtil.isNotEmpty(inspectInfoModel.getReportDetail()) && !Boolean.FALSE.equals(inspectInfoModel.getReVisitFlag())) {
            mRobotTipTV.setPrintText("所有查验报告已出，点击下方按钮可进行回诊", true, true);
        } else if (CollUtil.isNotEmpty(inspectInfoModel.getDrugInfoList())) {
            mRobotTipTV.setCommonText("请遵从医嘱服药");
        } else {
            mRobotTipTV.setCommonText("请根据引导，依次进行以下项目");
        }
        // If no row matched the stored selection, the first row is opened, redrawn and passed to
        // selectItem, which stores its key. Otherwise the first open row is selected again.
        // Example: a stored value equal to the INSPECT_QUEUE code, a dash and an item name reopens
        // that queue row and scrolls to it.
        if (datas.stream().filter(MedicalAdviceEntity::isOpen).count() == 0) {
            //如果没有选择过,通过代码自动选择
            ((MedicalAdviceEntity) mAdapter.getDatas().get(0)).setOpen(true);
            mAdapter.notifyItemChanged(0);
            selectItem((MedicalAdviceEntity) mAdapter.getDatas().get(0), 0);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isOpen()) {
                    selectItem(datas.get(i), i);
                    break;
                }
            }
        }
    }

    /**
     * Fetches the location, then sends the revisit report only if triageIsNearHospital does not
     * answer FALSE. The position used is read from ConfigUtil after the location callback, and a
     * null position stops the flow with a permission tip.
     */
    final void findDoctorReadReport() {
        showLoading("请稍后...");
        //获取当前位置，经纬度信息
        CommonUtil.getLocationInfo(mContext, new CommonUtil.CallBack<LocationEntity>() {
            @Override
            public void success(LocationEntity v) {
                //发送分诊查询
                LocationEntity currentLocationInfo = ConfigUtil.getInstance().getCurrentLocationInfo();
                if (currentLocationInfo == null) {
                    dismissLoading();
                    ToastUtil.showCommonTip(getActivity(), "获取地理位置失败，请确保已授权获取您的位置");
                    return;
                }
                DigitalMzUtil.triageIsNearHospital("", "", currentLocationInfo, new CommonUtil.CallBack<Boolean>() {
                    @Override
                    public void success(Boolean v) {
                        // Only an explicit FALSE blocks; TRUE or null continue to
                        // reportImmediately.
                        if (Boolean.FALSE.equals(v)) {
                            dismissLoading();
                            ToastUtil.showCommonTip(getActivity(), "您不在医院附近，请到医院后再进行分诊");
                        } else {
                            //发送报道请求，更新数据
                            DigitalMzUtil.reportImmediately(null, new CommonUtil.CallBack<String>() {
                                @Override
                                public void success(String v) {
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
                    }

                    // A failed proximity check is treated like being away from the hospital and
                    // shows the same tip.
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
     * Persists the row's open state under the current registration's key as "typeCode-showName",
     * or an empty string when closed, then scrolls it to the center; with no registration nothing
     * is stored or scrolled.
     */
    private void selectItem(MedicalAdviceEntity data, int position) {
        if (data == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            //仅在 Android 7.0 及以上处理
            return;
        }
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        if (currentRegisterModel == null) {
            return;
        }
        Hawk.put("MEDICAL_ADCICE_SELECT_ID" + currentRegisterModel.getHisRegisterId(),
                data.isOpen() ? StrUtil.format("{}-{}", data.getType().getCode(), data.getShowName()) : "");
        // The cast assumes the CenterLayoutManager set in initView is still installed.
        CenterLayoutManager layoutManager = (CenterLayoutManager) mMedicalAdviceRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        layoutManager.smoothScrollToPosition(mMedicalAdviceRecyclerView, new RecyclerView.State(), position);
    }

    /**
     * Returns true only when the stored key for the current registration equals
     * "typeCode-subTypeName"; without a registration no row is open.
     */
    private boolean isOpen(MedicalAdviceTypeEnum type, String subTypeName) {
        CurrentRegisterModel currentRegisterModel = Hawk.get("CURRENT_REGISTER", null);
        if (currentRegisterModel == null) {
            return false;
        }
        return StrUtil.format("{}-{}", type.getCode(), subTypeName).equals(Hawk.get("MEDICAL_ADCICE_SELECT_ID" + currentRegisterModel.getHisRegisterId(), ""));
    }

    /**
     * Requests triage for the current patient; on success it shows per-item failures and then
     * calls getInspectInfo to refresh the list. On failure only the error message is shown.
     */
    private void goTriageInspect() {
        showLoading("排队中...");
        TriageInspectParam triageInspectParam = new TriageInspectParam();
        triageInspectParam.setUserId(ConfigUtil.getInstance().getUserId());
        triageInspectParam.setHospitalCode(ConfigUtil.getInstance().getHospitalCode());
        triageInspectParam.setPatientId(ConfigUtil.getInstance().getPatientId());
        triageInspectParam.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getDigitalMzService().triageInspect(triageInspectParam)
                .compose(bindToLifecycle())
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<TriageResultModel>>() {
                    @Override
                    public void success(List<TriageResultModel> triageResultModelList) {
                        dismissLoading();
                        showTriageTip(triageResultModelList);
                        //重新请求，更新状态
                        getInspectInfo();
                    }

                    @Override
                    public void failure(String errMsg) {
                        dismissLoading();
                        ToastUtil.showCenterToast(errMsg);
                    }
                });
    }

    /**
     * Collects every item whose successFlag is false as "itemName：errMsg" followed by five spaces,
     * skipping null results and results without details; one toast shows them all, and nothing is
     * shown when every item succeeded.
     */
    private void showTriageTip(List<TriageResultModel> triageResultModelList) {
        StringBuilder errMsg = new StringBuilder();
        for (TriageResultModel triageResultModel : triageResultModelList) {
            if (triageResultModel == null || CollUtil.isEmpty(triageResultModel.getDetail())) {
                continue;
            }
            for (TriageResultModel.ItemResultModel it : triageResultModel.getDetail()) {
                if (!it.isSuccessFlag()) {
                    errMsg.append(StrUtil.format("{}：{}     ", it.getItemName(), it.getErrMsg()));
                }
            }
        }
        if (StrUtil.isNotEmpty(errMsg.toString())) {
            ToastUtil.showToast(errMsg.toString());
        }
    }
}
