/*
 * Binds the notice shown when a consult has been received, with a button that opens a private chat
 * with the doctor. The item's data is converted to AiRongYunModelEntity at bind time. Its result
 * is converted to ReceiveConsultNotify only when the button is tapped.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRongYunModelEntity;
import com.dratemex.registration.entity.aichat.notifyresult.ReceiveConsultNotify;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.widget.RTextView;
import com.dratemex.registration.utils.RongYunUtil;

import io.rong.imlib.model.Conversation;

public class AiReceiveConsultNotifyProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.RECEIVE_CONSULT_NOTIFY.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_receive_consult_notify;
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity data) {
        RTextView mGouTongTV = helper.findView(R.id.mGouTongTV);

        AiRongYunModelEntity aiRongYunModelEntity = JSON.parseObject(JSON.toJSONString(data.getData()), AiRongYunModelEntity.class);
        // setOnClickListener replaces any listener left on a recycled view, so each bind leaves
        // exactly one handler.
        mGouTongTV.setOnClickListener(v -> {
            ReceiveConsultNotify receiveConsultNotify = JSON.parseObject(JSON.toJSONString(aiRongYunModelEntity.getResult()), ReceiveConsultNotify.class);
            // If the notify or its doctor id is null, the tap does nothing. Otherwise the id is
            // concatenated with "" to form the private conversation target id, and the doctor name
            // is used as the title.
            if (receiveConsultNotify != null && receiveConsultNotify.getDoctorId() != null) {
                RongYunUtil.handlerPrivateMsg(Conversation.obtain(Conversation.ConversationType.PRIVATE, receiveConsultNotify.getDoctorId() + "", receiveConsultNotify.getDoctorName()));
            }
        });
    }

}
