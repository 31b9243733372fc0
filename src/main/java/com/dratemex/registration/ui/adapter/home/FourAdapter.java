/*
 * Binds one tile of a four-per-row home module grid: the entity's title goes to the label, its
 * picture URL is loaded into the icon via GlideUtil, and tapping the tile passes the entity to
 * CommonUtil.moduleNeedLogin.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 每排四个
 */
public class FourAdapter extends CommonAdapter<ModuleEntity> {
    /**
     * The caller's layout must provide mRootLayout, mIconIV and mNameTV, since convert looks them
     * up by these ids.
     */
    public FourAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        TextView mNameTV = holder.getView(R.id.mNameTV);

        mNameTV.setText(entity.getTitle());

        GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);

        RxView.clicks(mRootLayout).subscribe(o -> CommonUtil.moduleNeedLogin(entity));
    }
}
