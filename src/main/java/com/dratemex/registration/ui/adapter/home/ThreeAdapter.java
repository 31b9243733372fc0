/*
 * Binds home-screen module entries to list rows: each row shows the module's title, subtitle and
 * picture, and a click hands a module entity to CommonUtil.moduleNeedLogin. While the app config
 * reports the online flag as off, the entry whose module sign is yuyueguahao is shown under fixed
 * self-test labels. Its click then opens the configured self-test URL instead.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.AppConfigEntity;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.ConfigUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ThreeAdapter extends CommonAdapter<ModuleEntity> {


    public ThreeAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity item, int position) {

        LinearLayout mRootLayout = holder.getView(R.id.mRootLayout);
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        TextView mNameTV = holder.getView(R.id.mNameTV);
        TextView mSubTitleTV = holder.getView(R.id.mSubTitleTV);

        // The config is read on every bind, so a change to the online flag shows as rows are
        // rebound.
        AppConfigEntity mConfig= ConfigUtil.getInstance().getConfig();
        if(!mConfig.isHwIsOnline()) {
            if("yuyueguahao".equals(item.getModuleSign())) {
                // Replace the registration entry with the self-test page
                ModuleEntity newItem = new ModuleEntity();
                newItem.setIsLogin(1);
                newItem.setJumpType(1);
                newItem.setUrl(mConfig.getHwSelfTestUrl());
                mNameTV.setText("居民自测");
                mSubTitleTV.setText("自我健康评估");
                RxView.clicks(mRootLayout).subscribe(o -> {
                    CommonUtil.moduleNeedLogin(newItem);
                });
            } else {
                mNameTV.setText(item.getTitle());
                mSubTitleTV.setText(item.getSecTitle());
                RxView.clicks(mRootLayout).subscribe(o -> {
                    CommonUtil.moduleNeedLogin(item);
                });
            }
        } else {
            mNameTV.setText(item.getTitle());
            mSubTitleTV.setText(item.getSecTitle());
            RxView.clicks(mRootLayout).subscribe(o -> {
                CommonUtil.moduleNeedLogin(item);
            });
        }
        // The icon always comes from the original item, including for the substituted self-test
        // entry.
        GlideUtil.loadImage(mContext, item.getPicUrl(), mIconIV);
    }

}
