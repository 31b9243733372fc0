/*
 * Binds the welcome row of the AI conversation. The row fills the screen only while it is the
 * adapter's sole item and otherwise collapses. It also shows a banner of suggested question topics
 * taken from the shared configuration, and hides that section when there are none.
 */
package com.dratemex.registration.ui.adapter.aichat.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.entity.aichat.AiConversationItemEntity;
import com.dratemex.registration.entity.enums.AiConversationItemEnum;
import com.dratemex.registration.ui.adapter.aichat.AiAskGuessYouWantBannerViewHolder;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
import com.dratemex.registration.ui.widget.banner.BannerWrapperView;
import com.dratemex.registration.utils.ConfigUtil;

import java.util.List;

public class AiFirstProvider extends BaseItemProvider<AiConversationItemEntity> {
    @Override
    public int getItemViewType() {
        return AiConversationItemEnum.FIRST.getCode();
    }

    @Override
    public void convert(BaseViewHolder helper, AiConversationItemEntity item) {
        LinearLayout mRootLayout = helper.findView(R.id.mRootLayout);
        LinearLayout mGuessYouWantLayout = helper.findView(R.id.mGuessYouWantLayout);
        BannerWrapperView mBannerLayout = helper.findView(R.id.mBannerLayout);


        // Once any other message is in the list, the row is set to gone with zero height so it
        // takes no space; while it is alone it matches the parent height.
        boolean isOnlyOneItem = getAdapter().getData().size() == 1;
        mRootLayout.setVisibility(isOnlyOneItem ? View.VISIBLE : View.GONE);
        // The cast relies on the row being a direct child of the RecyclerView, whose items carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams mRootLayoutLayoutParams = (RecyclerView.LayoutParams)mRootLayout.getLayoutParams();
        mRootLayoutLayoutParams.height = isOnlyOneItem ? RecyclerView.LayoutParams.MATCH_PARENT : 0;
        mRootLayout.setLayoutParams(mRootLayoutLayoutParams);

        // Each inner list is one banner page of topics.
        List<List<AiAskGuessYouWantEntity>> aiAskGuessYouWant = ConfigUtil.getInstance().getAiAskGuessYouWant();
        mGuessYouWantLayout.setVisibility(CollUtil.isEmpty(aiAskGuessYouWant) ? View.GONE : View.VISIBLE);

        // 你可能想问的话题
        try {
            // The banner gets the full list and builds its page holders through this adapter;
            // failures there are only logged.
            mBannerLayout.setDataAdapter(aiAskGuessYouWant, new BannerPagerAdapter<List<AiAskGuessYouWantEntity>>() {
                @Override
                public BaseBannerViewHolder<List<AiAskGuessYouWantEntity>> createViewHolder(ViewGroup parent) {
                    return new AiAskGuessYouWantBannerViewHolder();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aiprovider_first;
    }

}
