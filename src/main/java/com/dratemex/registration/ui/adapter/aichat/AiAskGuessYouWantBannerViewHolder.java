/*
 * Provides one banner page that shows a vertical list of "guess you want" entries. createView
 * inflates the page and keeps its RecyclerView in a field, so bind must be called afterwards on
 * the same instance. Each bind sets the layout manager, makes sure the row spacing is present and
 * installs a new adapter built from that page's list.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.AiAskGuessYouWantEntity;
import com.dratemex.registration.ui.adapter.itemdecoration.NormalLinearDecoration;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
import com.dratemex.registration.utils.CommonUtil;

import java.util.List;

public class AiAskGuessYouWantBannerViewHolder implements BannerPagerAdapter.BaseBannerViewHolder<List<AiAskGuessYouWantEntity>> {

    private RecyclerView mGuessYouWantRecyclerView;

    @Override
    public View createView(Context context) {
        // The page is inflated with no parent, so the root's XML layout params only take effect
        // once the banner adds the view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_ai_ask_guess_you_want, null);
        mGuessYouWantRecyclerView = rootView.findViewById(R.id.mGuessYouWantRecyclerView);
        return rootView;
    }

    @Override
    public void bind(Context context, List<AiAskGuessYouWantEntity> contents, int position) {
        mGuessYouWantRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This check keeps exactly one spacing decoration (10 dp) on the list across repeated
        // binds; without it the gaps would grow each time the page is bound.
        if (mGuessYouWantRecyclerView.getItemDecorationCount() == 0) {
            mGuessYouWantRecyclerView.addItemDecoration(new NormalLinearDecoration(CommonUtil.dp2px(10)));
        }

        // A new adapter is built on every bind, directly from the list given for this page.
        AiGuessYouWantAdapter aiGuessYouWantAdapter = new AiGuessYouWantAdapter(R.layout.item_ai_guess_you_want, contents, item -> {

        });
        mGuessYouWantRecyclerView.setAdapter(aiGuessYouWantAdapter);
    }

}
