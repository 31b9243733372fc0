/*
 * Binds permission entries with an icon, title, description and a select marker. Tapping the
 * marker flips the entity's own select flag and redraws the list, so the choices are kept in the
 * data list the caller passed in.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dratemex.registration.R;
import com.dratemex.registration.entity.ApplyPermissionEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 申请权限Adapter
 */
public class ApplyPermissionsAdapter extends CommonAdapter<ApplyPermissionEntity> {
    public ApplyPermissionsAdapter(Context context, int layoutId, List<ApplyPermissionEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ApplyPermissionEntity applyPermissionEntity, int position) {
        ImageView mIconIV = holder.getView(R.id.mIconIV);
        ImageView mSelectIV = holder.getView(R.id.mSelectIV);
        TextView mTitleTV = holder.getView(R.id.mTitleTV);
        TextView mDescTV = holder.getView(R.id.mDescTV);

        mIconIV.setImageResource(applyPermissionEntity.getIcon());
        // The marker image is derived from isSelect on every bind, so a redraw shows the current
        // state.
        mSelectIV.setImageResource(applyPermissionEntity.isSelect() ? R.drawable.icon_permission_selected : R.drawable.icon_permission_unselected);
        mTitleTV.setText(applyPermissionEntity.getTitle());
        mDescTV.setText(applyPermissionEntity.getDesc());

        // The model itself is flipped, not just the view, and notifyDataSetChanged rebinds every
        // row so the marker matches the new flag.
        RxView.clicks(mSelectIV).subscribe(aVoid -> {
            applyPermissionEntity.setSelect(!applyPermissionEntity.isSelect());
            notifyDataSetChanged();
        });
    }
}
