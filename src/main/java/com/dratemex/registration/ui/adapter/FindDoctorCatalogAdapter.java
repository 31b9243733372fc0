/*
 * Fills each catalog row from a CatalogEntity by putting the name into mNameTV and the drawable id
 * into mIconIV; rows get no click handling here.
 */
package com.dratemex.registration.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratemex.registration.R;
import com.dratemex.registration.entity.CatalogEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FindDoctorCatalogAdapter extends CommonAdapter<CatalogEntity> {

    public FindDoctorCatalogAdapter(Context context, int layoutId, List<CatalogEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CatalogEntity catalogEntity, int position) {
        ImageView mIconIV = viewHolder.getView(R.id.mIconIV);
        TextView mNameTV = viewHolder.getView(R.id.mNameTV);
        mNameTV.setText(catalogEntity.getName());
        // getDrawableId is used as a local drawable resource id, not a URL, so catalog icons come
        // from app resources rather than from GlideUtil.
        mIconIV.setImageResource(catalogEntity.getDrawableId());
    }
}
