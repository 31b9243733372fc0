/*
 * Shows a list of registrations inside one conversation item, each row with a cancel action.
 * convert parses the item's data into AiRegistrationEntity records and hands them to a nested
 * RegistrationAdapter. Its CallBack flags the matching records as cancelled and writes the list
 * back into the item. It then rebinds that item in the outer adapter and asks
 * AiConversationAdapter to save the conversation.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.aichat.AiRegistrationEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiConversationAdapter;
import com.dratemex.registration.ui.adapter.aichat.RegistrationAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiAppointmentCancelProvider extends BaseItemProvider<AiConversationItemEntity> {

    /**
     * Implemented in convert and passed to RegistrationAdapter, which calls cancel with the record
     * id of the row being cancelled.
     */
    public interface CallBack {
        void cancel(String recordId);
    }

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.APPOINTMENT_CANCEL.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        RecyclerView mRegisterList = helper.findView(R.id.mRegisterList);
        mRegisterList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Views are recycled, so convert runs many times on the same RecyclerView; the count check
        // adds the 10dp spacing only on the first bind, instead of adding more spacing on each
        // rebind.
        if (mRegisterList.getItemDecorationCount() == 0) {
            mRegisterList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }
        List<AiRegistrationEntity> registrationEntityList = JSON.parseArray(JSON.toJSONString(item.getData()), AiRegistrationEntity.class);
        mRegisterList.setAdapter(new RegistrationAdapter(R.layout.item_ai_registration, registrationEntityList, new CallBack() {
            @Override
            public void cancel(String recordId) {
                // The position is looked up when cancel fires rather than at bind time, so it
                // reflects the list as it is at that moment.
                int positionInList = getAdapter().getItemPosition(item);
                // Every record with a matching id is flagged, so duplicate ids are all marked
                // cancelled.
                for (int i = 0; i < registrationEntityList.size(); i++) {
                    if (registrationEntityList.get(i).getRecordId().equals(recordId)) {
                        registrationEntityList.get(i).setCancel(true);
                    }
                }
                // Writing the updated list back and replacing the item rebinds the row with the
                // new flags; the cast assumes the outer adapter is an AiConversationAdapter.
                item.setData(registrationEntityList);
                getAdapter().setData(positionInList, item);
                ((AiConversationAdapter) getAdapter()).saveConversationList();
            }
        }));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_appointment_cancel;
    }
}
