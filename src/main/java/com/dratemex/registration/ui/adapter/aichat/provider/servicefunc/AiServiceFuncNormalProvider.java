/*
 * Binds a catalogue group as a titled four-column grid: the group name goes into the title and the
 * group's item list feeds a new AiServiceFuncItemAdapter. It uses the same row layout as the
 * recommend provider, but with four columns, a different item adapter and no spacing decoration.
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
import com.dratemex.registration.ui.adapter.aichat.AiServiceFuncItemAdapter;

import java.util.List;

public class AiServiceFuncNormalProvider extends BaseItemProvider<AiServiceFuncCatalogEntity> {
    @Override
    public int getItemViewType() {
        return AiServiceFuncItemEnum.NORMAL.getCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_service_func_recommend;
    }

    @Override
    public void convert(BaseViewHolder helper, AiServiceFuncCatalogEntity item) {
        AppCompatTextView catalogNameTV = helper.findView(R.id.mCatalogNameTV);

        RecyclerView mRecyclerView = helper.findView(R.id.mRecyclerView);
        // A fresh grid manager is set on every bind; four spans fill rows of four, so nine items
        // take three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        try {
            catalogNameTV.setText(item.getGroupName());

            // The raw list is passed unchanged to the adapter, and any failure while binding is
            // only printed by the catch.
            List itemList = item.getItemList();

            AiServiceFuncItemAdapter aiServiceFuncItemAdapter = new AiServiceFuncItemAdapter(R.layout.item_ai_service_item, itemList);
            mRecyclerView.setAdapter(aiServiceFuncItemAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
