/*
 * Shows the outpatient follow-up card in the AI conversation: a tip line, optional suggested
 * intents, and expandable advice sections for pending drug pickups, pending inspections, reports,
 * medication and other items. convert parses the item's data into AiInHospitalInspectEntity and
 * picks the tip from which lists are present. It then builds the sections in a fixed order and
 * gives them to a new MedicalAdviceAdapter. The open section is remembered across binds under the
 * Hawk key MEDICAL_ADCICE_SELECT_ID: the adapter's select callback writes it and isOpen reads it.
 * Other adapter callbacks send a triage request or show the patient QR dialog.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.digitalmz;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.ApiRetrofit;
import com.dratemex.registration.api.BaseObserver;
import com.dratemex.registration.api.RxUtil;
import com.dratemex.registration.api.model.TriageResultModel;
import com.dratemex.registration.api.model.param.TriageInspectParam;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.entity.MedicalAdviceEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiInHospitalInspectEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.MedicalAdviceTypeEnum;
import com.dratemex.registration.ui.adapter.MedicalAdviceAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiGuessYouWantAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.dialog.digitalmz.PatientQrCodeDialog;
import com.dratemex.registration.utils.ActivityUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :  门诊-推荐检查
 */
public class AiDigitalMzInspectProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.DIGITAL_MZ_INSPECT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_digital_mz_inspect;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mTipTV = helper.findView(R.id.mTipTV);
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        LinearLayout mGuessYouWantLayout = helper.findView(R.id.mGuessYouWantLayout);
        RecyclerView mModelList = helper.findView(R.id.mModelList);
        // Views are recycled, so the intent area is hidden on every bind and shown again only when
        // this item has intents to offer.
        mGuessYouWantLayout.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mModelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration is added only once, because a recycled RecyclerView keeps its decorations
        // and each rebind would otherwise add another 10dp gap.
        if (mModelList.getItemDecorationCount() == 0) {
            mModelList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10f)));
        }

        try {
            // The code below uses Collection.stream and forEach, which Android provides only from
            // API 24 (N). On older devices the card keeps only the empty views set up above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }
            // The position is captured at bind time so the intent click handler can refresh this
            // exact row later.
            int position = getAdapter().getItemPosition(item);
            //推荐意图
            if (CollUtil.isNotEmpty(item.getIntentList()) && !item.isHideIntent()) {
                mGuessYouWantLayout.setVisibility(View.VISIBLE);
                List<AiAskGuessYouWantEntity> tempList = new ArrayList<>();
                item.getIntentList().forEach(o -> tempList.add(new AiAskGuessYouWantEntity(o)));
                mModelList.setAdapter(new AiGuessYouWantAdapter(R.layout.item_ai_guess_you_want, tempList, s -> {
                    item.setHideIntent(true);
                    ((AiConversationAdapter)getAdapter()).notifyItemPosition(position, item, "");
                }));
            }

            // A new adapter is created on every bind, so no section list is carried over from a
            // previous item on a recycled view.
            MedicalAdviceAdapter adapter = new MedicalAdviceAdapter(getContext(), R.layout.item_medical_advice, new ArrayList<>());
            mRecyclerView.setAdapter(adapter);

            AiInHospitalInspectEntity data = JSON.parseObject(JSON.toJSONString(item.getData()), AiInHospitalInspectEntity.class);

            // findFirst().isPresent() is true only for a non-null, non-empty list, so each flag is
            // just a not-empty check.
            boolean hasDrugQueue = data.getDrugQueueDetailList() != null ? data.getDrugQueueDetailList().stream().findFirst().isPresent() : false;
            boolean hasQueueDetail = data.getQueueDetailList() != null ? data.getQueueDetailList().stream().findFirst().isPresent() : false;
            // The tip follows a priority order: drugs plus inspections, then inspections only,
            // then drugs only, then reports, then medication, then a generic prompt. For example,
            // data with only reports and drug info gets the report message, because the report
            // check comes first.
            if(hasDrugQueue && hasQueueDetail) {
                mTipTV.setText("您有待取药品和待查验项目，请根据医嘱，依次进行");
            }
            else if(hasQueueDetail) {
                mTipTV.setText("您有待查验项目，请根据引导前往进行查验");
            }
            else if(hasDrugQueue) {
                mTipTV.setText("您有待取药品，请前往取药");
            }
            else if(CollUtil.isNotEmpty(data.getDeptAndReportList())) {
                mTipTV.setText("查验结束，请等待报告全出后找医生看报告");
            }
            else if(CollUtil.isNotEmpty(data.getDrugInfoList())) {
                mTipTV.setText("请遵从医嘱服药");
            }
            else {
                mTipTV.setText("请根据引导，依次进行以下项目");
            }


            // Each pending drug and each pending inspection gets its own section (inspections
            // named by item name). Reports, medication and others each become one grouped section.
            // All sections carry the hospital code.
            List<MedicalAdviceEntity> list = new ArrayList<>();
            //待取药
            if(CollUtil.isNotEmpty(data.getDrugQueueDetailList())) {
                data.getDrugQueueDetailList().forEach(item5 -> list.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.DRUG_QUEUE, "取药",
                        item5, isOpen(MedicalAdviceTypeEnum.DRUG_QUEUE, "取药"), data.getHospitalCode())));
            }
            //待查验项目
            if(CollUtil.isNotEmpty(data.getQueueDetailList())) {
                data.getQueueDetailList().forEach(item1 -> list.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.INSPECT_QUEUE, item1.getItemName(),
                        item1, isOpen(MedicalAdviceTypeEnum.INSPECT_QUEUE, item1.getItemName()), data.getHospitalCode())));
            }
            //报告列表
            if(CollUtil.isNotEmpty(data.getDeptAndReportList())) {
                list.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.REPORT_DEPT, "报告列表", data.getDeptAndReportList(),
                        isOpen(MedicalAdviceTypeEnum.REPORT_DEPT, "报告列表"), data.getHospitalCode()));
            }
            //用药
            if(CollUtil.isNotEmpty(data.getDrugInfoList())) {
                list.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.PRESCRIPTION, "用药指导", data.getDrugInfoList(),
                        isOpen(MedicalAdviceTypeEnum.PRESCRIPTION, "用药指导"), data.getHospitalCode()));
            }
            //其他
            if(CollUtil.isNotEmpty(data.getOtherList())) {
                list.add(new MedicalAdviceEntity(MedicalAdviceTypeEnum.OTHER, "其他", data.getOtherList(),
                        isOpen(MedicalAdviceTypeEnum.OTHER, "其他"), data.getHospitalCode()));
            }
            // With no sections the method stops here, leaving the adapter empty and setting no
            // listener.
            if(CollUtil.isEmpty(list)) {
                return;
            }
            // Binding stops when the built list matches the adapter's current data.
            if(DigitalMzUtil.isSameObj(adapter.getDatas(), list)) {
                return;
            }
            //判断默认选中哪个
            if(StrUtil.isEmpty(Hawk.get("MEDICAL_ADCICE_SELECT_ID", ""))) {
                list.get(0).setOpen(true);
            }
            adapter.setData(list);
            adapter.setListener(new MedicalAdviceAdapter.SelectListener() {
                @Override
                public void select(MedicalAdviceEntity entity, int moveToPosition) {
                    // Opening a section saves typeCode-showName, for example code c with "报告列表"
                    // gives "c-报告列表". Closing saves an empty string, so the next bind opens the
                    // first section by default.
                    Hawk.put("MEDICAL_ADCICE_SELECT_ID", entity.isOpen() ? StrUtil.format("{}-{}", entity.getType().getCode(), entity.getShowName()) : "");
                }

                @Override
                public void triageInspect() {
                    goTriageInspect(data);
                }

                @Override
                public void showQrCodeDialog() {
                    // The dialog is attached to the fragment manager of whichever activity
                    // ActivityUtil reports as current, not to this view's context.
                    PatientQrCodeDialog.newInstance().show(ActivityUtil.getInstance().getCurrentActivty().getSupportFragmentManager());
                }
            });
        }
        catch (Exception e) {
            // Any exception from parsing or binding is only printed, leaving the card partly
            // bound.
            e.printStackTrace();
        }
    }

    /**
     * 智能分诊
     */
    private void goTriageInspect(AiInHospitalInspectEntity entity) {
        // The request combines the user id and publicNoCode from ConfigUtil with the hospital code
        // and patient id from the parsed card data.
        TriageInspectParam param = new TriageInspectParam();
        param.setUserId(ConfigUtil.getInstance().getUserId());
        param.setHospitalCode(entity.getHospitalCode());
        param.setPatientId(entity.getPatientId());
        param.setPublicNoCode(ConfigUtil.getInstance().getPublicNoCode());
        ApiRetrofit.getInstance().getDigitalMzService().triageInspect(param)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new BaseObserver<List<TriageResultModel>>() {
                    // The returned triage list is not read; success only shows a centred toast.
                    @Override
                    public void success(List<TriageResultModel> result) {
                        ToastUtil.showCenterToast("分诊成功");
                    }

                    @Override
                    public void failure(String errMsg) {
                        // On failure the server's error message is shown to the user as is.
                        ToastUtil.showCenterToast(errMsg);
                    }
                });
    }

    private boolean isOpen(MedicalAdviceTypeEnum type, String showName) {
        // Builds the same typeCode-showName key that select stores and compares it with the saved
        // value. Inspection sections use their item name, so two same-named inspections share a
        // key and open together.
        return StrUtil.format("{}-{}", type.getCode(), showName).equals(Hawk.get("MEDICAL_ADCICE_SELECT_ID", ""));
    }
}
