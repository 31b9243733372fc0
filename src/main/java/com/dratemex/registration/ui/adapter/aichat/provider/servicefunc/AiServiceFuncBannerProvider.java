/*
 * Binds a banner row of the service-function catalogue. The entry's item list is handed to the
 * banner view together with an anonymous pager adapter that creates an
 * AiServiceFuncBannerViewHolder for each page. An exception while setting the data is printed and
 * not rethrown.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.servicefunc;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.entity.enums.AiServiceFuncItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiServiceFuncBannerViewHolder;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
import com.dratemex.registration.ui.widget.banner.BannerWrapperView;

public class AiServiceFuncBannerProvider extends BaseItemProvider<AiServiceFuncCatalogEntity> {
    @Override
    public int getItemViewType() {
        return AiServiceFuncItemEnum.BANNER.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_service_func_banner;
    }

    @Override
    public void convert(BaseViewHolder helper, AiServiceFuncCatalogEntity item) {
        BannerWrapperView mBannerLayout = helper.findView(R.id.mBannerLayout);
        try {
            // The pager adapter is built again on every bind, so a recycled row always receives
            // pages for the current item's list.
            mBannerLayout.setDataAdapter(item.getItemList(), new BannerPagerAdapter() {
                @Override
                public BaseBannerViewHolder createViewHolder(ViewGroup parent) {
                    // Each call returns a new holder rather than sharing one between pages.
                    return new AiServiceFuncBannerViewHolder();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
