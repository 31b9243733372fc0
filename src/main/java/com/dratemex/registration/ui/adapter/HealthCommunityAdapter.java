/*
 * Lists community tasks, each with an icon loaded from a URL, a description, and an action label
 * taken from the entity. Tapping the action text, not the whole row, opens the h5 route through
 * ARouter, with the task's URL passed as the "url" extra.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.HealthCommunityTaskEntity;
import com.dratemex.registration.utils.GlideUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HealthCommunityAdapter extends CommonAdapter<HealthCommunityTaskEntity> {

    public HealthCommunityAdapter(Context context, int layoutId, List<HealthCommunityTaskEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HealthCommunityTaskEntity healthCommunityTaskEntity, int i) {
        ImageView mTaskTypeIV = viewHolder.getView(R.id.mTaskTypeIV);
        TextView mTaskDescTV = viewHolder.getView(R.id.mTaskDescTV);
        TextView mDoTaskTV = viewHolder.getView(R.id.mDoTaskTV);
        // The task icon is a URL loaded by GlideUtil, unlike the catalog adapters, which use
        // drawable resource ids.
        GlideUtil.loadImage(mContext, healthCommunityTaskEntity.getIcon(), mTaskTypeIV);
        mTaskDescTV.setText(healthCommunityTaskEntity.getInfo());
        mDoTaskTV.setText(healthCommunityTaskEntity.getButtonMsg());
        // The lambda captures the entity bound in this call, so the route gets the URL of the item
        // the view was last bound to.
        RxView.clicks(mDoTaskTV).subscribe(aVoid -> {
            ARouter.getInstance().build("/ipatientservice/h5")
                    .withString("url", healthCommunityTaskEntity.getUrl())
                    .navigation();
        });
    }


}
