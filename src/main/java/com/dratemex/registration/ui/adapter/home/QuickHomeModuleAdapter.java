/*
 * Binds the common-tag chips on the home page: each ModuleEntity shows only its title, and tapping
 * the text passes the entity to CommonUtil.moduleNeedLogin.
 */
package com.dratemex.registration.ui.adapter.home;

import android.content.Context;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ModuleEntity;
import com.dratemex.registration.utils.CommonUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 常用标签
 */
public class QuickHomeModuleAdapter extends CommonAdapter<ModuleEntity> {
    public QuickHomeModuleAdapter(Context context, int layoutId, List<ModuleEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModuleEntity entity, int position) {
        TextView mNameTV = holder.getView(R.id.mNameTV);
        mNameTV.setText(entity.getTitle());
        // convert looks up no other view, so the label itself is the click target.
        RxView.clicks(mNameTV).subscribe(o -> {
            CommonUtil.moduleNeedLogin(entity);
        });
    }


}
