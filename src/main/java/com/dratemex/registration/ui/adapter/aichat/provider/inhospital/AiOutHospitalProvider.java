/*
 * Binds one chat-list row that announces a completed discharge, filling it from the message
 * payload held in the item. The item's data is converted through JSON into a model entity, and
 * that entity's result is converted again into a notice carrying the discharge info and two
 * feature flags. These values decide which of the description, take-home drug list, revisit
 * notice, other notice and up to two link buttons are shown. An optional intent list adds a nested
 * list of suggestion rows, and tapping one marks the item hidden and asks the conversation adapter
 * to rebind it.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.BaseConstant;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.OutHospitalModel;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.OutHospitalNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiGuessYouWantAdapter;
import com.dratemex.registration.ui.adapter.digitalinhospital.OutHospitalDrugAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.DigitalMzUtil;

import java.util.ArrayList;
import java.util.List;

public class AiOutHospitalProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.OUT_HOSPITAL_REMIND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_out_hospital;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView descTV = helper.findView(R.id.mDescTV);
        LinearLayout rootLayout = helper.findView(R.id.mRootLayout);
        LinearLayout drugLayout = helper.findView(R.id.mDrugLayout);
        RecyclerView drugRecyclerView = helper.findView(R.id.mDrugRecyclerView);
        LinearLayout reviewLableLayout = helper.findView(R.id.mReviewLableLayout);
        TextView reviewTV = helper.findView(R.id.mReviewTV);
        LinearLayout otherAttentionLableLayout = helper.findView(R.id.mOtherAttentionLableLayout);
        TextView otherAttentionTV = helper.findView(R.id.mOtherAttentionTV);
        LinearLayout permanentBtnLayout = helper.findView(R.id.mPermanentBtnLayout);
        RTextView permanentBtnOneTV = helper.findView(R.id.mPermanentBtnOneTV);
        RTextView permanentBtnTwoTV = helper.findView(R.id.mPermanentBtnTwoTV);

        LinearLayout guessYouWantLayout = helper.findView(R.id.mGuessYouWantLayout);
        RecyclerView modelList = helper.findView(R.id.mModelList);

        // Row views are recycled, so the suggestion area is hidden first and only the intent
        // branch below shows it again; a row reused from an item with suggestions does not keep
        // them.
        guessYouWantLayout.setVisibility(View.GONE);
        modelList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Recycled rows keep their decorations, so the 10dp spacing is added only on the first
        // bind; without the check every rebind would stack another gap.
        if (modelList.getItemDecorationCount() == 0) {
            modelList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }

        drugRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        try {
            // Below API 24 the row returns after the resets above and shows none of the data; the
            // code below calls List.forEach, which exists only from that level.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }

            int itemPosition = getAdapter().getItemPosition(item);
            // Suggestions show only when the list has entries and the user has not yet tapped one
            // for this item.
            if (CollUtil.isNotEmpty(item.getIntentList()) && !item.isHideIntent()) {
                guessYouWantLayout.setVisibility(View.VISIBLE);

                List<AiAskGuessYouWantEntity> guessYouWantEntityList = new ArrayList<>();
                item.getIntentList().forEach(entity -> {
                    guessYouWantEntityList.add(new AiAskGuessYouWantEntity(entity));
                });

                // A tap sets the hide flag and rebinds this row at the position read above, so the
                // next convert call skips this branch and the suggestions stay hidden.
                AiGuessYouWantAdapter adapter = new AiGuessYouWantAdapter(R.layout.item_ai_guess_you_want, guessYouWantEntityList, entity -> {
                    item.setHideIntent(true);
                    ((AiConversationAdapter) getAdapter()).notifyItemPosition(itemPosition, item, "");
                });
                modelList.setAdapter(adapter);
            }

            // The round trip through a JSON string turns whatever object the data holds into a
            // typed entity, and the same is done for its result; a payload that cannot be read
            // this way ends in the catch below.
            AiRongYunModelEntity rongYunModelEntity = JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class);
            OutHospitalNotify notifyData = JSON.parseObject(JSON.toJSONString(rongYunModelEntity.getResult()), OutHospitalNotify.class);

            // A null discharge info makes the next read throw, which the catch below absorbs.
            OutHospitalModel outHospitalInfo = notifyData.getPatOutHospitalInfo();

            // The whole card is hidden only when both notices read as empty and the drug list is
            // null or empty; any one of the three keeps it visible.
            if (StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getRevisitNotice(), "")) &&
                    StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getOtherNotice(), "")) &&
                    CollUtil.isEmpty(outHospitalInfo.getDrugList())) {
                rootLayout.setVisibility(View.GONE);
            } else {
                rootLayout.setVisibility(View.VISIBLE);
            }

            // The single placeholder gets the extra drug sentence only when the drug list has
            // entries; otherwise nothing is appended to the base text.
            descTV.setText(StrUtil.format("出院办理完成，您已可自行离院{}", CollUtil.isEmpty(outHospitalInfo.getDrugList()) ? "" : "，您有出院带药请遵医嘱用药"));

            drugLayout.setVisibility(CollUtil.isEmpty(outHospitalInfo.getDrugList()) ? View.GONE : View.VISIBLE);
            drugRecyclerView.setVisibility(CollUtil.isEmpty(outHospitalInfo.getDrugList()) ? View.GONE : View.VISIBLE);
            drugRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // A new adapter with the current list is set on every bind, even when the drug section
            // is hidden.
            OutHospitalDrugAdapter outHospitalDrugAdapter = new OutHospitalDrugAdapter(R.layout.item_out_hospital_drug, outHospitalInfo.getDrugList());
            drugRecyclerView.setAdapter(outHospitalDrugAdapter);

            // Each notice label and its text use the same emptiness test, so they show or hide
            // together.
            reviewLableLayout.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getRevisitNotice(), "")) ? View.GONE : View.VISIBLE);
            reviewTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getRevisitNotice(), "")) ? View.GONE : View.VISIBLE);
            otherAttentionLableLayout.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getOtherNotice(), "")) ? View.GONE : View.VISIBLE);
            otherAttentionTV.setVisibility(StrUtil.isEmpty(CommonUtil.getShowText(outHospitalInfo.getOtherNotice(), "")) ? View.GONE : View.VISIBLE);

            reviewTV.setText(CommonUtil.getShowText(outHospitalInfo.getRevisitNotice(), ""));
            otherAttentionTV.setText(CommonUtil.getShowText(outHospitalInfo.getOtherNotice(), ""));

            // The button row appears when either flag on notifyData is true.
            permanentBtnLayout.setVisibility(Boolean.TRUE.equals(notifyData.getOpenInvoice()) || Boolean.TRUE.equals(notifyData.getOpenInHospitalFee()) ? View.VISIBLE : View.GONE);
            // With both flags set, the invoice link goes on the first button and the fee list on
            // the second; with one flag, that link alone takes the first button and the second is
            // made invisible, which keeps its space in the row.
            if (Boolean.TRUE.equals(notifyData.getOpenInvoice()) && Boolean.TRUE.equals(notifyData.getOpenInHospitalFee())) {
                permanentBtnOneTV.setVisibility(View.VISIBLE);
                permanentBtnOneTV.setText("电子发票");
                // StrUtil.format fills the placeholders in order, so hospital code H1 and patient
                // P9 give hospitalCode=H1&patientId=P9 in the query; both values come from the
                // entity parsed at bind time.
                permanentBtnOneTV.setOnClickListener(v -> DigitalMzUtil.jumpH5NoHospital(StrUtil.format(BaseConstant.URL.DOMAIN + "patientApp/#/electronicBilling/bill?publicNoCode=app_patient&hospitalCode={}&patientId={}&electronicInvoiceeType=hospitalization", rongYunModelEntity.getHospitalCode(), rongYunModelEntity.getPatientId())));

                permanentBtnTwoTV.setVisibility(View.VISIBLE);
                permanentBtnTwoTV.setText("住院费用清单");
                // The user id is read inside the lambda, so it is the value current at tap time,
                // not at bind time.
                permanentBtnTwoTV.setOnClickListener(v -> DigitalMzUtil.jumpH5NoHospital(StrUtil.format(BaseConstant.URL.DOMAIN + "patientApp/#/hospitalizationExpense/List?publicNoCode=app_patient&hospitalCode={}&patientId={}&userId={}", rongYunModelEntity.getHospitalCode(), rongYunModelEntity.getPatientId(), ConfigUtil.getInstance().getUserId())));
            } else if (Boolean.TRUE.equals(notifyData.getOpenInvoice())) {
                permanentBtnOneTV.setVisibility(View.VISIBLE);
                permanentBtnTwoTV.setVisibility(View.INVISIBLE);

                permanentBtnOneTV.setText("电子发票");
                permanentBtnOneTV.setOnClickListener(v -> DigitalMzUtil.jumpH5NoHospital(StrUtil.format(BaseConstant.URL.DOMAIN + "patientApp/#/electronicBilling/bill?publicNoCode=app_patient&hospitalCode={}&patientId={}&electronicInvoiceeType=hospitalization", rongYunModelEntity.getHospitalCode(), rongYunModelEntity.getPatientId())));
            } else if (Boolean.TRUE.equals(notifyData.getOpenInHospitalFee())) {
                permanentBtnOneTV.setVisibility(View.VISIBLE);
                permanentBtnTwoTV.setVisibility(View.INVISIBLE);

                permanentBtnOneTV.setText("住院费用清单");
                permanentBtnOneTV.setOnClickListener(v -> DigitalMzUtil.jumpH5NoHospital(StrUtil.format(BaseConstant.URL.DOMAIN + "patientApp/#/hospitalizationExpense/List?publicNoCode=app_patient&hospitalCode={}&patientId={}&userId={}", rongYunModelEntity.getHospitalCode(), rongYunModelEntity.getPatientId(), ConfigUtil.getInstance().getUserId())));
            }
        } catch (Exception e) {
            // Any exception during binding is only printed; views set before it keep the state
            // they already got.
            e.printStackTrace();
        }
    }

}
