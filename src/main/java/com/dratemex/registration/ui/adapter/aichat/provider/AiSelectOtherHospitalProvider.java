/*
 * Lists alternative hospitals from a check-suggestion notification and starts a booking with the
 * one the user picks. `convert` parses the item's data into `CheckSuggestNotify` and gives its
 * hospital list to an `AiSelectHospitalAdapter`. A pick first echoes the hospital name as a user
 * message through the owning `AiConversationAdapter`. It then runs intent recognition with the
 * PRIVATE_DOCTOR intent, the conversation's history query and a `SureCheckSuggestExtra` that
 * carries the apply record id and the chosen hospital code. A failed recognition shows a toast. A
 * parse error is printed and leaves the recycled list with whatever adapter it had.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.api.model.response.IntentRecognitionResponse;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.extraobj.SureCheckSuggestExtra;
import com.dratemex.registration.entity.aichat.notifyresult.CheckSuggestNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.entity.enums.AiIntentEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.AiSelectHospitalAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.AiIntentRecognitionUtil;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ToastUtil;

import java.util.List;

public class AiSelectOtherHospitalProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.SELECT_OTHER_HOSPITAL.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_select_other_hospital;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AiConversationItemEntity entity) {
        RecyclerView mHospitalList = baseViewHolder.findView(R.id.mHospitalList);
        mHospitalList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mHospitalList.getItemDecorationCount() == 0) {
            // Same guard as in the other list rows: one 5dp divider per RecyclerView, however
            // often the holder is rebound.
            mHospitalList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(5)));
        }
        // Parsing and adapter setup share one try block, so any exception here skips `setAdapter`
        // entirely.
        try {
            // A single round trip is used here: the item data is the notification itself, not
            // wrapped in a message model's result.
            CheckSuggestNotify checkSuggestNotify = JSON.parseObject(JSON.toJSONString(entity.getData()), CheckSuggestNotify.class);
            // A raw List is handed on; the element type is whatever `AiSelectHospitalAdapter`
            // expects.
            List recommendInfoList = checkSuggestNotify.getHospitalList();
            mHospitalList.setAdapter(new AiSelectHospitalAdapter(R.layout.item_ai_select_other_hospital, recommendInfoList, (hospitalCode, hospitalName) -> {
                ((AiConversationAdapter) getAdapter()).sendUserMsg(hospitalName, true);
                //进行意图识别并预约
                SureCheckSuggestExtra sureCheckSuggestExtra = new SureCheckSuggestExtra();
                // The record id comes from the notify parsed at bind time and is captured by the
                // lambda.
                sureCheckSuggestExtra.setUserApplyRecordId(checkSuggestNotify.getUserApplyRecordId());
                sureCheckSuggestExtra.setHandoffHospitalCode(hospitalCode);
                // The picked hospital's name is the text sent for recognition, together with the
                // adapter's history query, the PRIVATE_DOCTOR code and the extra built above.
                AiIntentRecognitionUtil.startIntentRecognition(false, hospitalName,
                        ((AiConversationAdapter) getAdapter()).getHistoryQuery(), AiIntentEnum.PRIVATE_DOCTOR.getCode(), sureCheckSuggestExtra,
                        new AiIntentRecognitionUtil.CallBack() {
                            @Override
                            public void fail(String message) {
                                // The failure message is appended to a fixed Chinese prefix
                                // meaning "booking failed".
                                ToastUtil.showCenterToast("预约失败：" + message);
                            }

                            @Override
                            public void success(IntentRecognitionResponse response) {

                            }
                        }, "");
            }));
        } catch (Exception e) {
            // The error is only printed; the row keeps its previous list contents.
            e.printStackTrace();
        }
    }
}
