/*
 * Provides the DEFAULT view type: it inflates item_provider_default and shows it without binding
 * any data.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;

/**
 * 默认
 */
public class DefaultProvider extends BaseItemProvider<InHospitalItemEntity> {

    @Override
    public int getItemViewType() {
        return InHospitalItemEnum.DEFAULT.getCode();
    }

    /**
     * The body is empty, so whatever item_provider_default contains is shown unchanged for every
     * item.
     */
    @Override
    public void convert(BaseViewHolder helper, InHospitalItemEntity item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_default;
    }
}
