/*
 * Binds a catalogue group marked RECOMMEND as a titled two-column grid, setting the group name and
 * feeding the group's items to a new AiServiceFuncRecommendItemAdapter. It shares its row layout
 * with the normal provider and differs in span count, item adapter, item layout and the added
 * spacing decoration.
 */
package com.dratemex.registration.ui.adapter.aichat.provider.servicefunc;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiServiceFuncCatalogEntity;
import com.dratemex.registration.entity.enums.AiServiceFuncItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiServiceFuncRecommendItemAdapter;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalGridLayoutDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiServiceFuncRecommendProvider extends BaseItemProvider<AiServiceFuncCatalogEntity> {
    @Override
    public int getItemViewType() {
        return AiServiceFuncItemEnum.RECOMMEND.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_service_func_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, AiServiceFuncCatalogEntity item) {
        AppCompatTextView catalogNameTV = helper.findView(R.id.mCatalogNameTV);

        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // Two spans place items in pairs, so five items fill three rows with the last one alone.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Recycled rows keep their decorations, so the 10dp grid spacing for two spans is added
        // only on the first bind; repeated adds would stack extra gaps.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new NormalGridLayoutDecoration(CommonUtil.dp2px(10), 2));
        }

        try {
            catalogNameTV.setText(item.getGroupName());

            List itemList = item.getItemList();

            // A new adapter on every bind replaces the one left from any item this row showed
            // before.
            AiServiceFuncRecommendItemAdapter aiServiceFuncItemAdapter = new AiServiceFuncRecommendItemAdapter(R.layout.item_ai_service_func_recommend_item, itemList);
            mRecyclerView.setAdapter(aiServiceFuncItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
