/*
 * Binds one card of the home module list in the enamel style: each ModuleEntity fills a title, a
 * subtitle from getSecTitle and a background image loaded via GlideUtil, and a tap on the card
 * passes the entity to CommonUtil.moduleNeedLogin.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 搪瓷样式
 */
public class PorcelianAdapter extends CommonAdapter<ModuleEntity> {
    public PorcelianAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mBackgroundIV = holder.getView(R.id.mBackgroundIV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mSubTitleTV = holder.getView(R.id.mSubTitleTV);

        mTitleTV.setText(entity.getTitle());
        mSubTitleTV.setText(entity.getSecTitle());

        // Unlike the grid adapters, the picture goes into mBackgroundIV; the layout passed in must
        // hold that view plus mRootLayout, mTitleTV and mSubTitleTV.
        GlideUtil.loadImage(mContext, entity.getPicUrl(), mBackgroundIV);

        RxView.clicks(mRootLayout).subscribe(o -> CommonUtil.moduleNeedLogin(entity));
    }
}
