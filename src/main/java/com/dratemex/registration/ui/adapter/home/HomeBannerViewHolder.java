/*
 * Supplies one page of the home banner pager: createView inflates the page and keeps its image
 * view in a field, and bind loads the entity's picture into it and routes taps to
 * CommonUtil.moduleNeedLogin.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.ui.widget.banner.BannerPagerAdapter;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;

/**
 * 首页广告栏
 */
public class HomeBannerViewHolder implements BannerPagerAdapter.BaseBannerViewHolder<ModuleEntity> {
    private ImageView mBannerIV;

    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_home_banner, null);
        mBannerIV = view.findViewById(R.id.mBannerIV);
        return view;
    }

    @Override
    public void bind(Context context, ModuleEntity data, int position) {
        // Relies on createView having run on this same instance first, since mBannerIV is only
        // assigned there.
        GlideUtil.loadHomeBanner(context, data.getPicUrl(), mBannerIV, 30);
        RxView.clicks(mBannerIV).subscribe(o -> CommonUtil.moduleNeedLogin(data));
    }
}
