/*
 * Registers check-progress rows in the AI chat list under IN_HOSPITAL_CHECK_PROGRESS, but inflates
 * the bed-setting-success layout and binds no data, so each row shows that layout's default
 * content.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.inhospital;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;

/**
 * 入院检查进度
 */
public class AiInHospitalCheckProgressProvider extends BaseItemProvider<AiConversationItemEntity> {


    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.IN_HOSPITAL_CHECK_PROGRESS.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_in_hospital_bed_setting_success;
    }


    /**
     * Left empty: the item's data is never read, so no view changes per row.
     */
    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {

    }

}
