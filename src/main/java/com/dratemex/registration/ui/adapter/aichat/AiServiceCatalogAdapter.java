/*
 * Renders each service catalog as a title plus a nested grid of its items, with the layout chosen
 * by the catalog's type. A type of "normal" gets a four-column grid of AiServiceItemAdapter cells
 * with no spacing decoration. Any other type, including null, gets a two-column grid of
 * AiServiceRecommendItemAdapter cells with a 10 dp NormalGridLayoutDecoration. Each bind creates a
 * new layout manager and a new inner adapter.
 */
package com.dratemex.registration.ui.adapter.aichat;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiServiceCatalogEntity;
import com.dratemex.registration.entity.aichat.AiServiceItemEntity;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalGridLayoutDecoration;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiServiceCatalogAdapter extends BaseQuickAdapter<AiServiceCatalogEntity, BaseViewHolder> {

    public AiServiceCatalogAdapter(int layoutResId, List<AiServiceCatalogEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiServiceCatalogEntity item) {
        AppCompatTextView mCatalogNameTV = helper.findView(R.id.mCatalogNameTV);
        RecyclerView mServiceRecyclerView = helper.findView(R.id.mServiceRecyclerView);

        mCatalogNameTV.setText(CommonUtil.getShowText(item.getCatalog(), ""));
        if ("normal".equals(item.getType())) {
            // 4列的
            mServiceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // A recycled holder may still carry the two-column decoration from an earlier bind, so
            // every decoration is removed to keep the four-column grid unspaced.
            while (mServiceRecyclerView.getItemDecorationCount() > 0) {
                mServiceRecyclerView.removeItemDecorationAt(0);
            }
            List<AiServiceItemEntity> itemList = item.getItemList();
            AiServiceItemAdapter adapter = new AiServiceItemAdapter(R.layout.item_ai_service_item, itemList);
            mServiceRecyclerView.setAdapter(adapter);
        } else {
            // 两列的
            mServiceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // Adding only when the count is zero keeps repeated binds of the same holder from
            // stacking spacing. A holder last used for a "normal" catalog has no decoration and
            // gets one here.
            if (mServiceRecyclerView.getItemDecorationCount() == 0) {
                mServiceRecyclerView.addItemDecoration(new NormalGridLayoutDecoration(CommonUtil.dp2px(10.0F), 2));
            }
            List<AiServiceItemEntity> itemList = item.getItemList();
            AiServiceRecommendItemAdapter serviceItemAdapter = new AiServiceRecommendItemAdapter(R.layout.item_ai_service_recommend_item, itemList);
            mServiceRecyclerView.setAdapter(serviceItemAdapter);
        }
    }
}
