/*
 * Multi-type list of service function catalogs. Four item providers are registered in the
 * constructor, and each row's view type comes from its entity's type string through
 * AiServiceFuncItemEnum.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.content.Context;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.entity.enums.AiServiceFuncItemEnum;
import com.dratemex.registration.ui.adapter.aichat.provider.servicefunc.AiServiceFuncBannerProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.servicefunc.AiServiceFuncDefaultProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.servicefunc.AiServiceFuncNormalProvider;
import com.dratemex.registration.ui.adapter.aichat.provider.servicefunc.AiServiceFuncRecommendProvider;

import java.util.List;

/**
 * 服务功能的适配器
 */
public class AiServiceFuncAdapter extends BaseProviderMultiAdapter<AiServiceFuncCatalogEntity> {
    private final Context context;

    public AiServiceFuncAdapter(Context context) {
        this.context = context;
        addItemProvider(new AiServiceFuncDefaultProvider());
        addItemProvider(new AiServiceFuncRecommendProvider());
        addItemProvider(new AiServiceFuncBannerProvider());
        addItemProvider(new AiServiceFuncNormalProvider());
    }


    @Override
    protected int getItemType(List<? extends AiServiceFuncCatalogEntity> list, int i) {
        // When getFilterByType returns null for a type string the enum does not map, the row falls
        // back to DEFAULT's code. Unknown types therefore share the DEFAULT view type instead of
        // getting one of their own.
        AiServiceFuncItemEnum aiServiceFuncItemEnum = AiServiceFuncItemEnum.getFilterByType(list.get(i).getType());
        return (aiServiceFuncItemEnum == null ? AiServiceFuncItemEnum.DEFAULT : aiServiceFuncItemEnum).getCode();
    }
}
