/*
 * Renders a card that suggests changing or applying for a patient card, with a question text and a
 * four-column grid of patients. convert parses the item's data into AiChangePatientEntity and
 * picks the title from changeCardFlag. It then builds an AiChangePatientAdapter over the patient
 * list plus one blank entry. Any failure is only printed.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiChangePatientEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiChangePatientAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalGridLayoutDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AiChangePatientProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.CHANGE_PATIENT.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mTipTV = helper.findView(R.id.mTipTV);
        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);

        try {
            AiChangePatientEntity aiChangePatientEntity = JSON.parseObject(JSON.toJSONString(item.getData()), AiChangePatientEntity.class);
            // A changeCardFlag of 1 selects the first title, and any other value, 0 included,
            // selects the second.
            mTitleTV.setText(aiChangePatientEntity.getChangeCardFlag() == 1 ? "换卡建议" : "办卡建议");
            mTipTV.setText(CommonUtil.getShowText(aiChangePatientEntity.getQuestion(), ""));
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // The grid spacing decoration is added only on the first bind of a recycled view,
            // matching the span count of 4.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new NormalGridLayoutDecoration(CommonUtil.dp2px(10), 4));
            }
            List<AiChangePatientEntity.PatientInfo> patientInfoList = aiChangePatientEntity.getPatientList();
            // A null or empty list is replaced with a new list, so the add below always has a list
            // to work on.
            if (CollUtil.isEmpty(patientInfoList)) {
                patientInfoList = new ArrayList<>();
            }
            // A blank PatientInfo is always appended as the last cell: three patients give four
            // cells, and no patients give one.
            patientInfoList.add(new AiChangePatientEntity.PatientInfo());
            mRecyclerView.setAdapter(new AiChangePatientAdapter(R.layout.item_ai_change_patient, patientInfoList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_change_patient;
    }


}
