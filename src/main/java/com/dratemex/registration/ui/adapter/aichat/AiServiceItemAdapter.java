/*
 * Binds each service entry to an icon and a title. An empty icon URL sets the default drawable
 * directly, and other URLs load through GlideUtil with that drawable as the fallback. Taps are
 * throttled to the first one per second and open the entry's funUrl through
 * DigitalMzUtil.jumpServiceFunc.
 */
package com.dratemex.registration.ui.adapter.aichat;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.aichat.AiServiceItemEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.dratemex.registration.utils.DigitalMzUtil;
import com.dratemex.registration.utils.GlideUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 服务目录中4列的服务项：图标和名称，点击打开服务（需有就诊卡）
 */
public class AiServiceItemAdapter extends BaseQuickAdapter<AiServiceItemEntity, BaseViewHolder> {

    public AiServiceItemAdapter(int layoutResId, List<AiServiceItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiServiceItemEntity item) {
        View mRootLayout = helper.findView(R.id.mRootLayout);
        AppCompatImageView mIconTV = helper.findView(R.id.mIconTV);
        AppCompatTextView mTitleTV = helper.findView(R.id.mTitleTV);

        // Skips the image loader when there is no icon URL.
        if (StrUtil.isEmpty(item.getIcon())) {
            mIconTV.setImageResource(R.drawable.icon_service_item_default);
        } else {
            GlideUtil.loadImage(getContext(), item.getIcon(), mIconTV, R.drawable.icon_service_item_default);
        }
        mTitleTV.setText(CommonUtil.getShowText(item.getName(), ""));

        // 1秒内只响应一次点击
        RxView.clicks(mRootLayout).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> DigitalMzUtil.jumpServiceFunc(item.getFunUrl()));
    }
}
