/*
 * Renders a doctor-recommendation card with a title, department, hospital and a vertical list of
 * recommended doctors. convert unwraps the item's data into ChooseDoctorNotify and gives its
 * doctor list to a new ChooseDoctorAdapter on each bind. On failure it clears the texts and
 * removes the list adapter, so a recycled row shows none of its earlier content.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.ChooseDoctorNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.ChooseDoctorAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiChooseDoctorNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.INTERNET_CHOOSE_DOCTOR_NOTIFY.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);
        AppCompatTextView mDeptNameTV = helper.findView(R.id.mDeptNameTV);
        AppCompatTextView mHospitalNameTV = helper.findView(R.id.mHospitalNameTV);
        RecyclerView mDoctorList = helper.findView(R.id.mDoctorList);
        // A new layout manager is set on every bind, but the 10dp spacing decoration is added only
        // when the recycled list has none, so the gaps do not grow.
        mDoctorList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mDoctorList.getItemDecorationCount() == 0) {
            mDoctorList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }

        try {
            // The data is a wrapper, and its result is converted to ChooseDoctorNotify through two
            // JSON round trips. A failure clears the texts and the list.
            ChooseDoctorNotify notify = JSON.parseObject(JSON.toJSONString(JSON.parseObject(JSON.toJSONString(item.getData()), AiRongYunModelEntity.class).getResult()), ChooseDoctorNotify.class);
            mDeptNameTV.setText(CommonUtil.getShowText(notify.getDeptName(), ""));
            mTitleTV.setText(CommonUtil.getShowText(notify.getCardTitle(), ""));
            mHospitalNameTV.setText(CommonUtil.getShowText(notify.getHospitalName(), ""));
            // The doctor list is passed to the adapter exactly as the parsed notify returns it.
            List<ChooseDoctorNotify.RecommendDoctorEntity> doctorEntityList = notify.getDoctorList();
            mDoctorList.setAdapter(new ChooseDoctorAdapter(R.layout.item_ai_choose_doctor, doctorEntityList));
        } catch (Exception e) {
            e.printStackTrace();
            mDeptNameTV.setText("");
            mTitleTV.setText("");
            mHospitalNameTV.setText("");
            // Setting the adapter to null detaches the previous one, so the nested list shows no
            // rows from the item this view displayed before.
            mDoctorList.setAdapter(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_choose_doctor;
    }
}
