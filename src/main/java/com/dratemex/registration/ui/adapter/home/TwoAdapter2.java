/*
 * Binds image-only home module cards: each row loads the entity's picture into its icon through
 * GlideUtil, and a tap on the card passes that entity to CommonUtil.moduleNeedLogin.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的首页(2)
 */
public class TwoAdapter2 extends CommonAdapter<ModuleEntity> {

    public TwoAdapter2(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        RelativeLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        // The click lambda captures the entity passed to this bind, so a tap acts on the module
        // shown when the row was bound.
        RxView.clicks(mRootLayout).subscribe(o -> {
            CommonUtil.moduleNeedLogin(entity);
        });
        GlideUtil.loadImage(mContext, entity.getPicUrl(), mIconIV);
    }
}
