/*
 * Registers a placeholder row type for catalogue entries marked DEFAULT: it inflates the default
 * layout and binds nothing.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.servicefunc;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.entity.enums.AiServiceFuncItemEnum;

public class AiServiceFuncDefaultProvider extends BaseItemProvider<AiServiceFuncCatalogEntity> {
    @Override
    public int getItemViewType() {
        return AiServiceFuncItemEnum.DEFAULT.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_default;
    }

    /**
     * Left empty, so the row shows the inflated layout exactly as defined, whatever the entry
     * holds.
     */
    @Override
    public void convert(BaseViewHolder helper, AiServiceFuncCatalogEntity item) {

    }
}
