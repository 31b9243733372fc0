/*
 * Shows a vertical list of departments inside one conversation item. On each bind, convert parses
 * the item's data into AiAppointmentDeptEntity records and gives them to a new
 * AppointmentDeptAdapter. The provider keeps no state of its own.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiAppointmentDeptEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AppointmentDeptAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiAppointmentProvider extends BaseItemProvider<AiConversationItemEntity> {

    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.APPOINTMENT.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        RecyclerView mDeptList = helper.findView(R.id.mDeptList);
        mDeptList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A recycled view already carries the 10dp decoration, so it is added only when none
        // exists; adding it again would widen the gap on each rebind.
        if (mDeptList.getItemDecorationCount() == 0) {
            mDeptList.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }
        // The serialise-then-parse round trip turns untyped data, for example a list of maps, into
        // typed entities.
        List<AiAppointmentDeptEntity> appointmentDeptEntityList = JSON.parseArray(JSON.toJSONString(item.getData()), AiAppointmentDeptEntity.class);
        mDeptList.setAdapter(new AppointmentDeptAdapter(R.layout.item_ai_appointment_dept,
                appointmentDeptEntityList));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_appointment;
    }
}
